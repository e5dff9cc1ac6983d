/*
 * Shows the end-of-game screen for one of four memory games. It reads score, time, chances, level
 * and sign-in state from the launching intent, fills in the statistics and up to three stars, and
 * offers share, leaderboard, upload, home and play-again buttons. onCreate restores the sign-in
 * flags and binds the views, then initialize derives the leaderboard ids and the cleared level
 * from the game name and level string, and finally an interstitial ad is loaded. Google Play Games
 * sign-in runs silently on each resume and interactively from the buttons, and onConnected uses
 * the touched* and *Now flags to decide whether to submit statistics or open a leaderboard. Home
 * and play again show the ad if it has loaded, then return the extras with a command to the
 * caller.
 */
package memory.game.collection.free.Game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.io.IOException;

import memory.game.collection.free.R;

/*********** 
 * Results  
 * 
 * Contains 
 * 1) Statistics
 * 2) Facebook Sharing 
 * 3) Ad Display
 * 4) Gives option to Play again or Home
 * 
 ***********/

public class Results extends Activity implements View.OnClickListener,ResultCallback<Leaderboards.SubmitScoreResult> {

	Context context;
	MediaPlayer optionSelected;
	LinearLayout llBackgroundBase,llBackgroundScoreBoard;
	TextView tvHeading1,tvHeading2,tvHeading3,tvLeaderboardbyhits,tvLeaderboardbytime,tvUploadScore,tvLeaderHeading,tvShareHeading,
			 level;
	TextView tvValue1,tvValue2,tvValue3;
	/**
	 * Star images are set as view backgrounds rather than image sources, always through
	 * checkSDKAndPublishImageView.
	 */
	ImageView bStar1,bStar2,bStar3;
	ImageButton ibHome,ibPlay;
	Button bleadHits,bleadTime,bFaceBookPost,bUpload;
	
	/**
	 * Extras bundle from the launching intent. catchBasket reads it, onConnected writes sign-in
	 * keys into it, and sendBack returns this same object as the result, so values added here
	 * reach the caller.
	 */
	Bundle gotBasket;
	String command,perf;
	
	
	/**
	 * Created and loaded by setInterestial in onCreate; flashInterestial shows it only once
	 * loading has finished.
	 */
	InterstitialAd interstitialAd;
	
	private static final String AD_UNIT_ID_CLASSICAL="ca-app-pub-0000000000000000/1111111111";
	private static final String AD_UNIT_ID_VISUAL="ca-app-pub-0000000000000000/2222222222";
	private static final String AD_UNIT_ID_PATTERN="ca-app-pub-0000000000000000/3333333333";
	private static final String AD_UNIT_ID_SEQUENCE="ca-app-pub-0000000000000000/4444444444";
	/**
	 * Chosen by setInterestial from the game name, falling back to the classical unit.
	 */
	private String AD_UNIT_ID;
	MediaPlayer backGround;
	/**
	 * leaderBoardId is the board opened by showLeaderBoardGPGS and onConnected. onClick copies
	 * leaderBoardIdForScore or leaderBoardIdForTime into it before any sign-in starts, so a board
	 * asked for before sign-in is still known afterwards.
	 */
	String highScore,myHighScore,leaderBoardId,leaderBoardIdForScore,leaderBoardIdForTime;
	/**
	 * Per-game leaderboard ids loaded by initializeLeaderboard. Only the levels the current game
	 * has are filled: Classical 1 to 4, Visual and Pattern 1 to 10, Sequence 1 to 15. The rest
	 * stay null.
	 */
	String leaderBoardIdScore,leaderBoardIdLevel1Time,leaderBoardIdLevel2Time,leaderBoardIdLevel3Time,leaderBoardIdLevel4Time,leaderBoardIdLevel5Time,leaderBoardIdLevel6Time,
			leaderBoardIdLevel7Time,leaderBoardIdLevel8Time,leaderBoardIdLevel9Time,leaderBoardIdLevel10Time,leaderBoardIdLevel11Time,
			leaderBoardIdLevel12Time,leaderBoardIdLevel13Time,leaderBoardIdLevel14Time,leaderBoardIdLevel15Time;
	/**
	 * Per-level times taken from the extras and pushed by submitStatistics to the matching time
	 * board. pushToLeaderBoard skips a value of 0 or less, so a key missing from the extras (read
	 * as 0) sends nothing.
	 */
	int leaderBoardLevel1Time,leaderBoardLevel2Time,leaderBoardLevel3Time,leaderBoardLevel4Time,leaderBoardLevel5Time,leaderBoardLevel6Time,
		leaderBoardLevel7Time,leaderBoardLevel8Time,leaderBoardLevel9Time,leaderBoardLevel10Time,leaderBoardLevel11Time,
		leaderBoardLevel12Time,leaderBoardLevel13Time,leaderBoardLevel14Time,leaderBoardLevel15Time;
	/**
	 * Kept only for catchBasket, which runs later in initialize and must prefer the saved sign-in
	 * text over the intent's.
	 */
	Bundle localSavedInstanceState;
	
	String complexity,game,name;
	/**
	 * totalTimeTaken is in milliseconds, as formatedTime divides it by 1000.
	 */
	int score,totalChanceTaken,totalTimeTaken,totalCards,min,sec;
	boolean tabletSize,apkForGooglePlay=true,apkForAmazon=false,gameCompleted;
	String clearedLevel,signButtonText;
	/**
	 * These flags steer onConnected after a sign-in. touchedSignInRelated marks a sign-in the
	 * player started; touchedUploadButton with submitStatisticsNow asks for a submit;
	 * touchedLeaderBoardButton with getLeaderboardNow asks to open leaderBoardId. They are saved
	 * in onSaveInstanceState and restored in onCreate, so they survive the activity being
	 * recreated while the sign-in screen is up.
	 */
	boolean submitStatisticsNow=true,touchedUploadButton=true,touchedSignInRelated,touchedLeaderBoardButton,getLeaderboardNow,unknownFailureCanRetry=true;
	int googlePlayServicesRetryCount;
	/**
	 * A single Toast is reused by showToast, so a new message replaces the text on screen instead
	 * of queuing another toast.
	 */
	private Toast toast=null;
	/**
	 * SIGN_IN and SIGN_OUT are matched with equals against the text handed in under
	 * SIGNBUTTONTEXT. The caller must therefore use exactly these strings, leading space included.
	 */
	final String CLASSICAL_MEMORY_GAME="ClassicalMemoryGame", VISUAL_MEMORY_GAME="VisualMemoryGame", SEQUENCE_MEMORY_GAME="SequenceMemoryGame",PATTERN_MEMORY_GAME="PatternMemoryGame" , SIGN_IN=" Sign in  - Leaderboards" ,SIGN_OUT=" Sign out - Leaderboards";
	private String NO_INTERNET="Please try with internet connection";
	private static final String LOG_TAG="Results";


    /**
     * Any cached last-signed-in account counts as signed in; no network check is made.
     */
    private boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }

    // Client used to sign in with Google APIs
    private GoogleSignInClient mGoogleSignInClient;

    /**
     * The saved flags are restored before initialize because catchBasket, inside it, reads
     * localSavedInstanceState. setContentView must precede bindWidget, and bindWidget must precede
     * initialize, which writes to the views. setInterestial comes last because it needs game from
     * catchBasket.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i(LOG_TAG, "On Create");
		super.onCreate(savedInstanceState);
        // Create the client used to sign in.
        mGoogleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());


        if (savedInstanceState != null) {
            localSavedInstanceState=savedInstanceState;
			signButtonText=localSavedInstanceState.getString("signButtonText");
			submitStatisticsNow=localSavedInstanceState.getBoolean("submitStatisticsNow");
			getLeaderboardNow=localSavedInstanceState.getBoolean("getLeaderboardNow");
			touchedSignInRelated=localSavedInstanceState.getBoolean("touchedSignInRelated");
			touchedUploadButton=localSavedInstanceState.getBoolean("touchedUploadButton");
			touchedLeaderBoardButton=localSavedInstanceState.getBoolean("touchedLeaderBoardButton");
		 }
		setContentView(R.layout.results);
		context=this;
		// Requires the application object to be a MemoryGameTracker; see sendToGoogleAnalytics.
		sendToGoogleAnalytics(R.string.results);
		
		bindWidget();
		initialize();
		
		setInterestial();
	}
	
	private void initialize()
	{
		toast=Toast.makeText(getBaseContext(), "",	Toast.LENGTH_SHORT);
		// catchBasket runs first because every later step reads game, score, complexity or time
		// from it.
		catchBasket();
		
		tabletSize=getResources().getBoolean(R.bool.isTablet);
		optionSelected=MediaPlayer.create(getApplicationContext(), R.raw.clicksound);
		
		// Tablets get the larger background. Both branches reset all three stars to unselected,
		// which showStars relies on since it only ever turns stars on.
		if(tabletSize)
		{
			checkSDKAndPublishLinearLayout(llBackgroundBase, R.drawable.resultsbig);
			checkSDKAndPublishImageView(bStar1,R.drawable.ratingstarunselected);
			checkSDKAndPublishImageView(bStar2,R.drawable.ratingstarunselected);
			checkSDKAndPublishImageView(bStar3,R.drawable.ratingstarunselected);
		}
		else
		{
			checkSDKAndPublishLinearLayout(llBackgroundBase, R.drawable.results);
			checkSDKAndPublishImageView(bStar1,R.drawable.ratingstarunselected);
			checkSDKAndPublishImageView(bStar2,R.drawable.ratingstarunselected);
			checkSDKAndPublishImageView(bStar3,R.drawable.ratingstarunselected);
		}
		
		level.setText(complexity);
		
		tvValue1.setText(String.valueOf(score));
		// Only Classical shows chances; the other games put time in the second slot and hide the
		// third. formatedTime always returns five characters, so substring(0, 5) keeps all of it.
		if(game.equals(CLASSICAL_MEMORY_GAME))
		{
			tvHeading2.setText("Chance");	// Chance, Time
			tvValue2.setText(String.valueOf(totalChanceTaken));
			tvHeading3.setText("Time"+"   ");
			tvValue3.setText(formatedTime().substring(0, 5));
		}
		else 
		{
			tvHeading2.setText("Time"+"   ");
			tvValue2.setText(formatedTime().substring(0, 5));
			tvHeading3.setVisibility(View.GONE);
			tvValue3.setVisibility(View.GONE);
		}
		// initializeLeaderboard must run before getLeaderBoardIDByComplexity, which copies its ids
		// and sets clearedLevel for faceBookShare.
		showStars();
		initializeLeaderboard();
		getLeaderBoardIDByComplexity();
		
	}
	
	/**
	 * Stars are only switched on here, never back off, so this relies on initialize drawing all
	 * three unselected first. A score of 0 or less lights none. Each game has its own bands.
	 * Classical lights one star below 4500, two up to 9000 and three above. Visual uses 6200 and
	 * 9200, Pattern 900 and 2700, Sequence 4600 and 7300 the same way.
	 */
	private void showStars()
	{
		// The four game checks are separate ifs, so a game name matching none of them leaves every
		// star unselected.
		if(game.equals(CLASSICAL_MEMORY_GAME))
		{
			int value=score;
			 if(value>0&&value<4500)
				checkSDKAndPublishImageView(bStar1,R.drawable.ratingstar);
			else if(value>=4500&&value<=9000)
			{
				checkSDKAndPublishImageView(bStar1,R.drawable.ratingstar);
				checkSDKAndPublishImageView(bStar2,R.drawable.ratingstar);
			}
			else if(value>9000)
			{
				checkSDKAndPublishImageView(bStar1,R.drawable.ratingstar);
				checkSDKAndPublishImageView(bStar2,R.drawable.ratingstar);
				checkSDKAndPublishImageView(bStar3,R.drawable.ratingstar);
			}
		}
		if(game.equals(VISUAL_MEMORY_GAME))
		{
			int value=score;
			if(value>0&&value<6200)
			checkSDKAndPublishImageView(bStar1,R.drawable.ratingstar);
			else if(value>=6200&&value<=9200)
			{
			checkSDKAndPublishImageView(bStar1,R.drawable.ratingstar);
			checkSDKAndPublishImageView(bStar2,R.drawable.ratingstar);
			}
			else if(value>9200)
			{
				checkSDKAndPublishImageView(bStar1,R.drawable.ratingstar);
				checkSDKAndPublishImageView(bStar2,R.drawable.ratingstar);
				checkSDKAndPublishImageView(bStar3,R.drawable.ratingstar);
			}
		}
		if(game.equals(PATTERN_MEMORY_GAME))
		{
			int value=score;
			if(value>0&&value<900)
			checkSDKAndPublishImageView(bStar1,R.drawable.ratingstar);
			else if(value>=900&&value<=2700)
			{
			checkSDKAndPublishImageView(bStar1,R.drawable.ratingstar);
			checkSDKAndPublishImageView(bStar2,R.drawable.ratingstar);
			}
			else if(value>2700)
			{
				checkSDKAndPublishImageView(bStar1,R.drawable.ratingstar);
				checkSDKAndPublishImageView(bStar2,R.drawable.ratingstar);
				checkSDKAndPublishImageView(bStar3,R.drawable.ratingstar);
			}
		}
		if(game.equals(SEQUENCE_MEMORY_GAME))
		{
			int value=score;
			if(value>0&&value<4600)
			checkSDKAndPublishImageView(bStar1,R.drawable.ratingstar);
			else if(value>=4600&&value<=7300)
			{
			checkSDKAndPublishImageView(bStar1,R.drawable.ratingstar);
			checkSDKAndPublishImageView(bStar2,R.drawable.ratingstar);
			}
			else if(value>7300)
			{
				checkSDKAndPublishImageView(bStar1,R.drawable.ratingstar);
				checkSDKAndPublishImageView(bStar2,R.drawable.ratingstar);
				checkSDKAndPublishImageView(bStar3,R.drawable.ratingstar);
			}
		}
	}
	
	/**
	 * Converts milliseconds to mm:ss and drops whole hours. For example, 125000 ms gives 125 s and
	 * "02:05", while 3725000 ms gives 3725 s and 62 minutes, which mod 60 is 2, so also "02:05".
	 * Integer division truncates, so 1999 ms counts as 1 s.
	 */
	private String formatedTime() 
	{
		long totalSeconds=totalTimeTaken/1000;
		String formatedTime=String.format("%02d:%02d", (totalSeconds/60)%60, totalSeconds%60); 
		return formatedTime;
	}
	
	private void bindWidget() 		//Binds different layout Components to their logical counterpart, i.e.; the variable
	{
		llBackgroundBase=(LinearLayout)findViewById(R.id.llBackgroundBase);
		llBackgroundScoreBoard=(LinearLayout)findViewById(R.id.llBackgroundScoreBoard);
		tvHeading1=(TextView)findViewById(R.id.tvHeading1);
		tvHeading2=(TextView)findViewById(R.id.tvHeading2);
		tvHeading3=(TextView)findViewById(R.id.tvHeading3);
		tvValue1=(TextView)findViewById(R.id.tvValue1);
		tvValue2=(TextView)findViewById(R.id.tvValue2);
		tvValue3=(TextView)findViewById(R.id.tvValue3);
		tvUploadScore=(TextView)findViewById(R.id.tvUploadScore);
		tvLeaderHeading=(TextView)findViewById(R.id.tvLeaderHeading);
		tvShareHeading=(TextView)findViewById(R.id.tvShareHeading);
		
		level=(TextView)findViewById(R.id.tvLevel);
		bStar1=(ImageView)findViewById(R.id.bStar1);
		bStar2=(ImageView)findViewById(R.id.bStar2);
		bStar3=(ImageView)findViewById(R.id.bStar3);
		ibHome=(ImageButton)findViewById(R.id.ibHome);
		ibPlay=(ImageButton)findViewById(R.id.ibPlay);
		bleadHits=(Button)findViewById(R.id.bleadHits);
		bleadTime=(Button)findViewById(R.id.bleadTime);
		bFaceBookPost=(Button)findViewById(R.id.bFaceBookPost);
		bUpload=(Button)findViewById(R.id.bUpload);
		
		bFaceBookPost.setOnClickListener(this);
		
		// font.ttf must be present in the app's assets, since createFromAsset fails without it.
		Typeface face=Typeface.createFromAsset(getAssets(), "font.ttf");
		tvLeaderHeading.setTypeface(face);
		tvShareHeading.setTypeface(face);
		tvHeading1.setTypeface(face);
		tvHeading2.setTypeface(face);
		tvHeading3.setTypeface(face);
		tvValue1.setTypeface(face);
		tvValue2.setTypeface(face);
		tvValue3.setTypeface(face);
		level.setTypeface(face);
		
		// The upload hint fades from 20% to full opacity over half a second, then back, repeating
		// without end.
		Animation a = new AlphaAnimation(0.20f, 1.0f);
		a.setDuration(500);
		a.setStartOffset(10);
		a.setRepeatMode(Animation.REVERSE);
		a.setRepeatCount(Animation.INFINITE);
		tvUploadScore.startAnimation(a);
		// The upload controls start hidden; signInSilently in onResume shows them only if silent
		// sign-in fails.
		hideUploadButton();	
		
		ibHome.setOnClickListener(this);
		ibPlay.setOnClickListener(this);
		bleadHits.setOnClickListener(this);
		bleadTime.setOnClickListener(this);
		bUpload.setOnClickListener(this);
	}

	private void catchBasket() 			//Retrieves by adopting from previous Activity
	{
		// getExtras must not return null. signButtonText comes from the saved state when the
		// activity is recreated, and otherwise from SIGNBUTTONTEXT in the extras. If neither holds
		// it, it is null and the equals below throws.
		gotBasket=getIntent().getExtras();
		name=gotBasket.getString("name");
		complexity=gotBasket.getString("cmplx");
		totalChanceTaken=gotBasket.getInt("totalChanceTaken");
		totalTimeTaken=gotBasket.getInt("totalTimeTaken");
		gameCompleted=gotBasket.getBoolean("gameCompleted");
		min=gotBasket.getInt("min");
		sec=gotBasket.getInt("sec");
		score=gotBasket.getInt("score");
		game=gotBasket.getString("game");

		if(localSavedInstanceState!=null)
			signButtonText=localSavedInstanceState.getString("signButtonText");
		else
			signButtonText=gotBasket.getString("SIGNBUTTONTEXT");
		
		// A SIGN_OUT text means the caller saw the player signed in. touchedUploadButton is then
		// forced true so onConnected will submit statistics, even if a restored state had cleared
		// it.
		if(signButtonText.equals(SIGN_OUT))
			touchedUploadButton=true;
		
		Log.i(LOG_TAG,"catchBasket -  signButtonText   : "+signButtonText);
		
		// Missing time keys read as 0, which pushToLeaderBoard never sends.
		leaderBoardLevel1Time=gotBasket.getInt("leaderBoardLevel1Time");
		leaderBoardLevel2Time=gotBasket.getInt("leaderBoardLevel2Time");
		leaderBoardLevel3Time=gotBasket.getInt("leaderBoardLevel3Time");
		leaderBoardLevel4Time=gotBasket.getInt("leaderBoardLevel4Time");
		leaderBoardLevel5Time=gotBasket.getInt("leaderBoardLevel5Time");
		leaderBoardLevel6Time=gotBasket.getInt("leaderBoardLevel6Time");
		leaderBoardLevel7Time=gotBasket.getInt("leaderBoardLevel7Time");
		leaderBoardLevel8Time=gotBasket.getInt("leaderBoardLevel8Time");
		leaderBoardLevel9Time=gotBasket.getInt("leaderBoardLevel9Time");
		leaderBoardLevel10Time=gotBasket.getInt("leaderBoardLevel10Time");
		leaderBoardLevel11Time=gotBasket.getInt("leaderBoardLevel11Time");
		leaderBoardLevel12Time=gotBasket.getInt("leaderBoardLevel12Time");
		leaderBoardLevel13Time=gotBasket.getInt("leaderBoardLevel13Time");
		leaderBoardLevel14Time=gotBasket.getInt("leaderBoardLevel14Time");
		leaderBoardLevel15Time=gotBasket.getInt("leaderBoardLevel15Time");

		Log.i(LOG_TAG,"leaderBoardLevel1Time : "+leaderBoardLevel1Time);
		Log.i(LOG_TAG,"leaderBoardLevel2Time : "+leaderBoardLevel2Time);
		Log.i(LOG_TAG,"leaderBoardLevel3Time : "+leaderBoardLevel3Time);
		Log.i(LOG_TAG,"leaderBoardLevel4Time : "+leaderBoardLevel4Time);
		Log.i(LOG_TAG,"leaderBoardLevel5Time : "+leaderBoardLevel5Time);
		Log.i(LOG_TAG,"leaderBoardLevel6Time : "+leaderBoardLevel6Time);
		Log.i(LOG_TAG,"leaderBoardLevel7Time : "+leaderBoardLevel7Time);
		Log.i(LOG_TAG,"leaderBoardLevel8Time : "+leaderBoardLevel8Time);
		Log.i(LOG_TAG,"leaderBoardLevel9Time : "+leaderBoardLevel9Time);
		Log.i(LOG_TAG,"leaderBoardLevel10Time : "+leaderBoardLevel10Time);
	}
	
	@Override
	public void onClick(View clickedField) 
	{
		// The leaderboard and upload cases set the flags before starting any sign-in, because
		// onConnected reads them when the result arrives. Leaderboard clicks clear
		// touchedUploadButton so the sign-in does not also submit, and upload clears
		// touchedLeaderBoardButton so no board opens.
		switch(clickedField.getId())
		{
		case R.id.bFaceBookPost : 
			Log.i("Facebook", "Facebook Button Clicked");
					sendToGoogleAnalytics(R.string.facebook);
					playOptionSelected();
					faceBookShare();
				break;
				
		case R.id.bleadHits : 	
					unknownFailureCanRetry=false;
					touchedSignInRelated=true;
					touchedUploadButton=false;
					touchedLeaderBoardButton=true;
					playOptionSelected();	
					sendToGoogleAnalytics(R.string.leaderboardscore);	
					// Score board for the game. bleadTime below instead uses the time board of the
					// cleared level chosen by getLeaderBoardIDByComplexity.
					leaderBoardId=leaderBoardIdForScore;
					showLeaderBoardGPGS();
				break;
				
		case R.id.bleadTime : 	
				unknownFailureCanRetry=false;
				touchedSignInRelated=true;
				touchedUploadButton=false;	
				touchedLeaderBoardButton=true;
				playOptionSelected();		
				sendToGoogleAnalytics(R.string.leaderboardtime);
				leaderBoardId=leaderBoardIdForTime;
				showLeaderBoardGPGS();
			break;
			
		case R.id.bUpload : 
					unknownFailureCanRetry=false;
					touchedSignInRelated=true;
					touchedUploadButton=true;
					touchedLeaderBoardButton=false;
					
					playOptionSelected();
					uploadStatistics();
				break;
		case R.id.ibHome : 
				playOptionSelected();
				// onClick runs on the UI thread, so the runOnUiThread inside flashInterestial runs
				// the show at once, before sendBack finishes the activity.
				flashInterestial();
				sendBack("home");
			break;
			
		case R.id.ibPlay : 
				playOptionSelected();
				flashInterestial();
				sendBack("play again");
			break;
		default : break;
		}
	}
	
	/**
	 * Builds a share title and a caption from game, score and formatted time, adding chances only
	 * for Classical. clearedLevel, set during initialize, picks the wording: "None" gives "Played
	 * Level 1.", any other value gives "Cleared <level>.". For example, Visual at Level 3 with
	 * score 500 and 64000 ms gives "Cleared Level 2.  Score : 500 ,  Time Taken : 01:04." followed
	 * by the challenge text.
	 */
	private void faceBookShare() 
	{
		String name = null, caption = null;
		if(game.equals(CLASSICAL_MEMORY_GAME))
		{
			name="Classical Memory Game";
			if(complexity.equals("Level 1"))
				totalCards=16;
			if(complexity.equals("Level 2"))
				totalCards=20;
			if(complexity.equals("Level 3"))
				totalCards=28;
			if(complexity.equals("Level 4"))
				totalCards=54;
			
			if(clearedLevel.equals("None"))
				caption="Played Level 1. "+" Score : "+score+"  Time Taken : "+formatedTime()+".  Chances Taken : "+totalChanceTaken+".  Check If you can beat my record !!! ";
			else
				caption="Cleared "+clearedLevel+". "+" Score : "+score+"  Time Taken : "+formatedTime()+".  Chances Taken : "+totalChanceTaken+".  Check If you can beat my record !!! ";
		}
		if(game.equals(VISUAL_MEMORY_GAME))
		{
			name="Visual Memory Game";
			if(clearedLevel.equals("None"))
			caption="Played Level 1. "+" Score : "+score+" ,  Time Taken : "+formatedTime()+". "+" Check If you can beat my record !!! ";
			else	
			caption="Cleared "+clearedLevel+". "+" Score : "+score+" ,  Time Taken : "+formatedTime()+". "+" Check If you can beat my record !!! ";
		}
		if(game.equals(PATTERN_MEMORY_GAME))
		{
			name="Pattern Memory Game";
			if(clearedLevel.equals("None"))
			caption="Played Level 1. "+" Score : "+score+" ,  Time Taken : "+formatedTime()+". "+" Check If you can beat my record !!! ";
			else 
			caption="Cleared "+clearedLevel+". "+" Score : "+score+" ,  Time Taken : "+formatedTime()+". "+" Check If you can beat my record !!! ";	
		}
		if(game.equals(SEQUENCE_MEMORY_GAME))
		{
			name="Sequence Memory Game";
			if(clearedLevel.equals("None"))
			caption="Played Level 1. "+" Score : "+score+" ,  Time Taken : "+formatedTime()+". "+" Check If you can beat my record !!! ";
			else 
			caption="Cleared "+clearedLevel+". "+" Score : "+score+" ,  Time Taken : "+formatedTime()+". "+" Check If you can beat my record !!! ";	
		}
		
		fbShareNow(name,caption);
	}

	@Override
	public void onBackPressed() 		
	{
		// Back key is ignored on this screen
	}
	
	
	/*************************
	 * Google Game Services (GPGS) - Code Starts
	 * ******************************/

	private static final int RC_SIGN_IN = 9001;
	public static final int REQUEST_CODE_SHOW_LEADERBOARD = 2001;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		Log.i("AndroidLauncher", "onActivityResult - request, response :" + requestCode + "," + resultCode);
		Log.i("AndroidLauncher", "onActivityResult - intent :" + intent);

		// Results for REQUEST_CODE_SHOW_LEADERBOARD are not acted on.
		if(requestCode==RC_SIGN_IN)
		{
			// getResult throws ApiException when sign-in failed or was cancelled, which sends
			// control to the catch. On success, onConnected acts on the flags set by the click
			// that started the sign-in.
			Task<GoogleSignInAccount> task =GoogleSignIn.getSignedInAccountFromIntent(intent);

			// The signed in account is stored in the task's result.
			try {
				GoogleSignInAccount signedInAccount = task.getResult(ApiException.class);
				onConnected();
			} catch (ApiException apiException) {
				String message = apiException.getMessage();
				if (message == null || message.isEmpty()) {
					// A missing or empty exception message falls back to the generic sign-in error
					// string.
					message = getString(R.string.signin_other_error);
				}
				showToast(message);
				onDisconnected();
			}
		}
	}
	
	
	/**
	 * Always opens the interactive sign-in screen, even when already signed in. The upload click
	 * left touchedUploadButton true, so onConnected then submits.
	 */
	public void uploadStatistics()
	{
		submitStatisticsNow=true;
		loginGPGS();
	}

	/**
	 * The extras are returned with "command" set to "home" or "play again". They also carry any
	 * SIGNBUTTONTEXT and googleSigninStatus written by onConnected, so the caller can update its
	 * own sign-in state.
	 */
	public void sendBack(String command) {
		Log.i(LOG_TAG,"sendBack - googleSigninStatus"+gotBasket.getBoolean("googleSigninStatus"));

		Intent backToLevelSelection = new Intent();
		gotBasket.putString("command", command);
		backToLevelSelection.putExtras(gotBasket);
		setResult(RESULT_OK, backToLevelSelection);
		finish();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		Log.i(LOG_TAG, "In Pause");
		// backGround is released only if set and is then nulled, so a second pause does not
		// release it twice.
		if(backGround!=null)
			backGround.release();
		backGround=null;
		
		System.gc();
		
	}
	
	@Override
	public void onResume() 
	{
		super.onResume();

		// Runs on every resume, including the return from the sign-in and leaderboard screens.
		// Each silent success submits statistics again, and each failure shows the upload button.
		signInSilently();
		Log.i(LOG_TAG, "In Resume");
	}
	
	@Override
	protected void onDestroy()
	{
		Log.i(LOG_TAG,"In Destroy");
		super.onDestroy();
		// The click player is released here. The views are looked up again by id below because
		// their fields were just nulled.
		optionSelected.release();
		optionSelected=null;
		ibHome=null;
		ibPlay=null;
		llBackgroundBase=null;
		llBackgroundScoreBoard=null;
		unbindDrawables(findViewById(R.id.ibHome));
		unbindDrawables(findViewById(R.id.ibPlay));
		unbindDrawables(findViewById(R.id.llBackgroundScoreBoard));
		unbindDrawables(findViewById(R.id.llBackgroundBase));
		System.gc();
		
	}
	
	private void playOptionSelected() 
		{
			// A fresh player is made for every click so the sound starts from the beginning, and
			// the old one is released first. The sound plays only when soundstatus in the extras
			// is true; the default is false.
			optionSelected.release();
			optionSelected=MediaPlayer.create(getApplicationContext(), R.raw.clicksound);
			if(gotBasket.getBoolean("soundstatus",false)==true)
				optionSelected.start();
		}
	
	/**
	 * Works depth first: it detaches each background drawable's callback, then removes all
	 * children of every group so the views let go of their drawables. view must not be null.
	 */
	private void unbindDrawables(View view) 
	{
		if (view.getBackground() != null) 
		{
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) 
		{

			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) 
			{
				unbindDrawables(((ViewGroup) view).getChildAt(i));

			}

			((ViewGroup) view).removeAllViews();
		}
	}
	
	private void checkSDKAndPublishLinearLayout(LinearLayout toModify,int drawable)
	{
		// setBackground exists from API 16; older devices use the deprecated
		// setBackgroundDrawable, which has the same effect.
		if(Build.VERSION.SDK_INT < 16){
			toModify.setBackgroundDrawable(getResources().getDrawable(drawable));}
		else{
			toModify.setBackground(getResources().getDrawable(drawable));
			}
	}
	
	@SuppressWarnings("deprecation")
	private void checkSDKAndPublishImageView(ImageView toModify,int drawable)
	{
			if(Build.VERSION.SDK_INT < 16){
			toModify.setBackgroundDrawable(getResources().getDrawable(drawable));}
		else{
			toModify.setBackground(getResources().getDrawable(drawable));
			}
	}
	
	@SuppressWarnings("deprecation")
	private void checkSDKAndPublishButton(Button toModify,int drawable)
	{
			if(Build.VERSION.SDK_INT < 16){
			toModify.setBackgroundDrawable(getResources().getDrawable(drawable));}
		else{
			toModify.setBackground(getResources().getDrawable(drawable));
			}
	}
	
	private void showToast(String message) 
	{
		toast.setText(message);
		toast.show();
	}
	
	/**
	 * Fills the ids from string resources for the current game only, and must run before
	 * getLeaderBoardIDByComplexity. An unknown game name leaves all ids null.
	 */
	private void initializeLeaderboard()
	{
		if(game.equals(CLASSICAL_MEMORY_GAME))
		{
			leaderBoardIdScore=getResources().getString(R.string.leaderboard_classical_memory_game__score);
			leaderBoardIdLevel1Time=getResources().getString(R.string.leaderboard_time__classical_memory__level_1);
			leaderBoardIdLevel2Time=getResources().getString(R.string.leaderboard_time__classical_memory__level_2);
			leaderBoardIdLevel3Time=getResources().getString(R.string.leaderboard_time__classical_memory__level_3);
			leaderBoardIdLevel4Time=getResources().getString(R.string.leaderboard_time__classical_memory__level_4);
		}
		if(game.equals(VISUAL_MEMORY_GAME))
		{
			leaderBoardIdScore=getResources().getString(R.string.leaderboard_visual_memory_game__score);
			leaderBoardIdLevel1Time=getResources().getString(R.string.leaderboard_time__visual_memory__level_1);
			leaderBoardIdLevel2Time=getResources().getString(R.string.leaderboard_time__visual_memory__level_2);
			leaderBoardIdLevel3Time=getResources().getString(R.string.leaderboard_time__visual_memory__level_3);
			leaderBoardIdLevel4Time=getResources().getString(R.string.leaderboard_time__visual_memory__level_4);
			leaderBoardIdLevel5Time=getResources().getString(R.string.leaderboard_time__visual_memory__level_5);
			leaderBoardIdLevel6Time=getResources().getString(R.string.leaderboard_time__visual_memory__level_6);
			leaderBoardIdLevel7Time=getResources().getString(R.string.leaderboard_time__visual_memory__level_7);
			leaderBoardIdLevel8Time=getResources().getString(R.string.leaderboard_time__visual_memory__level_8);
			leaderBoardIdLevel9Time=getResources().getString(R.string.leaderboard_time__visual_memory__level_9);
			leaderBoardIdLevel10Time=getResources().getString(R.string.leaderboard_time__visual_memory__level_10);
		}
		if(game.equals(PATTERN_MEMORY_GAME))
		{
			leaderBoardIdScore=getResources().getString(R.string.leaderboard_pattern_memory_game__score);
			leaderBoardIdLevel1Time=getResources().getString(R.string.leaderboard_time__pattern_memory__level_1);
			leaderBoardIdLevel2Time=getResources().getString(R.string.leaderboard_time__pattern_memory__level_2);
			leaderBoardIdLevel3Time=getResources().getString(R.string.leaderboard_time__pattern_memory__level_3);
			leaderBoardIdLevel4Time=getResources().getString(R.string.leaderboard_time__pattern_memory__level_4);
			leaderBoardIdLevel5Time=getResources().getString(R.string.leaderboard_time__pattern_memory__level_5);
			leaderBoardIdLevel6Time=getResources().getString(R.string.leaderboard_time__pattern_memory__level_6);
			leaderBoardIdLevel7Time=getResources().getString(R.string.leaderboard_time__pattern_memory__level_7);
			leaderBoardIdLevel8Time=getResources().getString(R.string.leaderboard_time__pattern_memory__level_8);
			leaderBoardIdLevel9Time=getResources().getString(R.string.leaderboard_time__pattern_memory__level_9);
			leaderBoardIdLevel10Time=getResources().getString(R.string.leaderboard_time__pattern_memory__level_10);
		}
		if(game.equals(SEQUENCE_MEMORY_GAME))
		{
			leaderBoardIdScore=getResources().getString(R.string.leaderboard_sequence_memory_game__score);
			leaderBoardIdLevel1Time=getResources().getString(R.string.leaderboard_time__sequence_memory__level_1);
			leaderBoardIdLevel2Time=getResources().getString(R.string.leaderboard_time__sequence_memory__level_2);
			leaderBoardIdLevel3Time=getResources().getString(R.string.leaderboard_time__sequence_memory__level_3);
			leaderBoardIdLevel4Time=getResources().getString(R.string.leaderboard_time__sequence_memory__level_4);
			leaderBoardIdLevel5Time=getResources().getString(R.string.leaderboard_time__sequence_memory__level_5);
			leaderBoardIdLevel6Time=getResources().getString(R.string.leaderboard_time__sequence_memory__level_6);
			leaderBoardIdLevel7Time=getResources().getString(R.string.leaderboard_time__sequence_memory__level_7);
			leaderBoardIdLevel8Time=getResources().getString(R.string.leaderboard_time__sequence_memory__level_8);
			leaderBoardIdLevel9Time=getResources().getString(R.string.leaderboard_time__sequence_memory__level_9);
			leaderBoardIdLevel10Time=getResources().getString(R.string.leaderboard_time__sequence_memory__level_10);
			leaderBoardIdLevel11Time=getResources().getString(R.string.leaderboard_time__sequence_memory__level_11);
			leaderBoardIdLevel12Time=getResources().getString(R.string.leaderboard_time__sequence_memory__level_12);
			leaderBoardIdLevel13Time=getResources().getString(R.string.leaderboard_time__sequence_memory__level_13);
			leaderBoardIdLevel14Time=getResources().getString(R.string.leaderboard_time__sequence_memory__level_14);
			leaderBoardIdLevel15Time=getResources().getString(R.string.leaderboard_time__sequence_memory__level_15);
		}
	}

	/**
	 * Maps the level string to the level counted as cleared and to the time board that bleadTime
	 * shows. Level N normally gives Level N-1, and Level 1 gives "None" but still board 1. On a
	 * game's last level with gameCompleted set, that level itself counts. For example, Visual at
	 * "Level 10" completed gives "Level 10" and board 10, and otherwise "Level 9" and board 9.
	 * Classical ends at 4 and Sequence at 15.
	 */
	private void getLeaderBoardIDByComplexity()
	{
		leaderBoardIdForScore=leaderBoardIdScore;
		if(complexity.equals("Level 1"))
		{
			clearedLevel="None";
			leaderBoardIdForTime=leaderBoardIdLevel1Time;	
		}
		else if(complexity.equals("Level 2"))
		{//played Level_2, hence cleared Level_1
			clearedLevel="Level 1";
			leaderBoardIdForTime=leaderBoardIdLevel1Time;	
		}
		else if(complexity.equals("Level 3"))
		{// and so on
			clearedLevel="Level 2";
			leaderBoardIdForTime=leaderBoardIdLevel2Time;	
		}
		else if(complexity.equals("Level 4"))
		{
			if(gameCompleted && game.equals(CLASSICAL_MEMORY_GAME))
			{
				clearedLevel="Level 4";
				leaderBoardIdForTime=leaderBoardIdLevel4Time;
			}
			else
			{
				clearedLevel="Level 3";
				leaderBoardIdForTime=leaderBoardIdLevel3Time;	
			}
		}
		else if(complexity.equals("Level 5"))
		{
			clearedLevel="Level 4";
			leaderBoardIdForTime=leaderBoardIdLevel4Time;	
		}
		else if(complexity.equals("Level 6"))
		{
			clearedLevel="Level 5";
			leaderBoardIdForTime=leaderBoardIdLevel5Time;	
		}
		else if(complexity.equals("Level 7"))
		{
			clearedLevel="Level 6";
			leaderBoardIdForTime=leaderBoardIdLevel6Time;	
		}
		else if(complexity.equals("Level 8"))
		{
			clearedLevel="Level 7";
			leaderBoardIdForTime=leaderBoardIdLevel7Time;	
		}
		else if(complexity.equals("Level 9"))
		{
			clearedLevel="Level 8";
			leaderBoardIdForTime=leaderBoardIdLevel8Time;	
		}
		else if(complexity.equals("Level 10"))
		{
			if(gameCompleted && (game.equals(VISUAL_MEMORY_GAME)||(game.equals(PATTERN_MEMORY_GAME))))
			{
				clearedLevel="Level 10";
				leaderBoardIdForTime=leaderBoardIdLevel10Time;
			}
			else
			{
				clearedLevel="Level 9";
				leaderBoardIdForTime=leaderBoardIdLevel9Time;
			}
		}
		else if(complexity.equals("Level 11"))
		{
			clearedLevel="Level 10";
			leaderBoardIdForTime=leaderBoardIdLevel10Time;	
		}
		else if(complexity.equals("Level 12"))
		{
			clearedLevel="Level 11";
			leaderBoardIdForTime=leaderBoardIdLevel11Time;	
		}
		else if(complexity.equals("Level 13"))
		{
			clearedLevel="Level 12";
			leaderBoardIdForTime=leaderBoardIdLevel12Time;	
		}
		else if(complexity.equals("Level 14"))
		{
			clearedLevel="Level 13";
			leaderBoardIdForTime=leaderBoardIdLevel13Time;	
		}
		else if(complexity.equals("Level 15"))
		{
			if(gameCompleted && game.equals(SEQUENCE_MEMORY_GAME))
			{
				clearedLevel="Level 15";
				leaderBoardIdForTime=leaderBoardIdLevel15Time;
			}
			else
			{
				clearedLevel="Level 14";
				leaderBoardIdForTime=leaderBoardIdLevel14Time;
			}
		}
	}

	/**
	 * Sends the score to the game's score board. Then, for each level K from 1 to 14, it sends the
	 * stored time to board K when the played level is above K. The played level's own time is also
	 * sent when it is that game's last level and gameCompleted is set. For example, a completed
	 * Classical Level 4 sends the score and times 1, 2, 3 and 4. Level 1, or a string outside
	 * Level 1 to 15, sends only the score.
	 */
	private void submitStatistics()
	{
		Log.i(LOG_TAG,"submited scores ");
		pushToLeaderBoard(leaderBoardIdForScore, score);
		// Each block lists every level above the one it submits, so adding a level means extending
		// every earlier condition.
		if(complexity.equals("Level 2")||complexity.equals("Level 3")||complexity.equals("Level 4")||
				complexity.equals("Level 5")||complexity.equals("Level 6")||complexity.equals("Level 7")||complexity.equals("Level 8")||complexity.equals("Level 9")||complexity.equals("Level 10")||complexity.equals("Level 11")||complexity.equals("Level 12")||complexity.equals("Level 13")||complexity.equals("Level 14")||complexity.equals("Level 15"))
		{
			Log.i(LOG_TAG,"Level 1 Statistics submited");
			pushToLeaderBoard(leaderBoardIdLevel1Time, leaderBoardLevel1Time);
		}
		if(complexity.equals("Level 3")||complexity.equals("Level 4")||
			complexity.equals("Level 5")||complexity.equals("Level 6")||complexity.equals("Level 7")||complexity.equals("Level 8")||complexity.equals("Level 9")||complexity.equals("Level 10")||complexity.equals("Level 11")||complexity.equals("Level 12")||complexity.equals("Level 13")||complexity.equals("Level 14")||complexity.equals("Level 15"))
		{
			Log.i(LOG_TAG,"Level 2 Statistics submited");
			pushToLeaderBoard(leaderBoardIdLevel2Time, leaderBoardLevel2Time);
		}
		if(complexity.equals("Level 4")||
			complexity.equals("Level 5")||complexity.equals("Level 6")||complexity.equals("Level 7")||complexity.equals("Level 8")||complexity.equals("Level 9")||complexity.equals("Level 10")||complexity.equals("Level 11")||complexity.equals("Level 12")||complexity.equals("Level 13")||complexity.equals("Level 14")||complexity.equals("Level 15"))
		{
			Log.i(LOG_TAG,"Level 3 Statistics submited");
			pushToLeaderBoard(leaderBoardIdLevel3Time, leaderBoardLevel3Time);
			if(gameCompleted &&game.equals(CLASSICAL_MEMORY_GAME))
			{
				Log.i(LOG_TAG,"Level 4 Statistics submited");
				pushToLeaderBoard(leaderBoardIdLevel4Time, leaderBoardLevel4Time);
			}
		}
		if(complexity.equals("Level 5")||complexity.equals("Level 6")||complexity.equals("Level 7")||complexity.equals("Level 8")||complexity.equals("Level 9")||complexity.equals("Level 10")||complexity.equals("Level 11")||complexity.equals("Level 12")||complexity.equals("Level 13")||complexity.equals("Level 14")||complexity.equals("Level 15"))
		{
			Log.i(LOG_TAG,"Level 4 Statistics submited");
			pushToLeaderBoard(leaderBoardIdLevel4Time, leaderBoardLevel4Time);
		}
		if(complexity.equals("Level 6")||complexity.equals("Level 7")||complexity.equals("Level 8")||complexity.equals("Level 9")||complexity.equals("Level 10")||complexity.equals("Level 11")||complexity.equals("Level 12")||complexity.equals("Level 13")||complexity.equals("Level 14")||complexity.equals("Level 15"))
		{
			Log.i(LOG_TAG,"Level 5 Statistics submited");
			pushToLeaderBoard(leaderBoardIdLevel5Time, leaderBoardLevel5Time);
		}
		if(complexity.equals("Level 7")||complexity.equals("Level 8")||complexity.equals("Level 9")||complexity.equals("Level 10")||complexity.equals("Level 11")||complexity.equals("Level 12")||complexity.equals("Level 13")||complexity.equals("Level 14")||complexity.equals("Level 15"))
		{
			Log.i(LOG_TAG,"Level 6 Statistics submited");
			pushToLeaderBoard(leaderBoardIdLevel6Time, leaderBoardLevel6Time);
		}
		if(complexity.equals("Level 8")||complexity.equals("Level 9")||complexity.equals("Level 10")||complexity.equals("Level 11")||complexity.equals("Level 12")||complexity.equals("Level 13")||complexity.equals("Level 14")||complexity.equals("Level 15"))
		{
			Log.i(LOG_TAG,"Level 7 Statistics submited");
			pushToLeaderBoard(leaderBoardIdLevel7Time, leaderBoardLevel7Time);
		}
		if(complexity.equals("Level 9")||complexity.equals("Level 10")||complexity.equals("Level 11")||complexity.equals("Level 12")||complexity.equals("Level 13")||complexity.equals("Level 14")||complexity.equals("Level 15"))
		{
			Log.i(LOG_TAG,"Level 8 Statistics submited");
			pushToLeaderBoard(leaderBoardIdLevel8Time, leaderBoardLevel8Time);
		}
		if(	complexity.equals("Level 10")||complexity.equals("Level 11")||complexity.equals("Level 12")||complexity.equals("Level 13")||complexity.equals("Level 14")||complexity.equals("Level 15") )
		{
			Log.i(LOG_TAG,"Level 9 Statistics submited");
			pushToLeaderBoard(leaderBoardIdLevel9Time, leaderBoardLevel9Time);
			// Level 10's time is sent here only for a completed Visual or Pattern game; the next
			// block covers games that went past Level 10.
			if(gameCompleted &&(game.equals(VISUAL_MEMORY_GAME)||game.equals(PATTERN_MEMORY_GAME) ))
			{
				Log.i(LOG_TAG,"Level 10 Statistics submited");
				pushToLeaderBoard(leaderBoardIdLevel10Time, leaderBoardLevel10Time);
			}
		}
		if(complexity.equals("Level 11")||complexity.equals("Level 12")||complexity.equals("Level 13")||complexity.equals("Level 14")||complexity.equals("Level 15"))
		{
			Log.i(LOG_TAG,"Level 10 Statistics submited");
			pushToLeaderBoard(leaderBoardIdLevel10Time, leaderBoardLevel10Time);
		}
		if(complexity.equals("Level 12")||complexity.equals("Level 13")||complexity.equals("Level 14")||complexity.equals("Level 15"))
		{
			Log.i(LOG_TAG,"Level 11 Statistics submited");
			pushToLeaderBoard(leaderBoardIdLevel11Time, leaderBoardLevel11Time);
		}
		if(complexity.equals("Level 13")||complexity.equals("Level 14")||complexity.equals("Level 15"))
		{
			Log.i(LOG_TAG,"Level 12 Statistics submited");
			pushToLeaderBoard(leaderBoardIdLevel12Time, leaderBoardLevel12Time);
		}
		if(complexity.equals("Level 14")||complexity.equals("Level 15"))
		{
			Log.i(LOG_TAG,"Level 13 Statistics submited");
			pushToLeaderBoard(leaderBoardIdLevel13Time, leaderBoardLevel13Time);
		}
		if(complexity.equals("Level 15"))
		{
			Log.i(LOG_TAG,"Level 14 Statistics submited");
			pushToLeaderBoard(leaderBoardIdLevel14Time, leaderBoardLevel14Time);
			if(gameCompleted && game.equals(SEQUENCE_MEMORY_GAME))
			{
				Log.i(LOG_TAG,"Level 15 Statistics submited");
				pushToLeaderBoard(leaderBoardIdLevel15Time, leaderBoardLevel15Time);
			}
		}	
		// Cleared so a later onConnected does not submit again unless the upload path sets it
		// again.
		submitStatisticsNow=false;
	}
	
	/**
	 * The pulsing hint and the upload button always change visibility together, here and in
	 * hideUploadButton.
	 */
	public void enableUploadButton()
	{						
		tvUploadScore.setVisibility(View.VISIBLE);
		bUpload.setVisibility(View.VISIBLE);
	}
	public void hideUploadButton()
	{
		tvUploadScore.setVisibility(View.GONE);
		bUpload.setVisibility(View.GONE);
	}
	
	public void loginGPGS()
	{
		startSignInIntent();
	}
	public void logoutGPGS()
	{
		signOut();
	}
	
	/**
	 * Values of 0 or less are not sent. Submission uses the cached account and runs asynchronously
	 * without being awaited.
	 */
	public void pushToLeaderBoard(String leaderBoardIdToPush,int score)
	{
		if(score>0)
		{
			Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
					.submitScoreImmediate(leaderBoardIdToPush, score)
					.addOnSuccessListener(new OnSuccessListener<ScoreSubmissionData>() {
						@Override
						public void onSuccess(ScoreSubmissionData scoreSubmissionData) {

						}
					});
		}
	}

	/**
	 * When signed in, it submits every statistic at once. When signed out and online, it sets
	 * submitStatisticsNow and starts interactive sign-in for onConnected to finish. When signed
	 * out and offline, it does nothing.
	 */
	public void submitLeaderBoardGPGS(String LEADERBOARD_ID, int score)
	{
		if(isSignedIn())
		{
			submitStatisticsNow = false;
			submitStatistics();
		}
		else
		{
			if(hasConnection()==true)
			{
				submitStatisticsNow = true;
				loginGPGS();
			}
		}
	}
	
	/**
	 * Online and signed in, the board's intent is fetched and opened. Online but signed out,
	 * getLeaderboardNow is set and sign-in is started so onConnected opens the board. Offline,
	 * only a toast appears. A failure to fetch the intent shows a dialog through handleException.
	 */
	public void showLeaderBoardGPGS()
	{
		if(hasConnection()==true)
		{
			if(isSignedIn())
			{
				getLeaderboardNow=false;
				Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
						.getLeaderboardIntent(leaderBoardId)
						.addOnSuccessListener(new OnSuccessListener<Intent>() {
							@Override
							public void onSuccess(Intent intent) {
								startActivityForResult(intent, REQUEST_CODE_SHOW_LEADERBOARD);
							}
						})
						.addOnFailureListener(new OnFailureListener() {
							@Override
							public void onFailure(Exception e) {
								handleException(e, getString(R.string.leaderboards_exception));
							}
						});
			}
			else if(hasConnection()==true)
			{
				getLeaderboardNow=true;
				loginGPGS();
			}

		}
		else	// no Internet
		{
			showToast(NO_INTERNET);
		}
	}
	
	/**
	 * Returns true if Wi-Fi, mobile data or the active network reports connected, checked in that
	 * order. Returns false when none is connected or none exists.
	 */
	public  boolean hasConnection()
	{
	  ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

	  NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	  if (wifiNetwork != null && wifiNetwork.isConnected()) {
	    return true;
	  }

	  NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	  if (mobileNetwork != null && mobileNetwork.isConnected()) {
	    return true;
	  }

	  NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
	  if (activeNetwork != null && activeNetwork.isConnected()) {
	    return true;
	  }

	  return false;
	}

@Override
protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    Log.i("Start", "onSaveInstanceState");
	if (outState == null) {
		outState = new Bundle();
	}
	
	// These keys must match the ones read in onCreate; together they let a recreated activity
	// finish a sign-in started before it was recreated.
	outState.putString("signButtonText", signButtonText);
	outState.putBoolean("submitStatisticsNow", submitStatisticsNow);
	outState.putBoolean("getLeaderboardNow", getLeaderboardNow);
	outState.putBoolean("touchedSignInRelated", touchedSignInRelated);
	outState.putBoolean("touchedUploadButton", touchedUploadButton);
	outState.putBoolean("touchedLeaderBoardButton", touchedLeaderBoardButton);
    
}
	
public void saveUserPreference(String prefKey,int data)
	{
		new SharedPrefs().saveInt(prefKey, data, this);
	}
	private int getUserPreference(String prefKey)
	{
		return new SharedPrefs().getInt(prefKey, this);
	}
	
	private boolean isPlayServices()
	{		
		// True only when the availability check returns SUCCESS; any other status, such as missing
		// or outdated services, gives false.
		int isSupported=GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		boolean isGooglePlayServicesSupported=false;
		if(isSupported==ConnectionResult.SUCCESS)	
			isGooglePlayServicesSupported=true;
		else 
			isGooglePlayServicesSupported=false;
		return isGooglePlayServicesSupported;
	} 
	
	/**
	 * Casts the application to MemoryGameTracker, so the app must use that class as its
	 * Application or this throws ClassCastException. The screen name is the string resource passed
	 * in.
	 */
	public void sendToGoogleAnalytics(int screenOpened)
	{
		// Get tracker.
		Tracker t = ((MemoryGameTracker) getApplication()).getDefaultTracker();
		// Set screen name.
		t.setScreenName(getString(screenOpened));
		// Send a screen view.
		t.send(new HitBuilders.ScreenViewBuilder().build());
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
	    super.onRestoreInstanceState(savedInstanceState);
	}
	
	
	/**
	 * Like checkSDKAndPublishLinearLayout, but builds a screen-sized bitmap through getAssetImage.
	 * An IOException only prints its stack trace and leaves the background unchanged.
	 */
	private void checkSDKAndPublishLinearLayoutUpdated(LinearLayout toModify,int drawable){
		if(Build.VERSION.SDK_INT < 16){
			try {
				toModify.setBackgroundDrawable(getAssetImage(drawable));
			} catch (IOException e) {
				e.printStackTrace();
			}}
		else{
			try {
				toModify.setBackground(getAssetImage(drawable));
			} catch (IOException e) {
				e.printStackTrace();
			}
			}
	}

	/**
	 * Decodes the resource once, then on phones asks calculateInSampleSize for a downsampling
	 * factor and applies it when above 1. It decodes again and stretches the result to the exact
	 * screen size, so tablets always decode at full size. getSize exists from API 13, so older
	 * devices use the deprecated getWidth and getHeight.
	 */
	public Drawable getAssetImage(int drawable)throws IOException
	{
		Bitmap bitmap=null;
		Display display= getWindowManager().getDefaultDisplay(); 
		int screenWidth,screenHeight;				// Device tells the exact Height and Width
		if (Build.VERSION.SDK_INT < 13) {
			screenWidth=display.getWidth();
			screenHeight=display.getHeight();
		}
		else
		{
	        Point size = new Point();
	        display.getSize(size);
	        screenWidth = size.x;
	        screenHeight = size.y;
		}

	       BitmapFactory.Options options = new BitmapFactory.Options();
	       options.inPurgeable = true;
	       
	       	bitmap = BitmapFactory.decodeResource( getApplicationContext().getResources(), drawable,options );
			if(tabletSize==false)
			{
				int sampleSize=calculateInSampleSize(options, screenWidth, screenHeight);
				if(sampleSize>1)
				options.inSampleSize=sampleSize;
			}
			options.inJustDecodeBounds=false;
			bitmap=BitmapFactory.decodeResource(getApplicationContext().getResources(), drawable,options);
			// Aspect ratio is not kept: the bitmap is stretched to fill both width and height.
			bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, screenHeight, true);
			
			return new BitmapDrawable(getResources(), bitmap);
	}

	
	/**
	 * The result depends only on the screen size; options is not read. Screens of at least 1280 by
	 * 720 get 1. Otherwise each axis gives round(ideal / actual), and the smaller value is used. A
	 * 320 by 480 screen gives round(720/480)=2 and round(1280/320)=4, so 2. A 480 by 800 screen
	 * gives 1 and 3, so 1.
	 */
	public int calculateInSampleSize(BitmapFactory.Options options,int screenWidth,int screenHeight) 
	{
		  int inSampleSize;
		  
		  if (screenHeight>=720 && screenWidth>=1280) 
		  {
			  inSampleSize=1;
		  }
		  else 
		  {

			  float currentSize = screenHeight;
			  float idealSize = 720;
		      float ratio = idealSize / currentSize;
		      inSampleSize=	Math.round(ratio);
			  
		      
			  float current = screenWidth;
			  float ideal = 1280;
			  float ratio2 = ideal / current;
		      int sample = Math.round(ratio2);
		     
		     // the smaller of the two ratios is used
		     if (inSampleSize >= sample) 
		    	 inSampleSize = sample;
		  }
		  return inSampleSize;
		}


	private void setInterestial()
	{	
		// The classical unit is set first so a game name matching none of the four still gets an
		// id. The listener only logs, and loading starts at once so the ad can be ready by the
		// time home or play again is tapped.
		AD_UNIT_ID= AD_UNIT_ID_CLASSICAL;
		if(game.equals(CLASSICAL_MEMORY_GAME))
		{
			System.out.println("classical ads ");
			AD_UNIT_ID=AD_UNIT_ID_CLASSICAL;
		}
		else if(game.equals(VISUAL_MEMORY_GAME))
		{
			System.out.println("VISUAL ads ");
			AD_UNIT_ID=AD_UNIT_ID_VISUAL;
		}
		else if(game.equals(PATTERN_MEMORY_GAME))
		{
			System.out.println("PATTERN ads ");
			AD_UNIT_ID=AD_UNIT_ID_PATTERN;
		}
		else if(game.equals(SEQUENCE_MEMORY_GAME))
		{
			System.out.println("SEQUENCE ads ");
			AD_UNIT_ID=AD_UNIT_ID_SEQUENCE;
		}
		

		interstitialAd   = new InterstitialAd(this);
		interstitialAd.setAdUnitId(AD_UNIT_ID);
		AdListener adListener=new AdListener() {
			@Override
		    public void onAdLoaded() {
				System.out.println("setInterestial() - onAdLoaded()");
			}
			
			@Override
		    public void onAdClosed() {
		    	System.out.println("onAdClosed()");
		     }
			@Override
		    public void onAdLeftApplication() {
				System.out.println("onAdLeftApplication()");
		     }
			@Override
		    public void onAdOpened() {}
		  };
		  interstitialAd.setAdListener(adListener);
		loadInterestial();
	}
	
	public void loadInterestial()
	{	try
		{
			// Loading runs on the UI thread, and an ad that has already loaded is kept rather than
			// reloaded. Any exception raised while posting is swallowed.
			runOnUiThread(new Runnable() 
			{
				@Override
				public void run()
				{
					if(!interstitialAd.isLoaded())	// Avoiding watching duplicate ads
					{
						AdRequest adRequest = new AdRequest.Builder().build();
						interstitialAd.loadAd(adRequest);
					}
					else
						System.out.println("loadInterestial() - Already loaded hence not loading now");
				}
			});
		}
		catch(Exception e)
		{
		}
	}	

	private void flashInterestial()
	{	
		// Shows the ad only if loading has finished; otherwise nothing is shown and the caller
		// carries on to sendBack.
		System.out.println("flashInterestial = Admob");
		try
		{
						runOnUiThread(new Runnable() {
							public void run() 
							{
								if (interstitialAd.isLoaded()) 
								{
									System.out.println("flashInterestial() - isLoaded()");
									interstitialAd.show();
								}
									else {
									System.out.println("flashInterestial() - isLoaded - NO");
								}
									}

								});
		}
		catch(Exception e)
		{
			
		}
	}
	/**
	 * The listener is bound to this activity, so it is dropped if the activity stops first. On
	 * success, onConnected runs and statistics are then submitted directly, whatever the flags
	 * say. On failure, the upload button is offered.
	 */
	private void signInSilently() {
		mGoogleSignInClient.silentSignIn().addOnCompleteListener(this,
				new OnCompleteListener<GoogleSignInAccount>() {
					@Override
					public void onComplete(Task<GoogleSignInAccount> task)
					{
						if (task.isSuccessful()) {
							Log.d(LOG_TAG, "signInSilently(): success", task.getException());
							onConnected();
							hideUploadButton();
							submitStatistics();
						} else {
							Log.d(LOG_TAG, "signInSilently(): failure", task.getException());
							onDisconnected();
							enableUploadButton();
						}
					}
				});
	}

	private void startSignInIntent() {
			// The result returns through onActivityResult under RC_SIGN_IN.
			startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
	}


	/**
	 * Decides what a completed sign-in means from signButtonText and the flags. A sign-in started
	 * by a button turns the text to SIGN_OUT, and if the text was SIGN_IN it also records
	 * googleSigninStatus true for the caller. With SIGN_OUT, the upload controls hide, a pending
	 * upload is submitted and a pending leaderboard is opened. If the text is still SIGN_IN, as
	 * after a silent sign-in the player never asked for, the account is signed out again and the
	 * upload button is shown.
	 */
	private void onConnected() {
		gotBasket.putString("SIGNBUTTONTEXT", SIGN_OUT);

		if(signButtonText.equals(SIGN_IN) && touchedSignInRelated==true)
		{
			gotBasket.putBoolean("googleSigninStatus", true);
		}
		Log.i(LOG_TAG,"onSignInSucceeded");
		if(touchedSignInRelated)
			signButtonText=SIGN_OUT;
		if(signButtonText.equals(SIGN_OUT))
		{
			hideUploadButton();
			
			if(touchedUploadButton==true)
			{

				// Cleared first so a repeated onConnected, for example from the next resume, does
				// not submit through this path again.
				touchedUploadButton=false;
				if(submitStatisticsNow)
					submitStatistics();
			}
			
			// a leaderboard requested before sign-in is opened now
			if(touchedLeaderBoardButton && getLeaderboardNow)
			{
				getLeaderboardNow=false;
				Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
						.getLeaderboardIntent(leaderBoardId)
						.addOnSuccessListener(new OnSuccessListener<Intent>() {
							@Override
							public void onSuccess(Intent intent) {
								startActivityForResult(intent, REQUEST_CODE_SHOW_LEADERBOARD);
							}
						})
						.addOnFailureListener(new OnFailureListener() {
							@Override
							public void onFailure(Exception e) {
								handleException(e, getString(R.string.leaderboards_exception));
							}
						});
			}
		}
		else if(signButtonText.equals(SIGN_IN))
		{
			signOut();
			gotBasket.putBoolean("googleSigninStatus", false);
			Log.i(LOG_TAG,"!!! Signed-Out !!! as button-text is SIGN_IN");
			enableUploadButton();

		}
		
	}

	/**
	 * Does nothing when no account is cached. Once the sign-out task ends, whether or not it
	 * succeeded, the upload button is shown again.
	 */
	private void signOut() {
		if (!isSignedIn()) {
			return;
		}

		mGoogleSignInClient.signOut().addOnCompleteListener(this,
				new OnCompleteListener<Void>() {
					@Override
					public void onComplete(Task<Void> task) {
						boolean successful = task.isSuccessful();
						Log.d(LOG_TAG, "signOut(): " + (successful ? "success" : "failed"));

						onDisconnected();
						enableUploadButton();
					}
				});
	}
	
	private void handleException(Exception e, String details) 
	{
		// Status stays 0 for exceptions other than ApiException. The message is formatted from a
		// string resource with the details, status code and exception, and shown in a dialog whose
		// single OK button just closes it.
		int status = 0;

		if (e instanceof ApiException) {
			ApiException apiException = (ApiException) e;
			status = apiException.getStatusCode();
		}

		String message = getString(R.string.status_exception_error, details, status, e);

		new AlertDialog.Builder(this)
				.setMessage(message)
				.setNeutralButton(android.R.string.ok, null)
				.show();
	}

	
	/*************************
	 * Google Game Services (GPGS) - Code Ends
	 * ******************************/
	
	
	private void onDisconnected()
	{
		
	}
	

	private void fbShareNow(String name,String caption)
	{
		// Android's share sheet, with the game's name as subject and the caption as text
		Intent share=new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, name);
		share.putExtra(Intent.EXTRA_TEXT, caption);
		// The chooser lets the player pick any app that accepts plain text.
		startActivity(Intent.createChooser(share, name));
	}

	/**
	 * Maps the four ad request error codes to short labels; any other code yields an empty string.
	 */
	private String getErrorReason(int statusCode) {
		String result = "";
		switch (statusCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			result = "Internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			result = "Invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			result = "Network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			result = "No fill";
			break;
		}	
		return result;
	}

	/**
	 * Callback for the ResultCallback interface declared on the class; it hides the upload
	 * controls.
	 */
	@Override
	public void onResult(Leaderboards.SubmitScoreResult submitScoreResult) {
		hideUploadButton();

		if (submitScoreResult.getStatus().getStatusCode() != 0) {
			submitScoreResult.getStatus().getStatusCode();
		}
	}
}
