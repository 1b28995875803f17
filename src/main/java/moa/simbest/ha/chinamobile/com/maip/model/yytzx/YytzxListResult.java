/*
 * Holds one page of the yytzx work list: paging totals and the rows of that page.
 */
package moa.simbest.ha.chinamobile.com.maip.model.yytzx;

import java.util.List;

/**
 * 预约特政席的待办/已办列表（一页）。
 */
public class YytzxListResult {
    /**
     * Both counts are int and read 0 when the data omits them.
     */
    public int totalPages;
    public int totalElements;
    /**
     * Null when absent. ContentBean is not Serializable, unlike the detail models.
     */
    public List<ContentBean> content;

    /**
     * 一行。待办列表用驼峰字段，另一组列表的字段名为服务端的大写列名（反序列化后首字母小写），
     * 两组都保留。
     */
    public static class ContentBean {
        public String pmInsType;
        public String pMINSTTYPE;
        public String receiptTitle;
        public String rECEIPTTITLE;
        public String createOrgName;
        public String cREATEORGNAME;
        public String createUserName;
        public String cREATEUSERNAME;
        public String previousAssistantDate;
        public String pREVIOUSASSISTANTDATE;
        public String receiptCode;
        public String rECEIPTCODE;
        public String processDefName;
        public String pROCESSDEFNAME;
        public String processInstId;
        public String pROCESSINSTID;
        public String workItemId;
        public String wORKITEMID;
        /**
         * activityDefId has no upper-case twin, while nEXTACTIVITYDEFID and nID have no camel-case
         * one.
         */
        public String activityDefId;
        public String nEXTACTIVITYDEFID;
        public String nID;
    }
}
