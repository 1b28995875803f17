/*
 * Request body for renaming one personal voice (voice_id) of a user. It is serialized by Gson in
 * toString with the field names as keys, and unset fields are left out.
 */
package com.cmcc.miguhelpersdk.cloud.individualtts;

import com.google.gson.Gson;

/**
 * Renames a personal voice of a user.
 */
public class UpdateVoiceRequest {
    public String third_user_id;
    public String voice_id;
    public String name;

    public void setThird_user_id(String third_user_id) {
        this.third_user_id = third_user_id;
    }

    public void setVoice_id(String voice_id) {
        this.voice_id = voice_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
