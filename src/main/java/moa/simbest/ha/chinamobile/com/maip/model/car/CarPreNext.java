package moa.simbest.ha.chinamobile.com.maip.model.car;

/**
 * Reply of the car service's user-list operation (car_getUserList): the next flow nodes and their candidate handlers. Same body/property reply shape as every car mobile_service operation
 * (see CarDaibanList); property.list is parsed by the caller.
 */
public class CarPreNext extends CarDaibanList {
}
