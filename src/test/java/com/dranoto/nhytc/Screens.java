/*
 * Drives Robolectric views the way a finger and the main looper would, for the activity tests.
 * pull sends a down, four moves and an up through dispatchTouchEvent. pullDown and pullUp first
 * scroll the widget's first child to one end. click and until run posted work through
 * Backend.idle, and toast reads the latest toast text. The helpers keep no state of their own, and
 * each leaves the main looper idled so the next assertion sees what the gesture posted.
 */
package com.dranoto.nhytc;

import static com.dranoto.nhytc.Backend.idle;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test helper: a finger's pull on a pull-to-refresh widget, and the last toast.
 */
public final class Screens {

    private Screens() {
    }

    /** Drags down (dy > 0) or up (dy < 0) across the middle of the view, then lets go. */
    public static void pull(View view, float dy) {
        float x = view.getWidth() / 2f;
        // Centres the gesture on the middle of the view: with a height of 800 and dy 300 it starts
        // at 250 and lets go at 550, so any dy up to the view's height stays inside it.
        float y = view.getHeight() / 2f - dy / 2;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four moves 10 ms apart, each a quarter of dy further, so the widget sees a gradual drag
        // rather than a jump.
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    /** Scrolls the widget's list to its top first, as a finger would before pulling down. */
    public static void pullDown(View view) {
        scrollBy(view, -100000);
        pull(view, 300);
    }

    /** Scrolls the widget's list to its end first, as a finger would before pulling up. */
    public static void pullUp(View view) {
        scrollBy(view, 100000);
        pull(view, -300);
    }

    private static void scrollBy(View view, int dy) {
        View list = ((ViewGroup) view).getChildAt(0);
        // Stops at the list's end or after 20 steps, whichever comes first; the view must be a
        // ViewGroup whose first child is the list.
        for (int i = 0; i < 20 && list.canScrollVertically(dy); i++) {
            if (list instanceof AbsListView) {
                ((AbsListView) list).scrollListBy(dy);
            } else {
                list.scrollBy(0, dy);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * A tap, then what it posted: dialogs answer their buttons through the looper, and the
     * binders' debouncing taps take taps again only once it runs.
     */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Runs the main looper until the condition holds, for answers coming from other threads. */
    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
