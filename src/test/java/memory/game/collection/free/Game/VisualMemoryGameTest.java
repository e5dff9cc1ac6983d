/*
 * Plays the visual memory game under Robolectric: the player taps cards to reveal them, every
 * non-bomb card must be found to clear a level, and any bomb ends the run. Card numbers are read
 * from the game's own visualMemory list, 1-based to match the imOption view ids. Tests check level
 * progress and the result bundle after a bomb. They also check the bonus for revealing the same
 * picture twice in a row, and that recreation mid-level or after a bomb keeps score, clock,
 * revealed cards and time taken.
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
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import memory.game.collection.free.R;

@RunWith(RobolectricTestRunner.class)
public class VisualMemoryGameTest {

    /**
     * Points per picture name, used to work out the expected score after a known order of taps.
     */
    static final Map<String, Integer> POINTS = Map.of("Gem", 100, "Treasure", 300, "Crown", 500, "Luckyface", 700);

    /** The game started as Start starts it, once its preview has closed. */
    static ActivityController<? extends Activity> start() {
        Play.noInstructions("visualinstrShow");
        ActivityController<? extends Activity> controller = Play.game(VisualMemoryGame.class, true);
        // Callers get the controller only once the preview has closed, so taps reach play at once.
        Host.until(() -> ((VisualMemoryGame) controller.get()).previewDone);
        return controller;
    }

    /** Card numbers (1-based) showing that picture. */
    static List<Integer> cards(VisualMemoryGame game, boolean bombs) {
        // With bombs true this collects the bomb cards; with false, all the others.
        List<Integer> cards = new ArrayList<>();
        for (int i = 0; i < game.visualMemory.size(); i++) {
            if (game.visualMemory.get(i).getPictureName().equals("Bomb") == bombs) {
                cards.add(i + 1);
            }
        }
        return cards;
    }

    @Test
    public void clearingLevelOneLeadsToLevelTwo() {
        VisualMemoryGame game = (VisualMemoryGame) start().get();
        assertEquals(R.drawable.visualcard, Play.picture(game, "imOption1"));

        // Each tap turns its card to show its picture. Clearing every non-bomb card brings up the
        // level cleared dialog.
        for (int card : cards(game, false)) {
            Play.tap(game, "imOption" + card);
            assertEquals(game.visualMemory.get(card - 1).getPicture(), Play.picture(game, "imOption" + card));
        }
        Host.until(() -> game.levelClearedDialogShowing);
        assertEquals("Cleared Level 1", ((TextView) Play.dialog().findViewById(R.id.tvLevelClearedDesc)).getText());
        Play.press(R.id.ibContinue);

        assertEquals("Level 2", game.cmplxity);
        // Level 2 deals 6 cards.
        assertEquals(6, game.visualMemory.size());
        Host.until(() -> game.previewDone);
        Play.tap(game, "imOption" + cards(game, false).get(0));
        // The click count starts again at the new level, so one tap reads 1.
        assertEquals(1, game.totalCardsClicked);
    }

    @Test
    public void bombEndsTheRun() {
        VisualMemoryGame game = (VisualMemoryGame) start().get();

        game.findViewById(Play.id("imOption" + cards(game, true).get(0))).performClick();
        // A bomb ends the run, and the game finishes on its own.
        Host.until(game::isFinishing);

        Bundle result = Play.result(game);
        assertEquals("am done", result.getString("option"));
        assertFalse(result.getBoolean("gameCompleted"));
        assertEquals("Level 1", result.getString("cmplx"));
    }

    @Test
    public void samePictureInARowScoresMoreEachTime() {
        // Level 1 holds one picture once and another twice
        for (boolean inARow : new boolean[] {true, false}) {
            // Each pass uses a fresh game, since the first pass has already scored.
            VisualMemoryGame game = (VisualMemoryGame) start().get();
            List<Integer> cards = cards(game, false);
            String twice = null;
            String once = null;
            List<Integer> pair = new ArrayList<>();
            int single = 0;
            for (int card : cards) {
                String name = game.visualMemory.get(card - 1).getPictureName();
                // A name seen on two of the non-bomb cards marks the pair; the remaining card is
                // the single.
                if (cards.stream().filter(c -> game.visualMemory.get(c - 1).getPictureName().equals(name)).count() == 2) {
                    twice = name;
                    pair.add(card);
                } else {
                    once = name;
                    single = card;
                }
            }
            // The pair is tapped either back to back or split by the single.
            List<Integer> order = inARow ? List.of(pair.get(0), pair.get(1), single) : List.of(pair.get(0), single, pair.get(1));
            for (int card : order) {
                Play.tap(game, "imOption" + card);
            }
            // Tapped in a row, the second of the pair scores double, so the pair's points count 3
            // times, otherwise 2. For example, a Gem pair and a Crown single give 500 + 300 = 800
            // in a row and 500 + 200 = 700 apart.
            int expected = POINTS.get(once) + POINTS.get(twice) * (inARow ? 3 : 2);
            assertEquals(String.valueOf(expected), Play.text(game, R.id.tvScore));
        }
    }

    @Test
    public void recreatedMidLevelKeepsTheRun() {
        ActivityController<? extends Activity> controller = Play.game(VisualMemoryGame.class, true);
        // Instructions are not turned off, so Continue is pressed before the preview can end.
        Play.press(R.id.ibContinue);
        VisualMemoryGame game = (VisualMemoryGame) controller.get();
        Host.until(() -> game.previewDone);
        List<Integer> cards = cards(game, false);
        Play.tap(game, "imOption" + cards.get(0));
        Host.run(3000);
        String score = Play.text(game, R.id.tvScore);
        int clock = Play.clock(game);

        // Recreation must keep the level, score and clock, with the revealed card face up and the
        // others face down.
        controller.recreate();
        VisualMemoryGame again = (VisualMemoryGame) controller.get();

        assertEquals("Level 1", again.cmplxity);
        assertEquals(score, Play.text(again, R.id.tvScore));
        Play.assertSameTime(clock, again);
        assertEquals(again.visualMemory.get(cards.get(0) - 1).getPicture(), Play.picture(again, "imOption" + cards.get(0)));
        assertEquals(R.drawable.visualcard, Play.picture(again, "imOption" + cards.get(1)));
        Play.tap(again, "imOption" + cards.get(0));
        // Tapping an already revealed card again adds nothing to the score.
        assertEquals("a revealed card scores once", score, Play.text(again, R.id.tvScore));
        Host.run(3000);
        // The clock counts down, so 3 s later it must read at least 3 lower.
        assertTrue("the clock runs on", Play.clock(again) < clock - 2);
        for (int card : cards.subList(1, cards.size())) {
            Play.tap(again, "imOption" + card);
        }
        // Cards revealed before recreation still count toward clearing the level.
        Host.until(() -> again.levelClearedDialogShowing);
    }

    @Test
    public void recreatedAfterABombHandsBackTheTimeTaken() {
        ActivityController<? extends Activity> controller = start();
        VisualMemoryGame game = (VisualMemoryGame) controller.get();
        // Ten seconds of play pass before the bomb, so the time taken has a known size.
        Host.run(10000);
        game.findViewById(Play.id("imOption" + cards(game, true).get(0))).performClick();

        // Recreated while finishing, the game must still hand back its result.
        controller.recreate();

        Activity again = controller.get();
        assertTrue(again.isFinishing());
        Bundle result = Play.result(again);
        assertEquals("am done", result.getString("option"));
        int taken = result.getInt("totalTimeTaken");
        // The window of 9000 to 12000 ms around the 10000 ms run allows for timing steps the test
        // does not control.
        assertTrue("about 10 s, was " + taken, taken >= 9000 && taken <= 12000);
    }
}
