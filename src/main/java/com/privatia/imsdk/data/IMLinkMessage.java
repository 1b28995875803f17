package com.privatia.imsdk.data;

/**
 * Body of a link card message.
 */
public class IMLinkMessage {
    public final static String TEMPLATE_TYPE = "link";

    public String title;

    public String link;

    public String icon;

    /**
     * Name of the site shown at the bottom of the card; "外部链接" when empty.
     */
    public String linkName;

    public String mainIconOssUrl;

    public String bottomIconOssUrl;

    public String getLink() {
        return link;
    }
}
