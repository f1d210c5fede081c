// Stand-in for the phone-number one-key login SDK (a sign-in service that cannot be had here).
// What getReporter() returns.
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    public boolean loggerEnable;

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }
}
