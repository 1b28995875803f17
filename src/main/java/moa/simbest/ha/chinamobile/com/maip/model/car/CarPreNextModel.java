/*
 * Parcelable entry with six string fields for a flow step, plus isChecked and selectedPeopleName
 * holding selection state. Only the six strings are parceled, in the same order on both sides.
 */
package moa.simbest.ha.chinamobile.com.maip.model.car;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 预览下一节点实体
 */

public class CarPreNextModel implements Parcelable {

    public String flow_map_id;
    public String flow_map_name;
    public String order_by;
    public String min_actor;
    public String max_actor;
    public String action_name;

    /**
     * isChecked and selectedPeopleName are not written to the Parcel, so a rebuilt copy has
     * isChecked false and selectedPeopleName null.
     */
    public boolean isChecked = false;
    public String selectedPeopleName;//已选择的人名

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must follow the same order as the reads in the Parcel constructor, or the fields swap in
        // a rebuilt copy.
        dest.writeString(this.flow_map_id);
        dest.writeString(this.flow_map_name);
        dest.writeString(this.order_by);
        dest.writeString(this.min_actor);
        dest.writeString(this.max_actor);
        dest.writeString(this.action_name);
    }

    public CarPreNextModel() {
    }

    protected CarPreNextModel(Parcel in) {
        this.flow_map_id = in.readString();
        this.flow_map_name = in.readString();
        this.order_by = in.readString();
        this.min_actor = in.readString();
        this.max_actor = in.readString();
        this.action_name = in.readString();
    }

    /**
     * Android rebuilds instances from a Parcel through this static CREATOR field.
     */
    public static final Parcelable.Creator<CarPreNextModel> CREATOR = new Parcelable.Creator<CarPreNextModel>() {
        @Override
        public CarPreNextModel createFromParcel(Parcel source) {
            return new CarPreNextModel(source);
        }

        @Override
        public CarPreNextModel[] newArray(int size) {
            return new CarPreNextModel[size];
        }
    };
}
