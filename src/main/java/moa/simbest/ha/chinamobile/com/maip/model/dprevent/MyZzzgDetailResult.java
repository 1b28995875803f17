/*
 * Holds a detail record decoded from a response. The top-level class carries flat order, company,
 * checker and status fields, a MendHandleBtnDTO of boolean flags, and three lists of
 * DailyOrderItemsDTO. Each item holds MendItemListDTO entries, and each of those holds lists of
 * DangerImgBean. The three nested item types implement Parcelable, MendHandleBtnDTO uses Java
 * Serializable, and the outer class implements neither. Each Parcelable pairs writeToParcel with a
 * Parcel constructor that must read exactly the fields written, in the same order and encoding.
 * Fields typed Object in those types are never written, so they come back null after a round trip.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dprevent;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No field here is checked or defaulted, so any reference or boxed field is null when the source
 * did not supply it. The three item lists share one element type and differ only in which field
 * holds them.
 */
public class MyZzzgDetailResult {

    public String id;
    public String creator;
    public String modifier;
    public Object removedTime;
    public Object pageIndex;
    public Object orderByClause;
    public Object ssDate;
    public Object eeDate;
    public Object pagesize;
    public Boolean enabled;
    public String createdTime;
    public String modifiedTime;
    public String orderNo;
    public String orderTitle;
    public String statusDesc;
    public String status;
    public String companyCode;
    public String companyName;
    public String orgCode;
    public String orgName;
    public String departmentCode;
    public String departmentName;
    public String checkUsername;
    public String checkTruename;
    public String displayName;
    public String checkWay;
    public String checkWayDesc;
    public String checkLimitSubmitTime;
    public String issuedTime;
    public String checkIssuedTime;
    public Object actualSubmitTime;
    public String orderId;
    public String mendUsername;
    public String mendTruename;
    public String itemId;
    public String mendItemId;
    public String safetyOfficerOpinion;
    public String safetyOfficerUsername;
    public String safetyOfficerTruename;
    public Boolean checkOk;
    public String mendRecord;
    public String checkOpinion;
    public String flowId;
    /**
     * Carries the role and button flags; it may be null when the decoded data has no such object.
     */
    public MendHandleBtnDTO mendHandleBtn;
    /**
     * The same element type also fills quickCheckItems and specialOrderItems, so any change to
     * DailyOrderItemsDTO affects all three lists.
     */
    public List<DailyOrderItemsDTO> dailyOrderItems;
    public List<DailyOrderItemsDTO> quickCheckItems;
    public List<DailyOrderItemsDTO> specialOrderItems;
    public String againTurnUser;
    public String title; //标题

    public Object parentCompanyCode;
    public Object parentCompanyName;
    public Object reserve1;
    public Object reserve2;
    public Object reserve3;


    /**
     * All flags are primitive booleans, so any flag that is not supplied keeps the default false
     * rather than becoming null.
     */
    public static class MendHandleBtnDTO implements Serializable {

        public boolean isSafetyLeader;
        public boolean isSafetyUser;
        public boolean isCheckUser;
        public boolean isMendUser;
        public boolean saveBtn;
        public boolean confirmBtn;
        public boolean closeBtn;
        public boolean turnBtn;
        public boolean reportedBtn;
        public boolean reportSafetyBtn;
        public boolean flowTrace;
        public boolean feedbackBtn;


    }

    /**
     * Its only constructor reads from a Parcel, and only part of its fields travel through one.
     */
    public static class DailyOrderItemsDTO implements Parcelable {

        public String id;
        public String creator;
        public String modifier;
        public Object removedTime;
        public Object pageIndex;
        public Object orderByClause;
        public Object ssDate;
        public Object eeDate;
        public Object pagesize;
        public Boolean enabled;
        public String createdTime;
        public String modifiedTime;
        public String orderId;
        public String itemId;
        public String projectName;
        public String checkWay;
        public String checkWayDesc;
        public String checkFreq;
        public String checkFreqDesc;
        public String projectContent;
        public String referencedBasis;
        public Integer inspectResult;
        public String inspectResultDesc;
        public Object checkTypeDesc;
        public String projectCategoryName;
        public Object mendId;
        public String checkType;
        public String projectCategoryId;
        public Object mendTitle;
        public Object mendStatus;
        public Object eeSubmitTime;
        public Object ssSubmitTime;
        public Object trueName;
        public Object orderTitle;
        public Object companyCode;
        public Object ssMendTime;
        public Object eeMendTime;
        public Object safetyOfficerTruename;
        public List<MendItemListDTO> mendItemList;

        /**
         * Writes the fields in a fixed order that the Parcel constructor mirrors. The Object
         * fields, such as removedTime, mendTitle and trueName, are skipped.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {

            parcel.writeString(createdTime);
            parcel.writeString(modifiedTime);
            // Tri-state encoding of the nullable Boolean: 0 stands for null, 1 for true and 2 for
            // false, so a null survives the round trip instead of turning into false.
            parcel.writeByte((byte) (enabled == null ? 0 : enabled ? 1 : 2));
            parcel.writeString(creator);
            parcel.writeString(modifier);
            parcel.writeString(id);
            parcel.writeString(orderId);
            parcel.writeString(itemId);
            parcel.writeString(checkType);
            parcel.writeString(projectCategoryId);
            parcel.writeString(projectCategoryName);
            parcel.writeString(projectName);
            parcel.writeString(checkWay);
            parcel.writeString(checkWayDesc);
            parcel.writeString(checkFreq);
            parcel.writeString(checkFreqDesc);
            parcel.writeString(projectContent);
            parcel.writeString(referencedBasis);
            // A presence byte comes before the int because Parcel has no nullable int. For
            // inspectResult = 3 the parcel gets byte 1 then int 3, while null writes only byte 0
            // and no int.
            if (inspectResult == null) {
                parcel.writeByte((byte) 0);
            } else {
                parcel.writeByte((byte) 1);
                parcel.writeInt(inspectResult);
            }
            parcel.writeString(inspectResultDesc);
            // Each element goes through MendItemListDTO.writeToParcel. writeTypedList records a
            // null list as such, so the constructor can rebuild it as null.
            parcel.writeTypedList(mendItemList);

        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads the values in exactly the order writeToParcel wrote them. Adding, removing or
         * reordering a field in one method without the other shifts every later read.
         */
        protected DailyOrderItemsDTO(Parcel parcel) {

            createdTime = parcel.readString();
            modifiedTime = parcel.readString();
            byte tmpEnabled = parcel.readByte();
            // Decodes the tri-state byte: 0 gives null, 1 gives true, and 2 (or any other non-zero
            // value) gives false.
            enabled = tmpEnabled == 0 ? null : tmpEnabled == 1;
            creator = parcel.readString();
            modifier = parcel.readString();
            id = parcel.readString();
            orderId = parcel.readString();
            itemId = parcel.readString();
            checkType = parcel.readString();
            projectCategoryId = parcel.readString();
            projectCategoryName = parcel.readString();
            projectName = parcel.readString();
            checkWay = parcel.readString();
            checkWayDesc = parcel.readString();
            checkFreq = parcel.readString();
            checkFreqDesc = parcel.readString();
            projectContent = parcel.readString();
            referencedBasis = parcel.readString();
            // Consumes the presence byte first. The following int is read only when that byte is
            // non-zero, which matches the two cases in writeToParcel.
            if (parcel.readByte() == 0) {
                inspectResult = null;
            } else {
                inspectResult = parcel.readInt();
            }
            inspectResultDesc = parcel.readString();
            // Builds a new list of MendItemListDTO through its CREATOR, or null when a null list
            // was written.
            mendItemList = parcel.createTypedArrayList(MendItemListDTO.CREATOR);

        }


        /**
         * The Parcelable factory: createFromParcel delegates to the protected Parcel constructor,
         * and newArray only allocates an empty array of the requested length.
         */
        public static final Creator<DailyOrderItemsDTO> CREATOR = new Creator<DailyOrderItemsDTO>() {
            @Override
            public DailyOrderItemsDTO createFromParcel(Parcel parcel) {
                return new DailyOrderItemsDTO(parcel);
            }

            @Override
            public DailyOrderItemsDTO[] newArray(int i) {
                return new DailyOrderItemsDTO[i];
            }
        };


        /**
         * Holds text fields plus two lists of DangerImgBean. Like its parent, its only constructor
         * reads from a Parcel.
         */
        public static class MendItemListDTO implements Parcelable {

            public String id;
            public String creator;
            public String modifier;
            public Object removedTime;
            public Object pageIndex;
            public Object orderByClause;
            public Object ssDate;
            public Object eeDate;
            public Object pagesize;
            public Boolean enabled;
            public String createdTime;
            public String modifiedTime;
            public String inspectItemId;
            public String inspectResultRemark;
            public String suggestMeasure;
            public String expectFinishedTime;
            public String dangerLevel;
            public String dangerLevelDesc;
            public String mendStatus;
            public String mendStatusDesc;
            public String mendFinishExplain;
            public String mendUsername;
            public String mendTruename;
            public String mendTime;
            public List<DangerImgBean> dangerImg;
            public List<DangerImgBean> mendImg;


            /**
             * Follows the same layout rules as the parent: strings in a fixed order, the tri-state
             * enabled byte, then the two image lists. The Object fields are not written.
             */
            @Override
            public void writeToParcel(Parcel parcel, int i) {

                parcel.writeString(createdTime);
                parcel.writeString(modifiedTime);
                parcel.writeByte((byte) (enabled == null ? 0 : enabled ? 1 : 2));
                parcel.writeString(creator);
                parcel.writeString(modifier);
                parcel.writeString(id);
                parcel.writeString(inspectItemId);
                parcel.writeString(inspectResultRemark);
                parcel.writeString(suggestMeasure);
                parcel.writeString(expectFinishedTime);
                parcel.writeString(dangerLevel);
                parcel.writeString(dangerLevelDesc);
                parcel.writeString(mendStatus);
                parcel.writeString(mendStatusDesc);
                parcel.writeString(mendFinishExplain);
                parcel.writeString(mendUsername);
                parcel.writeString(mendTruename);
                parcel.writeString(mendTime);
                // dangerImg must come before mendImg because the constructor rebuilds the two
                // lists by position. Swapping them on one side would fill each list with the
                // other's images.
                parcel.writeTypedList(dangerImg);
                parcel.writeTypedList(mendImg);

            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Mirrors writeToParcel above. Each read must line up with the write at the same
             * position, including the two image lists, with dangerImg first.
             */
            protected MendItemListDTO(Parcel parcel) {
                createdTime = parcel.readString();
                modifiedTime = parcel.readString();
                byte tmpEnabled = parcel.readByte();
                enabled = tmpEnabled == 0 ? null : tmpEnabled == 1;
                creator = parcel.readString();
                modifier = parcel.readString();
                id = parcel.readString();
                inspectItemId = parcel.readString();
                inspectResultRemark = parcel.readString();
                suggestMeasure = parcel.readString();
                expectFinishedTime = parcel.readString();
                dangerLevel = parcel.readString();
                dangerLevelDesc = parcel.readString();
                mendStatus = parcel.readString();
                mendStatusDesc = parcel.readString();
                mendFinishExplain = parcel.readString();
                mendUsername = parcel.readString();
                mendTruename = parcel.readString();
                mendTime = parcel.readString();
                dangerImg = parcel.createTypedArrayList(DangerImgBean.CREATOR);
                mendImg = parcel.createTypedArrayList(DangerImgBean.CREATOR);

            }


            /**
             * createFromParcel delegates to the protected Parcel constructor, and newArray
             * allocates an empty array of length i.
             */
            public static final Creator<MendItemListDTO> CREATOR = new Creator<MendItemListDTO>() {
                @Override
                public MendItemListDTO createFromParcel(Parcel parcel) {
                    return new MendItemListDTO(parcel);
                }

                @Override
                public MendItemListDTO[] newArray(int i) {
                    return new MendItemListDTO[i];
                }
            };

        }
    }


    public static class DangerImgBean implements Parcelable {

        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        @SerializedName("enabled")
        public Boolean enabled;
        @SerializedName("creator")
        public String creator;
        @SerializedName("modifier")
        public String modifier;
        @SerializedName("id")
        public String id;
        @SerializedName("isLocal")
        public Object isLocal;
        @SerializedName("fileName")
        public String fileName;
        @SerializedName("fileType")
        public String fileType;
        /**
         * A primitive long, so a missing key leaves it 0 rather than null.
         */
        @SerializedName("fileSize")
        public long fileSize;
        @SerializedName("pmInsId")
        public String pmInsId;
        @SerializedName("pmInsType")
        public Object pmInsType;
        @SerializedName("pmInsTypePart")
        public String pmInsTypePart;
        @SerializedName("downLoadUrl")
        public String downLoadUrl;
        @SerializedName("mobileFilePath")
        public String mobileFilePath;
        @SerializedName("apiFilePath")
        public String apiFilePath;
        @SerializedName("anonymousFilePath")
        public String anonymousFilePath;
        @SerializedName("storeLocation")
        public String storeLocation;
        @SerializedName("removedTime")
        public Object removedTime;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("pagesize")
        public Object pagesize;

        /**
         * Leaves every field at its default (null, or 0 for fileSize), so objects can be created
         * and filled field by field outside a Parcel.
         */
        public DangerImgBean() {
        }

        /**
         * Writes the string and long fields plus the tri-state enabled byte. isLocal, pmInsType
         * and the other Object fields are not written and come back null.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {

            parcel.writeString(createdTime);
            parcel.writeString(modifiedTime);
            parcel.writeByte((byte) (enabled == null ? 0 : enabled ? 1 : 2));
            parcel.writeString(creator);
            parcel.writeString(modifier);
            parcel.writeString(id);
            parcel.writeString(fileName);
            parcel.writeString(fileType);
            // fileSize sits between fileType and pmInsId on both sides, and this writeLong pairs
            // with the readLong at the same position in the constructor.
            parcel.writeLong(fileSize);
            parcel.writeString(pmInsId);
            parcel.writeString(pmInsTypePart);
            parcel.writeString(downLoadUrl);
            parcel.writeString(mobileFilePath);
            parcel.writeString(apiFilePath);
            parcel.writeString(anonymousFilePath);
            parcel.writeString(storeLocation);

        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads back the 16 written values in write order. This type holds no list or nested
         * object, so it ends the parcel chain under MendItemListDTO.
         */
        protected DangerImgBean(Parcel parcel) {
            createdTime = parcel.readString();
            modifiedTime = parcel.readString();
            byte tmpEnabled = parcel.readByte();
            enabled = tmpEnabled == 0 ? null : tmpEnabled == 1;
            creator = parcel.readString();
            modifier = parcel.readString();
            id = parcel.readString();
            fileName = parcel.readString();
            fileType = parcel.readString();
            fileSize = parcel.readLong();
            pmInsId = parcel.readString();
            pmInsTypePart = parcel.readString();
            downLoadUrl = parcel.readString();
            mobileFilePath = parcel.readString();
            apiFilePath = parcel.readString();
            anonymousFilePath = parcel.readString();
            storeLocation = parcel.readString();

        }


        /**
         * MendItemListDTO passes this factory to createTypedArrayList to rebuild both of its image
         * lists.
         */
        public static final Parcelable.Creator<DangerImgBean> CREATOR = new Parcelable.Creator<DangerImgBean>() {
            @Override
            public DangerImgBean createFromParcel(Parcel parcel) {
                return new DangerImgBean(parcel);
            }

            @Override
            public DangerImgBean[] newArray(int i) {
                return new DangerImgBean[i];
            }
        };

    }


}
