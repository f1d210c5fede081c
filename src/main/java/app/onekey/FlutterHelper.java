/*
 * Bridges a Flutter engine to native Android features over one MethodChannel named by channelName.
 * attach stores the engine and context and calls setupChannel, which builds the channel once both
 * are present and registers this object as its call handler through attachHandler; detach
 * unregisters it. onMethodCall dispatches each Dart call by method name and replies on the given
 * Result, and for JG_STATE and SCREEN_RECORDING it also pushes a separate event back through
 * sendEvent. INIT_SDK runs OneKeyLoginManager.init on a worker thread with this helper, so the
 * login manager's results also reach Dart through sendEvent.
 */
package app.onekey;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eulikiwin.windserve.MainFlutterActivity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * Owns the MethodChannel to Dart. It handles incoming calls and is also the Result for the calls
 * it sends out without one; its Result callbacks do nothing.
 */
public class FlutterHelper implements MethodChannel.Result, MethodChannel.MethodCallHandler {
    /**
     * Method names shared with Dart: the same strings name incoming calls in onMethodCall and
     * outgoing events sent with sendEvent, so any change must match the Dart side.
     */
    public static final String ALI_FUSION_PHONE_HIDE = "aliFusionPhoneHide";
    public static final String CHECK_VERIFY_TOKEN = "checkVerifyToken";
    // 阿里云一键登录
    public static final String IN_PHONE_PAGE = "inPhonePage";
    public static final String IS_DIALOG = "isDialog";
    //是否需要阿里一键登录
    public static final String IS_IN_IMS = "isInIMS";
    //获取手机号
    public static final String GET_MOBILE = "getMobile";
    //是否横屏
    public static final String IS_ORIENTATION = "isOrientation";
    //更新
    public static final String IS_UP_GRADLE = "isUpGradle";
    //打开其他app
    public static final String CHANNEL = "channel";
    // 初始化三方库
    public static final String INIT_SDK = "initSdk";
    public static final String APP_STORE = "appStore";
    public static final String JG_MESSAGE = "jgMessage";
    public static final String JG_STATE = "jgState";
    public static final String HW_STATE = "hwState";
    public static final String INTENT_INFO = "intentInfo";
    public static final String ANALYTICS = "analytics";
    public static final String GET_URL = "getUrl";
    public static final String SCREEN_RECORDING = "screenRecording";
    public static final String DEVICE_CHANNEL = "deviceChannel";
    public static final String GET_ENABLED = "getEnabled";
    public static final String SET_ENABLED = "setEnabled";
    public static final String APP_SDK_VERSION = "appSdkVersion";
    public final String channelName = "com.cc.flutter.native";
    public Map<Object, Object> extras = new HashMap<>();
    public Context context;
    /**
     * Set from Dart by the IS_ORIENTATION and IS_UP_GRADLE calls (orientation also by
     * setOrientation) and read through the getters; both start false.
     */
    public boolean orientation = false;
    public boolean upGradle = false;
    public boolean pending = false;
    public FlutterEngine flutterEngine;
    public MethodChannel methodChannel;
    /**
     * new Handler() binds to the Looper of the thread that constructs this helper and throws if
     * that thread has none; launchRunnable can be posted to it to run launchApp on that thread.
     */
    public Handler handler = new Handler();
    public Runnable launchRunnable = this::launchApp;

    /**
     * Returns true when the USB service lists at least one attached device; a missing service or
     * an empty list gives false. It needs the context from attach, and SCREEN_RECORDING sends its
     * value to Dart as recording.
     */
    public boolean hasUsbDevice() {
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (usbManager != null) {
            HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
            if (deviceList != null && deviceList.size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first non-null engine and context are kept, and later calls do not replace them. detach
     * clears the context and the handler, so the next attach sets them again.
     */
    public void attach(FlutterEngine flutterEngine, Context context) {
        if (this.flutterEngine == null) {
            this.flutterEngine = flutterEngine;
        }
        if (this.context == null) {
            this.context = context;
        }
        // Even when engine and context were already set, this call registers again the handler
        // that detach removed.
        setupChannel();
    }

    public final void startInitThread() {
        // Each call starts a new thread, so init runs off the thread that delivered INIT_SDK.
        new Thread(this::initOneKeyLogin).start();
    }

    public final void setupChannel() {
        // Does nothing until attach has supplied both the engine and the context. The channel is
        // created once and survives detach, so later calls only register the handler again.
        // attachHandler calls back here only while the channel is null, and this method calls
        // attachHandler only once the channel exists, so the two cannot loop.
        if (flutterEngine != null && context != null) {
            if (methodChannel == null) {
                methodChannel = new MethodChannel(flutterEngine.getDartExecutor(), channelName);
            }
            attachHandler();
        }
    }

    public final void openWeChat(String weChatUniId) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            AppLogger.info("Exception  ", weChatUniId);
            // The given id is appended to a fixed deep-link prefix, and ACTION_VIEW lets the
            // system pick the app; any failure, such as no activity for the link, is only logged.
            intent.setData(Uri.parse("weixin://dl/officialaccount?username=" + weChatUniId));
            context.startActivity(intent);
        } catch (Exception e) {
            // 打开失败
            AppLogger.info("Exception  ", e.getMessage());
        }
    }

    /**
     * The engine and channel stay, so sendEvent still reaches Dart after this call. The handler is
     * removed with the context, and the next attach sets both again.
     */
    public void detach() {
        if (context != null) {
            context = null;
        }
        if (methodChannel != null) {
            methodChannel.setMethodCallHandler(null);
        }
    }

    public void sendEvent(String method, Object arguments) {
        if (methodChannel != null) {
            // A null result makes sendEventTo reply into this object, whose callbacks are empty,
            // so Dart's answer is dropped.
            sendEventTo(method, arguments, null);
        }
    }

    public void sendEventTo(String method, Object arguments, MethodChannel.Result result) {
        if (methodChannel != null) {
            methodChannel.invokeMethod(method, arguments, result != null ? result : this);
        }
    }

    public void sendEventWithResult(String method, Object arguments, MethodChannel.Result result) {
        if (methodChannel != null) {
            // Unlike sendEventTo, the caller's result is passed on as given, with no fallback to
            // this object.
            methodChannel.invokeMethod(method, arguments, result);
        }
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        AppLogger.log("MethodChannel call.method:" + call.method);
        // Each case that completes replies once on result, and unknown names get notImplemented.
        // Map arguments are read by casting call.arguments to HashMap, so those calls expect Dart
        // to send a map.
        switch (call.method) {
            case INIT_SDK:
                startInitThread();
                result.success(null);
                break;
            case INTENT_INFO:
                result.success(null);
                break;
            case SET_ENABLED:
                boolean enable = (Boolean) ((HashMap) call.arguments).get("enable");
                // context must be an Activity because the window comes from it; the reply echoes
                // the new flag.
                ScreenAwake.setKeepScreenOn(enable, ((Activity) context).getWindow());
                result.success(enable);
                break;
            case ANALYTICS:
                HashMap map = (HashMap) call.arguments;
                result.success(null);
                break;
            case HW_STATE:
                if (SdkInitializer.isHuaweiState()) {
                    result.success(true);
                    break;
                }
                result.success(true);
                break;
            case JG_STATE:
                // The state goes back as a separate JG_STATE event with jgIsType=false; the call
                // itself is answered with null.
                boolean isInit = (Boolean) ((HashMap) call.arguments).get("isInit");
                Map<String, Object> jgState = new HashMap<>();
                jgState.put("jgIsType", false);
                sendEvent(JG_STATE, jgState);
                result.success(null);
                break;
            case APP_STORE:
                String filepath = (String) ((HashMap) call.arguments).get("filepath");
                SdkInitializer.installApk(context, filepath);
                result.success(null);
                break;
            case "toast":
                String msg = call.argument("msg");
                int location = call.argument("location");
                // A location of 0 puts the toast at the top and any other value puts it at the
                // bottom, with the same UiUtils offsets in both cases.
                if (location == 0) {
                    UiUtils.setToastPosition(UiUtils.gravityTop, UiUtils.offsetX, UiUtils.offsetY);
                } else {
                    UiUtils.setToastPosition(UiUtils.gravityBottom, UiUtils.offsetX, UiUtils.offsetY);
                }
                UiUtils.showMessage(msg);
                result.success(null);
                break;
            case CHANNEL:
                String fileName = (String) ((HashMap) call.arguments).get("packageName");
                String packageId = (String) ((HashMap) call.arguments).get("packageId");
                String absolutePath = SdkInitializer.findAppPath(context, fileName);
                // An empty path skips openApp and shows MainFlutterActivity's permission dialog,
                // which requires context to be that activity; Dart gets null in both branches.
                if (!absolutePath.isEmpty()) {
                    SdkInitializer.openApp(context, packageId, absolutePath);
                } else {
                    ((MainFlutterActivity) context).showPermissionDialog();
                }
                result.success(null);
                break;
            case GET_URL:
                // These static AppConfig fields feed OneKeyLoginManager: host builds the privacy
                // links in configAuthUi and authSdkInfo goes to the SDK in init.
                AppConfig.host = (String) ((HashMap) call.arguments).get("app_main_url");
                AppConfig.authSdkInfo = (String) ((HashMap) call.arguments).get("app_main_phone");
                result.success(null);
                break;
            case IS_UP_GRADLE:
                upGradle = (boolean) ((HashMap) call.arguments).get("upGradle");
                result.success(null);
                break;
            case SCREEN_RECORDING:
                Map<String, Object> recordingState = new HashMap<>();
                // The USB check result goes out as a separate SCREEN_RECORDING event, while the
                // call itself returns null.
                recordingState.put("recording", hasUsbDevice());
                sendEvent(SCREEN_RECORDING, recordingState);
                result.success(null);
                break;
            case DEVICE_CHANNEL:
                result.success(SdkInitializer.readDeviceInfo(context));
                break;
            case APP_SDK_VERSION:
                result.success(Build.VERSION.SDK_INT);
                break;
            case GET_ENABLED:
                result.success(ScreenAwake.isKeepScreenOn());
                break;
            case IS_ORIENTATION:
                orientation = (boolean) ((HashMap) call.arguments).get("orientation");
                result.success(null);
                break;
            case CHECK_VERIFY_TOKEN:
                // Asks the SDK for a login token with a timeout of 5000. The outcome arrives later
                // in OneKeyLoginManager's listener callbacks rather than in this reply, and
                // INIT_SDK must have run first so that the auth helper exists.
                OneKeyLoginManager.getInstance().requestLoginToken(5000);
                result.success(null);
                break;
            case ALI_FUSION_PHONE_HIDE:
                // Closes the auth page and clears the manager's sent-token flag, so a later token
                // is forwarded again.
                OneKeyLoginManager.getInstance().resetLoginPage();
                result.success(null);
                break;
            default:
                result.notImplemented();
                break;
        }
    }

    public void attachHandler() {
        if (methodChannel != null) {
            methodChannel.setMethodCallHandler(this);
        } else {
            setupChannel();
        }
    }

    private void initOneKeyLogin() {
        // Passes this helper so the manager's token and click results go back over this channel,
        // using whatever context is current when the thread runs.
        OneKeyLoginManager.getInstance().init(context, this);
    }

    public void onNewIntent(Intent intent) {
    }

    /**
     * Replies to events sent through sendEvent, or through sendEventTo without a result, end in
     * these empty callbacks and are discarded.
     */
    @Override
    public void error(@NonNull String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
    }

    @Override
    public void success(@Nullable Object result) {
    }

    @Override
    public void notImplemented() {
    }

    public boolean isOrientation() {
        return orientation;
    }

    public boolean isUpGradle() {
        return upGradle;
    }

    public void setOrientation(boolean value) {
        this.orientation = value;
    }

    public final void launchApp() {
        AppLauncher.launchMain(context);
    }
}
