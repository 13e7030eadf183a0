package c;

import android.app.Activity;

/**
 * Stand-in for the AppCompat activity base, which no registry here serves: a plain Activity.
 */
public class h_2 extends Activity {
}
