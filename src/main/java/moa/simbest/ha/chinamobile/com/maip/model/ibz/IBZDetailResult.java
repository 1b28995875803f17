/*
 * Holds one claim's detail as plain public fields: a claim header, three action URL strings, a
 * success flag, the history list and the attachment list. No field is initialized, so the header
 * and both lists stay null until assigned, and nothing validates or links the parts. Only
 * AppClaimHeaderBean implements Serializable, so Java serialization works for a header on its own
 * but not for the whole result.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ibz;

import java.io.Serializable;
import java.util.List;

/*
 * 表单明细内容
 * */
public class IBZDetailResult {

    /**
     * claimHeaderId is a long here but an int in HistorysBean, so compare the two as numbers;
     * boxed Long.equals(Integer) is always false.
     */
    public AppClaimHeaderBean appClaimHeader;
    /**
     * approveUrl, rejectUrl and withdrawUrl are unchecked strings, each null until set.
     */
    public String approveUrl;
    public String rejectUrl;
    public boolean success;
    public String withdrawUrl;
    public List<HistorysBean> historys;
    public List<SysFileListBean> sysFileList;

    public static class AppClaimHeaderBean implements Serializable {
        public String type;
        public long claimHeaderId;
        public String claimNum;
        public int claimTypeId;
        public String commitDate;
        public String claimTypeCode;
        public String containContractFlag;
        public String contractName;
        public String contractNumber;
        public String claimTypeName;
        public String departmentName;
        public String summaryDesc;
        public String imageStatusCode;
        /**
         * processInstId is an int here but a String in HistorysBean, and workItemId is the
         * reverse, so matching across the two needs a conversion.
         */
        public int processInstId;
        public String employeeName;
        public String employeeCode;
        public String workItemId;
        /**
         * paymentAmount is text while every other money field in this bean is a double, so a sum
         * that mixes them must parse it first.
         */
        public String paymentAmount;
        public String paymentMethodCode;
        public String paymentMethodName;
        public String flowStatusCode;
        public String departmentShortName;
        public String customerName;
        public String customerShortName;
        public String customerNumber;
        public String fundControlMode;
        public String bankName;
        public String bankAccountNum;
        public String supplierName;
        public String supplierNum;
        public String expectPayDate;
        public String rankCode;
        public double otherAmount;
        public String oprEmployeeCode;
        public String oprEmployeeName;
        public String paidBankAccountName;
        public String receiptMethod;
        public String receiptDate;
        public String travelEndDate;
        public String travelStartDate;
        public String travelEmployeeName;
        public String travelTypeName;
        public String currencyName;
        public String currencyCode;
        public double receiptAmount;
        public String emergencyPayFlag;
        public String createDepartmentName;
        public String createDepartmentShortName;
        public double ticketRefundAmount;
        public double hotelExpenseTotalAmount;
        public double foodSubsibyAmount;
        public double cityTrafficAmount;
        public double urbanTrafficAmount;
        public double adjAddedTaxAmount;

        public String bzClassName;
        public String businessTypeName;
        public String partyName;
        public String partyTypeCode;
        public String retireWholeFlagValue;
        public String retireWholeFlag;
        public String retireTypeCode;
        public String retireTypeName;
        public double amount;
    }

    /**
     * One history entry, kept in the order the list holds; operateTime is only text, so sorting by
     * time needs parsing.
     */
    public static class HistorysBean {

        public String employeeCode;
        public String operateTime;
        public String operateType;
        public String approvalNodeName;
        public String activityDefName;
        public int activityInstId;
        public String content;
        public String userName;
        public String currentOperatePerson;
        public int operationId;
        public int employeeId;
        public String employeeName;
        public int claimHeaderId;
        public String agentEmployeeName;
        public int workItemId;
        public String agentUserName;
        public String activityDefId;
        public String processDefId;
        public String processInstId;
        /**
         * StringVersionNumber is a String here but an int in SysFileListBean.
         */
        public String StringVersionNumber;
        public String agentType;
        public String isAgent;
        public String flowStatusCode;
        public String flowStatusCodeList;
    }

    /**
     * fileSize is a long beside the text fileSizeDesc; nothing keeps the two in step.
     */
    public static class SysFileListBean {

        public String archiveFlag;
        public String fileName;
        public long attachmentId;
        public long fileId;
        public String fileSizeDesc;
        public long fileSize;
        public String filePath;
        public String uploadDate;
        public String fileType;
        public int StringVersionNumber;
    }
}
