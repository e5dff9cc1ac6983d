/*
 * Drives the sequence memory game under Robolectric the way a player would: each question card
 * must be matched, in order, by tapping the answer card with the same picture name. The helpers
 * start the game past its instructions and preview. They then pick answer cards by reading the
 * game's own question and answer lists and its count of questions already clicked. Tests cover
 * clearing a level, a wrong answer ending the run, the card counts the level builder returns, and
 * recreation mid-level keeping score, clock and revealed cards.
 */
package memory.game.collection.free.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import memory.game.collection.free.CreateGame.CreateSequenceMemoryGame;
import memory.game.collection.free.POJO.SequenceMemory;
import memory.game.collection.free.R;

@RunWith(RobolectricTestRunner.class)
public class SequenceMemoryGameTest {

    /** The game started as Start starts it, once its preview has closed. */
    static SequenceMemoryGame start() {
        // Instructions are turned off before the game is built, so only the preview stands between
        // launch and play.
        Play.noInstructions("sequenceinstrShow");
        SequenceMemoryGame game = (SequenceMemoryGame) Play.game(SequenceMemoryGame.class, true).get();
        // Returns only once previewDone is set, so callers can tap answer cards at once.
        Host.until(() -> game.previewDone);
        return game;
    }

    /** The answer card (1-based) showing that picture, or one showing another when wrong. */
    static int answer(SequenceMemoryGame game, String picture, boolean right) {
        // Scans in list order and returns the first match. With right false it gives the first
        // card whose name differs from the picture, and the index becomes the 1-based number the
        // imAnswer view ids use.
        for (int i = 0; i < game.sequenceMemoryAnswer.size(); i++) {
            if (game.sequenceMemoryAnswer.get(i).getPictureName().equals(picture) == right) {
                return i + 1;
            }
        }
        // No card fits, so the test fails with the picture name as its message.
        throw new AssertionError(picture);
    }

    /** Answers the next question cards of the level in order. */
    static void answer(SequenceMemoryGame game, int questions) {
        for (int k = 0; k < questions; k++) {
            // totalQuestionsClicked indexes the next question to answer, so each right tap must
            // advance it before the next pass reads it, and answering starts from wherever the
            // level currently stands.
            String picture = game.sequenceMemoryQuestion.get(game.totalQuestionsClicked).getPictureName();
            Play.tap(game, "imAnswer" + answer(game, picture, true));
        }
    }

    @Test
    public void answeringInOrderClearsLevelOneAndLeadsToLevelTwo() {
        SequenceMemoryGame game = start();
        // Before any answer the first question slot shows the card back.
        assertEquals(R.drawable.sequencelcard, Play.picture(game, "imQuestion1"));

        // Level 1 asks 2 cards. Answering both reveals each question's picture and clears the
        // level at 100 points a card, hence +200.
        answer(game, 2);
        assertEquals(game.sequenceMemoryQuestion.get(1).getPicture(), Play.picture(game, "imQuestion2"));
        Host.until(() -> game.levelClearedDialogShowing);
        assertEquals("Points Gained +200", ((TextView) Play.dialog().findViewById(R.id.tvPointsInThisLevel)).getText());
        Play.press(R.id.ibContinue);

        // Continue moves cmplxity on by one level and deals a longer question list: 3 cards at
        // Level 2.
        assertEquals("Level 2", game.cmplxity);
        assertEquals(3, game.sequenceMemoryQuestion.size());
        Host.until(() -> game.previewDone);
        answer(game, 1);
        // The score runs across levels: 200 from Level 1 plus 100 for this first right card gives
        // 300.
        assertEquals("300", Play.text(game, R.id.tvScore));
    }

    @Test
    public void wrongAnswerOnCardTenOfLevelThirteenEndsTheRun() {
        SequenceMemoryGame game = start();
        answer(game, 2);
        Host.until(() -> game.levelClearedDialogShowing);
        // Continue works from the level held in cmplxity, so setting it here makes the next level
        // 13 without playing levels 2 to 12.
        game.cmplxity = "Level 12"; // as if the run had reached it: Continue opens Level 13
        Play.press(R.id.ibContinue);
        assertEquals("Level 13", game.cmplxity);
        Host.until(() -> game.previewDone);

        // Level 13 asks 10 cards. Nine right answers add 900 to the 200 already won, which the
        // final score of 1100 checks.
        answer(game, 9);
        String tenth = game.sequenceMemoryQuestion.get(9).getPictureName();
        // Picks the first answer card whose picture is not the tenth question's.
        game.findViewById(Play.id("imAnswer" + answer(game, tenth, false))).performClick();
        Host.until(game::isFinishing);

        // After the wrong answer, slot 10 shows the cross mark while its layout's background holds
        // the right picture.
        assertEquals("the right picture shows behind the cross", game.sequenceMemoryQuestion.get(9).getPicture(),
                shadowOf(game.findViewById(R.id.ll10).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.crossmark, Play.picture(game, "imQuestion10"));
        // The result bundle reports a run ended by a mistake: option am done, not completed, the
        // level reached and the score.
        Bundle result = Play.result(game);
        assertEquals("am done", result.getString("option"));
        assertFalse(result.getBoolean("gameCompleted"));
        assertEquals("Level 13", result.getString("cmplx"));
        assertEquals(1100, result.getInt("score"));
    }

    @Test
    public void questionAndAnswerCardsPerLevel() {
        // Expected counts per level, indexed by level minus 1: e.g. Level 13 asks 10 cards out of
        // 13 offered.
        int[] questions = {2, 3, 3, 4, 4, 5, 5, 6, 7, 7, 8, 9, 10, 11, 12};
        int[] answers = {5, 6, 7, 8, 9, 9, 10, 11, 11, 13, 13, 13, 13, 13, 13};
        for (int level = 1; level <= 15; level++) {
            CreateSequenceMemoryGame create = new CreateSequenceMemoryGame();
            List<SequenceMemory> asked = create.getQuestionCardsByLevel("Level " + level);
            List<SequenceMemory> offered = create.getAnswerCardsByLevel("Level " + level);
            assertEquals(questions[level - 1], asked.size());
            assertEquals(answers[level - 1], offered.size());
            // Answer card names must all differ and each question's picture must be among them, so
            // every question has exactly one card to tap.
            Set<String> names = new HashSet<>();
            offered.forEach(card -> names.add(card.getPictureName()));
            assertEquals("answer cards differ", offered.size(), names.size());
            asked.forEach(card -> assertTrue(names.contains(card.getPictureName())));
        }
    }

    @Test
    public void recreatedMidLevelKeepsTheRun() {
        // Instructions are not turned off here, so Continue is pressed before the preview can
        // finish.
        ActivityController<? extends Activity> controller = Play.game(SequenceMemoryGame.class, true);
        Play.press(R.id.ibContinue);
        SequenceMemoryGame game = (SequenceMemoryGame) controller.get();
        Host.until(() -> game.previewDone);
        answer(game, 1);
        // Three seconds of play after one right answer give a clock reading to compare after
        // recreation.
        Host.run(3000);
        int clock = Play.clock(game);

        // recreate destroys and rebuilds the activity through saved state. The checks below show
        // that the level, score, clock and first revealed question survive, while the second
        // question stays face down.
        controller.recreate();
        SequenceMemoryGame again = (SequenceMemoryGame) controller.get();

        assertEquals("Level 1", again.cmplxity);
        assertEquals("100", Play.text(again, R.id.tvScore));
        Play.assertSameTime(clock, again);
        assertEquals(again.sequenceMemoryQuestion.get(0).getPicture(), Play.picture(again, "imQuestion1"));
        assertEquals(R.drawable.sequencelcard, Play.picture(again, "imQuestion2"));
        Host.run(3000);
        // The clock counts down: three more seconds must take it at least 3 below the saved
        // reading.
        assertTrue("the clock runs on", Play.clock(again) < clock - 2);
        answer(again, 1);
        Host.until(() -> again.levelClearedDialogShowing);
        // The level's points include the answer made before recreation: 100 before plus 100 after
        // gives +200.
        assertEquals("Points Gained +200", ((TextView) Play.dialog().findViewById(R.id.tvPointsInThisLevel)).getText());
    }
}
