package com.cmcc.miguhelpersdk.model;

import com.google.gson.Gson;

/**
 * Session parameters of a live transcription.
 */
public class OnlineLiveIstSessionParam {

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
