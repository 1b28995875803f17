/*
 * Gson mapping of a token response in three levels. The outer wrapper holds the request id,
 * response id and message; the nested DataDTO holds code, success flag, suffix, timestamp and the
 * gzip and encrypt markers; the innermost ResultDTO holds appToken.
 */
package moa.simbest.ha.chinamobile.com.maip.model;

import com.google.gson.annotations.SerializedName;

public class ImTokenResult {

  /**
   * data : {"code":0,"message":"","result":{"appToken":"APP_TOKEN_PLACEHOLDER"},"success":true,"suffix":"008","timestamp":1656990281011,"gzipFlag":"1","encryptType":"J"}
   * requestId : REQUEST_ID_PLACEHOLDER
   * responseid : 1
   * message :
   */

  @SerializedName("data")
  public DataDTO data;

  @SerializedName("requestId")
  public String requestId;

  @SerializedName("responseid")
  public int responseid;

  @SerializedName("message")
  public String message;

  /**
   * Static nested class, so Gson can create it without an outer instance; its fields follow the
   * data object in the sample.
   */
  public static class DataDTO {

    /**
     * code : 0
     * message :
     * result : {"appToken":"APP_TOKEN_PLACEHOLDER"}
     * success : true
     * suffix : 008
     * timestamp : 1656990281011
     * gzipFlag : 1
     * encryptType : J
     */

    @SerializedName("code")
    public int code;

    @SerializedName("message")
    public String message;

    @SerializedName("result")
    public ResultDTO result;

    @SerializedName("success")
    public boolean success;

    @SerializedName("suffix")
    public String suffix;

    /**
     * A long is needed because the sample timestamp has more digits than an int can hold.
     */
    @SerializedName("timestamp")
    public long timestamp;

    @SerializedName("gzipFlag")
    public String gzipFlag;

    @SerializedName("encryptType")
    public String encryptType;

    /**
     * The token is read through data.result.appToken, and Gson leaves any level null when it is
     * missing from the JSON.
     */
    public static class ResultDTO {

      @SerializedName("appToken")
      public String appToken;
    }
  }
}
