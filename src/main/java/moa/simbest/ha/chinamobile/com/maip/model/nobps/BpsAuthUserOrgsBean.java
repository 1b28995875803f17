/*
 * Models one user-to-org link that Gson fills from JSON and Android carries as a Parcel, with five
 * Strings and a boxed displayOrder written and read in the same order.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nobps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BpsAuthUserOrgsBean implements Parcelable {

    @SerializedName("id")
    public String id;
    @SerializedName("orgCode")
    public String orgCode;
    @SerializedName("username")
    public String username;
    @SerializedName("positionId")
    public String positionId;
    /**
     * Boxed so a missing value stays null, unlike the int displayOrder of BPSOrgBean and
     * BPSMenuBean.
     */
    @SerializedName("displayOrder")
    public Integer displayOrder;
    @SerializedName("status")
    public String status;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.orgCode);
        dest.writeString(this.username);
        dest.writeString(this.positionId);
        // Writes a marker byte, 0 for null or 1 followed by the int, so the reader knows whether
        // an int follows.
        if (this.displayOrder == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.displayOrder);
        }
        dest.writeString(this.status);
    }

    protected BpsAuthUserOrgsBean(Parcel in) {
        this.id = in.readString();
        this.orgCode = in.readString();
        this.username = in.readString();
        this.positionId = in.readString();
        // A 0 marker restores null and reads no int; any other marker reads the int, so a stored 7
        // comes back as 7.
        if (in.readByte() == 0) {
            this.displayOrder = null;
        } else {
            this.displayOrder = in.readInt();
        }
        this.status = in.readString();
    }

    public static final Parcelable.Creator<BpsAuthUserOrgsBean> CREATOR = new Parcelable.Creator<BpsAuthUserOrgsBean>() {
        @Override
        public BpsAuthUserOrgsBean createFromParcel(Parcel source) {
            return new BpsAuthUserOrgsBean(source);
        }

        @Override
        public BpsAuthUserOrgsBean[] newArray(int size) {
            return new BpsAuthUserOrgsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
