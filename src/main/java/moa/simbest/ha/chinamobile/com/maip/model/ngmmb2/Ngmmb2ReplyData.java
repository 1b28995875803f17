/*
 * Carries one reply record between a JSON response and Android components. Gson fills the fields
 * through the @SerializedName keys, and the Parcelable members let the object travel in an Intent
 * or Bundle. Parceling covers only the String and Boolean fields, written by writeToParcel and
 * read back by the Parcel constructor in the same fixed order. The Object-typed fields (pageIndex,
 * pagesize, orderByClause, removedTime, ssDate, eeDate, belongCompanyTypeDictDesc) are never
 * written, so they are null after an object is rebuilt from a Parcel.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ngmmb2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Ngmmb2ReplyData implements Parcelable {

    /**
     * The Object type lets Gson accept any JSON value here, such as a number, string, object or
     * null. These fields are not parceled.
     */
    @SerializedName("pageIndex")
    public Object pageIndex;
    @SerializedName("pagesize")
    public Object pagesize;
    @SerializedName("orderByClause")
    public Object orderByClause;
    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("modifiedTime")
    public String modifiedTime;
    @SerializedName("removedTime")
    public Object removedTime;
    /**
     * A Boolean wrapper, so an absent JSON key stays null. That null is preserved across parceling
     * by the three-state byte used below.
     */
    @SerializedName("enabled")
    public Boolean enabled;
    @SerializedName("ssDate")
    public Object ssDate;
    @SerializedName("eeDate")
    public Object eeDate;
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
    @SerializedName("belongCompanyTypeDictDesc")
    public Object belongCompanyTypeDictDesc;
    @SerializedName("belongDepartmentCode")
    public String belongDepartmentCode;
    @SerializedName("belongDepartmentName")
    public String belongDepartmentName;
    @SerializedName("belongOrgCode")
    public String belongOrgCode;
    @SerializedName("belongOrgName")
    public String belongOrgName;
    @SerializedName("id")
    public String id;
    @SerializedName("pmInsId")
    public String pmInsId;
    @SerializedName("replyUsername")
    public String replyUsername;
    @SerializedName("replyTruename")
    public String replyTruename;
    @SerializedName("applyTitle")
    public String applyTitle;
    @SerializedName("replyContent")
    public String replyContent;
    @SerializedName("replyType")
    public String replyType;
    @SerializedName("saveReply")
    public Boolean saveReply;
    @SerializedName("satisfied")
    public String satisfied;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field in one method without the other shifts every later read onto the wrong
     * value.
     */
    protected Ngmmb2ReplyData(Parcel in) {
        createdTime = in.readString();
        modifiedTime = in.readString();
        byte tmpEnabled = in.readByte();
        // Decodes the three-state byte: 0 gives null, 1 gives true, and any other value (2 is
        // written) gives false. For example, enabled == false is written as 2 and read back as
        // false, not null.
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
        pmInsId = in.readString();
        replyUsername = in.readString();
        replyTruename = in.readString();
        applyTitle = in.readString();
        replyContent = in.readString();
        replyType = in.readString();
        byte tmpSaveReply = in.readByte();
        saveReply = tmpSaveReply == 0 ? null : tmpSaveReply == 1;
        satisfied = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(createdTime);
        dest.writeString(modifiedTime);
        // Encodes the nullable Boolean as one byte: null as 0, true as 1, false as 2. This must
        // match the decoding in the constructor.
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
        dest.writeString(pmInsId);
        dest.writeString(replyUsername);
        dest.writeString(replyTruename);
        dest.writeString(applyTitle);
        dest.writeString(replyContent);
        dest.writeString(replyType);
        // Uses the same 0/1/2 encoding as enabled and is read back at the same position, just
        // before satisfied.
        dest.writeByte((byte) (saveReply == null ? 0 : saveReply ? 1 : 2));
        dest.writeString(satisfied);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances and arrays of them
     * from a Parcel, so its name and its static, public modifiers must stay as they are.
     */
    public static final Creator<Ngmmb2ReplyData> CREATOR = new Creator<Ngmmb2ReplyData>() {
        @Override
        public Ngmmb2ReplyData createFromParcel(Parcel in) {
            return new Ngmmb2ReplyData(in);
        }

        @Override
        public Ngmmb2ReplyData[] newArray(int size) {
            return new Ngmmb2ReplyData[size];
        }
    };

}
