// Stand-in for AdMob's RewardItem (R8 name e7.g_2): what a watched rewarded ad grants.
package e7;

public final class g_2 {
    public final String type;
    public final int amount;

    public g_2(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }
}
