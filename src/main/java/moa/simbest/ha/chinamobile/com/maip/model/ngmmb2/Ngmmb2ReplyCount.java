/*
 * Gson fills this class from a count reply wrapped in a status envelope. data holds the number,
 * and status and errcode carry the outcome codes. error, message and path are typed Object because
 * they may be null or any JSON shape.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ngmmb2;

import com.google.gson.annotations.SerializedName;

/**
 * @ClassName Ngmmb2ReplyCount
 * @Description 新政回复数量
 */

public class Ngmmb2ReplyCount {

    /**
     * status : 200
     * error : null
     * data : 1
     * message : null
     * path : null
     * timestamp : 2019-07-18 14:47:10
     * errcode : -1
     */

    @SerializedName("status")
    public Integer status;
    @SerializedName("error")
    public Object error;
    @SerializedName("data")
    public Integer data;
    @SerializedName("message")
    public Object message;
    @SerializedName("path")
    public Object path;
    @SerializedName("timestamp")
    public String timestamp;
    @SerializedName("errcode")
    public Integer errcode;

}
