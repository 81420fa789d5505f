// Stand-in for the HMS IAP SDK's IsEnvReadyResult: the answer to an environment check.
package com.huawei.hms.iap.entity;

public class IsEnvReadyResult {
}
