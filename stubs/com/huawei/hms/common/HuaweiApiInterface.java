// Stand-in for the HMS SDK's marker interface of its API clients.
package com.huawei.hms.common;

public interface HuaweiApiInterface {
}
