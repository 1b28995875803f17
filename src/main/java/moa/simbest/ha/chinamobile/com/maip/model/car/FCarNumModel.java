/*
 * Plain data holder with a name and a type string.
 */
package moa.simbest.ha.chinamobile.com.maip.model.car;

/**
 * 车辆类型
 */
public class FCarNumModel {

    public String name;
    public String type;
}
