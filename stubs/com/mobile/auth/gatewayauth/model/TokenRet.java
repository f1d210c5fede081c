// Stand-in for the phone-number one-key login SDK (a sign-in service that cannot be had here).
// The SDK's JSON answer, {"code": …, "token": …}.
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRet {
    public String code;
    public String token;

    /** Unreadable JSON gives a TokenRet without code. */
    public static TokenRet fromJson(String json) {
        TokenRet ret = new TokenRet();
        try {
            JSONObject o = new JSONObject(json);
            ret.code = o.optString("code", null);
            ret.token = o.optString("token", null);
        } catch (JSONException e) {
            // left empty
        }
        return ret;
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
