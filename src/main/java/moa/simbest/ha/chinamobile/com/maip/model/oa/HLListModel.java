/*
 * Response envelope: a head with a return status and named parameters, and a body whose rows are
 * each lists of PropertyBean.
 */
package moa.simbest.ha.chinamobile.com.maip.model.oa;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HLListModel {


    public HeadBean head;
    public List<List<PropertyBean>> body;



    /**
     * returnX binds to the JSON key "return", which is a reserved word in Java and cannot be a
     * field name.
     */
    public static class HeadBean {
        /**
         * return : success
         */

        @SerializedName("return")
        public String returnX;
        public List<ParameterBean> parameters;
    }

    public static class ParameterBean {
        public String value;
        public Object list;
        @SerializedName("@name")
        public String name;

    }



}
