/*
 * Plain data holder for one detail record: top-level scalar fields, a map, and several lists whose
 * elements are nested static types defined here. Nothing here computes or checks values. Fields
 * are public and start at their Java defaults, so objects and Strings are null and primitives are
 * 0 or false until something assigns them. Three of the nested file types can be written to an
 * Android Parcel and read back, and every nested type is Java-serializable. Single list elements
 * can therefore travel between components even though the outer class implements neither
 * interface.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nsbgl;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Because this class implements neither Serializable nor Parcelable, a whole instance cannot be
 * put into an Intent or Bundle by those means; only its nested element types carry the interfaces.
 */
public class NSbglDetailResult {


    /**
     * Money-like values such as total, price and the cost fields are Strings, so any arithmetic
     * must first parse them and cope with null or non-numeric text.
     */
    public String title;
    public String applyDate;
    /**
     * Fields typed Object hold whatever value was stored, with no conversion. Readers must check
     * the runtime type before casting, since a non-null check alone does not say what kind of
     * value is present.
     */
    public Object agent;
    public String total;
    public String totalActual;
    public String totalActualBybs;
    /**
     * totalAmount and usableAmount are Object while their Bybs counterparts are String, so the two
     * members of each pair cannot be compared without a conversion.
     */
    public Object totalAmount;
    public String totalAmountBybs;
    public Object usableAmount;
    public String usableAmountBybs;
    public String applyUser;
    public String applyPhone;
    public String satisfaction;
    public String applyUnitCode;
    public String applyUnitName;
    public String equipmentType;
    public String invoiceType;
    public String equipmentNumber;
    public String belongCompanyCode;
    public String belongCompanyName;
    public Object belongCompanyTypeDictDesc;
    public String belongCompanyTypeDictValue;
    public String belongDepartmentCode;
    public String belongDepartmentName;
    public Object equipmentCategoryName;
    public Object equipmentCategoryValue;
    public String orderTypeValue;
    public String orderTypeName;
    public String belongOrgCode;
    public String belongOrgName;
    public String isOverStaute;
    public String applyFormPmInsId;
    public String parentCompanyName;
    public String uniqueNum;
    public Object beginTime;
    public String modifiedTime;
    public String modifier;
    public Object pageIndex;
    public String id;
    public Object removedTime;
    public String itemModel;
    public String brandName;
    public String changeReason;
    public String name;
    public String estimatedCost;
    public String price;
    public String consumableSourceName;
    public String consumablePrice;
    public String staffCosts;
    public String staffCostsSourceName;
    public String aveAc;
    public String avec;
    public String creator;
    public String createdTime;
    public Object equipmentId;
    public String equipmentName;
    public Object pagesize;
    public Object eeDate;
    public String principalName;
    public Object endTime;
    public String equipmentNum;
    public Object currentState;
    public String orderNum;
    /**
     * A primitive boolean reads false when never assigned rather than null, so a missing value and
     * an explicit false look the same.
     */
    public boolean enabled;
    public String repairInstructions;
    public String pmInsType;
    public String pmInsId;
    public String claimNo;
    public Object orderByClause;
    public String receiveInstructions;
    public Object ssDate;
    public String parentCompanyCode;
    public String budgetNum;
    public String budgetName;
    public String bz_budgetNum;
    public String bz_budgetName;
    public String treatDescription;
    public String actualAmount;
    public String actualAmountTo;
    public String isStart;
    public String estimatedExplanation;
    public String claimType;
    public String taxAmount;
    public String inMobile;


    /**
     * Each list field in this class is null until assigned, not empty, so iterate only after a
     * null check.
     */
    public List<ApplyerChecked> applyerChecked;

    /**
     * Serializable only: an element can go into an Intent extra through the Serializable overload,
     * but not through the Parcelable path the file beans further down offer.
     */
    public static class ApplyerChecked implements Serializable{
        public String id;
        public String fileType;
        public String fileSize;
        public String fileName;
        public String anonymousFilePath;
        public String mobileFilePath;
    }

    public List<EquipmentList> equipmentList;

    /**
     * One equipment row. orderNumber and enabled are primitives, so they read 0 and false when
     * never set, while every other field reads null.
     */
    public static class EquipmentList implements Serializable {
        public String repairInstructions;
        public int orderNumber;
        public String id;
        public Object ssDate;
        public String equipmentName;
        public String claimNumber;
        public String itemNumber;
        public String brandName;
        public String assetTagNum;
        public String principalName;
        public String uniqueNum;
        public String itemModel;
        public String modifiedTime;
        public Object pagesize;
        public String receiveInstructions;
        public String modifier;
        public String noUnitAllPrice;
        public Object eeDate;
        public String totalEquipmentActual;
        public String noUnitPrice;
        public String equipmentId;
        public String unitAllPrice;
        public String associationNumber;
        public String itemBrand;
        public boolean enabled;
        public String unitPrice;
        public String creator;
        public String createdTime;
        public String itemName;
        public Object pageIndex;
        public String equipmentNum;
        public Object removedTime;
        public String itemId;
        public String itemType;
        public Object orderByClause;

        /**
         * Amounts here are text, as on the outer class. consumableSourceName and
         * consumableSourceValue, and the matching staffCosts pair, are separate strings with
         * nothing keeping them consistent.
         */
        public String actualAmount;
        public String estimatedCost;
        public String consumablePrice;//外购辅材
        public String consumableSourceName;
        public String consumableSourceValue;
        public String staffCosts;//委托外包
        public String staffCostsSourceName;
        public String staffCostsSourceValue;
        public String estimatedExplanation;//处理描述

        public String formId;
    }

    public List<ApplyFilesBean> applyFiles;

    /**
     * Implements both Parcelable and Serializable. Only the String, int and boolean fields cross a
     * Parcel: isLocal and the Object fields after storeLocation are never written, so an instance
     * rebuilt from a Parcel has them null even if the sender set them. Java serialization instead
     * writes every field and throws NotSerializableException if an Object field holds a value that
     * is not serializable.
     */
    public static class ApplyFilesBean implements Parcelable, Serializable {
        public String createdTime;
        public String modifiedTime;
        public Object isLocal;
        public boolean enabled;
        public String creator;
        public String modifier;
        public String id;
        public String fileName;
        public int fileSize;
        public String fileType;
        public String pmInsId;
        public String pmInsType;
        public String pmInsTypePart;
        public String downLoadUrl;
        public String mobileFilePath;
        public String apiFilePath;
        public String anonymousFilePath;
        public String storeLocation;
        public Object removedTime;
        public Object ssDate;
        public Object pageIndex;
        public Object orderByClause;
        public Object pagesize;
        public Object eeDate;

        /**
         * Reads fields in exactly the sequence writeToParcel writes them. A Parcel carries no
         * field names, so moving, adding or removing one call on only one side shifts every later
         * value into the wrong field. The sequence differs from the declaration order: fileType
         * precedes fileSize, and pmInsType precedes pmInsId.
         */
        protected ApplyFilesBean(Parcel in) {
            createdTime = in.readString();
            modifiedTime = in.readString();
            // The boolean travels as one byte: writeToParcel writes 1 for true and 0 for false,
            // and any non-zero byte reads back as true.
            enabled = in.readByte() != 0;
            creator = in.readString();
            modifier = in.readString();
            id = in.readString();
            fileName = in.readString();
            fileType = in.readString();
            // This readInt must stay at the position of writeInt(fileSize); reading a string here
            // instead would consume the wrong bytes for every field after it.
            fileSize = in.readInt();
            pmInsType = in.readString();
            pmInsId = in.readString();
            pmInsTypePart = in.readString();
            downLoadUrl = in.readString();
            mobileFilePath = in.readString();
            apiFilePath = in.readString();
            anonymousFilePath = in.readString();
            storeLocation = in.readString();
        }

        /**
         * Writes the 17 parcelled fields. writeString accepts null and readString returns null for
         * it, so null Strings round-trip unchanged. The flags argument is not used.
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
            dest.writeString(pmInsId);
            dest.writeString(pmInsTypePart);
            dest.writeString(downLoadUrl);
            dest.writeString(mobileFilePath);
            dest.writeString(apiFilePath);
            dest.writeString(anonymousFilePath);
            dest.writeString(storeLocation);
        }

        /**
         * Zero declares that the parcelled content includes no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android rebuilds Parcelable objects through a public static final field named CREATOR,
         * so renaming or removing it breaks unparcelling. createFromParcel simply delegates to the
         * protected Parcel constructor.
         */
        public static final Parcelable.Creator<NSbglDetailResult.ApplyFilesBean> CREATOR = new Parcelable.Creator<NSbglDetailResult.ApplyFilesBean>() {
            @Override
            public NSbglDetailResult.ApplyFilesBean createFromParcel(Parcel in) {
                return new NSbglDetailResult.ApplyFilesBean(in);
            }

            @Override
            public NSbglDetailResult.ApplyFilesBean[] newArray(int size) {
                // Returns an array of the requested length whose slots are all null.
                return new NSbglDetailResult.ApplyFilesBean[size];
            }
        };
    }

    public List<actualFilesBean> actualFiles;

    /**
     * Same fields and same parcel sequence as ApplyFilesBean, but a separate class. A change to
     * one does not reach the other, and copying between them means assigning field by field.
     */
    public static class actualFilesBean implements Parcelable, Serializable {
        public String createdTime;
        public String modifiedTime;
        public Object isLocal;
        public boolean enabled;
        public String creator;
        public String modifier;
        public String id;
        public String fileName;
        public int fileSize;
        public String fileType;
        public String pmInsId;
        public String pmInsType;
        public String pmInsTypePart;
        public String downLoadUrl;
        public String mobileFilePath;
        public String apiFilePath;
        public String anonymousFilePath;
        public String storeLocation;
        public Object removedTime;
        public Object ssDate;
        public Object pageIndex;
        public Object orderByClause;
        public Object pagesize;
        public Object eeDate;

        /**
         * Must mirror writeToParcel below, which here follows CREATOR and describeContents; the
         * placement of members in the source does not matter, only the call sequence does.
         */
        protected actualFilesBean(Parcel in) {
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
            pmInsId = in.readString();
            pmInsTypePart = in.readString();
            downLoadUrl = in.readString();
            mobileFilePath = in.readString();
            apiFilePath = in.readString();
            anonymousFilePath = in.readString();
            storeLocation = in.readString();
        }

        public static final Parcelable.Creator<actualFilesBean> CREATOR = new Parcelable.Creator<actualFilesBean>() {
            @Override
            public actualFilesBean createFromParcel(Parcel in) {
                return new actualFilesBean(in);
            }

            @Override
            public actualFilesBean[] newArray(int size) {
                return new actualFilesBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Uses the same 17-value sequence as the constructor above. The seven Object-typed fields,
         * isLocal among them, are left out, so they come back null on the receiving side.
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
            dest.writeString(pmInsId);
            dest.writeString(pmInsTypePart);
            dest.writeString(downLoadUrl);
            dest.writeString(mobileFilePath);
            dest.writeString(apiFilePath);
            dest.writeString(anonymousFilePath);
            dest.writeString(storeLocation);
        }
    }

    public List<estimatedFilesBean> estimatedFiles;

    /**
     * A third copy of the file layout. Its constructor and writeToParcel only have to agree with
     * each other, not with the two classes above.
     */
    public static class estimatedFilesBean implements Parcelable, Serializable {
        public String createdTime;
        public String modifiedTime;
        public Object isLocal;
        public boolean enabled;
        public String creator;
        public String modifier;
        public String id;
        public String fileName;
        public int fileSize;
        public String fileType;
        public String pmInsId;
        public String pmInsType;
        public String pmInsTypePart;
        public String downLoadUrl;
        public String mobileFilePath;
        public String apiFilePath;
        public String anonymousFilePath;
        public String storeLocation;
        public Object removedTime;
        public Object ssDate;
        public Object pageIndex;
        public Object orderByClause;
        public Object pagesize;
        public Object eeDate;

        /**
         * Sequence traced: two strings, one byte, five strings ending with fileType, one int for
         * fileSize, then eight strings ending with storeLocation, for 17 reads in total.
         */
        protected estimatedFilesBean(Parcel in) {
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
            pmInsId = in.readString();
            pmInsTypePart = in.readString();
            downLoadUrl = in.readString();
            mobileFilePath = in.readString();
            apiFilePath = in.readString();
            anonymousFilePath = in.readString();
            storeLocation = in.readString();
        }

        /**
         * CREATOR is declared with the short nested name while its anonymous class uses the
         * qualified one; both refer to the same type.
         */
        public static final Parcelable.Creator<estimatedFilesBean> CREATOR = new Parcelable.Creator<NSbglDetailResult.estimatedFilesBean>() {
            @Override
            public estimatedFilesBean createFromParcel(Parcel in) {
                return new NSbglDetailResult.estimatedFilesBean(in);
            }

            @Override
            public estimatedFilesBean[] newArray(int size) {
                return new NSbglDetailResult.estimatedFilesBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Swapping two adjacent writeString calls here without the matching change in the
         * constructor silently exchanges those values, because both are strings and no type check
         * catches it. For example, swapping pmInsType and pmInsId gives each field the other's
         * text.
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
            dest.writeString(pmInsId);
            dest.writeString(pmInsTypePart);
            dest.writeString(downLoadUrl);
            dest.writeString(mobileFilePath);
            dest.writeString(apiFilePath);
            dest.writeString(anonymousFilePath);
            dest.writeString(storeLocation);
        }
    }

    /**
     * receiptBill is a String-to-String map with no keys declared here; get returns null for any
     * absent key.
     */
    public Map<String,String> receiptBill;
    /**
     * Each content element may also carry a nested EquipmentInfo, reached through its
     * equipmentInfo field.
     */
    public List<Content> content;

    /**
     * Content keeps two parallel groups of same-named fields, one with an N suffix
     * (equipmentNameN, brandNameN, ...) and one without, plus several Object fields with an X
     * suffix. The class itself links neither group to the other, so code comparing them must pair
     * the names by hand.
     */
    public static class Content implements Serializable{
        public Object orderByClauseX;
        public String equipmentNameN;
        public Object eeDateX;
        public String uniqueNumN;
        public String equipmentCategoryValueN;
        public String assetTagNumN;
        public String brandNameN;
        public String itemModelN;
        public String equipmentPriceN;
        public String startUsingDateN;
        public String responsibleDepartmentCodeN;
        public String responsibleDisplayNameN;
        public String maintenanceEndDateN;
        public String producedDateN;
        public String diskCapacityN;
        public String officeVersionValueN;
        public String remarkN;
        public String equipmentUsageValueN;
        public String equipmentTypeN;
        public String principalNameN;
        public String osVersionNameN;
        public String memoryN;
        public String principalUsernameN;
        public String equipmentUsageNameN;
        public String osVersionValueN;
        public String applicationFormId;
        public String modifyFormId;
        public Object creatorUser;
        public String creator;
        public Object createdDateTime;
        public String brandValueN;
        public String brandName;
        public String itemModel;
        public Object ssDateX;
        public String brandValue;
        public String maintenanceEndDate;
        public Object pageIndexX;
        public Object queryMode;
        public String equipmentPrice;
        public String changeval;
        public String changeStatus;//设备变更状态
        public String remark;//备注
        public String deleteval;
        public String equipmentName;
        public String principalUsername;
        public String uniqueNum;
        public String assetTagNum;
        public String equipmentCategoryValue;
        public String startUsingDate;
        public String responsibleDepartmentCode;
        public String responsibleDisplayName;
        public String producedDate;
        public Object pagesizeX;
        public String diskCapacity;
        public String officeVersionValue;
        public String status;//设备状态
        public String equipmentId;//已选设备id
        public String osVersionName;
        public Object ssDate;
        public String memory;
        public String equipmentSiteN;
        public String equipmentCategoryName;
        public String equipmentCategoryNameN;
        public String equipmentSite;
        public String createdTime;
        /**
         * equipmentInfoList is an untyped Object while equipmentInfo is the typed EquipmentInfo
         * below; only the latter can be read without a cast.
         */
        public Object equipmentInfoList;
        public EquipmentInfo equipmentInfo;
        public String equipmentType;
        public Object pagesize;
        public String principalName;
        public String equipmentUsageValue;
        public String osVersionValue;
        public String equipmentUsageName;
        public String officeVersionNameN;
        public Object eeDate;
        public String responsibleDepartmentName;
        public Object pageIndex;
        public String officeVersionName;
        public Object orderByClause;
        public Object removedTime;
        /**
         * A boxed Boolean, unlike the primitive flag on the outer class, so it can be null;
         * unboxing it in a condition throws NullPointerException when it is.
         */
        public Boolean enabled;
        public String responsibleCompanyCode;
        public Object equipmentUsageLife;
        public String modifiedTime;
        public Object removedTimeX;
        public String modifier;
        public String responsibleCompanyName;
        public String usageState;
        public String usageStateName;
        public Object usageStatusStr;
        public String id;

        /**
         * EquipmentInfo contains a field of its own type, so values can nest to any depth and a
         * walk down equipmentInfo must stop at null. Java serialization writes a repeated
         * reference as a back-reference rather than looping.
         */
        public static class EquipmentInfo implements  Serializable{
            public String applicationFormId;
            public String assetTagNum;
            public String equipmentCategoryName;
            public String equipmentCategoryValue;
            public String equipmentName;
            public String remark;
            public String producedDate;
            public String maintenanceEndDate;
            public Object createdDateTime;
            public String modifiedTime;
            public String osVersionName;
            public String status;
            public String officeVersionValue;
            public String memory;
            public String equipmentType;
            public Object orderByClause;
            public String modifier;
            public String responsibleDisplayName;
            public Object eeDate;
            public String uniqueNum;
            public Object removedTime;
            public String equipmentUsageValue;
            public String osVersionValue;
            public String equipmentUsageName;
            public String officeVersionName;
            public EquipmentInfo equipmentInfo;
            public Object usageStatusStr;
            public String equipmentSite;
            public String createdTime;
            public String equipmentPrice;
            public Object equipmentInfoList;
            public String usageState;
            public String responsibleDepartmentCode;
            public String startUsingDate;
            public String principalUsername;
            public Object ssDate;
            public Object equipmentUsageLife;
            public String responsibleDepartmentName;
            public String brandName;
            public Object pageIndex;
            public Object pagesize;
            public Object queryMode;
            public String principalName;
            public Boolean enabled;
            public String responsibleCompanyCode;
            public String itemModel;
            public String responsibleCompanyName;
            public String diskCapacity;
            public String creator;
            public Object creatorUser;
            public String id;
            public String brandValue;
        }
    }
}
