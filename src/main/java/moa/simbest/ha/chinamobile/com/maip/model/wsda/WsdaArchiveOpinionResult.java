/*
 * Holds one record as plain public fields with no mapping annotations, so keys must match the
 * field names exactly. Object-typed fields accept any value shape.
 */
package moa.simbest.ha.chinamobile.com.maip.model.wsda;

public class WsdaArchiveOpinionResult {

    public Object orderByClause;
    public Object eeDate;
    public String truename;
    public Object pageIndex;
    public boolean enabled;
    public String id;
    public String modifiedTime;
    public Object pagesize;
    public Object removedTime;
    public String inputDate;
    public Object ssDate;
    public String modifier;
    public String creator;
    public String archTitle;
    public String activityId;
    public String createdTime;
    public Object username;
    public String activityName;
    public String archNumber;
    public String orgName;
    public String docId;
    public String arcId;
    public String opinion;
    /**
     * oaId is a primitive int, so when no value is set it reads as 0 rather than null, and 0
     * cannot be told apart from a real zero.
     */
    public int oaId;

}
