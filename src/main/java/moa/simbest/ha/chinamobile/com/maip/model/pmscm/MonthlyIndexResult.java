/*
 * Decoded monthly assessment summary: contract and total workloads, an average grade, a head
 * count, and one IndexListBean per assessment entry. Every scalar is declared String, and Gson's
 * string adapter also accepts JSON numbers, so the sample's 7563 becomes the text "7563" and must
 * be parsed before any arithmetic.
 */
package moa.simbest.ha.chinamobile.com.maip.model.pmscm;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MonthlyIndexResult {

    /**
     * indexList : [{"assessment_Date":"2018/8/7 0:00:00","month_Results":"中","workload":200},{"assessment_Date":"2018/8/8 0:00:00","month_Results":"中","workload":240},{"assessment_Date":"2018/8/9 0:00:00","month_Results":"优","workload":243},{"assessment_Date":"2018/9/9 0:00:00","month_Results":"优","workload":180},{"assessment_Date":"2018/9/10 0:00:00","month_Results":"优","workload":150},{"assessment_Date":"2018/9/11 0:00:00","month_Results":"中","workload":850},{"assessment_Date":"2018/9/12 0:00:00","month_Results":"中","workload":900},{"assessment_Date":"2018/9/13 0:00:00","month_Results":"优","workload":100},{"assessment_Date":"2018/9/14 0:00:00","month_Results":"优","workload":129},{"assessment_Date":"2018/9/9 0:00:00","month_Results":"中","workload":120},{"assessment_Date":"2018/9/10 0:00:00","month_Results":"中","workload":220},{"assessment_Date":"2018/9/11 0:00:00","month_Results":"差","workload":890},{"assessment_Date":"2018/9/15 0:00:00","month_Results":"中","workload":290}]
     * contracWorkload : 7563
     * totalWorkload : 7233
     * averageScore : 中
     * projectManNumber : 5
     */

    @SerializedName("contracWorkload")
    public String contracWorkload;
    @SerializedName("totalWorkload")
    public String totalWorkload;
    @SerializedName("averageScore")
    public String averageScore;
    @SerializedName("projectManNumber")
    public String projectManNumber;
    @SerializedName("indexList")
    public List<IndexListBean> indexList;


    /**
     * The sample lists the same assessment date more than once with different workloads, so
     * entries are not unique per date and keep the reply's order.
     */
    public static class IndexListBean {
        /**
         * assessment_Date : 2018/8/7 0:00:00
         * month_Results : 中
         * workload : 200
         */

        @SerializedName("assessment_Date")
        public String assessmentDate;
        @SerializedName("month_Results")
        public String monthResults;
        /**
         * Arrives as a bare number such as 200 and is stored as "200".
         */
        @SerializedName("workload")
        public String workload;


    }
}
