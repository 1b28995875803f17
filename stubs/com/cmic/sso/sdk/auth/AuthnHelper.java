// Stand-in for the operator one-tap sign-in SDK (vendor-distributed, not served by any registry;
// the real one asks the mobile operator's gateway for a token that proves the SIM's number).
// There is no operator gateway here, so one-tap sign-in is not available: every token request is
// answered, on the main thread, with a result that is not the success code and says so, and the
// app goes on with its own login. Nobody is signed in by this class.
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cmic.sso.sdk.a_2;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {
    /** Result code of a request that one-tap sign-in cannot serve. */
    public static final String CODE_UNAVAILABLE = "-1";

    private static AuthnHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String appId;
    private String appKey;
    private int timeOutMillis;

    private AuthnHelper() {
    }

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper();
        }
        if (context != null) {
            a_2.context = context.getApplicationContext();
        }
        return instance;
    }

    public void setDebugMode(boolean debug) {
        a_2.debug = debug;
    }

    public void init(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public void setTimeOut(int timeOutMillis) {
        this.timeOutMillis = timeOutMillis;
    }

    /** Requests a sign-in token; answered with "not available". */
    public void getTokenImp(String authType, TokenListener listener, boolean showLoading) {
        JSONObject result = new JSONObject();
        try {
            result.put("resultCode", CODE_UNAVAILABLE);
            result.put("resultDesc", "本机号码一键登录不可用，请使用账号密码登录");
        } catch (JSONException e) {
            Log.e("AuthnHelper", "result", e);
        }
        if (listener != null) {
            mainHandler.post(() -> listener.onGetTokenComplete(result));
        }
    }
}
