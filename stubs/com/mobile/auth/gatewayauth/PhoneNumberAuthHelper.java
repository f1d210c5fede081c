// Stand-in for the phone-number one-key login SDK (a sign-in service that cannot be had here).
// It keeps what the app sets and registers that it or the app reads back, and opens and closes a
// page of the registered layouts.
// It has no carrier network, so it makes up no environment check, token or pre-fetch: a test or
// run plays the network by calling the kept listeners with the SDK's JSON.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberAuthHelper {
    public static PhoneNumberAuthHelper instance;
    public Context context;
    public final PnsReporter reporter = new PnsReporter();
    public TokenResultListener authListener;
    public AuthUIControlClickListener uiClickListener;
    public PreLoginResultListener preLoginListener;
    public AuthUIConfig uiConfig;
    public String sdkInfo;
    public int envCheckType;
    public boolean pageShown;
    public final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    public final Map<String, AuthRegisterViewConfig> viewConfigs = new LinkedHashMap<>();

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.context = context;
        instance.authListener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    /** The answer would come from the carrier network, through the auth listener. */
    public void checkEnvAvailable(int type) {
        envCheckType = type;
    }

    /** The pre-fetch's answer would come from the carrier network, through this listener. */
    public void accelerateLoginPage(int timeout, PreLoginResultListener listener) {
        preLoginListener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void setAuthListener(TokenResultListener listener) {
        authListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    /** The stand-in draws no page, so the page's orientation and tap area are not kept. */
    public void keepAuthPageLandscapeFullSreen(boolean keep) {
    }

    public void expandAuthPageCheckedScope(boolean expand) {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void addAuthRegistViewConfig(String id, AuthRegisterViewConfig config) {
        viewConfigs.put(id, config);
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    public void removeAuthRegisterViewConfig() {
        viewConfigs.clear();
    }

    /** No privacy-alert layout can be registered with this stand-in, so there is none to clear. */
    public void removePrivacyRegisterXmlConfig() {
    }

    /** Opens the page; the token would come from the carrier network, through the auth listener. */
    public void getLoginToken(Context context, int timeout) {
        this.context = context;
        for (AuthRegisterXmlConfig config : xmlConfigs) {
            config.delegate.onViewCreated(LayoutInflater.from(context).inflate(config.layoutId, null));
        }
        pageShown = true;
    }

    public void quitLoginPage() {
        pageShown = false;
    }

    /** The page shows no loading state here. */
    public void hideLoginLoading() {
    }

    /** A tap on the policy link named name: reports 700004, then opens the protocol action. */
    public void clickPrivacy(String name) throws JSONException {
        boolean one = name.equals(uiConfig.privacyOneName);
        String url = one ? uiConfig.privacyOneUrl : uiConfig.privacyTwoUrl;
        JSONObject json = new JSONObject().put("name", name).put("url", url);
        uiClickListener.onClick("700004", context, json.toString());
        context.startActivity(new Intent(uiConfig.protocolAction).putExtra("url", url).putExtra("name", name));
    }
}
