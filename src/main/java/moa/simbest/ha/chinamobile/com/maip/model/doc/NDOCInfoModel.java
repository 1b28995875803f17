/*
 * Describes one form field of a document, which may be editable or read-only, and can be passed
 * between Android components through a Parcel. showEditView and showTextView choose the widget for
 * the field: a field flagged as a select option shows as text even when it is editable. The Parcel
 * constructor must read the fields in the same order that writeToParcel writes them.
 */
package moa.simbest.ha.chinamobile.com.maip.model.doc;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NDOCInfoModel implements Parcelable {
    public String key;//保存字段名
    public String name;//显示字段名
    public String value;//返回值
    public String showText;//返回值展示
    public boolean onlyTip;//仅提示
    public boolean isEdit;//是否可编辑
    public boolean isSelectOption;
    public List<String> options;//选项

    /**
     * True only when isEdit is true and isSelectOption is false.
     */
    public boolean showEditView() {
        return isEdit && !isSelectOption;
    }

    /**
     * This is the exact negation of showEditView, so for any flag values exactly one of the two
     * views is shown.
     */
    public boolean showTextView() {
        return !isEdit || isSelectOption;
    }

    public NDOCInfoModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is key, value, name, showText, three flag bytes, then options. This differs
        // from the declaration order and must match the Parcel constructor.
        dest.writeString(this.key);
        dest.writeString(this.value);
        dest.writeString(this.name);
        dest.writeString(this.showText);
        // Each boolean takes one byte: 1 for true, 0 for false.
        dest.writeByte(this.onlyTip ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isEdit ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelectOption ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.options);
    }

    protected NDOCInfoModel(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
        this.name = in.readString();
        this.showText = in.readString();
        // Any nonzero byte reads back as true.
        this.onlyTip = in.readByte() != 0;
        this.isEdit = in.readByte() != 0;
        this.isSelectOption = in.readByte() != 0;
        // A null options list written by writeStringList reads back as null, not as an empty list.
        this.options = in.createStringArrayList();
    }

    public static final Parcelable.Creator<NDOCInfoModel> CREATOR = new Parcelable.Creator<NDOCInfoModel>() {
        @Override
        public NDOCInfoModel createFromParcel(Parcel source) {
            return new NDOCInfoModel(source);
        }

        @Override
        public NDOCInfoModel[] newArray(int size) {
            return new NDOCInfoModel[size];
        }
    };

    /**
     * SaveItem is not written to the Parcel; its toString prints name before value.
     */
    public static class SaveItem {
        public String value;
        public String name;

        @Override
        public String toString() {
            return "SaveItem{" +
                    "name='" + name + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }
}
