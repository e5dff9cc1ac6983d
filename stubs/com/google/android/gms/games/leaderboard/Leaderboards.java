/*
 * Stand-in for Google Play Games' leaderboard result types (play-services-games is not served
 * here).
 */
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.api.Result;

public interface Leaderboards {

    interface SubmitScoreResult extends Result {
    }
}
