package com.cmcc.miguhelpersdk.cloud.tips;

import com.google.gson.Gson;

/**
 * Asks for the guide words shown while listening.
 */
public class GuideTipsRequest {

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
