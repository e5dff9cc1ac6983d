/*
 * Launches the app from its launcher entry and follows Splash to the Start screen. It checks the
 * intent Splash sends: the custom start action with an empty extras bundle.
 */
package memory.game.collection.free.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void launcherEntryFadesIntoTheStartScreen() {
        ActivityController<? extends Activity> splash = Host.launch();
        assertTrue(splash.get() instanceof Splash);
        ShadowActivity shadow = shadowOf(splash.get());
        // The next screen is not started during creation, so the test waits until one is queued.
        Host.until(() -> shadow.peekNextStartedActivity() != null);

        Intent next = shadow.peekNextStartedActivity();
        assertEquals("android.intent.action.memorygame.free.MEMORYSTART", next.getAction());
        // Extras are present but empty, which is how StartTest.start builds its own intent.
        assertTrue(next.getExtras().isEmpty());
        assertTrue(Host.open(splash).get() instanceof Start);
    }
}
