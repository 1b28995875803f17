/*
 * Maps a JSON response listing sessions, each with an id, a type and a creation time, along with a
 * top-level code, msg and etag.
 */
package com.zj.mobile.message.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageListTopBean {

    /**
     * The boxed Integer and Long fields stay null when the JSON omits them. Unboxing them to int
     * or long then throws NullPointerException.
     */
    @SerializedName("code")
    public Integer code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("etag")
    public Integer etag;

    @SerializedName("data")
    public List<DataDTO> data;

    public static class DataDTO {
        @SerializedName("sessionId")
        public String sessionId;
        @SerializedName("sessionType")
        public String sessionType;
        @SerializedName("createTime")
        public Long createTime;
    }
}
