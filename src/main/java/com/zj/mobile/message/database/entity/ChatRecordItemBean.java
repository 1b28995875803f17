package com.zj.mobile.message.database.entity;

import java.util.List;

/**
 * Messages of one month in a chat-record search, under the month label (yyyy/MM).
 */
public class ChatRecordItemBean {
    private String time;
    private List<MessageDetail> list;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<MessageDetail> getList() {
        return list;
    }

    public void setList(List<MessageDetail> list) {
        this.list = list;
    }

}
