/*
 * Holds one page of car records: totalElements and totalPages describe the whole result, and
 * content holds the items on this page.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nobps;

import java.io.Serializable;
import java.util.List;

public class NCarInfoResult implements Serializable {

    public int totalElements;
    public int totalPages;
    public List<NCarInfoItem> content;

    /**
     * NCarInfoItem is an inner, not static, class. Each item therefore keeps a hidden reference to
     * its enclosing NCarInfoResult, and Java serialization of an item writes that outer object
     * too.
     */
    public class NCarInfoItem implements Serializable {

        public String id;
        public String carLicenseNumber;
        public String carName;
        public String carTypeValue;
        public String carTypeName;
        public String carBelongCode;
        public String carBelongName;

        public String fuelTypeName;
        public String fuelPrice;
        public String hundredFuelPrice;
        public String fuelConsumption;
        public String fuelType;

        public String applyDate;
        public String licenseNumber;
        public String driverPhone;
        public String carState;
        public String carStateFlag;
        public String carType;
        public String driverName;
        public String carUnitCode;
        public String driverUnitName;
        public String driverBelongName;
        public String rideNumber;


    }

}
