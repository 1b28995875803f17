package moa.simbest.ha.chinamobile.com.maip.model.news;

import java.util.List;

/**
 * Holds one page of comments: paging counters, the result and returnval strings, and the rows in
 * table, each a DatasBean.
 */
public class CommentModel {

    public int currentPage;
    public int pageCount;
    public int pageSize;
    public int recordcount;
    public String result;
    public String returnval;
    public List<DatasBean> table;

    public static class DatasBean {

        public String COM_CONTENT;
        public String COM_CREATED;
        public boolean COM_IS_DP;
        public String COM_USER;
    }
}
