package moa.simbest.ha.chinamobile.com.maip.model.hlwblm;

import com.bin.david.form.annotation.a_2;
import com.bin.david.form.annotation.b_2;

/**
 * IP表格类
 */
@b_2(a = "销售计划表")
public class HlwblmIPTableResult {

    /**
     * Only these three fields carry the column annotation. The fields below it are not annotated
     * as columns.
     */
    @a_2(a = "序号", b = 0)
    public int orderNumber;
    @a_2(a = "ip地址", b = 1)
    public String ipAddress;
    @a_2(a = "端口号", b = 2)
    public String ports;

    /**
     * Raw fields from the response. None of them carries the column annotation.
     */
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
