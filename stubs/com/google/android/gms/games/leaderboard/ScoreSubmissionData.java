/*
 * Stand-in for Google Play Games' score submission result (play-services-games is not served
 * here): the code only waits for it.
 */
package com.google.android.gms.games.leaderboard;

public final class ScoreSubmissionData {
}
