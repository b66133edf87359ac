package app.wallpapers;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One favourite (a favoriteTable row), sent as the "data1" extra. It is the one class behind the
 * two names the callers use: FavouritesAdapter and FavoriteClickListener read title, colorCode,
 * video, thumb, imageUrl, favStatus, option, dark, id and collection; FavVideoDetailActivity reads
 * title, imageUrl, videoUrl, previewUrl, dark, column13, tag1-3, id, favStatus, column4,
 * column6-8 and size. Where two names stand for one column, both are filled from it:
 * colorCode = column4 = favColorCode, video = videoUrl = video, thumb = previewUrl = thumbnail,
 * option = column6 = option1, collection = column13 = collection; imageUrl = itemImage,
 * column7/column8 = option2/option3, tag1-3 = tag/tag2/tag3.
 */
public class FavItem implements Parcelable {

    public String title, colorCode, video, thumb, imageUrl, favStatus, option, dark, id, collection;
    public String videoUrl, previewUrl, column13, tag1, tag2, tag3, column4, column6, column7, column8,
            size;

    public FavItem() {
    }

    /** The read order matches writeToParcel field for field. */
    protected FavItem(Parcel in) {
        title = in.readString();
        colorCode = in.readString();
        video = in.readString();
        thumb = in.readString();
        imageUrl = in.readString();
        favStatus = in.readString();
        option = in.readString();
        dark = in.readString();
        id = in.readString();
        collection = in.readString();
        videoUrl = in.readString();
        previewUrl = in.readString();
        column13 = in.readString();
        tag1 = in.readString();
        tag2 = in.readString();
        tag3 = in.readString();
        column4 = in.readString();
        column6 = in.readString();
        column7 = in.readString();
        column8 = in.readString();
        size = in.readString();
    }

    public static final Creator<FavItem> CREATOR = new Creator<FavItem>() {
        @Override
        public FavItem createFromParcel(Parcel in) {
            return new FavItem(in);
        }

        @Override
        public FavItem[] newArray(int size) {
            return new FavItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(colorCode);
        dest.writeString(video);
        dest.writeString(thumb);
        dest.writeString(imageUrl);
        dest.writeString(favStatus);
        dest.writeString(option);
        dest.writeString(dark);
        dest.writeString(id);
        dest.writeString(collection);
        dest.writeString(videoUrl);
        dest.writeString(previewUrl);
        dest.writeString(column13);
        dest.writeString(tag1);
        dest.writeString(tag2);
        dest.writeString(tag3);
        dest.writeString(column4);
        dest.writeString(column6);
        dest.writeString(column7);
        dest.writeString(column8);
        dest.writeString(size);
    }
}
