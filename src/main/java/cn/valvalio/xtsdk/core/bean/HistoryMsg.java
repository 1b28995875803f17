/*
 * Plain data holder for one page of past meetings: three paging values and the rows of that page,
 * each a HistoryBean. Nothing here computes or checks; the fields are filled from outside and only
 * read through getters.
 */
package cn.valvalio.xtsdk.core.bean;

import java.util.List;

/**
 * One page of the meeting history; the paging numbers come as strings.
 */
public class HistoryMsg {

    /**
     * Total, page size and page number stay text, so a caller doing arithmetic must parse them
     * first; for example "45" and "20" give three pages.
     */
    private String total;
    private String pageSize;
    private String pageNumber;
    /**
     * Rows of this page only; the getter hands back this same list, so changes made to it show in
     * the holder.
     */
    private List<HistoryBean> list;

    public String getTotal() {
        return total;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public List<HistoryBean> getList() {
        return list;
    }

    /**
     * A past meeting: planned start/end, actual open/close ("yyyy-MM-dd HH:mm:ss") and creator.
     */
    public static class HistoryBean {
        private String id;
        private String title;
        private String startTime;
        private String endTime;
        private String openTime;
        private String closeTime;
        private String createBy;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getOpenTime() {
            return openTime;
        }

        public String getCloseTime() {
            return closeTime;
        }

        public String getCreateBy() {
            return createBy;
        }
    }
}
