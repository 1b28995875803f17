/*
 * Holds one flow record as public fields with no methods. flowType is an int and endFlag a
 * boolean, so when unset they read as 0 and false, while every other field defaults to null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.iarchive;

public class IarchiveOpnion {

    public String createdTime;
    public String modifiedTime;
    public boolean enabled;
    public String creator;
    public String modifier;
    public Object removedTime;
    public String flowName;
    public String flowDesc;
    public String flowSort;
    public String parentFlowCode;
    public String id;
    public String chooseType;
    public int flowType;
    public String returnFlowCode;
    public String flowCode;
    public Object choosePeopleCode;
    public boolean endFlag;
    public Object orderByClause;
    public Object pagesize;
    public Object pageIndex;
    public Object eeDate;
    public Object ssDate;


}
