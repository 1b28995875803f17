/*
 * One page of meeting rows with its paging counters: start and last index, page size, current
 * page, total rows and total pages.
 */
package moa.simbest.ha.chinamobile.com.maip.model.meeting;

import java.util.List;

/**
 * 会议列表：
 */

public class MeetingListResult {
    public int startIndex;
    public int numPerPage;
    public List<MeetingListBean> resultList;
    public int lastIndex;
    public int currentPage;
    public int totalRows;
    public int totalPages;
}
