/*
 * Plain data holder with public fields and no behaviour; the many Object-typed fields need a type
 * check before casting.
 */
package moa.simbest.ha.chinamobile.com.maip.model.meetmanager;

public class NzxgzHuanjiResult {

    public String id;
    public Object orderByClause;
    public Object pageIndex;
    public Object pagesize;
    public String dictType;
    public String name;
    public String value;
    /**
     * displayOrder and enabled are boxed, so they may be null, and unboxing them unchecked throws
     * NullPointerException.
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
