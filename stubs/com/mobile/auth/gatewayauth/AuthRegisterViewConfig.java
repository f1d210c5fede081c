// Stand-in for the phone-number one-key login SDK (a sign-in service that cannot be had here).
// A custom view for the auth page.
package com.mobile.auth.gatewayauth;

import android.view.View;

public class AuthRegisterViewConfig {
    public View view;
    public int rootViewId;

    public static class Builder {
        public final AuthRegisterViewConfig config = new AuthRegisterViewConfig();

        public Builder setView(View view) {
            config.view = view;
            return this;
        }

        public Builder setRootViewId(int rootViewId) {
            config.rootViewId = rootViewId;
            return this;
        }

        public AuthRegisterViewConfig build() {
            return config;
        }
    }
}
