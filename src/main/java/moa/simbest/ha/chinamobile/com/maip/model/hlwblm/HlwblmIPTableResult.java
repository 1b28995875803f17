/*
 * Holds one table row: only the three fields marked SmartColumn are declared as columns, ordered
 * by their ids 0 to 2, and the remaining fields carry no column annotation.
 */
package moa.simbest.ha.chinamobile.com.maip.model.hlwblm;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

/**
 * IP表格类
 */
@SmartTable(name = "销售计划表")
public class HlwblmIPTableResult {

    /**
     * Primitive int, so a row that never sets it reads 0.
     */
    @SmartColumn(name = "序号", id = 0)
    public int orderNumber;
    @SmartColumn(name = "ip地址", id = 1)
    public String ipAddress;
    @SmartColumn(name = "端口号", id = 2)
    public String ports;

    public String id;
    public String involveIp;
    public String creator;
    public String createdTime;
    public String modifiedTime;
    public String modifier;
    public boolean enabled;
    public Object eeDate;
    public Object ssDate;
    public Object orderByClause;
    public Object pageIndex;
    public Object pagesize;
    public Object removedTime;


}
