/*
 * Describes one group node in a grouped selection list, adding to GroupEntity a name, expansion
 * and end-node flags, its SelectPeopleModel entries and generic param slots. It is copied with
 * clone and carried between Android components as a Parcelable. GroupEntity state is written and
 * read first through super, then this class's fields in one fixed order. paramObj1 and paramObj2
 * are never parceled, so they come back null after a round trip.
 */
package moa.simbest.ha.chinamobile.com.maip.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupEntity;

public class Section extends GroupEntity implements Cloneable {

    public String name;

    public boolean isEndNode;

    public boolean isExpanded;

    public List<SelectPeopleModel> peoples;

    public Object paramObj1, paramObj2;
    public String param1;
    public String param2;
    public String param3;
    public String param4;
    public String param5;
    public String param6;
    /**
     * Starts at -1 rather than 0; the Parcel constructor replaces it with whatever value was
     * written.
     */
    public int param7 = -1;

    /**
     * 标记该参数是否允许多选全部
     */
    public boolean canSelectAll;

    /**
     * 该参数标记这层节点是否被可以直接被选中了
     */
    public boolean isChecked;

    public boolean isNeedShowCustomOpinion;

    public int multiSelectFlag;

    public Section() {
    }

    /**
     * Copies through super.clone. On CloneNotSupportedException it prints the trace and returns
     * null, so callers get null rather than an exception.
     */
    @Override
    public Section clone() {
        try {
            return (Section) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass state goes first, matching the super(in) call that begins the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeByte(this.isEndNode ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isExpanded ? (byte) 1 : (byte) 0);
        // Entries are written as typed parcelables and rebuilt with SelectPeopleModel.CREATOR; a
        // null list is read back as null.
        dest.writeTypedList(this.peoples);
        dest.writeString(this.param1);
        dest.writeString(this.param2);
        dest.writeString(this.param3);
        dest.writeString(this.param4);
        dest.writeString(this.param5);
        dest.writeString(this.param6);
        dest.writeInt(this.param7);
        dest.writeByte(this.canSelectAll ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNeedShowCustomOpinion ? (byte) 1 : (byte) 0);
        dest.writeInt(this.multiSelectFlag);
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them, or every later value
     * shifts.
     */
    protected Section(Parcel in) {
        super(in);
        this.name = in.readString();
        this.isEndNode = in.readByte() != 0;
        this.isExpanded = in.readByte() != 0;
        this.peoples = in.createTypedArrayList(SelectPeopleModel.CREATOR);
        this.param1 = in.readString();
        this.param2 = in.readString();
        this.param3 = in.readString();
        this.param4 = in.readString();
        this.param5 = in.readString();
        this.param6 = in.readString();
        this.param7 = in.readInt();
        this.canSelectAll = in.readByte() != 0;
        this.isChecked = in.readByte() != 0;
        this.isNeedShowCustomOpinion = in.readByte() != 0;
        this.multiSelectFlag = in.readInt();
    }

    public static final Parcelable.Creator<Section> CREATOR = new Parcelable.Creator<Section>() {
        @Override
        public Section createFromParcel(Parcel source) {
            return new Section(source);
        }

        @Override
        public Section[] newArray(int size) {
            return new Section[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
