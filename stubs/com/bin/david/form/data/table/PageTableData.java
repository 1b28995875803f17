// Stands in for SmartTable (com.bin.david.form.data.table.PageTableData): table data shown one page
// at a time. b(size) = page size, b() = page count,
// a() / a(page) = current page (from 0).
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

    public void b(int pageSize) {
        this.pageSize = Math.max(1, pageSize);
        a(currentPage);
    }

    public int b() {
        return (all.size() + pageSize - 1) / pageSize;
    }

    public int a() {
        return currentPage;
    }

    public void a(int page) {
        currentPage = Math.max(0, Math.min(page, b() - 1));
    }

    @Override
    public List<T> getT() {
        int from = Math.min(currentPage * pageSize, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + pageSize, all.size())));
    }
}
