/*
 * Holds one group's record: its id, the uri built from that id, name, conversation id, member
 * count, a deleted flag and the time of the last action. The two build methods run the raw id
 * through ToolsUtils conversions and fill the fields. setGroupId and setGroupUri each fill in the
 * other field while it is still empty, so whichever is set first decides the pair. tryMarkDelete
 * lets a change to the deleted flag through only if it is not older than the stored actionTime.
 */
package com.zj.mobile.message.database.entity;

import com.zj.mobile.message.utils.ImErrorTrack;
import com.zj.mobile.message.utils.ToolsUtils;

public class GroupDetail {
    /**
     * A group uri has the form GROUP_PREFIX + id + GROUP_SUFFIX, and both setters below rely on
     * this layout.
     */
    public static final String GROUP_PREFIX = "sip:1252000199";
    public static final String GROUP_SUFFIX = "@groups.im.example";

    private String groupId;

    private String groupUri;

    private String groupName;

    private String conversationId;

    private long actionTime;

    private int groupMemberCount;

    /**
     * Stays 0 until tryMarkDelete or setDeleted changes it.
     */
    private int deleted = 0;

    public static GroupDetail build(String conversationId, String gId, String groupName, long actionTime) {
        // A flagged input is only reported, and the object is still built from the given values.
        if (ToolsUtils.hasNon(conversationId, gId, groupName)) {
            ImErrorTrack.trackError("create groupDetail with error conversationId:" + conversationId + " groupId:" + gId + " groupName:" + groupName);
        }
        GroupDetail groupDetail = new GroupDetail();
        String gid = ToolsUtils.convertTGroupId(gId);
        String uri = ToolsUtils.convertTGroupUrl(gid);
        // setGroupId runs first and, with the uri still empty, fills it from prefix and suffix.
        // setGroupUri then replaces that uri with the converted one, and because the id is now set
        // it leaves the id alone.
        groupDetail.setGroupId(gid);
        groupDetail.setGroupUri(uri);
        groupDetail.setGroupName(groupName);
        groupDetail.setConversationId(conversationId);
        groupDetail.setActionTime(actionTime);
        return groupDetail;
    }

    /**
     * Same steps as the other build, plus the member count, which otherwise stays 0.
     */
    public static GroupDetail build(String conversationId, String gId, String groupName, long actionTime, int groupMemberCount) {
        if (ToolsUtils.hasNon(conversationId, gId, groupName)) {
            ImErrorTrack.trackError("create groupDetail with error conversationId:" + conversationId + " groupId:" + gId + " groupName:" + groupName + " memberCount:" + groupMemberCount);
        }
        GroupDetail groupDetail = new GroupDetail();
        String gid = ToolsUtils.convertTGroupId(gId);
        String uri = ToolsUtils.convertTGroupUrl(gid);
        groupDetail.setGroupId(gid);
        groupDetail.setGroupUri(uri);
        groupDetail.setGroupName(groupName);
        groupDetail.setConversationId(conversationId);
        groupDetail.setActionTime(actionTime);
        groupDetail.setGroupMemberCount(groupMemberCount);
        return groupDetail;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * Returns 0 when groupId is null, and getGroupAvatarType computes the same value.
     */
    public int getGroupIdHash() {
        return groupId == null ? 0 : groupId.hashCode();
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
        // On a fresh object, setGroupId("42") sets groupUri to GROUP_PREFIX + "42" + GROUP_SUFFIX.
        // A non-empty uri that is already set is kept even if it names another id.
        if (ToolsUtils.notIsEmpty(groupId) && (this.groupUri == null || this.groupUri.length() == 0)) {
            this.groupUri = GROUP_PREFIX + groupId + GROUP_SUFFIX;
        }
    }

    public String getGroupUri() {
        return groupUri;
    }

    public void setGroupUri(String uri) {
        this.groupUri = uri;
        // The id is cut from the prefix length up to the first suffix, so the uri must have that
        // form. If the suffix is missing, indexOf gives -1 and substring throws.
        if (ToolsUtils.notIsEmpty(uri)) {
            // the group id is the part of the uri between prefix and suffix
            if (this.groupId == null || this.groupId.length() == 0)
                this.groupId = uri.substring(GROUP_PREFIX.length(), uri.indexOf(GROUP_SUFFIX));
        }
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public long getActionTime() {
        return actionTime;
    }

    @Deprecated
    public void setActionTime(long actionTime) {
        this.actionTime = actionTime;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public Integer getGroupAvatarType() {
        return groupId == null ? 0 : groupId.hashCode();
    }

    public Integer getDeleted() {
        return deleted;
    }

    public int getGroupMemberCount() {
        return groupMemberCount;
    }

    public void setGroupMemberCount(int groupMemberCount) {
        this.groupMemberCount = groupMemberCount;
    }

    @Deprecated
    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    /**
     * With a stored time of 100, a call at 90 returns false and changes nothing. A call at 100 or
     * later sets both fields and returns true.
     */
    public boolean tryMarkDelete(int deleted, long actionTime) {
        if (actionTime < this.actionTime) {
            return false;
        } else {
            this.deleted = deleted;
            this.actionTime = actionTime;
            return true;
        }
    }
}
