package t0;

import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Play Billing's logging and bundle helper.
 */
public class a_2 {

    /**
     * Logs a step.
     */
    public static void e(String tag, String message) {
        Log.i(tag, message);
    }

    /**
     * Logs a problem.
     */
    public static void f(String tag, String message) {
        Log.w(tag, message);
    }

    /**
     * The response code that the store put in the bundle; 6 (ERROR) for no bundle.
     */
    public static int d(Bundle bundle, String tag) {
        if (bundle == null) {
            f(tag, "Unexpected null bundle received!");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE", 0);
    }

    /**
     * The debug message that the store put in the bundle.
     */
    public static String c(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }
}
