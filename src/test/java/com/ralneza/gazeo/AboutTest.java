/*
 * Builds About through a full Robolectric lifecycle, then checks the version text, that each
 * social row starts a view intent for its own profile address, and that the back card finishes the
 * activity.
 */
package com.ralneza.gazeo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void aboutShowsTheVersionOpensItsLinksAndGoesBack() {
        About about = Robolectric.buildActivity(About.class, new Intent(RuntimeEnvironment.getApplication(), About.class)).setup().get();
        assertEquals("1.2.1", about.versionText.getText().toString());

        about.twitterLayout.performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each check sees only
        // the intent from the click just before.
        Intent twitter = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, twitter.getAction());
        assertEquals(Uri.parse("https://twitter.com/example_account"), twitter.getData());
        about.instagramLayout.performClick();
        Intent instagram = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, instagram.getAction());
        assertEquals(Uri.parse("https://www.instagram.com/example_account/"), instagram.getData());

        about.backCard.performClick();
        // isFinishing is true once finish has been called, even though the activity is not yet
        // destroyed.
        assertTrue(about.isFinishing());
    }
}
