/*
 * Holds a list or detail payload as public fields that mix page totals, channel and application
 * details, audit data, deposit amounts, a content list of work-item rows and a document list.
 * Nearly every field is a String, even enabled, ids and counts inside the nested classes. The
 * exceptions are totalPages and totalElements as int and inMobile as boolean, so any numeric or
 * flag use of the rest means parsing text first. Nothing here checks values or keeps related
 * fields consistent.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ncbra;

import java.util.List;

public class NcbraListResult {


    public String beginTime;
    public String endTime;
    /**
     * These two int fields default to zero, so an unset total reads the same as an empty result.
     */
    public int totalPages;
    public int totalElements;
    public String competitor;
    public String applicationTime;
    public String channelCode;
    public String channelType;
    public String applicationDepartment;
    public String isLinkBoss;
    public String builderDepartment;
    public String invest;
    public String peopleDetail;
    public String ownerCompany;
    public String applicationPhone;
    public String applicationName;
    public String dutyOfficer;
    public String channelTypeName;
    public String channelNature;
    public String backgroundArea;
    public String channelNatureName;
    public String dutyPhone;
    public String applicationOrg;
    public String usableArea;
    public String totalArea;
    public String orderId;
    public String id;
    public String detail;
    public String eeDate;
    /**
     * enabled is text here, unlike the boolean enabled in other models, so a check must compare
     * strings.
     */
    public String enabled;
    public String removedTime;
    public String pageIndex;
    public String pagesize;
    public String orderByClause;
    public String pmInsId;
    public String belongCompanyCode;
    public String belongCompanyName;
    public String belongOrgName;
    public String belongDepartmentCode;
    public String belongCompanyTypeDictValue;
    public String bossCode;
    public String creator;
    public String createdTime;
    public String modifier;
    public String modifiedTime;
    public String fileId;
    public String ssDate;
    /**
     * Null until assigned; callers must null-check before iterating either this list or document.
     */
    public List<ContentBean> content;
    public String belongOrgCode;
    public String linkBossType;
    public String belongDepartmentName;
    public String belongCompanyTypeDictDesc;
    public String linkBossTypeName;
    public String gateMaterial;
    public String departmentDetail;
    public String gateDeposit;
    public String gateArea;
    public String buildType;
    public String detailAddress;
    /**
     * Deposit amounts are strings, so comparing gateDeposit with practicalGateDeposit needs
     * parsing, and Double.parseDouble throws NullPointerException on null and
     * NumberFormatException on "".
     */
    public String practicalGateDeposit;
    public String practicalTransferDeposit;
    public String transferDeposit;
    public String practicalSpecializingDeposit;
    public String specializingDeposit;
    public String backgroundDeposit;
    public String practicalBackgroundDeposit;
    /**
     * inMobile is a primitive boolean, defaulting to false when never set.
     */
    public boolean inMobile;
    public String project;
    public String functionDetail;
    public String baseStationName;
    public String baseStationDistance;
    public String spaceExpenses;
    public List<Document> document;


    /**
     * Document is a non-static inner class, so each instance holds a reference to an enclosing
     * NcbraListResult and its implicit constructor takes that outer object, as in outer.new
     * Document().
     */
    public class Document{
        public String anonymousFilePath;
        public String fileName;
        public String removedTime;
        public String id;
        public String downLoadUrl;
        public String modifiedTime;
        public String modifier;
        public String creator;
        /**
         * fileSize is a String here, so a value like "2048" needs Long.parseLong before any size
         * comparison.
         */
        public String fileSize;
        public String storeLocation;
        public String mobileFilePath;
        public String pmInsId;
        public String enabled;
        public String pmInsType;
        public String pmInsTypePart;
        public String isLocal;
        public String ssDate;
        public String fileType;
        public String apiFilePath;
        public String eeDate;
        public String createdTime;
        public String orderByClause;
        public String pagesize;
        public String pageIndex;

    }

    /**
     * Also a non-static inner class needing an outer instance; unlike NbfdzListResult.ContentBean,
     * every field including processInstId and currentState is a String.
     */
    public class ContentBean {
        public String createTime;
        public String businessKey;
        public String activityInstName;
        public String activityDefId;
        public String assistant;
        public String id;
        public String notificationId;
        public String previousAssistantOrgCode;
        public String processChName;
        public String updateTime;
        public String receiptCode;
        public String previousAssistantDate;
        public String workItemId;
        public String orderByClause;
        public String workItemStartTime;
        public String createUserCode;
        public String createUserName;
        public String ssDate;
        /**
         * removed holds text, so "false" and an empty string are distinct values, and neither is
         * the boolean false.
         */
        public String removed;
        public String processDefName;
        public String eeDate;
        public String operatorType;
        public String previousAssistant;
        public String previousAssistantName;
        public String createOrgCode;
        public String createUserId;
        public String workItemEndTime;
        public String receiptTitle;
        public String enabled;
        public String previousAssistantOrgName;
        public String parentProcId;
        public String processInstId;
        public String participant;
        public String currentState;
        public String processDefId;
        public String startTime;
        public String endTime;
        public String duration;
        public String pmInsType;
        public String createOrgName;
        public String pagesize;
        public String pageIndex;




    }
}
