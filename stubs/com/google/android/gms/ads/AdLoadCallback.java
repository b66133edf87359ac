// Stand-in for AdMob's com.google.android.gms.ads.AdLoadCallback, the base of the interstitial
// and rewarded load callbacks.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public AdLoadCallback() {
    }

    /** Called when an ad fails to load (never, here). */
    public void onAdFailedToLoad(LoadAdError adError) {
    }

    /** Called with the loaded ad. */
    public void onAdLoaded(AdT ad) {
    }
}
