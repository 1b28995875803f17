/*
 * Gson target for one page of list results: paging counters and flags at the top, the page's rows
 * in content as ContentBean entries, and sort and pageable descriptors. Counters and flags are
 * primitives, so a key missing from the JSON reads as 0 or false rather than null. ContentBean
 * takes keys in two naming styles, upper-case and camelCase, into separate fields, and which ones
 * are filled depends on the JSON a given list returns.
 */
package moa.simbest.ha.chinamobile.com.maip.model.rewmp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RewmpListResult {
    @SerializedName("totalPages")
    public int totalPages;
    @SerializedName("totalElements")
    public int totalElements;
    /**
     * last, first and empty read false when their keys are missing, which cannot be told apart
     * from an explicit false.
     */
    @SerializedName("last")
    public boolean last;
    @SerializedName("size")
    public int size;
    @SerializedName("content")
    public List<ContentBean> content;
    @SerializedName("number")
    public int number;
    @SerializedName("sort")
    public SortBean sort;
    @SerializedName("first")
    public boolean first;
    @SerializedName("numberOfElements")
    public int numberOfElements;
    @SerializedName("pageable")
    public PageableBean pageable;
    @SerializedName("empty")
    public boolean empty;

    public static class PageableBean {
        @SerializedName("sort")
        public SortBean sort;
        @SerializedName("pageSize")
        public int pageSize;
        @SerializedName("pageNumber")
        public int pageNumber;
        /**
         * offset is an int, so a JSON value above Integer.MAX_VALUE makes Gson throw during
         * parsing.
         */
        @SerializedName("offset")
        public int offset;
        @SerializedName("paged")
        public boolean paged;
        @SerializedName("unpaged")
        public boolean unpaged;

        public static class SortBean {

            @SerializedName("sorted")
            public boolean sorted;
            @SerializedName("unsorted")
            public boolean unsorted;
            @SerializedName("empty")
            public boolean empty;
        }
    }

    public static class SortBean {

        @SerializedName("sorted")
        public boolean sorted;
        @SerializedName("unsorted")
        public boolean unsorted;
        @SerializedName("empty")
        public boolean empty;
    }

    /**
     * One list row. Several keys differ only by case, such as ID and id, STARTTIME and startTime,
     * TASKID and taskId. Gson matches keys case-sensitively, so each pair fills two separate
     * fields, and the camelCase id lands in id_ because the Java name id holds the upper-case ID.
     */
    public static class ContentBean {
        /**
         * Object-typed fields here take any JSON value: numbers arrive as Double and nested
         * objects as maps.
         */
        @SerializedName("INDICATORS")
        public Object indicators;
        @SerializedName("STARTTIME")
        public String starttime;
        @SerializedName("startTime")
        public String startTime;
        @SerializedName("TASKENDTIME")
        public Object taskendtime;
        @SerializedName("TASKDEFKEY")
        public String taskdefkey;
        @SerializedName("TASKCREATETIME")
        public String taskcreatetime;
        @SerializedName("TASKNAME")
        public String taskname;
        /**
         * ENDTIME binds to a String but endTime to Object, so a JSON number under ENDTIME is kept
         * as its text, while under endTime it becomes a Double.
         */
        @SerializedName("ENDTIME")
        public String endtime;
        @SerializedName("endTime")
        public Object endTime;
        @SerializedName("PREVIOUSASSISTANTORGCODE")
        public Object previousassistantorgcode;
        @SerializedName("PROCESSINSTID")
        public String processinstid;
        @SerializedName("PREVIOUSASSISTANTORGNAME")
        public Object previousassistantorgname;
        @SerializedName("TASKASSIGNEE")
        public String taskassignee;
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        @SerializedName("creator")
        public String creator;
        @SerializedName("modifier")
        public String modifier;
        /**
         * Primitive boolean, unlike the boxed Boolean in RewmpDetailResult's beans, so an absent
         * or null key yields false.
         */
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("removedTime")
        public Object removedTime;
        @SerializedName("id")
        public String id_;
        @SerializedName("processInstId")
        public String processInstId;
        @SerializedName("taskId")
        public String taskId;
        @SerializedName("taskName")
        public String taskName;
        @SerializedName("businessTitle")
        public String businessTitle;
        @SerializedName("content")
        public Object content;
        @SerializedName("processDefinitionId")
        public String processDefinitionId;
        @SerializedName("boPorcessDefId")
        public String boPorcessDefId;
        @SerializedName("boPorcessDefName")
        public String boPorcessDefName;
        @SerializedName("pmInsId")
        public String pmInsId;
        @SerializedName("status")
        public String status;
        @SerializedName("participantName")
        public String participantName;
        @SerializedName("PARTICIPANTIDENTITY")
        public String participantidentity;
        @SerializedName("CREATEORGNAME")
        public String createorgname;
        @SerializedName("PREVIOUSASSISTANTNAME")
        public String previousassistantname;
        @SerializedName("submitUser")
        public String submitUser;
        @SerializedName("ID")
        public String id;
        @SerializedName("CREATEUSERNAME")
        public String createusername;
        /**
         * A missing key leaves 0, and a non-numeric string makes Gson throw, failing the parse of
         * the whole page.
         */
        @SerializedName("CURRENTSTATE")
        public int currentstate;
        @SerializedName("CREATEORGCODE")
        public String createorgcode;
        @SerializedName("CREATORIDENTITY")
        public String creatoridentity;
        /**
         * A long accepts only a JSON number or numeric string; a formatted date string here would
         * make parsing throw.
         */
        @SerializedName("PREVIOUSASSISTANTDATE")
        public long previousassistantdate;
        @SerializedName("PROCESSDEFINTIONID")
        public String processdefintionid;
        @SerializedName("PROCESSDEFKEY")
        public String processdefkey;
        @SerializedName("PREVIOUSASSISTANT")
        public String previousassistant;
        @SerializedName("BUSINESSKEY")
        public String businesskey;
        @SerializedName("PMINSTYPENAME")
        public String pminstypename;
        @SerializedName("FROMTASKID")
        public String fromtaskid;
        @SerializedName("TASKID")
        public String taskid;
        @SerializedName("ISDELAY")
        public String isdelay;
        @SerializedName("PROCESSDEFID")
        public String processdefid;
        @SerializedName("PARENTPROINSTID")
        public Object parentproinstid;
        @SerializedName("ISDELAYTYPE")
        public String isdelaytype;
        @SerializedName("participant")
        public String participant;
        @SerializedName("submitUserName")
        public String submitUserName;
        @SerializedName("PMINSTTYPE")
        public String pminsttype;
        /**
         * These keys keep upper case and underscores in both the JSON and the Java field names.
         */
        @SerializedName("WARNING_LEVEL")
        public String WARNING_LEVEL;
        @SerializedName("EARLY_WARN_MODEL_NAME")
        public String EARLY_WARN_MODEL_NAME;
        @SerializedName("EARLY_WARN_PROBLEM_NAME")
        public String EARLY_WARN_PROBLEM_NAME;
        @SerializedName("participantIdentity")
        public String participantIdentity;
        @SerializedName("RECEIPTTILE")
        public String receipttile;
        @SerializedName("RECEIPTCODE")
        public String receiptcode;
    }


}
