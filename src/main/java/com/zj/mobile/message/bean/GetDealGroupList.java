package com.zj.mobile.message.bean;

import java.util.List;

/**
 * The users who have joined a face-to-face group so far.
 */
public class GetDealGroupList extends ResponseBean {
    private List<DealCreateGroupChatBean.GroupUser> result;

    public List<DealCreateGroupChatBean.GroupUser> getResult() {
        return result;
    }

    public void setResult(List<DealCreateGroupChatBean.GroupUser> result) {
        this.result = result;
    }

}
