/*
 * Plain string fields describing one vehicle: name, type, code, use type, department, seats, fuel
 * kind, consumption per hundred, unit price and description.
 */
package moa.simbest.ha.chinamobile.com.maip.model.car;

/**
 * 车辆情况
 */
public class CarInfoDetail {

    public String vehicle_name;
    public String vehicle_type;
    public String code;
    public String use_type;
    public String department;
    public String seat;
    public String fuel_species;
    public String hundred_fuel_consumption;
    public String unit_price;
    public String description;
    public String hundred_your_fuel;

}
