/*
 * Handles one delivery of a data snapshot for WallpaperFragment. It clears the fragment's list,
 * scans every child and keeps those whose tag, tag2 or tag3 contains "geometric", ignoring case.
 * It then builds a fresh WallpaperAdapter over the list, sets it on the static wallpaperRecycler,
 * reverses the list and notifies the adapter. For each child the three tag checks run in order,
 * each in its own try block, and the first check that matches adds the child. Errors go to a() and
 * only raise a toast. The filtering runs in this code over every child delivered, so its cost
 * grows with the size of the whole snapshot.
 */
package app.wallpapers;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Fills the fragment's list with children whose tag, tag2 or tag3 contains "geometric",
 * then installs a new adapter over that list.
 */
public final class GeometricLoadCallback implements va.s_2 {
    /**
     * This is the fragment whose list, adapter and activity are used. Every list and adapter
     * access goes through WallpaperFragment's static accessors, called with this instance.
     */
    public final WallpaperFragment fragment;

    /**
     * Only stores the fragment. Nothing runs until the snapshot source calls a() or b().
     */
    public GeometricLoadCallback(WallpaperFragment wallpaperFragment) {
        this.fragment = wallpaperFragment;
    }

    /**
     * On a load error, firebaseError.b is shown in a short toast and the list is left untouched.
     */
    public void a(va.c_2 firebaseError) {
        // No adapter is rebuilt or notified on this path, so the grid keeps whatever it showed
        // before the failed load.
        Toast.makeText(this.fragment.getActivity(), firebaseError.b, Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs once per delivered snapshot. For an empty one, e() is false and the toast appears, the
     * loop does nothing, and the grid ends with a new adapter over an empty list.
     */
    public void b(va.b_2 dataSnapshot) {
        // Clearing before filling makes each delivery replace the previous matches instead of
        // adding to them. Without it, a second delivery would show every matching child twice.
        WallpaperFragment.getWallpapers(this.fragment).clear();

        // This is only a message; the loop and the adapter setup below still run either way.
        if (!dataSnapshot.e()) {
            Toast.makeText(this.fragment.getActivity(), "No more wallpapers", Toast.LENGTH_SHORT).show();
        }

        // Each tag field is checked on its own; a missing field throws and that check is skipped
        for (va.b_2 snapshot : dataSnapshot.c()) {
            // One model per child is shared by all three tag blocks. A block that fails partway
            // can leave fields set, which a later block then overwrites or, for optional fields,
            // keeps.
            WallpaperItem model = new WallpaperItem();

            try {
                // The match tests containment of "geometric", not equality, so values such as
                // "Geometric shapes" also match, while "geo" or "metric" do not.
                final String tag = "geometric".toLowerCase();

                // Lowercasing the tag, then comparing it with a lowercase needle, is what makes
                // the match ignore case. For example, "GEOMETRIC" becomes "geometric" and matches.
                final String tagT = snapshot.a("tag").d().toString().toLowerCase();

                if (tagT.contains(tag)) {

                    // These fields are read without a b() check. If any read throws, the catch
                    // skips the add below.
                    model.setUrl(snapshot.a("url").d().toString());
                    model.setTitle(snapshot.a("title").d().toString());
                    model.setThumb(snapshot.a("thumb").d().toString());
                    model.setKeyId(snapshot.a("keyid").d().toString());
                    model.setFavStatus(snapshot.a("favstatus").d().toString());
                    model.setDownloadStatus(snapshot.a("downloadstatus").d().toString());
                    model.setSize(snapshot.a("size").d().toString());
                    model.setCollection(snapshot.a("collection").d().toString());
                    model.setThumbnail(snapshot.a("thumbnail").d().toString());
                    model.setDark(snapshot.a("dark").d().toString());


                    // Optional fields are set only when b() is true; otherwise the model keeps
                    // whatever value it already had.
                    if (snapshot.a("tag").b()) {
                        model.setTag(snapshot.a("tag").d().toString());
                    }

                    if (snapshot.a("tag2").b()) {
                        // tag2 is copied whenever it is present, even though only tag was matched,
                        // so the model keeps all of a child's tags whichever one matched.
                        model.setTag2(snapshot.a("tag2").d().toString());
                    }

                    if (snapshot.a("tag3").b()) {
                        model.setTag3(snapshot.a("tag3").d().toString());
                    }

                    if (snapshot.a("option1").b()) {
                        model.setOption1(snapshot.a("option1").d().toString());
                    }

                    if (snapshot.a("option2").b()) {
                        model.setOption2(snapshot.a("option2").d().toString());
                    }

                    if (snapshot.a("option3").b()) {
                        model.setOption3(snapshot.a("option3").d().toString());
                    }

                    if (snapshot.a("video").b()) {
                        model.setVideo(snapshot.a("video").d().toString());
                    }

                    if (snapshot.a("size1").b()) {
                        model.setSize1(snapshot.a("size1").d().toString());
                    }

                    if (snapshot.a("size2").b()) {
                        model.setSize2(snapshot.a("size2").d().toString());
                    }

                    if (snapshot.a("size3").b()) {
                        model.setSize3(snapshot.a("size3").d().toString());
                    }

                    if (snapshot.a("sizevideo").b()) {
                        model.setSizeVideo(snapshot.a("sizevideo").d().toString());
                    }

                    if (snapshot.a("resolutionvideo").b()) {
                        model.setResolutionVideo(snapshot.a("resolutionvideo").d().toString());
                    }

                    if (snapshot.a("dynamic").b()) {
                        model.setDynamic(snapshot.a("dynamic").d().toString());
                    }

                    if (snapshot.a("videohigh").b()) {
                        model.setVideoHigh(snapshot.a("videohigh").d().toString());
                    }

                    if (snapshot.a("imagehigh").b()) {
                        model.setImageHigh(snapshot.a("imagehigh").d().toString());
                    }


                    WallpaperFragment wallpaperFragment = this.fragment;
                    // A child matching several tags is added once: the tag2 and tag3 blocks are
                    // skipped.
                    WallpaperFragment.getWallpapers(wallpaperFragment).add(model);
                    continue;

                }

            } catch (Exception e) {
                // A failure is printed and does not stop the remaining tag checks or the next
                // child.
                e.printStackTrace();
            }

            // Second check, on tag2.
            try {
                // The literal is already lowercase, so toLowerCase() leaves "geometric" unchanged.
                // The needle is the same in all three blocks.
                final String tag2 = "geometric".toLowerCase();

                // This is reached when the tag check did not match or threw. tag2 is read and
                // lowercased the same way as tag.
                final String tag2t = snapshot.a("tag2").d().toString().toLowerCase();

                // Example: tag "Abstract", tag2 "Geometric Lines", tag3 "geometric". The first
                // block finds no match in "abstract". This block finds "geometric" in "geometric
                // lines" and adds the child, and the continue below keeps the tag3 block from
                // adding it again.
                if (tag2t.contains(tag2)) {

                    model.setUrl(snapshot.a("url").d().toString());
                    model.setTitle(snapshot.a("title").d().toString());
                    model.setThumb(snapshot.a("thumb").d().toString());
                    model.setKeyId(snapshot.a("keyid").d().toString());
                    model.setFavStatus(snapshot.a("favstatus").d().toString());
                    model.setDownloadStatus(snapshot.a("downloadstatus").d().toString());
                    model.setSize(snapshot.a("size").d().toString());
                    // In this block and the tag3 block, tag is copied among the required fields
                    // but guarded by b(). In the tag block it was read without a guard in order to
                    // make the match.
                    if (snapshot.a("tag").b()) {
                        model.setTag(snapshot.a("tag").d().toString());
                    }
                    model.setCollection(snapshot.a("collection").d().toString());
                    model.setThumbnail(snapshot.a("thumbnail").d().toString());
                    model.setDark(snapshot.a("dark").d().toString());


                    if (snapshot.a("tag2").b()) {
                        model.setTag2(snapshot.a("tag2").d().toString());
                    }

                    if (snapshot.a("tag3").b()) {
                        model.setTag3(snapshot.a("tag3").d().toString());
                    }

                    if (snapshot.a("option1").b()) {
                        model.setOption1(snapshot.a("option1").d().toString());
                    }

                    if (snapshot.a("option2").b()) {
                        model.setOption2(snapshot.a("option2").d().toString());
                    }

                    if (snapshot.a("option3").b()) {
                        model.setOption3(snapshot.a("option3").d().toString());
                    }

                    if (snapshot.a("video").b()) {
                        model.setVideo(snapshot.a("video").d().toString());
                    }

                    if (snapshot.a("size1").b()) {
                        model.setSize1(snapshot.a("size1").d().toString());
                    }

                    if (snapshot.a("size2").b()) {
                        model.setSize2(snapshot.a("size2").d().toString());
                    }

                    if (snapshot.a("size3").b()) {
                        model.setSize3(snapshot.a("size3").d().toString());
                    }

                    if (snapshot.a("sizevideo").b()) {
                        model.setSizeVideo(snapshot.a("sizevideo").d().toString());
                    }

                    if (snapshot.a("resolutionvideo").b()) {
                        model.setResolutionVideo(snapshot.a("resolutionvideo").d().toString());
                    }

                    if (snapshot.a("dynamic").b()) {
                        model.setDynamic(snapshot.a("dynamic").d().toString());
                    }

                    if (snapshot.a("videohigh").b()) {
                        model.setVideoHigh(snapshot.a("videohigh").d().toString());
                    }

                    if (snapshot.a("imagehigh").b()) {
                        model.setImageHigh(snapshot.a("imagehigh").d().toString());
                    }


                    WallpaperFragment wallpaperFragment = this.fragment;
                    // This add is a second chance for the child. A child whose tag block threw
                    // partway still lands here if tag2 matches and every required read succeeds.
                    WallpaperFragment.getWallpapers(wallpaperFragment).add(model);
                    // Without this continue, a child whose tag2 and tag3 both contain "geometric"
                    // would be added twice.
                    continue;

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Third check, on tag3, reading the same fields as the tag2 block.
            try {
                final String tag3 = "geometric".toLowerCase();

                // Last check, reached only when neither tag nor tag2 added the child.
                final String tag3T = snapshot.a("tag3").d().toString().toLowerCase();

                // Example: a child with no tag field and no tag2 field but with tag3 "Geometric"
                // throws in both earlier blocks and is added only here.
                if (tag3T.contains(tag3)) {

                    model.setUrl(snapshot.a("url").d().toString());
                    model.setTitle(snapshot.a("title").d().toString());
                    model.setThumb(snapshot.a("thumb").d().toString());
                    model.setKeyId(snapshot.a("keyid").d().toString());
                    model.setFavStatus(snapshot.a("favstatus").d().toString());
                    model.setDownloadStatus(snapshot.a("downloadstatus").d().toString());
                    model.setSize(snapshot.a("size").d().toString());
                    if (snapshot.a("tag").b()) {
                        model.setTag(snapshot.a("tag").d().toString());
                    }
                    model.setCollection(snapshot.a("collection").d().toString());
                    model.setThumbnail(snapshot.a("thumbnail").d().toString());
                    model.setDark(snapshot.a("dark").d().toString());


                    if (snapshot.a("tag2").b()) {
                        model.setTag2(snapshot.a("tag2").d().toString());
                    }

                    if (snapshot.a("tag3").b()) {
                        model.setTag3(snapshot.a("tag3").d().toString());
                    }

                    if (snapshot.a("option1").b()) {
                        model.setOption1(snapshot.a("option1").d().toString());
                    }

                    if (snapshot.a("option2").b()) {
                        model.setOption2(snapshot.a("option2").d().toString());
                    }

                    if (snapshot.a("option3").b()) {
                        model.setOption3(snapshot.a("option3").d().toString());
                    }

                    if (snapshot.a("video").b()) {
                        model.setVideo(snapshot.a("video").d().toString());
                    }

                    if (snapshot.a("size1").b()) {
                        model.setSize1(snapshot.a("size1").d().toString());
                    }

                    if (snapshot.a("size2").b()) {
                        model.setSize2(snapshot.a("size2").d().toString());
                    }

                    if (snapshot.a("size3").b()) {
                        model.setSize3(snapshot.a("size3").d().toString());
                    }

                    if (snapshot.a("sizevideo").b()) {
                        model.setSizeVideo(snapshot.a("sizevideo").d().toString());
                    }

                    if (snapshot.a("resolutionvideo").b()) {
                        model.setResolutionVideo(snapshot.a("resolutionvideo").d().toString());
                    }

                    if (snapshot.a("dynamic").b()) {
                        model.setDynamic(snapshot.a("dynamic").d().toString());
                    }

                    if (snapshot.a("videohigh").b()) {
                        model.setVideoHigh(snapshot.a("videohigh").d().toString());
                    }

                    if (snapshot.a("imagehigh").b()) {
                        model.setImageHigh(snapshot.a("imagehigh").d().toString());
                    }


                    // This is the same add as in the earlier blocks. Since each child is added at
                    // most once, the list may end with fewer items than the snapshot has children,
                    // but never more.
                    WallpaperFragment wallpaperFragment = this.fragment;
                    // No continue is needed, because this is the last block in the loop body and
                    // the next child follows either way.
                    WallpaperFragment.getWallpapers(wallpaperFragment).add(model);

                }
            } catch (Exception e) {
                // A child that matches none of the three tags, or that fails in every block that
                // matched, is simply left out of the list.
                e.printStackTrace();
            }

        }

        // The list is taken as a raw ArrayList and passed to the adapter without a type argument,
        // so element types are not checked here.
        ArrayList mainList = WallpaperFragment.getWallpapers(this.fragment);

        // Replaces the adapter created in onCreateView() with a new one built over the same list
        // object.
        WallpaperFragment.setWallpaperAdapter(this.fragment, new WallpaperAdapter(this.fragment.getContext(), mainList));

        // wallpaperRecycler is static on WallpaperFragment, so the adapter is set on that shared
        // view rather than on a view reached through this.fragment.
        WallpaperFragment.wallpaperRecycler.setAdapter(WallpaperFragment.getWallpaperAdapter(this.fragment));


        // The adapter shares this list, so reversing it in place reorders the adapter's items as
        // well. The final order is the reverse of the snapshot's iteration order.
        Collections.reverse(WallpaperFragment.getWallpapers(this.fragment));
        // Notifying after the reverse makes the recycler redraw in the final order. Example:
        // children A, B and C all match, giving [A, B, C], which is shown as C, B, A.
        WallpaperFragment.getWallpaperAdapter(this.fragment).notifyDataSetChanged();
    }
}
