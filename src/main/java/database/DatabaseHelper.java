/*
 * Keeps the word-list SQLite database. onCreate makes the languages, types and meta tables;
 * loadSchema pulls one JSON array out of an assets file as text; loadWordLists reads the types
 * rows back as WordList items in ORDERR order. A list's words are not in the database:
 * getWordsOfList reads them from the asset folder named after the list. The table names are
 * instance fields, so SQL written here and by callers must use the same fields.
 */
package database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import model.WordEntry;
import model.WordList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The word-list database. MainActivity fills its tables from the schema file in the assets; the
 * words of a list are the pictures in the assets folder "kidspeling/<list name>/".
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public String languageTable = "languages";
    public String typeTable = "types";
    public String metaTable = "meta";
    public String schemaJson = "schema.json";

    public Context context;

    public DatabaseHelper(Context context) {
        // The database file is kidspeling.db at version 1, and onCreate runs only when that file
        // doesn't exist yet.
        super(context, "kidspeling.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + languageTable + " (ID TEXT, LOCALE TEXT, NAME TEXT, ALPHABET TEXT,"
                + " DIRECTION TEXT, TIMESTAMP TEXT)");
        // ORDERR is the only INTEGER column, so ORDER BY ORDERR sorts by number; every other
        // column is TEXT.
        db.execSQL("CREATE TABLE " + typeTable + " (TID TEXT, LANG TEXT, NAME TEXT, FULL_NAME TEXT,"
                + " FULL_NAME_P TEXT, UNLOCK_SCORE TEXT, UNLOCK_TID TEXT, UNLOCK_PACKS_COMPLETE TEXT,"
                + " PRIORITY_LOCALES TEXT, COLOR TEXT, IMAGE TEXT, ENABLED TEXT, ORDERR INTEGER, TIMESTAMP TEXT)");
        db.execSQL("CREATE TABLE " + metaTable + " (locale TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the JSON array stored under key in the given assets file, as text.
     */
    public String loadSchema(String file, String key) throws IOException, JSONException {
        try (InputStream in = context.getAssets().open(file)) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies the stream in 4096-byte chunks and decodes everything as UTF-8 once at the
            // end, so a multi-byte character split across two chunks is still decoded whole.
            for (int n; (n = in.read(buffer)) > 0; ) {
                text.write(buffer, 0, n);
            }
            // Throws JSONException if the text isn't a JSON object, or if key is missing or isn't
            // an array. What comes back is the array serialised again, not the file's raw text.
            return new JSONObject(text.toString("UTF-8")).getJSONArray(key).toString();
        }
    }

    public ArrayList<WordList> loadWordLists() {
        ArrayList<WordList> lists = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT TID, NAME FROM " + typeTable + " ORDER BY ORDERR", null)) {
            while (cursor.moveToNext()) {
                // Column 0 is TID, kept as the list's key, and column 1 is NAME.
                lists.add(new WordList(cursor.getString(0), cursor.getString(1)));
            }
        }
        return lists;
    }

    /**
     * One entry for each picture in "kidspeling/<listName>/": the word is the file name without its
     * extension.
     */
    public ArrayList<WordEntry> getWordsOfList(String listName) {
        ArrayList<WordEntry> words = new ArrayList<>();
        try {
            for (String file : context.getAssets().list("kidspeling/" + listName)) {
                // lastIndexOf keeps any earlier dots in the word: "a.b.png" gives "a.b", and a
                // name with no dot is used whole.
                int dot = file.lastIndexOf('.');
                words.add(new WordEntry(dot < 0 ? file : file.substring(0, dot), listName, file));
            }
        } catch (IOException e) {
            // The only IOException here comes from listing the folder, so a failure is logged and
            // the returned list is empty.
            e.printStackTrace();
        }
        return words;
    }
}
