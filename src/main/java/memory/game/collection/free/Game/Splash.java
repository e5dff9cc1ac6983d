/*
 * Splash screen activity: it picks a phone or tablet background from a resource flag, fades that
 * layout in, and when the fade ends it starts the next screen through an implicit intent. onCreate
 * must bind llBackgroundBase before initialize and fadeAnim, since both act on it. The helper
 * methods set view backgrounds with whichever call the device's SDK level offers. getAssetImage
 * loads a PNG from assets, scaled to the screen size.
 */
package memory.game.collection.free.Game;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.IOException;

import memory.game.collection.free.R;

public class Splash extends Activity {

	LinearLayout llBackgroundBase;

	

	private AsyncTask<String, String, String> bTask;
	private Toast toast = null;

	boolean pausePressed;
	int resultCodechk;
	int requestCodechk;

	Thread thread;
	
	ImageView box1;
	ImageView box2;
	ImageView box3;
	ImageView box4;
	boolean done = true;
	TextView tvHeading;
	boolean tabletSize;
	
	/**
	 * Extras for the next activity; nothing is put into it here, so it is sent empty.
	 */
	Bundle basket = new Bundle();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash);
		toast = Toast.makeText(getBaseContext(), "", Toast.LENGTH_SHORT);
		bindWidget();
		initialize();
		
		fadeAnim();

	}

	private void showToast(String toastText) {
		// This method shows toast message.
		toast.setText(toastText);
		toast.show();
	}

	private void bindWidget() {
		llBackgroundBase = (LinearLayout) findViewById(R.id.llBackgroundBase);

	}

	@SuppressWarnings("deprecation")
	private void initialize() {
		toast = Toast.makeText(getBaseContext(), "", Toast.LENGTH_SHORT);
		// isTablet is a resource boolean, so its value follows the resource qualifiers that match
		// the device; it also decides later whether getAssetImage downsamples.
		tabletSize = getResources().getBoolean(R.bool.isTablet);
		if (tabletSize) {
			checkSDKAndPublishLinearLayout(llBackgroundBase, R.drawable.memorysplashbig);
		} else {
			checkSDKAndPublishLinearLayout(llBackgroundBase, R.drawable.memorysplash);
		}
		
	}

	private void fadeAnim() {
	 	
		Animation aniFadeImage = AnimationUtils.loadAnimation(this, R.anim.fadeimage);
		this.llBackgroundBase.startAnimation(aniFadeImage);
		
		
		// getAnimation() returns the animation just passed to startAnimation, so this call must
		// follow it; before that the view has no animation to attach the listener to.
		this.llBackgroundBase.getAnimation().setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			
				
			}

			@Override
			public void onAnimationEnd(Animation animation) {
		        	
					// The target activity is found by this action string, which must match an
					// intent filter declared for it; the splash activity is not finished here.
					Intent i = new Intent(
							"android.intent.action.memorygame.free.MEMORYSTART");
					i.putExtras(basket);
					startActivity(i);
					
			}

		});

	}

	protected void onPause() {
		super.onPause();
		pausePressed = true;
		System.gc();
	}

	protected void onResume() {
		super.onResume();
		pausePressed = true;
		System.gc();
	}

	public void onBackPressed() {
		try {
			bTask.cancel(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		finish();
	}


	@SuppressWarnings("deprecation")
	private void checkSDKAndPublishImageView(ImageView imageView, int drawable) {
		// Below API 16 only setBackgroundDrawable exists; setBackground was added in 16.
		if (Build.VERSION.SDK_INT < 16) {
			imageView.setBackgroundDrawable(getResources().getDrawable(
					drawable));
		} else {
			imageView.setBackground((getResources().getDrawable(drawable)));
		}
	}
	
	@SuppressWarnings("deprecation")
	private void checkSDKAndPublishLinearLayout(LinearLayout ll, int drawable) {
		if (Build.VERSION.SDK_INT < 16) {
			ll.setBackgroundDrawable(getResources().getDrawable(
					drawable));
		} else {
			ll.setBackground((getResources().getDrawable(drawable)));
		}
	}

	@SuppressWarnings("deprecation")
	private void checkSDKAndPublishLinearLayout_Main(LinearLayout ll,
			String drawable) {
		if (Build.VERSION.SDK_INT < 16) {

			try {
				ll.setBackgroundDrawable((getAssetImage(drawable)));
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

	@SuppressWarnings("deprecation")
	public Drawable getAssetImage(String path) throws IOException {
		// The display size in pixels comes from getWidth/getHeight below API 13 and from getSize
		// from 13 on; it is both the sampling target and the final bitmap size.
		Display display = getWindowManager().getDefaultDisplay();
	      int dWidth, dHeight;
	      if (Build.VERSION.SDK_INT < 13) {
	         dWidth = display.getWidth();
	         dHeight = display.getHeight();
	      } else {
	         Point pt = new Point(); display.getSize(pt);
	         dWidth = pt.x; dHeight = pt.y;
	      }
	    
		
		AssetManager assetManager = getApplicationContext().getResources()
				.getAssets();
		BufferedInputStream buf;
		try {

			// The ".png" suffix is added here, so callers pass the asset name without it. If
			// opening fails, the IOException goes on to the caller.
			buf = new BufferedInputStream(assetManager.open(path + ".png"));

		} catch (IOException e) {
			e.printStackTrace();
			throw e;

		}

		BitmapFactory.Options options = new BitmapFactory.Options();

		options.inPurgeable = true;
		// Tablets decode at full size; phones decode at 1/inSampleSize of the source in each
		// dimension.
		if(!tabletSize)
		{
				
	     int sampleSize = calculateInSampleSize(options, dWidth, dHeight);
	      Log.i("Splash","dWidth  "+dWidth);
	      Log.i("Splash","dHeight "+dHeight);
	      Log.i("Splash","sample size - "+sampleSize);
	      if (sampleSize > 1) {
	         options.inSampleSize = sampleSize;
	      }
		}
		options.inJustDecodeBounds = false;
		Bitmap bitMap = BitmapFactory.decodeStream(buf, null, options);
		buf.close();

		// The bitmap is stretched to exactly the display size, so its aspect ratio follows the
		// screen, not the image.
		bitMap = Bitmap.createScaledBitmap(bitMap, dWidth, dHeight, true);

		return new BitmapDrawable(getResources(), bitMap);
	}
	
	/**
	 * Compares a fixed 1280x720 reference size with the requested size, and the options argument
	 * is not read. If either reference dimension exceeds the request, it returns the smaller of
	 * the two rounded ratios; otherwise it returns 1. Example: for 480x800, height ratio
	 * round(0.9) = 1 and width ratio round(2.67) = 3, giving 1. For 640x360, both ratios are 2.
	 */
	public int calculateInSampleSize( 
		      BitmapFactory.Options options, int reqWidth, int reqHeight) {
		       
		      
		      
		   // Reference size of the source artwork
		   int outWidth = 1280;
		   int outHeight= 720;
		   int inSampleSize = 1;

		   if (outHeight > reqHeight || outWidth > reqWidth) {
		      int heightRatio = Math.round((float) outHeight / (float) reqHeight);
		      int widthRatio = Math.round((float) outWidth / (float) reqWidth);

		      inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		   }
		   return inSampleSize;
		}

}
