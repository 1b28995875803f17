/*
 * Supplies the list of group members to pick from. The arguments carry the group and a flag: when
 * the flag is set, the candidates are the group's managers, and otherwise all members. On each
 * LiveData emission, members whose uid starts with "XTRB_" are dropped. The filtered list is
 * pushed both to the PickUserViewModel and to the list adapter, and a ConversationSelectDecoration
 * built from that same list is attached to the RecyclerView.
 */
package cn.valvalio.xtsdk.im.group;

import android.os.Bundle;

import cn.valvalio.xtsdk.im.contact.model.GroupMemberItem;
import cn.valvalio.xtsdk.im.contact.pick.PickUserViewModel;
import cn.valvalio.xtsdk.im.contact.pick.PickUserFragment;
import cn.valvalio.xtsdk.im.view.ConversationSelectDecoration;
import cn.wildfirechat.model.GroupInfo;

import java.util.ArrayList;
import java.util.List;

public class PickGroupMemberFragment extends PickUserFragment {
    /**
     * Selects manager-only candidates instead of all members; read from the arguments in onCreate.
     */
    private boolean isRemoveManage;

    private GroupInfo groupInfo;

    /**
     * Decoration currently attached in the manager branch, kept so the next emission can detach
     * it.
     */
    private ConversationSelectDecoration managerDecoration;

    /**
     * Puts the group and the flag into the arguments bundle, which Android keeps across fragment
     * recreation, so onCreate can read them back.
     */
    public static PickGroupMemberFragment newInstance(GroupInfo groupInfo, boolean isRemoveManage) {
        Bundle args = new Bundle();
        args.putParcelable("groupInfo", groupInfo);
        args.putBoolean("isRemoveManage", isRemoveManage);
        PickGroupMemberFragment fragment = new PickGroupMemberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupInfo = getArguments().getParcelable("groupInfo");
        isRemoveManage = getArguments().getBoolean("isRemoveManage");
    }

    @Override
    protected void setupPickFromUsers() {
        PickUserViewModel pickUserViewModel = initViewModel(PickUserViewModel.class);
        GroupViewModel groupViewModel = initViewModel(GroupViewModel.class);
        if (isRemoveManage) {
            // The observer is tied to this fragment's lifecycle and runs again for every new
            // emission of the manager list.
            groupViewModel.getGroupManagerItemsLiveData(groupInfo.target, false)
                    .observe(this, groupMemberItemStatesLiveData -> {
                        showContent();
                        List<GroupMemberItem> pickFromUsers = new ArrayList<>();
                        for (GroupMemberItem contact : groupMemberItemStatesLiveData) {
                            // Members whose uid begins with "XTRB_" never appear as candidates.
                            if (!contact.getUserInfo().uid.startsWith("XTRB_")) {
                                pickFromUsers.add(contact);
                            }
                        }
                        // The view model and the adapter receive the same filtered list, so
                        // picking state and displayed rows refer to the same members.
                        pickUserViewModel.setPickFromUsers(pickFromUsers);
                        userListAdapter.setUsers(pickFromUsers);

                        // Detaching the previous decoration before adding a new one keeps repeated
                        // emissions from stacking decorations on the list.
                        if (managerDecoration != null) {
                            usersRecyclerView.removeItemDecoration(managerDecoration);
                        }
                        ConversationSelectDecoration decoration = new ConversationSelectDecoration(getContext(), pickFromUsers);
                        managerDecoration = decoration;
                        usersRecyclerView.addItemDecoration(decoration);
                    });
        } else {
            groupViewModel.getGroupMemberItemsLiveData(groupInfo.target, false)
                    .observe(this, groupMemberItemStatesLiveData -> {
                        showContent();
                        List<GroupMemberItem> pickFromUsers = new ArrayList<>();
                        for (GroupMemberItem contact : groupMemberItemStatesLiveData) {
                            if (!contact.getUserInfo().uid.startsWith("XTRB_")) {
                                pickFromUsers.add(contact);
                            }
                        }
                        pickUserViewModel.setPickFromUsers(pickFromUsers);
                        userListAdapter.setUsers(pickFromUsers);

                        // The decoration is built from the same filtered list that the adapter
                        // shows.
                        ConversationSelectDecoration decoration = new ConversationSelectDecoration(getContext(), pickFromUsers);
                        usersRecyclerView.addItemDecoration(decoration);
                    });
        }
    }
}
