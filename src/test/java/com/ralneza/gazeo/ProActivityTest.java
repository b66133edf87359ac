/*
 * Checks that subscribing when no billing service answers shows that answer in the status text and
 * leaves the "subscribe" flag in MyPref false.
 */
package com.ralneza.gazeo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProActivityTest {

    @Test
    public void subscribingWithNoStoreShowsTheAnswerAndGrantsNothing() {
        Context app = RuntimeEnvironment.getApplication();
        ProActivity pro = Robolectric.buildActivity(ProActivity.class, new Intent(app, ProActivity.class)).setup().get();
        pro.findViewById(R.id.proSubscribeBtn).performClick();
        TestData.idle();
        assertEquals("Subscription not available: Billing service unavailable on device.", pro.statusText.getText().toString());
        assertFalse(app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getBoolean("subscribe", false));
    }
}
