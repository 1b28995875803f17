/*
 * Defines the storage contract for group details: reads of all groups or of one group, single and
 * batch writes, removal by group id, and a LiveData view of one group that callers observe instead
 * of re-querying.
 */
package com.zj.mobile.message.database.dao;

import androidx.lifecycle.LiveData;

import com.zj.mobile.message.database.entity.GroupDetail;

import java.util.List;

/**
 * 群组信息表操作类
 */
public interface GroupDetailDao {
    /**
     * 需要读取
     */
    public List<GroupDetail> queryGroupDetailList();

    public GroupDetail queryGroupDetail(String id);

    public GroupDetail queryGroupDetailByGroupId(String groupId);

    /**
     * 需要存储
     */
    public void insertGroupDetail(List<GroupDetail> groupDetailList);

    public void insertGroupDetail(GroupDetail... groupDetail);

    public void updateGroupDetail(GroupDetail... groupDetail);

    /**
     * 删除
     */
    public void deleteGroupDetail(String groupId);

    /**
     * 监听
     */
    public LiveData<GroupDetail> queryGroupDetailByGroupIdObserver(String groupId);
}
