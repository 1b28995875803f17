/*
 * Holds one page of pending plan approvals. totalCount is the overall count, while tasks wraps the
 * list for this page only, so the list can be shorter than totalCount. Every field except showFlag
 * is read-only after parsing.
 */
package moa.simbest.ha.chinamobile.com.maip.model.plan;

import java.util.List;

/**
 * 计划审批待办列表（一页）：总数及待办项。
 */
public class PlanQueryList {

    /**
     * Counts all pending items, not just the ones on this page.
     */
    private int totalCount;
    private TasksEntity tasks;

    public int getTotalCount() {
        return totalCount;
    }

    public TasksEntity getTasks() {
        return tasks;
    }

    public static class TasksEntity {
        private List<TaskEntity> task;

        public List<TaskEntity> getTask() {
            return task;
        }

        /**
         * 一条待办：标题、详情地址、类型（infoType，如34为投资计划申请）、当前环节、派发时间、
         * 最后处理人；isWorkflowBatch为1的可批量审批，批量提交用operationinfoNum。
         */
        public static class TaskEntity {
            private String subject;
            private String url;
            /**
             * Kept as a number, so it is compared against integer codes.
             */
            private int infoType;
            private String currentNodeName;
            private String dispatchDate;
            private String lastUpdatedUser;
            private String operationinfoNum;
            private int isWorkflowBatch;
            /** 详情页是否显示审批操作 */
            private boolean showFlag;

            public String getSubject() {
                return subject;
            }

            public String getUrl() {
                return url;
            }

            public int getInfoType() {
                return infoType;
            }

            public String getCurrentNodeName() {
                return currentNodeName;
            }

            public String getDispatchDate() {
                return dispatchDate;
            }

            public String getLastUpdatedUser() {
                return lastUpdatedUser;
            }

            public String getOperationinfoNum() {
                return operationinfoNum;
            }

            public int getIsWorkflowBatch() {
                return isWorkflowBatch;
            }

            public boolean isShowFlag() {
                return showFlag;
            }

            /**
             * The only setter in the file, so this flag can be changed per item after the page is
             * parsed.
             */
            public void setShowFlag(boolean showFlag) {
                this.showFlag = showFlag;
            }
        }
    }
}
