/*
 * Keeps the members of one group chat and the user's current selection as LiveData for a member
 * picker. loadMembers reads the group from the local database on a background pool, turns each row
 * into a GroupChatMemberBean, sorts by uppercase pinyin initials, flags the first bean of each
 * initial and posts the list. The selection methods change those shared beans and the selected
 * list in place, then re-set both LiveData values. They therefore need the main thread, and they
 * need getMembers and getSelectedMembers to have been called once to create the fields.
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

public class GroupChatMemberViewModel extends ViewModel {


    private MutableLiveData<List<GroupChatMemberBean>> selectedMembers;
    private MutableLiveData<List<GroupChatMemberBean>> members;

    public MutableLiveData<List<GroupChatMemberBean>> getSelectedMembers() {
        if (selectedMembers == null) {
            selectedMembers = new MutableLiveData<List<GroupChatMemberBean>>();
            List<GroupChatMemberBean> list = new ArrayList<>();
            selectedMembers.setValue(list);
        }
        return selectedMembers;
    }

    /**
     * position indexes the members list and must be in 0..size-1; the flag is flipped, then the
     * bean is added to or removed from the selected list to match.
     */
    public void toggleSelected(int position) {
        List<GroupChatMemberBean> memberList = members.getValue();
        List<GroupChatMemberBean> selectedList = selectedMembers.getValue();
        if (memberList != null) {
            GroupChatMemberBean bean = memberList.get(position);
            bean.setSelected(!bean.isSelected());
            if (selectedList != null) {
                if (bean.isSelected()) {
                    selectedList.add(bean);
                } else {
                    selectedList.remove(bean);
                }
            }
            // setValue with the same list instance still notifies observers, so in-place edits
            // reach the UI.
            members.setValue(memberList);
            selectedMembers.setValue(selectedList);
        }
    }

    /**
     * Selects every member; the contains check keeps already-picked members from being added a
     * second time.
     */
    public void selectAll() {
        List<GroupChatMemberBean> memberList = members.getValue();
        List<GroupChatMemberBean> selectedList = selectedMembers.getValue();
        if (memberList != null) {
            for (GroupChatMemberBean bean : memberList) {
                bean.setSelected(true);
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
     * Clears every flag and removes every member from the selected list; since the flag was just
     * cleared, only the remove branch runs.
     */
    public void deselectAll() {
        List<GroupChatMemberBean> memberList = members.getValue();
        List<GroupChatMemberBean> selectedList = selectedMembers.getValue();
        if (memberList != null) {
            for (GroupChatMemberBean bean : memberList) {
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
     * Clears the flag on the matching member found by equals via indexOf, then removes the bean
     * from the selected list; with no match only the removal happens.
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

    /**
     * Lazily created with an empty mutable list so the selection methods can work on it.
     */
    public MutableLiveData<List<GroupChatMemberBean>> getMembers() {
        if (members == null) {
            members = new MutableLiveData<>();
            List<GroupChatMemberBean> list = new ArrayList<>();
            members.setValue(list);
        }
        return members;
    }

    /**
     * Runs on LocalThreadPools and publishes with postValue; a null or empty query result posts
     * nothing and leaves the current list.
     */
    public void loadMembers(Context context, String groupId, int type) {
        LocalThreadPools.getInstance(context).execute(new Runnable() {
            @Override
            public void run() {
                MessageRepository repository = MessageRepository.getInstance(context);
                List<GroupMembers> memberList = repository.queryGroupMembersListASC(groupId);
                if (memberList != null && memberList.size() != 0) {
                    String lastInitials = "";
                    List<GroupChatMemberBean> memberBeans = new ArrayList<>();
                    for (GroupMembers member : memberList) {
                        String fullName = "";
                        String initials = InjectionWrapper.getTempInjection()
                                .ToPinYingetFirstHanziSpell(member.getGroupUserName());

                        GroupChatMemberBean bean = new GroupChatMemberBean();
                        bean.setName(member.getGroupUserName());
                        // One synchronous contact lookup per member on the pool thread.
                        ContactsPeople peopleSync = repository.queryContactsPeopleSync(member.getUid());
                        // Without a contact record the real name falls back to the group display
                        // name, while the avatar falls back to an empty string.
                        fullName = (peopleSync == null ? member.getGroupUserName() : peopleSync.getUserName());
                        bean.setReal_name(fullName);
                        bean.setUserId(member.getUid());
                        bean.setAvatarUrl(peopleSync == null ? "" : peopleSync.getUserAvatar());
                        bean.setImUID(member.getGroupId());
                        bean.setInitials(initials.toUpperCase());
                        // A group role of 1 sets the role flag; any other value clears it.
                        bean.setRole(member.getGroupRole() == 1);
                        memberBeans.add(bean);
                    }
                    // Collections.sort is stable, so members with equal initials keep the
                    // ascending query order.
                    Collections.sort(memberBeans, (a, b) -> compareByInitials(a, b));
                    // Flags the start of each initial group: sorted initials A, A, C give true,
                    // false, true.
                    for (GroupChatMemberBean member : memberBeans) {
                        if (!TextUtils.equals(lastInitials, member.getInitials())) {
                            member.setFastInitials(true);
                            lastInitials = member.getInitials();
                        } else {
                            member.setFastInitials(false);
                        }
                    }
                    // Fresh bean objects replace the list; selectedMembers is left as it was.
                    members.postValue(memberBeans);

                }
            }

            private int compareByInitials(GroupChatMemberBean a, GroupChatMemberBean b) {
                return a.getInitials().compareTo(b.getInitials());
            }
        });
    }
}
