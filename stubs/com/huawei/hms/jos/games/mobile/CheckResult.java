// Stand-in for the HMS game SDK's CheckResult: the result of a mobile number check.
package com.huawei.hms.jos.games.mobile;

public class CheckResult {
}
