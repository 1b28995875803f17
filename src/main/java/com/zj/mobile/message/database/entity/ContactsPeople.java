package com.zj.mobile.message.database.entity;

/**
 * A contact of the messaging database (table ContactsPeople, key uid): name, avatar and organisation of a user, with the time the row was last refreshed from the server.
 */
public class ContactsPeople {
    /**
     * The user's IM number.
     */
    private String uid;
    /**
     * Null when unknown.
     */
    private Integer sex;
    private long birthday;
    private String userName;
    /**
     * First letter of the name's pinyin, for the index bar.
     */
    private String userNameFirst;
    private String userAvatar;
    private String email;
    private String company;
    private String department;
    /**
     * When the row was last refreshed, in seconds.
     */
    private long update_time;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserNameFirst() {
        return userNameFirst;
    }

    public void setUserNameFirst(String userNameFirst) {
        this.userNameFirst = userNameFirst;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

}
