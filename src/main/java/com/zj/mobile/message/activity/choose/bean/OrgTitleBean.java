package com.zj.mobile.message.activity.choose.bean;

import java.io.Serializable;

/**
 * One step of the organisation path shown as a breadcrumb above the contact picker: the
 * organisation's name, code and type. Passed between picker screens as JSON and as a serialized
 * extra.
 */
public class OrgTitleBean implements Serializable {
    private String orgName;
    private String orgCode;
    private String orgType;

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }
}
