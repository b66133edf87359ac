// Stand-in for AdMob's OnUserEarnedRewardListener (R8 name z6.m_2).
package z6;

import e7.g_2;

public interface m_2 {
    /** onUserEarnedReward(rewardItem). */
    void a(g_2 reward);
}
