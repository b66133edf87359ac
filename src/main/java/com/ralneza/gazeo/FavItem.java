/*
 * Carries one favourite entry as sixteen strings and lets it move between screens as a Parcelable.
 * The Parcel constructor and writeToParcel handle the same sixteen fields in the same order, and
 * CREATOR rebuilds instances from a Parcel; this is how the list placed in intents is restored.
 * The getters and setters read and write the fields with no checks or conversion.
 */
package com.ralneza.gazeo;

import android.os.Parcel;
import android.os.Parcelable;

public class FavItem implements Parcelable {

    /**
     * Every field is a nullable String. FavAdapter treats a non-null video or option1 as a flag,
     * searches dark for "yes", parses favColorCode as a colour such as "#RRGGBB", and sets
     * favStatus to "1".
     */
    private String item_title, key_id, item_image, favColorCode, dark, option1, option2, option3, tag, tag2, tag3,
    size, collection, video, thumbnail, favStatus;

    /**
     * Leaves every field null until the setters fill them.
     */
    public FavItem() {

    }

    /**
     * Arguments are stored by position; swapping two String arguments still compiles but puts the
     * values in the wrong fields.
     */
    public FavItem(String item_title, String key_id, String item_image, String favColorCode, String dark, String option1,
                   String option2, String option3, String tag, String tag2, String tag3, String size, String collection,
                   String video, String thumbnail, String favStatus) {
        this.item_title = item_title;
        this.key_id = key_id;
        this.item_image = item_image;
        this.favColorCode = favColorCode;
        this.dark = dark;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.tag = tag;
        this.tag2 = tag2;
        this.tag3 = tag3;
        this.size = size;
        this.collection = collection;
        this.video = video;
        this.thumbnail = thumbnail;
        this.favStatus = favStatus;

    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them; adding, removing or
     * reordering a field in only one of the two shifts every later value into the wrong field.
     */
    protected FavItem(Parcel in) {
        item_title = in.readString();
        key_id = in.readString();
        item_image = in.readString();
        favColorCode = in.readString();
        dark = in.readString();
        option1 = in.readString();
        option2 = in.readString();
        option3 = in.readString();
        tag = in.readString();
        tag2 = in.readString();
        tag3 = in.readString();
        size = in.readString();
        collection = in.readString();
        video = in.readString();
        thumbnail = in.readString();
        favStatus = in.readString();
    }

    /**
     * Parcelable requires this static field, and Android uses it to rebuild each element of a
     * parcelled list, for example one read with getParcelableArrayListExtra.
     */
    public static final Creator<FavItem> CREATOR = new Creator<FavItem>() {
        @Override
        public FavItem createFromParcel(Parcel in) {
            return new FavItem(in);
        }

        @Override
        public FavItem[] newArray(int size) {
            // Returns an array of nulls for the system to fill.
            return new FavItem[size];
        }
    };

    public String getCollection() {
        return collection;
    }

    public String getDark() {
        return dark;
    }

    public String getFavColorCode() {
        return favColorCode;
    }

    public String getFavStatus() {
        return favStatus;
    }

    public String getItem_image() {
        return item_image;
    }

    public String getItem_title() {
        return item_title;
    }

    public String getKey_id() {
        return key_id;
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

    public String getThumbnail() { return thumbnail; }

    public String getVideo() { return video; }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public void setDark(String dark) {
        this.dark = dark;
    }

    public void setFavColorCode(String favColorCode) {
        this.favColorCode = favColorCode;
    }

    public void setFavStatus(String favStatus) {
        this.favStatus = favStatus;
    }

    public void setItem_image(String item_image) {
        this.item_image = item_image;
    }

    public void setItem_title(String item_title) {
        this.item_title = item_title;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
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

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all sixteen fields; writeString accepts null and it reads back as null, so unset
     * fields survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(item_title);
        dest.writeString(key_id);
        dest.writeString(item_image);
        dest.writeString(favColorCode);
        dest.writeString(dark);
        dest.writeString(option1);
        dest.writeString(option2);
        dest.writeString(option3);
        dest.writeString(tag);
        dest.writeString(tag2);
        dest.writeString(tag3);
        dest.writeString(size);
        dest.writeString(collection);
        dest.writeString(video);
        dest.writeString(thumbnail);
        dest.writeString(favStatus);
    }
}
