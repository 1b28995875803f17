/*
 * Holds one page of demand to-do items as received: the totals for the whole query and the list of
 * items on this page. Each item carries its title, process and task identifiers, the previous
 * handler and their org, the update time and the phone-handling flag. The classes have only
 * getters, so values are set by deserialization or reflection.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp;

import java.io.Serializable;
import java.util.List;

/**
 * 需求待办列表的一页：totalRows条记录共totalPages页
 */
public class UrmpHome implements Serializable {

    /**
     * Totals for the whole query, not for this page.
     */
    private int totalRows;
    private int totalPages;
    /**
     * Only this page's items; the field stays null if it is never filled.
     */
    private List<DatasEntity> datas;

    public int getTotalRows() {
        return totalRows;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<DatasEntity> getDatas() {
        return datas;
    }

    public static class DatasEntity implements Serializable {
        private int id;
        private String title;
        private String businessKey;
        private String processDefinitionKey;
        private String processInstanceId;
        private String taskId;
        private String taskKey;
        private String taskName;
        private String previousAssigneeName;
        private String previousAssigneeOrgName;
        /**
         * Kept as the received string, not parsed into a date.
         */
        private String updateTime;
        /**
         * 1 when the task can be handled on the phone.
         */
        private int mobileshow;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getBusinessKey() {
            return businessKey;
        }

        public String getProcessDefinitionKey() {
            return processDefinitionKey;
        }

        public String getProcessInstanceId() {
            return processInstanceId;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getTaskKey() {
            return taskKey;
        }

        public String getTaskName() {
            return taskName;
        }

        public String getPreviousAssigneeName() {
            return previousAssigneeName;
        }

        public String getPreviousAssigneeOrgName() {
            return previousAssigneeOrgName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getMobileshow() {
            return mobileshow;
        }
    }
}
