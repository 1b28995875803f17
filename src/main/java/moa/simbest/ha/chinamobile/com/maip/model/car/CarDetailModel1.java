/*
 * Parcelable holder of three strings: name, input_name and value.
 */
package moa.simbest.ha.chinamobile.com.maip.model.car;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车辆申请第一次步骤
 */

public class CarDetailModel1 implements Parcelable {
    public String name;
    public String input_name;
    public String value;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor; swapping two lines
        // would swap the fields in a rebuilt copy.
        dest.writeString(this.name);
        dest.writeString(this.input_name);
        dest.writeString(this.value);
    }

    public CarDetailModel1() {
    }

    protected CarDetailModel1(Parcel in) {
        this.name = in.readString();
        this.input_name = in.readString();
        this.value = in.readString();
    }

    /**
     * Android rebuilds instances from a Parcel through this static CREATOR field.
     */
    public static final Parcelable.Creator<CarDetailModel1> CREATOR = new Parcelable.Creator<CarDetailModel1>() {
        @Override
        public CarDetailModel1 createFromParcel(Parcel source) {
            return new CarDetailModel1(source);
        }

        @Override
        public CarDetailModel1[] newArray(int size) {
            return new CarDetailModel1[size];
        }
    };
}
