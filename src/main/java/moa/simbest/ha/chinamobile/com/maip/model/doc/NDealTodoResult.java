/*
 * Follows the same Parcel layout as NDOCTodoResult, but holds MainDealTodoListModel items: the
 * GroupEntity fields first, then filetype, size and the list.
 */
package moa.simbest.ha.chinamobile.com.maip.model.doc;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupEntity;
import moa.simbest.ha.chinamobile.com.maip.model.MainDealTodoListModel;

public class NDealTodoResult extends GroupEntity {
    public String filetype;
    public int size;
    public List<MainDealTodoListModel> list;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing the parent first matches super(in) in the Parcel constructor; changing either
        // order breaks reading.
        super.writeToParcel(dest, flags);
        dest.writeString(this.filetype);
        dest.writeInt(this.size);
        dest.writeList(this.list);
    }

    public NDealTodoResult() {
    }

    protected NDealTodoResult(Parcel in) {
        super(in);
        this.filetype = in.readString();
        // size is read before the list because it was written before it. It is stored separately
        // and may differ from the list length.
        this.size = in.readInt();
        // The list is created empty because readList appends to it. The MainDealTodoListModel
        // class loader is passed to rebuild each item.
        this.list = new ArrayList<>();
        in.readList(this.list, MainDealTodoListModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<NDealTodoResult> CREATOR = new Parcelable.Creator<NDealTodoResult>() {
        @Override
        public NDealTodoResult createFromParcel(Parcel source) {
            return new NDealTodoResult(source);
        }

        @Override
        public NDealTodoResult[] newArray(int size) {
            return new NDealTodoResult[size];
        }
    };
}
