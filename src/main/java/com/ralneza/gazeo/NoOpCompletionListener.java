/*
 * Callback for ads SDK initialization whose method ignores the InitializationStatus, so
 * per-adapter readiness is not examined and completion triggers no further work.
 */
package com.ralneza.gazeo;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Implements OnInitializationCompleteListener with a completion that does nothing.
 */
public final class NoOpCompletionListener implements OnInitializationCompleteListener {

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus)
    {

    }
}
