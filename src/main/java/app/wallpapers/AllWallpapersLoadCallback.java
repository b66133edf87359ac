/*
 * Fills the host fragment's wallpaper list from the result of one query. On failure, a short toast
 * shows the error text. On success, host.wallpaperItems is rebuilt from every record the result
 * iterates, the list is reversed, and the adapter is told to redraw. Both callbacks end by hiding
 * host.progressBar, so the fragment can show it before starting the query and rely on either path
 * to clear it. Fields are read and written straight on the fragment, with no copy kept here.
 */
package app.wallpapers;

import android.view.View;
import android.widget.Toast;

import util.FieldReader;

import java.util.Collections;

/**
 * Refills host.wallpaperItems with every record of a query result, reverses it (newest first),
 * then refreshes the adapter and hides the progress bar.
 */
public final class AllWallpapersLoadCallback implements va.s_2 {

    public final AllWallpapersFragment host;

    public AllWallpapersLoadCallback(AllWallpapersFragment allWallpapersFragment) {
        this.host = allWallpapersFragment;
    }

    @Override
    public void a(va.c_2 errorInfo) {

        // Shows errorInfo.b as a short toast and hides the progress bar. The list is left as it is.
        Toast.makeText(this.host.getActivity(), errorInfo.b, Toast.LENGTH_SHORT).show();
        this.host.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void b(va.b_2 queryResult) {
        // Clearing comes before the check below. An empty result therefore still leaves an empty
        // list, and the adapter is still notified so old rows disappear.
        host.wallpaperItems.clear();
        // When e() returns false the toast appears, but the loop still runs over whatever c()
        // yields. The list and adapter update in both cases.
        if (!queryResult.e()) {
            Toast.makeText(this.host.getActivity(), "No more Wallpapers!", Toast.LENGTH_SHORT).show();
        }

        va.a_2 iterator = queryResult.c();

        // Each pass takes the next raw pair from iterator.r. It wraps the pair into a record,
        // using iterator.s.b.e on the pair's first part and ib.i_2.g on its second, so
        // FieldReader.b can read named keys from it.
        while (iterator.r.hasNext()) {
            ib.m_2 nextPair = (ib.m_2) iterator.r.next();
            va.b_2 recordPair = new va.b_2(iterator.s.b.e(nextPair.a.r), ib.i_2.g(nextPair.b));
            WallpaperItem wallpaperItem = new WallpaperItem();
            // These ten keys are read with no presence check, so each field takes whatever
            // FieldReader.b returns for that key.
            wallpaperItem.url = FieldReader.b(recordPair, "url");
            wallpaperItem.title = FieldReader.b(recordPair, "title");
            wallpaperItem.thumb = FieldReader.b(recordPair, "thumb");
            wallpaperItem.keyId = FieldReader.b(recordPair, "keyid");
            wallpaperItem.favStatus = FieldReader.b(recordPair, "favstatus");
            wallpaperItem.downloadStatus = FieldReader.b(recordPair, "downloadstatus");
            wallpaperItem.size = FieldReader.b(recordPair, "size");
            wallpaperItem.collection = FieldReader.b(recordPair, "collection");
            wallpaperItem.thumbnail = FieldReader.b(recordPair, "thumbnail");
            wallpaperItem.dark = FieldReader.b(recordPair, "dark");

            // The remaining keys are read only when recordPair.a(key).b() is true. Otherwise the
            // field keeps the null it has in a fresh WallpaperItem.
            if (recordPair.a("tag").b()) {
                wallpaperItem.tag = FieldReader.b(recordPair, "tag");
            }
            if (recordPair.a("tag2").b()) {
                wallpaperItem.tag2 = FieldReader.b(recordPair, "tag2");
            }
            if (recordPair.a("tag3").b()) {
                wallpaperItem.tag3 = FieldReader.b(recordPair, "tag3");
            }

            if (recordPair.a("option1").b()) {
                wallpaperItem.option1 = FieldReader.b(recordPair, "option1");
            }
            if (recordPair.a("option2").b()) {
                wallpaperItem.option2 = FieldReader.b(recordPair, "option2");
            }
            if (recordPair.a("option3").b()) {
                wallpaperItem.option3 = FieldReader.b(recordPair, "option3");
            }
            if (recordPair.a("video").b()) {
                wallpaperItem.video = FieldReader.b(recordPair, "video");
            }

            if (recordPair.a("size1").b()) {
                wallpaperItem.size1 = FieldReader.b(recordPair, "size1");
            }
            if (recordPair.a("size2").b()) {
                wallpaperItem.size2 = FieldReader.b(recordPair, "size2");
            }
            if (recordPair.a("size3").b()) {
                wallpaperItem.size3 = FieldReader.b(recordPair, "size3");
            }

            if (recordPair.a("sizevideo").b()) {
                wallpaperItem.sizeVideo = FieldReader.b(recordPair, "sizevideo");
            }
            if (recordPair.a("resolutionvideo").b()) {
                wallpaperItem.resolutionVideo = FieldReader.b(recordPair, "resolutionvideo");
            }

            if (recordPair.a("dynamic").b()) {
                wallpaperItem.dynamic = FieldReader.b(recordPair, "dynamic");
            }

            if (recordPair.a("videohigh").b()) {
                wallpaperItem.videoHigh = FieldReader.b(recordPair, "videohigh");
            }

            if (recordPair.a("imagehigh").b()) {
                wallpaperItem.imageHigh = FieldReader.b(recordPair, "imagehigh");
            }

            // Items are appended in iteration order, and the reverse below flips the whole list at
            // once.
            host.wallpaperItems.add(wallpaperItem);
        }


        // The list holds only this result, so reversing it puts the newest first.
        Collections.reverse(host.wallpaperItems);
        // The list was rebuilt as a whole rather than changed at known positions, so every row is
        // rebound.
        host.wallpaperAdapter.notifyDataSetChanged();
        host.progressBar.setVisibility(View.GONE);
    }
}
