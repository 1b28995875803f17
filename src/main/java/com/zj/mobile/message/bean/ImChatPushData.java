/*
 * Builds push payloads for a chat and checks that they name either a group or a person. build
 * fills all fields but one in a single call, and validate decides whether the payload can be used.
 */
package com.zj.mobile.message.bean;

import com.zj.mobile.message.utils.ToolsUtils;

public class ImChatPushData {
    public String conversationId;

    public String groupId;
    public String groupName;

    public String mobile;
    public String name;
    public String avater;

    public String notification_id;

    public String type;

    /**
     * notification_id is not among the parameters, so it stays null on every object built here.
     */
    public static ImChatPushData build(String conversationId, String groupId, String groupName, String mobile,
                                       String name, String avater, String type) {
        ImChatPushData data = new ImChatPushData();
        data.conversationId = conversationId;
        data.groupId = groupId;
        data.groupName = groupName;

        data.mobile = mobile;
        data.name = name;
        data.avater = avater;
        data.type = type;
        return data;
    }

    /**
     * Passes when ToolsUtils.hasNon is false for the group set (conversationId, groupId,
     * groupName) or for the person set (conversationId, mobile, name). Only one set has to pass,
     * so a payload with a group but no mobile still validates.
     */
    public boolean validate() {
        return (!ToolsUtils.hasNon(conversationId, groupId, groupName))
                || !ToolsUtils.hasNon(conversationId, mobile, name);
    }
}
