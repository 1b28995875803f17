/*
 * Decodes one page of a paged JSON listing with Gson. The outer object carries totals and page
 * position, the nested pageable and sort objects mirror paging and sort metadata, and content
 * holds the rows. Counts and content have initializers, so a response missing those keys still
 * yields zeros and an empty list instead of nulls. Each row is a ContentBean, a wide mapping where
 * the same data may arrive under several differently spelled keys.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nccpn;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NccpnListResult {

    /**
     * Defaults of 0 apply only when the key is absent. Gson builds the object with the no-arg
     * constructor, which runs these initializers, but an explicit JSON null still overwrites them
     * with null.
     */
    @SerializedName("totalPages")
    public Integer totalPages = 0;
    @SerializedName("totalElements")
    public Integer totalElements = 0;
    @SerializedName("last")
    public Boolean last;
    @SerializedName("size")
    public Integer size = 0;
    @SerializedName("number")
    public Integer number = 0;
    @SerializedName("sort")
    public SortBean sort;
    @SerializedName("numberOfElements")
    public Integer numberOfElements = 0;
    @SerializedName("pageable")
    public PageableBean pageable;
    @SerializedName("first")
    public Boolean first;
    @SerializedName("empty")
    public Boolean empty;
    /**
     * An absent key leaves this empty list in place. "content": null replaces it with null, so
     * callers iterating it still need a null check for that case.
     */
    @SerializedName("content")
    public List<ContentBean> content = new ArrayList<>();

    /**
     * Outer SortBean, used by the top-level sort field. PageableBean declares its own SortBean
     * with the same three keys.
     */
    public static class SortBean {

        @SerializedName("empty")
        public Boolean empty;
        @SerializedName("unsorted")
        public Boolean unsorted;
        @SerializedName("sorted")
        public Boolean sorted;
    }

    public static class PageableBean {

        /**
         * Inside PageableBean the simple name SortBean resolves to the nested
         * PageableBean.SortBean, not the outer one. This field's type therefore differs from the
         * top-level sort field even though both map the same JSON shape, and code cannot assign
         * one to the other.
         */
        @SerializedName("sort")
        public SortBean sort;
        @SerializedName("paged")
        public Boolean paged;
        @SerializedName("unpaged")
        public Boolean unpaged;
        @SerializedName("pageSize")
        public Integer pageSize;
        @SerializedName("pageNumber")
        public Integer pageNumber;
        @SerializedName("offset")
        public Integer offset;

        public static class SortBean {

            @SerializedName("empty")
            public Boolean empty;
            @SerializedName("unsorted")
            public Boolean unsorted;
            @SerializedName("sorted")
            public Boolean sorted;
        }
    }

    /**
     * Maps many keys that differ only in case or underscores, such as PROCESS_INST_ID and
     * PROCESSINSTID, or CREATED_TIME and CREATEDTIME. Gson treats each as a separate key, so
     * whichever one a response uses is filled and the others stay null. Java names carry X or 1
     * suffixes where the plain name is already taken.
     */
    public static class ContentBean {

        @SerializedName("assigneeName")
        public String assigneeName;
        @SerializedName("taskCreateTime")
        public String taskCreateTime;
        @SerializedName("executionId")
        public String executionId;
        @SerializedName("applySubject")
        public String applySubject;
        @SerializedName("name")
        public String name;
        @SerializedName("processInstId")
        public String processInstId;
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("applyCode")
        public Object applyCode;
        @SerializedName("pmInsId")
        public String pmInsId;
        @SerializedName("truename")
        public String truename;
        @SerializedName("location")
        public String location;
        @SerializedName("PROCESS_INST_ID")
        public String PROCESSINSTIDX;
        @SerializedName("PMINSTTYPE")
        public String PMINSTTYPE;
        @SerializedName("PM_INS_ID")
        public String PM_INS_ID;
        @SerializedName("PM_INS_TITLE")
        public String PMINSTITLE;
        @SerializedName("TASKNAME")
        public String TASKNAME;
        @SerializedName("TASKCREATETIME")
        public String TASKCREATETIME;
        @SerializedName("PROCESSDEFINTIONID")
        public String PROCESSDEFINTIONID;
        @SerializedName("PROCESSDEFKEY")
        public String PROCESSDEFKEY;
        @SerializedName("TASKDEFKEY")
        public String TASKDEFKEY;
        @SerializedName("USERNAME")
        public String USERNAME;
        @SerializedName("TRUENAME")
        public String TRUENAME;
        @SerializedName("EXECUTION_ID")
        public String EXECUTION_ID;
        @SerializedName("PARTICIPANT")
        public String PARTICIPANT;
        @SerializedName("PARTICIPANT_NAME")
        public String PARTICIPANTNAME;
        @SerializedName("SUBMIT_USER")
        public String SUBMITUSER;
        @SerializedName("SUBMIT_USER_NAME")
        public String SUBMITUSERNAME;
        @SerializedName("CREATOR")
        public String CREATOR;
        @SerializedName("CREATEUSERNAME")
        public String CREATEUSERNAME;
        /**
         * TIME is a Long, so Gson accepts a JSON integer or a numeric string. A fractional or
         * non-numeric value makes it throw, and the whole page fails to decode.
         */
        @SerializedName("TIME")
        public Long TIME;
        @SerializedName("TASKASSIGNEE")
        public String TASKASSIGNEE;
        @SerializedName("RECEIPTTILE")
        public String RECEIPTTILE;
        @SerializedName("RECEIPTCODE")
        public String RECEIPTCODE;
        @SerializedName("CURRENTSTATE")
        public Integer CURRENTSTATE;
        @SerializedName("STARTTIME")
        public String STARTTIME;
        @SerializedName("ENDTIME")
        public String ENDTIME;
        @SerializedName("CONTENT")
        public String CONTENT;
        @SerializedName("TASKID")
        public String TASKID;
        @SerializedName("TASK_DEFINITION_KEY")
        public String TASKDEFINITIONKEY;
        /**
         * TASK_CREATE_TIME, TASKCREATETIME and taskCreateTime are three distinct keys filling
         * three distinct fields, and nothing copies one into another.
         */
        @SerializedName("TASK_CREATE_TIME")
        public String TASKCREATETIMEX;
        @SerializedName("CREATED_TIME")
        public String CREATEDTIME;
        @SerializedName("ASSIGNEE")
        public String ASSIGNEE;
        @SerializedName("ASSIGNEE_NAME")
        public String ASSIGNEENAME;
        @SerializedName("BUSINESS_TITLE")
        public String BUSINESSTITLE;
        @SerializedName("STATUS")
        public String STATUS;
        @SerializedName("CREATORIDENTITY")
        public String CREATORIDENTITY;
        @SerializedName("CREATEDTIME")
        public String CREATEDTIME1;
        @SerializedName("BUSINESS_KEY")
        public String BUSINESS_KEY;
        @SerializedName("PARTICIPANT_IDENTITY")
        public String PARTICIPANTIDENTITYX;
        @SerializedName("EXECUTIONID")
        public String EXECUTIONID;
        @SerializedName("PREVIOUSASSISTANTNAME")
        public String PREVIOUSASSISTANTNAME;
        @SerializedName("PREVIOUSASSISTANTORGNAME")
        public String PREVIOUSASSISTANTORGNAME;
        @SerializedName("PROCESSINSTID")
        public String PROCESSINSTID;
        @SerializedName("ID")
        public String ID;
        @SerializedName("MODIFIER")
        public String MODIFIER;
        @SerializedName("CREATEORGNAME")
        public String CREATEORGNAME;
        @SerializedName("PREVIOUSASSISTANT")
        public String PREVIOUSASSISTANT;
        /**
         * ENABLED is an Integer here, while the other models in this package bind enabled as
         * Boolean. A JSON true or false under this key makes Gson throw instead of converting.
         */
        @SerializedName("ENABLED")
        public Integer ENABLED;
        @SerializedName("PREVIOUSASSISTANTORGCODE")
        public String PREVIOUSASSISTANTORGCODE;
        @SerializedName("MODIFIED_TIME")
        public String MODIFIEDTIME;
        @SerializedName("PMINSID")
        public String PMINSID;
        @SerializedName("PREVIOUSASSISTANTDATE")
        public Long PREVIOUSASSISTANTDATE;
        @SerializedName("CREATEORGCODE")
        public String CREATEORGCODE;
        @SerializedName("MODIFIEDTIME")
        public String MODIFIEDTIME1;
        /**
         * TASKENDTIME, PARENTPROINSTID and PROCESSDEFID are Object, so they accept any JSON value,
         * with numbers arriving as Double.
         */
        @SerializedName("TASKENDTIME")
        public Object TASKENDTIME;
        @SerializedName("BUSINESSKEY")
        public String BUSINESSKEY;
        @SerializedName("PARTICIPANTIDENTITY")
        public String PARTICIPANTIDENTITY;
        @SerializedName("BO_PORCESS_DEF_ID")
        public String BOPORCESSDEFID;
        @SerializedName("BO_PORCESS_DEF_NAME")
        public String BOPORCESSDEFNAME;
        @SerializedName("PARENTPROINSTID")
        public Object PARENTPROINSTID;
        @SerializedName("PROCESSDEFID")
        public Object PROCESSDEFID;
        @SerializedName("APPLY_SUBJECT")
        public String APPLYSUBJECT;
        @SerializedName("FROMTASKID")
        public String FROMTASKID;
        @SerializedName("NAME")
        public String NAME;
    }
}
