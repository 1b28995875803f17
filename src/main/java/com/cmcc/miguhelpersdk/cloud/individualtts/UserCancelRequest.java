package com.cmcc.miguhelpersdk.cloud.individualtts;

import com.google.gson.Gson;

/**
 * Unregisters a user from personal voices.
 */
public class UserCancelRequest {
    public String third_user_id;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
