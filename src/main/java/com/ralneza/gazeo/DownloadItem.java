/*
 * Plain holder for a download entry's title, key and image strings, filled by the three-argument
 * constructor or by the setters; the no-argument constructor leaves all three null, and the
 * getters return the stored strings unchanged.
 */
package com.ralneza.gazeo;

public class DownloadItem {

    private String item_title, key_id, item_image;

    public DownloadItem(String itemTitle, String key, String itemImage) {

        this.item_title = itemTitle;
        this.key_id = key;
        this.item_image = itemImage;
    }

    public DownloadItem() {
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

    public void setItem_image(String item_image) {
        this.item_image = item_image;
    }

    public void setItem_title(String item_title) {
        this.item_title = item_title;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

}
