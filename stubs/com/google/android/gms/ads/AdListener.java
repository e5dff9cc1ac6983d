/*
 * Stand-in for AdMob's ad listener (play-services-ads is not served here): the stand-in serves no
 * ad, so none of these is called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
