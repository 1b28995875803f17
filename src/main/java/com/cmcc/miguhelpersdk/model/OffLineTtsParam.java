/*
 * Holds the offline synthesizer settings as plain strings, all null until set. There is no
 * conversion or range check, so numeric settings such as speed, pitch and volume pass on exactly
 * as given. The class has no toString or Gson use, so callers read each value through its getter.
 */
package com.cmcc.miguhelpersdk.model;

/**
 * Settings of the offline synthesizer: voice resource and name, speed, pitch, volume, stream and audio output.
 */
public class OffLineTtsParam {
    /**
     * Path to the synthesizer's resource files; it is stored unchecked, so a wrong path only shows
     * up where the value is used.
     */
    public String tts_res_path;
    public String voice_name;
    /**
     * Speed, pitch and volume are kept as text; their parsing and bounds are left to whoever reads
     * them.
     */
    public String speed;
    public String pitch;
    public String volume;
    public String stream_type;
    public String audio_format;
    /**
     * Output audio path, separate from the resource path above; setting one does not fill the
     * other.
     */
    public String tts_audio_path;

    public String getTts_res_path() {
        return tts_res_path;
    }

    public String getVoice_name() {
        return voice_name;
    }

    public String getSpeed() {
        return speed;
    }

    public String getPitch() {
        return pitch;
    }

    public String getVolume() {
        return volume;
    }

    public String getStream_type() {
        return stream_type;
    }

    public String getAudio_format() {
        return audio_format;
    }

    public String getTts_audio_path() {
        return tts_audio_path;
    }

    public void setTts_res_path(String tts_res_path) {
        this.tts_res_path = tts_res_path;
    }

    public void setVoice_name(String voice_name) {
        this.voice_name = voice_name;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setPitch(String pitch) {
        this.pitch = pitch;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public void setStream_type(String stream_type) {
        this.stream_type = stream_type;
    }

    public void setAudio_format(String audio_format) {
        this.audio_format = audio_format;
    }

    public void setTts_audio_path(String tts_audio_path) {
        this.tts_audio_path = tts_audio_path;
    }
}
