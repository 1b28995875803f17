/*
 * One user entry with account, display name, role flag and sort number. Gson fills it from JSON
 * through the upper-case keys, and it travels between Android components as a Parcelable. The
 * parcel order differs from the declaration order: username, then the sort number with a presence
 * byte, then flag, then display name. The Parcel constructor must read in exactly that write
 * order.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ngmmb2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Ngmmb2LeaderResult implements Parcelable {
    /**
     * FLAG : GZ
     * DISPLAYORDERORG : 100
     *
     *
     * 【获取领导】返回参数
     * USERNAME 用户账号
     * SHOWNAME 用户名称
     * FLAG 部门角色
     * DISPLAYORDERORG 排序编号
     *
     */
    @SerializedName("FLAG")
    public String FLAG;
    @SerializedName("USERNAME")
    public String USERNAME;
    @SerializedName("SHOWNAME")
    public String SHOWNAME;
    /**
     * Integer, so a missing sort number stays null. Sorting entries by it needs a null check
     * before unboxing.
     */
    @SerializedName("DISPLAYORDERORG")
    public Integer DISPLAYORDERORG;

    /**
     * Mirrors writeToParcel step by step; reordering either side shifts every later field.
     */
    protected Ngmmb2LeaderResult(Parcel in) {
        USERNAME = in.readString();
        if (in.readByte() == 0) {
            DISPLAYORDERORG = null;
        } else {
            DISPLAYORDERORG = in.readInt();
        }
        FLAG = in.readString();
        SHOWNAME = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(USERNAME);
        // Presence byte 0 stands for null, with no int after it; otherwise byte 1 is followed by
        // the value. For example, 100 is written as 1 then 100.
        if (DISPLAYORDERORG == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(DISPLAYORDERORG);
        }
        dest.writeString(FLAG);
        dest.writeString(SHOWNAME);
    }

    /**
     * Returns 0 because only strings, a byte and an int are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by its name when unparceling this type.
     */
    public static final Creator<Ngmmb2LeaderResult> CREATOR = new Creator<Ngmmb2LeaderResult>() {
        @Override
        public Ngmmb2LeaderResult createFromParcel(Parcel in) {
            return new Ngmmb2LeaderResult(in);
        }

        @Override
        public Ngmmb2LeaderResult[] newArray(int size) {
            return new Ngmmb2LeaderResult[size];
        }
    };
}
