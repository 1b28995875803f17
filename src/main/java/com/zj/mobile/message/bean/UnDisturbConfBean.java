package com.zj.mobile.message.bean;

import java.util.Map;

/**
 * Do-not-disturb settings: p2p maps a phone, p2g a group id, to "1" (muted) or "0".
 */
public class UnDisturbConfBean {
    private Map<String, String> p2p;
    private Map<String, String> p2g;

    public Map<String, String> getP2p() {
        return p2p;
    }

    public void setP2p(Map<String, String> p2p) {
        this.p2p = p2p;
    }

    public Map<String, String> getP2g() {
        return p2g;
    }

    public void setP2g(Map<String, String> p2g) {
        this.p2g = p2g;
    }

}
