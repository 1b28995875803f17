/*
 * Has the same field set as NzxgzHuanjiResult but is a separate class, so values move between the
 * two only by copying field by field.
 */
package moa.simbest.ha.chinamobile.com.maip.model.meetmanager;

public class NzxgzTypeResult {

    public String id;

    public Object orderByClause;
    public Object pageIndex;
    public Object pagesize;
    public String dictType;
    public String name;
    public String value;
    /**
     * Boxed Integer and Boolean start null rather than 0 or false; compare with null before
     * unboxing.
     */
    public Integer displayOrder;
    public Boolean enabled;
    public Object parentId;
    public Object spare1;
    public Object spare2;
    public String description;
    public Object isDefault;
    public Object flag;
    public Object blocid;
    public Object corpid;
    public Object ssDate;
    public Object eeDate;
    public Object valueType;
    public String createdTime;
    public String modifiedTime;
    public String creator;
    public String modifier;
    public Object removedTime;
}
