/*
 * Enum constants naming three selection modes: single, multiple and partial multiple.
 */
package moa.simbest.ha.chinamobile.com.maip.interf;

public enum SelectModeType {
    SINGLE,     //单选
    MULTI,      //多选
    SOME_ITEM_WITH_SELECT //有选择框的多选（不是所有条目都能点击）
}
