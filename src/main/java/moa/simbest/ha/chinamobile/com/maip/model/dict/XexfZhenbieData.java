/*
 * Holds one record as public, mutable fields with no methods. enabled defaults to false. ssDate,
 * eeDate, removedTime and the paging and ordering fields are typed Object, so callers must check
 * and cast them.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dict;

public class XexfZhenbieData {

    public String id;
    public String onlyId;
    public String onename;
    public String twoname;
    public String threename;
    public String abilityName;
    public String modifier;
    public String modifiedTime;
    public String creator;
    public String createdTime;
    public boolean enabled;
    public Object ssDate;
    public Object eeDate;
    public Object removedTime;
    public Object pagesize;
    public Object pageIndex;
    public Object orderByClause;
    public String abilityUser;
    public String abilityOrg;
    public String businessId;
    public String pmInsId;
}
