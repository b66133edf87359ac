// Stand-in for FancyShowCaseView's Properties (R8 name kd.n_2): the options the Builder sets.
// The callers fill the fields directly; the int is R8's unused defaults-mask argument.
package kd;

import ld.d_2;

public final class n_2 {
    /** focused view (Builder.focusOn). */
    public j_2 F;
    /** fitSystemWindows. */
    public boolean o;
    /** focusCircleRadiusFactor. */
    public double c = 1.0;
    /** focusAnimationEnabled (the stand-in never animates). */
    public boolean C = true;
    /** view inflate listener (Builder.customView(layout, listener)). */
    public d_2 D;
    /** custom view layout resource (0 = none). */
    public int j;
    /** closeOnTouch. */
    public boolean m = true;

    public n_2(int unusedMask) {
    }
}
