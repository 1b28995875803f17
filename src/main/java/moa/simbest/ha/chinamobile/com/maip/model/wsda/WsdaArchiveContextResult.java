/*
 * Holds one record as plain public fields with no mapping annotations, so any mapper that matches
 * by name needs keys spelled exactly like these fields. Object-typed fields can hold whatever
 * shape the mapper produces.
 */
package moa.simbest.ha.chinamobile.com.maip.model.wsda;

public class WsdaArchiveContextResult {

    public Object orderByClause;
    public Object pageIndex;
    public boolean enabled;
    public String modifiedTime;
    public Object pagesize;
    public Object removedTime;
    public String romateFtpPath;
    public Object ssDate;
    public String modifier;
    public Object eeDate;
    public String creator;
    public String arcPath;
    public String createdTime;
    public String arcTitle;
    public String id;
    public String arcId;

}
