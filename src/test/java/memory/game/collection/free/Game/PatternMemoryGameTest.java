/*
 * Plays the pattern memory game. The start helper waits for the preview to end, cards finds where
 * the diamonds or boxes lie, and taps check that diamonds score and a box ends the run. One test
 * draws card sets straight from CreatePatternMemoryGame to check each level's size and diamond
 * count, and another recreates the activity mid-level.
 */
package memory.game.collection.free.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import memory.game.collection.free.CreateGame.CreatePatternMemoryGame;
import memory.game.collection.free.POJO.PatternMemory;
import memory.game.collection.free.R;

@RunWith(RobolectricTestRunner.class)
public class PatternMemoryGameTest {

    /** The game started as Start starts it, once its preview has closed. */
    static PatternMemoryGame start() {
        Play.noInstructions("patterninstrShow");
        PatternMemoryGame game = (PatternMemoryGame) Play.game(PatternMemoryGame.class, true).get();
        Host.until(() -> game.previewDone);
        return game;
    }

    /** Card numbers (1-based) holding a diamond, or a box. */
    static List<Integer> cards(List<PatternMemory> set, boolean diamonds) {
        List<Integer> cards = new ArrayList<>();
        for (int i = 0; i < set.size(); i++) {
            // Any picture not named Diamond counts as a box, so passing false gives every other
            // card.
            if (set.get(i).getPictureName().equals("Diamond") == diamonds) {
                cards.add(i + 1);
            }
        }
        return cards;
    }

    @Test
    public void tappingTheDiamondsClearsLevelOneAndLeadsToLevelTwo() {
        PatternMemoryGame game = start();
        for (int card = 1; card <= 4; card++) {
            // Level 1 has four cards, and all of them are face down once the preview is over.
            assertEquals("face down after the preview", R.drawable.patterncard, Play.picture(game, "imOption" + card));
        }

        for (int card : cards(game.patternMemory, true)) {
            Play.tap(game, "imOption" + card);
            assertEquals(R.drawable.diamond, Play.picture(game, "imOption" + card));
        }
        Host.until(() -> game.levelClearedDialogShowing);
        // Two diamonds at 100 each give the 200 points of Level 1.
        assertEquals("Points Gained +200", ((TextView) Play.dialog().findViewById(R.id.tvPointsInThisLevel)).getText());
        Play.press(R.id.ibContinue);

        assertEquals("Level 2", game.cmplxity);
        assertEquals(6, game.patternMemory.size());
        Host.until(() -> game.previewDone);
        Play.tap(game, "imOption" + cards(game.patternMemory, true).get(0));
        // The 200 carried from Level 1 plus 100 for one Level 2 diamond make 300.
        assertEquals("300", Play.text(game, R.id.tvScore));
    }

    @Test
    public void boxCardEndsTheRun() {
        PatternMemoryGame game = start();

        // Clicks directly, without Play.tap's 250 ms wait; Host.until then lets time pass until
        // the game finishes.
        game.findViewById(Play.id("imOption" + cards(game.patternMemory, false).get(0))).performClick();
        Host.until(game::isFinishing);

        Bundle result = Play.result(game);
        assertEquals("am done", result.getString("option"));
        assertFalse(result.getBoolean("gameCompleted"));
        // No diamond was found before the box, so the run ends with a score of 0.
        assertEquals(0, result.getInt("score"));
    }

    @Test
    public void cardsAndDiamondsPerLevel() {
        int[] cards = {4, 6, 9, 12, 16, 20, 24, 25, 30, 35};
        for (int level = 1; level <= 10; level++) {
            // Draws each level's set 20 times, so that a size or count holding for only some draws
            // would fail.
            for (int draw = 0; draw < 20; draw++) {
                List<PatternMemory> set = new CreatePatternMemoryGame().getCardsByLevel("Level " + level);
                assertEquals(cards[level - 1], set.size());
                // Level n holds n + 1 diamonds: 2 of 4 cards on Level 1 and 11 of 35 on Level 10.
                assertEquals("Level " + level, level + 1, cards(set, true).size());
            }
        }
    }

    @Test
    public void recreatedMidLevelKeepsTheRun() {
        ActivityController<? extends Activity> controller = Play.game(PatternMemoryGame.class, true);
        // The rules are left on here, so the instructions dialog is dismissed before the preview
        // runs.
        Play.press(R.id.ibContinue);
        PatternMemoryGame game = (PatternMemoryGame) controller.get();
        Host.until(() -> game.previewDone);
        List<Integer> diamonds = cards(game.patternMemory, true);
        Play.tap(game, "imOption" + diamonds.get(0));
        Host.run(3000);
        int clock = Play.clock(game);

        controller.recreate();
        PatternMemoryGame again = (PatternMemoryGame) controller.get();

        assertEquals("Level 1", again.cmplxity);
        assertEquals("100", Play.text(again, R.id.tvScore));
        Play.assertSameTime(clock, again);
        assertEquals(R.drawable.diamond, Play.picture(again, "imOption" + diamonds.get(0)));
        // After the recreate the found diamond stays shown, while the one not yet tapped is still
        // face down.
        assertEquals(R.drawable.patterncard, Play.picture(again, "imOption" + diamonds.get(1)));
        Host.run(3000);
        assertTrue("the clock runs on", Play.clock(again) < clock - 2);
        // Tapping the second diamond must still clear Level 1 for the full 200.
        Play.tap(again, "imOption" + diamonds.get(1));
        Host.until(() -> again.levelClearedDialogShowing);
        assertEquals("Points Gained +200", ((TextView) Play.dialog().findViewById(R.id.tvPointsInThisLevel)).getText());
    }
}
