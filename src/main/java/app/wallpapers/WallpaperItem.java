package app.wallpapers;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A model class representing a wallpaper item.
 *
 */
public final class WallpaperItem implements Parcelable {
    /**
     * The URL of the wallpaper image.
     */
    public String url;

    /**
     * The title of the wallpaper.
     */
    public String title;

    /**
     * The URL of the thumbnail image.
     */
    public String thumb;

    /**
     * The key ID associated with the wallpaper.
     */
    public String keyId;

    /**
     * The favourite status of the wallpaper.
     */
    public String favStatus;

    /**
     * The download status of the wallpaper.
     */
    public String downloadStatus;

    /**
     * The size of the wallpaper.
     */
    public String size;

    /**
     * The tag associated with the wallpaper.
     */
    public String tag;

    /**
     * The secondary tag associated with the wallpaper.
     */
    public String tag2;

    /**
     * The tertiary tag associated with the wallpaper.
     */
    public String tag3;

    /**
     * The first option available for the wallpaper.
     */
    public String option1;

    /**
     * The second option available for the wallpaper.
     */
    public String option2;

    /**
     * The third option available for the wallpaper.
     */
    public String option3;

    /**
     * The collection to which the wallpaper belongs.
     */
    public String collection;

    /**
     * The video associated with the wallpaper.
     */
    public String video;

    /**
     * The thumbnail of the wallpaper.
     */
    public String thumbnail;

    /**
     * The dark mode setting for the wallpaper.
     */
    public String dark;

    /**
     * The value stored under the size1 key.
     */
    public String size1;

    /**
     * The value stored under the size2 key.
     */
    public String size2;

    /**
     * The value stored under the size3 key.
     */
    public String size3;

    /**
     * The size of the video.
     */
    public String sizeVideo;

    /**
     * The resolution of the video.
     */
    public String resolutionVideo;

    /**
     * The dynamic setting for the wallpaper.
     */
    public String dynamic;

    /**
     * The high quality version of the video.
     */
    public String videoHigh;

    /**
     * The high quality version of the image.
     */
    public String imageHigh;

    /**
     * Every field starts as null. Callers fill the fields directly or through the setters.
     */
    public WallpaperItem() {
    }

    /**
     * Parcel carries no field names, only values in sequence. This constructor must read the 25
     * strings in exactly the order writeToParcel writes them. Adding, removing or reordering a
     * field in only one of the two methods shifts every later value into the wrong field, for
     * example title would receive thumb.
     */
    public WallpaperItem(Parcel in) {
        // A null written with writeString comes back as null from readString. Optional fields that
        // were never set therefore stay null after a round trip.
        url = in.readString();
        title = in.readString();
        thumb = in.readString();
        keyId = in.readString();
        favStatus = in.readString();
        downloadStatus = in.readString();
        size = in.readString();
        tag = in.readString();
        tag2 = in.readString();
        tag3 = in.readString();
        option1 = in.readString();
        option2 = in.readString();
        option3 = in.readString();
        collection = in.readString();
        video = in.readString();
        thumbnail = in.readString();
        dark = in.readString();
        size1 = in.readString();
        size2 = in.readString();
        size3 = in.readString();
        sizeVideo = in.readString();
        resolutionVideo = in.readString();
        dynamic = in.readString();
        videoHigh = in.readString();
        imageHigh = in.readString();
    }

    /**
     * Sets the size3 value for the wallpaper.
     * @param value The size3 value.
     */
    public void setSize3(String value) {
        size3 = value;
    }

    /**
     * Sets the size of the video for the wallpaper.
     * @param value The size of the video.
     */
    public void setSizeVideo(String value) {
        sizeVideo = value;
    }

    /**
     * Sets the primary tag for the wallpaper.
     * @param value The primary tag.
     */
    public void setTag(String value) {
        tag = value;
    }

    /**
     * Sets the secondary tag for the wallpaper.
     * @param value The secondary tag.
     */
    public void setTag2(String value) {
        tag2 = value;
    }

    /**
     * Sets the tertiary tag for the wallpaper.
     * @param value The tertiary tag.
     */
    public void setTag3(String value) {
        tag3 = value;
    }

    /**
     * Sets the thumbnail image for the wallpaper.
     * @param value The thumbnail image.
     */
    public void setThumbnail(String value) {
        thumbnail = value;
    }

    /**
     * Sets the video for the wallpaper.
     * @param value The video.
     */
    public void setVideo(String value) {
        video = value;
    }

    /**
     * Sets the high quality version of the video for the wallpaper.
     * @param value The high quality version of the video.
     */
    public void setVideoHigh(String value) {
        videoHigh = value;
    }

    /**
     * Sets the collection to which the wallpaper belongs.
     * @param value The collection.
     */
    public void setCollection(String value) {
        collection = value;
    }

    /**
     * Sets the dark mode setting for the wallpaper.
     * @param value The dark mode setting.
     */
    public void setDark(String value) {
        dark = value;
    }

    /**
     * Sets the download status of the wallpaper.
     * @param value The download status.
     */
    public void setDownloadStatus(String value) {
        downloadStatus = value;
    }

    /**
     * Sets the dynamic mode setting for the wallpaper.
     * @param value The dynamic mode setting.
     */
    public void setDynamic(String value) {
        dynamic = value;
    }

    /**
     * Method for Parcelable.
     */
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor. Every field is a String.
        return 0;
    }

    /**
     * Used to check if the two wallpaper-items have the same key ID
     * @param obj To check for
     * @return True/False
     */
    public boolean equals(Object obj) {
        if(!(obj instanceof WallpaperItem))return false;
        WallpaperItem temp=(WallpaperItem)obj;
        if(java.util.Objects.equals(keyId, temp.keyId))return true;
        else return false;
    }

    public int hashCode() {
        return java.util.Objects.hashCode(keyId);
    }

    /**
     * Sets the favourite status for the wallpaper.
     * @param value The favourite status.
     */
    public void setFavStatus(String value) {
        favStatus = value;
    }

    /**
     * Sets the high quality version of the image for the wallpaper.
     * @param value The high quality version of the image.
     */
    public void setImageHigh(String value) {
        imageHigh = value;
    }

    /**
     * Sets the thumbnail image for the wallpaper.
     * @param value The thumbnail image.
     */
    public void setThumb(String value) {
        thumb = value;
    }

    /**
     * Sets the title for the wallpaper.
     * @param value The title.
     */
    public void setTitle(String value) {
        title = value;
    }

    /**
     * Sets the URL for the wallpaper.
     * @param value The URL.
     */
    public void setUrl(String value) {
        url = value;
    }

    /**
     * Sets the key ID for the wallpaper.
     * @param value The key ID.
     */
    public void setKeyId(String value) {
        keyId = value;
    }

    /**
     * Sets the first option for the wallpaper.
     * @param value The first option.
     */
    public void setOption1(String value) {
        option1 = value;
    }

    /**
     * Sets the second option for the wallpaper.
     * @param value The second option.
     */
    public void setOption2(String value) {
        option2 = value;
    }

    /**
     * Sets the third option for the wallpaper.
     * @param value The third option.
     */
    public void setOption3(String value) {
        option3 = value;
    }

    /**
     * Sets the resolution for the video associated with the wallpaper.
     * @param value The resolution of the video.
     */
    public void setResolutionVideo(String value) {
        resolutionVideo = value;
    }

    /**
     * Sets the size of the wallpaper.
     * @param value The size of the wallpaper.
     */
    public void setSize(String value) {
        size = value;
    }

    /**
     * Sets the size1 value for the wallpaper.
     * @param value The size1 value.
     */
    public void setSize1(String value) {
        size1 = value;
    }

    /**
     * Sets the size2 value for the wallpaper.
     * @param value The size2 value.
     */
    public void setSize2(String value) {
        size2 = value;
    }

    /**
     * Writes all fields to the parcel.
     *
     * @param dest  The destination parcel.
     * @param flags The flags for the parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format. It must stay one-to-one with the Parcel constructor,
        // and any new field must be appended in the same position in both.
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(thumb);
        dest.writeString(keyId);
        dest.writeString(favStatus);
        dest.writeString(downloadStatus);
        dest.writeString(size);
        dest.writeString(tag);
        dest.writeString(tag2);
        dest.writeString(tag3);
        dest.writeString(option1);
        dest.writeString(option2);
        dest.writeString(option3);
        dest.writeString(collection);
        dest.writeString(video);
        dest.writeString(thumbnail);
        dest.writeString(dark);
        dest.writeString(size1);
        dest.writeString(size2);
        dest.writeString(size3);
        dest.writeString(sizeVideo);
        dest.writeString(resolutionVideo);
        dest.writeString(dynamic);
        dest.writeString(videoHigh);
        // imageHigh is written last and so must also be read last.
        dest.writeString(imageHigh);
    }

    /**
     * Creator for the Parcelable wallpaper model.
     */
    public static final Creator<WallpaperItem> CREATOR = new Creator<WallpaperItem>() {
        // The framework finds this creator by the exact field name CREATOR, so renaming the field
        // breaks unparcelling.
        @Override
        public WallpaperItem createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor so the read order is kept in one place.
            return new WallpaperItem(in);
        }

        @Override
        public WallpaperItem[] newArray(int size) {
            // The array comes back filled with nulls of the requested size.
            return new WallpaperItem[size];
        }
    };
}
