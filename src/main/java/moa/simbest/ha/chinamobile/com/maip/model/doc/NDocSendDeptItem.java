/*
 * Holds one department that can be chosen for sending, with its selected state and whether it was
 * already sent.
 */
package moa.simbest.ha.chinamobile.com.maip.model.doc;

/**
 * 发送部门item
 */
public class NDocSendDeptItem {
    public String itemType;
    public String itemId;
    public String itemName;
    public String itemFullName;
    public boolean selected;
    public boolean sent;//是否已发送过
}
