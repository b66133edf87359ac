package com.ralneza.gazeo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CopyrightTest {

    @Test
    public void copyrightShowsTheNoticeAndItsUpButtonGoesBack() {
        Copyright screen = Robolectric.buildActivity(Copyright.class, new Intent(RuntimeEnvironment.getApplication(), Copyright.class)).setup().get();
        Toolbar toolbar = screen.findViewById(R.id.copyrightToolbar);
        assertEquals("Copyright", toolbar.getTitle().toString());
        String notice = ((TextView) screen.findViewById(R.id.copyrightTV)).getText().toString();
        assertTrue(notice, notice.startsWith("Copyright Notice"));
        assertTrue(notice, notice.contains("sole property and copyright of AlexCarter"));

        // The navigation button is found by type among the toolbar's children. If several are
        // ImageButtons the last one wins; if none is, up stays null and the click below ends the
        // test with a NullPointerException.
        View up = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                up = toolbar.getChildAt(i);
            }
        }
        up.performClick();
        assertTrue(screen.isFinishing());
    }
}
