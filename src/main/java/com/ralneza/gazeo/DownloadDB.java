/*
 * Keeps download records in a local SQLite table of four TEXT columns: id, title, image and a
 * status string. Rows come from insertIntoTheDatabase or from the ten that insertEmpty seeds at
 * status "0". remove_download sets a row's status back to "0" rather than deleting it, and
 * select_all_download_list returns the rows whose status is "1". Both read methods return open
 * Cursors, which the caller must close.
 */
package com.ralneza.gazeo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DownloadDB extends SQLiteOpenHelper {

    private static int DB_VERSION = 1;

    private static String DATABASE_NAME = "DownloadDB";
    private static String TABLE_NAME = "downloadTable";
    public static String KEY_ID = "id";
    public static String DOWNLOAD_STATUS = "downloadStatus";
    public static String ITEM_TITLE = "itemTitle";
    public static String ITEM_IMAGE = "itemImage";

    /**
     * There is no primary key or unique constraint, so inserting the same id twice leaves two
     * rows, and read_all_data then returns both.
     */
    private static String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME +"("+ KEY_ID + " TEXT," + ITEM_TITLE
            + " TEXT," + ITEM_IMAGE + " TEXT," +DOWNLOAD_STATUS + " TEXT" + ")";

    public DownloadDB(Context context){
        super(context,DATABASE_NAME, null,DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    public void insertIntoTheDatabase(String itemTitle, String itemImage, String key, String downloadStatus){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(ITEM_TITLE, itemTitle);
        cv.put(ITEM_IMAGE,itemImage);
        cv.put(KEY_ID, key);
        cv.put(DOWNLOAD_STATUS,downloadStatus);
        db.insert(TABLE_NAME,null,cv);

        Log.d("DownloadDB Status", itemTitle + ", downloadstatus - "+downloadStatus + " - . "+ cv);
    }

    public Cursor read_all_data(String id) {
        String sql = "select * from " + TABLE_NAME + " where " + KEY_ID + "=?";
        SQLiteDatabase db = this.getReadableDatabase();

        // an unbound parameter compares as NULL, so a null id matches no rows
        Cursor cursor = db.rawQuery(sql, id == null ? null : new String[]{id}, null);
        return cursor;
    }

    // Seeds the rows with ids 1 to 10, all marked as not downloaded
    public void insertEmpty(){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        for(int x = 1; x < 11; x++) {
            // x is an int, but the column has TEXT affinity, so SQLite stores it as text (3
            // becomes '3') and a string id lookup still matches it. The one ContentValues is
            // reused: each put overwrites the previous id, and title and image stay null.
            cv.put(KEY_ID, x);
            cv.put(DOWNLOAD_STATUS, "0");
            db.insert(TABLE_NAME, null, cv);
        }
    }

    public void remove_download(String id){
        SQLiteDatabase db = this.getWritableDatabase();
        // Updates every row with this id, duplicates included, and leaves title and image
        // untouched.
        db.execSQL("UPDATE " + TABLE_NAME +" SET  " + DOWNLOAD_STATUS +" ='0' WHERE " + KEY_ID + "=?", new Object[]{id});
        Log.d("remove", id.toString());
    }

    public Cursor select_all_download_list() {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_NAME +" WHERE " + DOWNLOAD_STATUS +" ='1'";

        Cursor c = db.rawQuery(query, null, null);
        return c;
    }

}
