package com.zj.mobile.message.database.entity;

/**
 * Body of a PC quick-login message: the login task to confirm.
 */
public class PcLoginBean {
    private String taskId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

}
