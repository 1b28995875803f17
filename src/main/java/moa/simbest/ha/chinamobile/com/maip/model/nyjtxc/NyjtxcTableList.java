/*
 * Defines the rows of a table through annotations: each public String field becomes a column
 * headed by its name value and numbered by id from 0 to 9.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nyjtxc;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable(name = "实施后应急通信车数据")
public class NyjtxcTableList {
    /**
     * The first two columns carry fixed = true, unlike the measurement columns after them.
     */
    @SmartColumn(name = "应急通信车名称", id = 0, fixed = true)
    public String carInfo;

    @SmartColumn(name = "日期", id = 1, fixed = true)
    public String showTime;

    /**
     * These eight fields share their names and String type with CilistBean in NyjtxcDetail2Result,
     * so a row can take them one for one from a cilist entry.
     */
    @SmartColumn(name = "CI号", id = 2)
    public String sectorCI;

    @SmartColumn(name = "配置", id = 3)
    public String carConfig;

    @SmartColumn(name = "忙时话务量",id = 4)
    public String busyErlTotal;

    @SmartColumn(name = "当天总话务量",id = 5)
    public String dayErlTotal;

    @SmartColumn(name = "忙时TCH拥塞率",id = 6)
    public String busyTCHCongestion;

    @SmartColumn(name = "忙时SD拥塞率",id = 7)
    public String busySDCongestion;

    @SmartColumn(name = "忙时掉话率",id = 8)
    public String busyLose;

    @SmartColumn(name = "忙时切换失败率",id = 9)
    public String busyFail;
}
