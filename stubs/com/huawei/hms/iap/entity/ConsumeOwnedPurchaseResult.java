// Stand-in for the HMS IAP SDK's ConsumeOwnedPurchaseResult: the answer to a consume call.
package com.huawei.hms.iap.entity;

public class ConsumeOwnedPurchaseResult {
}
