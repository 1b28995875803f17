/*
 * Holds one dictionary entry: a name, description and value under a dictType, ordered by
 * displayOrder. enabled and displayOrder are boxed, so they can be null when no value is supplied.
 * The Object fields are left uninterpreted.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ncrew;

public class NcrewTypeResult {

    public Object eeDate;
    public Object ssDate;
    public String createdTime;
    public String modifiedTime;
    public String creator;
    public String modifier;
    public Object removedTime;
    public Object orderByClause;
    public Object pageIndex;
    public Object pagesize;
    public String id;
    public Boolean enabled;
    public Object flag;
    public String dictType;
    public Integer displayOrder;
    public Object isDefault;
    public Object spare1;
    public Object spare2;
    public Object parentId;
    public Object corpid;
    public Object blocid;
    public String name;
    public String description;
    public String value;
    public Object valueType;

    public NcrewTypeResult() {
    }
}
