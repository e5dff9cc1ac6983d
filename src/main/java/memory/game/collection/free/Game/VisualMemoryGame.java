/*
 * Runs a tile-memory game on Android. Each level's cards are shown face up for a short preview,
 * turned face down, and then revealed one tap at a time against a three-minute clock. Taps go
 * through onClick and validateTheSelction into updateScore, or into the bomb sequence. Animation
 * callbacks and small AsyncTask delays decide when taps are accepted and when the preview closes.
 * The level string cmplxity controls which layout, widgets, card count and bomb count are used.
 * Results are written into the launching intent's extras and returned with setResult before
 * finish. Game state is kept in onSaveInstanceState and read back in onCreate.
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

import memory.game.collection.free.CreateGame.CreateVisualMemoryGame;
import memory.game.collection.free.POJO.VisualMemory;
import memory.game.collection.free.R;

/**
 * The activity is its own listener for clicks, animations and media preparation. All card taps,
 * flip and preview animations, and sound playback callbacks therefore arrive at the override
 * methods below, which tell them apart by view id or object identity.
 */
public class VisualMemoryGame extends Activity implements View.OnClickListener, Animation.AnimationListener, MediaPlayer.OnPreparedListener {
	Typeface font;
	/**
	 * min and sec are the live countdown clock. saveMin and saveSec hold a copy taken in onPause.
	 * score is the running total across levels, while scoreForCurrentLevel only collects the
	 * points shown in the level-cleared dialog. totalCards and bombCount are set per level in
	 * initializeQuiz.
	 */
	int totalClick,defaultBoxImage,totalCardsClicked,totalCards,min=00,sec=00,saveMin,saveSec,score,scoreForCurrentLevel,totalTimeTaken=0,bombCount;
	/**
	 * optionN is the card button for 1-based card number N, and its face image is
	 * visualMemory.get(N-1). currentImageButton is the card whose flip animation is running. It is
	 * read again when that animation ends or a bomb explodes.
	 */
	ImageButton option1,option2,option3,option4,option5,option6,option7,option8,option9,option10,option11,option12,option13,
	option14,option15,option16,option17,option18,option19,option20,option21,option22,option23,option24,option25,option26,option27,option28,
	option29,option30,option31,option32,option33,option34,option35,currentImageButton,back;
	/**
	 * cmplxity holds one of the strings "Level 1" to "Level 10", and every level-dependent branch
	 * compares against these exact strings. initializeQuiz compares savedComplexityWhileDestroy
	 * with cmplxity to decide whether streaks, the click count and the preview flag are reset.
	 */
	String adShowComplexityLevel,savedComplexityWhileDestroy,clearedLevel,secondsText,minutesText,cmplxity;
	private Animation animation1,animation2,animationexplodezoom;
	private Animation previewCloseAnimation1,previewCloseAnimation2,previewCloseAnimation3,previewCloseAnimation4,
			previewCloseAnimation5,previewCloseAnimation6,previewCloseAnimation7,previewCloseAnimation8,previewCloseAnimation9,
			previewCloseAnimation10;
	ImageButton ibCardImage;
	/**
	 * Handles to the running delay tasks. preview() and reshowLogic() cancel the earlier task
	 * before starting a new one.
	 */
	private AsyncTask<String, String, String> bTask,simpleDelay,delayLastCard,showBombCard;
	private static final String LOG_TAG ="VisualMemoryGame";
	TextView tvScoreHeading,timeSec,timeMin,tvScore,tvLevel,tvPointsUpBy;
		/**
		 * Base points per picture type. updateScore multiplies the matching value by the current
		 * streak length for that type.
		 */
		final int scoreForGem=100,scoreForTreasure=300,scoreForCrown=500,ScoreForLuckyFace=700;
	/**
	 * Each continuousXClick counter counts consecutive reveals of one picture type and is zeroed
	 * when another type is revealed. leaderBoardLevelNTime holds the elapsed run time in
	 * milliseconds at the moment level N was cleared.
	 */
	int continuousGemsClick,continuousTreasureClick,continuousCrownClick,continuousLuckyFaceClick,
		leaderBoardLevel1Time,pointsUpBy,optionSelectedCount,leaderBoardLevel2Time,
		leaderBoardLevel3Time,leaderBoardLevel4Time,leaderBoardLevel5Time,leaderBoardLevel6Time,
		leaderBoardLevel7Time,leaderBoardLevel8Time,leaderBoardLevel9Time,leaderBoardLevel10Time;
	AlertDialog alertDialog;
	LinearLayout llBackgroundBase,llBackgroundAlpha,ll1,ll2,ll3,ll4,ll5,ll6,ll7,ll8,ll9,ll10,ll11,ll12,ll13,ll14,ll15,ll16
	,ll17,ll18,ll19,ll20,ll21,ll22,ll23,ll24,ll25,ll26,ll27,ll28,ll29,ll30,ll31,ll32,ll33,ll34,ll35;
	/**
	 * imOptionNDone is true once card N has been revealed or locked, and onClick ignores a card
	 * whose flag is set. previewDone gates all taps. pauseReached and prevClose stop pending
	 * preview-close tasks after a pause. The levelCleared and dialog flags drive the restore path
	 * in onCreate.
	 */
	boolean activityRestarted,imOption1Done,imOption2Done,imOption3Done,imOption4Done,imOption5Done,imOption6Done,
	imOption7Done,imOption8Done,imOption9Done,imOption10Done,imOption11Done,imOption12Done,imOption13Done,
	imOption14Done,imOption15Done,imOption16Done,imOption17Done,imOption18Done,
	imOption19Done,imOption20Done,imOption21Done,imOption22Done,showingDialog,currentAnimationDone,imOption23Done,
	imOption24Done,imOption25Done,imOption26Done,imOption27Done,imOption28Done,
	imOption29Done,imOption30Done,imOption31Done,imOption32Done,imOption33Done,imOption34Done,imOption35Done,prevClose,appRestarted,gameOver,gameCompleted,
	dialogInstructionClosed,previewDone,previewStarted,savePreviewDone,tabletSize,
	saveFirstCard,saveSecondCard,pauseReached,doNotShow,validationDone,levelCleared,levelClearedTickPressed,timeOver,
	sendBack,timeupShowing,levelClearedDialogShown,levelClearedDialogShowing;
	/**
	 * The three players are released and recreated before each play, and their start depends on
	 * the "soundstatus" extra.
	 */
	MediaPlayer mediaCorrect,flipSound,optionSelected;
	CountDownTimer timeCounter;
	Bundle gotBasket;
	/**
	 * Source of the ordered card list for each level string.
	 */
	CreateVisualMemoryGame createVisualMemoryGame=new CreateVisualMemoryGame();
		
	/**
	 * 1-based numbers of the safe cards revealed in the current level. After a restart they are
	 * used to turn those cards face up and lock them again.
	 */
	ArrayList<Integer> clickedCards= new ArrayList<Integer>();
	/**
	 * Cards in grid order. Entry N-1 belongs to optionN, and its picture name decides bomb versus
	 * score type.
	 */
	ArrayList<VisualMemory> visualMemory= new ArrayList<VisualMemory>();
	// Set appropriate Ad unit ID
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	/**
	 * Created and loaded in setInterestial and shown only by flashInterestial when the back button
	 * is used.
	 */
	InterstitialAd interstitialAd;
	
	final String APP_ID = "YOUR_APP_ID";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
									
		super.onCreate(savedInstanceState);
		// The interstitial is created and a load is requested before any layout exists, so it may
		// be ready by the time the player leaves.
		setInterestial();	 
		
		// gotBasket is both read (sound setting) and written (results) later without a null check,
		// so this activity must be started with intent extras.
		catchBasket();
		// Restore path after the activity was recreated. The card list and level come from the
		// saved bundle rather than a new deal, so the same grid reappears.
		if(savedInstanceState != null){
			appRestarted=true;
			visualMemory=(ArrayList<VisualMemory>) savedInstanceState.getSerializable("saveMemory");
			Log.i(LOG_TAG,"onCreate   retrievedMemory.get(0).getPictureName()  : "+visualMemory.get(0).getPictureName());
			cmplxity = savedInstanceState.getString("saveCmplxity");
						
			// The layout must match the restored level before bindWidget looks up that level's
			// card views.
			setLayout(); 
			
			//Restoring the value
			activityRestarted=true;
			gameOver=savedInstanceState.getBoolean("saveGameOver");
			score=savedInstanceState.getInt("saveScore");
			scoreForCurrentLevel=savedInstanceState.getInt("saveScoreForCurrentLevel");
			gameCompleted=savedInstanceState.getBoolean("saveGameCompleted");
			adShowComplexityLevel=savedInstanceState.getString("saveAdShowComplexityLevel");
			leaderBoardLevel1Time=savedInstanceState.getInt("saveLeaderBoardLevel1Time");
			leaderBoardLevel2Time=savedInstanceState.getInt("saveLeaderBoardLevel2Time");
			leaderBoardLevel3Time=savedInstanceState.getInt("saveLeaderBoardLevel3Time");
			leaderBoardLevel4Time=savedInstanceState.getInt("saveLeaderBoardLevel4Time");
			leaderBoardLevel5Time=savedInstanceState.getInt("saveLeaderBoardLevel5Time");
			leaderBoardLevel6Time=savedInstanceState.getInt("saveLeaderBoardLevel6Time");
			leaderBoardLevel7Time=savedInstanceState.getInt("saveLeaderBoardLevel7Time");
			leaderBoardLevel8Time=savedInstanceState.getInt("saveLeaderBoardLevel8Time");
			leaderBoardLevel9Time=savedInstanceState.getInt("saveLeaderBoardLevel9Time");
			leaderBoardLevel10Time=savedInstanceState.getInt("saveLeaderBoardLevel10Time");
			levelCleared=savedInstanceState.getBoolean("saveLevelCleared");
			levelClearedDialogShown=savedInstanceState.getBoolean("saveLevelClearedDialogShown");
			levelClearedDialogShowing=savedInstanceState.getBoolean("saveLevelClearedDialogShowing");
			dialogInstructionClosed=savedInstanceState.getBoolean("saveDialogInstructionClosed");
			// sendBack() and showDialogLevelCleared() below read the clock.
			min=savedInstanceState.getInt("saveMin");
			sec=savedInstanceState.getInt("saveSec");
			
			// A game that had already ended before the restart is finished straight away.
			// timeCounter has not been created yet at this point, which is why sendBack checks it
			// for null.
			if(gameOver){
				toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
				totalCardsClicked=savedInstanceState.getInt("savetotalCardsClicked");
				sendBack("am done");
			}
			
			// levelClearedTickPressed is not saved, so it is false on a new instance and a pending
			// level-cleared dialog is always shown again.
			if(levelCleared){
				if(!levelClearedTickPressed){
					showDialogLevelCleared();
				}
			}
			
			// Mirrors the restored results into the outgoing bundle, so they are present even if
			// the activity finishes before sendBack runs again.
			gotBasket.putInt("score", score);
			gotBasket.putInt("totalCardsClicked", totalCardsClicked);
			gotBasket.putInt("min", min);
			gotBasket.putInt("sec", sec);
			gotBasket.putInt("totalTimeTaken", findTotalTimeTaken());
			gotBasket.putBoolean("gameCompleted",gameCompleted);

		}
		else
		{
			// Fresh start: the analytics screen view is sent only here, and the run always begins
			// at Level 1 with a newly dealt card list.
			sendToGoogleAnalytics(R.string.visualmemory);
			cmplxity="Level 1";
			savedComplexityWhileDestroy="Level 1";
			getVisualMemoryCardSetByLevel();
			setLayout(); 
			
			// getRandom(2) returns 0 or 1, so each of the two values is chosen about half the
			// time. The choice is kept across restarts through the saved bundle.
			if(getRandom(2)==0){
				adShowComplexityLevel="Level 1";
			}else{
				adShowComplexityLevel="Level 2";
			}
		}
		
		Log.i(LOG_TAG, "adShowComplexityLevel : "+adShowComplexityLevel);	
		
		// bindWidget must run before initialize, because initialize writes into the score and time
		// text views it finds.
		bindWidget();
		// initialize overwrites the clock with 3:00, the score with 0 and gameCompleted with true,
		// so the restore block below has to read those values from the bundle again afterwards.
		initialize();
		if(savedInstanceState != null){
			clickedCards=savedInstanceState.getIntegerArrayList("saveClickedItems");
			min=savedInstanceState.getInt("saveMin");
			sec=savedInstanceState.getInt("saveSec");
			totalCardsClicked=savedInstanceState.getInt("savetotalCardsClicked");
			// Setting both names to the saved level makes the comparison in initializeQuiz equal,
			// so the restored streaks and click count are not reset.
			savedComplexityWhileDestroy=cmplxity=savedInstanceState.getString("saveCmplxity");
			previewDone=savedInstanceState.getBoolean("savePreviewDone");
			continuousLuckyFaceClick=savedInstanceState.getInt("saveContinuousLuckyFaceClick");
			continuousGemsClick=savedInstanceState.getInt("saveContinuousGemsClick");
			continuousCrownClick=savedInstanceState.getInt("saveContinuousCrownClick");
			continuousTreasureClick=savedInstanceState.getInt("saveContinuousTreasureClick");
			// Allows taps right away, since any flip animation that was running before the restart
			// is gone.
			currentAnimationDone=true;
			
			gameOver=savedInstanceState.getBoolean("saveGameOver");
			score=savedInstanceState.getInt("saveScore");
			gameCompleted=savedInstanceState.getBoolean("saveGameCompleted");
			// The score view was cleared to 0 by initialize and is refreshed here with the
			// restored total.
			tvScore.setText(Integer.toString(score));
			
			//Marking for preview
			if(totalCardsClicked==0)
				previewDone=false;
			
			Log.i(LOG_TAG, "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
			Log.i(LOG_TAG, "clickedCards size             : "+clickedCards.size());
			Log.i(LOG_TAG, "min                           : "+min);
			Log.i(LOG_TAG, "sec                           : "+sec);
			Log.i(LOG_TAG, "score                         : "+score);
			Log.i(LOG_TAG, "saveScoreForCurrentLevel      : "+scoreForCurrentLevel);
			Log.i(LOG_TAG, "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");		
		}
		// Sets card and bomb counts, clears every done flag, rebinds listeners, and decides
		// between the instructions dialog, a new preview or restarting the clock.
		initializeQuiz();
		// The revealed cards are put back after initializeQuiz(), whose bindWidget() would give
		// them their click listeners back.
		if(savedInstanceState != null){
			//Saving method to preserve selected option cards before orienation change starts
			for(int index=0;index<clickedCards.size();index++){
				// Card numbers are 1-based. For example, card 5 uses option5 and
				// visualMemory.get(4), and it is locked and flagged so it can't be scored twice.
				int temp=clickedCards.get(index);
				ImageButton cardButton= getImageButton(temp);
				makeTheButtonUnclickable(temp);
				checkSDKAndPublishImageButton(cardButton, visualMemory.get(temp-1).getPicture());
				setImageOptionCardSelectedFlag(temp);
			}
			//Saving method to preserve selected option cards before orienation change ends
		}
		
		
	}
	
	/**
	 * Returns a value from 0 to max-1, using a new Random for each call.
	 */
	private int getRandom(int max){
		Random random = new Random();
		return random.nextInt(max);
	}
	
	/**
	 * Replaces the whole card list with a new set for the level now held in cmplxity, so cmplxity
	 * must be advanced first.
	 */
	private void getVisualMemoryCardSetByLevel(){
	
		visualMemory=createVisualMemoryGame.getCardsByLevel(cmplxity);
	}
	
	/**
	 * Chooses one of ten level layouts. A value that matches none leaves the content view as it
	 * was, and the later findViewById calls depend on the right layout having been set.
	 */
	private void setLayout(){
						
			if(cmplxity.equals("Level 1"))
				setContentView(R.layout.visuallevel1);
			else if(cmplxity.equals("Level 2"))
				setContentView(R.layout.visuallevel2);	
			else if(cmplxity.equals("Level 3"))
				setContentView(R.layout.visuallevel3);	
			else if(cmplxity.equals("Level 4"))
				setContentView(R.layout.visuallevel4);
			else if(cmplxity.equals("Level 5"))
				setContentView(R.layout.visuallevel5);
			else if(cmplxity.equals("Level 6"))
				setContentView(R.layout.visuallevel6);
			else if(cmplxity.equals("Level 7"))
				setContentView(R.layout.visuallevel7);
			else if(cmplxity.equals("Level 8"))
				setContentView(R.layout.visuallevel8);
			else if(cmplxity.equals("Level 9"))
				setContentView(R.layout.visuallevel9);
			else if(cmplxity.equals("Level 10"))
				setContentView(R.layout.visuallevel10);
		
	}
	/**
	 * Moves cmplxity one level up. "Level 10" and any unmatched value are left as they are, and
	 * the caller finishes instead of advancing after Level 10.
	 */
	private void getNextComplexityLevelName(){
		
		if(cmplxity.equals("Level 1"))
			cmplxity="Level 2";
		else if(cmplxity.equals("Level 2"))
			cmplxity="Level 3";
		else if(cmplxity.equals("Level 3"))
			cmplxity="Level 4";
		
		else if(cmplxity.equals("Level 4"))
			cmplxity="Level 5";
		else if(cmplxity.equals("Level 5"))
			cmplxity="Level 6";
		else if(cmplxity.equals("Level 6"))
			cmplxity="Level 7";
		
		else if(cmplxity.equals("Level 7"))
			cmplxity="Level 8";
		else if(cmplxity.equals("Level 8"))
			cmplxity="Level 9";
		else if(cmplxity.equals("Level 9"))
			cmplxity="Level 10";
	}	
	
	/**
	 * Looks up the shared widgets and then the card buttons in cumulative blocks. Level N binds
	 * every block from levels 1 to N, giving 4, 6, 9, 12, 16, 20, 24, 25, 30 and 35 cards, which
	 * matches totalCards. Card fields above the level's count are left unchanged. Every bound card
	 * gets this activity as its click listener again.
	 */
	private void bindWidget(){
		// showToast reuses this one Toast, so it must exist before the timer can report time up.
		toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
		llBackgroundBase = (LinearLayout) findViewById(R.id.llBackgroundBase);
		llBackgroundAlpha=(LinearLayout) findViewById(R.id.llbackgroundalpha);
		tvLevel=(TextView)findViewById(R.id.tvLevel);
		tvScoreHeading=(TextView)findViewById(R.id.tvScoreHeading);
		tvScore=(TextView)findViewById(R.id.tvScore);
		timeMin=(TextView)findViewById(R.id.tvTimeMin);
		timeSec=(TextView)findViewById(R.id.tvTimeSec);
		tvPointsUpBy=(TextView)findViewById(R.id.tvPointsUpBy);
		
		// Set Typeface as Font
		 font = Typeface.createFromAsset(getAssets(),"font.ttf");
		 
		 //Set Font to components
		 timeMin.setTypeface(font);
		 // The same asset typeface is applied to every text view of the layout.
		 timeSec.setTypeface(font);
		 tvScore.setTypeface(font);
		 tvLevel.setTypeface(font);
		 tvScoreHeading.setTypeface(font);
		 tvPointsUpBy.setTypeface(font);
		 
		 // The back button is handled in onClick, but only once the preview has closed and no
		 // animation is running.
		 back=(ImageButton)findViewById(R.id.ibBack);
		 back.setOnClickListener(this);
				
		
		//Option Widget declaration starts
		 option1=(ImageButton)findViewById(R.id.imOption1);
		 // Cards 1 to 4 exist in every layout, so they are bound without a level check.
		 option2=(ImageButton)findViewById(R.id.imOption2);
		 option3=(ImageButton)findViewById(R.id.imOption3);
		 option4=(ImageButton)findViewById(R.id.imOption4);
		 
		// Set onclicks for clickable button	
			option1.setOnClickListener(this);
			option2.setOnClickListener(this);
			option3.setOnClickListener(this);
			option4.setOnClickListener(this);
			
		 
		 ll1=(LinearLayout)findViewById(R.id.ll1);
		 ll2=(LinearLayout)findViewById(R.id.ll2);
		 ll3=(LinearLayout)findViewById(R.id.ll3);
		 ll4=(LinearLayout)findViewById(R.id.ll4);
					
		// Cards 5 and 6 are bound for Level 2 and above. The later blocks follow the same pattern,
		// each starting at a higher level.
		if(cmplxity.equals("Level 2")||cmplxity.equals("Level 3")||cmplxity.equals("Level 4")||cmplxity.equals("Level 5")||
				cmplxity.equals("Level 6")||cmplxity.equals("Level 7")||cmplxity.equals("Level 8")||cmplxity.equals("Level 9")||cmplxity.equals("Level 10")){
			option5=(ImageButton)findViewById(R.id.imOption5);
			option6=(ImageButton)findViewById(R.id.imOption6);
			Log.i(LOG_TAG, "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
			Log.i(LOG_TAG, "cmplxity     : "+cmplxity);
			Log.i(LOG_TAG, "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
			option5.setOnClickListener(this);
			option6.setOnClickListener(this);
			ll5=(LinearLayout)findViewById(R.id.ll5);
			ll6=(LinearLayout)findViewById(R.id.ll6);
		}
		
		if(cmplxity.equals("Level 3")||cmplxity.equals("Level 4")||cmplxity.equals("Level 5")||cmplxity.equals("Level 6")||
				cmplxity.equals("Level 7")||cmplxity.equals("Level 8")||cmplxity.equals("Level 9")||cmplxity.equals("Level 10")){
			option7=(ImageButton)findViewById(R.id.imOption7);
			option8=(ImageButton)findViewById(R.id.imOption8);
			option9=(ImageButton)findViewById(R.id.imOption9);
			option7.setOnClickListener(this);
			option8.setOnClickListener(this);
			option9.setOnClickListener(this);
			ll7=(LinearLayout)findViewById(R.id.ll7);
			ll8=(LinearLayout)findViewById(R.id.ll8);
			ll9=(LinearLayout)findViewById(R.id.ll9);
		}
		
		if(cmplxity.equals("Level 4")||cmplxity.equals("Level 5")||cmplxity.equals("Level 6")||
				cmplxity.equals("Level 7")||cmplxity.equals("Level 8")||cmplxity.equals("Level 9")||cmplxity.equals("Level 10")){
			option10=(ImageButton)findViewById(R.id.imOption10);
			option11=(ImageButton)findViewById(R.id.imOption11);
			option12=(ImageButton)findViewById(R.id.imOption12);
			option10.setOnClickListener(this);
			option11.setOnClickListener(this);
			option12.setOnClickListener(this);
			ll10=(LinearLayout)findViewById(R.id.ll10);
			ll11=(LinearLayout)findViewById(R.id.ll11);
			ll12=(LinearLayout)findViewById(R.id.ll12);
		}
		
		if(cmplxity.equals("Level 5")||cmplxity.equals("Level 6")||cmplxity.equals("Level 7")||cmplxity.equals("Level 8")||
				cmplxity.equals("Level 9")||cmplxity.equals("Level 10")){
			option13=(ImageButton)findViewById(R.id.imOption13);
			option14=(ImageButton)findViewById(R.id.imOption14);
			option15=(ImageButton)findViewById(R.id.imOption15);
			option16=(ImageButton)findViewById(R.id.imOption16);
			option13.setOnClickListener(this);
			option14.setOnClickListener(this);
			option15.setOnClickListener(this);
			option16.setOnClickListener(this);
			ll13=(LinearLayout)findViewById(R.id.ll13);
			ll14=(LinearLayout)findViewById(R.id.ll14);
			ll15=(LinearLayout)findViewById(R.id.ll15);
			ll16=(LinearLayout)findViewById(R.id.ll16);
		}
		
		if(cmplxity.equals("Level 6")||cmplxity.equals("Level 7")||cmplxity.equals("Level 8")||cmplxity.equals("Level 9")||
				cmplxity.equals("Level 10")){
			option17=(ImageButton)findViewById(R.id.imOption17);
			option18=(ImageButton)findViewById(R.id.imOption18);
			option19=(ImageButton)findViewById(R.id.imOption19);
			option20=(ImageButton)findViewById(R.id.imOption20);
			option17.setOnClickListener(this);
			option18.setOnClickListener(this);
			option19.setOnClickListener(this);
			option20.setOnClickListener(this);
			ll17=(LinearLayout)findViewById(R.id.ll17);
			ll18=(LinearLayout)findViewById(R.id.ll18);
			ll19=(LinearLayout)findViewById(R.id.ll19);
			ll20=(LinearLayout)findViewById(R.id.ll20);
		}
		
		if(cmplxity.equals("Level 7")||cmplxity.equals("Level 8")||cmplxity.equals("Level 9")||cmplxity.equals("Level 10")){
			option21=(ImageButton)findViewById(R.id.imOption21);
			option22=(ImageButton)findViewById(R.id.imOption22);
			option23=(ImageButton)findViewById(R.id.imOption23);
			option24=(ImageButton)findViewById(R.id.imOption24);
			option21.setOnClickListener(this);
			option22.setOnClickListener(this);
			option23.setOnClickListener(this);
			option24.setOnClickListener(this);
			ll21=(LinearLayout)findViewById(R.id.ll21);
			ll22=(LinearLayout)findViewById(R.id.ll22);
			ll23=(LinearLayout)findViewById(R.id.ll23);
			ll24=(LinearLayout)findViewById(R.id.ll24);
		}
		
		// Level 8 adds only card 25, taking the grid from 24 to 25 cards.
		if(cmplxity.equals("Level 8")||cmplxity.equals("Level 9")||cmplxity.equals("Level 10")){
			option25=(ImageButton)findViewById(R.id.imOption25);
			option25.setOnClickListener(this);
			ll25=(LinearLayout)findViewById(R.id.ll25);
		}
		
		if(cmplxity.equals("Level 9")||cmplxity.equals("Level 10")){
			option26=(ImageButton)findViewById(R.id.imOption26);
			option27=(ImageButton)findViewById(R.id.imOption27);
			option28=(ImageButton)findViewById(R.id.imOption28);
			option29=(ImageButton)findViewById(R.id.imOption29);
			option30=(ImageButton)findViewById(R.id.imOption30);
			option26.setOnClickListener(this);
			option27.setOnClickListener(this);
			option28.setOnClickListener(this);
			option29.setOnClickListener(this);
			option30.setOnClickListener(this);
			ll26=(LinearLayout)findViewById(R.id.ll26);
			ll27=(LinearLayout)findViewById(R.id.ll27);
			ll28=(LinearLayout)findViewById(R.id.ll28);
			ll29=(LinearLayout)findViewById(R.id.ll29);
			ll30=(LinearLayout)findViewById(R.id.ll30);
		}
		
		// Cards 31 to 35 exist only in the Level 10 layout.
		if(cmplxity.equals("Level 10")){
			option31=(ImageButton)findViewById(R.id.imOption31);
			option32=(ImageButton)findViewById(R.id.imOption32);
			option33=(ImageButton)findViewById(R.id.imOption33);
			option34=(ImageButton)findViewById(R.id.imOption34);
			option35=(ImageButton)findViewById(R.id.imOption35);
			option31.setOnClickListener(this);
			option32.setOnClickListener(this);
			option33.setOnClickListener(this);
			option34.setOnClickListener(this);
			option35.setOnClickListener(this);
			ll31=(LinearLayout)findViewById(R.id.ll31);
			ll32=(LinearLayout)findViewById(R.id.ll32);
			ll33=(LinearLayout)findViewById(R.id.ll33);
			ll34=(LinearLayout)findViewById(R.id.ll34);
			ll35=(LinearLayout)findViewById(R.id.ll35);
		}
	
	}
	
	
/**
 * Called from onCreate and again from initialize, and both times it takes the extras of the intent
 * that started this activity.
 */
private void catchBasket(){
		Intent intent = getIntent();	
		// getExtras returns null when the intent carries no extras, which is why this activity
		// depends on being launched with some.
		gotBasket = intent.getExtras();
	}
	
	/**
	 * Prepares a run: it sets the clock to 3:00, zeroes the score, assumes a completed game until
	 * a bomb or time up says otherwise, and loads animations and sounds. It creates the countdown
	 * timer last, and initializeQuiz then cancels that timer, so this must run before
	 * initializeQuiz.
	 */
	private void initialize(){
				
		// The clock starts at 3 minutes and 0 seconds, the same 180 seconds that
		// findTotalTimeTaken subtracts from.
		min=3;
		sec=0;
		
		catchBasket();
		score=0;
		// Stays true unless a bomb is hit or the time-up dialog is confirmed, so a Level 10 clear
		// reports a completed game.
		gameCompleted=true;
		tvScore.setText(Integer.toString(0));
		// Face-down image used by showDefaultPictureOnCards when the preview closes.
		defaultBoxImage=R.drawable.visualcard;
		tvPointsUpBy.setText(" ");
		// Load the animation like this
		 animation1 = AnimationUtils.loadAnimation(this, R.anim.to_middle);
	     // animation1 runs on a tapped card, and its end callback shows that card's face.
	     // animation2 is shared by the cards that close the preview without ending it.
	     animation1.setAnimationListener(this);
	     animation2 = AnimationUtils.loadAnimation(this, R.anim.to_middle);
	     animation2.setAnimationListener(this);
	     animationexplodezoom = AnimationUtils.loadAnimation(this, R.anim.explodeanimation_zoom);
	     animationexplodezoom.setAnimationListener(this); 
	     
	     // previewCloseAnimationN is only started on the last card of the block that level N adds.
	     // onAnimationEnd ends the preview only for the one that matches the current level.
	     previewCloseAnimation1= AnimationUtils.loadAnimation(this, R.anim.to_middle);
	     previewCloseAnimation1.setAnimationListener(this);
	     previewCloseAnimation2= AnimationUtils.loadAnimation(this, R.anim.to_middle);
	     previewCloseAnimation2.setAnimationListener(this);
	     previewCloseAnimation3= AnimationUtils.loadAnimation(this, R.anim.to_middle);
	     previewCloseAnimation3.setAnimationListener(this);
	     previewCloseAnimation4= AnimationUtils.loadAnimation(this, R.anim.to_middle);
	     previewCloseAnimation4.setAnimationListener(this);
	     previewCloseAnimation5 = AnimationUtils.loadAnimation(this, R.anim.to_middle);
	     previewCloseAnimation5.setAnimationListener(this); 
	     previewCloseAnimation6 = AnimationUtils.loadAnimation(this, R.anim.to_middle);
	     previewCloseAnimation6.setAnimationListener(this); 
	     previewCloseAnimation7 = AnimationUtils.loadAnimation(this, R.anim.to_middle);
	     previewCloseAnimation7.setAnimationListener(this); 
	     previewCloseAnimation8 =AnimationUtils.loadAnimation(this, R.anim.to_middle);
	     previewCloseAnimation8.setAnimationListener(this);
	     previewCloseAnimation9= AnimationUtils.loadAnimation(this, R.anim.to_middle);
	     previewCloseAnimation9.setAnimationListener(this);
	     previewCloseAnimation10 = AnimationUtils.loadAnimation(this, R.anim.to_middle);
	     previewCloseAnimation10.setAnimationListener(this); 
	     
	     // creates a new media object with the specified audio
		 flipSound= MediaPlayer.create(getApplicationContext(), R.raw.cardflip);
		 // The correct-answer and click players are created here too, and playFlip, playClick and
		 // onPause use them before any other code has replaced them.
		 mediaCorrect= MediaPlayer.create(getApplicationContext(), R.raw.correct);
		 optionSelected=MediaPlayer.create(getApplicationContext(), R.raw.clicksound);
		 
		// Shows 3:00 before the first tick.
		displayTime();
		// Creates the timer without starting it. It is started later by the preview end, the
		// level-cleared dialog, restore or resume.
		initializeTimer();
	}
	
	/**
	 * Sets up the current level. It is called once at startup and once more after each
	 * level-cleared Continue, after setLayout has loaded the new layout. It does not reset min and
	 * sec, so the same three minutes cover every level of a run.
	 */
	private void initializeQuiz(){
		levelClearedDialogShown=false;
		// True after a level change, because savedComplexityWhileDestroy stays at the starting or
		// restored level. The new level then gets a fresh preview, zero streaks and a zero reveal
		// count.
		if(!savedComplexityWhileDestroy.equals(cmplxity)){
			previewDone=false;
			continuousTreasureClick=0;
			continuousCrownClick=0;
			continuousGemsClick=0;
			continuousLuckyFaceClick=0;
			totalCardsClicked=0;
		}
		// Whatever started the timer before, including the Continue button, is stopped here. The
		// clock then restarts only when the preview closes or by the restore logic below.
		timeCounter.cancel();
		// Rebinds views and listeners from the layout just set, so the card fields point at the
		// new level's buttons.
		bindWidget();
		
		// Lets taps count again after the previous level.
		gameOver=false;
		
		// All 35 flags are cleared, not only the current level's cards, because a locked level 10
		// grid would otherwise block cards on a later game.
		imOption35Done=false;
		imOption34Done=false;
		imOption33Done=false;
		imOption32Done=false;
		imOption31Done=false;
		imOption30Done=false;
		imOption29Done=false;
		imOption28Done=false;
		imOption27Done=false;
		imOption26Done=false;
		imOption25Done=false;
		imOption24Done=false;
		imOption23Done=false;
		imOption22Done=false;
		imOption21Done=false;
		imOption20Done=false;
	    imOption19Done=false;
		imOption18Done=false;
		imOption17Done=false;
		imOption16Done=false;
		imOption15Done=false;
		imOption14Done=false;
	    imOption13Done=false;
		imOption12Done=false;
		imOption11Done=false;
		imOption10Done=false;
		imOption9Done=false;
		imOption8Done=false;
	    imOption7Done=false;
		imOption6Done=false;
		imOption5Done=false;
		imOption4Done=false;
		imOption3Done=false;
		imOption2Done=false;
	    imOption1Done=false;
	    
	    tvScore.setText(Integer.toString(score));
	    tvPointsUpBy.setText(" ");	 
		// isTablet comes from a resource boolean, and the tablet build gets larger background,
		// back and checkbox images.
		tabletSize = getResources().getBoolean(R.bool.isTablet);
		checkSDKAndPublishLinearLayout(llBackgroundAlpha,R.drawable.backgroundalpha);
		
		if(tabletSize){
			
			checkSDKAndPublishLinearLayout(llBackgroundBase,R.drawable.backgroundvisualbig);	
			checkSDKAndPublishImageButton(back,R.drawable.backbig);
		}
		else{
			checkSDKAndPublishImageButton(back,R.drawable.back);
			checkSDKAndPublishLinearLayout(llBackgroundBase,R.drawable.backgroundvisual);
		}
		
		Log.i(LOG_TAG, "cmplxity       : "+cmplxity);
		
		// Card and bomb counts per level. A level is cleared when totalCardsClicked reaches
		// totalCards minus bombCount. For example, Level 4 needs 12-2=10 safe reveals, and Level
		// 10 needs 35-10=25.
		bombCount=1;
		if(cmplxity.equals("Level 1")){
			totalCards=4;
			bombCount=1;
		}
		else if(cmplxity.equals("Level 2")){
			totalCards=6;
			bombCount=1;
		}
		else if(cmplxity.equals("Level 3")){
			totalCards=9;
			bombCount=1;
		}
		else if(cmplxity.equals("Level 4")){
			totalCards=12;
			bombCount=2;
		}
		else if(cmplxity.equals("Level 5")){
			totalCards=16;
			bombCount=2;
		}
		else if(cmplxity.equals("Level 6")){
			totalCards=20;
			bombCount=4;
		}
		
		else if(cmplxity.equals("Level 7")){
			totalCards=24;
			bombCount=4;
		}
		else if(cmplxity.equals("Level 8")){
			totalCards=25;
			bombCount=4;
		}
		else if(cmplxity.equals("Level 9")){
			totalCards=30;
			bombCount=5;
		}
		else if(cmplxity.equals("Level 10")){
			totalCards=35;
			bombCount=10;
		}
				
		// Shows the clock carried over from the previous level, for example 1:42 rather than 3:00.
		displayTime();
		
		Log.i(LOG_TAG, "previewDone       : "+previewDone);
		Log.i(LOG_TAG, "```````````appRestarted"+appRestarted);
		Log.i(LOG_TAG, "```````````levelClearedDialogShown"+levelClearedDialogShown);
		
		//Showing preview dialog only if its the first time
		if(!previewDone){
			// Level 1 shows the instructions dialog first unless the player turned it off, and the
			// dialog's Continue button starts the preview itself.
			if(cmplxity.equals("Level 1") && getUserPreference("visualinstrShow").equals("YES"))
     			showDialogInstructions();
			else
				preview();
		}
		else{
			// Preview already done, which only happens on the restore path. The clock restarts
			// here unless a level-cleared dialog is up. On Level 1 it also waits until the
			// instructions dialog has been closed or is turned off.
			if(appRestarted){
				Log.i(LOG_TAG, "```````````appRestarted");
				if(cmplxity.equals("Level 1")&&!levelClearedDialogShowing){
					if(dialogInstructionClosed && getUserPreference("visualinstrShow").equals("YES")){
						Log.i(LOG_TAG, "````````````dialogInstructionClosed    && getUserPreference(visualinstrShow).equals(YES)");
						timeCounter.start();
					}	
					if(getUserPreference("visualinstrShow").equals("NO")){
						Log.i(LOG_TAG, "````````````getUserPreference(visualinstrShow).equals(NO) ");
						timeCounter.start();
					}	
				}else if(cmplxity!="Level 1" && !levelClearedDialogShowing){
					Log.i(LOG_TAG, "````````````if(levelClearedDialogShown){  :  ");
					timeCounter.start();
				}
			}
		}
		
		// Debug listing of the dealt cards, numbered from 1 like the card buttons.
		int i=1;
		for (VisualMemory vM : visualMemory) {
			Log.i(LOG_TAG, String.valueOf(i)+" : "+vM.getPictureName());
			i++;
		}
		
		
		
	}
	
	/**
	 * Writes min and sec into the two clock views. For example, min=2 and sec=5 become "2:" and
	 * "05".
	 */
	private void displayTime(){	 
		//Show Saved time on Time object
	    minutesText = String.format("%01d",min);
	    // Two-digit seconds keep the display width constant, so 7 seconds shows as "07".
	    secondsText = String.format("%02d",sec);  
	    timeMin.setText(minutesText + ":");
	    timeSec.setText(secondsText);
	}
	
	/**
	 * The CountDownTimer only supplies a one-second tick. Its very long total duration means
	 * onFinish is not reached in play, and the real countdown is the min and sec fields
	 * decremented here.
	 */
	private void initializeTimer(){
		 // Each tick lowers the clock by one second: at 1:00 the tick gives 0:59, and at 0:10 it
		 // gives 0:09.
		 timeCounter= new CountDownTimer(999999999, 1000) {
			// 1000 means, onTick function will be called at every 1000
			// milliseconds
	 
			@Override
			public void onTick(long millisUntilFinished) {
			
				// Borrowing from minutes: when seconds are 0 and at least one minute remains,
				// seconds become 59 and minutes drop by one. At 0:00 both stay at zero.
				if(sec==0){
					if(min>=1)
						sec=59;
					if(min!=0)
						min--;
				}else{
					sec--;
				}
				
				displayTime();
				
				//Time Up Logic
				if(min==0 && sec==0){
					// Time up: the timer stops, timeOver stops further scoring, and the toast and
					// dialog each appear at most once through their guard flags.
					timeCounter.cancel();
					timeOver=true;
					// timeupShowing and showingDialog are never cleared, so a second time up in
					// the same activity shows neither.
					if(!timeupShowing){
						showToast("Time Up");
						timeupShowing=true;
					}
					if(!showingDialog)
						showDialog();
				}
				
			}
	 
			// Not reached in normal play, given the duration above.
			@Override
			public void onFinish() {
			}
		};
		// End of Countdown timer        
	}
	
	
	/**
	 * Sets a card or button background from a drawable resource. Below API 16 the older
	 * setBackgroundDrawable is used, because setBackground only exists from API 16.
	 */
	private void checkSDKAndPublishImageButton(ImageButton ib,int drawable) {		
						
		if (Build.VERSION.SDK_INT < 16) {
			ib.setBackgroundDrawable(getResources().getDrawable(drawable));		
		} else {
			ib.setBackground(getResources().getDrawable(drawable));	
		}
	}
	
/**
 * Same API 16 split as the image button version, for layout backgrounds.
 */
private void checkSDKAndPublishLinearLayout(LinearLayout ll,int drawable) {		
		
		if (Build.VERSION.SDK_INT < 16) {
			ll.setBackgroundDrawable(getResources().getDrawable(drawable));			
		} else {
			ll.setBackground(getResources().getDrawable(drawable));			
		}
	}
	
	/**
	 * Shown after a safe last card in levels 1 to 9, and again on restore while one was pending.
	 * Its only exit is the Continue button, which moves to the next level.
	 */
	public void showDialogLevelCleared(){
		// The elapsed run time is stored before the dialog, so the next level's play does not add
		// to this level's entry.
		saveScoreAndTimeForLeaderBoard();
		// While this flag is set, resume and restore leave the clock stopped behind the dialog.
		levelClearedDialogShowing=true;
		levelClearedTickPressed=false;
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		final View promptView = layoutInflater.inflate(R.layout.dialoglevelcleared, null); 
		// set dialog message
		 AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		 alertDialogBuilder.setView(promptView);
		 TextView tvLevelClearedDesc=(TextView) promptView.findViewById(R.id.tvLevelClearedDesc);
		 TextView tvPoints=(TextView) promptView.findViewById(R.id.tvPointsInThisLevel);
		 tvLevelClearedDesc.setTypeface(font);
		 tvPoints.setTypeface(font);
		 tvLevelClearedDesc.setText(setLevelClearedDesc());
		 tvPoints.setText("Points Gained +"+Integer.toString(scoreForCurrentLevel));
		
		 // Continue: it clears the pending flags and the per-level points, then advances cmplxity.
		 // The cards, layout and widgets are rebuilt in that order, because each step reads what
		 // the one before it set.
		 ImageButton b_Submit=(ImageButton) promptView.findViewById(R.id.ibContinue);
		 b_Submit.setOnClickListener(new View.OnClickListener() {				
				public void onClick(View v) {
					playClick();
					levelCleared=false;
					levelClearedDialogShowing=false;
					scoreForCurrentLevel=0;
					levelClearedDialogShown=true;
					// initializeQuiz cancels this start again a few lines later. The clock
					// actually resumes when the new level's preview closes.
					timeCounter.start();
					levelClearedTickPressed=true;
					alertDialog.dismiss();
					getNextComplexityLevelName();
					getVisualMemoryCardSetByLevel();
					setLayout();
					// cmplxity now differs from savedComplexityWhileDestroy, so initializeQuiz
					// resets the preview, streaks and reveal count for the new level.
					initializeQuiz();
				}
				
			});
		
		// create alert dialog
		 alertDialog = alertDialogBuilder.create();
		 // Uses a slide window animation, and the two lines below make the dialog impossible to
		 // dismiss except through Continue.
		 alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationSlide;
		// show it		
		 alertDialog.setCanceledOnTouchOutside(false);
		 alertDialog.setCancelable(false);
		 alertDialog.show();					 
	}
	
	/**
	 * Stores the elapsed run time in milliseconds under the current level. For example, with 2:15
	 * left this is 180-135=45 seconds, stored as 45000.
	 */
	private void saveScoreAndTimeForLeaderBoard(){
		if(cmplxity.equals("Level 1"))
			leaderBoardLevel1Time=findTotalTimeTaken();
		else if(cmplxity.equals("Level 2"))
			leaderBoardLevel2Time=findTotalTimeTaken();
		else if(cmplxity.equals("Level 3"))
			leaderBoardLevel3Time=findTotalTimeTaken();
		else if(cmplxity.equals("Level 4"))
			leaderBoardLevel4Time=findTotalTimeTaken();
		else if(cmplxity.equals("Level 5"))
			leaderBoardLevel5Time=findTotalTimeTaken();
		else if(cmplxity.equals("Level 6"))
			leaderBoardLevel6Time=findTotalTimeTaken();
		else if(cmplxity.equals("Level 7"))
			leaderBoardLevel7Time=findTotalTimeTaken();
		else if(cmplxity.equals("Level 8"))
			leaderBoardLevel8Time=findTotalTimeTaken();
		else if(cmplxity.equals("Level 9"))
			leaderBoardLevel9Time=findTotalTimeTaken();
		else if(cmplxity.equals("Level 10"))
			leaderBoardLevel10Time=findTotalTimeTaken();
	}

	/**
	 * Instructions dialog shown on Level 1 before the first preview. Its Continue button records
	 * that it was closed, because resume and restore check that before restarting the clock. It
	 * also saves the "do not show" choice and then starts the preview.
	 */
	public void showDialogInstructions() 
	{
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		
		final View promptView = layoutInflater.inflate(R.layout.dialoginstructionvisual, null); 
		// set dialog message
		 AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		 alertDialogBuilder.setView(promptView);
		 TextView tvLine1=(TextView) promptView.findViewById(R.id.tvLine1);
		 TextView tvLine2=(TextView) promptView.findViewById(R.id.tvLine2);
		 TextView tvLine3=(TextView) promptView.findViewById(R.id.tvLine3);
		 TextView tvLine4=(TextView) promptView.findViewById(R.id.tvLine4);
		 TextView tvLine5=(TextView) promptView.findViewById(R.id.tvLine5);
		 TextView tvDoNotShow=(TextView) promptView.findViewById(R.id.tvDoNotShow);
		
		 Typeface typeFaceBoldLeaderBoard = Typeface.createFromAsset(getAssets(),"font.ttf");
		 tvLine1.setTypeface(typeFaceBoldLeaderBoard);
		 tvLine2.setTypeface(typeFaceBoldLeaderBoard);
		 tvLine3.setTypeface(typeFaceBoldLeaderBoard);
		 tvLine4.setTypeface(typeFaceBoldLeaderBoard);
		 tvLine5.setTypeface(typeFaceBoldLeaderBoard);
		 tvDoNotShow.setTypeface(typeFaceBoldLeaderBoard);
		 
	     ImageButton b_Submit=(ImageButton) promptView.findViewById(R.id.ibContinue);
		 b_Submit.setOnClickListener(new View.OnClickListener() {				
				public void onClick(View v) {
					
					playClick();
					// Read by onResume and the restore path on Level 1 to decide whether the clock
					// may restart.
					dialogInstructionClosed=true;
					// The preference stores "NO" when the checkbox is ticked and "YES" otherwise,
					// and both are written so an earlier choice can be reversed.
					if(doNotShow){
						saveUserPreference("visualinstrShow","NO");
					}
					else
					{
						saveUserPreference("visualinstrShow","YES");
					}
					alertDialog.dismiss();
					preview();
				}
				
			});
		 
		 // The checkbox starts empty every time, whatever the saved preference is.
		 final ImageButton ibDoNotShow=(ImageButton) promptView.findViewById(R.id.ibDoNotShow);
		 if(tabletSize)
			 checkSDKAndPublishImageButton(ibDoNotShow,R.drawable.checkboxemptybig);
		 else
			 checkSDKAndPublishImageButton(ibDoNotShow,R.drawable.checkboxempty);
			 
		 // Each tap flips doNotShow and swaps the image between tick and empty, choosing the
		 // tablet or phone variant.
		 ibDoNotShow.setOnClickListener(new View.OnClickListener() {				
				public void onClick(View v) {
					playClick();
					if(doNotShow){
						if(tabletSize)
							checkSDKAndPublishImageButton(ibDoNotShow,R.drawable.checkboxemptybig);
						else
							checkSDKAndPublishImageButton(ibDoNotShow,R.drawable.checkboxempty);
						doNotShow=false;
					}
					else{
						if(tabletSize)
							checkSDKAndPublishImageButton(ibDoNotShow,R.drawable.checkboxtickbig);
						else
							checkSDKAndPublishImageButton(ibDoNotShow,R.drawable.checkboxtick);
						doNotShow=true;
					}
				}
				
			});                         
		
		
		// create alert dialog
		 alertDialog = alertDialogBuilder.create();
		 alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationSlide;
		// show it		
		 alertDialog.setCanceledOnTouchOutside(false);
		 alertDialog.setCancelable(false);
		 alertDialog.show();
	
	}
	
/**
 * Handles card taps and the back button. Nothing is accepted while an animation runs or before the
 * preview has closed. A card is taken only once per level and not after gameOver. Its number goes
 * into optionSelectedCount, the flip animation starts, and the choice is validated at once, before
 * the flip has finished.
 */
@Override
public void onClick(View v) {
		
		Log.i(LOG_TAG, "currentAnimationDone : "+currentAnimationDone);
		Log.i(LOG_TAG, "v.getId()            : "+v.getId());
		Log.i(LOG_TAG, "v.toString()         : "+v.toString());
		// Only a card that was actually flipped gets validated
		boolean cardFlipped=false;
		
		// The back button is also inside this guard, so it does nothing during the preview or a
		// flip.
		if(currentAnimationDone && previewDone){
		
		switch (v.getId()){
        // All 35 card cases follow this pattern and differ only in the card number and button.
        case R.id.imOption1: 
        	// The done flag blocks a second tap on a revealed card, even before its listener is
        	// removed in validateTheSelction.
        	if(!imOption1Done && !gameOver){
				playFlip();
				optionSelectedCount=1;
				imOption1Done=true;
				totalCardsClicked++;
        		currentImageButton=option1;
	
				// Set animation to your ImageView
				currentImageButton.startAnimation(animation1);
				// Only a tap that passed the checks leads to validation, so repeated taps or taps
				// after gameOver change nothing.
				cardFlipped=true;
			 }	
		break;
        case R.id.imOption2: 
        	if(!imOption2Done && !gameOver){
				playFlip();
				optionSelectedCount=2;
				imOption2Done=true;
				totalCardsClicked++;
        		currentImageButton=option2;
	
				// Set animation to your ImageView
				currentImageButton.startAnimation(animation1);
				cardFlipped=true;
			 }	
		break;
		case R.id.imOption3: 
			if(!imOption3Done && !gameOver){
				playFlip();
				optionSelectedCount=3;
				imOption3Done=true;
				totalCardsClicked++;
				currentImageButton=option3;
	
				// Set animation to your ImageView
				currentImageButton.startAnimation(animation1);
				cardFlipped=true;
			 }	
		break;
		case R.id.imOption4: 
			if(!imOption4Done && !gameOver){
				playFlip();
				optionSelectedCount=4;
				imOption4Done=true;
				totalCardsClicked++;
				currentImageButton=option4;
	
				// Set animation to your ImageView
				currentImageButton.startAnimation(animation1);
				cardFlipped=true;
			 }
		break;
		case R.id.imOption5: 
			if(!imOption5Done && !gameOver){
				playFlip();
				optionSelectedCount=5;
				imOption5Done=true;
				totalCardsClicked++;
				currentImageButton=option5;
	
				// Set animation to your ImageView
				currentImageButton.startAnimation(animation1);
				cardFlipped=true;
			 }
		break;
		case R.id.imOption6: 
			if(!imOption6Done && !gameOver){
				playFlip();
				optionSelectedCount=6;
				imOption6Done=true;
				totalCardsClicked++;
				currentImageButton=option6;
	
				// Set animation to your ImageView
				currentImageButton.startAnimation(animation1);
				cardFlipped=true;
			 }
		break;
		case R.id.imOption7: 
			if(!imOption7Done && !gameOver){
				playFlip();
				optionSelectedCount=7;
				imOption7Done=true;
				totalCardsClicked++;
				currentImageButton=option7;
	
				// Set animation to your ImageView
				currentImageButton.startAnimation(animation1);
				cardFlipped=true;
			 }	
		break;
		case R.id.imOption8: 
			if(!imOption8Done && !gameOver){
				playFlip();
				optionSelectedCount=8;
				imOption8Done=true;
				totalCardsClicked++;
				currentImageButton=option8;
	
				// Set animation to your ImageView
				currentImageButton.startAnimation(animation1);
				cardFlipped=true;
			 }
		break;
		case R.id.imOption9: 
			if(!imOption9Done && !gameOver){
				playFlip();
				optionSelectedCount=9;
				imOption9Done=true;
				totalCardsClicked++;
				currentImageButton=option9;
	
				// Set animation to your ImageView
				currentImageButton.startAnimation(animation1);
				cardFlipped=true;
			 }
		break;
		case R.id.imOption10: 
			if(!imOption10Done && !gameOver){
				playFlip();
				optionSelectedCount=10;
				imOption10Done=true;
				totalCardsClicked++;
				currentImageButton=option10;
	
				// Set animation to your ImageView
				currentImageButton.startAnimation(animation1);
				cardFlipped=true;
			 }
		break;
		case R.id.imOption11: 
			if(!imOption11Done && !gameOver){
				playFlip();
				optionSelectedCount=11;
				imOption11Done=true;
				totalCardsClicked++;
				currentImageButton=option11;
	
				// Set animation to your ImageView
				currentImageButton.startAnimation(animation1);
				cardFlipped=true;
			 }	
		break;
		case R.id.imOption12: 
			if(!imOption12Done && !gameOver){
				playFlip();
				optionSelectedCount=12;
				imOption12Done=true;
				totalCardsClicked++;
				currentImageButton=option12;
	
				// Set animation to your ImageView
				currentImageButton.startAnimation(animation1);
				cardFlipped=true;
			 }	
		break;
		case R.id.imOption13: 
			if(!imOption13Done && !gameOver){
				playFlip();
				optionSelectedCount=13;
				imOption13Done=true;
				totalCardsClicked++;
				currentImageButton=option13;
	
				// Set animation to your ImageView
				currentImageButton.startAnimation(animation1);
				cardFlipped=true;
			 }	
		break;
		case R.id.imOption14: 
			if(!imOption14Done && !gameOver){
				playFlip();
				optionSelectedCount=14;
				imOption14Done=true;
				totalCardsClicked++;
				currentImageButton=option14;
	
				// Set animation to your ImageView
				currentImageButton.startAnimation(animation1);
				cardFlipped=true;
			 }	
		break;
		case R.id.imOption15: 
			if(!imOption15Done && !gameOver){
				playFlip();
				optionSelectedCount=15;
				imOption15Done=true;
				totalCardsClicked++;
				currentImageButton=option15;
	
				// Set animation to your ImageView
				currentImageButton.startAnimation(animation1);
				cardFlipped=true;
			 }	
		break;
		case R.id.imOption16: 
			if(!imOption16Done && !gameOver){
				playFlip();
				optionSelectedCount=16;
				imOption16Done=true;
				totalCardsClicked++;
				currentImageButton=option16;
	
				// Set animation to your ImageView
				currentImageButton.startAnimation(animation1);
				cardFlipped=true;
			 }
		break;
		case R.id.imOption17: 
			if(!imOption17Done && !gameOver){
				playFlip();
				optionSelectedCount=17;
				imOption17Done=true;
				totalCardsClicked++;
				currentImageButton=option17;
	
				// Set animation to your ImageView
				currentImageButton.startAnimation(animation1);
				cardFlipped=true;
			 }
		break;
		case R.id.imOption18: 
			if(!imOption18Done && !gameOver){
				playFlip();
				optionSelectedCount=18;
				imOption18Done=true;
				totalCardsClicked++;
				currentImageButton=option18;
	
				// Set animation to your ImageView
				currentImageButton.startAnimation(animation1);
				cardFlipped=true;
			 }
		break;
		case R.id.imOption19: 
			if(!imOption19Done && !gameOver){
				playFlip();
				optionSelectedCount=19;
				imOption19Done=true;
				totalCardsClicked++;
				currentImageButton=option19;
	
				// Set animation to your ImageView
				currentImageButton.startAnimation(animation1);
				cardFlipped=true;
			 }	
		break;
		case R.id.imOption20: 
			if(!imOption20Done && !gameOver){
				playFlip();
				optionSelectedCount=20;
				imOption20Done=true;
				totalCardsClicked++;
				currentImageButton=option20;
	
				// Set animation to your ImageView
				currentImageButton.startAnimation(animation1);
				cardFlipped=true;
			 }
		break;
		case R.id.imOption21: 
			if(!imOption21Done && !gameOver){
				playFlip();
				optionSelectedCount=21;
				imOption21Done=true;
				totalCardsClicked++;
				currentImageButton=option21;
	
				// Set animation to your ImageView
				currentImageButton.startAnimation(animation1);
				cardFlipped=true;
			 }	
		break;
		case R.id.imOption22: 
			if(!imOption22Done && !gameOver){
				playFlip();
				optionSelectedCount=22;
				imOption22Done=true;
				totalCardsClicked++;
				currentImageButton=option22;
	
				// Set animation to your ImageView
				currentImageButton.startAnimation(animation1);
				cardFlipped=true;
			 }	
		break;
		case R.id.imOption23: 
			if(!imOption23Done && !gameOver){
				playFlip();
				optionSelectedCount=23;
				imOption23Done=true;
				totalCardsClicked++;
				currentImageButton=option23;
	
				// Set animation to your ImageView
				currentImageButton.startAnimation(animation1);
				cardFlipped=true;
			 }	
		break;
		case R.id.imOption24: 
			if(!imOption24Done && !gameOver){
				playFlip();
				optionSelectedCount=24;
				imOption24Done=true;
				totalCardsClicked++;
				currentImageButton=option24;
	
				// Set animation to your ImageView
				currentImageButton.startAnimation(animation1);
				cardFlipped=true;
			 }	
		break;
		case R.id.imOption25: 
			if(!imOption25Done && !gameOver){
				playFlip();
				optionSelectedCount=25;
				imOption25Done=true;
				totalCardsClicked++;
				currentImageButton=option25;
	
				// Set animation to your ImageView
				currentImageButton.startAnimation(animation1);
				cardFlipped=true;
			 }
		break;
		case R.id.imOption26: 
			if(!imOption26Done && !gameOver){
				playFlip();
				optionSelectedCount=26;
				imOption26Done=true;
				totalCardsClicked++;
				currentImageButton=option26;
	
				// Set animation to your ImageView
				currentImageButton.startAnimation(animation1);
				cardFlipped=true;
			 }
		break;
		case R.id.imOption27: 
			if(!imOption27Done && !gameOver){
				playFlip();
				optionSelectedCount=27;
				imOption27Done=true;
				totalCardsClicked++;
				currentImageButton=option27;
	
				// Set animation to your ImageView
				currentImageButton.startAnimation(animation1);
				cardFlipped=true;
			 }	
		break;
		case R.id.imOption28: 
			if(!imOption28Done && !gameOver){
				playFlip();
				optionSelectedCount=28;
				imOption28Done=true;
				totalCardsClicked++;
				currentImageButton=option28;
	
				// Set animation to your ImageView
				currentImageButton.startAnimation(animation1);
				cardFlipped=true;
			 }	
		break;
		case R.id.imOption29: 
			if(!imOption29Done && !gameOver){
				playFlip();
				optionSelectedCount=29;
				imOption29Done=true;
				totalCardsClicked++;
				currentImageButton=option29;
	
				// Set animation to your ImageView
				currentImageButton.startAnimation(animation1);
				cardFlipped=true;
			 }	
		break;
		case R.id.imOption30: 
			if(!imOption30Done && !gameOver){
				playFlip();
				optionSelectedCount=30;
				imOption30Done=true;
				totalCardsClicked++;
				currentImageButton=option30;
	
				// Set animation to your ImageView
				currentImageButton.startAnimation(animation1);
				cardFlipped=true;
			 }	
		break;
		case R.id.imOption31: 
			if(!imOption31Done && !gameOver){
				playFlip();
				optionSelectedCount=31;
				imOption31Done=true;
				totalCardsClicked++;
				currentImageButton=option31;
	
				// Set animation to your ImageView
				currentImageButton.startAnimation(animation1);
				cardFlipped=true;
			 }	
		break;
		case R.id.imOption32: 
			if(!imOption32Done && !gameOver){
				playFlip();
				optionSelectedCount=32;
				imOption32Done=true;
				totalCardsClicked++;
				currentImageButton=option32;
	
				// Set animation to your ImageView
				currentImageButton.startAnimation(animation1);
				cardFlipped=true;
			 }	
		break;
		case R.id.imOption33: 
			if(!imOption33Done && !gameOver){
				playFlip();
				optionSelectedCount=33;
				imOption33Done=true;
				totalCardsClicked++;
				currentImageButton=option33;
	
				// Set animation to your ImageView
				currentImageButton.startAnimation(animation1);
				cardFlipped=true;
			 }	
		break;
		case R.id.imOption34: 
			if(!imOption34Done && !gameOver){
				playFlip();
				optionSelectedCount=34;
				imOption34Done=true;
				totalCardsClicked++;
				currentImageButton=option34;
	
				// Set animation to your ImageView
				currentImageButton.startAnimation(animation1);
				cardFlipped=true;
			 }	
		break;
		case R.id.imOption35: 
			if(!imOption35Done && !gameOver){
				playFlip();
				optionSelectedCount=35;
				imOption35Done=true;
				totalCardsClicked++;
				currentImageButton=option35;
	
				// Set animation to your ImageView
				currentImageButton.startAnimation(animation1);
				cardFlipped=true;
			 }	
		break;
		// The ad is shown only if one has finished loading, and the results are returned with
		// option "home".
		case R.id.ibBack:
			playClick();
			// If the ad is shown, prevClose is also cleared, so a pending preview close is
			// skipped.
			flashInterestial();
			sendBack("home");	
		break;
		}
		
		// Runs for a flipped card only, using the card number stored in optionSelectedCount.
		if(cardFlipped)
			validateTheSelction();
		}
	}
	
/**
 * Judges the card in optionSelectedCount. A "Bomb" ends the game through the explosion sequence,
 * and any other card is recorded, locked and scored. When the safe reveals reach totalCards minus
 * bombCount, the level is marked cleared and DelayLastCard runs. The result is always true.
 */
public boolean validateTheSelction(){
	validationDone=false;
	Log.i(LOG_TAG, "visualMemory.get(optionSelectedCount-1).getPictureName() "+visualMemory.get(optionSelectedCount-1).getPictureName());
	// The picture name is compared exactly, so only a card named "Bomb" ends the game.
	if(visualMemory.get(optionSelectedCount-1).getPictureName().equals("Bomb")){
		makeTheButtonUnclickable(optionSelectedCount);
		gameOver=true;
		gameCompleted=false;
		// gameOver stops further taps at once. The explosion runs after a 300 ms delay, and its
		// animation end then returns the results.
		showBombCard = new ShowBombCard().execute(new String[]{"CloseTheGame",null,null});
		
	}else{
		// Only safe cards go into clickedCards, so a restore re-shows exactly the revealed safe
		// cards.
		clickedCards.add(optionSelectedCount);
		makeTheButtonUnclickable(optionSelectedCount);
		// totalCardsClicked was already raised in onClick. For example, on Level 2 with 6 cards
		// and 1 bomb, the fifth safe reveal clears the level.
		if(totalCardsClicked==(totalCards-bombCount)){
			levelCleared=true;
			updateScore();
			delayLastCard = new DelayLastCard().execute(new String[]{"doNotCloseTheGame",null,null});
		}
		else{
			// Cards revealed after time up are not scored, but the clearing card above is scored
			// even then.
			if(!timeOver)
				updateScore();
		}
		
		 validationDone=true;
		 currentAnimationDone=true;
		 
		 Log.i(LOG_TAG, "currentAnimationDone     set to true in validateTheSelction() ");
	}	
	 
 return true;
}

/**
 * Adds points for the card in optionSelectedCount. The matching type's streak grows by one, the
 * other three reset, and the points are base value times streak. For example, three Gems in a row
 * give 100, 200 and 300 for 600 in total, and a Crown in between restarts the Gem streak at 100.
 */
private void updateScore(){
	
	// Game Logic For Scoring
		if(visualMemory.get(optionSelectedCount-1).getPictureName().equals("Luckyface")){
			// Streak grows first, so the first Luckyface in a row already earns 700×1.
			continuousLuckyFaceClick++;
			pointsUpBy=ScoreForLuckyFace*continuousLuckyFaceClick;
			score=score+pointsUpBy;
			continuousGemsClick=0;
			continuousTreasureClick=0;
			continuousCrownClick=0;
			}
		
		else if(visualMemory.get(optionSelectedCount-1).getPictureName().equals("Gem")){
			continuousGemsClick++;
			pointsUpBy=scoreForGem*continuousGemsClick;
			score=score+pointsUpBy;
			continuousTreasureClick=0;
			continuousCrownClick=0;
			continuousLuckyFaceClick=0;
			}
	
		else if(visualMemory.get(optionSelectedCount-1).getPictureName().equals("Crown")){
			continuousCrownClick++;
			pointsUpBy=scoreForCrown*continuousCrownClick;
			score=score+pointsUpBy;
			continuousTreasureClick=0;
			continuousGemsClick=0;
			continuousLuckyFaceClick=0;
			tvPointsUpBy.setText("+"+Integer.toString(continuousLuckyFaceClick*ScoreForLuckyFace));
			}
	
		else if(visualMemory.get(optionSelectedCount-1).getPictureName().equals("Treasure")){
			continuousTreasureClick++;
			pointsUpBy=scoreForTreasure*continuousTreasureClick;
			score=score+pointsUpBy;
			continuousCrownClick=0;
			continuousGemsClick=0;
			continuousLuckyFaceClick=0;
			tvPointsUpBy.setText("+"+Integer.toString(continuousLuckyFaceClick*ScoreForLuckyFace));
			}
		// Collected for the level-cleared dialog and reset to 0 by its Continue button.
		scoreForCurrentLevel+=pointsUpBy;
		// The total and the last gain are written last, so the gain shown is always this card's
		// points.
		tvScore.setText(Integer.toString(score));
		tvPointsUpBy.setText("+"+Integer.toString(pointsUpBy));
}

/**
 * Detaches the click listener of card number buttonNumber so later taps reach nothing. Numbers
 * outside 1 to 35 change nothing.
 */
private void makeTheButtonUnclickable(int buttonNumber){
	if(buttonNumber==1)
		option1.setOnClickListener(null);
	if(buttonNumber==2)
		option2.setOnClickListener(null);
	if(buttonNumber==3)
		option3.setOnClickListener(null);
	if(buttonNumber==4)
		option4.setOnClickListener(null);
	if(buttonNumber==5)
		option5.setOnClickListener(null);
	if(buttonNumber==6)
		option6.setOnClickListener(null);
	if(buttonNumber==7)
		option7.setOnClickListener(null);
	if(buttonNumber==8)
		option8.setOnClickListener(null);
	if(buttonNumber==9)
		option9.setOnClickListener(null);
	if(buttonNumber==10)
		option10.setOnClickListener(null);
	if(buttonNumber==11)
		option11.setOnClickListener(null);
	if(buttonNumber==12)
		option12.setOnClickListener(null);
	if(buttonNumber==13)
		option13.setOnClickListener(null);
	if(buttonNumber==14)
		option14.setOnClickListener(null);
	if(buttonNumber==15)
		option15.setOnClickListener(null);
	if(buttonNumber==16)
		option16.setOnClickListener(null);
	if(buttonNumber==17)
		option17.setOnClickListener(null);
	if(buttonNumber==18)
		option18.setOnClickListener(null);
	if(buttonNumber==19)
		option19.setOnClickListener(null);
	if(buttonNumber==20)
		option20.setOnClickListener(null);
	if(buttonNumber==21)
		option21.setOnClickListener(null);
	if(buttonNumber==22)
		option22.setOnClickListener(null);
	if(buttonNumber==23)
		option23.setOnClickListener(null);
	if(buttonNumber==24)
		option24.setOnClickListener(null);
	if(buttonNumber==25)
		option25.setOnClickListener(null);
	if(buttonNumber==26)
		option26.setOnClickListener(null);
	if(buttonNumber==27)
		option27.setOnClickListener(null);
	if(buttonNumber==28)
		option28.setOnClickListener(null);
	if(buttonNumber==29)
		option29.setOnClickListener(null);
	if(buttonNumber==30)
		option30.setOnClickListener(null);
	if(buttonNumber==31)
		option31.setOnClickListener(null);
	if(buttonNumber==32)
		option32.setOnClickListener(null);
	if(buttonNumber==33)
		option33.setOnClickListener(null);
	if(buttonNumber==34)
		option34.setOnClickListener(null);
	if(buttonNumber==35)
		option35.setOnClickListener(null);
}

/**
 * Marks card buttonNumber as revealed, used when restoring cards after a restart. Numbers outside
 * 1 to 35 change nothing.
 */
private void setImageOptionCardSelectedFlag(int buttonNumber){
	if(buttonNumber==1)
	    imOption1Done=true;
	if(buttonNumber==2)
	    imOption2Done=true;
	if(buttonNumber==3)
	    imOption3Done=true;
	if(buttonNumber==4)
		imOption4Done=true;
	if(buttonNumber==5)
		imOption5Done=true;
	if(buttonNumber==6)
		imOption6Done=true;
	if(buttonNumber==7)
		imOption7Done=true;
	if(buttonNumber==8)
		imOption8Done=true;
	if(buttonNumber==9)
		imOption9Done=true;
	if(buttonNumber==10)
		imOption10Done=true;
	if(buttonNumber==11)
		imOption11Done=true;
	if(buttonNumber==12)
		imOption12Done=true;
	if(buttonNumber==13)
		imOption13Done=true;
	if(buttonNumber==14)
		imOption14Done=true;
	if(buttonNumber==15)
		imOption15Done=true;
	if(buttonNumber==16)
		imOption16Done=true;
	if(buttonNumber==17)
		imOption17Done=true;
	if(buttonNumber==18)
		imOption18Done=true;
	if(buttonNumber==19)
		imOption19Done=true;
	if(buttonNumber==20)
		imOption20Done=true;
	if(buttonNumber==21)
		imOption21Done=true;
	if(buttonNumber==22)
		imOption22Done=true;
	if(buttonNumber==23)
		imOption23Done=true;
	if(buttonNumber==24)
		imOption24Done=true;
	if(buttonNumber==25)
		imOption25Done=true;
	if(buttonNumber==26)
		imOption26Done=true;
	if(buttonNumber==27)
		imOption27Done=true;
	if(buttonNumber==28)
		imOption28Done=true;
	if(buttonNumber==29)
		imOption29Done=true;
	if(buttonNumber==30)
		imOption30Done=true;
	if(buttonNumber==31)
		imOption31Done=true;
	if(buttonNumber==32)
		imOption32Done=true;
	if(buttonNumber==33)
		imOption33Done=true;
	if(buttonNumber==34)
		imOption34Done=true;
	if(buttonNumber==35)
		imOption35Done=true;
		
}

/**
 * Maps a 1-based card number to its button field. Numbers outside 1 to 35 give null.
 */
private ImageButton getImageButton(int buttonNumber){
	ImageButton imOption = null;
	
		if(buttonNumber==1)
			imOption=option1;
		if(buttonNumber==2)
			imOption=option2;
		if(buttonNumber==3)
			imOption=option3;
		if(buttonNumber==4)
			imOption=option4;
		if(buttonNumber==5)
			imOption=option5;
		if(buttonNumber==6)
			imOption=option6;
		if(buttonNumber==7)
			imOption=option7;
		if(buttonNumber==8)
			imOption=option8;
		if(buttonNumber==9)
			imOption=option9;
		if(buttonNumber==10)
			imOption=option10;
		if(buttonNumber==11)
			imOption=option11;
		if(buttonNumber==12)
			imOption=option12;
		if(buttonNumber==13)
			imOption=option13;
		if(buttonNumber==14)
			imOption=option14;
		if(buttonNumber==15)
			imOption=option15;
		if(buttonNumber==16)
			imOption=option16;
		if(buttonNumber==17)
			imOption=option17;
		if(buttonNumber==18)
			imOption=option18;
		if(buttonNumber==19)
			imOption=option19;
		if(buttonNumber==20)
			imOption=option20;
		if(buttonNumber==21)
			imOption=option21;
		if(buttonNumber==22)
			imOption=option22;
		if(buttonNumber==23)
			imOption=option23;
		if(buttonNumber==24)
			imOption=option24;
		if(buttonNumber==25)
			imOption=option25;
		if(buttonNumber==26)
			imOption=option26;
		if(buttonNumber==27)
			imOption=option27;
		if(buttonNumber==28)
			imOption=option28;
		if(buttonNumber==29)
			imOption=option29;
		if(buttonNumber==30)
			imOption=option30;
		if(buttonNumber==31)
			imOption=option31;
		if(buttonNumber==32)
			imOption=option32;
		if(buttonNumber==33)
			imOption=option33;
		if(buttonNumber==34)
			imOption=option34;
		if(buttonNumber==35)
			imOption=option35;
		
		return imOption;
}

/**
 * Maps a 1-based card number to the layout behind that card, which ShowBombCard repaints. Numbers
 * outside 1 to 35 give null.
 */
private LinearLayout getLinearLayout(int buttonNumber){
	LinearLayout ll = null;
	
		if(buttonNumber==1)
			ll=ll1;
		if(buttonNumber==2)
			ll=ll2;
		if(buttonNumber==3)
			ll=ll3;
		if(buttonNumber==4)
			ll=ll4;
		if(buttonNumber==5)
			ll=ll5;
		if(buttonNumber==6)
			ll=ll6;
		if(buttonNumber==7)
			ll=ll7;
		if(buttonNumber==8)
			ll=ll8;
		if(buttonNumber==9)
			ll=ll9;
		if(buttonNumber==10)
			ll=ll10;
		if(buttonNumber==11)
			ll=ll11;
		if(buttonNumber==12)
			ll=ll12;
		if(buttonNumber==13)
			ll=ll13;
		if(buttonNumber==14)
			ll=ll14;
		if(buttonNumber==15)
			ll=ll15;
		if(buttonNumber==16)
			ll=ll16;
		if(buttonNumber==17)
			ll=ll17;
		if(buttonNumber==18)
			ll=ll18;
		if(buttonNumber==19)
			ll=ll19;
		if(buttonNumber==20)
			ll=ll20;
		if(buttonNumber==21)
			ll=ll21;
		if(buttonNumber==22)
			ll=ll22;
		if(buttonNumber==23)
			ll=ll23;
		if(buttonNumber==24)
			ll=ll24;
		if(buttonNumber==25)
			ll=ll25;
		if(buttonNumber==26)
			ll=ll26;
		if(buttonNumber==27)
			ll=ll27;
		if(buttonNumber==28)
			ll=ll28;
		if(buttonNumber==29)
			ll=ll29;
		if(buttonNumber==30)
			ll=ll30;
		if(buttonNumber==31)
			ll=ll31;
		if(buttonNumber==32)
			ll=ll32;
		if(buttonNumber==33)
			ll=ll33;
		if(buttonNumber==34)
			ll=ll34;
		if(buttonNumber==35)
			ll=ll35;
		
		return ll;
}

/**
 * Turns the current level's cards face down when the preview ends, using the same cumulative
 * blocks as bindWidget.
 */
private void showDefaultPictureOnCards(){
			
	// defaultBoxImage is set in initialize, which runs before any preview can end.
	checkSDKAndPublishImageButton(option1,defaultBoxImage);
	checkSDKAndPublishImageButton(option2,defaultBoxImage);
	checkSDKAndPublishImageButton(option3,defaultBoxImage);
	checkSDKAndPublishImageButton(option4,defaultBoxImage);
	
	if(cmplxity.equals("Level 2")||cmplxity.equals("Level 3")||cmplxity.equals("Level 4")||cmplxity.equals("Level 5")||
			cmplxity.equals("Level 6")||cmplxity.equals("Level 7")||cmplxity.equals("Level 8")||cmplxity.equals("Level 9")||
			cmplxity.equals("Level 10")){
		
		checkSDKAndPublishImageButton(option5,defaultBoxImage);
		checkSDKAndPublishImageButton(option6,defaultBoxImage);
	
	}
	
	if(cmplxity.equals("Level 3")||cmplxity.equals("Level 4")||cmplxity.equals("Level 5")||cmplxity.equals("Level 6")||
			cmplxity.equals("Level 7")||cmplxity.equals("Level 8")||cmplxity.equals("Level 9")||cmplxity.equals("Level 10")){
		
		checkSDKAndPublishImageButton(option7,defaultBoxImage);
		checkSDKAndPublishImageButton(option8,defaultBoxImage);
		checkSDKAndPublishImageButton(option9,defaultBoxImage);
		
	}
	
	if(cmplxity.equals("Level 4")||cmplxity.equals("Level 5")||cmplxity.equals("Level 6")||cmplxity.equals("Level 7")||
			cmplxity.equals("Level 8")||cmplxity.equals("Level 9")||cmplxity.equals("Level 10")){
		
		checkSDKAndPublishImageButton(option10,defaultBoxImage);
		checkSDKAndPublishImageButton(option11,defaultBoxImage);
		checkSDKAndPublishImageButton(option12,defaultBoxImage);
		
	}
	
	if(cmplxity.equals("Level 5")||cmplxity.equals("Level 6")||cmplxity.equals("Level 7")||cmplxity.equals("Level 8")||
			cmplxity.equals("Level 9")||cmplxity.equals("Level 10")){
		
		checkSDKAndPublishImageButton(option13,defaultBoxImage);
		checkSDKAndPublishImageButton(option14,defaultBoxImage);
		checkSDKAndPublishImageButton(option15,defaultBoxImage);
		checkSDKAndPublishImageButton(option16,defaultBoxImage);
		
	}
	
	if(cmplxity.equals("Level 6")||cmplxity.equals("Level 7")||cmplxity.equals("Level 8")||cmplxity.equals("Level 9")||
			cmplxity.equals("Level 10")){
		
		checkSDKAndPublishImageButton(option17,defaultBoxImage);
		checkSDKAndPublishImageButton(option18,defaultBoxImage);
		checkSDKAndPublishImageButton(option19,defaultBoxImage);
		checkSDKAndPublishImageButton(option20,defaultBoxImage);
		
	}
	
	if(cmplxity.equals("Level 7")||cmplxity.equals("Level 8")||cmplxity.equals("Level 9")||cmplxity.equals("Level 10")){
		
		checkSDKAndPublishImageButton(option21,defaultBoxImage);
		checkSDKAndPublishImageButton(option22,defaultBoxImage);
		checkSDKAndPublishImageButton(option23,defaultBoxImage);
		checkSDKAndPublishImageButton(option24,defaultBoxImage);
		
	}
	
	if(cmplxity.equals("Level 8")||cmplxity.equals("Level 9")||cmplxity.equals("Level 10")){
		
		checkSDKAndPublishImageButton(option25,defaultBoxImage);
	}
	
	if(cmplxity.equals("Level 9")||cmplxity.equals("Level 10")){
		
		checkSDKAndPublishImageButton(option26,defaultBoxImage);
		checkSDKAndPublishImageButton(option27,defaultBoxImage);
		checkSDKAndPublishImageButton(option28,defaultBoxImage);
		checkSDKAndPublishImageButton(option29,defaultBoxImage);
		checkSDKAndPublishImageButton(option30,defaultBoxImage);
		
	}
	
	if(cmplxity.equals("Level 10")){
		
		checkSDKAndPublishImageButton(option31,defaultBoxImage);
		checkSDKAndPublishImageButton(option32,defaultBoxImage);
		checkSDKAndPublishImageButton(option33,defaultBoxImage);
		checkSDKAndPublishImageButton(option34,defaultBoxImage);
		checkSDKAndPublishImageButton(option35,defaultBoxImage);
		
	}
	
}
/**
 * Shows every card of the level face up and schedules the close three seconds later. visualMemory
 * must hold at least as many entries as the level has cards, for example 35 on Level 10.
 */
private void preview(){
	// Together with previewDone, this tells reshowLogic that a preview was interrupted and still
	// needs closing.
	previewStarted=true;
	// Card N gets the picture at index N-1, the same mapping used for scoring and reveal.
	checkSDKAndPublishImageButton(option1,visualMemory.get(0).getPicture());
	checkSDKAndPublishImageButton(option2,visualMemory.get(1).getPicture());
	checkSDKAndPublishImageButton(option3,visualMemory.get(2).getPicture());
	checkSDKAndPublishImageButton(option4,visualMemory.get(3).getPicture());
	
	if(cmplxity.equals("Level 2")||cmplxity.equals("Level 3")||cmplxity.equals("Level 4")||cmplxity.equals("Level 5")||
			cmplxity.equals("Level 6")||cmplxity.equals("Level 7")||cmplxity.equals("Level 8")||cmplxity.equals("Level 9")||
			cmplxity.equals("Level 10")){
		
		checkSDKAndPublishImageButton(option5,visualMemory.get(4).getPicture());
		checkSDKAndPublishImageButton(option6,visualMemory.get(5).getPicture());
	}
	
	if(cmplxity.equals("Level 3")||cmplxity.equals("Level 4")||cmplxity.equals("Level 5")||cmplxity.equals("Level 6")||
			cmplxity.equals("Level 7")||cmplxity.equals("Level 8")||cmplxity.equals("Level 9")||cmplxity.equals("Level 10")){
		
		checkSDKAndPublishImageButton(option7,visualMemory.get(6).getPicture());
		checkSDKAndPublishImageButton(option8,visualMemory.get(7).getPicture());
		checkSDKAndPublishImageButton(option9,visualMemory.get(8).getPicture());
		
	}
	
	if(cmplxity.equals("Level 4")||cmplxity.equals("Level 5")||cmplxity.equals("Level 6")||cmplxity.equals("Level 7")||
			cmplxity.equals("Level 8")||cmplxity.equals("Level 9")||cmplxity.equals("Level 10")){
		
		checkSDKAndPublishImageButton(option10,visualMemory.get(9).getPicture());
		checkSDKAndPublishImageButton(option11,visualMemory.get(10).getPicture());
		checkSDKAndPublishImageButton(option12,visualMemory.get(11).getPicture());
		
	}
	
	if(cmplxity.equals("Level 5")||cmplxity.equals("Level 6")||cmplxity.equals("Level 7")||cmplxity.equals("Level 8")||
			cmplxity.equals("Level 9")||cmplxity.equals("Level 10")){
		
		checkSDKAndPublishImageButton(option13,visualMemory.get(12).getPicture());
		checkSDKAndPublishImageButton(option14,visualMemory.get(13).getPicture());
		checkSDKAndPublishImageButton(option15,visualMemory.get(14).getPicture());
		checkSDKAndPublishImageButton(option16,visualMemory.get(15).getPicture());
		
	}
	
	if(cmplxity.equals("Level 6")||cmplxity.equals("Level 7")||cmplxity.equals("Level 8")||cmplxity.equals("Level 9")||
			cmplxity.equals("Level 10")){
		
		checkSDKAndPublishImageButton(option17,visualMemory.get(16).getPicture());
		checkSDKAndPublishImageButton(option18,visualMemory.get(17).getPicture());
		checkSDKAndPublishImageButton(option19,visualMemory.get(18).getPicture());
		checkSDKAndPublishImageButton(option20,visualMemory.get(19).getPicture());
		
	}
	
	if(cmplxity.equals("Level 7")||cmplxity.equals("Level 8")||cmplxity.equals("Level 9")||cmplxity.equals("Level 10")){
		
		checkSDKAndPublishImageButton(option21,visualMemory.get(20).getPicture());
		checkSDKAndPublishImageButton(option22,visualMemory.get(21).getPicture());
		checkSDKAndPublishImageButton(option23,visualMemory.get(22).getPicture());
		checkSDKAndPublishImageButton(option24,visualMemory.get(23).getPicture());
		
	}
	
	if(cmplxity.equals("Level 8")||cmplxity.equals("Level 9")||cmplxity.equals("Level 10")){
		
		checkSDKAndPublishImageButton(option25,visualMemory.get(24).getPicture());
		
	}
	
	if(cmplxity.equals("Level 9")||cmplxity.equals("Level 10")){
		
		checkSDKAndPublishImageButton(option26,visualMemory.get(25).getPicture());
		checkSDKAndPublishImageButton(option27,visualMemory.get(26).getPicture());
		checkSDKAndPublishImageButton(option28,visualMemory.get(27).getPicture());
		checkSDKAndPublishImageButton(option29,visualMemory.get(28).getPicture());
		checkSDKAndPublishImageButton(option30,visualMemory.get(29).getPicture());
		
	}
	
	if(cmplxity.equals("Level 10")){
		
		checkSDKAndPublishImageButton(option31,visualMemory.get(30).getPicture());
		checkSDKAndPublishImageButton(option32,visualMemory.get(31).getPicture());
		checkSDKAndPublishImageButton(option33,visualMemory.get(32).getPicture());
		checkSDKAndPublishImageButton(option34,visualMemory.get(33).getPicture());
		checkSDKAndPublishImageButton(option35,visualMemory.get(34).getPicture());
		
	}
	
	Log.i(LOG_TAG, "checking pause state for initiating bTask  - pauseReached ?"+pauseReached);
	// While paused no close is scheduled. reshowLogic schedules one on resume instead.
	if(!pauseReached){
		Log.i(LOG_TAG, "initiating bTask");
		// Cancelling the earlier task means only the latest preview can trigger a close.
		if( bTask  !=null){
			bTask.cancel(true);
		}
		// The three null arguments are ignored by backgroundTask.
		bTask = new backgroundTask().execute(new String[]{null,null,null});	 
	}
	
}


/**
 * Timer for the preview: it blocks taps, waits three seconds off the UI thread, then turns the
 * cards face down.
 */
public class backgroundTask extends AsyncTask<String, String, String> {

	 @Override 
	 protected void onPreExecute() {
		 Log.i(LOG_TAG, "currentAnimationDone     set to false in onPreExecute  ");
		 // Taps stay blocked until a preview-close animation ends. prevClose arms the close, and
		 // onPause or a shown ad clears it.
		 currentAnimationDone=false;
		 prevClose=true;
	 }

	/**
	 * Sleeps on the worker thread. A cancel(true) interrupts the sleep and AsyncTask then skips
	 * onPostExecute.
	 */
	@Override
	protected String doInBackground(String... params) {

		Log.i(LOG_TAG, "backgroundTask - doInBackground");
	
		// Put the Asyn task to sleep for 3 sec

		try { Thread.sleep(3000); } catch (InterruptedException e) {e.printStackTrace();}
		
		return null;
		
	}

	@Override
	protected void onPostExecute(String result) {
				
		Log.i(LOG_TAG, "backgroundTask - onPostExecute "+prevClose);
		// Skips the close if a pause or an ad disarmed it in the meantime.
		if(prevClose)
			previewClose();
	}

	@Override
	protected void onProgressUpdate(String... text) {
		
	}

}



/**
 * Runs after the last safe card or after the bomb explosion. It stops the clock, locks every card,
 * waits 300 ms, then either returns the results or shows the level-cleared dialog, depending on
 * the string passed in.
 */
public class DelayLastCard extends AsyncTask<String, String, String> {

	 @Override 
	 protected void onPreExecute() {
		 timeCounter.cancel();
		 // Clearing the list means a later restore does not re-show this level's cards on the next
		 // level's grid.
		 clickedCards.clear();
	 }

	@Override
	protected String doInBackground(String... params) {

		Log.i(LOG_TAG, "DelayLastCard - doInBackground     levelInd : "+params[0]);
	
		//Logic to disable all buttons
		imOption35Done=true;
		// All 35 done flags are set so no card can be taken during the delay or behind the dialog.
		imOption34Done=true;
		imOption33Done=true;
		imOption32Done=true;
		imOption31Done=true;
		imOption30Done=true;
		imOption29Done=true;
		imOption28Done=true;
		imOption27Done=true;
		imOption26Done=true;
		imOption25Done=true;
		imOption24Done=true;
		imOption23Done=true;
		imOption22Done=true;
		imOption21Done=true;
		imOption20Done=true;
	    imOption19Done=true;
		imOption18Done=true;
		imOption17Done=true;
		imOption16Done=true;
		imOption15Done=true;
		imOption14Done=true;
	    imOption13Done=true;
		imOption12Done=true;
		imOption11Done=true;
		imOption10Done=true;
		imOption9Done=true;
		imOption8Done=true;
	    imOption7Done=true;
		imOption6Done=true;
		imOption5Done=true;
		imOption4Done=true;
		imOption3Done=true;
		imOption2Done=true;
	    imOption1Done=true;
	    		
		// Put the Asyn task to sleep for 300 ms
		try { Thread.sleep(300); } catch (InterruptedException e) {e.printStackTrace();}				
		// Passes the mode string through to onPostExecute.
		return params[0];
	}

	@Override
	protected void onPostExecute(String levelInd) {
				
		Log.i(LOG_TAG, "DelayLastCard - onPostExecute     levelInd : "+levelInd);
		// "CloseTheGame" comes from the explosion and ends the game. Any other string means a
		// level was cleared.
		if(levelInd.equals("CloseTheGame")){
			sendBack("am done");
		}else{
			// There is no level after 10, so its time is stored and the completed run is returned
			// at once.
			if(cmplxity.equals("Level 10")){
				saveScoreAndTimeForLeaderBoard();
				sendBack("am done");
			}
			else{
				// Levels 1 to 9 wait in the dialog, which both stores the level time and moves on.
				showDialogLevelCleared();
			}
		}
	}

	@Override
	protected void onProgressUpdate(String... text) {
		
	}

}	

/**
 * Bomb sequence: it stops the clock, waits 300 ms, then shows the explosion on the tapped card.
 * The end of the zoom animation then starts DelayLastCard with "CloseTheGame".
 */
public class ShowBombCard extends AsyncTask<String, String, String> {

	 @Override 
	 protected void onPreExecute() {
		 // The clock stops right away so the delay and explosion take no time from the player.
		 timeCounter.cancel();
	 }

	@Override
	protected String doInBackground(String... params) {

		// The string argument is returned but not read by onPostExecute.
		try { Thread.sleep(300); } catch (InterruptedException e) {e.printStackTrace();}			
				
		return params[0];
	}

	@Override
	protected void onPostExecute(String levelInd) {
		// The tapped card's container gets the empty-card background and the button gets the
		// explosion image. Both rely on optionSelectedCount and currentImageButton still naming
		// the bomb card.
		checkSDKAndPublishLinearLayout(getLinearLayout(optionSelectedCount),R.drawable.emptycard);
		checkSDKAndPublishImageButton(currentImageButton, R.drawable.explode);
	    currentImageButton.startAnimation(animationexplodezoom);
	}

	@Override
	protected void onProgressUpdate(String... text) {
		
	}

}


/**
 * Used by reshowLogic when a pause interrupted the preview. It stops the clock, waits three
 * seconds, then closes the preview unless the activity was paused again.
 */
public class SimpleDelay extends AsyncTask<String, String, String> {

	 @Override 
	 protected void onPreExecute() {
		 // The preview close restarts the clock, so it stays stopped until then.
		 timeCounter.cancel();
	 }

	@Override
	protected String doInBackground(String... params) {

		Log.i(LOG_TAG, "SimpleDelay - doInBackground");	
		
		
		// Put the Asyn task to sleep for 3 sec
		try { Thread.sleep(3000); } catch (InterruptedException e) {e.printStackTrace();}				
		return params[0];
	}

	@Override
	protected void onPostExecute(String result) {
				
		Log.i(LOG_TAG, "SimpleDelay - onPostExecute - showExtendedTime ");
		// Unlike backgroundTask it does not check prevClose, only pauseReached.
		if(!pauseReached)
			previewClose();
	}

	@Override
	protected void onProgressUpdate(String... text) {
		
	}

}


/**
 * Swaps in a new correct-sound player and leaves starting it to onPrepared.
 */
private void playCorrect(){
	mediaCorrect.release();
	mediaCorrect= MediaPlayer.create(getApplicationContext(), R.raw.correct);
	mediaCorrect.setOnPreparedListener(this);
}

/**
 * Starts whichever of the three players was prepared, matched by identity. Sound plays only when
 * the "soundstatus" extra is true, and a missing extra means silence.
 */
@Override
public void onPrepared(MediaPlayer mp) {
	if (mp ==mediaCorrect){
		// The same check is repeated per player, since each may be prepared independently.
		if(gotBasket.getBoolean("soundstatus", false))	
			mediaCorrect.start();       
    } 
	if (mp ==flipSound){
		if(gotBasket.getBoolean("soundstatus", false))	
			flipSound.start();       
    }
	if (mp ==optionSelected){
		if(gotBasket.getBoolean("soundstatus", false))	
			optionSelected.start();       
    }
	
}

/**
 * The old player is released and a new one created for each click, so rapid clicks start a new
 * sound each time.
 */
private void playClick(){
	optionSelected.release();
	optionSelected= MediaPlayer.create(getApplicationContext(), R.raw.clicksound);
	if(gotBasket.getBoolean("soundstatus", false))	
		optionSelected.start();
}

/**
 * Any correct sound still playing is stopped so the flip sound is heard. The flip player is
 * recreated, and its start is left to onPrepared.
 */
private void playFlip(){
	
	if(mediaCorrect.isPlaying()){
		mediaCorrect.stop();
	}
		
	// The earlier flip player is released before the reference is replaced, so it is not left
	// open.
	flipSound.release();
	flipSound= MediaPlayer.create(getApplicationContext(), R.raw.cardflip);
	flipSound.setOnPreparedListener(this);
	
}

/**
 * Created in bindWidget and again before sendBack on the restore path, and shared by every
 * showToast call so a new message replaces the old one.
 */
private Toast toast=null;

/**
 * Requires bindWidget to have created the toast first.
 */
private void showToast(String message){	
			
	toast.setText(message);
	toast.show();
}



/**
 * Finishes three kinds of animation. A card flip shows the tapped card's face and allows taps
 * again. The preview-close animation for the current level ends the preview and starts the clock.
 * The explosion zoom hands over to DelayLastCard to finish the game.
 */
@Override
public void onAnimationEnd(Animation animation) {
	 Log.i(LOG_TAG, "onAnimationEnd");
	// Check for animation finish
	if (animation == animation1){
		
		// The face appears only now, at the middle of the flip, using the card number stored when
		// it was tapped.
		Log.i(LOG_TAG, "animation end 1 " );
		// The face comes from visualMemory.get(N-1) for card N, the same entry validateTheSelction
		// judged.
		checkSDKAndPublishImageButton(currentImageButton, visualMemory.get(optionSelectedCount-1).getPicture());
		currentAnimationDone=true;
		Log.i(LOG_TAG, "currentAnimationDone     set to true in onAnimationEnd()  for animation 1");
	}else if((animation== previewCloseAnimation1 && cmplxity.equals("Level 1"))||(animation== previewCloseAnimation2 && cmplxity.equals("Level 2"))||
			(animation== previewCloseAnimation3 && cmplxity.equals("Level 3"))||(animation== previewCloseAnimation4 && cmplxity.equals("Level 4"))||
			(animation== previewCloseAnimation5 && cmplxity.equals("Level 5"))||(animation== previewCloseAnimation6 && cmplxity.equals("Level 6"))||
			(animation== previewCloseAnimation7 && cmplxity.equals("Level 7"))||(animation== previewCloseAnimation8 && cmplxity.equals("Level 8"))||
			(animation== previewCloseAnimation9 && cmplxity.equals("Level 9"))||(animation== previewCloseAnimation10 && cmplxity.equals("Level 10"))){
		

			// The guard means only the first matching end closes the preview, even if several
			// animations finish together.
			if(!previewDone){
				previewStarted=false;
				previewDone=true;
				currentAnimationDone=true;
				// Cancel before start so the timer is never running twice. The clock continues
				// from the current min and sec, for example 2:48 on a later level.
				timeCounter.cancel();
				timeCounter.start();
				// Every card of the level is turned face down, and the close animations on the
				// other cards end with them.
				showDefaultPictureOnCards();
			}
	}
	// The explosion has finished playing, so the game can now be closed with its results.
	if (animation == animationexplodezoom){
		delayLastCard = new DelayLastCard().execute(new String[]{"CloseTheGame",null,null});
	}
}

@Override
public void onAnimationRepeat(Animation animation) {}
/**
 * Any animation that starts blocks card taps until its end or validation allows them again.
 */
@Override

public void onAnimationStart(Animation animation) {
	Log.i(LOG_TAG, "onAnimationStart");
	    // This also covers the animation2 cards during a preview close, which keeps taps blocked
	    // until the preview has closed.
	    currentAnimationDone=false;
	    Log.i(LOG_TAG, "currentAnimationDone     set to false in onAnimationStart()");
}

/**
 * Builds the dialog heading from the current level, for example "Level 4" gives "Cleared Level 4".
 */
public String setLevelClearedDesc(){
	
	if(cmplxity.equals("Level 1"))
		clearedLevel="Level 1";
	else if(cmplxity.equals("Level 2"))
		clearedLevel="Level 2";
	else if(cmplxity.equals("Level 3"))
		clearedLevel="Level 3";
	else if(cmplxity.equals("Level 4"))
		clearedLevel="Level 4";
	else if(cmplxity.equals("Level 5"))
		clearedLevel="Level 5";
	else if(cmplxity.equals("Level 6"))
		clearedLevel="Level 6";
	else if(cmplxity.equals("Level 7"))
		clearedLevel="Level 7";
	else if(cmplxity.equals("Level 8"))
		clearedLevel="Level 8";
	else if(cmplxity.equals("Level 9"))
		clearedLevel="Level 9";
	else if(cmplxity.equals("Level 10"))
		clearedLevel="Level 10";
	
	
	
 // The level name comes from clearedLevel, which is only set when cmplxity is one of the ten known
 // strings.
 return "Cleared "+clearedLevel;
}

/**
 * The only way out during play is the on-screen back button, which returns the results through
 * sendBack.
 */
@Override
public void onBackPressed() {
	// Back key is ignored; super.onBackPressed() is not called
	
}

/**
 * Freezes the game: it stops any correct sound, disarms a pending preview close, takes a copy of
 * the clock and stops the timer. onResume restores from that copy.
 */
@Override
protected void onPause() {
	
	super.onPause();
	Log.i(LOG_TAG, "In Pause");
	
	// A stopped player cannot start again without preparing, which is why onResume creates a new
	// one.
	if(mediaCorrect.isPlaying()){
		mediaCorrect.stop();
	} 
	// A backgroundTask that finishes while paused will then not close the preview, and reshowLogic
	// schedules the close again on resume.
	prevClose=false;
	// Also stops preview() from starting a close task and SimpleDelay from closing the preview
	// while paused.
	pauseReached=true;
	// The clock copy lets onResume put back the exact time showing at pause, for example 1:37.
	saveMin = min;
	saveSec = sec;
	timeCounter.cancel();	
	System.gc();
}

/**
 * Acts only after a pause. It brings back the clock, restarts the timer if play was under way,
 * then calls reshowLogic, which either finishes an interrupted preview or starts a new one.
 */
@Override
public void onResume(){
	super.onResume();
	
	Log.i(LOG_TAG, "In Resume");

	if(pauseReached){
		
		pauseReached=false;
		// The correct-sound player is rebuilt after the stop done in onPause.
		mediaCorrect.release();
		mediaCorrect= MediaPlayer.create(getApplicationContext(), R.raw.correct);
		min = saveMin;
		sec = saveSec;
		Log.i(LOG_TAG, "```````````` In Resume - totalCardsClicked "+totalCardsClicked);
		// The clock restarts only if the preview is over and at least one card was revealed. With
		// no reveal yet, reshowLogic runs the preview again, and the clock restarts when that
		// preview closes.
		if(previewDone && totalCardsClicked!=0){ 
			if(cmplxity.equals("Level 1")&&!levelClearedDialogShowing)
			{
				if(dialogInstructionClosed && getUserPreference("visualinstrShow").equals("YES")){
					Log.i(LOG_TAG, "````````````dialogInstructionClosed    && getUserPreference(visualinstrShow).equals(YES)");
					timeCounter.start();
				}	
				if(getUserPreference("visualinstrShow").equals("NO")){
					Log.i(LOG_TAG, "````````````getUserPreference(visualinstrShow).equals(NO) ");
					timeCounter.start();
				}	
			}else if(cmplxity!="Level 1" && !levelClearedDialogShowing){
				Log.i(LOG_TAG, "````````````if(levelClearedDialogShown){  :  ");
						timeCounter.start();
				}
			}
		
		Log.i(LOG_TAG, "In Resume - previewDone    : "+previewDone);
		Log.i(LOG_TAG, "In Resume - previewStarted : "+previewStarted);
		Log.i(LOG_TAG, "In Resume - dialogInstructionClosed : "+dialogInstructionClosed);
		Log.i(LOG_TAG, "In Resume - getUserPreference(visualinstrShow) : "+getUserPreference("visualinstrShow"));
		// While the Level 1 instructions dialog is still open and enabled, nothing is re-shown.
		// Its Continue button starts the preview itself.
		if(getUserPreference("visualinstrShow").equals("YES")){
			
			if(dialogInstructionClosed)
				reshowLogic();
		}else{
				reshowLogic();
		}
	}
}
/**
 * After a resume: an interrupted preview gets its close scheduled through SimpleDelay, and a level
 * with no revealed cards gets a new preview. Otherwise nothing happens.
 */
public void reshowLogic(){
	
	// previewStarted without previewDone means the cards are still face up and waiting to close.
	if(!previewDone && previewStarted){
		if( simpleDelay  !=null){
			simpleDelay.cancel(true);
		}
		simpleDelay = new SimpleDelay().execute(new String[]{null,null,null});
		Log.i(LOG_TAG, "In Resume - totalCardsClicked"+totalCardsClicked);
	}
	else if(totalCardsClicked==0){
		// previewDone is cleared first so the close animation's end is accepted again.
		previewDone=false;
		preview();
	}
}

/**
 * Frees all three sound players. The flip and click references are set to null afterwards.
 */
@Override
protected void onDestroy() {
	super.onDestroy();
	Log.i(LOG_TAG, "In Destroy");
	// The players were created in initialize, which every onCreate path runs before this can be
	// called.
	optionSelected.release();
	flipSound.release();
	mediaCorrect.release();
	flipSound=null;
	optionSelected=null;
	System.gc();
}

/**
 * Time-up message box. Its only button marks the game incomplete and returns the results.
 */
private void showDialog(){
	// Keeps the timer tick from opening a second dialog.
	showingDialog=true;
	
	//alert box starts
	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	builder.setMessage("Time Up")
	       .setCancelable(false)
	       .setPositiveButton("Ok", new DialogInterface.OnClickListener() {	
	           // Returns with option "am done" and gameCompleted false, telling the caller the run
	           // ended early.
	           public void onClick(DialogInterface dialog, int id) {
	                dialog.cancel();	
	                gameCompleted=false;
	                sendBack("am done");	
	           }			 
	       });
	AlertDialog alert11 = builder.create();
	alert11.show();
}	

/**
 * Ends the activity and returns the results. It stops the clock and writes the option ("home" from
 * the back button, "am done" otherwise), level, score, reveals, clock, elapsed time, completion
 * and the ten level times into gotBasket. That bundle then goes into the result intent.
 */
private void sendBack(String option){
	Log.i(LOG_TAG, "sendBack");
	// On the restore path the timer has not been created yet, so it can be null here.
	if(timeCounter!=null)
		timeCounter.cancel();
	// Stops any further card from scoring in the short time before the activity closes.
	timeOver=true;
	// The results are added to the same extras bundle the activity was launched with, so the
	// caller's original keys come back with them.
	gotBasket.putString("option", option);
	gotBasket.putString("cmplx",cmplxity);
	
	gotBasket.putInt("score", score);
	gotBasket.putInt("totalCardsClicked", totalCardsClicked);
	gotBasket.putInt("min", min);
	gotBasket.putInt("sec", sec);
	gotBasket.putInt("totalTimeTaken", findTotalTimeTaken());
	gotBasket.putBoolean("gameCompleted",gameCompleted);
	// Levels not cleared in this run keep their starting value of 0.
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
	
	Log.i("LOG_TAG", "leaderBoardLevel1Time : "+leaderBoardLevel1Time);
	Log.i("LOG_TAG", "leaderBoardLevel2Time : "+leaderBoardLevel2Time);
	Log.i("LOG_TAG", "leaderBoardLevel3Time : "+leaderBoardLevel3Time);
	Log.i("LOG_TAG", "leaderBoardLevel4Time : "+leaderBoardLevel4Time);
	Log.i("LOG_TAG", "leaderBoardLevel5Time : "+leaderBoardLevel5Time);
	Log.i("LOG_TAG", "leaderBoardLevel6Time : "+leaderBoardLevel6Time);
	Log.i("LOG_TAG", "leaderBoardLevel7Time : "+leaderBoardLevel7Time);
	Log.i("LOG_TAG", "leaderBoardLevel8Time : "+leaderBoardLevel8Time);
	Log.i("LOG_TAG", "leaderBoardLevel9Time : "+leaderBoardLevel9Time);
	Log.i("LOG_TAG", "leaderBoardLevel10Time : "+leaderBoardLevel10Time);
	
	// Results are returned with RESULT_OK whatever the outcome, and the option and gameCompleted
	// keys describe how the run ended.
	Intent outData = new Intent();
	setResult(RESULT_OK, outData);
	outData.putExtras(gotBasket);
	finish();
}

/**
 * Time used so far in milliseconds: 180 seconds minus the time left. For example, 1:40 left is
 * 180-100=80 seconds, returned as 80000. The value is also kept in totalTimeTaken.
 */
public int findTotalTimeTaken(){
	//Grab startTime here for TimeTaken			
    int startTime=(60 * 3);
	// min and sec count down across all levels, so this is the elapsed time of the whole run, not
	// of one level.
	int timeTakenInSec= + ((startTime)-((60 * min)+sec));
	totalTimeTaken = timeTakenInSec * 1000;
	Log.i(LOG_TAG, "in totalTimeTaken() min : "+min);
	Log.i(LOG_TAG, "in totalTimeTaken() sec : "+sec);
	Log.i(LOG_TAG, "in totalTimeTaken()     : "+totalTimeTaken);
 return totalTimeTaken;
}

/**
 * Saves everything onCreate's restore path reads. That covers the dealt cards, revealed card
 * numbers, clock, reveal count, level, preview and dialog flags, streaks, scores, completion, the
 * ten level times and the ad level choice.
 */
@Override
protected void onSaveInstanceState(Bundle savedInstanceState) {
	super.onSaveInstanceState(savedInstanceState); 	
	Log.i(LOG_TAG, "onSaveInstanceState");
	if (savedInstanceState == null) {
		savedInstanceState = new Bundle();
	}
	// visualMemory is stored as a Serializable, so the VisualMemory entries must be serializable
	// for the restore to succeed.
	savedInstanceState.putSerializable("saveMemory", visualMemory);	
	// Only card numbers are stored. The faces are looked up again from the restored card list.
	savedInstanceState.putIntegerArrayList("saveClickedItems",clickedCards);
	savedInstanceState.putInt("saveMin", min);
	savedInstanceState.putInt("saveSec", sec);
	savedInstanceState.putInt("savetotalCardsClicked", totalCardsClicked);
	
	savedInstanceState.putString("saveCmplxity", cmplxity);
	savedInstanceState.putBoolean("savePreviewDone", previewDone);
	savedInstanceState.putBoolean("saveCurrentAnimationDone", currentAnimationDone);
	savedInstanceState.putBoolean("saveLevelClearedDialogShowing", levelClearedDialogShowing);
	savedInstanceState.putBoolean("saveDialogInstructionClosed", dialogInstructionClosed);
	
	savedInstanceState.putInt("saveContinuousLuckyFaceClick", continuousLuckyFaceClick);
	savedInstanceState.putInt("saveContinuousGemsClick", continuousGemsClick);
	savedInstanceState.putInt("saveContinuousCrownClick", continuousCrownClick);
	savedInstanceState.putInt("saveContinuousTreasureClick", continuousTreasureClick);
	savedInstanceState.putBoolean("saveGameOver", gameOver);
	savedInstanceState.putInt("saveScoreForCurrentLevel", scoreForCurrentLevel);
	savedInstanceState.putInt("saveScore", score);
	savedInstanceState.putBoolean("saveGameCompleted",gameCompleted);
	savedInstanceState.putBoolean("saveLevelClearedDialogShown",levelClearedDialogShown);
	savedInstanceState.putBoolean("saveLevelCleared",levelCleared);
	savedInstanceState.putInt("saveLeaderBoardLevel1Time", leaderBoardLevel1Time);
	savedInstanceState.putInt("saveLeaderBoardLevel2Time", leaderBoardLevel2Time);
	savedInstanceState.putInt("saveLeaderBoardLevel3Time", leaderBoardLevel3Time);
	savedInstanceState.putInt("saveLeaderBoardLevel4Time", leaderBoardLevel4Time);
	savedInstanceState.putInt("saveLeaderBoardLevel5Time", leaderBoardLevel5Time);
	savedInstanceState.putInt("saveLeaderBoardLevel6Time", leaderBoardLevel6Time);
	savedInstanceState.putInt("saveLeaderBoardLevel7Time", leaderBoardLevel7Time);
	savedInstanceState.putInt("saveLeaderBoardLevel8Time", leaderBoardLevel8Time);
	savedInstanceState.putInt("saveLeaderBoardLevel9Time", leaderBoardLevel9Time);
	savedInstanceState.putInt("saveLeaderBoardLevel10Time", leaderBoardLevel10Time);
	savedInstanceState.putString("saveAdShowComplexityLevel", adShowComplexityLevel);

	Log.d(LOG_TAG, "onSaveInstanceState scoreForCurrentLevel : "+scoreForCurrentLevel);
	Log.i(LOG_TAG, "onSaveInstanceState   visualMemory.get(0).getPictureName()  : "+visualMemory.get(0).getPictureName());
}

@Override
protected void onRestoreInstanceState(Bundle savedInstanceState) {
	super.onRestoreInstanceState(savedInstanceState); 	  	 
	
}

/**
 * Persists a string preference through SharedPrefs. Here it is used only for the "visualinstrShow"
 * key with "YES" or "NO".
 */
public void saveUserPreference(String key,String value) {
	  SharedPrefs go =new SharedPrefs();
	  go.save(key,value, VisualMemoryGame.this); 
	 }

/**
 * Reads a preference back through SharedPrefs, and every caller compares the result with "YES" or
 * "NO".
 */
private String getUserPreference(String key) {
  SharedPrefs go =new SharedPrefs();
  String valueReceived = go.get(key,VisualMemoryGame.this); 		  
  return valueReceived;
 } 

/**
 * Starts the face-down animation on every card of the level. Most cards use the shared animation2,
 * and the last card of each cumulative block uses that block's previewCloseAnimationN.
 * onAnimationEnd acts only on the one that matches the current level, which is the last card in
 * the grid.
 */
public void previewClose(){
	
	// Cards 1 to 4 are animated on every level, and card 4 carries the Level 1 close animation.
	option1.startAnimation(animation2);
	option2.startAnimation(animation2);
	option3.startAnimation(animation2);
	// On Level 1, card 4 is the last card, so its animation end closes the preview. On higher
	// levels its end is ignored.
	option4.startAnimation(previewCloseAnimation1);
	
	if(cmplxity.equals("Level 2")||cmplxity.equals("Level 3")||cmplxity.equals("Level 4")||cmplxity.equals("Level 5")||
			cmplxity.equals("Level 6")||cmplxity.equals("Level 7")||cmplxity.equals("Level 8")||cmplxity.equals("Level 9")||
			cmplxity.equals("Level 10")){
		
		option5.startAnimation(animation2);
		option6.startAnimation(previewCloseAnimation2);
	}
	
	if(cmplxity.equals("Level 3")||cmplxity.equals("Level 4")||cmplxity.equals("Level 5")||cmplxity.equals("Level 6")||
			cmplxity.equals("Level 7")||cmplxity.equals("Level 8")||cmplxity.equals("Level 9")||cmplxity.equals("Level 10")){
		
		option7.startAnimation(animation2);
		option8.startAnimation(animation2);
		option9.startAnimation(previewCloseAnimation3);
	}
	
	if(cmplxity.equals("Level 4")||cmplxity.equals("Level 5")||cmplxity.equals("Level 6")||cmplxity.equals("Level 7")||
			cmplxity.equals("Level 8")||cmplxity.equals("Level 9")||cmplxity.equals("Level 10")){
		
		option10.startAnimation(animation2);
		option11.startAnimation(animation2);
		option12.startAnimation(previewCloseAnimation4);	
	}
	
	if(cmplxity.equals("Level 5")||cmplxity.equals("Level 6")||cmplxity.equals("Level 7")||cmplxity.equals("Level 8")||
			cmplxity.equals("Level 9")||cmplxity.equals("Level 10")){
		
		option13.startAnimation(animation2);
		option14.startAnimation(animation2);
		option15.startAnimation(animation2);
		option16.startAnimation(previewCloseAnimation5);
	}
	
	if(cmplxity.equals("Level 6")||cmplxity.equals("Level 7")||cmplxity.equals("Level 8")||cmplxity.equals("Level 9")||
			cmplxity.equals("Level 10")){
		
		option17.startAnimation(animation2);
		option18.startAnimation(animation2);
		option19.startAnimation(animation2);
		option20.startAnimation(previewCloseAnimation6);
	}
	
	if(cmplxity.equals("Level 7")||cmplxity.equals("Level 8")||cmplxity.equals("Level 9")||cmplxity.equals("Level 10")){
		
		option21.startAnimation(animation2);
		option22.startAnimation(animation2);
		option23.startAnimation(animation2);
		option24.startAnimation(previewCloseAnimation7);
	}
	
	// Level 8 adds a single card, so card 25 carries only the Level 8 close animation.
	if(cmplxity.equals("Level 8")||cmplxity.equals("Level 9")||cmplxity.equals("Level 10")){
		option25.startAnimation(previewCloseAnimation8);	
	}
	
	if(cmplxity.equals("Level 9")||cmplxity.equals("Level 10")){	
		option26.startAnimation(animation2);
		option27.startAnimation(animation2);
		option28.startAnimation(animation2);
		option29.startAnimation(animation2);
		option30.startAnimation(previewCloseAnimation9);
	}
	
	if(cmplxity.equals("Level 10")){		
		option31.startAnimation(animation2);
		option32.startAnimation(animation2);
		option33.startAnimation(animation2);
		option34.startAnimation(animation2);
		option35.startAnimation(previewCloseAnimation10);
	}
}

/**
 * Sends one screen view to Google Analytics, named by the given string resource. The application
 * object must be a MemoryGameTracker for the cast to succeed.
 */
public void sendToGoogleAnalytics(int ScreenName){
	// Get tracker.
	Tracker t = ((MemoryGameTracker) getApplication()).getDefaultTracker();
	
	// Set screen name.
	t.setScreenName(getString(ScreenName));

	// Send a screen view.
	t.send(new HitBuilders.ScreenViewBuilder().build());
}

/**
 * Sets a layout background from a resource decoded and scaled to the screen by getAssetImage. An
 * IOException is only printed, and the background then stays as it was.
 */
private void checkSDKAndPublishLinearLayoutUpdated(LinearLayout ll,int drawable) {
	if (Build.VERSION.SDK_INT < 16) {
		
		try {				
			ll.setBackgroundDrawable(getAssetImage(drawable));
		} catch (IOException e) {
			e.printStackTrace();
		}
	} else {
		try {
			ll.setBackground(getAssetImage(drawable));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}


/**
 * Decodes a drawable resource into a bitmap stretched to the full screen size. On phones the
 * decode may be subsampled by calculateInSampleSize to save memory, and on tablets it is decoded
 * at full size.
 */
public Drawable getAssetImage(int id) throws IOException { 
	
	int width;
	int height;
	// Screen size is read with the call each API level supports: getWidth and getHeight below API
	// 13, getSize from API 13.
	Display display = getWindowManager().getDefaultDisplay();
	//Bugfix patch for getSize() not supported  < API 13 - START
	if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2){
		
		// These older methods are the only option below API 13.
		width=display.getWidth(); 
		height=display.getHeight();
	}else{
		
		Point size = new Point();
		display.getSize(size);
		width = size.x;
		height =size.y;
	}	
	
	//Then w=display.getWidth() and h=display.getHeight(); in API level 8 instead of w=size.x and h=size.y 
	//which works where API is level 13 and above
	
	//Bugfix patch for getSize() not supported  < API 13 - END		
		
	
	int sampleSize=1;
	 
	// inPurgeable lets the decoded pixels be reclaimed on older Android versions that honour it.
	BitmapFactory.Options options = new BitmapFactory.Options();	
	options.inPurgeable=true;
	// The result of this first decode is discarded. Only the options object it fills is used
	// afterwards.
	BitmapFactory.decodeResource(getApplicationContext().getResources(),id, options);
		
	// Only phones are subsampled, and a sample size of 1 leaves options unchanged.
	if(!tabletSize){
      
		 sampleSize =calculateInSampleSize(options,width, height);	        
	     
	     if (sampleSize > 1) {
	   	  options.inSampleSize=sampleSize;
	     }
		 
	} 
	
	// Makes sure the second decode returns real pixels.
	options.inJustDecodeBounds = false;
	Bitmap b = BitmapFactory.decodeResource(getApplicationContext().getResources(), id, options);	  
	 // The decoded bitmap is stretched to the exact screen width and height with filtering, so the
	 // aspect ratio follows the screen.
	 Bitmap scaledBitmap = Bitmap.createScaledBitmap(b, width, height, true);	         
     	 
		return new BitmapDrawable(getResources(),scaledBitmap);		
}

/**
 * Chooses a subsample factor by comparing the screen with a 1280 by 720 reference; the options
 * argument is not read. The result is 1 for screens at least that large, otherwise the smaller of
 * the two rounded ratios. For example, 640 wide by 360 tall gives round(2.0)=2 for both, so 2. For
 * 360 wide by 640 tall it gives round(1.125)=1 and round(3.56)=4, so 1.
 */
public int calculateInSampleSize(BitmapFactory.Options options,int reqWidth, int reqHeight) {	   
	
	  // Both width and height must reach the reference for the shortcut.
	  if(720<=reqHeight && 1280<=reqWidth){
		  return 1;  
	  }
	  else{
		  // Float division then rounding, so a ratio below 1.5 becomes 1 and never asks for
		  // subsampling.
		  int heightRatio=Math.round(720.0f/reqHeight);
		  int widthRatio=Math.round(1280.0f/reqWidth);
		  return 	heightRatio >= widthRatio ? widthRatio : heightRatio;
	  }
}

/**
 * Creates the interstitial, gives it the ad unit, attaches a listener that only logs, and requests
 * the first ad.
 */
private void setInterestial(){
	// Create an ad.
	interstitialAd = new InterstitialAd(VisualMemoryGame.this);
	// The unit id must be set before loadAd is called in loadInterestial.
	interstitialAd.setAdUnitId(AD_UNIT_ID);


	 // Set the AdListener.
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
	// Loading starts during onCreate, so the ad can be ready before the player presses back.
	loadInterestial();	
}

/**
 * Requests an ad on the UI thread unless one is already loaded, so repeated calls don't stack
 * requests. Any exception from posting the work is swallowed.
 */
public void loadInterestial(){
	try{
	    runOnUiThread(new Runnable() {
	        public void run() {
	        	
	        	// An already loaded ad is kept for flashInterestial rather than replaced.
	        	if (!interstitialAd.isLoaded()) {
	        		AdRequest adRequest =new AdRequest.Builder().build();
	        		interstitialAd.loadAd(adRequest);
	        	}
	        	else{
	    	    	System.out.println("loadInterestial() - Already loaded hence not loading now");
	    	    }
	        }
	    });
	   }catch(Exception e){}
}

/**
 * Shows the interstitial if one has finished loading. Otherwise it only logs, so leaving the game
 * never waits on an ad.
 */
private void flashInterestial(){	
	
		System.out.println("flashInterestial = Admob");
		try{
		    runOnUiThread(new Runnable() {
		        public void run() {
		 
		            // UI code goes here
		        	if(interstitialAd.isLoaded()){
		        		// prevClose is cleared below so a preview close still pending is not run
		        		// behind the ad.
		        		System.out.println("flashInterestial() - isLoaded()");
				        // backgroundTask checks this flag before closing the preview.
				        prevClose = false;
				        // Display the ad.
		        		interstitialAd.show();		        	
				    }
				    else{
				    	System.out.println("flashInterestial() - isLoaded - NO");
				    }  
		        }
		    });
		   }catch(Exception e){}
}

/**
 * Turns an ad request error code into readable text, returning an empty string for any code not
 * listed.
 */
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



}
