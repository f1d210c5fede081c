// Stand-in for the phone-number one-key login SDK (a sign-in service that cannot be had here).
// What getReporter() returns; it writes no SDK log, so the switch is not kept.
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    public void setLoggerEnable(boolean enable) {
    }
}
