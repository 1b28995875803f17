/*
 * Tells a list differ whether two group-member entries are the same row and whether that row must
 * be redrawn. A row is identified by uid plus group id. It is redrawn when the avatar, group user
 * name, group role, deleted value or operate flag changes.
 */
package com.zj.mobile.message.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.zj.mobile.message.database.entity.GroupMemberAndAva;

import java.util.List;

public class GroupMemberDiffCallback extends BaseQuickDiffCallback<GroupMemberAndAva> {

    public GroupMemberDiffCallback(List<GroupMemberAndAva> newList) {
        super(newList);
    }

    @Override
    protected boolean areItemsTheSame(GroupMemberAndAva oldItem, GroupMemberAndAva newItem) {
        return isSameMember(oldItem, newItem);
    }

    @Override
    protected boolean areContentsTheSame(GroupMemberAndAva oldItem, GroupMemberAndAva newItem) {
        return isMemberContentSame(oldItem, newItem);
    }

    protected boolean isSameMember(GroupMemberAndAva oldItem, GroupMemberAndAva newItem) {
        // TextUtils.equals treats two nulls as equal and a null and an empty string as different.
        // So two members with null uids still match when their group ids match.
        return TextUtils.equals(oldItem.getUid(), newItem.getUid())
                && TextUtils.equals(oldItem.getGroupId(), newItem.getGroupId());
    }

    protected boolean isMemberContentSame(GroupMemberAndAva oldItem, GroupMemberAndAva newItem) {
        return TextUtils.equals(oldItem.getUid(), newItem.getUid())
                && TextUtils.equals(oldItem.getAva(), newItem.getAva())
                && TextUtils.equals(oldItem.getGroupId(), newItem.getGroupId())
                && TextUtils.equals(oldItem.getGroupUserName(), newItem.getGroupUserName())
                && oldItem.getGroupRole() == newItem.getGroupRole()
                && oldItem.getDeleted() == newItem.getDeleted()
                && oldItem.isOperate() == newItem.isOperate()
                ;
    }
}
