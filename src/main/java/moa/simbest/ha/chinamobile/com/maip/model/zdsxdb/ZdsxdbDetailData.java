/*
 * Holds one record's detail as plain public fields, with nested bean types for its attachment
 * list, its feedback list and its carry-out list. Each feedback entry holds its own attachment
 * list. No member has logic: values are set and read directly. Reference fields stay null, and
 * primitives stay zero or false, until something assigns them. Many fields are typed Object, so
 * they accept a value of any type and a reader must check or cast it. The nested types implement
 * Serializable, while the outer class does not.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zdsxdb;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no constructor, so Java supplies a public no-argument one and every field starts at its
 * type's default.
 */
public class ZdsxdbDetailData {

    public String id;
    public String asignedByReason;
    public String assignedBy;
    /**
     * alternateField01 to alternateField03 are Object-typed, so any value type fits and a reader
     * must test the runtime type before casting.
     */
    public Object alternateField01;
    public Object alternateField02;
    public Object alternateField03;
    public Object eeDate;
    /**
     * pagesize, pageIndex and orderByClause are Object here, so a number and a string both fit;
     * the nested beans repeat this choice.
     */
    public Object pagesize;
    public Object pageIndex;
    public Object orderByClause;
    public Object ssDate;
    /**
     * enabled is a primitive boolean, so it can never be null and reads false when nothing sets
     * it.
     */
    public boolean enabled;
    public Object applyUsername;
    /**
     * 附件信息
     */
    public List<BasicFileBean> basicFile;

    public String pmInsId;
    public String belongDepartmentName;

    public Object belongCompanyTypeDictDesc;
    /**
     * 流水号
     */
    public String xiaoHao;
    public String modifiedTime;
    /**
     * sevenflag, sevenendtdays and oneflag are Strings, so any comparison on them is textual
     * rather than numeric or boolean.
     */
    public String sevenflag;
    public String sevenendtdays;
    /**
     * sevenDayComplete, threeDayComplete and monthDayComplete are Object, unlike onetimeComplete,
     * which is a primitive boolean that defaults to false.
     */
    public Object sevenDayComplete;
    public String oneStarttime;
    public String organizerName;
    public String creator;
    /**
     * carryOutTheList stays null until assigned, so a null list and an empty list are separate
     * states a reader must handle.
     */
    public List<CarryOutTheListBean> carryOutTheList;
    public Object applyTruename;

    public String belongCompanyTypeDictValue;
    public String belongCompanyName;
    public String oneflag;
    public Object threeDayComplete;

    public String belongDepartmentCode;
    public String belongOrgName;
    /**
     * createdTime and modifiedTime are plain Strings, so no date format is enforced or parsed
     * here.
     */
    public String createdTime;

    public String belongOrgCode;

    public String belongCompanyCode;
    public Object monthDayComplete;
    public String modifier;
    public String sendASingleTime;
    public boolean onetimeComplete;
    public String oneEndtime;
    public Object releaseDepartment;
    public String organizerCode;
    public String overseeNumber;
    public String sourceOfMatters;
    /**
     * 处理人code
     */
    public String theOrganizerCode;
    /**
     * toDealWithTtime and toDealWithTtimeTwo are public fields, so renaming either breaks every
     * class that reads it by that spelling.
     */
    public String toDealWithTtime;
    public String toDealWithTtimeTwo;

    /**
     * 反馈事项
     */
    public List<FeedbackToDealWithListBean> feedbackToDealWithList;
    /**
     * 处理人名称
     */
    public String theOrganizerName;


    public Object removedTime;

    public String leadershipTruename;
    public String leadershipUserName;

    /**
     * Describes one attachment of the record. Because it declares Serializable, an instance
     * serializes only if every runtime value in its Object-typed fields is serializable too.
     */
    public static class BasicFileBean implements Serializable {

        public String anonymousFilePath;
        public String apiFilePath;
        /**
         * 基础信息附件名称
         */
        public String fileName;
        /**
         * 调度室接单附件链接
         */
        public String downLoadUrl;
        public String mobileFilePath;
        public Object orderByClause;
        /**
         * fileSize is an int, so it reads 0 when unset and cannot hold anything above 2147483647.
         */
        public int fileSize;
        public Object removedTime;
        public Object eeDate;
        public Object pagesize;
        public String createdTime;
        public String modifiedTime;
        /**
         * 调度室接单附件存放id
         */
        public String pmInsId;
        public String pmInsTypePart;
        public String pmInsType;
        public Object pageIndex;
        /**
         * isLocal is Object rather than boolean, so it can be null as well as any value type.
         */
        public Object isLocal;
        public String storeLocation;
        public Object ssDate;
        /**
         * 调度下达附件扩展名
         */
        public String fileType;
        public String creator;
        public String modifier;
        public String id;
        public boolean enabled;
    }

    /**
     * One entry of feedbackToDealWithList. Its attachments live in its own feedbackAttachment
     * list, so reaching them from the outer record means walking each feedback entry.
     */
    public static class FeedbackToDealWithListBean implements Serializable {

        public String belongDepartmentName;
        public String itemType;
        public String creator;
        public Object alternateField02;
        public String id;
        public String modifier;
        /**
         * 基本情况
         */
        public String currentHandlingSituation;
        public String departmentOfFeedback;
        public String toDealWithTime;
        public Object threeflag;
        public String createdTime;
        /**
         * feedbacNumber, feedbacTime and feedbacEndkTime keep this spelling. feedbacEndkTime is
         * Object, while feedbacTime is a String.
         */
        public String feedbacNumber;
        public String belongOrgCode;
        public String belongCompanyName;
        public String feedbackId;
        public boolean enabled;
        public String modifiedTime;
        /**
         * 措施
         */
        public String overallangement;

        /**
         * 调度下达反馈事项填入时间
         */
        public String feedbacTime;
        public Object feedbacEndkTime;
        public String belongCompanyCode;
        public String belongCompanyTypeDictValue;
        /**
         * 周期
         */
        public String toHandleTheCycle;

        public Object eeDate;
        public Object pagesize;
        public Object pageIndex;
        public String belongOrgName;
        public String belongDepartmentCode;
        public Object belongCompanyTypeDictDesc;
        public Object alternateField01;
        public Object ssDate;

        public Object orderByClause;
        /**
         * feedbackThreeTime and threeflag are Object, so their value type is not fixed by this
         * class.
         */
        public Object feedbackThreeTime;
        public Object removedTime;
        public Object threeDayComplete;
        /**
         * Stays null until assigned, like every list in this file.
         */
        public List<FeedbackAttachmentBean> feedbackAttachment;

        /**
         * Declares the same field names and types as BasicFileBean but is a distinct type, so
         * moving data between them means copying field by field.
         */
        public static class FeedbackAttachmentBean implements Serializable {

            public String fileName;
            public String id;
            public String apiFilePath;
            public String mobileFilePath;
            public String pmInsId;
            public int fileSize;
            public String creator;
            public Object orderByClause;
            public String createdTime;
            public String modifiedTime;
            public String pmInsTypePart;

            public String downLoadUrl;
            public String modifier;
            public String storeLocation;
            public Object isLocal;
            public Object pageIndex;
            public String fileType;
            public Object pagesize;
            public Object removedTime;
            public String anonymousFilePath;
            public Object eeDate;
            public Object ssDate;

            public String pmInsType;
            public boolean enabled;
        }
    }


    /**
     * One entry of carryOutTheList. Unlike the outer record, its sevenDayComplete,
     * alternateField01, alternateField02, belongCompanyTypeDictDesc and removedTime are Strings,
     * so values copied across need converting.
     */
    public static class CarryOutTheListBean implements Serializable {

        public String belongDepartmentName;
        public String saveType;
        public String creator;
        /**
         * showNumber is a primitive int, so it reads 0 when unset.
         */
        public int showNumber;
        public String alternateField02;
        public String carryOutId;
        public String id;
        public String belongCompanyTypeDictDesc;
        public String modifier;
        public String objectiveMeasures;
        public String applicationType;
        public String carryOutNumber;
        public String sevenendtdays;
        public String sevenDayComplete;
        public Object eeDate;
        public String belongOrgCode;
        public String belongCompanyName;
        public String applicationTypeName;
        public String applyExtension;
        public String createdTime;
        public String modifiedTime;
        public boolean enabled;
        public String belongCompanyCode;
        public String belongCompanyTypeDictValue;

        public String click;
        public String belongOrgName;
        public String belongDepartmentCode;

        public Object ssDate;
        /**
         * 附件
         */
        public List<CarryOutAttachmentBean> carryOutAttachment;
        /**
         * historyCarryOutAttachment is a single String, while carryOutAttachment just above is a
         * typed list.
         */
        public String historyCarryOutAttachment;
        /**
         * 节点承办
         */
        public String type;

        public String alternateField01;
        public String sevenStartdays;
        public String theImplementationEffect;
        public Object orderByClause;
        /**
         * 拓展项目任务承办名称
         */
        public String carryOutName;
        public String itemBackground;
        public Object pageIndex;
        public Object pagesize;
        public String removedTime;


        /**
         * Again the same fields and types as BasicFileBean, kept as a separate type.
         */
        public static class CarryOutAttachmentBean implements Serializable {

            /**
             * 附件信息
             */
            public String fileName;
            public String id;

            public String apiFilePath;
            public String mobileFilePath;
            public String pmInsId;
            public int fileSize;
            public String creator;
            public Object orderByClause;
            public String createdTime;
            public String modifiedTime;
            public String pmInsTypePart;

            public String downLoadUrl;
            public String modifier;
            public String storeLocation;
            public Object isLocal;
            public Object pageIndex;
            public String fileType;
            public Object pagesize;
            public Object removedTime;
            public String anonymousFilePath;
            public Object eeDate;
            public Object ssDate;

            public String pmInsType;
            public boolean enabled;

        }
    }
}
