/*
 * Runs a fifteen-level card-sequence memory game inside one Activity: each level shows a row of
 * question cards face up, turns them face down, and the player must tap answer cards in the order
 * the pictures appeared. onCreate loads the level's cards and then calls setLayout, bindWidget,
 * initialize and initializeQuiz in that order; preview shows the pictures and a delayed
 * previewClose unlocks input and starts the clock. Taps pass from onClick to validateTheSelction;
 * a wrong pick or reaching 0:00 ends the session, and a cleared level opens a dialog that advances
 * cmplxity and rebuilds the screen. Clock, score and per-level times live in shared fields that
 * lifecycle callbacks save and restore, and sendBack returns them as the Activity result.
 */
package memory.game.collection.free.Game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import memory.game.collection.free.CreateGame.CreateSequenceMemoryGame;
import memory.game.collection.free.POJO.SequenceMemory;
import memory.game.collection.free.R;

/**
 * The Activity is its own click, touch, animation and media-prepared listener, so every answer
 * button, every listened Animation and every MediaPlayer reports back to the handlers below; those
 * handlers tell their sources apart by view id or by comparing object references.
 */
public class SequenceMemoryGame extends Activity implements View.OnClickListener, Animation.AnimationListener, MediaPlayer.OnPreparedListener, View.OnTouchListener  {

    /**
     * question1 to question12 are the memorised cards in order: card N shows entry N-1 of
     * sequenceMemoryQuestion. bindWidget assigns only the cards the current level's layout has,
     * and levels only move upward, so higher-numbered fields keep no view while a lower level is
     * played.
     */
    ImageButton question1;
    ImageButton question2;
    ImageButton question3;
    ImageButton question4;
    ImageButton question5;
    ImageButton question6;
    ImageButton question7;
    ImageButton question8;
    ImageButton question9;
    ImageButton question10;
    ImageButton question11;
    ImageButton question12;
    /**
     * The answer button most recently tapped; onClick sets it, and the animation1 end handler
     * paints a picture onto it.
     */
    ImageButton currentImageButton;
    /**
     * The containers that hold the question cards, mapped from a position by getLinearLayout;
     * after a wrong pick the expected picture is painted on the container's background while the
     * card itself shows the cross mark.
     */
    LinearLayout ll1, ll2, ll3, ll4, ll5, ll6, ll7, ll8, ll9, ll10,ll11,ll12;
    LinearLayout llBackgroundBase;
    LinearLayout llBackgroundAlpha;
    ImageButton ibCardImage;
    /**
     * Card-back drawable set in initialize; showDefaultPictureOnQuestionCards puts it on every
     * question card once the preview ends.
     */
    int defaultBoxImage;
    ImageButton back;

    /**
     * Answer button N shows entry N-1 of sequenceMemoryAnswer, and onClick maps its id to
     * answerOptionSelectedPointer N; five are bound at Level 1, growing to all thirteen from Level
     * 10.
     */
    ImageButton answer1, answer2, answer3, answer4, answer5, answer6, answer7, answer8, answer9, answer10,answer11,answer12,answer13;

    TextView tvLevel;
    TextView tvScore;
    TextView tvScoreHeading;
    TextView timeMin;
    TextView timeSec;
    /**
     * Used only as a one-second ticker: its own remaining time is ignored and the game clock is
     * min and sec below. It is cancelled and restarted from initializeQuiz, the preview end, pause
     * and resume, the level-cleared dialog and every game end.
     */
    CountDownTimer timeCounter;
    /**
     * Remaining game time. initialize sets 5:00 once per Activity creation and nothing resets it
     * between levels, so one clock runs down across the whole session.
     */
    int min = 0;
    int sec = 0;
    Typeface font;
    /**
     * Elapsed milliseconds since the 5:00 start, taken by findTotalTimeTaken when level N is
     * cleared; the values are cumulative, so clearing Level 1 at 4:40 stores 20000 and then Level
     * 2 at 4:10 stores 50000. Levels not reached keep 0.
     */
    int leaderBoardLevel1Time;
    int leaderBoardLevel2Time;
    int leaderBoardLevel3Time;
    int leaderBoardLevel4Time;
    int leaderBoardLevel5Time;
    int leaderBoardLevel6Time;
    int leaderBoardLevel7Time;
    int leaderBoardLevel8Time;
    int leaderBoardLevel9Time;
    int leaderBoardLevel10Time;
    int leaderBoardLevel11Time;
    int leaderBoardLevel12Time;
    int leaderBoardLevel13Time;
    int leaderBoardLevel14Time;
    int leaderBoardLevel15Time;
    // Leader board times per level

    boolean appRestarted;
    /**
     * Set when the clock reaches 0:00 and again by sendBack; while set, correct picks that are not
     * the last card of the level no longer score.
     */
    boolean timeOver;
    boolean gameOver;
    /**
     * timeupShowing and showingDialog make onTick show the "Time Up" toast and dialog one time
     * each.
     */
    boolean timeupShowing;
    boolean showingDialog;
    boolean validationDone;
    /**
     * backgroundTask sets this when its 3 s preview wait begins and closes the preview only if it
     * is still set; onPause and flashInterestial clear it, so a pause or an ad during the wait
     * leaves the cards face up for reshowLogic to handle.
     */
    boolean prevClose;
    /**
     * Set by onPause; onResume acts only when it is set, so the onResume that follows onCreate
     * does nothing, and SimpleDelay checks it to skip closing the preview if the screen was paused
     * again.
     */
    boolean pauseReached;
    /**
     * Not saved with the instance state; onCreate reads it with levelCleared to decide whether to
     * reopen the level-cleared dialog after re-creation.
     */
    boolean levelClearedTickPressed;
    AlertDialog alertDialog;
    /**
     * Current level as the exact text "Level 1" to "Level 15"; almost every method branches on
     * these strings and getNextComplexityLevelName steps them. A value outside this set matches no
     * branch, so no layout, card count or pictures would be chosen.
     */
    String cmplxity;
    boolean tabletSize;
    boolean doNotShow;
    private Toast toast = null;
    MediaPlayer flipSound;
    MediaPlayer optionSelected;
    MediaPlayer mediaCorrect;
    /**
     * Answer taps made in the current level. onClick increments it before validation, so during
     * validation it is the 1-based position of the card being answered; 0 means no tap yet, which
     * onResume and reshowLogic use to decide whether to rerun the preview.
     */
    int totalQuestionsClicked;
    /**
     * Cards to answer in the level, set by initializeQuiz from 2 at Level 1 to 12 at Level 15; a
     * correct tap that brings totalQuestionsClicked to this value clears the level.
     */
    int totalQuestions;
    CreateSequenceMemoryGame createSequenceMemoryGame = new CreateSequenceMemoryGame();
    /**
     * 1-based positions of cards answered correctly in this level; saved in onSaveInstanceState
     * and replayed in onCreate to turn those cards face up again, and emptied by DelayLastCard
     * when the level or game ends.
     */
    ArrayList<Integer> attemptedQuestionCards = new ArrayList<Integer>();
    /**
     * The sequence to memorise: index i belongs to question card i+1. Answers are judged only by
     * matching getPictureName against entries of sequenceMemoryAnswer.
     */
    ArrayList<SequenceMemory> sequenceMemoryQuestion = new ArrayList<SequenceMemory>();
    ArrayList<SequenceMemory> sequenceMemoryAnswer = new ArrayList<SequenceMemory>();
    private static final String LOG_TAG = "SequenceMemoryGame";
    /**
     * False until the last card's close animation of the preview ends; onClick ignores every tap,
     * the back button included, while it is false.
     */
    boolean previewDone;
    /**
     * 1-based index of the tapped answer card, 1 to 13, used to pick the answer entry at index
     * pointer - 1.
     */
    int answerOptionSelectedPointer;
    /**
     * These twelve flags are cleared by initializeQuiz at each level start and all set together by
     * DelayLastCard's background step.
     */
    boolean imQuestion12Done;
    boolean imQuestion11Done;
    boolean imQuestion10Done;
    boolean imQuestion9Done;
    boolean imQuestion8Done;
    boolean imQuestion7Done;
    boolean imQuestion6Done;
    boolean imQuestion5Done;
    boolean imQuestion4Done;
    boolean imQuestion3Done;
    boolean imQuestion2Done;
    boolean imQuestion1Done;
    /**
     * bTask runs the preview wait, delayLastCard ends a level or the session, and simpleDelay runs
     * the wait for a preview resumed after a pause; only simpleDelay is cancelled before a new one
     * replaces it.
     */
    private AsyncTask<String, String, String> bTask;
    private AsyncTask<String, String, String> delayLastCard;
    private AsyncTask<String, String, String> simpleDelay;
    /**
     * True from initialize; a wrong pick or confirming the time-up dialog sets it false, and
     * sendBack returns it with the result.
     */
    boolean gameCompleted;
    int score;
    /**
     * Copy of the clock taken in onPause and written back in onResume.
     */
    int saveMin, saveSec;
    /**
     * Extras of the launching Intent: read for "soundstatus" by the sound methods and reused as
     * the result bundle by sendBack, so both need the Intent to carry extras.
     */
    Bundle gotBasket;
    boolean saveFirstCard;
    boolean saveSecondCard;
    boolean savePreviewDone;
    /**
     * Last value computed by findTotalTimeTaken, in milliseconds.
     */
    int totalTimeTaken = 0;
    /**
     * Points earned in the current level, shown in the level-cleared dialog and reset when
     * Continue is pressed; score is the running total for the session.
     */
    int scoreForCurrentLevel;
    /**
     * Set when the final card of a level is answered correctly and cleared by Continue; it is
     * saved so a re-created Activity reopens the level-cleared dialog.
     */
    boolean levelCleared;
    String minutesText, secondsText;
    /**
     * Input lock: onAnimationStart clears it for every animation that has this Activity as
     * listener, and it is set again when the preview ends or a pick validates correctly. onClick
     * and onTouch do nothing while it is false.
     */
    boolean currentAnimationDone;
    boolean sendBack;
    /**
     * True while the level-cleared dialog is open; the restore path in initializeQuiz and onResume
     * do not restart the clock while it is set.
     */
    boolean levelClearedDialogShowing;
    /**
     * True from the moment preview() shows the pictures until the preview end handler runs;
     * reshowLogic uses it to recognise a preview interrupted by a pause.
     */
    boolean previewStarted;
    String clearedLevel;
    /**
     * Set by Continue and cleared by initializeQuiz; it is saved and restored with the instance
     * state.
     */
    boolean levelClearedDialogShown;
    /**
     * Set when the instructions dialog's Continue is pressed; with the preference at "YES", resume
     * and restore logic wait for it before restarting the clock or the preview.
     */
    boolean dialogInstructionClosed;
    /**
     * The level the Activity was created or restored at. initializeQuiz resets preview and tap
     * progress only when cmplxity differs from it, so a restore keeps the player's progress while
     * every Continue to a new level starts fresh.
     */
    String savedComplexityWhileDestroy;
    /**
     * Both use the to_middle flip. animation2 runs on question1 during previewClose and has no end
     * handling of its own; the animation1 end handler paints a question picture onto
     * currentImageButton.
     */
    private Animation animation1;
    private Animation animation2;
    /**
     * blinkAnimation plays on every question card after the last correct pick;
     * blinkAnimationCrossMark plays on the wrongly answered card, and its end closes the session.
     */
    private Animation blinkAnimation;
    private Animation blinkAnimationCrossMark;
    /**
     * Touch feedback for answer buttons; no listener is attached, so these do not clear
     * currentAnimationDone.
     */
    private Animation sequencememorygamefadeinanimation;
    private Animation sequencememorygamefadeoutanimation;
    /**
     * Separate to_middle instances, one per question card in previewClose, so onAnimationEnd can
     * tell by reference which card's flip finished. The suffixes are not card positions:
     * previewCloseAnimation1 runs on question2, previewCloseAnimation6 on question5 and
     * previewCloseAnimation9 on question7.
     */
    private Animation previewCloseAnimation1;
    private Animation previewCloseAnimation2;
    private Animation previewCloseAnimation4;
    private Animation previewCloseAnimation6;
    private Animation previewCloseAnimation8;
    private Animation previewCloseAnimation9;
    private Animation previewCloseAnimation11;
    private Animation previewCloseAnimation12;
    private Animation previewCloseAnimation13;
    private Animation previewCloseAnimation14;
    private Animation previewCloseAnimation15;
    /**
     * Set at random to "Level 1" or "Level 2" on a fresh start, then saved, restored and logged.
     */
    String adShowComplexityLevel;
    /**
     * Created and loaded by setInterestial at the start of onCreate; it is shown only from the
     * back button.
     */
    InterstitialAd interstitialAd;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    final String APP_ID="YOUR_APP_ID";
    
    /**
     * Two paths fill the state: a re-created Activity reads it back from the bundle, a fresh one
     * sends a screen view, starts at Level 1 and loads its cards. initialize then resets clock,
     * score and flags, which is why the restore path reads several values a second time after it.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Runs before anything else so the ad request can complete while the game is played.
        setInterestial();

        catchBasket();
        if (savedInstanceState != null) {
            appRestarted = true;
            sequenceMemoryQuestion = (ArrayList<SequenceMemory>) savedInstanceState.getSerializable("saveMemoryQuestion");
            sequenceMemoryAnswer = (ArrayList<SequenceMemory>) savedInstanceState.getSerializable("saveMemoryAnswer");
            // The log reads element 0, so the restored question list must not be empty.
            Log.i(LOG_TAG, "onCreate   retrievedMemory.get(0).getPictureName()  : " + sequenceMemoryQuestion.get(0).getPictureName());
            cmplxity = savedInstanceState.getString("saveCmplxity");
            gameOver = savedInstanceState.getBoolean("saveGameOver");
            score = savedInstanceState.getInt("saveScore");
            scoreForCurrentLevel = savedInstanceState.getInt("saveScoreForCurrentLevel");
            gameCompleted = savedInstanceState.getBoolean("saveGameCompleted");
            leaderBoardLevel1Time = savedInstanceState.getInt("saveLeaderBoardLevel1Time");
            leaderBoardLevel2Time = savedInstanceState.getInt("saveLeaderBoardLevel2Time");
            leaderBoardLevel3Time = savedInstanceState.getInt("saveLeaderBoardLevel3Time");
            leaderBoardLevel4Time = savedInstanceState.getInt("saveLeaderBoardLevel4Time");
            leaderBoardLevel5Time = savedInstanceState.getInt("saveLeaderBoardLevel5Time");
            leaderBoardLevel6Time = savedInstanceState.getInt("saveLeaderBoardLevel6Time");
            leaderBoardLevel7Time = savedInstanceState.getInt("saveLeaderBoardLevel7Time");
            leaderBoardLevel8Time = savedInstanceState.getInt("saveLeaderBoardLevel8Time");
            leaderBoardLevel9Time = savedInstanceState.getInt("saveLeaderBoardLevel9Time");
            leaderBoardLevel10Time = savedInstanceState.getInt("saveLeaderBoardLevel10Time");
            leaderBoardLevel11Time = savedInstanceState.getInt("saveLeaderBoardLevel11Time");
            leaderBoardLevel12Time = savedInstanceState.getInt("saveLeaderBoardLevel12Time");
            leaderBoardLevel13Time = savedInstanceState.getInt("saveLeaderBoardLevel13Time");
            leaderBoardLevel14Time = savedInstanceState.getInt("saveLeaderBoardLevel14Time");
            leaderBoardLevel15Time = savedInstanceState.getInt("saveLeaderBoardLevel15Time");
            adShowComplexityLevel = savedInstanceState.getString("saveAdShowComplexityLevel");
            levelCleared = savedInstanceState.getBoolean("saveLevelCleared");
            levelClearedDialogShown = savedInstanceState.getBoolean("saveLevelClearedDialogShown");
            scoreForCurrentLevel = savedInstanceState.getInt("saveScoreForCurrentLevel");
            levelClearedDialogShowing = savedInstanceState.getBoolean("saveLevelClearedDialogShowing");
            dialogInstructionClosed = savedInstanceState.getBoolean("saveDialogInstructionClosed");
            // sendBack and showDialogLevelCleared below read the clock.
            min = savedInstanceState.getInt("saveMin");
            sec = savedInstanceState.getInt("saveSec");
            // A session saved after a wrong pick is returned to the caller at once; sendBack
            // checks timeCounter for null because initializeTimer has not run yet at this point.
            if (gameOver) {
                toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
                totalQuestionsClicked = savedInstanceState.getInt("savetotalQuestionsClicked");
                this.sendBack("am done");
            }

            // The level was cleared but Continue not pressed before re-creation, so the dialog
            // comes back; it records the leader board time from the clock just restored.
            if (levelCleared && !this.levelClearedTickPressed) {
                this.showDialogLevelCleared();
            }
            // setLayout must run before bindWidget, whose findViewById calls need the level's
            // views inflated.
            setLayout();

        } else {
            // Analytics - Send Data to google
            this.sendToGoogleAnalytics(R.string.sequencememory);
            cmplxity = "Level 1";
            savedComplexityWhileDestroy = "Level 1";

            this.getSequenceMemoryCardSetByLevel();
            setLayout();
            // getRandom(2) returns 0 or 1, so each of the two levels is picked about half the
            // time.
            if (getRandom(2) == 0) {
                adShowComplexityLevel = "Level 1";
            } else {
                adShowComplexityLevel = "Level 2";
            }
        }

        Log.i(LOG_TAG, "adShowComplexityLevel : " + adShowComplexityLevel);
        // bindWidget must come before initialize, which writes to tvScore and the clock views and
        // creates timeCounter.
        this.bindWidget();
        this.initialize();

        // Re-reads what initialize just overwrote: clock, score, taps and progress flags. Setting
        // savedComplexityWhileDestroy to the restored level keeps initializeQuiz from wiping
        // previewDone and totalQuestionsClicked.
        if (savedInstanceState != null) {
            attemptedQuestionCards = savedInstanceState.getIntegerArrayList("saveAttemptedQuestionCards");
            min = savedInstanceState.getInt("saveMin");
            sec = savedInstanceState.getInt("saveSec");
            totalQuestionsClicked = savedInstanceState.getInt("savetotalQuestionsClicked");
            previewDone = savedInstanceState.getBoolean("savePreviewDone");
            currentAnimationDone = savedInstanceState.getBoolean("saveCurrentAnimationDone");
            savedComplexityWhileDestroy = cmplxity;
            gameOver = savedInstanceState.getBoolean("saveGameOver");
            score = savedInstanceState.getInt("saveScore");
            scoreForCurrentLevel = savedInstanceState.getInt("saveScoreForCurrentLevel");
            gameCompleted = savedInstanceState.getBoolean("saveGameCompleted");
            tvScore.setText(Integer.toString(score));
            // With no tap made yet, previewDone is dropped so initializeQuiz shows the pictures
            // again instead of resuming with every card face down.
            if (totalQuestionsClicked == 0) {
                previewDone = false;
            }
            Log.i(LOG_TAG, "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
            Log.i(LOG_TAG, "attemptedQuestionCards size   : " + attemptedQuestionCards.size());
            Log.i(LOG_TAG, "min                           : " + min);
            Log.i(LOG_TAG, "sec                           : " + sec);
            Log.i(LOG_TAG, "score                         : " + score);
            Log.i(LOG_TAG, "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
            Log.i(LOG_TAG, "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
            ImageButton bttn;
            // Turns the correctly answered cards face up again: position ptr gets picture ptr-1,
            // so a saved list [1, 2] shows the first two pictures of the sequence.
            for (int x = 0; x < attemptedQuestionCards.size(); x++) {
                int ptr = attemptedQuestionCards.get(x);
                Log.i(LOG_TAG, " ptr : " + ptr);
                bttn = this.getImageButton(ptr);

                this.checkSDKAndPublishImageButton(bttn, sequenceMemoryQuestion.get(ptr - 1).getPicture());
            }
            Log.i(LOG_TAG, "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        }

        // Runs last because it cancels timeCounter, which initialize created, and then sets up the
        // level and starts the preview or resumes the clock.
        this.initializeQuiz();
    }

    /**
     * Returns a value from 0 to numberOfCombinations - 1 using a new Random each call;
     * Random.nextInt rejects a bound of zero or below.
     */
    private int getRandom(int numberOfCombinations) {

        Random random = new Random();
        int a = random.nextInt(numberOfCombinations);
        return a;
    }

    /**
     * Loads both card lists for the current cmplxity; it must run after cmplxity changes and
     * before initializeQuiz, preview and the picture methods read the lists.
     */
    private void getSequenceMemoryCardSetByLevel() {
        sequenceMemoryQuestion = createSequenceMemoryGame.getQuestionCardsByLevel(this.cmplxity);
        sequenceMemoryAnswer = createSequenceMemoryGame.getAnswerCardsByLevel(this.cmplxity);
    }

    /**
     * Inflates the layout for the current level; an unmatched cmplxity leaves the content view as
     * it was. It must precede bindWidget.
     */
    private void setLayout() {
        if (cmplxity.equals("Level 1")) {
            setContentView(R.layout.sequencelevel1);
        } else if (cmplxity.equals("Level 2")) {
            setContentView(R.layout.sequencelevel2);
        } else if (cmplxity.equals("Level 3")) {
            setContentView(R.layout.sequencelevel3);
        } else if (cmplxity.equals("Level 4")) {
            setContentView(R.layout.sequencelevel4);
        } else if (cmplxity.equals("Level 5")) {
            setContentView(R.layout.sequencelevel5);
        } else if (cmplxity.equals("Level 6")) {
            setContentView(R.layout.sequencelevel6);
        } else if (cmplxity.equals("Level 7")) {
            setContentView(R.layout.sequencelevel7);
        } else if (cmplxity.equals("Level 8")) {
            setContentView(R.layout.sequencelevel8);
        } else if (cmplxity.equals("Level 9")) {
            setContentView(R.layout.sequencelevel9);
        } else if (cmplxity.equals("Level 10")) {
            setContentView(R.layout.sequencelevel10);
        } else if (cmplxity.equals("Level 11")) {
            setContentView(R.layout.sequencelevel11);
        } else if (cmplxity.equals("Level 12")) {
            setContentView(R.layout.sequencelevel12);
        } else if (cmplxity.equals("Level 13")) {
            setContentView(R.layout.sequencelevel13);
        } else if (cmplxity.equals("Level 14")) {
            setContentView(R.layout.sequencelevel14);
        } else if (cmplxity.equals("Level 15")) {
            setContentView(R.layout.sequencelevel15);
        }

    }

    /**
     * Steps cmplxity to the next level name; "Level 15" matches no branch and stays unchanged, and
     * DelayLastCard ends the session at Level 15 before the dialog that calls this could open.
     */
    private void getNextComplexityLevelName() {
        if (cmplxity.equals("Level 1")) {
            cmplxity = "Level 2";
        } else if (cmplxity.equals("Level 2")) {
            cmplxity = "Level 3";
        } else if (cmplxity.equals("Level 3")) {
            cmplxity = "Level 4";
        } else if (cmplxity.equals("Level 4")) {
            cmplxity = "Level 5";
        } else if (cmplxity.equals("Level 5")) {
            cmplxity = "Level 6";
        } else if (cmplxity.equals("Level 6")) {
            cmplxity = "Level 7";
        } else if (cmplxity.equals("Level 7")) {
            cmplxity = "Level 8";
        } else if (cmplxity.equals("Level 8")) {
            cmplxity = "Level 9";
        } else if (cmplxity.equals("Level 9")) {
            cmplxity = "Level 10";
        } else if (cmplxity.equals("Level 10")) {
            cmplxity = "Level 11";
        } else if (cmplxity.equals("Level 11")) {
            cmplxity = "Level 12";
        } else if (cmplxity.equals("Level 12")) {
            cmplxity = "Level 13";
        } else if (cmplxity.equals("Level 13")) {
            cmplxity = "Level 14";
        } else if (cmplxity.equals("Level 14")) {
            cmplxity = "Level 15";
        }


    }

    /**
     * Caches the launching Intent's extras in gotBasket.
     */
    private void catchBasket() {
        gotBasket = getIntent().getExtras();
    }

    /**
     * One-time setup per Activity creation: clock to 5:00, score to 0, gameCompleted true,
     * animations, sound players and the ticker. It needs bindWidget to have run and must run
     * before initializeQuiz; with 5 and 0 the clock shows "5:" and "00".
     */
    private void initialize() {
        min = 5;
        sec = 0;
        this.catchBasket();
        score = 0;
        scoreForCurrentLevel = 0;
        gameCompleted = true;
        tvScore.setText(Integer.toString(score));
        defaultBoxImage = R.drawable.sequencelcard;
        animation1 = AnimationUtils.loadAnimation(this, R.anim.to_middle);
        // Every flip and blink animation gets this Activity as listener so its start locks input
        // and its end can be routed by onAnimationEnd.
        animation1.setAnimationListener(this);
        animation2 = AnimationUtils.loadAnimation(this, R.anim.to_middle);
        animation2.setAnimationListener(this);
        blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);
        blinkAnimation.setAnimationListener(this);
        blinkAnimationCrossMark = AnimationUtils.loadAnimation(this, R.anim.blink);
        blinkAnimationCrossMark.setAnimationListener(this);
        sequencememorygamefadeinanimation = AnimationUtils.loadAnimation(this, R.anim.sequencememorygamefadeinanimation);
        sequencememorygamefadeoutanimation = AnimationUtils.loadAnimation(this, R.anim.sequencememorygamefadeoutanimation);
        previewCloseAnimation1 = AnimationUtils.loadAnimation(this, R.anim.to_middle);
        previewCloseAnimation1.setAnimationListener(this);
        previewCloseAnimation2 = AnimationUtils.loadAnimation(this, R.anim.to_middle);
        previewCloseAnimation2.setAnimationListener(this);
        previewCloseAnimation4 = AnimationUtils.loadAnimation(this, R.anim.to_middle);
        previewCloseAnimation4.setAnimationListener(this);
        previewCloseAnimation6 = AnimationUtils.loadAnimation(this, R.anim.to_middle);
        previewCloseAnimation6.setAnimationListener(this);
        previewCloseAnimation8 = AnimationUtils.loadAnimation(this, R.anim.to_middle);
        previewCloseAnimation8.setAnimationListener(this);
        previewCloseAnimation9 = AnimationUtils.loadAnimation(this, R.anim.to_middle);
        previewCloseAnimation9.setAnimationListener(this);
        previewCloseAnimation11 = AnimationUtils.loadAnimation(this, R.anim.to_middle);
        previewCloseAnimation11.setAnimationListener(this);
        previewCloseAnimation12 = AnimationUtils.loadAnimation(this, R.anim.to_middle);
        previewCloseAnimation12.setAnimationListener(this);
        previewCloseAnimation13 = AnimationUtils.loadAnimation(this, R.anim.to_middle);
        previewCloseAnimation13.setAnimationListener(this);
        previewCloseAnimation14 = AnimationUtils.loadAnimation(this, R.anim.to_middle);
        previewCloseAnimation14.setAnimationListener(this);
        previewCloseAnimation15 = AnimationUtils.loadAnimation(this, R.anim.to_middle);
        previewCloseAnimation15.setAnimationListener(this);

        // The three players are created from the application context; whether they sound depends
        // on "soundstatus" in the launch extras.
        flipSound = MediaPlayer.create(this.getApplicationContext(), R.raw.cardflip);
        mediaCorrect = MediaPlayer.create(this.getApplicationContext(), R.raw.correct);
        optionSelected = MediaPlayer.create(this.getApplicationContext(), R.raw.clicksound);

        // Shows 5:00 before the ticker exists; the ticker itself is only started later, when the
        // preview ends.
        this.displayTime();
        this.initializeTimer();

    }

    /**
     * Per-level setup, run at creation and after each Continue: resets level flags, rebinds
     * widgets for the layout just set, picks backgrounds by screen class, sets totalQuestions and
     * answer pictures, then starts the preview or instructions, or on restore resumes the clock.
     */
    private void initializeQuiz() {
        levelClearedDialogShown = false;
        // Continue starts the clock before calling this; cancelling here keeps a new level's clock
        // stopped until its preview closes, where onAnimationEnd starts it again.
        timeCounter.cancel();
        gameOver = false;
        imQuestion12Done = false;
        imQuestion11Done = false;
        imQuestion10Done = false;
        imQuestion9Done = false;
        imQuestion8Done = false;
        imQuestion7Done = false;
        imQuestion6Done = false;
        imQuestion5Done = false;
        imQuestion4Done = false;
        imQuestion3Done = false;
        imQuestion2Done = false;
        imQuestion1Done = false;

        // On a fresh start both hold "Level 1" and progress is already zero; after Continue to
        // Level 2 the names differ, so the preview runs again and the tap count starts from 0.
        if (!savedComplexityWhileDestroy.equals(cmplxity)) {
            previewDone = false;
            totalQuestionsClicked = 0;
        }

        // setLayout may have inflated a new layout, so the view fields are looked up again from
        // it.
        this.bindWidget();
        tvScore.setText(Integer.toString(score));

        // The isTablet resource boolean chooses the large back button and background drawables.
        tabletSize = getResources().getBoolean(R.bool.isTablet);
        this.checkSDKAndPublishLinearLayout(llBackgroundAlpha, R.drawable.backgroundalpha);

        if (tabletSize) {
            this.checkSDKAndPublishImageButton(back, R.drawable.backbig);
            this.checkSDKAndPublishLinearLayout(llBackgroundBase, R.drawable.backgroundsequencebig);
        } else {
            this.checkSDKAndPublishImageButton(back, R.drawable.back);
            this.checkSDKAndPublishLinearLayout(llBackgroundBase, R.drawable.backgroundsequence);
        }
        Log.i(LOG_TAG, "cmplxity       : " + cmplxity);
        // totalQuestions equals the number of question cards bindWidget binds for the level; for
        // example Level 8 binds question1 to question6 and needs 6 correct taps.
        if (cmplxity.equals("Level 1")) {
            totalQuestions = 2;
        } else if (cmplxity.equals("Level 2")) {
            totalQuestions = 3;
        } else if (cmplxity.equals("Level 3")) {
            totalQuestions = 3;
        } else if (cmplxity.equals("Level 4")) {
            totalQuestions = 4;
        } else if (cmplxity.equals("Level 5")) {
            totalQuestions = 4;
        } else if (cmplxity.equals("Level 6")) {
            totalQuestions = 5;
        } else if (cmplxity.equals("Level 7")) {
            totalQuestions = 5;
        } else if (cmplxity.equals("Level 8")) {
            totalQuestions = 6;
        } else if (cmplxity.equals("Level 9")) {
            totalQuestions = 7;
        } else if (cmplxity.equals("Level 10")) {
            totalQuestions = 7;
        } else if (cmplxity.equals("Level 11")) {
            totalQuestions = 8;
        } else if (cmplxity.equals("Level 12")) {
            totalQuestions = 9;
        } else if (cmplxity.equals("Level 13")) {
            totalQuestions = 10;
        } else if (cmplxity.equals("Level 14")) {
            totalQuestions = 11;
        } else if (cmplxity.equals("Level 15")) {
            totalQuestions = 12;
        }

        this.displayTime();
        // Answer pictures go up before the preview so the player sees both rows from the start.
        this.showPictureOnAnswerCards();

        // Preview not yet shown: at Level 1 with the preference "YES" the instructions dialog
        // appears first and its Continue starts the preview; every other case goes straight to
        // preview.
        if (!previewDone) {
            if (!(cmplxity.equals("Level 1") && this.getUserPreference("sequenceinstrShow").equals("YES"))) {
                this.preview();
            } else {
                this.showDialogInstructions();
            }
        } else {
            // previewDone can only still be true here after a restore, since any level change
            // resets it above; the clock restarts unless the level-cleared dialog is pending, and
            // at Level 1 the instructions preference must also allow it.
            if (appRestarted) {
                Log.i(LOG_TAG, "```````````appRestarted :" + appRestarted);
                Log.i(LOG_TAG, "```````````appRestarted  -  levelClearedDialogShowing : " + levelClearedDialogShowing);
                if (cmplxity.equals("Level 1") && !levelClearedDialogShowing) {
                    if (dialogInstructionClosed && getUserPreference("sequenceinstrShow").equals("YES")) {
                        Log.i(LOG_TAG, "````````````dialogInstructionClosed    && getUserPreference(sequenceinstrShow).equals(YES)");
                        timeCounter.start();
                    }
                    if (getUserPreference("sequenceinstrShow").equals("NO")) {
                        Log.i(LOG_TAG, "````````````getUserPreference(sequenceinstrShow).equals(NO) ");
                        timeCounter.start();
                    }
                } else if (cmplxity != "Level 1" && !levelClearedDialogShowing) {
                    Log.i(LOG_TAG, "````````````if(levelClearedDialogShown){  :  ");
                    timeCounter.start();
                }
            }
        }
        Log.i(LOG_TAG, "-----------------------------------------------------------");
        // Logs the whole sequence with 1-based positions.
        int e = 1;
        for (SequenceMemory sm : sequenceMemoryQuestion) {
            Log.i(LOG_TAG, String.valueOf(e) + " : " + sm.getPictureName());
            e++;
        }
    }

    /**
     * Every click, the back button included, is ignored while an animation holds the input lock or
     * the preview is not done; after a wrong pick answer taps are ignored but the back button
     * still works.
     */
    @Override
    public void onClick(View v) {
        Log.i(LOG_TAG, "currentAnimationDone : " + currentAnimationDone);
        Log.i(LOG_TAG, "v.getId()            : " + v.getId());
        Log.i(LOG_TAG, "v.toString()         : " + v.toString());
        if (currentAnimationDone && previewDone) {
            boolean flag = false;
            switch (v.getId()) {
                case R.id.imAnswer1:
                    if (!gameOver) {
                        playFlip();
                        answerOptionSelectedPointer = 1;
                        currentImageButton = answer1;
                        flag = true;
                    }
                    break;
                case R.id.imAnswer2:
                    if (!gameOver) {
                        playFlip();
                        answerOptionSelectedPointer = 2;
                        currentImageButton = answer2;
                        flag = true;
                    }
                    break;
                case R.id.imAnswer3:
                    if (!gameOver) {
                        playFlip();
                        answerOptionSelectedPointer = 3;
                        currentImageButton = answer3;
                        flag = true;
                    }
                    break;
                case R.id.imAnswer4:
                    if (!gameOver) {
                        playFlip();
                        answerOptionSelectedPointer = 4;
                        currentImageButton = answer4;
                        flag = true;
                    }
                    break;
                case R.id.imAnswer5:
                    if (!gameOver) {
                        playFlip();
                        answerOptionSelectedPointer = 5;
                        currentImageButton = answer5;
                        flag = true;
                    }
                    break;
                case R.id.imAnswer6:
                    if (!gameOver) {
                        playFlip();
                        answerOptionSelectedPointer = 6;
                        currentImageButton = answer6;
                        flag = true;
                    }
                    break;
                case R.id.imAnswer7:
                    if (!gameOver) {
                        playFlip();
                        answerOptionSelectedPointer = 7;
                        currentImageButton = answer7;
                        flag = true;
                    }
                    break;
                case R.id.imAnswer8:
                    if (!gameOver) {
                        playFlip();
                        answerOptionSelectedPointer = 8;
                        currentImageButton = answer8;
                        flag = true;
                    }
                    break;
                case R.id.imAnswer9:
                    if (!gameOver) {
                        playFlip();
                        answerOptionSelectedPointer = 9;
                        currentImageButton = answer9;
                        flag = true;
                    }
                    break;
                case R.id.imAnswer10:
                    if (!gameOver) {
                        playFlip();
                        answerOptionSelectedPointer = 10;
                        currentImageButton = answer10;
                        flag = true;
                    }
                    break;
                case R.id.imAnswer11:
                    if (!gameOver) {
                        playFlip();
                        answerOptionSelectedPointer = 11;
                        currentImageButton = answer11;
                        flag = true;
                    }
                    break;
                case R.id.imAnswer12:
                    if (!gameOver) {
                        playFlip();
                        answerOptionSelectedPointer = 12;
                        currentImageButton = answer12;
                        flag = true;
                    }
                    break;
                case R.id.imAnswer13:
                    if (!gameOver) {
                        playFlip();
                        answerOptionSelectedPointer = 13;
                        currentImageButton = answer13;
                        flag = true;
                    }
                    break;
                case R.id.ibBack:
                    playClick();
                    this.flashInterestial();
                    this.sendBack("home");
                    break;
            }
            // The tap counter is incremented before validation, so validation sees the 1-based
            // position: the first tap makes it 1 and is compared with question entry 0.
            if (flag) {
                totalQuestionsClicked++;
                validateTheSelction();
            }
        }
    }

    /**
     * Compares the tapped answer's picture name with the question card at the current tap
     * position. With a sequence A, B at Level 1, tapping A then B clears the level; tapping B
     * first fails at position 1. It returns true in every case.
     */
    public boolean validateTheSelction() {
        validationDone = false;
        if (sequenceMemoryAnswer.get(answerOptionSelectedPointer - 1).getPictureName().equals(sequenceMemoryQuestion.get(totalQuestionsClicked - 1).getPictureName())) {
            this.showPictureOnQuestionCards(totalQuestionsClicked);
            attemptedQuestionCards.add(totalQuestionsClicked);
            // The final card of the level: score it, mark the level cleared, blink every question
            // card, and let DelayLastCard decide after 500 ms between the level-cleared dialog and
            // the end of the session.
            if (totalQuestionsClicked == totalQuestions) {
                this.updateScore();
                levelCleared = true;
                for (int questionCount = 1; questionCount <= totalQuestions; questionCount++) {
                    this.getImageButton(questionCount).startAnimation(blinkAnimation);
                }
                delayLastCard = new DelayLastCard().execute("ContinueToNextLevel", null, null);
            } else {
                // A correct card that is not the last scores only while time remains.
                if (!timeOver) this.updateScore();
            }
            validationDone = true;
            currentAnimationDone = true;
            Log.i(LOG_TAG, "currentAnimationDone     set to true in validateTheSelction() ");
        } else {
            this.showPictureOnLinearLayoutQuestionCards(totalQuestionsClicked);
            this.showCrossMarkPictureOnQuestionCards(totalQuestionsClicked);
            this.getImageButton(totalQuestionsClicked).startAnimation(blinkAnimationCrossMark);
            timeCounter.cancel();
            this.gameOver = true;
            gameCompleted = false;
        }

        return true;
    }

    /**
     * Adds 100 to both the level score and the running total; clearing Level 3 with all three
     * cards right gives 300 for the level.
     */
    private void updateScore() {
        scoreForCurrentLevel = scoreForCurrentLevel + 100;
        score = score + 100;
        tvScore.setText(Integer.toString(score));
    }

    /**
     * Minutes are shown with at least one digit and seconds padded to two, so 4 min 5 s shows as
     * "4:" and "05".
     */
    private void displayTime() {
        minutesText = String.format("%01d", min);
        secondsText = String.format("%02d", sec);
        timeMin.setText(minutesText + ":");
        timeSec.setText(secondsText);
    }

    /**
     * 999999999 ms is about eleven and a half days, so the ticker keeps calling onTick every
     * second for any real session; the game ends through its own min and sec checks, not through
     * onFinish.
     */
    private void initializeTimer() {
        timeCounter = new CountDownTimer(999999999, 1000) {
            public void onTick(long millisUntilFinished) {
                // Seconds at zero borrow a minute: 3:00 becomes 2:59. At 0:00 the clock stays at
                // 0:00.
                if (sec == 0) {
                    if (min >= 1) {
                        sec = 59;
                    }
                    if (min != 0) {
                        min = min - 1;
                    }
                } else {
                    sec = sec - 1;
                }
                displayTime();
                // On reaching 0:00 the ticker stops, timeOver is set, and the toast and time-up
                // dialog appear at most once each.
                if ((min == 0) && (sec == 0)) {
                    timeCounter.cancel();
                    timeOver = true;
                    if (!timeupShowing) {
                        showToast("Time Up");
                        timeupShowing = true;
                    }

                    if (!showingDialog) {
                        showDialog();
                    }
                }
            }

            public void onFinish() {

            }
        };
    }

    /**
     * View.setBackground exists from API 16; older systems use setBackgroundDrawable with the same
     * drawable.
     */
    private void checkSDKAndPublishImageButton(ImageButton imageButton, int image) {
        if (Build.VERSION.SDK_INT < 16) {
            imageButton.setBackgroundDrawable(this.getResources().getDrawable(image));
        } else {
            imageButton.setBackground(this.getResources().getDrawable(image));
        }
    }

    /**
     * Same as checkSDKAndPublishImageButton, applied to a layout's background.
     */
    private void checkSDKAndPublishLinearLayout(LinearLayout ll, int image) {
        if (Build.VERSION.SDK_INT < 16) {
            ll.setBackgroundDrawable(this.getResources().getDrawable(image));
        } else {
            ll.setBackground(this.getResources().getDrawable(image));
        }
    }

    /**
     * Records the cleared level's leader board time from the current clock, then shows a modal
     * dialog that neither the back key nor an outside touch can dismiss, so Continue is the only
     * way on.
     */
    public void showDialogLevelCleared() {
        saveScoreAndTimeForLeaderBoard();
        levelClearedDialogShowing = true;
        levelClearedTickPressed = false;

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        View mView = layoutInflaterAndroid.inflate(R.layout.dialoglevelcleared, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(mView);
        TextView tvLevelClearedDesc = (TextView) mView.findViewById(R.id.tvLevelClearedDesc);
        TextView tvgainedPoints = (TextView) mView.findViewById(R.id.tvPointsInThisLevel);
        tvLevelClearedDesc.setTypeface(font);
        tvgainedPoints.setTypeface(font);
        tvLevelClearedDesc.setText(this.setLevelClearedDesc());
        tvgainedPoints.setText("Points Gained +" + Integer.toString(scoreForCurrentLevel));

        ImageButton ibmContinue = (ImageButton) mView.findViewById(R.id.ibContinue);
        // Order matters: cmplxity must advance before the next card set is loaded, and setLayout
        // must run before initializeQuiz rebinds the views. initializeQuiz cancels the clock
        // again, so time resumes when the new level's preview closes.
        ibmContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClick();
                levelCleared = false;
                levelClearedDialogShowing = false;
                scoreForCurrentLevel = 0;
                levelClearedTickPressed = false;
                levelClearedDialogShown = true;
                timeCounter.start();
                alertDialog.dismiss();
                getNextComplexityLevelName();
                getSequenceMemoryCardSetByLevel();
                setLayout();
                initializeQuiz();
            }

        });
        // The alertDialog field is shared with the instructions dialog and both Continue handlers
        // dismiss through it, so only one of these dialogs can be open at a time.
        alertDialog = alertDialogBuilder.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationSlide;
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Stores the elapsed time in the slot for the current level; clearing Level 2 with 4:10 left
     * stores 50000.
     */
    private void saveScoreAndTimeForLeaderBoard() {

        if (cmplxity.equals("Level 1")) {
            leaderBoardLevel1Time = findTotalTimeTaken();
        } else if (cmplxity.equals("Level 2")) {
            leaderBoardLevel2Time = findTotalTimeTaken();
        } else if (cmplxity.equals("Level 3")) {
            leaderBoardLevel3Time = findTotalTimeTaken();
        } else if (cmplxity.equals("Level 4")) {
            leaderBoardLevel4Time = findTotalTimeTaken();
        } else if (cmplxity.equals("Level 5")) {
            leaderBoardLevel5Time = findTotalTimeTaken();
        } else if (cmplxity.equals("Level 6")) {
            leaderBoardLevel6Time = findTotalTimeTaken();
        } else if (cmplxity.equals("Level 7")) {
            leaderBoardLevel7Time = findTotalTimeTaken();
        } else if (cmplxity.equals("Level 8")) {
            leaderBoardLevel8Time = findTotalTimeTaken();
        } else if (cmplxity.equals("Level 9")) {
            leaderBoardLevel9Time = findTotalTimeTaken();
        } else if (cmplxity.equals("Level 10")) {
            leaderBoardLevel10Time = findTotalTimeTaken();
        } else if (cmplxity.equals("Level 11")) {
            leaderBoardLevel11Time = findTotalTimeTaken();
        } else if (cmplxity.equals("Level 12")) {
            leaderBoardLevel12Time = findTotalTimeTaken();
        } else if (cmplxity.equals("Level 13")) {
            leaderBoardLevel13Time = findTotalTimeTaken();
        } else if (cmplxity.equals("Level 14")) {
            leaderBoardLevel14Time = findTotalTimeTaken();
        } else if (cmplxity.equals("Level 15")) {
            leaderBoardLevel15Time = findTotalTimeTaken();
        }
    }


    /**
     * Shown only at Level 1 while the preference is "YES"; its Continue saves the preference from
     * the checkbox and starts the preview.
     */
    public void showDialogInstructions() {

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        View mView = layoutInflaterAndroid.inflate(R.layout.dialoginstructionsequence, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(mView);
        TextView tvLine1 = (TextView) mView.findViewById(R.id.tvLine1);
        TextView tvLine2 = (TextView) mView.findViewById(R.id.tvLine2);
        TextView tvLine3 = (TextView) mView.findViewById(R.id.tvLine3);
        TextView tvDoNotShow = (TextView) mView.findViewById(R.id.tvDoNotShow);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font.ttf");
        tvLine1.setTypeface(typeface);
        tvLine2.setTypeface(typeface);
        tvLine3.setTypeface(typeface);
        tvDoNotShow.setTypeface(typeface);
        ImageButton ibmContinue = (ImageButton) mView.findViewById(R.id.ibContinue);
        ibmContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClick();
                dialogInstructionClosed = true;
                // A ticked box saves "NO", so later Level 1 starts go straight to the preview.
                if (doNotShow) {
                    saveUserPreference("sequenceinstrShow", "NO");
                } else {
                    saveUserPreference("sequenceinstrShow", "YES");
                }
                alertDialog.dismiss();
                preview();
            }

        });

        // The box starts empty; each tap flips doNotShow and swaps between the empty and ticked
        // image for the screen class.
        final ImageButton ibDoNotShow = (ImageButton) mView.findViewById(R.id.ibDoNotShow);
        if (tabletSize) {
            this.checkSDKAndPublishImageButton(ibDoNotShow, R.drawable.checkboxemptybig);
        } else {
            this.checkSDKAndPublishImageButton(ibDoNotShow, R.drawable.checkboxempty);
        }
        ibDoNotShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClick();
                if (doNotShow) {
                    if (tabletSize) {
                        checkSDKAndPublishImageButton(ibDoNotShow, R.drawable.checkboxemptybig);
                    } else {
                        checkSDKAndPublishImageButton(ibDoNotShow, R.drawable.checkboxempty);
                    }
                    doNotShow = false;
                } else {
                    if (tabletSize) {
                        checkSDKAndPublishImageButton(ibDoNotShow, R.drawable.checkboxtickbig);
                    } else {
                        checkSDKAndPublishImageButton(ibDoNotShow, R.drawable.checkboxtick);
                    }
                    doNotShow = true;
                }

            }

        });


        alertDialog = alertDialogBuilder.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationSlide;
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Looks up the views of the current layout and registers this Activity for clicks and touches
     * on each answer button. Question and answer buttons are bound only from the level whose
     * layout has them; Level 5, for example, binds question1 to question4 and answer1 to answer9.
     */
    private void bindWidget() {
        // A fresh Toast is made on every bind and reused by showToast.
        toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
        llBackgroundBase = (LinearLayout) findViewById(R.id.llBackgroundBase);
        llBackgroundAlpha = (LinearLayout) findViewById(R.id.llBackgroundAlpha);
        tvLevel = (TextView) findViewById(R.id.tvLevel);
        tvScoreHeading = (TextView) findViewById(R.id.tvScoreHeading);
        tvScore = (TextView) findViewById(R.id.tvScore);
        timeMin = (TextView) findViewById(R.id.tvTimeMin);
        timeSec = (TextView) findViewById(R.id.tvTimeSec);
        font = Typeface.createFromAsset(getAssets(), "font.ttf");
        timeMin.setTypeface(font);
        timeSec.setTypeface(font);
        tvScore.setTypeface(font);
        tvLevel.setTypeface(font);
        tvScoreHeading.setTypeface(font);


        back = (ImageButton) findViewById(R.id.ibBack);
        back.setOnClickListener(this);

        ll1 = (LinearLayout) findViewById(R.id.ll1);

        ll2 = (LinearLayout) findViewById(R.id.ll2);

        question1 = (ImageButton) findViewById(R.id.imQuestion1);

        question2 = (ImageButton) findViewById(R.id.imQuestion2);

        answer1 = (ImageButton) findViewById(R.id.imAnswer1);
        answer2 = (ImageButton) findViewById(R.id.imAnswer2);
        answer3 = (ImageButton) findViewById(R.id.imAnswer3);
        answer4 = (ImageButton) findViewById(R.id.imAnswer4);
        answer5 = (ImageButton) findViewById(R.id.imAnswer5);
        answer1.setOnClickListener(this);
        answer2.setOnClickListener(this);
        answer3.setOnClickListener(this);
        answer4.setOnClickListener(this);
        answer5.setOnClickListener(this);
        answer1.setOnTouchListener(this);
        answer2.setOnTouchListener(this);
        answer3.setOnTouchListener(this);
        answer4.setOnTouchListener(this);
        answer5.setOnTouchListener(this);
        // The thresholds here (question3 from Level 2, question4 from 4, question5 from 6,
        // question6 from 8, question7 from 9 and so on; answer6 from 2 up to answer12 and answer13
        // from 10) must match the layouts and the picture, preview and previewClose methods.
        if (cmplxity.equals("Level 2") || cmplxity.equals("Level 3")
                || cmplxity.equals("Level 4") || cmplxity.equals("Level 5")
                || cmplxity.equals("Level 6") || cmplxity.equals("Level 7")
                || cmplxity.equals("Level 8") || cmplxity.equals("Level 9")
                || cmplxity.equals("Level 10") || cmplxity.equals("Level 11")
                || cmplxity.equals("Level 12") || cmplxity.equals("Level 13")
                || cmplxity.equals("Level 14") || cmplxity.equals("Level 15")) {
            question3 = (ImageButton) findViewById(R.id.imQuestion3);
            ll3 = (LinearLayout) findViewById(R.id.ll3);
            answer6 = (ImageButton) findViewById(R.id.imAnswer6);
            answer6.setOnClickListener(this);
            answer6.setOnTouchListener(this);
        }

        if (cmplxity.equals("Level 3") || cmplxity.equals("Level 4")
                || cmplxity.equals("Level 5") || cmplxity.equals("Level 6")
                || cmplxity.equals("Level 7") || cmplxity.equals("Level 8")
                || cmplxity.equals("Level 9") || cmplxity.equals("Level 10")
                || cmplxity.equals("Level 11") || cmplxity.equals("Level 12")
                || cmplxity.equals("Level 13") || cmplxity.equals("Level 14")
                || cmplxity.equals("Level 15")) {
            answer7 = (ImageButton) findViewById(R.id.imAnswer7);
            answer7.setOnClickListener(this);
            answer7.setOnTouchListener(this);
        }

        if (cmplxity.equals("Level 4") || cmplxity.equals("Level 5")
                || cmplxity.equals("Level 6") || cmplxity.equals("Level 7")
                || cmplxity.equals("Level 8") || cmplxity.equals("Level 9")
                || cmplxity.equals("Level 10") || cmplxity.equals("Level 11")
                || cmplxity.equals("Level 12") || cmplxity.equals("Level 13")
                || cmplxity.equals("Level 14") || cmplxity.equals("Level 15")) {
            question4 = (ImageButton) findViewById(R.id.imQuestion4);
            ll4 = (LinearLayout) findViewById(R.id.ll4);
            answer8 = (ImageButton) findViewById(R.id.imAnswer8);
            answer8.setOnClickListener(this);
            answer8.setOnTouchListener(this);
        }

        if (cmplxity.equals("Level 5") || cmplxity.equals("Level 6")
                || cmplxity.equals("Level 7") || cmplxity.equals("Level 8")
                || cmplxity.equals("Level 9") || cmplxity.equals("Level 10")
                || cmplxity.equals("Level 11") || cmplxity.equals("Level 12")
                || cmplxity.equals("Level 13") || cmplxity.equals("Level 14")
                || cmplxity.equals("Level 15")) {
            answer9 = (ImageButton) findViewById(R.id.imAnswer9);
            answer9.setOnClickListener(this);
            answer9.setOnTouchListener(this);
        }

        if (cmplxity.equals("Level 6") || cmplxity.equals("Level 7")
                || cmplxity.equals("Level 8") || cmplxity.equals("Level 9")
                || cmplxity.equals("Level 10") || cmplxity.equals("Level 11")
                || cmplxity.equals("Level 12") || cmplxity.equals("Level 13")
                || cmplxity.equals("Level 14") || cmplxity.equals("Level 15")) {
            question5 = (ImageButton) findViewById(R.id.imQuestion5);
            ll5 = (LinearLayout) findViewById(R.id.ll5);
        }

        if (cmplxity.equals("Level 7") || cmplxity.equals("Level 8")
                || cmplxity.equals("Level 9") || cmplxity.equals("Level 10")
                || cmplxity.equals("Level 11") || cmplxity.equals("Level 12")
                || cmplxity.equals("Level 13") || cmplxity.equals("Level 14")
                || cmplxity.equals("Level 15")) {
            answer10 = (ImageButton) findViewById(R.id.imAnswer10);
            answer10.setOnClickListener(this);
            answer10.setOnTouchListener(this);
        }

        if (cmplxity.equals("Level 8") || cmplxity.equals("Level 9")
                || cmplxity.equals("Level 10") || cmplxity.equals("Level 11")
                || cmplxity.equals("Level 12") || cmplxity.equals("Level 13")
                || cmplxity.equals("Level 14") || cmplxity.equals("Level 15")) {
            question6 = (ImageButton) findViewById(R.id.imQuestion6);
            ll6 = (LinearLayout) findViewById(R.id.ll6);
            answer11 = (ImageButton) findViewById(R.id.imAnswer11);
            answer11.setOnClickListener(this);
            answer11.setOnTouchListener(this);
        }

        if (cmplxity.equals("Level 9") || cmplxity.equals("Level 10")
                || cmplxity.equals("Level 11") || cmplxity.equals("Level 12")
                || cmplxity.equals("Level 13") || cmplxity.equals("Level 14")
                || cmplxity.equals("Level 15")) {
            question7 = (ImageButton) findViewById(R.id.imQuestion7);
            ll7 = (LinearLayout) findViewById(R.id.ll7);
        }

        if (cmplxity.equals("Level 10") || cmplxity.equals("Level 11")
                || cmplxity.equals("Level 12") || cmplxity.equals("Level 13")
                || cmplxity.equals("Level 14") || cmplxity.equals("Level 15")) {
            answer12 = (ImageButton) findViewById(R.id.imAnswer12);
            answer12.setOnClickListener(this);
            answer12.setOnTouchListener(this);
            answer13 = (ImageButton) findViewById(R.id.imAnswer13);
            answer13.setOnClickListener(this);
            answer13.setOnTouchListener(this);
        }

        if (cmplxity.equals("Level 11") || cmplxity.equals("Level 12")
                || cmplxity.equals("Level 13") || cmplxity.equals("Level 14")
                || cmplxity.equals("Level 15")) {
            question8 = (ImageButton) findViewById(R.id.imQuestion8);
            ll8 = (LinearLayout) findViewById(R.id.ll8);
        }

        if (cmplxity.equals("Level 12") || cmplxity.equals("Level 13")
                || cmplxity.equals("Level 14") || cmplxity.equals("Level 15")) {
            question9 = (ImageButton) findViewById(R.id.imQuestion9);
            ll9 = (LinearLayout) findViewById(R.id.ll9);
        }

        if (cmplxity.equals("Level 13") || cmplxity.equals("Level 14")
                || cmplxity.equals("Level 15")) {
            question10 = (ImageButton) findViewById(R.id.imQuestion10);
            ll10 = (LinearLayout) findViewById(R.id.ll10);
        }

        if (cmplxity.equals("Level 14") || cmplxity.equals("Level 15")) {
            question11 = (ImageButton) findViewById(R.id.imQuestion11);
            ll11 = (LinearLayout) findViewById(R.id.ll11);
        }

        if (cmplxity.equals("Level 15")) {
            question12 = (ImageButton) findViewById(R.id.imQuestion12);
            ll12 = (LinearLayout) findViewById(R.id.ll12);
        }
    }

    /**
     * Maps positions 1 to 12 to the question card fields; any other number gives null, as does a
     * card the current level has not bound.
     */
    private ImageButton getImageButton(int ptr) {
        ImageButton tempImage = null;
        tempImage = (ptr == 1) ? question1 : tempImage;
        tempImage = (ptr == 2) ? question2 : tempImage;
        tempImage = (ptr == 3) ? question3 : tempImage;
        tempImage = (ptr == 4) ? question4 : tempImage;
        tempImage = (ptr == 5) ? question5 : tempImage;
        tempImage = (ptr == 6) ? question6 : tempImage;
        tempImage = (ptr == 7) ? question7 : tempImage;
        tempImage = (ptr == 8) ? question8 : tempImage;
        tempImage = (ptr == 9) ? question9 : tempImage;
        tempImage = (ptr == 10) ? question10 : tempImage;
        tempImage = (ptr == 11) ? question11 : tempImage;
        tempImage = (ptr == 12) ? question12 : tempImage;
        return tempImage;
    }

    /**
     * Maps positions 1 to 12 to the card container fields; other numbers give null.
     */
    private LinearLayout getLinearLayout(int n) {
        LinearLayout templl = null;
        templl = (n == 1) ? ll1 : templl;
        templl = (n == 2) ? ll2 : templl;
        templl = (n == 3) ? ll3 : templl;
        templl = (n == 4) ? ll4 : templl;
        templl = (n == 5) ? ll5 : templl;
        templl = (n == 6) ? ll6 : templl;
        templl = (n == 7) ? ll7 : templl;
        templl = (n == 8) ? ll8 : templl;
        templl = (n == 9) ? ll9 : templl;
        templl = (n == 10) ? ll10 : templl;
        templl = (n == 11) ? ll11 : templl;
        templl = (n == 12) ? ll12 : templl;
        return templl;
    }

    /**
     * Puts the card back on every question card of the level, with the same thresholds as
     * bindWidget; each nested check reduces to its inner condition, so question4 from Level 4 and
     * question5 from Level 6.
     */
    private void showDefaultPictureOnQuestionCards() {
        this.checkSDKAndPublishImageButton(question1, defaultBoxImage);
        this.checkSDKAndPublishImageButton(question2, defaultBoxImage);
        if (cmplxity.equals("Level 2") || cmplxity.equals("Level 3")
                || cmplxity.equals("Level 4") || cmplxity.equals("Level 5")
                || cmplxity.equals("Level 6") || cmplxity.equals("Level 7")
                || cmplxity.equals("Level 8") || cmplxity.equals("Level 9")
                || cmplxity.equals("Level 10") || cmplxity.equals("Level 11")
                || cmplxity.equals("Level 12") || cmplxity.equals("Level 13")
                || cmplxity.equals("Level 14") || cmplxity.equals("Level 15")) {
            this.checkSDKAndPublishImageButton(question3, defaultBoxImage);
        }

        if (cmplxity.equals("Level 3") || cmplxity.equals("Level 4")
                || cmplxity.equals("Level 5") || cmplxity.equals("Level 6")
                || cmplxity.equals("Level 7") || cmplxity.equals("Level 8")
                || cmplxity.equals("Level 9") || cmplxity.equals("Level 10")
                || cmplxity.equals("Level 11") || cmplxity.equals("Level 12")
                || cmplxity.equals("Level 13") || cmplxity.equals("Level 14")
                || cmplxity.equals("Level 15")) {
            if (cmplxity.equals("Level 4") || cmplxity.equals("Level 5")
                    || cmplxity.equals("Level 6") || cmplxity.equals("Level 7")
                    || cmplxity.equals("Level 8") || cmplxity.equals("Level 9")
                    || cmplxity.equals("Level 10") || cmplxity.equals("Level 11")
                    || cmplxity.equals("Level 12") || cmplxity.equals("Level 13")
                    || cmplxity.equals("Level 14") || cmplxity.equals("Level 15")) {
                this.checkSDKAndPublishImageButton(question4, defaultBoxImage);
            }
        }


        if (cmplxity.equals("Level 5") || cmplxity.equals("Level 6")
                || cmplxity.equals("Level 7") || cmplxity.equals("Level 8")
                || cmplxity.equals("Level 9") || cmplxity.equals("Level 10")
                || cmplxity.equals("Level 11") || cmplxity.equals("Level 12")
                || cmplxity.equals("Level 13") || cmplxity.equals("Level 14")
                || cmplxity.equals("Level 15")) {
            if (cmplxity.equals("Level 6") || cmplxity.equals("Level 7")
                    || cmplxity.equals("Level 8") || cmplxity.equals("Level 9")
                    || cmplxity.equals("Level 10") || cmplxity.equals("Level 11")
                    || cmplxity.equals("Level 12") || cmplxity.equals("Level 13")
                    || cmplxity.equals("Level 14") || cmplxity.equals("Level 15")) {
                this.checkSDKAndPublishImageButton(question5, defaultBoxImage);
            }
        }


        if (cmplxity.equals("Level 7") || cmplxity.equals("Level 8")
                || cmplxity.equals("Level 9") || cmplxity.equals("Level 10")
                || cmplxity.equals("Level 11") || cmplxity.equals("Level 12")
                || cmplxity.equals("Level 13") || cmplxity.equals("Level 14")
                || cmplxity.equals("Level 15")) {
            if (cmplxity.equals("Level 8") || cmplxity.equals("Level 9")
                    || cmplxity.equals("Level 10") || cmplxity.equals("Level 11")
                    || cmplxity.equals("Level 12") || cmplxity.equals("Level 13")
                    || cmplxity.equals("Level 14") || cmplxity.equals("Level 15")) {
                this.checkSDKAndPublishImageButton(question6, defaultBoxImage);
            }
        }

        if (cmplxity.equals("Level 9") || cmplxity.equals("Level 10")
                || cmplxity.equals("Level 11") || cmplxity.equals("Level 12")
                || cmplxity.equals("Level 13") || cmplxity.equals("Level 14")
                || cmplxity.equals("Level 15")) {
            this.checkSDKAndPublishImageButton(question7, defaultBoxImage);
        }

        if (cmplxity.equals("Level 11") || cmplxity.equals("Level 12")
                || cmplxity.equals("Level 13") || cmplxity.equals("Level 14")
                || cmplxity.equals("Level 15")) {
            this.checkSDKAndPublishImageButton(question8, defaultBoxImage);
        }

        if (cmplxity.equals("Level 12") || cmplxity.equals("Level 13")
                || cmplxity.equals("Level 14") || cmplxity.equals("Level 15")) {
            this.checkSDKAndPublishImageButton(question9, defaultBoxImage);
        }

        if (cmplxity.equals("Level 13") || cmplxity.equals("Level 14")
                || cmplxity.equals("Level 15")) {
            this.checkSDKAndPublishImageButton(question10, defaultBoxImage);
        }

        if (cmplxity.equals("Level 14") || cmplxity.equals("Level 15")) {
            this.checkSDKAndPublishImageButton(question11, defaultBoxImage);
        }

        if (cmplxity.equals("Level 15")) {
            this.checkSDKAndPublishImageButton(question12, defaultBoxImage);
        }

    }


    /**
     * The card is looked up by totalQuestionsClicked and the picture by ptr; validateTheSelction
     * passes totalQuestionsClicked, so both refer to the same position.
     */
    private void showPictureOnQuestionCards(int ptr) {
        this.checkSDKAndPublishImageButton(this.getImageButton(totalQuestionsClicked), sequenceMemoryQuestion.get(ptr - 1).getPicture());
    }

    /**
     * Paints the expected picture for position ptr on the card's container, which stays visible
     * around the cross-marked card.
     */
    private void showPictureOnLinearLayoutQuestionCards(int ptr) {
        Log.i(LOG_TAG, " showPictureOnLinearLayoutQuestionCards Pointer :" + ptr);
        this.checkSDKAndPublishLinearLayout(this.getLinearLayout(ptr), sequenceMemoryQuestion.get(ptr - 1).getPicture());
    }


    /**
     * The card is chosen by totalQuestionsClicked, which is also the value validateTheSelction
     * passes as ptr.
     */
    private void showCrossMarkPictureOnQuestionCards(int ptr) {
        this.checkSDKAndPublishImageButton(this.getImageButton(totalQuestionsClicked), R.drawable.crossmark);
    }

    /**
     * Answer button N gets answer entry N-1, so the answer list must hold at least as many entries
     * as buttons: 5 at Level 1, 9 at Level 5, 13 from Level 10. The nested Level 6 check reduces
     * to Level 7 and up for answer10.
     */
    private void showPictureOnAnswerCards() {
        this.checkSDKAndPublishImageButton(answer1, sequenceMemoryAnswer.get(0).getPicture());
        this.checkSDKAndPublishImageButton(answer2, sequenceMemoryAnswer.get(1).getPicture());
        this.checkSDKAndPublishImageButton(answer3, sequenceMemoryAnswer.get(2).getPicture());
        this.checkSDKAndPublishImageButton(answer4, sequenceMemoryAnswer.get(3).getPicture());
        this.checkSDKAndPublishImageButton(answer5, sequenceMemoryAnswer.get(4).getPicture());


        if (cmplxity.equals("Level 2") || cmplxity.equals("Level 3")
                || cmplxity.equals("Level 4") || cmplxity.equals("Level 5")
                || cmplxity.equals("Level 6") || cmplxity.equals("Level 7")
                || cmplxity.equals("Level 8") || cmplxity.equals("Level 9")
                || cmplxity.equals("Level 10") || cmplxity.equals("Level 11")
                || cmplxity.equals("Level 12") || cmplxity.equals("Level 13")
                || cmplxity.equals("Level 14") || cmplxity.equals("Level 15")) {
            this.checkSDKAndPublishImageButton(answer6, sequenceMemoryAnswer.get(5).getPicture());
        }
        if (cmplxity.equals("Level 3") || cmplxity.equals("Level 4")
                || cmplxity.equals("Level 5") || cmplxity.equals("Level 6")
                || cmplxity.equals("Level 7") || cmplxity.equals("Level 8")
                || cmplxity.equals("Level 9") || cmplxity.equals("Level 10")
                || cmplxity.equals("Level 11") || cmplxity.equals("Level 12")
                || cmplxity.equals("Level 13") || cmplxity.equals("Level 14")
                || cmplxity.equals("Level 15")) {
            this.checkSDKAndPublishImageButton(answer7, sequenceMemoryAnswer.get(6).getPicture());
        }
        if (cmplxity.equals("Level 4") || cmplxity.equals("Level 5")
                || cmplxity.equals("Level 6") || cmplxity.equals("Level 7")
                || cmplxity.equals("Level 8") || cmplxity.equals("Level 9")
                || cmplxity.equals("Level 10") || cmplxity.equals("Level 11")
                || cmplxity.equals("Level 12") || cmplxity.equals("Level 13")
                || cmplxity.equals("Level 14") || cmplxity.equals("Level 15")) {
            this.checkSDKAndPublishImageButton(answer8, sequenceMemoryAnswer.get(7).getPicture());
        }
        if (cmplxity.equals("Level 5") || cmplxity.equals("Level 6")
                || cmplxity.equals("Level 7") || cmplxity.equals("Level 8")
                || cmplxity.equals("Level 9") || cmplxity.equals("Level 10")
                || cmplxity.equals("Level 11") || cmplxity.equals("Level 12")
                || cmplxity.equals("Level 13") || cmplxity.equals("Level 14")
                || cmplxity.equals("Level 15")) {
            this.checkSDKAndPublishImageButton(answer9, sequenceMemoryAnswer.get(8).getPicture());
        }
        if (cmplxity.equals("Level 6") || cmplxity.equals("Level 7")
                || cmplxity.equals("Level 8") || cmplxity.equals("Level 9")
                || cmplxity.equals("Level 10") || cmplxity.equals("Level 11")
                || cmplxity.equals("Level 12") || cmplxity.equals("Level 13")
                || cmplxity.equals("Level 14") || cmplxity.equals("Level 15")) {
            if (cmplxity.equals("Level 7") || cmplxity.equals("Level 8")
                    || cmplxity.equals("Level 9") || cmplxity.equals("Level 10")
                    || cmplxity.equals("Level 11") || cmplxity.equals("Level 12")
                    || cmplxity.equals("Level 13") || cmplxity.equals("Level 14")
                    || cmplxity.equals("Level 15")) {
                this.checkSDKAndPublishImageButton(answer10, sequenceMemoryAnswer.get(9).getPicture());
            }
        }
        if (cmplxity.equals("Level 8") || cmplxity.equals("Level 9")
                || cmplxity.equals("Level 10") || cmplxity.equals("Level 11")
                || cmplxity.equals("Level 12") || cmplxity.equals("Level 13")
                || cmplxity.equals("Level 14") || cmplxity.equals("Level 15")) {
            this.checkSDKAndPublishImageButton(answer11, sequenceMemoryAnswer.get(10).getPicture());
        }
        if (cmplxity.equals("Level 10") || cmplxity.equals("Level 11")
                || cmplxity.equals("Level 12") || cmplxity.equals("Level 13")
                || cmplxity.equals("Level 14") || cmplxity.equals("Level 15")) {
            this.checkSDKAndPublishImageButton(answer12, sequenceMemoryAnswer.get(11).getPicture());
            this.checkSDKAndPublishImageButton(answer13, sequenceMemoryAnswer.get(12).getPicture());
        }
    }


    /**
     * Turns every question card of the level face up with its picture in sequence order, then
     * backgroundTask waits 3 s and calls previewClose; previewStarted tells reshowLogic that a
     * preview is under way.
     */
    private void preview() {
        previewStarted = true;
        this.checkSDKAndPublishImageButton(question1, sequenceMemoryQuestion.get(0).getPicture());
        this.checkSDKAndPublishImageButton(question2, sequenceMemoryQuestion.get(1).getPicture());
        if (cmplxity.equals("Level 2") || cmplxity.equals("Level 3")
                || cmplxity.equals("Level 4") || cmplxity.equals("Level 5")
                || cmplxity.equals("Level 6") || cmplxity.equals("Level 7")
                || cmplxity.equals("Level 8") || cmplxity.equals("Level 9")
                || cmplxity.equals("Level 10") || cmplxity.equals("Level 11")
                || cmplxity.equals("Level 12") || cmplxity.equals("Level 13")
                || cmplxity.equals("Level 14") || cmplxity.equals("Level 15")) {
            this.checkSDKAndPublishImageButton(question3, sequenceMemoryQuestion.get(2).getPicture());
        }
        if (cmplxity.equals("Level 3") || cmplxity.equals("Level 4")
                || cmplxity.equals("Level 5") || cmplxity.equals("Level 6")
                || cmplxity.equals("Level 7") || cmplxity.equals("Level 8")
                || cmplxity.equals("Level 9") || cmplxity.equals("Level 10")
                || cmplxity.equals("Level 11") || cmplxity.equals("Level 12")
                || cmplxity.equals("Level 13") || cmplxity.equals("Level 14")
                || cmplxity.equals("Level 15")) {
            if (cmplxity.equals("Level 4") || cmplxity.equals("Level 5")
                    || cmplxity.equals("Level 6") || cmplxity.equals("Level 7")
                    || cmplxity.equals("Level 8") || cmplxity.equals("Level 9")
                    || cmplxity.equals("Level 10") || cmplxity.equals("Level 11")
                    || cmplxity.equals("Level 12") || cmplxity.equals("Level 13")
                    || cmplxity.equals("Level 14") || cmplxity.equals("Level 15")) {
                this.checkSDKAndPublishImageButton(question4, sequenceMemoryQuestion.get(3).getPicture());
            }
        }

        if (cmplxity.equals("Level 5") || cmplxity.equals("Level 6")
                || cmplxity.equals("Level 7") || cmplxity.equals("Level 8")
                || cmplxity.equals("Level 9") || cmplxity.equals("Level 10")
                || cmplxity.equals("Level 11") || cmplxity.equals("Level 12")
                || cmplxity.equals("Level 13") || cmplxity.equals("Level 14")
                || cmplxity.equals("Level 15")) {
            if (cmplxity.equals("Level 6") || cmplxity.equals("Level 7")
                    || cmplxity.equals("Level 8") || cmplxity.equals("Level 9")
                    || cmplxity.equals("Level 10") || cmplxity.equals("Level 11")
                    || cmplxity.equals("Level 12") || cmplxity.equals("Level 13")
                    || cmplxity.equals("Level 14") || cmplxity.equals("Level 15")) {
                this.checkSDKAndPublishImageButton(question5, sequenceMemoryQuestion.get(4).getPicture());
            }
        }


        if (cmplxity.equals("Level 7") || cmplxity.equals("Level 8")
                || cmplxity.equals("Level 9") || cmplxity.equals("Level 10")
                || cmplxity.equals("Level 11") || cmplxity.equals("Level 12")
                || cmplxity.equals("Level 13") || cmplxity.equals("Level 14")
                || cmplxity.equals("Level 15")) {
            if (cmplxity.equals("Level 8") || cmplxity.equals("Level 9")
                    || cmplxity.equals("Level 10") || cmplxity.equals("Level 11")
                    || cmplxity.equals("Level 12") || cmplxity.equals("Level 13")
                    || cmplxity.equals("Level 14") || cmplxity.equals("Level 15")) {
                this.checkSDKAndPublishImageButton(question6, sequenceMemoryQuestion.get(5).getPicture());
            }
        }

        if (cmplxity.equals("Level 9") || cmplxity.equals("Level 10")
                || cmplxity.equals("Level 11") || cmplxity.equals("Level 12")
                || cmplxity.equals("Level 13") || cmplxity.equals("Level 14")
                || cmplxity.equals("Level 15")) {
            this.checkSDKAndPublishImageButton(question7, sequenceMemoryQuestion.get(6).getPicture());
        }

        if (cmplxity.equals("Level 11") || cmplxity.equals("Level 12")
                || cmplxity.equals("Level 13") || cmplxity.equals("Level 14")
                || cmplxity.equals("Level 15")) {
            this.checkSDKAndPublishImageButton(question8, sequenceMemoryQuestion.get(7).getPicture());
        }

        if (cmplxity.equals("Level 12") || cmplxity.equals("Level 13")
                || cmplxity.equals("Level 14") || cmplxity.equals("Level 15")) {
            this.checkSDKAndPublishImageButton(question9, sequenceMemoryQuestion.get(8).getPicture());
        }

        if (cmplxity.equals("Level 13") || cmplxity.equals("Level 14")
                || cmplxity.equals("Level 15")) {
            this.checkSDKAndPublishImageButton(question10, sequenceMemoryQuestion.get(9).getPicture());
        }

        if (cmplxity.equals("Level 14") || cmplxity.equals("Level 15")) {
            this.checkSDKAndPublishImageButton(question11, sequenceMemoryQuestion.get(10).getPicture());
        }
        if (cmplxity.equals("Level 15")) {
            this.checkSDKAndPublishImageButton(question12, sequenceMemoryQuestion.get(11).getPicture());
        }
        // The returned task is kept in bTask; its 3 s wait runs off the main thread so the
        // pictures stay on screen meanwhile.
        bTask = new backgroundTask().execute(null, null, null);
    }


    /**
     * Releases the old player and creates a new one; starting it is left to onPrepared.
     */
    private void playCorrect() {
        mediaCorrect.release();
        mediaCorrect = MediaPlayer.create(this.getApplicationContext(), R.raw.correct);
        mediaCorrect.setOnPreparedListener(this);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp == mediaCorrect) {
            if (gotBasket.getBoolean("soundstatus", false)) mediaCorrect.start();
        }
        if (mp == flipSound) {
            if (gotBasket.getBoolean("soundstatus", false)) flipSound.start();
        }
        if (mp == optionSelected) {
            if (gotBasket.getBoolean("soundstatus", false)) optionSelected.start();
        }
    }

    /**
     * Recreates the click player and starts it directly when sound is on.
     */
    private void playClick() {
        optionSelected.release();
        optionSelected = MediaPlayer.create(this.getApplicationContext(), R.raw.clicksound);
        if (gotBasket.getBoolean("soundstatus", false)) optionSelected.start();
    }

    /**
     * Stops the correct-answer sound first so the two do not overlap, then recreates the flip
     * player and leaves starting it to onPrepared.
     */
    private void playFlip() {
        if (mediaCorrect.isPlaying()) {
            mediaCorrect.stop();
        }
        flipSound.release();
        flipSound = MediaPlayer.create(this.getApplicationContext(), R.raw.cardflip);
        flipSound.setOnPreparedListener(this);
    }

    /**
     * Reuses the single Toast from bindWidget, replacing its text.
     */
    private void showToast(String msg) {
        toast.setText(msg);
        toast.show();
    }

    /**
     * Routes the end of each listened animation by comparing references with the animation fields.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        Log.i(LOG_TAG, "onAnimationEnd");
        if (animation == animation1) {
            Log.i(LOG_TAG, "animation end 1 ");
            this.checkSDKAndPublishImageButton(this.currentImageButton, sequenceMemoryQuestion.get(answerOptionSelectedPointer - 1).getPicture());
            currentAnimationDone = true;
            Log.i(LOG_TAG, "currentAnimationDone     set to true in onAnimationEnd()  for animation 1");
        }
        // The cross-mark blink has finished: DelayLastCard with "CloseTheGame" skips its 500 ms
        // wait and returns the result through sendBack.
        if (animation == blinkAnimationCrossMark) {
            Log.i(LOG_TAG, " blinkAnimation ends ");
            delayLastCard = new DelayLastCard().execute("CloseTheGame", null, null);
        }

        // The last card of the current level has flipped back: the preview is over
        if ((animation == previewCloseAnimation1 && cmplxity.equals("Level 1"))
                || (animation == previewCloseAnimation2 && (cmplxity.equals("Level 2") || cmplxity.equals("Level 3")))
                || (animation == previewCloseAnimation4 && (cmplxity.equals("Level 4") || cmplxity.equals("Level 5")))
                || (animation == previewCloseAnimation6 && (cmplxity.equals("Level 6") || cmplxity.equals("Level 7")))
                || (animation == previewCloseAnimation8 && cmplxity.equals("Level 8"))
                || (animation == previewCloseAnimation9 && (cmplxity.equals("Level 9") || cmplxity.equals("Level 10")))
                || (animation == previewCloseAnimation11 && cmplxity.equals("Level 11"))
                || (animation == previewCloseAnimation12 && cmplxity.equals("Level 12"))
                || (animation == previewCloseAnimation13 && cmplxity.equals("Level 13"))
                || (animation == previewCloseAnimation14 && cmplxity.equals("Level 14"))
                || (animation == previewCloseAnimation15 && cmplxity.equals("Level 15"))) {
            // The guard runs the preview end once. Only here does a fresh level's clock start,
            // after the flips finish, and the cards then show their backs for the player to
            // recall.
            if (!previewDone) {
                previewStarted = false;
                previewDone = true;
                currentAnimationDone = true;
                this.timeCounter.cancel();
                this.timeCounter.start();

                this.showDefaultPictureOnQuestionCards();
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    /**
     * Every listened animation, including blinks and preview flips, locks input the moment it
     * starts.
     */
    @Override
    public void onAnimationStart(Animation arg0) {
        Log.i(LOG_TAG, "onAnimationStart");
        currentAnimationDone = false;
        Log.i(LOG_TAG, "currentAnimationDone     set to false in onAnimationStart()");
    }

    /**
     * Returns "Cleared " plus the current level name; an unmatched cmplxity leaves clearedLevel as
     * it was before.
     */
    public String setLevelClearedDesc() {
        if (cmplxity.equals("Level 1")) {
            clearedLevel = "Level 1";
        } else if (cmplxity.equals("Level 2")) {
            clearedLevel = "Level 2";
        } else if (cmplxity.equals("Level 3")) {
            clearedLevel = "Level 3";
        } else if (cmplxity.equals("Level 4")) {
            clearedLevel = "Level 4";
        } else if (cmplxity.equals("Level 5")) {
            clearedLevel = "Level 5";
        } else if (cmplxity.equals("Level 6")) {
            clearedLevel = "Level 6";
        } else if (cmplxity.equals("Level 7")) {
            clearedLevel = "Level 7";
        } else if (cmplxity.equals("Level 8")) {
            clearedLevel = "Level 8";
        } else if (cmplxity.equals("Level 9")) {
            clearedLevel = "Level 9";
        } else if (cmplxity.equals("Level 10")) {
            clearedLevel = "Level 10";
        } else if (cmplxity.equals("Level 11")) {
            clearedLevel = "Level 11";
        } else if (cmplxity.equals("Level 12")) {
            clearedLevel = "Level 12";
        } else if (cmplxity.equals("Level 13")) {
            clearedLevel = "Level 13";
        } else if (cmplxity.equals("Level 14")) {
            clearedLevel = "Level 14";
        } else if (cmplxity.equals("Level 15")) {
            clearedLevel = "Level 15";
        }

        return "Cleared " + clearedLevel;
    }

    /**
     * Stops the correct-answer sound, clears prevClose so a pending preview wait does not flip the
     * cards, marks the pause, copies the clock and stops the ticker.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.i(LOG_TAG, "In Pause");
        if (mediaCorrect.isPlaying()) {
            mediaCorrect.stop();
        }
        prevClose = false;
        pauseReached = true;
        saveMin = min;
        saveSec = sec;
        timeCounter.cancel();
        System.gc();
    }

    /**
     * Does nothing unless a pause came first. It recreates the correct-answer player, restores the
     * clock, restarts the ticker when play was under way, and lets reshowLogic resume an
     * unfinished preview.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.i(LOG_TAG, "In Resume");

        if (pauseReached) {
            pauseReached = false;
            mediaCorrect.release();
            mediaCorrect = MediaPlayer.create(this.getApplicationContext(), R.raw.correct);
            min = saveMin;
            sec = saveSec;
            Log.i(LOG_TAG, "````````````previewDone  :" + previewDone);
            Log.i(LOG_TAG, "````````````totalQuestionsClicked  :" + totalQuestionsClicked);
            Log.i(LOG_TAG, "````````````levelClearedDialogShowing  :" + levelClearedDialogShowing);
            Log.i(LOG_TAG, "````````````getUserPreference(sequenceinstrShow)  :" + getUserPreference("sequenceinstrShow"));
            // The clock restarts only after at least one tap; with the preview done but no tap, it
            // stays stopped and reshowLogic reruns the preview, whose end starts it.
            if (previewDone && totalQuestionsClicked != 0) {
                if (cmplxity.equals("Level 1") && !levelClearedDialogShowing) {
                    if (dialogInstructionClosed && getUserPreference("sequenceinstrShow").equals("YES")) {
                        Log.i(LOG_TAG, "````````````dialogInstructionClosed    && getUserPreference(sequenceinstrShow).equals(YES)");
                        timeCounter.start();
                    }
                    if (getUserPreference("sequenceinstrShow").equals("NO")) {
                        Log.i(LOG_TAG, "````````````getUserPreference(sequenceinstrShow).equals(NO) ");
                        timeCounter.start();
                    }
                } else if (cmplxity != "Level 1" && !levelClearedDialogShowing) {
                    Log.i(LOG_TAG, "````````````if(levelClearedDialogShown){  :  ");
                    timeCounter.start();
                }
            }
            // With the preference set to YES, reshowLogic runs only after the instructions dialog
            // has been closed.
            if (this.getUserPreference("sequenceinstrShow").equals("YES")) {
                if (dialogInstructionClosed) {
                    reshowLogic();
                }
            } else {
                reshowLogic();
            }
        }
    }

    /**
     * Two cases: a preview interrupted before its cards turned over gets a new 3 s SimpleDelay and
     * then closes; a finished preview with no tap yet is shown again from the start. With taps
     * made, nothing happens here.
     */
    public void reshowLogic() {
        if (!previewDone && previewStarted) {
            if (simpleDelay != null) simpleDelay.cancel(true);
            simpleDelay = new SimpleDelay().execute(null, null, null);
            Log.i(LOG_TAG, "In Resume - totalQuestionsClicked : " + totalQuestionsClicked);
        } else if (totalQuestionsClicked == 0) {
            previewDone = false;
            this.preview();
        }
    }

    /**
     * Releases the three sound players when the Activity goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(LOG_TAG, "In Destroy");
        optionSelected.release();
        flipSound.release();
        mediaCorrect.release();
        flipSound = null;
        optionSelected = null;
        System.gc();
    }


    /**
     * Modal "Time Up" dialog; OK marks the game incomplete and returns the result.
     */
    private void showDialog() {
        showingDialog = true;
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                this);
        alertDialog.setMessage("Time Up")
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        gameCompleted = false;
                        sendBack("am done");
                    }
                });
        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    /**
     * Stops the clock, marks time over, and writes per-level times, the exit reason ("home" from
     * the back button, "am done" otherwise), level, score, taps, remaining clock, total elapsed
     * time and gameCompleted into gotBasket. It then sets RESULT_OK with those extras and
     * finishes.
     */
    private void sendBack(String hitFrom) {
        Log.i(LOG_TAG, "sendBack");
        if (timeCounter != null) {
            timeCounter.cancel();
        }
        timeOver = true;
        // Leader board data
        gotBasket.putInt("leaderBoardLevel1Time", leaderBoardLevel1Time);
        gotBasket.putInt("leaderBoardLevel2Time", leaderBoardLevel2Time);
        gotBasket.putInt("leaderBoardLevel3Time", leaderBoardLevel3Time);
        gotBasket.putInt("leaderBoardLevel4Time", leaderBoardLevel4Time);
        gotBasket.putInt("leaderBoardLevel5Time", leaderBoardLevel5Time);
        gotBasket.putInt("leaderBoardLevel6Time", leaderBoardLevel6Time);
        gotBasket.putInt("leaderBoardLevel7Time", leaderBoardLevel7Time);
        gotBasket.putInt("leaderBoardLevel8Time", leaderBoardLevel8Time);
        gotBasket.putInt("leaderBoardLevel9Time", leaderBoardLevel9Time);
        gotBasket.putInt("leaderBoardLevel10Time", leaderBoardLevel10Time);
        gotBasket.putInt("leaderBoardLevel11Time", leaderBoardLevel11Time);
        gotBasket.putInt("leaderBoardLevel12Time", leaderBoardLevel12Time);
        gotBasket.putInt("leaderBoardLevel13Time", leaderBoardLevel13Time);
        gotBasket.putInt("leaderBoardLevel14Time", leaderBoardLevel14Time);
        gotBasket.putInt("leaderBoardLevel15Time", leaderBoardLevel15Time);
        gotBasket.putString("option", hitFrom);
        gotBasket.putString("cmplx", cmplxity);
        gotBasket.putInt("score", score);
        gotBasket.putInt("totalQuestionsClicked", totalQuestionsClicked);
        gotBasket.putInt("min", min);
        gotBasket.putInt("sec", sec);
        gotBasket.putInt("totalTimeTaken", this.findTotalTimeTaken());
        gotBasket.putBoolean("gameCompleted", gameCompleted);
        Intent returnIntent = new Intent();
        setResult(RESULT_OK, returnIntent);
        returnIntent.putExtras(gotBasket);
        finish();
    }

    /**
     * 300000 ms is the 5:00 start set by initialize, so elapsed time is that minus the remaining
     * time; 3:20 left gives 300000 - 200000 = 100000, and 0:00 gives 300000.
     */
    public int findTotalTimeTaken() {
        totalTimeTaken = 300000 - (((min * 60) + sec) * 1000);
        Log.i(LOG_TAG, "in totalTimeTaken() min : " + min);
        Log.i(LOG_TAG, "in totalTimeTaken() sec : " + sec);
        Log.i(LOG_TAG, "in totalTimeTaken()     : " + totalTimeTaken);
        return totalTimeTaken;
    }

    @Override
    public void onBackPressed() {
        // The hardware back button is ignored during the game.
    }

    /**
     * These keys pair with the reads in onCreate. previewStarted, timeOver and
     * levelClearedTickPressed are not saved, so they start false after re-creation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.i(LOG_TAG, "onSaveInstanceState");
        if (outState == null) outState = new Bundle();

        // The card lists go into the bundle as Serializable, so their SequenceMemory elements must
        // be serializable when the state is written.
        outState.putSerializable("saveMemoryQuestion", sequenceMemoryQuestion);
        outState.putSerializable("saveMemoryAnswer", sequenceMemoryAnswer);
        outState.putIntegerArrayList("saveAttemptedQuestionCards", attemptedQuestionCards);
        outState.putInt("saveMin", min);
        outState.putInt("saveSec", sec);
        outState.putInt("savetotalQuestionsClicked", totalQuestionsClicked);
        outState.putString("saveCmplxity", cmplxity);
        outState.putBoolean("savePreviewDone", previewDone);
        outState.putBoolean("saveLevelClearedDialogShowing", levelClearedDialogShowing);
        outState.putBoolean("saveDialogInstructionClosed", dialogInstructionClosed);
        outState.putBoolean("saveCurrentAnimationDone", currentAnimationDone);
        outState.putBoolean("saveGameOver", gameOver);
        outState.putInt("saveScoreForCurrentLevel", scoreForCurrentLevel);
        outState.putBoolean("saveLevelClearedDialogShown", levelClearedDialogShown);
        outState.putBoolean("saveLevelCleared", levelCleared);

        outState.putString("saveAdShowComplexityLevel", adShowComplexityLevel);

        outState.putInt("saveLeaderBoardLevel1Time", leaderBoardLevel1Time);
        outState.putInt("saveLeaderBoardLevel2Time", leaderBoardLevel2Time);
        outState.putInt("saveLeaderBoardLevel3Time", leaderBoardLevel3Time);
        outState.putInt("saveLeaderBoardLevel4Time", leaderBoardLevel4Time);
        outState.putInt("saveLeaderBoardLevel5Time", leaderBoardLevel5Time);
        outState.putInt("saveLeaderBoardLevel6Time", leaderBoardLevel6Time);
        outState.putInt("saveLeaderBoardLevel7Time", leaderBoardLevel7Time);
        outState.putInt("saveLeaderBoardLevel8Time", leaderBoardLevel8Time);
        outState.putInt("saveLeaderBoardLevel9Time", leaderBoardLevel9Time);
        outState.putInt("saveLeaderBoardLevel10Time", leaderBoardLevel10Time);
        outState.putInt("saveLeaderBoardLevel11Time", leaderBoardLevel11Time);
        outState.putInt("saveLeaderBoardLevel12Time", leaderBoardLevel12Time);
        outState.putInt("saveLeaderBoardLevel13Time", leaderBoardLevel13Time);
        outState.putInt("saveLeaderBoardLevel14Time", leaderBoardLevel14Time);
        outState.putInt("saveLeaderBoardLevel15Time", leaderBoardLevel15Time);

        outState.putInt("saveScore", score);
        outState.putBoolean("saveGameCompleted", gameCompleted);

        Log.i(LOG_TAG, "``````````` onSaveInstanceState levelClearedDialogShowing : " + levelClearedDialogShowing);
        Log.i(LOG_TAG, "onSaveInstanceState   sequenceMemoryQuestion.get(0).getPictureName()  : " + sequenceMemoryQuestion.get(0).getPictureName());
    }

    /**
     * Adds nothing to the default; every saved value is read back in onCreate.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Stores a preference through SharedPrefs with this Activity as context; the only key used
     * here is "sequenceinstrShow", with "YES" or "NO".
     */
    public void saveUserPreference(String keyName, String keyValue) {
        SharedPrefs saveData = new SharedPrefs();
        saveData.save(keyName, keyValue, SequenceMemoryGame.this);
    }

    /**
     * Callers compare the result with equals, so it is expected to return a value for
     * "sequenceinstrShow" even before one was saved.
     */
    private String getUserPreference(String keyName) {
        SharedPrefs saveData = new SharedPrefs();
        return saveData.get(keyName, SequenceMemoryGame.this);
    }


    /**
     * Starts a flip on every question card of the level. The flip on the level's last card is the
     * one onAnimationEnd watches to end the preview; at Level 1 that is previewCloseAnimation1 on
     * question2, since animation2 on question1 has no preview-end handling.
     */
    public void previewClose() {
        question1.startAnimation(animation2);
        question2.startAnimation(previewCloseAnimation1);
        if (cmplxity.equals("Level 2") || cmplxity.equals("Level 3")
                || cmplxity.equals("Level 4") || cmplxity.equals("Level 5")
                || cmplxity.equals("Level 6") || cmplxity.equals("Level 7")
                || cmplxity.equals("Level 8") || cmplxity.equals("Level 9")
                || cmplxity.equals("Level 10") || cmplxity.equals("Level 11")
                || cmplxity.equals("Level 12") || cmplxity.equals("Level 13")
                || cmplxity.equals("Level 14") || cmplxity.equals("Level 15")) {
            question3.startAnimation(previewCloseAnimation2);
        }
        if (cmplxity.equals("Level 3") || cmplxity.equals("Level 4")
                || cmplxity.equals("Level 5") || cmplxity.equals("Level 6")
                || cmplxity.equals("Level 7") || cmplxity.equals("Level 8")
                || cmplxity.equals("Level 9") || cmplxity.equals("Level 10")
                || cmplxity.equals("Level 11") || cmplxity.equals("Level 12")
                || cmplxity.equals("Level 13") || cmplxity.equals("Level 14")
                || cmplxity.equals("Level 15")) {
            if (cmplxity.equals("Level 4") || cmplxity.equals("Level 5")
                    || cmplxity.equals("Level 6") || cmplxity.equals("Level 7")
                    || cmplxity.equals("Level 8") || cmplxity.equals("Level 9")
                    || cmplxity.equals("Level 10") || cmplxity.equals("Level 11")
                    || cmplxity.equals("Level 12") || cmplxity.equals("Level 13")
                    || cmplxity.equals("Level 14") || cmplxity.equals("Level 15")) {
                question4.startAnimation(previewCloseAnimation4);
            }
        }


        if (cmplxity.equals("Level 5") || cmplxity.equals("Level 6")
                || cmplxity.equals("Level 7") || cmplxity.equals("Level 8")
                || cmplxity.equals("Level 9") || cmplxity.equals("Level 10")
                || cmplxity.equals("Level 11") || cmplxity.equals("Level 12")
                || cmplxity.equals("Level 13") || cmplxity.equals("Level 14")
                || cmplxity.equals("Level 15")) {
            if (cmplxity.equals("Level 6") || cmplxity.equals("Level 7")
                    || cmplxity.equals("Level 8") || cmplxity.equals("Level 9")
                    || cmplxity.equals("Level 10") || cmplxity.equals("Level 11")
                    || cmplxity.equals("Level 12") || cmplxity.equals("Level 13")
                    || cmplxity.equals("Level 14") || cmplxity.equals("Level 15")) {
                question5.startAnimation(previewCloseAnimation6);
            }
        }

        if (cmplxity.equals("Level 7") || cmplxity.equals("Level 8")
                || cmplxity.equals("Level 9") || cmplxity.equals("Level 10")
                || cmplxity.equals("Level 11") || cmplxity.equals("Level 12")
                || cmplxity.equals("Level 13") || cmplxity.equals("Level 14")
                || cmplxity.equals("Level 15")) {
            if (cmplxity.equals("Level 8") || cmplxity.equals("Level 9")
                    || cmplxity.equals("Level 10") || cmplxity.equals("Level 11")
                    || cmplxity.equals("Level 12") || cmplxity.equals("Level 13")
                    || cmplxity.equals("Level 14") || cmplxity.equals("Level 15")) {
                question6.startAnimation(previewCloseAnimation8);
            }
        }

        if (cmplxity.equals("Level 9") || cmplxity.equals("Level 10")
                || cmplxity.equals("Level 11") || cmplxity.equals("Level 12")
                || cmplxity.equals("Level 13") || cmplxity.equals("Level 14")
                || cmplxity.equals("Level 15")) {
            question7.startAnimation(previewCloseAnimation9);
        }

        if (cmplxity.equals("Level 11") || cmplxity.equals("Level 12")
                || cmplxity.equals("Level 13") || cmplxity.equals("Level 14")
                || cmplxity.equals("Level 15")) {
            question8.startAnimation(previewCloseAnimation11);
        }

        if (cmplxity.equals("Level 12") || cmplxity.equals("Level 13")
                || cmplxity.equals("Level 14") || cmplxity.equals("Level 15")) {
            question9.startAnimation(previewCloseAnimation12);
        }

        if (cmplxity.equals("Level 13") || cmplxity.equals("Level 14")
                || cmplxity.equals("Level 15")) {
            question10.startAnimation(previewCloseAnimation13);
        }

        if (cmplxity.equals("Level 14") || cmplxity.equals("Level 15")) {
            question11.startAnimation(previewCloseAnimation14);
        }
        if (cmplxity.equals("Level 15")) {
            question12.startAnimation(previewCloseAnimation15);
        }
    }


    /**
     * Fades an answer out on press and back in on release while input is unlocked; returning false
     * lets the click still reach onClick.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (currentAnimationDone) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    v.startAnimation(sequencememorygamefadeoutanimation);
                    break;
                case MotionEvent.ACTION_UP:
                    v.startAnimation(sequencememorygamefadeinanimation);
                    break;
            }
        }
        return false;
    }

    /**
     * The application object must be a MemoryGameTracker; the screen name comes from the given
     * string resource.
     */
    public void sendToGoogleAnalytics(int GTrackingScreenViewId) {
        // Get tracker.
        Tracker t = ((MemoryGameTracker) getApplication()).getDefaultTracker();
        // Set screen name.
        t.setScreenName(getString(GTrackingScreenViewId));
        // Send a screen view.
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }


    /**
     * Like checkSDKAndPublishLinearLayout, but the background comes from getAssetImage scaled to
     * the screen; an IOException is printed and the background left unchanged.
     */
    private void checkSDKAndPublishLinearLayoutUpdated(LinearLayout imageButton, int image) {
        if (Build.VERSION.SDK_INT < 16) {
            try {
                imageButton.setBackgroundDrawable(getAssetImage(image));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                imageButton.setBackground(getAssetImage(image));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Reads the display size (getWidth and getHeight before API 13, getSize after), picks a sample
     * size on phones, decodes the resource and scales the bitmap to exactly the display's width
     * and height, so the image takes the screen's aspect ratio.
     */
    public Drawable getAssetImage(int image) throws IOException {
        Display display;
        int width;
        int height;
        display = getWindowManager().getDefaultDisplay();
        if (Build.VERSION.SDK_INT < 13) {
            width = display.getWidth();
            height = display.getHeight();
        } else {
            Point size = new Point();
            display.getSize(size);
            width = size.x;
            height = size.y;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        BitmapFactory.decodeResource(getApplicationContext()
                .getResources(), image, options);
        if (!tabletSize) {
            int sample = calculateInSampleSize(options, width, height);
            if (sample > 1) {
                options.inSampleSize = sample;
            }
        }
        options.inJustDecodeBounds = false;
        Bitmap src = BitmapFactory.decodeResource(getApplicationContext()
                .getResources(), image, options);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(src, width, height, true);
        BitmapDrawable background = new BitmapDrawable(getResources(), scaledBitmap);
        return background;
    }

    /**
     * Compares the required size with a 1280x720 base and ignores options. A screen of at least
     * that size gives 1; width 800 by height 480 gives round(1.5) = 2 and round(1.6) = 2, so 2;
     * width 480 by height 800 gives min(round(0.9), round(2.67)) = 1.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (720 <= reqHeight && 1280 <= reqWidth) {
            inSampleSize = 1;
        } else {
            // Ratios of the 1280x720 base size to the given size
            final int heightRatio = Math.round((float) 720 / (float) reqHeight);
            final int widthRatio = Math.round((float) 1280 / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Creates the interstitial ad with a listener that only logs, then requests the first ad.
     */
    private void setInterestial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AD_UNIT_ID);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                System.out.println("setInterestial() - onAdLoaded()");
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                System.out.println("onAdClosed()");
            }

            @Override
            public void onAdLeftApplication() {
                System.out.println("onAdLeftApplication()");
            }
        });
        this.loadInterestial();
    }

    /**
     * Posts to the UI thread and requests an ad only when none is loaded yet; any exception from
     * posting is dropped.
     */
    public void loadInterestial() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!interstitialAd.isLoaded()) {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        interstitialAd.loadAd(adRequest);
                    } else {
                        System.out.println("loadInterestial() - Already loaded hence not loading now");
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Shows the ad only when one is loaded; clearing prevClose stops a pending preview wait from
     * flipping the cards behind the ad.
     */
    private void flashInterestial() {
        System.out.println("flashInterestial = Admob");
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (interstitialAd.isLoaded()) {
                        System.out.println("flashInterestial() - isLoaded()");
                        prevClose = false;
                        interstitialAd.show();
                    } else {
                        System.out.println("flashInterestial() - isLoaded - NO");
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Maps the four ad request error codes to text; any other code gives an empty string.
     */
    private String getErrorReason(int errorCode) {
        String errorReason = "";
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
        }
        return errorReason;
    }

    /**
     * The preview wait: onPreExecute and onPostExecute run on the main thread, and the 3 s sleep
     * runs in the background.
     */
    public class backgroundTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            Log.i(LOG_TAG, "currentAnimationDone     set to false in onPreExecute  ");
            // Locks input for the whole preview and arms prevClose, which onPause or the ad may
            // clear before the wait ends.
            currentAnimationDone = false;
            prevClose = true;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... params) {
        }

        @Override
        protected void onPostExecute(String result) {
            Log.i(LOG_TAG, "backgroundTask - onPostExecute " + prevClose);
            // Closes the preview only if nothing cleared prevClose during the wait; otherwise
            // reshowLogic takes over on resume.
            if (prevClose) {
                previewClose();
            }
        }
    }

    /**
     * Ends a level or the session: "ContinueToNextLevel" waits 500 ms so the final blink is seen
     * first, "CloseTheGame" goes on at once.
     */
    public class DelayLastCard extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the background step, so a state save after this point
            // does not replay the finished level's cards.
            attemptedQuestionCards.clear();
        }

        @Override
        protected String doInBackground(String... levelInd) {
            Log.i(LOG_TAG, "DelayLastCard - doInBackground     levelInd : " + levelInd[0]);
            imQuestion12Done = true;
            imQuestion11Done = true;
            imQuestion10Done = true;
            imQuestion9Done = true;
            imQuestion8Done = true;
            imQuestion7Done = true;
            imQuestion6Done = true;
            imQuestion5Done = true;
            imQuestion4Done = true;
            imQuestion3Done = true;
            imQuestion2Done = true;
            imQuestion1Done = true;
            if (!"CloseTheGame".equals(levelInd[0])) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return levelInd[0];
        }

        @Override
        protected void onProgressUpdate(String... levelInd) {
        }

        @Override
        protected void onPostExecute(String levelInd) {
            Log.i(LOG_TAG, "DelayLastCard - onPostExecute     levelInd : " + levelInd);
            // Stops the clock, then: "CloseTheGame" returns the result; a cleared Level 15 records
            // its time and returns with gameCompleted still true; any other cleared level opens
            // the dialog, which records the time itself.
            timeCounter.cancel();
            if (levelInd.equals("CloseTheGame")) {
                sendBack("am done");
            } else if (cmplxity.equals("Level 15")) {
                saveScoreAndTimeForLeaderBoard();
                sendBack("am done");
            } else {
                showDialogLevelCleared();
            }
        }
    }

    /**
     * Used by reshowLogic to finish a preview interrupted by a pause: it stops the clock, waits 3
     * s in the background, then closes the preview unless the screen was paused again.
     */
    public class SimpleDelay extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            timeCounter.cancel();
        }

        @Override
        protected String doInBackground(String... levelInd) {
            Log.i(LOG_TAG, "SimpleDelay - doInBackground");
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return levelInd[0];
        }

        @Override
        protected void onProgressUpdate(String... levelInd) {
        }

        @Override
        protected void onPostExecute(String levelInd) {
            Log.i(LOG_TAG, "SimpleDelay - onPostExecute - showExtendedTime ");
            // A new pause during the wait leaves the cards face up; the next onResume calls
            // reshowLogic again.
            if (!pauseReached) {
                previewClose();
            }

        }
    }

}
