/*
 * Drives FlutterHelper through the channel that Dart uses. Each test launches MainFlutterActivity
 * and sends method lines through StartApp.call. It then checks the answer, what Robolectric's
 * shadows recorded on the Android side (window flags, toasts, started intents, dialogs, permission
 * requests, logs), and the events native code sent back to Dart. sent is the live list of those
 * events, taken from the engine's Dart executor. The last tests call helper members directly
 * instead of going through the channel.
 */
package app.onekey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.WindowManager;

import com.eulikiwin.windserve.MainFlutterActivity;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FlutterHelperTest {
    MainFlutterActivity activity;
    List<DartExecutor.Sent> sent;

    @Before
    public void launch() {
        activity = StartApp.launch();
        sent = StartApp.dart(activity).sent;
    }

    /**
     * Gives the newest event sent to Dart. It needs at least one event, since an empty list makes
     * get(-1) throw.
     */
    DartExecutor.Sent lastEvent() {
        return sent.get(sent.size() - 1);
    }

    @Test
    public void setEnabledKeepsTheScreenOnAndGetEnabledAnswersIt() throws Exception {
        assertEquals(true, StartApp.call(activity, "setEnabled {\"enable\": true}").value);
        // Reads the flag from the activity's window attributes, which proves the call reached this
        // window and did not just store a boolean.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(true, StartApp.call(activity, "getEnabled").value);
        StartApp.call(activity, "setEnabled {\"enable\": false}");
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // getEnabled is expected to echo the last setEnabled value, which is false after
        // disabling.
        assertEquals(false, StartApp.call(activity, "getEnabled").value);
    }

    @Test
    public void toastShowsAtTheTopForLocationZeroElseAtTheBottom() throws Exception {
        // Location 0 is expected to give UiUtils.gravityTop, and location 1 to give gravityBottom.
        StartApp.call(activity, "toast {\"msg\": \"你好\", \"location\": 0}");
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
        assertEquals(UiUtils.gravityTop, ShadowToast.getLatestToast().getGravity());
        StartApp.call(activity, "toast {\"msg\": \"再见\", \"location\": 1}");
        assertEquals(UiUtils.gravityBottom, ShadowToast.getLatestToast().getGravity());
    }

    @Test
    public void channelOpensTheAppInstallsItOrAsksForStorage() throws Exception {
        // findAppPath accepts any readable file, so an empty other.apk in the public Downloads
        // folder is enough to be found.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        File apk = new File(downloads, "other.apk");
        apk.createNewFile();
        String found = "channel {\"packageName\": \"other.apk\", \"packageId\": \"com.other.app\"}";

        // com.other.app has no launch activity yet, so the call is expected to hand the found file
        // to the installer. That means a VIEW intent with the APK MIME type and a file URI of its
        // absolute path.
        StartApp.call(activity, found);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());

        // Registering a MAIN/LAUNCHER activity for com.other.app gives getLaunchIntentForPackage
        // an intent to return, so the same call now opens that activity instead of installing.
        ComponentName main = new ComponentName("com.other.app", "com.other.app.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, launcher);
        StartApp.call(activity, found);
        assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());

        // A file missing from Downloads is expected to bring up the storage dialog. Clicking
        // Allow, then idling the main looper, runs the click handler, which requests
        // READ_EXTERNAL_STORAGE.
        StartApp.call(activity, "channel {\"packageName\": \"missing.apk\", \"packageId\": \"com.other.app\"}");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void appStoreHandsTheApkToTheInstaller() throws Exception {
        // The path is used as given: no file exists there, yet the installer intent is still
        // started with it.
        StartApp.call(activity, "appStore {\"filepath\": \"/sdcard/Download/new.apk\"}");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals("/sdcard/Download/new.apk", intent.getData().getPath());
    }

    @Test
    public void deviceAndSdkQuestionsAreAnswered() throws Exception {
        // deviceChannel is expected to answer with a map keyed brand, model and version, holding
        // the matching Build fields.
        Map<?, ?> device = (Map<?, ?>) StartApp.call(activity, "deviceChannel").value;
        assertEquals(Build.BRAND, device.get("brand"));
        assertEquals(Build.MODEL, device.get("model"));
        assertEquals(Build.VERSION.RELEASE, device.get("version"));
        assertEquals(true, StartApp.call(activity, "hwState").value);
    }

    @Test
    public void eventsGoBackToDart() throws Exception {
        // jgState is expected to answer with an event back to Dart; with isInit true, that event
        // carries jgIsType false.
        StartApp.call(activity, "jgState {\"isInit\": true}");
        assertEquals("jgState", lastEvent().method);
        assertEquals(false, ((Map<?, ?>) lastEvent().arguments).get("jgIsType"));

        // With no USB device attached, screenRecording reports recording false. After one device
        // is added to the shadow UsbManager, the same call reports true.
        StartApp.call(activity, "screenRecording");
        assertEquals(false, ((Map<?, ?>) lastEvent().arguments).get("recording"));
        // Shadow.newInstanceOf builds the UsbDevice without its constructor. mName, which
        // getDeviceName returns, is therefore set by reflection before the device is added.
        UsbDevice device = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(device, "mName", "/dev/bus/usb/001/002");
        shadowOf(activity.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(device, true);
        StartApp.call(activity, "screenRecording");
        assertEquals("screenRecording", lastEvent().method);
        assertEquals(true, ((Map<?, ?>) lastEvent().arguments).get("recording"));
    }

    @Test
    public void orientationAndUpGradleFlagsAreStored() throws Exception {
        // Both flags are only stored, and are read back through the helper's getters.
        StartApp.call(activity, "isOrientation {\"orientation\": true}");
        StartApp.call(activity, "isUpGradle {\"upGradle\": true}");
        assertTrue(activity.flutterHelper.isOrientation());
        assertTrue(activity.flutterHelper.isUpGradle());
    }

    @Test
    public void openWeChatOpensTheLinkAndOnlyLogsAFailure() {
        // The id is appended as the username parameter of the deep link that gets started.
        activity.flutterHelper.openWeChat("gh_1");
        assertEquals("weixin://dl/officialaccount?username=gh_1",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // no app takes the link: the id, then the failure, are logged
        shadowOf(activity.getApplication()).checkActivities(true);
        // Counting the logs first lets the test expect exactly two new lines under that tag when
        // startActivity fails, and no started activity.
        int logged = ShadowLog.getLogsForTag("Exception  ").size();
        activity.flutterHelper.openWeChat("gh_1");
        assertEquals(logged + 2, ShadowLog.getLogsForTag("Exception  ").size());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void launchAppBringsUpThisAppsLaunchScreen() {
        // Runs the runnable directly. The intent it starts should name this app's
        // MainFlutterActivity with NEW_TASK set, like the one AppLauncher.launchMain builds.
        activity.flutterHelper.launchRunnable.run();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainFlutterActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
