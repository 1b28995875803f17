/*
 * Gson binding target for one page of a list query: the top level holds paging counters and flags,
 * content holds the rows as ContentBean objects, and pageable and sort are nested objects. Every
 * field is public and filled by Gson reflection through the exact JSON key in its @SerializedName,
 * so a Java field can be renamed freely, but changing a key string silently stops that field from
 * being filled. Boxed Boolean and Integer fields stay null when the key is missing or null, so
 * callers must null-check before unboxing or a NullPointerException follows.
 */
package moa.simbest.ha.chinamobile.com.maip.model.rewmp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RewmpQueryListResult {


    @SerializedName("last")
    public Boolean last;
    @SerializedName("totalElements")
    public Integer totalElements;
    @SerializedName("totalPages")
    public Integer totalPages;
    @SerializedName("pageable")
    public PageableBean pageable;
    @SerializedName("size")
    public Integer size;
    @SerializedName("content")
    public List<ContentBean> content;
    @SerializedName("sort")
    public SortBean sort;
    @SerializedName("numberOfElements")
    public Integer numberOfElements;
    @SerializedName("first")
    public Boolean first;
    @SerializedName("number")
    public Integer number;
    @SerializedName("empty")
    public Boolean empty;


    public static class PageableBean {


        @SerializedName("offset")
        public Integer offset;
        /**
         * Inside PageableBean the simple name SortBean resolves to PageableBean.SortBean, which
         * shadows the outer SortBean; both bind the same three keys but are unrelated types, so an
         * instance of one cannot be assigned to a field of the other.
         */
        @SerializedName("sort")
        public SortBean sort;
        @SerializedName("unpaged")
        public Boolean unpaged;
        @SerializedName("pageNumber")
        public Integer pageNumber;
        @SerializedName("pageSize")
        public Integer pageSize;
        @SerializedName("paged")
        public Boolean paged;

        public static class SortBean {
            @SerializedName("unsorted")
            public Boolean unsorted;
            @SerializedName("empty")
            public Boolean empty;
            @SerializedName("sorted")
            public Boolean sorted;
        }
    }

    public static class SortBean {
        @SerializedName("unsorted")
        public Boolean unsorted;
        @SerializedName("empty")
        public Boolean empty;
        @SerializedName("sorted")
        public Boolean sorted;
    }

    /**
     * One row of content. It binds both upper-case keys and camel-case keys, and Gson matches keys
     * case-sensitively, so FIRSTCOUNT and firstCount, or ID and id, are separate fields; each is
     * filled only when the payload uses that exact spelling, and the rest stay null.
     */
    public static class ContentBean {
        @SerializedName("BELONGDEPARTMENTCODE")
        public String BELONGDEPARTMENTCODE;
        @SerializedName("TASKASSIGNEE")
        public String TASKASSIGNEE;
        @SerializedName("TASKID")
        public String TASKID;
        /**
         * Declared as Object, so Gson picks the runtime type from the JSON: a string stays String,
         * a number becomes Double (5 arrives as 5.0), an object becomes a map and an array becomes
         * a list.
         */
        @SerializedName("TASKENDTIME")
        public Object TASKENDTIME;
        @SerializedName("CURRENTSTATE")
        public Integer CURRENTSTATE;
        @SerializedName("ENDTIME")
        public String ENDTIME;
        /**
         * Count kept as String: Gson's String adapter also accepts a JSON number and keeps its
         * text, so 12 arrives as "12" and must be parsed before any arithmetic.
         */
        @SerializedName("FIRSTCOUNT")
        public String FIRSTCOUNT;
        @SerializedName("TASKDEFKEY")
        public String TASKDEFKEY;
        @SerializedName("FROMTASKID")
        public String FROMTASKID;
        @SerializedName("BELONGCOMPANYCODE")
        public String BELONGCOMPANYCODE;
        @SerializedName("PROCESSDEFKEY")
        public String PROCESSDEFKEY;
        @SerializedName("THIRDCOUNT")
        public String THIRDCOUNT;
        @SerializedName("PROCESSINSTID")
        public String PROCESSINSTID;
        @SerializedName("UNDOWORK")
        public String UNDOWORK;
        @SerializedName("PMINSTTYPE")
        public String PMINSTTYPE;
        @SerializedName("CREATEORGCODE")
        public String CREATEORGCODE;
        @SerializedName("PROCESSDEFINTIONID")
        public String PROCESSDEFINTIONID;
        @SerializedName("FOURCOUNT")
        public String FOURCOUNT;
        @SerializedName("CREATEORGNAME")
        public String CREATEORGNAME;
        @SerializedName("BUSINESSKEY")
        public String BUSINESSKEY;
        @SerializedName("PROCESSDEFID")
        public String PROCESSDEFID;
        @SerializedName("CREATEUSERNAME")
        public String CREATEUSERNAME;
        @SerializedName("STARTTIME")
        public String STARTTIME;
        @SerializedName("TASKCREATETIME")
        public String TASKCREATETIME;
        /**
         * Read as a whole number: 2.0 binds as 2, while a fractional value such as 1.5, or one
         * beyond the long range, makes Gson throw during parsing.
         */
        @SerializedName("PREVIOUSASSISTANTDATE")
        public Long PREVIOUSASSISTANTDATE;
        @SerializedName("ID")
        public String ID;
        @SerializedName("PREVIOUSASSISTANTORGNAME")
        public String PREVIOUSASSISTANTORGNAME;
        @SerializedName("PARTICIPANTIDENTITY")
        public String PARTICIPANTIDENTITY;
        @SerializedName("TASKNAME")
        public String TASKNAME;
        @SerializedName("DOWORK")
        public String DOWORK;
        @SerializedName("PREVIOUSASSISTANT")
        public String PREVIOUSASSISTANT;
        @SerializedName("PREVIOUSASSISTANTNAME")
        public String PREVIOUSASSISTANTNAME;
        @SerializedName("RECEIPTCODE")
        public String RECEIPTCODE;
        @SerializedName("PREVIOUSASSISTANTORGCODE")
        public String PREVIOUSASSISTANTORGCODE;
        @SerializedName("PARENTPROINSTID")
        public Object PARENTPROINSTID;
        @SerializedName("CREATORIDENTITY")
        public String CREATORIDENTITY;
        /**
         * RECEIPTTILE and RECEIPT_TITLE bind two different keys and nothing here copies one into
         * the other, so a reader has to check whichever one the payload fills.
         */
        @SerializedName("RECEIPTTILE")
        public String RECEIPTTILE;
        @SerializedName("RECEIPT_TITLE")
        public String RECEIPT_TITLE;
        @SerializedName("SECONDCOUNT")
        public String SECONDCOUNT;

        @SerializedName("uniqueIdentifier")
        public String uniqueIdentifier;
        @SerializedName("pmInsId")
        public String pmInsId;
        @SerializedName("questionId")
        public String questionId;
        @SerializedName("earlyWarningIndicators")
        public String earlyWarningIndicators;
        @SerializedName("indexValue")
        public String indexValue;
        @SerializedName("questate")
        public String questate;
        @SerializedName("amountInvolved")
        public String amountInvolved;
        @SerializedName("warningLevel")
        public String warningLevel;
        @SerializedName("isThere")
        public String isThere;

        @SerializedName("version")
        public String version;

        @SerializedName("cityName")
        public String cityName;

        @SerializedName("warningTime")
        public String warningTime;
        @SerializedName("earlyWarnModel")
        public String earlyWarnModel;
        @SerializedName("earlyWarnProblem")
        public String earlyWarnProblem;
        @SerializedName("warningObject")
        public String warningObject;

        @SerializedName("allCount")
        public String allCount;
        @SerializedName("belongFieldName")
        public String belongFieldName;
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("firstCount")
        public String firstCount;
        @SerializedName("secondCount")
        public String secondCount;
        @SerializedName("thirdCount")
        public String thirdCount;
        @SerializedName("fourCount")
        public String fourCount;
        @SerializedName("id")
        public String id;
        @SerializedName("isEnable")
        public String isEnable;
        @SerializedName("modelId")
        public String modelId;
        @SerializedName("modelName")
        public String modelName;
        @SerializedName("modelOrderNum")
        public String modelOrderNum;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        /**
         * Object-typed like TASKENDTIME: a numeric value comes back as Double, so cast only after
         * checking its runtime type.
         */
        @SerializedName("numberOfCustomers")
        public Object numberOfCustomers;
        @SerializedName("numberOfPersonnel")
        public String numberOfPersonnel;
        @SerializedName("questionDesc")
        public String questionDesc;
        @SerializedName("questionName")
        public String questionName;
        @SerializedName("questionOrderNum")
        public String questionOrderNum;
        @SerializedName("rate")
        public String rate;
        @SerializedName("riskDataTime")
        public String riskDataTime;

    }
}
