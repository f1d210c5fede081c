// Stand-in for the phone-number one-key login SDK (a sign-in service that cannot be had here).
// A custom view for the auth page. The stand-in lays out no page, so the root view id is not kept.
package com.mobile.auth.gatewayauth;

import android.view.View;

public class AuthRegisterViewConfig {
    public View view;

    public static class Builder {
        public final AuthRegisterViewConfig config = new AuthRegisterViewConfig();

        public Builder setView(View view) {
            config.view = view;
            return this;
        }

        public Builder setRootViewId(int rootViewId) {
            return this;
        }

        public AuthRegisterViewConfig build() {
            return config;
        }
    }
}
