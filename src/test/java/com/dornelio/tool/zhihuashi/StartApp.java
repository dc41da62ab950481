/*
 * Walks the app's first-run path in a single test, idling the main looper one second after each
 * action so posted and delayed UI work has run before the next look. Each screen or popup is found
 * from what the step before left: the latest dialog, the intent the start screen fired, or a view
 * matched by content description or text.
 */
package com.dornelio.tool.zhihuashi;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dornelio.tool.zhihuashi.standin.StandInChair;
import com.dornelio.tool.zhihuashi.ui.activity.DeviceListActivity;
import com.dornelio.tool.zhihuashi.ui.activity.GuiteActivity;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): starts the launcher with the stand-in chair nearby, prints each screen, accepts the
 * terms, adds the chair from the scan popup and connects it; screenshots go to target/start.png and target/list.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Granted before any activity starts, so the app's Bluetooth and location checks pass
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH);
        // Installed before launch, with true as the same nameKnown flag ChairLinkTest passes, so
        // the chair is already present when the app looks for it.
        StandInChair.install("M1071A01", "00:11:22:33:44:55", true);

        GuiteActivity start = Robolectric.buildActivity(GuiteActivity.class).setup().get();
        idle();
        show("Start screen, privacy popup", start, "target/start.png");

        // The latest dialog is the privacy popup; its check box is clicked before the OK button,
        // in the order a user would.
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.check).performClick();
        privacy.findViewById(R.id.btn_ok).performClick();
        idle();
        // Robolectric does not launch started activities by itself, so the list screen is built
        // from the fired intent and keeps its extras.
        Intent next = shadowOf(start).getNextStartedActivity();
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class, next).setup().get();
        idle();
        show("Device list", list, null);

        ArrayList<View> add = new ArrayList<>();
        // The add control is matched by content description; get(0) throws if no view carries it,
        // failing the test.
        list.getWindow().getDecorView().findViewsWithText(add, "扫描添加按摩椅", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        add.get(0).performClick();
        idle();
        show("Add control: scan popup", list, null);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.recy)).getChildAt(0).performClick();
        idle();
        show("Device list, chair added", list, null);

        // click searches the whole window and presses every TextView showing this text.
        click(list.getWindow().getDecorView(), "连接");
        show("Device list, chair connected", list, "target/list.png");
    }

    /**
     * idleFor also moves the clock on one second, so messages delayed within that span run, not
     * only those already due.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Presses every match, not only the first, and idles after each press.
     */
    private static void click(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            v.performClick();
            idle();
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) click(((ViewGroup) v).getChildAt(i), text);
        }
    }

    /** Prints the visible texts of the screen and of a dialog shown over it, and saves a screenshot of both. */
    private static void show(String title, Activity activity, String file) throws Exception {
        System.out.println("== " + title + " (" + activity.getClass().getSimpleName() + ")");
        View decor = activity.getWindow().getDecorView();
        print(decor, "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog counts only while it is showing, so a dismissed popup is neither printed nor
        // drawn.
        View top = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (top != null) {
            System.out.println("  -- shown over it:");
            print(top, "    ");
        }
        // Without a file name the screen is only printed.
        if (file == null) return;
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (top != null) {
            // The dialog is drawn centred over a translucent dark layer: a 1080x1920 screen with
            // an 800x600 dialog shifts the canvas by 140 and 660.
            canvas.drawColor(0x66000000);
            canvas.translate((decor.getWidth() - top.getWidth()) / 2f, (decor.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  (screenshot: " + file + ")");
    }

    /**
     * Hidden views are skipped with all their children; empty texts are not printed, newlines
     * become spaces, and every depth keeps the same indent.
     */
    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + ((TextView) v).getText().toString().replace("\n", " "));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent);
        }
    }
}
