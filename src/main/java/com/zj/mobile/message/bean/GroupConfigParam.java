/*
 * Collects group-configuration values as plain Strings, mirroring seven of the fields of
 * GroupConfigBean.Result, with simple getters and setters. Nothing is defaulted or checked, so any
 * field left unset stays null. Whatever code serialises this object decides whether null fields
 * are sent.
 */
package com.zj.mobile.message.bean;

public class GroupConfigParam {

    private String conversationRing;
    private String conversationId;
    /**
     * A String here, though GroupConfigBean.Result reads the name back as an Object.
     */
    private String conversationName;
    private String conversationPermission;
    private String conversationAtAll;
    /**
     * Also a String here, while the response side declares history as an Object.
     */
    private String conversationHistory;
    private String avatarsUrl;

    public String getConversationRing() {
        return conversationRing;
    }

    public void setConversationRing(String conversationRing) {
        this.conversationRing = conversationRing;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationName() {
        return conversationName;
    }

    public void setConversationName(String conversationName) {
        this.conversationName = conversationName;
    }

    public String getConversationPermission() {
        return conversationPermission;
    }

    public void setConversationPermission(String conversationPermission) {
        this.conversationPermission = conversationPermission;
    }

    public String getConversationAtAll() {
        return conversationAtAll;
    }

    public void setConversationAtAll(String conversationAtAll) {
        this.conversationAtAll = conversationAtAll;
    }

    public String getConversationHistory() {
        return conversationHistory;
    }

    public void setConversationHistory(String conversationHistory) {
        this.conversationHistory = conversationHistory;
    }

    public String getAvatarsUrl() {
        return avatarsUrl;
    }

    public void setAvatarsUrl(String avatarsUrl) {
        this.avatarsUrl = avatarsUrl;
    }
}
