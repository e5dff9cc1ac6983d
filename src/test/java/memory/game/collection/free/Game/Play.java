package memory.game.collection.free.Game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import memory.game.collection.free.R;

/** A player's hands on the games: starts one as Start does, taps cards and dialog buttons. */
final class Play {

    private Play() {
    }

    /** The game started as Start's Go starts it. */
    static ActivityController<? extends Activity> game(Class<? extends Activity> type, boolean sound) {
        Bundle basket = new Bundle();
        basket.putString("cmplx", null);
        basket.putString("game", type.getSimpleName());
        basket.putBoolean("soundstatus", sound);
        return Host.start(new Intent(RuntimeEnvironment.getApplication(), type).putExtras(basket));
    }

    /** Turns a game's Level 1 instructions off, as a ticked "do not show" box does. */
    static void noInstructions(String key) {
        new SharedPrefs().save(key, "NO", RuntimeEnvironment.getApplication());
    }

    static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    /** Taps a view of the screen and lets a card's turn run out. */
    static void tap(Activity screen, String idName) {
        screen.findViewById(id(idName)).performClick();
        Host.run(250);
    }

    /** The picture a view of the screen shows. */
    static int picture(Activity screen, String idName) {
        return shadowOf(screen.findViewById(id(idName)).getBackground()).getCreatedFromResId();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The time left in seconds, as the screen shows it. */
    static int clock(Activity game) {
        String min = text(game, R.id.tvTimeMin);
        return Integer.parseInt(min.substring(0, min.length() - 1)) * 60 + Integer.parseInt(text(game, R.id.tvTimeSec));
    }

    /** The same time, give or take the second that a restarted clock takes at once. */
    static void assertSameTime(int seconds, Activity game) {
        if (Math.abs(seconds - clock(game)) > 1) {
            throw new AssertionError("time left " + clock(game) + " s, expected " + seconds + " s");
        }
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Presses a button of the dialog on top. */
    static void press(int id) {
        View button = dialog().findViewById(id);
        button.performClick();
        Host.run(250);
    }

    static Bundle result(Activity game) {
        return shadowOf(game).getResultIntent().getExtras();
    }
}
