/*
 * Response wrapper whose result is a flat list of organization permission nodes, reusing
 * ImOrgItemPermissionBean.Data, with the other fields inherited from ResponseBean.
 */
package com.zj.mobile.message.bean;

import java.util.List;

public class ImOrgAllPermissionBean extends ResponseBean {

    private List<ImOrgItemPermissionBean.Data> result;

    public List<ImOrgItemPermissionBean.Data> getResult() {
        return result;
    }

    public void setResult(List<ImOrgItemPermissionBean.Data> result) {
        this.result = result;
    }
}
