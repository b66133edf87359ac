/*
 * Stores favourite wallpapers in a SQLite table, favoriteTable, in a database file named CoffeeDB.
 * Each row's fStatus is "1" for a favourite and "0" otherwise. Rows are added by insertFavourite
 * or insertDefaultRows. clearFavourite sets fStatus to "0" instead of deleting a row, and findById
 * and findFavourites read rows back through cursors. id has no uniqueness constraint, so one id
 * can have several rows, and clearFavourite resets all of them.
 */
package app.wallpapers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class FavoritesDbHelper extends SQLiteOpenHelper {

    /**
     * Every column has TEXT affinity. The integer ids from insertDefaultRows are therefore stored
     * as text, which lets findById match them with a string argument.
     */
    public static String CREATE_TABLE_SQL =

            "CREATE TABLE favoriteTable(id TEXT,itemTitle TEXT,itemImage TEXT,favColorCode TEXT," +
                    "dark TEXT,option1 TEXT,option2 TEXT,option3 TEXT,tag TEXT,tag2 TEXT,tag3 TEXT," +
                    "size TEXT,collection TEXT,video TEXT,thumbnail TEXT,fStatus TEXT" +
                    ")";
    public FavoritesDbHelper(Context context) {
        // SQLiteOpenHelper calls onCreate only when the file does not exist yet, and onUpgrade
        // when an existing file has a version below 2. onUpgrade changes nothing, so an existing
        // file keeps its schema.
        super(context,"CoffeeDB", null, 2);
    }
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL(CREATE_TABLE_SQL);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {

    }

    // inserts rows with ids 1..109 that are not marked as favourite
    public void insertDefaultRows() {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // One ContentValues is reused, and each pass overwrites only id and fStatus. Every other
        // column of these rows stays null.
        int eachId = 1;
        while (eachId < 110) {
            values.put("id",eachId);
            values.put("fStatus","0");
            db.insert("favoriteTable", null, values);
            eachId++;
        }
    }

    // inserts a row marked as favourite
    public void insertFavourite(

            String title,
            String wallpaperurl,
            String item_id,
            String favcolor,
            String dark,
            String option1,
            String option2,
            String option3,
            String tag,
            String tag2,
            String tag3,
            String size,
            String collection,
            String video,
            String thumbnail)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("itemTitle", title);
        values.put("itemImage", wallpaperurl);
        values.put("id", item_id);
        values.put("favColorCode", favcolor);
        values.put("dark", dark);
        values.put("option1", option1);
        values.put("option2", option2);
        values.put("option3", option3);
        values.put("tag", tag);
        values.put("tag2", tag2);
        values.put("tag3", tag3);
        values.put("size", size);
        values.put("collection", collection);
        values.put("video", video);
        values.put("thumbnail", thumbnail);
        // fStatus is set to "1" whatever the caller passes. The new row is added alongside any
        // earlier rows with the same id, such as a default or cleared one.
        values.put("fStatus", "1");
        db.insert("favoriteTable", null, values);
        Log.d("FavDB Status", title + ", favstatus - " + "1" + " - . " + values );
    }

    // update the db record
    public void clearFavourite(final String item_id) {
        String tempid = item_id;
        SQLiteDatabase db  = this.getWritableDatabase();
        // The id is bound as a parameter, so the string is matched literally against the id
        // column.
        String updateQuery = "UPDATE " + "favoriteTable" + " SET  "+ "fStatus" +" ='0' WHERE "+ "id" + "=?";
        db.execSQL(updateQuery, new Object[]{tempid});
        Log.d("remove",item_id.toString());
    }

    //check an item with given id is present in db
    public Cursor findById(String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String tempid = id;
        Cursor cursor = db.rawQuery("select * from " +"favoriteTable"+ " where "+ "id" + "=?",
                new String[]{String.valueOf(tempid)}, null);
        // The cursor is returned open, and the caller must close it.
        return cursor;
    }

    // the rows marked as favourite (fStatus "1"), in insertion order; the caller closes the cursor
    public Cursor findFavourites() {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("select * from " + "favoriteTable" + " where " + "fStatus" + "=?",
                new String[]{"1"});
    }
}
