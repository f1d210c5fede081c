/*
 * Converts dp and sp sizes to pixels using the display metrics of the given context, and reads the
 * screen's size in pixels. percentOf builds on screenHeight to relate a pixel value to the
 * screen's height.
 */
package app.onekey;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * dp and sp to pixels, and the screen's size in pixels.
 */
public class DimensionUtils {
    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context)));
    }

    public static int spToPx(Context context, float sp) {
        return Math.round(spToPxFloat(context, sp));
    }

    public static float spToPxFloat(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context));
    }

    public static int screenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int screenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * What percent of the screen's height value pixels are.
     */
    public static int percentOf(Context context, int value) {
        // Multiplying before dividing keeps small values from truncating to 0. For example, 500 px
        // on a 1920 px screen gives 50000 / 1920 = 26, where 500 / 1920 * 100 would give 0.
        return value * 100 / screenHeight(context);
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
