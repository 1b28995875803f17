/*
 * Holds one room entry as public fields with no logic. orderBy is a primitive int that reads 0
 * when unset, and the Object fields hold whatever the parser produced.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nmims;

public class NmimsHuiyiList {
    public String roomName;
    public int orderBy;
    public String isMake;
    public String companyCode;
    public String companyName;
    public String id;

    public Object queryDate;
    public Object pageIndex;
    public Object pagesize;
    public Object orderByClause;
    public String createdTime;
    public String creator;
    public String modifiedTime;
    public String modifier;
    public Object removedTime;
    public Object ssDate;
    public boolean enabled;
    public Object eeDate;
    public String roomRemark;
    public Object applicationForm;

}
