/*
 * Maps a paged list response whose Datas rows carry step, previous step, result and opinion
 * fields, using the same TotalPages, TotalRows and Datas envelope as PmscmHome. Gson fills fields
 * by their SerializedName keys, and keys missing from the JSON leave nulls.
 */
package moa.simbest.ha.chinamobile.com.maip.model.pmscm;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PmscmLogResult {

    /**
     * Null when the key is missing; unboxing a null count throws NullPointerException.
     */
    @SerializedName("TotalPages")
    public Integer TotalPages;
    @SerializedName("TotalRows")
    public Integer TotalRows;
    @SerializedName("Datas")
    public List<DatasBean> Datas;

    /**
     * Every field is a String, so dates such as createDate arrive as raw text and are not parsed
     * or validated here.
     */
    public static class DatasBean {

        @SerializedName("createUserCode")
        public String createUserCode;
        @SerializedName("createUserId")
        public String createUserId;
        @SerializedName("createUserName")
        public String createUserName;
        @SerializedName("createDate")
        public String createDate;
        @SerializedName("id")
        public String id;
        @SerializedName("headerId")
        public String headerId;
        @SerializedName("headerDesc")
        public String headerDesc;
        @SerializedName("stepDesc")
        public String stepDesc;
        @SerializedName("stepId")
        public String stepId;
        @SerializedName("previousStepDesc")
        public String previousStepDesc;
        @SerializedName("previousStepId")
        public String previousStepId;
        /**
         * result and resultDesc are read from separate keys; nothing here derives one from the
         * other.
         */
        @SerializedName("result")
        public String result;
        @SerializedName("typeDesc")
        public String typeDesc;
        @SerializedName("typeId")
        public String typeId;
        @SerializedName("orgName")
        public String orgName;
        @SerializedName("orgId")
        public String orgId;
        @SerializedName("opinion")
        public String opinion;
        @SerializedName("receiptId")
        public String receiptId;
        @SerializedName("pageindex")
        public String pageindex;
        @SerializedName("pagesize")
        public String pagesize;
        @SerializedName("ssDate")
        public String ssDate;
        @SerializedName("eeDate")
        public String eeDate;
        @SerializedName("resultDesc")
        public String resultDesc;
    }
}
