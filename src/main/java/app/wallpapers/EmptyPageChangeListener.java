package app.wallpapers;

import androidx.viewpager.widget.ViewPager;

/**
 * Declares no methods and adds nothing beyond the j_2 interface.
 */
public final class EmptyPageChangeListener implements ViewPager.j_2 {
    public EmptyPageChangeListener() {
        super();
    }
}
