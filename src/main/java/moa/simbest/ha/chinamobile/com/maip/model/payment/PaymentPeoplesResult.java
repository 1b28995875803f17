/*
 * Decoded reply listing candidate approvers: a success flag, a message, and one ApproverInfoBean
 * per person, each carrying the person's identifiers and name together with the workflow step and
 * department it belongs to.
 */
package moa.simbest.ha.chinamobile.com.maip.model.payment;

import java.util.List;

public class PaymentPeoplesResult {

    /**
     * status : true
     * message : 查询数据成功.
     */

    public String message;
    public boolean status;
    public List<ApproverInfoBean> approverInfo;

    public static class ApproverInfoBean {
        /**
         * stepId : 8aaaafa7684057a3016859dcfc39000c
         * stepName : 凭证录入编辑节点
         * deptName : [安徽公司/集团公司信息化部-集团公司信息化部]
         * deptId : 1012718552
         */

        public String personId;
        public String stepId;
        public String stepName;
        public String deptName;
        public String deptId;
        public String empNumber;
        public String empName;
    }
}
