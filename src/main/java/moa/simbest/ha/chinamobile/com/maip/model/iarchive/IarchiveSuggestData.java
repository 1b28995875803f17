/*
 * Holds one step record as public fields with no methods. stepWay and currStatus are ints, so an
 * unset value reads as 0 rather than null. flowType is declared as Object, so it stays null when
 * unset, and endFlag defaults to false.
 */
package moa.simbest.ha.chinamobile.com.maip.model.iarchive;

public class IarchiveSuggestData {

    public String createdTime;
    public String modifiedTime;
    public boolean enabled;
    public String creator;
    public String modifier;
    public Object removedTime;
    public String handleUser;
    public String submitUser;
    public String stepCode;
    public String id;
    public String startTime;
    public String endTime;
    public boolean endFlag;
    public String currStatusDesc;
    public Object flowType;
    public String submitUsername;
    public String stepDesc;
    public String handleUsername;
    public String formId;
    public Object orderByClause;
    public Object pagesize;
    public Object pageIndex;
    public int stepWay;
    public Object eeDate;
    public int currStatus;
    public String stepName;
    public Object ssDate;
}
