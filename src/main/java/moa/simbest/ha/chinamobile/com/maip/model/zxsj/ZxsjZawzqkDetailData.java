/*
 * Holds one rectification record, covering its ask and change fields plus four attachment lists
 * typed by two nested file classes. The outer class is not Parcelable. AskBillFilesDTO and
 * ChangeFilesDTO each are Parcelable, with identical fields and an identical write and read order.
 * They share no code, so a change to one's parcel layout has no effect on the other.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Plain field holder with no methods. Its Object-typed fields carry no declared shape and hold
 * whatever value is assigned.
 */
public class ZxsjZawzqkDetailData {

    public Object changeAndAskList;
    public String createdTime;
    public String creator;
    public Object currentHandler;
    public Object currentLink;
    public String doneOr;
    public Object eeDate;
    /**
     * Primitive boolean, so it is false until assigned and is never null.
     */
    public boolean enabled;
    public String id;
    public String modifiedTime;
    public String modifier;
    public Object orderByClause;
    public Object pageIndex;
    public Object pagesize;
    public String pmInsId;
    public String processInstId;
    public String projectId;
    public Object removedTime;
    public String reportId;
    public Object ssDate;
    public String workItemModel;
    public String askCmDepartment;
    public String askCmPeople;
    public String askFeedback;
    public String askFkDepartment;
    public String askFkPeople;
    public String askIsFinish;
    public String askResult;
    public String beDepartmentCode;
    public String beDepartmentName;
    public String changeCmDepartment;
    public String changeCmPeople;
    public String changeEstimate;
    public String changeFeedback;
    public String changeFkDepartment;
    public String changeFkPeople;
    public String changeIsFinish;
    public String changeResult;
    public String sdChangeAskList;
    public Object sdImport;
    public String coverProcess;
    public String isChange;
    public String problemDetailed;
    public String problemOutline;
    public String isShow;
    public String rectifyOpinion;
    public String rectifyTime;
    public String require;
    /**
     * askBillFiles uses AskBillFilesDTO, while the other three lists share ChangeFilesDTO. Entries
     * of the two kinds are different types even though their fields match.
     */
    public List<AskBillFilesDTO> askBillFiles;
    public List<ChangeFilesDTO> changeFiles;
    public List<ChangeFilesDTO> askResultFiles;
    public List<ChangeFilesDTO> changeResultFiles;

    /**
     * One attached bill file. Only the String, boolean and int fields are parcelled, so its eight
     * Object-typed fields come back null after a round trip.
     */
    public static class AskBillFilesDTO implements Parcelable {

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

        /**
         * Reads in exactly the order writeToParcel writes. Parcel data has no field names, so any
         * mismatch misplaces every later value.
         */
        protected AskBillFilesDTO(Parcel in) {
            createdTime = in.readString();
            modifiedTime = in.readString();
            // Any non-zero byte gives true. writeToParcel only emits 1 or 0.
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
         * Parcel looks up this field by the name CREATOR. createFromParcel calls the constructor,
         * and newArray returns an array of nulls.
         */
        public static final Creator<AskBillFilesDTO> CREATOR = new Creator<AskBillFilesDTO>() {
            @Override
            public AskBillFilesDTO createFromParcel(Parcel in) {
                return new AskBillFilesDTO(in);
            }

            @Override
            public AskBillFilesDTO[] newArray(int size) {
                return new AskBillFilesDTO[size];
            }
        };

        /**
         * Zero means no file descriptors are among the written values.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * flags is not used. The order here, with enabled as one byte and fileSize as an int,
         * defines the layout the constructor reads.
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
    }

    /**
     * One change-related attachment, used by three of the outer lists. It has the same fields and
     * parcel layout as AskBillFilesDTO, and its eight Object-typed fields are likewise not
     * parcelled.
     */
    public static class ChangeFilesDTO implements Parcelable {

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

        /**
         * Must stay in step with writeToParcel below, value for value.
         */
        protected ChangeFilesDTO(Parcel in) {
            createdTime = in.readString();
            modifiedTime = in.readString();
            // A byte of 1 gives true and a byte of 0 gives false, which are the only two values
            // the writer emits.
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
         * Rebuilds instances through the protected constructor, which is otherwise unreachable
         * outside the package and subclasses.
         */
        public static final Creator<ChangeFilesDTO> CREATOR = new Creator<ChangeFilesDTO>() {
            @Override
            public ChangeFilesDTO createFromParcel(Parcel in) {
                return new ChangeFilesDTO(in);
            }

            @Override
            public ChangeFilesDTO[] newArray(int size) {
                return new ChangeFilesDTO[size];
            }
        };

        /**
         * Zero means no special objects such as file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes sixteen values. fileSize is always written as an int, with no presence flag,
         * since a primitive cannot be null.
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
    }
}
