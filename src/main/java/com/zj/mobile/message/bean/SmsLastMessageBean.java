/*
 * Holds a result list whose elements reuse the row type nested in SmsMessageBean, so both beans
 * share one row shape.
 */
package com.zj.mobile.message.bean;

import java.util.ArrayList;

public class SmsLastMessageBean extends ResponseBean{

    private ArrayList<SmsMessageBean.DataBean.RowsBean> result;

    /**
     * Returns the stored list itself, possibly null.
     */
    public ArrayList<SmsMessageBean.DataBean.RowsBean> getResult() {
        return result;
    }

    public void setResult(ArrayList<SmsMessageBean.DataBean.RowsBean> result) {
        this.result = result;
    }
}
