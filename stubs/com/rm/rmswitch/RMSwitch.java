// Stand-in for the RMSwitch library's switch view (com.rm.rmswitch.RMSwitch): an appcompat
// SwitchCompat that tells its observers (addSwitchObserver) when it is toggled.
package com.rm.rmswitch;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;
import java.util.List;

public class RMSwitch extends SwitchCompat {

    public interface RMSwitchObserver {
        void onCheckStateChange(RMSwitch switchView, boolean isChecked);
    }

    /** Observers; created when the first one is added. */
    private List<RMSwitchObserver> observers;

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
        // observers is still null while the super constructor runs.
        if (changed && observers != null) {
            for (RMSwitchObserver observer : new ArrayList<>(observers)) {
                observer.onCheckStateChange(this, checked);
            }
        }
    }

    /** Appends the observer; null is ignored. */
    public void addSwitchObserver(RMSwitchObserver switchObserver) {
        if (switchObserver == null) {
            return;
        }
        if (observers == null) {
            observers = new ArrayList<>();
        }
        observers.add(switchObserver);
    }
}
