package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for the AppCompat activity base, which no registry here serves: a plain Activity.
 */
public class AppCompatActivity extends Activity {
}
