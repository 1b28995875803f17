package cn.valvalio.xtsdk.im.contact.pick;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.valvalio.xtsdk.im.contact.model.GroupMemberItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Pick state shared by a pick screen and its list: the members offered, the ids that may not be
 * checked, and the members checked so far, in the order they were checked.
 */
public class PickUserViewModel extends ViewModel {
    private List<GroupMemberItem> pickFromUsers = new ArrayList<>();
    private final Set<String> uncheckableIds = new HashSet<>();
    private final List<GroupMemberItem> checkedUsers = new ArrayList<>();
    private final MutableLiveData<List<GroupMemberItem>> checkedUsersLiveData = new MutableLiveData<>();

    public void setPickFromUsers(List<GroupMemberItem> pickFromUsers) {
        this.pickFromUsers = pickFromUsers == null ? new ArrayList<>() : pickFromUsers;
        for (GroupMemberItem item : this.pickFromUsers) {
            item.setEnabled(isCheckable(item));
        }
    }

    public List<GroupMemberItem> getPickFromUsers() {
        return pickFromUsers;
    }

    /**
     * Adds ids that stay unchecked whatever the user taps.
     */
    public void setUncheckableIds(List<String> ids) {
        if (ids != null) {
            uncheckableIds.addAll(ids);
        }
        for (GroupMemberItem item : pickFromUsers) {
            item.setEnabled(isCheckable(item));
        }
    }

    public boolean isCheckable(GroupMemberItem item) {
        return !uncheckableIds.contains(item.getUserInfo().a);
    }

    public boolean isChecked(GroupMemberItem item) {
        return checkedUsers.contains(item);
    }

    /**
     * Checks an unchecked member or unchecks a checked one; uncheckable members are left alone.
     * Returns whether the member is checked afterwards.
     */
    public boolean toggle(GroupMemberItem item) {
        if (!isCheckable(item)) {
            return false;
        }
        boolean checked;
        if (checkedUsers.remove(item)) {
            checked = false;
        } else {
            checkedUsers.add(item);
            checked = true;
        }
        checkedUsersLiveData.setValue(new ArrayList<>(checkedUsers));
        return checked;
    }

    public LiveData<List<GroupMemberItem>> getCheckedUsersLiveData() {
        return checkedUsersLiveData;
    }
}
