/*
 * Paged list reply: data holds one page of QuickNotifyDetailBean2 items with its page number and
 * page size, exposed through getters only.
 */
package com.ixsalio.quicknotify.bean;

import java.util.List;

public class NotifyListResponse {
    private ListData data;

    public ListData getData() { return data; }

    public static class ListData {
        private List<QuickNotifyDetailBean2> list;
        private int page;
        private int pageSize;

        public int getPage() { return page; }
        public int getPageSize() { return pageSize; }
        public List<QuickNotifyDetailBean2> getList() { return list; }
    }
}
