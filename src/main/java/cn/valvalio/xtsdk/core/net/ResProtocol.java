/*
 * Gson reads a JSON object with rsCode and rsCause strings and a nested data object parsed as
 * ResData; Lombok @Data generates accessors, equals, hashCode and toString.
 */
package cn.valvalio.xtsdk.core.net;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class ResProtocol implements Serializable {
    private static final long serialVersionUID = 4185511915398543730L;
    @SerializedName("rsCode")
    private String rsCode;
    @SerializedName("rsCause")
    private String rsCause;
    @SerializedName(value = "data")
    private ResData data;
}
