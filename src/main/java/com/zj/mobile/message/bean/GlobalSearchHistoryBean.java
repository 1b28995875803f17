package com.zj.mobile.message.bean;

/**
 * One conversation found by the chat-history search: the conversation, how to show it, and how
 * many of its messages match. Filled by MessageDetailDao.globalSearchChatHistory.
 */
public class GlobalSearchHistoryBean {
    public String conversationId;
    public String groupId;
    public String chat_name;
    public String phone;
    public String real_phone;
    public String userAvatar;
    public String messageAvatar;
    public int count;

    /**
     * Derived from groupId, as MessageList.getGroupAvatarType is.
     */
    public int getGroupAvatarType() {
        return groupId == null ? 0 : groupId.hashCode();
    }
}
