/*
 * Carries one error report: user and app ids, the error text, user and app types, and the time the
 * error happened, all as Strings. There are two constructors. One sets every field including id;
 * the other leaves id null. No field is validated.
 */
package com.evledex.asrsdk.bean;

/**
 * @Description AsrErrorInfo
 */

public class AsrErrorInfo {

    /**
     * Boxed Long rather than long so it can be null, which is the state the six-argument
     * constructor leaves it in.
     */
    private Long id;
    private String userId;
    private String appId;
    private String errorInfo;
    private String userType;
    /**
     * A plain String: no time format is parsed or enforced here, so whatever the caller passes is
     * kept as is.
     */
    private String abendTime;
    private String appType;

    public AsrErrorInfo() {
    }

    public AsrErrorInfo(Long id, String userId, String appId, String errorInfo, String userType, String abendTime, String appType) {
        this.id = id;
        this.userId = userId;
        this.appId = appId;
        this.errorInfo = errorInfo;
        this.userType = userType;
        this.abendTime = abendTime;
        this.appType = appType;
    }

    /**
     * Sets the six non-id fields as given and leaves id null. Use this form when no id exists yet,
     * and the seven-argument form when one does.
     */
    public AsrErrorInfo(String userId, String appId, String errorInfo, String userType, String abendTime, String appType) {
        this.userId = userId;
        this.appId = appId;
        this.errorInfo = errorInfo;
        this.userType = userType;
        this.abendTime = abendTime;
        this.appType = appType;
    }

    public String getAbendTime() {
        return abendTime;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppType() {
        return appType;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public Long getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setAbendTime(String abendTime) {
        this.abendTime = abendTime;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
