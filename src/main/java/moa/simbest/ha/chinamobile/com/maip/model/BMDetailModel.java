/*
 * Groups one budget detail: its content block, attachment list and title, plus the reject and
 * submit options for the current approval step and the reason submission is refused.
 */
package moa.simbest.ha.chinamobile.com.maip.model;

import java.util.List;

public class BMDetailModel {
    private BMDetailContentModel content;
    private List<BMDetailAttatchModel> attachment;
    /**
     * All three action flags are primitive booleans that start false, so each action stays
     * unavailable until its setter is called with true.
     */
    private boolean isRejectToFirstNode;//是否可退回到第一节点
    private boolean isRejectToPreviousNode;//是否可退回到上一节点
    private boolean isSubmit;//是否可提交
    /**
     * The reason is held apart from isSubmit and is not cleared when submission becomes allowed.
     */
    private String isSubmitReason;//不能提交原因
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }
    public String getTitle() {
        return title;
    }

    public String getIsSubmitReason() {
        return isSubmitReason;
    }

    public void setIsSubmitReason(String isSubmitReason) {
        this.isSubmitReason = isSubmitReason;
    }

    /**
     * Accessors follow the bean pattern for booleans, so isSubmit() and setSubmit() read and write
     * the field isSubmit.
     */
    public boolean isSubmit() {
        return isSubmit;
    }

    public void setSubmit(boolean submit) {
        isSubmit = submit;
    }

    public boolean isRejectToPreviousNode() {
        return isRejectToPreviousNode;
    }

    public void setRejectToPreviousNode(boolean rejectToPreviousNode) {
        isRejectToPreviousNode = rejectToPreviousNode;
    }

    public boolean isRejectToFirstNode() {
        return isRejectToFirstNode;
    }

    public void setRejectToFirstNode(boolean rejectToFirstNode) {
        isRejectToFirstNode = rejectToFirstNode;
    }

    public void setContent(BMDetailContentModel content) {
        this.content = content;
    }

    public BMDetailContentModel getContent() {
        return content;
    }

    public void setAttachment(List<BMDetailAttatchModel> attachment) {
        this.attachment = attachment;
    }

    public List<BMDetailAttatchModel> getAttachment() {
        return attachment;
    }
}
