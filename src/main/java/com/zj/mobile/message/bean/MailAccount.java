/*
 * Holds one mail account: the account name and password, the true name, the signature name, a sex
 * code and a main-account marker, each behind a plain getter and setter.
 */
package com.zj.mobile.message.bean;

public class MailAccount {

    private int sex;
    /**
     * Starts as an empty string, whereas trueName, mailAcc, mailPwd and isMain start as null and
     * sex starts at 0.
     */
    private String signName = "";
    private String trueName;
    private String mailAcc;
    private String mailPwd;
    /**
     * Kept as a String rather than a boolean, so callers must compare its text.
     */
    private String isMain;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSignName() {
        return signName;
    }

    public void setSignName(String signName) {
        this.signName = signName;
    }

    public String getMailAcc() {
        return mailAcc;
    }

    public void setMailAcc(String mailAcc) {
        this.mailAcc = mailAcc;
    }

    public String getMailPwd() {
        return mailPwd;
    }

    public void setMailPwd(String mailPwd) {
        this.mailPwd = mailPwd;
    }

    public String getIsMain() {
        return isMain;
    }

    public void setIsMain(String isMain) {
        this.isMain = isMain;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }
}
