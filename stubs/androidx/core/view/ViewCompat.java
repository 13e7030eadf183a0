package androidx.core.view;

import android.view.View;

/**
 * Stand-in for ViewCompat's animation-frame posts.
 */
public class ViewCompat {

    /**
     * Runs the action on the view's next animation frame.
     */
    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }

    /**
     * Runs the action on the view's first animation frame after the delay.
     */
    public static void postOnAnimationDelayed(View view, Runnable action, long delayMillis) {
        view.postOnAnimationDelayed(action, delayMillis);
    }
}
