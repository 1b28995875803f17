/*
 * Unpaged counterpart of ContactPersonList: result is the bare list of people, and it stays null
 * until set.
 */
package com.zj.mobile.message.bean;

import java.util.List;

/**
 * All people of a department.
 */
public class ContactPersonListAll extends ResponseBean {
    private List<ContactPersonInfo.DataBean> result;

    public List<ContactPersonInfo.DataBean> getResult() {
        return result;
    }

    public void setResult(List<ContactPersonInfo.DataBean> result) {
        this.result = result;
    }

}
