/*
 * Holds one page of a work list: totalElements and totalPages counts plus a content list of
 * ContentBean rows. Each row is a wide bag of public fields. It has upper-case keys for process,
 * task, work item, creator and company data, camel-case keys for similar values, and holiday,
 * time-range and file fields. Fields that a payload does not fill stay null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.networkcut;

import java.io.Serializable;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;

public class NCListResult {

    public int totalElements;
    public int totalPages;

    public List<ContentBean> content;

    /**
     * A non-static inner class, so each row is bound to an enclosing NCListResult. Creating one
     * directly needs outer.new ContentBean().
     */
    public class ContentBean implements Serializable {



        public String PROCESSDEFNAME;
        public String PROCESSINSTID;
        public String TITLE;
        public String RECEIPTTITLE;
        /**
         * RECEIPTTILE and RECEIPTTITLE are two separate fields, and nothing copies one into the
         * other.
         */
        public String RECEIPTTILE;
        public String RECEIPTCODE;
        public String APPLY_END_TIME;
        public String TASKDEFKEY;
        public String CREATOR;
        public String TASKNAME;
        public String CREATED_TIME;
        public String PROCESSDEFID;
        public String BUSINESSKEY;
        public String MODIFIED_TIME;
        public String PROCESSDEFINTIONID;
        public String TASKID;
        public String ACTIVITYINSTNAME;
        public String WORKITEMID;
        public String MODIFIER;
        public String APPLY_START_TIME;
        public String APPLY_USER;
        public String CREATEORGNAME;
        public String CREATETIME;
        public String CREATEUSERNAME;

        /**
         * Primitive, so an absent value reads 0. ENABLED below is an Integer and stays null
         * instead.
         */
        public int PROCESS_STATE;
        public String ID;
        public String NID;
        public String PM_INS_TYPE;
        /**
         * Typed as Object, so it keeps whatever runtime type it is given. Check the type before
         * casting.
         */
        public Object BELONG_DEPARTMENT_NAME;
        public Object BELONG_ORG_NAME;
        public String INDICATORS;
        public String PM_INS_TITLE;
        public String WORK_ITEM_NAME;
        public String PROCESS_INST_ID;
        public Object BELONG_COMPANY_NAME;
        public String PM_INS_ID;
        public String CAR_LICENSE_NUMBER;
        public String BELONG_COMPANY_TYPE_DICT_VALUE;
        public String BELONG_ORG_CODE;
        public String NEXTACTIVITYDEFID;
        public String PREVIOUSASSISTANTNAME;
        public String PREVIOUSASSISTANTDATE;
        public Object REMOVED_TIME;
        public String BELONG_COMPANY_CODE;
        public Integer ENABLED;
        public String BELONGDEPARTMENTCODE;
        public String CURRENTSTATE;
        public String PMINSTTYPE;

        public String businessKey;
        public String activityDefId;
        public String activityInstName;
        public String processInstId;
        public String applyTypeCode;
        public String applyType;
        public String applyCode;
        public String departmentName;
        public String applyUser;
        public String applySubject;
        /**
         * These times are longs, unlike the String date fields elsewhere, and read 0 when absent.
         */
        public long applyStartTime;
        public long applyEndTime;
        public String transactor;
        public String days;
        public int processState;
        public String code;
        public String createTime;
        public String reason;
        public String status;
        public String handover;
        public String applyName;
        public String workItemId;
        public String processDefName;
        public String modifiedTime;
        public String currentState;
        public String createUserName;
        public String createOrgName;
        public String receiptCode;
        public String receiptTitle;


        public String id;
        public String pmInsId;
        public String title;
        public String pmInsType;
        public String notificationId;
        public String applyDepartmentName;
        public String startDate;
        public String endDate;
        public String carLicenseNumber;
        public String belongCompanyName;
        public String belongDepartmentName;
        public String previousAssistantName;
        public String previousAssistantDate;

        public String holidayDays;
        public String holidayAddress;
        public String address;


        public String createYear;
        public String startStr;
        public String endStr;
        public String startHour;
        public String endHour;

        /**
         * Both lists reuse the file element type of MMDetailResult and stay null when not set.
         */
        public List<MMDetailResult.NmaFileBean> files;
        public List<MMDetailResult.NmaFileBean> drawFiles;

    }
}
