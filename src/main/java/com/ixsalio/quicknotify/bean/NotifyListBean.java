/*
 * Wrapper holding a list of QuickNotifyDetailBean2 items, exposed read-only.
 */
package com.ixsalio.quicknotify.bean;

import java.util.List;

public class NotifyListBean {
    private List<QuickNotifyDetailBean2> items;

    public List<QuickNotifyDetailBean2> getItems() {
        return items;
    }
}
