package app.wallpapers;

/**
 * Five public strings. Nothing here sets them, so all start null.
 */
public final class ValueHolder {
    public String first;
    public String second;
    public String third;
    public String fourth;
    public String fifth;

    // Named getters for the Collections record these fields hold (first = name, second = url,
    // third = number of wallpapers "now", fourth = desc, fifth = thumb colour), as the gazeo
    // collection adapters read it.
    public String getName() {
        return first;
    }

    public String getUrl() {
        return second;
    }

    public String getNumberOfWallpapers() {
        return third;
    }

    public String getDesc() {
        return fourth;
    }

    public String getThumb() {
        return fifth;
    }
}
