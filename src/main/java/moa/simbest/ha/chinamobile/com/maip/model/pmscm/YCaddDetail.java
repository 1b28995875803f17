/*
 * Plain data holder for a staff request record. The top level holds the request header, contract,
 * supplier, product and process-step fields. detail lists one DetailBean per person, with
 * education, duty and a single attachment. AttachFile is a separate pair holding an attachment
 * reference and its display name.
 */
package moa.simbest.ha.chinamobile.com.maip.model.pmscm;

import java.util.List;

/** 驻场人员增减
 *
 */
public class YCaddDetail {

    public String id;
    public String code;
    public String title;
    public String enddate;
    public String startdate;
    public String apply;
    public Boolean iscg;
    public Object pageindex;
    public Boolean removed;
    public String createUserName;
    public String createUserId;
    public String orgName;
    public String orgId;
    /**
     * supplierid is Object here but String in the other pmscm models, so code shared across them
     * must convert it.
     */
    public Object supplierid;
    public Object updateUserId;
    public Object updateDate;
    public Object updateUserName;
    public String ycryreason;
    public Object pagesize;
    public String createDate;
    public Boolean enabled;
    public Object ssDate;
    public Object eeDate;
    public Object updateUserCode;
    public String processHeaderId;
    public Object processHeaderCode;
    public String processStepId;
    public String processStepCode;
    public Object stepDesc;
    public String processTypeId;
    public Object typeDesc;
    public Object subjectsDesc;
    public String subjectType;
    public String subjects;
    public String worksite;
    public Object productchargeid;
    public String productchargename;
    public String productname;
    public String suppliername;
    public String departmentname;
    public String productGroupName;
    public String ycrymanager;
    public String ycrynum;
    public String contractname;
    public String contractnum;
    public Object headerDesc;
    public Object date;
    public Object auditRole;
    public Object auditUser;
    public Object createUserCode;
    public Object aextends1;
    public Object aextends2;
    public Object aextends3;
    public Object aextends4;
    public Object aextends5;
    public Object aextends6;
    public Object aextends7;
    public Object aextends8;
    /**
     * Null, not an empty list, when the key is absent; each element describes one person.
     */
    public List<DetailBean> detail;

    /**
     * Holds, as a standalone pair, the same two attachment fields that DetailBean carries inline.
     */
    public static class AttachFile {
        public String attachmentFile;
        public String attachmentFileName;
    }

    public static class DetailBean {

        public String username;
        public String usernameid;
        public Object pagesize;
        public Object pageindex;
        public String education;
        public String educationName;
        /**
         * Each person carries at most one attachment: a single file reference plus its name.
         */
        public String attachmentFile;
        public String attachmentFileName;
        public Object header;
        public String updateUserId;
        public String updateUserName;
        public String updateUserCode;
        public String updateDate;
        /**
         * Boolean wrappers that are null when the key is absent, so compare with
         * Boolean.TRUE.equals rather than unboxing.
         */
        public Boolean enabled;
        public Object ssDate;
        public Object eeDate;
        public Boolean removed;
        public String id;
        public String createUserName;
        public String createUserId;
        public String createUserCode;
        public String createDate;
        public String duty;
        public Object aextends1;
        public Object aextends2;
        public Object aextends3;
        public Object aextends4;
        public Object aextends5;
        public Object aextends6;
        public Object aextends7;
        public Object aextends8;
    }
}
