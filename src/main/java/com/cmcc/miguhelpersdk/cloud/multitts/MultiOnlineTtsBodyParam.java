/*
 * Wraps the text of a multi-voice request; toString gives it as Gson JSON.
 */
package com.cmcc.miguhelpersdk.cloud.multitts;

import com.google.gson.Gson;

/**
 * Text of a multi-voice synthesis request.
 */
public class MultiOnlineTtsBodyParam {
    public String text;

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
