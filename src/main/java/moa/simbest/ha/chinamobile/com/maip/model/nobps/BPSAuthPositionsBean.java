/*
 * Carries one position entry across Android Parcels. writeToParcel writes id, positionName,
 * positionCompany and positionCode in that order, and the Parcel constructor reads them back in
 * the same order.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nobps;

import android.os.Parcel;
import android.os.Parcelable;

public class BPSAuthPositionsBean implements Parcelable {

    public String id;
    public String positionName;
    public String positionCompany;
    /**
     * Not written to or read from the parcel, so a copy rebuilt through CREATOR has it null.
     */
    public Object positionType;
    public int positionCode;

    /**
     * The only constructor, and it is protected, so code outside the package obtains instances
     * through CREATOR.
     */
    protected BPSAuthPositionsBean(Parcel in) {
        id = in.readString();
        positionName = in.readString();
        positionCompany = in.readString();
        positionCode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(positionName);
        dest.writeString(positionCompany);
        dest.writeInt(positionCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Creator<BPSAuthPositionsBean> CREATOR = new Creator<BPSAuthPositionsBean>() {
        @Override
        public BPSAuthPositionsBean createFromParcel(Parcel in) {
            return new BPSAuthPositionsBean(in);
        }

        @Override
        public BPSAuthPositionsBean[] newArray(int size) {
            return new BPSAuthPositionsBean[size];
        }
    };
}
