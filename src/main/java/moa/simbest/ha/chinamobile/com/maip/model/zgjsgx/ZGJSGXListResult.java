/*
 * Holds one record together with paging totals, a content list, member data and two file lists,
 * all as public fields with no logic. Member data appears in two forms: five numbered field
 * groups, from projectName1 to projectNameCode5, and the userList list of UserList entries with
 * the same per-member fields plus orderNumber. Nothing here keeps the two forms in step. Unlike
 * the zdsxdb models, most fields are Strings, including enabled and the page fields.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zgjsgx;

import java.util.List;

public class ZGJSGXListResult {

    /**
     * totalPages and totalElements are ints that read 0 when unset, while pageIndex and pagesize
     * below are Strings.
     */
    public int totalPages;
    public String id;
    public String enabled;
    public String ssDate;
    public String orderByClause;
    public String pageIndex;
    public String pagesize;
    public String eeDate;
    public String creator;
    public String modifier;
    public String applyUser;
    public String createdTime;
    public String modifiedTime;
    public String scene;
    public Object sceneCode;
    public String technicalAutoDesc;
    public String technicalAutoProp;
    public String advancedDesc;
    public String projectCompany;
    public String startDate;
    public String endDate;
    public int totalElements;
    public String userfullDesc;
    public List<ContentBean> content;
    public boolean inMobile;
    public String projectMembers;

    public String memberNum;

    public String finalScore;
    public String firstScore;
    public Object scoreInfo;
    public String email;
    public String phone;
    /**
     * Holds the same per-member fields as the numbered groups, and stays null until assigned.
     */
    public List<UserList> userList;

    public String pmInsId;
    public String projectName1;
    public String mainContribution1;
    public String mainRatio1;
    public String employent1;
    public String employmentNum1;
    public String employBelong1;
    /**
     * employmentCode1 to employmentCode3 are Object, while employmentCode4, employmentCode5 and
     * UserList.employmentCode are Strings, so copying the first three into a UserList needs a
     * conversion.
     */
    public Object employmentCode1;
    public String projectNameCode1;

    public String projectName2;
    public String mainContribution2;
    public String mainRatio2;
    public String employent2;
    public String employmentNum2;
    public String employBelong2;
    public Object employmentCode2;
    public String projectNameCode2;

    public String projectName3;
    public String mainContribution3;
    public String mainRatio3;
    public String employent3;
    public String employmentNum3;
    public String employBelong3;
    public Object employmentCode3;
    public String projectNameCode3;

    public String projectName4;
    public String mainContribution4;
    public String mainRatio4;
    public String employent4;
    public String employmentNum4;
    public String employBelong4;
    public String employmentCode4;
    public String projectNameCode4;

    public String projectName5;
    public String mainContribution5;
    public String mainRatio5;
    public String employent5;
    public String employmentNum5;
    public String employBelong5;
    public String employmentCode5;
    public String projectNameCode5;
    public String applyDepartMentName;
    // 承办部门
    public String belongDepartmentCode;
    public String belongDepartmentName;
    // 承办人所属公司
    public String belongCompanyCode;
    public String belongCompanyName;
    public String belongCompanyTypeDictDesc;
    public String belongCompanyTypeDictValue;
    // 承办人归属机构
    public String belongOrgCode;
    public String belongOrgName;
    /**
     * drawFiles and promiseFiles are typed lists, while drawFilesIds and promiseFileIds are
     * Object, so their value type is not fixed here.
     */
    public List<DrawFilesBean> drawFiles;
    public Object drawFilesIds;
    public String archiveStatus;
    public Object promiseFileIds;
    public List<PromiseFilesBean> promiseFiles;
    // 归档载体
    public String archiveCarrier;
    public String archiveCharge;
    public String archiveName;
    public String archiveType;
    public String archiveDesc;
    public Object costCode;
    public String cost;
    public String benefitDesc;
    public String benefitValue;
    public String extensionDesc;
    public String busArea;
    public Object busAreaCode;

    public String removedTime;


    /**
     * Static nested class, so it can be created without an enclosing ZGJSGXListResult instance.
     */
    public static class UserList {

        public String projectNameCode;
        public String mainContribution;
        public String mainRatio;
        public String employent;
        public String employmentNum;
        public String employBelong;
        public String employmentCode;
        public String projectName;
        /**
         * orderNumber is a String, so sorting by it is textual: "10" sorts before "2".
         */
        public String orderNumber;

    }

    /**
     * An inner, non-static class, so each instance needs an enclosing ZGJSGXListResult, as in
     * outer.new ContentBean(), and keeps a hidden reference to it.
     */
    public class ContentBean {

        public String processDefId;
        public String operatorType;
        public String parentProcId;
        public String receiptTitle;
        public String processChName;
        public String id;
        public String processInstId;
        public String duration;
        public String notificationId;
        public String removed;
        public String workItemEndTime;
        public String activityDefId;
        public String activityInstName;
        public String assistant;
        public String businessKey;
        public String createOrgCode;
        public String createOrgName;
        public String createTime;
        public String createUserCode;
        public String createUserId;
        public String createUserName;
        public String currentState;
        public String eeDate;
        public String enabled;
        public String endTime;
        public String orderByClause;
        public String pageIndex;
        public String pagesize;
        public String participant;
        public String pmInsType;
        public String previousAssistant;
        public String previousAssistantDate;
        public String previousAssistantName;
        public String previousAssistantOrgCode;
        public String previousAssistantOrgName;
        public String processDefName;
        public String receiptCode;
        public String ssDate;
        public String startTime;
        public String updateTime;
        public String workItemId;
        public String workItemStartTime;
    }

    /**
     * Also an inner class needing an enclosing instance. Its fields are all Strings except
     * fileSize, while PromiseFilesBean types the same names differently, for example enabled as a
     * boolean.
     */
    public class DrawFilesBean {

        public String id;
        public String enabled;
        public String ssDate;
        public String orderByClause;
        public String pageIndex;
        public String pagesize;
        public String eeDate;
        public String creator;
        public String modifier;
        public String createdTime;
        public String modifiedTime;
        public String pmInsTypePart;
        public String pmInsId;
        public String pmInsType;
        public String fileName;
        public String storeLocation;
        public String mobileFilePath;
        public String apiFilePath;
        public String fileType;
        /**
         * int, so it reads 0 when unset and cannot hold anything above 2147483647.
         */
        public int fileSize;
        public String isLocal;
        public String downLoadUrl;
        public String anonymousFilePath;
        public String removedTime;
    }

    /**
     * Static nested class. enabled is a primitive boolean here, and ssDate, pagesize, removedTime
     * and isLocal are Object.
     */
    public static class PromiseFilesBean {

        public String id;
        public boolean enabled;
        public Object ssDate;
        public Object orderByClause;
        public Object pageIndex;
        public Object pagesize;
        public Object eeDate;
        public String creator;
        public String modifier;
        public String createdTime;
        public String modifiedTime;
        public String pmInsTypePart;
        public String pmInsId;
        public String pmInsType;
        public String fileName;
        public String storeLocation;
        public String mobileFilePath;
        public String apiFilePath;
        public Object removedTime;
        public String fileType;
        public int fileSize;
        public Object isLocal;
        public String downLoadUrl;
        public String anonymousFilePath;
    }
}
