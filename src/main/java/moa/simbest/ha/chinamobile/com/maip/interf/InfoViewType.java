/*
 * Enum constants that select one of three detail-row layouts; the constant names are lowercase.
 */
package moa.simbest.ha.chinamobile.com.maip.interf;

public enum InfoViewType {
    horizontal,     //详情左右布局
    horizontal_blue_right,  //详情左右布局，蓝字
    vertical        //详情上下布局
}
