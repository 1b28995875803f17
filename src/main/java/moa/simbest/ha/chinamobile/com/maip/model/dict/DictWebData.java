/*
 * Public-field holder for one dictionary entry with display order, description and a parent
 * reference; it has no methods, so nothing checks or fills the fields.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dict;

/* 根据父节点查询子节点的数据字典 Bean */
public class DictWebData {

    public String id;
    public String name;
    public String value;
    /**
     * Primitives default to false and 0 when unset, so an absent value cannot be told apart from a
     * real false or zero.
     */
    public boolean enabled;
    public int displayOrder;
    public String description;
    public Object flag;
    public Object isDefault;
    public Object parentId;
    public String creator;
    public Object corpid;
    public Object blocid;
    public Object spare1;
    public Object spare2;
    public Object ssDate;
    public Object eeDate;
    public String modifiedTime;
    public String modifier;
    public String createdTime;
    public Object removedTime;
    public Object orderByClause;
    public Object pageIndex;
    public Object pagesize;
    public String dictType;
    public Object valueType;
}
