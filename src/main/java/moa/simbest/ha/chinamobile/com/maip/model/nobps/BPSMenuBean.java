/*
 * Models one menu entry that Gson fills from JSON, that Android passes between components as a
 * Parcel, and that sorts by displayOrder through Comparable. writeToParcel and the Parcel
 * constructor walk the ten fields in one fixed order, so adding or moving a field means changing
 * both together.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nobps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 菜单
 */

public class BPSMenuBean implements Parcelable, Comparable<BPSMenuBean> {

    @SerializedName("id")
    public String id;
    @SerializedName("permissionCode")
    public String permissionCode;
    @SerializedName("description")
    public String description;
    @SerializedName("url")
    public String url;
    @SerializedName("menuLevel")
    public int menuLevel;
    @SerializedName("displayOrder")
    public int displayOrder;
    @SerializedName("type")
    public String type;
    @SerializedName("parentId")
    public String parentId;
    @SerializedName("remark")
    public String remark;
    @SerializedName("authority")
    public String authority;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.permissionCode);
        dest.writeString(this.description);
        dest.writeString(this.url);
        dest.writeInt(this.menuLevel);
        dest.writeInt(this.displayOrder);
        dest.writeString(this.type);
        dest.writeString(this.parentId);
        dest.writeString(this.remark);
        dest.writeString(this.authority);
    }

    /**
     * Lets Gson and other callers create an empty entry; the Parcel constructor is used only
     * through CREATOR.
     */
    public BPSMenuBean() {
    }

    protected BPSMenuBean(Parcel in) {
        this.id = in.readString();
        this.permissionCode = in.readString();
        this.description = in.readString();
        this.url = in.readString();
        this.menuLevel = in.readInt();
        this.displayOrder = in.readInt();
        this.type = in.readString();
        this.parentId = in.readString();
        this.remark = in.readString();
        this.authority = in.readString();
    }

    /**
     * Orders ascending by displayOrder: 2 against 5 gives -3, so the entry with 2 sorts first.
     * Equal orders give 0, with no further tie-break.
     */
    @Override
    public int compareTo(BPSMenuBean o) {
        return (this.displayOrder - o.displayOrder);
    }

    /**
     * Android looks up this public static field by name to rebuild entries, including inside typed
     * lists such as BPSUserInfoBean.authPermissions.
     */
    public static final Creator<BPSMenuBean> CREATOR = new Creator<BPSMenuBean>() {
        @Override
        public BPSMenuBean createFromParcel(Parcel source) {
            return new BPSMenuBean(source);
        }

        @Override
        public BPSMenuBean[] newArray(int size) {
            return new BPSMenuBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
