// Stand-in for the HMS IAP SDK's IapApiOptions: the (empty) options of the IAP API.
package com.huawei.hms.iap;

public class IapApiOptions {
}
