/*
 * Adds an ava string to a group member. build copies the fields of a given GroupMembers into a new
 * instance and then sets ava.
 */
package com.zj.mobile.message.database.entity;

public class GroupMemberAndAva extends GroupMembers {
    private String ava;

    public String getAva() {
        return ava;
    }

    public void setAva(String ava) {
        this.ava = ava;
    }

    public static GroupMemberAndAva build(GroupMembers groupMembers, String ava) {
        GroupMemberAndAva instance = new GroupMemberAndAva();
        instance.setUid(groupMembers.getUid());
        instance.setDeleted(groupMembers.getDeleted());
        // setGroupId runs before setGroupUri, so the source's uri replaces any uri derived from
        // the id.
        instance.setGroupId(groupMembers.getGroupId());
        instance.setGroupUri(groupMembers.getGroupUri());
        instance.setGroupRole(groupMembers.getGroupRole());
        instance.setGroupUserName(groupMembers.getGroupUserName());
        instance.setOperate(groupMembers.isOperate());
        instance.setAva(ava);
        return instance;
    }
}
