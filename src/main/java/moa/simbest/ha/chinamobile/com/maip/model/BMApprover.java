/*
 * Account, id and display name of one approver, all held as strings.
 */
package moa.simbest.ha.chinamobile.com.maip.model;

public class BMApprover {
    public String approverAccount;
    public String approverId;
    public String approverName;
}
