/*
 * Tests applying a favourite image from FavDetailActivity. setUp stores Dunes with an original
 * image and one variant, both local stub PNGs, then opens it from Favourites and waits until the
 * preview holds a decoded bitmap. apply() opens the set-wallpaper sheet and taps one of its rows.
 * interstitials() counts "Ads" log lines that mention an interstitial, which lets the test check
 * when ads are shown.
 */
package com.ralneza.gazeo;

import static com.ralneza.gazeo.TestData.await;
import static com.ralneza.gazeo.TestData.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SetWallpaperTest {
    private FavDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        JSONObject dunes = record(3, "Dunes", "desert", "sand", "warm",
                "url", "file:" + new File("stubs/example/variant.png").getAbsolutePath(),
                "option1", "file:" + new File("stubs/example/variant2.png").getAbsolutePath());
        TestData.useDatabase(TestData.wallpapers(dunes));
        Favourites favourites = TestData.openFavourites(dunes);
        Favourites.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.favCardView).performClick();
        detail = Robolectric.buildActivity(FavDetailActivity.class, shadowOf(favourites).getNextStartedActivity()).setup().get();
        // Applying needs the decoded bitmap, so the tests wait until the preview holds a
        // BitmapDrawable.
        await(() -> detail.previewImage.getDrawable() instanceof BitmapDrawable);
    }

    /** Opens the set-wallpaper sheet with the apply button and taps one of its rows. */
    private Dialog apply(int row) {
        detail.findViewById(R.id.favDetailApplyCV).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(row).performClick();
        return sheet;
    }

    private static int interstitials() {
        // Counts log lines, so the value is cumulative over the whole test.
        return (int) ShadowLog.getLogsForTag("Ads").stream().filter(l -> l.msg.contains("interstitial")).count();
    }

    @Test
    public void homeLockAndBothSetTheirScreensWithTheSelectedImage() throws Exception {
        WallpaperManager manager = WallpaperManager.getInstance(detail);
        // Kept so identity checks can prove that the exact preview bitmap reaches
        // WallpaperManager.
        Bitmap original = ((BitmapDrawable) detail.previewImage.getDrawable()).getBitmap();

        Dialog sheet = apply(R.id.homeScreenLL);
        // Home sets only FLAG_SYSTEM; the lock screen is left unset (null).
        assertSame(original, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        assertEquals("Wallpaper Set Successfully!", ShadowToast.getTextOfLatestToast());
        // A successful apply closes the sheet.
        assertFalse(sheet.isShowing());

        // Choosing option1 loads the variant into optionPreviewIcon; the following lock apply must
        // use that bitmap and leave the home wallpaper unchanged.
        detail.findViewById(R.id.favDetailOption1CV).performClick();
        await(() -> detail.optionPreviewIcon.getDrawable() instanceof BitmapDrawable);
        Bitmap variant = ((BitmapDrawable) detail.optionPreviewIcon.getDrawable()).getBitmap();
        apply(R.id.lockScreenLL);
        assertSame(variant, shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        assertSame(original, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));

        // Returning to the original makes "both" set the original on both screens.
        detail.findViewById(R.id.favDetailOriginalCV).performClick();
        apply(R.id.bothLL);
        assertSame(original, shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        assertSame(original, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void everyOtherApplyFromTheThirdShowsAnInterstitialUnlessPaid() {
        // These are the cumulative ad counts after applies 1 to 5: an ad follows the third and
        // fifth applies.
        int[] adsAfter = {0, 0, 1, 1, 2};
        for (int i = 0; i < adsAfter.length; i++) {
            apply(R.id.homeScreenLL);
            TestData.idle();
            assertEquals("apply " + (i + 1), adsAfter[i], interstitials());
        }
        // With "subscribe" set in MyPref, two more applies add no ad, so the total stays 2.
        detail.getSharedPreferences("MyPref", 0).edit().putBoolean("subscribe", true).commit();
        apply(R.id.lockScreenLL);
        apply(R.id.bothLL);
        TestData.idle();
        assertEquals(2, interstitials());
        // The count is read from the activity's own getPreferences file, not MyPref, and reads 1
        // after these seven applies.
        assertEquals(1, detail.getPreferences(0).getInt("applyCount", 0));
    }

    @Test
    public void setAsSavesTheImageAndOffersItToSetAsApps() throws Exception {
        // The Set As row shows up to API 23 only; its listener is the same on every version.
        apply(R.id.setAsLL);
        // The image is saved under Pictures/Gazeo as <title>.jpg, here Dunes.jpg, even though the
        // source is a PNG.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Gazeo/Dunes.jpg");
        // Saving runs off the main thread, so the test polls for the chooser to be started.
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // The saved file has the same length as the source PNG.
        assertEquals(new File("stubs/example/variant.png").length(), saved.length());
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ATTACH_DATA intent whose data points at the saved file.
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertTrue(attach.getData().getPath().endsWith("Gazeo/Dunes.jpg"));
    }
}
