package com.cmcc.miguhelpersdk.cloud.individualtts;

import com.google.gson.Gson;

/**
 * Text to speak in a personal voice.
 */
public class IndividualTtsBodyParam {
    public String text;

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
