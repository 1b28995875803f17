/*
 * Returns one bulletin's details by reusing the row type from AnnouncementBean as its single
 * result.
 */
package com.zj.mobile.message.bean;

public class GroupBulletinDetailBean extends ResponseBean{
    private AnnouncementBean.Result.RowsDTO result;


    public AnnouncementBean.Result.RowsDTO getResult() {
        return result;
    }

    public void setResult(AnnouncementBean.Result.RowsDTO result) {
        this.result = result;
    }
}
