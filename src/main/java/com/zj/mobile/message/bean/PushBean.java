/*
 * Carries the values that say where a push should lead: a URL, a type, a jump target, an app id
 * and an sso method name. Every accessor passes its field straight through, so unset values come
 * back as null.
 */
package com.zj.mobile.message.bean;

public class PushBean {

    private String app_URL;
    private String app_Type;
    private String app_JumpVC;
    private String app_Id;

    private String sso_Method;

    public String getApp_URL() {
        return app_URL;
    }

    /**
     * The parameter's spelling differs from the field's only in case; the assignment still targets
     * app_URL.
     */
    public void setApp_URL(String app_url) {
        this.app_URL = app_url;
    }

    public String getApp_Type() {
        return app_Type;
    }

    public void setApp_Type(String app_type) {
        this.app_Type = app_type;
    }


    public String getApp_JumpVC() {
        return app_JumpVC;
    }

    public void setApp_JumpVC(String app_jumpvc) {
        this.app_JumpVC = app_jumpvc;
    }

    public String getApp_Id() {
        return app_Id;
    }

    public void setApp_Id(String app_id) {
        this.app_Id = app_id;
    }

    public String getSso_Method() {
        return sso_Method;
    }

    public void setSso_Method(String sso_Method) {
        this.sso_Method = sso_Method;
    }
}
