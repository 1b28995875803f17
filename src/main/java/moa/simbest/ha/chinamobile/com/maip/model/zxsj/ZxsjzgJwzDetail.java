/*
 * Plain holder for the detail of one problem entry and its four attachment lists, with no methods
 * and no Parcelable support. Its nested FilesDTO has the same fields as the file types in the
 * neighbouring models, but it is not Parcelable either. None of this data can be written to a
 * Parcel by the code here.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

import java.util.List;

public class ZxsjzgJwzDetail {

    public Object accountfilesIds;
    public Object askBillFiles;
    public Object askBillFilesIds;
    public Object askCmDepartment;
    public Object askCmPeople;
    public Object askFeedback;
    public Object askFkDepartment;
    public Object askFkPeople;
    public Object askIsFinish;
    public Object askResultFilesIds;
    public Object changeAndAskList;
    public Object changeEstimate;
    public Object changeFeedback;
    public Object changeFiles;
    public Object changeFilesIds;
    public Object changeFkDepartment;
    public Object changeFkPeople;
    public Object changeIsFinish;
    public Object changeResultFilesIds;
    public Object closureStatue;
    public Object currentHandler;
    public Object currentLink;
    public Object doneOr;
    public Object eeDate;
    public Object importCode;
    public Object isChange;
    public Object isMain;
    public Object isShow;
    public Object mainBranchCode;
    public Object orderByClause;
    public Object pageIndex;
    public Object pagesize;
    public Object processInstId;
    public Object questionCmUsername;
    public Object removedTime;
    public Object sdChangeAskList;
    public Object sdImport;
    public Object ssDate;
    public Object subProjectName;
    public Object suggest;
    public Object suppfilesIds;
    public Object workItemModel;
    /**
     * Wrapper Integer, so it is null when no value was assigned, not 0.
     */
    public Integer problemIdNum;
    public String askResult;
    public String beDepComCode;
    public String beDepComName;
    public String beDepartmentCode;
    public String beDepartmentName;
    public String changeCmDepartment;
    public String changeCmDepartmentCode;
    public String changeCmPeople;
    public String changeCmUsername;
    public String changeResult;
    public String changeResultInfo;
    public String completeTime;
    public String coverProcess;
    public String createdTime;
    public String creator;
    /**
     * Boolean wrapper, so it has three states (null, true or false), unlike the primitive enabled
     * in FilesDTO.
     */
    public Boolean enabled;
    public String expectedCompleteTime;
    public String id;
    public String implementation;
    public String modifiedTime;
    public String modifier;
    public String pmInsId;
    public String problemDetailed;
    public String problemId;
    public String problemOutline;
    public String problemTrueName;
    public String problemUserName;
    public String projectId;
    public String questionCmDepartment;  //主管部门编码名称
    public String questionCmDepartmentCode;  //主管部门编码
    public String questionCmPeople;
    public String questionResultInfo;
    public String riskMoney;
    public String subProjectId;
    public String supportNumber;
    public String undoneReason;
    public String unusualMoney;
    public String rectifyTime;

    public String rectifyOpinion;
    public String require;
    public String reportId;

    /**
     * All four lists share the nested FilesDTO. askBillFiles and changeFiles above are plain
     * Object fields here rather than lists.
     */
    public List<FilesDTO> accountfiles;
    public List<FilesDTO> suppfiles;
    public List<FilesDTO> askResultFiles;
    public List<FilesDTO> changeResultFiles;

    /**
     * One attachment. enabled and fileSize are primitives that default to false and 0, while the
     * Object-typed fields carry no declared shape.
     */
    public static class FilesDTO {
        public Object eeDate;
        public Object isLocal;
        public Object orderByClause;
        public Object pageIndex;
        public Object pagesize;
        public Object pmInsId;
        public Object removedTime;
        public Object ssDate;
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
    }
}
