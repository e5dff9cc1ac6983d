/*
 * Checks each of the four games in turn. A first start with no saved choice must show the Level 1
 * rules, ticking do-not-show and then continuing must close them, and a second start must show no
 * dialog.
 */
package memory.game.collection.free.Game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import memory.game.collection.free.R;

@RunWith(RobolectricTestRunner.class)
public class InstructionsTest {

    @Test
    public void eachGameStopsShowingItsRulesOnceTicked() {
        for (Class<? extends Activity> game : List.of(ClassicalMemoryGame.class, VisualMemoryGame.class,
                PatternMemoryGame.class, SequenceMemoryGame.class)) {
            Play.game(game, false);
            assertTrue(game.getSimpleName() + " opens Level 1 with the rules", Play.dialog().isShowing());

            Play.press(R.id.ibDoNotShow);
            Play.press(R.id.ibContinue);
            assertFalse(Play.dialog().isShowing());
            // Clears Robolectric's record of dialogs, so the null check sees only what the second
            // start shows.
            ShadowDialog.reset();

            Play.game(game, false);
            assertNull(game.getSimpleName() + " shows them no more", Play.dialog());
            // Lets the started AsyncTasks run out before the next game opens.
            Host.settle();
        }
    }
}
