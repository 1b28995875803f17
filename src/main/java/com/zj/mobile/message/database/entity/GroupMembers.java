/*
 * Holds one user's membership in a group: user id, group id and uri, name within the group, role,
 * a deleted flag and an operate flag. build converts the raw group id through ToolsUtils and fills
 * the fields. The id and uri setters fill each other in, as in GroupDetail, using its prefix and
 * suffix.
 */
package com.zj.mobile.message.database.entity;

import com.zj.mobile.message.utils.ImErrorTrack;
import com.zj.mobile.message.utils.ToolsUtils;

public class GroupMembers {
    public static final int ROLE_NORMAL = 0;
    public static final int ROLE_ADMIN = 1;
    public static final String ROLE_ADMIN_TEXT = "chairman";
    @Deprecated
    public static final int ROLE_MANAGER = 2;
    private String uid;

    private String groupId;

    private String groupUri;

    private String groupUserName;

    private int deleted = 0;

    private int groupRole;

    /**
     * Public, and also read and written through isOperate and setOperate.
     */
    public boolean isOperate;

    public static GroupMembers build(String conversationId, String gId, String groupName, int groupRole) {
        // A flagged input is only reported through ImErrorTrack, and the member is still built.
        if (ToolsUtils.hasNon(conversationId, gId, groupName)) {
            ImErrorTrack.trackError("create groupMember with error conversationId:" + conversationId + " groupId:" + gId + " groupName:" + groupName);
        }
        GroupMembers groupMember = new GroupMembers();
        String gid = ToolsUtils.convertTGroupId(gId);
        String uri = ToolsUtils.convertTGroupUrl(gid);
        groupMember.setGroupId(gid);
        groupMember.setGroupUri(uri);
        // groupName is stored as groupUserName, and conversationId becomes uid.
        groupMember.setGroupUserName(groupName);
        groupMember.setGroupRole(groupRole);
        groupMember.setUid(conversationId);
        return groupMember;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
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

    public void setGroupId(String groupId) {
        this.groupId = groupId;
        // Fills groupUri only while it is empty, so an existing uri is kept.
        if (ToolsUtils.notIsEmpty(groupId) && (this.groupUri == null || this.groupUri.length() == 0)) {
            this.groupUri = GroupDetail.GROUP_PREFIX + groupId + GroupDetail.GROUP_SUFFIX;
        }
    }

    public String getGroupUri() {
        return groupUri;
    }

    public void setGroupUri(String uri) {
        this.groupUri = uri;
        // Uses the same extraction as GroupDetail.setGroupUri, so a uri without GROUP_SUFFIX makes
        // indexOf return -1 and substring throw.
        if (ToolsUtils.notIsEmpty(uri)) {
            // the group id is the part of the uri between prefix and suffix
            if (this.groupId == null || this.groupId.length() == 0)
                this.groupId = uri.substring(GroupDetail.GROUP_PREFIX.length(), uri.indexOf(GroupDetail.GROUP_SUFFIX));
        }
    }

    public String getGroupUserName() {
        return groupUserName;
    }

    public void setGroupUserName(String groupUserName) {
        this.groupUserName = groupUserName;
    }

    public int getGroupRole() {
        return groupRole;
    }

    /**
     * Takes an Integer but stores an int, so a null argument throws NullPointerException on
     * unboxing.
     */
    public void setGroupRole(Integer groupRole) {
        this.groupRole = groupRole;
    }

    public boolean isOperate() {
        return isOperate;
    }

    public void setOperate(boolean operate) {
        isOperate = operate;
    }

    @Override
    public String toString() {
        // Returns only the member name, which is null until it is set.
        return groupUserName;
    }
}
