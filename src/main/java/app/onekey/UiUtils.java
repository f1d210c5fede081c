/*
 * Shows short toasts through one shared static context. Their gravity and offsets live in static
 * fields that start at bottom-center, 100 px in from the edge, until setToastPosition replaces all
 * three together.
 */
package app.onekey;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts. MainFlutterActivity sets context; setToastPosition applies to the toasts that follow.
 */
public class UiUtils {
    public static final int gravityTop = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    public static final int gravityBottom = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    public static final int offsetX = 0;
    /**
     * Toast offsets are in pixels from the gravity edge, so default toasts sit 100 px above the
     * bottom of the screen.
     */
    public static final int offsetY = 100;
    public static Context context;
    public static int gravity = gravityBottom;
    public static int x = offsetX;
    public static int y = offsetY;

    public static void setToastPosition(int gravity, int x, int y) {
        UiUtils.gravity = gravity;
        UiUtils.x = x;
        UiUtils.y = y;
    }

    public static void showMessage(String msg) {
        // Gravity and offsets are read when each toast is shown, so every caller shares whatever
        // position was stored last.
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, x, y);
        toast.show();
    }
}
