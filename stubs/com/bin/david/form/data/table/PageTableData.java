// Stands in for SmartTable (com.bin.david.form.data.table.PageTableData): table data shown one page
// at a time; pages count from 0.
package com.bin.david.form.data.table;

import java.util.ArrayList;
import java.util.List;

public class PageTableData<T> extends TableData<T> {
    private final List<T> all;
    private int pageSize;
    private int currentPage;

    public PageTableData(String tableName, List<T> t, com.bin.david.form.data.column.Column<?>... columns) {
        super(tableName, t, columns);
        all = super.getT();
        pageSize = Math.max(1, all.size());
    }

    public PageTableData(String tableName, List<T> t, List<? extends com.bin.david.form.data.column.Column> columns) {
        super(tableName, t, columns);
        all = super.getT();
        pageSize = Math.max(1, all.size());
    }

    public void setPageSize(int pageSize) {
        this.pageSize = Math.max(1, pageSize);
        setCurrentPage(currentPage);
    }

    public int getTotalPage() {
        return (all.size() + pageSize - 1) / pageSize;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int page) {
        currentPage = Math.max(0, Math.min(page, getTotalPage() - 1));
    }

    @Override
    public List<T> getT() {
        int from = Math.min(currentPage * pageSize, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + pageSize, all.size())));
    }
}
