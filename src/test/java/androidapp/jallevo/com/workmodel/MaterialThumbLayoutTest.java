package androidapp.jallevo.com.workmodel;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.jallevo.androidapp.utils.utils.DensityUtils;
import com.jallevo.androidapp.utils.weight.MaterialThumbLayout;
import com.jallevo.androidapp.utils.weight.material.MaterialItem;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The trim range never leaves the clip and keeps its length between the tool's limits. */
@RunWith(RobolectricTestRunner.class)
public class MaterialThumbLayoutTest {

    static final class Clip implements MaterialItem {
        long offset;
        final long left, right;
        Clip(long left, long right) { this.left = left; this.right = right; }
        @Override public String getMaterialPath() { return ""; }
        @Override public boolean isPhoto() { return false; }
        @Override public long getLeftTime() { return left; }
        @Override public long getRightTime() { return right; }
        @Override public long getOffset() { return offset; }
        @Override public void setOffset(long value) { offset = value; }
    }

    /** Drags from x0 to x1 (px) and returns {left, right} as reported on release. */
    static long[] drag(MaterialThumbLayout view, float x0, float x1) {
        long[] result = new long[2];
        view.slideListener(t -> kotlin.Unit.INSTANCE, (l, r, side) -> {
            result[0] = l;
            result[1] = r;
            return kotlin.Unit.INSTANCE;
        });
        touch(view, x0, x1);
        return result;
    }

    /** A finger put down at x0, moved to x1 and lifted. */
    static void touch(MaterialThumbLayout view, float x0, float x1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x1, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, 50, 0));
    }

    /**
     * Where a finger takes the [left] or right handle of [view], as the screen lays it out, to put it at
     * [time] of the clip's [total] ms: the track runs between two 14 dp handles.
     */
    static float handleAt(MaterialThumbLayout view, boolean left, long time, long total) {
        float handle = DensityUtils.dip2px(14f, view.getContext());
        return handle + (view.getWidth() - 2 * handle) * time / total + (left ? -handle : handle) / 2;
    }

    @Test
    public void rangeStaysInsideTheClipAndItsLengthLimits() {
        MaterialThumbLayout view = new MaterialThumbLayout(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 1000, 100);
        view.setData(Collections.singletonList(new Clip(0, 10000)), 0, 0);
        assertEquals(10000, view.getCurrentTotal());
        view.setMinOrMaxTime(2000, 10000);

        long[] r = drag(view, 993, 100);          // right end dragged far left: stops 2 s after the left end
        assertEquals(0, r[0]);
        assertEquals(2000, r[1]);
        r = drag(view, 7, 900);                    // left end cannot pass the minimum either
        assertEquals(0, r[0]);
        r = drag(view, 14 + 205, 500);             // right end back out to about 5 s
        assertEquals(5000, r[1], 150);
        r = drag(view, 7, -300);                   // left end cannot go before the start
        assertEquals(0, r[0]);

        view.setMinOrMaxTime(1000, 3000);          // a shorter maximum cuts the range from the right
        assertEquals(3000, view.getCurrentTotal());
    }

    /** A tool that sets no maximum (one not known yet): the right end still moves once the left end has. */
    @Test
    public void rightEndMovesAfterTheLeftEndWithNoMaximum() {
        MaterialThumbLayout view = new MaterialThumbLayout(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 1000, 100);
        view.setData(Collections.singletonList(new Clip(0, 10000)), 0, 0);
        drag(view, handleAt(view, true, 0, 10000), handleAt(view, true, 2000, 10000));
        long[] r = drag(view, handleAt(view, false, 10000, 10000), handleAt(view, false, 5000, 10000));
        assertEquals(2000, r[0], 150);
        assertEquals(5000, r[1], 150);
    }
}
