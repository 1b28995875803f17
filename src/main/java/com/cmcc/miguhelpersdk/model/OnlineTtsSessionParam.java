/*
 * Gathers the synthesis parameters through setters and turns them into JSON with Gson in toString.
 * Field names, underscores included, are the JSON keys.
 */
package com.cmcc.miguhelpersdk.model;

import com.google.gson.Gson;

/**
 * Synthesis session parameters: voice, pitch, volume, speed, audio coding and how English and numbers are read.
 */
public class OnlineTtsSessionParam {
    /**
     * All seven values are Strings, pitch, volume and speed included, so they appear as quoted
     * text in the JSON.
     */
    public String native_voice_name;
    public String pitch;
    public String volume;
    public String speed;
    public String audio_coding;
    public String read_english;
    public String read_number;

    public void setNative_voice_name(String native_voice_name) {
        this.native_voice_name = native_voice_name;
    }

    public void setPitch(String pitch) {
        this.pitch = pitch;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setAudio_coding(String audio_coding) {
        this.audio_coding = audio_coding;
    }

    public void setRead_english(String read_english) {
        this.read_english = read_english;
    }

    public void setRead_number(String read_number) {
        this.read_number = read_number;
    }

    @Override
    public String toString() {
        // A new Gson is built on each call, and fields left null are omitted from the output.
        return new Gson().toJson(this);
    }
}
