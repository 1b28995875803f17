/*
 * Holds the Gson-mapped form of a decision payload: a step code and owner flag at the top, then a
 * list in which each entry pairs one decision's settings with its users. Every scalar here is a
 * String, so JSON numbers or booleans keep their text form, and keys absent from the JSON leave
 * fields null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.pmscm;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PmscmDesicionPub {

    @SerializedName("stepCode")
    public String stepCode;
    @SerializedName("isOwner")
    public String isOwner;
    @SerializedName("decisions")
    public List<DecisionsBean> decisions;

    public static class DecisionsBean {

        @SerializedName("decision")
        public DecisionBean decision;
        /**
         * Elements are built as PmscmDecision.DecisionsBean.UsersBean, so changing that type
         * changes what Gson can put in this list.
         */
        @SerializedName("users")
        public List<PmscmDecision.DecisionsBean.UsersBean> users;

        public static class UsersBean {

            @SerializedName("userId")
            public String userId;
            @SerializedName("userCode")
            public String userCode;
            @SerializedName("userName")
            public String userName;
        }

        public static class DecisionBean {

            @SerializedName("orderBy")
            public String orderBy;
            @SerializedName("value")
            public String value;
            @SerializedName("returnFilter")
            public String returnFilter;
            @SerializedName("message")
            public String message;
            /**
             * This is the one key here that differs from its Java name, so the annotation alone
             * links them; without it Gson would look for a groupId key and leave the field null.
             */
            @SerializedName("group_id")
            public String groupId;
            @SerializedName("direction")
            public String direction;
            @SerializedName("multi")
            public String multi;
            @SerializedName("name")
            public String name;
            @SerializedName("invalidTime")
            public String invalidTime;
            @SerializedName("eeDate")
            public String eeDate;
            @SerializedName("ssDate")
            public String ssDate;
            @SerializedName("releaseDate")
            public String releaseDate;
            /**
             * Paging values are Strings too: a JSON number 20 arrives as "20" and must be parsed
             * before any arithmetic, with null handled when the key is absent.
             */
            @SerializedName("pagesize")
            public String pagesize;
            @SerializedName("pageindex")
            public String pageindex;
            @SerializedName("id")
            public String id;
            @SerializedName("option")
            public String option;
            @SerializedName("defaultValue")
            public String defaultValue;
            @SerializedName("orgLevel")
            public String orgLevel;
        }

    }
}
