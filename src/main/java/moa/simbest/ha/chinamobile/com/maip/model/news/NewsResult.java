package moa.simbest.ha.chinamobile.com.maip.model.news;

import java.util.List;

/**
 * Holds one page of NewsModel rows, with paging counters and the result and returnval strings.
 */
public class NewsResult {
    public int currentPage;
    public int pageCount;
    public int pageSize;
    public int recordcount;
    public String result;
    public String returnval;
    public List<NewsModel> table;

}
