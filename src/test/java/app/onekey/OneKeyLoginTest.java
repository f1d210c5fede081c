/*
 * Checks the one-key login flow against the SDK stub. Before each test, both singletons are reset,
 * the app is launched, and getUrl then initSdk are sent through the channel. The test then plays
 * the SDK by calling the listeners the manager registered on it. answer opens the auth page with
 * checkVerifyToken, feeds one token result, and returns only the Dart events that result produced.
 */
package app.onekey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eul.windc.CustomWebViewActivity;
import com.eulikiwin.windserve.MainFlutterActivity;
import com.eulikiwin.windserve.R;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest {
    MainFlutterActivity activity;
    List<DartExecutor.Sent> sent;
    PhoneNumberAuthHelper sdk;
    OneKeyLoginManager manager;

    @Before
    public void initSdk() throws Exception {
        // Clearing both singletons makes each test build a fresh manager and SDK instance, rather
        // than inherit the previous test's listeners and page state.
        OneKeyLoginManager.mInstance = null;
        PhoneNumberAuthHelper.instance = null;
        activity = StartApp.launch();
        sent = StartApp.dart(activity).sent;
        // getUrl has to come first: initSdk reads the host and key it stores into the privacy URLs
        // and into the SDK's key.
        StartApp.call(activity, "getUrl {\"app_main_url\": \"h.test\", \"app_main_phone\": \"secret\"}");
        StartApp.call(activity, "initSdk");
        sdk = PhoneNumberAuthHelper.instance;
        manager = OneKeyLoginManager.getInstance();
    }

    /** Opens the auth page and gives what the SDK's answer sends to Dart. */
    List<DartExecutor.Sent> answer(String json, boolean success) throws Exception {
        StartApp.call(activity, "checkVerifyToken");
        assertTrue(sdk.pageShown);
        // Events up to this index came before the token result, so the returned sublist holds only
        // what the listener call sent.
        int seen = sent.size();
        if (success) {
            sdk.authListener.onTokenSuccess(json);
        } else {
            sdk.authListener.onTokenFailed(json);
        }
        return sent.subList(seen, sent.size());
    }

    @Test
    public void initSdkSetsUpTheSdkAndTheListOfOtherLogins() {
        assertEquals("h.test", AppConfig.host);
        assertEquals("secret", sdk.sdkInfo);
        assertEquals(2, sdk.envCheckType);
        assertSame(manager, sdk.uiClickListener);
        assertEquals("http://h.test/article/user.html", sdk.uiConfig.privacyOneUrl);
        assertEquals("http://h.test/article/privacy.html", sdk.uiConfig.privacyTwoUrl);
        // The view registered as switch_msg is the list of other logins: five children, where the
        // third holds its label as its second child.
        ViewGroup list = (ViewGroup) sdk.viewConfigs.get("switch_msg").view;
        assertEquals(5, list.getChildCount());
        assertEquals("企业用户登录", ((TextView) ((ViewGroup) list.getChildAt(2)).getChildAt(1)).getText());
        assertEquals(1, sdk.xmlConfigs.size());
    }

    @Test
    public void aTokenReachesDartOncePerPage() throws Exception {
        // Code 600000 carries the token, which should reach Dart as maskToken in a getMobile
        // event.
        List<DartExecutor.Sent> events = answer("{\"code\": \"600000\", \"token\": \"t1\"}", true);
        assertEquals(1, events.size());
        assertEquals("getMobile", events.get(0).method);
        assertEquals("t1", ((Map<?, ?>) events.get(0).arguments).get("maskToken"));
        int seen = sent.size();
        // A second token on the same open page is expected to send nothing; only after
        // aliFusionPhoneHide closes the page does the next page's token get through.
        sdk.authListener.onTokenSuccess("{\"code\": \"600000\", \"token\": \"t2\"}");
        assertEquals(seen, sent.size());

        StartApp.call(activity, "aliFusionPhoneHide");
        assertFalse(sdk.pageShown);
        assertEquals(1, answer("{\"code\": \"600000\", \"token\": \"t3\"}", true).size());
    }

    @Test
    public void otherSuccessCodesRetryPrefetchOrAreIgnored() throws Exception {
        // 600001 is expected to send nothing, and 600024 to leave a pre-login listener registered
        // on the SDK.
        assertTrue(answer("{\"code\": \"600001\"}", true).isEmpty());
        answer("{\"code\": \"600024\"}", true);
        assertNotNull(sdk.preLoginListener);
        // 600002 asks again: the page's layouts are made anew
        int[] opened = {0};
        sdk.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder().setLayout(R.layout.phone_view,
                new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        opened[0]++;
                    }
                }).build());
        answer("{\"code\": \"600002\"}", true);
        assertEquals(2, opened[0]);
        assertTrue(sdk.pageShown);
        // After the retry, the page shows again and the manager is still the token listener.
        assertSame(manager, sdk.authListener);
    }

    @Test
    public void listedFailuresTellDartAndEveryFailureClosesThePage() throws Exception {
        // 600008 is expected to reach Dart as isInIMS with inLoginPhone false. 600010 sends
        // nothing, yet both failures close the page.
        List<DartExecutor.Sent> events = answer("{\"code\": \"600008\"}", false);
        assertEquals("isInIMS", events.get(0).method);
        assertEquals(false, ((Map<?, ?>) events.get(0).arguments).get("inLoginPhone"));
        assertFalse(sdk.pageShown);
        assertTrue(answer("{\"code\": \"600010\"}", false).isEmpty());
        assertFalse(sdk.pageShown);
    }

    @Test
    public void aTapOnARowClosesThePageAndTellsDartItsType() throws Exception {
        // The tapped row is index 2, the same one whose label the init test checks; its tap should
        // report type 2 in an inPhonePage event.
        StartApp.call(activity, "checkVerifyToken");
        ((ViewGroup) sdk.viewConfigs.get("switch_msg").view).getChildAt(2).performClick();
        assertFalse(sdk.pageShown);
        DartExecutor.Sent event = sent.get(sent.size() - 1);
        assertEquals("inPhonePage", event.method);
        assertEquals(2, ((Map<?, ?>) event.arguments).get("type"));
    }

    @Test
    public void thePrivacyLinkIsLoggedAndShownInTheWebPage() throws Exception {
        StartApp.call(activity, "checkVerifyToken");
        // The manager is expected to log the link name together with the URL it found for it, then
        // start a page for that URL.
        sdk.clickPrivacy("《隐私协议》");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(OneKeyLoginManager.class.getName());
        assertEquals("点击协议，name: 《隐私协议》, url: http://h.test/article/privacy.html", logs.get(logs.size() - 1).msg);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Resolving the intent through the package manager checks that it reaches
        // CustomWebViewActivity, however the intent names its target.
        assertEquals(CustomWebViewActivity.class.getName(),
                activity.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // Building the page from that intent checks that its url extra ends up loaded in the
        // WebView.
        CustomWebViewActivity page = Robolectric.buildActivity(CustomWebViewActivity.class, intent).setup().get();
        assertEquals("http://h.test/article/privacy.html", shadowOf(page.webView).getLastLoadedUrl());
    }
}
