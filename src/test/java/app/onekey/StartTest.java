/*
 * Checks that launching MainFlutterActivity joins the helper to the channel, and that destroying
 * the activity detaches the helper, after which a known method comes back not implemented.
 */
package app.onekey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.eulikiwin.windserve.MainFlutterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launchJoinsTheHelperToTheChannelAndDestroyDetachesIt() throws Exception {
        ActivityController<MainFlutterActivity> controller = Robolectric.buildActivity(MainFlutterActivity.class).setup();
        MainFlutterActivity activity = controller.get();
        assertEquals(35, StartApp.call(activity, "appSdkVersion").value);
        // An unknown method gets notImplemented, so Dart sees it as missing instead of awaiting
        // forever.
        assertEquals("not implemented", StartApp.call(activity, "noSuchMethod").kind);
        // accepted and answered, so Dart's await ends
        assertEquals("success", StartApp.call(activity, "intentInfo").kind);
        assertEquals("success", StartApp.call(activity, "getUrl {\"app_main_url\": \"h.test\"}").kind);
        controller.destroy();
        // Destroying the activity is expected to clear the helper's context. After that,
        // screenRecording, which the helper otherwise handles, should come back not implemented.
        assertNull(activity.flutterHelper.context);
        assertEquals("not implemented", StartApp.call(activity, "screenRecording").kind);
    }
}
