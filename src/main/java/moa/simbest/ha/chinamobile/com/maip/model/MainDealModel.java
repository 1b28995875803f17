/*
 * Holds one page of a to-do listing: the paging counters, that page's MainDealTodoListModel items,
 * and per-system document counts kept as strings.
 */
package moa.simbest.ha.chinamobile.com.maip.model;

import java.util.List;

public class MainDealModel {

    public int currentPage;

    public int pageCount;

    public int pageSize;

    public int totalCount;

    public List<MainDealTodoListModel> todoList;

    public List<AppCountBean> appCount;

    public static class AppCountBean {

        public String count;

        public String doc_type;

        public String sys_id;
    }
}
