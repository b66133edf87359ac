// Stand-in for FancyShowCaseView's OnViewInflateListener (R8 name ld.d_2).
package ld;

import android.view.View;

public interface d_2 {
    /** onViewInflated(view): the custom view was inflated into the overlay. */
    void a(View view);
}
