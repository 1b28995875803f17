// Stands in for SmartTable (com.bin.david.form.data.table.TableData): the rows and columns of a table,
// with its name and the listener for cell taps.
package com.bin.david.form.data.table;

import com.bin.david.form.data.CellRange;
import com.bin.david.form.data.column.Column;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TableData<T> {
    private final String tableName;
    private List<T> t;
    private final List<Column> columns = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private List<CellRange> userCellRange = new ArrayList<>();

    public TableData(String tableName, List<T> t, Column<?>... columns) {
        this(tableName, t, Arrays.asList(columns));
    }

    public TableData(String tableName, List<T> t, List<? extends Column> columns) {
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

    public List<Column> getColumns() {
        return columns;
    }

    public List<CellRange> getUserCellRange() {
        return userCellRange;
    }

    public void setUserCellRange(List<CellRange> userCellRange) {
        this.userCellRange = userCellRange == null ? new ArrayList<CellRange>() : userCellRange;
    }

    public void setOnItemClickListener(OnItemClickListener<?> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /** A tap on a content cell: column, cell text, cell value, column index, row. */
    public interface OnItemClickListener<T> {
        void onClick(Column<T> column, String value, T t, int col, int row);
    }
}
