/*
 * Maps one assessment record, as Gson reads it from JSON, onto public fields whose annotations
 * carry the exact JSON keys. The top level holds organisation, supplier, contract and
 * project-group data, then many score fields, each paired with a text field ending in Why, work
 * totals, and a list of detail rows. Each DetailBean row carries its own HeaderBean, which repeats
 * the top-level key names but types nearly every value as Object. There are no methods, so all
 * parsing rules come from the declared field types: String keeps text, boxed numbers and booleans
 * allow null, and Object takes whatever JSON shape arrives.
 */
package moa.simbest.ha.chinamobile.com.maip.model.pmscm;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PmscmDetailResult {

    @SerializedName("code")
    public String code;
    @SerializedName("title")
    public String title;
    /**
     * Boxed Integer, so a missing key gives null rather than 0; a JSON value with a fraction, such
     * as 3.5, cannot become an Integer and makes Gson fail the whole parse.
     */
    @SerializedName("orgId")
    public Integer orgId;
    @SerializedName("orgName")
    public String orgName;
    @SerializedName("assessmentDate")
    public String assessmentDate;
    /**
     * attachment is a String, but the two keys after it are Object, so Gson stores them as a
     * String, Double, Boolean, map or list depending on the JSON; check the runtime type before
     * casting.
     */
    @SerializedName("attachment")
    public String attachment;
    @SerializedName("attachmentFileName")
    public Object attachmentFileName;
    @SerializedName("attachmentFilePath")
    public Object attachmentFilePath;
    /**
     * Object as well, so a numeric id such as 42 arrives as the Double 42.0, not as an Integer or
     * a String.
     */
    @SerializedName("activityDefID")
    public Object activityDefID;
    @SerializedName("auditUser")
    public String auditUser;
    /**
     * Boxed Booleans keep a missing key (null) apart from an explicit false; unboxing a null here
     * throws NullPointerException.
     */
    @SerializedName("enabled")
    public Boolean enabled;
    @SerializedName("removed")
    public Boolean removed;
    /**
     * These two are Object while updateDate and createDate are Strings, so their runtime type
     * depends on what the JSON sends.
     */
    @SerializedName("eeDate")
    public Object eeDate;
    @SerializedName("ssDate")
    public Object ssDate;
    /**
     * Dates are kept as raw text; nothing in this class parses them or checks their format.
     */
    @SerializedName("updateDate")
    public String updateDate;
    @SerializedName("updateUserId")
    public Integer updateUserId;
    @SerializedName("updateUserCode")
    public String updateUserCode;
    @SerializedName("updateUserName")
    public String updateUserName;
    @SerializedName("createDate")
    public String createDate;
    @SerializedName("createUserId")
    public Integer createUserId;
    @SerializedName("createUserCode")
    public String createUserCode;
    @SerializedName("createUserName")
    public String createUserName;
    /**
     * The supplier id is a String while orgId is an Integer, so ids in this record do not share
     * one type.
     */
    @SerializedName("supplierid")
    public String supplierid;
    @SerializedName("supplierName")
    public String supplierName;
    /**
     * The key spelling must match the JSON exactly; renaming the key inside the annotation, not
     * just the field, would stop Gson from filling the field.
     */
    @SerializedName("contracCoding")
    public String contracCoding;
    @SerializedName("contracName")
    public String contracName;
    @SerializedName("exclusiveDepartmentId")
    public String exclusiveDepartmentId;
    @SerializedName("exclusiveDepartmentName")
    public String exclusiveDepartmentName;
    @SerializedName("projectGroupManagerId")
    public String projectGroupManagerId;
    @SerializedName("projectGroupManagerName")
    public String projectGroupManagerName;
    @SerializedName("projectGroupId")
    public String projectGroupId;
    @SerializedName("projectGroupName")
    public String projectGroupName;
    @SerializedName("projectGroupDirectorId")
    public String projectGroupDirectorId;
    @SerializedName("projectGroupDirectorName")
    public String projectGroupDirectorName;
    /**
     * Each score field is a String followed by a matching Why field; a JSON score of 8.5 arrives
     * as "8.5", so summing scores needs parsing and a null check for absent keys.
     */
    @SerializedName("progressControlPoints")
    public String progressControlPoints;
    @SerializedName("progressControlPointsWhy")
    public String progressControlPointsWhy;
    /**
     * Unlike the fields around it, monthResults has no Why partner.
     */
    @SerializedName("monthResults")
    public String monthResults;
    @SerializedName("softwareOnlinePoints")
    public String softwareOnlinePoints;
    @SerializedName("softwareOnlinePointsWhy")
    public String softwareOnlinePointsWhy;
    @SerializedName("faultHandlingPoints")
    public String faultHandlingPoints;
    @SerializedName("faultHandlingPointsWhy")
    public String faultHandlingPointsWhy;
    @SerializedName("systemRunningPoints")
    public String systemRunningPoints;
    @SerializedName("systemRunningPointsWhy")
    public String systemRunningPointsWhy;
    /**
     * This pair lacks the Points suffix but keeps the value-then-Why pattern; its key is used
     * exactly as spelled.
     */
    @SerializedName("eetworkAndInformationSecurity")
    public String eetworkAndInformationSecurity;
    @SerializedName("eetworkAndInformationSecurityWhy")
    public String eetworkAndInformationSecurityWhy;
    @SerializedName("batchComplaintsPoints")
    public String batchComplaintsPoints;
    @SerializedName("batchComplaintsPointsWhy")
    public String batchComplaintsPointsWhy;
    @SerializedName("functionSatisfactionPoints")
    public String functionSatisfactionPoints;
    @SerializedName("functionSatisfactionPointsWhy")
    public String functionSatisfactionPointsWhy;
    @SerializedName("dataMaintenancePoints")
    public String dataMaintenancePoints;
    @SerializedName("dataMaintenancePointsWhy")
    public String dataMaintenancePointsWhy;
    @SerializedName("acceptanceTestPoints")
    public String acceptanceTestPoints;
    @SerializedName("acceptanceTestPointsWhy")
    public String acceptanceTestPointsWhy;
    @SerializedName("managementComplaintsPoints")
    public String managementComplaintsPoints;
    @SerializedName("managementComplaintsPointsWhy")
    public String managementComplaintsPointsWhy;
    @SerializedName("defectsRepairPoints")
    public String defectsRepairPoints;
    @SerializedName("defectsRepairPointsWhy")
    public String defectsRepairPointsWhy;
    @SerializedName("documentControlPoints")
    public String documentControlPoints;
    @SerializedName("documentControlPointsWhy")
    public String documentControlPointsWhy;
    @SerializedName("attendanceManagementPoints")
    public String attendanceManagementPoints;
    @SerializedName("attendanceManagementPointsWhy")
    public String attendanceManagementPointsWhy;
    @SerializedName("securityManagementPoints")
    public String securityManagementPoints;
    @SerializedName("securityManagementPointsWhy")
    public String securityManagementPointsWhy;
    @SerializedName("technicalAbilityPoints")
    public String technicalAbilityPoints;
    @SerializedName("technicalAbilityPointsWhy")
    public String technicalAbilityPointsWhy;
    @SerializedName("configurationChangesPoints")
    public String configurationChangesPoints;
    @SerializedName("configurationChangesPointsWhy")
    public String configurationChangesPointsWhy;
    /**
     * Boxed Boolean, null when the key is missing.
     */
    @SerializedName("iscg")
    public Boolean iscg;
    /**
     * Workload values are Doubles: a JSON 12 arrives as 12.0 and a missing key as null, so
     * unboxing it into a double without a check throws NullPointerException.
     */
    @SerializedName("monthCompleteWork")
    public Double monthCompleteWork;
    /**
     * Boxed Integer; fractional JSON values fail the parse, as with orgId.
     */
    @SerializedName("projectGroupType")
    public Integer projectGroupType;
    /**
     * Both workload figures are Doubles, unlike the detail rows' completeWork and workDeduction,
     * which are Strings.
     */
    @SerializedName("maintainWorkload")
    public Double maintainWorkload;
    @SerializedName("settlementWorkload")
    public Double settlementWorkload;
    /**
     * Another String value with a Why partner, placed apart from the earlier score block.
     */
    @SerializedName("teamStability")
    public String teamStability;
    @SerializedName("teamStabilityWhy")
    public String teamStabilityWhy;
    @SerializedName("personnelQuantityPoints")
    public String personnelQuantityPoints;
    @SerializedName("personnelQuantityPointsWhy")
    public String personnelQuantityPointsWhy;
    /**
     * Doubles like monthCompleteWork: numeric JSON is required here, and absent keys give null.
     */
    @SerializedName("remoteCompleteWork")
    public Double remoteCompleteWork;
    @SerializedName("demandSettlementWork")
    public Double demandSettlementWork;
    /**
     * Eighteen numbered pairs follow, each securityN with its securityWhyN; they are separate
     * fields, not an array, so code that walks them must list each one or use reflection.
     */
    @SerializedName("security1")
    public String security1;
    @SerializedName("securityWhy1")
    public String securityWhy1;
    @SerializedName("security2")
    public String security2;
    @SerializedName("securityWhy2")
    public String securityWhy2;
    @SerializedName("security3")
    public String security3;
    @SerializedName("securityWhy3")
    public String securityWhy3;
    @SerializedName("security4")
    public String security4;
    @SerializedName("securityWhy4")
    public String securityWhy4;
    @SerializedName("security5")
    public String security5;
    @SerializedName("securityWhy5")
    public String securityWhy5;
    @SerializedName("security6")
    public String security6;
    @SerializedName("securityWhy6")
    public String securityWhy6;
    @SerializedName("security7")
    public String security7;
    @SerializedName("securityWhy7")
    public String securityWhy7;
    @SerializedName("security8")
    public String security8;
    @SerializedName("securityWhy8")
    public String securityWhy8;
    @SerializedName("security9")
    public String security9;
    @SerializedName("securityWhy9")
    public String securityWhy9;
    @SerializedName("security10")
    public String security10;
    @SerializedName("securityWhy10")
    public String securityWhy10;
    @SerializedName("security11")
    public String security11;
    @SerializedName("securityWhy11")
    public String securityWhy11;
    @SerializedName("security12")
    public String security12;
    @SerializedName("securityWhy12")
    public String securityWhy12;
    @SerializedName("security13")
    public String security13;
    @SerializedName("securityWhy13")
    public String securityWhy13;
    @SerializedName("security14")
    public String security14;
    @SerializedName("securityWhy14")
    public String securityWhy14;
    @SerializedName("security15")
    public String security15;
    @SerializedName("securityWhy15")
    public String securityWhy15;
    @SerializedName("security16")
    public String security16;
    @SerializedName("securityWhy16")
    public String securityWhy16;
    @SerializedName("security17")
    public String security17;
    @SerializedName("securityWhy17")
    public String securityWhy17;
    @SerializedName("security18")
    public String security18;
    @SerializedName("securityWhy18")
    public String securityWhy18;
    /**
     * Boxed Integer, null when absent.
     */
    @SerializedName("surfaceType")
    public Integer surfaceType;
    /**
     * A String taken as sent; nothing in this class derives it from the score fields above.
     */
    @SerializedName("totalPoints")
    public String totalPoints;
    /**
     * The record id is an Integer, so a missing key is null and a fractional value fails the
     * parse.
     */
    @SerializedName("id")
    public Integer id;
    /**
     * Eight Object extension slots; each holds whatever JSON type arrives, such as a Double for
     * numbers or a map for objects.
     */
    @SerializedName("aextends1")
    public Object aextends1;
    @SerializedName("aextends2")
    public Object aextends2;
    @SerializedName("aextends3")
    public Object aextends3;
    @SerializedName("aextends4")
    public Object aextends4;
    @SerializedName("aextends5")
    public Object aextends5;
    @SerializedName("aextends6")
    public Object aextends6;
    @SerializedName("aextends7")
    public Object aextends7;
    @SerializedName("aextends8")
    public Object aextends8;
    @SerializedName("phone")
    public Object phone;
    /**
     * Paging keys are Object here, so a JSON 1 arrives as the Double 1.0.
     */
    @SerializedName("pageindex")
    public Object pageindex;
    @SerializedName("pagesize")
    public Object pagesize;
    /**
     * Detail rows: a missing key leaves null, while an empty JSON array gives an empty list, so
     * callers must handle both.
     */
    @SerializedName("detail")
    public List<DetailBean> detail;

    /**
     * One detail row. It holds both headerId and a nested header object; nothing here checks that
     * they agree.
     */
    public static class DetailBean {

        @SerializedName("id")
        public Integer id;
        @SerializedName("headerId")
        public Integer headerId;
        @SerializedName("username")
        public String username;
        /**
         * The user id is an Integer while username is a String; a fractional id value fails the
         * parse.
         */
        @SerializedName("usernameid")
        public Integer usernameid;
        @SerializedName("productGroupid")
        public Integer productGroupid;
        @SerializedName("productname")
        public String productname;
        /**
         * Both kept as text: a JSON true for isremote arrives as the String "true", not a Boolean.
         */
        @SerializedName("workType")
        public String workType;
        @SerializedName("isremote")
        public String isremote;
        /**
         * Work figures in a row are Strings, so adding completeWork values across rows needs
         * parsing first; a JSON 7.5 arrives as "7.5".
         */
        @SerializedName("workDeduction")
        public String workDeduction;
        @SerializedName("completeWork")
        public String completeWork;
        /**
         * Boxed flags, null when the row omits them.
         */
        @SerializedName("enabled")
        public Boolean enabled;
        @SerializedName("removed")
        public Boolean removed;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("updateDate")
        public String updateDate;
        @SerializedName("updateUserId")
        public Integer updateUserId;
        @SerializedName("updateUserCode")
        public String updateUserCode;
        @SerializedName("updateUserName")
        public String updateUserName;
        @SerializedName("createDate")
        public String createDate;
        @SerializedName("createUserId")
        public Integer createUserId;
        @SerializedName("createUserCode")
        public String createUserCode;
        @SerializedName("createUserName")
        public String createUserName;
        /**
         * Kept as a String regardless of whether the JSON sends text or a number.
         */
        @SerializedName("registrationcodeId")
        public String registrationcodeId;
        @SerializedName("pageindex")
        public Object pageindex;
        @SerializedName("pagesize")
        public Object pagesize;
        /**
         * Nested header for this row, typed as HeaderBean, whose values are mostly untyped.
         */
        @SerializedName("header")
        public HeaderBean header;

        /**
         * Repeats the top-level keys, but only id is typed; everything else is Object. So the same
         * JSON orgId of 7 becomes the Integer 7 at the top level but the Double 7.0 here, and a
         * JSON string stays a String.
         */
        public static class HeaderBean {

            @SerializedName("code")
            public Object code;
            @SerializedName("title")
            public Object title;
            @SerializedName("orgId")
            public Object orgId;
            @SerializedName("orgName")
            public Object orgName;
            @SerializedName("assessmentDate")
            public Object assessmentDate;
            @SerializedName("attachment")
            public Object attachment;
            @SerializedName("attachmentFileName")
            public Object attachmentFileName;
            @SerializedName("attachmentFilePath")
            public Object attachmentFilePath;
            @SerializedName("activityDefID")
            public Object activityDefID;
            @SerializedName("auditUser")
            public Object auditUser;
            /**
             * Object rather than Boolean: a JSON true becomes Boolean.TRUE, but any other JSON
             * type is accepted too, so cast only after an instanceof check.
             */
            @SerializedName("enabled")
            public Object enabled;
            @SerializedName("removed")
            public Object removed;
            @SerializedName("eeDate")
            public Object eeDate;
            @SerializedName("ssDate")
            public Object ssDate;
            @SerializedName("updateDate")
            public Object updateDate;
            @SerializedName("updateUserId")
            public Object updateUserId;
            @SerializedName("updateUserCode")
            public Object updateUserCode;
            @SerializedName("updateUserName")
            public Object updateUserName;
            @SerializedName("createDate")
            public Object createDate;
            @SerializedName("createUserId")
            public Object createUserId;
            @SerializedName("createUserCode")
            public Object createUserCode;
            @SerializedName("createUserName")
            public Object createUserName;
            @SerializedName("supplierid")
            public Object supplierid;
            @SerializedName("supplierName")
            public Object supplierName;
            @SerializedName("contracCoding")
            public Object contracCoding;
            @SerializedName("contracName")
            public Object contracName;
            @SerializedName("exclusiveDepartmentId")
            public Object exclusiveDepartmentId;
            @SerializedName("exclusiveDepartmentName")
            public Object exclusiveDepartmentName;
            @SerializedName("projectGroupManagerId")
            public Object projectGroupManagerId;
            @SerializedName("projectGroupManagerName")
            public Object projectGroupManagerName;
            @SerializedName("projectGroupId")
            public Object projectGroupId;
            @SerializedName("projectGroupName")
            public Object projectGroupName;
            @SerializedName("projectGroupDirectorId")
            public Object projectGroupDirectorId;
            @SerializedName("projectGroupDirectorName")
            public Object projectGroupDirectorName;
            /**
             * Scores here are Object, so a numeric score arrives as a Double while a quoted one
             * stays a String; code reading both levels must handle either.
             */
            @SerializedName("progressControlPoints")
            public Object progressControlPoints;
            @SerializedName("progressControlPointsWhy")
            public Object progressControlPointsWhy;
            @SerializedName("monthResults")
            public Object monthResults;
            @SerializedName("softwareOnlinePoints")
            public Object softwareOnlinePoints;
            @SerializedName("softwareOnlinePointsWhy")
            public Object softwareOnlinePointsWhy;
            @SerializedName("faultHandlingPoints")
            public Object faultHandlingPoints;
            @SerializedName("faultHandlingPointsWhy")
            public Object faultHandlingPointsWhy;
            @SerializedName("systemRunningPoints")
            public Object systemRunningPoints;
            @SerializedName("systemRunningPointsWhy")
            public Object systemRunningPointsWhy;
            @SerializedName("eetworkAndInformationSecurity")
            public Object eetworkAndInformationSecurity;
            @SerializedName("eetworkAndInformationSecurityWhy")
            public Object eetworkAndInformationSecurityWhy;
            @SerializedName("batchComplaintsPoints")
            public Object batchComplaintsPoints;
            @SerializedName("batchComplaintsPointsWhy")
            public Object batchComplaintsPointsWhy;
            @SerializedName("functionSatisfactionPoints")
            public Object functionSatisfactionPoints;
            @SerializedName("functionSatisfactionPointsWhy")
            public Object functionSatisfactionPointsWhy;
            @SerializedName("dataMaintenancePoints")
            public Object dataMaintenancePoints;
            @SerializedName("dataMaintenancePointsWhy")
            public Object dataMaintenancePointsWhy;
            @SerializedName("acceptanceTestPoints")
            public Object acceptanceTestPoints;
            @SerializedName("acceptanceTestPointsWhy")
            public Object acceptanceTestPointsWhy;
            @SerializedName("managementComplaintsPoints")
            public Object managementComplaintsPoints;
            @SerializedName("managementComplaintsPointsWhy")
            public Object managementComplaintsPointsWhy;
            @SerializedName("defectsRepairPoints")
            public Object defectsRepairPoints;
            @SerializedName("defectsRepairPointsWhy")
            public Object defectsRepairPointsWhy;
            @SerializedName("documentControlPoints")
            public Object documentControlPoints;
            @SerializedName("documentControlPointsWhy")
            public Object documentControlPointsWhy;
            @SerializedName("attendanceManagementPoints")
            public Object attendanceManagementPoints;
            @SerializedName("attendanceManagementPointsWhy")
            public Object attendanceManagementPointsWhy;
            @SerializedName("securityManagementPoints")
            public Object securityManagementPoints;
            @SerializedName("securityManagementPointsWhy")
            public Object securityManagementPointsWhy;
            @SerializedName("technicalAbilityPoints")
            public Object technicalAbilityPoints;
            @SerializedName("technicalAbilityPointsWhy")
            public Object technicalAbilityPointsWhy;
            @SerializedName("configurationChangesPoints")
            public Object configurationChangesPoints;
            @SerializedName("configurationChangesPointsWhy")
            public Object configurationChangesPointsWhy;
            @SerializedName("iscg")
            public Object iscg;
            /**
             * Work figures are Object here too, in contrast to the Double fields at the top level.
             */
            @SerializedName("monthCompleteWork")
            public Object monthCompleteWork;
            @SerializedName("projectGroupType")
            public Object projectGroupType;
            @SerializedName("maintainWorkload")
            public Object maintainWorkload;
            @SerializedName("settlementWorkload")
            public Object settlementWorkload;
            @SerializedName("teamStability")
            public Object teamStability;
            @SerializedName("teamStabilityWhy")
            public Object teamStabilityWhy;
            @SerializedName("personnelQuantityPoints")
            public Object personnelQuantityPoints;
            @SerializedName("personnelQuantityPointsWhy")
            public Object personnelQuantityPointsWhy;
            @SerializedName("remoteCompleteWork")
            public Object remoteCompleteWork;
            @SerializedName("demandSettlementWork")
            public Object demandSettlementWork;
            /**
             * The same eighteen securityN and securityWhyN pairs as the top level, each typed
             * Object.
             */
            @SerializedName("security1")
            public Object security1;
            @SerializedName("securityWhy1")
            public Object securityWhy1;
            @SerializedName("security2")
            public Object security2;
            @SerializedName("securityWhy2")
            public Object securityWhy2;
            @SerializedName("security3")
            public Object security3;
            @SerializedName("securityWhy3")
            public Object securityWhy3;
            @SerializedName("security4")
            public Object security4;
            @SerializedName("securityWhy4")
            public Object securityWhy4;
            @SerializedName("security5")
            public Object security5;
            @SerializedName("securityWhy5")
            public Object securityWhy5;
            @SerializedName("security6")
            public Object security6;
            @SerializedName("securityWhy6")
            public Object securityWhy6;
            @SerializedName("security7")
            public Object security7;
            @SerializedName("securityWhy7")
            public Object securityWhy7;
            @SerializedName("security8")
            public Object security8;
            @SerializedName("securityWhy8")
            public Object securityWhy8;
            @SerializedName("security9")
            public Object security9;
            @SerializedName("securityWhy9")
            public Object securityWhy9;
            @SerializedName("security10")
            public Object security10;
            @SerializedName("securityWhy10")
            public Object securityWhy10;
            @SerializedName("security11")
            public Object security11;
            @SerializedName("securityWhy11")
            public Object securityWhy11;
            @SerializedName("security12")
            public Object security12;
            @SerializedName("securityWhy12")
            public Object securityWhy12;
            @SerializedName("security13")
            public Object security13;
            @SerializedName("securityWhy13")
            public Object securityWhy13;
            @SerializedName("security14")
            public Object security14;
            @SerializedName("securityWhy14")
            public Object securityWhy14;
            @SerializedName("security15")
            public Object security15;
            @SerializedName("securityWhy15")
            public Object securityWhy15;
            @SerializedName("security16")
            public Object security16;
            @SerializedName("securityWhy16")
            public Object securityWhy16;
            @SerializedName("security17")
            public Object security17;
            @SerializedName("securityWhy17")
            public Object securityWhy17;
            @SerializedName("security18")
            public Object security18;
            @SerializedName("securityWhy18")
            public Object securityWhy18;
            @SerializedName("surfaceType")
            public Object surfaceType;
            @SerializedName("totalPoints")
            public Object totalPoints;
            /**
             * The only typed field in HeaderBean: a boxed Integer, null when absent.
             */
            @SerializedName("id")
            public Integer id;
            @SerializedName("aextends1")
            public Object aextends1;
            @SerializedName("aextends2")
            public Object aextends2;
            @SerializedName("aextends3")
            public Object aextends3;
            @SerializedName("aextends4")
            public Object aextends4;
            @SerializedName("aextends5")
            public Object aextends5;
            @SerializedName("aextends6")
            public Object aextends6;
            @SerializedName("aextends7")
            public Object aextends7;
            @SerializedName("aextends8")
            public Object aextends8;
            @SerializedName("phone")
            public Object phone;
            @SerializedName("pageindex")
            public Object pageindex;
            @SerializedName("pagesize")
            public Object pagesize;
            /**
             * A wildcard list, so Gson builds its elements as generic values (maps for JSON
             * objects), not as DetailBean; nested details below a header are not typed.
             */
            @SerializedName("detail")
            public List<?> detail;
        }

    }

    /**
     * Its two keys match the top-level attachment keys, but here both are Strings: a JSON number
     * becomes its text, while a JSON object or array in either key makes Gson fail the parse.
     */
    public static class AttachFile {

        @SerializedName("attachmentFileName")
        public String attachmentFileName;
        @SerializedName("attachmentFilePath")
        public String attachmentFilePath;


    }
}
