/*
 * Read-only record of sent content with a type and either an enabled flag, optional extra text or
 * a count.
 */
package com.zj.mobile.message.other;

public class SendRecord {
    private String content;
    private int type;
    private int count;
    private String extra;
    private boolean enabled;

    /**
     * Each constructor fills a different subset: the first two leave count at 0, and the third
     * leaves enabled false and extra null.
     */
    public SendRecord(String content, int type, boolean enabled) {
        this.content = content;
        this.type = type;
        this.enabled = enabled;
    }
    public SendRecord(String content, int type, String extra,boolean enabled) {
        this.content = content;
        this.type = type;
        this.extra = extra;
        this.enabled = enabled;
    }

    public SendRecord(String content, int type, int count) {
        this.content = content;
        this.type = type;
        this.count = count;

    }


    public int getCount() {
        return count;
    }

    public String getExtra() {
        return extra;
    }

    public int getType() {
        return type;
    }
    public String getContent() {
        return content;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
