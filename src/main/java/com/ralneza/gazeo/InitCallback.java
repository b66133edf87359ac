/*
 * Empty listener handed to MobileAds.initialize; the initialization status it receives is ignored.
 */
package com.ralneza.gazeo;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class InitCallback implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
