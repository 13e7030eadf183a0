package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and purchase state, kept in the "MyPrefs" file that PurchaseActivity writes.
 */
public class PrefsManager {

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PrefsManager(Context context) {
        prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public boolean isPurchased() {
        return prefs.getBoolean("isPurchased", false);
    }

    /**
     * Key sound: the letters are spoken as they are typed.
     */
    public boolean isKeySoundOn() {
        return prefs.getBoolean("soundOnOff", true);
    }

    /**
     * Background music, played by Serv.
     */
    public boolean isBgSoundOn() {
        return prefs.getBoolean("bgSoundOnOff", true);
    }
}
