/*
 * Defines one row of a SmartTable with ten string columns, numbered 1 to 10 by their @SmartColumn
 * ids. Every cell, including the total, is plain text, so nothing is summed or formatted here.
 */
package moa.simbest.ha.chinamobile.com.maip.model.networkcut;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

/**
 * 网络割接 割接日历表格 判断实体类
 **/

@SmartTable(name = "割接日历表")
public class NCTableItem {

    @SmartColumn(name = "牵头部门", id = 1)
    public String month;

    /**
     * Shown as received; no code here checks it against the other columns.
     */
    @SmartColumn(name = "总计", id = 2)
    public String total;

    @SmartColumn(name = "承载网专业", id = 3)
    public String loadBearing;

    @SmartColumn(name = "动环专业", id = 4)
    public String dynamicRing;

    @SmartColumn(name = "核心网专业", id = 5)
    public String coreNetwork;

    @SmartColumn(name = "互联网专业", id = 6)
    public String internet;

    @SmartColumn(name = "云计算专业", id = 7)
    public String cloudComputing;

    @SmartColumn(name = "无线网专业", id = 8)
    public String wireless;

    @SmartColumn(name = "传输设备专业", id = 9)
    public String tranEquipment;


    @SmartColumn(name = "传输线路专业", id = 10)
    public String tranLine;


}
