// Stand-in for AdMob's com.google.android.gms.ads.initialization.OnInitializationCompleteListener.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    /** Called on the main looper once initialisation is done. */
    void onInitializationComplete(InitializationStatus initializationStatus);
}
