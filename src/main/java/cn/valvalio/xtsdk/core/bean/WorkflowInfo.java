/*
 * Read-only description of one workflow entry: timestamps, ordering and step numbers, text fields,
 * a URL, a flag, a color and a list of ItemInfo items. Every field has only a getter here.
 * getItems never returns null.
 */
package cn.valvalio.xtsdk.core.bean;

import java.util.ArrayList;
import java.util.List;

public class WorkflowInfo {
    private long timestamp;
    private String remark;
    private int priority;
    private int level;
    private int category;
    private int workId;
    private int orderNo;
    private int step;
    private String title;
    private String subtitle;
    private String author;
    private int type;
    private int progress;
    private int version;
    private String description;
    private String url;
    private int flag;
    private List<ItemInfo> items;
    private String color;

    public long getTimestamp() {
        return timestamp;
    }

    public String getRemark() {
        return remark;
    }

    public int getPriority() {
        return priority;
    }

    public int getLevel() {
        return level;
    }

    public int getCategory() {
        return category;
    }

    public int getWorkId() {
        return workId;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public int getStep() {
        return step;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getAuthor() {
        return author;
    }

    public int getType() {
        return type;
    }

    public int getProgress() {
        return progress;
    }

    public int getVersion() {
        return version;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * When items is null, a new empty list is returned on each call. Anything added to that list
     * is not kept in the object, and each later call returns another new list.
     */
    public List<ItemInfo> getItems() {
        return items == null ? new ArrayList<>() : items;
    }

    public String getColor() {
        return color;
    }
}
