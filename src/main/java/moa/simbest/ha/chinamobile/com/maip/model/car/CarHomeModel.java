/*
 * Plain data holder for one list entry: order, state and type ids, sender name, start date string,
 * id and state name.
 */
package moa.simbest.ha.chinamobile.com.maip.model.car;

/**
 * 车辆首页  待办   已办   已阅
 */
public class CarHomeModel {

    public String order_id;
    public String state_id;
    public String order_type;
    public String from_truename;
    public String start_date_str;
    public String id;//关键字段
    public String state_name;
    public String name;
}
