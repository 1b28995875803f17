/*
 * Declares storage operations for group members: inserting single or batched records, updating,
 * removing by group and uri or by uri alone, and reading members by conversation or group, either
 * once or as LiveData to observe.
 */
package com.zj.mobile.message.database.dao;

import androidx.lifecycle.LiveData;

import com.zj.mobile.message.database.entity.GroupMembers;

import java.util.List;

public interface GroupMembersDao {

    void insertGroupMembers(GroupMembers... groupMembers);

    void insertGroupMembersAll(List<GroupMembers> groupMembers);

    void updateGroupMembers(GroupMembers... groupMembers);

    /**
     * Marked deprecated; deleteGroupMember and deleteGroupMembersAllByUri remove by identifiers
     * instead of by entity.
     */
    @Deprecated
    void deleteGroupMembers(GroupMembers... groupMembers);

    void deleteGroupMember(String groupId, String uri);

    void deleteGroupMembersAllByUri(String uri);

    List<GroupMembers> queryGroupMembers();

    /**
     * Finds one member by uri plus group id; the next overload matches on conversation id instead.
     */
    GroupMembers queryGroupMembersGroupId(String uri, String groupId);

    GroupMembers queryGroupMembers(String uri, String conversationId);

    LiveData<GroupMembers> queryGroupMemberObserver(String uri, String groupId);

    List<GroupMembers> queryGroupMembersList(String conversationId);

    LiveData<List<GroupMembers>> queryGroupMembersListObserver(String conversationId);

    List<GroupMembers> queryGroupMembersListASC(String conversationId);

    LiveData<List<GroupMembers>> queryGroupMembersListObserverASC(String conversationId);

    /**
     *  查询组成员
     */
    LiveData<List<GroupMembers>> queryLiveDataGroupMembersList(String conversationId);
}
