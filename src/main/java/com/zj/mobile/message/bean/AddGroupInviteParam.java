/*
 * Carries the details of a group invitation as plain mutable strings: the conversation's id,
 * leader, name and avatars, who invites and why, the invited person ids joined into one string,
 * and a group URI. Nothing is checked or defaulted, so each getter returns exactly what was set,
 * null included. toString gives a readable dump of the invite.
 */
package com.zj.mobile.message.bean;

public class AddGroupInviteParam {
    /**
     * 群聊Id
     */
    private String conversationId;

    /**
     * 群聊标识
     */
    private String conversationLeader;

    /**
     * 群聊名称
     */
    private String conversationName;

    /**
     * 群聊图像
     */
    private String conversationAvatars;

    /**
     * 邀请人名称
     */
    private String inviterName;

    /**
     * 邀请理由
     */
    private String inviteReason;


    /**
     * 被邀请人Id,逗号分隔
     */
    private String invitedPersons;
    /**
     * Set and read like the other fields, but it is the one value that toString does not print.
     */
    private String groupUri;

    public String getGroupUri() {
        return groupUri;
    }

    public void setGroupUri(String groupUri) {
        this.groupUri = groupUri;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationLeader() {
        return conversationLeader;
    }

    public void setConversationLeader(String conversationLeader) {
        this.conversationLeader = conversationLeader;
    }

    public String getConversationName() {
        return conversationName;
    }

    public void setConversationName(String conversationName) {
        this.conversationName = conversationName;
    }

    public String getConversationAvatars() {
        return conversationAvatars;
    }

    public void setConversationAvatars(String conversationAvatars) {
        this.conversationAvatars = conversationAvatars;
    }

    public String getInviterName() {
        return inviterName;
    }

    public void setInviterName(String inviterName) {
        this.inviterName = inviterName;
    }

    public String getInviteReason() {
        return inviteReason;
    }

    public void setInviteReason(String inviteReason) {
        this.inviteReason = inviteReason;
    }

    /**
     * Returns the raw joined string; splitting it into single ids is left to the caller, and an
     * empty or null value passes through unchanged.
     */
    public String getInvitedPersons() {
        return invitedPersons;
    }

    public void setInvitedPersons(String invitedPersons) {
        this.invitedPersons = invitedPersons;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes. A field that was never set prints as 'null',
        // because string concatenation turns a null reference into that text, e.g.
        // conversationName='null'.
        return "AddGroupInviteParam{" +
                "conversationId='" + conversationId + '\'' +
                ", conversationLeader='" + conversationLeader + '\'' +
                ", conversationName='" + conversationName + '\'' +
                ", conversationAvatars='" + conversationAvatars + '\'' +
                ", inviterName='" + inviterName + '\'' +
                ", inviteReason='" + inviteReason + '\'' +
                ", invitedPersons='" + invitedPersons + '\'' +
                '}';
    }
}
