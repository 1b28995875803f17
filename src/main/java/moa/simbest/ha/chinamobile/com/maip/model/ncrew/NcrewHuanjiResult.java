/*
 * Holds one entry with a description, an owning company and common audit fields. enabled is a
 * boxed Boolean, so it is null rather than false when no value is supplied.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ncrew;

public class NcrewHuanjiResult {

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
    public String belongCompanyCode;
    public String description;
    public Object urgencyDegree;
    public String belongCompanyName;
    public Boolean enabled;

    public NcrewHuanjiResult() {
    }
}
