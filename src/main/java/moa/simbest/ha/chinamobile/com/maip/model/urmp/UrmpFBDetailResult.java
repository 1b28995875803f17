/*
 * Detail holder in three parts. Datas carries one record with attachment lists, message entries
 * and demand rows; Datas1 carries display, editable and requireable flags for three inputs; and
 * Datas2 carries display flags for five page blocks. The outer class and every nested class
 * implement Serializable, because serializing the outer object walks every reachable field and
 * throws NotSerializableException at the first object whose class does not. None of them declares
 * serialVersionUID, so the runtime derives one from each class's shape, and adding or removing a
 * field makes earlier serialized forms unreadable.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp;

import java.io.Serializable;
import java.util.List;

public class UrmpFBDetailResult implements Serializable {

    public DatasDTO Datas;
    public Datas1DTO Datas1;
    public Datas2DTO Datas2;

    /**
     * Object-typed fields such as attr2 through attr6 must hold Serializable values at runtime, or
     * serializing this record fails even though the declared type compiles.
     */
    public static class DatasDTO implements Serializable{

        public String attr1;
        public Object attr2;
        public Object attr3;
        public Object attr4;
        public Object attr5;
        public Object attr6;
        public String code;
        public String contractId;
        public String contractName;
        public String createDate;
        public Object createOrgId;
        public Object createOrgName;
        public String createUserCode;
        public int createUserId;
        public String createUserName;
        public boolean dataBaseBaceup;
        public String dataBaseIp;
        public int demandOrgId;
        public Object demandUrgencyLevel;
        public int demandUserId;
        public String deployFileName;
        public String editionType;
        public Object eeDate;
        public boolean enabled;
        public String hostIp;
        /**
         * id is a String here, while DemandListInfosDTO below uses an int id.
         */
        public String id;
        public boolean iscg;
        public Object middleWareIp;
        public Object months;
        public String operateAddress;
        public Object pageindex;
        public Object pagesize;
        public String processDefinitionKey;
        public String releaseState;
        public String releaseTime;
        public boolean removed;
        public Object ssDate;
        public Object stopReleaseReason;
        public String title;
        public String updateDate;
        public String updateUserCode;
        public int updateUserId;
        public String updateUserName;
        public String userCode;
        public String userName;
        public boolean wareBackup;
        /**
         * Six lists share AttachmentDTO, so the same code can read any of them. Each list is null
         * until set and keeps its entries in the order given.
         */
        public List<AttachmentDTO> attachMents;
        public List<AttachmentDTO> backPlanFiles;
        public List<AttachmentDTO> chargerTestFiles;
        /**
         * Same five string fields as Data2DTO in UrmpDPEDetailResult, but a separate Serializable
         * type.
         */
        public List<Data2DTO> data2;
        public List<AttachmentDTO> demandAttachments;
        public List<DemandListInfosDTO> demandListInfos;
        public List<AttachmentDTO> onlinePlanFiles;
        public List<AttachmentDTO> testImages;

        public static class AttachmentDTO implements Serializable{

            public String attachmentFileDescribe;
            public String attachmentFileId;
            public String attachmentFileName;
            public String attachmentFilePath;
            public String attachmentFileType;
        }

        public static class Data2DTO implements Serializable{

            public String message;
            public String orgName;
            public String time;
            public String unitName;
            public String userId;
        }

        /**
         * One demand row. checkFileUpload, functionTestFileUpload and testCaseFileUpload are
         * primitives that read false when unset, so an unfilled row looks as if nothing was
         * uploaded.
         */
        public static class DemandListInfosDTO implements Serializable{

            public Object actId;
            public Object attr5;
            public Object attr6;
            public boolean checkFileUpload;
            public String codeOnlineDesc;
            public String codeOnlineTimes;
            public String codeOnlineType;
            public Object contractId;
            public String createDate;
            public String createUserCode;
            public int createUserId;
            public String createUserName;
            public String demandCode;
            public String demandDescription;
            public String demandName;
            public Object demandSubUserName;
            public Object demandSubUserOrg;
            public Object eeDate;
            public boolean enabled;
            public boolean functionTestFileUpload;
            public int id;
            public Object notCodes;
            public Object pageindex;
            public Object pagesize;
            /**
             * releaseDemandId is an int and defaults to 0 when unset, so 0 cannot be told from a
             * missing value.
             */
            public int releaseDemandId;
            public String releaseState;
            public boolean removed;
            public Object ssDate;
            public boolean testCaseFileUpload;
            public String updateDate;
            public String updateUserCode;
            public int updateUserId;
            public String updateUserName;
        }
    }

    /**
     * Three flag classes with the same shape as UrmpControllerEntity but distinct types; every
     * flag defaults to false and every field to null.
     */
    public static class Datas1DTO implements Serializable {

        public CodeOnlineDescDTO codeOnlineDesc;
        public CodeOnlineTimesDTO codeOnlineTimes;
        public CodeOnlineTypeDTO codeOnlineType;

        public static class CodeOnlineDescDTO implements Serializable {

            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class CodeOnlineTimesDTO implements Serializable {

            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class CodeOnlineTypeDTO implements Serializable {

            public boolean display;
            public boolean editable;
            public boolean requireable;
        }
    }

    /**
     * Five one-flag classes of identical shape. A null field means the block's flag was never set,
     * which is different from display being false.
     */
    public static class Datas2DTO implements Serializable {

        public BasicinfoDTO basicinfo;
        public TopbtnDTO topbtn;
        public AuditlistDTO auditlist;
        public AuditDTO audit;
        public DemandListDTO demandList;

        public static class BasicinfoDTO implements Serializable{

            public boolean display;
        }

        public static class TopbtnDTO implements Serializable{

            public boolean display;
        }

        public static class AuditlistDTO implements Serializable{

            public boolean display;
        }

        public static class AuditDTO implements Serializable{

            public boolean display;
        }

        public static class DemandListDTO implements Serializable{

            public boolean display;
        }
    }
}
