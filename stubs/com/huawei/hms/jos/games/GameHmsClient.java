// Stand-in for the HMS game SDK's connection client type of the game calls.
package com.huawei.hms.jos.games;

public class GameHmsClient {
}
