/*
 * Exercises the Start screen under Robolectric: picking a game and pressing Go, the sound toggle,
 * the sign-in label, the privacy and home buttons, and a full round from a game through Results
 * and back. Start is opened with the same intent Splash sends, and each tap is followed by running
 * queued work before any check. The Google sign-in account is held in a static field shared by
 * every test, so it is cleared before each one. Screens started by Start are opened and closed
 * through Host, so their results come back to Start.
 */
package memory.game.collection.free.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import memory.game.collection.free.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static final String SIGN_IN = " Sign in  - Leaderboards";
    static final String SIGN_OUT = " Sign out - Leaderboards";

    @Before
    public void signedOut() {
        // Without this, a sign-in in one test would carry into the next and the label would start
        // as sign out. A null activity is enough because signOut only clears the static account.
        GoogleSignIn.getClient(null, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).signOut();
    }

    /** Start as Splash starts it: the custom action with an empty bundle. */
    static ActivityController<? extends Activity> start() {
        // An empty Bundle, not none, matches what SplashTest sees Splash send.
        return Host.start(new Intent("android.intent.action.memorygame.free.MEMORYSTART").putExtras(new Bundle()));
    }

    static void tap(ActivityController<? extends Activity> start, int id) {
        start.get().findViewById(id).performClick();
        // Lets work queued by the click run before the caller checks its effects.
        Host.run(0);
    }

    @Test
    public void goStartsThePickedGameWithItsExtras() {
        ActivityController<? extends Activity> controller = start();
        Start start = (Start) controller.get();
        // Classical is selected when Start opens, so tapping it again must keep the same click
        // player.
        MediaPlayer click = start.flipSound;
        tap(controller, R.id.bClassicalGame);
        assertSame("a tap on the selected game does nothing", click, start.flipSound);
        tap(controller, R.id.bVisualGame);
        // Selecting a different game releases the old click player, leaving it in MediaPlayer's
        // END state.
        assertEquals("the click before is let go", ShadowMediaPlayer.State.END, shadowOf(click).getState());

        int[] buttons = {R.id.bClassicalGame, R.id.bVisualGame, R.id.bPatternGame, R.id.bSequenceGame};
        Class<?>[] games = {ClassicalMemoryGame.class, VisualMemoryGame.class, PatternMemoryGame.class, SequenceMemoryGame.class};
        // Going from last to first means each tap picks a game other than the current one (Visual
        // is selected at this point), so every Go starts a newly picked game.
        for (int i = games.length - 1; i >= 0; i--) {
            tap(controller, buttons[i]);
            tap(controller, R.id.bGo);
            // getNextStartedActivity also removes the intent from the queue, so each pass sees
            // only its own Go.
            Intent game = shadowOf(start).getNextStartedActivity();
            assertEquals(games[i].getName(), game.getComponent().getClassName());
            // The game extra is the class's simple name, e.g. SequenceMemoryGame.
            assertEquals(games[i].getSimpleName(), game.getStringExtra("game"));
            assertTrue(game.getBooleanExtra("soundstatus", false));
            assertTrue(game.getExtras().containsKey("cmplx"));
        }
    }

    @Test
    public void soundButtonTurnsSoundOffAndOnAgain() {
        ActivityController<? extends Activity> controller = start();
        Start start = (Start) controller.get();
        assertEquals(R.drawable.speakeron, Play.picture(start, "bSound"));

        tap(controller, R.id.bSound);
        // The setting is stored in SharedPrefs, and the background music player is dropped, not
        // just paused.
        assertFalse(new SharedPrefs().getBoolean("soundstatus", start));
        assertEquals(R.drawable.speakeroff, Play.picture(start, "bSound"));
        assertNull("the music stops", start.backGround);
        tap(controller, R.id.bGo);
        // Games started afterwards get soundstatus false. The default of true makes the check fail
        // if the extra were missing.
        assertFalse("games play no sound", shadowOf(start).getNextStartedActivity().getBooleanExtra("soundstatus", true));

        tap(controller, R.id.bSound);
        assertTrue(new SharedPrefs().getBoolean("soundstatus", start));
        assertEquals(R.drawable.speakeron, Play.picture(start, "bSound"));
        // Turning sound back on builds a new music player that is playing.
        assertTrue("the music plays", start.backGround.isPlaying());
    }

    @Test
    public void musicFromCreateIsLetGoWhenTheScreenResumes() {
        Host.prepareMedia();
        // Only create runs at first, so the music player made there can be held before the later
        // lifecycle steps.
        ActivityController<Start> controller = Robolectric.buildActivity(Start.class, new Intent().putExtras(new Bundle())).create();
        MediaPlayer music = controller.get().backGround;

        controller.start().postCreate(null).resume().visible();

        // Resuming releases the player made in create and plays a new one.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
        assertTrue("the music plays", controller.get().backGround.isPlaying());
    }

    @Test
    public void signInThenSignOutChangesTheLabel() {
        ActivityController<? extends Activity> controller = start();
        assertEquals(SIGN_IN, Play.text(controller.get(), R.id.tvsigninouttext));

        // The sign-in button starts the sign-in screen, which signs a player in and finishes with
        // RESULT_OK at once.
        tap(controller, R.id.bSignIn);
        Host.Screen signIn = Host.open(controller);
        // The result is delivered before resume, as Android does when a started screen finishes,
        // so the label must already change while handling the result.
        controller.restart();
        shadowOf(controller.get()).receiveResult(signIn.intent(), Activity.RESULT_OK, shadowOf(signIn.get()).getResultIntent());
        assertEquals("the sign-in's result changes the label", SIGN_OUT, Play.text(controller.get(), R.id.tvsigninouttext));
        controller.resume();
        Host.run(0);

        // signIn.intent() is the intent Start sent, so its component names the sign-in screen.
        assertEquals(SignInActivity.class.getName(), signIn.intent().getComponent().getClassName());
        assertNotNull(GoogleSignIn.getLastSignedInAccount(controller.get()));
        assertEquals(SIGN_OUT, Play.text(controller.get(), R.id.tvsigninouttext));

        // While signed in, the same button signs out and the label turns back.
        tap(controller, R.id.bSignIn);
        assertNull(GoogleSignIn.getLastSignedInAccount(controller.get()));
        assertEquals(SIGN_IN, Play.text(controller.get(), R.id.tvsigninouttext));
    }

    @Test
    public void privacyButtonOpensThePrivacyPage() {
        ActivityController<? extends Activity> controller = start();

        tap(controller, R.id.bPrivacy);

        // The privacy button sends a view intent for the policy page rather than opening a screen
        // of the app.
        Intent page = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://privacy.example/privacy_policy.txt", page.getDataString());
    }

    /** Installs another app whose activity views links of that scheme. */
    static void install(String app, String scheme) {
        // A VIEW filter with the default category and the scheme lets implicit view intents for
        // that scheme resolve to the added activity.
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme(scheme);
        ComponentName viewer = new ComponentName(app, app + ".Viewer");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, links);
    }

    @Test
    public void homeOffersOtherAppsAndNoThanksCloses() {
        // With activity checks on, startActivity throws when nothing resolves, so which links open
        // depends on what install has added.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        install("org.example.browser", "http");
        ActivityController<? extends Activity> controller = start();
        Activity start = controller.get();

        tap(controller, R.id.bHome);
        AlertDialog promote = (AlertDialog) Play.dialog();
        assertTrue(promote.isShowing());

        promote.findViewById(R.id.ibFirstApp).performClick();
        // Only an http viewer is installed, so the store link cannot open and the web page link is
        // used instead.
        assertEquals("no store: the web page", "http://play.google.com/store/apps/details?id=math.workout.math.games",
                shadowOf(start).getNextStartedActivity().getDataString());

        install("org.example.store", "market");
        // Once a market viewer exists, a promoted app opens as a market link.
        promote.findViewById(R.id.ll3A).performClick();
        assertEquals("market://details?id=jewel.quest.jewel.games", shadowOf(start).getNextStartedActivity().getDataString());

        promote.findViewById(R.id.ibNoThanks).performClick();
        assertFalse(promote.isShowing());
        // No Thanks both dismisses the dialog and finishes Start.
        assertTrue(start.isFinishing());
    }

    /** Ends a game by letting its clock run out and pressing Ok on the Time Up dialog. */
    static void timeUp(ActivityController<? extends Activity> start, Host.Screen game) {
        // Runs 7 minutes, 420000 ms of simulated time, so the game's clock runs out and its Time
        // Up dialog shows.
        Host.run(7 * 60 * 1000);
        ((AlertDialog) Play.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.run(0);
        // After the game closes, Start is the one that opens Results, as the next Host.open on
        // Start shows.
        Host.close(start, game);
    }

    @Test
    public void wholeRoundThroughResultsPlayAgainAndHome() {
        ActivityController<? extends Activity> controller = start();
        Start start = (Start) controller.get();
        // Classical is the default pick, so only its instructions need turning off for Go to lead
        // straight into play.
        Play.noInstructions("classicalinstrShow");

        tap(controller, R.id.bGo);
        timeUp(controller, Host.open(controller));

        Host.Screen results = Host.open(controller);
        assertTrue(results.get() instanceof Results);
        // Results is handed the sign-in label Start showed, and is told the run ended with am
        // done.
        assertEquals(SIGN_IN, results.intent().getStringExtra("SIGNBUTTONTEXT"));
        assertEquals("am done", results.intent().getStringExtra("option"));
        // Play again closes Results, and Start then starts the same game again.
        results.get().findViewById(R.id.ibPlay).performClick();
        Host.close(controller, results);

        Host.Screen again = Host.open(controller);
        assertTrue("play again starts the same game", again.get() instanceof ClassicalMemoryGame);
        timeUp(controller, again);
        results = Host.open(controller);
        results.get().findViewById(R.id.ibHome).performClick();
        Host.close(controller, results);

        // Home starts nothing and keeps Start open, with classical still picked and the label
        // unchanged.
        assertNull("home opens nothing more", shadowOf(start).getNextStartedActivity());
        assertFalse(start.isFinishing());
        assertTrue(start.classicalGameSelected);
        assertEquals(SIGN_IN, Play.text(start, R.id.tvsigninouttext));
    }
}
