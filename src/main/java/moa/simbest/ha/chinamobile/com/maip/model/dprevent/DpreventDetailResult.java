/*
 * Gson target for a detail record and its nested data, with each field bound to its JSON key by
 * @SerializedName. The record holds a flag set and a list of items. Each item holds
 * MendItemListBean entries, and each entry holds two DangerImgBean image lists. The item, entry
 * and image classes also implement Parcelable so they can travel between Android components. Each
 * writes a fixed subset of its fields in a fixed order, and its Parcel constructor reads them back
 * in that same order, using marker bytes for nullable Boolean, Integer and Long values and typed
 * lists for nested collections.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dprevent;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Only parsed from JSON, never parcelled. Fields absent from the JSON stay null, including the
 * Boolean ones. Each Object-typed field holds whatever Gson builds for that value, such as a
 * String, a Double, a list or a map, so check its type before casting.
 */
public class DpreventDetailResult {

    @SerializedName("actualSubmitTime")
    public String actualSubmitTime;
    @SerializedName("checkFreq")
    public String checkFreq;
    @SerializedName("checkFreqDesc")
    public String checkFreqDesc;
    @SerializedName("companyCode")
    public String companyCode;
    @SerializedName("companyName")
    public String companyName;
    @SerializedName("companyType")
    public Object companyType;
    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("creator")
    public String creator;
    @SerializedName("departmentCode")
    public String departmentCode;
    @SerializedName("departmentName")
    public String departmentName;
    @SerializedName("displayName")
    public String displayName;
    @SerializedName("dutyUnit")
    public String dutyUnit;
    @SerializedName("eeDate")
    public Object eeDate;
    @SerializedName("enabled")
    public Boolean enabled;
    @SerializedName("flowId")
    public String flowId;
    /**
     * Nested flag object; it stays null when the JSON has no handleOption key, so check it before
     * reading its flags.
     */
    @SerializedName("handleOption")
    public HandleOptionBean handleOption;
    @SerializedName("id")
    public String id;
    @SerializedName("isHaveDanger")
    public Boolean isHaveDanger;
    @SerializedName("issuedTime")
    public String issuedTime;
    @SerializedName("limitSubmitTime")
    public String limitSubmitTime;
    @SerializedName("modifiedTime")
    public String modifiedTime;
    @SerializedName("modifier")
    public String modifier;
    @SerializedName("orderByClause")
    public Object orderByClause;
    @SerializedName("orderNo")
    public String orderNo;
    @SerializedName("orgCode")
    public String orgCode;
    @SerializedName("orgName")
    public String orgName;
    @SerializedName("pageIndex")
    public Object pageIndex;
    @SerializedName("pagesize")
    public Object pagesize;
    @SerializedName("parentCompanyCode")
    public String parentCompanyCode;
    @SerializedName("parentCompanyName")
    public String parentCompanyName;
    @SerializedName("planId")
    public String planId;
    @SerializedName("removedTime")
    public Object removedTime;
    @SerializedName("reserve1")
    public Object reserve1;
    @SerializedName("reserve2")
    public Object reserve2;
    @SerializedName("reserve3")
    public Object reserve3;
    @SerializedName("ssDate")
    public Object ssDate;
    @SerializedName("status")
    public String status;
    @SerializedName("statusDesc")
    public String statusDesc;
    @SerializedName("title")
    public String title;
    @SerializedName("truename")
    public String truename;
    @SerializedName("username")
    public String username;
    /**
     * Null when the key is absent; each element is an OrderItemListBean that can be parcelled on
     * its own and carries its nested entries with it.
     */
    @SerializedName("orderItemList")
    public List<OrderItemListBean> orderItemList;

    /**
     * Each flag is a Boolean rather than a boolean, so a key missing from the JSON leaves null,
     * and unboxing it in a condition throws NullPointerException.
     */
    public static class HandleOptionBean {

        @SerializedName("closeBtn")
        public Boolean closeBtn;
        @SerializedName("confirmBtn")
        public Boolean confirmBtn;
        @SerializedName("overConfirmBtn")
        public Boolean overConfirmBtn;
        @SerializedName("reportedBtn")
        public Boolean reportedBtn;
        @SerializedName("saveBtn")
        public Boolean saveBtn;
        @SerializedName("traceBtn")
        public Boolean traceBtn;
    }

    /**
     * Image or file record used by both the dangerImg and mendImg lists of MendItemListBean.
     * Parcelling carries its fourteen String fields plus enabled and fileSize. The eight
     * Object-typed fields (eeDate, isLocal, orderByClause, pageIndex, pagesize, pmInsType,
     * removedTime, ssDate) are never written, so a copy rebuilt from a Parcel has them all null.
     */
    public static class DangerImgBean implements Parcelable{

        @SerializedName("anonymousFilePath")
        public String anonymousFilePath;
        @SerializedName("apiFilePath")
        public String apiFilePath;
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("creator")
        public String creator;
        @SerializedName("downLoadUrl")
        public String downLoadUrl;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("enabled")
        public Boolean enabled;
        @SerializedName("fileName")
        public String fileName;
        @SerializedName("fileSize")
        public Long fileSize;
        @SerializedName("fileType")
        public String fileType;
        @SerializedName("id")
        public String id;
        @SerializedName("isLocal")
        public Object isLocal;
        @SerializedName("mobileFilePath")
        public String mobileFilePath;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        @SerializedName("modifier")
        public String modifier;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("pmInsId")
        public String pmInsId;
        @SerializedName("pmInsType")
        public Object pmInsType;
        @SerializedName("pmInsTypePart")
        public String pmInsTypePart;
        @SerializedName("removedTime")
        public Object removedTime;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("storeLocation")
        public String storeLocation;

        /**
         * No-argument constructor; Gson uses it when parsing, and callers can fill the public
         * fields directly.
         */
        public DangerImgBean() {
        }

        /**
         * Mirror of writeToParcel. A Parcel stores bare values without names, so each read here
         * must match the write at the same position. Adding, removing or reordering a field on one
         * side only shifts every later value into the wrong field.
         */
        protected DangerImgBean(Parcel in) {
            createdTime = in.readString();
            modifiedTime = in.readString();
            // Three-state byte for the nullable Boolean: 0 gives null, 1 gives true, and any other
            // value gives false. A stored false arrives as 2, and 2 == 1 is false.
            byte tmpEnabled = in.readByte();
            enabled = tmpEnabled == 0 ? null : tmpEnabled == 1;
            creator = in.readString();
            modifier = in.readString();
            id = in.readString();
            fileName = in.readString();
            fileType = in.readString();
            // Presence byte written before fileSize: 0 means the Long was null and no long
            // follows, while any other value means the next long holds the size.
            if (in.readByte() == 0) {
                fileSize = null;
            } else {
                fileSize = in.readLong();
            }
            pmInsId = in.readString();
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
            // Writes null as 0, true as 1 and false as 2, which is the inverse of the read in the
            // Parcel constructor.
            dest.writeByte((byte) (enabled == null ? 0 : enabled ? 1 : 2));
            dest.writeString(creator);
            dest.writeString(modifier);
            dest.writeString(id);
            dest.writeString(fileName);
            dest.writeString(fileType);
            // The null check comes first because writeLong takes a primitive long, and unboxing a
            // null Long would throw NullPointerException. The marker byte tells the reader whether
            // a long follows.
            if (fileSize == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeLong(fileSize);
            }
            dest.writeString(pmInsId);
            dest.writeString(pmInsTypePart);
            dest.writeString(downLoadUrl);
            dest.writeString(mobileFilePath);
            dest.writeString(apiFilePath);
            dest.writeString(anonymousFilePath);
            dest.writeString(storeLocation);
        }

        /**
         * Returns 0 because no file descriptors are written into the Parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this public static CREATOR field by name to rebuild instances.
         * MendItemListBean also passes it to createTypedArrayList, which calls createFromParcel
         * once per list element.
         */
        public static final Creator<DangerImgBean> CREATOR = new Creator<DangerImgBean>() {
            @Override
            public DangerImgBean createFromParcel(Parcel in) {
                return new DangerImgBean(in);
            }

            @Override
            public DangerImgBean[] newArray(int size) {
                return new DangerImgBean[size];
            }
        };
    }

    /**
     * One element of the record's orderItemList. Parcelling carries its seventeen String fields
     * plus enabled, inspectResult and mendItemList. Its eighteen Object-typed fields, such as
     * checkTypeDesc, companyCode, mendId, trueName, ssDate, eeDate and the other ss and ee fields,
     * are not written and come back null. It declares no no-argument constructor; its only
     * constructor is the protected Parcel one.
     */
    public static class OrderItemListBean implements Parcelable{

        @SerializedName("checkFreq")
        public String checkFreq;
        @SerializedName("checkFreqDesc")
        public String checkFreqDesc;
        @SerializedName("checkType")
        public String checkType;
        @SerializedName("checkTypeDesc")
        public Object checkTypeDesc;
        @SerializedName("checkWay")
        public String checkWay;
        @SerializedName("checkWayDesc")
        public String checkWayDesc;
        @SerializedName("companyCode")
        public Object companyCode;
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("creator")
        public String creator;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("eeMendTime")
        public Object eeMendTime;
        @SerializedName("eeSubmitTime")
        public Object eeSubmitTime;
        @SerializedName("enabled")
        public Boolean enabled;
        @SerializedName("id")
        public String id;
        /**
         * Nullable Integer; a presence byte keeps a null here null through parcelling instead of
         * turning it into 0.
         */
        @SerializedName("inspectResult")
        public Integer inspectResult;
        @SerializedName("inspectResultDesc")
        public Object inspectResultDesc;
        @SerializedName("itemId")
        public String itemId;
        @SerializedName("mendId")
        public Object mendId;
        @SerializedName("mendTitle")
        public Object mendTitle;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        @SerializedName("modifier")
        public String modifier;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("orderId")
        public String orderId;
        @SerializedName("orderTitle")
        public Object orderTitle;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("projectCategoryId")
        public String projectCategoryId;
        @SerializedName("projectCategoryName")
        public String projectCategoryName;
        @SerializedName("projectContent")
        public String projectContent;
        @SerializedName("projectName")
        public String projectName;
        @SerializedName("referencedBasis")
        public String referencedBasis;
        @SerializedName("removedTime")
        public Object removedTime;
        @SerializedName("safetyOfficerTruename")
        public Object safetyOfficerTruename;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("ssMendTime")
        public Object ssMendTime;
        @SerializedName("ssSubmitTime")
        public Object ssSubmitTime;
        @SerializedName("trueName")
        public Object trueName;
        /**
         * Nested entries, parcelled inside this item's parcel as a typed list after all the scalar
         * fields.
         */
        @SerializedName("mendItemList")
        public List<MendItemListBean> mendItemList;

        /**
         * Entry of an item's mendItemList, holding text fields and two DangerImgBean lists. Here
         * orderByClause, ssDate, eeDate, pageIndex and pagesize are Strings and are parcelled.
         * That leaves removedTime, the one Object field, as the only value not carried through a
         * Parcel.
         */
        public static class MendItemListBean implements Parcelable{

            @SerializedName("removedTime")
            public Object removedTime;
            @SerializedName("orderByClause")
            public String orderByClause;
            @SerializedName("ssDate")
            public String ssDate;
            @SerializedName("eeDate")
            public String eeDate;
            @SerializedName("pageIndex")
            public String pageIndex;
            @SerializedName("pagesize")
            public String pagesize;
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
            @SerializedName("inspectItemId")
            public String inspectItemId;
            @SerializedName("inspectResultRemark")
            public String inspectResultRemark;
            @SerializedName("suggestMeasure")
            public String suggestMeasure;
            @SerializedName("expectFinishedTime")
            public String expectFinishedTime;
            @SerializedName("dangerLevel")
            public String dangerLevel;
            @SerializedName("dangerLevelDesc")
            public String dangerLevelDesc;
            @SerializedName("mendStatus")
            public String mendStatus;
            @SerializedName("mendStatusDesc")
            public String mendStatusDesc;
            @SerializedName("mendFinishExplain")
            public String mendFinishExplain;
            @SerializedName("mendUsername")
            public String mendUsername;
            @SerializedName("mendTruename")
            public String mendTruename;
            @SerializedName("mendTime")
            public String mendTime;
            /**
             * Both lists use DangerImgBean and are parcelled one after the other, dangerImg first,
             * so their read order in the constructor must stay the same.
             */
            @SerializedName("dangerImg")
            public List<DangerImgBean> dangerImg;
            @SerializedName("mendImg")
            public List<DangerImgBean> mendImg;

            /**
             * Used by Android for a single entry and by OrderItemListBean's Parcel constructor,
             * which reads mendItemList through it.
             */
            public static final Creator<MendItemListBean> CREATOR = new Creator<MendItemListBean>() {
                @Override
                public MendItemListBean createFromParcel(Parcel in) {
                    return new MendItemListBean(in);
                }

                @Override
                public MendItemListBean[] newArray(int size) {
                    return new MendItemListBean[size];
                }
            };

            /**
             * No-argument constructor for building entries in code or by parsing.
             */
            public MendItemListBean() {
            }

            /**
             * Public here, unlike the protected Parcel constructors of the other two classes; it
             * reads values in exactly the order writeToParcel below writes them.
             */
            public MendItemListBean(Parcel source) {
                this.orderByClause = source.readString();
                this.ssDate = source.readString();
                this.eeDate = source.readString();
                this.pageIndex = source.readString();
                this.pagesize = source.readString();
                this.createdTime = source.readString();
                this.modifiedTime = source.readString();
                byte tmpEnabled = source.readByte();
                // Same three-state decoding as DangerImgBean: 0 gives null, 1 gives true, and any
                // other value gives false.
                this.enabled = tmpEnabled == 0 ? null : tmpEnabled == 1;
                this.creator = source.readString();
                this.modifier = source.readString();
                this.id = source.readString();
                this.inspectItemId = source.readString();
                this.inspectResultRemark = source.readString();
                this.suggestMeasure = source.readString();
                this.expectFinishedTime = source.readString();
                this.dangerLevel = source.readString();
                this.dangerLevelDesc = source.readString();
                this.mendStatus = source.readString();
                this.mendStatusDesc = source.readString();
                this.mendFinishExplain = source.readString();
                this.mendUsername = source.readString();
                this.mendTruename = source.readString();
                this.mendTime = source.readString();
                // Each list is rebuilt element by element through DangerImgBean.CREATOR. A list
                // written as null comes back null rather than empty, and an empty list comes back
                // as an empty ArrayList.
                this.dangerImg = source.createTypedArrayList(DangerImgBean.CREATOR);
                this.mendImg = source.createTypedArrayList(DangerImgBean.CREATOR);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.orderByClause);
                dest.writeString(this.ssDate);
                dest.writeString(this.eeDate);
                dest.writeString(this.pageIndex);
                dest.writeString(this.pagesize);
                dest.writeString(this.createdTime);
                dest.writeString(this.modifiedTime);
                // Writes 0 for null, 1 for true and 2 for false, decoded by the Parcel constructor
                // above.
                dest.writeByte((byte) (this.enabled == null ? 0 : this.enabled ? 1 : 2));
                dest.writeString(this.creator);
                dest.writeString(this.modifier);
                dest.writeString(this.id);
                dest.writeString(this.inspectItemId);
                dest.writeString(this.inspectResultRemark);
                dest.writeString(this.suggestMeasure);
                dest.writeString(this.expectFinishedTime);
                dest.writeString(this.dangerLevel);
                dest.writeString(this.dangerLevelDesc);
                dest.writeString(this.mendStatus);
                dest.writeString(this.mendStatusDesc);
                dest.writeString(this.mendFinishExplain);
                dest.writeString(this.mendUsername);
                dest.writeString(this.mendTruename);
                dest.writeString(this.mendTime);
                // writeTypedList records the list size and then writes each element through
                // DangerImgBean.writeToParcel, which createTypedArrayList in the constructor
                // reverses. These two writes are the last in the entry.
                dest.writeTypedList(this.dangerImg);
                dest.writeTypedList(this.mendImg);
            }
        }


        /**
         * Reads the item in the exact order writeToParcel writes it, so mendItemList is read last,
         * just as it is written last.
         */
        protected OrderItemListBean(Parcel in) {
            createdTime = in.readString();
            modifiedTime = in.readString();
            byte tmpEnabled = in.readByte();
            enabled = tmpEnabled == 0 ? null : tmpEnabled == 1;
            creator = in.readString();
            modifier = in.readString();
            id = in.readString();
            orderId = in.readString();
            itemId = in.readString();
            checkType = in.readString();
            projectCategoryId = in.readString();
            projectCategoryName = in.readString();
            projectName = in.readString();
            checkWay = in.readString();
            checkWayDesc = in.readString();
            checkFreq = in.readString();
            checkFreqDesc = in.readString();
            projectContent = in.readString();
            referencedBasis = in.readString();
            // Presence byte for inspectResult: 0 leaves it null, and any other value means an int
            // follows. For example, a result of 3 is written as byte 1 then int 3, and is read
            // back as 3.
            if (in.readByte() == 0) {
                inspectResult = null;
            } else {
                inspectResult = in.readInt();
            }
            // Rebuilds the nested entries through MendItemListBean.CREATOR, and each entry reads
            // its own two image lists from the Parcel in turn.
            mendItemList = in.createTypedArrayList(MendItemListBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(createdTime);
            dest.writeString(modifiedTime);
            // Same 0/1/2 encoding of the nullable Boolean as in the other two classes.
            dest.writeByte((byte) (enabled == null ? 0 : enabled ? 1 : 2));
            dest.writeString(creator);
            dest.writeString(modifier);
            dest.writeString(id);
            dest.writeString(orderId);
            dest.writeString(itemId);
            dest.writeString(checkType);
            dest.writeString(projectCategoryId);
            dest.writeString(projectCategoryName);
            dest.writeString(projectName);
            dest.writeString(checkWay);
            dest.writeString(checkWayDesc);
            dest.writeString(checkFreq);
            dest.writeString(checkFreqDesc);
            dest.writeString(projectContent);
            dest.writeString(referencedBasis);
            // The null check comes before writeInt, which takes a primitive int; the marker byte
            // tells the reader whether an int follows.
            if (inspectResult == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(inspectResult);
            }
            // Written last to match the read; a null list is recorded as null, so it reads back as
            // null rather than empty.
            dest.writeTypedList(mendItemList);
        }

        /**
         * Returns 0 because nothing in the item or its nested lists writes file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android resolves this CREATOR by name when it unparcels an OrderItemListBean, whether
         * singly or in a typed list.
         */
        public static final Creator<OrderItemListBean> CREATOR = new Creator<OrderItemListBean>() {
            @Override
            public OrderItemListBean createFromParcel(Parcel in) {
                return new OrderItemListBean(in);
            }

            @Override
            public OrderItemListBean[] newArray(int size) {
                return new OrderItemListBean[size];
            }
        };
    }
}
