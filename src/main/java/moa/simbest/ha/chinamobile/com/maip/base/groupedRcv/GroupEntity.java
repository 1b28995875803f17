/*
 * Keeps one group's expand state and row limit, and carries them through an Android Parcel. The
 * protected constructor reads isExpand, limitSwitch and limit in the same order that writeToParcel
 * writes them, so a subclass must keep that order before its own fields.
 */
package moa.simbest.ha.chinamobile.com.maip.base.groupedRcv;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分组列表中一组的展开状态：isExpand为是否展开；limitSwitch打开时只显示前limit个子项。
 * 子类在writeToParcel/Parcel构造中先写/读这里的字段，再处理自己的字段。
 */
public abstract class GroupEntity implements Parcelable {

    public boolean isExpand;
    public boolean limitSwitch;
    public int limit;

    public GroupEntity() {
    }

    protected GroupEntity(Parcel in) {
        // Each boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        this.isExpand = in.readByte() != 0;
        this.limitSwitch = in.readByte() != 0;
        this.limit = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isExpand ? (byte) 1 : (byte) 0);
        dest.writeByte(this.limitSwitch ? (byte) 1 : (byte) 0);
        dest.writeInt(this.limit);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
