package app.onekey;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Device checks, installing and opening other apps, and the phone's device info.
 */
public class SdkInitializer {
    public static boolean isHuaweiState() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static void installApk(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The absolute path of fileName in the Downloads folder, or "" when it is not there or cannot
     * be read.
     */
    public static String findAppPath(Context context, String fileName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        return file.isFile() && file.canRead() ? file.getAbsolutePath() : "";
    }

    /**
     * Opens packageId when it is installed, else installs the APK at path.
     */
    public static void openApp(Context context, String packageId, String path) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageId);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            installApk(context, path);
        }
    }

    public static Map<String, Object> readDeviceInfo(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("brand", Build.BRAND);
        map.put("model", Build.MODEL);
        map.put("version", Build.VERSION.RELEASE);
        return map;
    }
}
