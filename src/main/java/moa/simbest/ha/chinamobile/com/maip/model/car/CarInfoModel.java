/*
 * Selectable vehicle entry that can travel in a Parcel, with string fields for the plate code,
 * names, seats and fuel data plus an isChoose flag. writeToParcel and the Parcel constructor walk
 * the fields in the same order. Any field added to one needs the same position in the other, or
 * every later field shifts when the copy is rebuilt.
 */
package moa.simbest.ha.chinamobile.com.maip.model.car;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车牌实体   可勾选
 */
public class CarInfoModel implements Parcelable {

    public String code;//车牌号
    public String use_type;
    public String description;
    public String vehicle_name;//车辆名称
    public String seat;
    public String type;
    public String fuel_species;//燃油种类
    public String unit_price;//车辆单价
    public String hundred_fuel_consumption;

    /**
     * Parceled as a single byte, so the selection survives a Parcel round trip.
     */
    public boolean isChoose = false;//是否选中

    public String hundred_your_fuel;//耗油

    protected CarInfoModel(Parcel in) {
        this.code = in.readString();
        this.use_type = in.readString();
        this.description = in.readString();
        this.vehicle_name = in.readString();
        this.seat = in.readString();
        // This byte sits between seat and type to match its position in writeToParcel; any nonzero
        // value means selected.
        this.isChoose = in.readByte() != 0;
        this.type = in.readString();
        this.fuel_species = in.readString();
        this.unit_price = in.readString();
        this.hundred_fuel_consumption = in.readString();
        this.hundred_your_fuel = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.use_type);
        dest.writeString(this.description);
        dest.writeString(this.vehicle_name);
        dest.writeString(this.seat);
        // The flag is written as 1 or 0 so the reading side can compare it against zero.
        dest.writeByte(this.isChoose ? (byte) 1 : (byte) 0);
        dest.writeString(this.type);
        dest.writeString(this.fuel_species);
        dest.writeString(this.unit_price);
        dest.writeString(this.hundred_fuel_consumption);
        dest.writeString(this.hundred_your_fuel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds instances from a Parcel through this static CREATOR field.
     */
    public static final Creator<CarInfoModel> CREATOR = new Creator<CarInfoModel>() {
        @Override
        public CarInfoModel createFromParcel(Parcel source) {
            return new CarInfoModel(source);
        }

        @Override
        public CarInfoModel[] newArray(int size) {
            return new CarInfoModel[size];
        }
    };

    /**
     * Leaves every string null and isChoose false.
     */
    public CarInfoModel() {

    }

}
