// Stand-in for the phone-number one-key login SDK (a sign-in service that cannot be had here).
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
