/*
 * Runs the app as a start command. It launches the manifest's launcher activity and prints the
 * visible app views of its window. It then waits until that activity starts another, opens it and
 * prints it the same way. The view printer walks the tree depth first and skips hidden views
 * together with their children.
 */
package memory.game.collection.free.Game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start command (README): runs the manifest's launcher activity under Robolectric as Android
 * would, follows the screens it opens, and prints what is on each.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() {
        ActivityController<? extends Activity> launched = Host.launch();
        print(launched.get());
        // Polls the looper until the launcher has started another activity, and fails after
        // Host.until's 1000 rounds.
        Host.until(() -> shadowOf(launched.get()).peekNextStartedActivity() != null);
        Host.Screen next = Host.open(launched);
        System.out.println(launched.get().getClass().getSimpleName() + " started " + next.intent());
        print(next.get());
    }

    private static void print(Activity screen) {
        System.out.println("== On screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Resource ids whose top byte is 0x7f belong to the app's own package, so framework views
        // and views without an id are not printed, though their children still are.
        if (view.getId() > 0 && view.getId() >>> 24 == 0x7f) {
            StringBuilder line = new StringBuilder("  " + view.getResources().getResourceEntryName(view.getId()));
            if (view instanceof TextView) {
                line.append(" \"").append(((TextView) view).getText()).append('"');
            }
            Drawable background = view.getBackground();
            // Only backgrounds made from one of the app's own drawables are named.
            if (background != null && shadowOf(background).getCreatedFromResId() >>> 24 == 0x7f) {
                line.append(" [").append(view.getResources().getResourceEntryName(
                        shadowOf(background).getCreatedFromResId())).append(']');
            }
            if (view.getAnimation() != null) {
                line.append(" (animated)");
            }
            System.out.println(line);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
