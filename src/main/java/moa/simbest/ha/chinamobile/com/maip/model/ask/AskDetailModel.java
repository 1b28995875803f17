/*
 * Holds an untyped body list. DetailParameterBean describes a named parameter whose name Gson
 * reads from the @name key.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ask;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AskDetailModel {


    public List<Object> body;

    public static class DetailParameterBean {

        public Object list;
        public String value;
        @SerializedName("@name")
        public String name;
    }
}
