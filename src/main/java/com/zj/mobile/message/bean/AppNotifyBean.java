/*
 * Holds one app notification: the receiver, conversation, target client, notice and organisation
 * names, the executor's uid, the send time, the initiator, the title, and a button list kept as
 * one string. Every string getter turns null into "", so views can bind the values directly.
 * getBtnList also replaces typographic apostrophes with straight double quotes. The nested BtnList
 * type holds one button's title and action.
 */
package com.zj.mobile.message.bean;

public class AppNotifyBean {

    /**
     * 接收者ID
     */
    private String receiverEx;
    /**
     * 会话ID
     */
    private String conversation_id;

    /**
     * 目标客户端ID
     */
    private String targetClientId;

    /**
     * 通知名
     */
    private String noticeName;

    /**
     * 组织名
     */
    private String orgName;
    /**
     * 操作人ID
     */
    private String executorUid;

    /**
     * A primitive long, so an unset send time reads as 0.
     */
    public long getSourceTime() {
        return sourceTime;
    }

    public void setSourceTime(long sourceTime) {
        this.sourceTime = sourceTime;
    }

    /**
     * 发送时间
     */
    private long sourceTime;
    /**
     * 发起人
     */
    private String initiatorName;
    /**
     * 消息内容
     */
    private String title;
    /**
     * 按钮集合
     */
    private String btnList;

    public String getReceiverEx() {
        return receiverEx == null ? "" : receiverEx;
    }

    public void setReceiverEx(String receiverEx) {
        this.receiverEx = receiverEx;
    }

    public String getConversation_id() {
        return conversation_id == null ? "" : conversation_id;
    }

    public void setConversation_id(String conversation_id) {
        this.conversation_id = conversation_id;
    }

    public String getTargetClientId() {
        return targetClientId == null ? "" : targetClientId;
    }

    public void setTargetClientId(String targetClientId) {
        this.targetClientId = targetClientId;
    }

    public String getNoticeName() {
        return noticeName == null ? "" : noticeName;
    }

    public void setNoticeName(String noticeName) {
        this.noticeName = noticeName;
    }

    public String getOrgName() {
        return orgName == null ? "" : orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getExecutorUid() {
        return executorUid == null ? "" : executorUid;
    }

    public void setExecutorUid(String executorUid) {
        this.executorUid = executorUid;
    }


    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBtnList() {

        if (btnList == null) {
            return "";
        }
        // replaceAll takes a regex, but ’ has no special meaning in one, so each occurrence is
        // replaced literally; e.g. [{’btnTitle’:’OK’}] comes back as [{"btnTitle":"OK"}].
        return btnList.replaceAll("’", "\"");
    }

    public void setBtnList(String btnList) {
        this.btnList = btnList;
    }

    public String getInitiatorName() {
        return initiatorName == null ? "" : initiatorName;
    }

    public void setInitiatorName(String initiatorName) {
        this.initiatorName = initiatorName;
    }

    /**
     * One button's title and action. The fields are public, yet the getters still map null to "".
     */
    public static class BtnList {
        public String btnTitle;
        public String btnAction;

        public String getBtnTitle() {
            return btnTitle == null ? "" : btnTitle;
        }

        public void setBtnTitle(String btnTitle) {
            this.btnTitle = btnTitle;
        }

        public String getBtnAction() {
            return btnAction == null ? "" : btnAction;
        }

        public void setBtnAction(String btnAction) {
            this.btnAction = btnAction;
        }
    }

}
