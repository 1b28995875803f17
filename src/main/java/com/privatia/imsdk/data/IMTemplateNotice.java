/*
 * Wraps a hidden template notice: a type string, sub-type name constants for group dismissal,
 * group inactivity, burn-after-reading, folding and message deletion, and a body object that holds
 * the notice fields. The body stays null until setBody is called, so readers must check it before
 * use.
 */
package com.privatia.imsdk.data;

/**
 * 模板通知消息
 */
public class IMTemplateNotice {
    public static final String TYPE = "hide/templateNotice";

    public final static String GROUP_DISMISS = "groupDismiss";

    public final static String GROUP_INACTIVE = "groupInactive";

    //阅后即焚
    public final static String BURN_STATE = "burnState";

    //折叠消息
    public final static String FOLD_STATE = "foldState";

    //删除消息
    public final static String DELETE_MSG = "deleteMsg";

    private TemplateNotice body;

    public TemplateNotice getBody() {
        return body;
    }

    public void setBody(TemplateNotice body) {
        this.body = body;
    }

    /**
     * Static nested, so it can be created without an outer IMTemplateNotice; its string fields
     * start as null and its int fields start at 0 until set.
     */
    public static class TemplateNotice{
        private String subType;
        private int openState;
        private String sesstionid;
        private String deleteMsg;
        private String groupId;
        private int inActiveDays;

        public String getSubType() {
            return subType;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }

        public int getOpenState() {
            return openState;
        }

        public void setOpenState(int openState) {
            this.openState = openState;
        }

        public String getSesstionid() {
            return sesstionid;
        }

        public void setSesstionid(String sesstionid) {
            this.sesstionid = sesstionid;
        }

        public String getDeleteMsg() {
            return deleteMsg;
        }

        public void setDeleteMsg(String deleteMsg) {
            this.deleteMsg = deleteMsg;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public int getInActiveDays() {
            return inActiveDays;
        }

        public void setInActiveDays(int inActiveDays) {
            this.inActiveDays = inActiveDays;
        }
    }

}
