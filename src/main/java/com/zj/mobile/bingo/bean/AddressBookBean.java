/*
 * Contact record with twelve text fields. Every getter returns an empty string in place of null,
 * so callers can show or join values without null checks, while setters store exactly what they
 * are given, null included.
 */
package com.zj.mobile.bingo.bean;

public class AddressBookBean {

    private String name;
    private String position;
    private String company;
    private String email;
    private String telephone;
    private String mobilephone;
    private String fax;
    private String web;
    private String address;
    private String department;
    private String jobTitle;
    private String note;

    public String getName() {
        // Null becomes "" here and in each getter below, so a field never set and one set to ""
        // read back the same.
        return name == null ? "" : name;
    }

    public void setName(String name) {
        // No trimming or checking is done; the value is stored as passed.
        this.name = name;
    }

    public String getPosition() {
        return position == null ? "" : position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCompany() {
        return company == null ? "" : company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getEmail() {
        return email == null ?  "" : email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTelephone() {
        return telephone == null ? "" : telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getMobilephone() {
        return mobilephone == null ? "" : mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getFax() {
        return fax == null ? "" : fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getWeb() {
        return web == null ? "" : web;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDepartment() {
        return department == null ? "" : department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getJobTitle() {
        return jobTitle == null ? "" : jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getNote() {
        return note == null ? "" : note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
