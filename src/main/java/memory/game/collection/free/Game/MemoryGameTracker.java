/*
 * Application subclass that holds one Google Analytics tracker for the whole process, built on the
 * first request and returned unchanged on later calls.
 */
package memory.game.collection.free.Game;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class MemoryGameTracker extends Application {

	private Tracker mTracker ;
	private static final String PROPERTY_ID = "UA-00000000-0"; 
	



	protected void attachBaseContext(Context base) {
	    super.attachBaseContext(base);

	}
	

	
	/**
	 * Synchronized so two threads calling at once cannot both see null and each build a tracker.
	 */
	synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
          GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
          mTracker = analytics.newTracker(PROPERTY_ID);
        }
        return mTracker;
    }
	

	

}
