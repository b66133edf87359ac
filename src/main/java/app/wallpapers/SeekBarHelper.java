/*
 * Sets a SeekBar's minimum to 0; SeekBar.setMin needs API level 26.
 */
package app.wallpapers;

import android.widget.SeekBar;

public final class SeekBarHelper {
    public static void resetMin(SeekBar seekBar) {
        seekBar.setMin(0);
    }
}
