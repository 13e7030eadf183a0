/*
 * Robolectric tests of ListViewAutoScroller attached as the touch listener of a 60-row ListView.
 * Touches are dispatched at chosen heights, and the clock moves in steps of at most 16 ms while
 * the choreographer is paused, so scrolling advances one frame at a time. offset() turns the first
 * visible row and its top into a pixel distance. The last two tests call computeEdgeMultiplier and
 * computeTargetVelocity directly with chosen numbers.
 */
package ui.scroll;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class ListViewAutoScrollerTest {

    ListView listView;
    ListViewAutoScroller scroller;

    /**
     * The README's example: a scroller set as the touch listener of a list of many rows.
     */
    @Before
    public void attachToAList() {
        // Frames run as the test moves the clock on, not all at once; the animation clock, kept
        // from the test before, starts again at this test's time.
        ShadowChoreographer.setPaused(true);
        AnimationUtils.currentAnimationTimeMillis();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] rows = new String[60];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = "Row " + i;
        }
        listView = new ListView(activity);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        activity.setContentView(listView);
        scroller = new ListViewAutoScroller(listView);
        scroller.mEnabled = true;
        listView.setOnTouchListener(scroller);
        // Lets the first layout pass run, so rows and heights exist before any touch.
        idle(100);
    }

    void idle(long millis) {
        // Moves the clock by at most 16 ms at a time so each paused frame runs. For example, 100
        // ms becomes six 16 ms steps and one 4 ms step.
        for (long t = 0; t < millis; t += 16) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, millis - t)));
        }
    }

    void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Touches at the list's horizontal middle; y is in the list's own coordinates, and the
        // down time and event time are the same.
        MotionEvent event = MotionEvent.obtain(now, now, action, listView.getWidth() / 2f, y, 0);
        listView.dispatchTouchEvent(event);
        event.recycle();
    }

    /** How far the list is scrolled, in pixels from its top. */
    int offset() {
        // Assumes all rows are the same height. For example, first visible row 3, row height 48
        // and top -10 give 3*48+10 = 154 px.
        return listView.getFirstVisiblePosition() * listView.getChildAt(0).getHeight() - listView.getChildAt(0).getTop();
    }

    @Test
    public void aTouchNearAnEdgeScrollsThatWayAfterTheTapTimeout() {
        // A touch in the middle is outside both edges, so nothing scrolls and mScrolling stays
        // false.
        touch(MotionEvent.ACTION_DOWN, listView.getHeight() / 2f);
        idle(500);
        assertEquals(0, offset());
        assertFalse(scroller.mScrolling);
        touch(MotionEvent.ACTION_UP, listView.getHeight() / 2f);

        // 2 px above the bottom is inside the bottom edge: the list hasn't moved at half the tap
        // timeout, but it is scrolling down after it.
        touch(MotionEvent.ACTION_DOWN, listView.getHeight() - 2);
        idle(AutoScroller.tapTimeout / 2);
        assertEquals(0, offset());
        idle(500);
        assertTrue(offset() > 0);
        touch(MotionEvent.ACTION_UP, listView.getHeight() - 2);
        // Idling after the lift lets the scroll ramp down before the opposite edge is tried.
        idle(1000);

        int before = offset();
        // 2 px from the top scrolls back up once the tap timeout has passed.
        touch(MotionEvent.ACTION_DOWN, 2);
        idle(AutoScroller.tapTimeout + 300);
        assertTrue(offset() < before);
    }

    @Test
    public void liftingRampsDownToAStopAndTheEndStops() {
        touch(MotionEvent.ACTION_DOWN, listView.getHeight() - 2);
        idle(1000);
        // After the lift the scroll keeps going for a moment, has stopped within 600 ms, and then
        // holds still.
        touch(MotionEvent.ACTION_UP, listView.getHeight() - 2);
        int lifted = offset();
        idle(100);
        assertTrue(offset() > lifted);
        idle(500);
        assertFalse(scroller.mScrolling);
        int stopped = offset();
        idle(500);
        assertEquals(stopped, offset());

        touch(MotionEvent.ACTION_DOWN, listView.getHeight() - 2);
        // Holding the bottom edge long enough reaches the end: scrolling stops with the last row's
        // bottom at the list's bottom.
        idle(20000);
        assertFalse(scroller.mScrolling);
        assertEquals(listView.getCount() - 1, listView.getLastVisiblePosition());
        assertEquals(listView.getHeight(), listView.getChildAt(listView.getChildCount() - 1).getBottom());
    }

    @Test
    public void edgeMultiplierByEdgeType() {
        // With the inside edge type, 25 into a 100 px edge gives 0.75, while 100, -10 and a
        // zero-size edge each give 0.
        scroller.edgeType = AutoScroller.EDGE_TYPE_INSIDE;
        assertEquals(0.75f, scroller.computeEdgeMultiplier(25, 100), 1e-6);
        assertEquals(0f, scroller.computeEdgeMultiplier(100, 100), 1e-6);
        assertEquals(0f, scroller.computeEdgeMultiplier(-10, 100), 1e-6);
        assertEquals(0f, scroller.computeEdgeMultiplier(10, 0), 1e-6);

        // With the inside-extend type, a point outside the view gives 0 until mScrolling is true,
        // and then it gives 1.
        scroller.edgeType = AutoScroller.EDGE_TYPE_INSIDE_EXTEND;
        assertEquals(0f, scroller.computeEdgeMultiplier(-10, 100), 1e-6);
        scroller.mScrolling = true;
        assertEquals(1f, scroller.computeEdgeMultiplier(-10, 100), 1e-6);

        // With the outside type, a point inside the view gives 0, and 200 px beyond a 100 px edge
        // gives 2.
        scroller.edgeType = AutoScroller.EDGE_TYPE_OUTSIDE;
        assertEquals(0f, scroller.computeEdgeMultiplier(25, 100), 1e-6);
        assertEquals(2f, scroller.computeEdgeMultiplier(-200, 100), 1e-6);
    }

    @Test
    public void targetVelocityPointsAwayFromTheNearEdgeWithinItsLimits() {
        // Index 1 matches the first argument, 1, passed to computeTargetVelocity below.
        float min = scroller.mMinVelocity[1];
        float max = scroller.mMaxVelocity[1];
        // The middle of the view gives 0. Near the far end the velocity is the positive minimum,
        // and near the start it is the negative minimum.
        assertEquals(0f, scroller.computeTargetVelocity(1, 500, 1000, 1000), 0);
        assertEquals(min, scroller.computeTargetVelocity(1, 999, 1000, 100), 1e-6);
        assertEquals(-min, scroller.computeTargetVelocity(1, 1, 1000, 100), 1e-6);
        // 0.001 * 100000 px asks for 100 px/ms at the edge: held at the maximum.
        assertEquals(max, scroller.computeTargetVelocity(1, 1000, 1000, 100000), 1e-6);
        // Half-way into a 200 px edge: 0.5 interpolated to 0.25, times 0.001 * 3000 px.
        assertEquals(0.75f, scroller.computeTargetVelocity(1, 900, 1000, 3000), 1e-6);

        scroller.edgeType = AutoScroller.EDGE_TYPE_OUTSIDE;
        // With the outside type, a point inside the view gives 0, and 500 px past either side
        // gives 1 or -1.
        assertEquals(0f, scroller.computeTargetVelocity(1, 999, 1000, 3000), 0);
        assertEquals(1f, scroller.computeTargetVelocity(1, 1500, 1000, 1000), 1e-6);
        assertEquals(-1f, scroller.computeTargetVelocity(1, -500, 1000, 1000), 1e-6);
    }
}
