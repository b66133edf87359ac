/*
 * Handles the result of the interstitial load started by LockScreenClickListener. A loaded ad is
 * shown over the detail activity, and a failed load ends without any visible effect.
 */
package com.ralneza.gazeo;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class LockScreenAdCallback extends InterstitialAdLoadCallback {

    public final LockScreenClickListener clickListener;

    public LockScreenAdCallback(LockScreenClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }


    @Override
    public final void onAdFailedToLoad(LoadAdError adError)
    {
        // Reads the activity's class and discards it; nothing else happens after a failure.
        clickListener.sheetListener.activity.getClass();
    }

    @Override
    public final void onAdLoaded(InterstitialAd loadedAd)
    {
        // Shown on the activity that hosts the sheet, reached through clickListener and
        // sheetListener.
        loadedAd.show(clickListener.sheetListener.activity);
    }
}
