/*
 * Holds one system-message row for a list that shows two kinds of item. Each row holds content and
 * description text, a sender string that picks the kind, a type, a creation time, an unread flag,
 * and app launch details. groupId and groupUri fill each other in: whichever setter runs first
 * with a non-empty value derives the other, by adding or stripping the "sip:" scheme, a fixed
 * number and the "@im-group.example" suffix. getItemType turns the sender into view type 2 or 1
 * for the multi-item adapter.
 */
package com.zj.mobile.message.database.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zj.mobile.message.utils.ToolsUtils;

/**
 * 系统消息表
 */
public class SystemMessage implements MultiItemEntity {

    /**
     * A boxed Integer, so it stays null until setId runs.
     */
    private Integer id;
    /**
     * 用户id
     */
    private String uid;
    /**
     * 组id
     */
    private String groupId;
    /**
     * 是否已读,默认 0 ，没有未读，用来做数据库查询排序用
     */
    private int unread = 0;
    /**
     * 组唯一标识
     */
    private String groupUri;
    /**
     * 系统消息主内容
     */
    private String systemMessageContent;
    /**
     * 系统消息主描述
     */
    private String systemMessageDesc;
    /**
     * 系统消息类型（URGENT_NOTICE---快捷消息  PUBLIC_NOTICE --系统消息（入会申请消息，加群申请消息，好友请求消息））
     */
    private String sender;
    /**
     * 消息类型
     */
    private int systemMessageType;
    /**
     * 群头像类型
     */
    private int groupAvatarType;
    /**
     * 创建时间
     */
    private long createTime;
    /**
     * 应用ID
     */
    private String appId;
    /**
     * 授权地址
     */
    private String appUrl;
    /**
     * 授权方式
     */
    private String appAccessMode;
    /**
     * 登陆访问方式 oauth2 / ticket(默认)
     */
    private String sso_Method;
    /**
     * 是否展示要标记出来
     **/
    private String uid_List = "";
    /**
     * 新应用授权信息
     */
    private String appNavigationType;

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public String getUid_List() {
        return uid_List;
    }

    public void setUid_List(String uid_List) {
        this.uid_List = uid_List;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getAppAccessMode() {
        return appAccessMode;
    }

    public String getSso_Method() {
        return sso_Method;
    }

    public void setSso_Method(String sso_Method) {
        this.sso_Method = sso_Method;
    }

    public void setAppAccessMode(String appAccessMode) {
        this.appAccessMode = appAccessMode;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Builds groupUri only when ToolsUtils.notIsEmpty accepts groupId and groupUri is still null
     * or empty. A groupUri that is already set is kept even if it names another group. Example: on
     * a new instance, setGroupId("42") gives "sip:125200019942@im-group.example".
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
        if (ToolsUtils.notIsEmpty(groupId)) {
            if (groupUri == null || groupUri.length() == 0) {
                // Written out in decimal this number has 10 digits, which is why setGroupUri
                // starts cutting at index 14: 4 characters for "sip:" plus 10.
                int arr = 1252000199;
                groupUri = "sip:" + arr + groupId + "@im-group.example";
            }
        }
    }

    public String getGroupUri() {
        return groupUri;
    }

    /**
     * Derives groupId only when groupId is still null or empty.
     * "sip:125200019942@im-group.example" yields "42". A uri without the suffix, or with it before
     * index 14, makes substring throw StringIndexOutOfBoundsException.
     */
    public void setGroupUri(String groupUri) {
        this.groupUri = groupUri;
        if (ToolsUtils.notIsEmpty(groupUri)) {
            if (groupId == null || groupId.length() == 0) {
                // skip the "sip:" scheme and the 10-digit prefix
                groupId = groupUri.substring(14, groupUri.indexOf("@im-group.example"));
            }
        }
    }

    public String getSystemMessageContent() {
        return systemMessageContent;
    }

    public void setSystemMessageContent(String systemMessageContent) {
        this.systemMessageContent = systemMessageContent;
    }

    public String getSystemMessageDesc() {
        return systemMessageDesc;
    }

    public void setSystemMessageDesc(String systemMessageDesc) {
        this.systemMessageDesc = systemMessageDesc;
    }

    /**
     * Boxes the int field, so the result is never null despite the Integer return type.
     */
    public Integer getSystemMessageType() {
        return systemMessageType;
    }

    public void setSystemMessageType(int systemMessageType) {
        this.systemMessageType = systemMessageType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getGroupAvatarType() {
        return groupAvatarType;
    }

    public void setGroupAvatarType(int groupAvatarType) {
        this.groupAvatarType = groupAvatarType;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getAppNavigationType() {
        return appNavigationType;
    }

    public void setAppNavigationType(String appNavigationType) {
        this.appNavigationType = appNavigationType;
    }

    /**
     * Returns 2 only for a sender exactly equal to "URGENT_NOTICE", and 1 for any other value
     * including null, since TextUtils.equals accepts null.
     */
    @Override
    public int getItemType() {
        return TextUtils.equals(sender, "URGENT_NOTICE") ? 2 : 1;
    }
}
