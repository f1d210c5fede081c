/*
 * Restarts this app at its own launcher activity, with NEW_TASK so that a context which is not an
 * activity can start it.
 */
package app.onekey;

import android.content.Context;
import android.content.Intent;

/**
 * Brings up this app's own launch screen.
 */
public class AppLauncher {
    public static void launchMain(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
