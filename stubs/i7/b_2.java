// Stand-in for AdMob's InterstitialAdLoadCallback (R8 name i7.b_2).
package i7;

import z6.j_2;

public abstract class b_2 {
    /** onAdFailedToLoad(error). */
    public abstract void a(j_2 error);

    /** onAdLoaded(ad): the ad is an i7.a_2. */
    public abstract void b(Object ad);
}
