/*
 * Holds a key, title and value entry bound from the "@key" and "@title" JSON attributes. It can be
 * passed between Android components as a Parcelable, and a static helper folds a list of entries
 * into a key-to-value map.
 */
package moa.simbest.ha.chinamobile.com.maip.model.oa;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class EntryBean implements Parcelable {

    /**
     * @key : PM_group-manager
     * @title : 项目经理
     */

    @SerializedName("@key")
    public String key;
    @SerializedName("@title")
    public String title;
    public String value;



    /**
     * Returns null for a null list, otherwise a new map; when a key repeats, the last entry's
     * value wins, and title is not copied.
     */
    public static HashMap<String, String> getMapFromList(List<EntryBean> l) {
        if(l == null) {
            return null;
        }
        HashMap<String, String> map = new HashMap<>();

        for (EntryBean entryBean : l) {
            map.put(entryBean.key, entryBean.value);

        }
        return map;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes value, key and title in this order; the Parcel constructor reads them in the same
     * order, so the two must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
        dest.writeString(this.key);
        dest.writeString(this.title);
    }

    public EntryBean() {
    }

    protected EntryBean(Parcel in) {
        this.value = in.readString();
        this.key = in.readString();
        this.title = in.readString();
    }

    public static final Parcelable.Creator<EntryBean> CREATOR = new Parcelable.Creator<EntryBean>() {
        @Override
        public EntryBean createFromParcel(Parcel source) {
            return new EntryBean(source);
        }

        @Override
        public EntryBean[] newArray(int size) {
            return new EntryBean[size];
        }
    };
}
