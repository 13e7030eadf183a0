/*
 * Robolectric tests of the word-list home screen and of the screens and service it reaches: the
 * first-run database fill, locked cells, opening a list, the settings switches, the privacy page,
 * the rate button, the purchase round trip, the double-back exit and the background music service.
 * Each test starts MainActivity from the package's launcher intent. Purchase and sound state are
 * set through PrefsManager's editor, which writes the same file the app reads. The grid is read
 * only after the looper has idled, so its cells exist.
 */
package com.norreren.spellingpracticeforkids.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.Switch;

import com.norreren.spellingpracticeforkids.R;
import com.norreren.spellingpracticeforkids.SplashExit.Activity.WebActivity;

import database.DatabaseHelper;
import database.ListRecordStore;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import prefs.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    MainActivity activity;
    GridView grid;

    @Before
    public void launch() {
        // Lets the shadow MediaPlayer accept any source, so click sounds and music can play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        grid = activity.findViewById(R.id.gridView);
    }

    /**
     * Turns a query's rows into text: columns are joined by "=" and each row ends with ";". For
     * example, rows (1,3) and (2,3) give "1=3;2=3;", and an empty result gives an empty string.
     */
    static String rows(SQLiteDatabase db, String sql) {
        StringBuilder text = new StringBuilder();
        try (Cursor cursor = db.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    text.append(i == 0 ? "" : "=").append(cursor.getString(i));
                }
                text.append(';');
            }
        }
        return text.toString();
    }

    static void setPref(Context context, String key, boolean value) {
        // commit writes synchronously, so the next read, by the test or by the activity, already
        // sees the value.
        new PrefsManager(context).editor.putBoolean(key, value).commit();
    }

    boolean locked(int position) {
        // Idles first so that pending layout and adapter work has run before the lock's visibility
        // is read.
        shadowOf(getMainLooper()).idle();
        return grid.getChildAt(position).findViewById(R.id.ivLock).getVisibility() == View.VISIBLE;
    }

    Intent tapList(int position) {
        // Passes position as both the position and the id, the same value getItemId returns. The
        // method returns the next started intent, or null if nothing was started.
        grid.performItemClick(grid.getChildAt(position), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startFillsTheTablesAndShowsTheListsInOrderFirstOpen() {
        // The launcher intent resolves to MainActivity.
        assertEquals(MainActivity.class.getName(), activity.getIntent().getComponent().getClassName());
        DatabaseHelper helper = new DatabaseHelper(activity);
        SQLiteDatabase db = helper.getReadableDatabase();
        // The first start put one locale in languages and in meta, and three lists in types, read
        // back in ORDERR order.
        assertEquals("en_GB;", rows(db, "SELECT LOCALE FROM " + helper.languageTable));
        assertEquals("en_GB;", rows(db, "SELECT locale FROM " + helper.metaTable));
        assertEquals("ANIMALS;COLOURS;FOOD;", rows(db, "SELECT NAME FROM " + helper.typeTable + " ORDER BY ORDERR"));
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("ANIMALS", MainActivity.wordLists.get(0).name);
        assertEquals("FOOD", MainActivity.wordLists.get(2).name);
        // Before a purchase, only position 0 is unlocked.
        assertFalse(locked(0));
        assertTrue(locked(1));
        assertTrue(locked(2));
        ListRecordStore store = new ListRecordStore(activity);
        // The rows are read in key order so that the text comparison doesn't depend on insert
        // order.
        assertEquals("1=3;2=3;3=3;", rows(store.getReadableDatabase(), "SELECT " + store.keyColumn + ", "
                + store.valueColumn + " FROM " + store.tableName + " ORDER BY " + store.keyColumn));
    }

    @Test
    public void tappingTheFirstListOpensItWithAClick() {
        Intent intent = tapList(0);
        assertEquals(AlphabateActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("ANIMALS", intent.getStringExtra("ListName"));
        // -1 is the default, so a missing ListPosition extra would fail the check instead of
        // reading as 0.
        assertEquals(0, intent.getIntExtra("ListPosition", -1));
        // A tap plays the click sound, and MainActivity finishes as it opens the list.
        assertTrue(activity.woodSound.isPlaying());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLockedListNeedsThePurchase() {
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // A locked list starts PurchaseActivity for a result with request code 101, and
        // MainActivity stays open to receive that result.
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PurchaseActivity.class.getName(), forResult.intent.getComponent().getClassName());
        assertEquals(101, forResult.requestCode);
        assertFalse(activity.isFinishing());

        // Once the flag is saved, the same tap opens the list instead.
        setPref(activity, "isPurchased", true);
        Intent intent = tapList(1);
        assertEquals(AlphabateActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("COLOURS", intent.getStringExtra("ListName"));
        assertEquals(1, intent.getIntExtra("ListPosition", -1));
    }

    @Test
    public void settingsShowAndSaveTheSwitches() {
        // Key sound is turned off before the dialog opens, so the switch's starting state must
        // come from prefs; background sound is left at its default of on.
        setPref(activity, "soundOnOff", false);
        activity.findViewById(R.id.btn_Settings).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Switch keySound = dialog.findViewById(R.id.key_Sound);
        Switch bgSound = dialog.findViewById(R.id.bg_Sound);
        assertFalse(keySound.isChecked());
        assertTrue(bgSound.isChecked());

        // Each switch saves its change at once, without the dialog being closed.
        keySound.setChecked(true);
        assertTrue(new PrefsManager(activity).isKeySoundOn());
        // Clears the record of started services, so the started-service check below sees only the
        // start caused by turning music back on.
        shadowOf(activity).clearStartedServices();
        // Turning background music off stops Serv, and turning it on starts Serv again.
        bgSound.setChecked(false);
        assertFalse(new PrefsManager(activity).isBgSoundOn());
        assertEquals(Serv.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        bgSound.setChecked(true);
        assertTrue(new PrefsManager(activity).isBgSoundOn());
        assertEquals(Serv.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());

        dialog.findViewById(R.id.btn_Close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void privacyShowsThePageFromTheAssets() throws Exception {
        activity.findViewById(R.id.btnPrivacy).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // Builds the web screen from the started intent to check the loaded address; opening
        // privacy.html throws if the asset is missing.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("file:///android_asset/privacy.html", shadowOf(web.webView).getLastLoadedUrl());
        web.getAssets().open("privacy.html").close();
    }

    @Test
    public void rateOpensTheStoreOnlyWithANetwork() {
        activity.findViewById(R.id.btnRate).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // With a network, Rate starts a view intent on the store's details address.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.norreren.spellingpracticeforkids", intent.getDataString());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as offline: no activity starts and a toast is shown
        // instead.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.findViewById(R.id.btnRate).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals("Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyOpensThePurchaseAndComingBackUnlocksOnceBought() {
        activity.findViewById(R.id.btnPurchase).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PurchaseActivity.class.getName(), forResult.intent.getComponent().getClassName());

        // A result while still unbought leaves the locks in place. After the flag is saved, a
        // second result refreshes the grid and unlocks positions 1 and 2.
        shadowOf(activity).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        assertTrue(locked(1));
        setPref(activity, "isPurchased", true);
        shadowOf(activity).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        assertFalse(locked(1));
        assertFalse(locked(2));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        // The first Back only shows a toast. After 2100 ms that window has passed, so the next
        // Back warns again, and a Back within the new window finishes.
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backgroundMusicPlaysOnlyWhenOn() {
        // With the music pref at its default of on, a start command starts the player.
        Serv serv = Robolectric.buildService(Serv.class).create().startCommand(0, 1).get();
        assertTrue(serv.player.isPlaying());

        setPref(activity, "bgSoundOnOff", false);
        // With music off, a new start command leaves the player idle and the service stops itself.
        ServiceController<Serv> off = Robolectric.buildService(Serv.class).create().startCommand(0, 2);
        assertFalse(off.get().player.isPlaying());
        assertTrue(shadowOf(off.get()).isStoppedBySelf());
    }
}
