/*
 * Represents one selectable entry, a person or a group according to isUser. It is stored as a
 * LiteOrm row, passed between Android components as a Parcelable, and copied with clone. The
 * Parcel constructor and writeToParcel must handle the same fields in the same order, so a new
 * field has to be appended to both. Display helpers pick a label from param7, showName, name and
 * phone. equals matches two entries by username when both have one, otherwise by name, param1 and
 * phone.
 */
package moa.simbest.ha.chinamobile.com.maip.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * LiteOrm stores instances in the table named selectPeopleModel.
 */
@Table("selectPeopleModel")
public class SelectPeopleModel implements Parcelable, Cloneable {

    public SelectPeopleModel() {
    }

    /**
     * Reads ID first and hasSelectOther last, mirroring writeToParcel; any mismatch shifts every
     * later value.
     */
    protected SelectPeopleModel(Parcel in) {
        this.ID = in.readInt();
        this.name = in.readString();
        this.showName = in.readString();
        this.username = in.readString();
        this.rondomColor = in.readInt();
        this.isChecked = in.readByte() != 0;
        this.haveChecked = in.readByte() != 0;
        this.phone = in.readString();
        this.isUser = in.readByte() != 0;
        this.param1 = in.readString();
        this.param2 = in.readString();
        this.param3 = in.readString();
        this.param4 = in.readString();
        this.param5 = in.readString();
        this.param6 = in.readString();
        this.param7 = in.readString();
        this.param8 = in.readString();
        this.param9 = in.readString();
        this.param10 = in.readString();
        this.param11 = in.readString();
        this.param12 = in.readString();
        this.param13 = in.readString();
        this.param14 = in.readString();
        this.param15 = in.readString();
        this.param16 = in.readByte() != 0;
        this.param17 = in.readByte() != 0;
        this.param18 = in.readByte() != 0;
        this.paramInt1 = in.readInt();
        this.paramInt2 = in.readInt();
        this.paramInt3 = in.readInt();
        this.postName = in.readString();
        this.groupIndex = in.readInt();
        this.childIndex = in.readInt();
        this.hasSelectOther = in.readByte() != 0;
    }

    /**
     * Object.clone makes a shallow copy, and because the class implements Cloneable the catch
     * branch that returns null is not reached.
     */
    @Override
    public SelectPeopleModel clone() {
        try {
            return (SelectPeopleModel) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * LiteOrm fills this key by auto increment; a newly built instance holds 0 until a value is
     * assigned.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int ID;

    public String name;

    public String showName;

    public String username;

    public String postName;

    /**
     * 内部标记随机颜色字段
     */
    public int rondomColor;

    public boolean isChecked;

    public boolean haveChecked;

    /**
     * 内部标记是否有选择人员为其他行为
     */
    public boolean hasSelectOther;

    /**
     * 内部标记：是组还是人
     */
    public boolean isUser = true;

    public String phone;

    public String param1;
    public String param2;
    public String param3;
    public String param4;
    public String param5;
    public String param6;
    public String param7;
    public String param8;
    public String param9;
    public String param10;
    public String param11;
    public String param12;
    public String param13;
    public String param14;
    public String param15;
    public boolean param16;
    /**
     * Unlike param16, param17 and param18 start as true.
     */
    public boolean param17 = true;
    public boolean param18 = true;
    public int paramInt1;
    public int paramInt2;
    public int paramInt3;

    /**
     * groupIndex and childIndex stay -1 until set, and both survive parceling.
     */
    public int groupIndex = -1;

    public int childIndex = -1;

    /**
     * 获取“张三”简称，2-3个字取后两位，1个字取这个字，多个字取后两位
     */
    public String getShortName() {
        // A non-empty param7 takes priority over name: one character is returned whole, otherwise
        // the last two, so "ABCD" gives "CD".
        if (!TextUtils.isEmpty(param7)) {
            if (param7.length() < 2) {
                return param7;
            }
            return param7.substring(param7.length() - 2, param7.length());
        }
        // A null or empty name yields "" rather than null.
        if (TextUtils.isEmpty(name)) {
            return "";
        }

        if (name.length() < 2) {
            return name;
        }
        // When the name is just the phone number, the first two characters are used, so a name and
        // phone both "12345" give "12".
        if (name.equals(phone)) {
            return name.substring(0, 2);
        }
        return name.substring(name.length() - 2, name.length());
    }

    /**
     * 获取“姓名-手机号”
     */
    public String getNameDisplay() {
        // Returns the name alone when phone is empty or repeats the name; otherwise joins them
        // with a hyphen, so name "Li" and phone "555" give "Li-555".
        if (TextUtils.isEmpty(phone) || phone.equals(name)) {
            return name;
        }
        return name + "-" + phone;
    }

    /**
     * Prefers param7, then showName, skipping either when null or empty; name is returned as is
     * and may be null.
     */
    public String getSelectedName() {
        if (!TextUtils.isEmpty(param7)) {
            return param7;
        }
        if (!TextUtils.isEmpty(showName)) {
            return showName;
        }
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        if (obj instanceof SelectPeopleModel) {
            SelectPeopleModel model = (SelectPeopleModel) obj;
            //账号有值时优先比较账号
            if (model.username != null && username != null) {
                return model.username.equals(username);
            }
            // Compares name, param1 and phone; null values are allowed and two nulls match.
            // hashCode is not overridden, so hash-based collections will not treat equal models as
            // equal.
            return TextUtils.equals(model.name, name) && TextUtils.equals(model.param1, param1) && TextUtils.equals(model.phone, phone);
        }

        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // postName, groupIndex, childIndex and hasSelectOther are written after the numbered
        // params, not in declaration order. Each boolean goes out as one byte, 1 for true.
        dest.writeInt(this.ID);
        dest.writeString(this.name);
        dest.writeString(this.showName);
        dest.writeString(this.username);
        dest.writeInt(this.rondomColor);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.haveChecked ? (byte) 1 : (byte) 0);
        dest.writeString(this.phone);
        dest.writeByte(this.isUser ? (byte) 1 : (byte) 0);
        dest.writeString(this.param1);
        dest.writeString(this.param2);
        dest.writeString(this.param3);
        dest.writeString(this.param4);
        dest.writeString(this.param5);
        dest.writeString(this.param6);
        dest.writeString(this.param7);
        dest.writeString(this.param8);
        dest.writeString(this.param9);
        dest.writeString(this.param10);
        dest.writeString(this.param11);
        dest.writeString(this.param12);
        dest.writeString(this.param13);
        dest.writeString(this.param14);
        dest.writeString(this.param15);
        dest.writeByte(this.param16 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.param17 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.param18 ? (byte) 1 : (byte) 0);
        dest.writeInt(this.paramInt1);
        dest.writeInt(this.paramInt2);
        dest.writeInt(this.paramInt3);
        dest.writeString(this.postName);
        dest.writeInt(this.groupIndex);
        dest.writeInt(this.childIndex);
        dest.writeByte(this.hasSelectOther ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds instances through the Parcel constructor; Section uses this CREATOR to restore its
     * peoples list.
     */
    public static final Creator<SelectPeopleModel> CREATOR = new Creator<SelectPeopleModel>() {
        @Override
        public SelectPeopleModel createFromParcel(Parcel source) {
            return new SelectPeopleModel(source);
        }

        @Override
        public SelectPeopleModel[] newArray(int size) {
            return new SelectPeopleModel[size];
        }
    };

}
