/*
 * Serializable request parameters for reporting a click on a popup, holding the required config id
 * and event plus an optional sub-event; the setters store values without any validation, and an
 * unset appPopupConfigId stays 0.
 */
package com.evledex.asrsdk.bean.ast;

import java.io.Serializable;

/**
 * 描述:上报弹屏点击记录的请求参数
 */

public class ReportPopupRecordRequest implements Serializable {

    //消息ID(必)
    private int appPopupConfigId;
    //所属事件(必)
    private String event;
    //子事件(非必填)
    private String sonEvent;

    public int getAppPopupConfigId() {
        return appPopupConfigId;
    }

    public String getEvent() {
        return event;
    }

    public String getSonEvent() {
        return sonEvent;
    }

    public void setAppPopupConfigId(int appPopupConfigId) {
        this.appPopupConfigId = appPopupConfigId;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setSonEvent(String sonEvent) {
        this.sonEvent = sonEvent;
    }
}
