/*
 * Rebuilds the fragment's wallpaper grid on every delivered snapshot. The fragment's list is
 * cleared, each child is checked against tag, tag2 and tag3 in that order, and a matching child is
 * copied key by key into a WallpaperItem and appended. After the loop a new WallpaperAdapter is
 * built on the list and set on the static WallpapersFragment.recyclerView, and it is notified
 * after the list is reversed. The fragment's state is reached only through WallpapersFragment's
 * static accessors.
 */
package app.wallpapers;

import android.widget.Toast;

import java.util.Collections;

/**
 * Listener for the Minimal tab's grid. It refills the fragment's wallpapers list with the
 * matching children and then swaps in a new WallpaperAdapter.
 */
public final class MinimalLoadCallback implements va.s_2 {
    /**
     * The fragment whose wallpapers list and adapter this callback replaces; it also supplies the
     * context for the toasts and the new adapter.
     */
    public final WallpapersFragment fragment;

    public MinimalLoadCallback(WallpapersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(va.c_2 error) {
        // Errors are reported as a short toast of error.b on the fragment's activity; the list and
        // adapter are left untouched.
        Toast.makeText(this.fragment.getActivity(), error.b, Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs once per delivered snapshot. Each child gets a single WallpaperItem, which is added
     * once, by the first tag that matches.
     */
    @Override
    public final void b(va.b_2 snapshot) {
        // Cleared first so the grid holds only children from this delivery; a later delivery
        // starts from empty again.
        WallpapersFragment.getWallpapers(this.fragment).clear();
        // The toast does not stop the method: the loop still runs and a new adapter is still
        // installed, even when the list stays empty.
        if(!snapshot.e()) {
            Toast.makeText(this.fragment.getActivity(), "No more wallpapers", Toast.LENGTH_SHORT).show();
        }

        // Elements of snapshot.c() are cast straight to va.b_2 here, with no separate reference
        // and node step.
        for(Object entry: snapshot.c()) {
            va.b_2 child = (va.b_2)entry;
            // One item per child, created before the three tag checks so that whichever block
            // matches fills the same object.
            WallpaperItem item = new WallpaperItem();
            // Each of the three tags is matched against "minimal"; the first match adds the item.
            try {
                // Any exception in this try, including toString() on a null value, is printed, and
                // the child falls through to the tag2 check.
                Object tagValue = child.a("tag").d();
                // The tag must contain "minimal". Case is ignored, so "Minimal" and "minimalist"
                // match, while "min" and an empty tag do not.
                if(tagValue.toString().toLowerCase()
                        .contains("minimal".toLowerCase())) {
                    // The ten keys from url to dark are read without a .b() guard; if one throws,
                    // the item stays partly filled and this block does not add it.
                    item.setUrl(child.a("url").d().toString());
                    item.setTitle(child.a("title").d()
                            .toString());
                    item.setThumb(child.a("thumb").d()
                            .toString());
                    item.setKeyId(child.a("keyid").d()
                            .toString());
                    item.setFavStatus(child.a("favstatus").d()
                            .toString());
                    item.setDownloadStatus(child.a(
                            "downloadstatus").d().toString());
                    item.setSize(child.a("size").d()
                            .toString());
                    item.setCollection(child.a("collection")
                            .d().toString());
                    item.setThumbnail(child.a("thumbnail")
                            .d().toString());
                    item.setDark(child.a("dark").d()
                            .toString());
                    // Each optional key is copied only when child.a(key).b() is true; otherwise
                    // its setter is skipped.
                    if(child.a("tag").b()) {
                        item.setTag(child.a("tag").d()
                                .toString());
                    }

                    // tag2 and tag3 are copied whenever present, even though only tag matched
                    // here.
                    if(child.a("tag2").b()) {
                        item.setTag2(child.a("tag2").d()
                                .toString());
                    }

                    if(child.a("tag3").b()) {
                        item.setTag3(child.a("tag3").d()
                                .toString());
                    }

                    if(child.a("option1").b()) {
                        item.setOption1(child.a("option1").d()
                                .toString());
                    }

                    if(child.a("option2").b()) {
                        item.setOption2(child.a("option2").d()
                                .toString());
                    }

                    if(child.a("option3").b()) {
                        item.setOption3(child.a("option3").d()
                                .toString());
                    }

                    // When the child lacks video, dynamic, videohigh or imagehigh, the matching
                    // setters are not called.
                    if(child.a("video").b()) {
                        item.setVideo(child.a("video").d()
                                .toString());
                    }

                    // size1, size2, size3, sizevideo and resolutionvideo are copied by all three
                    // blocks, unlike SearchCallback.
                    if(child.a("size1").b()) {
                        item.setSize1(child.a("size1").d()
                                .toString());
                    }

                    if(child.a("size2").b()) {
                        item.setSize2(child.a("size2").d()
                                .toString());
                    }

                    if(child.a("size3").b()) {
                        item.setSize3(child.a("size3").d()
                                .toString());
                    }

                    if(child.a("sizevideo").b()) {
                        item.setSizeVideo(child.a("sizevideo").d()
                                .toString());
                    }

                    if(child.a("resolutionvideo").b()) {
                        item.setResolutionVideo(child.a(
                                "resolutionvideo").d().toString());
                    }

                    if(child.a("dynamic").b()) {
                        item.setDynamic(child.a("dynamic").d()
                                .toString());
                    }

                    if(child.a("videohigh").b()) {
                        item.setVideoHigh(child.a("videohigh").d()
                                .toString());
                    }

                    if(child.a("imagehigh").b()) {
                        item.setImageHigh(child.a("imagehigh").d()
                                .toString());
                    }

                    // continue leaves the try directly, so tag2 and tag3 are never checked for a
                    // child once it has been added.
                    WallpapersFragment.getWallpapers(this.fragment).add(item);
                    continue;
                }
            }
            catch(Exception exception) {
                // The stack trace is the only sign of a failure; the same child then gets the tag2
                // check.
                exception.printStackTrace();
            }

            // This is the same item object as above. It is reached only when tag did not add it.
            try {
                // For example, tag "nature" and tag2 "Minimalist" fail the first check and pass
                // this one, so the item is added here.
                Object tag2Value = child.a("tag2").d();
                if(tag2Value.toString().toLowerCase()
                        .contains("minimal".toLowerCase())) {
                    // The required keys are read unguarded again, so a missing one sends the child
                    // on to the tag3 check.
                    item.setUrl(child.a("url").d().toString());
                    item.setTitle(child.a("title").d()
                            .toString());
                    item.setThumb(child.a("thumb").d()
                            .toString());
                    item.setKeyId(child.a("keyid").d()
                            .toString());
                    item.setFavStatus(child.a("favstatus").d()
                            .toString());
                    item.setDownloadStatus(child.a(
                            "downloadstatus").d().toString());
                    item.setSize(child.a("size").d()
                            .toString());
                    // In this block tag is copied between size and collection; the resulting item
                    // holds the same keys as in the first block.
                    if(child.a("tag").b()) {
                        item.setTag(child.a("tag").d()
                                .toString());
                    }
                    item.setCollection(child.a("collection")
                            .d().toString());
                    item.setThumbnail(child.a("thumbnail")
                            .d().toString());
                    item.setDark(child.a("dark").d()
                            .toString());
                    if(child.a("tag2").b()) {
                        item.setTag2(child.a("tag2").d()
                                .toString());
                    }

                    if(child.a("tag3").b()) {
                        item.setTag3(child.a("tag3").d()
                                .toString());
                    }

                    if(child.a("option1").b()) {
                        item.setOption1(child.a("option1").d()
                                .toString());
                    }

                    if(child.a("option2").b()) {
                        item.setOption2(child.a("option2").d()
                                .toString());
                    }

                    if(child.a("option3").b()) {
                        item.setOption3(child.a("option3").d()
                                .toString());
                    }

                    if(child.a("video").b()) {
                        item.setVideo(child.a("video").d()
                                .toString());
                    }

                    if(child.a("size1").b()) {
                        item.setSize1(child.a("size1").d()
                                .toString());
                    }

                    if(child.a("size2").b()) {
                        item.setSize2(child.a("size2").d()
                                .toString());
                    }

                    if(child.a("size3").b()) {
                        item.setSize3(child.a("size3").d()
                                .toString());
                    }

                    if(child.a("sizevideo").b()) {
                        item.setSizeVideo(child.a("sizevideo").d()
                                .toString());
                    }

                    if(child.a("resolutionvideo").b()) {
                        item.setResolutionVideo(child.a(
                                "resolutionvideo").d().toString());
                    }

                    if(child.a("dynamic").b()) {
                        item.setDynamic(child.a("dynamic").d()
                                .toString());
                    }

                    if(child.a("videohigh").b()) {
                        item.setVideoHigh(child.a("videohigh").d()
                                .toString());
                    }

                    if(child.a("imagehigh").b()) {
                        item.setImageHigh(child.a("imagehigh").d()
                                .toString());
                    }

                    // As above, continue skips the tag3 check for this child.
                    WallpapersFragment.getWallpapers(this.fragment).add(item);
                    continue;
                }
            }
            catch(Exception exception) {
                exception.printStackTrace();
            }

            // Checks tag3 with the same body as the tag2 block, when neither tag nor tag2 added the
            // item.
            try {
                // For example, tag "nature", tag2 "city" and tag3 "MINIMAL" reach this block and
                // pass it; a child where none of the three contains "minimal" is skipped entirely.
                Object tag3Value = child.a("tag3").d();
                if(tag3Value.toString().toLowerCase()
                        .contains("minimal".toLowerCase())) {
                    // A throw among these required reads skips the child, since no check follows
                    // this one.
                    item.setUrl(child.a("url").d().toString());
                    item.setTitle(child.a("title").d()
                            .toString());
                    item.setThumb(child.a("thumb").d()
                            .toString());
                    item.setKeyId(child.a("keyid").d()
                            .toString());
                    item.setFavStatus(child.a("favstatus").d()
                            .toString());
                    item.setDownloadStatus(child.a(
                            "downloadstatus").d().toString());
                    item.setSize(child.a("size").d()
                            .toString());
                    if(child.a("tag").b()) {
                        // Same key order as the tag2 block; only the tag checked above differs.
                        item.setTag(child.a("tag").d()
                                .toString());
                    }
                    item.setCollection(child.a("collection")
                            .d().toString());
                    item.setThumbnail(child.a("thumbnail")
                            .d().toString());
                    item.setDark(child.a("dark").d()
                            .toString());
                    if(child.a("tag2").b()) {
                        item.setTag2(child.a("tag2").d()
                                .toString());
                    }

                    if(child.a("tag3").b()) {
                        item.setTag3(child.a("tag3").d()
                                .toString());
                    }

                    if(child.a("option1").b()) {
                        item.setOption1(child.a("option1").d()
                                .toString());
                    }

                    if(child.a("option2").b()) {
                        item.setOption2(child.a("option2").d()
                                .toString());
                    }

                    if(child.a("option3").b()) {
                        item.setOption3(child.a("option3").d()
                                .toString());
                    }

                    if(child.a("video").b()) {
                        item.setVideo(child.a("video").d()
                                .toString());
                    }

                    if(child.a("size1").b()) {
                        item.setSize1(child.a("size1").d()
                                .toString());
                    }

                    if(child.a("size2").b()) {
                        item.setSize2(child.a("size2").d()
                                .toString());
                    }

                    if(child.a("size3").b()) {
                        item.setSize3(child.a("size3").d()
                                .toString());
                    }

                    if(child.a("sizevideo").b()) {
                        item.setSizeVideo(child.a("sizevideo").d()
                                .toString());
                    }

                    if(child.a("resolutionvideo").b()) {
                        item.setResolutionVideo(child.a(
                                "resolutionvideo").d().toString());
                    }

                    if(child.a("dynamic").b()) {
                        item.setDynamic(child.a("dynamic").d()
                                .toString());
                    }

                    if(child.a("videohigh").b()) {
                        item.setVideoHigh(child.a("videohigh").d()
                                .toString());
                    }

                    if(child.a("imagehigh").b()) {
                        item.setImageHigh(child.a("imagehigh").d()
                                .toString());
                    }

                    // No continue is needed here, since this is the last check in the loop body.
                    WallpapersFragment.getWallpapers(this.fragment).add(item);
                }
            }
            catch(Exception exception) {
                // A failure here only drops the child; the loop moves on to the next one.
                exception.printStackTrace();
            }
        }

        // A fresh adapter is built on the just-filled list each time, replacing the fragment's
        // previous one through the static setter.
        WallpapersFragment.setAdapter(this.fragment, new WallpaperAdapter(this.fragment.getContext(),
                WallpapersFragment.getWallpapers(this.fragment)));
        WallpapersFragment.recyclerView.setAdapter(WallpapersFragment.getAdapter(this.fragment));
        // The list is reversed in place after the adapter is built on it, and it is notified only
        // after that. It holds only this snapshot's children, so the newest come first.
        Collections.reverse(WallpapersFragment.getWallpapers(this.fragment));
        // notifyDataSetChanged rebinds every row, which suits the wholesale reversal; change
        // animations are turned off in the fragment's item animator.
        WallpapersFragment.getAdapter(this.fragment).notifyDataSetChanged();
    }
}
