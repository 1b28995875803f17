/*
 * Holds a change form with its id, title and the grid decoration requests it contains, each
 * carrying file lists built from MMDetailResult.NmaFileBean. Because the whole form is
 * Serializable, NmaFileBean must be serializable too, or serializing a form with files throws.
 */
package moa.simbest.ha.chinamobile.com.maip.model.yytzx;

import java.io.Serializable;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;

/**
 * 预约特政席的变更表单：标题及其包含的各网格装修申请。
 */
public class YytzxBgcsDetail implements Serializable {
    public String id;
    public String title;
    /**
     * Null when absent; an empty list is a form with no requests.
     */
    public List<ReseauDecorationListBean> reseauDecorationList;

    /**
     * 一个网格的装修申请。remark、updateAttachments、updateAttachmentsIds由审批页填写后随表单提交。
     */
    public static class ReseauDecorationListBean implements Serializable {
        /**
         * Every value is text, dates and amounts included, so nothing is parsed on read.
         */
        public String id;
        public String applyUser;
        public String applyDate;
        public String belongOrgName;
        public String reseauTitle;
        public String reseauWorkNumber;
        public String reseauArea;
        public String attributionArea;
        public String gridType;
        public String reseauType;
        public String leaseStartDate;
        public String leaseEndDate;
        public String reseauDecorateType;
        public String lastRoomDecorDate;
        public String decorationExplain;
        public String decorPlanStartDate;
        public String decorPlanEndDate;
        public String reseauMemberNum;
        public String provider;
        public String constructionBudget;
        public String constructionPlan;
        public String remark;
        /** 装修图片、装修附件、施工图、意见附件 */
        public List<MMDetailResult.NmaFileBean> decorationPictureFiles;
        public List<MMDetailResult.NmaFileBean> decorationFiles;
        public List<MMDetailResult.NmaFileBean> workDrawingnFiles;
        public List<MMDetailResult.NmaFileBean> commentFiles;
        /** 审批时上传的装修设计方案及其id（逗号分隔） */
        public List<MMDetailResult.NmaFileBean> updateAttachments;
        /**
         * Kept apart from updateAttachments; changing the file list does not update this id
         * string, so both must be set together.
         */
        public String updateAttachmentsIds;
    }
}
