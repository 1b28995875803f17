/*
 * Names the hidden red-point message type and carries the id of the voice message it acts on plus
 * that message's audio status, both private fields behind getter and setter pairs.
 */
package com.privatia.imsdk.data;

/**
 * 语音消息
 */
public class IMAudioRedPointMessage {
    public final static String TEMPLATE_TYPE = "hide/redPoint";

    /**
     * 红点消息作用的消息id
     */
    private String audioMessageId;
    /**
     * 红点消息作用的消息的语音状态
     */
    private int audioStatus;

    public String getAudioMessageId() {
        return audioMessageId;
    }

    public void setAudioMessageId(String audioMessageId) {
        this.audioMessageId = audioMessageId;
    }

    public int getAudioStatus() {
        return audioStatus;
    }

    public void setAudioStatus(int audioStatus) {
        this.audioStatus = audioStatus;
    }

}
