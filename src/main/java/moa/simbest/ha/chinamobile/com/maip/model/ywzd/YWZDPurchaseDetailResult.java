/*
 * Models one application record (applicant, company, department, apply fields, budget) with its
 * survey lines, mapped from JSON through Gson keys and able to cross Android component boundaries
 * as a Parcelable. writeToParcel and the Parcel constructor form a pair, and each handles the
 * fields in one fixed order. Nullable Booleans travel as a three-value byte, and nullable Integers
 * as a presence byte plus the int. The nested list is written and read element by element through
 * SurveyInfoListBean, which follows the same scheme, so both classes must change together whenever
 * a field is added or reordered.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ywzd;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Also Serializable, so it can travel either by Parcel or by Java serialization. Only the Parcel
 * path skips the Object-typed fields.
 */
public class YWZDPurchaseDetailResult implements Parcelable, Serializable {

    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("modifiedTime")
    public String modifiedTime;
    /**
     * Boxed so that a value absent from the JSON stays null; the Parcel form keeps that by
     * encoding null, true and false as 0, 1 and 2.
     */
    @SerializedName("enabled")
    public Boolean enabled;
    @SerializedName("creator")
    public String creator;
    @SerializedName("modifier")
    public String modifier;
    @SerializedName("belongCompanyCode")
    public String belongCompanyCode;
    @SerializedName("belongCompanyName")
    public String belongCompanyName;
    @SerializedName("belongCompanyTypeDictValue")
    public String belongCompanyTypeDictValue;
    @SerializedName("belongDepartmentCode")
    public String belongDepartmentCode;
    @SerializedName("belongDepartmentName")
    public String belongDepartmentName;
    @SerializedName("belongOrgCode")
    public String belongOrgCode;
    @SerializedName("belongOrgName")
    public String belongOrgName;
    /**
     * The Object-typed fields from here down to ssDate, plus applyCount, applyGoods,
     * applyDescription and belongCompanyTypeDictDesc, come back null from createFromParcel even
     * when the sender had values.
     */
    @SerializedName("eeDate")
    public Object eeDate;
    @SerializedName("orderByClause")
    public Object orderByClause;
    @SerializedName("pageIndex")
    public Object pageIndex;
    @SerializedName("pagesize")
    public Object pagesize;
    @SerializedName("removedTime")
    public Object removedTime;
    @SerializedName("ssDate")
    public Object ssDate;
    @SerializedName("id")
    public String id;
    @SerializedName("userCode")
    public String userCode;
    @SerializedName("trueName")
    public String trueName;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("applyType")
    public String applyType;
    @SerializedName("applyUnit")
    public String applyUnit;
    @SerializedName("treatTime")
    public String treatTime;
    /**
     * Held as Integer so that a missing amount stays null instead of 0.
     */
    @SerializedName("budgetAmount")
    public Integer budgetAmount;
    @SerializedName("applyCount")
    public Object applyCount;
    @SerializedName("applyGoods")
    public Object applyGoods;
    @SerializedName("applyDescription")
    public Object applyDescription;
    @SerializedName("afterReason")
    public String afterReason;
    @SerializedName("pmInsId")
    public String pmInsId;
    @SerializedName("belongCompanyTypeDictDesc")
    public Object belongCompanyTypeDictDesc;
    @SerializedName("type")
    public Integer type;
    @SerializedName("inMobile")
    public Boolean inMobile;
    /**
     * Each element travels through its own writeToParcel, and a null list comes back as null
     * across the Parcel.
     */
    @SerializedName("surveyInfoList")
    public List<SurveyInfoListBean> surveyInfoList;


    /**
     * Needed alongside the Parcel constructor so that Gson and callers can still build an empty
     * instance; Gson then sets the fields directly.
     */
    public YWZDPurchaseDetailResult(){}

    /**
     * Reads values back in exactly the order writeToParcel wrote them, because a Parcel carries no
     * field names. One missed or swapped read shifts every later field onto the wrong bytes.
     */
    protected YWZDPurchaseDetailResult(Parcel in) {
        createdTime = in.readString();
        modifiedTime = in.readString();
        byte tmpEnabled = in.readByte();
        // A byte of 0 maps to null, 1 to true, and any other byte (in practice 2) to false.
        enabled = tmpEnabled == 0 ? null : tmpEnabled == 1;
        creator = in.readString();
        modifier = in.readString();
        belongCompanyCode = in.readString();
        belongCompanyName = in.readString();
        belongCompanyTypeDictValue = in.readString();
        belongDepartmentCode = in.readString();
        belongDepartmentName = in.readString();
        belongOrgCode = in.readString();
        belongOrgName = in.readString();
        id = in.readString();
        userCode = in.readString();
        trueName = in.readString();
        createTime = in.readString();
        applyType = in.readString();
        applyUnit = in.readString();
        treatTime = in.readString();
        // A 0 marker means no int follows, so readInt is skipped to stay aligned with the writer.
        if (in.readByte() == 0) {
            budgetAmount = null;
        } else {
            budgetAmount = in.readInt();
        }
        afterReason = in.readString();
        pmInsId = in.readString();
        if (in.readByte() == 0) {
            type = null;
        } else {
            type = in.readInt();
        }
        byte tmpInMobile = in.readByte();
        inMobile = tmpInMobile == 0 ? null : tmpInMobile == 1;
        // Rebuilds the list with the nested class's CREATOR, matching writeTypedList below.
        surveyInfoList = in.createTypedArrayList(SurveyInfoListBean.CREATOR);
    }

    /**
     * flags is not consulted; every call writes the same layout, which the Parcel constructor
     * mirrors step for step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(createdTime);
        dest.writeString(modifiedTime);
        // For enabled = false the nested conditional yields 2, which the reader turns back into
        // false because 2 is not 1.
        dest.writeByte((byte) (enabled == null ? 0 : enabled ? 1 : 2));
        dest.writeString(creator);
        dest.writeString(modifier);
        dest.writeString(belongCompanyCode);
        dest.writeString(belongCompanyName);
        dest.writeString(belongCompanyTypeDictValue);
        dest.writeString(belongDepartmentCode);
        dest.writeString(belongDepartmentName);
        dest.writeString(belongOrgCode);
        dest.writeString(belongOrgName);
        dest.writeString(id);
        dest.writeString(userCode);
        dest.writeString(trueName);
        dest.writeString(createTime);
        dest.writeString(applyType);
        dest.writeString(applyUnit);
        dest.writeString(treatTime);
        // The marker byte is written even for null, so the reader always has one byte to test
        // before deciding whether to read an int. For budgetAmount = 150 the Parcel gets 1, then
        // 150.
        if (budgetAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(budgetAmount);
        }
        dest.writeString(afterReason);
        dest.writeString(pmInsId);
        if (type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(type);
        }
        dest.writeByte((byte) (inMobile == null ? 0 : inMobile ? 1 : 2));
        // Must stay last to match the final read in the Parcel constructor.
        dest.writeTypedList(surveyInfoList);
    }

    @Override
    public int describeContents() {
        // A value of 0 states that the flattened form holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<YWZDPurchaseDetailResult> CREATOR = new Creator<YWZDPurchaseDetailResult>() {
        @Override
        public YWZDPurchaseDetailResult createFromParcel(Parcel in) {
            return new YWZDPurchaseDetailResult(in);
        }

        @Override
        public YWZDPurchaseDetailResult[] newArray(int size) {
            // Only allocates the array; its slots stay null until they are filled.
            return new YWZDPurchaseDetailResult[size];
        }
    };

    /**
     * One survey line of the record, with the same Gson mapping and the same paired write and read
     * order as the outer class. Its Object-typed fields, applyDescription among them, are likewise
     * dropped on the Parcel path.
     */
    public static class SurveyInfoListBean implements Parcelable, Serializable {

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
        @SerializedName("belongCompanyCode")
        public String belongCompanyCode;
        @SerializedName("belongCompanyName")
        public String belongCompanyName;
        @SerializedName("belongCompanyTypeDictValue")
        public String belongCompanyTypeDictValue;
        @SerializedName("belongDepartmentCode")
        public String belongDepartmentCode;
        @SerializedName("belongDepartmentName")
        public String belongDepartmentName;
        @SerializedName("belongOrgCode")
        public String belongOrgCode;
        @SerializedName("belongOrgName")
        public String belongOrgName;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("removedTime")
        public Object removedTime;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("sid")
        public String sid;
        @SerializedName("busId")
        public String busId;
        @SerializedName("pmInsId")
        public String pmInsId;
        /**
         * A String here, unlike the Object-typed applyGoods and applyCount of the outer class, so
         * these two do travel in the Parcel.
         */
        @SerializedName("applyGoods")
        public String applyGoods;
        @SerializedName("applyDescription")
        public Object applyDescription;
        @SerializedName("applyCount")
        public String applyCount;
        @SerializedName("userCode")
        public String userCode;
        @SerializedName("trueName")
        public String trueName;
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("belongCompanyTypeDictDesc")
        public Object belongCompanyTypeDictDesc;
        @SerializedName("drinksId")
        public String drinksId;


        public SurveyInfoListBean(){}

        /**
         * Must read in the same order as the nested writeToParcel; drinksId is the last value on
         * both sides.
         */
        protected SurveyInfoListBean(Parcel in) {
            createdTime = in.readString();
            modifiedTime = in.readString();
            byte tmpEnabled = in.readByte();
            // Same three-value decoding as the outer class: 0 gives null, 1 gives true, and
            // anything else gives false.
            enabled = tmpEnabled == 0 ? null : tmpEnabled == 1;
            creator = in.readString();
            modifier = in.readString();
            belongCompanyCode = in.readString();
            belongCompanyName = in.readString();
            belongCompanyTypeDictValue = in.readString();
            belongDepartmentCode = in.readString();
            belongDepartmentName = in.readString();
            belongOrgCode = in.readString();
            belongOrgName = in.readString();
            sid = in.readString();
            busId = in.readString();
            pmInsId = in.readString();
            applyGoods = in.readString();
            applyCount = in.readString();
            userCode = in.readString();
            trueName = in.readString();
            createTime = in.readString();
            drinksId = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(createdTime);
            dest.writeString(modifiedTime);
            // Writes 0 for null, 1 for true and 2 for false.
            dest.writeByte((byte) (enabled == null ? 0 : enabled ? 1 : 2));
            dest.writeString(creator);
            dest.writeString(modifier);
            dest.writeString(belongCompanyCode);
            dest.writeString(belongCompanyName);
            dest.writeString(belongCompanyTypeDictValue);
            dest.writeString(belongDepartmentCode);
            dest.writeString(belongDepartmentName);
            dest.writeString(belongOrgCode);
            dest.writeString(belongOrgName);
            dest.writeString(sid);
            dest.writeString(busId);
            dest.writeString(pmInsId);
            dest.writeString(applyGoods);
            dest.writeString(applyCount);
            dest.writeString(userCode);
            dest.writeString(trueName);
            dest.writeString(createTime);
            dest.writeString(drinksId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Handed to createTypedArrayList by the outer Parcel constructor to rebuild each list
         * element.
         */
        public static final Creator<SurveyInfoListBean> CREATOR = new Creator<SurveyInfoListBean>() {
            @Override
            public SurveyInfoListBean createFromParcel(Parcel in) {
                return new SurveyInfoListBean(in);
            }

            @Override
            public SurveyInfoListBean[] newArray(int size) {
                return new SurveyInfoListBean[size];
            }
        };
    }
}
