/*
 * Receives the outcome of the interstitial load started by HomeScreenClickListener. On success it
 * displays the ad over the detail activity; on failure nothing visible happens.
 */
package com.ralneza.gazeo;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class HomeScreenAdCallback extends InterstitialAdLoadCallback {

    public final HomeScreenClickListener clickListener;

    public HomeScreenAdCallback(HomeScreenClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }


    @Override
    public final void onAdFailedToLoad(LoadAdError adError)
    {
        // Only dereferences the chain up to the activity; no retry or user message follows.
        clickListener.sheetListener.activity.getClass();
    }

    @Override
    public final void onAdLoaded(InterstitialAd loadedAd)
    {
        // The activity is reached through this callback's clickListener and that listener's
        // sheetListener.
        loadedAd.show(clickListener.sheetListener.activity);
    }
}
