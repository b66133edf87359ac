// Stand-in for AdMob's com.google.android.gms.ads.interstitial.InterstitialAd. Every load
// succeeds; show() shows nothing and returns at once, as if the user closed the ad.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public final class InterstitialAd {
    private final String adUnitId;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loaded on the main looper. */
    public static void load(Context context, final String adUnitId, AdRequest request,
            final InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoaded(new InterstitialAd(adUnitId));
            }
        });
    }

    /** No ad to show here. */
    public void show(Activity activity) {
        Log.i("Ads", "interstitial " + adUnitId + " shown (stand-in, nothing displayed)");
    }
}
