/*
 * Serializable model of one to-do task, including its participants, files and comments. Lombok
 * @Data generates the getters, equals, hashCode and toString that are not declared here. On top of
 * the plain fields, the class derives display values: a formatted deadline, a group label from the
 * deadline, and counts of participants by completion or read state. As an ItemTypeProvider, it
 * chooses a list row type by comparing the creator with the logged-in user from InfoCache.
 */
package cn.valvalio.xtsdk.core.bean;

import cn.valvalio.xtsdk.core.base.baseadapter.entity.ItemTypeProvider;
import cn.valvalio.xtsdk.core.session.InfoCache;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lombok.Data;

@Data
public class TaskTodoInfo implements ItemTypeProvider, Serializable {
    private static final long serialVersionUID = 271117561403825951L;
    /**
     * The two row types returned by getItemType: 0 when someone else created the task, 1 when the
     * current user did.
     */
    public static final int TYPE_FROM_OTHER_USER = 0;
    public static final int TYPE_FROM_MINE = 1;

    private int position;
    private long id;
    private long baseId;
    private int userId;
    private String title;//标题
    private String content;//任务描述
    private String color;//任务标签颜色
    private Date endTime;//截止时间
    private int leftEndTimeS;//截至时间至系统服务器当前时间的剩余秒数
    private int isCompleted;//是否已完成：0-未完成，1-已完成
    private String createTime;//任务创建时间
    private Long createBy;//任务创建者
    private int commentCount;//评论个数
    private int personCount;//关联人个数

    /**
     * Each participant is itself a TaskTodoInfo, and its own isCompleted and isRead values are
     * what the count methods read.
     */
    private ArrayList<TaskTodoInfo> participantList;
    private List<FunFileInfo> fileList;
    private List<TaskTodoComment> commentList;
    private int isRead;//是否已阅读 0:未阅读 1:已阅读
    private boolean isExpand = false;

    private String participantShowStr;

    public void setBaseId(long baseId) {
        this.baseId = baseId;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentList(List<TaskTodoComment> commentList) {
        this.commentList = commentList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setFileList(List<FunFileInfo> fileList) {
        this.fileList = fileList;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsCompleted(int isCompleted) {
        this.isCompleted = isCompleted;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setLeftEndTimeS(int leftEndTimeS) {
        this.leftEndTimeS = leftEndTimeS;
    }

    public void setParticipantList(ArrayList<TaskTodoInfo> participantList) {
        this.participantList = participantList;
    }

    public void setParticipantShowStr(String participantShowStr) {
        this.participantShowStr = participantShowStr;
    }

    public void setPersonCount(int personCount) {
        this.personCount = personCount;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Returns "" when there is no deadline. Otherwise it compares the deadline's year with the
     * current year: in the same year it shows month, day and time only, and in any other year it
     * adds the four-digit year in front.
     */
    public String getShowEndTime() {
        if (endTime == null) {
            return "";
        }
        // One Calendar is reused: it first reads the deadline's year and is then reset to now for
        // the comparison.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(endTime);
        int endYear = calendar.get(Calendar.YEAR);
        calendar.setTime(new Date());
        SimpleDateFormat dateFormat;
        if (endYear == calendar.get(Calendar.YEAR)) {
            dateFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
        } else {
            dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault());
        }
        return dateFormat.format(endTime);
    }

    /**
     * With isMember true, it counts participants whose isCompleted is 1; with false, it counts
     * those whose isCompleted is 0. For participants with values 1, 0, 1, true gives 2 and false
     * gives 1. A value other than 0 or 1 is counted by neither, and a null or empty list gives 0.
     */
    public int getCompletedCount(boolean isMember) {
        int size = 0;
        if (participantList == null || participantList.size() == 0) {

        } else {
            for (TaskTodoInfo taskTodoInfo : participantList) {
                if ((isMember && taskTodoInfo.isCompleted == 1) || (!isMember && taskTodoInfo.isCompleted == 0))
                    size++;
            }
        }
        return size;
    }

    /**
     * Counts participants whose isRead is 1. A null or empty list gives 0.
     */
    public int getReadCount() {
        int size = 0;
        if (participantList == null || participantList.size() == 0) {
        } else {
            for (TaskTodoInfo taskTodoInfo : participantList) {
                if (1 == taskTodoInfo.isRead) size++;
            }
        }
        return size;
    }

    /**
     * Groups by deadline alone: "#" with no deadline, the overdue label 已逾期 when the deadline is
     * already past, and the not-completed label 未完成 otherwise. isCompleted is not consulted.
     */
    public String getGroupName() {
        if (endTime == null) return "#";
        else if (endTime.before(new Date())) return "已逾期";
        return "未完成";
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    private int itemType;

    /**
     * The row type is recomputed on every call from the current user's id and createBy, and it
     * overwrites itemType. Any value stored by setItemType is therefore replaced on the next call.
     */
    @Override
    public int getItemType() {
        itemType = InfoCache.getInstance().getSelfUserInfo().getUserId() == createBy ? TYPE_FROM_MINE : TYPE_FROM_OTHER_USER;
        return itemType;
    }
}
