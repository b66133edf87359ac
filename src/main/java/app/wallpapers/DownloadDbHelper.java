/*
 * Manages a SQLite database named DownloadDB at version 1 with a single table, downloadTable,
 * holding text columns id, itemTitle, itemImage and downloadStatus. Rows are added through
 * insertDefaultRows or insertDownload and read back by id through queryById. The table has no key,
 * so inserting the same id twice stores two rows, and a query returns them all.
 */
package app.wallpapers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class DownloadDbHelper extends SQLiteOpenHelper {
    /**
     * Runs once, from onCreate, when the database file is first created.
     */
    public static String createTableSql = "CREATE TABLE downloadTable(id TEXT,itemTitle TEXT,itemImage TEXT,downloadStatus TEXT)";

    public DownloadDbHelper(final Context context) {
        super(context, "DownloadDB", null, 1);
    }

    // Method is called during creation of the database
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql);
    }

    // Method is called during an upgrade of the database,
    // e.g. if you increase the database version
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertDefaultRows() {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Adds rows with ids 1 through 10 and status "0", leaving title and image null. The same
        // ContentValues object is reused, with each put replacing id. Each call adds ten more
        // rows.
        for (int i = 1; i  < 11; i++) {
            // The int is stored in a TEXT column, so SQLite keeps it as text, such as "3".
            values.put("id", i);
            values.put("downloadStatus", "0");
            db.insert("downloadTable", null, values);
        }
    }

    public void insertDownload(String itemTitle, String itemImage, String id, String downloadStatus) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("itemTitle", itemTitle);
        values.put("itemImage", itemImage);
        values.put("id", id);
        values.put("downloadStatus", downloadStatus);
        db.insert("downloadTable", null, values);
        // Logs the full ContentValues after the insert, whether or not the insert succeeded.
        Log.d("DownloadDB Status", itemTitle + ", downloadstatus - " + downloadStatus + " - . " + values);
    }

    public Cursor queryById(String id) {
        SQLiteDatabase db = getReadableDatabase();
        // The id is bound as an argument; a null id still matches no row
        String sqlQuery = "select * from " + "downloadTable" + " where " + "id" + "=" + (id == null ? "null" : "?");
        // With a null id the SQL has no placeholder, so no arguments are bound.
        String[] selectionArgs = id == null ? null : new String[]{id};
        Cursor cursor = db.rawQuery(sqlQuery, selectionArgs, null);
        // The cursor is returned open, and the caller must close it.
        return cursor;
    }
}
