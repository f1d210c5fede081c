package app.onekey;

import android.util.Log;

/**
 * Writes to Android's log. A null message is written as "null".
 */
public class AppLogger {
    public static final String TAG = "OneKey";

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
