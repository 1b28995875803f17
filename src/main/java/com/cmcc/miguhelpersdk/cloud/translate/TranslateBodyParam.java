/*
 * Request body for translation: the text and the source and target languages. Gson serializes the
 * three fields in toString under their own names, and no language value is checked.
 */
package com.cmcc.miguhelpersdk.cloud.translate;

import com.google.gson.Gson;

/**
 * Text to translate and the source and target languages.
 */
public class TranslateBodyParam {
    public String from;
    public String text;
    public String to;

    public void setFrom(String from) {
        this.from = from;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTo(String to) {
        this.to = to;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
