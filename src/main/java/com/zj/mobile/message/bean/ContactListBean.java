/*
 * A response carrying a ContactPersonInfo.DataBean list in result, with no equals or hashCode of
 * its own.
 */
package com.zj.mobile.message.bean;

import java.util.List;

public class ContactListBean extends ResponseBean {

    private List<ContactPersonInfo.DataBean> result;

    public List<ContactPersonInfo.DataBean> getResult() {
        return result;
    }

    public void setResult(List<ContactPersonInfo.DataBean> result) {
        this.result = result;
    }


}
