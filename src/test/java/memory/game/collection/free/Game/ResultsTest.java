/*
 * Tests the results screen by starting it with a bundle shaped like the one a finished run hands
 * back. The tests cover what the screen shows for the run, how many stars a score earns in each
 * game, the result it returns on home or play again, and the leaderboard, upload and share
 * buttons. Leaderboard flows go through Host.pass, which opens the sign-in activity that the
 * screen starts, finishes it and feeds its result back before the next check. Submitted scores are
 * read back with best.
 */
package memory.game.collection.free.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInActivity;
import com.google.android.gms.games.Games;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import memory.game.collection.free.R;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

    static final String SIGN_IN = " Sign in  - Leaderboards";

    /**
     * Runs before each test, so every test starts with nobody signed in.
     */
    @Before
    public void signedOut() {
        GoogleSignIn.getClient(null, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).signOut();
    }

    /** The bundle a game hands back at the end of a run, with what Start adds to it. */
    static Bundle basket(String game, String level, int score) {
        Bundle basket = new Bundle();
        basket.putString("game", game);
        basket.putString("cmplx", level);
        basket.putString("option", "am done");
        basket.putInt("score", score);
        basket.putBoolean("gameCompleted", true);
        // This is the button text for the signed-out state; one test swaps in the signed-in text.
        basket.putString("SIGNBUTTONTEXT", SIGN_IN);
        basket.putBoolean("soundstatus", true);
        return basket;
    }

    static ActivityController<? extends Activity> results(Bundle basket) {
        return Host.start(new Intent(RuntimeEnvironment.getApplication(), Results.class).putExtras(basket));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int stars(Activity results) {
        int lit = 0;
        for (int id : new int[] {R.id.bStar1, R.id.bStar2, R.id.bStar3}) {
            // A star counts as lit only when its background was made from the ratingstar drawable.
            if (shadowOf(results.findViewById(id).getBackground()).getCreatedFromResId() == R.drawable.ratingstar) {
                lit++;
            }
        }
        return lit;
    }

    static long best(String board) {
        // Reads the score extra of that board's leaderboard intent, or -1 when it has none.
        return Games.getLeaderboardsClient(null, GoogleSignIn.getLastSignedInAccount(null))
                .getLeaderboardIntent(board).getResult().getLongExtra("score", -1);
    }

    @Test
    public void showsTheRunAndHandsBackHomeOrPlayAgain() {
        Bundle basket = basket("ClassicalMemoryGame", "Level 3", 5000);
        basket.putInt("totalChanceTaken", 40);
        basket.putInt("totalTimeTaken", 125000);
        ActivityController<? extends Activity> controller = results(basket);
        Activity results = controller.get();

        assertEquals("Level 3", text(results, R.id.tvLevel));
        assertEquals("5000", text(results, R.id.tvValue1));
        assertEquals("Chance", text(results, R.id.tvHeading2));
        assertEquals("40", text(results, R.id.tvValue2));
        // 125000 ms is 125 seconds, shown as two minutes and five seconds.
        assertEquals("02:05", text(results, R.id.tvValue3));
        // 5000 lies between the Classical edges of 4500 and 9000, so two stars are lit.
        assertEquals(2, stars(results));

        results.findViewById(R.id.ibHome).performClick();
        assertTrue(results.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(results).getResultCode());
        Bundle back = shadowOf(results).getResultIntent().getExtras();
        assertEquals("home", back.getString("command"));
        assertEquals(5000, back.getInt("score"));
        assertEquals("ClassicalMemoryGame", back.getString("game"));

        Activity again = results(basket("VisualMemoryGame", "Level 2", 300)).get();
        // This basket has no totalTimeTaken, so the time row is hidden.
        assertEquals(View.GONE, again.findViewById(R.id.tvValue3).getVisibility());
        again.findViewById(R.id.ibPlay).performClick();
        assertEquals("play again", shadowOf(again).getResultIntent().getStringExtra("command"));
        assertEquals("VisualMemoryGame", shadowOf(again).getResultIntent().getStringExtra("game"));
    }

    @Test
    public void starBandsOfEachGame() {
        String[] games = {"ClassicalMemoryGame", "VisualMemoryGame", "PatternMemoryGame", "SequenceMemoryGame"};
        int[][] edges = {{4500, 9000}, {6200, 9200}, {900, 2700}, {4600, 7300}};
        for (int g = 0; g < games.length; g++) {
            // Five scores around a game's two band edges. For Classical, 0, 4499, 4500, 9000 and
            // 9001 give 0, 1, 2, 2 and 3 stars, so a score equal to the upper edge still earns
            // two.
            int[] scores = {0, edges[g][0] - 1, edges[g][0], edges[g][1], edges[g][1] + 1};
            int[] expected = {0, 1, 2, 2, 3};
            for (int i = 0; i < scores.length; i++) {
                Activity results = results(basket(games[g], "Level 2", scores[i])).get();
                assertEquals(games[g] + " " + scores[i], expected[i], stars(results));
            }
        }
    }

    @Test
    public void leaderboardButtonSignsInThenOpensTheBoard() {
        ActivityController<? extends Activity> controller = results(basket("VisualMemoryGame", "Level 4", 900));

        controller.get().findViewById(R.id.bleadTime).performClick();
        // Nobody is signed in, so the button first opens the sign-in activity; Host.pass lets it
        // finish and hands its result back to the results screen.
        Host.Screen signIn = Host.pass(controller);
        assertEquals(SignInActivity.class.getName(), signIn.intent().getComponent().getClassName());
        Intent board = shadowOf(controller.get()).getNextStartedActivity();
        // For this Level 4 basket, the board asked for is the level 3 time board.
        assertEquals("visual_time_level_3", board.getStringExtra("leaderboardId"));

        controller.get().findViewById(R.id.bleadHits).performClick();
        // The player is signed in now, so no sign-in screen comes first and one looper run is
        // enough for the board to be started.
        Host.run(0);
        board = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("visual_score", board.getStringExtra("leaderboardId"));
        assertEquals(900, board.getLongExtra("score", -1));
    }

    @Test
    public void uploadSignsInAndSubmitsScoreAndLevelTimes() {
        Bundle basket = basket("ClassicalMemoryGame", "Level 4", 12000);
        for (int level = 1; level <= 4; level++) {
            // Sets level times of 60000, 120000, 180000 and 240000 ms for Levels 1 to 4.
            basket.putInt("leaderBoardLevel" + level + "Time", level * 60000);
        }
        ActivityController<? extends Activity> controller = results(basket);
        View upload = controller.get().findViewById(R.id.bUpload);
        assertEquals("offered when nobody is signed in", View.VISIBLE, upload.getVisibility());

        upload.performClick();
        // Signs in through the started activity, and the submissions are checked once its result
        // is back.
        Host.pass(controller);

        assertEquals(View.GONE, upload.getVisibility());
        assertEquals(12000, best("classical_score"));
        for (int level = 1; level <= 4; level++) {
            assertEquals(level * 60000, best("classical_time_level_" + level));
        }

        controller.get().findViewById(R.id.ibHome).performClick();
        Intent back = shadowOf(controller.get()).getResultIntent();
        // Once signed in, the home result carries the sign-out text and a true sign-in status.
        assertEquals(" Sign out - Leaderboards", back.getStringExtra("SIGNBUTTONTEXT"));
        assertTrue(back.getBooleanExtra("googleSigninStatus", false));
    }

    @Test
    public void signedInPlayerHasScoresSubmittedOnResume() {
        // Sets up the sign-in activity so that a player is signed in before the results screen
        // starts.
        Robolectric.buildActivity(SignInActivity.class).setup();
        Bundle basket = basket("SequenceMemoryGame", "Level 2", 700);
        basket.putString("SIGNBUTTONTEXT", " Sign out - Leaderboards");
        basket.putInt("leaderBoardLevel1Time", 15000);

        Activity results = results(basket).get();

        // The player is already signed in, so upload is not offered, and the score and Level 1
        // time are submitted as the screen comes up.
        assertEquals(View.GONE, results.findViewById(R.id.bUpload).getVisibility());
        assertEquals(700, best("sequence_score"));
        assertEquals(15000, best("sequence_time_level_1"));
    }

    @Test
    public void shareSendsTheCaptionThroughTheShareSheet() {
        Bundle basket = basket("PatternMemoryGame", "Level 3", 1200);
        // 65000 ms shows as 01:05 in the caption.
        basket.putInt("totalTimeTaken", 65000);
        Activity results = results(basket).get();

        results.findViewById(R.id.bFaceBookPost).performClick();

        Intent chooser = shadowOf(results).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Pattern Memory Game", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The caption for a Level 3 basket names Level 2 as cleared.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Cleared Level 2.  Score : 1200 ,  Time Taken : 01:05."));
    }
}
