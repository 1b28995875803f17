/*
 * Describes one reminder offset of a calendar entry, with an id, a length, a sort key and a
 * display name. It can travel between Android components as a Parcelable, writing and reading its
 * four fields in one fixed order, and can also go through Java serialization inside SchemeInfo.
 * equals and hashCode cover all four fields.
 */
package cn.valvalio.xtsdk.core.calender;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SchemeRemindTime implements Parcelable, Serializable {

    private int id;//提前提醒id
    private int extent;//时长
    private int sort;//排序
    private String remindName;//提醒名称

    protected boolean canEqual(Object o) {
        return o instanceof SchemeRemindTime;
    }


    public boolean equals(Object o) {
        if (o == this) {
            return true;

        } else if (!(o instanceof SchemeRemindTime)) {
            return false;

        } else {
            SchemeRemindTime other = (SchemeRemindTime) o;
            if (!other.canEqual(this)) {
                return false;
            } else if (this.getId() != other.getId()) {
                return false;
            } else if (this.getExtent() != other.getExtent()) {
                return false;
            } else if (this.getSort() != other.getSort()) {
                return false;
            } else {
                String thisRemindName = this.getRemindName();
                String otherRemindName = other.getRemindName();
                if (thisRemindName == null) {
                    if (otherRemindName != null) {
                        return false;
                    }
                } else if (!thisRemindName.equals(otherRemindName)) {
                    return false;
                }

                return true;
            }
        }
    }


    public int hashCode() {
        // Example: id 1, extent 10, sort 0 and a null remindName give ((1 + 59) * 59 + 10) * 59 +
        // 0 = 209450, then 209450 * 59 + 43 = 12357593.
        int result = this.getId() + 59;
        result = result * 59 + this.getExtent();
        result = result * 59 + this.getSort();
        String remindName = this.getRemindName();
        result = result * 59 + (remindName == null ? 43 : remindName.hashCode());
        return result;
    }

    public void setExtent(int e) {
        this.extent = e;
    }

    public void setId(int i) {
        this.id = i;
    }

    public void setRemindName(String r) {
        this.remindName = r;
    }

    public void setSort(int s) {
        this.sort = s;
    }


    public String toString() {
        return "SchemeRemindTime(id=" + this.getId() + ", extent=" + this.getExtent() + ", sort=" + this.getSort() + ", remindName=" + this.getRemindName() + ")";
    }

    public int getId() {
        return this.id;
    }

    public int getExtent() {
        return this.extent;
    }

    public int getSort() {
        return this.sort;
    }

    public String getRemindName() {
        return this.remindName;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them (int, int, int, string);
     * changing one side without the other shifts every later value. No other constructor is
     * declared, so code outside this package and its subclasses gets instances through CREATOR.
     */
    protected SchemeRemindTime(Parcel in) {
        id = in.readInt();
        extent = in.readInt();
        sort = in.readInt();
        remindName = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild objects from a Parcel; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<SchemeRemindTime> CREATOR = new Creator<SchemeRemindTime>() {
        @Override
        public SchemeRemindTime createFromParcel(Parcel in) {
            return new SchemeRemindTime(in);
        }

        @Override
        public SchemeRemindTime[] newArray(int size) {
            return new SchemeRemindTime[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(extent);
        dest.writeInt(sort);
        // writeString accepts null and readString then returns null, so a missing remindName
        // survives the round trip.
        dest.writeString(remindName);
    }


}
