/*
 * Carries one problem record with its list of supporting files and lets it be flattened into an
 * Android Parcel and rebuilt. The Parcel constructor and writeToParcel go through the same fields
 * in the same order, starting with NUMBER and CLICK and ending with the suppfiles list and then
 * problemTrueName. The nested FilesDTO serialises each supporting file and is reached through
 * FilesDTO.CREATOR when the list is read. Fields typed as Object are held for whatever fills the
 * record but are outside the Parcel layout.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ZxsjZGWZFromData implements Parcelable {
    public String createdTime;
    public String modifiedTime;
    public boolean enabled;
    public String creator;
    public String modifier;
    public String id;
    public String problemOutline;
    public String problemOutlineF;
    public String beDepartmentNameF;
    public String coverProcessF;
    public String projectId;
    public String problemDetailed;
    public String problemDetailedF;
    public String beDepComName ;

    public String beDepartmentName;
    public String beDepartmentCode;
    public String rectifyOpinion;
    public String rectifyOpinionF;
    public String rectifyTime;
    public String require;
    public String requireF;
    public String reportId;

    public String isShow;
    public String changeCmDepartment;
    public String coverProcess;
    public int problemIdNum;
    public String problemId;
    /**
     * No Object-typed field in this class is written to the Parcel, including this one and the
     * others declared further down. A copy rebuilt through CREATOR has all of them null.
     */
    public Object orderByClause;
    public Object pageIndex;
    public Object pagesize;
    public Object eeDate;
    public Object ssDate;
    public int NUMBER;
    public Object workItemModel;
    public Object sdChangeAskList;
    public Object sdImport;
    public String CLICK;
    public String unusualMoney ;
    public String riskMoney;

    public String implementation;
    public String completeTime;
    public String undoneReason;
    public String expectedCompleteTime;
    public String supportNumber;

    public Object askBillFiles;
    public Object askCmDepartment;
    public Object askCmPeople;
    public Object askFeedback;
    public Object askFkDepartment;
    public Object askFkPeople;
    public Object askIsFinish;
    public Object askResult;
    public Object askResultFiles;
    public Object changeAndAskList;
    public Object changeCmPeople;
    public Object changeFiles;
    public Object changeFkDepartment;
    public Object changeFkPeople;
    public Object changeIsFinish;
    public Object changeResult;
    public Object changeResultFiles;
    public Object currentHandler;
    public Object currentLink;
    public Object doneOr;

    public String problemTrueName;

    /**
     * Holds this class's own FilesDTO, a separate type from ZxsjWzZgListData.ContentDTO.FilesDTO.
     * The two share the same fields and Parcel layout, but a list of one cannot be assigned to a
     * field of the other.
     */
    public List<FilesDTO> suppfiles;

    public Object pmInsId;

    public Object removedTime;

    public Object processInstId;

    public Object changeFeedback;

    /**
     * The Android framework looks this field up by the exact name CREATOR, so it must stay public,
     * static and final. newArray only allocates an array of nulls.
     */
    public static final Creator<ZxsjZGWZFromData> CREATOR = new Creator<ZxsjZGWZFromData>() {
        @Override
        public ZxsjZGWZFromData createFromParcel(Parcel in) {
            return new ZxsjZGWZFromData(in);
        }

        @Override
        public ZxsjZGWZFromData[] newArray(int size) {
            return new ZxsjZGWZFromData[size];
        }
    };

    /**
     * This is the only declared constructor, so there is no no-arg constructor. Reads must mirror
     * writeToParcel position by position, because the Parcel carries no field names.
     */
    protected ZxsjZGWZFromData(Parcel in) {
        // NUMBER and CLICK are read first, ahead of createdTime, even though they are declared
        // much later. Only the write order in writeToParcel decides this position.
        NUMBER = in.readInt();
        CLICK = in.readString();
        createdTime = in.readString();
        modifiedTime = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false. Any non-zero byte reads as
        // true.
        enabled = in.readByte() != 0;
        creator = in.readString();
        modifier = in.readString();
        id = in.readString();
        problemOutline = in.readString();
        problemOutlineF = in.readString();
        beDepartmentNameF = in.readString();
        coverProcessF = in.readString();
        projectId = in.readString();
        problemDetailed = in.readString();
        problemDetailedF = in.readString();
        beDepComName = in.readString();
        beDepartmentName = in.readString();
        beDepartmentCode = in.readString();
        rectifyOpinion = in.readString();
        rectifyOpinionF = in.readString();
        rectifyTime = in.readString();
        require = in.readString();
        requireF = in.readString();
        reportId = in.readString();
        isShow = in.readString();
        changeCmDepartment = in.readString();
        coverProcess = in.readString();
        // problemIdNum is a 32-bit int between two strings. Reading it with a different Parcel
        // method would consume the wrong bytes and misalign everything after it.
        problemIdNum = in.readInt();
        problemId = in.readString();
        unusualMoney = in.readString();
        riskMoney = in.readString();
        implementation = in.readString();
        completeTime = in.readString();
        undoneReason = in.readString();
        expectedCompleteTime = in.readString();
        supportNumber = in.readString();
        // A stored count of -1 yields a null list and 0 yields an empty one. problemTrueName comes
        // after the list, so it reads correctly only if FilesDTO's constructor consumes exactly
        // the fields its writeToParcel wrote.
        suppfiles = in.createTypedArrayList(FilesDTO.CREATOR);
        problemTrueName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is not consulted. A new field must be inserted here and in the Parcel constructor
        // at the same position.
        dest.writeInt(NUMBER);
        dest.writeString(CLICK);
        dest.writeString(createdTime);
        dest.writeString(modifiedTime);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeString(creator);
        dest.writeString(modifier);
        dest.writeString(id);
        dest.writeString(problemOutline);
        dest.writeString(problemOutlineF);
        dest.writeString(beDepartmentNameF);
        dest.writeString(coverProcessF);
        dest.writeString(projectId);
        dest.writeString(problemDetailed);
        dest.writeString(problemDetailedF);
        dest.writeString(beDepComName);
        dest.writeString(beDepartmentName);
        dest.writeString(beDepartmentCode);
        dest.writeString(rectifyOpinion);
        dest.writeString(rectifyOpinionF);
        dest.writeString(rectifyTime);
        dest.writeString(require);
        dest.writeString(requireF);
        dest.writeString(reportId);
        dest.writeString(isShow);
        dest.writeString(changeCmDepartment);
        dest.writeString(coverProcess);
        dest.writeInt(problemIdNum);
        dest.writeString(problemId);
        dest.writeString(unusualMoney);
        dest.writeString(riskMoney);
        dest.writeString(implementation);
        dest.writeString(completeTime);
        dest.writeString(undoneReason);
        dest.writeString(expectedCompleteTime);
        dest.writeString(supportNumber);
        // Writes the size, or -1 for a null list, then each file through FilesDTO.writeToParcel.
        dest.writeTypedList(suppfiles);
        dest.writeString(problemTrueName);
    }

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One supporting file of the record. Its String, boolean and int fields are parcelled, while
     * its Object-typed fields are not written and come back null.
     */
    public static class FilesDTO implements Parcelable {
        public String createdTime;
        public String modifiedTime;
        public boolean enabled;
        public String creator;
        public String modifier;
        public String id;
        public Object removedTime;
        public String fileName;
        public String fileType;
        public int fileSize;
        public Object pmInsId;
        public String pmInsType;
        public String pmInsTypePart;
        public String storeLocation;
        public String downLoadUrl;
        public String mobileFilePath;
        public String apiFilePath;
        public String anonymousFilePath;
        public Object pageIndex;
        public Object pagesize;
        public Object orderByClause;
        public Object isLocal;
        public Object ssDate;
        public Object eeDate;

        protected FilesDTO(Parcel in) {
            createdTime = in.readString();
            modifiedTime = in.readString();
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
            // storeLocation is declared before downLoadUrl but travels last. Keep it last on both
            // sides.
            storeLocation = in.readString();
        }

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

        @Override
        public int describeContents() {
            return 0;
        }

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
    }
}
