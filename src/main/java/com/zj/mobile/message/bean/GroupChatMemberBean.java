package com.zj.mobile.message.bean;

import java.io.Serializable;

/**
 * Group member row, Serializable so it can be passed whole inside an Intent or Bundle.
 */
public class GroupChatMemberBean  implements Serializable {
    private String name;
    private String real_name;
    private String userId;
    private String avatarUrl;
    private String imUID;
    private String initials;
    private boolean fastInitials;
    private boolean selected;
    /**
     * true means an administrator, false means an ordinary member.
     */
    private boolean role;//角色 true管理员    //false成员

    public String getName() {
        return name==null? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Unlike the other string getters, this one may return null.
     */
    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    /**
     * Maps null to "", and equals and hashCode use this value.
     */
    public String getUserId() {
        return userId==null? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAvatarUrl() {
        return avatarUrl==null? "" : avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getImUID() {
        return imUID==null? "" : imUID;
    }

    public void setImUID(String imUID) {
        this.imUID = imUID;
    }

    public String getInitials() {
        return initials==null? "" : initials;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    public boolean isFastInitials() {
        return fastInitials;
    }

    public void setFastInitials(boolean fastInitials) {
        this.fastInitials = fastInitials;
    }


    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isRole() {
        return role;
    }

    public void setRole(boolean role) {
        this.role = role;
    }

    /**
     * Identity is the userId alone, so two members with the same userId count as equal whatever
     * their other fields or selection state. A null userId counts as an empty one.
     */
    @Override
    public int hashCode() {
        return getUserId().hashCode() + 527;
    }


    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof GroupChatMemberBean))
            return false;
        // A null userId compares as an empty one.
        return ((GroupChatMemberBean) obj).getUserId().equals(getUserId());
    }

}
