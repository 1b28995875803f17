package com.cmcc.miguhelpersdk.cloud.individualtts;

import com.cmcc.miguhelpersdk.model.Task;
import com.google.gson.Gson;

/**
 * Starts training the tasks a user has recorded, under a voice name.
 */
public class TaskStartRequest {
    public String third_user_id;
    public Task[] task;
    public String name;

    public void setThird_user_id(String third_user_id) {
        this.third_user_id = third_user_id;
    }

    public void setTask(Task[] task) {
        this.task = task;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
