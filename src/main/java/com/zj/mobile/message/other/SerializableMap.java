package com.zj.mobile.message.other;

import java.io.Serializable;
import java.util.Map;

/**
 * Carries a Map<String, Object> through an Intent's extras (a Bundle takes no plain Map). The
 * values must themselves be serializable.
 */
public class SerializableMap implements Serializable {
    private Map<String, Object> map;

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }
}
