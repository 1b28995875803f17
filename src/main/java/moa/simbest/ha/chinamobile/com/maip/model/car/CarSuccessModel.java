package moa.simbest.ha.chinamobile.com.maip.model.car;

/**
 * Reply of the car service's execGo operation (car_execGo): the result of sending a task on. Same body/property reply shape as every car mobile_service operation
 * (see CarDaibanList); property.list is parsed by the caller.
 */
public class CarSuccessModel extends CarDaibanList {
}
