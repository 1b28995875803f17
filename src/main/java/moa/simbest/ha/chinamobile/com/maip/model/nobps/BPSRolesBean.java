/*
 * Models one role entry bound from JSON and sent through Android Parcels. isApplicationRole and
 * displayOrder are boxed so that a missing value survives a round trip as null instead of turning
 * into false or 0.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nobps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 角色
 */

public class BPSRolesBean implements Parcelable{

    @SerializedName("id")
    public String id;
    @SerializedName("roleCode")
    public String roleCode;
    @SerializedName("roleName")
    public String roleName;
    @SerializedName("isApplicationRole")
    public Boolean isApplicationRole;
    @SerializedName("displayOrder")
    public Integer displayOrder;
    @SerializedName("authority")
    public String authority;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.roleCode);
        dest.writeString(this.roleName);
        // Three-state byte: 0 for null, 1 for true, 2 for false.
        dest.writeByte(this.isApplicationRole == null ? (byte) 0 : this.isApplicationRole ? (byte) 1 : (byte) 2);
        // A marker byte precedes the int: 0 means null and no int follows, 1 means an int follows.
        if (this.displayOrder == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.displayOrder);
        }
        dest.writeString(this.authority);
    }

    protected BPSRolesBean(Parcel in) {
        this.id = in.readString();
        this.roleCode = in.readString();
        this.roleName = in.readString();
        byte tmpIsApplicationRole = in.readByte();
        // 0 restores null and 1 gives true; any other byte, including the 2 written for false,
        // gives false.
        this.isApplicationRole = tmpIsApplicationRole == 0 ? null : tmpIsApplicationRole == 1;
        // Reads the marker first; the int is read only when the marker is nonzero, mirroring
        // writeToParcel.
        if (in.readByte() == 0) {
            this.displayOrder = null;
        } else {
            this.displayOrder = in.readInt();
        }
        this.authority = in.readString();
    }

    public static final Parcelable.Creator<BPSRolesBean> CREATOR = new Parcelable.Creator<BPSRolesBean>() {
        @Override
        public BPSRolesBean createFromParcel(Parcel source) {
            return new BPSRolesBean(source);
        }

        @Override
        public BPSRolesBean[] newArray(int size) {
            return new BPSRolesBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
