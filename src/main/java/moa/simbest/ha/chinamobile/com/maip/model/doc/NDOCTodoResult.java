/*
 * Represents one entry of a grouped list for a document type, holding the type, a count and its
 * items. It is passed through a Parcel after the GroupEntity fields.
 */
package moa.simbest.ha.chinamobile.com.maip.model.doc;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupEntity;

public class NDOCTodoResult extends GroupEntity {
    public String filetype;
    public int size;
    public List<NDOCListResult.DOCListItem> list;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent fields are written first, and the Parcel constructor calls super(in) first,
        // so the two orders stay aligned.
        super.writeToParcel(dest, flags);
        dest.writeString(this.filetype);
        dest.writeInt(this.size);
        // Each DOCListItem is written as Serializable; size is stored on its own and is not taken
        // from list.size().
        dest.writeList(this.list);
    }

    public NDOCTodoResult() {
    }

    protected NDOCTodoResult(Parcel in) {
        super(in);
        this.filetype = in.readString();
        this.size = in.readInt();
        // readList appends to an existing list, so a fresh list is made first. The item class
        // loader is passed so the Serializable items can be resolved.
        this.list = new ArrayList<NDOCListResult.DOCListItem>();
        in.readList(this.list, NDOCListResult.DOCListItem.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<NDOCTodoResult> CREATOR = new Parcelable.Creator<NDOCTodoResult>() {
        @Override
        public NDOCTodoResult createFromParcel(Parcel source) {
            return new NDOCTodoResult(source);
        }

        @Override
        public NDOCTodoResult[] newArray(int size) {
            return new NDOCTodoResult[size];
        }
    };
}
