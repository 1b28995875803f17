/*
 * Holds a single record whose leading fields match ZxsjSJQRListData.ContentDTO, as a plain holder
 * with no Parcelable support and no methods. From vcFileIds to voucherConPerm, and for
 * workItemModel, the fields are typed Object rather than String or a nested class, so code reading
 * them must check and cast the value. Only files is a typed list.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

import java.util.List;

public class ZxsjSJQRResultData {

    public String createdTime;
    public String modifiedTime;
    public boolean enabled;
    public String creator;
    public String modifier;
    public String id;
    public String projectId;
    public String mcID;
    public String voucherId;
    public String projectName;
    public String projectNumber;
    public String voucherNumber;
    public String beDepartmentName;
    public String beDepartmentCode;
    public String problemOutline;
    public String problemDetailed;
    public String projectLeader;
    public String projectLeaderUsername;
    public String leaderPerson;
    public String leaderUsername;
    public String time;
    public String beDepartmentOpinion;
    public String beDepartmentHead;
    public String beDepartmentHeadUsername;
    public String beDepartmentPosition;
    public String finishTime;
    public String state;
    public String mainSend;
    public String mainSendUsername;
    public String carbonCopy;
    public String carbonCopyUsername;
    public String fileIds;
    public Object vcFileIds;
    public Object vcFiles;
    public Object isFinish;
    public Object manuscriptConPerm;
    public Object manuscriptId;
    public Object processInstId;
    public Object personProjectLeader;
    public Object doneOr;
    public Object voucherConPerm;
    /**
     * files uses this class's own FilesDTO. That is a separate type from
     * ZxsjSJQRListData.ContentDTO.FilesDTO, so its entries cannot go into that class's lists or be
     * parceled without copying field by field.
     */
    public List<FilesDTO> files;
    public Object orderByClause;
    public Object ssDate;
    public Object eeDate;
    public Object pageIndex;
    public Object pagesize;
    public Object removedTime;
    public Object voucherFeedBackList;
    public Object workItemModel;



    /**
     * Has the same fields as the other FilesDTO classes in this package but does not implement
     * Parcelable, so it cannot be written to a Parcel directly. fileSize is a primitive int and
     * reads as 0 when unset.
     */
    public static class FilesDTO {
        public String createdTime;
        public String modifiedTime;
        public boolean enabled;
        public String creator;
        public String modifier;
        public String id;
        public String fileName;
        public String fileType;
        public int fileSize;
        public String pmInsType;
        public String pmInsTypePart;
        public String downLoadUrl;
        public String mobileFilePath;
        public String apiFilePath;
        public String anonymousFilePath;
        public String storeLocation;
        public Object ssDate;
        public Object eeDate;
        public Object orderByClause;
        public Object pageIndex;
        public Object pagesize;
        public Object removedTime;
        public Object isLocal;
        public Object pmInsId;
    }
}
