// Stand-in for AdMob's LoadAdError (R8 name z6.j_2). Ads always load here, so none is made.
package z6;

public final class j_2 {
    private j_2() {
    }
}
