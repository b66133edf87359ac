/*
 * Turns one delivery of query results into MinimalisticFragment's list. b clears the list and
 * shows a toast when e() is false, but still goes on. It walks every result through up to three
 * case-insensitive "amoled" checks on tag, tag2 and tag3, and adds each matching result once as a
 * WallpaperItem. It then builds a new WallpaperAdapter over the list and installs it on the
 * fragment and its static RecyclerView. Finally it reverses the list and calls
 * notifyDataSetChanged. a only shows the error's b text as a toast.
 */
package app.wallpapers;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Fills MinimalisticFragment's list with results whose tag, tag2 or tag3 contains "amoled", then
 * installs a new adapter.
 */
public final class AmoledLoadCallback implements va.s_2 {
    /**
     * Owner of the list and adapter, which are read and replaced through MinimalisticFragment's
     * static accessors.
     */
    public final MinimalisticFragment fragment;

    public AmoledLoadCallback(MinimalisticFragment amoledFragment) {
        fragment = amoledFragment;
    }

    @Override
    public final void b(va.b_2 res) {
        // Clearing first makes each delivery replace the list rather than append to it, so a
        // result seen in two deliveries appears once.
        MinimalisticFragment.getWallpapers(fragment).clear();
        // When e() is false the toast is shown but nothing returns early, so the loop and the
        // adapter install below still run.
        if (!res.e()) {
            Toast.makeText(fragment.getActivity(), "No more wallpapers", Toast.LENGTH_SHORT).show();
        }
        // Iteration runs over c() of the delivered result. Each element is itself a va.b_2, read
        // field by field with a(name).
        Iterator<va.b_2> iterator = res.c().iterator();
        while (true) {
            Iterator<va.b_2> impl = iterator;
            if (!impl.hasNext()) {
                break;
            }
            va.b_2 result = impl.next();
            // One item per result is shared by all three checks. Fields set by a check that threw
            // partway stay on it, and a later matching check overwrites the fields it copies.
            WallpaperItem item = new WallpaperItem();
            // Each tag check has its own try. An exception in one check skips only that check, and
            // the next still runs with the same item. The first check that adds the item ends this
            // result's checks.
            try {
                // This is a substring test for the constant. A tag of "AMOLED" or "amoled2"
                // matches, but "amo" does not.
                String lowerCase = "amoled".toLowerCase();
                // If reading or converting tag throws, the catch below logs it and the tag2 check
                // runs next. A tag that reads fine but lacks the text simply falls through without
                // logging.
                String lowerCase2 = result.a("tag").d().toString().toLowerCase();
                if (lowerCase2.contains(lowerCase)) {
                    // These ten fields are copied without a b() guard. An exception on any of them
                    // abandons this check before the add and leaves the result to the tag2 and
                    // tag3 checks.
                    item.setUrl(result.a("url").d().toString());
                    item.setTitle(result.a("title").d().toString());
                    item.setThumb(result.a("thumb").d().toString());
                    item.setKeyId(result.a("keyid").d().toString());
                    item.setFavStatus(result.a("favstatus").d().toString());
                    item.setDownloadStatus(result.a("downloadstatus").d().toString());
                    item.setSize(result.a("size").d().toString());
                    item.setCollection(result.a("collection").d().toString());
                    item.setThumbnail(result.a("thumbnail").d().toString());
                    item.setDark(result.a("dark").d().toString());
                    // Optional fields are copied only when b() is true for them. Otherwise the
                    // setter is never called for that field.
                    if (result.a("tag").b()) {
                        item.setTag(result.a("tag").d().toString());
                    }
                    if (result.a("tag2").b()) {
                        item.setTag2(result.a("tag2").d().toString());
                    }
                    if (result.a("tag3").b()) {
                        item.setTag3(result.a("tag3").d().toString());
                    }
                    if (result.a("option1").b()) {
                        item.setOption1(result.a("option1").d().toString());
                    }
                    if (result.a("option2").b()) {
                        item.setOption2(result.a("option2").d().toString());
                    }
                    if (result.a("option3").b()) {
                        item.setOption3(result.a("option3").d().toString());
                    }
                    if (result.a("video").b()) {
                        item.setVideo(result.a("video").d().toString());
                    }
                    if (result.a("size1").b()) {
                        item.setSize1(result.a("size1").d().toString());
                    }
                    if (result.a("size2").b()) {
                        item.setSize2(result.a("size2").d().toString());
                    }
                    if (result.a("size3").b()) {
                        item.setSize3(result.a("size3").d().toString());
                    }
                    if (result.a("sizevideo").b()) {
                        item.setSizeVideo(result.a("sizevideo").d().toString());
                    }
                    if (result.a("resolutionvideo").b()) {
                        item.setResolutionVideo(result.a("resolutionvideo").d().toString());
                    }
                    if (result.a("dynamic").b()) {
                        item.setDynamic(result.a("dynamic").d().toString());
                    }
                    if (result.a("videohigh").b()) {
                        item.setVideoHigh(result.a("videohigh").d().toString());
                    }
                    if (result.a("imagehigh").b()) {
                        item.setImageHigh(result.a("imagehigh").d().toString());
                    }
                    // Adding and then continuing means a result whose tag and tag2 both contain
                    // the text is listed once, not twice.
                    MinimalisticFragment.getWallpapers(fragment).add(item);
                    continue;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Same as the tag check, but matching on tag2.
            try {
                // Example: a result with tag "Nature" and tag2 "Amoled Black" fails the tag check
                // with no exception and reaches here. "amoled black" contains "amoled", so the
                // item is added with the fields copied below.
                String lowerCase3 = "amoled".toLowerCase();
                String lowerCase4 = result.a("tag2").d().toString().toLowerCase();
                if (lowerCase4.contains(lowerCase3)) {
                    item.setUrl(result.a("url").d().toString());
                    item.setTitle(result.a("title").d().toString());
                    item.setThumb(result.a("thumb").d().toString());
                    item.setKeyId(result.a("keyid").d().toString());
                    item.setFavStatus(result.a("favstatus").d().toString());
                    item.setDownloadStatus(result.a("downloadstatus").d().toString());
                    item.setSize(result.a("size").d().toString());
                    if (result.a("tag").b()) {
                        item.setTag(result.a("tag").d().toString());
                    }
                    item.setCollection(result.a("collection").d().toString());
                    item.setThumbnail(result.a("thumbnail").d().toString());
                    item.setDark(result.a("dark").d().toString());
                    if (result.a("tag2").b()) {
                        item.setTag2(result.a("tag2").d().toString());
                    }
                    if (result.a("tag3").b()) {
                        item.setTag3(result.a("tag3").d().toString());
                    }
                    if (result.a("option1").b()) {
                        item.setOption1(result.a("option1").d().toString());
                    }
                    if (result.a("option2").b()) {
                        item.setOption2(result.a("option2").d().toString());
                    }
                    if (result.a("option3").b()) {
                        item.setOption3(result.a("option3").d().toString());
                    }
                    if (result.a("video").b()) {
                        item.setVideo(result.a("video").d().toString());
                    }
                    if (result.a("size1").b()) {
                        item.setSize1(result.a("size1").d().toString());
                    }
                    if (result.a("size2").b()) {
                        item.setSize2(result.a("size2").d().toString());
                    }
                    if (result.a("size3").b()) {
                        item.setSize3(result.a("size3").d().toString());
                    }
                    if (result.a("sizevideo").b()) {
                        item.setSizeVideo(result.a("sizevideo").d().toString());
                    }
                    if (result.a("resolutionvideo").b()) {
                        item.setResolutionVideo(result.a("resolutionvideo").d().toString());
                    }
                    if (result.a("dynamic").b()) {
                        item.setDynamic(result.a("dynamic").d().toString());
                    }
                    if (result.a("videohigh").b()) {
                        item.setVideoHigh(result.a("videohigh").d().toString());
                    }
                    if (result.a("imagehigh").b()) {
                        item.setImageHigh(result.a("imagehigh").d().toString());
                    }
                    MinimalisticFragment.getWallpapers(fragment).add(item);
                    // Skips the tag3 check for a result that has already been added.
                    continue;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The last chance for a result is tag3, tested the same way; nothing follows, so the
            // add needs no continue. A result that matches none of the three checks is dropped,
            // and its item is discarded.
            try {
                String lowerCase5 = "amoled".toLowerCase();
                String lowerCase6 = result.a("tag3").d().toString().toLowerCase();
                if (lowerCase6.contains(lowerCase5)) {
                    item.setUrl(result.a("url").d().toString());
                    item.setTitle(result.a("title").d().toString());
                    item.setThumb(result.a("thumb").d().toString());
                    item.setKeyId(result.a("keyid").d().toString());
                    item.setFavStatus(result.a("favstatus").d().toString());
                    item.setDownloadStatus(result.a("downloadstatus").d().toString());
                    item.setSize(result.a("size").d().toString());
                    if (result.a("tag").b()) {
                        item.setTag(result.a("tag").d().toString());
                    }
                    item.setCollection(result.a("collection").d().toString());
                    item.setThumbnail(result.a("thumbnail").d().toString());
                    item.setDark(result.a("dark").d().toString());
                    if (result.a("tag2").b()) {
                        item.setTag2(result.a("tag2").d().toString());
                    }
                    if (result.a("tag3").b()) {
                        item.setTag3(result.a("tag3").d().toString());
                    }
                    if (result.a("option1").b()) {
                        item.setOption1(result.a("option1").d().toString());
                    }
                    if (result.a("option2").b()) {
                        item.setOption2(result.a("option2").d().toString());
                    }
                    if (result.a("option3").b()) {
                        item.setOption3(result.a("option3").d().toString());
                    }
                    if (result.a("video").b()) {
                        item.setVideo(result.a("video").d().toString());
                    }
                    if (result.a("size1").b()) {
                        item.setSize1(result.a("size1").d().toString());
                    }
                    if (result.a("size2").b()) {
                        item.setSize2(result.a("size2").d().toString());
                    }
                    if (result.a("size3").b()) {
                        item.setSize3(result.a("size3").d().toString());
                    }
                    if (result.a("sizevideo").b()) {
                        item.setSizeVideo(result.a("sizevideo").d().toString());
                    }
                    if (result.a("resolutionvideo").b()) {
                        item.setResolutionVideo(result.a("resolutionvideo").d().toString());
                    }
                    if (result.a("dynamic").b()) {
                        item.setDynamic(result.a("dynamic").d().toString());
                    }
                    if (result.a("videohigh").b()) {
                        item.setVideoHigh(result.a("videohigh").d().toString());
                    }
                    if (result.a("imagehigh").b()) {
                        item.setImageHigh(result.a("imagehigh").d().toString());
                    }
                    MinimalisticFragment.getWallpapers(fragment).add(item);
                }
            } catch (Exception e) {
                // An exception here is only logged; the result is left out and the loop moves on.
                e.printStackTrace();
            }
        }
        // The new adapter is built over the list just filled and replaces the one the fragment
        // held before.
        ArrayList<WallpaperItem> wallpapers = MinimalisticFragment.getWallpapers(fragment);
        MinimalisticFragment.setAdapter(fragment, new WallpaperAdapter(fragment.getContext(), wallpapers));
        // mainRecyclerView is static on MinimalisticFragment, so this installs the adapter on
        // whichever view that field holds when the callback runs.
        MinimalisticFragment.mainRecyclerView.setAdapter(MinimalisticFragment.getAdapter(fragment));
        // Reversal comes after the adapter is installed, and notifyDataSetChanged then makes it
        // rebind every row. For results added in the order A, B, C, the list reads C, B, A.
        Collections.reverse(MinimalisticFragment.getWallpapers(fragment));
        MinimalisticFragment.getAdapter(fragment).notifyDataSetChanged();
    }

    @Override
    public final void a(va.c_2 errorInfo) {
        // Errors surface only as a short toast of the error's b text; the list and adapter are
        // left as they were.
        Toast.makeText(fragment.getActivity(), errorInfo.b, Toast.LENGTH_SHORT).show();
    }

}
