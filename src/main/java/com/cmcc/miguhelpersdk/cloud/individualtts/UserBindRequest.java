/*
 * Request body that binds a user id to a guid; toString serializes both fields with Gson, and an
 * unset field is left out of the JSON.
 */
package com.cmcc.miguhelpersdk.cloud.individualtts;

import com.google.gson.Gson;

/**
 * Registers a user of this device for personal voices.
 */
public class UserBindRequest {
    public String third_user_id;
    public String guid;

    public void setThird_user_id(String third_user_id) {
        this.third_user_id = third_user_id;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
