/*
 * Mutable holder pairing a name with a long timestamp, read and written only through plain getters
 * and setters.
 */
package com.zj.mobile.message.handler.model;

public class PendingRecord {
    private long timestamp;
    private String name;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
