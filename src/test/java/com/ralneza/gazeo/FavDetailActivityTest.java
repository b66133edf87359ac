/*
 * Opens a favourite's detail screen the way the Favourites list does and checks its image, variant
 * cards, info sheet and apply sheet. The database holds one record with a main image and one
 * option1 variant, both real files, plus its counts and two collections. TestData.openFavourites
 * returns the Favourites screen, and its first card's click queues the intent that builds
 * FavDetailActivity.
 */
package com.ralneza.gazeo;

import static com.ralneza.gazeo.TestData.await;
import static com.ralneza.gazeo.TestData.idle;
import static com.ralneza.gazeo.TestData.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FavDetailActivityTest {

    @Test
    public void favouriteImageShowsImageVariantsInfoAndTheApplySheet() throws Exception {
        // Dunes has id 3, so its counts are the Favourites and Downloads entries under key 3: 7
        // and 2.
        JSONObject dunes = record(3, "Dunes", "desert", "sand", "warm",
                "url", "file:" + new File("stubs/example/variant.png").getAbsolutePath(),
                "option1", "file:" + new File("stubs/example/variant2.png").getAbsolutePath());
        TestData.useDatabase(TestData.wallpapers(dunes)
                .put("Favourites", new JSONObject().put("3", 7)).put("Downloads", new JSONObject().put("3", 2))
                .put("Collections", new JSONObject()
                        .put("c1", new JSONObject().put("name", "Nature").put("url", "/nowhere/c1.png").put("now", "5").put("desc", "d").put("thumb", "#112233"))
                        .put("c2", new JSONObject().put("name", "City").put("url", "/nowhere/c2.png").put("now", "2").put("desc", "d").put("thumb", "#445566"))));
        Favourites favourites = TestData.openFavourites(dunes);
        // Favourites.recyclerView is static, so the first card is reached through the class.
        Favourites.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.favCardView).performClick();
        FavDetailActivity detail = Robolectric.buildActivity(FavDetailActivity.class,
                shadowOf(favourites).getNextStartedActivity()).setup().get();

        // The condition passes once the preview holds a BitmapDrawable, so the image from the url
        // file has been set before the title and cards are read.
        await(() -> detail.previewImage.getDrawable() instanceof BitmapDrawable);
        assertEquals("Dunes", ((TextView) detail.findViewById(R.id.favDetailTitleTextView)).getText().toString());
        // Only option1 is in the record, so the first variant card shows and the second is GONE.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.favDetailOption1CV).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.favDetailOption2CV).getVisibility());

        detail.findViewById(R.id.favDetailInfoCardView).performClick();
        // idle runs the sheet's pending work so its counts are filled before they are read.
        idle();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("7", ((TextView) info.findViewById(R.id.info_fav_count)).getText().toString());
        assertEquals("2", ((TextView) info.findViewById(R.id.info_download_count)).getText().toString());
        assertEquals("sand", ((TextView) info.findViewById(R.id.info_tag2_TV)).getText().toString());
        // Only one of the two collections is listed for Dunes, and the third tag opens
        // TagSubActivity with warm under tag3.
        assertEquals(1, ((RecyclerView) info.findViewById(R.id.info_collection_rv)).getAdapter().getItemCount());
        info.findViewById(R.id.info_tag3_cardView).performClick();
        Intent tag = shadowOf(detail).getNextStartedActivity();
        assertEquals(TagSubActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals("warm", tag.getStringExtra("tag3"));
        info.findViewById(R.id.info_copyright_TV).performClick();
        assertEquals(Copyright.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // Apply opens the set-wallpaper sheet; the variant row shows, and the Pro icon for the unpaid.
        detail.findViewById(R.id.favDetailApplyCV).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.homeScreenLL).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.dynamic_wallpaperRL).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.set_wallpaper_bottomsheet_pro_icon).getVisibility());
    }
}
