package com.cmcc.miguhelpersdk.cloud.individualtts;

import com.google.gson.Gson;

/**
 * Asks for the personal voices of a user.
 */
public class QueryUserVoicesRequest {
    public String third_user_id;

    public void setThird_user_id(String third_user_id) {
        this.third_user_id = third_user_id;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
