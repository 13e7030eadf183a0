package ui.scroll;

import android.content.res.Resources;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ListView;

import androidx.core.view.ViewCompat;

/**
 * Touch listener that scrolls a ListView automatically while the touch
 * position lies near the edges of the view.
 */
public abstract class AutoScroller implements View.OnTouchListener {

    /**
     * This is a "hotspot" (a fraction of the width/height of the list) near the
     * outer edge which triggers automatic scrolling
     */
    public float[] mEdgeRatio = {0.0f, 0.0f};

    /**
     * Per axis, index 0 for x and 1 for y. Multiplied by the total size to turn a [0, 1] target
     * into a speed.
     */
    public float[] mDeltaFactor = {0.0f, 0.0f};

    public float[] mMinVelocity = {0.0f, 0.0f};

    public float[] mMaxVelocity = {Float.MAX_VALUE, Float.MAX_VALUE};

    /**
     * Upper bound on the pixel size of the edge region, applied after mEdgeRatio.
     */
    public float[] mMaxEdgeSize = {Float.MAX_VALUE, Float.MAX_VALUE};

    /**
     * Indicates whether automatic scrolling is enabled.
     */
    public boolean mEnabled;

    /**
     * Animation state and velocity of the current scroll
     */
    public final ScrollState state = new ScrollState();

    public Runnable postponedScroll;

    /**
     * Set when scrolling was requested and the animation has not been started yet
     */
    public boolean mAnimationStarting;

    /**
     * When set, the first scroll frame of a gesture sends one synthetic ACTION_CANCEL to the view.
     */
    public boolean mCancelPending;


    public boolean mScrolling;

    /**
     * Once true within a gesture, later restarts skip activationDelay. ACTION_DOWN resets it.
     */
    public boolean mScrollStarted;


    /**
     * Default delay before scrolling starts.
     */
    public static final int tapTimeout = ViewConfiguration.getTapTimeout();


    /**
     * Scrolling starts inside the edge region.
     */
    public static final int EDGE_TYPE_INSIDE = 0;

    /**
     * Like INSIDE, but once scrolling, a position beyond the edge keeps full speed.
     */
    public static final int EDGE_TYPE_INSIDE_EXTEND = 1;

    /**
     * Scrolling starts only when the position lies beyond the edge.
     */
    public static final int EDGE_TYPE_OUTSIDE = 2;


    public final Interpolator interpolator = new AccelerateInterpolator();

    public final View view;

    public int activationDelay;

    public int edgeType;


    public AutoScroller(View view) {
        this.view = view;
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Limits are in pixels per millisecond. For example, at density 2.0, 1575 * 2 + 0.5
        // truncates to 3150, which gives 3.15 px/ms. The +0.5 rounds to the nearest whole pixel
        // per second before dividing.
        mMaxVelocity[1] = mMaxVelocity[0] = (int) (1575.0f * density + 0.5f) / 1000.0f;
        // At density 2.0 this gives 0.63 px/ms. Any nonzero target velocity is raised to at least
        // this.
        mMinVelocity[1] = mMinVelocity[0] = (int) (density * 315.0f + 0.5f) / 1000.0f;
        edgeType = EDGE_TYPE_INSIDE_EXTEND;
        mMaxEdgeSize[0] = Float.MAX_VALUE;
        mMaxEdgeSize[1] = Float.MAX_VALUE;
        mEdgeRatio[0] = 0.2f;
        mEdgeRatio[1] = 0.2f;
        mDeltaFactor[0] = 0.001f;
        mDeltaFactor[1] = 0.001f;
        activationDelay = tapTimeout;
        state.rampUpMillis = 500;
        state.rampDownMillis = 500;
    }

    /**
     * Returns the scroll velocity for a given axis as the cursor position
     * approaches edge of the view.
     * @param axis 0 for horizontal axis, and 1 for vertical axis
     * @param pos The touch/drag event position along the axis, relative to the view
     * @param size The size along the axis
     * @param totalSize The total size along the axis
     * @return A positive or negative velocity to scroll along that axis
     */
    public final float computeTargetVelocity(int axis, float pos, float size, float totalSize) {
        // Size of the edge region along the axis
        float edgeSize = clamp(mEdgeRatio[axis] * size, 0, mMaxEdgeSize[axis]);

        // Compute the proximities to the leading/trailing edge of the view
        float leadingProximity = computeEdgeMultiplier(pos, edgeSize);
        // Distance from the far edge, so both proximities use the same 0-at-the-edge convention.
        float trailingProximity = computeEdgeMultiplier(size - pos, edgeSize);
        float targetVelocity = 0;

        // If the proximity to the trailing edge is the same as that for the leading
        // edge (that is, we are at the middle of the view), we don't need to illustrate
        // the 'thrust' of any particular direction and so the target velocity is zero.
        float relativeScrollAmount = trailingProximity - leadingProximity;
        if (relativeScrollAmount < 0) {
            targetVelocity = -interpolator.getInterpolation(-relativeScrollAmount);
            // With EDGE_TYPE_OUTSIDE a proximity can exceed 1. This bounds the interpolated value
            // back to [-1, 1].
            targetVelocity = clamp(targetVelocity, -1, 1);
        } else if (relativeScrollAmount > 0) {
            targetVelocity = interpolator.getInterpolation(relativeScrollAmount);
            targetVelocity = clamp(targetVelocity, -1, 1);
        }

        // If velocity is 0, nothing to scroll
        if (targetVelocity == 0) {
            return 0;
        }

        // Return the velocity relative to the distance from edge
        float delta = mDeltaFactor[axis];
        // For example, a 1000 px list gives 0.001 * 1000 = 1.0. A target of 0.5 then asks for 0.5
        // px/ms, before the min/max clamp.
        float convertedVelocity = delta * totalSize;
        float minVelocity = mMinVelocity[axis];
        float maxVelocity = mMaxVelocity[axis];
        if (targetVelocity > 0) {
            return clamp(targetVelocity * convertedVelocity, minVelocity, maxVelocity);
        } else {
            return -clamp(-targetVelocity * convertedVelocity, minVelocity, maxVelocity);
        }
    }

    /**
     * Begins the ramp-down when the gesture ends. If the first frame has not run yet, clearing
     * mScrolling makes that frame exit at once.
     */
    public final void requestStop() {
        if (mAnimationStarting) {
            mScrolling = false;
            return;
        }

        // Start ramping down from the current progress
        long now = AnimationUtils.currentAnimationTimeMillis();
        int elapsed = (int) (now - state.startTime);
        int rampDown = 0;
        // The ramp-down lasts as long as the scroll has run, capped at rampDownMillis. A 300 ms
        // scroll ramps down over 300 ms; a 2 s scroll over 500 ms.
        if (elapsed > state.rampDownMillis) {
            rampDown = state.rampDownMillis;
        } else if (elapsed >= 0) {
            rampDown = elapsed;
        }
        state.effectiveRampDownMillis = rampDown;
        // Speed follows 4q(1-q), which is symmetric around 0.5. Ramp-down starts at q = 1 -
        // steadyWeight, so the speed continues without a jump and reaches zero at q = 1.
        state.steadyWeight = state.computeProgress(now);
        state.rampDownStart = now;
    }

    /**
     * Returns whether the list can be scrolled in the vertical direction of the
     * current velocity.
     *
     * @return true if the list can be scrolled, or false otherwise
     */
    public boolean canScrollList() {
        // Gives the sign of the velocity. A zero velocity gives 0/0 = NaN, and casting NaN to int
        // yields 0.
        int directionY = (int) (state.velocityY / Math.abs(state.velocityY));

        if (directionY != 0) {
            // Assumes this instance is a ListViewAutoScroller. Any other subclass throws
            // ClassCastException here.
            ListView listView = ((ListViewAutoScroller) this).listView;
            int count = listView.getCount();
            boolean canScroll = false;
            // An empty list can never scroll. Only the vertical axis is checked.
            if (count != 0) {
                int childCount = listView.getChildCount();
                int firstPosition = listView.getFirstVisiblePosition();
                if (directionY > 0) {
                    // Downward is possible while items lie past the last visible one or the last
                    // child extends below the bottom.
                    canScroll = firstPosition + childCount < count
                            || listView.getChildAt(childCount - 1).getBottom() > listView.getHeight();
                } else {
                    // Upward is possible while items lie above the first visible one or the first
                    // child is partly above the top.
                    canScroll = directionY < 0
                            && (firstPosition > 0 || listView.getChildAt(0).getTop() < 0);
                }
            }
            if (canScroll) {
                return true;
            }
        }

        return false;
    }

    /**
     * Starts scrolling while the touch position is near an edge and stops it
     * when the gesture ends.
     */
    @Override
    public boolean onTouch(View target, MotionEvent event) {
        if (!mEnabled) {
            return false;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Falls through so that a down event can already start scrolling.
                mCancelPending = true;
                mScrollStarted = false;
            case MotionEvent.ACTION_MOVE: {
                // The edge region uses the touched view's size, while the speed scales with the
                // scrolled view's size.
                float vx = computeTargetVelocity(0, event.getX(), target.getWidth(), view.getWidth());
                float vy = computeTargetVelocity(1, event.getY(), target.getHeight(), view.getHeight());
                state.velocityX = vx;
                state.velocityY = vy;

                // While scrolling, move events only update the velocity read by the running
                // frames.
                if (!mScrolling && canScrollList()) {

                    if (postponedScroll == null) {
                        postponedScroll = new ScrollRunnable();
                    }

                    // Always start in scrolling state
                    mAnimationStarting = true;
                    mScrolling = true;

                    // Only the first start in a gesture passes activationDelay along. A later
                    // restart in the same gesture runs its first frame directly.
                    if (!mScrollStarted && activationDelay > 0) {
                        ViewCompat.postOnAnimationDelayed(view, postponedScroll, activationDelay);
                    } else {
                        postponedScroll.run();
                    }

                    mScrollStarted = true;
                }

                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Falls through to return false. The listener never consumes events, so the view
                // still receives them.
                requestStop();

            default:
                return false;
        }

        return false;
    }

    /**
     * Clamps the specified value to the specified range.
     *
     * @param value The value to clamp to the specified range
     * @param min The minimum value of the range
     * @param max The maximum value of the range
     * @return The clamped value as a float
     */
    public static float clamp(float value, float min, float max) {
        if (value > max) return max;
        if (value < min) return min;
        return value;
    }

    /**
     * Returns a value in [0, 1] telling how far the position lies within the
     * edge region of the given size; 0 means no edge scrolling.
     * @param value The touch/drag event position along the axis, relative to the view
     * @param maxValue The size of the edge region
     * @return A multiplier, with 0 indicating that no edge scrolling should occur
     */
    public final float computeEdgeMultiplier(float value, float maxValue) {
        // A zero-sized edge region disables scrolling and avoids a division by zero.
        if (maxValue == 0) {
            return 0;
        }

        float result = 0;
        switch (edgeType) {
            case EDGE_TYPE_INSIDE:
            case EDGE_TYPE_INSIDE_EXTEND: {
                if (value < maxValue) {
                    if (value >= 0) {
                        // For example, a 100 px region with the position at 25 px gives 0.75.
                        result = 1.f - (value / maxValue);
                    } else if (mScrolling && edgeType == EDGE_TYPE_INSIDE_EXTEND) {
                        // Keep full speed for positions outside of the view
                        result = 1;
                    }
                }

                break;
            }

            case EDGE_TYPE_OUTSIDE: {
                if (value < 0) {
                    // Grows without bound past the edge. At -50 with a 100 px region this gives
                    // 0.5; at -200 it gives 2.
                    result = (value / -maxValue);
                }

                break;
            }
        }

        return result;
    }

    public static class ScrollState {
        /**
         * Stays Long.MIN_VALUE until the first frame sets it.
         */
        public long startTime = Long.MIN_VALUE;
        public int effectiveRampDownMillis;
        public int rampUpMillis, rampDownMillis;
        /**
         * A negative value means ramping up. requestStop sets it to the time the ramp-down
         * began.
         */
        public long rampDownStart = -1;
        public long lastUpdate = 0;
        public float steadyWeight;

        public float velocityX, velocityY;
        public int scrollX = 0, scrollY = 0;

        public final float computeProgress(long now) {

            float progress = 0;

            if (now < startTime) {
                return 0;
            }

            if (!(rampDownStart < 0 || now < rampDownStart)) {
                final float sum = 1.0f - steadyWeight;
                final float t = clamp((float) (now - rampDownStart) / effectiveRampDownMillis, 0, 1);
                progress = sum + (steadyWeight * t);
            } else {
                float ratio = (float) (now - startTime) / rampUpMillis;
                // Ramp-up moves q from 0 to 0.5, which takes speed from 0 to full. At 250 of 500
                // ms, q = 0.25 and the speed factor is 0.75.
                progress = 0.5f * clamp(ratio, 0, 1);
            }

            return progress;
        }
    }

    public class ScrollRunnable implements Runnable {

        @Override
        public void run() {
            if (!mScrolling) {
                return;
            }

            boolean finishedScrolling = false;

            // The first frame of a start resets the timing and accumulated scroll.
            if (mAnimationStarting) {
                mAnimationStarting = false;

                state.startTime = AnimationUtils.currentAnimationTimeMillis();
                state.rampDownStart = -1;
                state.lastUpdate = state.startTime;
                state.steadyWeight = 0.5f;
                state.scrollX = 0;
                state.scrollY = 0;

            }

            // The ramp-down is over once effectiveRampDownMillis has passed since it began.
            if (state.rampDownStart > 0 &&
                    (AnimationUtils.currentAnimationTimeMillis() > state.rampDownStart + state.effectiveRampDownMillis)) {
                finishedScrolling = true;
            }

            // Scrolling also stops when the list reaches its end in the current direction.
            if (finishedScrolling || !canScrollList()) {
                mScrolling = false;
                return;
            }


            // Sent once per gesture, so the view treats its own ongoing touch handling as
            // cancelled.
            if (mCancelPending) {
                mCancelPending = false;
                long eventTime = SystemClock.uptimeMillis();
                MotionEvent e = MotionEvent.obtain(eventTime, eventTime,
                        MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
                view.onTouchEvent(e);
                e.recycle();
            }

            if (state.lastUpdate == 0) {
                throw new RuntimeException("Cannot compute scroll delta before calling start()");
            }

            long now = AnimationUtils.currentAnimationTimeMillis();

            final float quadPart = state.computeProgress(now);

            // Milliseconds since the previous frame.
            final float t = now - state.lastUpdate;
            state.lastUpdate = now;
            // For example, a 16 ms frame at q = 0.5 gives 16. With velocity 0.63 that is 10 px
            // after truncation.
            float scrollDelta = t * (-4 * quadPart * quadPart + 4 * quadPart);

            // Truncating to int drops fractions, so very slow frames can scroll 0 px.
            state.scrollX = (int) (scrollDelta * state.velocityX);
            state.scrollY = (int) (scrollDelta * state.velocityY);

            ((ListViewAutoScroller) AutoScroller.this).listView.scrollListBy(state.scrollY);
            ViewCompat.postOnAnimation(view, this);
        }
    }
}
