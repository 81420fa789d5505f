// Stand-in for the HMS SDK's marker of entities that cross to HMS Core as JSON of @Packed fields.
package com.huawei.hms.core.aidl;

public interface IMessageEntity {
}
