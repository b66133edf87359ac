// Stand-in for FancyShowCaseView's AndroidProperties (R8 name kd.a_2). The callers keep the
// defaults, so it holds nothing; the int is R8's unused defaults-mask argument.
package kd;

public final class a_2 {
    public a_2(int unusedMask) {
    }
}
