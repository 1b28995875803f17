/*
 * Generic page of results: a total count, a page number, a total page count, three separate list
 * fields, a status flag and a message. All are read-only through getters, and Lombok adds equals,
 * hashCode and toString over every field.
 */
package cn.valvalio.xtsdk.core.bean;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class PagerData<T> {
    private long total; // 数据总条数
    /**
     * list, data and apps are three separate lists that are returned as stored, so any of them can
     * be null.
     */
    private List<T> list;
    private int pageNumber; // 第几页
    private int totalPage; // 总页数
    private List<T> data;
    private List<T> apps;
    /**
     * Defaults to true, so a page with no status set reads as successful.
     */
    private boolean responseStatus = true;
    private String message;

    public long getTotal() {
        return total;
    }

    public List<T> getList() {
        return list;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<T> getData() {
        return data;
    }

    public List<T> getApps() {
        return apps;
    }

    public boolean isResponseStatus() {
        return responseStatus;
    }

    public String getMessage() {
        return message;
    }
}
