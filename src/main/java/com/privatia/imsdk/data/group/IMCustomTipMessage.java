package com.privatia.imsdk.data.group;

/**
 * Body of a custom tip shown in a chat as a grey line: content is the plain text, text the text to
 * show.
 */
public class IMCustomTipMessage {
    public final static String TEMPLATE_TYPE = "custom_tip";

    public String content;

    public String text;

    public String getContent() {
        return content;
    }

    public String getText() {
        return text;
    }
}
