/*
 * Runs a one-tap phone-number login through the gateway auth SDK's PhoneNumberAuthHelper and
 * reports outcomes to Dart through FlutterHelper.sendEvent. init, started from FlutterHelper's
 * INIT_SDK thread, creates the helper once, passes it the SDK info and builds the auth page with
 * three custom login-type rows in configAuthUi. requestLoginToken, called for CHECK_VERIFY_TOKEN,
 * makes this object the token listener; onTokenSuccess then forwards the masked token as
 * GET_MOBILE, and onTokenFailed resets the page and may send IS_IN_IMS. Methods share the
 * singleton's authHelper, context and flutterHelper, so init must run before any token request.
 */
package app.onekey;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.eulikiwin.windserve.R;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyLoginManager implements TokenResultListener, AuthUIControlClickListener {
    /**
     * Lazily created singleton. getInstance is synchronized so that concurrent first calls still
     * build one instance, and FlutterHelper reaches it through getInstance, so its init, token
     * request and reset all act on the same state.
     */
    public static volatile OneKeyLoginManager mInstance = null;
    public Context context;
    public PhoneNumberAuthHelper authHelper;
    public String className = getClass().getName();
    /**
     * Cleared by onTokenFailed for its listed codes; nothing here sets it back to true.
     */
    public boolean showOneKey = true;
    /**
     * Stops onTokenSuccess from sending GET_MOBILE more than once per page session; only
     * resetLoginPage clears it.
     */
    public boolean hasSentMobile = false;

    public static synchronized OneKeyLoginManager getInstance() {
        if (mInstance == null) {
            mInstance = new OneKeyLoginManager();
        }
        return mInstance;
    }

    /**
     * init sets this only when given a non-null helper, so a later init with null keeps the
     * earlier one.
     */
    public FlutterHelper flutterHelper;

    public OneKeyLoginManager() {
    }

    private void onLoginTypeClick(int type, View view) {
        HashMap<String, Object> map = new HashMap<>();
        // quitLoginPage runs first, then Dart receives IN_PHONE_PAGE with the row's type, which is
        // 1, 2 or 3 as passed by configAuthUi.
        authHelper.quitLoginPage();
        map.put("type", type);
        flutterHelper.sendEvent(FlutterHelper.IN_PHONE_PAGE, map);
    }

    /**
     * Builds one clickable row, where fontSize is in sp, height goes through dpToPx, and the
     * background and icon are resource ids. The icon sits left of the label with a dpToPx-of-10
     * gap, and for type 1 the label also gets a right margin of dpToPx of 18. The whole row, not
     * only the text, handles the click.
     */
    public View createListItem(Context context, int type, String text, int textColor, int drawable, float fontSize, int height, int icon) {
        LinearLayout itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.HORIZONTAL);
        itemLayout.setGravity(Gravity.CENTER);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(context, height));
        itemLayout.setLayoutParams(layoutParams);
        itemLayout.setBackgroundResource(drawable);

        // Add icon here.
        ImageView iconView = new ImageView(context);
        iconView.setImageResource(icon);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconParams.setMargins(0, 0, DimensionUtils.dpToPx(context, 10.0f), 0);
        itemLayout.addView(iconView, iconParams);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Add margin to text view to center up.
        if (type == 1) {
            params.setMargins(0, 0, DimensionUtils.dpToPx(context, 18.0f), 0);
        }
        itemLayout.addView(textView, params);
        itemLayout.setOnClickListener(v -> onLoginTypeClick(type, v));
        return itemLayout;
    }

    public void requestLoginToken(int timeOut) {
        // Makes this object the listener before asking for the token, replacing the one given in
        // init or restoring it after resetLoginPage cleared it; results then reach this class's
        // onTokenSuccess and onTokenFailed. authHelper must exist, so init has to run first.
        authHelper.setAuthListener(this);
        authHelper.getLoginToken(context, timeOut);
    }

    public void resetLoginPage() {
        if (authHelper != null) {
            // Clearing hasSentMobile lets the next 600000 success send GET_MOBILE again. With the
            // listener set to null, token results stop arriving until requestLoginToken sets it
            // again. Nothing happens before init has created authHelper.
            hasSentMobile = false;
            authHelper.hideLoginLoading();
            authHelper.quitLoginPage();
            authHelper.setAuthListener(null);
        }
    }

    public void init(Context context, FlutterHelper flutterHelper) {
        // context is replaced on every call, but the SDK helper is fetched only on the first, so
        // the listener below is registered once.
        this.context = context;
        if (authHelper == null) {
            // This first listener serves only until requestLoginToken replaces it. Code 600000
            // sends GET_MOBILE here without the hasSentMobile check, 600024 starts preLogin(2000),
            // 600001 is ignored, and failures do nothing. Inside it, flutterHelper is the
            // parameter of this first init call, not the field.
            authHelper = PhoneNumberAuthHelper.getInstance(context, new TokenResultListener() {

                @Override
                public void onTokenSuccess(String ret) {
                    TokenRet tokenRet = TokenRet.fromJson(ret);
                    AppLogger.log(className, "onTokenSuccess：" + tokenRet.getCode());
                    if ("600001".equals(tokenRet.getCode())) {
                        return;
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("maskToken", tokenRet.getToken());
                        flutterHelper.sendEvent(FlutterHelper.GET_MOBILE, map);
                    } else if ("600024".equals(tokenRet.getCode())) {
                        preLogin(2000);
                    }
                }

                @Override
                public void onTokenFailed(String ret) {

                }

            });
        }
        if (flutterHelper != null) {
            this.flutterHelper = flutterHelper;
        }
        // The environment check and UI setup follow the SDK info; checkEnvAvailable is given 2,
        // and setUIClickListener routes the auth page's control clicks to onClick.
        authHelper.getReporter().setLoggerEnable(true);
        // AppConfig.authSdkInfo is filled by Flutter's GET_URL call, so GET_URL must arrive
        // before INIT_SDK.
        authHelper.setAuthSDKInfo(AppConfig.authSdkInfo);
        authHelper.checkEnvAvailable(2);
        authHelper.setUIClickListener(this);
        // The auth page is rebuilt on every init, so a host from a later GET_URL takes effect
        // after the next INIT_SDK.
        configAuthUi();
    }

    public final void configAuthUi() {
        // Removing the earlier registrations first means repeated calls replace the custom views
        // rather than adding them again.
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();
        authHelper.removePrivacyRegisterXmlConfig();
        //设置授权页横屏弹窗
        authHelper.keepAuthPageLandscapeFullSreen(true);
        authHelper.expandAuthPageCheckedScope(true);
        // Both privacy links put AppConfig.host after the http scheme, so host must already be
        // set. Vertical offsets go from the logo at 160 through the number field at 220 and the
        // slogan at 270 to the login button at 340, and the custom rows below are placed from that
        // button offset. The alert width is the screen width divided by 4 in integers, so 1080
        // gives 270.
        AuthUIConfig config = new AuthUIConfig.Builder()
                .setPrivacyBefore("我已阅读并同意")
                .setAppPrivacyOne("《用户政策》", "http://" + AppConfig.host + "/article/user.html")
                .setAppPrivacyTwo("《隐私协议》", "http://" + AppConfig.host + "/article/privacy.html")
                .setAppPrivacyColor(Color.parseColor("#A4A4A4"), Color.parseColor("#3D97F7"))
                .setSwitchAccHidden(true)
                .setLogBtnToastHidden(true)
                .setNavText("")
                .setNavColor(Color.TRANSPARENT)
                .setStatusBarColor(Color.TRANSPARENT)
                .setWebViewStatusBarColor(Color.WHITE)
                .setLightColor(false)
                .setLogoHidden(false)
                .setBottomNavColor(Color.TRANSPARENT)
                .setProtocolAction("com.eul.windc.CustomWebViewActivity")
                .setAuthPageActIn("slid_left_in", "slid_right_out")
                .setAuthPageActOut("slid_left_in", "slid_right_out")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setLogoWidth(44)
                .setLogoHeight(44)
                .setLogoOffsetY(160)
                .setLogoImgPath("icon_log_phone")
                .setLogBtnBackgroundPath("bg_login_phone")
                .setNavReturnImgPath("icon_arrow_back")
                .setUncheckedImgPath("icon_un_checked")
                .setCheckedImgPath("icon_yes_checked")
                .setLogBtnHeight(40)
                .setCheckBoxWidth(16)
                .setCheckBoxHeight(16)
                .setCheckBoxMarginTop(2)
                .setNumFieldOffsetY(220)
                .setSloganOffsetY(270)
                .setLogBtnOffsetY(340)
                .setPrivacyOffsetY_B(60)
                .setPrivacyTextSize(13)
                .setProtocolGravity(Gravity.START | Gravity.CENTER_VERTICAL)
                //授权页slogan字体大小
                .setSloganTextSize(DimensionUtils.spToPx(context, 5))
                //授权页导航栏返回按钮缩放
                .setNavReturnScaleType(ImageView.ScaleType.CENTER_INSIDE)
                // 设置弹窗文字
                .setPrivacyAlertTitleContent("请阅读并同意以下条款")
                .setPrivacyAlertTitleTextSize(DimensionUtils.spToPx(context, 6))
                .setPrivacyAlertTitleColor(Color.BLACK)
                //显示弹窗
                .setPrivacyAlertIsNeedShow(true)
                .setPrivacyAlertCloseBtnShow(false)
                // 弹窗点击确认按钮后是否需要自动进行登录
                .setPrivacyAlertIsNeedAutoLogin(true)
                .setPrivacyAlertAlignment(Gravity.CENTER)
                // 弹窗背景灰度
                .setPrivacyAlertMaskAlpha(0.3f)
                // 授权页弹窗的宽度
                .setPrivacyAlertWidth(DimensionUtils.screenWidth(context) / 4)
                // 授权页弹窗的高度
                .setPrivacyAlertHeight(DimensionUtils.percentOf(context, DimensionUtils.screenHeight(context) / 4))
                .setPrivacyAlertCornerRadiusArray(new int[]{10, 10, 10, 10})
                // 授权页协议栏中间文字大小
                .setPrivacyAlertContentTextSize(DimensionUtils.spToPxFloat(context, 4.5f))
                // 授权页协议文字颜色
                .setPrivacyAlertContentColor(Color.parseColor("#3D97F7"))
                // 授权页协议基础文字颜色
                .setPrivacyAlertContentBaseColor(Color.parseColor("#A4A4A4"))
                // 授权页协议文字水平方向距离
                .setPrivacyAlertContentHorizontalMargin(DimensionUtils.dpToPx(context, 5))
                // 授权页协议文字起始位置
                .setPrivacyAlertContentAlignment(Gravity.CENTER)
                // 授权页协议文字垂直方向距离
                .setPrivacyAlertContentVerticalMargin(DimensionUtils.dpToPx(context, 5))
                // 授权页协议确定按钮背景
                .setPrivacyAlertBtnBackgroundImgPath("icon_btn_privacy_bg")
                .setPrivacyAlertBtnTextColor(Color.WHITE)
                .setPrivacyAlertBtnHeigth(40)
                .setPrivacyAlertBtnWidth(160)
                .create();
        authHelper.setAuthUIConfig(config);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The row block reuses the login button's side margin and starts 60 below its offset: with
        // the 340 set above, the top margin is dpToPx of 400.
        layoutParams.setMargins(DimensionUtils.dpToPx(context, config.getLogBtnMarginLeftAndRight()), DimensionUtils.dpToPx(context, config.getLogBtnOffsetY() + 60),
                DimensionUtils.dpToPx(context, config.getLogBtnMarginLeftAndRight()), 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        LinearLayout listLayout = new LinearLayout(context);
        listLayout.setLayoutParams(layoutParams);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        // Rows take the login button's height (40 above) so that they match it; the types 1 to 3
        // given here are the values onLoginTypeClick sends to Dart.
        View view = createListItem(context, 1, "手机号登录", Color.parseColor("#999999"), R.drawable.bg_login_phone_qita, 16, config.getLogBtnHeight(), R.mipmap.icon_phone);

        listLayout.addView(view);
        // Spacers of dpToPx of 20 separate the three rows.
        Space space = new Space(context);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(context, 20));
        space.setLayoutParams(layoutParams1);
        listLayout.addView(space);
        View view2 = createListItem(context, 2, "企业用户登录", Color.parseColor("#999999"), R.drawable.bg_login_phone_qita, 16, config.getLogBtnHeight(), R.mipmap.icon_phone_enterprise);
        listLayout.addView(view2);

        Space space2 = new Space(context);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(context, 20));
        space2.setLayoutParams(layoutParams2);
        listLayout.addView(space2);

        View view3 = createListItem(context, 3, "账号密码登录", Color.parseColor("#999999"), R.drawable.bg_login_phone_qita, 16, config.getLogBtnHeight(), R.mipmap.icon_phone_password);
        listLayout.addView(view3);

        // phone_view is registered as an XML layer whose delegate does nothing with the created
        // view, and the row block is added as the registered view switch_msg with root view id 0.
        authHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.phone_view, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {

                    }
                }).build());
        authHelper.addAuthRegistViewConfig("switch_msg", new AuthRegisterViewConfig.Builder()
                .setView(listLayout)
                .setRootViewId(0)
                .build());
    }


    @Override
    public void onClick(String code, Context context, String jsonString) {
        // A null or empty string leaves jsonObj null; malformed JSON yields an empty object, on
        // which optBoolean gives false and optString gives an empty string.
        JSONObject jsonObj = null;
        try {
            if (!TextUtils.isEmpty(jsonString)) {
                jsonObj = new JSONObject(jsonString);
            }
        } catch (JSONException e) {
            jsonObj = new JSONObject();
        }
        AppLogger.log(className, jsonObj);
        // No branch changes state or notifies Dart: each one only logs or reads a value, and
        // unlisted codes are ignored.
        switch (code) {
            case "700000":
                //返回按钮
                AppLogger.log(className, "点击了授权页默认返回按钮");
                break;
            case "700001":
                //切换账号
                AppLogger.log(className, "点击了授权页默认切换其他登录方式");
                break;
            case "700002":
                boolean protocolChecked = jsonObj.optBoolean("isChecked");
                break;
            case "700003":
                //checkbox
                boolean isChecked = jsonObj.optBoolean("isChecked");
                AppLogger.log(className, "checkbox状态变为" + isChecked);
                break;
            case "700004":
                //协议
                String name = jsonObj.optString("name");
                String url = jsonObj.optString("url");
                AppLogger.log(className, "点击协议，name: " + name + ", url: " + url);
                break;
            case "700006":
                //授权页一键登录按钮拉起了授权页协议二次弹窗
                AppLogger.log(className, "点击授权页一键登录按钮拉起了授权页协议二次弹窗");
                break;
            case "700007":
                //授权页协议二次弹窗已关闭
                AppLogger.log(className, "授权页协议二次弹窗已关闭");
                break;
            case "700008":
                //授权页协议二次弹窗点击同意并继续
                AppLogger.log(className, "授权页协议二次弹窗点击同意并继续");
                break;
            case "700009":
                //点击授权页协议二次弹窗协议
                AppLogger.log(className, "点击授权页协议二次弹窗协议");
                break;
            case "700010":
                //用户调用userControlAuthPageCancel后使用左上角返回按钮返回交由sdk接入方控制
                AppLogger.log(className, "用户调用userControlAuthPageCancel后使用左上角返回按钮返回交由sdk接入方控制");
                break;
            case "700011":
                //用户调用userControlAuthPageCancel后使用物理返回键返回交由sdk接入方控制
                AppLogger.log(className, "用户调用userControlAuthPageCancel后使用物理返回键返回交由sdk接入方控制");
                break;
        }
    }

    @Override
    public void onTokenFailed(String ret) {
        AppLogger.log(className, "onTokenFailed：" + ret);
        TokenRet tokenRet = TokenRet.fromJson(ret);
        // The page is reset on every failure, which also clears the listener and hasSentMobile,
        // before the code is examined.
        resetLoginPage();
        HashMap<String, Object> map = new HashMap<>();
        // Each of the eight listed codes takes the same path, clearing showOneKey and sending
        // IS_IN_IMS with inLoginPhone false; any other code only resets the page.
        if ("600007".equals(tokenRet.getCode())) {
            showOneKey = false;
            map.put("inLoginPhone", false);
            flutterHelper.sendEvent(FlutterHelper.IS_IN_IMS, map);
        } else if ("600009".equals(tokenRet.getCode())) {
            showOneKey = false;
            map.put("inLoginPhone", false);
            flutterHelper.sendEvent(FlutterHelper.IS_IN_IMS, map);
        } else if ("600008".equals(tokenRet.getCode())) {
            showOneKey = false;
            map.put("inLoginPhone", false);
            flutterHelper.sendEvent(FlutterHelper.IS_IN_IMS, map);
        } else if ("600012".equals(tokenRet.getCode())) {
            showOneKey = false;
            map.put("inLoginPhone", false);
            flutterHelper.sendEvent(FlutterHelper.IS_IN_IMS, map);
        } else if ("600011".equals(tokenRet.getCode())) {
            showOneKey = false;
            map.put("inLoginPhone", false);
            flutterHelper.sendEvent(FlutterHelper.IS_IN_IMS, map);
        } else if ("600015".equals(tokenRet.getCode())) {
            showOneKey = false;
            map.put("inLoginPhone", false);
            flutterHelper.sendEvent(FlutterHelper.IS_IN_IMS, map);
        } else if ("600025".equals(tokenRet.getCode())) {
            showOneKey = false;
            map.put("inLoginPhone", false);
            flutterHelper.sendEvent(FlutterHelper.IS_IN_IMS, map);
        } else if ("600017".equals(tokenRet.getCode())) {
            showOneKey = false;
            map.put("inLoginPhone", false);
            flutterHelper.sendEvent(FlutterHelper.IS_IN_IMS, map);
        }
    }

    @Override
    public void onTokenSuccess(String ret) {
        TokenRet tokenRet = TokenRet.fromJson(ret);
        AppLogger.log(className, "onTokenSuccess：" + tokenRet.getCode());
        if ("600001".equals(tokenRet.getCode())) {
            return;
        }
        if ("600000".equals(tokenRet.getCode())) {
            // Only the first 600000 since the last reset forwards the masked token, and later
            // successes are dropped until resetLoginPage clears the flag.
            if (!hasSentMobile) {
                hasSentMobile = true;
                HashMap<String, Object> map = new HashMap<>();
                map.put("maskToken", tokenRet.getToken());
                flutterHelper.sendEvent(FlutterHelper.GET_MOBILE, map);
            }
        } else if ("600024".equals(tokenRet.getCode())) {
            preLogin(2000);
        } else if ("600002".equals(tokenRet.getCode())) {
            // For 600002 the order matters: resetLoginPage nulls the listener, then
            // requestLoginToken puts this object back and asks again with a timeout of 5000.
            resetLoginPage();
            requestLoginToken(5000);
        }
    }

    public void preLogin(int time) {
        // Pre-fetch results are only logged, with nothing sent to Dart and no state changed;
        // authHelper must already exist.
        authHelper.accelerateLoginPage(time, new PreLoginResultListener() {
            @Override
            public void onTokenFailed(String vendor, String ret) {
                AppLogger.log(className, "预取号失败：, " + ret);
            }

            @Override
            public void onTokenSuccess(String vendor) {
                AppLogger.log(className, "预取号成功: " + vendor);
            }
        });
    }
}
