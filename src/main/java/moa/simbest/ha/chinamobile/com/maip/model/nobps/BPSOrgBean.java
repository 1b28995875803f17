/*
 * Models one organisation entry that Gson fills from the JSON keys named by @SerializedName and
 * that travels between Android components as a Parcel. writeToParcel writes all nineteen fields,
 * and the Parcel constructor reads them back in exactly the same sequence. A parcel carries no
 * field names, so any drift between the two lists silently shifts every later value.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nobps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 组织权限信息
 */

public class BPSOrgBean implements Parcelable {

    @SerializedName("id")
    public String id;
    @SerializedName("orgCode")
    public String orgCode;
    @SerializedName("orgName")
    public String orgName;
    @SerializedName("parentOrgCode")
    public String parentOrgCode;
    /**
     * Primitive int, so an absent key reads as 0; Parcel carries it with writeInt, so there is no
     * null state.
     */
    @SerializedName("displayOrder")
    public int displayOrder;
    @SerializedName("displayName")
    public String displayName;
    @SerializedName("belongCompanyCode")
    public String belongCompanyCode;
    @SerializedName("belongDepartmentCode")
    public String belongDepartmentCode;
    @SerializedName("levelDictValue")
    public String levelDictValue;
    @SerializedName("reserve1")
    public String reserve1;
    @SerializedName("reserve2")
    public String reserve2;
    @SerializedName("reserve3")
    public String reserve3;
    @SerializedName("reserve4")
    public String reserve4;
    @SerializedName("reserve5")
    public String reserve5;
    @SerializedName("styleDictValue")
    public String styleDictValue;
    @SerializedName("companyTypeDictValue")
    public String companyTypeDictValue;
    @SerializedName("erpId")
    public String erpId;
    @SerializedName("corpId")
    public String corpId;
    /**
     * Primitive: false when the key is missing.
     */
    @SerializedName("isCorpRoot")
    public boolean isCorpRoot;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(orgCode);
        dest.writeString(orgName);
        dest.writeString(parentOrgCode);
        dest.writeInt(displayOrder);
        dest.writeString(displayName);
        dest.writeString(belongCompanyCode);
        dest.writeString(belongDepartmentCode);
        dest.writeString(levelDictValue);
        dest.writeString(reserve1);
        dest.writeString(reserve2);
        dest.writeString(reserve3);
        dest.writeString(reserve4);
        dest.writeString(reserve5);
        dest.writeString(styleDictValue);
        dest.writeString(companyTypeDictValue);
        dest.writeString(erpId);
        dest.writeString(corpId);
        // The flag goes out as one byte, 1 for true and 0 for false, and it must stay the last
        // write to match the reader.
        dest.writeByte((byte) (isCorpRoot ? 1 : 0));
    }

    /**
     * No-arg constructor for Gson and direct creation; field values then come from JSON or
     * assignment.
     */
    public BPSOrgBean() {
    }

    protected BPSOrgBean(Parcel in) {
        id = in.readString();
        orgCode = in.readString();
        orgName = in.readString();
        parentOrgCode = in.readString();
        displayOrder = in.readInt();
        displayName = in.readString();
        belongCompanyCode = in.readString();
        belongDepartmentCode = in.readString();
        levelDictValue = in.readString();
        reserve1 = in.readString();
        reserve2 = in.readString();
        reserve3 = in.readString();
        reserve4 = in.readString();
        reserve5 = in.readString();
        styleDictValue = in.readString();
        companyTypeDictValue = in.readString();
        erpId = in.readString();
        corpId = in.readString();
        // Any nonzero byte reads as true, so the 1 written above restores true and 0 restores
        // false.
        isCorpRoot = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Android finds this under this exact name; BPSUserInfoBean uses it to rebuild its authOrgs
     * list.
     */
    public static final Creator<BPSOrgBean> CREATOR = new Creator<BPSOrgBean>() {
        @Override
        public BPSOrgBean createFromParcel(Parcel in) {
            return new BPSOrgBean(in);
        }

        @Override
        public BPSOrgBean[] newArray(int size) {
            return new BPSOrgBean[size];
        }
    };
}
