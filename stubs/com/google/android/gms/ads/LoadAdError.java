// Stand-in for AdMob's com.google.android.gms.ads.LoadAdError. Ads always load here, so none
// is made.
package com.google.android.gms.ads;

public final class LoadAdError {
    private LoadAdError() {
    }
}
