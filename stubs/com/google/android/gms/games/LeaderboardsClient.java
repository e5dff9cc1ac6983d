/*
 * Stand-in for Google Play Games' leaderboard server (play-services-games is not served here):
 * keeps the player's best score per board in memory, larger being better as a board ranks by
 * default; nothing leaves the machine. With no signed-in account every call fails.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {

    private static final Map<String, Long> BEST = new HashMap<>();

    private final GoogleSignInAccount account;

    LeaderboardsClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<ScoreSubmissionData> submitScoreImmediate(String leaderboardId, long score) {
        if (account == null) {
            return signInRequired();
        }
        BEST.merge(leaderboardId, score, Math::max);
        return Tasks.forResult(new ScoreSubmissionData());
    }

    /** The board's screen: names the board and carries the player's best score on it. */
    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        if (account == null) {
            return signInRequired();
        }
        Intent board = new Intent("com.google.android.gms.games.VIEW_LEADERBOARD")
                .putExtra("leaderboardId", leaderboardId);
        if (BEST.containsKey(leaderboardId)) {
            board.putExtra("score", BEST.get(leaderboardId).longValue());
        }
        return Tasks.forResult(board);
    }

    private static <T> Task<T> signInRequired() {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
    }
}
