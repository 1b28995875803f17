package com.privatia.imsdk.data;

/**
 * Body of a request to join a group that the owner has to approve.
 */
public class IMApplyGroupMessage {
    public final static String TEMPLATE_TYPE = "hide/group_application_verify";

    public String title;

    public String content;
}
