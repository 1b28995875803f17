/*
 * Holds the string fields endata and enkey, which Gson fills from JSON keys of the same names;
 * Lombok generates accessors.
 */
package cn.valvalio.xtsdk.core.net;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ResData implements Serializable {
    private static final long serialVersionUID = -689441134783862218L;
    @SerializedName(value = "endata")
    private String endata;
    @SerializedName(value = "enkey")
    private String enkey;
}
