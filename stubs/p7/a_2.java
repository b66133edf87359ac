// Stand-in for AdMob's RewardedAd (R8 name p7.a_2). Every load succeeds; show() displays
// nothing and the reward is earned at once (delivered on the main looper).
package p7;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import e7.g_2;
import z6.e_2;
import z6.m_2;

public final class a_2 {

    private a_2() {
    }

    /** RewardedAd.load(context, adUnitId, request, callback): loaded on the main looper. */
    public static void a(Context context, String adUnitId, e_2 request, final b_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.b(new a_2());
            }
        });
    }

    /** show(activity, listener): the user "watches" it and earns one reward. */
    public void b(Activity activity, final m_2 listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(new g_2("reward", 1));
            }
        });
    }
}
