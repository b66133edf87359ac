// Stand-in for AdMob's RewardedAdLoadCallback (name chosen like i7.b_2). For the screen that
// loads the rewarded ad (DetailActivity): p7.a_2.a(ctx, id, request, callback).
package p7;

import z6.j_2;

public abstract class b_2 {
    /** onAdFailedToLoad(error). */
    public abstract void a(j_2 error);

    /** onAdLoaded(ad): the ad is a p7.a_2. */
    public abstract void b(Object ad);
}
