/*
 * Parcelable state for a grouped list with single or multiple selection. It holds a selection-mode
 * flag, an empty-data flag, a select-all flag, whether first-level groups start expanded, and the
 * list of Section groups. A Parcel carries no field names, so writeToParcel and the Parcel
 * constructor must write and read the same fields in the same order.
 */
package moa.simbest.ha.chinamobile.com.maip.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** 单选多选 */
public class GroupData implements Parcelable {
    private boolean selectModel; /// 是否是选择模式
    private boolean isNoPeople; /// 是否是数据为空
    private boolean isSelectAll;
    private boolean defaultExpandle; /// 一级列表是否展开

    private ArrayList<Section> listData;

    public GroupData() {}

    /**
     * Reads the four booleans as bytes, with nonzero meaning true, then rebuilds the Section list
     * through Section.CREATOR. A new field must be added here and in writeToParcel at the same
     * position.
     */
    protected GroupData(Parcel in) {
        selectModel = in.readByte() != 0;
        isNoPeople = in.readByte() != 0;
        isSelectAll = in.readByte() != 0;
        defaultExpandle = in.readByte() != 0;
        listData = in.createTypedArrayList(Section.CREATOR);
    }

    /**
     * Android uses this Parcelable creator to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<GroupData> CREATOR =
            new Creator<GroupData>() {
                @Override
                public GroupData createFromParcel(Parcel in) {
                    return new GroupData(in);
                }

                @Override
                public GroupData[] newArray(int size) {
                    return new GroupData[size];
                }
            };

    public ArrayList<Section> getListData() {
        return listData;
    }

    public void setListData(ArrayList listData) {
        this.listData = listData;
    }

    public boolean isSelectModel() {
        return selectModel;
    }

    public void setSelectModel(boolean selectModel) {
        this.selectModel = selectModel;
    }

    public boolean isNoPeople() {
        return isNoPeople;
    }

    public void setNoPeople(boolean noPeople) {
        isNoPeople = noPeople;
    }

    public boolean isSelectAll() {
        return isSelectAll;
    }

    public void setSelectAll(boolean selectAll) {
        isSelectAll = selectAll;
    }

    public boolean isDefaultExpandle() {
        return defaultExpandle;
    }

    public void setDefaultExpandle(boolean defaultExpandle) {
        this.defaultExpandle = defaultExpandle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as one byte, 1 or 0, in the order the constructor reads them.
        dest.writeByte((byte) (selectModel ? 1 : 0));
        dest.writeByte((byte) (isNoPeople ? 1 : 0));
        dest.writeByte((byte) (isSelectAll ? 1 : 0));
        dest.writeByte((byte) (defaultExpandle ? 1 : 0));
        // writeTypedList marks a null list, and createTypedArrayList turns that mark back into
        // null.
        dest.writeTypedList(listData);
    }
}
