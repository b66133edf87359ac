/*
 * Turns a delivered snapshot into the collections carousel. Each child is read field by field
 * through FieldReader into a ValueHolder, which is appended to the activity's pageList; that list
 * then backs a new CollectionSliderAdapter on the activity's ViewPager2. The pager is padded with
 * clipping off so that neighbouring cards show, and a CompositePageTransformer chains a margin,
 * CardPageTransformer and FadePageTransformer. Errors passed to a() are ignored.
 */
package app.wallpapers;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import androidx.viewpager2.widget.ViewPager2;

import util.FieldReader;

import com.ralneza.gazeo.Collections;
import com.ralneza.gazeo.R;

import java.util.ArrayList;

public final class CollectionsLoadCallback implements va.s_2 {
    public final Collections activity;

    public CollectionsLoadCallback(Collections collections) {
        this.activity = collections;
    }

    @Override
    public final void a(va.c_2 error) {
    }

    @Override
    public final void b(va.b_2 snapshot) {
        va.a_2 children = snapshot.c();
        while (children.r.hasNext()) {
            // Each child entry is wrapped in its own snapshot.
            ib.m_2 entry = (ib.m_2) children.r.next();
            va.f_2 reference = children.s.b.e(entry.a.r);
            ib.i_2 node = ib.i_2.g(entry.b);
            va.b_2 child = new va.b_2(reference, node);
            ValueHolder collectionData = new ValueHolder();
            collectionData.second = FieldReader.read(child, "url");
            collectionData.first = FieldReader.read(child, "name");
            collectionData.third = FieldReader.read(child, "now");
            collectionData.fourth = FieldReader.read(child, "desc");
            collectionData.fifth = FieldReader.read(child, "thumb");
            // Entries are appended to whatever pageList already holds; nothing here clears it.
            ArrayList items = this.activity.pageList;
            items.add(collectionData);
        }

        Collections collections = this.activity;
        ArrayList pages = collections.pageList;
        Context context = collections.getApplicationContext();
        collections.dataHolder = new CollectionSliderAdapter(context, pages);
        ViewPager2 viewPager = this.activity.viewPager;
        viewPager.setAdapter(this.activity.dataHolder);
        // With clipping off, the side padding set below leaves room where the neighbouring pages
        // stay visible, and up to 3 pages on each side stay laid out so the transformers reach
        // them.
        this.activity.viewPager.setClipToPadding(false);
        this.activity.viewPager.setClipChildren(false);
        this.activity.viewPager.setOffscreenPageLimit(3);
        // The ViewPager2's first child is its internal RecyclerView; mode 0 is
        // View.OVER_SCROLL_ALWAYS.
        this.activity.viewPager.getChildAt(0)
                .setOverScrollMode(0);
        Collections host = this.activity;
        ViewPager2 paddedPager = host.viewPager;
        Resources hostResources = host.getResources();
        // The padding values are raw integers from resources, used as pixels; top and bottom stay
        // 0.
        int cardLeft = hostResources.getInteger(R.integer.collectionCardLeft);
        int cardTop = 0;
        Resources resources = this.activity.getResources();
        int cardRight = resources.getInteger(R.integer.collectionCardRight);
        final int cardBottom = 0;
        paddedPager.setPadding(cardLeft, cardTop, cardRight,
                cardBottom);
        androidx.viewpager2.widget.CompositePageTransformer transformers = new androidx.viewpager2.widget.CompositePageTransformer();
        androidx.viewpager2.widget.MarginPageTransformer defaultTransformer = new androidx.viewpager2.widget.MarginPageTransformer(40);
        // Transformers are added in this order: the 40 px margin, then card scaling, then the
        // fade.
        transformers
                .addTransformer(defaultTransformer);
        CardPageTransformer cardPageTransformer = new CardPageTransformer();
        transformers
                .addTransformer(cardPageTransformer);
        TypedValue typedValue = new TypedValue();
        Resources fadeResources = this.activity.getResources();
        // The fade alpha is read as a float from a dimen resource and applied by
        // FadePageTransformer to every page that is not between positions -1 and 0.
        fadeResources.getValue(R.dimen.collections_fade_effect, typedValue, true);
        float fadeAlpha = typedValue.getFloat();
        FadePageTransformer fadePageTransformer = new FadePageTransformer(fadeAlpha);
        transformers
                .addTransformer(fadePageTransformer);
        this.activity.viewPager.setPageTransformer(transformers);
    }
}
