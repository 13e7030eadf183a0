/*
 * Rebuilds the language, type and meta tables from a bundled JSON schema each time the activity is
 * created, loads the word lists, writes a record for each list, and shows the lists in an animated
 * grid. Tapping the first tile always opens AlphabateActivity with that list's name and position.
 * Other tiles do the same only when prefs report a purchase; otherwise they open PurchaseActivity
 * with request code 101, and the grid is refreshed when it returns. A settings dialog stores the
 * key-sound and background-sound flags, and the background switch also starts or stops Serv. The
 * lifecycle methods start Serv on resume and stop it on pause and destroy.
 */
package com.norreren.spellingpracticeforkids.Activity;

import adapter.GridAdapter;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norreren.spellingpracticeforkids.R;
import com.norreren.spellingpracticeforkids.SplashExit.Activity.WebActivity;

import database.DatabaseHelper;
import database.ListRecordStore;

import java.util.ArrayList;

import model.WordList;

import org.json.JSONArray;
import org.json.JSONObject;

import prefs.PrefsManager;

/**
 * The activity is the click listener for the privacy, rate and purchase buttons, while the
 * settings button gets its own SettingsDialogListener.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    public GridView gridView;
    public ImageView settingsButton, rateButton, privacyButton, purchaseButton;

    public PrefsManager prefs;

    public Dialog settingsDialog;
    public Switch keySoundSwitch, bgSoundSwitch;
    /**
     * True only during the two-second window after a first Back press; a second press inside that
     * window exits.
     */
    public boolean exitFlag = false;
    /**
     * Static, so it is shared by every instance and outlives the activity; grid positions index
     * straight into it, and onCreate replaces it when loading succeeds.
     */
    public static ArrayList<WordList> wordLists = new ArrayList< WordList >( );

    /**
     * alphabetIntent is built once in onCreate and reused on each tap, so its ListName and
     * ListPosition extras are overwritten every time.
     */
    public Intent alphabetIntent, bgServiceIntent;

    /**
     * A fresh player is created for each tap and released by its own completion listener.
     */
    public MediaPlayer woodSound;

    public GridAdapter gridAdapter;

    @Override
    public void onClick(View view) {
        // Any id not matched below is ignored.
        switch (view.getId()) {
            case R.id.btnPrivacy:
                startActivity(new Intent(getApplicationContext(), WebActivity.class));
                break;
            case R.id.btnRate:
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                // Having no active network at all counts as offline, so the store is not opened.
                boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                if (isConnected) {
                    // The market: scheme needs an installed store app; without one, startActivity
                    // throws ActivityNotFoundException, which becomes a toast.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(myAppLinkToMarket);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                } else Toast.makeText(this, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();

                break;
            case R.id.btnPurchase:
                // Uses the same request code as the locked-tile path; onActivityResult does not
                // tell the two apart.
                startActivityForResult(new Intent(getApplicationContext(), PurchaseActivity.class), 101);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Serv is started before super.onCreate and before any database work.
        startService(new Intent(this, Serv.class));
        DatabaseHelper scriptHandler = new DatabaseHelper(this);
        try {
            SQLiteDatabase db = scriptHandler.getWritableDatabase();
            // Clearing the table before reinserting keeps rows from piling up across launches; if
            // parsing fails midway, the rows inserted so far remain.
            db.execSQL("delete from "+ scriptHandler.languageTable);
            // loadSchema must return JSON array text for this key; any JSON or SQL exception ends
            // this block and is only logged.
            JSONArray languages = new JSONArray(scriptHandler.loadSchema(scriptHandler.schemaJson, "SCHEMA_LANGUAGES"));
            for (int i = 0; i < languages.length(); i++) {
                JSONObject languageObj = languages.getJSONObject(i);
                ContentValues values = new ContentValues();
                values.put("ID", languageObj.getString("ID"));
                values.put("LOCALE", languageObj.getString("LOCALE"));
                values.put("NAME", languageObj.getString("NAME"));
                values.put("ALPHABET", languageObj.getString("ALPHABET"));
                values.put("DIRECTION", languageObj.getString("DIRECTION"));
                values.put("TIMESTAMP", languageObj.getString("TIMESTAMP"));
                // SQLiteDatabase.insert reports a failed row by returning -1 rather than throwing,
                // so such a row is skipped silently.
                db.insert(scriptHandler.languageTable, null, values);
            }
        } catch (Exception e) {
            Log.e("DB", "LANGUAGE TABLE FAILED", e);
        }



        try {
            SQLiteDatabase db = scriptHandler.getWritableDatabase();
            db.execSQL("delete from "+ scriptHandler.typeTable);
            JSONArray types = new JSONArray(scriptHandler.loadSchema(scriptHandler.schemaJson, "SCHEMA_TYPES"));
            for (int i = 0; i < types.length(); i++) {
                JSONObject typeObj = types.getJSONObject(i);
                ContentValues values = new ContentValues();
                values.put("TID", typeObj.getString("TID"));
                values.put("LANG", typeObj.getString("LANG"));
                values.put("NAME", typeObj.getString("NAME"));
                values.put("FULL_NAME", typeObj.getString("FULL_NAME"));
                values.put("FULL_NAME_P", typeObj.getString("FULL_NAME_P"));
                values.put("UNLOCK_SCORE", typeObj.getString("UNLOCK_SCORE"));
                values.put("UNLOCK_TID", typeObj.getString("UNLOCK_TID"));
                values.put("UNLOCK_PACKS_COMPLETE", typeObj.getString("UNLOCK_PACKS_COMPLETE"));
                values.put("PRIORITY_LOCALES", typeObj.getString("PRIORITY_LOCALES"));
                values.put("COLOR", typeObj.getString("COLOR"));
                values.put("IMAGE", typeObj.getString("IMAGE"));
                values.put("ENABLED", typeObj.getString("ENABLED"));
                // The JSON key ORDER is stored in the column named ORDERR.
                values.put("ORDERR", typeObj.getString("ORDER"));
                values.put("TIMESTAMP", typeObj.getString("TIMESTAMP"));
                Log.e("DB", "in : " + typeObj.getString("ORDER"));
                db.insert(scriptHandler.typeTable, null, values);
            }
        } catch (Exception e) {
            Log.e("DB", "LANGUAGE TABLE FAILED", e);
        }


        // Leaves the meta table with a single row whose locale is en_GB.
        SQLiteDatabase db = scriptHandler.getWritableDatabase();
        db.execSQL("delete from "+ scriptHandler.metaTable);
        ContentValues values = new ContentValues();
        values.put("locale", "en_GB");
        try {
            db.insert( scriptHandler.metaTable, null, values);
        } catch (Exception e) {
            Log.e("DB", "META DATA TABLE FAILED", e);
        }
        // The window flags and layout are set only after super.onCreate has run.
        super.onCreate( savedInstanceState );
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
        setContentView( R.layout.activity_main );
        gridView = findViewById( R.id.gridView );
        settingsButton = findViewById(R.id.btn_Settings);
        privacyButton = findViewById(R.id.btnPrivacy);
        privacyButton.setOnClickListener(this);
        rateButton = findViewById(R.id.btnRate);
        rateButton.setOnClickListener(this);
        purchaseButton = findViewById(R.id.btnPurchase);
        purchaseButton.setOnClickListener(this);
        prefs = new PrefsManager(this);


        try {
            // If loading throws, wordLists keeps its previous contents, which are empty on a first
            // launch.
            wordLists = scriptHandler.loadWordLists();
        }catch (Exception e) {
            Log.e("DB", "db failed: ", e);
        }

        settingsButton.setOnClickListener( new SettingsDialogListener( ) );


        getSharedPreferences( "MyPrefsFile", MODE_PRIVATE );

        ListRecordStore listRecordStore = new ListRecordStore(this);
        // Each pass replaces the record of its own list. Afterwards the table holds one row a list,
        // each with value 3. An empty wordLists leaves the table untouched.
        for( int i = 0; i < wordLists.size( ); i++ ) {
            String listKey = wordLists.get( i ).key;
            SQLiteDatabase readableDb = listRecordStore.getReadableDatabase();
            try {
                // The key is passed as a bound argument rather than spliced into the SQL; a
                // failure here escapes onCreate as a RuntimeException.
                readableDb.execSQL("delete from " + listRecordStore.tableName + " where " + listRecordStore.keyColumn + " = ?",
                        new Object[]{listKey});
            } catch (Exception e) {
                throw new RuntimeException("Delete record Exception", e);
            }
            SQLiteDatabase writableDb = listRecordStore.getWritableDatabase();
            ContentValues recordValues = new ContentValues();
            recordValues.put(listRecordStore.keyColumn, listKey);
            recordValues.put(listRecordStore.valueColumn, 3);
            writableDb.insert(listRecordStore.tableName, null, recordValues);
            // Each pass closes its writable handle, and the next pass reopens it.
            writableDb.close();
        }

        // The adapter receives the same list object that the click handler indexes by position.
        gridAdapter = new GridAdapter(this, wordLists);
        gridView.setAdapter( gridAdapter );

        Animation animation = AnimationUtils.loadAnimation( MainActivity.this, R.anim.grid_anim );
        // Each grid item starts its animation 0.2 of the animation duration later for each column
        // and row step, giving a staggered entrance.
        GridLayoutAnimationController controller = new GridLayoutAnimationController( animation, .2f, .2f );
        gridView.setLayoutAnimation( controller );
        alphabetIntent = new Intent( this, AlphabateActivity.class );


        gridView.setOnItemClickListener( new AdapterView.OnItemClickListener( ) {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // Position 0 is open without a purchase check.
                if(position == 0) {
                    woodSound = MediaPlayer.create( MainActivity.this, R.raw.woodel );
                    woodSound.setOnCompletionListener( MediaPlayer::release );
                    woodSound.start( );
                    alphabetIntent.putExtra( "ListName", wordLists.get(position).name );
                    alphabetIntent.putExtra( "ListPosition", position );
                    startActivity( alphabetIntent );
                    // Must follow startActivity to apply the slide animations; finish then removes
                    // this activity, so it does not stay beneath the alphabet screen.
                    overridePendingTransition(R.anim.silde_in, R.anim.slide_out);
                    finish();
                }


                else {
                    // A purchased user gets the same path as position 0 for any tile.
                    if (prefs.isPurchased()) {

                            woodSound = MediaPlayer.create( MainActivity.this, R.raw.woodel );
                            woodSound.setOnCompletionListener( MediaPlayer::release );
                            woodSound.start( );
                            alphabetIntent.putExtra( "ListName", wordLists.get( position ).name );
                            alphabetIntent.putExtra( "ListPosition", position );
                            startActivity( alphabetIntent );
                            overridePendingTransition(R.anim.silde_in, R.anim.slide_out);
                            finish();

                    } else {
                        // A locked tile opens the purchase screen instead; the result comes back
                        // through onActivityResult.
                        startActivityForResult(new Intent(getApplicationContext(), PurchaseActivity.class), 101);
                    }
                }

            }

        } );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data );
        // The grid is redrawn only when the purchase flag is now set, so its tiles are rebuilt
        // from the updated state.
        if (prefs.isPurchased()) {
            gridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        if(exitFlag) {
            // finishAffinity closes this activity together with the activities below it in the
            // task that share its affinity.
            finishAffinity();
        }
        else {
            exitFlag = true;
            Toast.makeText(MainActivity.this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            // The Handler is bound to the calling thread's looper, the main thread here; after
            // 2000 ms it re-arms the double-press check.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    exitFlag = false;

                }
            }, 2000);
        }
    }

    /**
     * Each click builds a new Dialog and rebinds the switch fields to that dialog's views.
     */
    public class SettingsDialogListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            settingsDialog = new Dialog( MainActivity.this );
            settingsDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
            settingsDialog.setContentView( R.layout.dailog );
            settingsDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_back);
            // This makes the activity's own window background transparent, not the dialog's.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            keySoundSwitch = settingsDialog.findViewById( R.id.key_Sound );
            bgSoundSwitch = settingsDialog.findViewById( R.id.bg_Sound );
            // A switch is only ever set to checked here; when the flag is off, the switch keeps
            // its layout default.
            if( prefs.isKeySoundOn()) {
                keySoundSwitch.setChecked( true );
            }

            if( prefs.isBgSoundOn() ) {
                bgSoundSwitch.setChecked( true );
            }

            settingsDialog.show( );

            // The listeners are attached after the initial setChecked calls, so restoring the
            // state does not write prefs or start or stop Serv.
            keySoundSwitch.setOnCheckedChangeListener( new KeySoundCheckListener( ) );
            bgSoundSwitch.setOnCheckedChangeListener( new BgSoundCheckListener( ) );





            Button btnClose = settingsDialog.findViewById( R.id.btn_Close );

            btnClose.setOnClickListener( new View.OnClickListener( ) {

                @Override
                public void onClick(View v) {
                    settingsDialog.dismiss( );
                }
            } );
        }
        /**
         * Saves the switch state under soundOnOff; commit writes it synchronously.
         */
        public class KeySoundCheckListener implements CompoundButton.OnCheckedChangeListener {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    prefs.editor.putBoolean("soundOnOff", true);
                }
                else {
                    prefs.editor.putBoolean("soundOnOff", false);
                }
                prefs.editor.commit();

            }
        }

        public class BgSoundCheckListener implements CompoundButton.OnCheckedChangeListener {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A new intent is built on each change; start and stop target the same Serv class.
                bgServiceIntent = new Intent(MainActivity.this, Serv.class);
                if(isChecked) {

                    // The flag is committed before the service is started here, or stopped in the
                    // else branch.
                    prefs.editor.putBoolean("bgSoundOnOff", true);
                    prefs.editor.commit();
                    startService(bgServiceIntent);

                }
                else {


                    prefs.editor.putBoolean("bgSoundOnOff", false);
                    prefs.editor.commit();
                    stopService(bgServiceIntent);


                }

            }

        }


    }
    @Override
    public void onDestroy() {
        // Stops Serv when the activity is destroyed.
        stopService(new Intent(this, Serv.class));
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        Intent svc = new Intent(this, Serv.class);

        // Stopping Serv on pause and starting it on resume means it runs only while this activity
        // is in the foreground.
        stopService(svc);
    }

    @Override
    public void onResume() {
        Intent svc = new Intent(this, Serv.class);

        // Serv is started on every resume, whatever the bgSoundOnOff value is.
        startService(svc);
        super.onResume();
    }
}
