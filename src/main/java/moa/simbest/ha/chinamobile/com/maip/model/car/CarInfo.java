/*
 * Gson model of the vehicle query reply: each body entry's property.list is a list of vehicles,
 * each vehicle a list of key/title/value entries. The JSON names "@key" and "@title" map to key
 * and title through SerializedName, while value keeps its field name. Only getters are exposed, so
 * the entries are filled by Gson or by reading a Parcel.
 */
package moa.simbest.ha.chinamobile.com.maip.model.car;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the car service's vehicle query (car_getCarInfo): body[0].property.list holds one list
 * of key/value entries per vehicle (code, use_type, description, vehicle_name, seat, ...).
 */
public class CarInfo {

    private List<BodyEntity> body;

    public List<BodyEntity> getBody() {
        return body;
    }

    public static class BodyEntity {
        private PropertyEntity property;

        public PropertyEntity getProperty() {
            return property;
        }

        public static class PropertyEntity {
            private List<List<ListEntity>> list;

            public List<List<ListEntity>> getList() {
                return list;
            }

            /**
             * One key/title/value entry of a vehicle. Parcelable so a vehicle's entries can be
             * passed to its detail screen.
             */
            public static class ListEntity implements Parcelable {
                @SerializedName("@key")
                private String key;
                @SerializedName("@title")
                private String title;
                private String value;

                public String getKey() {
                    return key;
                }

                public String getTitle() {
                    return title;
                }

                public String getValue() {
                    return value;
                }

                /**
                 * No-argument constructor for Gson and for code that builds entries without a
                 * Parcel.
                 */
                public ListEntity() {
                }

                /**
                 * Reads the three strings in exactly the order writeToParcel writes them; changing
                 * one order without the other swaps the fields.
                 */
                protected ListEntity(Parcel in) {
                    key = in.readString();
                    title = in.readString();
                    value = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(key);
                    dest.writeString(title);
                    dest.writeString(value);
                }

                @Override
                public int describeContents() {
                    // No file descriptors are written, so no content flags are reported.
                    return 0;
                }

                /**
                 * Android rebuilds entries and typed entry arrays from a Parcel through this
                 * CREATOR; it must stay public static and named CREATOR.
                 */
                public static final Creator<ListEntity> CREATOR = new Creator<ListEntity>() {
                    @Override
                    public ListEntity createFromParcel(Parcel source) {
                        return new ListEntity(source);
                    }

                    @Override
                    public ListEntity[] newArray(int size) {
                        return new ListEntity[size];
                    }
                };
            }
        }
    }
}
