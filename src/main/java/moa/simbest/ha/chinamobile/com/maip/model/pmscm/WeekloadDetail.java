/*
 * Plain data holder for a weekly workload report. The top level holds header data: year-week,
 * contract, supplier, product group, process step and attachment names. detail holds DetailBean
 * rows, each with a content text plus four time fields (MTime, StartTime, EndTime, ATime) for
 * every day from Monday to Sunday. There are no methods, so all reading and type conversion happen
 * in callers.
 */
package moa.simbest.ha.chinamobile.com.maip.model.pmscm;

import java.util.List;

/** Pscm Weekload详情
 *
 */
public class WeekloadDetail {

    /**
     * yearWeek, weekYear and weekOfYear are three separate String fields. Nothing here keeps them
     * consistent, so a caller must choose which one it reads.
     */
    public String yearWeek;
    public String complete;
    public Object date;
    public String id;
    public String code;
    public String title;
    public String orgName;
    public String orgId;
    public String contractnum;
    public String contractname;
    public String suppliername;
    public String supplierid;
    public String producttype;
    /**
     * Both attachment values are single Strings on the report, not a list of files.
     */
    public String attachmentFileList;
    public String attachmentFileName;
    public Object headerDesc;
    public Object auditRole;
    public Object auditUser;
    public Boolean iscg;
    public Boolean removed;
    public Object pageindex;
    public Object pagesize;
    public Object updateUserId;
    public Object updateUserCode;
    public Object weekS;
    public Object eeDate;
    public String monthDate;
    public String createDate;
    public String createUserName;
    public String createUserId;
    public String processHeaderId;
    public Object processHeaderCode;
    public Object stepDesc;
    public Object ssDate;
    public String createUserCode;
    public Object typeDesc;
    public Object subjectsDesc;
    public String processTypeId;
    public Object updateUserName;
    public String weekYear;
    public String processStepCode;
    public String weekOfYear;
    public Boolean enabled;
    public Object updateDate;
    public String subjects;
    public String subjectType;
    public String processStepId;
    public String productGroupId;
    public String productGroupName;
    public String phone;
    public Object aextends1;
    public Object aextends2;
    public Object aextends3;
    public Object aextends4;
    public Object aextends5;
    public Object aextends6;
    public Object aextends7;
    public Object aextends8;
    /**
     * Detail rows; null, not empty, when the key is missing.
     */
    public List<DetailBean> detail;

    public static class DetailBean {

        /**
         * Content fields run Monday to Sunday with the prefixes mon, tue, wed, thu, fri, sat and
         * sun, which the time fields below reuse.
         */
        public String moncontent;
        public String tuecontent;
        public String wedcontent;
        public String thucontent;
        public String fricontent;
        public String satcontent;
        public String suncontent;
        /**
         * Only Monday's MTime and ATime are Long. The same fields for Tuesday through Sunday are
         * String, so code that loops over the days must convert Monday separately.
         */
        public Long monMTime;
        public String monStartTime;
        public String monEndTime;
        public Long monATime;
        public String tueMTime;
        public String tueStartTime;
        public String tueEndTime;
        public String tueATime;
        public String wedMTime;
        public String wedStartTime;
        public String wedEndTime;
        public String wedATime;
        public String thuMTime;
        public String thuStartTime;
        public String thuEndTime;
        public String thuATime;
        public String friMTime;
        public String friStartTime;
        public String friEndTime;
        public String friATime;
        public String satMTime;
        public String satStartTime;
        public String satEndTime;
        public String satATime;
        public String sunMTime;
        public String sunStartTime;
        public String sunEndTime;
        public String sunATime;
        public String weekYear;
        public String weekOfYear;
        public String worktype;
        /**
         * Seven numbered strings, showInfo1 to showInfo7; nothing in this class ties them to
         * particular days.
         */
        public String showInfo1;
        public String showInfo2;
        public String showInfo3;
        public String showInfo4;
        public String showInfo5;
        public String showInfo6;
        public String showInfo7;
        public String createUserId;
        public String username;
        public String usernameid;
        public String createUserCode;
        public String createUserName;
        public String createDate;
        public Object updateDate;
        public Boolean enabled;
        public String id;
        public Boolean removed;
        public String productGroupId;
        /**
         * header and headerId are both Strings here, unlike the Object-typed header in the other
         * detail models.
         */
        public String header;
        public String headerId;
        public String aextends1;
        public String aextends2;
        public String aextends3;
        public String aextends4;
        public String aextends5;
        public String aextends6;
        public String aextends7;
        public String aextends8;
        public Object pagesize;
        public Object updateUserId;
        public Object updateUserCode;
        public Object updateUserName;
        public Object ssDate;
        public Object eeDate;
        public Object pageindex;
    }
}
