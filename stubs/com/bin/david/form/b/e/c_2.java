// Stands in for SmartTable (com.bin.david.form.data.table.TableData, shrunk spelling b.e.c_2): the
// rows and columns of a table, with its name and the listener for cell taps.
package com.bin.david.form.b.e;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class c_2<T> {
    private final String tableName;
    private List<T> t;
    private final List<com.bin.david.form.data.column.Column> columns = new ArrayList<>();
    private b_2 onItemClickListener;
    private List<com.bin.david.form.data.CellRange> userCellRange = new ArrayList<>();

    public c_2(String tableName, List<T> t, com.bin.david.form.data.column.Column<?>... columns) {
        this(tableName, t, Arrays.asList(columns));
    }

    public c_2(String tableName, List<T> t, List<? extends com.bin.david.form.data.column.Column> columns) {
        this.tableName = tableName;
        this.t = t == null ? new ArrayList<T>() : t;
        this.columns.addAll(columns);
    }

    public String getTableName() {
        return tableName;
    }

    public List<T> getT() {
        return t;
    }

    public void setT(List<T> t) {
        this.t = t == null ? new ArrayList<T>() : t;
    }

    public List<com.bin.david.form.data.column.Column> getColumns() {
        return columns;
    }

    public List<com.bin.david.form.data.CellRange> getUserCellRange() {
        return userCellRange;
    }

    public void setUserCellRange(List<com.bin.david.form.data.CellRange> userCellRange) {
        this.userCellRange = userCellRange == null ? new ArrayList<com.bin.david.form.data.CellRange>() : userCellRange;
    }

    public void setOnItemClickListener(b_2<?> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public b_2 getOnItemClickListener() {
        return onItemClickListener;
    }

    /** A tap on a content cell: column, cell text, cell value, column index, row. */
    public interface b_2<T> {
        void onClick(com.bin.david.form.data.column.Column<T> column, String value, T t, int col, int row);
    }
}
