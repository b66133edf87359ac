// Stand-in for AdMob's com.google.android.gms.ads.initialization.InitializationStatus. No
// adapters run here, so it reports nothing.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
