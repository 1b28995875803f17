/*
 * Holds a list of user profile records, each a UserInfoBean.DataBean, as a response result.
 */
package com.zj.mobile.message.bean;

import java.util.List;

public class UserInfoListBean extends ResponseBean {

    private List<UserInfoBean.DataBean> result;

    public List<UserInfoBean.DataBean> getResult() {
        return result;
    }

    public void setResult(List<UserInfoBean.DataBean> result) {
        this.result = result;
    }
}
