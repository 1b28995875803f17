/*
 * Shared header of the finance replies: a return type, a result holding a message attribute and
 * its text, and a list of named parameters.
 */
package moa.simbest.ha.chinamobile.com.maip.model.efinance;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EFHeadBean {

    public String returnType;
    public ResultBean result;
    public List<ParametersBean> parameters;

    public static class ResultBean {
        @SerializedName("@message")
        public String message;
        @SerializedName("#text")
        public String text;
    }

    public static class ParametersBean {
        @SerializedName("@name")
        public String name;
        public String value;
    }
}
