/*
 * Holds one detail record, its linked question rows and its attached files as public fields. The
 * outer class can be rebuilt from an Android Parcel: its constructor reads strings and a tri-state
 * enabled byte in a fixed order, then two typed lists whose elements come from the CREATOR of
 * LinkQuestionLibraryBean and of FilesDTO. Each nested type writes and reads its own fields in one
 * matching sequence, so a change to the field order must be made in both its writeToParcel and its
 * Parcel constructor. Fields the constructors do not read, including every Object field, stay null
 * on a rebuilt instance.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class ZxsjLDDetailData implements Serializable {

    public String createdTime;
    public String modifiedTime;
    /**
     * Boxed Boolean so that it can hold null as a third state; the Parcel constructor maps a byte
     * onto these three values.
     */
    public Boolean enabled;
    public String creator;
    public String modifier;
    public String id;
    public String pmInsId;
    public String rectification;
    public String problemDetailed;
    public String rectifyOpinion;
    public String dutyDepartment;
    public String dutyDepartmentCode;
    public String rectifyTime;
    public String currentState;
    public String title;
    public String belongCompanyCode;
    public String belongCompanyName;
    public String belongCompanyTypeDictValue;
    public String belongDepartmentCode;
    public String belongDepartmentName;
    public String isDraft;
    public Object sponsorUserName;
    public Object sponsorTrueName;
    public Object eeDate;
    public Object ssDate;
    public Object pageIndex;
    public Object pagesize;
    public Object orderByClause;
    public Object parentCompanyCode;
    public Object removedTime;
    public String questionId;
    public Object parentCompanyName;
    public Object rectiResult;
    public Object feedbackUserCode;
    public Object feedbackUser;
    public Object feedbackDate;
    public Object changeResult;
    public List<LinkQuestionLibraryBean> linkQuestionReact;
    public List<FilesDTO> fileList;

    /**
     * Reads values strictly in this order, because Parcel values carry no names: a parcel handed
     * to it must hold the same values in the same order, and one missing or extra value shifts
     * every later read. questionId and all Object fields are not read here and stay null.
     */
    protected ZxsjLDDetailData(Parcel in) {
        createdTime = in.readString();
        modifiedTime = in.readString();
        // Tri-state decoding: 0 gives null, 1 gives true, and any other byte gives false.
        // LinkQuestionLibraryBean writes 2 for false, so a byte of 2 reads back as Boolean.FALSE.
        byte tmpEnabled = in.readByte();
        enabled = tmpEnabled == 0 ? null : tmpEnabled == 1;
        creator = in.readString();
        modifier = in.readString();
        id = in.readString();
        pmInsId = in.readString();
        rectification = in.readString();
        problemDetailed = in.readString();
        rectifyOpinion = in.readString();
        dutyDepartment = in.readString();
        dutyDepartmentCode = in.readString();
        rectifyTime = in.readString();
        currentState = in.readString();
        title = in.readString();
        belongCompanyCode = in.readString();
        belongCompanyName = in.readString();
        belongCompanyTypeDictValue = in.readString();
        belongDepartmentCode = in.readString();
        belongDepartmentName = in.readString();
        isDraft = in.readString();
        // createTypedArrayList reads a count and then builds that many elements with the given
        // CREATOR. A count of -1, which writeTypedList writes for a null list, gives a null list
        // rather than an empty one. The two lists must come after isDraft and in this order.
        linkQuestionReact = in.createTypedArrayList(LinkQuestionLibraryBean.CREATOR);
        fileList = in.createTypedArrayList(FilesDTO.CREATOR);
    }

    /**
     * One linked question row. It round-trips through a Parcel: writeToParcel and the Parcel
     * constructor below handle the same 30 values, 29 strings and the enabled byte, in the same
     * order.
     */
    public static class LinkQuestionLibraryBean implements Parcelable {
        /**
         * Android's Parcelable contract requires this public static field named CREATOR.
         * createFromParcel hands the parcel to the reading constructor, and newArray only
         * allocates an array of the requested size with null slots.
         */
        public static final Creator<LinkQuestionLibraryBean> CREATOR = new Creator<LinkQuestionLibraryBean>() {
            @Override
            public LinkQuestionLibraryBean createFromParcel(Parcel source) {
                return new LinkQuestionLibraryBean(source);
            }

            @Override
            public LinkQuestionLibraryBean[] newArray(int size) {
                return new LinkQuestionLibraryBean[size];
            }
        };

        /**
         * Each read must match the write at the same position in writeToParcel. For example,
         * projectId is the seventh value in both, right after id.
         */
        protected LinkQuestionLibraryBean(Parcel in) {
            createdTime = in.readString();
            modifiedTime = in.readString();
            byte tmpEnabled = in.readByte();
            enabled = tmpEnabled == 0 ? null : tmpEnabled == 1;
            creator = in.readString();
            modifier = in.readString();
            id = in.readString();
            projectId = in.readString();
            pmInsId = in.readString();
            projectName = in.readString();
            projectType = in.readString();
            projectLeader = in.readString();
            problemOutline = in.readString();
            problemDetailed = in.readString();
            dutyDepartment = in.readString();
            rectifyOpinion = in.readString();
            rectifyTime = in.readString();
            require = in.readString();
            changeResult = in.readString();
            askResult = in.readString();
            beDepComName = in.readString();
            beDepComCode = in.readString();
            belongCompanyCode = in.readString();
            belongCompanyName = in.readString();
            belongCompanyTypeDictValue = in.readString();
            belongDepartmentCode = in.readString();
            belongDepartmentName = in.readString();
            problemTrueName = in.readString();
            CLICK = in.readString();
            subProjectNum = in.readString();
            questionId = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(createdTime);
            dest.writeString(modifiedTime);
            // Encodes the nullable Boolean in one byte: null is 0, true is 1 and false is 2. The
            // reading constructor decodes these back to null, true and false.
            dest.writeByte((byte) (enabled == null ? 0 : enabled ? 1 : 2));
            dest.writeString(creator);
            dest.writeString(modifier);
            dest.writeString(id);
            dest.writeString(projectId);
            dest.writeString(pmInsId);
            dest.writeString(projectName);
            dest.writeString(projectType);
            dest.writeString(projectLeader);
            dest.writeString(problemOutline);
            dest.writeString(problemDetailed);
            dest.writeString(dutyDepartment);
            dest.writeString(rectifyOpinion);
            dest.writeString(rectifyTime);
            dest.writeString(require);
            dest.writeString(changeResult);
            dest.writeString(askResult);
            dest.writeString(beDepComName);
            dest.writeString(beDepComCode);
            dest.writeString(belongCompanyCode);
            dest.writeString(belongCompanyName);
            dest.writeString(belongCompanyTypeDictValue);
            dest.writeString(belongDepartmentCode);
            dest.writeString(belongDepartmentName);
            dest.writeString(problemTrueName);
            dest.writeString(CLICK);
            dest.writeString(subProjectNum);
            dest.writeString(questionId);
        }

        /**
         * Returns 0 because none of the parceled values is a file descriptor; the returned value
         * is a bitmask of special content kinds.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public String createdTime;
        public String modifiedTime;
        public Boolean enabled;
        public String creator;
        public String modifier;
        public String id;
        public String projectId;
        public String pmInsId;
        public String projectName;
        public String projectType;
        public String projectLeader;
        public String problemOutline;
        public String problemDetailed;
        public String dutyDepartment;
        public String rectifyOpinion;
        public String rectifyTime;
        public String require;
        public String changeResult;
        public String askResult;
        public String beDepComName;
        public String beDepComCode;
        public String belongCompanyCode;
        public String belongCompanyName;
        public String belongCompanyTypeDictValue;
        public String belongDepartmentCode;
        public String belongDepartmentName;
        public String problemTrueName;
        public String CLICK;
        public String subProjectNum;
        public String questionId;
        /**
         * ssDate and every Object field after it are left out of writeToParcel, so a copy rebuilt
         * from a parcel has them null.
         */
        public Object ssDate;
        public Object pageIndex;
        public Object pagesize;
        public Object orderByClause;
        public Object parentCompanyCode;
        public Object removedTime;
        public Object questionImport;
        public Object type;
        public Object riskAnalysis;
        public Object projectLeaderUsername;
        public Object parentCompanyName;
        public Object manager;
        public Object manageAdvice;
        public Object currentState;
        public Object rectification;
        public Object managerUsername;
        public Object completion;
        public Object questionLibraryList;
        public Object eeDate;
    }

    /**
     * One attached file. Unlike LinkQuestionLibraryBean, its enabled flag is a primitive boolean:
     * it is written as 1 or 0 and read back as true for any nonzero byte, so it cannot carry null.
     */
    public static class FilesDTO implements Parcelable {
        public static final Creator<FilesDTO> CREATOR = new Creator<FilesDTO>() {
            @Override
            public FilesDTO createFromParcel(Parcel source) {
                return new FilesDTO(source);
            }

            @Override
            public FilesDTO[] newArray(int size) {
                return new FilesDTO[size];
            }
        };

        protected FilesDTO(Parcel in) {
            createdTime = in.readString();
            modifiedTime = in.readString();
            enabled = in.readByte() != 0;
            creator = in.readString();
            modifier = in.readString();
            id = in.readString();
            fileName = in.readString();
            fileType = in.readString();
            // fileSize sits between fileType and pmInsType in both the read and the write
            // sequence, not in its declaration position. Any reordering must follow these two
            // methods, not the field list. It travels as a 4-byte int through readInt and
            // writeInt.
            fileSize = in.readInt();
            pmInsType = in.readString();
            pmInsTypePart = in.readString();
            downLoadUrl = in.readString();
            mobileFilePath = in.readString();
            apiFilePath = in.readString();
            anonymousFilePath = in.readString();
            storeLocation = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(createdTime);
            dest.writeString(modifiedTime);
            // A false flag is written as 0 and true as 1, matching the nonzero test in the reading
            // constructor.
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

        @Override
        public int describeContents() {
            return 0;
        }

        public String createdTime;
        public String modifiedTime;
        public boolean enabled;
        public String creator;
        public String modifier;
        public String id;
        public String fileName;
        public String fileType;
        public String mobileFilePath;
        public String apiFilePath;
        public String anonymousFilePath;
        public int fileSize;
        public String pmInsType;
        public String pmInsTypePart;
        public String downLoadUrl;
        public String storeLocation;
        /**
         * These Object fields are not parceled and are null on any FilesDTO built from a Parcel.
         */
        public Object ssDate;
        public Object pageIndex;
        public Object pagesize;
        public Object orderByClause;
        public Object removedTime;
        public Object isLocal;
        public Object pmInsId;
        public Object eeDate;
    }

}
