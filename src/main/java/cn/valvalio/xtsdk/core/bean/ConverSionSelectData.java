/*
 * Pairs a SelfUserInfo with a selection flag so the user can be listed under an index bar and
 * passed between components as a Parcel. The user's name supplies the index tag.
 */
package cn.valvalio.xtsdk.core.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.valvalio.xtsdk.core.view.slidebar.bar.bean.IndexBarItem;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@ToString
@EqualsAndHashCode
public class ConverSionSelectData extends IndexBarItem implements Parcelable {

    @Getter
    private SelfUserInfo user;
    @Getter
    @Setter
    private boolean select;

    public ConverSionSelectData(SelfUserInfo user, boolean select) {
        this.user = user;
        this.select = select;
    }

    public ConverSionSelectData() {
    }

    /**
     * Reads the user and then the select byte, matching writeToParcel's order; the class loader of
     * SelfUserInfo is passed so the nested Parcelable class can be resolved.
     */
    protected ConverSionSelectData(Parcel in) {
        user = in.readParcelable(SelfUserInfo.class.getClassLoader());
        select = in.readByte() != 0;
    }

    @Override
    public String getIndexTag() {
        // An empty or null name gets the tag "#". The user itself must be set first, since it is
        // dereferenced unchecked, for example after the no-arg constructor.
        if (TextUtils.isEmpty(user.getName())) return "#";
        return user.getName();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(user, flags);
        dest.writeByte((byte) (select ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ConverSionSelectData> CREATOR = new Parcelable.Creator<ConverSionSelectData>() {
        public ConverSionSelectData createFromParcel(Parcel in) {
            return buildSelectData(in);
        }

        public ConverSionSelectData[] newArray(int size) {
            return buildSelectDataArray(size);
        }

        public ConverSionSelectData buildSelectData(Parcel in) {
            return new ConverSionSelectData(in);
        }

        public ConverSionSelectData[] buildSelectDataArray(int size) {
            return new ConverSionSelectData[size];
        }
    };

}
