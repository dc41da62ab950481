/*
 * Finds views by their text or content description and climbs from a label to the view that
 * handles clicks, checking that it lies fully on screen before any press or touch. Picker wheels
 * are turned by setting the value and calling the change listener by hand, and status frames are
 * kept distinct by a counter written into each of them.
 */
package com.dornelio.tool.zhihuashi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dornelio.tool.zhihuashi.ble.device.DeviceManager;
import com.dornelio.tool.zhihuashi.ble.wristband.WristLinkHelper;
import com.dornelio.tool.zhihuashi.connect.BleController;
import com.dornelio.tool.zhihuashi.standin.StandInChair;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.Predicate;

/** Lookups and steps the UI tests share; fresh() and release() keep the app's process singletons from leaking between tests. */
public final class TestKit {
    /**
     * Static, so it keeps rising across every test in the run and each stamp differs from the one
     * before, even across tests.
     */
    private static int frames;

    private TestKit() {
    }

    /**
     * idle runs only the tasks already due; idleFor also moves the clock, running delayed tasks
     * within the span.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The first view under v, v included, that matches, or null. */
    private static View find(View v, Predicate<View> match) {
        // Depth first, a parent before its children, so the first match in tree order wins.
        if (match.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    /** The first view under v whose text or content description is text, or null. */
    public static View withText(View v, String text) {
        // contentEquals compares exact characters, so a label with extra spaces or a line break
        // does not match.
        return find(v, w -> w instanceof TextView && text.contentEquals(((TextView) w).getText())
                || w.getContentDescription() != null && text.contentEquals(w.getContentDescription()));
    }

    /** The control labelled text: the nearest view up from the label that takes clicks, scrolled into sight. */
    public static View control(View root, String text) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("no view shows " + text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return reachable(v);
    }

    /** Scrolls v into sight as a user would; a view that is then not laid out whole inside its window can't be pressed. */
    public static View reachable(View v) {
        // The rectangle is the view's own bounds and true asks the parents to scroll without
        // animation; idle lets the scroll settle before measuring.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        idle();
        Rect shown = new Rect();
        // Every part must be visible: a 200x80 button cut to 200x40 by the window's edge fails, as
        // does a hidden or zero-sized one.
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0 || !v.getGlobalVisibleRect(shown)
                || shown.width() != v.getWidth() || shown.height() != v.getHeight()) {
            throw new AssertionError(v + " is out of reach: " + v.getWidth() + "x" + v.getHeight() + ", shown " + shown);
        }
        return v;
    }

    /** The list of the latest popup window: QMUI's list popup holds it inside its own decor views. */
    public static ListView popupList() {
        View content = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        return (ListView) find(content, v -> v instanceof ListView);
    }

    public static void touch(View view, int action) {
        // Checked for reach first, so an off-screen view fails the test; the event lands at (1, 1)
        // in the view's own coordinates.
        reachable(view);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
        idle();
    }

    public static NumberPicker wheel(Activity activity, int column) {
        // column is the child index inside the optionspicker layout, so column 0 is its first
        // wheel.
        return (NumberPicker) ((LinearLayout) activity.findViewById(R.id.optionspicker)).getChildAt(column);
    }

    /** Turns the shown picker's wheels to these rows, as a user would. */
    public static void turn(Activity activity, int... rows) {
        for (int column = 0; column < rows.length; column++) {
            NumberPicker wheel = wheel(activity, column);
            int old = wheel.getValue();
            // NumberPicker.setValue does not call the change listener, so the listener is called
            // by hand with the old and new row, as a user's scroll would.
            wheel.setValue(rows[column]);
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, rows[column]);
        }
        idle();
    }

    /** Turns the wheels and taps 完成. */
    public static void pick(Activity activity, int... rows) {
        turn(activity, rows);
        activity.findViewById(R.id.tv_finish).performClick();
        idle();
    }

    /** Marks the chair's next status frame as new (the app drops a repeat of the last frame, in any test). */
    public static void stamp(StandInChair chair) {
        // The counter goes into byte 19 of the status data and is sent with the chair's next
        // status frame.
        chair.status[19] = (byte) ++frames;
    }

    /** The chair sends a new status frame. */
    public static void push(StandInChair chair) {
        stamp(chair);
        chair.pushStatus();
        idle();
    }

    /** Starts as a new run of the app: no screen listens to the chair link; saved chairs, the band link and the band SDK are read or made anew. */
    public static void fresh() {
        // The listener goes first, so no screen from the previous test hears the chair; each
        // listed class's static instance field is then set to null by reflection, and a class
        // without that field fails with AssertionError.
        BleController.getInstance().setListener(null);
        try {
            for (Class<?> single : new Class<?>[]{DeviceManager.class, WristLinkHelper.class,
                    com.yc.pedometer.sdk.a_2.class, com.yc.pedometer.sdk.c_2.class, com.yc.pedometer.sdk.o.class,
                    com.yc.pedometer.sdk.p.class}) {
                Field instance = single.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Drops the chair link and the screen listening to it. */
    public static void release() {
        // The two seconds let the disconnect and its callbacks finish while the old listener is
        // still set; it is removed only afterwards, so the next test's listener hears none of
        // them.
        BleController.getInstance().disconnect();
        idleFor(2000);
        BleController.getInstance().setListener(null);
    }
}
