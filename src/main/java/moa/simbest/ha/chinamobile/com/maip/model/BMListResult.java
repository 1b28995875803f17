/*
 * One page of budget list rows with paging counters; startIndex and lastIndex are typed as Object,
 * so they accept any value type.
 */
package moa.simbest.ha.chinamobile.com.maip.model;

import java.util.List;

public class BMListResult {
    public int totalRows;
    public int currentPage;
    public int numPerPage;
    public int totalPages;
    public List<BMListModel> resultList;
    public Object startIndex;
    public Object lastIndex;
}
