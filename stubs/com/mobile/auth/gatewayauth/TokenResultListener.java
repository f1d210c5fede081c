// Stand-in for the phone-number one-key login SDK (a sign-in service that cannot be had here).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
