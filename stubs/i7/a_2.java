// Stand-in for AdMob's InterstitialAd (R8 name i7.a_2). Every load succeeds; show() shows
// nothing and returns at once, as if the user closed the ad.
package i7;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import z6.e_2;

public final class a_2 {
    private final String adUnitId;

    private a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** InterstitialAd.load(context, adUnitId, request, callback): loaded on the main looper. */
    public static void a(Context context, final String adUnitId, e_2 request, final b_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.b(new a_2(adUnitId));
            }
        });
    }

    /** show(activity): no ad to show here. */
    public void d(Activity activity) {
        Log.i("Ads", "interstitial " + adUnitId + " shown (stand-in, nothing displayed)");
    }
}
