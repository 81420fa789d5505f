// Stand-in for the HMS IAP SDK's IsSandboxActivatedReq: the (empty) sandbox check request.
package com.huawei.hms.iap.entity;

import com.huawei.hms.core.aidl.IMessageEntity;

public class IsSandboxActivatedReq implements IMessageEntity {
}
