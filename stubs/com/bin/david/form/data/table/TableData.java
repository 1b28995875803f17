// Stands in for SmartTable (com.bin.david.form.data.table.TableData): rows and columns of a table.
package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;

import java.util.List;

public class TableData<T> extends com.bin.david.form.b.e.TableData<T> {
    public TableData(String tableName, List<T> t, com.bin.david.form.data.column.Column<?>... columns) {
        super(tableName, t, columns);
    }

    public TableData(String tableName, List<T> t, List<? extends com.bin.david.form.data.column.Column> columns) {
        super(tableName, t, columns);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setOnItemClickListener(final OnItemClickListener<?> listener) {
        setOnItemClickListener(listener == null ? null : (com.bin.david.form.b.e.c_2.b_2) (column, value, t, col, row) ->
                ((OnItemClickListener) listener).onClick((Column) column, value, t, col, row));
    }

    public interface OnItemClickListener<T> {
        void onClick(Column<T> column, String value, T t, int col, int row);
    }
}
