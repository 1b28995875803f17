/*
 * Request body for removing one personal voice of a user; toString serializes the public fields
 * with Gson, so the field names are the JSON keys.
 */
package com.cmcc.miguhelpersdk.cloud.individualtts;

import com.google.gson.Gson;

/**
 * Deletes a personal voice (voice_id) of a user.
 */
public class DeleteVoiceRequest {
    public String third_user_id;
    public String voice_id;

    public void setThird_user_id(String third_user_id) {
        this.third_user_id = third_user_id;
    }

    public void setVoice_id(String voice_id) {
        this.voice_id = voice_id;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
