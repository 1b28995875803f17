/*
 * Holds a Datas list of scoring rows parsed by Gson, without the TotalPages and TotalRows fields
 * the other list models carry. Each row has numeric ids and eighteen numbered security fields,
 * each paired with a securityWhy field. It also has named points fields, each paired with a Why
 * field, plus totalPoints and monthResults. All scores are Strings, so nothing here adds up points
 * or checks that totalPoints matches its parts.
 */
package moa.simbest.ha.chinamobile.com.maip.model.pmscm;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PmscmRecord {

    /**
     * Null when the key is absent; no paging totals are read for this response, so a caller cannot
     * learn the page count from it.
     */
    @SerializedName("Datas")
    public List<DatasBean> Datas;

    /**
     * Static nested so Gson can create rows on its own; every field starts null and is set only
     * when its key appears.
     */
    public static class DatasBean {

        @SerializedName("createDate")
        public String createDate;
        @SerializedName("updateDate")
        public String updateDate;
        /**
         * id, billId and surfaceType are Integers, so a value that is not a whole number, such as
         * 1.5 or "abc", fails the parse, unlike the String fields below.
         */
        @SerializedName("id")
        public Integer id;
        @SerializedName("billId")
        public Integer billId;
        @SerializedName("eeDate")
        public String eeDate;
        @SerializedName("ssDate")
        public String ssDate;
        @SerializedName("surfaceType")
        public Integer surfaceType;
        /**
         * security1 to security18 pair by number with securityWhy1 to securityWhy18 below; adding
         * a nineteenth needs both a field and a matching key.
         */
        @SerializedName("security1")
        public String security1;
        @SerializedName("security2")
        public String security2;
        @SerializedName("security3")
        public String security3;
        @SerializedName("security4")
        public String security4;
        @SerializedName("security5")
        public String security5;
        @SerializedName("security6")
        public String security6;
        @SerializedName("security7")
        public String security7;
        @SerializedName("security8")
        public String security8;
        @SerializedName("security9")
        public String security9;
        @SerializedName("security10")
        public String security10;
        @SerializedName("security11")
        public String security11;
        @SerializedName("security12")
        public String security12;
        @SerializedName("security13")
        public String security13;
        @SerializedName("security14")
        public String security14;
        @SerializedName("security15")
        public String security15;
        @SerializedName("security16")
        public String security16;
        @SerializedName("security17")
        public String security17;
        @SerializedName("security18")
        public String security18;
        /**
         * Each securityWhy field is keyed separately, so a row may carry a reason with no score or
         * a score with no reason.
         */
        @SerializedName("securityWhy1")
        public String securityWhy1;
        @SerializedName("securityWhy2")
        public String securityWhy2;
        @SerializedName("securityWhy3")
        public String securityWhy3;
        @SerializedName("securityWhy4")
        public String securityWhy4;
        @SerializedName("securityWhy5")
        public String securityWhy5;
        @SerializedName("securityWhy6")
        public String securityWhy6;
        @SerializedName("securityWhy7")
        public String securityWhy7;
        @SerializedName("securityWhy8")
        public String securityWhy8;
        @SerializedName("securityWhy9")
        public String securityWhy9;
        @SerializedName("securityWhy10")
        public String securityWhy10;
        @SerializedName("securityWhy11")
        public String securityWhy11;
        @SerializedName("securityWhy12")
        public String securityWhy12;
        @SerializedName("securityWhy13")
        public String securityWhy13;
        @SerializedName("securityWhy14")
        public String securityWhy14;
        @SerializedName("securityWhy15")
        public String securityWhy15;
        @SerializedName("securityWhy16")
        public String securityWhy16;
        @SerializedName("securityWhy17")
        public String securityWhy17;
        @SerializedName("securityWhy18")
        public String securityWhy18;
        /**
         * pageindex and pagesize repeat on every row as Strings.
         */
        @SerializedName("pageindex")
        public String pageindex;
        @SerializedName("pagesize")
        public String pagesize;
        @SerializedName("auditName")
        public String auditName;
        /**
         * From here on, each points field is followed by a Why field of the same stem; they are
         * independent keys, and the code enforces no link between them.
         */
        @SerializedName("attendanceManagementPoints")
        public String attendanceManagementPoints;
        @SerializedName("attendanceManagementPointsWhy")
        public String attendanceManagementPointsWhy;
        @SerializedName("acceptanceTestPoints")
        public String acceptanceTestPoints;
        @SerializedName("acceptanceTestPointsWhy")
        public String acceptanceTestPointsWhy;
        @SerializedName("systemRunningPoints")
        public String systemRunningPoints;
        @SerializedName("systemRunningPointsWhy")
        public String systemRunningPointsWhy;
        @SerializedName("technicalAbilityPoints")
        public String technicalAbilityPoints;
        @SerializedName("technicalAbilityPointsWhy")
        public String technicalAbilityPointsWhy;
        @SerializedName("progressControlPoints")
        public String progressControlPoints;
        @SerializedName("progressControlPointsWhy")
        public String progressControlPointsWhy;
        @SerializedName("softwareOnlinePoints")
        public String softwareOnlinePoints;
        @SerializedName("softwareOnlinePointsWhy")
        public String softwareOnlinePointsWhy;
        @SerializedName("securityManagementPoints")
        public String securityManagementPoints;
        @SerializedName("securityManagementPointsWhy")
        public String securityManagementPointsWhy;
        @SerializedName("defectsRepairPoints")
        public String defectsRepairPoints;
        @SerializedName("defectsRepairPointsWhy")
        public String defectsRepairPointsWhy;
        @SerializedName("configurationChangesPoints")
        public String configurationChangesPoints;
        @SerializedName("configurationChangesPointsWhy")
        public String configurationChangesPointsWhy;
        @SerializedName("dataMaintenancePoints")
        public String dataMaintenancePoints;
        @SerializedName("dataMaintenancePointsWhy")
        public String dataMaintenancePointsWhy;
        @SerializedName("personnelQuantityPoints")
        public String personnelQuantityPoints;
        @SerializedName("personnelQuantityPointsWhy")
        public String personnelQuantityPointsWhy;
        /**
         * This pair lists the Why field first and has no Points suffix; field order does not
         * affect Gson, which matches by key.
         */
        @SerializedName("teamStabilityWhy")
        public String teamStabilityWhy;
        @SerializedName("teamStability")
        public String teamStability;
        @SerializedName("functionSatisfactionPoints")
        public String functionSatisfactionPoints;
        @SerializedName("functionSatisfactionPointsWhy")
        public String functionSatisfactionPointsWhy;
        @SerializedName("batchComplaintsPoints")
        public String batchComplaintsPoints;
        @SerializedName("batchComplaintsPointsWhy")
        public String batchComplaintsPointsWhy;
        @SerializedName("managementComplaintsPoints")
        public String managementComplaintsPoints;
        @SerializedName("managementComplaintsPointsWhy")
        public String managementComplaintsPointsWhy;
        /**
         * Read as sent: totalPoints is not computed from the fields above, so a caller needing a
         * checked total must parse and add the parts.
         */
        @SerializedName("totalPoints")
        public String totalPoints;
        @SerializedName("monthResults")
        public String monthResults;
        /**
         * The key is spelled eetworkAndInformationSecurity and must stay exactly so, since Gson
         * matches keys character for character.
         */
        @SerializedName("eetworkAndInformationSecurity")
        public String eetworkAndInformationSecurity;
        @SerializedName("eetworkAndInformationSecurityWhy")
        public String eetworkAndInformationSecurityWhy;
        /**
         * faultHandling and documentControl follow the same points-and-Why pairing as the fields
         * above.
         */
        @SerializedName("faultHandlingPoints")
        public String faultHandlingPoints;
        @SerializedName("faultHandlingPointsWhy")
        public String faultHandlingPointsWhy;
        @SerializedName("documentControlPoints")
        public String documentControlPoints;
        @SerializedName("documentControlPointsWhy")
        public String documentControlPointsWhy;
    }
}
