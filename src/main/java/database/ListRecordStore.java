/*
 * Opens a separate SQLite file, list_record.db, with one table that maps text keys to integer
 * values. The table and column names are public fields so that callers can build queries from
 * them, as the tests do.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The list-record database: one value for a word list's key.
 */
public class ListRecordStore extends SQLiteOpenHelper {

    public String tableName = "list_record";
    public String keyColumn = "list_key";
    public String valueColumn = "value";

    public ListRecordStore(Context context) {
        super(context, "list_record.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + tableName + " (" + keyColumn + " TEXT, " + valueColumn + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
