// Stand-in for the phone-number one-key login SDK (a sign-in service that cannot be had here).
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
