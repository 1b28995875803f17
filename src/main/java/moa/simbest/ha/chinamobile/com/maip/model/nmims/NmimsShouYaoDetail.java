/*
 * Gives Gson a target shape for one JSON detail record: the outer class holds the record's own
 * keys, applicationForm nests a second object, and that object carries lists of MeetingUserBean
 * and AttachmentBean entries. Each @SerializedName names the JSON key a field is filled from, so a
 * renamed field keeps working only while its annotation keeps the old key. Keys with no matching
 * field are skipped. A field whose key is absent keeps its Java default: null for objects, false
 * for boolean, 0 for int. The classes hold data only; no method reads or checks it.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nmims;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NmimsShouYaoDetail {

    /**
     * Filled from a nested JSON object; it stays null when the key is missing or holds JSON null,
     * so readers must check it before touching the form's fields.
     */
    @SerializedName("applicationForm")
    public ApplicationFormBean applicationForm;
    @SerializedName("belongCompanyCode")
    public String belongCompanyCode;
    @SerializedName("belongCompanyName")
    public String belongCompanyName;
    /**
     * Declared as Object here, although ApplicationFormBean and MeetingUserBean type the same key
     * as String. Gson puts a JSON string, number, boolean, map or list into it, depending on what
     * arrives.
     */
    @SerializedName("belongCompanyTypeDictDesc")
    public Object belongCompanyTypeDictDesc;
    @SerializedName("belongCompanyTypeDictValue")
    public String belongCompanyTypeDictValue;
    @SerializedName("belongDepartmentCode")
    public String belongDepartmentCode;
    @SerializedName("belongDepartmentName")
    public String belongDepartmentName;
    @SerializedName("belongOrgCode")
    public String belongOrgCode;
    @SerializedName("belongOrgName")
    public String belongOrgName;
    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("creator")
    public String creator;
    @SerializedName("displayName")
    public String displayName;
    /**
     * As an Object, a JSON number here comes back as a Double, so a display order of 3 reads as
     * 3.0 and needs a cast and conversion before use as an int.
     */
    @SerializedName("displayOrder")
    public Object displayOrder;
    @SerializedName("docid")
    public String docid;
    @SerializedName("eeDate")
    public Object eeDate;
    /**
     * Primitive, so an absent key reads as false and cannot be told apart from an explicit false.
     */
    @SerializedName("enabled")
    public boolean enabled;
    /**
     * An absent key leaves 0; a JSON value with a fraction or outside int range makes Gson fail
     * the whole parse.
     */
    @SerializedName("endStatus")
    public int endStatus;
    /**
     * Bound to an empty class, so whatever object arrives under this key is read and its contents
     * dropped; the field is non-null only when the key held an object.
     */
    @SerializedName("hibernateLazyInitializer")
    public HibernateLazyInitializerBean hibernateLazyInitializer;
    @SerializedName("id")
    public String id;
    /**
     * The four flags below are primitives like enabled, so each defaults to false when its key is
     * missing.
     */
    @SerializedName("isEnd")
    public boolean isEnd;
    @SerializedName("isHaveNext")
    public boolean isHaveNext;
    @SerializedName("isLeader")
    public boolean isLeader;
    @SerializedName("isNext")
    public boolean isNext;
    @SerializedName("meetingId")
    public String meetingId;
    /**
     * Object here but String in MeetingUserBean, so the same key yields different Java types
     * depending on which class Gson fills.
     */
    @SerializedName("message")
    public Object message;
    @SerializedName("modifiedTime")
    public String modifiedTime;
    @SerializedName("modifier")
    public String modifier;
    @SerializedName("nextUserTrueName")
    public String nextUserTrueName;
    @SerializedName("nextUsername")
    public String nextUsername;
    @SerializedName("orderByClause")
    public Object orderByClause;
    /**
     * Paging values are typed as Object; a JSON number arrives as a Double, as with displayOrder.
     */
    @SerializedName("pageIndex")
    public Object pageIndex;
    @SerializedName("pagesize")
    public Object pagesize;
    @SerializedName("pmInsId")
    public String pmInsId;
    /**
     * String here, while MeetingUserBean declares prikey, docid and workid as Object.
     */
    @SerializedName("prikey")
    public String prikey;
    @SerializedName("removedTime")
    public Object removedTime;
    @SerializedName("ssDate")
    public Object ssDate;
    @SerializedName("trueName")
    public String trueName;
    @SerializedName("upUserTrueName")
    public Object upUserTrueName;
    @SerializedName("upUsername")
    public Object upUsername;
    @SerializedName("username")
    public String username;
    @SerializedName("workid")
    public String workid;

    /**
     * The outer applicationForm field holds one of these, and it in turn owns the meetingUser and
     * attachment lists.
     */
    public static class ApplicationFormBean {

        @SerializedName("applyEnd")
        public boolean applyEnd;
        @SerializedName("applyUser")
        public String applyUser;
        @SerializedName("title")
        public String title;
        @SerializedName("meetingId")
        public String meetingId;
        @SerializedName("issue")
        public String issue;
        @SerializedName("meetingName")
        public String meetingName;
        @SerializedName("considerations")
        public String considerations;
        @SerializedName("beginDate")
        public String beginDate;
        @SerializedName("endDate")
        public String endDate;
        @SerializedName("processType")
        public String processType;
        @SerializedName("phone")
        public String phone;
        @SerializedName("inmobile")
        public Object inmobile;
        /**
         * The flags isMessage, isDraft, isDelete and isUpdate are Strings, unlike isDisplay and
         * isEnd, so code reading them must compare text rather than test a boolean.
         */
        @SerializedName("isMessage")
        public String isMessage;
        @SerializedName("joinDepartment")
        public String joinDepartment;
        @SerializedName("joinDepartmentCode")
        public String joinDepartmentCode;
        @SerializedName("joinDepartmentPerson")
        public String joinDepartmentPerson;
        @SerializedName("joinDepartmentTrueName")
        public String joinDepartmentTrueName;
        @SerializedName("joinDepartmentUsername")
        public String joinDepartmentUsername;
        @SerializedName("joinCityManagerPerson")
        public String joinCityManagerPerson;
        @SerializedName("joinCityManagerUsername")
        public String joinCityManagerUsername;
        @SerializedName("isDraft")
        public String isDraft;
        @SerializedName("isDisplay")
        public boolean isDisplay;
        @SerializedName("isEnd")
        public boolean isEnd;
        @SerializedName("isForce")
        public Object isForce;
        @SerializedName("isDelete")
        public String isDelete;
        /**
         * The Java name differs from the key, but the annotation still binds it to
         * "orderByClause"; the ssDate, eeDate, pageIndex and pagesize fields further down work the
         * same way.
         */
        @SerializedName("orderByClause")
        public Object orderByClauseX;
        @SerializedName("creator")
        public String creator;
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("modifier")
        public String modifier;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        @SerializedName("removedTime")
        public String removedTime;
        @SerializedName("ssDate")
        public Object ssDateX;
        @SerializedName("eeDate")
        public Object eeDateX;
        @SerializedName("meetingType")
        public String meetingType;
        @SerializedName("belongCompanyCode")
        public String belongCompanyCode;
        @SerializedName("belongCompanyName")
        public String belongCompanyName;
        @SerializedName("belongCompanyTypeDictValue")
        public String belongCompanyTypeDictValue;
        @SerializedName("belongCompanyTypeDictDesc")
        public String belongCompanyTypeDictDesc;
        @SerializedName("belongDepartmentCode")
        public String belongDepartmentCode;
        @SerializedName("belongDepartmentName")
        public String belongDepartmentName;
        @SerializedName("belongOrgCode")
        public String belongOrgCode;
        @SerializedName("belongOrgName")
        public String belongOrgName;
        @SerializedName("oldId")
        public String oldId;
        @SerializedName("pmInsId")
        public String pmInsId;
        @SerializedName("oldPmInsId")
        public String oldPmInsId;
        @SerializedName("pageIndex")
        public Object pageIndexX;
        @SerializedName("pagesize")
        public Object pagesizeX;
        @SerializedName("isUpdate")
        public String isUpdate;
        @SerializedName("meetingRecord")
        public String meetingRecord;
        @SerializedName("myType")
        public Object myType;
        @SerializedName("meetingTypeName")
        public String meetingTypeName;
        @SerializedName("meetingState")
        public String meetingState;
        @SerializedName("meetingDuration")
        public String meetingDuration;
        /**
         * Gson reads the generic element type from the field, so each array entry becomes a
         * MeetingUserBean; a missing key leaves the list null, not empty.
         */
        @SerializedName("meetingUser")
        public List<MeetingUserBean> meetingUser;
        public List<AttachmentBean> attachment;

        /**
         * One attached file. No field is annotated, so each key must match a field name exactly,
         * and an absent fileSize reads as 0.
         */
        public static class AttachmentBean implements Serializable {
            public String anonymousFilePath;
            public String apiFilePath;
            public String createdTime;
            public String creator;
            public String downLoadUrl;
            public Object eeDate;
            public boolean enabled;
            public String fileName;
            public int fileSize;
            public String fileType;
            public String id;
            public Object isLocal;
            public String mobileFilePath;
            public String modifiedTime;
            public String modifier;
            public Object orderByClause;
            public Object pageIndex;
            public Object pagesize;
            public String pmInsId;
            public String pmInsType;
            public Object pmInsTypePart;
            public Object removedTime;
            public Object ssDate;
            public String storeLocation;
        }

        /**
         * One participant entry of the form's meetingUser list; Serializable, as is
         * AttachmentBean.
         */
        public static class MeetingUserBean implements Serializable{

            @SerializedName("id")
            public String id;
            @SerializedName("creator")
            public String creator;
            @SerializedName("createdTime")
            public String createdTime;
            @SerializedName("modifier")
            public String modifier;
            @SerializedName("modifiedTime")
            public String modifiedTime;
            @SerializedName("removedTime")
            public String removedTime;
            @SerializedName("ssDate")
            public Object ssDate;
            @SerializedName("eeDate")
            public Object eeDate;
            @SerializedName("meetingId")
            public String meetingId;
            @SerializedName("applyUserDuties")
            public String applyUserDuties;
            @SerializedName("trueName")
            public String trueName;
            @SerializedName("username")
            public String username;
            @SerializedName("belongCompanyCode")
            public String belongCompanyCode;
            @SerializedName("belongCompanyName")
            public String belongCompanyName;
            @SerializedName("belongCompanyOrgName")
            public String belongCompanyOrgName;
            @SerializedName("belongCompanyTypeDictDesc")
            public String belongCompanyTypeDictDesc;
            @SerializedName("belongCompanyTypeDictValue")
            public String belongCompanyTypeDictValue;
            @SerializedName("belongDepartmentCode")
            public String belongDepartmentCode;
            @SerializedName("belongDepartmentName")
            public String belongDepartmentName;
            @SerializedName("belongDepartmentOrgName")
            public String belongDepartmentOrgName;
            @SerializedName("belongOrgCode")
            public String belongOrgCode;
            @SerializedName("belongOrgName")
            public String belongOrgName;
            @SerializedName("orderByClause")
            public Object orderByClause;
            @SerializedName("pageIndex")
            public Object pageIndex;
            @SerializedName("pagesize")
            public Object pagesize;
            @SerializedName("pmInsId")
            public String pmInsId;
            @SerializedName("nextUserTrueName")
            public String nextUserTrueName;
            @SerializedName("nextUsername")
            public String nextUsername;
            @SerializedName("upUserTrueName")
            public String upUserTrueName;
            @SerializedName("upUsername")
            public String upUsername;
            /**
             * Same defaults as the outer fields: 0 for endStatus and false for the flags below
             * when their keys are missing.
             */
            @SerializedName("endStatus")
            public int endStatus;
            @SerializedName("isEnd")
            public boolean isEnd;
            @SerializedName("isNext")
            public boolean isNext;
            @SerializedName("isHaveNext")
            public boolean isHaveNext;
            @SerializedName("isLeader")
            public boolean isLeader;
            @SerializedName("message")
            public String message;
            @SerializedName("displayName")
            public String displayName;
            @SerializedName("displayOrder")
            public Object displayOrder;
            @SerializedName("enabled")
            public boolean enabled;
            @SerializedName("prikey")
            public Object prikey;
            /**
             * Typed Object, so a nested JSON object here becomes a Gson map, not an
             * ApplicationFormBean, and its keys must be read by name.
             */
            @SerializedName("applicationForm")
            public Object applicationForm;
            @SerializedName("docid")
            public Object docid;
            @SerializedName("workid")
            public Object workid;
        }
    }

    /**
     * Has no fields, so Gson consumes the matching JSON object without keeping any of its keys.
     */
    public static class HibernateLazyInitializerBean {
    }
}
