/*
 * Holds one wallpaper's data as 22 string fields and lets Android pass it between components as a
 * Parcelable. The parcel constructor reads the fields back in the same order that writeToParcel
 * writes them. Equality and hashing look only at key_id, so two items with the same key are
 * treated as one, whatever their other fields hold. toItem and toItems copy the same values into
 * app.wallpapers.WallpaperItem, under that type's own field names.
 */
package com.ralneza.gazeo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class WallpaperItem implements Parcelable {

    /**
     * Every field is a String, statuses and sizes included, and any of them may be null:
     * Parcel.writeString accepts null and readString gives it back as null.
     */
    private String imageUrl;
    private String imageTitle;
    private String imageThumb;
    private String key_id;
    private String favStatus;
    private String downloadStatus;
    private String size;
    private String tag;
    private String tag2;
    private String tag3;
    private String option1;
    private String option2;
    private String option3;
    private String collection;
    private String video;
    private String thumbnail;
    private String dark;
    private String size1;
    private String size2;
    private String size3;
    private String sizevideo;
    private String resolutionvideo;

    /**
     * Every field starts null here and is filled in only through the setters.
     */
    public WallpaperItem() {

    }

    /**
     * The 22 arguments are all Strings and are matched by position in declared field order, so
     * swapping two of them still compiles but stores each value in the wrong field.
     */
    public WallpaperItem(String imageUrl, String imageTitle, String imageThumb, String key_id, String favStatus, String downloadStatus, String size, String tag, String tag2, String tag3, String option1, String option2, String option3, String collection, String video, String thumbnail, String dark, String size1, String size2, String size3, String sizevideo, String resolutionvideo) {
        this.imageUrl = imageUrl;
        this.imageTitle = imageTitle;
        this.imageThumb = imageThumb;
        this.key_id = key_id;
        this.favStatus = favStatus;
        this.downloadStatus = downloadStatus;
        this.size = size;
        this.tag = tag;
        this.tag2 = tag2;
        this.tag3 = tag3;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.collection = collection;
        this.video = video;
        this.thumbnail = thumbnail;
        this.dark = dark;
        this.size1 = size1;
        this.size2 = size2;
        this.size3 = size3;
        this.sizevideo = sizevideo;
        this.resolutionvideo = resolutionvideo;

    }

    /**
     * Each readString takes the next value in the order writeToParcel wrote it. A field added to
     * or moved in one method must be added or moved at the same position in the other, or every
     * later value shifts into the wrong field.
     */
    protected WallpaperItem(Parcel in) {
        this.imageUrl = in.readString();
        this.imageTitle = in.readString();
        this.imageThumb = in.readString();
        this.key_id = in.readString();
        this.favStatus = in.readString();
        this.downloadStatus = in.readString();
        this.size = in.readString();
        this.tag = in.readString();
        this.tag2 = in.readString();
        this.tag3 = in.readString();
        this.option1 = in.readString();
        this.option2 = in.readString();
        this.option3 = in.readString();
        this.collection = in.readString();
        this.video = in.readString();
        this.thumbnail = in.readString();
        this.dark = in.readString();
        this.size1 = in.readString();
        this.size2 = in.readString();
        this.size3 = in.readString();
        this.sizevideo = in.readString();
        this.resolutionvideo = in.readString();
    }

    /**
     * Android finds this through the public static field named CREATOR when it unmarshals the
     * object, so the field name and modifiers must stay as they are.
     */
    public static final Creator<WallpaperItem> CREATOR = new Creator<WallpaperItem>() {
        @Override
        public WallpaperItem createFromParcel(Parcel in) {
            return new WallpaperItem(in);
        }

        @Override
        public WallpaperItem[] newArray(int size) {
            return new WallpaperItem[size];
        }
    };

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. Write order is the field order that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageUrl);
        dest.writeString(this.imageTitle);
        dest.writeString(this.imageThumb);
        dest.writeString(this.key_id);
        dest.writeString(this.favStatus);
        dest.writeString(this.downloadStatus);
        dest.writeString(this.size);
        dest.writeString(this.tag);
        dest.writeString(this.tag2);
        dest.writeString(this.tag3);
        dest.writeString(this.option1);
        dest.writeString(this.option2);
        dest.writeString(this.option3);
        dest.writeString(this.collection);
        dest.writeString(this.video);
        dest.writeString(this.thumbnail);
        dest.writeString(this.dark);
        dest.writeString(this.size1);
        dest.writeString(this.size2);
        dest.writeString(this.size3);
        dest.writeString(this.sizevideo);
        dest.writeString(this.resolutionvideo);
    }


    /**
     * Two items are equal when their key_id values match, even if favStatus, downloadStatus or any
     * other field differs. So a list's contains or remove matches an item by key alone.
     */
    @Override
    public boolean equals(Object obj) {

        if (!(obj instanceof WallpaperItem)) {
            return false;
        }
        WallpaperItem tempItem = (WallpaperItem) obj;

        // Objects.equals handles null on either side: two null keys count as equal, and one null
        // key against a non-null key does not.
        if (java.util.Objects.equals(this.key_id, tempItem.getKey_id())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the same single field as equals, which keeps the two consistent. A null key_id hashes
     * to 0.
     */
    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(key_id);
    }

    public String getCollection() {
        return collection;
    }

    public String getVideo() {
        return video;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getDark() {
        return dark;
    }

    public String getSize1() {
        return size1;
    }

    public String getSize2() {
        return size2;
    }

    public String getSize3() {
        return size3;
    }

    public String getSizevideo() {
        return sizevideo;
    }

    public String getResolutionvideo() {
        return resolutionvideo;
    }

    public String getDownloadStatus() {
        return downloadStatus;
    }

    public String getImageTitle() {
        return imageTitle;
    }

    public String getImageThumb() {
        return imageThumb;
    }

    public String getKey_id() {
        return key_id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getFavStatus() {
        return favStatus;
    }

    public String getSize() {
        return size;
    }

    public String getTag() {
        return tag;
    }

    public String getTag2() {
        return tag2;
    }

    public String getTag3() {
        return tag3;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }

    public void setDark(String dark) {
        this.dark = dark;
    }

    public void setSize1(String size1) {
        this.size1 = size1;
    }

    public void setSize2(String size2) {
        this.size2 = size2;
    }

    public void setSize3(String size3) {
        this.size3 = size3;
    }

    public void setSizevideo(String sizevideo) {
        this.sizevideo = sizevideo;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setResolutionvideo(String resolutionvideo) {
        this.resolutionvideo = resolutionvideo;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setImageTitle(String imageTitle) {
        this.imageTitle = imageTitle;
    }

    public void setImageThumb(String imageThumb) {
        this.imageThumb = imageThumb;
    }

    /**
     * key_id drives equals and hashCode, so changing it while the item sits in a HashSet or serves
     * as a HashMap key leaves it under its old hash, where lookups no longer find it.
     */
    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setFavStatus(String favStatus) {
        this.favStatus = favStatus;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTag2(String tag2) {
        this.tag2 = tag2;
    }

    public void setTag3(String tag3) {
        this.tag3 = tag3;
    }

    /**
     * The same record as an app.wallpapers.WallpaperItem, the item type that
     * app.wallpapers.WallpaperAdapter shows. The gazeo fragments build this type and hand their
     * grids that one.
     */
    public app.wallpapers.WallpaperItem toItem() {
        // Each call builds a new instance and copies the current field values into it. A setter
        // called on this object afterwards does not change an item already returned.
        app.wallpapers.WallpaperItem item = new app.wallpapers.WallpaperItem();
        item.url = imageUrl;
        item.title = imageTitle;
        item.thumb = imageThumb;
        // The target uses different names for some fields, e.g. key_id goes to keyId, imageUrl to
        // url and imageThumb to thumb. A new field has to be mapped here by hand as well as added
        // to the parcel methods.
        item.keyId = key_id;
        item.favStatus = favStatus;
        item.downloadStatus = downloadStatus;
        item.size = size;
        item.tag = tag;
        item.tag2 = tag2;
        item.tag3 = tag3;
        item.option1 = option1;
        item.option2 = option2;
        item.option3 = option3;
        item.collection = collection;
        item.video = video;
        item.thumbnail = thumbnail;
        item.dark = dark;
        item.size1 = size1;
        item.size2 = size2;
        item.size3 = size3;
        // Only the casing differs here: sizevideo becomes sizeVideo and resolutionvideo becomes
        // resolutionVideo.
        item.sizeVideo = sizevideo;
        item.resolutionVideo = resolutionvideo;
        return item;
    }

    /**
     * A new list holding toItem() of each entry, in order.
     */
    public static ArrayList<app.wallpapers.WallpaperItem> toItems(List<WallpaperItem> list) {
        // An empty input gives an empty list, and a null list throws NullPointerException at the
        // for-each. Duplicates by key_id are kept, so a list of three items sharing one key
        // returns three entries.
        ArrayList<app.wallpapers.WallpaperItem> items = new ArrayList<>();
        for (WallpaperItem wallpaperItem : list) {
            items.add(wallpaperItem.toItem());
        }
        return items;
    }
}
