package memory.game.collection.free.Game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Plays the device for the app under Robolectric: opens activities from intents as Android would
 * resolve them, and lets time pass so that animations, timers and AsyncTasks run.
 */
final class Host {

    private Host() {
    }

    /** Sounds: Robolectric's MediaPlayer.create gives null unless the media is known. */
    static void prepareMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /** The manifest's MAIN/LAUNCHER activity, started as the home screen starts it. */
    static ActivityController<? extends Activity> launch() {
        Context app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Builds, creates and resumes the activity that the manifest resolves the intent to. */
    static ActivityController<? extends Activity> start(Intent intent) {
        prepareMedia();
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0);
        if (info == null) {
            throw new IllegalStateException("No activity answers " + intent);
        }
        try {
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An activity opened from an intent that another one started. */
    record Screen(Intent intent, ActivityController<? extends Activity> controller) {
        Activity get() {
            return controller.get();
        }
    }

    /** Stops the caller and opens the activity that it started last. */
    static Screen open(ActivityController<? extends Activity> caller) {
        Intent started = shadowOf(caller.get()).getNextStartedActivity();
        if (started == null) {
            throw new AssertionError(caller.get().getClass().getSimpleName() + " started nothing");
        }
        caller.pause().stop();
        return new Screen(started, start(started));
    }

    /** The opened activity has finished: its result goes back to the caller, which resumes. */
    static void close(ActivityController<? extends Activity> caller, Screen screen) {
        ShadowActivity finished = shadowOf(screen.get());
        if (!screen.get().isFinishing()) {
            throw new AssertionError(screen.get().getClass().getSimpleName() + " has not finished");
        }
        screen.controller().pause().stop().destroy();
        caller.restart();
        shadowOf(caller.get()).receiveResult(screen.intent(), finished.getResultCode(), finished.getResultIntent());
        caller.resume();
        run(0);
    }

    /** Opens what the caller started, an activity that finishes at once, and returns to the caller. */
    static Screen pass(ActivityController<? extends Activity> caller) {
        Screen screen = open(caller);
        close(caller, screen);
        return screen;
    }

    /** Lets the main looper run for that long, as the screen's clock would. */
    static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the AsyncTasks already started run out, so that none is left to a later test. */
    static void settle() {
        CountDownLatch queued = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(queued::countDown);
        try {
            queued.await(30, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        run(1000);
    }

    /** Lets time pass, in real time for the AsyncTasks' threads, until the condition holds. */
    static void until(BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            run(16);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(16);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("condition not reached in time");
    }
}
