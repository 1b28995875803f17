/*
 * Holds the members of one group chat and the subset the user has picked, both as LiveData, for a
 * picker that can leave out the current user and pin locked members. loadMembers builds the list
 * on a background pool from the local database, sorts it by pinyin initials, marks the first entry
 * of each initial and posts it. The selection methods change the shared GroupChatMemberBean
 * objects and the selected list in place, then setValue both so observers refresh. Because
 * setValue is used they must run on the main thread, and getMembers and getSelectedMembers must be
 * called first, since they create the fields these methods read.
 */
package com.zj.mobile.message.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.bean.GroupChatMemberBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.ContactsPeople;
import com.zj.mobile.message.database.entity.GroupMembers;
import com.zj.mobile.message.utils.LocalThreadPools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 群成员数据模型类
 */

public class GroupChatMemberFilterViewModel extends ViewModel {


    /**
     * Both lists hold the same bean objects, so a selected flag set through one is seen through
     * the other.
     */
    private MutableLiveData<List<GroupChatMemberBean>> selectedMembers;
    private MutableLiveData<List<GroupChatMemberBean>> members;
    /**
     * Locked members: always counted as chosen, so selectAll and deselectAll leave them out of the
     * selected list and keep their flag.
     */
    private List<String> mustSelectUserIds;

    public void setMustSelectUserIds(List<String> mustSelectUserIds) {
        // Stored as given, so later changes to the caller's list change which members isLocked
        // reports.
        this.mustSelectUserIds = mustSelectUserIds;
    }

    private boolean isLocked(GroupChatMemberBean bean) {
        // A null list locks nobody; matching is by userId via List.contains.
        return mustSelectUserIds != null && mustSelectUserIds.contains(bean.getUserId());
    }

    public MutableLiveData<List<GroupChatMemberBean>> getSelectedMembers() {
        // Lazily created with an empty mutable list, so the selection methods have a list to add
        // to.
        if (selectedMembers == null) {
            selectedMembers = new MutableLiveData<List<GroupChatMemberBean>>();
            List<GroupChatMemberBean> list = new ArrayList<>();
            selectedMembers.setValue(list);
        }
        return selectedMembers;
    }

    /**
     * Marks every member whose userId is in userIds and appends it to the selected list in member
     * order; e.g. userIds [a, c] over members a, b, c selects a and c. A null userIds does
     * nothing.
     */
    public void selectByUserIds(ArrayList<String> userIds) {
        if (userIds != null) {
            // Reads the fields directly, so getMembers and getSelectedMembers must already have
            // run.
            List<GroupChatMemberBean> memberList = members.getValue();
            List<GroupChatMemberBean> selectedList = selectedMembers.getValue();
            if (memberList != null) {
                for (GroupChatMemberBean member : memberList) {
                    if (member != null) {
                        if (userIds.contains(member.getUserId())) {
                            member.setSelected(true);
                            if (selectedList != null) {
                                selectedList.add(member);
                            }
                        }
                    }
                }
                // setValue with the same list instance still notifies observers, which is how
                // these in-place changes reach the UI.
                members.setValue(memberList);
                selectedMembers.setValue(selectedList);
            }
        }
    }

    /**
     * position indexes the members list and must lie in 0..size-1, or get throws.
     */
    public void toggleSelected(int position) {
        List<GroupChatMemberBean> memberList = members.getValue();
        List<GroupChatMemberBean> selectedList = selectedMembers.getValue();
        if (memberList != null) {
            GroupChatMemberBean bean = memberList.get(position);
            // The flag is flipped first and the selected list is then made to match it: added when
            // now selected, removed when not.
            bean.setSelected(!bean.isSelected());
            if (selectedList != null) {
                if (bean.isSelected()) {
                    selectedList.add(bean);
                } else {
                    selectedList.remove(bean);
                }
            }
            members.setValue(memberList);
            selectedMembers.setValue(selectedList);
        }
    }

    /**
     * The contains check keeps members that are already selected from being added again. Locked
     * members are skipped.
     */
    public void selectAll() {
        List<GroupChatMemberBean> memberList = members.getValue();
        List<GroupChatMemberBean> selectedList = selectedMembers.getValue();
        if (memberList != null) {
            for (GroupChatMemberBean bean : memberList) {
                if (isLocked(bean)) {
                    continue;
                }
                bean.setSelected(true);
                if (selectedList != null) {
                    // Always true right after setSelected(true), so only the add path runs here.
                    if (bean.isSelected()) {
                        if (!selectedList.contains(bean)) {
                            selectedList.add(bean);
                        }
                    } else {
                        selectedList.remove(bean);
                    }
                }
            }

            members.setValue(memberList);
            selectedMembers.setValue(selectedList);
        }
    }

    /**
     * The selected flag is cleared first, so the remove branch is always taken and the add branch
     * never runs. Locked members are skipped.
     */
    public void deselectAll() {
        List<GroupChatMemberBean> memberList = members.getValue();
        List<GroupChatMemberBean> selectedList = selectedMembers.getValue();
        if (memberList != null) {
            for (GroupChatMemberBean bean : memberList) {
                if (isLocked(bean)) {
                    continue;
                }
                bean.setSelected(false);
                if (selectedList != null) {
                    if (bean.isSelected()) {
                        if (!selectedList.contains(bean)) {
                            selectedList.add(bean);
                        }
                    } else {
                        selectedList.remove(bean);
                    }
                }
            }

            members.setValue(memberList);
            selectedMembers.setValue(selectedList);
        }
    }

    /**
     * Finds the member by equals through indexOf to clear its flag, then removes the bean from the
     * selected list; if it is not in members, only the removal happens.
     */
    public void removeSelected(GroupChatMemberBean bean) {
        List<GroupChatMemberBean> memberList = members.getValue();
        List<GroupChatMemberBean> selectedList = selectedMembers.getValue();
        if (memberList != null && selectedList != null) {
            int position = memberList.indexOf(bean);
            if (position != -1) {
                GroupChatMemberBean memberBean = memberList.get(position);
                memberBean.setSelected(false);
            }
            selectedList.remove(bean);
            members.setValue(memberList);
            selectedMembers.setValue(selectedList);
        }
    }

    public MutableLiveData<List<GroupChatMemberBean>> getMembers() {
        if (members == null) {
            members = new MutableLiveData<>();
            List<GroupChatMemberBean> list = new ArrayList<>();
            members.setValue(list);
        }
        return members;
    }

    /**
     * Runs on LocalThreadPools, so results arrive later through postValue. A null or empty query
     * result posts nothing and leaves the previous list.
     */
    public void loadMembers(Context context, String groupId, int filter, boolean isAllCall) {
        LocalThreadPools.getInstance(context).execute(new Runnable() {
            @Override
            public void run() {
                MessageRepository repository = MessageRepository.getInstance(context);
                List<GroupMembers> memberList = repository.queryGroupMembersListASC(groupId);
                if (memberList != null && memberList.size() != 0) {
                    String lastInitials = "";
                    List<GroupChatMemberBean> memberBeans = new ArrayList<>();
                    for (GroupMembers member : memberList) {
                        // 过滤时跳过自己
                        if ((filter != 0)) {
                            // With isAllCall true the current user is kept even when filter is
                            // non-zero; only filter non-zero with isAllCall false drops the row
                            // whose uid matches myIMPhone.
                            if (!isAllCall) {
                                if (TextUtils.equals(member.getUid(), InjectionWrapper.getTempInjection().myIMPhone())) {
                                    continue;
                                }
                            }
                        }

                        String fullName = "";
                        // Initials come from the pinyin of the group display name and are
                        // uppercased, so lowercase and uppercase results compare as equal when
                        // sorting and grouping.
                        String initials = InjectionWrapper.getTempInjection()
                                .ToPinYingetFirstHanziSpell(member.getGroupUserName());

                        GroupChatMemberBean bean = new GroupChatMemberBean();
                        bean.setName(member.getGroupUserName());
                        // One synchronous contact lookup per member on the pool thread; with no
                        // contact record both the real name and the avatar become empty strings.
                        ContactsPeople peopleSync = repository.queryContactsPeopleSync(member.getUid());
                        fullName = (peopleSync == null ? "" : peopleSync.getUserName());
                        bean.setReal_name(fullName);
                        bean.setUserId(member.getUid());
                        bean.setAvatarUrl(peopleSync == null ? "" : peopleSync.getUserAvatar());
                        bean.setImUID(member.getGroupId());
                        bean.setInitials(initials.toUpperCase());
                        // A group role of 1 sets the role flag; any other value clears it.
                        bean.setRole(member.getGroupRole() == 1);
                        memberBeans.add(bean);
                    }
                    // String compareTo orders by UTF-16 code units, and Collections.sort is
                    // stable, so members with equal initials keep the ascending order from the
                    // query.
                    Collections.sort(memberBeans, (a, b) -> compareByInitials(a, b));
                    // Marks where each initial group starts: sorted initials A, A, B, D give flags
                    // true, false, true, true. Because lastInitials starts empty, the first bean
                    // is flagged unless its initials are empty.
                    for (GroupChatMemberBean member : memberBeans) {
                        if (!TextUtils.equals(lastInitials, member.getInitials())) {
                            member.setFastInitials(true);
                            lastInitials = member.getInitials();
                        } else {
                            member.setFastInitials(false);
                        }
                    }
                    // postValue is needed off the main thread; it swaps in fresh bean objects and
                    // leaves selectedMembers untouched.
                    members.postValue(memberBeans);

                }
            }

            private int compareByInitials(GroupChatMemberBean a, GroupChatMemberBean b) {
                return a.getInitials().compareTo(b.getInitials());
            }
        });
    }
}
