package app.onekey;

import android.view.Window;
import android.view.WindowManager;

/**
 * Keeps the screen on, or lets it sleep, and remembers which was last asked.
 */
public class ScreenAwake {
    public static boolean keepScreenOn = false;

    public static void setKeepScreenOn(boolean enable, Window window) {
        if (enable) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        keepScreenOn = enable;
    }

    public static boolean isKeepScreenOn() {
        return keepScreenOn;
    }
}
