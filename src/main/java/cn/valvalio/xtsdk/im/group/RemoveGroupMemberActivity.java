/*
 * Removes selected members from a group after confirmation. Selection changes update the remove
 * item's count and enabled state. initData makes the owner uncheckable, and for a manager caller
 * also the managers. On confirm, removeMembers splits the picks: members whose name starts with
 * "XTRB_" go first in one comma-joined ChatApi call, then the rest go through the group view
 * model. The groupType from the group's extra JSON picks team or group removal. The outcome is
 * passed to setResult before finishing.
 */
package cn.valvalio.xtsdk.im.group;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import cn.valvalio.xtsdk.core.bean.SelfUserInfo;
import cn.valvalio.xtsdk.core.cache.UserCache;
import cn.valvalio.xtsdk.core.callback.LabeledValue;
import cn.valvalio.xtsdk.core.net.ChatApi;
import cn.valvalio.xtsdk.core.net.ResultCallback;
import cn.valvalio.xtsdk.core.utils.ToastUtils2;
import cn.valvalio.xtsdk.core.view.DialogUtils;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.contact.model.GroupMemberItem;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.remote.ChatManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 移除群员
 */
public class RemoveGroupMemberActivity extends BasePickGroupMemberActivity {
    /**
     * Latest selection from the base class; consumed when the removal dialog is confirmed.
     */
    private List<GroupMemberItem> pickedMembers;
    private MenuItem removeMenuItem;
    private GroupViewModel groupViewModel;

    @Override
    protected void onPickedMembersChanged(List<GroupMemberItem> pickedContacts) {
        pickedMembers = pickedContacts;

        // Two picks give the title 删除(2); none resets the title and disables the item.
        if (pickedContacts == null || pickedContacts.isEmpty()) {
            removeMenuItem.setTitle("删除");
            removeMenuItem.setEnabled(false);
        } else {
            removeMenuItem.setTitle("删除" + "(" + pickedContacts.size() + ")");
            removeMenuItem.setEnabled(true);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleText("删除群成员");
        // removeMembersByType also uses groupViewModel, so initData must run before any removal.
        groupViewModel = getViewModel(GroupViewModel.class);
        // The caller's own membership sets the limits: an owner may pick anyone but the owner, a
        // manager may not pick the owner or any manager, and other member types get no restriction
        // here.
        GroupMember selfGroupMember = groupViewModel.getGroupMember(groupInfo.target, ChatManager.Instance().getUserId());
        if (selfGroupMember.type == GroupMember.GroupMemberType.Owner) {
            pickUserViewModel.setUncheckableIds(Collections.singletonList(groupInfo.owner));
        } else if (selfGroupMember.type == GroupMember.GroupMemberType.Manager) {
            List<String> unModifyMembers = new ArrayList<>();
            unModifyMembers.add(groupInfo.owner);
            unModifyMembers.addAll(groupViewModel.getManagerIds(groupInfo.target));
            pickUserViewModel.setUncheckableIds(unModifyMembers);
        }
    }

    @Override
    protected int getMenuResId() {
        return R.menu.group_remove_member;
    }

    @Override
    protected void initMenu(Menu menu) {
        removeMenuItem = menu.findItem(R.id.remove);
        removeMenuItem.setEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.remove) {
            // Removal starts only from the dialog's confirm button, through onRemoveConfirmed.
            DialogUtils.showConfirmDialog(RemoveGroupMemberActivity.this, "确认删除当前成员？",
                    (dialog, which) -> RemoveGroupMemberActivity.this.onRemoveConfirmed(dialog, which));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onRemoveConfirmed(DialogInterface dialog, int which) {
        removeMembers(pickedMembers);
    }

    /**
     * Returns "0" when info or extra is missing, "" when the key is absent, and otherwise the
     * value's string form. Gson parses JSON numbers in a raw Map as Double, so a numeric 1 becomes
     * "1.0", while a string "1" stays "1".
     */
    private String getGroupType(GroupInfo info) {
        String groupType = "0";
        if (info != null) {
            String extra = info.extra;
            if (!TextUtils.isEmpty(extra)) {
                Map map = new Gson().fromJson(extra, Map.class);
                if (map != null) {
                    groupType = map.get("groupType") == null ? "" : map.get("groupType").toString();
                }
            }
        }
        return groupType;
    }

    /**
     * 群成员删除
     */
    void removeMembers(List<GroupMemberItem> pickedContacts) {
        showLoadingDialog("删除中......");

        // With nothing picked, no removal request is started.
        if (pickedContacts == null || pickedContacts.isEmpty()) {
            return;
        }

        ArrayList<String> pickedMemberIds = new ArrayList<>(pickedContacts.size());
        StringBuilder pickedMemberTraders = new StringBuilder();
        for (GroupMemberItem contact : pickedContacts) {
            // Members whose display name starts with "XTRB_" are gathered into one comma-separated
            // uid string, e.g. uids a and b give "a,b"; every other member goes into
            // pickedMemberIds.
            if (contact.getUserInfo().name.startsWith("XTRB_")) {
                if (pickedMemberTraders.toString().length() > 0) {
                    pickedMemberTraders.append(",");
                    pickedMemberTraders.append(contact.getUserInfo().uid);
                } else {
                    pickedMemberTraders.append(contact.getUserInfo().uid);
                }
                continue;
            }
            pickedMemberIds.add(contact.getUserInfo().uid);
        }
        String groupType = getGroupType(groupInfo);

        if (pickedMemberTraders.length() > 0) {
            // the remaining members are removed once the "XTRB_" members are done
            removeTraders(groupInfo.target, pickedMemberTraders.toString(),
                    new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            // If only "XTRB_" members were picked, success ends the flow here
                            // without calling setResult.
                            if (pickedMemberIds.size() > 0) {
                                removeMembersByType(groupType, pickedMemberIds);
                            } else {
                                dismissLoading();
                                finish();
                            }

                        }

                        @Override
                        public void onFailure(String errorCode, String msg) {
                            // Failure of the first call still proceeds with the remaining members;
                            // only when none remain is the message shown, and the activity then
                            // stays open.
                            if (pickedMemberIds.size() > 0) {
                                removeMembersByType(groupType, pickedMemberIds);
                            } else {
                                ToastUtils2.show(msg);
                                dismissLoading();
                            }
                        }
                    });
        } else if (pickedMemberIds.size() > 0) {
            removeMembersByType(groupType, pickedMemberIds);
        } else {
            dismissLoading();
        }
    }

    /**
     * Passes the comma-joined uid string unchanged to ChatApi.removeGroupMembers.
     */
    public void removeTraders(String groupId, String targeId,
                              ResultCallback<String> callback) {
        ChatApi.removeGroupMembers(groupId, targeId, callback);
    }

    public void removeMembersByType(String groupType, ArrayList<String> pickedMemberIds) {
        // For groupType "1" the uids are resolved through UserCache and each user's id is sent to
        // removeTeamMembers; otherwise each user's IM uid is sent to removeGroupMembers. Both
        // report back with the originally picked uids.
        if ("1".equals(groupType)) {
            List<String> members = new ArrayList<>();
            UserCache.getUsersByIds(null, pickedMemberIds, userEntries -> {
                collectUserIds(members, userEntries);
                groupViewModel.removeTeamMembers(groupInfo, members)
                        .observe(this, result -> handleTeamRemoveResult(pickedMemberIds, result));
            });
        } else {
            List<String> members = new ArrayList<>();
            UserCache.getUsersByIds(null, pickedMemberIds, userEntries -> {
                collectUserNames(members, userEntries);
                groupViewModel.removeGroupMembers(groupInfo, members)
                        .observe(this, result -> handleGroupRemoveResult(pickedMemberIds, result));
            });
        }
    }

    private static void collectUserIds(List<String> users, List<SelfUserInfo> userEntries) {
        for (SelfUserInfo userInfo : userEntries) {
            // Appending "" turns the id into its string form, whatever its declared type.
            users.add(userInfo.getId() + "");
        }
    }

    /**
     * Label "0" counts as success: the picked uids are returned under "memberIds" with result code
     * 2. Any other label returns code 3 and shows the value as the message. The activity finishes
     * in both cases.
     */
    private void handleTeamRemoveResult(ArrayList<String> pickedMemberIds, LabeledValue result) {
        dismissLoading();
        if (result.getLabel().equals("0")) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("memberIds", pickedMemberIds);
            setResult(2, intent);
            ToastUtils2.show("删除团队成员成功");
        } else {
            setResult(3);
            ToastUtils2.show(result.getValue());
        }
        finish();
    }

    private static void collectUserNames(List<String> users, List<SelfUserInfo> userEntries) {
        for (SelfUserInfo userInfo : userEntries) {
            users.add(userInfo.getImUid());
        }
    }

    /**
     * Same result handling as handleTeamRemoveResult; only the success toast differs.
     */
    private void handleGroupRemoveResult(ArrayList<String> pickedMemberIds, LabeledValue result) {
        dismissLoading();
        if (result.getLabel().equals("0")) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("memberIds", pickedMemberIds);
            setResult(2, intent);
            ToastUtils2.show("删除群成员成功");
        } else {
            setResult(3);
            ToastUtils2.show(result.getValue());
        }
        finish();
    }
}
