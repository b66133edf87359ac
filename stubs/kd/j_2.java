// Stand-in for FancyShowCaseView's focused-view holder (R8 name kd.j_2; Builder.focusOn(view)).
package kd;

import android.view.View;

public final class j_2 {
    public final View view;

    public j_2(View view) {
        this.view = view;
    }
}
