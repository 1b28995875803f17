/*
 * Holds one row of the conversation list: the chat's identity, display name and avatar, flags for
 * pinning, muting, mentions, removal and message kind, a summary of the last message, and an
 * optional stashed draft with its own time and extra data. Plain getters and setters read and
 * write the fields. Several string getters hand back an empty string in place of null, so display
 * code need not check. getLastTimeBothStashAndMessage chooses between the draft time and the last
 * message time, getGroupAvatarType derives an int from groupId, and clone makes a field-by-field
 * copy.
 */
package com.zj.mobile.message.database.entity;

import android.text.TextUtils;

public class MessageList implements Cloneable {

    public static final String STASH = "stash";
    /**
     * 用户ID
     */
    private String userID;
    /**
     * 该消息所属客户端ID
     */
    private String clientId;
    /**
     * 会话ID
     */
    private String conversationId;
    /**
     * 扩展
     */
    private String ext;
    /**
     * 聊天名称
     */
    private String chatName;
    /**
     * 头像地址，需要从外部提供
     */
    private String avatarImgUrl;
    /**
     * 是否置顶 只能为2 或者 1
     */
    private int topStatus;
    /**
     * 聊天类型
     */
    private int chatType;
    /**
     * messageDraft 暂存的文本  matters暂存的群应办事宜消息  applyFriend 申请加好友的消息 stash 格式为stashString + Long.valueOf(millisecond)
     */
    private String stash_message;

    /**
     * Stash 的时间
     */
    private long stash_time;
    /**
     * Stash 的附属信息
     */
    private String stash_extra;
    /**
     * 当前登录用户已读状态  1未读 2已读 3视频通知
     */
    private int readedStatus;
    /**
     * 发送状态 -1消息发送失败 1消息发送中 2消息已发送  3消息已发送（运营商已接收） 4消息发送成功（对方已收到）
     */
    private int messageStatus;
    /**
     * 最有一条消息最后一方
     */
    private String last_sender;

    /**
     * 最有一条消息内容
     */
    private String lastMessageContent;
    /**
     * 最有一条消息时间
     */
    private long lastMessageTime;
    /**
     * 是否有@我的标志， 0没@我，1有@我
     **/
    private int at_me = 0;

    /**
     * is the sender of last message
     */
    private String last_sender_name;
    /**
     * content type of the last message
     */
    private String last_message_content_type;
    /**
     * chat type of the last message
     */
    private int last_message_chat_type;
    /**
     * unread message count
     */
    private int unread_count;
    /**
     * 是否免打扰(0免打扰1不免打扰)
     */
    private int isUnDisturb;
    /**
     * 群创建时间
     */
    private long chatCreateTime;
    /**
     * 群id 一对一的uri
     */
    private String groupId;
    /**
     * uri
     */
    private String groupUri;
    /**
     * 接收者标记
     */
    private String receiver;
    /**
     * 发送者标记
     */
    private String sender;
    private String senderName;
    /**
     * 判断当前消息是否为系统消息
     */
    private int isNoticeMessage;
    /**
     * 判断当前消息是否为新朋友消息
     */
    private int isNewFriend;
    /**
     * 是否移除该消息 1为移除，0为未移除
     */
    private int isRemove = 0;
    /**
     * 快捷消息
     */
    private int isQuickNoticeMessage;
    /**
     * 是否为已删除的群聊
     */
    private int isDeleteGroup;
    /**
     * 消息标签 1精品应用页面 2联系人页
     *  0查看更多
     */
    private int isSystemMessage;
    /**
     * 群人数
     */
    private int groupMemberCount;
    /**
     * 加群申请信息
     */
    private int isApplyGroupMessage;
    /**
     * 置顶标志 1 置顶 、0 或null 取消置顶
     */
    private int msgTop;
    /**
     * 群头像头框类型
     */
    private String avatarFrame;

    /**
     * The field comment gives 0 for no mention and 1 for a mention, but the setter stores any int
     * unchecked; a new instance starts at 0.
     */
    public int getAt_me() {
        return at_me;
    }

    public void setAt_me(int at_me) {
        this.at_me = at_me;
    }

    public String getStash_extra() {
        return stash_extra;
    }

    public void setStash_extra(String stash_extra) {
        this.stash_extra = stash_extra;
    }

    public long getStash_time() {
        return stash_time;
    }

    public void setStash_time(long stash_time) {
        this.stash_time = stash_time;
    }

    public String getLast_sender() {
        return last_sender;
    }

    public void setLast_sender(String last_sender) {
        this.last_sender = last_sender;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public int getGroupMemberCount() {
        return groupMemberCount;
    }

    public void setGroupMemberCount(int groupMemberCount) {
        this.groupMemberCount = groupMemberCount;
    }

    public int getMsgTop() {
        return msgTop;
    }

    public void setMsgTop(int msgTop) {
        this.msgTop = msgTop;
    }

    public int getIsQuickNoticeMessage() {
        return isQuickNoticeMessage;
    }

    public void setIsQuickNoticeMessage(int isQuickNoticeMessage) {
        this.isQuickNoticeMessage = isQuickNoticeMessage;
    }

    public int getLast_message_chat_type() {
        return last_message_chat_type;
    }

    public void setLast_message_chat_type(int last_message_chat_type) {
        this.last_message_chat_type = last_message_chat_type;
    }

    public String getLast_message_content_type() {
        return last_message_content_type;
    }

    public void setLast_message_content_type(String last_message_content_type) {
        this.last_message_content_type = last_message_content_type;
    }

    public String getLast_sender_name() {
        return last_sender_name;
    }

    public void setLast_sender_name(String last_sender_name) {
        this.last_sender_name = last_sender_name;
    }

    public int getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }

    public String getLastMessageContent() {
        return lastMessageContent;
    }

    public void setLastMessageContent(String lastMessageContent) {
        this.lastMessageContent = lastMessageContent;
    }

    /**
     * Returns the stored time even when a draft exists; getLastTimeBothStashAndMessage returns
     * this value only when stash_message is null or empty.
     */
    public long getLastMessageTime() {
        return lastMessageTime;
    }

    /**
     * Picks stash_time whenever stash_message is non-empty, because TextUtils.isEmpty treats both
     * null and "" as empty, otherwise lastMessageTime, so a draft decides the time even when it is
     * older than the last message. Example: stash_message "hi", stash_time 200, lastMessageTime
     * 300 gives 200; with stash_message null or "" the same row gives 300. stash_time is not
     * checked, so a draft set without a time gives 0.
     */
    public long getLastTimeBothStashAndMessage() {
        return TextUtils.isEmpty(stash_message) ? lastMessageTime : stash_time;
    }


    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public int getIsRemove() {
        return isRemove;
    }

    public void setIsRemove(int isRemove) {
        this.isRemove = isRemove;
    }

    /**
     * Returns "" instead of a null userID. The same null-to-empty rule holds for getClientId,
     * getChatName, getAvatarImgUrl, getConversationId, getSender and getAvatarFrame, while getExt,
     * getStash_message, getReceiver, getGroupId, getGroupUri and the other string getters return
     * null as stored.
     */
    public String getUserID() {
        return userID == null ? "" : userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getClientId() {
        return clientId == null ? "" : clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getChatName() {
        return chatName == null ? "" : chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getStash_message() {
        return stash_message;
    }

    public void setStash_message(String stash_message) {
        this.stash_message = stash_message;
    }

    public long getChatCreateTime() {
        return chatCreateTime;
    }

    public void setChatCreateTime(long chatCreateTime) {
        this.chatCreateTime = chatCreateTime;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public String getAvatarImgUrl() {
        return avatarImgUrl == null ? "" : avatarImgUrl;
    }

    public void setAvatarImgUrl(String avatarImgUrl) {
        this.avatarImgUrl = avatarImgUrl;
    }

    /**
     * The field comment allows only 1 or 2, but the setter does not check the range, and a new
     * instance holds 0 until it is set.
     */
    public int getTopStatus() {
        return topStatus;
    }

    public void setTopStatus(int topStatus) {
        this.topStatus = topStatus;
    }

    public int getReadedStatus() {
        return readedStatus;
    }

    public void setReadedStatus(int readedStatus) {
        this.readedStatus = readedStatus;
    }

    public int getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    public int getIsUnDisturb() {
        return isUnDisturb;
    }

    public void setIsUnDisturb(int isUnDisturb) {
        this.isUnDisturb = isUnDisturb;
    }

    public String getConversationId() {
        return conversationId == null ? "" : conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    /**
     * Unlike getSender, this returns null when no receiver was set, so callers comparing it must
     * handle null.
     */
    public String getReceiver() {
        return receiver ;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getSender() {
        return sender  == null?"":sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public int getIsNoticeMessage() {
        return isNoticeMessage;
    }

    public void setIsNoticeMessage(int isNoticeMessage) {
        this.isNoticeMessage = isNoticeMessage;
    }

    public int getIsNewFriend() {
        return isNewFriend;
    }

    public void setIsNewFriend(int isNewFriend) {
        this.isNewFriend = isNewFriend;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupUri() {
        return groupUri;
    }

    public void setGroupUri(String groupUri) {
        this.groupUri = groupUri;
    }

    public int getIsDeleteGroup() {
        return isDeleteGroup;
    }

    public void setIsDeleteGroup(int isDeleteGroup) {
        this.isDeleteGroup = isDeleteGroup;
    }

    public int getIsSystemMessage() {
        return isSystemMessage;
    }

    public void setIsSystemMessage(int isSystemMessage) {
        this.isSystemMessage = isSystemMessage;
    }

    public int getIsApplyGroupMessage() {
        return isApplyGroupMessage;
    }

    public void setIsApplyGroupMessage(int isApplyGroupMessage) {
        this.isApplyGroupMessage = isApplyGroupMessage;
    }

    public String getAvatarFrame() {
        return avatarFrame == null ? "" : avatarFrame;
    }

    public void setAvatarFrame(String avatarFrame) {
        this.avatarFrame = avatarFrame;
    }

    /**
     * Computed on each call rather than stored: returns groupId.hashCode(), or 0 when groupId is
     * null. An empty groupId also hashes to 0, and the result can be negative. String.hashCode
     * depends only on the characters, so equal group ids always give equal values across
     * instances, and changing groupId through setGroupId changes the result.
     */
    public int getGroupAvatarType() {
        return groupId == null ? 0 : groupId.hashCode();
    }

    /**
     * Object.clone copies every field into a new instance. Primitive fields are copied by value,
     * and String fields share the same immutable string objects, so changing a field on the copy
     * through a setter leaves the original unchanged.
     */
    @Override
    public MessageList clone() {
        MessageList o = null;
        // super.clone throws CloneNotSupportedException only for classes that do not implement
        // Cloneable, and this class does. The catch is therefore not reached for MessageList; if
        // it were, the stack trace would be printed and the method would return null.
        try {
            o = (MessageList) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * Every field starts at its Java default, so ints and longs are 0 and strings are null until a
     * setter runs; at_me and isRemove are set to 0 explicitly.
     */
    public MessageList() {
    }

}
