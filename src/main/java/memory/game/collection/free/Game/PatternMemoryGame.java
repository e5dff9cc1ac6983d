/*
 * Runs a card-memory game over ten levels. In each level the cards are shown face up for about
 * three seconds, then the diamonds are turned face down, and the player must tap every diamond
 * without hitting a Box card. onCreate picks or restores the level; setLayout and bindWidget load
 * its grid; initializeQuiz resets the round and starts preview. The end of the preview-close
 * animation starts the three-minute clock in min and sec, which carries over between levels. A tap
 * goes through onClick and validateTheSelction: a Box tap or the clock reaching 0:00 ends the run,
 * while the last diamond opens the level-cleared dialog, or at Level 10 ends the run. Each way out
 * goes through sendBack, which returns score, times and flags in the launching intent's extras.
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

import memory.game.collection.free.CreateGame.CreatePatternMemoryGame;
import memory.game.collection.free.POJO.PatternMemory;
import memory.game.collection.free.R;

/**
 * Acts as its own click, animation and media-prepared listener, so onClick, onAnimationEnd and
 * onPrepared tell their sources apart by view id or by object identity.
 */
public class PatternMemoryGame extends Activity implements View.OnClickListener,Animation.AnimationListener,MediaPlayer.OnPreparedListener
{
	//TIME PART
	String DIAMOND = "Diamond";
	/**
	 * Clock display, minutes and seconds in two views, refreshed on every tick by displayTime.
	 */
	TextView timeMin,timeSec;
	/**
	 * timeOver stops score gains for diamonds that are not the last one and is also set by
	 * sendBack; timeupShowing and showingDialog keep the time-up toast and dialog to one each.
	 */
	boolean timeOver,timeupShowing;
	/**
	 * min and sec hold the remaining clock, start at 3:00 in initialize and are not reset between
	 * levels; totalTimeTaken caches the last findTotalTimeTaken result in milliseconds.
	 */
	int min,sec,totalTimeTaken=0;
	CountDownTimer timeCounter;
	AlertDialog alertDialog;
	/**
	 * cmplxity holds the current level name, "Level 1" to "Level 10"; every per-level chain
	 * compares against these exact strings, so any other value falls through all of them.
	 */
	String minutesText,secondsText,cmplxity;
	boolean showingDialog;
	TextView tvScore;
	Typeface font;
	TextView tvLevel;
	TextView tvScoreHeading;
	LinearLayout llBackgroundBase,llBackgroundAlpha;
	/**
	 * Level name recorded in onCreate; initializeQuiz treats a cmplxity that differs from it as a
	 * new level and resets the preview and the tap count.
	 */
	String savedComplexityWhileDestroy;
	
	/**
	 * animation1 flips a tapped diamond, animation2 flips all but the last diamond when the
	 * preview ends, blinkAnimation marks a Box tap, and previewCloseAnimation flips the last
	 * diamond and, on its end, finishes the preview.
	 */
	private Animation animation1;
	private Animation animation2;
	private Animation blinkAnimation;
	private Animation previewCloseAnimation;

	/**
	 * Number of diamonds to find in the current level, set by initializeQuiz; getTotCardSet also
	 * writes the grid size into this field, so the order of those calls decides its value.
	 */
	int totalCards;
	ImageButton option1,option2,option3,option4,option5,option6,option7,option8,option9,option10;
	ImageButton option11,option12,option13,option14,option15,option16,option17,option18,option19,option20;
	ImageButton option21,option22,option23,option24, option25,option26,option27,option28,option29,option30,option31,option32,option33,option34,option35,back;
	/**
	 * Extras bundle of the launching intent; it supplies soundstatus and receives the result
	 * values in sendBack, so the activity must be started with extras.
	 */
	Bundle gotBasket;

	//POINTS
	final int scoreForGem = 100,scoreForTreasure = 300,scoreForCrown = 500,ScoreForLuckyFace = 700;
	boolean gameOver;
	/**
	 * totalCardsClicked counts the cards tapped in the current level; optionSelectedCount is the
	 * 1-based number of the last tapped card and indexes patternMemory at optionSelectedCount-1.
	 */
	int score,optionSelectedCount,count,totalClick,totalCardsClicked;
	boolean gameCompleted;
	/**
	 * One shared Toast, created in bindWidget, so showToast replaces its text rather than stacking
	 * messages.
	 */
	private Toast toast = null;
	TextView tvPointsUpBy;
	boolean validationDone;
	/**
	 * currentAnimationDone blocks taps while an animation runs; onAnimationStart clears it, and
	 * animation ends or validation set it again.
	 */
	boolean currentAnimationDone;
	/**
	 * previewDone turns true only when previewCloseAnimation ends, and onClick ignores taps until
	 * then; previewStarted marks a preview under way, so a resume can finish it instead of
	 * starting over.
	 */
	boolean previewDone;
	boolean previewStarted;
	//POINTS
	
	//pause feature
	int saveMin,saveSec;
	/**
	 * bTask closes the first preview after three seconds, simpleDelay closes an interrupted
	 * preview after a resume, showBombCard reveals a Box tap, and delayLastCard ends a level or
	 * the game.
	 */
	private AsyncTask<String, String, String> bTask,delayLastCard,showBombCard,simpleDelay;
	//MediaPlayer
	MediaPlayer optionSelected;
	/**
	 * The sound players are released and recreated before use by playCorrect, playClick and
	 * playFlip, and released in onDestroy.
	 */
	MediaPlayer mediaCorrect;
	MediaPlayer flipSound;
	int pointsUpBy;
	
	//pause feature	
	boolean saveFirstCard,saveSecondCard,savePreviewDone;
	
	
	//Leader Board Score,Time
	int leaderBoardLevel1Time;
	/**
	 * Together with leaderBoardLevel1Time, these hold per level the clock time used, in
	 * milliseconds, when that level was cleared, measured from the start of the run.
	 */
	int leaderBoardLevel2Time;
	int leaderBoardLevel3Time;
	int leaderBoardLevel4Time;
	int leaderBoardLevel5Time;
	int leaderBoardLevel6Time;
	int leaderBoardLevel7Time;
	int leaderBoardLevel8Time;
	int leaderBoardLevel9Time;
	int leaderBoardLevel10Time;

	//Layouts
	LinearLayout ll1,ll2,ll3,ll4,ll5,ll6,ll7,ll8,ll9,ll10;
	/**
	 * Card cells ll1 to ll35 hold the buttons; ShowBombCard swaps the cell of a tapped Box to an
	 * empty-card background.
	 */
	LinearLayout ll11,ll12,ll13,ll14,ll15,ll16,ll17,ll18,ll19,ll20;
	LinearLayout ll21,ll22,ll23,ll24,ll25,ll26,ll27,ll28,ll29,ll30;
	LinearLayout ll31,ll32,ll33,ll34,ll35;
	
	//preference
	Bundle localCopySavedInstanceState;
	/**
	 * appRestarted and localCopySavedInstanceState are set only when onCreate gets saved state;
	 * bindWidget then uses them to show again the cards already found.
	 */
	boolean appRestarted;
	
	/**
	 * dialogInstructionClosed records that the Level 1 instructions were dismissed, which gates
	 * clock restarts and reshowLogic; levelClearedTickPressed is not part of the saved state, so
	 * it is false in a recreated activity.
	 */
	boolean dialogInstructionClosed,levelCleared,levelClearedTickPressed;
	/**
	 * levelClearedDialogShowing stops resume and restore from restarting the clock while the
	 * level-cleared dialog is open.
	 */
	boolean levelClearedDialogShowing,levelClearedDialogShown;
	/**
	 * Points earned in the current level, shown by the level-cleared dialog and reset when its
	 * button is pressed.
	 */
	int scoreForCurrentLevel;
	String clearedLevel;

	//Tablet or not
	boolean tabletSize;
	//personal variable
	boolean doNotShow;
	
	/**
	 * Builds the card list for a level; patternMemory holds one entry per grid cell in grid order,
	 * so card n uses index n-1.
	 */
	CreatePatternMemoryGame createPatternMemoryGame = new CreatePatternMemoryGame();
	ArrayList<PatternMemory>patternMemory = new ArrayList<PatternMemory>();
	private static final String LOG_TAG = "PatternMemoryGame";
	
	ImageButton ibCardImage;
	/**
	 * Face-down drawable, set in onCreate, shown on every card before the preview and on the
	 * diamonds after it.
	 */
	int defaultBoxImage;
	
	/**
	 * One flag per card, true once the card has been tapped in this level; onClick ignores a card
	 * whose flag is set.
	 */
	boolean imOption1Done,imOption2Done,imOption3Done,imOption4Done,imOption5Done,imOption6Done,imOption7Done,imOption8Done,imOption9Done,imOption10Done;
	boolean imOption11Done,imOption12Done,imOption13Done,imOption14Done,imOption15Done,imOption16Done,imOption17Done,imOption18Done,imOption19Done,imOption20Done;
	boolean imOption21Done,imOption22Done,imOption23Done,imOption24Done,imOption25Done,imOption26Done,imOption27Done,imOption28Done,imOption29Done,imOption30Done;
	boolean imOption31Done,imOption32Done,imOption33Done,imOption34Done,imOption35Done;
	
	
	/**
	 * Diamond count per level, read by getQuestionCount; initializeQuiz sets totalCards to the
	 * same numbers, 2 to 11.
	 */
	int totalQuestionPictureForLevel1 = 2;
	int totalQuestionPictureForLevel2 = 3;
	int totalQuestionPictureForLevel3 = 4;
	int totalQuestionPictureForLevel4 = 5;
	int totalQuestionPictureForLevel5 = 6;
	int totalQuestionPictureForLevel6 = 7;
	int totalQuestionPictureForLevel7 = 8;
	int totalQuestionPictureForLevel8 = 9;
	int totalQuestionPictureForLevel9 = 10;
	int totalQuestionPictureForLevel10 = 11;
	/**
	 * Numbers of the diamond cards found in this level; saved across restarts and cleared when a
	 * level ends.
	 */
	ArrayList<Integer>clickedCards = new ArrayList<Integer>();
	/**
	 * Button of the last accepted tap, which ShowBombCard turns into a cross.
	 */
	ImageButton currentImageButton;
	InterstitialAd interstitialAd;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	boolean sendBack;
	
	/**
	 * Chosen at random as Level 1 or Level 2 on a fresh start and carried through the saved state.
	 */
	String adShowComplexityLevel;
	/**
	 * prevClose lets backgroundTask close the preview, and onPause and flashInterestial clear it;
	 * pauseReached is true between onPause and onResume and stops preview from starting a new
	 * bTask.
	 */
	boolean activityRestarted,prevClose,pauseReached;
	
	
final String APP_ID  = "000000";
	
	
	/*---------------------------------------------------------*/
	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		// The interstitial is created and requested first; flashInterestial shows it only if it
		// has loaded by the time the back button is pressed.
		setInterestial(); //SETTING THE INTERESTIAL AD
		// gotBasket must be set before the restore branch below writes results into it.
		catchBasket();
		defaultBoxImage = R.drawable.patterncard;
		// Restore path: the saved card list is reused rather than rebuilt, so every card keeps its
		// position after the activity is recreated.
		if(savedInstanceState!=null)
		{
			localCopySavedInstanceState = savedInstanceState;
			appRestarted = true;
			patternMemory  = (ArrayList<PatternMemory>)savedInstanceState.getSerializable("saveMemory");
			// Logging the first card assumes the saved list is not empty.
			Log.i(LOG_TAG, "onCreate   retrievedMemory.get(0).getPictureName()  : "+ patternMemory.get(0).getPictureName());
			cmplxity=savedInstanceState.getString("saveCmplxity");
			
			
            
			// The layout must be set before bindWidget runs further down and looks the views up.
			setLayout();
			activityRestarted = true;
		
			gameOver = savedInstanceState.getBoolean("saveGameOver");
			score = savedInstanceState.getInt("saveScore");

			gameCompleted = savedInstanceState.getBoolean("saveGameCompleted");
			
			adShowComplexityLevel = savedInstanceState.getString("saveAdShowComplexityLevel");// by this complexty level add would be shown.
			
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
		
			levelCleared = savedInstanceState.getBoolean("saveLevelCleared");
			levelClearedDialogShown = savedInstanceState.getBoolean("saveLevelClearedDialogShown");
			levelClearedDialogShowing = savedInstanceState.getBoolean("saveLevelClearedDialogShowing");
			scoreForCurrentLevel = savedInstanceState.getInt("saveScoreForCurrentLevel");
			dialogInstructionClosed = savedInstanceState.getBoolean("saveDialogInstructionClosed");
			// sendBack and showDialogLevelCleared below read the clock.
			min = savedInstanceState.getInt("saveMin");
			sec = savedInstanceState.getInt("saveSec");
			
			// A run that had already ended is ended again straight away through sendBack, with the
			// restored score and clock.
			if(gameOver)
			{
				toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
				totalCardsClicked = savedInstanceState.getInt("savetotalCardsClicked");
				sendBack("am done");
			}
			
			Log.i(LOG_TAG,"^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^" );
			Log.i(LOG_TAG," levelCleared - "+ levelCleared);
			Log.i(LOG_TAG," levelClearedDialogShown - "+ levelClearedDialogShown);
			Log.i(LOG_TAG,"^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^" );
		
			// levelClearedTickPressed is not saved, so a saved levelCleared always reopens the
			// dialog here; showDialogLevelCleared also stores the leaderboard time from the
			// restored clock.
			if(levelCleared){
				if(!levelClearedTickPressed){			
					showDialogLevelCleared();// dialog logic only if level cleared tick is not pressed.	
				}
			}
			
			// The result values are put into the extras here too, so the bundle holds them even
			// before sendBack runs.
			gotBasket.putInt("score", score);
			gotBasket.putInt("totalCardsClicked", totalCardsClicked);
			gotBasket.putInt("min", min);
			gotBasket.putInt("sec", sec);
			gotBasket.putInt("totalTimeTaken", findTotalTimeTaken());
			gotBasket.putBoolean("gameCompleted", gameCompleted);
			
		}else{
			// Fresh start: the run always begins at Level 1 with a newly built card set, and the
			// screen visit is reported.
			cmplxity ="Level 1";
			savedComplexityWhileDestroy = "Level 1";
			getPatternMemoryCardSetByLevel();
			setLayout();
			sendToGoogleAnalytics(R.string.patternmemory);
			
			
			// getRandom(2) returns 0 or 1, so each of the two levels is picked with equal chance.
			if(getRandom(2)==0){
				
				adShowComplexityLevel = "Level 1";
				
			}else{
				adShowComplexityLevel = "Level 2";
			}
			
		}
		Log.i(LOG_TAG, "adShowComplexityLevel : " + adShowComplexityLevel);
		// bindWidget needs cmplxity and the content view; initialize then resets the clock to 3:00
		// and the score to 0.
		bindWidget();	
		initialize();
		
		// Second pass over the saved state, needed because initialize has just reset min, sec and
		// score; it also loads the values that initializeQuiz reads.
		if (savedInstanceState != null) {
			clickedCards = savedInstanceState.getIntegerArrayList("saveClickedItems");
			min = savedInstanceState.getInt("saveMin");
			sec = savedInstanceState.getInt("saveSec");
			totalCardsClicked = savedInstanceState.getInt("savetotalCardsClicked");
			cmplxity = savedInstanceState.getString("saveCmplxity");
			savedComplexityWhileDestroy = cmplxity;
			previewDone = savedInstanceState.getBoolean("savePreviewDone");
			// No animation runs in a freshly created activity, so taps are allowed as soon as the
			// preview is done.
			currentAnimationDone = true;

			gameOver = savedInstanceState.getBoolean("saveGameOver");
			score = savedInstanceState.getInt("saveScore");
			scoreForCurrentLevel = savedInstanceState.getInt("saveScoreForCurrentLevel");

			gameCompleted = savedInstanceState.getBoolean("saveGameCompleted");
			
			tvScore.setText(Integer.toString(score));

			Log.i(LOG_TAG, "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~"); 
			Log.i(LOG_TAG, "clickedCards size             : " + clickedCards.size());
			Log.i(LOG_TAG, "min                           : " + min);
			Log.i(LOG_TAG, "sec                           : " + sec);
			Log.i(LOG_TAG, "score                         : " + score);
			Log.i(LOG_TAG, "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
			// With no card tapped yet, the preview runs again instead of leaving face-down cards
			// the player may not have seen.
			if(totalCardsClicked == 0){
				previewDone = false;
			}
		}
		// initializeQuiz rebinds the widgets, sets the diamond count and either starts a preview
		// or resumes the clock.
		initializeQuiz();
	}

	/**
	 * Returns a value from 0 to numTotalPairs-1; numTotalPairs must be positive, or Random.nextInt
	 * throws.
	 */
	private int getRandom(int numTotalPairs){
		Random randomGenerator = new Random(); 
		int pairNumberValue = randomGenerator.nextInt(numTotalPairs);
		return pairNumberValue;
	}
	
	/**
	 * Replaces patternMemory with a new card set for cmplxity, so callers must set cmplxity first.
	 */
	private void getPatternMemoryCardSetByLevel() {
		//creates the pattern memory cards for the current level
		patternMemory = createPatternMemoryGame.getCardsByLevel(cmplxity);
		
	}

	/**
	 * Loads the grid layout for cmplxity; an unknown name leaves the current content view in
	 * place.
	 */
	private void setLayout() {

		if(cmplxity.equals("Level 1")){
			 setContentView(R.layout.visuallevel1);
		}else if(cmplxity.equals("Level 2")){
			 setContentView(R.layout.visuallevel2);
		}else if(cmplxity.equals("Level 3")){
			setContentView(R.layout.visuallevel3);
		}
		else if(cmplxity.equals("Level 4")){
			setContentView(R.layout.visuallevel4);
		}
		else if(cmplxity.equals("Level 5")){
			setContentView(R.layout.visuallevel5);
		}
		else if(cmplxity.equals("Level 6")){
			setContentView(R.layout.visuallevel6);
		}
		else if(cmplxity.equals("Level 7")){
			setContentView(R.layout.visuallevel7);
		}
		else if(cmplxity.equals("Level 8")){
			setContentView(R.layout.visuallevel8);
		}
		else if(cmplxity.equals("Level 9")){
			setContentView(R.layout.visuallevel9);
		}
		else if(cmplxity.equals("Level 10")){
			setContentView(R.layout.visuallevel10);
		}
	}


	/**
	 * Advances cmplxity by one level; Level 10 has no successor and stays unchanged, which is why
	 * DelayLastCard ends the run there instead.
	 */
	private void getNextComplexityLevelName() {

		if(cmplxity.equals("Level 1")){
			cmplxity = "Level 2";
		}
		else if(cmplxity.equals("Level 2")){
			cmplxity = "Level 3";
		}
		else if(cmplxity.equals("Level 3")){
			cmplxity = "Level 4";
		}
		else if(cmplxity.equals("Level 4")){
			cmplxity = "Level 5";
		}
		else if(cmplxity.equals("Level 5")){
			cmplxity = "Level 6";
		}
		else if(cmplxity.equals("Level 6")){
			cmplxity = "Level 7";
		}
		else if(cmplxity.equals("Level 7")){
			cmplxity = "Level 8";
		}
		else if(cmplxity.equals("Level 8")){
			cmplxity = "Level 9";
		}
		else if(cmplxity.equals("Level 9")){
			cmplxity = "Level 10";
		}
	}

	
//############################################# Widget Section #############################################################

	private void bindWidget() {
		
		// Views are looked up on each call because setLayout replaces the content view when the
		// level changes.
		toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
		
		llBackgroundBase = (LinearLayout)findViewById (R.id.llBackgroundBase);
		llBackgroundAlpha = (LinearLayout)findViewById (R.id.llbackgroundalpha);
		
		tvLevel = (TextView)findViewById(R.id.tvLevel);
		tvScoreHeading = (TextView)findViewById(R.id.tvScoreHeading);
		tvScore = (TextView)findViewById(R.id.tvScore);
		timeMin = (TextView)findViewById(R.id.tvTimeMin);
		timeSec = (TextView)findViewById(R.id.tvTimeSec);
		tvPointsUpBy = (TextView)findViewById(R.id.tvPointsUpBy);
		
		//font
		font = Typeface.createFromAsset(getAssets(), "font.ttf");
		timeMin.setTypeface(font);
		timeSec.setTypeface(font);
		tvScore.setTypeface(font);
		tvLevel.setTypeface(font);
		tvScoreHeading.setTypeface(font);
		tvPointsUpBy.setTypeface(font);
		
		// The back button is bound at every level and leads to the ad and to sendBack with option
		// home.
		back = (ImageButton)findViewById(R.id.ibBack);
		back.setOnClickListener(this);

		// Cards 1 to 4 exist at every level, and the blocks below add buttons cumulatively; e.g.
		// Level 3 binds 4 + 2 + 3 = 9 cards, matching getTotCardSet.
		option1 = (ImageButton)findViewById(R.id.imOption1);
		option2 = (ImageButton)findViewById(R.id.imOption2);
		option3 = (ImageButton)findViewById(R.id.imOption3);
		option4 = (ImageButton)findViewById(R.id.imOption4);

		option1.setOnClickListener(this);
		option2.setOnClickListener(this);
		option3.setOnClickListener(this);
		option4.setOnClickListener(this);

		ll1 = (LinearLayout)findViewById(R.id.ll1);
		ll2 = (LinearLayout)findViewById(R.id.ll2);
		ll3 = (LinearLayout)findViewById(R.id.ll3);
		ll4 = (LinearLayout)findViewById(R.id.ll4);

		// Buttons 5 and 6 exist from Level 2 on; fields for cards beyond the current grid are left
		// unset.
		if(	cmplxity.equals("Level 2") || 
			cmplxity.equals("Level 3") || 
			cmplxity.equals("Level 4") ||
			cmplxity.equals("Level 5") ||
			cmplxity.equals("Level 6") ||
			cmplxity.equals("Level 7") ||
			cmplxity.equals("Level 8") ||
			cmplxity.equals("Level 9") ||
			cmplxity.equals("Level 10") ){

			Log.i(LOG_TAG, "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
			Log.i(LOG_TAG, "cmplxity     : "+cmplxity);
			Log.i(LOG_TAG, "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
			option5 = (ImageButton)findViewById(R.id.imOption5);
			option6 = (ImageButton)findViewById(R.id.imOption6);

			option5.setOnClickListener(this);
			option6.setOnClickListener(this);

			ll5 = (LinearLayout)findViewById(R.id.ll5);
			ll6 = (LinearLayout)findViewById(R.id.ll6);
		}

		if(	cmplxity.equals("Level 3") || 
			cmplxity.equals("Level 4") || 
			cmplxity.equals("Level 5") ||
			cmplxity.equals("Level 6") ||
			cmplxity.equals("Level 7") || 
			cmplxity.equals("Level 8") || 
			cmplxity.equals("Level 9")||
			cmplxity.equals("Level 10")){

			option7 = (ImageButton)findViewById(R.id.imOption7);
			option8 = (ImageButton)findViewById(R.id.imOption8);
			option9 = (ImageButton)findViewById(R.id.imOption9);

			option7.setOnClickListener(this);
			option8.setOnClickListener(this);
			option9.setOnClickListener(this);

			ll7 = (LinearLayout)findViewById(R.id.ll7);
			ll8 = (LinearLayout)findViewById(R.id.ll8);
			ll9 = (LinearLayout)findViewById(R.id.ll9);

		}

		if(cmplxity.equals("Level 4") || cmplxity.equals("Level 5") || cmplxity.equals("Level 6") || cmplxity.equals("Level 7") || cmplxity.equals("Level 8") || cmplxity.equals("Level 9")|| cmplxity.equals("Level 10")){

			option10 = (ImageButton)findViewById(R.id.imOption10);
			option11 = (ImageButton)findViewById(R.id.imOption11);
			option12 = (ImageButton)findViewById(R.id.imOption12);

			option10.setOnClickListener(this);
			option11.setOnClickListener(this);
			option12.setOnClickListener(this);

			ll10 = (LinearLayout)findViewById(R.id.ll10);
			ll11 = (LinearLayout)findViewById(R.id.ll11);
			ll12 = (LinearLayout)findViewById(R.id.ll12);
		}
		if(cmplxity.equals("Level 5") || cmplxity.equals("Level 6") || cmplxity.equals("Level 7") || cmplxity.equals("Level 8") || cmplxity.equals("Level 9")|| cmplxity.equals("Level 10")){

			option13 = (ImageButton)findViewById(R.id.imOption13);
			option14 = (ImageButton)findViewById(R.id.imOption14);
			option15 = (ImageButton)findViewById(R.id.imOption15);
			option16 = (ImageButton)findViewById(R.id.imOption16);

			option13.setOnClickListener(this);
			option14.setOnClickListener(this);
			option15.setOnClickListener(this);
			option16.setOnClickListener(this);

			ll13 = (LinearLayout)findViewById(R.id.ll13);
			ll14 = (LinearLayout)findViewById(R.id.ll14);
			ll15 = (LinearLayout)findViewById(R.id.ll15);
			ll16 = (LinearLayout)findViewById(R.id.ll16);

		}
		if(cmplxity.equals("Level 6") || cmplxity.equals("Level 7") || cmplxity.equals("Level 8") || cmplxity.equals("Level 9")|| cmplxity.equals("Level 10")){

			option17 = (ImageButton)findViewById(R.id.imOption17);
			option18 = (ImageButton)findViewById(R.id.imOption18);
			option19 = (ImageButton)findViewById(R.id.imOption19);
			option20 = (ImageButton)findViewById(R.id.imOption20);

			option17.setOnClickListener(this);
			option18.setOnClickListener(this);
			option19.setOnClickListener(this);
			option20.setOnClickListener(this);

			ll17 = (LinearLayout)findViewById(R.id.ll17);
			ll18 = (LinearLayout)findViewById(R.id.ll18);
			ll19 = (LinearLayout)findViewById(R.id.ll19);
			ll20 = (LinearLayout)findViewById(R.id.ll20);

		}
		if(cmplxity.equals("Level 7") || cmplxity.equals("Level 8") || cmplxity.equals("Level 9")|| cmplxity.equals("Level 10")){

			option21 = (ImageButton)findViewById(R.id.imOption21);
			option22 = (ImageButton)findViewById(R.id.imOption22);
			option23 = (ImageButton)findViewById(R.id.imOption23);
			option24 = (ImageButton)findViewById(R.id.imOption24);

			option21.setOnClickListener(this);
			option22.setOnClickListener(this);
			option23.setOnClickListener(this);
			option24.setOnClickListener(this);

			ll21 = (LinearLayout)findViewById(R.id.ll21);
			ll22 = (LinearLayout)findViewById(R.id.ll22);
			ll23 = (LinearLayout)findViewById(R.id.ll23);
			ll24 = (LinearLayout)findViewById(R.id.ll24);


		}
		// Level 8 adds a single card, giving a grid of 25.
		if(cmplxity.equals("Level 8") || cmplxity.equals("Level 9")|| cmplxity.equals("Level 10")){
			option25 = (ImageButton)findViewById(R.id.imOption25);						
			option25.setOnClickListener(this);
			ll25 = (LinearLayout)findViewById(R.id.ll25);
		}
		if(cmplxity.equals("Level 9") || cmplxity.equals("Level 10") ){
			option26 = (ImageButton)findViewById(R.id.imOption26);						
			option27 = (ImageButton)findViewById(R.id.imOption27);
			option28 = (ImageButton)findViewById(R.id.imOption28);
			option29 = (ImageButton)findViewById(R.id.imOption29);
			option30 = (ImageButton)findViewById(R.id.imOption30);
			
			option26.setOnClickListener(this);
			option27.setOnClickListener(this);
			option28.setOnClickListener(this);
			option29.setOnClickListener(this);
			option30.setOnClickListener(this);

			ll26 = (LinearLayout)findViewById(R.id.ll26);
			ll27 = (LinearLayout)findViewById(R.id.ll27);
			ll28 = (LinearLayout)findViewById(R.id.ll28);
			ll29 = (LinearLayout)findViewById(R.id.ll29);
			ll30 = (LinearLayout)findViewById(R.id.ll30);			
		}
		if(cmplxity.equals("Level 10") ){
			option31 = (ImageButton)findViewById(R.id.imOption31);						
			option32 = (ImageButton)findViewById(R.id.imOption32);
			option33 = (ImageButton)findViewById(R.id.imOption33);
			option34 = (ImageButton)findViewById(R.id.imOption34);
			option35 = (ImageButton)findViewById(R.id.imOption35);
			
			option31.setOnClickListener(this);
			option32.setOnClickListener(this);
			option33.setOnClickListener(this);
			option34.setOnClickListener(this);
			option35.setOnClickListener(this);

			ll31 = (LinearLayout)findViewById(R.id.ll31);
			ll32 = (LinearLayout)findViewById(R.id.ll32);
			ll33 = (LinearLayout)findViewById(R.id.ll33);
			ll34 = (LinearLayout)findViewById(R.id.ll34);
			ll35 = (LinearLayout)findViewById(R.id.ll35);			
		}
		
		
		// Every card of the grid starts face down; getTotCardSet also overwrites totalCards with
		// the grid size here.
		int indexCardSet = getTotCardSet(cmplxity);
		for(int i=0;i<indexCardSet;i++)
		{
			Log.i(LOG_TAG, " i  : "+ i );			
			checkSDKAndPublishImageButton(getImageButton(i+1),defaultBoxImage);
		}
		
		
		if(appRestarted){ // if app was restarted , then , ask who were those cards that were clicked so that they can be marked visited
			clickedCards  = localCopySavedInstanceState.getIntegerArrayList("saveClickedItems");
			// Each saved number is a found diamond: its listener is removed, its picture is shown
			// and its flag is set, so taps on it are ignored.
			for(int i= 0;i<clickedCards.size();i++){
				int optionNumber = clickedCards.get(i);
				ImageButton ib = getImageButton(optionNumber);
				makeTheButtonUnclickable(optionNumber);	
				checkSDKAndPublishImageButton(ib,patternMemory.get(optionNumber-1).getPicture());
				setImageOptionCardSelectedFlag(optionNumber);
				
			}
		}
		
	}

	private void catchBasket() {
		gotBasket = getIntent().getExtras();		
	}

	private void initialize() {
		// The clock starts at three minutes and is set only here, so the time used carries across
		// levels.
		min = 3; sec= 00;

		catchBasket();

		score = 0;
		scoreForCurrentLevel = 0;
		// gameCompleted starts true and is set false only by a Box tap or the time-up dialog.
		gameCompleted = true;
		tvScore.setText(Integer.toString(score));
		tvPointsUpBy.setText(" ");

		// animation1, animation2 and previewCloseAnimation load the same resource but are separate
		// objects, which lets onAnimationEnd tell them apart by identity.
		animation1 = AnimationUtils.loadAnimation(this, R.anim.to_middle);
		animation1.setAnimationListener(this);
		animation2 = AnimationUtils.loadAnimation(this, R.anim.to_middle);
		animation2.setAnimationListener(this);
		blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);
		blinkAnimation.setAnimationListener(this);
		previewCloseAnimation = AnimationUtils.loadAnimation(this, R.anim.to_middle);
		previewCloseAnimation.setAnimationListener(this);

		// Sound players are created once here; the play methods replace them before each use.
		flipSound = MediaPlayer.create(getApplicationContext(), R.raw.cardflip);
		mediaCorrect = MediaPlayer.create(getApplicationContext(), R.raw.correct);
		optionSelected = MediaPlayer.create(getApplicationContext(), R.raw.clicksound);
		
		// The timer object must exist before initializeQuiz, which cancels and restarts it.
		displayTime();
		initializeTimer();
	}

	
	private void initializeQuiz() {
		
		levelClearedDialogShown = false;
		
		// A level change (the name differs from the one recorded in onCreate) forces a new preview
		// and a zero tap count; a restored level keeps its saved values.
		if(!savedComplexityWhileDestroy.equals(cmplxity)){
			previewDone = false;
			totalCardsClicked = 0;
		}
		
		// The clock is stopped while the round is set up; it restarts when the preview closes or
		// in the restart branch below.
		timeCounter.cancel();
		// bindWidget runs before totalCards is assigned below, because it overwrites totalCards
		// with the grid size.
		bindWidget();
		gameOver = false;
		// Restored found cards already have no listener from bindWidget, so clearing every flag
		// here does not let them be tapped again.
		imOption35Done = imOption34Done = imOption33Done = imOption32Done = imOption31Done = imOption30Done = imOption29Done = imOption28Done = imOption27Done = imOption26Done = imOption25Done = imOption24Done = imOption23Done = imOption22Done = imOption21Done = imOption20Done = imOption19Done = imOption18Done = imOption17Done = imOption16Done = imOption15Done = imOption14Done = imOption13Done = imOption12Done = imOption11Done = imOption10Done = imOption9Done = imOption8Done = imOption7Done = imOption6Done = imOption5Done = imOption4Done = imOption3Done = imOption2Done = imOption1Done = false;
		tvScore.setText(Integer.toString(score));
		tvPointsUpBy.setText(" ");
		
		// The isTablet resource picks the large background and back-button images.
		tabletSize = getResources().getBoolean(R.bool.isTablet);
		checkSDKAndPublishLinearLayout(llBackgroundAlpha,R.drawable.backgroundalpha);
		
		if(tabletSize){
			checkSDKAndPublishLinearLayout(llBackgroundBase,R.drawable.backgroundpatternbig);
			checkSDKAndPublishImageButton(back,R.drawable.backbig);
		}else{
			checkSDKAndPublishLinearLayout(llBackgroundBase,R.drawable.backgroundpattern);
			checkSDKAndPublishImageButton(back,R.drawable.back);
		}		
		
		Log.i(LOG_TAG, "cmplxity       : "+cmplxity);
		
		// Diamonds to find: Level n has n+1, from 2 at Level 1 to 11 at Level 10.
		if(cmplxity.equals("Level 1")){
			totalCards = 2;
		}
		else if(cmplxity.equals("Level 2")){
			totalCards = 3;
		}
		else if(cmplxity.equals("Level 3")){
			totalCards = 4;
		}
		else if(cmplxity.equals("Level 4")){
			totalCards = 5;
		}
		else if(cmplxity.equals("Level 5")){
			totalCards = 6;
		}
		else if(cmplxity.equals("Level 6")){
			totalCards = 7;
		}
		else if(cmplxity.equals("Level 7")){
			totalCards = 8;
		}
		else if(cmplxity.equals("Level 8")){
			totalCards = 9;
		}
		else if(cmplxity.equals("Level 9")){
			totalCards = 10;
		}
		else if(cmplxity.equals("Level 10")){
			totalCards = 11;
		}

		displayTime();

		//preview logic
		if(!previewDone){
			if(cmplxity.equals("Level 1")){						
				// The instructions show only on Level 1 and while the stored preference is YES,
				// and their Ok button starts the preview; getUserPreference must return a non-null
				// string here.
				if(getUserPreference("patterninstrShow").equals("YES")){

					showDialogInstructions();
				}else{
					preview();
				}
			}else{
				//for rest of the level no instruction will be displayed.
				preview();
			}
		}


		/*
		 * preview already done and the activity was restarted: the timer
		 * continues from where it was left, unless the level cleared dialog
		 * is showing or the Level 1 instructions are still open.
		 */

		else if(appRestarted){
			Log.i(LOG_TAG, "```````````appRestarted");
			if(cmplxity.equals("Level 1") && !levelClearedDialogShowing){
				// After a restore the clock is restarted only if the instructions were dismissed
				// or have been turned off.
				if(dialogInstructionClosed && getUserPreference("patterninstrShow").equals("YES")){
					Log.i(LOG_TAG, "````````````dialogInstructionClosed    && getUserPreference(patterninstrShow).equals(YES)");
					timeCounter.start();
				}
				if(getUserPreference("patterninstrShow").equals("NO")){
					Log.i(LOG_TAG, "````````````getUserPreference(patterninstrShow).equals(NO) ");
					timeCounter.start();
				}
			}else if(cmplxity != "Level 1" && !levelClearedDialogShowing){
				Log.i(LOG_TAG, "````````````if(levelClearedDialogShown){  :  ");
				timeCounter.start();
			}
		}
		
		int i =1;
		for (PatternMemory patmem : patternMemory) {
			Log.i(LOG_TAG, String.valueOf(i)+ " : " +patmem.getPictureName());
			i++;
		}
		
	}

	/**
	 * Returns the number of cards in a level's grid, from 4 at Level 1 to 35 at Level 10, and
	 * stores it in totalCards as a side effect; for an unknown name it returns whatever totalCards
	 * already held.
	 */
	private int getTotCardSet(String patternNo) {

		if(patternNo.equals("Level 1")){
			totalCards = 4;
		}
		else if(patternNo.equals("Level 2")){
			totalCards = 6;
		}
		else if(patternNo.equals("Level 3")){
			totalCards = 9;
		}
		else if(patternNo.equals("Level 4")){
			totalCards = 12;
		}
		else if(patternNo.equals("Level 5")){
			totalCards = 16;
		}
		else if(patternNo.equals("Level 6")){
			totalCards = 20;
		}
		else if(patternNo.equals("Level 7")){
			totalCards = 24;
		}
		else if(patternNo.equals("Level 8")){
			totalCards = 25;
		}
		else if(patternNo.equals("Level 9")){
			totalCards = 30;
		}
		else if(patternNo.equals("Level 10")){
			totalCards = 35;
		}
		
		return totalCards;
	}

	/**
	 * Shows the clock as m:ss; e.g. min 2 and sec 5 give "2:" and "05".
	 */
	private void displayTime() {
		minutesText = String.format("%01d", min);
		secondsText = String.format("%02d", sec);

		timeMin.setText(minutesText+":");
		timeSec.setText(secondsText);
	}

	/**
	 * The CountDownTimer only serves as a one-second ticker with a very long span; the real
	 * countdown lives in min and sec, and onFinish does nothing.
	 */
	private void initializeTimer() {

		timeCounter = new CountDownTimer(999999999, 1000) {

			public void onTick(long millisUntilFinished) {
				// Borrowing a minute: at 3:00 the first tick gives 2:59, and at 0:01 the tick
				// gives 0:00, which ends the round below.
				if (sec == 0) {
					if(min>=1){
						sec = 59;						
					}
					if(min!=0){
						min--;
					}
				} else {
					sec--;
				}
				displayTime();
				// At 0:00 the timer stops itself and sets timeOver, so later diamonds score
				// nothing, and it shows the toast and the dialog once each.
				if (min == 0 && sec == 0) {
					timeCounter.cancel();
					timeOver = true;
					if(!timeupShowing){
						showToast("Time Up");
						timeupShowing = true;
					}

					if(!showingDialog){
						showDialog();
					}

				}

			}

			public void onFinish() {
			}
		};

	}

	
	
	/**
	 * Sets a drawable resource as the button's background, using setBackgroundDrawable below API
	 * 16, where setBackground does not exist.
	 */
	private void checkSDKAndPublishImageButton(ImageButton ib, int sourceImageName){
		if(Build.VERSION.SDK_INT < 16){
			ib.setBackgroundDrawable(getResources().getDrawable(sourceImageName));		
		}else{
			ib.setBackground(getResources().getDrawable(sourceImageName));			
		}
	}
	
	/**
	 * Same API 16 split as for buttons, applied to a layout background.
	 */
	private void checkSDKAndPublishLinearLayout(LinearLayout llBase, int sourceImageName){
		
		if(Build.VERSION.SDK_INT < 16){
			llBase.setBackgroundDrawable(getResources().getDrawable(sourceImageName));		
		}else{
			llBase.setBackground(getResources().getDrawable(sourceImageName));			
		}
	}
	
	
	
	
	/**
	 * Shows the modal level-cleared dialog; the leaderboard time is stored first, so it reflects
	 * the clock at the moment the level was cleared.
	 */
	public void showDialogLevelCleared(){
		
		saveScoreAndTimeForLeaderBoard();
		
		// Marks the dialog as open, so onResume and a restore do not restart the clock under it.
		levelClearedDialogShowing = true;
		levelClearedTickPressed = false;
		
		LayoutInflater factory = LayoutInflater.from(this);
		View view = factory.inflate(R.layout.dialoglevelcleared, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(view);


		TextView tvLevelClearedDesc  = (TextView)view.findViewById(R.id.tvLevelClearedDesc);
		TextView tvPointsInThisLevel = (TextView)view.findViewById(R.id.tvPointsInThisLevel) ;

		tvLevelClearedDesc.setTypeface(font);
		tvPointsInThisLevel.setTypeface(font);


		tvLevelClearedDesc.setText(setLevelClearedDesc());		
		// e.g. three diamonds found in Level 2 show "Points Gained +300".
		tvPointsInThisLevel.setText("Points Gained +"+Integer.toString(scoreForCurrentLevel) );

		ImageButton btnClearedOK = (ImageButton)view.findViewById(R.id.ibContinue);

		btnClearedOK.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				playClick();
				levelCleared = false;
				levelClearedDialogShowing = false;
				scoreForCurrentLevel = 0;
				levelClearedDialogShown = true;
				levelClearedTickPressed = true;
				
				// initializeQuiz below cancels the clock again, so it actually resumes when the
				// next level's preview closes.
				timeCounter.start();
				alertDialog.dismiss();
				
				// Order matters: the level name advances, then its cards are built, then its
				// layout is set, and only then can initializeQuiz bind and preview it.
				getNextComplexityLevelName();
				getPatternMemoryCardSetByLevel();
				setLayout();
				initializeQuiz();
			}
		});

		alertDialog = builder.create();
		alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationSlide;
		// The dialog cannot be cancelled, so this button is the only way on.
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setCancelable(false);				
		alertDialog.show();

	}	
	
	
	
	/**
	 * Stores the time used so far in the slot for the current level; because all levels share one
	 * clock, clearing Level 1 with 2:40 left stores 20000 and Level 2 with 2:10 left stores 50000.
	 */
	private void saveScoreAndTimeForLeaderBoard(){
			
			if(cmplxity.equals("Level 1")){
				leaderBoardLevel1Time = findTotalTimeTaken();	
			}
			else if(cmplxity.equals("Level 2")){
				leaderBoardLevel2Time = findTotalTimeTaken();	
			}
			else if(cmplxity.equals("Level 3")){
				leaderBoardLevel3Time = findTotalTimeTaken();	
			}
			else if(cmplxity.equals("Level 4")){
				leaderBoardLevel4Time = findTotalTimeTaken();	
			}
			else if(cmplxity.equals("Level 5")){
				leaderBoardLevel5Time = findTotalTimeTaken();	
			}
			else if(cmplxity.equals("Level 6")){
				leaderBoardLevel6Time = findTotalTimeTaken();	
			}
			else if(cmplxity.equals("Level 7")){
				leaderBoardLevel7Time = findTotalTimeTaken();	
			}
			else if(cmplxity.equals("Level 8")){
				leaderBoardLevel8Time = findTotalTimeTaken();	
			}
			else if(cmplxity.equals("Level 9")){
				leaderBoardLevel9Time = findTotalTimeTaken();	
			}
			else if(cmplxity.equals("Level 10")){
				leaderBoardLevel10Time = findTotalTimeTaken();	
			}
	}

	
	/**
	 * Level 1 instruction dialog with a do-not-show toggle; the preview starts only after Ok, so
	 * the clock stays stopped while the dialog is open.
	 */
	public void showDialogInstructions(){

		LayoutInflater factory = LayoutInflater.from(this);
		View view = factory.inflate(R.layout.dialoginstructionpattern, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(view);


		TextView tvLine1 = (TextView)view.findViewById(R.id.tvLine1);
		TextView tvLine2 = (TextView)view.findViewById(R.id.tvLine2);
		TextView tvLine3 = (TextView)view.findViewById(R.id.tvLine3) ;
		TextView tvDNS   = (TextView)view.findViewById(R.id.tvDoNotShow);

		Typeface font = Typeface.createFromAsset(getAssets(), "font.ttf");	
		tvLine1.setTypeface(font);
		tvLine2.setTypeface(font);
		tvLine3.setTypeface(font);
		tvDNS.setTypeface(font);

		ImageButton btnOK = (ImageButton)view.findViewById(R.id.ibContinue);
		btnOK.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				playClick();
				dialogInstructionClosed = true;
				// The choice is saved when Ok is pressed, not when the box is toggled.
				if(doNotShow){
					saveUserPreference("patterninstrShow","NO");
				}else{
					saveUserPreference("patterninstrShow","YES");
				}
				alertDialog.dismiss();
				preview();
			}
		});


		final ImageButton ibDoNotShow = (ImageButton)view.findViewById(R.id.ibDoNotShow);

		checkSDKAndPublishImageButton(ibDoNotShow, R.drawable.checkboxemptybig);

		ibDoNotShow.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				playClick();
				if(doNotShow){
					checkSDKAndPublishImageButton(ibDoNotShow, R.drawable.checkboxemptybig);
					doNotShow = false;
				}else{
					checkSDKAndPublishImageButton(ibDoNotShow, R.drawable.checkboxtickbig);		
					doNotShow = true;
				}
			}
		});

		alertDialog = builder.create();
		alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationSlide;
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setCancelable(false);				
		alertDialog.show();

	}

	
	
//############################################# Click Control Section #############################################################

	@Override
	public void onClick(View v) {
		Log.i(LOG_TAG, "currentAnimationDone : " + currentAnimationDone);
		Log.i(LOG_TAG, "previewDone          : " + previewDone);
		Log.i(LOG_TAG, "gameOver             : " + gameOver);
		Log.i(LOG_TAG, "v.getId()            : " + v.getId());
		Log.i(LOG_TAG, "v.toString()         : " + v.toString());
		
		//currentAnimationDone guards against double taps while an animation runs
		
		if(currentAnimationDone && previewDone){
			// Stays true only for an accepted card tap; repeated taps, taps after game over, the
			// back button and unknown ids skip validation.
			boolean validationRequired = true;
		switch(v.getId())
		{
		

		// Each card case follows the same steps: ignore the tap if the card was already tapped or
		// the game is over; otherwise play the flip, record the card number and button, count the
		// tap and, for a diamond, start the flip whose end shows the diamond. A Box keeps its
		// face-down image until ShowBombCard.
		case R.id.imOption1:
			if(!imOption1Done && !gameOver){
				playFlip();			
				optionSelectedCount = 1;
				imOption1Done = true;
				totalCardsClicked++;
				currentImageButton = option1;				
	
				// patternMemory is indexed from 0 while card numbers start at 1, hence
				// optionSelectedCount-1.
				if(patternMemory.get(optionSelectedCount-1).getPictureName().equals(DIAMOND))
					option1.startAnimation(animation1);	
				
				validationRequired = true;
				break;
			}
			else
				validationRequired = false;
			break;
		

		case R.id.imOption2:
			if(!imOption2Done && !gameOver){
				playFlip();
				optionSelectedCount = 2;
				imOption2Done = true;
				totalCardsClicked++;
				currentImageButton = option2;
				
				if(patternMemory.get(optionSelectedCount-1).getPictureName().equals(DIAMOND))
					option2.startAnimation(animation1);	
				
				validationRequired = true;				
				break;
			}
			else
				validationRequired = false;
			break;

		case R.id.imOption3:
			if(!imOption3Done && !gameOver){
				playFlip();
				optionSelectedCount = 3;
				imOption3Done = true;
				totalCardsClicked++;
				currentImageButton = option3;
				
				if(patternMemory.get(optionSelectedCount-1).getPictureName().equals(DIAMOND))
					option3.startAnimation(animation1);	
				
				validationRequired = true;
				break;
			}
			else
				validationRequired = false;
			break;
			
		case R.id.imOption4:
			if(!imOption4Done && !gameOver){
				playFlip();
				optionSelectedCount = 4;
				imOption4Done = true;
				totalCardsClicked++;
				currentImageButton = option4;				
				if(patternMemory.get(optionSelectedCount-1).getPictureName().equals(DIAMOND))
					option4.startAnimation(animation1);
				
				validationRequired = true;
				break;
			}
			else
				validationRequired = false;
			break;
			
		case R.id.imOption5:
			if(!imOption5Done && !gameOver){
				playFlip();
				optionSelectedCount = 5;
				imOption5Done = true;
				totalCardsClicked++;
				currentImageButton = option5;
				
				if(patternMemory.get(optionSelectedCount-1).getPictureName().equals(DIAMOND))
					option5.startAnimation(animation1);
				
				validationRequired = true;
				break;
			}
			else
				validationRequired = false;
			break;

		case R.id.imOption6:
			if(!imOption6Done && !gameOver){
				playFlip();
				optionSelectedCount = 6;
				imOption6Done = true;
				totalCardsClicked++;
				currentImageButton = option6;
				
				if(patternMemory.get(optionSelectedCount-1).getPictureName().equals(DIAMOND))
					option6.startAnimation(animation1);
				
				validationRequired = true;
				break;
			}
			else
				validationRequired = false;
			break;

		case R.id.imOption7:
			if(!imOption7Done && !gameOver){
				playFlip();
				optionSelectedCount = 7;
				imOption7Done = true;
				totalCardsClicked++;
				currentImageButton = option7;
				
				if(patternMemory.get(optionSelectedCount-1).getPictureName().equals(DIAMOND))
					option7.startAnimation(animation1);
				
				validationRequired = true;
				break;
				}
			else
				validationRequired = false;
			break;

		case R.id.imOption8:
			if(!imOption8Done && !gameOver){
				playFlip();
				optionSelectedCount = 8;
				imOption8Done = true;
				totalCardsClicked++;
				currentImageButton = option8;
				if(patternMemory.get(optionSelectedCount-1).getPictureName().equals(DIAMOND))
					option8.startAnimation(animation1);
				validationRequired = true;
				break;
			}
			else
				validationRequired = false;
			break;

		case R.id.imOption9:
			if(!imOption9Done && !gameOver){
				playFlip();
				optionSelectedCount = 9;
				imOption9Done = true;
				totalCardsClicked++;
				currentImageButton = option9;

				if(patternMemory.get(optionSelectedCount-1).getPictureName().equals(DIAMOND))
					option9.startAnimation(animation1);
				
				validationRequired = true;
				break;
				}
			else
				validationRequired = false;
			break;

		case R.id.imOption10:
			if(!imOption10Done && !gameOver){
				playFlip();
				optionSelectedCount = 10;
				imOption10Done = true;
				totalCardsClicked++;
				currentImageButton = option10;
				
				if(patternMemory.get(optionSelectedCount-1).getPictureName().equals(DIAMOND))
					option10.startAnimation(animation1);
				
				validationRequired = true;
				break;
			}
			else
				validationRequired = false;
			break;

		case R.id.imOption11:
			if(!imOption11Done && !gameOver){
				playFlip();
				optionSelectedCount = 11;
				imOption11Done = true;
				totalCardsClicked++;
				currentImageButton = option11;					
				
				if(patternMemory.get(optionSelectedCount-1).getPictureName().equals(DIAMOND))
					option11.startAnimation(animation1);
				
				validationRequired = true;
				break;
				}
			else
				validationRequired = false;
			break;

		case R.id.imOption12:
			if(!imOption12Done && !gameOver){
				playFlip();
				optionSelectedCount = 12;
				imOption12Done = true;
				totalCardsClicked++;
				currentImageButton = option12;
				
				if(patternMemory.get(optionSelectedCount-1).getPictureName().equals(DIAMOND))
					option12.startAnimation(animation1);
				
				validationRequired = true;
				break;
				}
			else
				validationRequired = false;
			break;

		case R.id.imOption13:
			if(!imOption13Done && !gameOver){
				playFlip();
				optionSelectedCount = 13;
				imOption13Done = true;
				totalCardsClicked++;
				currentImageButton = option13;
				
				if(patternMemory.get(optionSelectedCount-1).getPictureName().equals(DIAMOND))
					option13.startAnimation(animation1);
				
				validationRequired = true;
				break;
			}
			else
				validationRequired = false;
			break;

		case R.id.imOption14:
			if(!imOption14Done && !gameOver){
				playFlip();
				optionSelectedCount = 14;
				imOption14Done = true;
				totalCardsClicked++;
				currentImageButton = option14;					
				
				if(patternMemory.get(optionSelectedCount-1).getPictureName().equals(DIAMOND))
					option14.startAnimation(animation1);
				
				validationRequired = true;
				break;
				}
			else
				validationRequired = false;
			break;

		case R.id.imOption15:
			if(!imOption15Done && !gameOver){
				playFlip();
				optionSelectedCount = 15;
				imOption15Done = true;
				totalCardsClicked++;
				currentImageButton = option15;					
				
				if(patternMemory.get(optionSelectedCount-1).getPictureName().equals(DIAMOND))
					option15.startAnimation(animation1);
				
				validationRequired = true;
				break;
				}
			else
				validationRequired = false;
			break;

		case R.id.imOption16:
			if(!imOption16Done && !gameOver){
				playFlip();
				optionSelectedCount = 16;
				imOption16Done = true;
				totalCardsClicked++;
				currentImageButton = option16;
				
				if(patternMemory.get(optionSelectedCount-1).getPictureName().equals(DIAMOND))
					option16.startAnimation(animation1);
				
				validationRequired = true;
				break;
				}
			else
				validationRequired = false;
			break;

		case R.id.imOption17:
			if(!imOption17Done && !gameOver){
				playFlip();
				optionSelectedCount = 17;
				imOption17Done = true;
				totalCardsClicked++;
				currentImageButton = option17;					
				
				if(patternMemory.get(optionSelectedCount-1).getPictureName().equals(DIAMOND))
					option17.startAnimation(animation1);
				
				validationRequired = true;
				break;
				}
			else
				validationRequired = false;
			break;

		case R.id.imOption18:
			if(!imOption18Done && !gameOver){
				playFlip();
				optionSelectedCount = 18;
				imOption18Done = true;
				totalCardsClicked++;
				currentImageButton = option18;
				
				if(patternMemory.get(optionSelectedCount-1).getPictureName().equals(DIAMOND))
					option18.startAnimation(animation1);
				
				validationRequired = true;
				break;
				}
			else
				validationRequired = false;
			break;

		case R.id.imOption19:
			if(!imOption19Done && !gameOver){
				playFlip();
				optionSelectedCount = 19;
				imOption19Done = true;
				totalCardsClicked++;
				currentImageButton = option19;					
				
				if(patternMemory.get(optionSelectedCount-1).getPictureName().equals(DIAMOND))
					option19.startAnimation(animation1);
				
				validationRequired = true;
				break;
				}
			else
				validationRequired = false;
			break;

		case R.id.imOption20:
			if(!imOption20Done && !gameOver){
				playFlip();
				optionSelectedCount = 20;
				imOption20Done = true;
				totalCardsClicked++;
				currentImageButton = option20;
				
				if(patternMemory.get(optionSelectedCount-1).getPictureName().equals(DIAMOND))
					option20.startAnimation(animation1);
				
				validationRequired = true;
				break;
				}
			else
				validationRequired = false;
			break;

		case R.id.imOption21:
			if(!imOption21Done && !gameOver){
				playFlip();
				optionSelectedCount = 21;
				imOption21Done = true;
				totalCardsClicked++;
				currentImageButton = option21;									
				
				if(patternMemory.get(optionSelectedCount-1).getPictureName().equals(DIAMOND))
					option21.startAnimation(animation1);
				
				validationRequired = true;
				break;
				}
			else
				validationRequired = false;
			break;

		case R.id.imOption22:
			if(!imOption22Done && !gameOver){
				playFlip();
				optionSelectedCount = 22;
				imOption22Done = true;
				totalCardsClicked++;
				currentImageButton = option22;
				
				if(patternMemory.get(optionSelectedCount-1).getPictureName().equals(DIAMOND))
					option22.startAnimation(animation1);
				
				validationRequired = true;
				break;
				}
			else
				validationRequired = false;
			break;

		case R.id.imOption23:
			if(!imOption23Done && !gameOver){
				playFlip();
				optionSelectedCount = 23;
				imOption23Done = true;
				totalCardsClicked++;
				currentImageButton = option23;					
				
				if(patternMemory.get(optionSelectedCount-1).getPictureName().equals(DIAMOND))
					option23.startAnimation(animation1);
				
				validationRequired = true;
				break;
				}
			else
				validationRequired = false;
			break;

		case R.id.imOption24:
			if(!imOption24Done && !gameOver){
				playFlip();
				optionSelectedCount = 24;
				imOption24Done = true;
				totalCardsClicked++;
				currentImageButton = option24;			
				
				if(patternMemory.get(optionSelectedCount-1).getPictureName().equals(DIAMOND))
					option24.startAnimation(animation1);
				
				validationRequired = true;
				break;
				}
			else
				validationRequired = false;
			break;

		case R.id.imOption25:
			if(!imOption25Done && !gameOver){
				playFlip();
				optionSelectedCount = 25;
				imOption25Done = true;
				totalCardsClicked++;
				currentImageButton = option25;
				
				if(patternMemory.get(optionSelectedCount-1).getPictureName().equals(DIAMOND))
					option25.startAnimation(animation1);
				
				validationRequired = true;
				break;
				}
			else
				validationRequired = false;
			break;
			
		case R.id.imOption26:
			if(!imOption26Done && !gameOver){
				playFlip();
				optionSelectedCount = 26;
				imOption26Done = true;
				totalCardsClicked++;
				currentImageButton = option26;
				
				if(patternMemory.get(optionSelectedCount-1).getPictureName().equals(DIAMOND))
					option26.startAnimation(animation1);
				
				validationRequired = true;
				break;
				}
			else
				validationRequired = false;
			break;
			
		case R.id.imOption27:
			if(!imOption27Done && !gameOver){
				playFlip();
				optionSelectedCount = 27;
				imOption27Done = true;
				totalCardsClicked++;
				currentImageButton = option27;
				
				if(patternMemory.get(optionSelectedCount-1).getPictureName().equals(DIAMOND))
					option27.startAnimation(animation1);
				
				validationRequired = true;
				break;
				}
			else
				validationRequired = false;
			break;
		case R.id.imOption28:
			if(!imOption28Done && !gameOver){
				playFlip();
				optionSelectedCount = 28;
				imOption28Done = true;
				totalCardsClicked++;
				currentImageButton = option28;
				
				if(patternMemory.get(optionSelectedCount-1).getPictureName().equals(DIAMOND))
					option28.startAnimation(animation1);
				
				validationRequired = true;
				break;
				}
			else
				validationRequired = false;
			break;
		case R.id.imOption29:
			if(!imOption29Done && !gameOver){
				playFlip();
				optionSelectedCount = 29;
				imOption29Done = true;
				totalCardsClicked++;
				currentImageButton = option29;
				
				if(patternMemory.get(optionSelectedCount-1).getPictureName().equals(DIAMOND))
					option29.startAnimation(animation1);
				
				validationRequired = true;
				break;
				}
			else
				validationRequired = false;
			break;
			
		case R.id.imOption30:
			if(!imOption30Done && !gameOver){
				playFlip();
				optionSelectedCount = 30;
				imOption30Done = true;
				totalCardsClicked++;
				currentImageButton = option30;
				
				if(patternMemory.get(optionSelectedCount-1).getPictureName().equals(DIAMOND))
					option30.startAnimation(animation1);
				
				validationRequired = true;
				break;
				}
			else
				validationRequired = false;
			break;
			
		case R.id.imOption31:
			if(!imOption31Done && !gameOver){
				playFlip();
				optionSelectedCount = 31;
				imOption31Done = true;
				totalCardsClicked++;
				currentImageButton = option31;
				
				if(patternMemory.get(optionSelectedCount-1).getPictureName().equals(DIAMOND))
					option31.startAnimation(animation1);
				
				validationRequired = true;
				break;
				}
			else
				validationRequired = false;
			break;
			
		case R.id.imOption32:
			if(!imOption32Done && !gameOver){
				playFlip();
				optionSelectedCount = 32;
				imOption32Done = true;
				totalCardsClicked++;
				currentImageButton = option32;
				
				if(patternMemory.get(optionSelectedCount-1).getPictureName().equals(DIAMOND))
					option32.startAnimation(animation1);
				
				validationRequired = true;
				break;
				}
			else
				validationRequired = false;
			break;
		case R.id.imOption33:
			if(!imOption33Done && !gameOver){
				playFlip();
				optionSelectedCount = 33;
				imOption33Done = true;
				totalCardsClicked++;
				currentImageButton = option33;
				
				if(patternMemory.get(optionSelectedCount-1).getPictureName().equals(DIAMOND))
					option33.startAnimation(animation1);
				
				validationRequired = true;
				break;
				}
			else
				validationRequired = false;
			break;
			
		case R.id.imOption34:
			if(!imOption34Done && !gameOver){
				playFlip();
				optionSelectedCount = 34;
				imOption34Done = true;
				totalCardsClicked++;
				currentImageButton = option34;
				
				if(patternMemory.get(optionSelectedCount-1).getPictureName().equals(DIAMOND))
					option34.startAnimation(animation1);
				
				validationRequired = true;
				break;
				}
			else
				validationRequired = false;
			break;
			
		case R.id.imOption35:
			if(!imOption35Done && !gameOver){
				playFlip();
				optionSelectedCount = 35;
				imOption35Done = true;
				totalCardsClicked++;
				currentImageButton = option35;
				
				if(patternMemory.get(optionSelectedCount-1).getPictureName().equals(DIAMOND))
					option35.startAnimation(animation1);
				
				validationRequired = true;
				break;
				}
			else
				validationRequired = false;
			break;
			
		// The back button asks for the ad and leaves with option home, carrying the current score
		// and flags in the result.
		case R.id.ibBack:
			playClick();
			flashInterestial();
			sendBack("home");
			validationRequired = false;
			break;
			
		default:
			validationRequired = false;
			break;
			}
			
			// Validation runs in the same tap, right after the flip animation has been started.
			if(validationRequired)
				validateTheSelction();
		}
	}

		
	
	
	//###########################################################################################################
	
	
	public boolean validateTheSelction(){
		// Decides the outcome of the tap held in optionSelectedCount; it always returns true, and
		// validationDone ends true only on the diamond branch.
		validationDone = false;
		Log.i(LOG_TAG, "patternMemory.get(optionSelectedCount-1).getPictureName() " + patternMemory.get(optionSelectedCount-1).getPictureName());
		// Only the name Box loses; any other name takes the diamond branch.
		if(patternMemory.get(optionSelectedCount-1).getPictureName().equals("Box")){
			//this is the wrong card
			makeTheButtonUnclickable(optionSelectedCount);
			gameOver = true;
			gameCompleted = false;
			
			// The run ends after a short delay: ShowBombCard shows the cross and blinks it, and
			// the end of the blink starts DelayLastCard with CloseTheGame.
			showBombCard = new ShowBombCard().execute("CloseTheGame",null,null);
			
		}
		else // this is a diamond card
		{
			// Only diamonds are recorded, so clickedCards lists the found cards to show again
			// after a restart.
			clickedCards.add(optionSelectedCount);
			makeTheButtonUnclickable(optionSelectedCount);
			
			// A Box tap ends the game, so reaching totalCards taps means every diamond was found;
			// e.g. Level 1 has 4 cards and 2 diamonds, so the second tap clears it.
			if(totalCardsClicked == totalCards){ //this is the last click
				
				levelCleared = true;
				// The final diamond always scores, even when timeOver is set.
				updateScore();
				
				delayLastCard = new DelayLastCard().execute("doNotCloseTheGame",null,null);
				
			}else{
				if(!timeOver){
					updateScore();	
				}
			}
			validationDone = true;
			currentAnimationDone = true;
			Log.i(LOG_TAG,"currentAnimationDone     set to true in validateTheSelction() " );
			
		}
		return true;
	}

	/**
	 * Each found diamond adds 100 to the run score and to the level score; a fully cleared Level 3
	 * adds 4 × 100 = 400.
	 */
	private void updateScore() {

		score = score + 100;
		scoreForCurrentLevel = scoreForCurrentLevel + 100;
		tvScore.setText(Integer.toString(score));
	}

	
	
	
	/**
	 * Removes the card's click listener, so it no longer reaches onClick; numbers outside 1 to 35
	 * change nothing.
	 */
	private void makeTheButtonUnclickable(int optionNumber) {

				if( optionNumber == 1 ){
					option1.setOnClickListener(null);
				}
				if( optionNumber == 2 ){
					option2.setOnClickListener(null);
				}
				 if( optionNumber == 3 ){
					option3.setOnClickListener(null);
				}
				 if( optionNumber == 4 ){
					option4.setOnClickListener(null);
				}
				if( optionNumber == 5 ){
					option5.setOnClickListener(null);
				}
				
				if( optionNumber == 6 ){
					option6.setOnClickListener(null);
				}
				if( optionNumber == 7 ){
					option7.setOnClickListener(null);
				}
				if( optionNumber == 8 ){
					option8.setOnClickListener(null);
				}
				if( optionNumber == 9 ){
					option9.setOnClickListener(null);
				}
				if( optionNumber == 10 ){
					option10.setOnClickListener(null);
				}
				if( optionNumber == 11 ){
					option11.setOnClickListener(null);
				}
				if( optionNumber == 12 ){
					option12.setOnClickListener(null);
				}
				if( optionNumber == 13 ){
					option13.setOnClickListener(null);
				}
				if( optionNumber == 14 ){
					option14.setOnClickListener(null);
				}
				if( optionNumber == 15 ){
					option15.setOnClickListener(null);
				}
				if( optionNumber == 16 ){
					option16.setOnClickListener(null);
				}
				if( optionNumber == 17 ){
					option17.setOnClickListener(null);
				}
				if( optionNumber == 18 ){
					option18.setOnClickListener(null);
				}
				if( optionNumber == 19 ){
					option19.setOnClickListener(null);
				}
				if( optionNumber == 20 ){
					option20.setOnClickListener(null);
				}				
				if( optionNumber == 21 ){
					option21.setOnClickListener(null);
				}
				if( optionNumber == 22 ){
					option22.setOnClickListener(null);
				}
				if( optionNumber == 23 ){
					option23.setOnClickListener(null);
				}
				if( optionNumber == 24 ){
					option24.setOnClickListener(null);
				}
				if( optionNumber == 25 ){
					option25.setOnClickListener(null);
				}
				if( optionNumber == 26 ){
					option26.setOnClickListener(null);
				}
				if( optionNumber == 27 ){
					option27.setOnClickListener(null);
				}
				if( optionNumber == 28 ){
					option28.setOnClickListener(null);
				}
				if( optionNumber == 29 ){
					option29.setOnClickListener(null);
				}
				if( optionNumber == 30 ){
					option30.setOnClickListener(null);
				}
				
				if( optionNumber == 31 ){
					option31.setOnClickListener(null);
				}
				if( optionNumber == 32 ){
					option32.setOnClickListener(null);
				}
				if( optionNumber == 33 ){
					option33.setOnClickListener(null);
				}
				if( optionNumber == 34 ){
					option34.setOnClickListener(null);
				}
				if( optionNumber == 35 ){
					option35.setOnClickListener(null);
				}
				
				
	}

	
	/**
	 * Marks a card as tapped; used when found cards are shown again after a restart.
	 */
	private void setImageOptionCardSelectedFlag(int optionNumber) {

	
		if( optionNumber == 1 ){
			imOption1Done = true;
		}
		if( optionNumber == 2 ){
			imOption2Done = true;
		}
		 if( optionNumber == 3 ){
			imOption3Done = true;
		}
		 if( optionNumber == 4 ){
			imOption4Done = true;
		}
		if( optionNumber == 5 ){
			imOption5Done = true;
		}
		
		if( optionNumber == 6 ){
			imOption6Done = true;
		}
		if( optionNumber == 7 ){
			imOption7Done = true;
		}
		if( optionNumber == 8 ){
			imOption8Done = true;
		}
		if( optionNumber == 9 ){
			imOption9Done = true;
		}
		if( optionNumber == 10 ){
			imOption10Done = true;
		}
		if( optionNumber == 11 ){
			imOption11Done = true;
		}
		if( optionNumber == 12 ){
			imOption12Done = true;
		}
		if( optionNumber == 13 ){
			imOption13Done = true;
		}
		if( optionNumber == 14 ){
			imOption14Done = true;
		}
		if( optionNumber == 15 ){
			imOption15Done = true;
		}
		if( optionNumber == 16 ){
			imOption16Done = true;
		}
		if( optionNumber == 17 ){
			imOption17Done = true;
		}
		if( optionNumber == 18 ){
			imOption18Done = true;
		}
		if( optionNumber == 19 ){
			imOption19Done = true;
		}
		if( optionNumber == 20 ){
			imOption20Done = true;
		}				
		
		if( optionNumber == 21 ){
			imOption21Done = true;
		}
		if( optionNumber == 22 ){
			imOption22Done = true;
		}
		if( optionNumber == 23 ){
			imOption23Done = true;
		}
		if( optionNumber == 24 ){
			imOption24Done = true;
		}
		if( optionNumber == 25 ){
			imOption25Done = true;
		}
		if( optionNumber == 26 ){
			imOption26Done = true;
		}
		if( optionNumber == 27 ){
			imOption27Done = true;
		}
		if( optionNumber == 28 ){
			imOption28Done = true;
		}
		if( optionNumber == 29 ){
			imOption29Done = true;
		}
		if( optionNumber == 30 ){
			imOption30Done = true;
		}
		
		if( optionNumber == 31 ){
			imOption31Done = true;
		}
		if( optionNumber == 32 ){
			imOption32Done = true;
		}
		if( optionNumber == 33 ){
			imOption33Done = true;
		}
		if( optionNumber == 34 ){
			imOption34Done = true;
		}
		if( optionNumber == 35 ){
			imOption35Done = true;
		}

	}
	
	
	/**
	 * Maps a card number from 1 to 35 to its button; returns null for other numbers or for a card
	 * the current level does not bind.
	 */
	private ImageButton getImageButton(int optionNumber) {

		ImageButton ibOption = null;
		
		if( optionNumber == 1 ){
			ibOption = option1;
			}
		if( optionNumber == 2 ){
			ibOption = option2;
		}
		 if( optionNumber == 3 ){
			ibOption = option3;
		}
		 if( optionNumber == 4 ){
			ibOption = option4;
		}
		if( optionNumber == 5 ){
			ibOption = option5;
		}
		if( optionNumber == 6 ){
			ibOption = option6;
		}
		if( optionNumber == 7 ){
			ibOption = option7;
		}
		if( optionNumber == 8 ){
			ibOption = option8;
		}
		if( optionNumber == 9 ){
			ibOption = option9;
		}		
		if( optionNumber == 10 ){
			ibOption = option10;
		}		
		if( optionNumber == 11 ){
			ibOption = option11;
		}
		if( optionNumber == 12 ){
			ibOption = option12;
		}
		if( optionNumber == 13 ){
			ibOption = option13;
		}
		if( optionNumber == 14 ){
			ibOption = option14;
		}
		if( optionNumber == 15 ){
			ibOption = option15;
		}
		if( optionNumber == 16 ){
			ibOption = option16;
		}
		if( optionNumber == 17 ){
			ibOption = option17;
		}
		if( optionNumber == 18 ){
			ibOption = option18;
		}
		if( optionNumber == 19 ){
			ibOption = option19;
		}
		if( optionNumber == 20 ){
			ibOption = option20;
		}		
		if( optionNumber == 21 ){
			ibOption = option21;
		}		
		if( optionNumber == 22 ){
			ibOption = option22;
		}
		if( optionNumber == 23 ){
			ibOption = option23;
		}
		if( optionNumber == 24 ){
			ibOption = option24;
		}
		if( optionNumber == 25 ){
			ibOption = option25;
		}
		if( optionNumber == 26 ){
			ibOption = option26;
		}
		if( optionNumber == 27 ){
			ibOption = option27;
		}
		if( optionNumber == 28 ){
			ibOption = option28;
		}
		if( optionNumber == 29 ){
			ibOption = option29;
		}
		if( optionNumber == 30 ){
			ibOption = option30;
		}		
		if( optionNumber == 31 ){
			ibOption = option31;
		}		
		if( optionNumber == 32 ){
			ibOption = option32;
		}
		if( optionNumber == 33 ){
			ibOption = option33;
		}
		if( optionNumber == 34 ){
			ibOption = option34;
		}
		if( optionNumber == 35 ){
			ibOption = option35;
		}
		return ibOption;

	}

	
	/**
	 * Maps a card number to the cell that holds its button, with the same null cases as
	 * getImageButton.
	 */
	private LinearLayout getLinearLayout(int optionNumber) {

		LinearLayout lLayout = null; 
		if( optionNumber == 1 ){
			lLayout = ll1;
			}
		if( optionNumber == 2 ){
			lLayout = ll2;
		}
		 if( optionNumber == 3 ){
			lLayout = ll3;
		}
		 if( optionNumber == 4 ){
			lLayout = ll4;
		}
		if( optionNumber == 5 ){
			lLayout = ll5;
		}
		
		if( optionNumber == 6 ){
			lLayout = ll6;
		}
		if( optionNumber == 7 ){
			lLayout = ll7;
		}
		if( optionNumber == 8 ){
			lLayout = ll8;
		}
		if( optionNumber == 9 ){
			lLayout = ll9;
		}		
		if( optionNumber == 10 ){
			lLayout = ll10;
		}		
		if( optionNumber == 11 ){
			lLayout = ll11;
		}
		if( optionNumber == 12 ){
			lLayout = ll12;
		}
		if( optionNumber == 13 ){
			lLayout = ll13;
		}
		if( optionNumber == 14 ){
			lLayout = ll14;
		}
		if( optionNumber == 15 ){
			lLayout = ll15;
		}
		if( optionNumber == 16 ){
			lLayout = ll16;
		}
		if( optionNumber == 17 ){
			lLayout = ll17;
		}
		if( optionNumber == 18 ){
			lLayout = ll18;
		}
		if( optionNumber == 19 ){
			lLayout = ll19;
		}
		if( optionNumber == 20 ){
			lLayout = ll20;
		}				
		
		if( optionNumber == 21 ){
			lLayout = ll21;
		}
		if( optionNumber == 22 ){
			lLayout = ll22;
		}
		if( optionNumber == 23 ){
			lLayout = ll23;
		}
		if( optionNumber == 24 ){
			lLayout = ll24;
		}
		if( optionNumber == 25 ){
			lLayout = ll25;
		}
		if( optionNumber == 26 ){
			lLayout = ll26;
		}
		if( optionNumber == 27 ){
			lLayout = ll27;
		}
		if( optionNumber == 28 ){
			lLayout = ll28;
		}
		if( optionNumber == 29 ){
			lLayout = ll29;
		}
		if( optionNumber == 30 ){
			lLayout = ll30;
		}		
		if( optionNumber == 31 ){
			lLayout = ll31;
		}		
		if( optionNumber == 32 ){
			lLayout = ll32;
		}
		if( optionNumber == 33 ){
			lLayout = ll33;
		}
		if( optionNumber == 34 ){
			lLayout = ll34;
		}
		if( optionNumber == 35 ){
			lLayout = ll35;
		}
		return lLayout;
}
	
	
	
	
//############################################# End of Click Control Section #############################################################

	
	
	private void preview() {
		
		// Shows every card of the level face up with the picture of its patternMemory entry; the
		// cumulative blocks mirror bindWidget, so patternMemory must hold at least as many cards
		// as the grid.
		previewStarted = true;
		
		checkSDKAndPublishImageButton(option1,patternMemory.get(0).getPicture());	
		checkSDKAndPublishImageButton(option2,patternMemory.get(1).getPicture());	
		checkSDKAndPublishImageButton(option3,patternMemory.get(2).getPicture());	
		checkSDKAndPublishImageButton(option4,patternMemory.get(3).getPicture());
		
		
		if(	cmplxity.equals("Level 2") || 
			cmplxity.equals("Level 3") || 
			cmplxity.equals("Level 4") ||
			cmplxity.equals("Level 5") ||
			cmplxity.equals("Level 6") ||
			cmplxity.equals("Level 7") ||
			cmplxity.equals("Level 8") ||
			cmplxity.equals("Level 9") ||
			cmplxity.equals("Level 10") ){
			
			checkSDKAndPublishImageButton(option5,patternMemory.get(4).getPicture());	
			checkSDKAndPublishImageButton(option6,patternMemory.get(5).getPicture());
		}
				
		if(	cmplxity.equals("Level 3") || 
			cmplxity.equals("Level 4") || 
			cmplxity.equals("Level 5") ||
			cmplxity.equals("Level 6") ||
			cmplxity.equals("Level 7") || 
			cmplxity.equals("Level 8") || 
			cmplxity.equals("Level 9")||
			cmplxity.equals("Level 10")){
						
			checkSDKAndPublishImageButton(option7,patternMemory.get(6).getPicture());	
			checkSDKAndPublishImageButton(option8,patternMemory.get(7).getPicture());
			checkSDKAndPublishImageButton(option9,patternMemory.get(8).getPicture());
		}
		
		if(cmplxity.equals("Level 4") || 
			cmplxity.equals("Level 5") || 
			cmplxity.equals("Level 6") || 
			cmplxity.equals("Level 7") || 
			cmplxity.equals("Level 8") || 
			cmplxity.equals("Level 9") || 
			cmplxity.equals("Level 10")){
						
			checkSDKAndPublishImageButton(option10,patternMemory.get(9).getPicture());	
			checkSDKAndPublishImageButton(option11,patternMemory.get(10).getPicture());
			checkSDKAndPublishImageButton(option12,patternMemory.get(11).getPicture());
		}
		
		if(cmplxity.equals("Level 5") ||
			cmplxity.equals("Level 6") || 
			cmplxity.equals("Level 7") || 
			cmplxity.equals("Level 8") || 
			cmplxity.equals("Level 9") || 
			cmplxity.equals("Level 10")){
						
			checkSDKAndPublishImageButton(option13,patternMemory.get(12).getPicture());	
			checkSDKAndPublishImageButton(option14,patternMemory.get(13).getPicture());
			checkSDKAndPublishImageButton(option15,patternMemory.get(14).getPicture());
			checkSDKAndPublishImageButton(option16,patternMemory.get(15).getPicture());
		}
		
		
		if(cmplxity.equals("Level 6") ||
			cmplxity.equals("Level 7") || 
			cmplxity.equals("Level 8") || 
			cmplxity.equals("Level 9") || 
			cmplxity.equals("Level 10")){
						
			checkSDKAndPublishImageButton(option17,patternMemory.get(16).getPicture());	
			checkSDKAndPublishImageButton(option18,patternMemory.get(17).getPicture());
			checkSDKAndPublishImageButton(option19,patternMemory.get(18).getPicture());
			checkSDKAndPublishImageButton(option20,patternMemory.get(19).getPicture());
		}
		
		if(cmplxity.equals("Level 7") || 
			cmplxity.equals("Level 8") || 
			cmplxity.equals("Level 9") || 
			cmplxity.equals("Level 10")){
						
			checkSDKAndPublishImageButton(option21,patternMemory.get(20).getPicture());	
			checkSDKAndPublishImageButton(option22,patternMemory.get(21).getPicture());
			checkSDKAndPublishImageButton(option23,patternMemory.get(22).getPicture());
			checkSDKAndPublishImageButton(option24,patternMemory.get(23).getPicture());
		}
		
		if(cmplxity.equals("Level 8") || 
				cmplxity.equals("Level 9") || 
				cmplxity.equals("Level 10")){
							
			checkSDKAndPublishImageButton(option25,patternMemory.get(24).getPicture());
		}
		
		if(cmplxity.equals("Level 9") || 
			cmplxity.equals("Level 10")){
						
			checkSDKAndPublishImageButton(option26,patternMemory.get(25).getPicture());	
			checkSDKAndPublishImageButton(option27,patternMemory.get(26).getPicture());
			checkSDKAndPublishImageButton(option28,patternMemory.get(27).getPicture());
			checkSDKAndPublishImageButton(option29,patternMemory.get(28).getPicture());
			checkSDKAndPublishImageButton(option30,patternMemory.get(29).getPicture());
		}

		if(cmplxity.equals("Level 10")){
						
			checkSDKAndPublishImageButton(option31,patternMemory.get(30).getPicture());	
			checkSDKAndPublishImageButton(option32,patternMemory.get(31).getPicture());
			checkSDKAndPublishImageButton(option33,patternMemory.get(32).getPicture());
			checkSDKAndPublishImageButton(option34,patternMemory.get(33).getPicture());
			checkSDKAndPublishImageButton(option35,patternMemory.get(34).getPicture());
		}

		Log.i(LOG_TAG, "checking pause state for initiating bTask  - pauseReached ?"+pauseReached);
		
		
		// While paused, no close timer is started; after resume, reshowLogic finishes or reruns
		// the preview.
		if(!pauseReached){
			// A pending earlier task is cancelled, so only one preview close is scheduled.
			if (bTask != null) {
				bTask.cancel(true);
			}
			Log.i(LOG_TAG, "initiating bTask");
			bTask = new backgroundTask().execute(null, null, null);
		}
		
	}

	
	/**
	 * Recreates the correct-answer player and leaves starting it to onPrepared, which checks the
	 * soundstatus extra.
	 */
	private void playCorrect(){
		
		mediaCorrect.release();
		mediaCorrect = MediaPlayer.create(getApplicationContext(), R.raw.correct);
		mediaCorrect.setOnPreparedListener(this);
	}
	
	/**
	 * Starts whichever of the three players reported ready, and only when the soundstatus extra is
	 * true; the checks compare object identity with the current fields.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {

		// Play the sound
		
		
		if( mp == mediaCorrect){
			// soundstatus defaults to false when the extra is missing, so sound stays off unless
			// the caller turns it on.
			if(gotBasket.getBoolean("soundstatus",false)){
				mediaCorrect.start();
			}
		}
		
		if( mp == flipSound){
			if(gotBasket.getBoolean("soundstatus",false)){
				flipSound.start();
			}
		}
		
		if( mp == optionSelected){
			if(gotBasket.getBoolean("soundstatus",false)){
				optionSelected.start();
			}
		}
	}
	
	/**
	 * Replaces the click player with a fresh one and starts it at once when sound is on, so each
	 * click plays from the beginning.
	 */
	private void playClick(){
		
		optionSelected.release();
		optionSelected  = MediaPlayer.create(getApplicationContext(), R.raw.clicksound);
		if(gotBasket.getBoolean("soundstatus",false)){
			optionSelected.start();
		}
	}
	
	/**
	 * Cuts off the correct-answer sound, then recreates the flip player and leaves starting it to
	 * onPrepared.
	 */
	private void playFlip(){
		if(mediaCorrect.isPlaying())
			mediaCorrect.stop();
		
		flipSound.release();
		flipSound = MediaPlayer.create(getApplicationContext(), R.raw.cardflip);
		flipSound.setOnPreparedListener(this);
	}

	/**
	 * Reuses the single toast from bindWidget, which must have run before the first call.
	 */
	private void showToast(String message){
		toast.setText(message);
		toast.show();
	}
	
	/**
	 * Waits three seconds off the UI thread while the cards stay face up, then closes the preview,
	 * unless onPause or the ad cleared prevClose in the meantime.
	 */
	public class backgroundTask extends AsyncTask<String, String, String> {
		  @Override protected void onPreExecute() {
			  Log.i(LOG_TAG, "currentAnimationDone     set to false in onPreExecute  " );
					  // Taps are blocked for the whole preview.
					  currentAnimationDone = false;
			  prevClose = true;
		  }
		  @Override protected String doInBackground(String... params) {
			  try {
			   Thread.sleep(3000);
			  } catch (InterruptedException e) {
			   e.printStackTrace();
			  }
			  return null;
		  }
		  @Override protected void onPostExecute(String result) {
				  Log.i(LOG_TAG,"onPostExecute backgroundTask" );
				  Log.i(LOG_TAG,"patternMemory.size " + patternMemory.size());
				  if(prevClose)
				  previewClose();
		  }
		  @Override
		protected void onProgressUpdate(String... values) {
		}
	 }
	
	
	/**
	 * Used after resuming in the middle of a preview: stops the clock, waits three seconds, then
	 * closes the preview unless the activity has paused again.
	 */
	public class SimpleDelay extends AsyncTask<String, String, String> {
		  @Override protected void onPreExecute() {
			  timeCounter.cancel();
		  }
		  @Override protected String doInBackground(String... params) {
			  Log.i(LOG_TAG,"SimpleDelay - doInBackground");
			  try {
			   Thread.sleep(3000);
			  } catch (InterruptedException e) {
			   e.printStackTrace();
			  }
			  return params[0];
		  }
		  @Override protected void onPostExecute(String levelInd) {
			  Log.i(LOG_TAG,"SimpleDelay - onPostExecute " + "- showExtendedTime ");
			  if(!pauseReached)
				previewClose();
		  }
		  @Override
		protected void onProgressUpdate(String... values) {
		}
	 }
	
	
	
	/**
	 * Stops the clock, waits half a second, then empties the tapped card's cell, shows a cross on
	 * its button and blinks it; the end of the blink in onAnimationEnd ends the run.
	 */
	public class ShowBombCard extends AsyncTask<String, String, String> {
		  @Override protected void onPreExecute() {
			  	timeCounter.cancel();
		  }
		  @Override protected String doInBackground(String... params) {
			  try {
			   Thread.sleep(500);
			  } catch (InterruptedException e) {
			   e.printStackTrace();
			  }
			  return params[0];
		  }
		  @Override protected void onPostExecute(String levelInd) {
			  // optionSelectedCount and currentImageButton still name the Box card, because no tap
			  // is accepted once gameOver is set.
			  checkSDKAndPublishLinearLayout(getLinearLayout(optionSelectedCount),R.drawable.emptycard);
			  checkSDKAndPublishImageButton(currentImageButton,R.drawable.crossmark);
			  currentImageButton.startAnimation(blinkAnimation);			  
		  }
		  @Override
		protected void onProgressUpdate(String... values) {
		}
	 }
	
	
	
	
	/**
	 * Ends a level or the run after half a second: the clock stops, the found-card list is
	 * cleared, and every card flag is set, so no tap is accepted in the meantime.
	 */
	public class DelayLastCard extends AsyncTask<String, String, String> {
		  @Override protected void onPreExecute() {
			  timeCounter.cancel();
			  clickedCards.clear();
		  }
		  @Override protected String doInBackground(String... params) {
			  Log.i(LOG_TAG,"DelayLastCard - doInBackground" + "     levelInd : "+ params[0]);
			  // These flags are written from the background thread before the half-second wait.
			  imOption35Done = imOption34Done = imOption33Done = imOption32Done = imOption31Done = imOption30Done = imOption29Done = imOption28Done = imOption27Done = imOption26Done = imOption25Done = imOption24Done = imOption23Done = imOption22Done = imOption21Done = imOption20Done = imOption19Done = imOption18Done = imOption17Done = imOption16Done = imOption15Done = imOption14Done = imOption13Done = imOption12Done = imOption11Done = imOption10Done = imOption9Done = imOption8Done = imOption7Done = imOption6Done = imOption5Done = imOption4Done = imOption3Done = imOption2Done = imOption1Done = true;
			  try {
			   Thread.sleep(500);
			  } catch (InterruptedException e) {
			   e.printStackTrace();
			  }
			  return params[0];
		  }
		  @Override protected void onPostExecute(String levelInd) {
			  Log.i(LOG_TAG,"DelayLastCard - onPostExecute" + "     levelInd : "+ levelInd);
			  // CloseTheGame comes from the Box blink and ends the run; any other value means a
			  // cleared level, which ends the run at Level 10 and otherwise opens the
			  // level-cleared dialog.
			  if(levelInd.equals("CloseTheGame"))
				  sendBack("am done");
			  else{
				  
				if(cmplxity.equals("Level 10")){
					saveScoreAndTimeForLeaderBoard();
					sendBack("am done");
				}else{
					// The dialog's button loads the next level.
					showDialogLevelCleared();
				}
			  } 
		  }
		  @Override
		protected void onProgressUpdate(String... values) {
		}
	 }
	
	
	/**
	 * Dispatches by animation identity; animation2 needs no work at its end.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {

		Log.i(LOG_TAG, "onAnimationEnd");
				if(animation == animation1){
					Log.i(LOG_TAG, "animation end 1 ");
					Log.i(LOG_TAG, "optionSelectedCount in onAnimationEnd :  "+ optionSelectedCount);					
					//show the diamond on the flipped card
						checkSDKAndPublishImageButton(getImageButton(optionSelectedCount),R.drawable.diamond);
						// The flip of a tapped diamond is done, so taps are allowed again.
						currentAnimationDone = true;
						Log.i(LOG_TAG,"currentAnimationDone     set to true in onAnimationEnd()  for animation 1" );
				}
				if(animation == animation2){
					Log.i(LOG_TAG, "currentAnimationDone     set to true in onAnimationEnd()  for animation 2" );
				}
				




				// Only the end of the last diamond's preview flip finishes the preview; the
				// previewDone check keeps a second end from restarting the clock.
				if(animation == previewCloseAnimation)
				{
					Log.i(LOG_TAG, "previewCloseAnimation onAnimationEnd()");
					Log.i(LOG_TAG, "previewCloseAnimation onAnimationEnd()   previewDone value is "+ previewDone);
					if(previewDone == false)
					{
						previewStarted = false;
						previewDone = true;
						currentAnimationDone = true;						
						Log.i(LOG_TAG,"currentAnimationDone     set to true in onAnimationEnd()" );						
						// Cancel then start restarts the ticker from the current min and sec.
						timeCounter.cancel();
						timeCounter.start();
						
						//the preview is over: turn the diamond cards face down again
						for(int i= 0;i<patternMemory.size();i++)					
						{
							// Cards that are not diamonds keep the picture that preview gave them.
							if(patternMemory.get(i).getPictureName().equals(DIAMOND))//only for the required matchiing cards
							{
								int optionNumber = i+1 ;
								ImageButton ib = getImageButton(optionNumber);		
								checkSDKAndPublishImageButton(ib,defaultBoxImage);
							}
						}						
					}
				}

				// The blink marks a Box tap; its end closes the run through DelayLastCard.
				if(animation == blinkAnimation)
				{
								delayLastCard = new DelayLastCard().execute("CloseTheGame",null,null);
						
				}				

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	/**
	 * Any animation start blocks taps until a matching end or validation sets currentAnimationDone
	 * again.
	 */
	@Override
	public void onAnimationStart(Animation animation) {
		Log.i(LOG_TAG,"onAnimationStart");		
		currentAnimationDone = false;
		Log.i(LOG_TAG,"currentAnimationDone     set to false in onAnimationStart()" );
	}

	/**
	 * Builds the dialog heading, e.g. "Cleared Level 4"; for an unknown level name, clearedLevel
	 * keeps its last value.
	 */
	public String setLevelClearedDesc() {		
		String desc;
		if(cmplxity.equals("Level 1")){
			clearedLevel = "Level 1";
		}
		else if(cmplxity.equals("Level 2")){
			clearedLevel = "Level 2";
		}
		else if(cmplxity.equals("Level 3")){
			clearedLevel = "Level 3";
		}
		else if(cmplxity.equals("Level 4")){
			clearedLevel = "Level 4";
		}
		else if(cmplxity.equals("Level 5")){
			clearedLevel = "Level 5";
		}
		else if(cmplxity.equals("Level 6")){
			clearedLevel = "Level 6";
		}
		else if(cmplxity.equals("Level 7")){
			clearedLevel = "Level 7";
		}
		else if(cmplxity.equals("Level 8")){
			clearedLevel = "Level 8";
		}
		else if(cmplxity.equals("Level 9")){
			clearedLevel = "Level 9";
		}
		else if(cmplxity.equals("Level 10")){
			clearedLevel = "Level 10";
		}
		
		desc	= "Cleared "+ clearedLevel  ;
		return desc;
	}
	
	
	
	
	/**
	 * Diamond count for a level name, 2 at Level 1 to 11 at Level 10, or 0 for an unknown name;
	 * previewClose uses it to find the last diamond.
	 */
	public int getQuestionCount(String level) {	
		
		int qCount = 0;
		if(level.equals("Level 1")){
			qCount = totalQuestionPictureForLevel1;
		}
		else if(level.equals("Level 2")){
			qCount = totalQuestionPictureForLevel2;
		}
		else if(level.equals("Level 3")){
			qCount = totalQuestionPictureForLevel3;
		}
		else if(level.equals("Level 4")){
			qCount = totalQuestionPictureForLevel4;
		}
		else if(level.equals("Level 5")){
			qCount = totalQuestionPictureForLevel5;
		}
		else if(level.equals("Level 6")){
			qCount = totalQuestionPictureForLevel6;
		}
		else if(level.equals("Level 7")){
			qCount = totalQuestionPictureForLevel7;
		}
		else if(level.equals("Level 8")){
			qCount = totalQuestionPictureForLevel8;
		}
		else if(level.equals("Level 9")){
			qCount = totalQuestionPictureForLevel9;
		}
		else if(level.equals("Level 10")){
			qCount = totalQuestionPictureForLevel10;
		}
		
		return qCount;	
	}
	
	

	
	/**
	 * Stops sound and clock and records the clock, so onResume can continue from the same time.
	 */
	@Override
	protected void onPause() {
		
		super.onPause();
		Log.i(LOG_TAG,"In Pause");	
		
		if(mediaCorrect.isPlaying())
		{
				mediaCorrect.stop();
		}		
		

		// Clearing prevClose makes a pending backgroundTask skip its preview close; the resume
		// path closes the preview instead.
		prevClose =false;		
		
		// Keeps preview from starting its close timer until onResume clears the flag.
		pauseReached = true;
		
		saveMin = min;
		saveSec = sec;
		
		timeCounter.cancel();
		System.gc();
	
	}
	
	
	/**
	 * Acts only after a real pause; the first onResume after onCreate sees pauseReached false and
	 * does nothing more.
	 */
	@Override
	public void onResume() {
		
		super.onResume();
		Log.i(LOG_TAG,"In Resume");			
		if(pauseReached){					
			pauseReached = false;
			// A fresh correct-answer player replaces the one stopped in onPause.
			mediaCorrect.release();
			mediaCorrect = MediaPlayer.create(getApplicationContext(), R.raw.correct);
			
			min = saveMin;
			sec = saveSec;
			
			// The clock restarts only in the middle of a round, with the preview done and at least
			// one card tapped, under the same Level 1 instruction and level-cleared dialog checks
			// as initializeQuiz. A round with no taps gets a new preview, whose end restarts the
			// clock.
			if(previewDone){ //preview is done
				if(totalCardsClicked!= 0) //some cards clicked and we have to resume the game
				{

					if(cmplxity.equals("Level 1") && !levelClearedDialogShowing){
						if(dialogInstructionClosed && getUserPreference("patterninstrShow").equals("YES")){
							Log.i(LOG_TAG, "````````````dialogInstructionClosed    && getUserPreference(patterninstrShow).equals(YES)");
							timeCounter.start();
						}
						if(getUserPreference("patterninstrShow").equals("NO")){
							Log.i(LOG_TAG, "````````````getUserPreference(patterninstrShow).equals(NO) ");
							timeCounter.start();
						}
					}else if(cmplxity != "Level 1" && !levelClearedDialogShowing){
						Log.i(LOG_TAG, "````````````if(levelClearedDialogShown){  :  ");
						timeCounter.start();
					}
				}
			}	

			Log.i(LOG_TAG, "In Resume - previewDone    : "+ previewDone);
			Log.i(LOG_TAG, "In Resume - previewStarted : "+ previewStarted);

			// While the instructions are enabled and still open, nothing more happens; their Ok
			// button starts the preview.
			if(getUserPreference("patterninstrShow").equals("YES")){
				if(dialogInstructionClosed == true){
				reshowLogic();
				}
			}else{
			reshowLogic();
			}
		}
	}

	/**
	 * Finishes an interrupted preview through SimpleDelay, or replays the preview when no card has
	 * been tapped; otherwise the board is left as it is.
	 */
	public void reshowLogic() {

		if(previewDone== false && previewStarted){//preview started but not yet closed

				if(simpleDelay!=null){
					simpleDelay.cancel(true);
				}
				simpleDelay = new SimpleDelay().execute(null,null,null);
				
			 Log.i(LOG_TAG, "In Resume - totalCardsClicked" + totalCardsClicked);
		}
		else if (totalCardsClicked == 0){//no card clicked yet, show the preview again
			previewDone = false;
			preview();	
		}
	}

	/**
	 * Releases all three sound players when the activity goes away.
	 */
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		Log.i(LOG_TAG, "In Destroy");
		optionSelected.release();
		flipSound.release();
		mediaCorrect.release();
		flipSound =null;
		optionSelected =  null;
		System.gc();
		
	}
	
	
	/**
	 * Time-up dialog that cannot be cancelled; Ok marks the run as not completed and ends it.
	 */
	private void showDialog() {

		showingDialog = true;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Time Up")

		.setCancelable(false)

		.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {					
				dialog.cancel();					
				gameCompleted = false;
				sendBack("am done");
			}
		});

		AlertDialog alert = builder.create();
		alert.show();

	}

	
	/**
	 * Single exit point: stops the clock, sets timeOver, copies the run's results into gotBasket
	 * and returns it as RESULT_OK before finishing. option is "home" from the back button and "am
	 * done" for each end of a game.
	 */
	private void sendBack(String option){
		Log.i(LOG_TAG, "sendBack");
		
		if(timeCounter != null){
			timeCounter.cancel();
		}
		timeOver = true;
		
		option.equals("home");
		
		// Keys read back by the caller: option, cmplx, score, totalCardsClicked, min, sec,
		// totalTimeTaken, gameCompleted and one leaderboard time per level.
		gotBasket.putString("option",option);
		gotBasket.putString("cmplx", cmplxity);
		gotBasket.putInt("score", score);
		gotBasket.putInt("totalCardsClicked", totalCardsClicked);
		gotBasket.putInt("min", min);
		gotBasket.putInt("sec", sec);
		gotBasket.putInt("totalTimeTaken", findTotalTimeTaken());		
		gotBasket.putBoolean("gameCompleted", gameCompleted);
		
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

		Log.i("LOG_TAG", "leaderBoardLevel1Time : "+ leaderBoardLevel1Time);
		Log.i("LOG_TAG", "leaderBoardLevel2Time : "+ leaderBoardLevel2Time);
		Log.i("LOG_TAG", "leaderBoardLevel3Time : "+ leaderBoardLevel3Time);
		Log.i("LOG_TAG", "leaderBoardLevel4Time : "+ leaderBoardLevel4Time);
		Log.i("LOG_TAG", "leaderBoardLevel5Time : "+ leaderBoardLevel5Time);
		Log.i("LOG_TAG", "leaderBoardLevel6Time : "+ leaderBoardLevel6Time);
		Log.i("LOG_TAG", "leaderBoardLevel7Time : "+ leaderBoardLevel7Time);
		Log.i("LOG_TAG", "leaderBoardLevel8Time : "+ leaderBoardLevel8Time);
		Log.i("LOG_TAG", "leaderBoardLevel9Time : "+ leaderBoardLevel9Time);
		Log.i("LOG_TAG", "leaderBoardLevel10Time : "+ leaderBoardLevel10Time);
		
		Intent resultIntent = new Intent();
		// setResult keeps a reference to resultIntent, so the extras added on the next line are
		// still delivered by finish().
		setResult(RESULT_OK, resultIntent);	
		resultIntent.putExtras(gotBasket);
		finish();
	}
	
	
	
	/**
	 * time used in the current run, in milliseconds, out of the three minutes
	 */
	
	public int findTotalTimeTaken(){
		
		// e.g. 2:15 left gives 180000 - (2*60 + 15)*1000 = 45000; since the clock is not reset
		// between levels, this is the time used since the run began.
		totalTimeTaken = (180000 - (((min*60) + sec)*1000));
		Log.i(LOG_TAG, "in totalTimeTaken() min : "+ min);
		Log.i(LOG_TAG, "in totalTimeTaken() sec : "+ sec);
		Log.i(LOG_TAG, "in totalTimeTaken()     : "+ totalTimeTaken);
		return totalTimeTaken;
		
	}
	

	/**
	 * Saves everything the restore path in onCreate reads; the level, the card list and the found
	 * cards let the same board be rebuilt.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.i(LOG_TAG, "onSaveInstanceState");

		if (outState == null) {
			outState = new Bundle();
		}

		// The card list is stored as a Serializable, so PatternMemory objects must be
		// serializable.
		outState.putSerializable("saveMemory", patternMemory);
		
		outState.putIntegerArrayList("saveClickedItems", clickedCards);
		outState.putInt("saveMin", min);
		outState.putInt("saveSec", sec);
		outState.putInt("savetotalCardsClicked", totalCardsClicked);
		outState.putString("saveCmplxity", cmplxity);
		
		outState.putBoolean("savePreviewDone", previewDone);
		outState.putBoolean("saveCurrentAnimationDone", currentAnimationDone);
		
		outState.putBoolean("saveLevelClearedDialogShowing", levelClearedDialogShowing);
		outState.putBoolean("saveDialogInstructionClosed", dialogInstructionClosed);
		
		outState.putInt("saveScoreForCurrentLevel", scoreForCurrentLevel);		
		outState.putBoolean("saveLevelClearedDialogShown", levelClearedDialogShown);
		outState.putBoolean("saveLevelCleared", levelCleared);
		
		outState.putBoolean("saveGameOver", gameOver);
		outState.putInt("saveScore", score );
		outState.putBoolean("saveGameCompleted", gameCompleted); // this will decide whether we should save the score or not for leaderboard
		
		outState.putInt("saveLeaderBoardLevel1Time", leaderBoardLevel1Time );
		outState.putInt("saveLeaderBoardLevel2Time", leaderBoardLevel2Time );
		outState.putInt("saveLeaderBoardLevel3Time", leaderBoardLevel3Time );
		outState.putInt("saveLeaderBoardLevel4Time", leaderBoardLevel4Time );
		outState.putInt("saveLeaderBoardLevel5Time", leaderBoardLevel5Time );
		outState.putInt("saveLeaderBoardLevel6Time", leaderBoardLevel6Time );
		outState.putInt("saveLeaderBoardLevel7Time", leaderBoardLevel7Time );
		outState.putInt("saveLeaderBoardLevel8Time", leaderBoardLevel8Time );
		outState.putInt("saveLeaderBoardLevel9Time", leaderBoardLevel9Time );
		outState.putInt("saveLeaderBoardLevel10Time", leaderBoardLevel10Time );
		
		outState.putString("saveAdShowComplexityLevel", adShowComplexityLevel);
		
		Log.i(LOG_TAG, "gameOver from onSaveInstanceState"+ gameOver);
		Log.i(LOG_TAG,"###############################################################" );
		Log.i(LOG_TAG," levelCleared - "+ levelCleared);
		Log.i(LOG_TAG," levelClearedDialogShown - "+ levelClearedDialogShown);
		Log.i(LOG_TAG,"###############################################################" );
		// Logging the first card assumes the list is not empty.
		Log.i(LOG_TAG, "onSaveInstanceState   patternMemory.get(0).getPictureName()  : "+ patternMemory.get(0).getPictureName());
	
	}
	
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
	    super.onRestoreInstanceState(savedInstanceState);

	}

	/**
	 * Stores a string preference through SharedPrefs; here it is used with the key
	 * patterninstrShow and the values YES or NO.
	 */
	public void saveUserPreference(String key, String value) {
		new SharedPrefs().save(key, value,this);
	}
	
	
	private String getUserPreference(String key){
		return new SharedPrefs().get(key,this);
	}
	
	
	/**
	 * Flips every diamond face down with animation2, except the last, which gets
	 * previewCloseAnimation so that its end finishes the preview. e.g. Level 1 with diamonds at
	 * cards 2 and 3: card 2 gets animation2, and card 3, the second diamond, gets
	 * previewCloseAnimation. The list must hold exactly getQuestionCount diamonds for the close
	 * animation to start.
	 */
	public void previewClose(){
		int position = 0;
		int setCount = 1; 
		for (PatternMemory patmem : patternMemory) {
			
			Log.i(LOG_TAG, "patternMemory "+ position + patmem.getPictureName());
			
			if(patmem.getPictureName().equals(DIAMOND)){
				
				Log.i(LOG_TAG, "getQuestionCount(cmplxity) " + getQuestionCount(cmplxity));	
				
				if(setCount == getQuestionCount(cmplxity) ){ // the last diamond card closes the preview
					Log.i(LOG_TAG, "setting previewCloseAnimation ");
					// position is 0-based and card numbers are 1-based, hence position+1.
					getImageButton(position+1).startAnimation(previewCloseAnimation);
				}
				else
					getImageButton(position+1).startAnimation(animation2);
				
				setCount++;
			}
			position++;
		}
		
	}

	/**
	 * send screen of each visit of activity to Google Analytics
	 * @param resourceId
	 */
	public void sendToGoogleAnalytics(int resourceId) {

		
		// The application object must be a MemoryGameTracker; the screen name is the string
		// resource passed in, R.string.patternmemory from onCreate.
		MemoryGameTracker application = (MemoryGameTracker) getApplication();
		Tracker mTracker = application.getDefaultTracker();
		mTracker.setScreenName(getString(resourceId));
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		
	}
	
	
	
	/**
	 * Sets a background built by getAssetImage, scaled to the screen, with the same API 16 split;
	 * an IOException is only printed.
	 */
	private void checkSDKAndPublishLinearLayoutUpdated(LinearLayout llBase,int bgSource) {
		if (Build.VERSION.SDK_INT < 16) {
			try {
				llBase.setBackgroundDrawable(getAssetImage(bgSource));
			} catch (IOException e) {				
				e.printStackTrace();
			}
		} else {
			try {
				llBase.setBackground(getAssetImage(bgSource));
			} catch (IOException e) {				
				e.printStackTrace();
			}
		}
	}
	
	
	
	
	
	/**
	 * Decodes a drawable resource and stretches it to the display size; on phones the second
	 * decode may subsample by calculateInSampleSize, while tablets decode at full size.
	 */
	public Drawable getAssetImage(int resourceName) throws IOException {
	    
	    int width,height;
	    Bitmap bitmap;
	    Display display = getWindowManager().getDefaultDisplay();

	    // Display.getSize exists from API 13; older versions read width and height directly.
	    if(Build.VERSION.SDK_INT < 13){
		     width = display.getWidth();
		     height = display.getHeight();
	    }else{
		     Point size = new Point();
		     display.getSize(size);
		     width = size.x;
		     height = size.y;
	    }
	    
	    BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inPurgeable = true;
	    bitmap = BitmapFactory.decodeResource(getApplicationContext().getResources(), resourceName, options);
	    
	    if(!tabletSize){
		    int inSampleSize = calculateInSampleSize(options, width, height);
		    if(inSampleSize > 1){
		    	options.inSampleSize = inSampleSize;
		    	
		    }
	    }
	    
	    options.inJustDecodeBounds = false;
	    bitmap = BitmapFactory.decodeResource(getApplicationContext().getResources(), resourceName, options);
	    // The result is stretched to exactly width by height, whatever the image's own aspect
	    // ratio.
	    bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
	    return new BitmapDrawable(getResources(), bitmap);
	}
	
   /**
    * Subsampling factor against a 1280 by 720 reference, the smaller of the two rounded ratios,
    * from the display size alone. e.g. a 640 by 360 display gives round(1280/640) = 2 and
    * round(720/360) = 2, so 2; a 480 by 800 display gives min(3, 1) = 1; any display of at least
    * 1280 by 720 gives 1.
    */
   public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
       int inSampleSize = 1;

       if(720 > reqHeight || 1280 > reqWidth)
       {
          // Calculate ratios of height and width to requested height and width
          final int heightRatio = Math.round((float) 720 / (float) reqHeight);
          final int widthRatio = Math.round((float) 1280 / (float) reqWidth);
          
          // Choose the smallest ratio as inSampleSize value
          inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
       }

       return inSampleSize;
  }
	
	
	
	
	
	/**
	 * The system back key is ignored; the screen is left through the on-screen back button or the
	 * end of a game.
	 */
	@Override
      public void onBackPressed() {

        return;
    }
	
	
	
	/********************************************************************************************************************************
	 * ADMOB ADMOB ADMOB ADMOB ADMOB ADMOB ADMOB ADMOB ADMOB ADMOB ADMOB ADMOB ADMOB ADMOB ADMOB ADMOB ADMOB ADMOB ADMOB ADMOB ADMOBA 
	 ********************************************************************************************************************************/
private void setInterestial(){
		
		// Creates the interstitial with this activity's ad unit, attaches a listener that only
		// logs, and requests the first ad.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(AD_UNIT_ID);
		
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				System.out.println("setInterestial() - onAdLoaded()");
			}

			@Override
			public void onAdClosed() {
				System.out.println("onAdClosed()");
			}

			@Override
			public void onAdLeftApplication() 
			{
				System.out.println("onAdLeftApplication()");
			}

			@Override
			public void onAdOpened() {
				
				
			}
		});
		
		loadInterestial();
	}

	
	/**
	 * Requests an ad on the UI thread unless one is already loaded; any exception thrown while
	 * posting the request is ignored.
	 */
	public void loadInterestial() {

		try {
			
			runOnUiThread(new Runnable() {

				public void run() {

					if (!interstitialAd.isLoaded()) {
						
						AdRequest adRequest = new AdRequest.Builder()
												.build();					
						interstitialAd.loadAd(adRequest);
					} else {
						System.out.println("loadInterestial() - Already loaded hence not loading now");
					}

				}
			});

		} catch (Exception ignore) {
			
		}
	}
	
	
	/**
	 * Shows the ad only if it has loaded; showing it clears prevClose, so a preview close still
	 * pending does not run.
	 */
	private void flashInterestial() {
		System.out.println("flashInterestial = Admob");
		try {

			runOnUiThread(new Runnable() {
				public void run() {
					if (interstitialAd.isLoaded()) {
						System.out.println("flashInterestial() - isLoaded()");
						prevClose = false;
						interstitialAd.show();
					} else{
						System.out.println("flashInterestial() - isLoaded - NO");
					}

				}
			});

		} catch (Exception ignore) {
		}
	}
	
	
	/**
	 * Turns an AdRequest error code into a short message; any other code gives an empty string.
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
	
}
