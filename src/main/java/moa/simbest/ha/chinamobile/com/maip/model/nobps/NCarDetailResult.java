/*
 * Flat holder for the detail of one car-use application: route, passengers, applicant and
 * department, the assigned car and driver, fuel figures, and change-prefixed fields next to their
 * originals. The types are mixed. fuelPrice, hundredFuelPrice and useDuration are doubles and
 * rideNumber is an int. kilometres, fuelConsumption and every change-prefixed fuel value are
 * strings that need parsing before arithmetic.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nobps;

public class NCarDetailResult {

    public String pmInsId;
    public String deleteReason;
    public String startDestination;
    public String destination;
    public String applyRideNumber;
    public String passenger;
    public String useRangeValue;
    public double useDuration;
    public String applyReason;
    public String applyPhone;
    public String createdTime;
    /**
     * The boolean flags hold Java's default false until assigned.
     */
    public boolean isMySelf;
    public String belongCompanyTypeDictDesc;
    public boolean change;
    public String creator;
    public String applyDepartmentName;
    public String applyUser;
    public String title;
    public String fuelType;
    public String belongCompanyName;
    public String applyStartTime;
    public String belongCompanyCode;
    public String belongOrgCode;
    public String belongOrgName;
    public boolean isFlowEnd;
    public String applyEndTime;
    public String belongCompanyTypeDictValue;
    public String carInfoId;
    public String carName;
    public String driverPhone;
    public String changeFuelConsumption;
    public String useRangeName;
    public String changeCarName;
    public String useCarValue;
    public String belongDepartmentCode;
    public String carTypeValue;
    public String id;
    public String belongDepartmentName;
    public String changeHundredFuelPrice;
    public String carLicenseNumber;
    public String driverName;
    public String changeFuelType;
    public String changeFuelPrice;
    public String fuelConsumption;
    public String carBelongName;
    public String changeCarLicenseNumber;
    public String carBelongCode;
    public String orderStatus;
    public double fuelPrice;
    public double hundredFuelPrice;
    public String useCarName;
    public String carTypeName;
    public String applyDateMonth;
    public String kilometres;
    /**
     * rideNumber is an int, while applyRideNumber is a separate string field.
     */
    public int rideNumber;
    public String applyTypeCode;
    public String applyDepartmentLeaderName;
    public String changeReason;
    public String applyDepartmentLeader;
    public String applyDepartmentCode;
    public String belongCompanyCodeParent;
}
