/*
 * One list entry: order number, sender, send date, procedure and actId, all as text.
 */
package moa.simbest.ha.chinamobile.com.maip.model.b2b;

public class B2BListItem {

    //业务单号
    public String orderNum;
    //申请人名字
    public String sendBy;
    //申请日期
    public String sendDate;
    //审批步骤
    public String procedure;
    public String actId;
}
