/*
 * Serializable pair of task counts: tasks not yet completed and tasks already overdue. Lombok
 * @Data adds setters, equals, hashCode and toString.
 */
package cn.valvalio.xtsdk.core.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class TaskTodoCount implements Serializable {
    private static final long serialVersionUID = -545487887492023575L;
    private int notCompletedCount;//未完成
    private int expiredCount;//已逾期

    /**
     * Lombok does not generate a getter where one is already declared, so these explicit getters
     * are the ones used.
     */
    public int getNotCompletedCount() {
        return notCompletedCount;
    }

    public int getExpiredCount() {
        return expiredCount;
    }
}
