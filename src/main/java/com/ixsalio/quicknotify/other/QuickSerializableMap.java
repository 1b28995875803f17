package com.ixsalio.quicknotify.other;

import java.io.Serializable;
import java.util.Map;

/**
 * Carries a map through an Intent extra; the values must themselves be serializable.
 */
public class QuickSerializableMap implements Serializable {
    private Map<String, Object> map;

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }
}
