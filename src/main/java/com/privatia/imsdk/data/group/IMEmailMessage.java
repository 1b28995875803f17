package com.privatia.imsdk.data.group;

/**
 * Body of an email card message.
 */
public class IMEmailMessage {
    public final static String TEMPLATE_TYPE = "email";

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
