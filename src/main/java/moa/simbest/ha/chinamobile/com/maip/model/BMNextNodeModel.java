/*
 * Next workflow node: whether it ends the flow, its name, and its approvers.
 */
package moa.simbest.ha.chinamobile.com.maip.model;

import java.util.List;

public class BMNextNodeModel {
    public boolean isEndNode;
    public String nodeName;
    public List<BMApprover> approver;
}
