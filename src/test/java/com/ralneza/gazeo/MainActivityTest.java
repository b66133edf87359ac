/*
 * Checks that the splash screen starts nothing at 100 ms, then opens Explore and finishes once its
 * animation has run, 1.6 s after start.
 */
package com.ralneza.gazeo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void splashOpensExploreWhenItsAnimationEnds() throws Exception {
        // An empty tree gives the screens an empty database.
        TestData.useDatabase(new JSONObject());
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestData.idleFor(100);
        assertNull(shadowOf(splash).getNextStartedActivity());

        TestData.idleFor(1500);
        assertEquals(ExploreActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
