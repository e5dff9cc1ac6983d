/*
 * Runs a timed memory-matching game as an Android activity: the player turns card buttons face up
 * two at a time. A pair whose picture names match stays up and scores; a pair that does not match
 * turns back after a short delay. One game clock counts down from 7:00 across four levels, which
 * differ in card count (16, 20, 28, 54) and points per pair (100 to 400). Clicks, flip animations,
 * delay tasks and sound players share the per-card flags and pair pointers, and
 * currentAnimationDone accepts a click only when no flip is running. Clearing a level opens a
 * dialog that loads the next level's cards and layout; clearing Level 4, running out of time or
 * pressing the back button returns the results in the launching extras and finishes the activity,
 * and onSaveInstanceState with onCreate carries a game through recreation.
 */
package memory.game.collection.free.Game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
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
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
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
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import memory.game.collection.free.CreateGame.CreateClassicalMemoryGame;
import memory.game.collection.free.POJO.ClassicalMemory;
import memory.game.collection.free.R;

/**
 * Acts as the click listener for every card button and the back button, as the listener for both
 * flip animations, and as the prepared listener for the sound players, so every game event arrives
 * at a method of this one object.
 */
public class ClassicalMemoryGame extends Activity implements View.OnClickListener, Animation.AnimationListener, MediaPlayer.OnPreparedListener {

    /**
     * Ad unit passed to the interstitial ad in setInterestial.
     */
    private final static String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Set when the Time Up dialog is shown, so later ticks at 0:00 do not open it again.
     */
    boolean showingDialog;
    /**
     * Same guard for the Time Up toast, so it appears once.
     */
    boolean timeupShowing;
    /**
     * Reported to the caller by sendBack; initialize sets it to true and the Time Up dialog's Ok
     * button sets it to false.
     */
    boolean gameCompleted;
    private static final String LOG_TAG = "ClassicalMemoryGame";
    boolean apkForGooglePlay = true;
    boolean apkForAmazon = false;
    boolean sendBack;

    // dialog
    AlertDialog alertDialog;
    /**
     * State of the do-not-show checkbox in the instructions dialog; it is turned into a stored
     * preference only when Continue is pressed.
     */
    boolean doNotShow;
    /**
     * True once the instructions dialog was closed with Continue; saved with the state so that a
     * recreation neither shows the dialog again nor keeps the clock stopped for it.
     */
    boolean dialogInstructionClosed;
    /**
     * Whether the game clock is used; only catchBasket assigns it, and it sets it to true.
     */
    boolean timerSelected;
    /**
     * Extras of the launching intent: they supply the soundstatus setting and receive the results
     * that sendBack hands back to the caller.
     */
    Bundle         gotBasket;
    /**
     * Set when the last pair of a level is matched and cleared by the level-cleared dialog's
     * Continue; together with levelClearedDialogShown it decides in onCreate whether that dialog
     * is shown again after a recreation.
     */
    boolean        levelCleared;
    /**
     * True while the level-cleared dialog is open; the timer-start rules in initializeTimer and
     * onResume do not start the clock while it is set, and it is saved with the state.
     */
    boolean levelClearedDialogShowing;
    boolean levelClearedTickPressed;
    /**
     * Set by the level-cleared dialog's Continue button; initialize and initializeQuiz set it back
     * to false.
     */
    boolean        levelClearedDialogShown;
    /**
     * True once the clock has reached 0:00 or sendBack has run; matches made afterwards score
     * nothing and cannot clear the level.
     */
    boolean timeOver;

    /**
     * Grid containers of the board; bindWidget binds the ones present in the current level's
     * layout, and the two background layouts receive their images in initializeQuiz.
     */
    LinearLayout ll1A , ll1B, ll1C , ll1D , ll1E , ll1F,
            ll2A , ll2B, ll2C , ll2D , ll2E , ll2F,ll3A , ll3B, ll3C , ll3D , ll3E , ll3F,ll4A , ll4B , ll4C , ll4D,ll4E , ll4F,
            ll5A , ll5B, ll5C , ll5D , ll5E , ll5F,ll6A , ll6B , ll6C , ll6D,ll6E , ll6F,ll7A , ll7B , ll7C , ll7D,ll7E , ll7F,
            ll9A,ll9B,ll9C,ll9D,ll9E,ll9F,llZ8A,llZ8B,llZ8C,llZ8D,llZ8E,llZ8F,llBackgroundAlpha,llBackgroundBase;

    /**
     * Score and clock text views, all set in the asset font by bindWidget.
     */
    TextView tvScoreHeading;
    TextView tvScore;
    TextView timeMin, timeSec;

    /**
     * Card buttons by position: 1 to 16 exist in every level, 17 to 20 from Level 2, 21 to 28 from
     * Level 3 and 29 to 54 in Level 4. Position n shows the picture at index n minus 1 of
     * classicalMemory.
     */
    ImageButton option1,
            option2,  option3,  option4,
            option5,  option6,  option7,
            option8,  option9, option10,
            option11, option12, option13,
            option14, option15, option16,
            option17,option18,option19,
            option20,option21,option22,
            option23,option24,option25,
            option26,option27,option28,option29,option30,option31,option32,option33,
            option34,option35,option36,option37,option38,option39,option40,option41,
            option42,option43,option44,option45,option46,option47,option48,option49,
            option50,option51,option52,option53,option54;

    Button bContinue;
    ImageButton back;

    /**
     * One flag per card position, true while that card is face up, whether just flipped, waiting
     * as half of a pair or matched. onClick flips a card only while its flag is false; a mismatch
     * clears the two flags of the pair, and DelayLastCard clears all of them when a level ends.
     */
    boolean imOption1Done;
    boolean imOption2Done;
    boolean imOption3Done;
    boolean imOption4Done;
    boolean imOption5Done;
    boolean imOption6Done;
    boolean imOption7Done;
    boolean imOption8Done;
    boolean imOption9Done;
    boolean imOption10Done;
    boolean imOption11Done;
    boolean imOption12Done;
    boolean imOption13Done;
    boolean imOption14Done;
    boolean imOption15Done;
    boolean imOption16Done;
    boolean imOption17Done;
    boolean imOption18Done;
    boolean imOption19Done;
    boolean imOption20Done;
    boolean imOption21Done;
    boolean imOption22Done;
    boolean imOption23Done;
    boolean imOption24Done;
    boolean imOption25Done;
    boolean imOption26Done;
    boolean imOption27Done;
    boolean imOption28Done;
    boolean imOption29Done;
    boolean imOption30Done;
    boolean imOption31Done;
    boolean imOption32Done;
    boolean imOption33Done;
    boolean imOption34Done;
    boolean imOption35Done;
    boolean imOption36Done;
    boolean imOption37Done;
    boolean imOption38Done;
    boolean imOption39Done;
    boolean imOption40Done;
    boolean imOption41Done;
    boolean imOption42Done;
    boolean imOption43Done;
    boolean imOption44Done;
    boolean imOption45Done;
    boolean imOption46Done;
    boolean imOption47Done;
    boolean imOption48Done;
    boolean imOption49Done;
    boolean imOption50Done;
    boolean imOption51Done;
    boolean imOption52Done;
    boolean imOption53Done;
    boolean imOption54Done;

    /**
     * firstCard says that the next end of animation1 belongs to the first card of a pair;
     * secondCard is set for the end that belongs to the second card.
     */
    boolean firstCard;
    boolean secondCard;
    /**
     * oneFromThePairSelected is true from the first card's click until validateTheSelction
     * resolves the pair; twoFromThePairSelected marks the second click of that pair.
     */
    boolean oneFromThePairSelected;
    boolean twoFromThePairSelected;
    /**
     * 1-based positions of the second and the first card of the pair. They are kept after the
     * pair is validated so onAnimationEnd can still draw those faces.
     */
    int tempTwoFromThePairSelectedPointer;
    int tempOneFromThePairSelectedPointer;
    /**
     * Working 1-based positions of the pair's second and first card, 0 when there is none;
     * validateTheSelction sets both back to 0 after comparing.
     */
    int twoFromThePairSelectedPointer;
    int oneFromThePairSelectedPointer;
    /**
     * Matched pairs on the current level; the level ends when it reaches totalCards / 2, and
     * initializeQuiz resets it for the next level.
     */
    int allCorrectCount;
    /**
     * Total points across all levels; updateScore keeps score equal to it so sendBack reports the
     * same value.
     */
    int actualScore;
    /**
     * Position of the card clicked most recently, set in each card case of onClick and read by the
     * pair logic that follows the switch.
     */
    int optionSelectedCount;
    /**
     * Buttons of the pair's first and second card, used to draw the faces in onAnimationEnd and to
     * turn the pair back in backgroundTask.
     */
    ImageButton firstImageButton;
    ImageButton secondImageButton;
    /**
     * Cards on the board for the current level, set in initializeQuiz; half of it is the number of
     * matches that clears the level.
     */
    int totalCards;
    /**
     * Counts every card flip, on all levels and including flips of cards that did not match;
     * sendBack reports it.
     */
    int totalChanceTaken;

    /**
     * Game clock shown as m:ss and decremented by onTick; it starts at 7:00 on a new game and
     * carries over from one level to the next.
     */
    int  min = 0,sec = 0,score;
    /**
     * Last value computed by findTotalTimeTaken, in milliseconds.
     */
    int totalTimeTaken = 0;
    String minutesText;
    String secondsText;
    /**
     * Tick source for the game clock; cancel and start pause and resume the clock because the
     * remaining time is held in min and sec.
     */
    CountDownTimer timeCounter;

    String clearedLevel;
    Typeface font;

    /**
     * Read from a boolean resource; picks the big drawables and turns off sample-size reduction in
     * getAssetImage.
     */
    boolean tabletSize;
    MediaPlayer mediaCorrect;
    MediaPlayer optionSelected;
    private Toast toast=null;
    /**
     * animation1 turns a card face up and animation2 turns a mismatched pair face down;
     * onAnimationEnd tells them apart by object identity.
     */
    private Animation animation1;
    private Animation animation2;
    ImageButton ibCardImage;
    MediaPlayer flipSound;
    /**
     * Button of the card clicked last, copied into firstImageButton or secondImageButton by the
     * pair logic in onClick.
     */
    ImageButton currentImageButton;
    /**
     * Click gate: onClick ignores input while it is false. onAnimationStart and backgroundTask
     * clear it; onAnimationEnd, validateTheSelction on a match, initialize and initializeQuiz set
     * it again.
     */
    boolean currentAnimationDone;
    /**
     * 1-based positions of matched cards, two entries per match; saved with the state so onCreate
     * can redraw the board, and cleared by DelayLastCard when a level ends.
     */
    ArrayList<Integer> clickedCards = new ArrayList<Integer>();
    /**
     * True after validateTheSelction found a match; only in that case does onAnimationEnd
     * re-enable clicks once the second face is drawn.
     */
    boolean validationDone;
    /**
     * Points earned on the current level, shown in the level-cleared dialog and reset to 0 by its
     * Continue button.
     */
    int scoreForCurrentLevel;
    /**
     * Set in onPause; onResume restores the clock and restarts the tick only once a pause has
     * happened.
     */
    boolean pauseReached;
    int saveMin;
    int saveSec;

    /**
     * Builder of the card set for a level; see getClassicalMemoryCardSetByLevel.
     */
    CreateClassicalMemoryGame createClassicalMemoryGame;
    /**
     * Cards of the current level in board order, where index equals position minus 1; saved and
     * restored with the state.
     */
    ArrayList<ClassicalMemory> classicalMemory;
    /**
     * Current level name, Level 1 to Level 4; it selects the layout, the card count, the points
     * per pair and which buttons are bound.
     */
    String cmplxity;
    /**
     * Points added by each match on the current level: 100, 200, 300 or 400 for Levels 1 to 4.
     */
    int pointsPerQuest;

    /**
     * appRestarted is true when onCreate received a saved bundle, which is kept here so
     * initializeTimer can read the clock and dialog state from it.
     */
    Bundle localCopySavedInstanceState;
    boolean appRestarted;

    /**
     * Elapsed game time in milliseconds at the moment each level was cleared, counted from the
     * 7:00 start; returned to the caller by sendBack.
     */
    int leaderBoardLevel1Time;
    int leaderBoardLevel2Time;
    int leaderBoardLevel3Time;
    int leaderBoardLevel4Time;
    /**
     * Handles of the flip-back task and the end-of-level task started from validateTheSelction.
     */
    private AsyncTask<String, String, String> bTask;
    private AsyncTask<String, String, String> delayLastCard;
    private AsyncTask<String, String, String> sendBackTask;

    final String APP_ID = "000000";
    /**
     * Interstitial ad created in setInterestial and shown when the back button is pressed.
     */
    InterstitialAd interstitialAd;

    /**
     * Builds the screen either fresh at Level 1 with 7:00 on the clock or from a saved bundle,
     * then binds the widgets and sets up the clock and board through initialize. The saved values
     * that describe the board (matched cards, a half-selected pair, score, time) are applied only
     * after initialize, because initialize ends in initializeQuiz, which zeroes the pair pointers
     * and draws every card face down; applying them earlier would be wiped out.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading the interstitial starts here so that an ad may already be loaded when the back
        // button calls flashInterestial.
        setInterestial();
        Log.i(LOG_TAG, "onCreate");
        // gotBasket must be set before any sound plays or sendBack runs, since both read it.
        catchBasket();

        if(savedInstanceState != null){
            // Kept so initializeTimer, which runs later from initialize, can read the saved clock
            // and the level-cleared state again.
            localCopySavedInstanceState = savedInstanceState;
            appRestarted = true;
            classicalMemory = new ArrayList<ClassicalMemory>();
            // The level must be known before setLayout, which picks the layout from it.
            cmplxity = savedInstanceState.getString("saveCmplxity");

            // The layout has to exist before bindWidget and initialize look up the card buttons
            // and draw on them.
            setLayout();

            // The saved card list replaces the empty one, so each position shows the same picture
            // as before the recreation.
            classicalMemory = (ArrayList<ClassicalMemory>) savedInstanceState.getSerializable("saveMemory");

            levelCleared                    = savedInstanceState.getBoolean("saveLevelCleared");
            levelClearedDialogShown         = savedInstanceState.getBoolean("saveLevelClearedDialogShown");
            scoreForCurrentLevel            = savedInstanceState.getInt("saveScoreForCurrentLevel");
            dialogInstructionClosed         = savedInstanceState.getBoolean("saveDialogInstructionClosed");
            levelClearedDialogShowing       = savedInstanceState.getBoolean("saveLevelClearedDialogShowing");
            leaderBoardLevel1Time           = savedInstanceState.getInt("saveLeaderBoardLevel1Time");
            leaderBoardLevel2Time           = savedInstanceState.getInt("saveLeaderBoardLevel2Time");
            leaderBoardLevel3Time           = savedInstanceState.getInt("saveLeaderBoardLevel3Time");
            leaderBoardLevel4Time           = savedInstanceState.getInt("saveLeaderBoardLevel4Time");

            Log.i(LOG_TAG, "onCreate   levelCleared : "+ levelCleared);
            Log.i(LOG_TAG, "onCreate   levelClearedDialogShown : "+ levelClearedDialogShown);

            // A level cleared before the state was saved whose dialog was never confirmed gets the
            // dialog again. It records the level's time from min and sec, so they are read first.
            min                             = savedInstanceState.getInt("saveMin");
            sec                             = savedInstanceState.getInt("saveSec");
            if(levelCleared && !levelClearedDialogShown){
                showDialogLevelCleared();
            }

            Log.i(LOG_TAG, "onCreate   retrievedMemory.get(0).getPictureName()  : "+ classicalMemory.get(0).getPictureName());

        }else{
            // A new game starts at Level 1 with a freshly built card set and 7:00 on the clock;
            // findTotalTimeTaken measures elapsed time against the same 7 minutes.
            cmplxity               = "Level 1";
            getClassicalMemoryCardSetByLevel();
            setLayout();
            // The analytics screen view is sent only for a new game, not after a recreation.
            sendToGoogleAnalytics(R.string.classicalmemory);
            min       = 7;
            sec       = 0;
        }

        // bindWidget needs the layout set above, and initialize needs both the widgets and
        // cmplxity; initialize also creates the timer and may start it.
        bindWidget();
        initialize();

        // The instructions appear only on Level 1, only while the stored preference is YES, and
        // not again after a recreation once they were closed; showDialogInstructions cancels the
        // clock and its Continue button restarts it.
        if( cmplxity.equals("Level 1")&& (getUserPreference("classicalinstrShow").equals("YES") && dialogInstructionClosed!=true) ){
            showDialogInstructions();
        }

        // min and sec are read again here because initialize has run in between; score is copied
        // from actualScore so that sendBack reports the restored total.
        if(savedInstanceState != null){
            clickedCards         = savedInstanceState.getIntegerArrayList("saveClickedItems");
            min                  = savedInstanceState.getInt("saveMin");
            sec                  = savedInstanceState.getInt("saveSec");
            actualScore          = savedInstanceState.getInt("saveActualScore");
            score                = actualScore;
            allCorrectCount      = savedInstanceState.getInt("saveAllCorrectCount");
            oneFromThePairSelectedPointer       = savedInstanceState.getInt("saveOneFromThePairSelectedPointer");
            totalChanceTaken                    = savedInstanceState.getInt("saveTotalChanceTaken");

            // No flip is running after a recreation, so clicks are accepted straight away.
            currentAnimationDone = true;
            // If one card was face up when the state was saved, its position becomes the first
            // card of the pair again, and firstImageButton must point at it so a later mismatch
            // can turn it back. With a pointer of 0 nothing was half-selected and getImageButton
            // returns null.
            optionSelectedCount = oneFromThePairSelectedPointer;
            firstImageButton    = getImageButton(optionSelectedCount);
            tvScore.setText(Integer.toString(actualScore));

            // The waiting card's face is drawn at once, without animation, and firstCard is set to
            // false so the next end of animation1 is handled as the second card of the pair.
            if(oneFromThePairSelectedPointer > 0){
                oneFromThePairSelected = true;
                checkSDKAndPublishImageButton(getImageButton(oneFromThePairSelectedPointer),classicalMemory.get(oneFromThePairSelectedPointer-1).getPicture());
                firstCard = false;
            }

            Log.i(LOG_TAG, "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
            Log.i(LOG_TAG, "clickedCards size             : "+ clickedCards.size());
            Log.i(LOG_TAG, "min                           : "+ min);
            Log.i(LOG_TAG, "sec                           : "+ sec);
            Log.i(LOG_TAG, "score                         : "+ score);
            Log.i(LOG_TAG, "oneFromThePairSelectedPointer : "+ oneFromThePairSelectedPointer);
            Log.i(LOG_TAG, "firstCard                     : "+ firstCard);
            Log.i(LOG_TAG, "secondCard                    : "+ secondCard);
            Log.i(LOG_TAG, "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");


            // A position of 0 matches no flag, so this only marks a real half-selected card as
            // face up, which stops it from being flipped a second time.
            setImageOptionCardSelectedFlag(oneFromThePairSelectedPointer);

            // Each stored position is one card of a matched pair: its button loses its listener,
            // shows its picture and is flagged as done. Example: clickedCards [3, 7] redraws
            // option3 and option7 with the pictures at indices 2 and 6.
            for(int i = 0 ; i < clickedCards.size() ; i++){

                ImageButton imageButton = getImageButton(clickedCards.get(i));
                makeTheButtonUnclickable(clickedCards.get(i));
                checkSDKAndPublishImageButton(imageButton, classicalMemory.get(clickedCards.get(i)-1).getPicture());
                setImageOptionCardSelectedFlag(clickedCards.get(i));
            }
        }
    }

    /**
     * Looks up the views of the current level's layout and registers this activity as click
     * listener on every card and on the back button; the blocks for Levels 2, 3 and 4 add buttons
     * 17 to 20, 21 to 28 and 29 to 54. It runs again from initializeQuiz after each setLayout,
     * because the new layout has new view objects that the fields must point to and listen on.
     */
    private void bindWidget(){

        // A single Toast is reused by showToast, which only replaces its text.
        toast = Toast.makeText(getApplicationContext(),"", Toast.LENGTH_LONG);

        llBackgroundBase      =(LinearLayout) findViewById(R.id.llBackgroundBase);
        llBackgroundAlpha     =(LinearLayout) findViewById(R.id.llbackgroundalpha);

        ll1A     =(LinearLayout) findViewById(R.id.ll1A);
        ll1B=(LinearLayout) findViewById(R.id.ll1B);
        ll1C=(LinearLayout) findViewById(R.id.ll1C);
        ll1D=(LinearLayout) findViewById(R.id.ll1D);

        ll2A =(LinearLayout) findViewById(R.id.ll2A);
        ll2B=(LinearLayout) findViewById(R.id.ll2B);
        ll2C=(LinearLayout) findViewById(R.id.ll2C);
        ll2D=(LinearLayout) findViewById(R.id.ll2D);

        ll3A =(LinearLayout) findViewById(R.id.ll3A);
        ll3B=(LinearLayout) findViewById(R.id.ll3B);
        ll3C=(LinearLayout) findViewById(R.id.ll3C);
        ll3D=(LinearLayout) findViewById(R.id.ll3D);

        ll4A =(LinearLayout) findViewById(R.id.ll4A);
        ll4B=(LinearLayout) findViewById(R.id.ll4B);
        ll4C=(LinearLayout) findViewById(R.id.ll4C);
        ll4D=(LinearLayout) findViewById(R.id.ll4D);

        tvScoreHeading=(TextView) findViewById(R.id.tvScoreHeading);
        tvScore =(TextView) findViewById(R.id.tvScore);
        timeMin =(TextView) findViewById(R.id.tvTimeMin);
        timeSec =(TextView) findViewById(R.id.tvTimeSec);

        option1 = (ImageButton) findViewById(R.id.imOption1);option2 = (ImageButton) findViewById(R.id.imOption2);option3 = (ImageButton) findViewById(R.id.imOption3);option4 = (ImageButton) findViewById(R.id.imOption4);
        option5 = (ImageButton) findViewById(R.id.imOption5);option6 = (ImageButton) findViewById(R.id.imOption6);option7 = (ImageButton) findViewById(R.id.imOption7);option8 = (ImageButton) findViewById(R.id.imOption8);
        option9 = (ImageButton) findViewById(R.id.imOption9);option10= (ImageButton)findViewById(R.id.imOption10);option11= (ImageButton)findViewById(R.id.imOption11);option12= (ImageButton)findViewById(R.id.imOption12);
        option13= (ImageButton)findViewById(R.id.imOption13);option14= (ImageButton)findViewById(R.id.imOption14);option15= (ImageButton)findViewById(R.id.imOption15);option16= (ImageButton)findViewById(R.id.imOption16);

        // Kept in the field for the level-cleared dialog; the lines at the end of this method use
        // a local copy loaded from the same asset.
        font = Typeface.createFromAsset(getAssets(), "font.ttf");

        back                        = (ImageButton) findViewById(R.id.ibBack);

        option1.setOnClickListener(this);
        option2.setOnClickListener(this);
        option3.setOnClickListener(this);
        option4.setOnClickListener(this);
        option5.setOnClickListener(this);
        option6.setOnClickListener(this);
        option7.setOnClickListener(this);
        option8.setOnClickListener(this);
        option9.setOnClickListener(this);
        option10.setOnClickListener(this);
        option11.setOnClickListener(this);
        option12.setOnClickListener(this);
        option13.setOnClickListener(this);
        option14.setOnClickListener(this);
        option15.setOnClickListener(this);
        option16.setOnClickListener(this);

        back.setOnClickListener(this);

        // Levels 2 to 4 have a fifth row of four cards, positions 17 to 20.
        if(cmplxity.equals("Level 2") || cmplxity.equals("Level 3") || cmplxity.equals("Level 4")){

            ll5A =(LinearLayout) findViewById(R.id.ll5A);
            ll5B=(LinearLayout) findViewById(R.id.ll5B);
            ll5C=(LinearLayout) findViewById(R.id.ll5C);
            ll5D=(LinearLayout) findViewById(R.id.ll5D);

            option17= (ImageButton)findViewById(R.id.imOption17);
            option18= (ImageButton)findViewById(R.id.imOption18);
            option19= (ImageButton)findViewById(R.id.imOption19);
            option20= (ImageButton)findViewById(R.id.imOption20);

            option17.setOnClickListener(this);
            option18.setOnClickListener(this);
            option19.setOnClickListener(this);
            option20.setOnClickListener(this);
        }

        // Levels 3 and 4 add two more rows of four, positions 21 to 28.
        if(cmplxity.equals("Level 3") || cmplxity.equals("Level 4")){

            ll6A =(LinearLayout) findViewById(R.id.ll6A);
            ll6B=(LinearLayout) findViewById(R.id.ll6B);
            ll6C=(LinearLayout) findViewById(R.id.ll6C);
            ll6D=(LinearLayout) findViewById(R.id.ll6D);


            ll7A =(LinearLayout) findViewById(R.id.ll7A);
            ll7B=(LinearLayout) findViewById(R.id.ll7B);
            ll7C=(LinearLayout) findViewById(R.id.ll7C);
            ll7D=(LinearLayout) findViewById(R.id.ll7D);

            option21= (ImageButton)findViewById(R.id.imOption21);
            option22= (ImageButton)findViewById(R.id.imOption22);
            option23= (ImageButton)findViewById(R.id.imOption23);
            option24= (ImageButton)findViewById(R.id.imOption24);
            option25= (ImageButton)findViewById(R.id.imOption25);
            option26= (ImageButton)findViewById(R.id.imOption26);
            option27= (ImageButton)findViewById(R.id.imOption27);
            option28= (ImageButton)findViewById(R.id.imOption28);

            option21.setOnClickListener(this);
            option22.setOnClickListener(this);
            option23.setOnClickListener(this);
            option24.setOnClickListener(this);
            option25.setOnClickListener(this);
            option26.setOnClickListener(this);
            option27.setOnClickListener(this);
            option28.setOnClickListener(this);
        }

        // Level 4 widens every row to six cells and adds two more rows of six, a 9 by 6 grid of 54
        // positions.
        if(cmplxity.equals("Level 4")){

            ll1E     =(LinearLayout) findViewById(R.id.ll1E);
            ll1F=(LinearLayout) findViewById(R.id.ll1F);

            ll2E=(LinearLayout) findViewById(R.id.ll2E);
            ll2F=(LinearLayout) findViewById(R.id.ll2F);

            ll3E=(LinearLayout) findViewById(R.id.ll3E);
            ll3F=(LinearLayout) findViewById(R.id.ll3F);


            ll4E=(LinearLayout) findViewById(R.id.ll4E);
            ll4F=(LinearLayout) findViewById(R.id.ll4F);


            ll5E=(LinearLayout) findViewById(R.id.ll5E);
            ll5F=(LinearLayout) findViewById(R.id.ll5F);

            ll6E=(LinearLayout) findViewById(R.id.ll6E);
            ll6F=(LinearLayout) findViewById(R.id.ll6F);

            ll7E=(LinearLayout) findViewById(R.id.ll7E);
            ll7F=(LinearLayout) findViewById(R.id.ll7F);

            llZ8A     =(LinearLayout) findViewById(R.id.llZ8A);
            llZ8B=(LinearLayout) findViewById(R.id.llZ8B);
            llZ8C=(LinearLayout) findViewById(R.id.llZ8C);
            llZ8D=(LinearLayout) findViewById(R.id.llZ8D);
            llZ8E=(LinearLayout) findViewById(R.id.llZ8E);
            llZ8F=(LinearLayout) findViewById(R.id.llZ8F);

            ll9A=(LinearLayout) findViewById(R.id.ll9A);
            ll9B=(LinearLayout) findViewById(R.id.ll9B);
            ll9C=(LinearLayout) findViewById(R.id.ll9C);
            ll9D=(LinearLayout) findViewById(R.id.ll9D);
            ll9E=(LinearLayout) findViewById(R.id.ll9E);
            ll9F=(LinearLayout) findViewById(R.id.ll9F);

            option29= (ImageButton)findViewById(R.id.imOption29);
            option30= (ImageButton)findViewById(R.id.imOption30);
            option31= (ImageButton)findViewById(R.id.imOption31);
            option32= (ImageButton)findViewById(R.id.imOption32);
            option33= (ImageButton)findViewById(R.id.imOption33);
            option34= (ImageButton)findViewById(R.id.imOption34);
            option35= (ImageButton)findViewById(R.id.imOption35);
            option36= (ImageButton)findViewById(R.id.imOption36);
            option37= (ImageButton)findViewById(R.id.imOption37);
            option38= (ImageButton)findViewById(R.id.imOption38);
            option39= (ImageButton)findViewById(R.id.imOption39);
            option40= (ImageButton)findViewById(R.id.imOption40);
            option41= (ImageButton)findViewById(R.id.imOption41);
            option42= (ImageButton)findViewById(R.id.imOption42);
            option43= (ImageButton)findViewById(R.id.imOption43);
            option44= (ImageButton)findViewById(R.id.imOption44);
            option45= (ImageButton)findViewById(R.id.imOption45);
            option46= (ImageButton)findViewById(R.id.imOption46);
            option47= (ImageButton)findViewById(R.id.imOption47);
            option48= (ImageButton)findViewById(R.id.imOption48);
            option49= (ImageButton)findViewById(R.id.imOption49);
            option50= (ImageButton)findViewById(R.id.imOption50);
            option51= (ImageButton)findViewById(R.id.imOption51);
            option52= (ImageButton)findViewById(R.id.imOption52);
            option53= (ImageButton)findViewById(R.id.imOption53);
            option54= (ImageButton)findViewById(R.id.imOption54);

            option29.setOnClickListener(this);
            option30.setOnClickListener(this);
            option31.setOnClickListener(this);
            option32.setOnClickListener(this);
            option33.setOnClickListener(this);
            option34.setOnClickListener(this);
            option35.setOnClickListener(this);
            option36.setOnClickListener(this);
            option37.setOnClickListener(this);
            option38.setOnClickListener(this);
            option39.setOnClickListener(this);
            option40.setOnClickListener(this);
            option41.setOnClickListener(this);
            option42.setOnClickListener(this);
            option43.setOnClickListener(this);
            option44.setOnClickListener(this);
            option45.setOnClickListener(this);
            option46.setOnClickListener(this);
            option47.setOnClickListener(this);
            option48.setOnClickListener(this);
            option49.setOnClickListener(this);
            option50.setOnClickListener(this);
            option51.setOnClickListener(this);
            option52.setOnClickListener(this);
            option53.setOnClickListener(this);
            option54.setOnClickListener(this);
        }

        Typeface font = Typeface.createFromAsset(getAssets(),"font.ttf");
        timeMin.setTypeface(font);
        timeSec.setTypeface(font);
        tvScore.setTypeface(font);
        tvScoreHeading.setTypeface(font);

    }

    /**
     * Keeps the launching intent's extras: onPrepared and playClick read the sound setting from
     * them, and sendBack adds the results to the same bundle. The timer flag is set to true here
     * and nothing in this class clears it, so the branches guarded by timerSelected are the ones
     * taken.
     */
    private void catchBasket(){
        gotBasket = getIntent().getExtras();
        timerSelected  = true;
    }

    /**
     * One-time setup after the widgets exist: resets the displayed score, shows and starts the
     * clock, loads the flip animations and the sound players, and then prepares the board through
     * initializeQuiz. The animations created here are the objects onAnimationEnd compares against.
     */
    private void initialize(){
        firstCard              = true;
        levelClearedDialogShown= false;
        score                  = 0;
        gameCompleted          = true;

        tvScore.setText(Integer.toString(score));
        displayTime();
        // Creates timeCounter, which showDialogInstructions cancels without a null check; onCreate
        // therefore calls initialize before it may show the instructions.
        if(timerSelected)
            initializeTimer();

        // Selects the big drawable variants on tablets, both for the background here and for the
        // dialog images.
        tabletSize = getResources().getBoolean(R.bool.isTablet);

        // Both animations come from the same resource but are separate objects, so onAnimationEnd
        // can tell a card turning face up (animation1) from a mismatched pair turning back
        // (animation2).
        animation1 = AnimationUtils.loadAnimation(this, R.anim.to_middle);
        animation1.setAnimationListener(this);

        animation2 = AnimationUtils.loadAnimation(this, R.anim.to_middle);
        animation2.setAnimationListener(this);

        Log.i(LOG_TAG, "currentAnimationDone     set to true in initialize  ");

        currentAnimationDone   = true;
        // These players are released and created again on each use by playFlip, playCorrect and
        // playClick, and released for good in onDestroy.
        flipSound              = MediaPlayer.create(getApplicationContext(), R.raw.cardflip);
        mediaCorrect           = MediaPlayer.create(getApplicationContext(), R.raw.correct);
        optionSelected         = MediaPlayer.create(getApplicationContext(), R.raw.clicksound);

        initializeQuiz();
    }

    /**
     * Resets the pair-selection state and draws a full board of card backs for the level in
     * cmplxity; it runs at start-up and again after each cleared level, once setLayout has loaded
     * that level's layout. It does not touch min, sec or actualScore, so the clock and the total
     * score carry over from one level to the next.
     */
    private void initializeQuiz(){

        // Positions are 1-based and 0 means none; the list lookups subtract 1 and the per-position
        // flag methods ignore 0.
        twoFromThePairSelectedPointer   = 0;
        optionSelectedCount             = 0;
        oneFromThePairSelectedPointer   = 0;
        allCorrectCount                 = 0;
        tempTwoFromThePairSelectedPointer=0;
        tempOneFromThePairSelectedPointer=0;

        currentImageButton              = null;
        secondImageButton               = null;
        firstImageButton                = null;

        twoFromThePairSelected          = false;
        // Clicks are accepted again straight away on the new board.
        currentAnimationDone            = true;
        levelClearedDialogShown         = false;



        // Rebinding is needed because the layout set before this call has new views; the card
        // fields must refer to them before the backs are drawn below.
        bindWidget();
        displayTime();
        tvScore.setText(Integer.toString(score));

        // The card count fixes when the level ends (totalCards / 2 matches) and pointsPerQuest the
        // reward per match. Example: Level 3 has 28 cards, so 14 pairs at 300 points are worth
        // 4200. A name matching none of the four keeps the previous values.
        if(cmplxity.equals("Level 1")) {
            totalCards   = 16;
            pointsPerQuest  = 100;
        }else if(cmplxity.equals("Level 2")){
            totalCards   = 20;
            pointsPerQuest  = 200;
        }else if(cmplxity.equals("Level 3")){
            totalCards   = 28;
            pointsPerQuest  = 300;
        }else if(cmplxity.equals("Level 4")){
            totalCards   = 54;
            pointsPerQuest  = 400;
        }

        // Logs the picture name at each 1-based position, numbered like the card buttons.
        int count = 1;
        for (ClassicalMemory q : classicalMemory){

            Log.i(LOG_TAG, String.valueOf(count)   + " : " + q.getPictureName());
            count ++;
        }

        // The background image is chosen by the tablet flag, with a translucent layer drawn on top
        // of it.
        if(tabletSize)
            checkSDKAndPublishLinearLayout(llBackgroundBase, R.drawable.backgroundclassicalbig);
        else
            checkSDKAndPublishLinearLayout(llBackgroundBase, R.drawable.backgroundclassical);

        checkSDKAndPublishLinearLayout(llBackgroundAlpha, R.drawable.backgroundalpha);


        // Every button of the level shows the card back; the level blocks below mirror those in
        // bindWidget, so only buttons bound for this level are drawn.
        checkSDKAndPublishImageButton(option1, R.drawable.classicalcard);checkSDKAndPublishImageButton(option2, R.drawable.classicalcard);checkSDKAndPublishImageButton(option3, R.drawable.classicalcard);checkSDKAndPublishImageButton(option4, R.drawable.classicalcard);
        checkSDKAndPublishImageButton(option5, R.drawable.classicalcard);checkSDKAndPublishImageButton(option6, R.drawable.classicalcard);checkSDKAndPublishImageButton(option7, R.drawable.classicalcard);checkSDKAndPublishImageButton(option8, R.drawable.classicalcard);
        checkSDKAndPublishImageButton(option9, R.drawable.classicalcard);checkSDKAndPublishImageButton(option10, R.drawable.classicalcard);checkSDKAndPublishImageButton(option11, R.drawable.classicalcard);checkSDKAndPublishImageButton(option12, R.drawable.classicalcard);
        checkSDKAndPublishImageButton(option13, R.drawable.classicalcard);checkSDKAndPublishImageButton(option14, R.drawable.classicalcard);checkSDKAndPublishImageButton(option15, R.drawable.classicalcard);checkSDKAndPublishImageButton(option16, R.drawable.classicalcard);


        if(cmplxity.equals("Level 2") || cmplxity.equals("Level 3") || cmplxity.equals("Level 4")) {
            checkSDKAndPublishImageButton(option17, R.drawable.classicalcard);
            checkSDKAndPublishImageButton(option18, R.drawable.classicalcard);
            checkSDKAndPublishImageButton(option19, R.drawable.classicalcard);
            checkSDKAndPublishImageButton(option20, R.drawable.classicalcard);
        }

        if(cmplxity.equals("Level 3") || cmplxity.equals("Level 4")){
            checkSDKAndPublishImageButton(option21, R.drawable.classicalcard);checkSDKAndPublishImageButton(option22, R.drawable.classicalcard);
            checkSDKAndPublishImageButton(option23, R.drawable.classicalcard);checkSDKAndPublishImageButton(option24, R.drawable.classicalcard);
            checkSDKAndPublishImageButton(option25, R.drawable.classicalcard);checkSDKAndPublishImageButton(option26, R.drawable.classicalcard);
            checkSDKAndPublishImageButton(option27, R.drawable.classicalcard);checkSDKAndPublishImageButton(option28, R.drawable.classicalcard);
        }

        if(cmplxity.equals("Level 4")){
            checkSDKAndPublishImageButton(option29, R.drawable.classicalcard);checkSDKAndPublishImageButton(option30, R.drawable.classicalcard);
            checkSDKAndPublishImageButton(option31, R.drawable.classicalcard);checkSDKAndPublishImageButton(option32, R.drawable.classicalcard);
            checkSDKAndPublishImageButton(option33, R.drawable.classicalcard);checkSDKAndPublishImageButton(option34, R.drawable.classicalcard);
            checkSDKAndPublishImageButton(option35, R.drawable.classicalcard);checkSDKAndPublishImageButton(option36, R.drawable.classicalcard);
            checkSDKAndPublishImageButton(option37, R.drawable.classicalcard);checkSDKAndPublishImageButton(option38, R.drawable.classicalcard);
            checkSDKAndPublishImageButton(option39, R.drawable.classicalcard);checkSDKAndPublishImageButton(option40, R.drawable.classicalcard);
            checkSDKAndPublishImageButton(option41, R.drawable.classicalcard);checkSDKAndPublishImageButton(option42, R.drawable.classicalcard);
            checkSDKAndPublishImageButton(option43, R.drawable.classicalcard);checkSDKAndPublishImageButton(option44, R.drawable.classicalcard);
            checkSDKAndPublishImageButton(option45, R.drawable.classicalcard);checkSDKAndPublishImageButton(option46, R.drawable.classicalcard);
            checkSDKAndPublishImageButton(option47, R.drawable.classicalcard);checkSDKAndPublishImageButton(option48, R.drawable.classicalcard);
            checkSDKAndPublishImageButton(option49, R.drawable.classicalcard);checkSDKAndPublishImageButton(option50, R.drawable.classicalcard);
            checkSDKAndPublishImageButton(option51, R.drawable.classicalcard);checkSDKAndPublishImageButton(option52, R.drawable.classicalcard);
            checkSDKAndPublishImageButton(option53, R.drawable.classicalcard);checkSDKAndPublishImageButton(option54, R.drawable.classicalcard);
        }
    }

    /**
     * Formats the clock as minutes without padding and seconds with two digits: min 6, sec 5 shows
     * "6:" and "05". When no timer is selected both fields are blanked.
     */
    private void displayTime() {
        minutesText    = String.format("%01d", min);
        secondsText    = String.format("%02d", sec);

        timeMin.setText(minutesText + ":");
        timeSec.setText(secondsText);

        if(!timerSelected){
            timeMin.setText("   ");
            timeSec.setText("  ");
        }
    }

    /**
     * The CountDownTimer only supplies a one-second tick; its duration is far longer than the
     * 7-minute game, and the clock itself lives in min and sec, which onTick decrements. Because
     * of that, cancel and start pause and resume the game clock without resetting it, which
     * onPause, onResume and the dialogs rely on.
     */
    private void initializeTimer() {
        timeCounter = new CountDownTimer(999999999, 1000) {
            public void onTick(long millisUntilFinished) {

                // Steps the clock down one second: at 1:00 the tick gives 0:59, since sec 0 with
                // min 1 becomes sec 59 and min 0; at 0:00 neither value changes.
                if (sec == 0) {
                    if(min >= 1)
                      sec = 59;
                    if(min!=0)
                       min--;
                } else {
                    sec--;
                }
                displayTime();
                // Reaching 0:00 ends play: the tick stops, timeOver stops further scoring in
                // validateTheSelction, and the two flags keep the toast and the Time Up dialog
                // from appearing more than once.
                if ((min == 0) && (sec == 0)) {
                    timeCounter.cancel();
                    timeOver = true;
                    if(timeupShowing != true){
                        showToast("Time Up");
                        timeupShowing = true;
                    }

                    if(showingDialog!=true){
                      showDialog();
                    }
                }
            }

            public void onFinish() {
            }
        };

        // After a recreation the clock is read from the saved bundle, and the tick starts only
        // when no dialog is meant to hold it: on Level 1 when the instructions are closed or
        // switched off, on other levels when the level-cleared dialog is not up. Otherwise that
        // dialog's Continue button starts it.
        if(appRestarted){
            min = localCopySavedInstanceState.getInt("saveMin");
            sec = localCopySavedInstanceState.getInt("saveSec");
            displayTime();

            if( cmplxity.equals("Level 1") && !levelClearedDialogShowing){

                if(dialogInstructionClosed && getUserPreference("classicalinstrShow").equals("YES")){
                    Log.i(LOG_TAG, "````````````dialogInstructionClosed    && getUserPreference(classicalinstrShow).equals(YES)");
                    timeCounter.start();
                }

                if(getUserPreference("classicalinstrShow").equals("NO")){
                    Log.i(LOG_TAG, "````````````getUserPreference(classicalinstrShow).equals(NO) ");
                    timeCounter.start();
                }
            }else if( cmplxity != "Level 1" && !levelClearedDialogShowing){
                Log.i(LOG_TAG, "````````````if(levelClearedDialogShown){  :  ");
                timeCounter.start();
            }
        }else {
            // On a new game the tick starts at once; on Level 1 the instructions dialog then
            // cancels it until Continue is pressed.
            Log.i(LOG_TAG, "````````````````if(levelClearedDialogShown){  --  dialogInstructionClosed :  -- else ");
            timeCounter.start();
        }

    }

    /**
     * Sets a drawable resource as the button's background, using setBackgroundDrawable below API
     * 16 where setBackground is not available. Card faces and backs are both shown this way, as
     * backgrounds rather than image content.
     */
    private void checkSDKAndPublishImageButton(ImageButton imageControl,int id) {
        if(Build.VERSION.SDK_INT < 16)
            imageControl.setBackgroundDrawable(getResources().getDrawable(id));
        else
            imageControl.setBackground(getResources().getDrawable(id));
    }

    /**
     * Same version switch as for buttons, applied to a layout's background.
     */
    private void checkSDKAndPublishLinearLayout(LinearLayout llimageControl,int id) {
        if(Build.VERSION.SDK_INT < 16)
            llimageControl.setBackgroundDrawable(getResources().getDrawable(id));
        else
            llimageControl.setBackground(getResources().getDrawable(id));
    }

    /**
     * Ignores every click while a flip or a flip-back is running. A card that is not face up plays
     * the flip sound, records its 1-based position, counts one more chance and starts animation1;
     * the face itself is drawn in onAnimationEnd. The block after the switch then treats that
     * position as the first or second card of a pair, and a second card is compared at once,
     * before its animation has finished.
     */
    @Override
    public void onClick(View v) {

        Log.i(LOG_TAG, "currentAnimationDone   : " + currentAnimationDone);
        Log.i(LOG_TAG, "imOption1Done          : " + imOption1Done);
        Log.i(LOG_TAG, "imOption2Done          : " + imOption2Done);
        Log.i(LOG_TAG, "v.getId()              : " + v.getId());
        Log.i(LOG_TAG, "v.toString()           : " + v.toString());

        if(currentAnimationDone){
            switch (v.getId()) {
                case R.id.imOption1:
                    // The done flag stops a face-up card from flipping again; every card case in
                    // this switch follows the same pattern with its own position.
                    if (imOption1Done != true) {
                        playFlip();
                        optionSelectedCount = 1;
                        imOption1Done = true;
                        totalChanceTaken++;
                        currentImageButton = option1;
                        option1.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption2:
                    if (imOption2Done != true) {
                        playFlip();
                        optionSelectedCount = 2;
                        imOption2Done = true;
                        totalChanceTaken++;
                        currentImageButton = option2;
                        option2.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption3:
                    if (imOption3Done != true) {
                        playFlip();
                        optionSelectedCount = 3;
                        imOption3Done = true;
                        totalChanceTaken++;
                        currentImageButton = option3;
                        option3.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption4:
                    if (imOption4Done != true) {
                        playFlip();
                        optionSelectedCount = 4;
                        imOption4Done = true;
                        totalChanceTaken++;
                        currentImageButton = option4;
                        option4.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption5:
                    if (imOption5Done != true) {
                        playFlip();
                        optionSelectedCount = 5;
                        imOption5Done = true;
                        totalChanceTaken++;
                        currentImageButton = option5;
                        option5.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption6:
                    if (imOption6Done != true) {
                        playFlip();
                        optionSelectedCount = 6;
                        imOption6Done = true;
                        totalChanceTaken++;
                        currentImageButton = option6;
                        option6.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption7:
                    if (imOption7Done != true) {
                        playFlip();
                        optionSelectedCount = 7;
                        imOption7Done = true;
                        totalChanceTaken++;
                        currentImageButton = option7;
                        option7.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption8:
                    if (imOption8Done != true) {
                        playFlip();
                        optionSelectedCount = 8;
                        imOption8Done = true;
                        totalChanceTaken++;
                        currentImageButton = option8;
                        option8.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption9:
                    if (imOption9Done != true) {
                        playFlip();
                        optionSelectedCount = 9;
                        imOption9Done = true;
                        totalChanceTaken++;
                        currentImageButton = option9;
                        option9.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption10:
                    if (imOption10Done != true) {
                        playFlip();
                        optionSelectedCount = 10;
                        imOption10Done = true;
                        totalChanceTaken++;
                        currentImageButton = option10;
                        option10.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption11:
                    if (imOption11Done != true) {
                        playFlip();
                        optionSelectedCount = 11;
                        imOption11Done = true;
                        totalChanceTaken++;
                        currentImageButton = option11;
                        option11.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption12:
                    if (imOption12Done != true) {
                        playFlip();
                        optionSelectedCount = 12;
                        imOption12Done = true;
                        totalChanceTaken++;
                        currentImageButton = option12;
                        option12.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption13:
                    if (imOption13Done != true) {
                        playFlip();
                        optionSelectedCount = 13;
                        imOption13Done = true;
                        totalChanceTaken++;
                        currentImageButton = option13;
                        option13.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption14:
                    if (imOption14Done != true) {
                        playFlip();
                        optionSelectedCount = 14;
                        imOption14Done = true;
                        totalChanceTaken++;
                        currentImageButton = option14;
                        option14.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption15:
                    if (imOption15Done != true) {
                        playFlip();
                        optionSelectedCount = 15;
                        imOption15Done = true;
                        totalChanceTaken++;
                        currentImageButton = option15;
                        option15.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption16:
                    if (imOption16Done != true) {
                        playFlip();
                        optionSelectedCount = 16;
                        imOption16Done = true;
                        totalChanceTaken++;
                        currentImageButton = option16;
                        option16.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption17:
                    if (imOption17Done != true) {
                        playFlip();
                        optionSelectedCount = 17;
                        imOption17Done = true;
                        totalChanceTaken++;
                        currentImageButton = option17;
                        option17.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption18:
                    if (imOption18Done != true) {
                        playFlip();
                        optionSelectedCount = 18;
                        imOption18Done = true;
                        totalChanceTaken++;
                        currentImageButton = option18;
                        option18.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption19:
                    if (imOption19Done != true) {
                        playFlip();
                        optionSelectedCount = 19;
                        imOption19Done = true;
                        totalChanceTaken++;
                        currentImageButton = option19;
                        option19.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption20:
                    if (imOption20Done != true) {
                        playFlip();
                        optionSelectedCount = 20;
                        imOption20Done = true;
                        totalChanceTaken++;
                        currentImageButton = option20;
                        option20.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption21:
                    if (imOption21Done != true) {
                        playFlip();
                        optionSelectedCount = 21;
                        imOption21Done = true;
                        totalChanceTaken++;
                        currentImageButton = option21;
                        option21.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption22:
                    if (imOption22Done != true) {
                        playFlip();
                        optionSelectedCount = 22;
                        imOption22Done = true;
                        totalChanceTaken++;
                        currentImageButton = option22;
                        option22.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption23:
                    if (imOption23Done != true) {
                        playFlip();
                        optionSelectedCount = 23;
                        imOption23Done = true;
                        totalChanceTaken++;
                        currentImageButton = option23;
                        option23.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption24:
                    if (imOption24Done != true) {
                        playFlip();
                        optionSelectedCount = 24;
                        imOption24Done = true;
                        totalChanceTaken++;
                        currentImageButton = option24;
                        option24.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption25:
                    if (imOption25Done != true) {
                        playFlip();
                        optionSelectedCount = 25;
                        imOption25Done = true;
                        totalChanceTaken++;
                        currentImageButton = option25;
                        option25.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption26:
                    if (imOption26Done != true) {
                        playFlip();
                        optionSelectedCount = 26;
                        imOption26Done = true;
                        totalChanceTaken++;
                        currentImageButton = option26;
                        option26.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption27:
                    if (imOption27Done != true) {
                        playFlip();
                        optionSelectedCount = 27;
                        imOption27Done = true;
                        totalChanceTaken++;
                        currentImageButton = option27;
                        option27.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption28:
                    if (imOption28Done != true) {
                        playFlip();
                        optionSelectedCount = 28;
                        imOption28Done = true;
                        totalChanceTaken++;
                        currentImageButton = option28;
                        option28.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption29:
                    if (imOption29Done != true) {
                        playFlip();
                        optionSelectedCount = 29;
                        imOption29Done = true;
                        totalChanceTaken++;
                        currentImageButton = option29;
                        option29.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption30:
                    if (imOption30Done != true) {
                        playFlip();
                        optionSelectedCount = 30;
                        imOption30Done = true;
                        totalChanceTaken++;
                        currentImageButton = option30;
                        option30.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption31:
                    if (imOption31Done != true) {
                        playFlip();
                        optionSelectedCount = 31;
                        imOption31Done = true;
                        totalChanceTaken++;
                        currentImageButton = option31;
                        option31.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption32:
                    if (imOption32Done != true) {
                        playFlip();
                        optionSelectedCount = 32;
                        imOption32Done = true;
                        totalChanceTaken++;
                        currentImageButton = option32;
                        option32.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption33:
                    if (imOption33Done != true) {
                        playFlip();
                        optionSelectedCount = 33;
                        imOption33Done = true;
                        totalChanceTaken++;
                        currentImageButton = option33;
                        option33.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption34:
                    if (imOption34Done != true) {
                        playFlip();
                        optionSelectedCount = 34;
                        imOption34Done = true;
                        totalChanceTaken++;
                        currentImageButton = option34;
                        option34.startAnimation(animation1);
                    }
                    break;

                case R.id.imOption35:
                    if (imOption35Done != true) {
                        playFlip();
                        optionSelectedCount = 35;
                        imOption35Done = true;
                        totalChanceTaken++;
                        currentImageButton = option35;
                        option35.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption36:
                    if (imOption36Done != true) {
                        playFlip();
                        optionSelectedCount = 36;
                        imOption36Done = true;
                        totalChanceTaken++;
                        currentImageButton = option36;
                        option36.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption37:
                    if (imOption37Done != true) {
                        playFlip();
                        optionSelectedCount = 37;
                        imOption37Done = true;
                        totalChanceTaken++;
                        currentImageButton = option37;
                        option37.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption38:
                    if (imOption38Done != true) {
                        playFlip();
                        optionSelectedCount = 38;
                        imOption38Done = true;
                        totalChanceTaken++;
                        currentImageButton = option38;
                        option38.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption39:
                    if (imOption39Done != true) {
                        playFlip();
                        optionSelectedCount = 39;
                        imOption39Done = true;
                        totalChanceTaken++;
                        currentImageButton = option39;
                        option39.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption40:
                    if (imOption40Done != true) {
                        playFlip();
                        optionSelectedCount = 40;
                        imOption40Done = true;
                        totalChanceTaken++;
                        currentImageButton = option40;
                        option40.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption41:
                    if (imOption41Done != true) {
                        playFlip();
                        optionSelectedCount = 41;
                        imOption41Done = true;
                        totalChanceTaken++;
                        currentImageButton = option41;
                        option41.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption42:
                    if (imOption42Done != true) {
                        playFlip();
                        optionSelectedCount = 42;
                        imOption42Done = true;
                        totalChanceTaken++;
                        currentImageButton = option42;
                        option42.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption43:
                    if (imOption43Done != true) {
                        playFlip();
                        optionSelectedCount = 43;
                        imOption43Done = true;
                        totalChanceTaken++;
                        currentImageButton = option43;
                        option43.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption44:
                    if (imOption44Done != true) {
                        playFlip();
                        optionSelectedCount = 44;
                        imOption44Done = true;
                        totalChanceTaken++;
                        currentImageButton = option44;
                        option44.startAnimation(animation1);
                    }
                    break;

                case R.id.imOption45:
                    if (imOption45Done != true) {
                        playFlip();
                        optionSelectedCount = 45;
                        imOption45Done = true;
                        totalChanceTaken++;
                        currentImageButton = option45;
                        option45.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption46:
                    if (imOption46Done != true) {
                        playFlip();
                        optionSelectedCount = 46;
                        imOption46Done = true;
                        totalChanceTaken++;
                        currentImageButton = option46;
                        option46.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption47:
                    if (imOption47Done != true) {
                        playFlip();
                        optionSelectedCount = 47;
                        imOption47Done = true;
                        totalChanceTaken++;
                        currentImageButton = option47;
                        option47.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption48:
                    if (imOption48Done != true) {
                        playFlip();
                        optionSelectedCount = 48;
                        imOption48Done = true;
                        totalChanceTaken++;
                        currentImageButton = option48;
                        option48.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption49:
                    if (imOption49Done != true) {
                        playFlip();
                        optionSelectedCount = 49;
                        imOption49Done = true;
                        totalChanceTaken++;
                        currentImageButton = option49;
                        option49.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption50:
                    if (imOption50Done != true) {
                        playFlip();
                        optionSelectedCount = 50;
                        imOption50Done = true;
                        totalChanceTaken++;
                        currentImageButton = option50;
                        option50.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption51:
                    if (imOption51Done != true) {
                        playFlip();
                        optionSelectedCount = 51;
                        imOption51Done = true;
                        totalChanceTaken++;
                        currentImageButton = option51;
                        option51.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption52:
                    if (imOption52Done != true) {
                        playFlip();
                        optionSelectedCount = 52;
                        imOption52Done = true;
                        totalChanceTaken++;
                        currentImageButton = option52;
                        option52.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption53:
                    if (imOption53Done != true) {
                        playFlip();
                        optionSelectedCount = 53;
                        imOption53Done = true;
                        totalChanceTaken++;
                        currentImageButton = option53;
                        option53.startAnimation(animation1);
                    }
                    break;
                case R.id.imOption54:
                    if (imOption54Done != true) {
                        playFlip();
                        optionSelectedCount = 54;
                        imOption54Done = true;
                        totalChanceTaken++;
                        currentImageButton = option54;
                        option54.startAnimation(animation1);
                    }
                    break;

                // Shows the interstitial if one has loaded, then leaves with option home through
                // sendBack, which finishes the activity.
                case R.id.ibBack:
                    playClick();
                    flashInterestial();
                    sendBack("home");
                    break;
            }

            // Runs after every accepted click. A click on the face-up first card does nothing in
            // its case, so optionSelectedCount still equals the first card's pointer and the pair
            // is left open.
            if (oneFromThePairSelected) {

                // A different position completes the pair and is compared immediately, while its
                // animation1 is still running.
                if (optionSelectedCount != oneFromThePairSelectedPointer) {
                    twoFromThePairSelected = true;
                    twoFromThePairSelectedPointer = optionSelectedCount;
                    secondImageButton = currentImageButton;
                    tempTwoFromThePairSelectedPointer = twoFromThePairSelectedPointer;
                    validateTheSelction();
                }
            } else {

                if(mediaCorrect.isPlaying()){
                    mediaCorrect.stop();
                }

                // Records the first card of a new pair; nothing is compared until a second,
                // different position is clicked.
                oneFromThePairSelected = true;
                oneFromThePairSelectedPointer = optionSelectedCount;
                firstImageButton = currentImageButton;
                tempOneFromThePairSelectedPointer = oneFromThePairSelectedPointer;
            }
        }
    }

    /**
     * Compares the picture names at the two pair positions, using index position minus 1. A match
     * is final: both positions join clickedCards, lose their click listeners and earn
     * pointsPerQuest unless time is up, and the match that reaches totalCards / 2 ends the level
     * through DelayLastCard. A mismatch clears the two done flags and hands the flip-back to
     * backgroundTask. Both outcomes clear the pair state, and the method returns true on every
     * path.
     */
    public boolean validateTheSelction() {

        validationDone = false;
        if (classicalMemory.get(oneFromThePairSelectedPointer - 1).getPictureName().equals(classicalMemory.get(twoFromThePairSelectedPointer - 1).getPictureName())) {
            Log.i(LOG_TAG, "currentAnimationDone     set to true in validateTheSelction");
            playCorrect();
            allCorrectCount++;
            clickedCards.add(oneFromThePairSelectedPointer);
            clickedCards.add(twoFromThePairSelectedPointer);
            // Removing the listeners keeps matched cards out of play; their done flags also stay
            // true.
            makeTheButtonUnclickable(oneFromThePairSelectedPointer);
            makeTheButtonUnclickable(twoFromThePairSelectedPointer);

            // After time is up a match still stays face up but adds no points and cannot clear the
            // level.
            if(timerSelected){
                if(timeOver != true){
                    updateScore();

                    // Example: Level 1 has 16 cards, so the eighth match clears it; Level 4's 54
                    // cards need 27 matches.
                    if (allCorrectCount == (totalCards / 2)) {
                        levelCleared = true;
                        // levelCleared is saved with the state, so a recreation before the
                        // level-cleared dialog is confirmed shows the dialog again.
                        delayLastCard = new DelayLastCard().execute("doNotCloseTheGame", null, null);
                    }
                }
            }else {
                updateScore();
                if (allCorrectCount == (totalCards / 2)) {
                    delayLastCard = new DelayLastCard().execute("doNotCloseTheGame", null, null);
                }
            }
            // validationDone lets onAnimationEnd re-enable clicks once the second face is drawn;
            // after a mismatch it stays false and clicks wait for the flip-back.
            validationDone = true;
            currentAnimationDone = true;
        } else {
            // Clearing the done flags makes both cards clickable again once they are face down.
            resetTheImageButton(oneFromThePairSelectedPointer);
            resetTheImageButton(twoFromThePairSelectedPointer);
            // The half-second pause runs off the UI thread; see backgroundTask.
            bTask = new backgroundTask().execute(null, null, null);
        }
        // Both outcomes leave no pair open, so the next accepted click starts a new pair.
        twoFromThePairSelected      = false;
        oneFromThePairSelected      = false;
        twoFromThePairSelectedPointer  = 0;
        oneFromThePairSelectedPointer  = 0;
        return true;
    }

    /**
     * Adds one match's points to the running total, the displayed score and the per-level tally
     * shown in the level-cleared dialog. Example: on Level 2 each match adds 200, so its 10 pairs
     * add 2000 to scoreForCurrentLevel.
     */
    private void updateScore(){
        actualScore   += pointsPerQuest;
        score          = actualScore;
        tvScore.setText(Integer.toString(actualScore));
        scoreForCurrentLevel +=pointsPerQuest;
    }

    /**
     * Clears the done flag of the card at a 1-based position so it can be flipped again; a
     * position outside 1 to 54, such as 0, changes nothing.
     */
    private void resetTheImageButton(int i) {

        if (i==1) { imOption1Done = false; }
        if (i==2) { imOption2Done = false; }
        if (i==3) { imOption3Done = false; }
        if (i==4) { imOption4Done = false; }
        if (i==5) { imOption5Done = false; }
        if (i==6) { imOption6Done = false; }
        if (i==7) { imOption7Done = false; }
        if (i==8) { imOption8Done = false; }
        if (i==9) { imOption9Done = false; }
        if (i==10) { imOption10Done = false; }
        if (i==11) { imOption11Done = false; }
        if (i==12) { imOption12Done = false; }
        if (i==13) { imOption13Done = false; }
        if (i==14) { imOption14Done = false; }
        if (i==15) { imOption15Done = false; }
        if (i==16) { imOption16Done = false; }
        if (i==17) { imOption17Done = false; }
        if (i==18) { imOption18Done = false; }
        if (i==19) { imOption19Done = false; }
        if (i==20) { imOption20Done = false; }
        if (i==21) { imOption21Done = false; }
        if (i==22) { imOption22Done = false; }
        if (i==23) { imOption23Done = false; }
        if (i==24) { imOption24Done = false; }
        if (i==25) { imOption25Done = false; }
        if (i==26) { imOption26Done = false; }
        if (i==27) { imOption27Done = false; }
        if (i==28) { imOption28Done = false; }
        if (i==29) { imOption29Done = false; }
        if (i==30) { imOption30Done = false; }
        if (i==31) { imOption31Done = false; }
        if (i==32) { imOption32Done = false; }
        if (i==33) { imOption33Done = false; }
        if (i==34) { imOption34Done = false; }
        if (i==35) { imOption35Done = false; }
        if (i==36) { imOption36Done = false; }
        if (i==37) { imOption37Done = false; }
        if (i==38) { imOption38Done = false; }
        if (i==39) { imOption39Done = false; }
        if (i==40) { imOption40Done = false; }
        if (i==41) { imOption41Done = false; }
        if (i==42) { imOption42Done = false; }
        if (i==43) { imOption43Done = false; }
        if (i==44) { imOption44Done = false; }
        if (i==45) { imOption45Done = false; }
        if (i==46) { imOption46Done = false; }
        if (i==47) { imOption47Done = false; }
        if (i==48) { imOption48Done = false; }
        if (i==49) { imOption49Done = false; }
        if (i==50) { imOption50Done = false; }
        if (i==51) { imOption51Done = false; }
        if (i==52) { imOption52Done = false; }
        if (i==53) { imOption53Done = false; }
        if (i==54) { imOption54Done = false; }

    }

    /**
     * Detaches the click listener from the card at a 1-based position, so that card no longer
     * reaches onClick; its drawn face is left as it is. Positions outside 1 to 54 change nothing.
     */
    private void makeTheButtonUnclickable(int i) {

        if (i==1) { option1.setOnClickListener(null); }
        if (i==2) { option2.setOnClickListener(null); }
        if (i==3) { option3.setOnClickListener(null); }
        if (i==4) { option4.setOnClickListener(null); }
        if (i==5) { option5.setOnClickListener(null); }
        if (i==6) { option6.setOnClickListener(null); }
        if (i==7) { option7.setOnClickListener(null); }
        if (i==8) { option8.setOnClickListener(null); }
        if (i==9) { option9.setOnClickListener(null); }
        if (i==10) { option10.setOnClickListener(null); }
        if (i==11) { option11.setOnClickListener(null); }
        if (i==12) { option12.setOnClickListener(null); }
        if (i==13) { option13.setOnClickListener(null); }
        if (i==14) { option14.setOnClickListener(null); }
        if (i==15) { option15.setOnClickListener(null); }
        if (i==16) { option16.setOnClickListener(null); }
        if (i==17) { option17.setOnClickListener(null); }
        if (i==18) { option18.setOnClickListener(null); }
        if (i==19) { option19.setOnClickListener(null); }
        if (i==20) { option20.setOnClickListener(null); }
        if (i==21) { option21.setOnClickListener(null); }
        if (i==22) { option22.setOnClickListener(null); }
        if (i==23) { option23.setOnClickListener(null); }
        if (i==24) { option24.setOnClickListener(null); }
        if (i==25) { option25.setOnClickListener(null); }
        if (i==26) { option26.setOnClickListener(null); }
        if (i==27) { option27.setOnClickListener(null); }
        if (i==28) { option28.setOnClickListener(null); }
        if (i==29) { option29.setOnClickListener(null); }
        if (i==30) { option30.setOnClickListener(null); }
        if (i==31) { option31.setOnClickListener(null); }
        if (i==32) { option32.setOnClickListener(null); }
        if (i==33) { option33.setOnClickListener(null); }
        if (i==34) { option34.setOnClickListener(null); }
        if (i==35) { option35.setOnClickListener(null); }
        if (i==36) { option36.setOnClickListener(null); }
        if (i==37) { option37.setOnClickListener(null); }
        if (i==38) { option38.setOnClickListener(null); }
        if (i==39) { option39.setOnClickListener(null); }
        if (i==40) { option40.setOnClickListener(null); }
        if (i==41) { option41.setOnClickListener(null); }
        if (i==42) { option42.setOnClickListener(null); }
        if (i==43) { option43.setOnClickListener(null); }
        if (i==44) { option44.setOnClickListener(null); }
        if (i==45) { option45.setOnClickListener(null); }
        if (i==46) { option46.setOnClickListener(null); }
        if (i==47) { option47.setOnClickListener(null); }
        if (i==48) { option48.setOnClickListener(null); }
        if (i==49) { option49.setOnClickListener(null); }
        if (i==50) { option50.setOnClickListener(null); }
        if (i==51) { option51.setOnClickListener(null); }
        if (i==52) { option52.setOnClickListener(null); }
        if (i==53) { option53.setOnClickListener(null); }
        if (i==54) { option54.setOnClickListener(null); }

    }

    /**
     * Marks the card at a 1-based position as face up, the state onClick checks before flipping;
     * onCreate uses it to rebuild a restored board. Positions outside 1 to 54, including 0, change
     * nothing.
     */
    private void setImageOptionCardSelectedFlag(int i) {

        if (i==1) { imOption1Done = true; }
        if (i==2) { imOption2Done = true; }
        if (i==3) { imOption3Done = true; }
        if (i==4) { imOption4Done = true; }
        if (i==5) { imOption5Done = true; }
        if (i==6) { imOption6Done = true; }
        if (i==7) { imOption7Done = true; }
        if (i==8) { imOption8Done = true; }
        if (i==9) { imOption9Done = true; }
        if (i==10) { imOption10Done = true; }
        if (i==11) { imOption11Done = true; }
        if (i==12) { imOption12Done = true; }
        if (i==13) { imOption13Done = true; }
        if (i==14) { imOption14Done = true; }
        if (i==15) { imOption15Done = true; }
        if (i==16) { imOption16Done = true; }
        if (i==17) { imOption17Done = true; }
        if (i==18) { imOption18Done = true; }
        if (i==19) { imOption19Done = true; }
        if (i==20) { imOption20Done = true; }
        if (i==21) { imOption21Done = true; }
        if (i==22) { imOption22Done = true; }
        if (i==23) { imOption23Done = true; }
        if (i==24) { imOption24Done = true; }
        if (i==25) { imOption25Done = true; }
        if (i==26) { imOption26Done = true; }
        if (i==27) { imOption27Done = true; }
        if (i==28) { imOption28Done = true; }
        if (i==29) { imOption29Done = true; }
        if (i==30) { imOption30Done = true; }
        if (i==31) { imOption31Done = true; }
        if (i==32) { imOption32Done = true; }
        if (i==33) { imOption33Done = true; }
        if (i==34) { imOption34Done = true; }
        if (i==35) { imOption35Done = true; }
        if (i==36) { imOption36Done = true; }
        if (i==37) { imOption37Done = true; }
        if (i==38) { imOption38Done = true; }
        if (i==39) { imOption39Done = true; }
        if (i==40) { imOption40Done = true; }
        if (i==41) { imOption41Done = true; }
        if (i==42) { imOption42Done = true; }
        if (i==43) { imOption43Done = true; }
        if (i==44) { imOption44Done = true; }
        if (i==45) { imOption45Done = true; }
        if (i==46) { imOption46Done = true; }
        if (i==47) { imOption47Done = true; }
        if (i==48) { imOption48Done = true; }
        if (i==49) { imOption49Done = true; }
        if (i==50) { imOption50Done = true; }
        if (i==51) { imOption51Done = true; }
        if (i==52) { imOption52Done = true; }
        if (i==53) { imOption53Done = true; }
        if (i==54) { imOption54Done = true; }
    }

    /**
     * Maps a 1-based position to its card button field; the result is null for positions outside 1
     * to 54, and a field that bindWidget has not yet set is still null as well.
     */
    private ImageButton getImageButton(int i) {
        ImageButton imageButton          = null;
        if (i==1) { imageButton = option1; }
        if (i==2) { imageButton = option2; }
        if (i==3) { imageButton = option3; }
        if (i==4) { imageButton = option4; }
        if (i==5) { imageButton = option5; }
        if (i==6) { imageButton = option6; }
        if (i==7) { imageButton = option7; }
        if (i==8) { imageButton = option8; }
        if (i==9) { imageButton = option9; }
        if (i==10) { imageButton = option10; }
        if (i==11) { imageButton = option11; }
        if (i==12) { imageButton = option12; }
        if (i==13) { imageButton = option13; }
        if (i==14) { imageButton = option14; }
        if (i==15) { imageButton = option15; }
        if (i==16) { imageButton = option16; }
        if (i==17) { imageButton = option17; }
        if (i==18) { imageButton = option18; }
        if (i==19) { imageButton = option19; }
        if (i==20) { imageButton = option20; }
        if (i==21) { imageButton = option21; }
        if (i==22) { imageButton = option22; }
        if (i==23) { imageButton = option23; }
        if (i==24) { imageButton = option24; }
        if (i==25) { imageButton = option25; }
        if (i==26) { imageButton = option26; }
        if (i==27) { imageButton = option27; }
        if (i==28) { imageButton = option28; }
        if (i==29) { imageButton = option29; }
        if (i==30) { imageButton = option30; }
        if (i==31) { imageButton = option31; }
        if (i==32) { imageButton = option32; }
        if (i==33) { imageButton = option33; }
        if (i==34) { imageButton = option34; }
        if (i==35) { imageButton = option35; }
        if (i==36) { imageButton = option36; }
        if (i==37) { imageButton = option37; }
        if (i==38) { imageButton = option38; }
        if (i==39) { imageButton = option39; }
        if (i==40) { imageButton = option40; }
        if (i==41) { imageButton = option41; }
        if (i==42) { imageButton = option42; }
        if (i==43) { imageButton = option43; }
        if (i==44) { imageButton = option44; }
        if (i==45) { imageButton = option45; }
        if (i==46) { imageButton = option46; }
        if (i==47) { imageButton = option47; }
        if (i==48) { imageButton = option48; }
        if (i==49) { imageButton = option49; }
        if (i==50) { imageButton = option50; }
        if (i==51) { imageButton = option51; }
        if (i==52) { imageButton = option52; }
        if (i==53) { imageButton = option53; }
        if (i==54) { imageButton = option54; }

        return imageButton;
    }

    /**
     * Replaces the match-sound player with a new one and leaves starting it to onPrepared, which
     * checks the sound setting; the old player is released before the new one is created.
     */
    private void playCorrect(){
        mediaCorrect.release();
        mediaCorrect = MediaPlayer.create(getApplicationContext(), R.raw.correct);
        mediaCorrect.setOnPreparedListener(this);
    }

    /**
     * Starts whichever of the three players reports ready, but only when the launching extras
     * carry soundstatus true; a missing value counts as sound off.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if ( (mediaPlayer == mediaCorrect) && gotBasket.getBoolean("soundstatus", false) )
            mediaCorrect.start();
        if ((mediaPlayer == flipSound) && gotBasket.getBoolean("soundstatus", false) )
            flipSound.start();
        if ((mediaPlayer == optionSelected) && gotBasket.getBoolean("soundstatus", false) )
            optionSelected.start();
    }

    /**
     * Unlike the flip and match sounds, the click sound is started right after creation instead of
     * through onPrepared, under the same sound setting.
     */
    private void playClick(){
        optionSelected.release();
        optionSelected = MediaPlayer.create(getApplicationContext(), R.raw.clicksound);

        if (gotBasket.getBoolean("soundstatus", false))
            optionSelected.start();
    }

    /**
     * Cuts off the match sound so it does not overlap the next flip, then replaces the flip
     * player, which starts from onPrepared.
     */
    private void playFlip(){
        if(mediaCorrect.isPlaying()){
            mediaCorrect.stop();
        }
        flipSound.release();
        flipSound = MediaPlayer.create(getApplicationContext(), R.raw.cardflip);
        flipSound.setOnPreparedListener(this);
    }

    private void changeImageButtonProperties(ImageButton imageButton) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.weight = 0;
        lp.gravity = Gravity.TOP | Gravity.LEFT;


        imageButton.setLayoutParams(lp);
    }

    private void showToast(String message){
        toast.setText(message);
        toast.show();
    }

    /**
     * animation1 ends once per card turned face up, and firstCard tells whether that card opens or
     * completes a pair. The first end draws the first card's face and re-enables clicks; the next
     * end draws the second face and resets firstCard, re-enabling clicks only after a match, since
     * after a mismatch backgroundTask still has to turn the pair back. The end of animation2
     * finishes that flip-back: both buttons show the card back and clicks resume.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        Log.i(LOG_TAG, "animation end ");
        Log.i(LOG_TAG, "firstCard    in onAnimationEnd    : "+firstCard);
        Log.i(LOG_TAG, "secondCard   in onAnimationEnd    : "+secondCard);

        if (animation == animation1) {
            Log.i(LOG_TAG, "animation end 1 ");

            // secondCard is derived from firstCard before the first-card block clears it, so a
            // single animation end never runs both blocks.
            if (firstCard!=true) { secondCard=true; }

            if (firstCard){
                firstCard = false;
                Log.i(LOG_TAG, "tempOneFromThePairSelectedPointer in onAnimationEnd  "+tempOneFromThePairSelectedPointer);
                checkSDKAndPublishImageButton(firstImageButton, classicalMemory.get(tempOneFromThePairSelectedPointer -1).getPicture());
                Log.i(LOG_TAG, "currentAnimationDone     set to true in onAnimationEnd firstcard");
                currentAnimationDone = true;
            }

            if (secondCard){
                checkSDKAndPublishImageButton(secondImageButton, classicalMemory.get(tempTwoFromThePairSelectedPointer -1).getPicture());
                firstCard=true; secondCard=false;
                if (validationDone) {
                    currentAnimationDone=true;
                }
            }
        }

        if (animation == animation2) {
            Log.i(LOG_TAG, "animation end 2 ");
            checkSDKAndPublishImageButton(firstImageButton, R.drawable.classicalcard);
            checkSDKAndPublishImageButton(secondImageButton, R.drawable.classicalcard);

            firstCard=true; secondCard=false;
            Log.i(LOG_TAG, "currentAnimationDone     set to true in onAnimationEnd animation2");
            currentAnimationDone=true;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Any flip that starts, face-up or flip-back, blocks clicks until onAnimationEnd or
     * validateTheSelction allows them again.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        Log.i(LOG_TAG, "currentAnimationDone     set to false in onAnimationStart  ");

        currentAnimationDone = false;
        Log.i(LOG_TAG, "onAnimationStart");
    }

    @Override
    public void onBackPressed() {
        // The back key is ignored; the back button on screen leaves the game.
    }

    /**
     * Stops the match sound, copies the clock into saveMin and saveSec and cancels the tick, so
     * the clock does not run while the activity is in the background; pauseReached tells onResume
     * there is a paused clock to resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.i(LOG_TAG, "In Pause");

        if(mediaCorrect.isPlaying()){
            mediaCorrect.stop();
        }

        pauseReached = true;
        saveMin      = min;
        saveSec      = sec;

        if(timerSelected)
            timeCounter.cancel();

        System.gc();
    }


    /**
     * Does nothing on the first resume after onCreate, where pauseReached is still false and
     * initializeTimer has already decided whether to start. After a pause it restores the clock
     * and restarts the tick under the same rules as initializeTimer's restart branch, so a dialog
     * that is holding the clock keeps holding it.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.i(LOG_TAG, "In Resume");
        Log.i(LOG_TAG, "In Resume  levelClearedTickPressed :" + levelClearedTickPressed);

        if(			pauseReached  ){

            // A new player for the match sound replaces the old one on every resume after a pause.
            mediaCorrect.release();
            mediaCorrect = MediaPlayer.create(getApplicationContext(), R.raw.correct);

            // Because onTick counts down from min and sec, restoring them resumes the clock where
            // it stopped.
            min         = saveMin;
            sec         = saveSec;

            if( cmplxity.equals("Level 1") && !levelClearedDialogShowing){

                if(dialogInstructionClosed && getUserPreference("classicalinstrShow").equals("YES")){
                    Log.i(LOG_TAG, "````````````dialogInstructionClosed    && getUserPreference(classicalinstrShow).equals(YES)");
                    timeCounter.start();
                }

                if(getUserPreference("classicalinstrShow").equals("NO")){
                    Log.i(LOG_TAG, "````````````getUserPreference(classicalinstrShow).equals(NO) ");
                    timeCounter.start();
                }
            }else if( cmplxity != "Level 1" && !levelClearedDialogShowing){
                Log.i(LOG_TAG, "````````````if(levelClearedDialogShown){  :  ");
                timeCounter.start();
            }
        }
    }

    /**
     * Releases the three sound players when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(LOG_TAG, "In Destroy");
        optionSelected.release(); flipSound.release(); mediaCorrect.release();
        flipSound = null;
        optionSelected = null;
        System.gc();
    }

    /**
     * Builds the card list for the level in cmplxity; position n on the board shows the entry at
     * index n minus 1.
     */
    private void getClassicalMemoryCardSetByLevel(){
        createClassicalMemoryGame = new CreateClassicalMemoryGame(cmplxity);
        classicalMemory = createClassicalMemoryGame.getMemoryCardPairByLevel();
    }

    /**
     * Loads the layout for the level in cmplxity; it must run before bindWidget, which finds the
     * cards in that layout. A value other than the four level names leaves the current content in
     * place.
     */
    private void setLayout() {
        if(cmplxity.equals("Level 1")) {
            setContentView(R.layout.classicallevel1);
        }else if (cmplxity.equals("Level 2")) {
            setContentView(R.layout.classicallevel2);
        }else if(cmplxity.equals("Level 3")) {
            setContentView(R.layout.classicallevel3);
        }else if(cmplxity.equals("Level 4")) {
            setContentView(R.layout.classicallevel4);
        }
    }

    /**
     * Advances the level name by one; Level 4 stays as it is, since clearing it ends the game in
     * DelayLastCard instead of reaching the dialog that calls this.
     */
    private void getNextComplexityLevelName(){

        if(cmplxity.equals("Level 1")) {
            cmplxity = "Level 2";
        }else if (cmplxity.equals("Level 2")){
            cmplxity = "Level 3";
        }else if (cmplxity.equals("Level 3")){
            cmplxity = "Level 4";
        }
    }

    /**
     * Stores the elapsed game time, in milliseconds, in the slot for the current level. Since the
     * clock is not reset between levels, each value is the total since the game began: clearing
     * Level 1 at 5:30 stores 90000, and clearing Level 2 at 3:00 then stores 240000.
     */
    private void saveScoreAndTimeForLeaderBoard(){

        if(cmplxity.equals("Level 1")) {
            leaderBoardLevel1Time  = findTotalTimeTaken();
        }else if(cmplxity.equals("Level 2")){
            leaderBoardLevel2Time  = findTotalTimeTaken();
        }else if(cmplxity.equals("Level 3")){
            leaderBoardLevel3Time  = findTotalTimeTaken();
        }else if(cmplxity.equals("Level 4")){
            leaderBoardLevel4Time  = findTotalTimeTaken();
        }
    }

    /**
     * Holds a mismatched pair face up for half a second, then turns both cards back with
     * animation2. Clicks stay blocked from onPreExecute until animation2 ends, so no third card
     * can be flipped meanwhile.
     */
    public class backgroundTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute(){
            Log.i(LOG_TAG, "currentAnimationDone     set to false in onPreExecute  ");

            currentAnimationDone   = false;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // The sleep runs on the worker thread, so the UI keeps drawing while the pair is
                // visible.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.i(LOG_TAG, "onPostExecute");
            // firstImageButton and secondImageButton still refer to this pair, since onClick
            // replaces them only when the next pair begins.
            firstImageButton.clearAnimation();
            firstImageButton.setAnimation(animation2);
            firstImageButton.startAnimation(animation2);
            secondImageButton.clearAnimation();
            secondImageButton.setAnimation(animation2);
            secondImageButton.startAnimation(animation2);
        }

        @Override
        protected void onProgressUpdate(String... values) {
        }
    }

    /**
     * Ends a level after its last match. onPreExecute stops the clock and clears clickedCards, so
     * the next level starts with no matched positions; the background step clears all 54 done
     * flags and waits 170 ms, and onPostExecute either finishes the game after Level 4 or shows
     * the level-cleared dialog.
     */
    public class DelayLastCard extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute(){
            timeCounter.cancel();
            clickedCards.clear();
        }

        @Override
        protected String doInBackground(String... params) {

            Log.i(LOG_TAG, "DelayLastCard - doInBackground     levelInd : "+params[0]);

            imOption54Done=false;imOption53Done=false;imOption52Done=false;imOption51Done=false;
            imOption50Done=false;imOption49Done=false;imOption48Done=false;imOption47Done=false;
            imOption46Done=false;imOption45Done=false;imOption44Done=false;imOption43Done=false;
            imOption42Done=false;imOption41Done=false;imOption40Done=false;imOption39Done=false;
            imOption38Done=false;imOption37Done=false;imOption36Done=false;imOption35Done=false;
            imOption34Done=false;imOption33Done=false;imOption32Done=false;imOption31Done=false;
            imOption30Done=false;imOption29Done=false;imOption28Done=false;imOption27Done=false;
            imOption26Done=false;imOption25Done=false;imOption24Done=false;imOption23Done=false;
            imOption22Done=false;imOption21Done=false;imOption20Done=false;imOption19Done=false;
            imOption18Done=false;imOption17Done=false;imOption16Done=false;imOption15Done=false;
            imOption14Done=false;imOption13Done=false;imOption12Done=false;imOption11Done=false;
            imOption10Done=false;imOption9Done=false; imOption8Done=false; imOption7Done=false;
            imOption6Done=false; imOption5Done=false; imOption4Done=false; imOption3Done=false;
            imOption2Done=false; imOption1Done=false;

            try {
                Thread.sleep(170);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The level indicator passed to execute is handed on to onPostExecute, which only logs
            // it.
            return params[0];
        }

        @Override
        protected void onPostExecute(String result) {

            Log.i(LOG_TAG, "DelayLastCard - onPostExecute     levelInd : "+result);

            // Level 4 has no next level: its time is stored and sendBack finishes the activity
            // with option am done.
            if(cmplxity.equals("Level 4")){
                saveScoreAndTimeForLeaderBoard();
                sendBack("am done");
            }else{
                showDialogLevelCleared();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
        }
    }

    private String getErrorReason(int errorCode) {
        String errorReason = "";
        switch(errorCode) {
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
     * Time Up dialog, opened once from onTick; it cannot be dismissed except with Ok, which marks
     * the game as not completed and returns to the caller through sendBack.
     */
    private void showDialog(){
        showingDialog = true;
        AlertDialog.Builder alertDialogBuilder;
        alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("Time Up").setCancelable(false)
                .setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick
                                    (final DialogInterface dialog, final int id) {
                                dialog.cancel();

                                gameCompleted = false;

                                sendBack("am done");
                            }
                        });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    public class sendBackInBackground extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute(){
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
           sendBack("am done");
        }

        @Override
        protected void onProgressUpdate(String... values) {
        }
    }

    /**
     * Shows the Level 1 instructions with a do-not-show checkbox and holds the clock while they
     * are open. The dialog cannot be cancelled, so Continue is the only way out: it restarts the
     * clock, stores the checkbox state as the YES or NO preference that onCreate, initializeTimer
     * and onResume read, and records that the instructions were closed for a later recreation.
     */
    public void showDialogInstructions(){

        if(timerSelected)
            timeCounter.cancel();

        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialoginstructionclassical, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(dialogView);

        TextView tvLine1,tvLine2,tvLine3,tvLine4,tvDoNotShow;

        tvLine1             = (TextView) dialogView.findViewById(R.id.tvLine1);
        tvLine2             = (TextView) dialogView.findViewById(R.id.tvLine2);
        tvLine3             = (TextView) dialogView.findViewById(R.id.tvLine3);
        tvLine4             = (TextView) dialogView.findViewById(R.id.tvLine4);
        tvDoNotShow         = (TextView) dialogView.findViewById(R.id.tvDoNotShow);

        Typeface font = Typeface.createFromAsset(getAssets(),"font.ttf");

        tvLine1.setTypeface(font);
        tvLine2.setTypeface(font);
        tvLine3.setTypeface(font);
        tvLine4.setTypeface(font);
        tvDoNotShow.setTypeface(font);


        ImageButton ibContinue = (ImageButton)dialogView.findViewById(R.id.ibContinue ) ;
        ibContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClick();
                dialogInstructionClosed=true;
                if(timerSelected){
                    timeCounter.cancel();
                    timeCounter.start();
                }

                if(doNotShow)
                    saveUserPreference("classicalinstrShow", "NO");
                else
                    saveUserPreference("classicalinstrShow", "YES");

                // alertDialog is the field assigned below, before the dialog is shown, so it is
                // set by the time Continue can be pressed.
                alertDialog.dismiss();
            }
        });

        final ImageButton ibDoNotShow = (ImageButton)dialogView.findViewById(R.id.ibDoNotShow) ;

        if(tabletSize)
            checkSDKAndPublishImageButton(ibDoNotShow,R.drawable.checkboxemptybig);
        else
            checkSDKAndPublishImageButton(ibDoNotShow,R.drawable.checkboxempty);

        // Toggles doNotShow and swaps the checkbox image, using the big variant on tablets; the
        // preference itself is written only when Continue is pressed.
        ibDoNotShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClick();
                if(doNotShow==true) {

                    if(tabletSize)
                        checkSDKAndPublishImageButton(ibDoNotShow,R.drawable.checkboxemptybig);
                    else
                        checkSDKAndPublishImageButton(ibDoNotShow,R.drawable.checkboxempty);

                   doNotShow = false;
                }else{

                    if(tabletSize)
                        checkSDKAndPublishImageButton(ibDoNotShow,R.drawable.checkboxtickbig);
                    else
                        checkSDKAndPublishImageButton(ibDoNotShow,R.drawable.checkboxtick);


                    doNotShow=true;
                }
            }
        });

        // Stored in the field so the Continue listener above can dismiss it.
        alertDialog  = alertDialogBuilder.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationSlide;
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Records the level's elapsed time, stops the clock and shows the points gained on this level.
     * levelClearedDialogShowing is saved with the state, so neither onResume nor a recreation
     * restarts the clock while the dialog is up. Continue advances cmplxity, builds the next card
     * set and layout, resets the per-level points and redraws the board; the order matters because
     * the card set and the layout both read cmplxity, and initializeQuiz binds views from the new
     * layout.
     */
    public void showDialogLevelCleared(){

        saveScoreAndTimeForLeaderBoard();
        levelClearedTickPressed        = false;
        levelClearedDialogShowing      = true;

        // After a recreation onCreate calls this before initialize has created the timer, hence
        // the null check.
        if(timeCounter != null)
            timeCounter.cancel();

        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialoglevelcleared, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(dialogView);

        TextView tvLevelClearedDesc, tvPointsInThisLevel;

        tvLevelClearedDesc      = (TextView) dialogView.findViewById(R.id.tvLevelClearedDesc);
        tvPointsInThisLevel     = (TextView) dialogView.findViewById(R.id.tvPointsInThisLevel);

        tvLevelClearedDesc.setTypeface(font);
        tvPointsInThisLevel.setTypeface(font);


        // Example: clearing Level 2 shows Cleared Level 2 and Points Gained +2000, the 10 pairs at
        // 200 points each.
        tvLevelClearedDesc.setText(setLevelClearedDesc());
        tvPointsInThisLevel.setText("Points Gained +"+Integer.toString(scoreForCurrentLevel));

        ImageButton ibaccomplishment = (ImageButton)dialogView.findViewById(R.id.ibaccomplishment ) ;
        ImageButton ibContinue       = (ImageButton)dialogView.findViewById(R.id.ibContinue ) ;

        checkSDKAndPublishImageButton(ibContinue, R.drawable.accomplishmenlevel1 );

        if(tabletSize){
            checkSDKAndPublishImageButton(ibContinue, R.drawable.tickbig );
            checkSDKAndPublishImageButton(ibaccomplishment, R.drawable.accomplishmenlevel1big );
        }
        else{
            checkSDKAndPublishImageButton(ibContinue, R.drawable.tick );
            checkSDKAndPublishImageButton(ibaccomplishment, R.drawable.accomplishmenlevel1 );
        }

        ibContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClick();

                // With levelCleared and levelClearedDialogShowing cleared, a recreation from here
                // on neither shows the dialog again nor holds the clock.
                levelCleared              = false;
                levelClearedDialogShowing = false;
                // The clock goes on from its current value; it is not reset for the new level.
                timeCounter.cancel();
                timeCounter.start();
                levelClearedTickPressed   = true;
                levelClearedDialogShown   = true;
                alertDialog.dismiss();
                getNextComplexityLevelName();
                getClassicalMemoryCardSetByLevel();
                setLayout();
                scoreForCurrentLevel = 0;
                initializeQuiz();
            }
        });

        alertDialog  = alertDialogBuilder.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationSlide;
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Builds the dialog title from the level name, for example Cleared Level 3; a name matching
     * none of the four keeps the previous clearedLevel.
     */
    public String setLevelClearedDesc(){
        if(cmplxity.equals("Level 1")) {
            clearedLevel = "Level 1";

        }else if(cmplxity.equals("Level 2")){
            clearedLevel = "Level 2";

        }else if(cmplxity.equals("Level 3")){
            clearedLevel = "Level 3";

        }else if(cmplxity.equals("Level 4")){
            clearedLevel = "Level 4";
        }
        return "Cleared "+clearedLevel;
    }

    /**
     * Stops the clock and sets timeOver, so no match can score afterwards, then writes the level,
     * the option, the score, the chance count, the remaining and elapsed time, the completion flag
     * and the four leaderboard times into gotBasket. The option is home from the back button and
     * am done at the end of the game or after Time Up. The result intent carries that bundle back
     * with RESULT_OK, and finish ends the activity.
     */
    private void sendBack(String option){

        if(timerSelected)
            timeCounter.cancel();
        timeOver = true;

        option.equals("home");

        Log.i(LOG_TAG, "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        Log.i(LOG_TAG, "totalChanceTaken : " + totalChanceTaken);
        Log.i(LOG_TAG, "score            : " + score);
        Log.i(LOG_TAG, "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");

        // The results go into the bundle read from the launching intent, so the caller receives
        // its own extras with these keys added or overwritten.
        gotBasket.putString("cmplx",    cmplxity);
        gotBasket.putString("option",   option);
        gotBasket.putInt   ("score",    score);
        gotBasket.putInt   ("totalChanceTaken", totalChanceTaken);
        gotBasket.putInt   ("min",                  min);
        gotBasket.putInt   ("sec",                  sec);
        // Elapsed time in milliseconds, computed from the clock at this moment.
        gotBasket.putInt   ("totalTimeTaken",       findTotalTimeTaken());
        gotBasket.putBoolean("gameCompleted",   gameCompleted);
        gotBasket.putInt   ("leaderBoardLevel1Time",  leaderBoardLevel1Time);
        gotBasket.putInt   ("leaderBoardLevel2Time",  leaderBoardLevel2Time);
        gotBasket.putInt   ("leaderBoardLevel3Time",  leaderBoardLevel3Time);
        gotBasket.putInt   ("leaderBoardLevel4Time",  leaderBoardLevel4Time);

        Intent objIntent = new Intent();
        setResult(Activity.RESULT_OK, objIntent);
        objIntent.putExtras(gotBasket);
        finish();
    }

    /**
     * Converts the time left into milliseconds used, where 420000 is the 7-minute start (7 × 60 ×
     * 1000). Example: min 2 and sec 15 leave 135 seconds, so 420000 − 135000 = 285000.
     */
    public int findTotalTimeTaken(){
        totalTimeTaken  = 420000 - ((min*60) + sec)*1000;
        Log.i(LOG_TAG, "in totalTimeTaken() min : " + min);
        Log.i(LOG_TAG, "in totalTimeTaken() sec : " + sec);
        Log.i(LOG_TAG, "in totalTimeTaken()     : " + totalTimeTaken);
        return totalTimeTaken;
    }

    /**
     * Writes the board (card list, matched positions, half-selected card), the clock, the score,
     * the chance count, the level, the dialog flags and the leaderboard times; the keys must match
     * the ones onCreate and initializeTimer read back. The card list is stored with
     * putSerializable.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.i(LOG_TAG, "onSaveInstanceState");
        if(outState == null)
            outState = new Bundle();

        Log.i(LOG_TAG, "firstCard    in onSaveInstanceState    : "+firstCard);
        Log.i(LOG_TAG, "secondCard   in onSaveInstanceState    : "+secondCard);

        outState.putSerializable("saveMemory", classicalMemory);
        outState.putIntegerArrayList("saveClickedItems", clickedCards);
        outState.putBoolean("saveDialogInstructionClosed", dialogInstructionClosed);
        outState.putBoolean("saveLevelClearedDialogShown", levelClearedDialogShown);
        outState.putBoolean("saveLevelCleared", levelCleared);
        outState.putString("saveCmplxity", cmplxity);
        outState.putInt("saveMin", min);
        outState.putInt("saveSec", sec);
        outState.putInt("saveActualScore", actualScore);
        outState.putInt("saveOneFromThePairSelectedPointer", oneFromThePairSelectedPointer);
        outState.putInt("saveAllCorrectCount", allCorrectCount);
        outState.putInt("saveTotalChanceTaken", totalChanceTaken);
        outState.putBoolean("saveFirstCard", firstCard);
        outState.putBoolean("saveSecondtCard", secondCard);
        outState.putBoolean("saveLevelClearedDialogShowing", levelClearedDialogShowing);
        outState.putInt("saveLeaderBoardLevel1Time", leaderBoardLevel1Time);
        outState.putInt("saveLeaderBoardLevel2Time", leaderBoardLevel2Time);
        outState.putInt("saveLeaderBoardLevel3Time", leaderBoardLevel3Time);
        outState.putInt("saveLeaderBoardLevel4Time", leaderBoardLevel4Time);
        outState.putInt("saveScoreForCurrentLevel",  scoreForCurrentLevel);
        outState.putBoolean("saveCurrentAnimationDone",  currentAnimationDone);

        Log.i(LOG_TAG, "onSaveInstanceState   classicalMemory.get(0).getPictureName()  : "+ classicalMemory.get(0).getPictureName());
    }


    /**
     * Restoring is done in onCreate from the same bundle; this override only calls the superclass.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Each signature's bytes are hashed with SHA and written to the debug log in Base64; a missing
     * package or algorithm only prints the stack trace.
     */
    public void getHash() {
        // Logs the key hash of each signature of the app
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "memory.game.collection.free",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one screen view named by the given string resource, using the tracker from the
     * application object, which has to be a MemoryGameTracker for the cast to succeed.
     */
    public void sendToGoogleAnalytics(int screenId){
        MemoryGameTracker application = (MemoryGameTracker) getApplication();
        Tracker mTracker = application.getDefaultTracker();
        mTracker.setScreenName(getString(screenId));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Stores the value under the key through SharedPrefs; this class writes YES or NO for
     * classicalinstrShow.
     */
    public void saveUserPreference(String key,String value){
        SharedPrefs sharedPrefs = new SharedPrefs();
        sharedPrefs.save(key, value, this);
    }

    /**
     * Reads a stored value through SharedPrefs; the callers here compare the result with YES or
     * NO.
     */
    private String getUserPreference(String key) {
        SharedPrefs sharedPrefs = new SharedPrefs();
        return sharedPrefs.get(key,this);
    }

    /**
     * Like checkSDKAndPublishLinearLayout, but the background comes from getAssetImage, scaled to
     * the display; an IOException is printed and the background is left unchanged.
     */
    private void checkSDKAndPublishLinearLayoutUpdated(LinearLayout llimageControl,int id) {
        if(Build.VERSION.SDK_INT < 16)
            try {
                llimageControl.setBackgroundDrawable(  this.getAssetImage(id  ));
            } catch (IOException e) {

                e.printStackTrace();
            }
        else
            try {
                llimageControl.setBackground(  this.getAssetImage(id  ));
            } catch (IOException e) {

                e.printStackTrace();
            }
    }

    /**
     * Decodes a drawable resource into a bitmap the exact size of the display. The display size
     * comes from getWidth and getHeight below API 13 and from getSize otherwise. On phones the
     * decode is reduced by calculateInSampleSize when that gives more than 1; tablets decode at
     * full size. The result is scaled to width by height with filtering, so its aspect ratio
     * follows the display.
     */
    public  Drawable getAssetImage(int imageId) throws IOException {

        Display display = getWindowManager().getDefaultDisplay();
        int width,height;

        if(Build.VERSION.SDK_INT < 13 ){
            width  = display.getWidth();
            height = display.getHeight();
        }
        else{
            Point size = new Point();
            display.getSize(size);
            width  = size.x;
            height = size.y;
        }

        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPurgeable = true;

        BitmapFactory.decodeResource(getApplicationContext().getResources(), imageId, opt);

        if(!tabletSize) {
            int sampleSize = calculateInSampleSize(opt, width,
                    height);

            Log.i(LOG_TAG, "dWidth  " + width);
            Log.i(LOG_TAG, "dHeight " + height);
            Log.i(LOG_TAG, "sample size - " + sampleSize);
            if (sampleSize > 1)
                opt.inSampleSize = sampleSize;
        }

        opt.inJustDecodeBounds = false;

        Bitmap src = BitmapFactory.decodeResource(
                getApplicationContext().getResources(), imageId, opt);

        src = Bitmap.createScaledBitmap(src,width,height,true);

        return new BitmapDrawable(this.getResources(), src);
    }

    /**
     * Returns 1 when the requested size is at least 1280 by 720 in both directions; otherwise the
     * smaller of the two rounded ratios. Examples: 800×480 gives round(1280/800) = 2 and
     * round(720/480) = 2, so 2; 1920×1080 gives 1; 1280×600 gives round(1.0) = 1 and round(1.2) =
     * 1, so also 1.
     */
    public  int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {

        final int targetHeight = 720;
        final int targetWidth = 1280;
        int inSampleSize = 1;

        if(	targetHeight > reqHeight || targetWidth>reqWidth)
        {
            // Ratios of the 1280x720 base size to the requested size;
            // the smaller one is used as the sample size.
            final int heightRatio = Math.round((float) targetHeight/ (float) reqHeight);
            final int widthRatio = Math.round((float) targetWidth/ (float) reqWidth);

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Creates the interstitial for this activity with a listener that only logs the loaded, closed
     * and left-application events, then requests the first ad.
     */
    private void setInterestial() {
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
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
        loadInterestial();
    }

    /**
     * Requests an ad on the UI thread unless one is already loaded, so a ready ad is not replaced;
     * any exception raised while posting the request is caught and ignored.
     */
    public void loadInterestial() {
        try {
            runOnUiThread(new Runnable() {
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
     * Shows the ad only if it has finished loading; otherwise the back button leaves without one.
     * Called from onClick on the UI thread, runOnUiThread runs the check at once, before sendBack
     * finishes the activity.
     */
    private void flashInterestial() {
        System.out.println("flashInterestial = Admob");
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    if (interstitialAd.isLoaded()) {
                        System.out.println("flashInterestial() - isLoaded()");
                        interstitialAd.show();
                    } else {
                        System.out.println("flashInterestial() - isLoaded - NO");
                    }
                }
            });
        } catch (Exception e) {
        }
    }
}
