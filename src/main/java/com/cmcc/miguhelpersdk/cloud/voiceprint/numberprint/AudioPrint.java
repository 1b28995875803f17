package com.cmcc.miguhelpersdk.cloud.voiceprint.numberprint;

import com.google.gson.Gson;

/**
 * One audio sample of a digit voiceprint: its code and the Base64 audio.
 */
public class AudioPrint {
    public String isvCode;
    public String audioBytes;

    public void setIsvCode(String isvCode) {
        this.isvCode = isvCode;
    }

    public void setAudioBytes(String audioBytes) {
        this.audioBytes = audioBytes;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
