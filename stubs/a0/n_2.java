package a0;

import android.view.View;

/**
 * Stand-in for ViewCompat's animation-frame posts.
 */
public class n_2 {

    /**
     * Runs the action on the view's next animation frame.
     */
    public static void G(View view, Runnable action) {
        view.postOnAnimation(action);
    }

    /**
     * Runs the action on the view's first animation frame after the delay.
     */
    public static void H(View view, Runnable action, long delayMillis) {
        view.postOnAnimationDelayed(action, delayMillis);
    }
}
