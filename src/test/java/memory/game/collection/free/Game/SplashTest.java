package memory.game.collection.free.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void launcherEntryFadesThenStartsTheStartAction() {
        Activity splash = Host.launch().get();
        assertTrue(splash instanceof Splash);
        ShadowActivity shadow = shadowOf(splash);
        Host.until(() -> shadow.peekNextStartedActivity() != null);

        Intent next = shadow.getNextStartedActivity();
        assertEquals("android.intent.action.memorygame.free.MEMORYSTART", next.getAction());
        assertTrue(next.getExtras().isEmpty());
    }
}
