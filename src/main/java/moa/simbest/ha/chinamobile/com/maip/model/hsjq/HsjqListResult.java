/*
 * Models one page of list results: the outer fields describe the paging (total pages and elements,
 * page size and number, first, last and empty flags), and content holds the rows. Each ContentDTO
 * row carries two parallel sets of fields: upper-case keys bound through @SerializedName, and
 * camel-case fields bound by their own names. Whichever naming the response uses gets filled, and
 * the other set stays null or at its default. Every serialized name in one class has to stay
 * unique, because Gson rejects a class that declares two fields under the same JSON name.
 */
package moa.simbest.ha.chinamobile.com.maip.model.hsjq;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HsjqListResult {

    public int totalPages;
    public int totalElements;
    public boolean last;
    public int size;
    public int number;
    public SortDTO sort;
    public boolean first;
    public int numberOfElements;
    public PageableDTO pageable;
    public boolean empty;
    public List<ContentDTO> content;

    public static class SortDTO {

        public boolean empty;
        public boolean sorted;
        public boolean unsorted;
    }

    public static class PageableDTO {

        /**
         * Typed as the nested PageableDTO.SortDTO declared below, which shadows the outer SortDTO
         * inside this class. The two have the same fields but are distinct types.
         */
        public SortDTO sort;
        public int offset;
        public int pageSize;
        public int pageNumber;
        public boolean paged;
        public boolean unpaged;

        public static class SortDTO {

            public boolean empty;
            public boolean sorted;
            public boolean unsorted;
        }
    }

    /**
     * One list row. A reader that needs a value such as the work item id should check both
     * wORKITEMID and workItemId, since a response using only one naming fills only that field.
     */
    public static class ContentDTO {

        @SerializedName("PM_INS_ID")
        public String pMINSID;
        @SerializedName("PROCESS_INST_ID")
        public String pROCESS_INST_ID;
        @SerializedName("PROCESS_DEF_NAME")
        public String pROCESS_DEF_NAME;
        @SerializedName("PROCESS_DEF_ID")
        public String pROCESS_DEF_ID;
        @SerializedName("WORKITEMID")
        public String wORKITEMID;
        @SerializedName("ACTIVITYDEFID")
        public String aCTIVITYDEFID;
        @SerializedName("ACTIVITYINSTNAME")
        public String aCTIVITYINSTNAME;
        @SerializedName("WORKITEMSTARTTIME")
        public String wORKITEMSTARTTIME;
        @SerializedName("WORKITEMENDTIME")
        public Object wORKITEMENDTIME;
        @SerializedName("ENABLED")
        public String eNABLED;
        @SerializedName("REMOVED")
        public String rEMOVED;
        @SerializedName("CREATED_TIME")
        public String cREATEDTIME;
        @SerializedName("CREATE_USER_NAME")
        public String cREATE_USER_NAME;
        @SerializedName("CREATE_USER_CODE")
        public String cREATE_USER_CODE;
        @SerializedName("CREATE_USER_ID")
        public Object cREATE_USER_ID;
        @SerializedName("CREATE_ORG_CODE")
        public String cREATE_ORG_CODE;
        @SerializedName("CREATE_ORG_NAME")
        public String cREATE_ORG_NAME;
        @SerializedName("PM_INS_TITLE")
        public String pMINSTITLE;
        @SerializedName("PROCESS_CH_NAME")
        public Object pROCESS_CH_NAME;
        /**
         * Two different keys map here: MODIFIED_TIME fills this field and MODIFIEDTIME fills the
         * next one. Renaming either annotation to match the other would make Gson reject the
         * class.
         */
        @SerializedName("MODIFIED_TIME")
        public String MODIFIEDTIME;
        @SerializedName("MODIFIEDTIME")
        public String mODIFIEDTIME;
        @SerializedName("PARENT_PROC_ID")
        public String pARENT_PROC_ID;
        @SerializedName("ASSISTANT")
        public Object aSSISTANT;
        @SerializedName("BUSINESS_KEY")
        public String bUSINESS_KEY;
        @SerializedName("CREATE_TIME")
        public String cREATE_TIME;
        @SerializedName("CURRENT_STATE")
        public String cURRENT_STATE;
        @SerializedName("DURATION")
        public Object dURATION;
        @SerializedName("END_TIME")
        public String eND_TIME;
        @SerializedName("ID")
        public String iD;
        /**
         * ORDERNUM and ORDER_NUM are likewise separate keys with separate fields.
         */
        @SerializedName("ORDERNUM")
        public String oRDERNUM;
        @SerializedName("ORDER_NUM")
        public String oRDER_NUM;
        @SerializedName("PARTICIPANT")
        public String pARTICIPANT;
        @SerializedName("PREVIOUS_ASSISTANT")
        public String pREVIOUS_ASSISTANT;
        /**
         * Declared long, while previousAssistantDate below is a String, so the value under this
         * key has to be numeric or parsable as a number, otherwise parsing fails.
         */
        @SerializedName("PREVIOUS_ASSISTANT_DATE")
        public long pREVIOUS_ASSISTANT_DATE;
        @SerializedName("PREVIOUS_ASSISTANT_NAME")
        public String pREVIOUS_ASSISTANT_NAME;
        @SerializedName("PREVIOUS_ASSISTANT_ORG_CODE")
        public String pREVIOUS_ASSISTANT_ORG_CODE;
        @SerializedName("PREVIOUS_ASSISTANT_ORG_NAME")
        public String pREVIOUS_ASSISTANT_ORG_NAME;
        @SerializedName("RECEIPT_CODE")
        public String rECEIPT_CODE;
        @SerializedName("RECEIPT_TITLE")
        public String rECEIPT_TITLE;
        @SerializedName("START_TIME")
        public String sTART_TIME;
        @SerializedName("UPDATE_TIME")
        public String uPDATE_TIME;
        @SerializedName("WKCURSTATE")
        public String wKCURSTATE;

        /**
         * Camel-case fields follow. Several mirror an upper-case field above but with a different
         * type: removed and enabled are boolean here while REMOVED and ENABLED are String, and
         * participant is Object while PARTICIPANT is String.
         */
        public String workItemId;
        public String processInstId;
        public String processDefName;
        public String processDefId;
        public String activityDefId;
        public String activityInstName;
        public String workItemStartTime;
        public Object workItemEndTime;
        public boolean removed;
        public boolean enabled;
        public String receiptCode;
        public String receiptTitle;
        public Object notificationId;
        /**
         * PMINSTYPE is the only upper-case key in this block, and it is separate from pmInsType
         * below.
         */
        @SerializedName("PMINSTYPE")
        public String pMINSTYPE;
        public String updateTime;
        public String currentState;
        public String startTime;
        public String endTime;
        public String parentProcId;
        public String pmInsType;
        public Object processChName;
        public String createTime;
        public Object assistant;
        public String previousAssistant;
        public String previousAssistantDate;
        public String previousAssistantOrgCode;
        public String previousAssistantOrgName;
        public String previousAssistantName;
        public String createUserName;
        public Object duration;
        public String createUserCode;
        public String createOrgCode;
        public String createOrgName;
          public Object participant;
        public String id;
        public Object pageIndex;
        public Object pagesize;
        public Object orderByClause;
        public Object createUserId;
        public Object operatorType;
        public Object eeDate;
        public Object ssDate;
        public String businessKey;
        public Object space1;
    }

}
