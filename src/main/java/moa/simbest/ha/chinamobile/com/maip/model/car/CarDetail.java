package moa.simbest.ha.chinamobile.com.maip.model.car;

/**
 * Reply of the car service's getTask operation (car_getTask): the task form fields, opinion log and actions of one car request. Same body/property reply shape as every car mobile_service operation
 * (see CarDaibanList); property.list is parsed by the caller.
 */
public class CarDetail extends CarDaibanList {
}
