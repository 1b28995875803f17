package cn.valvalio.xtsdk.core.net;

import cn.valvalio.xtsdk.core.LoginExpiryListener;

// Looked up by name via reflection in ApiClient
public class e implements LoginExpiryListener {

    /**
     * Does nothing, so an expired login has no side effect beyond the result code.
     */
    @Override
    public void onLoginExpired() {
    }
}
