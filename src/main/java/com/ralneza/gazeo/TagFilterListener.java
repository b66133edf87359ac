/*
 * Builds a tag-filtered wallpaper list from a query result and shows it in the activity's grid.
 * onResult walks the result's children and compares the launching intent's "tag", "tag2" and
 * "tag3" extras with each child's tag, tag2 and tag3 values. On the first match it copies the
 * child's fields into a WallpaperItem and appends it to the list from TagSubActivity.getItems.
 * After the walk it wraps that list in a new WallpaperAdapter, sets it on
 * TagSubActivity.recyclerView and notifies it. The activity given to the constructor is the only
 * shared state: it supplies the intent and owns the list and the adapter slot.
 */
package com.ralneza.gazeo;

import app.wallpapers.WallpaperAdapter;
import app.wallpapers.WallpaperItem;

import database.ErrorInfo;
import database.QueryResult;
import database.ResultListener;

import java.util.Iterator;

/**
 * Implements ResultListener; it returns nothing and does all its work in onResult by writing into
 * the activity given at construction.
 */
public final class TagFilterListener implements ResultListener {
    /**
     * The activity whose intent extras choose the tags and whose item list and adapter this
     * listener fills; the same instance serves every child and the final adapter swap.
     */
    public final TagSubActivity activity;

    /**
     * Only stores the activity, so the intent extras are read later, when a result arrives, not
     * here.
     */
    public TagFilterListener(TagSubActivity activity) {
        this.activity = activity;
    }

    /**
     * Errors are dropped: no item is added and the adapter is not rebuilt, so the grid keeps
     * whatever it showed before.
     */
    @Override
    public final void onError(ErrorInfo error) {
    }

    /**
     * Runs each child through up to nine checks, pairing each requested tag with each wallpaper
     * tag until one matches, then rebuilds the adapter over the whole item list. Items are only
     * appended here, so whatever the list already held stays in it.
     */
    @Override
    public final void onResult(QueryResult result) {
        // Children are visited in the order the result gives them and appended in that order; an
        // empty result skips the loop but still reaches the adapter rebuild below.
        Iterator<QueryResult> iterator = result.getChildren().iterator();

        while(iterator.hasNext()) {
            // Each child is one wallpaper record, and every field read below is looked up on it by
            // name.
            QueryResult item = iterator.next();
            // All nine checks share this one object. The first match adds it and moves on to the
            // next wallpaper, so it shows once. Fields set by an earlier check, even one that
            // stopped midway, stay on it.
            WallpaperItem hgfhsdf = new WallpaperItem();
            // The extras are read again for each child. getStringExtra returns null for an absent
            // extra, and a null here makes each check that uses it throw at toLowerCase; the catch
            // prints it, so an absent extra just disables its three checks.
            String tags = this.activity.getIntent().getStringExtra("tag");
            // tags2 drives checks four to six and tags3 drives checks seven to nine, so the order
            // of the extras decides which check adds a child that matches several.
            String tags2 = this.activity.getIntent().getStringExtra("tag2");
            String tags3 = this.activity.getIntent().getStringExtra("tag3");

            // Every requested tag is compared with each of the wallpaper's three tags; the first match adds the item.
            try {
                // The test asks whether the requested string contains the wallpaper tag, not the
                // reverse, with case ignored. Example: extra "Nature Ocean" and wallpaper tag
                // "ocean" give "nature ocean".contains("ocean"), which is true, while wallpaper
                // tag "sea" fails; any substring counts, so extra "Party" would also match
                // wallpaper tag "art".
                if (tags.toLowerCase().contains(item.child("tag").getValue().toString().toLowerCase())) {
                    // The eleven fields from url to dark are read without an exists check. If any
                    // read throws, the catch skips the add and the continue, and the fields
                    // already set stay on the shared object for the next check.
                    hgfhsdf.setUrl(item.child("url").getValue().toString());
                    hgfhsdf.setTitle(item.child("title").getValue().toString());
                    hgfhsdf.setThumb(item.child("thumb").getValue().toString());
                    hgfhsdf.setKeyId(item.child("keyid").getValue().toString());
                    hgfhsdf.setFavStatus(item.child("favstatus").getValue().toString());
                    hgfhsdf.setDownloadStatus(item.child("downloadstatus").getValue().toString());
                    hgfhsdf.setSize(item.child("size").getValue().toString());
                    hgfhsdf.setTag(item.child("tag").getValue().toString());
                    hgfhsdf.setCollection(item.child("collection").getValue().toString());
                    hgfhsdf.setThumbnail(item.child("thumbnail").getValue().toString());
                    hgfhsdf.setDark(item.child("dark").getValue().toString());
                    // The remaining nine fields are read only when present. An absent one leaves
                    // its setter uncalled, so the object keeps its default or a value written by
                    // an earlier check that threw partway.
                    if (item.child("tag2").exists()) {
                        hgfhsdf.setTag2(item.child("tag2").getValue().toString());
                    }

                    if (item.child("tag3").exists()) {
                        hgfhsdf.setTag3(item.child("tag3").getValue().toString());
                    }

                    if (item.child("option1").exists()) {
                        hgfhsdf.setOption1(item.child("option1").getValue().toString());
                    }

                    if (item.child("option2").exists()) {
                        hgfhsdf.setOption2(item.child("option2").getValue().toString());
                    }

                    if (item.child("option3").exists()) {
                        hgfhsdf.setOption3(item.child("option3").getValue().toString());
                    }

                    if (item.child("video").exists()) {
                        hgfhsdf.setVideo(item.child("video").getValue().toString());
                    }

                    if (item.child("dynamic").exists()) {
                        hgfhsdf.setDynamic(item.child("dynamic").getValue().toString());
                    }

                    if (item.child("videohigh").exists()) {
                        hgfhsdf.setVideoHigh(item.child("videohigh").getValue().toString());
                    }

                    if (item.child("imagehigh").exists()) {
                        hgfhsdf.setImageHigh(item.child("imagehigh").getValue().toString());
                    }

                    // Adding and then continuing skips the other eight checks, so a child that
                    // matches several tags is still appended only once. The list belongs to the
                    // activity, so the adapter built after the loop sees this add.
                    TagSubActivity.getItems(this.activity).add(hgfhsdf);
                    continue;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Check two tests the same requested string against the wallpaper's tag2. It runs
                // only when check one found no match or threw.
                if (tags.toLowerCase().contains(item.child("tag2").getValue().toString().toLowerCase())) {
                    // The copy is the same as in check one, so a wallpaper matched on tag2 ends up
                    // with the same fields as one matched on its first tag.
                    hgfhsdf.setUrl(item.child("url").getValue().toString());
                    hgfhsdf.setTitle(item.child("title").getValue().toString());
                    hgfhsdf.setThumb(item.child("thumb").getValue().toString());
                    hgfhsdf.setKeyId(item.child("keyid").getValue().toString());
                    hgfhsdf.setFavStatus(item.child("favstatus").getValue().toString());
                    hgfhsdf.setDownloadStatus(item.child("downloadstatus").getValue().toString());
                    hgfhsdf.setSize(item.child("size").getValue().toString());
                    // tag is still taken from the wallpaper's "tag" child although the match was
                    // on tag2, and a failure reading it stops this copy at this point.
                    hgfhsdf.setTag(item.child("tag").getValue().toString());
                    hgfhsdf.setCollection(item.child("collection").getValue().toString());
                    hgfhsdf.setThumbnail(item.child("thumbnail").getValue().toString());
                    hgfhsdf.setDark(item.child("dark").getValue().toString());
                    if (item.child("tag2").exists()) {
                        hgfhsdf.setTag2(item.child("tag2").getValue().toString());
                    }

                    if (item.child("tag3").exists()) {
                        hgfhsdf.setTag3(item.child("tag3").getValue().toString());
                    }

                    if (item.child("option1").exists()) {
                        hgfhsdf.setOption1(item.child("option1").getValue().toString());
                    }

                    if (item.child("option2").exists()) {
                        hgfhsdf.setOption2(item.child("option2").getValue().toString());
                    }

                    if (item.child("option3").exists()) {
                        hgfhsdf.setOption3(item.child("option3").getValue().toString());
                    }

                    if (item.child("video").exists()) {
                        hgfhsdf.setVideo(item.child("video").getValue().toString());
                    }

                    if (item.child("dynamic").exists()) {
                        hgfhsdf.setDynamic(item.child("dynamic").getValue().toString());
                    }

                    if (item.child("videohigh").exists()) {
                        hgfhsdf.setVideoHigh(item.child("videohigh").getValue().toString());
                    }

                    if (item.child("imagehigh").exists()) {
                        hgfhsdf.setImageHigh(item.child("imagehigh").getValue().toString());
                    }

                    // Same single add and early continue as in check one; after this the child
                    // counts as handled.
                    TagSubActivity.getItems(this.activity).add(hgfhsdf);
                    continue;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Check three ends the tests for the first extra by comparing it with the
                // wallpaper's tag3. A child not added by now goes on to the tag2 extra.
                if (tags.toLowerCase().contains(item.child("tag3").getValue().toString().toLowerCase())) {
                    hgfhsdf.setUrl(item.child("url").getValue().toString());
                    hgfhsdf.setTitle(item.child("title").getValue().toString());
                    hgfhsdf.setThumb(item.child("thumb").getValue().toString());
                    hgfhsdf.setKeyId(item.child("keyid").getValue().toString());
                    hgfhsdf.setFavStatus(item.child("favstatus").getValue().toString());
                    hgfhsdf.setDownloadStatus(item.child("downloadstatus").getValue().toString());
                    hgfhsdf.setSize(item.child("size").getValue().toString());
                    hgfhsdf.setTag(item.child("tag").getValue().toString());
                    hgfhsdf.setCollection(item.child("collection").getValue().toString());
                    hgfhsdf.setThumbnail(item.child("thumbnail").getValue().toString());
                    hgfhsdf.setDark(item.child("dark").getValue().toString());
                    if (item.child("tag2").exists()) {
                        hgfhsdf.setTag2(item.child("tag2").getValue().toString());
                    }

                    if (item.child("tag3").exists()) {
                        hgfhsdf.setTag3(item.child("tag3").getValue().toString());
                    }

                    if (item.child("option1").exists()) {
                        hgfhsdf.setOption1(item.child("option1").getValue().toString());
                    }

                    if (item.child("option2").exists()) {
                        hgfhsdf.setOption2(item.child("option2").getValue().toString());
                    }

                    if (item.child("option3").exists()) {
                        hgfhsdf.setOption3(item.child("option3").getValue().toString());
                    }

                    if (item.child("video").exists()) {
                        hgfhsdf.setVideo(item.child("video").getValue().toString());
                    }

                    if (item.child("dynamic").exists()) {
                        hgfhsdf.setDynamic(item.child("dynamic").getValue().toString());
                    }

                    if (item.child("videohigh").exists()) {
                        hgfhsdf.setVideoHigh(item.child("videohigh").getValue().toString());
                    }

                    if (item.child("imagehigh").exists()) {
                        hgfhsdf.setImageHigh(item.child("imagehigh").getValue().toString());
                    }

                    TagSubActivity.getItems(this.activity).add(hgfhsdf);
                    continue;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Checks four to six repeat the first three with the tag2 extra. Example: extras
                // tag "Nature" and tag2 "City", wallpaper tag "city", tag2 "night", tag3 "dusk":
                // checks one to three fail because "nature" contains none of them, and this check
                // passes because "city" contains "city".
                if (tags2.toLowerCase().contains(item.child("tag").getValue().toString().toLowerCase())) {
                    // If an earlier check threw partway, these setters overwrite the same fields
                    // on the same object with the same values from this child.
                    hgfhsdf.setUrl(item.child("url").getValue().toString());
                    hgfhsdf.setTitle(item.child("title").getValue().toString());
                    hgfhsdf.setThumb(item.child("thumb").getValue().toString());
                    hgfhsdf.setKeyId(item.child("keyid").getValue().toString());
                    hgfhsdf.setFavStatus(item.child("favstatus").getValue().toString());
                    hgfhsdf.setDownloadStatus(item.child("downloadstatus").getValue().toString());
                    hgfhsdf.setSize(item.child("size").getValue().toString());
                    hgfhsdf.setTag(item.child("tag").getValue().toString());
                    hgfhsdf.setCollection(item.child("collection").getValue().toString());
                    hgfhsdf.setThumbnail(item.child("thumbnail").getValue().toString());
                    hgfhsdf.setDark(item.child("dark").getValue().toString());
                    if (item.child("tag2").exists()) {
                        hgfhsdf.setTag2(item.child("tag2").getValue().toString());
                    }

                    if (item.child("tag3").exists()) {
                        hgfhsdf.setTag3(item.child("tag3").getValue().toString());
                    }

                    if (item.child("option1").exists()) {
                        hgfhsdf.setOption1(item.child("option1").getValue().toString());
                    }

                    if (item.child("option2").exists()) {
                        hgfhsdf.setOption2(item.child("option2").getValue().toString());
                    }

                    if (item.child("option3").exists()) {
                        hgfhsdf.setOption3(item.child("option3").getValue().toString());
                    }

                    if (item.child("video").exists()) {
                        hgfhsdf.setVideo(item.child("video").getValue().toString());
                    }

                    if (item.child("dynamic").exists()) {
                        hgfhsdf.setDynamic(item.child("dynamic").getValue().toString());
                    }

                    if (item.child("videohigh").exists()) {
                        hgfhsdf.setVideoHigh(item.child("videohigh").getValue().toString());
                    }

                    if (item.child("imagehigh").exists()) {
                        hgfhsdf.setImageHigh(item.child("imagehigh").getValue().toString());
                    }

                    // A match on the tag2 extra adds the child here and skips checks five to nine.
                    TagSubActivity.getItems(this.activity).add(hgfhsdf);
                    continue;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Compares the tag2 extra with the wallpaper's tag2. A child whose tag the extra
                // already contains was added by check four and never reaches this test.
                if (tags2.toLowerCase().contains(item.child("tag2").getValue().toString().toLowerCase())) {
                    hgfhsdf.setUrl(item.child("url").getValue().toString());
                    hgfhsdf.setTitle(item.child("title").getValue().toString());
                    hgfhsdf.setThumb(item.child("thumb").getValue().toString());
                    hgfhsdf.setKeyId(item.child("keyid").getValue().toString());
                    hgfhsdf.setFavStatus(item.child("favstatus").getValue().toString());
                    hgfhsdf.setDownloadStatus(item.child("downloadstatus").getValue().toString());
                    hgfhsdf.setSize(item.child("size").getValue().toString());
                    hgfhsdf.setTag(item.child("tag").getValue().toString());
                    hgfhsdf.setCollection(item.child("collection").getValue().toString());
                    hgfhsdf.setThumbnail(item.child("thumbnail").getValue().toString());
                    hgfhsdf.setDark(item.child("dark").getValue().toString());
                    if (item.child("tag2").exists()) {
                        hgfhsdf.setTag2(item.child("tag2").getValue().toString());
                    }

                    if (item.child("tag3").exists()) {
                        hgfhsdf.setTag3(item.child("tag3").getValue().toString());
                    }

                    if (item.child("option1").exists()) {
                        hgfhsdf.setOption1(item.child("option1").getValue().toString());
                    }

                    if (item.child("option2").exists()) {
                        hgfhsdf.setOption2(item.child("option2").getValue().toString());
                    }

                    if (item.child("option3").exists()) {
                        hgfhsdf.setOption3(item.child("option3").getValue().toString());
                    }

                    if (item.child("video").exists()) {
                        hgfhsdf.setVideo(item.child("video").getValue().toString());
                    }

                    if (item.child("dynamic").exists()) {
                        hgfhsdf.setDynamic(item.child("dynamic").getValue().toString());
                    }

                    if (item.child("videohigh").exists()) {
                        hgfhsdf.setVideoHigh(item.child("videohigh").getValue().toString());
                    }

                    if (item.child("imagehigh").exists()) {
                        hgfhsdf.setImageHigh(item.child("imagehigh").getValue().toString());
                    }

                    TagSubActivity.getItems(this.activity).add(hgfhsdf);
                    continue;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The last test for the tag2 extra uses the wallpaper's tag3.
                if (tags2.toLowerCase().contains(item.child("tag3").getValue().toString().toLowerCase())) {
                    hgfhsdf.setUrl(item.child("url").getValue().toString());
                    hgfhsdf.setTitle(item.child("title").getValue().toString());
                    hgfhsdf.setThumb(item.child("thumb").getValue().toString());
                    hgfhsdf.setKeyId(item.child("keyid").getValue().toString());
                    hgfhsdf.setFavStatus(item.child("favstatus").getValue().toString());
                    hgfhsdf.setDownloadStatus(item.child("downloadstatus").getValue().toString());
                    hgfhsdf.setSize(item.child("size").getValue().toString());
                    hgfhsdf.setTag(item.child("tag").getValue().toString());
                    hgfhsdf.setCollection(item.child("collection").getValue().toString());
                    hgfhsdf.setThumbnail(item.child("thumbnail").getValue().toString());
                    hgfhsdf.setDark(item.child("dark").getValue().toString());
                    if (item.child("tag2").exists()) {
                        hgfhsdf.setTag2(item.child("tag2").getValue().toString());
                    }

                    if (item.child("tag3").exists()) {
                        hgfhsdf.setTag3(item.child("tag3").getValue().toString());
                    }

                    if (item.child("option1").exists()) {
                        hgfhsdf.setOption1(item.child("option1").getValue().toString());
                    }

                    if (item.child("option2").exists()) {
                        hgfhsdf.setOption2(item.child("option2").getValue().toString());
                    }

                    if (item.child("option3").exists()) {
                        hgfhsdf.setOption3(item.child("option3").getValue().toString());
                    }

                    if (item.child("video").exists()) {
                        hgfhsdf.setVideo(item.child("video").getValue().toString());
                    }

                    if (item.child("dynamic").exists()) {
                        hgfhsdf.setDynamic(item.child("dynamic").getValue().toString());
                    }

                    if (item.child("videohigh").exists()) {
                        hgfhsdf.setVideoHigh(item.child("videohigh").getValue().toString());
                    }

                    if (item.child("imagehigh").exists()) {
                        hgfhsdf.setImageHigh(item.child("imagehigh").getValue().toString());
                    }

                    TagSubActivity.getItems(this.activity).add(hgfhsdf);
                    continue;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Checks seven to nine use the tag3 extra and run only for children that no
                // earlier check added. When that extra is absent, all three throw at toLowerCase
                // and are skipped by their catches.
                if (tags3.toLowerCase().contains(item.child("tag").getValue().toString().toLowerCase())) {
                    hgfhsdf.setUrl(item.child("url").getValue().toString());
                    hgfhsdf.setTitle(item.child("title").getValue().toString());
                    hgfhsdf.setThumb(item.child("thumb").getValue().toString());
                    hgfhsdf.setKeyId(item.child("keyid").getValue().toString());
                    hgfhsdf.setFavStatus(item.child("favstatus").getValue().toString());
                    hgfhsdf.setDownloadStatus(item.child("downloadstatus").getValue().toString());
                    hgfhsdf.setSize(item.child("size").getValue().toString());
                    hgfhsdf.setTag(item.child("tag").getValue().toString());
                    hgfhsdf.setCollection(item.child("collection").getValue().toString());
                    hgfhsdf.setThumbnail(item.child("thumbnail").getValue().toString());
                    hgfhsdf.setDark(item.child("dark").getValue().toString());
                    if (item.child("tag2").exists()) {
                        hgfhsdf.setTag2(item.child("tag2").getValue().toString());
                    }

                    if (item.child("tag3").exists()) {
                        hgfhsdf.setTag3(item.child("tag3").getValue().toString());
                    }

                    if (item.child("option1").exists()) {
                        hgfhsdf.setOption1(item.child("option1").getValue().toString());
                    }

                    if (item.child("option2").exists()) {
                        hgfhsdf.setOption2(item.child("option2").getValue().toString());
                    }

                    if (item.child("option3").exists()) {
                        hgfhsdf.setOption3(item.child("option3").getValue().toString());
                    }

                    if (item.child("video").exists()) {
                        hgfhsdf.setVideo(item.child("video").getValue().toString());
                    }

                    if (item.child("dynamic").exists()) {
                        hgfhsdf.setDynamic(item.child("dynamic").getValue().toString());
                    }

                    if (item.child("videohigh").exists()) {
                        hgfhsdf.setVideoHigh(item.child("videohigh").getValue().toString());
                    }

                    if (item.child("imagehigh").exists()) {
                        hgfhsdf.setImageHigh(item.child("imagehigh").getValue().toString());
                    }

                    TagSubActivity.getItems(this.activity).add(hgfhsdf);
                    continue;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Compares the tag3 extra with the wallpaper's tag2.
                if (tags3.toLowerCase().contains(item.child("tag2").getValue().toString().toLowerCase())) {
                    hgfhsdf.setUrl(item.child("url").getValue().toString());
                    hgfhsdf.setTitle(item.child("title").getValue().toString());
                    hgfhsdf.setThumb(item.child("thumb").getValue().toString());
                    hgfhsdf.setKeyId(item.child("keyid").getValue().toString());
                    hgfhsdf.setFavStatus(item.child("favstatus").getValue().toString());
                    hgfhsdf.setDownloadStatus(item.child("downloadstatus").getValue().toString());
                    hgfhsdf.setSize(item.child("size").getValue().toString());
                    hgfhsdf.setTag(item.child("tag").getValue().toString());
                    hgfhsdf.setCollection(item.child("collection").getValue().toString());
                    hgfhsdf.setThumbnail(item.child("thumbnail").getValue().toString());
                    hgfhsdf.setDark(item.child("dark").getValue().toString());
                    if (item.child("tag2").exists()) {
                        hgfhsdf.setTag2(item.child("tag2").getValue().toString());
                    }

                    if (item.child("tag3").exists()) {
                        hgfhsdf.setTag3(item.child("tag3").getValue().toString());
                    }

                    if (item.child("option1").exists()) {
                        hgfhsdf.setOption1(item.child("option1").getValue().toString());
                    }

                    if (item.child("option2").exists()) {
                        hgfhsdf.setOption2(item.child("option2").getValue().toString());
                    }

                    if (item.child("option3").exists()) {
                        hgfhsdf.setOption3(item.child("option3").getValue().toString());
                    }

                    if (item.child("video").exists()) {
                        hgfhsdf.setVideo(item.child("video").getValue().toString());
                    }

                    if (item.child("dynamic").exists()) {
                        hgfhsdf.setDynamic(item.child("dynamic").getValue().toString());
                    }

                    if (item.child("videohigh").exists()) {
                        hgfhsdf.setVideoHigh(item.child("videohigh").getValue().toString());
                    }

                    if (item.child("imagehigh").exists()) {
                        hgfhsdf.setImageHigh(item.child("imagehigh").getValue().toString());
                    }

                    TagSubActivity.getItems(this.activity).add(hgfhsdf);
                    continue;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The final check compares the tag3 extra with the wallpaper's tag3. Unlike the
                // other eight copies, this one reads tag under an exists check, like the optional
                // fields, instead of with the required ones.
                if (tags3.toLowerCase().contains(item.child("tag3").getValue().toString().toLowerCase())) {
                    hgfhsdf.setUrl(item.child("url").getValue().toString());
                    hgfhsdf.setTitle(item.child("title").getValue().toString());
                    hgfhsdf.setThumb(item.child("thumb").getValue().toString());
                    hgfhsdf.setKeyId(item.child("keyid").getValue().toString());
                    hgfhsdf.setFavStatus(item.child("favstatus").getValue().toString());
                    hgfhsdf.setDownloadStatus(item.child("downloadstatus").getValue().toString());
                    hgfhsdf.setSize(item.child("size").getValue().toString());
                    // Ten fields are read unguarded here; tag has moved down among the exists
                    // checks below.
                    hgfhsdf.setCollection(item.child("collection").getValue().toString());
                    hgfhsdf.setThumbnail(item.child("thumbnail").getValue().toString());
                    hgfhsdf.setDark(item.child("dark").getValue().toString());
                    if (item.child("tag").exists()) {
                        hgfhsdf.setTag(item.child("tag").getValue().toString());
                    }

                    if (item.child("tag2").exists()) {
                        hgfhsdf.setTag2(item.child("tag2").getValue().toString());
                    }

                    if (item.child("tag3").exists()) {
                        hgfhsdf.setTag3(item.child("tag3").getValue().toString());
                    }

                    if (item.child("option1").exists()) {
                        hgfhsdf.setOption1(item.child("option1").getValue().toString());
                    }

                    if (item.child("option2").exists()) {
                        hgfhsdf.setOption2(item.child("option2").getValue().toString());
                    }

                    if (item.child("option3").exists()) {
                        hgfhsdf.setOption3(item.child("option3").getValue().toString());
                    }

                    if (item.child("video").exists()) {
                        hgfhsdf.setVideo(item.child("video").getValue().toString());
                    }

                    if (item.child("dynamic").exists()) {
                        hgfhsdf.setDynamic(item.child("dynamic").getValue().toString());
                    }

                    if (item.child("videohigh").exists()) {
                        hgfhsdf.setVideoHigh(item.child("videohigh").getValue().toString());
                    }

                    if (item.child("imagehigh").exists()) {
                        hgfhsdf.setImageHigh(item.child("imagehigh").getValue().toString());
                    }

                    // No continue is needed: this is the last statement in the loop body, so the
                    // next child comes next either way.
                    TagSubActivity.getItems(this.activity).add(hgfhsdf);
                }
            } catch (Exception e) {
                // As in the other checks, a throw here is printed and this check adds nothing; the
                // loop moves on to the next child.
                e.printStackTrace();
            }
        }

        // The adapter is replaced on every result rather than updated, so every match collected so
        // far is shown.
        TagSubActivity.setAdapter(this.activity, new WallpaperAdapter(TagSubActivity.getHost(this.activity), TagSubActivity.getItems(this.activity)));
        // The static recyclerView is pointed at the adapter just stored on the activity, read back
        // through getAdapter.
        TagSubActivity.recyclerView.setAdapter(TagSubActivity.getAdapter(this.activity));
        TagSubActivity.GridSpacingDecoration decoration = new TagSubActivity.GridSpacingDecoration(25);
        TagSubActivity.recyclerView.addItemDecoration(decoration);
        // Tells the adapter that the whole list may have changed, so every row is rebound from the
        // current items.
        TagSubActivity.getAdapter(this.activity).notifyDataSetChanged();
    }
}
