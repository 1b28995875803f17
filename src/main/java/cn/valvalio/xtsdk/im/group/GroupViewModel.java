/*
 * Wraps the IM client's group queries and the server's group-change calls for the group screens.
 * Reads are synchronous: getGroupMembers feeds the member, user and item lists, and each LiveData
 * getter only wraps a value that is already computed. Each change call returns a fresh LiveData
 * that its callback fills once. On success, dissolve and the two name changes also reread the
 * group's info and post it to deletedGroups or groupInfoUpdates, which screens observe through
 * getDeletedGroups and getGroupInfoLiveData.
 */
package cn.valvalio.xtsdk.im.group;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.valvalio.xtsdk.core.bean.ChooseResultInfo;
import cn.valvalio.xtsdk.core.callback.LabeledValue;
import cn.valvalio.xtsdk.core.net.ChatApi;
import cn.valvalio.xtsdk.core.net.ResultCallback;
import cn.valvalio.xtsdk.im.contact.model.GroupMemberItem;
import cn.valvalio.xtsdk.im.throttle.ForwardResult;
import cn.wildfirechat.message.MessageContent;
import cn.valvalio.xtsdk.im.user.UserInfoRepository;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.ModifyGroupInfoType;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Groups and teams for the IM screens: members and group data come from the IM client; changes
 * (members, name, dissolving) go to the server. Change results are LabeledValue(code, message) with
 * code "0" on success, or ForwardResult for the group-info changes.
 */
public class GroupViewModel extends ViewModel {

    /**
     * Written only by publishNewName; each post is a one-element list that replaces the previous
     * value, so observers see the latest renamed group, not a history.
     */
    private final MutableLiveData<List<GroupInfo>> groupInfoUpdates = new MutableLiveData<>();
    /**
     * Written only by dissolve after a successful reply, and only when getGroupInfo still returns
     * the group.
     */
    private final MutableLiveData<List<GroupInfo>> deletedGroups = new MutableLiveData<>();

    /**
     * Never returns null: a null member list from the IM client becomes a new empty list, so
     * callers can loop over the result without checks.
     */
    public List<GroupMember> getGroupMembers(String groupId, boolean refresh) {
        List<GroupMember> members = ChatManager.Instance().getGroupMembers(groupId, refresh);
        return members == null ? new ArrayList<>() : members;
    }

    /**
     * The LiveData is created already holding the list, so an observer gets it as soon as it is
     * active; later changes to the group never reach it.
     */
    public LiveData<List<GroupMember>> groupMembersLiveData(String groupId, boolean refresh) {
        return new MutableLiveData<>(getGroupMembers(groupId, refresh));
    }

    /**
     * The members of the group as users, with their names as seen in that group.
     */
    public LiveData<List<UserInfo>> getGroupMemberUserInfosLiveData(String groupId, boolean refresh) {
        // Collects member.b of every member in list order and resolves them all in one
        // UserInfoRepository call, with groupId as the group.
        List<String> memberIds = new ArrayList<>();
        for (GroupMember member : getGroupMembers(groupId, refresh)) {
            memberIds.add(member.b);
        }
        return new MutableLiveData<>(UserInfoRepository.getUserInfos(memberIds, groupId));
    }

    public LiveData<List<GroupMember>> loadMembers(String groupId, boolean refresh) {
        return groupMembersLiveData(groupId, refresh);
    }

    public GroupMember getGroupMember(String groupId, String memberId) {
        return ChatManager.Instance().getGroupMember(groupId, memberId);
    }

    /**
     * Collects memberId only for members of type Manager, read without refresh; the owner is left
     * out, unlike in getGroupManagerItemsLiveData.
     */
    public List<String> getManagerIds(String groupId) {
        List<String> ids = new ArrayList<>();
        for (GroupMember member : getGroupMembers(groupId, false)) {
            if (member.type == GroupMember.GroupMemberType.Manager) {
                ids.add(member.memberId);
            }
        }
        return ids;
    }

    public String getMemberName(String groupId, String memberId) {
        return ChatManager.Instance().getGroupMemberDisplayName(groupId, memberId);
    }

    public GroupInfo getGroupInfo(String groupId, boolean refresh) {
        return ChatManager.Instance().getGroupInfo(groupId, refresh);
    }

    /**
     * Groups whose data changed through this view model (e.g. a new name).
     */
    public LiveData<List<GroupInfo>> getGroupInfoLiveData() {
        return groupInfoUpdates;
    }

    /**
     * Groups dissolved through this view model.
     */
    public LiveData<List<GroupInfo>> getDeletedGroups() {
        return deletedGroups;
    }

    public LiveData<List<GroupMemberItem>> getGroupMemberItemsLiveData(String groupId, boolean refresh) {
        return new MutableLiveData<>(toItems(groupId, getGroupMembers(groupId, refresh), false));
    }

    /**
     * The owner and the managers of the group.
     */
    public LiveData<List<GroupMemberItem>> getGroupManagerItemsLiveData(String groupId, boolean refresh) {
        return new MutableLiveData<>(toItems(groupId, getGroupMembers(groupId, refresh), true));
    }

    /**
     * Builds one GroupMemberItem per member in list order, each user read with groupId and without
     * refresh. With managersOnly, only Owner and Manager types are kept: for an owner, a manager
     * and a plain member, that gives two items instead of three.
     */
    private List<GroupMemberItem> toItems(String groupId, List<GroupMember> members, boolean managersOnly) {
        List<GroupMemberItem> items = new ArrayList<>();
        for (GroupMember member : members) {
            if (managersOnly && member.type != GroupMember.GroupMemberType.Manager
                    && member.type != GroupMember.GroupMemberType.Owner) {
                continue;
            }
            UserInfo user = ChatManager.Instance().getUserInfo(member.memberId, groupId, false);
            items.add(GroupMemberItem.createItem(user));
        }
        return items;
    }

    public LiveData<LabeledValue> dissolve(String groupId) {
        MutableLiveData<LabeledValue> result = new MutableLiveData<>();
        ChatApi.dismissGroup(groupId, new LabelCallback(result) {
            @Override
            public void onSuccess(String data) {
                // The "0" result is set first and deletedGroups second. The group info is read
                // after the server agrees; when it is null, nothing goes to deletedGroups, though
                // the result still reports success.
                super.onSuccess(data);
                GroupInfo info = getGroupInfo(groupId, false);
                if (info != null) {
                    deletedGroups.setValue(Collections.singletonList(info));
                }
            }
        });
        return result;
    }

    /**
     * Each chosen entry's getName() value is sent as an id, joined with commas: entries named u1
     * and u2 become "u1,u2", and an empty selection sends an empty string. The group is addressed
     * by groupInfo.target.
     */
    public LiveData<LabeledValue> addMembers(GroupInfo groupInfo, List<ChooseResultInfo> users) {
        List<String> ids = new ArrayList<>();
        for (ChooseResultInfo user : users) {
            ids.add(user.getName());
        }
        MutableLiveData<LabeledValue> result = new MutableLiveData<>();
        ChatApi.addGroupMembers(groupInfo.target, TextUtils.join(",", ids), new LabelCallback(result));
        return result;
    }

    /**
     * Teams use the same server call as groups.
     */
    public LiveData<LabeledValue> removeTeamMembers(GroupInfo groupInfo, List<String> memberIds) {
        return removeGroupMembers(groupInfo, memberIds);
    }

    public LiveData<LabeledValue> removeGroupMembers(GroupInfo groupInfo, List<String> memberIds) {
        MutableLiveData<LabeledValue> result = new MutableLiveData<>();
        ChatApi.removeGroupMembers(groupInfo.target, TextUtils.join(",", memberIds), new LabelCallback(result));
        return result;
    }

    /**
     * Replies with a LabeledValue like the member calls; on success the result is set first, and
     * then the new name is published to groupInfoUpdates.
     */
    public LiveData<LabeledValue> modifyTeamName(String groupId, String name) {
        MutableLiveData<LabeledValue> result = new MutableLiveData<>();
        ChatApi.updateGroupName(groupId, name, new LabelCallback(result) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                publishNewName(groupId, name);
            }
        });
        return result;
    }

    /**
     * Changes the group name (the only kind of group info the app changes). notifyContent and
     * lines describe the notice shown in the chat; the server sends it.
     */
    public LiveData<ForwardResult> modifyGroupInfo(String groupId, ModifyGroupInfoType type, String value,
                                                   MessageContent notifyContent, List<Integer> lines) {
        MutableLiveData<ForwardResult> result = new MutableLiveData<>();
        // value is sent as the new name. On success the group info is updated and published before
        // the ForwardResult is set, the reverse of modifyTeamName's order. On failure only errCode
        // is passed on, not errMsg.
        ChatApi.updateGroupName(groupId, value, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                publishNewName(groupId, value);
                result.setValue(new ForwardResult(true, "0"));
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                result.setValue(new ForwardResult(false, errCode));
            }
        });
        return result;
    }

    /**
     * Sets the user's own alias in the group.
     */
    public LiveData<ForwardResult> modifyMyGroupAlias(String groupId, String alias, MessageContent notifyContent, List<Integer> lines) {
        MutableLiveData<ForwardResult> result = new MutableLiveData<>();
        // Goes through the IM client rather than ChatApi and passes lines and notifyContent along;
        // the int error code becomes a string, so the result has the same form as
        // modifyGroupInfo's.
        ChatManager.Instance().modifyGroupAlias(groupId, alias, lines, notifyContent, new cn.wildfirechat.remote.GeneralCallback() {
            @Override
            public void onSuccess() {
                result.setValue(new ForwardResult(true, "0"));
            }

            @Override
            public void onFail(int errorCode) {
                result.setValue(new ForwardResult(false, String.valueOf(errorCode)));
            }
        });
        return result;
    }

    /**
     * Rereads the group without refresh, writes the new name into both its name and b fields and
     * posts it as a one-element list; if no info comes back, nothing is posted.
     */
    private void publishNewName(String groupId, String name) {
        GroupInfo info = getGroupInfo(groupId, false);
        if (info != null) {
            info.name = name;
            info.b = name;
            groupInfoUpdates.setValue(Collections.singletonList(info));
        }
    }

    /**
     * Turns a server reply into a LabeledValue(code, message).
     */
    private static class LabelCallback implements ResultCallback<String> {
        private final MutableLiveData<LabeledValue> result;

        LabelCallback(MutableLiveData<LabeledValue> result) {
            this.result = result;
        }

        @Override
        public void onSuccess(String data) {
            // Success always carries code "0", with the server's data as the second value, so
            // callers check the code rather than the data; the subclasses in dissolve and
            // modifyTeamName call this first and then add their own step.
            result.setValue(new LabeledValue<>("0", data));
        }

        @Override
        public void onFailure(String errCode, String errMsg) {
            // The server's error code and message are passed through unchanged.
            result.setValue(new LabeledValue<>(errCode, errMsg));
        }
    }
}
