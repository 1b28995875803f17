package com.cmcc.miguhelpersdk.model;

/**
 * A recorded training task and its type.
 */
public class Task {
    public String task_id;
    public String task_type;

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }
}
