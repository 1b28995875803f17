/*
 * Models one user record that Gson fills from JSON and that crosses Android components as a
 * Parcel, bundling the user's plain string fields with five lists of menu, org, position, user-org
 * and role beans. writeToParcel and the Parcel constructor must handle fields in one identical
 * order: strings first, then positionLevel, then the five lists, each list rebuilt through its
 * element class's CREATOR. getABC is a standalone static mapping that touches no instance state.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nobps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 实体
 */

public class BPSUserInfoBean implements Parcelable {

    @SerializedName("id")
    public String id;
    @SerializedName("username")
    public String username;
    @SerializedName("truename")
    public String truename;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("belongOrgCode")
    public String belongOrgCode;
    @SerializedName("email")
    public String email;
    @SerializedName("preferredMobile")
    public String preferredMobile;
    @SerializedName("belongCompanyCode")
    public String belongCompanyCode;
    @SerializedName("belongCompanyTypeDictValue")
    public String belongCompanyTypeDictValue;
    @SerializedName("belongDepartmentCode")
    public String belongDepartmentCode;
    @SerializedName("belongDepartmentName")
    public String belongDepartmentName;
    @SerializedName("belongCompanyName")
    public String belongCompanyName;
    @SerializedName("belongOrgName")
    public String belongOrgName;
    @SerializedName("belongCompanyCodeParent")
    public String belongCompanyCodeParent;
    @SerializedName("belongCompanyNameParent")
    public String belongCompanyNameParent;
    /**
     * An Integer that Gson sets to null when the key is absent; writeToParcel writes it as a
     * value, so null is kept.
     */
    @SerializedName("positionLevel")
    public Integer positionLevel;


    /**
     * Gson builds each list from its generic element type; a missing key leaves the list null,
     * which the parcel code keeps as null.
     */
    @SerializedName("authPermissions")
    public List<BPSMenuBean> authPermissions;
    @SerializedName("authOrgs")
    public List<BPSOrgBean> authOrgs;
    @SerializedName("authPositions")
    public List<BPSAuthPositionsBean> authPositions;
    @SerializedName("authUserOrgs")
    public List<BpsAuthUserOrgsBean> authUserOrgs;
    @SerializedName("authRoles")
    public List<BPSRolesBean> authRoles;

    /**
     * 级别代码转换: 01 -> A, 02 -> B, 其他 -> C
     * @param level
     * @return
     */
    public static String getABC(String level) {
        String result;
        // level must not be null, since a switch on a null String throws NullPointerException.
        // Matching is exact, so "1" or " 01" falls to default and yields C.
        switch (level) {
            case "01":
                result = "A";
                break;

            case "02":
                result = "B";
                break;

            default:
                result = "C";
                break;
        }
        return result;
    }


    /**
     * No-arg constructor for Gson and direct creation.
     */
    public BPSUserInfoBean() {
    }



    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the contract with the Parcel constructor below. The five lists must keep
     * their relative order, because each is read back with a specific CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.username);
        dest.writeString(this.truename);
        dest.writeString(this.nickname);
        dest.writeString(this.belongOrgCode);
        dest.writeString(this.email);
        dest.writeString(this.preferredMobile);
        dest.writeString(this.belongCompanyCode);
        dest.writeString(this.belongCompanyTypeDictValue);
        dest.writeString(this.belongDepartmentCode);
        dest.writeString(this.belongDepartmentName);
        dest.writeString(this.belongCompanyName);
        dest.writeString(this.belongOrgName);
        dest.writeString(this.belongCompanyCodeParent);
        dest.writeString(this.belongCompanyNameParent);
        // writeValue keeps positionLevel as it is, including null; the reader restores the same
        // value.
        dest.writeValue(this.positionLevel);
        // writeTypedList writes a length, then each element through its own writeToParcel; a null
        // list is written as length -1.
        dest.writeTypedList(this.authPermissions);
        dest.writeTypedList(this.authOrgs);
        dest.writeTypedList(this.authPositions);
        dest.writeTypedList(this.authUserOrgs);
        dest.writeTypedList(this.authRoles);
    }

    /**
     * Reads strictly in the order writeToParcel wrote; a read out of step misplaces every later
     * field or breaks the list reads.
     */
    protected BPSUserInfoBean(Parcel in) {
        this.id = in.readString();
        this.username = in.readString();
        this.truename = in.readString();
        this.nickname = in.readString();
        this.belongOrgCode = in.readString();
        this.email = in.readString();
        this.preferredMobile = in.readString();
        this.belongCompanyCode = in.readString();
        this.belongCompanyTypeDictValue = in.readString();
        this.belongDepartmentCode = in.readString();
        this.belongDepartmentName = in.readString();
        this.belongCompanyName = in.readString();
        this.belongOrgName = in.readString();
        this.belongCompanyCodeParent = in.readString();
        this.belongCompanyNameParent = in.readString();
        // Yields null if the field held null before it was written.
        this.positionLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        // A length of -1 yields null, so null lists stay null and an empty list comes back empty.
        this.authPermissions = in.createTypedArrayList(BPSMenuBean.CREATOR);
        this.authOrgs = in.createTypedArrayList(BPSOrgBean.CREATOR);
        this.authPositions = in.createTypedArrayList(BPSAuthPositionsBean.CREATOR);
        this.authUserOrgs = in.createTypedArrayList(BpsAuthUserOrgsBean.CREATOR);
        this.authRoles = in.createTypedArrayList(BPSRolesBean.CREATOR);
    }

    /**
     * Lets Android rebuild the whole user, lists included, from a parcel under this required field
     * name.
     */
    public static final Creator<BPSUserInfoBean> CREATOR = new Creator<BPSUserInfoBean>() {
        @Override
        public BPSUserInfoBean createFromParcel(Parcel source) {
            return new BPSUserInfoBean(source);
        }

        @Override
        public BPSUserInfoBean[] newArray(int size) {
            return new BPSUserInfoBean[size];
        }
    };
}
