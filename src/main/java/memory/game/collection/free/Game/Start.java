package memory.game.collection.free.Game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import memory.game.collection.free.R;

/*
 * Start.java
 * Home screen where the user picks one of the memory games.
 */
public class Start extends Activity implements View.OnClickListener, Animation.AnimationListener, MediaPlayer.OnPreparedListener{
		
	//Log purpose
	private static final String LOG_TAG = "Start";
	
	//Animation
	private Animation levelPushAnimation;
	private Animation levelPopAnimation;
	private Animation alphaDown;
	private Animation alphaUp;
	private Animation newAppblinkAnimation;

	//Layout
	LinearLayout llBackgroundBase;
	LinearLayout ll2A, ll3A, ll4A;
	Button home, go, bPrivacy, bSignIn, bSound;
	
	ImageButton bClassicalGame, bVisualGame, bPatternGame, bSequenceGame;
	ImageButton ibFirstApp,ibSecondApp,ibThirdApp;
	
	Button ibNoThanks;
	AlertDialog alertDialog;		
	
	TextView tvFirstAppDesc ;	  
			
	private TextView tvsigninouttext;
	
	//Background Sound
	MediaPlayer backGround;
	MediaPlayer optionSelected;
	MediaPlayer flipSound;
	
	//Screen Preferences
	boolean tabletSize;
	
	//Store build flags
    boolean apkForGooglePlay = true;
    boolean apkForAmazon = false;

    private Toast toast = null;
		
	String typeOfGame;
	String command, cmplxity, highScore, game;
		
	String clearedLevel;
	
	//Game list	       
    final String CLASSICAL_MEMORY_GAME = "ClassicalMemoryGame";
    final String VISUAL_MEMORY_GAME = "VisualMemoryGame";
    final String SEQUENCE_MEMORY_GAME = "SequenceMemoryGame";
    final String PATTERN_MEMORY_GAME = "PatternMemoryGame";  
    
    Bundle basket, localCopySavedInstanceState, gotBasket;
    
    //Messages
    final String SIGN_IN = " Sign in  - Leaderboards";
    final String SIGN_OUT = " Sign out - Leaderboards";  
        
    //Score
    int score;
    
    //Google Game play
    boolean googleSigninStatus;
    
    boolean classicalGameSelected;
    boolean visualGameSelected;
    boolean patternGameSelected;
    boolean sequenceGameSelected;
    boolean comingFromResultScreen;

  /**
   * The Beginning
   * 
   * onCreate gets called first
   * 
   * 
   * */
    private static final int RC_SIGN_IN = 9001;
    private  GoogleSignInClient mGoogleSignInClient;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, signInOptions);
        // On a recreate, saved state takes priority over the intent. gotBasket becomes an empty
        // bundle here so that onActivityResult case 2 always has a bundle to write into.
        if(savedInstanceState != null) {
        	localCopySavedInstanceState = savedInstanceState;
        	gotBasket = new Bundle();
        }
        
		//First screen of the game with option to select the type of the game and the "Go" button to proceed with the game
		Log.i(LOG_TAG, "oncreate");
		setContentView(R.layout.start);		
		
		//Send message to Google Analytics
	    sendToGoogleAnalytics(R.string.start);
				
		//Bind to widgets		
		bindWidget();
		// The sound button's picture below depends on it; initialize() reads it again.
		tabletSize = getResources().getBoolean(R.bool.isTablet);
    	
    	System.out.println("setSoundButtonImage - soundstatus : " + getUserSoundPreference("soundstatus"));
    	if(getUserSoundPreference("soundstatus")) {    		    		    				
    		if(tabletSize) {
    			checkSDKAndPublishButton(bSound, R.drawable.speakeronbig);
    		} else {
    			checkSDKAndPublishButton(bSound, R.drawable.speakeron);
    		}
    	} else {
    		if(tabletSize) {
    			checkSDKAndPublishButton(bSound, R.drawable.speakeroffbig);
    		} else {
    			checkSDKAndPublishButton(bSound, R.drawable.speakeroff);
    		}
		}
		
		// One Toast is reused, so repeated messages replace its text instead of queueing new
		// toasts.
		toast = Toast.makeText(getBaseContext(), "", Toast.LENGTH_SHORT);
			
    	//Get the bundle from Results/which home button is clicked
		catchBasket();				
		   	
    	//Fill in the data when the activity starts
		initialize();		
		
		// backGround is created in initialize(), and playBackGround() releases it, so this
		// call has to come after initialize().
		playBackGround();
	}	
    
    /**
     * Bind the widgets
     * */
    private void bindWidget() {
    	llBackgroundBase = (LinearLayout) findViewById(R.id.llBackgroundBase);
    	//Buttons
    	bClassicalGame = (ImageButton) this.findViewById(R.id.bClassicalGame);
    	bVisualGame = (ImageButton) this.findViewById(R.id.bVisualGame); 
    	bPatternGame = (ImageButton) this.findViewById(R.id.bPatternGame);
    	bSequenceGame = (ImageButton) this.findViewById(R.id.bSequenceGame);
    	home = (Button) this.findViewById(R.id.bHome);
    	bSound = (Button) this.findViewById(R.id.bSound);  
    	go = (Button) this.findViewById(R.id.bGo);  
    	bPrivacy = (Button) this.findViewById(R.id.bPrivacy); 
    	bSignIn = (Button) this.findViewById(R.id.bSignIn);
    	tvsigninouttext = (TextView) this.findViewById(R.id.tvsigninouttext);
    	 
    	
		Typeface myTypeface = Typeface.createFromAsset(getAssets(),"font.ttf");
		tvsigninouttext.setTypeface(myTypeface);
		
		if(localCopySavedInstanceState != null) {
			// The saved bundle must contain SIGNBUTTONTEXT. onSaveInstanceState() always writes
			// it.
			tvsigninouttext.setText(localCopySavedInstanceState.getString("SIGNBUTTONTEXT").toString());
		}
		
    	home.setOnClickListener(this);
    	bSound.setOnClickListener(this);
    	go.setOnClickListener(this);
    	bSignIn.setOnClickListener(this);
    	bPrivacy.setOnClickListener(this);
    	bClassicalGame.setOnClickListener(this);
    	bVisualGame.setOnClickListener(this);
    	bPatternGame.setOnClickListener(this);
    	bSequenceGame.setOnClickListener(this);
    	
    }//End of bind    
   
    /**
     * Set Resource IDs of the Sounds,Background etc.
     * */
    private void initialize() {
    	
		//Set the Previous Google Game play Status
		setTextInSignInButton();
		
		// tabletSize is assigned here from R.bool.isTablet and the branch is chosen on that value.
		// The tablet drawables are the "big" variants.
		if (tabletSize = getResources().getBoolean(R.bool.isTablet)) {
			
			if (Build.VERSION.SDK_INT < 16) {
				llBackgroundBase.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.memoryhomebackgroundbig));
	
				if (tabletSize) {
					bClassicalGame.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.classicalgamebig));
	
					bVisualGame.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.visualgamebig));
	
					bPatternGame.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.patterngamebig));
	
					bSequenceGame.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.sequencegamebig));
				}
	
			} else {
				
				llBackgroundBase.setBackground(getResources().getDrawable(
						R.drawable.memoryhomebackgroundbig));				
				
	
				if (tabletSize) {
					bClassicalGame.setBackground(getResources().getDrawable(
							R.drawable.classicalgamebig));
	
					bVisualGame.setBackground(getResources().getDrawable(
							R.drawable.visualgamebig));
	
					bPatternGame.setBackground(getResources().getDrawable(
							R.drawable.patterngamebig));
	
					bSequenceGame.setBackground(getResources().getDrawable(
							R.drawable.sequencegamebig));
				}
	
			}
		} else {
			if(Build.VERSION.SDK_INT < 16) {
				llBackgroundBase.setBackgroundDrawable(getResources()
															.getDrawable(R.drawable.memoryhomebackground));
				
				if(!tabletSize) {
					bClassicalGame.setBackgroundDrawable(getResources()
																.getDrawable(R.drawable.classicalgame));
					
					bVisualGame.setBackgroundDrawable(getResources()
															.getDrawable(R.drawable.visualgame));
					
					bPatternGame.setBackgroundDrawable(getResources()
															.getDrawable(R.drawable.patterngame));
					
					bSequenceGame.setBackgroundDrawable(getResources()
															.getDrawable(R.drawable.sequencegame));
				}
							
			} else {
				llBackgroundBase.setBackground(getResources()
														.getDrawable(R.drawable.memoryhomebackground));
				
				if(!tabletSize) {
					bClassicalGame.setBackground(getResources()
																.getDrawable(R.drawable.classicalgame));
					
					bVisualGame.setBackground(getResources()
															.getDrawable(R.drawable.visualgame));
					
					bPatternGame.setBackground(getResources()
															.getDrawable(R.drawable.patterngame));
					
					bSequenceGame.setBackground(getResources()
															.getDrawable(R.drawable.sequencegame));
				}
								
			}
		}
    	    	
    	//Load the audio files
    	this.backGround = MediaPlayer.create(getApplicationContext(), R.raw.bgm);
    	optionSelected = MediaPlayer.create(getApplicationContext(), R.raw.selected);
    	flipSound = MediaPlayer.create(getApplicationContext(),R.raw.clicksound);    		    	
    	
    	//Animation
    	//Push Animation
    	levelPushAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.zoom_out);  
    	levelPushAnimation.setAnimationListener(this);
    	//Pop Animation
    	levelPopAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.zoom_in);
    	levelPopAnimation.setAnimationListener(this);
    	
    	alphaDown = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.zoom_out);    	
    	alphaDown.setAnimationListener(this);
    	
    	alphaUp = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.zoom_in);
    	alphaUp.setAnimationListener(this);    	
    	
    	newAppblinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blinknewapp);    
    	newAppblinkAnimation.setAnimationListener(this);
    	
    	//Initialize the bundle to a default value. Otherwise when the basket goes empty, the data will be null and crashes
    	basket = new Bundle();		        	        	    	
    	
    	//Default
    	selectClassicalGame();    	    	
    	
    }//End of initialize 
    
    /**
     * If coming from ResultScreen, get all the bundle values. 
     * 
     * Happens when user clicks on HOME button
     * */
    private void catchBasket() {
    	
    	if(localCopySavedInstanceState != null) {
    		googleSigninStatus = localCopySavedInstanceState.getBoolean("googleSigninStatus");
    	} else {
    		// When there is no saved state, the launching intent must carry extras. getExtras()
    		// returns null otherwise, and the next line would fail.
    		gotBasket = getIntent().getExtras();    		
    		googleSigninStatus = gotBasket.getBoolean("googleSigninStatus");
    	}
    	
    }//end of catchBasket    
    
    /**
     * Interface - OnClickListener
     * 
     * 
     * Differentiate each button and give appropriate action to perform
     * 
     * */
    @Override
    public void onClick(View v) {
    	switch(v.getId()) {
    		//Button Classical Game
    		case R.id.bClassicalGame:
    			// Tapping the game that is already selected does nothing, so its animation and the
    			// click sound are not replayed.
    			if(!classicalGameSelected) {		
    				playFlip();
    				selectClassicalGame();
    			}	
    			break;
    			//Button Visual Game
    		case R.id.bVisualGame:
    			if(!visualGameSelected) {	
    				playFlip();
    				selectVisualGame();
    			}	
    			break;
    			//Button Pattern Game
    		case R.id.bPatternGame:
    			if(!patternGameSelected) {	
    				playFlip();
    				selectPatternGame();
    			}	
    			break;
    			//Button Sequence Game
    		case R.id.bSequenceGame:
    			if(!sequenceGameSelected) {	
    				playFlip();
    				selectSequenceGame();
    			}	
    			break;    			   		
    			//Sign In with Google account
    		case R.id.bSignIn:
    			playFlip();
    			googleGamePlaySignInOut();
    			break;
    			//Privacy : opens the privacy policy page
    		case R.id.bPrivacy:
    			playFlip();
    			goToPrivacySite();
    			break; 
    			//BUTTON GO 
    		case R.id.bGo:
    			playFlip();
    			
    			//Differentiate each game and call each Activity
    			Class<?> gameClass = null;
    			try {    				
    				if(classicalGameSelected) {
    					gameClass = Class.forName("memory.game.collection.free.Game."+CLASSICAL_MEMORY_GAME);      			
    					game = CLASSICAL_MEMORY_GAME ;    				
    				} else if(visualGameSelected) {
    					gameClass = Class.forName("memory.game.collection.free.Game."+VISUAL_MEMORY_GAME);    			
    					game = VISUAL_MEMORY_GAME;    				
    	    		} else if(sequenceGameSelected) {    	
    	    			gameClass = Class.forName("memory.game.collection.free.Game."+SEQUENCE_MEMORY_GAME);   			
    	    			game = SEQUENCE_MEMORY_GAME;    				
    	    		} else if(patternGameSelected) {
    	    			gameClass = Class.forName("memory.game.collection.free.Game."+PATTERN_MEMORY_GAME);    			
    	    			game = PATTERN_MEMORY_GAME;    				
    	    		}
    			} 
    			catch (ClassNotFoundException e) {    				
    				e.printStackTrace();
    			}
    				
    			// cmplxity is null until a game has returned with "cmplx". Request code 1 routes
    			// the game's result to case 1 of onActivityResult().
    			basket.putString("cmplx", cmplxity);    			
    			basket.putString("game", game);
    				
    			basket.putBoolean("soundstatus", getUserSoundPreference("soundstatus"));
    					    				
    			Intent i = new Intent(getApplicationContext(), gameClass);
    			i.putExtras(basket);    			
    			startActivityForResult(i, 1);    				
    			
    			break;
    			// Sound Button
    		case R.id.bSound:
    			// The preference is toggled first, because setSoundButtonImage() reads it back to
    			// pick the image and decide whether to play or release the music.
    			playFlip();    			
				saveUserSoundPreference("soundstatus", !getUserSoundPreference("soundstatus"));
				
    			setSoundButtonImage();
    			break;
    			//Home Button
    		case R.id.bHome:
    			playFlip();
    			// apkForAmazon is false and never reassigned here, so Home always opens the
    			// promotion dialog.
    			if(apkForAmazon) {    				
    				sendHome();    				
    			} else {
    				//Show Dialog Screen
    				showDialogScreen();
    			}
    			
    			break; 
    		case R.id.ibFirstApp:
    			sendToGoogleAnalytics(R.string.jewelQuestgameclicked);
    			playFlip();
    			goApp1();

    			break;
    		case R.id.ibSecondApp:
    			sendToGoogleAnalytics(R.string.eggcatcherclicked);
    			playFlip();
    			goApp2();

    			break;
    		case R.id.ibThirdApp:
    			sendToGoogleAnalytics(R.string.kidglearninggamesclicked);
    			playFlip();
    			goApp3();

    			break; 
			case R.id.ibNoThanks:
    			playFlip();
    			// The dialog is dismissed before finish(), so it does not outlive the activity.
    			alertDialog.dismiss();    		
    			//send Home
    			sendHome();    			
    			break; 
    		case R.id.ll2A:
    			playFlip();
    			goApp1();

    			break;
    		case R.id.ll3A:
    			playFlip();
    			goApp2();

    			break;
    		case R.id.ll4A:
    			playFlip();
    			goApp3();

    			break;			
			default:
				break;
    	}
    }    
    
  /**
   * Update the sound button background and 
   * shutdown the MediaPlayer alive for Back ground music
   * */
    private void setSoundButtonImage() {
    	System.out.println("setSoundButtonImage - soundstatus : " + getUserSoundPreference("soundstatus"));
    	if(getUserSoundPreference("soundstatus")) {
    		
    		this.backGround = MediaPlayer.create(getApplicationContext(), R.raw.bgm);    		
    		
    		playBackGround();    		
    		if(tabletSize) {
    			if(Build.VERSION.SDK_INT < 16) {
	       			 this.bSound.setBackgroundDrawable(getResources().getDrawable(R.drawable.speakeronbig));
	       		} else {
	       			 this.bSound.setBackground(getResources().getDrawable(R.drawable.speakeronbig));
	       		}
    		} else {
    			if(Build.VERSION.SDK_INT < 16) {
	       			 this.bSound.setBackgroundDrawable(getResources().getDrawable(R.drawable.speakeron));
	       		} else {
	       			 this.bSound.setBackground(getResources().getDrawable(R.drawable.speakeron));
	       		}
    		}    		    		
    	} else {
    		// Releasing and nulling the player lets the null checks in showDialogScreen() and
    		// onPause() skip it while sound is off.
    		if(this.backGround != null) {
    			backGround.release();
        		this.backGround = null;
        	}
    		if(tabletSize) {
    			if(Build.VERSION.SDK_INT < 16) {
	       			 this.bSound.setBackgroundDrawable(getResources().getDrawable(R.drawable.speakeroffbig));
	       		} else {
	       			 this.bSound.setBackground(getResources().getDrawable(R.drawable.speakeroffbig));
	       		}
    		} else {
    			if(Build.VERSION.SDK_INT < 16) {
	       			 this.bSound.setBackgroundDrawable(getResources().getDrawable(R.drawable.speakeroff));
	       		} else {
	       			 this.bSound.setBackground(getResources().getDrawable(R.drawable.speakeroff));
	       		}
    		}    		    		
		}//end of else
		    	    	
    }//end of setSoundButtonImage
    
    /**
	 * 
	 * 
	 * Dialog Screen Promote new apps
	 * 
	 * 
	 * 
	 * */
	
	public void showDialogScreen() {
		// Lower the Sound in Start
		if (backGround != null) {
			backGround.setVolume(.3f, .3f);
		}			
		// get dialog.xml view
		View promptsView = LayoutInflater.from(this).inflate(
				R.layout.dialogpromote, null);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				this);

		// set dialog.xml to alertdialog builder
		alertDialogBuilder.setView(promptsView);
		
		// These fields are rebound on every showDialogScreen() call, so they always point at the
		// widgets of the latest dialog. onClick() tells them apart by their layout ids.
		ibFirstApp = (ImageButton) promptsView.findViewById(R.id.ibFirstApp);
		ibSecondApp = (ImageButton)promptsView.findViewById(R.id.ibSecondApp);
		ibThirdApp = (ImageButton)promptsView.findViewById(R.id.ibThirdApp);
		tvFirstAppDesc = (TextView) promptsView.findViewById(R.id.tvFirstAppDesc);
		ll2A = (LinearLayout)promptsView.findViewById(R.id.ll2A);
		ll3A = (LinearLayout)promptsView.findViewById(R.id.ll3A);
		ll4A = (LinearLayout)promptsView.findViewById(R.id.ll4A);
		ibNoThanks = (Button)promptsView.findViewById(R.id.ibNoThanks);
		

		// set button listener and animation
		ibFirstApp.setOnClickListener(this);	
		ibSecondApp.setOnClickListener(this);
		ibThirdApp.setOnClickListener(this);
		ibNoThanks.setOnClickListener(this);
		ibFirstApp.startAnimation(newAppblinkAnimation);
		
		tvFirstAppDesc.setOnClickListener(this);
		ll2A.setOnClickListener(this);
		ll3A.setOnClickListener(this);
		ll4A.setOnClickListener(this);			

		// create alert dialog
		alertDialog = alertDialogBuilder.create();

		// cancelable false allows the dialog not to be removed e.g when touched outside its area
		alertDialog.setCanceledOnTouchOutside(false);

		
		// the dialog cannot be dismissed with the back key either
		alertDialog.setCancelable(false);
		// show it
		alertDialog.show();
	}	
	private void goToPrivacySite() {
		Intent myIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://privacy.example/privacy_policy.txt"));
		startActivity(myIntent);
		
	}

	private void goApp1() {
		// The market: URI opens the store app. If no activity handles it, the same listing is
		// opened as a web URL.
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=math.workout.math.games")));
		} catch (android.content.ActivityNotFoundException anfe) {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id=math.workout.math.games")));
		}

	}
	private void goApp2() {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=jewel.quest.jewel.games")));
		} catch (android.content.ActivityNotFoundException anfe) {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id=jewel.quest.jewel.games")));
		}

	}
	private void goApp3() {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=com.egg.catcher.fun")));
		} catch (android.content.ActivityNotFoundException anfe) {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id=com.egg.catcher.fun")));
		}

	}		
	
	/**
	 * These make the button look selected
	 * */
	
	private void selectClassicalGame() {
		bClassicalGame.startAnimation(alphaDown);
		if(visualGameSelected) {
			bVisualGame.startAnimation(alphaUp);
		}
		if(patternGameSelected) {
			bPatternGame.startAnimation(alphaUp);
		}
		if(sequenceGameSelected) {
			bSequenceGame.startAnimation(alphaUp);
		}	
		
		classicalGameSelected = true;
		typeOfGame = "Classical Game";
		visualGameSelected = false;
		patternGameSelected = false;
		sequenceGameSelected = false;
	}
	private void selectVisualGame() {
		bVisualGame.startAnimation(alphaDown);
		if(classicalGameSelected) {
			bClassicalGame.startAnimation(alphaUp);
		}
		if(patternGameSelected) {
			bPatternGame.startAnimation(alphaUp);
		}
		if(sequenceGameSelected) {
			bSequenceGame.startAnimation(alphaUp);
		}
		
		visualGameSelected = true;
		typeOfGame = "Visual Game";
		classicalGameSelected = false;
		patternGameSelected = false;
		sequenceGameSelected = false;
	}
	private void selectPatternGame() {
		bPatternGame.startAnimation(alphaDown);
		if(classicalGameSelected) {
			bClassicalGame.startAnimation(alphaUp);			
		}
		if(visualGameSelected) {
			bVisualGame.startAnimation(alphaUp);
		}
		if(sequenceGameSelected) {
			bSequenceGame.startAnimation(alphaUp);
		}
		
		patternGameSelected = true;
		typeOfGame = "Pattern Game";
		classicalGameSelected = false;
		visualGameSelected = false;
		sequenceGameSelected = false;
	}
	private void selectSequenceGame() {
		bSequenceGame.startAnimation(alphaDown);
		if(classicalGameSelected) {
			bClassicalGame.startAnimation(alphaUp);			
		}
		if(visualGameSelected) {
			bVisualGame.startAnimation(alphaUp);
		}
		if(patternGameSelected) {
			bPatternGame.startAnimation(alphaUp);
		}
		
		sequenceGameSelected = true;
		typeOfGame = "Sequence Game";
		classicalGameSelected = false;
		visualGameSelected = false;
		patternGameSelected = false;
	}
	
	/**
	 * Get the bundle from Activities
	 * */
	public void onActivityResult (int requestCode, int resultCode, Intent data) {        
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK) {
			//Catch the request code and accept to certain things
    		String option = "Default";
    		
    		// Request code 1 is a finished game and 2 is the Results screen. Both must return
    		// extras with an "option" string. For any other code, option stays "Default".
    		switch(requestCode) {
    			case 1 : {
    				basket = data.getExtras();    				
    				option = basket.getString("option");    				
    				break;    	    				
    				}//case 1 end
    			case 2 : {
    				basket = data.getExtras();    				
    				option = basket.getString("option");    				    				
    				break;
    				}//case 2 end
    		}//end of switch
    		// Only "am done", or the sign-in screen's result, leads anywhere. Any other option leaves
    		// this screen showing as it is.
    		if(option.equals("am done") || requestCode == RC_SIGN_IN) {    			    			
    			switch (requestCode) {
	    			case 1:
	    				//When coming back from the Game at first turn
	    				{
	    				//Here we save the state of the scoring after an objective is reached
	    				if(localCopySavedInstanceState != null) {
	    					basket.putString("SIGNBUTTONTEXT", localCopySavedInstanceState.getString("SIGNBUTTONTEXT").toString());
				    	} else {
				    		basket.putString("SIGNBUTTONTEXT", tvsigninouttext.getText().toString());
				    	}    				
	    				
	    				score = basket.getInt("score");
	    				cmplxity = basket.getString("cmplx");	    				
	    				
	    				// The sound status is re-read from preferences, not taken from the game's
	    				// extras.
	    				basket.putBoolean("soundstatus", getUserSoundPreference("soundstatus"));
	    				
	    				Intent i = new Intent(getApplicationContext(), Results.class);
	    				i.putExtras(basket);	    				
	    				Log.i(LOG_TAG, "onActivityResult before trigerring results -  signButtonText   : " 
	    							+ basket.getString("SIGNBUTTONTEXT"));
	    				// Request code 2 brings the Results outcome back to case 2 below.
	    				startActivityForResult(i, 2);    				
	    				break;
	    				}
	    			case 2:
	    			//When coming back from the Results after this screen will display the games as it was set before
	    				{
	    				// Results must return "command" and "game". Its googleSigninStatus
	    				// replaces the local one, is mirrored into gotBasket and is shown on the
	    				// button.
	    				command = basket.getString("command");
	    				cmplxity = basket.getString("cmplx");
	    				game = basket.getString("game");
	    				googleSigninStatus = basket.getBoolean("googleSigninStatus");
	    				gotBasket.putBoolean("googleSigninStatus", googleSigninStatus);
	    				setTextInSignInButton();
	    				
	    				//Replay the same game
	    				if(command.equals("play again")) {
	    					if(game.equals(CLASSICAL_MEMORY_GAME)) {
	    						Intent j = new Intent(getApplicationContext(), ClassicalMemoryGame.class);								
	    		    			j.putExtras(basket);		    		    			
	    		    			startActivityForResult(j, 1);	    						
	    					} else if(game.equals(VISUAL_MEMORY_GAME)) {
	    						Intent j = new Intent(getApplicationContext(), VisualMemoryGame.class);								
	    		    			j.putExtras(basket);		    		    			
	    		    			startActivityForResult(j, 1);	
	    					} else if(game.equals(PATTERN_MEMORY_GAME)) {
	    						Intent j = new Intent(getApplicationContext(), PatternMemoryGame.class);								
	    		    			j.putExtras(basket);		    		    			
	    		    			startActivityForResult(j, 1);	
	    					} else if(game.equals(SEQUENCE_MEMORY_GAME)) {
	    						Intent j = new Intent(getApplicationContext(), SequenceMemoryGame.class);								
	    		    			j.putExtras(basket);		    		    			
	    		    			startActivityForResult(j, 1);	
	    					}	    					
	    				}
	    				
	    				break;
	    				}
					case RC_SIGN_IN:{
						Task<GoogleSignInAccount> task =
								GoogleSignIn.getSignedInAccountFromIntent(data);

						try {
							GoogleSignInAccount account = task.getResult(ApiException.class);
							onConnected(account);
						} catch (ApiException apiException) {
							String message = apiException.getMessage();
							if (message == null || message.isEmpty()) {
								message = getString(R.string.signin_other_error);
							}
							showToast(message);
						}
						break;}
    			}//end of switch requestCode
    		}//end of if am done
    		
    	}//end of if success  	    	
	}//end of onActivityResult
	/**
     * Show Toast
     * */
    private void showToast(String message) {    	   	
    	toast.setText(message);
    	toast.show();
    }
	
    /**
     * Checks the Android system version build and help
     * to  make changes in the setting of the background
     * of Button
     * 
     * @param b This is the Button
     * @param id This is the res ID
     * 
     * */
    private void checkSDKAndPublishButton(Button b, int id) {
    	// setBackground() exists only from API 16. Older versions use setBackgroundDrawable().
    	if(Build.VERSION.SDK_INT < 16) {
			b.setBackgroundDrawable(getResources().getDrawable(id));
		} else {
			b.setBackground(getResources().getDrawable(id));
		}
    }//end of checkSDKAndPublishButton
    
    /**
     * Checks the Android system version build and help
     * to make changes in the setting of the background
     * of ImageButton
     * 
     * @param b This is the ImageButton
     * @param id This is the res ID 
     * */
    @SuppressWarnings("deprecation")
	private void checkSDKAndPublishImageButton(ImageButton b, int id) {
    	if(Build.VERSION.SDK_INT < 16) {
			b.setBackgroundDrawable(getResources().getDrawable(id));
		} else {
			b.setBackground(getResources().getDrawable(id));
		}
    }//end of checkSDKAndPublishImageButton
    
    /**
     * Checks the Android system version build and help
     * to make changes in the setting of the background
     * of LinearLayout
     * 
     * @param b This is the LinearLayout
     * @param id This is the res ID 
     * */
    @SuppressWarnings("deprecation")
	private void checkSDKAndPublishLinearLayout(LinearLayout b, int id) {
    	if(Build.VERSION.SDK_INT < 16) {
			b.setBackgroundDrawable(getResources().getDrawable(id));
		} else {
			b.setBackground(getResources().getDrawable(id));
		}
    }//end of checkSDKAndPublishLinearLayout
    
    /**
     * Plays back ground music
     * */
    private void playBackGround() {    	    	
    	// The current player is released and then replaced by a fresh one. Starting it is left to
    	// onPrepared(), which plays only when the sound preference is on.
    	backGround.release();
    	this.backGround = MediaPlayer.create(getApplicationContext(),R.raw.bgm);   

    	backGround.setOnPreparedListener(this);    		
    		    		     	 
    }//en of playBackGround
    
    /**
     * Plays flip card
     * */
    private void playFlip() {
    	// flipSound is recreated on every click, so one click sound is handled per player. It is
    	// started in onPrepared().
    	if(flipSound != null) {
    		flipSound.release();
    	}
    	
    	this.flipSound = MediaPlayer.create(getApplicationContext(),R.raw.clicksound);
    	        
    	flipSound.setOnPreparedListener(this);
        	        	
    }//end of playFlip
    
    /**
     * Interface - OnPreparedListener
     * 
     * Implemented method to make the sound on and off
     * */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
    	//ALL Sounds are controlled by Sound Button
    	if(getUserSoundPreference("soundstatus")) {
    		//Play FlipSound.
			if(mediaPlayer == flipSound) {
				flipSound.start();
			}
			//Play Back Ground
			if(mediaPlayer == backGround) {
				backGround.start();
    		}
    	} 
        		        
    }//end of on prepared
    
    /**
     * Call this fom THE dialog
     * */
    public void sendHome(){
		finish();
	}
    	
    /**
     * Interface - AnimationListener
     * 
     * Implemented Methods of the interface     * 
     * */
	@Override
	public void onAnimationEnd(Animation animation) {
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}
	
	@Override
	protected void onPause() {    	
		super.onPause();		
		Log.i(LOG_TAG, "In Pause");
		// The player is nulled after release so that later null checks see it as gone.
		if(backGround != null) {
			backGround.release();
		}
		backGround = null;
		
    	System.gc();
		
	}
    @Override
    public void onResume() {
    	super.onResume();
    	Log.i(LOG_TAG, "In Resume");		
    				    	    	    	    	
    	// onPause() released and nulled backGround; the one from onCreate is released here. A
    	// player must exist again before playBackGround() releases it.
    	if(backGround != null) {
    		backGround.release();
    	}
    	backGround = MediaPlayer.create(getApplicationContext(),R.raw.bgm);
    	playBackGround();
    	signInSilently();
    		    		    	    		    	
    }
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i(LOG_TAG, "In Destroy");
		
		// Both players are non-null here: optionSelected is created in initialize(), and
		// playFlip() always leaves a new flipSound.
		optionSelected.release();
		flipSound.release();		
		flipSound = null;
		optionSelected = null;
		command = null;
		cmplxity = null;
		
		System.gc();
	}
    
    /**
     * ========================================GOOGLE ANALYTICS=====================================
     * Send Screen name to Google Analytics 
     * 
     * @param idOfScreenName This is the resource ID of the screen name defined in strings.xml
     * 
     * */
    public void sendToGoogleAnalytics(int idOfScreenName) {
        // The application object must be a MemoryGameTracker, or this cast throws.
        Tracker t = ((MemoryGameTracker) getApplication()).getDefaultTracker();
        t.setScreenName(getString(idOfScreenName));
		t.send(new HitBuilders.ScreenViewBuilder().build());    
    }
    
    /**
     * This is for Sign In and Leader Board
     * */
  	public void googleGamePlaySignInOut(){
  		if(tvsigninouttext.getText().equals(SIGN_IN)){
  			sendToGoogleAnalytics(R.string.googlesigninclicked);
  			loginGPGS();  			
  		} else if(tvsigninouttext.getText().equals(SIGN_OUT)){
  			
  			sendToGoogleAnalytics(R.string.googlesignoutclicked);

  			// The status and label change at once, without waiting for the sign-out task's
  			// listener.
  			signOut();
  			googleSigninStatus = false;
  			tvsigninouttext.setText(SIGN_IN);
  		}  		
  	}
  	
  	/**
  	 * The label is derived only from googleSigninStatus.
  	 */
  	public void setTextInSignInButton(){
  		if(googleSigninStatus){
  			tvsigninouttext.setText(SIGN_OUT);
  		}else{
  			tvsigninouttext.setText(SIGN_IN);
  		}
  	}

    private boolean hasConnection() {
        final ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
                .getSystemService(CONNECTIVITY_SERVICE);

        // Wi-Fi is checked first, then mobile, then the active network. Any connected one returns
        // true.
        NetworkInfo wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetwork != null && wifiNetwork.isConnected()) {
            return true;
        }

        NetworkInfo mobileNetwork = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileNetwork != null && mobileNetwork.isConnected()) {
            return true;
        }

        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            return true;
        }
        return false;
    }
    
    public void saveUserPreference(String keyName, String value){
        SharedPrefs prefs = new SharedPrefs();
        prefs.save(keyName, value, this);
    }
    
    private String getUserPreference(String keyName){
        SharedPrefs prefs = new SharedPrefs();
        return prefs.get(keyName, this);
    }
    
    public void saveUserSoundPreference(String keyName, boolean value) {
        SharedPrefs prefs = new SharedPrefs();
        prefs.saveBoolean(keyName, value, this);
    }
    
    private boolean getUserSoundPreference(String keyName){
        SharedPrefs prefs = new SharedPrefs();
        return prefs.getBoolean(keyName, this);
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	Log.i(LOG_TAG, "onSaveInstanceState");
	    	if(outState == null) {
	    		outState = new Bundle();
	    	}
	    	
	    	// These two values are what onCreate(), bindWidget() and catchBasket() read back on
	    	// recreation.
	    	outState.putBoolean("googleSigninStatus", googleSigninStatus);
	    	outState.putString("SIGNBUTTONTEXT", tvsigninouttext.getText().toString());
	    	Log.i(LOG_TAG, "outState.getString -SIGNBUTTONTEXT " + outState.getString("SIGNBUTTONTEXT"));
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    	super.onRestoreInstanceState(savedInstanceState);    	    	    	    
    }
    
    public void loginGPGS() {
        startSignInIntent();
    }
    public void logoutGPGS() {

        signOut();
    }
	private void onConnected (GoogleSignInAccount account){
		googleSigninStatus = true;
		setTextInSignInButton();
	}


	private void signInSilently() {
		mGoogleSignInClient.silentSignIn().addOnCompleteListener(this,
				new OnCompleteListener<GoogleSignInAccount>() {
					@Override
					public void onComplete(Task<GoogleSignInAccount> task) {
						// onConnected() sets googleSigninStatus and the label. On failure, the
						// status and label are left as they were.
						if (task.isSuccessful()) {
							Log.d(LOG_TAG, "signInSilently(): success", task.getException());
							onConnected(task.getResult());
							googleSigninStatus = true;
							setTextInSignInButton();
						} else {
							Log.d(LOG_TAG, "signInSilently(): failure", task.getException());
							onDisconnected();
						}
					}
				});
	}

	private void onDisconnected() {

	}
	private boolean isSignedIn() {
		return (GoogleSignIn.getLastSignedInAccount(this) != null);
	}

	private void startSignInIntent() {
		Intent intent = mGoogleSignInClient.getSignInIntent();
		startActivityForResult(intent, RC_SIGN_IN);
	}

	/**
	 * Signing out is skipped when there is no last signed-in account.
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
					}
				});
	}

    /**
     * The back key is ignored. This screen is closed only through the Home flow, which calls
     * sendHome().
     */
    public void onBackPressed() {   
    	//DO NOTHING
    }
}//end of start
