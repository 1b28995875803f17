/*
 * Represents a department node in a tree of sub-departments and member users, listed under an
 * index bar, passed as a Parcel and marked for multi-select. filter rebuilds filteredChildren and
 * filteredUsers from the full lists using a search string. refreshSelectState walks the tree and
 * sets each node's checked flag and a 0/1/2 select state from user-id sets returned by
 * ContactUtils. The four list getters return an empty list instead of null.
 */
package cn.valvalio.xtsdk.core.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import cn.valvalio.xtsdk.core.utils.ContactUtils;
import cn.valvalio.xtsdk.core.view.slidebar.bar.bean.IndexBarItem;
import lombok.Getter;
import lombok.Setter;

public class DepartInfo extends IndexBarItem implements Parcelable {

    @Getter
    private long id;
    private long parentId;
    @Getter
    private String name;
    private String code;
    private String description;
    private int level;
    private String phone;
    @Getter
    private int childCount;
    private int sortOrder;
    @Getter
    private int type;
    private String avatar;
    private String leader;
    private String manager;
    private String headImage;
    @Getter
    private int depth;
    private boolean enabled;
    private List<DepartInfo> children;

    private List<SelfUserInfo> users;
    /**
     * 过滤之后的 子部门
     */
    private List<DepartInfo> filteredChildren = new ArrayList<>();

    /**
     * 过滤之后的 关联用户
     */
    private List<SelfUserInfo> filteredUsers = new ArrayList<>();

    @Getter
    @Setter
    private boolean checked;
    @Getter
    private boolean visible = true;

    /**
     * Holds 0 for none selected, 1 for partly and 2 for all, as set by refreshSelectState and
     * turned into a label by getSelectStateText.
     */
    @Getter
    @Setter
    private int selectState;



    public DepartInfo() {
    }

    /**
     * Reads in the same order writeToParcel writes. The nested lists use DepartInfo.CREATOR and
     * SelfUserInfo.CREATOR, so whole subtrees and their users are rebuilt recursively.
     */
    protected DepartInfo(Parcel in) {
        id = in.readLong();
        parentId = in.readLong();
        name = in.readString();
        code = in.readString();
        description = in.readString();
        level = in.readInt();
        phone = in.readString();
        childCount = in.readInt();
        sortOrder = in.readInt();
        type = in.readInt();
        avatar = in.readString();
        leader = in.readString();
        manager = in.readString();
        headImage = in.readString();
        depth = in.readInt();
        enabled = in.readByte() != 0;
        children = in.createTypedArrayList(DepartInfo.CREATOR);
        filteredChildren = in.createTypedArrayList(DepartInfo.CREATOR);
        users = in.createTypedArrayList(SelfUserInfo.CREATOR);
        filteredUsers = in.createTypedArrayList(SelfUserInfo.CREATOR);
        checked = in.readByte() != 0;
        visible = in.readByte() != 0;
        selectState = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(parentId);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(description);
        dest.writeInt(level);
        dest.writeString(phone);
        dest.writeInt(childCount);
        dest.writeInt(sortOrder);
        dest.writeInt(type);
        dest.writeString(avatar);
        dest.writeString(leader);
        dest.writeString(manager);
        dest.writeString(headImage);
        dest.writeInt(depth);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeTypedList(children);
        dest.writeTypedList(filteredChildren);
        dest.writeTypedList(users);
        dest.writeTypedList(filteredUsers);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeInt(selectState);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DepartInfo> CREATOR = new Creator<DepartInfo>() {
        @Override
        public DepartInfo createFromParcel(Parcel in) {
            return buildDepart(in);
        }

        @Override
        public DepartInfo[] newArray(int size) {
            return buildDepartArray(size);
        }

        DepartInfo buildDepart(Parcel in) {
            return new DepartInfo(in);
        }

        DepartInfo[] buildDepartArray(int size) {
            return new DepartInfo[size];
        }
    };

    public boolean hasUsers(){
        return users != null && users.size() != 0;
    }

    public void refreshSelectState() {
        updateSelectStateRecursively(this);
    }

    /**
     * Recurses through getChildren, so every descendant gets its own state; leaves stop because
     * getChildren yields an empty list.
     */
    private void updateSelectStateRecursively(DepartInfo department) {
        // Counts are set sizes, so a repeated user id counts once.
        Set<Integer> selectedUserIds = ContactUtils.collectUserIds(department, true);
        int selectedCount = selectedUserIds.size();

        if(selectedCount==0){
            department.setSelectState(0);
            department.setChecked(false);
        }else{
            Set<Integer> unselectedUserIds = ContactUtils.collectUserIds(department, false);
            int unSelectedCount = unselectedUserIds.size();

            // If the counts from the true and false calls are equal, the state is 2, otherwise 1.
            // For example, 3 and 3 give 2, while 3 and 5 give 1. Either way the node is checked.
            if(unSelectedCount == selectedCount){
                department.setSelectState(2);
            }else{
                department.setSelectState(1);
            }

            department.setChecked(true);
        }

        List<DepartInfo> childDepartTemps = department.getChildren();
        if(childDepartTemps != null && childDepartTemps.size() > 0){
            for (DepartInfo temp: childDepartTemps){
                updateSelectStateRecursively(temp);
            }
        }
    }

    public String getSelectStateText() {
        // Any value other than 0, 1 or 2 falls through to an empty string.
        switch (selectState){
            case 0:
                return "";
            case 1:
                return "部分已选";
            case 2:
                return "全部已选";
        }

        return "";
    }

    /**
     * A null list yields a new empty list on every call, so adding to that result stores nothing
     * on this node; a non-null list is returned as is and can be changed through it.
     */
    public List<DepartInfo> getChildren() {
        if(children == null){
            return new ArrayList<>();
        }

        return children;
    }

    public List<DepartInfo> getFilteredChildren() {
        if(filteredChildren == null){
            return new ArrayList<>();
        }

        return filteredChildren;
    }

    public List<SelfUserInfo> getUsers() {
        if(users == null){
            return new ArrayList<>();
        }

        return users;
    }

    public List<SelfUserInfo> getFilteredUsers() {
        if(filteredUsers == null){
            return new ArrayList<>();
        }

        return filteredUsers;
    }

    @Override
    public String getIndexTag() {
        return name;
    }

    /**
     * Clears both filtered lists first, so each call replaces the previous result instead of
     * appending.
     */
    public void filter(String searchText){
        filteredUsers.clear();
        filteredChildren.clear();

        // A null or empty search copies every user and child. Otherwise matching is a
        // case-sensitive substring test: "Sales" keeps a child named "Sales East" but not "sales".
        if(TextUtils.isEmpty(searchText)){
            filteredUsers.addAll(getUsers());
            filteredChildren.addAll(getChildren());
        }else{
            if(users != null){
                for (SelfUserInfo user: users) {
                    // Only direct users and children are tested, not deeper departments, and each
                    // user needs a non-null name and mobile here.
                    if(user.getName().contains(searchText) || user.getMobile().contains(searchText)){
                        filteredUsers.add(user);
                    }
                }
            }

            if(children != null){
                for (DepartInfo item: children) {
                    if(item.getName().contains(searchText)){
                        filteredChildren.add(item);
                    }
                }
            }
        }
    }
}
