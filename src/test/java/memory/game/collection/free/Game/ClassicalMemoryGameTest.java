/*
 * Plays the classical memory game under Robolectric the way a player would. Each test starts a
 * game from the launch bundle Play builds. It finds where each picture lies on the board, taps
 * card views by their imOption ids, and lets the main looper run so that flips and timers finish.
 * The helpers build on each other: pairs feeds match and clearLevel. The tests then read the score
 * text, the dialogs and the result bundle that the game hands back when it finishes. Two tests
 * recreate the activity through its controller to check that the run survives.
 */
package memory.game.collection.free.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import memory.game.collection.free.R;

@RunWith(RobolectricTestRunner.class)
public class ClassicalMemoryGameTest {

    /**
     * Turns the Level 1 rules off before the game is built, so no instructions dialog stands
     * between the test and the board; the game starts with sound on.
     */
    static ClassicalMemoryGame start() {
        Play.noInstructions("classicalinstrShow");
        return (ClassicalMemoryGame) Play.game(ClassicalMemoryGame.class, true).get();
    }

    /** Card positions (1-based) by picture name, in board order. */
    static Map<String, List<Integer>> pairs(ClassicalMemoryGame game) {
        Map<String, List<Integer>> pairs = new LinkedHashMap<>();
        // Keys are picture names in the order they are first met, and i + 1 turns the list index
        // into the number used in the imOption ids; for a board whose first two cards differ, the
        // first two lists start at positions 1 and 2.
        for (int i = 0; i < game.classicalMemory.size(); i++) {
            pairs.computeIfAbsent(game.classicalMemory.get(i).getPictureName(), k -> new ArrayList<>()).add(i + 1);
        }
        return pairs;
    }

    static void match(ClassicalMemoryGame game, List<Integer> pair) {
        // Taps the first two positions of the list, and each tap is followed by Play's 250 ms of
        // looper time.
        Play.tap(game, "imOption" + pair.get(0));
        Play.tap(game, "imOption" + pair.get(1));
    }

    /** Matches every pair of the level and waits for the level's end. */
    static void clearLevel(ClassicalMemoryGame game) {
        for (List<Integer> pair : pairs(game).values()) {
            match(game, pair);
        }
        // On the last level the game finishes instead of showing the level-cleared dialog, so
        // either outcome ends the wait; Host.until gives up with an AssertionError after 1000
        // rounds.
        Host.until(() -> game.levelClearedDialogShowing || game.isFinishing());
    }

    @Test
    public void playsAllFourLevelsToTheEnd() {
        ClassicalMemoryGame game = start();
        // Each level's points are its pair count times a rising rate: 16 cards make 8 pairs at 100
        // for 800, then 10 pairs at 200, 14 at 300 and 27 at 400, which add up to 17800.
        int[] cards = {16, 20, 28, 54};
        int[] points = {800, 2000, 4200, 10800};
        int total = 0;
        for (int level = 1; level <= 4; level++) {
            assertEquals(cards[level - 1], game.classicalMemory.size());
            // The highest-numbered card view of the level must exist on screen, such as imOption54
            // on Level 4.
            assertTrue(game.findViewById(Play.id("imOption" + cards[level - 1])) != null);
            clearLevel(game);
            total += points[level - 1];
            assertEquals(String.valueOf(total), Play.text(game, R.id.tvScore));
            if (level < 4) {
                assertEquals("Cleared Level " + level, ((TextView) Play.dialog().findViewById(R.id.tvLevelClearedDesc)).getText());
                assertEquals("Points Gained +" + points[level - 1],
                        ((TextView) Play.dialog().findViewById(R.id.tvPointsInThisLevel)).getText());
                Play.press(R.id.ibContinue);
                assertEquals("Level " + (level + 1), game.cmplxity);
            }
        }
        // Clearing Level 4 ends the run with a completed game and the summed score, and Level 4's
        // time may not be below Level 1's.
        assertTrue(game.isFinishing());
        Bundle result = Play.result(game);
        assertEquals("am done", result.getString("option"));
        assertEquals(17800, result.getInt("score"));
        assertEquals("Level 4", result.getString("cmplx"));
        assertTrue(result.getBoolean("gameCompleted"));
        assertTrue(result.getInt("leaderBoardLevel4Time") >= result.getInt("leaderBoardLevel1Time"));
        assertTrue(result.getInt("leaderBoardLevel1Time") > 0);
    }

    @Test
    public void mismatchedPairTurnsBackAndScoresNothing() {
        ClassicalMemoryGame game = start();
        List<List<Integer>> pairs = new ArrayList<>(pairs(game).values());
        // Takes the first position of two different pictures, so the two taps never form a pair.
        int first = pairs.get(0).get(0);
        int second = pairs.get(1).get(0);

        Play.tap(game, "imOption" + first);
        Play.tap(game, "imOption" + second);
        // Waits until the flip-back animation has ended and the first card shows the card back
        // again.
        Host.until(() -> game.currentAnimationDone && Play.picture(game, "imOption" + first) == R.drawable.classicalcard);

        assertEquals(R.drawable.classicalcard, Play.picture(game, "imOption" + second));
        assertEquals("0", Play.text(game, R.id.tvScore));
        // Each of the two taps counts as a chance taken, though nothing was matched.
        assertEquals(2, game.totalChanceTaken);
        // One of the cards just turned back belongs to this pair, so a pair that was tried and
        // missed can still be matched, and it scores 100.
        match(game, pairs.get(0));
        assertEquals("the same cards can be tried again", "100", Play.text(game, R.id.tvScore));
    }

    @Test
    public void flipSoundsOnAFreshPlayerAndLetsTheOldOneGo() {
        ClassicalMemoryGame game = start();
        // This is the player the game holds before any tap; after the tap the game holds one that
        // is playing, and this earlier one must be in the released END state.
        MediaPlayer firstFlip = game.flipSound;

        Play.tap(game, "imOption1");
        assertTrue("the flip sounds", game.flipSound.isPlaying());
        assertEquals("the old flip player is let go", ShadowMediaPlayer.State.END, shadowOf(firstFlip).getState());
    }

    @Test
    public void backButtonHandsBackHome() {
        ClassicalMemoryGame game = start();
        // One matched pair scores 100 before the back button is pressed, so the home result
        // carries a non-zero score.
        match(game, pairs(game).values().iterator().next());

        Play.tap(game, "ibBack");

        assertTrue(game.isFinishing());
        Bundle result = Play.result(game);
        assertEquals("home", result.getString("option"));
        assertEquals(100, result.getInt("score"));
        assertEquals("ClassicalMemoryGame", result.getString("game"));
    }

    @Test
    public void timeUpEndsTheRun() {
        ClassicalMemoryGame game = start();

        // Seven minutes of looper time, 420000 ms, uses up the whole clock and brings up the
        // time-up alert.
        Host.run(7 * 60 * 1000);

        AlertDialog timeUp = (AlertDialog) Play.dialog();
        assertTrue(timeUp.isShowing());
        timeUp.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the looper once so the positive button's handling completes before the result is
        // read.
        Host.run(0);
        Bundle result = Play.result(game);
        assertEquals("am done", result.getString("option"));
        assertFalse(result.getBoolean("gameCompleted"));
        assertEquals(420000, result.getInt("totalTimeTaken"));
    }

    @Test
    public void recreatedMidLevelKeepsTheRun() {
        // The rules are left on here, so the Level 1 instructions dialog is up and is dismissed
        // first.
        ActivityController<? extends Activity> controller = Play.game(ClassicalMemoryGame.class, true);
        Play.press(R.id.ibContinue);
        ClassicalMemoryGame game = (ClassicalMemoryGame) controller.get();
        List<List<Integer>> pairs = new ArrayList<>(pairs(game).values());
        match(game, pairs.get(0));
        // Leaves one card of the second pair face up, so the recreated game has an open turn to
        // restore.
        Play.tap(game, "imOption" + pairs.get(1).get(0));
        Host.run(5000);
        int clock = Play.clock(game);

        controller.recreate();
        ClassicalMemoryGame again = (ClassicalMemoryGame) controller.get();

        assertEquals("Level 1", again.cmplxity);
        assertEquals("100", Play.text(again, R.id.tvScore));
        // Allows one second either way, because a restarted clock may tick once at once.
        Play.assertSameTime(clock, again);
        // The two matched cards and the lone open card must each show their own picture again, not
        // the card back.
        for (int card : List.of(pairs.get(0).get(0), pairs.get(0).get(1), pairs.get(1).get(0))) {
            assertEquals(again.classicalMemory.get(card - 1).getPicture(), Play.picture(again, "imOption" + card));
        }
        Host.run(3000);
        // After 3000 ms the time left must have dropped by more than two seconds, so the restored
        // clock is counting.
        assertTrue("the clock runs on", Play.clock(again) < clock - 2);
        // Completes the pair that was opened before the recreate.
        Play.tap(again, "imOption" + pairs.get(1).get(1));
        for (List<Integer> pair : pairs.subList(2, pairs.size())) {
            match(again, pair);
        }
        Host.until(() -> again.levelClearedDialogShowing);
        // 8 pairs at 100 each give the full 800 of Level 1.
        assertEquals("800", Play.text(again, R.id.tvScore));
    }

    @Test
    public void recreatedOverTheLevelClearedDialogKeepsTimeAndScore() {
        Play.noInstructions("classicalinstrShow");
        ActivityController<? extends Activity> controller = Play.game(ClassicalMemoryGame.class, true);
        ClassicalMemoryGame game = (ClassicalMemoryGame) controller.get();
        // 4000 ms of looper time pass before the level is cleared, so the level's time is taken
        // after the clock has run.
        Host.run(4000);
        clearLevel(game);
        int levelTime = game.leaderBoardLevel1Time;

        controller.recreate();
        ClassicalMemoryGame again = (ClassicalMemoryGame) controller.get();
        // The recreated activity shows the level-cleared dialog again.
        assertTrue(Play.dialog().isShowing());
        Play.press(R.id.ibContinue);
        Play.tap(again, "ibBack");

        Bundle result = Play.result(again);
        assertEquals(800, result.getInt("score"));
        assertEquals(levelTime, result.getInt("leaderBoardLevel1Time"));
        // The kept Level 1 time is below the full seven minutes of 420000 ms.
        assertTrue(levelTime < 420000);
    }
}
