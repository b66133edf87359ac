// Stand-in for AdMob's AdRequest (R8 name z6.e_2) and its Builder (z6.e_2.a_2).
// Callers build one with new e_2(new e_2.a_2()); it carries no options.
package z6;

public final class e_2 {

    public e_2(a_2 builder) {
    }

    /** AdRequest.Builder. */
    public static final class a_2 {
        public a_2() {
        }
    }
}
