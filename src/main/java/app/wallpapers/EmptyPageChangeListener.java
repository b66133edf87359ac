package app.wallpapers;

import androidx.viewpager.widget.ViewPager;

/**
 * Declares no methods and adds nothing beyond ViewPager.SimpleOnPageChangeListener.
 */
public final class EmptyPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public EmptyPageChangeListener() {
        super();
    }
}
