package com.cmcc.miguhelpersdk.model;

import com.google.gson.Gson;

/**
 * Session parameters of an understanding request.
 */
public class NluSessionParam {

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
