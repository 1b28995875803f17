/*
 * Holds the detail record of a project, with its sub-project, leader, report fields and several
 * lists, as public fields with no behaviour of their own. The outer class is not Parcelable, but
 * its two nested types are, so a single ChangeAndAskListBean or FilesDTO entry can be passed
 * through an Android Parcel. Each nested type writes its fields in writeToParcel and reads them
 * back in its protected Parcel constructor in exactly the same order. Any field added to one of
 * those two methods must be added at the same position in the other.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Plain field holder. Wrapper types such as Boolean and Integer stay null until assigned, and
 * Object-typed fields carry no declared shape.
 */
public class ZxsjZGWZnewDetail {

    public Object actBusinessStatus;
    public String beDepComCode;
    public String beDepComName;
    public Object businessKey;
    public Object closureStatue;
    public String createdTime;
    public String creator;
    public Object currentHandler;
    public Object currentHandlerDepartmentName;
    public Object currentHandlerUserName;
    public Object currentLink;
    public String dispatchType;
    public String doneOr;
    public Object eeDate;
    public Boolean enabled;
    public String finishFlag;
    public String generalCode;
    public String generalCodeInfo;
    public String generalName;
    public String generalNameInfo;
    public String id;
    public String introduction;
    public String manager;
    public String managerUsername;
    public String modifiedTime;
    public String modifier;
    public Object orderByClause;
    public Object pageIndex;
    public Object pagesize;
    public String pmInsId;
    public Object pmInsType;
    public String processInstId;
    public Object processType;
    public String projectId;
    public String projectLeader;
    public String projectLeaderUsername;
    public String projectName;
    public String projectNumber;
    public String projectType;
    public Object removedTime;
    public Object reportId;
    public String reportNumber;
    public Object sponsorTrueName;
    public Object sponsorUserName;
    public Object ssDate;
    public String subProjectId;
    public String subProjectName;
    public Integer subProjectNum;
    public String supportCode;
    public Object workItemModel;
    /**
     * Entries are ChangeAndAskListBean, which is Parcelable, so each entry can be parcelled one by
     * one even though this outer record cannot.
     */
    public List<ChangeAndAskListBean> changeAndAskList;
    /**
     * These four lists share the FilesDTO type declared below, so a change to FilesDTO affects
     * every attachment list of this record.
     */
    public List<FilesDTO> files;
    public List<FilesDTO> meetifiles;
    public List<FilesDTO> quesfiles;
    public List<FilesDTO> supportfiles;

    /**
     * One change or ask entry. Every String, Boolean and Integer field goes through the Parcel,
     * but none of the Object-typed fields above do, so those fields come back null after a round
     * trip.
     */
    public static class ChangeAndAskListBean implements Parcelable {

        public Object accountfiles;
        public Object accountfilesIds;
        public Object askBillFiles;
        public Object askBillFilesIds;
        public Object askCmDepartment;
        public Object askCmPeople;
        public Object askFeedback;
        public Object askFkDepartment;
        public Object askFkPeople;
        public Object askIsFinish;
        public Object askResultFiles;
        public Object askResultFilesIds;
        public Object changeAndAskList;
        public Object changeEstimate;
        public Object changeFeedback;
        public Object changeFiles;
        public Object changeFilesIds;
        public Object changeFkDepartment;
        public Object changeFkPeople;
        public Object changeIsFinish;
        public Object changeResultFiles;
        public Object changeResultFilesIds;
        public Object closureStatue;
        public Object currentHandler;
        public Object currentLink;
        public Object doneOr;
        public Object eeDate;
        public Object expectedCompleteTime;
        public Object importCode;
        public Object isChange;
        public Object isMain;
        public Object mainBranchCode;
        public Object orderByClause;
        public Object pageIndex;
        public Object pagesize;
        public Object processInstId;
        public Object questionCmUsername;
        public Object removedTime;
        public Object riskMoney;
        public Object sdChangeAskList;
        public Object sdImport;
        public Object ssDate;
        public Object subProjectName;
        public Object suggest;
        public Object suppfiles;
        public Object suppfilesIds;
        public Object supportNumber;
        public Object undoneReason;
        public Object unusualMoney;
        public Object workItemModel;
        public String askResult;
        public String beDepComCode;
        public String beDepComName;
        public String beDepartmentCode;
        public String beDepartmentName;
        public String changeCmDepartmentCode;
        public String changeResult;
        public String completeTime;
        public String coverProcess;
        public String createdTime;
        public String creator;
        public Boolean enabled;
        public String id;
        public String implementation;
        public String isShow;
        public String modifiedTime;
        public String modifier;
        public String pmInsId;
        public String problemDetailed;
        public String problemId;
        public Integer problemIdNum;
        public String problemOutline;
        public String problemTrueName;
        public String problemUserName;
        public String projectId;
        public String questionCmPeople;
        public String questionCmDepartment;  //主管部门名称
        public String questionCmDepartmentCode;
        public String questionResultInfo;
        public String rectifyOpinion;
        public String rectifyTime;
        public String reportId;
        public String require;
        public String subProjectId;
        public String subProjectNum;
        public String changeCmDepartment;
        public String changeCmPeople;
        public String changeCmUsername;
        public String changeResultInfo;
        public String CLICK;
        public String CLICK2;

        /**
         * This is the only constructor, so the class has no no-arg constructor, and callers
         * outside the package and subclasses get instances through CREATOR. Parcel values carry no
         * field names, so each read must match writeToParcel one to one. A read that is shifted by
         * one puts every later value into the wrong field.
         */
        protected ChangeAndAskListBean(Parcel in) {
            createdTime = in.readString();
            modifiedTime = in.readString();
            // enabled packs three states into one byte: 0 is null, 1 is true and 2 is false. For
            // example, byte 2 gives tmpEnabled == 1 as false, so enabled is false rather than
            // null.
            byte tmpEnabled = in.readByte();
            enabled = tmpEnabled == 0 ? null : tmpEnabled == 1;
            creator = in.readString();
            modifier = in.readString();
            id = in.readString();
            projectId = in.readString();
            subProjectId = in.readString();
            problemId = in.readString();
            // The presence byte tells whether an int follows. A 0 byte means problemIdNum was
            // written as null and no int is read. Any other byte means the next int is the value.
            if (in.readByte() == 0) {
                problemIdNum = null;
            } else {
                problemIdNum = in.readInt();
            }
            problemOutline = in.readString();
            problemDetailed = in.readString();
            beDepComName = in.readString();
            beDepComCode = in.readString();
            beDepartmentName = in.readString();
            beDepartmentCode = in.readString();
            rectifyOpinion = in.readString();
            rectifyTime = in.readString();
            require = in.readString();
            completeTime = in.readString();
            reportId = in.readString();
            changeResult = in.readString();
            askResult = in.readString();
            isShow = in.readString();
            coverProcess = in.readString();
            problemUserName = in.readString();
            problemTrueName = in.readString();
            implementation = in.readString();
            pmInsId = in.readString();
            changeResultInfo = in.readString();
            changeCmPeople = in.readString();
            changeCmUsername = in.readString();
            changeCmDepartment = in.readString();
            changeCmDepartmentCode = in.readString();
            questionResultInfo = in.readString();
            questionCmPeople = in.readString();
            questionCmDepartment = in.readString();
            questionCmDepartmentCode = in.readString();
            subProjectNum = in.readString();
            CLICK = in.readString();
            CLICK2 = in.readString();
        }

        /**
         * Parcel finds this static field by the name CREATOR to rebuild instances.
         * createFromParcel simply calls the Parcel constructor, and newArray only allocates an
         * array of nulls of the given size.
         */
        public static final Creator<ChangeAndAskListBean> CREATOR = new Creator<ChangeAndAskListBean>() {
            @Override
            public ChangeAndAskListBean createFromParcel(Parcel in) {
                return new ChangeAndAskListBean(in);
            }

            @Override
            public ChangeAndAskListBean[] newArray(int size) {
                return new ChangeAndAskListBean[size];
            }
        };

        /**
         * Zero means the written data holds no special objects such as file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * flags is not used, so the output depends only on the field values.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(createdTime);
            dest.writeString(modifiedTime);
            // Encodes the three-state value the constructor decodes: null writes 0, true writes 1
            // and false writes 2.
            dest.writeByte((byte) (enabled == null ? 0 : enabled ? 1 : 2));
            dest.writeString(creator);
            dest.writeString(modifier);
            dest.writeString(id);
            dest.writeString(projectId);
            dest.writeString(subProjectId);
            dest.writeString(problemId);
            // For a null value only the byte 0 is written. A value such as 42 writes byte 1 and
            // then the int 42, matching the two-step read in the constructor.
            if (problemIdNum == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(problemIdNum);
            }
            dest.writeString(problemOutline);
            dest.writeString(problemDetailed);
            dest.writeString(beDepComName);
            dest.writeString(beDepComCode);
            dest.writeString(beDepartmentName);
            dest.writeString(beDepartmentCode);
            dest.writeString(rectifyOpinion);
            dest.writeString(rectifyTime);
            dest.writeString(require);
            dest.writeString(completeTime);
            dest.writeString(reportId);
            dest.writeString(changeResult);
            dest.writeString(askResult);
            dest.writeString(isShow);
            dest.writeString(coverProcess);
            dest.writeString(problemUserName);
            dest.writeString(problemTrueName);
            dest.writeString(implementation);
            dest.writeString(pmInsId);
            dest.writeString(changeResultInfo);
            dest.writeString(changeCmPeople);
            dest.writeString(changeCmUsername);
            dest.writeString(changeCmDepartment);
            dest.writeString(changeCmDepartmentCode);
            dest.writeString(questionResultInfo);
            dest.writeString(questionCmPeople);
            dest.writeString(questionCmDepartment);
            dest.writeString(questionCmDepartmentCode);
            dest.writeString(subProjectNum);
            dest.writeString(CLICK);
            dest.writeString(CLICK2);
        }
    }

    /**
     * One attached file with its name, type, size and path strings. Its eight Object-typed fields
     * are not parcelled and come back null after a round trip.
     */
    public static class FilesDTO implements Parcelable {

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
        /**
         * Primitive, so it defaults to false and can never be null, unlike the Boolean enabled of
         * ChangeAndAskListBean.
         */
        public boolean enabled;
        public String creator;
        public String modifier;
        public String id;
        public String fileName;
        public String fileType;
        /**
         * Primitive int that defaults to 0 and is always written as a full int, with no presence
         * byte.
         */
        public int fileSize;
        public String pmInsType;
        public String pmInsTypePart;
        public String downLoadUrl;
        public String mobileFilePath;
        public String apiFilePath;
        public String anonymousFilePath;
        public String storeLocation;

        /**
         * Must read the same sixteen values in the same order that writeToParcel writes them.
         */
        protected FilesDTO(Parcel in) {
            createdTime = in.readString();
            modifiedTime = in.readString();
            // Any non-zero byte reads as true. The writer only ever emits 1 or 0.
            enabled = in.readByte() != 0;
            creator = in.readString();
            modifier = in.readString();
            id = in.readString();
            fileName = in.readString();
            fileType = in.readString();
            fileSize = in.readInt();
            pmInsType = in.readString();
            pmInsTypePart = in.readString();
            downLoadUrl = in.readString();
            mobileFilePath = in.readString();
            apiFilePath = in.readString();
            anonymousFilePath = in.readString();
            storeLocation = in.readString();
        }

        /**
         * Writes one byte for enabled and one int for fileSize. Every other value written is a
         * String, which may be null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(createdTime);
            dest.writeString(modifiedTime);
            dest.writeByte((byte) (enabled ? 1 : 0));
            dest.writeString(creator);
            dest.writeString(modifier);
            dest.writeString(id);
            dest.writeString(fileName);
            dest.writeString(fileType);
            dest.writeInt(fileSize);
            dest.writeString(pmInsType);
            dest.writeString(pmInsTypePart);
            dest.writeString(downLoadUrl);
            dest.writeString(mobileFilePath);
            dest.writeString(apiFilePath);
            dest.writeString(anonymousFilePath);
            dest.writeString(storeLocation);
        }

        /**
         * Zero means no file descriptors or other special objects are in the written data.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by Parcel to rebuild a FilesDTO from the constructor above, or to allocate an empty
         * array of them.
         */
        public static final Creator<FilesDTO> CREATOR = new Creator<FilesDTO>() {
            @Override
            public FilesDTO createFromParcel(Parcel in) {
                return new FilesDTO(in);
            }

            @Override
            public FilesDTO[] newArray(int size) {
                return new FilesDTO[size];
            }
        };
    }
}
