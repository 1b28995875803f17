package moa.simbest.ha.chinamobile.com.maip.model.nyjtxc;

import com.bin.david.form.annotation.a_2;
import com.bin.david.form.annotation.b_2;

/**
 * Describes a table whose columns come from the field annotations; b sets each column's position
 * from 0 to 9.
 */
@b_2(a = "实施后应急通信车数据")
public class NyjtxcTableList {
    /**
     * The first two columns carry g = true, unlike the measurement columns after them.
     */
    @a_2(a = "应急通信车名称", b = 0, g = true)
    public String carInfo;

    @a_2(a = "日期", b = 1, g = true)
    public String showTime;

    @a_2(a = "CI号", b = 2)
    public String sectorCI;

    @a_2(a = "配置", b = 3)
    public String carConfig;

    @a_2(a = "忙时话务量",b = 4)
    public String busyErlTotal;

    @a_2(a = "当天总话务量",b = 5)
    public String dayErlTotal;

    @a_2(a = "忙时TCH拥塞率",b = 6)
    public String busyTCHCongestion;

    @a_2(a = "忙时SD拥塞率",b = 7)
    public String busySDCongestion;

    @a_2(a = "忙时掉话率",b = 8)
    public String busyLose;

    @a_2(a = "忙时切换失败率",b = 9)
    public String busyFail;
}
