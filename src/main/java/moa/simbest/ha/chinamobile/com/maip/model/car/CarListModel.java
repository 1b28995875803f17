/*
 * Key and value pair whose key Gson reads from a JSON property named "@key", as set by
 * SerializedName.
 */
package moa.simbest.ha.chinamobile.com.maip.model.car;

import com.google.gson.annotations.SerializedName;

/**
 * 车辆类型的List集合
 */

public class CarListModel {
    @SerializedName("@key")
    public String key;
    public String value;

}
