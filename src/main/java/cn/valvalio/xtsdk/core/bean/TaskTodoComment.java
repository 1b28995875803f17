/*
 * Serializable record of one comment on a task: who replied, the text, the creation time as a
 * string and a deletion flag, linked to its parent by baseId. Lombok @Data supplies accessors,
 * equals, hashCode and toString.
 */
package cn.valvalio.xtsdk.core.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * file: TaskTodoComment 任务评论
 */
@Data
public class TaskTodoComment implements Serializable{
    private static final long serialVersionUID = 5409999615609541266L;

    /**
     * 任务评论id
     */
    private long id;
    /**
     * 关联id
     */
    private long baseId;
    /**
     * 回复人id
     */
    private long userId;
    /**
     * 评论内容
     */
    private String content;
    /**
     * 是否删除
     */
    private int isDeleted;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 创建人
     */
    private long createBy;
}
