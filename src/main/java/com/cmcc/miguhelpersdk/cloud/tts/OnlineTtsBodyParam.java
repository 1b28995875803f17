/*
 * Wraps the text to synthesize; toString gives it as Gson JSON.
 */
package com.cmcc.miguhelpersdk.cloud.tts;

import com.google.gson.Gson;

/**
 * Text to synthesize.
 */
public class OnlineTtsBodyParam {
    public String text;

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
