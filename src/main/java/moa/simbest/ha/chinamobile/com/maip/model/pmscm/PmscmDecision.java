/*
 * Decoded decision options for a workflow step: an owner flag, a step code, and a list pairing
 * each decision with the users it may go to. isOwner is a boxed Integer, so it stays null rather
 * than 0 when the key is absent.
 */
package moa.simbest.ha.chinamobile.com.maip.model.pmscm;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PmscmDecision {

    /**
     * isOwner : 0
     * stepCode : Owner
     */
    @SerializedName("isOwner")
    public Integer isOwner;
    /**
     * Object, so Gson stores whatever shape arrives, such as the sample's text Owner.
     */
    @SerializedName("stepCode")
    public Object stepCode;
    @SerializedName("decisions")
    public List<DecisionsBean> decisions;

    public static class DecisionsBean {
        /**
         * users : []
         * decision : {"name":"同意","option":"agree","message":"同意"}
         */

        @SerializedName("decision")
        public DecisionBean decision;
        /**
         * May be empty, as in the sample, leaving a decision with no user to pick.
         */
        @SerializedName("users")
        public List<UsersBean> users;

        public static class DecisionBean {
            /**
             * name : 同意
             * option : agree
             * message : 同意
             */

            @SerializedName("name")
            public String name;
            /**
             * option holds the code such as agree, while name and message hold display text.
             */
            @SerializedName("option")
            public String option;
            @SerializedName("message")
            public String message;
        }

        public static class UsersBean {
            @SerializedName("userId")
            public String userId;
            @SerializedName("userName")
            public String userName;
        }
    }
}
