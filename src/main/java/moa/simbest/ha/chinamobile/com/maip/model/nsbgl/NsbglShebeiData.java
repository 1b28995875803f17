/*
 * Models a paged result of equipment records: page counts and an inMobile flag at the top level,
 * and a list of ContentBean records that can be passed between Android components through a
 * Parcel. ContentBean.writeToParcel writes its String, Boolean and Integer fields in a fixed
 * order. The protected Parcel constructor, reached through CREATOR, reads them back in exactly
 * that order, so the two must always be changed together.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nsbgl;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class NsbglShebeiData {

    /**
     * Nothing here ties these counts to the size of content, so callers cannot assume content
     * holds totalElements entries.
     */
    public int totalPages;
    public int totalElements;
    public boolean inMobile;
    public List<ContentBean> content;
    /**
     * Implements both Parcelable and Serializable. Only the Parcelable path is written out below,
     * and it covers fewer fields than the class declares.
     */
    public static  class ContentBean implements Parcelable,Serializable {

        public String createdTime;
        public String modifiedTime;
        /**
         * Boxed, so it has three states: null, true and false. writeToParcel encodes them in one
         * byte so that null survives a round trip.
         */
        public Boolean enabled;
        public String creator;
        public String modifier;
        public String id;
        public String applicationFormId;
        public String uniqueNum;
        public String brandValue;
        public String brandName;
        public String equipmentCategoryValue;
        public String equipmentCategoryName;
        public String equipmentUsageValue;
        public String equipmentUsageName;
        public String equipmentName;
        public String itemModel;
        public String memory;
        public String diskCapacity;
        public String osVersionValue;
        public String osVersionName;
        public String officeVersionValue;
        public String officeVersionName;
        public String producedDate;
        public String startUsingDate;
        public String responsibleCompanyCode;
        public String responsibleCompanyName;
        public String responsibleDepartmentCode;
        public String responsibleDepartmentName;
        public String responsibleDisplayName;
        public String principalName;
        public String principalUsername;
        /**
         * These boxed Integers, like status and orderNumber, can be null. Each is written with a
         * leading presence byte so that null stays distinct from zero.
         */
        public Integer usageState;
        public String equipmentType;
        public Integer status;
        public String repairInstructions;
        public String receiveInstructions;
        public Integer orderNumber;
        /**
         * From here down the fields are typed Object and are neither written nor read by the
         * Parcel code, so a copy rebuilt from a Parcel has all of them null.
         */
        public Object assetTagNum;
        public Object equipmentSite;
        public Object equipmentUsageLife;
        public Object equipmentPrice;
        public Object eeDate;
        public Object ssDate;
        public Object remark;
        public Object usageStatusStr;
        public Object equipmentInfoList;
        public Object maintenanceEndDate;
        public Object pagesize;
        public Object pageIndex;
        public Object orderByClause;
        public Object creatorUser;
        public Object createdDateTime;
        public Object removedTime;
        public Object queryMode;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.createdTime);
            dest.writeString(this.modifiedTime);
            // Encodes the Boolean as 0 for null, 1 for true and 2 for false. For example,
            // Boolean.FALSE becomes 2, which the constructor reads as neither 0 nor 1, giving
            // false.
            dest.writeByte(this.enabled == null ? (byte) 0 : this.enabled ? (byte) 1 : (byte) 2);
            dest.writeString(this.creator);
            dest.writeString(this.modifier);
            dest.writeString(this.id);
            dest.writeString(this.applicationFormId);
            dest.writeString(this.uniqueNum);
            dest.writeString(this.brandValue);
            dest.writeString(this.brandName);
            dest.writeString(this.equipmentCategoryValue);
            dest.writeString(this.equipmentCategoryName);
            dest.writeString(this.equipmentUsageValue);
            dest.writeString(this.equipmentUsageName);
            dest.writeString(this.equipmentName);
            dest.writeString(this.itemModel);
            dest.writeString(this.memory);
            dest.writeString(this.diskCapacity);
            dest.writeString(this.osVersionValue);
            dest.writeString(this.osVersionName);
            dest.writeString(this.officeVersionValue);
            dest.writeString(this.officeVersionName);
            dest.writeString(this.producedDate);
            dest.writeString(this.startUsingDate);
            dest.writeString(this.responsibleCompanyCode);
            dest.writeString(this.responsibleCompanyName);
            dest.writeString(this.responsibleDepartmentCode);
            dest.writeString(this.responsibleDepartmentName);
            dest.writeString(this.responsibleDisplayName);
            dest.writeString(this.principalName);
            dest.writeString(this.principalUsername);
            // Writes a presence byte first: 0 alone for null, or 1 followed by the int. A null
            // usageState therefore takes one byte, while a value of 0 takes a byte plus an int.
            if (this.usageState == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(this.usageState);
            }
            dest.writeString(this.equipmentType);
            if (this.status == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(this.status);
            }
            dest.writeString(this.repairInstructions);
            dest.writeString(this.receiveInstructions);
            // Same presence-byte scheme as usageState and status. orderNumber is the last value
            // written, so the constructor's final reads must match it.
            if (this.orderNumber == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(this.orderNumber);
            }

        }

        /**
         * Rebuilds a bean from a Parcel filled by writeToParcel, reading every value in the same
         * order. It is the only declared constructor, so the class has no no-argument constructor.
         * Because it is protected, code outside the package and subclasses reaches it through
         * CREATOR.
         */
        protected ContentBean(Parcel in) {
            this.createdTime = in.readString();
            this.modifiedTime = in.readString();
            // Read into a byte first because one value decides two things. 0 maps to null, 1 to
            // true, and any other value, such as the 2 written for false, to false.
            byte tmpEnabled = in.readByte();
            this.enabled = tmpEnabled == 0 ? null : tmpEnabled == 1;
            this.creator = in.readString();
            this.modifier = in.readString();
            this.id = in.readString();
            this.applicationFormId = in.readString();
            this.uniqueNum = in.readString();
            this.brandValue = in.readString();
            this.brandName = in.readString();
            this.equipmentCategoryValue = in.readString();
            this.equipmentCategoryName = in.readString();
            this.equipmentUsageValue = in.readString();
            this.equipmentUsageName = in.readString();
            this.equipmentName = in.readString();
            this.itemModel = in.readString();
            this.memory = in.readString();
            this.diskCapacity = in.readString();
            this.osVersionValue = in.readString();
            this.osVersionName = in.readString();
            this.officeVersionValue = in.readString();
            this.officeVersionName = in.readString();
            this.producedDate = in.readString();
            this.startUsingDate = in.readString();
            this.responsibleCompanyCode = in.readString();
            this.responsibleCompanyName = in.readString();
            this.responsibleDepartmentCode = in.readString();
            this.responsibleDepartmentName = in.readString();
            this.responsibleDisplayName = in.readString();
            this.principalName = in.readString();
            this.principalUsername = in.readString();
            // Reads the presence byte before the int. Skipping this read would make the int be
            // taken as the flag and misalign every later field.
            if (in.readByte() == 0) {
                this.usageState = null;
            } else {
                this.usageState = in.readInt();
            }
            this.equipmentType = in.readString();
            if (in.readByte() == 0) {
                this.status = null;
            } else {
                this.status = in.readInt();
            }
            this.repairInstructions = in.readString();
            this.receiveInstructions = in.readString();
            if (in.readByte() == 0) {
                this.orderNumber = null;
            } else {
                this.orderNumber = in.readInt();
            }

        }

        /**
         * Android's Parcelable contract looks up this public static CREATOR field to rebuild
         * instances. createFromParcel delegates to the Parcel constructor, and newArray only
         * allocates an array of nulls of the requested size.
         */
        public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel source) {
                return new ContentBean(source);
            }

            @Override
            public ContentBean[] newArray(int size) {
                return new ContentBean[size];
            }
        };
    }
}
