/*
 * Holds one meeting detail record with two nested lists, attachments and participating users, all
 * as public fields with no logic. The outer class and both nested beans implement Serializable, so
 * the whole object graph can be written with Java serialization. Dates and flags are kept as the
 * raw strings received.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nmims;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization needs every reachable value to be serializable, so the Object-typed fields
 * must hold serializable values at run time or writing throws NotSerializableException. With no
 * serialVersionUID declared, the JVM derives one from the class shape, so adding or removing
 * fields makes copies serialized earlier unreadable.
 */
public class NmimsDetailResultData implements Serializable {

    public String meetingDuration;
    public boolean isEnd;

    public String meetingTypeName;

    public String id;
    public String meetingId;
    public String phone;
    /**
     * These flags are strings, not booleans, so tests must compare string values and allow for
     * null.
     */
    public String isDraft;
    public String isDelete;
    public String modifiedTime;
    public String modifier;
    public Object orderByClause;
    public Object pageIndex;
    public Object pagesize;
    public String pmInsId;
    public String createdTime;
    public String creator;
    public String title;
    public Object eeDate;
    public String issue;
    public boolean enabled;
    public String processType;
    public Object ssDate;
    public String considerations;
    public Object removedTime;
    public String applyUser;
    public Object oldPmInsId;
    public String isMessage;

    public String meetingType;
    public String meetingState;
    public String meetingRecord;
    public String meetingName;
    public Object oldId;
    public String belongCompanyCode;
    public String belongCompanyName;
    public String belongCompanyCodeParent;
    public String belongCompanyNameParent;
    public Object belongCompanyTypeDictDesc;
    public String belongCompanyTypeDictValue;
    public String belongDepartmentCode;
    public String belongDepartmentName;
    public String belongOrgCode;
    public String belongOrgName;
    /**
     * Stays null when the data has no such list. AttachmentBean and MeetingUserBean must stay
     * Serializable for this class to serialize.
     */
    public List<AttachmentBean> attachment;
    public List<MeetingUserBean> meetingUser;
    /**
     * Begin and end dates stay unparsed strings, so any ordering or duration math is left to the
     * caller, which must parse them first.
     */
    public String beginDate;
    public String endDate;
    public String joinCityManagerUsername;
    public String joinInsideUsername;
    public String joinDepartmentUsername;
    public String joinDepartmentTrueName;
    public String joinCityManagerPerson;
    public String joinDepartment;
    public String joinDepartmentCode;
    public String joinDepartmentPerson;

    /**
     * Per-user row inside the meeting. Its boolean and int fields default to false and 0 when not
     * set, so an unset endStatus reads as 0.
     */
    public static class MeetingUserBean implements Serializable{
        public String id;
        public boolean isEnd;
        public String message;
        public boolean isLeader;
        public boolean isNext;
        public String meetingId;
        public boolean isHaveNext;
        public String username;
        public String modifier;
        public Object docid;
        public String nextUsername;
        public Object orderByClause;
        public Object pageIndex;
        public Object pagesize;
        public String pmInsId;
        public String applyUserDuties;
        public Object prikey;
        public String removedTime;
        public String displayName;
        public Object workid;
        public String belongDepartmentName;
        public String belongDepartmentCode;
        public String belongOrgCode;
        public String belongOrgName;
        public String createdTime;
        public String creator;
        public Object eeDate;
        public String trueName;
        public String belongDepartmentOrgName;
        public boolean enabled;
        public int endStatus;
        public String belongCompanyName;
        public String belongCompanyOrgName;
        public Object displayOrder;
        public Object ssDate;
        public String upUsername;
        public String modifiedTime;
        public String belongCompanyTypeDictValue;
        public String nextUserTrueName;
        public String upUserTrueName;
        public String belongCompanyTypeDictDesc;
        public String belongCompanyCode;
        public Object applicationForm;
    }

    /**
     * Attachment metadata. fileSize is an int, so sizes are capped at 2147483647 bytes, and the
     * path and URL fields are stored as given.
     */
    public static class AttachmentBean implements Serializable{

        public String anonymousFilePath;
        public String pmInsId;
        public String apiFilePath;
        public String createdTime;
        public String fileName;
        public String creator;
        public String id;
        public Object eeDate;
        public boolean enabled;
        public int fileSize;
        public String fileType;
        public Object isLocal;
        public String modifiedTime;
        public String modifier;
        public Object orderByClause;
        public Object pageIndex;
        public Object pagesize;
        public Object removedTime;
        public Object ssDate;
        public String pmInsType;
        public Object pmInsTypePart;
        public String mobileFilePath;
        public String downLoadUrl;
        public String storeLocation;


    }
}
