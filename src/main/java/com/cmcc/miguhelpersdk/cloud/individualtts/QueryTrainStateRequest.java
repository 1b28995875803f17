package com.cmcc.miguhelpersdk.cloud.individualtts;

import com.google.gson.Gson;

/**
 * Asks for the state of a training task.
 */
public class QueryTrainStateRequest {
    public String task_id;

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
