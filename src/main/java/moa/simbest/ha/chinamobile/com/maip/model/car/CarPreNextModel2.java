/*
 * Parcelable holder of four strings: token_id, agented_username, agented_truename and state_id.
 */
package moa.simbest.ha.chinamobile.com.maip.model.car;

import android.os.Parcel;
import android.os.Parcelable;

public class CarPreNextModel2 implements Parcelable {

    public String token_id;
    public String agented_username;
    public String agented_truename;
    public String state_id;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writes follow the same order as the reads in the Parcel constructor, so all four
        // fields round-trip unchanged.
        dest.writeString(this.token_id);
        dest.writeString(this.agented_username);
        dest.writeString(this.agented_truename);
        dest.writeString(this.state_id);
    }

    public CarPreNextModel2() {
    }

    protected CarPreNextModel2(Parcel in) {
        this.token_id = in.readString();
        this.agented_username = in.readString();
        this.agented_truename = in.readString();
        this.state_id = in.readString();
    }

    /**
     * Android rebuilds instances from a Parcel through this static CREATOR field.
     */
    public static final Parcelable.Creator<CarPreNextModel2> CREATOR = new Parcelable.Creator<CarPreNextModel2>() {
        @Override
        public CarPreNextModel2 createFromParcel(Parcel source) {
            return new CarPreNextModel2(source);
        }

        @Override
        public CarPreNextModel2[] newArray(int size) {
            return new CarPreNextModel2[size];
        }
    };
}
