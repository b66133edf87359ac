// Stand-in for AdMob's MobileAds (R8 moved it to androidx.lifecycle.l0_2): initialize and
// setRequestConfiguration. No ad SDK runs here; initialisation completes at once.
package androidx.lifecycle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import z6.n_2;

public final class l0_2 {
    private l0_2() {
    }

    /** MobileAds.initialize(context, listener): the listener is called on the main looper. */
    public static void a(Context context, final d7.c_2 listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a();
            }
        });
    }

    /** MobileAds.setRequestConfiguration(config): no real requests are made, so nothing to do. */
    public static void d(n_2 config) {
    }
}
