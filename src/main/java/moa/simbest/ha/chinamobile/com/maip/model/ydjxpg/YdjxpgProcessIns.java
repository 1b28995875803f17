/*
 * Holds the fields of one workflow process instance as public values with no behavior or checks.
 * The numeric ids are boxed Integer, so each may be null; createTime and createdTime are two
 * distinct fields that nothing here keeps equal.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ydjxpg;

public class YdjxpgProcessIns {


    public Integer currentState;
    public Object eeDate;
    public Boolean enabled;
    public String endTime;
    public String finalTime;
    public String isTimeOut;
    public String id;
    public String catalogName;
    public String catalogUUID;
    public String createTime;
    public String createdTime;
    public String creator;
    public String modifiedTime;
    public String modifier;
    public Object orderByClause;
    public String owner;
    public Object pageIndex;
    public Object pagesize;
    public Integer parentActId;
    public Integer parentProcId;
    public Integer processDefId;
    public String processDefName;
    public String processInstDesc;
    public Integer processInstId;
    public String processInstName;
    public String receiptCode;
    public String receiptId;
    public String receiptTitle;
    public String remindTime;
    public Object removedTime;
    public Object ssDate;
    public String startTime;
    /**
     * timeOutNum is a number while isTimeOut is a string, so checking the timeout state means
     * comparing text rather than reading a boolean.
     */
    public Integer timeOutNum;
    public Object timeOutNumDesc;
    public Object updateVersion;
}
