/*
 * Carries one device's id, model, creation date, manufacturer and IMEI, and implements Android
 * Parcelable so it can be passed between components.
 */
package moa.simbest.ha.chinamobile.com.maip.model.login;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceModel implements Parcelable {
    //id
    public int deviceInfoId;
    //设备型号
    public String deviceModel;
    //创建时间
    public String createDate;
    //厂商
    public String manufacturer;
    //手机串号
    public String imei;

    @Override
    public String toString() {
        return "DeviceModel{" +
                "deviceInfoId=" + deviceInfoId +
                ", deviceModel='" + deviceModel + '\'' +
                ", createDate='" + createDate + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", imei='" + imei + '\'' +
                '}';
    }

    public DeviceModel() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this fixed order, and the Parcel constructor must read them back
        // in the same order and types, or values shift into the wrong fields.
        dest.writeInt(this.deviceInfoId);
        dest.writeString(this.deviceModel);
        dest.writeString(this.createDate);
        dest.writeString(this.manufacturer);
        dest.writeString(this.imei);
    }

    protected DeviceModel(Parcel in) {
        this.deviceInfoId = in.readInt();
        this.deviceModel = in.readString();
        this.createDate = in.readString();
        this.manufacturer = in.readString();
        this.imei = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild DeviceModel objects from a Parcel; it hands
     * each Parcel to the protected constructor.
     */
    public static final Creator<DeviceModel> CREATOR = new Creator<DeviceModel>() {
        @Override
        public DeviceModel createFromParcel(Parcel source) {
            return new DeviceModel(source);
        }

        @Override
        public DeviceModel[] newArray(int size) {
            return new DeviceModel[size];
        }
    };
}
