/*
 * Describes an audio or video call message: its type string, a key constant, and the mutable call
 * status, duration and call type, each exposed both as a public field and through a getter and
 * setter.
 */
package com.privatia.imsdk.data;

public class IMAudioVideoCallMessage {
    public static final String TEMPLATE_TYPE = "avCall";
    public static final String KEY_AV_CALL = "avCallMessage";

    /**
     * 音视频呼叫的类型：
     * 0 视频，1 语音
     */
    public static final int CALL_TYPE_VIDEO = 0;
    public static final int CALL_TYPE_AUDIO = 1;


    /**
     *  音视频呼叫的状态
     */
    public int avCallStatus = 0;

    /**
     * 音视频呼叫的通话时长
     */
    public long avCallTime = 0;

    /**
     * 音视频呼叫的类型：0 CALL_TYPE_VIDEO，1 CALL_TYPE_AUDIO
     */
    public int avCallType = 0;

    public int getAvCallStatus() {
        return avCallStatus;
    }

    public void setAvCallStatus(int avCallStatus) {
        this.avCallStatus = avCallStatus;
    }


    public long getAvCallTime() {
        return avCallTime;
    }

    public void setAvCallTime(long avCallTime) {
        this.avCallTime = avCallTime;
    }

    /**
     * avCallType starts at 0, which equals CALL_TYPE_VIDEO, so a message whose type was never set
     * reads as a video call.
     */
    public int getAvCallType() {
        return avCallType;
    }

    public void setAvCallType(int avCallType) {
        this.avCallType = avCallType;
    }
}
