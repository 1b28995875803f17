/*
 * Maps one application detail from JSON through Gson, with @SerializedName pinning each field to a
 * key of the same spelling; the applicant's personal data sits in the nested
 * applicationApplyUserForm. The nested bean can also be passed through an Android Parcel or Java
 * serialization. writeToParcel writes twenty-two values in a fixed order, the Parcel constructor
 * reads them back in that same order, and CREATOR is the entry point Android uses to rebuild the
 * bean. The outer class has no Parcel support of its own.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nyscg;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NyscgDetailResult {

    @SerializedName("enabled")
    public boolean enabled;
    @SerializedName("abroad")
    public String abroad;
    @SerializedName("choosePapers")
    public String choosePapers;
    @SerializedName("startDate")
    public String startDate;
    @SerializedName("getPassport")
    public String getPassport;
    @SerializedName("country")
    public String country;
    @SerializedName("modifier")
    public String modifier;
    @SerializedName("belongDepartmentCode")
    public String belongDepartmentCode;
    /**
     * Object-typed fields such as eeDate, ssDate, pagesize and pageIndex take whatever JSON value
     * arrives, so Gson may produce null, a String, a Double or a map, and readers must check the
     * type before casting.
     */
    @SerializedName("eeDate")
    public Object eeDate;
    @SerializedName("passportType")
    public String passportType;
    @SerializedName("countryFinish")
    public String countryFinish;
    @SerializedName("state")
    public String state;
    @SerializedName("orderByClause")
    public Object orderByClause;
    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("applyType")
    public String applyType;
    @SerializedName("modifiedTime")
    public String modifiedTime;
    @SerializedName("pagesize")
    public Object pagesize;
    @SerializedName("countryStart")
    public String countryStart;
    @SerializedName("id")
    public String id;
    @SerializedName("pmInsId")
    public String pmInsId;
    @SerializedName("pageIndex")
    public Object pageIndex;
    @SerializedName("belongDepartmentName")
    public String belongDepartmentName;
    @SerializedName("removedTime")
    public Object removedTime;
    @SerializedName("creator")
    public String creator;
    @SerializedName("belongCompanyCode")
    public String belongCompanyCode;
    @SerializedName("applyPassport")
    public String applyPassport;
    @SerializedName("endDate")
    public String endDate;
    @SerializedName("countryReason")
    public String countryReason;
    @SerializedName("niafifId")
    public String niafifId;
    @SerializedName("belongOrgName")
    public String belongOrgName;
    /**
     * applicationApplyUserForm is null when the key is absent, and it is the only part of this
     * result that can go into a Parcel.
     */
    @SerializedName("applicationApplyUserForm")
    public ApplicationApplyUserFormBean applicationApplyUserForm;
    @SerializedName("belongCompanyName")
    public String belongCompanyName;
    @SerializedName("belongCompanyTypeDictDesc")
    public Object belongCompanyTypeDictDesc;
    @SerializedName("belongCompanyTypeDictValue")
    public String belongCompanyTypeDictValue;
    @SerializedName("belongOrgCode")
    public String belongOrgCode;
    @SerializedName("ssDate")
    public Object ssDate;

    /**
     * The Parcel path copies only the String fields and enabled, so after a parcel round trip
     * every Object-typed field, including all the belong* ones and eeDate and ssDate, is null.
     */
    public static class ApplicationApplyUserFormBean implements Parcelable , Serializable {

        @SerializedName("pmInsId")
        public String pmInsId;
        @SerializedName("creator")
        public String creator;
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("modifier")
        public String modifier;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("removedTime")
        public Object removedTime;
        @SerializedName("applyUserId")
        public String applyUserId;
        @SerializedName("name")
        public String name;
        @SerializedName("sex")
        public String sex;
        @SerializedName("birthday")
        public String birthday;
        @SerializedName("politicsStatus")
        public String politicsStatus;
        @SerializedName("cultureStatus")
        public String cultureStatus;
        @SerializedName("birthplace")
        public String birthplace;
        @SerializedName("maritalStatus")
        public String maritalStatus;
        @SerializedName("workTime")
        public String workTime;
        @SerializedName("companyTime")
        public String companyTime;
        @SerializedName("certificateCompletionTime")
        public String certificateCompletionTime;
        @SerializedName("spouseForeign")
        public String spouseForeign;
        @SerializedName("childForeign")
        public String childForeign;
        @SerializedName("selfForeign")
        public String selfForeign;
        @SerializedName("position")
        public String position;
        @SerializedName("jobcategory")
        public String jobcategory;
        @SerializedName("belongCompanyCode")
        public Object belongCompanyCode;
        @SerializedName("belongCompanyName")
        public Object belongCompanyName;
        @SerializedName("belongDepartmentCode")
        public Object belongDepartmentCode;
        @SerializedName("belongDepartmentName")
        public Object belongDepartmentName;
        @SerializedName("belongOrgCode")
        public Object belongOrgCode;
        @SerializedName("belongOrgName")
        public Object belongOrgName;
        @SerializedName("belongCompanyTypeDictDesc")
        public Object belongCompanyTypeDictDesc;
        @SerializedName("belongCompanyTypeDictValue")
        public Object belongCompanyTypeDictValue;
        @SerializedName("ssDate")
        public Object ssDate;

        /**
         * Declaring the Parcel constructor removes the implicit no-arg constructor, so this one is
         * written out to keep plain construction with new ApplicationApplyUserFormBean()
         * available.
         */
        public ApplicationApplyUserFormBean() {
        }


        /**
         * Reads values in exactly the order writeToParcel writes them, which differs from
         * declaration order (pmInsId is declared first but read seventh); adding or moving a read
         * without the matching write shifts every later field onto the wrong value.
         */
        protected ApplicationApplyUserFormBean(Parcel in) {
            createdTime = in.readString();
            modifiedTime = in.readString();
            // enabled travels as one byte: true is written as 1 and false as 0, and any non-zero
            // byte reads back as true, so 1 gives true and 0 gives false.
            enabled = in.readByte() != 0;
            creator = in.readString();
            modifier = in.readString();
            applyUserId = in.readString();
            pmInsId = in.readString();
            name = in.readString();
            sex = in.readString();
            birthday = in.readString();
            politicsStatus = in.readString();
            cultureStatus = in.readString();
            birthplace = in.readString();
            maritalStatus = in.readString();
            workTime = in.readString();
            companyTime = in.readString();
            certificateCompletionTime = in.readString();
            spouseForeign = in.readString();
            childForeign = in.readString();
            selfForeign = in.readString();
            position = in.readString();
            jobcategory = in.readString();
        }

        /**
         * Android looks up this public static final field by the name CREATOR to rebuild
         * instances; Creator needs no qualifier because the class inherits it as Parcelable's
         * member type.
         */
        public static final Creator<ApplicationApplyUserFormBean> CREATOR = new Creator<ApplicationApplyUserFormBean>() {
            @Override
            public ApplicationApplyUserFormBean createFromParcel(Parcel in) {
                return new ApplicationApplyUserFormBean(in);
            }

            @Override
            public ApplicationApplyUserFormBean[] newArray(int size) {
                // Returns an array of the requested length with every slot null; entries are built
                // separately through createFromParcel.
                return new ApplicationApplyUserFormBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Returning 0 declares that the parcel holds no file descriptors, which matches the
            // strings and the single byte written below.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(createdTime);
            dest.writeString(modifiedTime);
            // This write must stay in third position to mirror the read of enabled in the Parcel
            // constructor.
            dest.writeByte((byte) (enabled ? 1 : 0));
            dest.writeString(creator);
            dest.writeString(modifier);
            dest.writeString(applyUserId);
            dest.writeString(pmInsId);
            dest.writeString(name);
            dest.writeString(sex);
            dest.writeString(birthday);
            dest.writeString(politicsStatus);
            dest.writeString(cultureStatus);
            dest.writeString(birthplace);
            dest.writeString(maritalStatus);
            dest.writeString(workTime);
            dest.writeString(companyTime);
            dest.writeString(certificateCompletionTime);
            dest.writeString(spouseForeign);
            dest.writeString(childForeign);
            dest.writeString(selfForeign);
            dest.writeString(position);
            dest.writeString(jobcategory);
        }
    }
}
