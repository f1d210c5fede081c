package app.onekey;

/**
 * Values from Flutter's getUrl call, read by OneKeyLoginManager.
 */
public class AppConfig {
    // 服务器地址，隐私协议页面拼在它后面
    public static String host;
    // 一键登录SDK的秘钥
    public static String authSdkInfo;
}
