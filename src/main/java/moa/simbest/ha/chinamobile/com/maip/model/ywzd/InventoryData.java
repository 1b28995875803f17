/*
 * Maps a JSON status reply through Gson keys; data is typed Object, so its shape is left to Gson
 * and to whoever reads it.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ywzd;

import com.google.gson.annotations.SerializedName;

/**
 * 获取库存数量
 * */

public class InventoryData {
    @SerializedName("data")
    public Object data;
    /**
     * Primitive, so an absent key leaves 0.
     */
    @SerializedName("errcode")
    public int errcode;
    @SerializedName("error")
    public Object error;
    @SerializedName("message")
    public String message;
    @SerializedName("path")
    public Object path;
    @SerializedName("status")
    public int status;
    @SerializedName("timestamp")
    public Object timestamp;
}
