// Stand-in for the HMS game SDK's GameSummary: the game's own description.
package com.huawei.hms.jos.games.gamesummary;

public class GameSummary {
}
