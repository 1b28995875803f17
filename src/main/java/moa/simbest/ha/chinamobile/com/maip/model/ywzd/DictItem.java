/*
 * Holds one meal-type entry: id, meal type and unit price, all Strings.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ywzd;

/**
 * 配置项
 * */
public class DictItem {
    public String id;
    public String treatType;//餐种
    public String unitPrice;//单价
}
