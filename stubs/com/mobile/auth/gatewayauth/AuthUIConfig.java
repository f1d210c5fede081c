// Stand-in for the phone-number one-key login SDK (a sign-in service that cannot be had here).
// The auth page's look: the stand-in draws no page, so it keeps only what it or the app reads back.
package com.mobile.auth.gatewayauth;

import android.widget.ImageView;

public class AuthUIConfig {
    public String privacyOneName;
    public String privacyOneUrl;
    public String privacyTwoUrl;
    public String protocolAction;
    public int logBtnHeight;
    public int logBtnOffsetY;
    public int logBtnMarginLeftAndRight;

    public int getLogBtnHeight() {
        return logBtnHeight;
    }

    public int getLogBtnOffsetY() {
        return logBtnOffsetY;
    }

    public int getLogBtnMarginLeftAndRight() {
        return logBtnMarginLeftAndRight;
    }

    public static class Builder {
        public final AuthUIConfig config = new AuthUIConfig();

        public Builder setAppPrivacyOne(String name, String url) {
            config.privacyOneName = name;
            config.privacyOneUrl = url;
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            config.privacyTwoUrl = url;
            return this;
        }

        public Builder setProtocolAction(String action) {
            config.protocolAction = action;
            return this;
        }

        public Builder setLogBtnHeight(int height) {
            config.logBtnHeight = height;
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            config.logBtnOffsetY = offsetY;
            return this;
        }

        public AuthUIConfig create() {
            return config;
        }

        public Builder setPrivacyBefore(String v0) {
            return this;
        }

        public Builder setAppPrivacyColor(int v0, int v1) {
            return this;
        }

        public Builder setSwitchAccHidden(boolean v0) {
            return this;
        }

        public Builder setLogBtnToastHidden(boolean v0) {
            return this;
        }

        public Builder setNavText(String v0) {
            return this;
        }

        public Builder setNavColor(int v0) {
            return this;
        }

        public Builder setStatusBarColor(int v0) {
            return this;
        }

        public Builder setWebViewStatusBarColor(int v0) {
            return this;
        }

        public Builder setLightColor(boolean v0) {
            return this;
        }

        public Builder setLogoHidden(boolean v0) {
            return this;
        }

        public Builder setBottomNavColor(int v0) {
            return this;
        }

        public Builder setAuthPageActIn(String v0, String v1) {
            return this;
        }

        public Builder setAuthPageActOut(String v0, String v1) {
            return this;
        }

        public Builder setVendorPrivacyPrefix(String v0) {
            return this;
        }

        public Builder setVendorPrivacySuffix(String v0) {
            return this;
        }

        public Builder setLogoWidth(int v0) {
            return this;
        }

        public Builder setLogoHeight(int v0) {
            return this;
        }

        public Builder setLogoOffsetY(int v0) {
            return this;
        }

        public Builder setLogoImgPath(String v0) {
            return this;
        }

        public Builder setLogBtnBackgroundPath(String v0) {
            return this;
        }

        public Builder setNavReturnImgPath(String v0) {
            return this;
        }

        public Builder setUncheckedImgPath(String v0) {
            return this;
        }

        public Builder setCheckedImgPath(String v0) {
            return this;
        }

        public Builder setCheckBoxWidth(int v0) {
            return this;
        }

        public Builder setCheckBoxHeight(int v0) {
            return this;
        }

        public Builder setCheckBoxMarginTop(int v0) {
            return this;
        }

        public Builder setNumFieldOffsetY(int v0) {
            return this;
        }

        public Builder setSloganOffsetY(int v0) {
            return this;
        }

        public Builder setPrivacyOffsetY_B(int v0) {
            return this;
        }

        public Builder setPrivacyTextSize(int v0) {
            return this;
        }

        public Builder setProtocolGravity(int v0) {
            return this;
        }

        public Builder setSloganTextSize(int v0) {
            return this;
        }

        public Builder setNavReturnScaleType(ImageView.ScaleType v0) {
            return this;
        }

        public Builder setPrivacyAlertTitleContent(String v0) {
            return this;
        }

        public Builder setPrivacyAlertTitleTextSize(int v0) {
            return this;
        }

        public Builder setPrivacyAlertTitleColor(int v0) {
            return this;
        }

        public Builder setPrivacyAlertIsNeedShow(boolean v0) {
            return this;
        }

        public Builder setPrivacyAlertCloseBtnShow(boolean v0) {
            return this;
        }

        public Builder setPrivacyAlertIsNeedAutoLogin(boolean v0) {
            return this;
        }

        public Builder setPrivacyAlertAlignment(int v0) {
            return this;
        }

        public Builder setPrivacyAlertMaskAlpha(float v0) {
            return this;
        }

        public Builder setPrivacyAlertWidth(int v0) {
            return this;
        }

        public Builder setPrivacyAlertHeight(int v0) {
            return this;
        }

        public Builder setPrivacyAlertCornerRadiusArray(int[] v0) {
            return this;
        }

        public Builder setPrivacyAlertContentTextSize(float v0) {
            return this;
        }

        public Builder setPrivacyAlertContentColor(int v0) {
            return this;
        }

        public Builder setPrivacyAlertContentBaseColor(int v0) {
            return this;
        }

        public Builder setPrivacyAlertContentHorizontalMargin(int v0) {
            return this;
        }

        public Builder setPrivacyAlertContentAlignment(int v0) {
            return this;
        }

        public Builder setPrivacyAlertContentVerticalMargin(int v0) {
            return this;
        }

        public Builder setPrivacyAlertBtnBackgroundImgPath(String v0) {
            return this;
        }

        public Builder setPrivacyAlertBtnTextColor(int v0) {
            return this;
        }

        public Builder setPrivacyAlertBtnHeigth(int v0) {
            return this;
        }

        public Builder setPrivacyAlertBtnWidth(int v0) {
            return this;
        }
    }
}
