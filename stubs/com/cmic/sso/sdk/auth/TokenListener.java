// Stand-in for the operator one-tap sign-in SDK (vendor-distributed, not served by any registry):
// receives the result of a token request as JSON (resultCode, resultDesc, token on success).
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(JSONObject result);
}
