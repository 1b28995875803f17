package com.cmcc.miguhelpersdk.model;

import com.google.gson.Gson;

/**
 * Session parameters of a file transcription.
 */
public class OnlineOffLiveIstSessionParam {

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
