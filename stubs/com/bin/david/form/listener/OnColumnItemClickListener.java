// Stands in for SmartTable (com.bin.david.form.listener.OnColumnItemClickListener): a tap on a
// cell of one column, with the cell's text, value and row.
package com.bin.david.form.listener;

import com.bin.david.form.data.column.Column;

public interface OnColumnItemClickListener<T> {
    void onClick(Column<T> column, String value, T t, int position);
}
