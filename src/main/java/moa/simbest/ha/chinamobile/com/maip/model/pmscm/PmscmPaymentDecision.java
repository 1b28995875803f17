/*
 * Parses a paged response whose Datas rows are plain key, optional and value strings, inside the
 * same TotalPages, TotalRows and Datas envelope used by the other list models.
 */
package moa.simbest.ha.chinamobile.com.maip.model.pmscm;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PmscmPaymentDecision {

    @SerializedName("TotalPages")
    public Integer TotalPages;
    @SerializedName("TotalRows")
    public Integer TotalRows;
    @SerializedName("Datas")
    public List<DatasBean> Datas;

    public static class DatasBean {

        @SerializedName("key")
        public String key;
        @SerializedName("optional")
        public String optional;
        @SerializedName("value")
        public String value;
    }
}
