/*
 * Carries one holiday record as public fields with no behaviour. It holds identity and audit
 * fields, a holiday name and date range, two sets of reminder-message settings, the admin's
 * identity, and paging and ordering fields. Per-person rows sit in the nested HolidayManageDetails
 * list, and each row has its own holidayManageID field. Attachments reuse the attachment type of
 * YzzxgzDetailResult. Dates, counts and most flags are kept as text, so callers must parse them
 * before comparing.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ndmm;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.yzzxgz.YzzxgzDetailResult;

public class HMDateResult {



    public String id;
    public String creator;
    public String companyName;
    public String companyCode;
    public String createdTime;
    public String enabled;
    public String isDelete;
    public String modifiedTime;
    public String modifier;
    public String countDays;
    public String holidayName;
    public String holidayStartDate;
    public String holidayEndDate;
    public String eeDate;
    public String ssDate;
    public String beforeMessageType;
    public String beforeMessageContent;
    public String beforeMessageHours;
    public String hoursMessageType;
    public String hoursMessageContent;
    public String hoursMessageHours;
    public String adminUsername;
    public String adminTrueName;
    public String title;
    public String removedTime;
    public String data;
    public String end_time;
    public String start_time;
    /**
     * Stays null unless set, so check for null before iterating.
     */
    public List<HolidayManageDetails> holidayManageDetails;
    public List<YzzxgzDetailResult.AttachmentBean> attachment;
    public String adminTag;
    public String name;
    public String orderByClause;

    public String pageIndex;
    public String pagesize;

    /**
     * The only primitive flag in the outer class, so it reads false when not set.
     */
    public boolean inMobile;

    public static class HolidayManageDetails {



        public String id;
        public String creator;
        public String createdTime;
        public String modifier;
        public String modifiedTime;
        public String removedTime;
        public String holidayManageID;
        public String trueName;
        public String username;
        /**
         * Unlike the outer String enabled, this is a boolean and reads false when absent.
         */
        public boolean enabled;
        public String leaderUsername;
        public String leaderTrueName;
        public String endTime;
        public String startTime;
        public String ssDate;
        public String eeDate;
        public String holidayDate;
        public String beforeMessageTag;
        public String hoursMessageTag;
        public String orderByClause;

        public String pageIndex;
        public String pagesize;
    }
}
