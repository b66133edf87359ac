// Stand-in for the RMSwitch library's switch view (com.rm.rmswitch.RMSwitch): an appcompat
// SwitchCompat that tells its observers (field y, RMSwitchObserver list) when it is toggled.
package com.rm.rmswitch;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;
import java.util.List;

public class RMSwitch extends SwitchCompat {

    /** RMSwitchObserver: onCheckStateChange (the switch argument is dropped). */
    public interface a_2 {
        void a(boolean isChecked);
    }

    /** Observers; created by the first caller that adds one. */
    public List<a_2> y;

    public RMSwitch(Context context) {
        super(context);
    }

    public RMSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RMSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        // y is still null while the super constructor runs.
        if (changed && y != null) {
            for (a_2 observer : new ArrayList<>(y)) {
                observer.a(checked);
            }
        }
    }
}
