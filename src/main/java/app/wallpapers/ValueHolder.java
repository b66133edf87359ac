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
}
