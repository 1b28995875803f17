/*
 * Carries one detail record parsed from JSON: applicant and organisation fields, a start and end
 * time, a list of people in userList, and two file lists whose elements are
 * MMDetailResult.NmaFileBean from the meetmanager model. Only the nested UserListBean implements
 * Parcelable, so a single person entry can be written to an Android Parcel while the outer class
 * cannot. UserListBean writes a fixed subset of its fields and reads them back in the same order,
 * and its CREATOR rebuilds entries from that stream.
 */
package moa.simbest.ha.chinamobile.com.maip.model.sjzxcr;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;

public class SjzxcrDetailResult {

    @SerializedName("applicationType")
    public String applicationType;
    @SerializedName("eeDate")
    public Object eeDate;
    @SerializedName("beizhu")
    public Object beizhu;
    @SerializedName("applyCityName")
    public String applyCityName;
    @SerializedName("removedTime")
    public Object removedTime;
    @SerializedName("modifier")
    public String modifier;
    @SerializedName("modifiedTime")
    public String modifiedTime;
    @SerializedName("ssDate")
    public Object ssDate;
    @SerializedName("pmInsId")
    public String pmInsId;
    @SerializedName("id")
    public String id;
    @SerializedName("authorizationType")
    public String authorizationType;

    @SerializedName("userNumber")
    public Integer userNumber;
    @SerializedName("applyCityCode")
    public Object applyCityCode;
    @SerializedName("applyPhone")
    public String applyPhone;
    @SerializedName("title")
    public String title;

    @SerializedName("applyType")
    public String applyType;
    @SerializedName("descriPtion")
    public String descriPtion;
    @SerializedName("applyUser")
    public String applyUser;
    @SerializedName("enabled")
    public Boolean enabled;

    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("startTime")
    public String startTime;
    @SerializedName("endTime")
    public String endTime;
    @SerializedName("pagesize")
    public Object pagesize;
    @SerializedName("jiFang")
    public String jiFang;
    @SerializedName("jiFangReason")
    public String jiFangReason;
    @SerializedName("jifangName")
    public String jifangName;
    @SerializedName("unitNumber")
    public String unitNumber;
    @SerializedName("gardenName")
    public String gardenName;

    @SerializedName("itemOverviewName")
    public String itemOverviewName;
    @SerializedName("itemOverviewValue")
    public String itemOverviewValue;
    @SerializedName("gardenValue")
    public String gardenValue;
    /**
     * jifangGS, and portraitImg below, carry no SerializedName, so their keys follow the Gson
     * instance's own naming.
     */
    public String jifangGS;
    @SerializedName("belongCompanyTypeDictDesc")
    public Object belongCompanyTypeDictDesc;

    @SerializedName("creator")
    public String creator;
    @SerializedName("departMent")
    public String departMent;
    @SerializedName("pageIndex")
    public Object pageIndex;
    @SerializedName("completeTime")
    public String completeTime;
    @SerializedName("belongCompanyCode")
    public Object belongCompanyCode;

    @SerializedName("applyOrgCode")
    public String applyOrgCode;
    @SerializedName("inMobile")
    public Boolean inMobile;
    @SerializedName("applyOrg")
    public String applyOrg;
    @SerializedName("reyuanMessage")
    public String reyuanMessage;
    @SerializedName("orderByClause")
    public Object orderByClause;
    @SerializedName("belongCompanyName")
    public Object belongCompanyName;
    @SerializedName("belongOrgCode")
    public Object belongOrgCode;

    @SerializedName("belongDepartmentName")
    public Object belongDepartmentName;
    @SerializedName("belongOrgName")
    public Object belongOrgName;
    @SerializedName("belongCompanyTypeDictValue")
    public Object belongCompanyTypeDictValue;
    @SerializedName("belongDepartmentCode")
    public Object belongDepartmentCode;

    /**
     * The userList entries are the Parcelable UserListBean, so they can be passed on one by one
     * through a Parcel even though this outer class is not Parcelable.
     */
    @SerializedName("userList")
    public List<UserListBean> userList;
    /**
     * Both file lists reuse the meetmanager file bean type; either one stays null when the JSON
     * omits it.
     */
    @SerializedName("applyFiles")
    public List<MMDetailResult.NmaFileBean> applyFiles;
    public List<MMDetailResult.NmaFileBean> portraitImg;

    public static class UserListBean implements Parcelable {

        @SerializedName("eeDate")
        public Object eeDate;

        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("modifier")
        public String modifier;
        @SerializedName("trueName")
        public String trueName;
        @SerializedName("createdTime")
        public String createdTime;

        @SerializedName("creator")
        public String creator;
        @SerializedName("removedTime")
        public Object removedTime;
        @SerializedName("ssDate")
        public Object ssDate;

        @SerializedName("linkFormId")
        public String linkFormId;
        @SerializedName("modifiedTime")
        public String modifiedTime;

        @SerializedName("beizhu")
        public String beizhu;
        @SerializedName("phoneNumber")
        public String phoneNumber;

        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("pageIndex")
        public Object pageIndex;

        @SerializedName("id")
        public String id;
        @SerializedName("enabled")
        public Boolean enabled;

        @SerializedName("companyName")
        public String companyName;
        @SerializedName("cardId")
        public String cardId;

        /**
         * ifPortrait has no SerializedName, yet it is still written to and read from the Parcel
         * like the annotated fields.
         */
        public String ifPortrait;
        @SerializedName("flag")
        public Boolean flag;

        /**
         * Rebuilds an entry by reading values in exactly the order writeToParcel wrote them.
         * Parcel data carries no field names, so adding, removing or reordering a read without the
         * matching write shifts every later value into the wrong field. eeDate, orderByClause,
         * removedTime, ssDate, pagesize and pageIndex are never written to the Parcel and come
         * back null.
         */
        protected UserListBean(Parcel in) {
            createdTime = in.readString();
            modifiedTime = in.readString();
            // 0 = null, 1 = true, 2 = false
            byte tmpEnabled = in.readByte();
            // Any nonzero byte other than 1 yields false, so a written 2 reads back as false
            // because 2 == 1 fails.
            enabled = tmpEnabled == 0 ? null : tmpEnabled == 1;
            creator = in.readString();
            modifier = in.readString();
            id = in.readString();
            linkFormId = in.readString();
            trueName = in.readString();
            companyName = in.readString();
            cardId = in.readString();
            phoneNumber = in.readString();
            beizhu = in.readString();
            ifPortrait = in.readString();
            byte tmpFlag = in.readByte();
            // Applies the same decoding to flag, and it must stay the last read because flag is
            // the last value written.
            flag = tmpFlag == 0 ? null : tmpFlag == 1;
        }

        /**
         * No-argument constructor for ordinary construction; the Parcel constructor stays
         * protected and is reached through CREATOR.
         */
        public UserListBean() {
        }

        /**
         * Android looks up this public static CREATOR field to rebuild entries from a Parcel.
         * createFromParcel delegates to the protected constructor, and newArray returns an array
         * whose slots start null.
         */
        public static final Creator<UserListBean> CREATOR = new Creator<UserListBean>() {
            @Override
            public UserListBean createFromParcel(Parcel in) {
                return new UserListBean(in);
            }

            @Override
            public UserListBean[] newArray(int size) {
                return new UserListBean[size];
            }
        };

        /**
         * Returns 0 because no file descriptors are written into the Parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the chosen subset of fields in a fixed order that the Parcel constructor mirrors;
         * the flags argument is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(createdTime);
            dest.writeString(modifiedTime);
            // Tests for null first, because unboxing a null Boolean in the ternary would throw a
            // NullPointerException.
            dest.writeByte((byte) (enabled == null ? 0 : enabled ? 1 : 2));
            dest.writeString(creator);
            dest.writeString(modifier);
            dest.writeString(id);
            dest.writeString(linkFormId);
            dest.writeString(trueName);
            dest.writeString(companyName);
            dest.writeString(cardId);
            dest.writeString(phoneNumber);
            dest.writeString(beizhu);
            dest.writeString(ifPortrait);
            dest.writeByte((byte) (flag == null ? 0 : flag ? 1 : 2));
        }
    }

}
