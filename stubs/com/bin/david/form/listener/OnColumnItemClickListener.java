// Stands in for SmartTable (com.bin.david.form.listener.OnColumnItemClickListener): a tap on a
// cell of one column. a(column, text, value, row).
package com.bin.david.form.listener;

import com.bin.david.form.data.column.Column;

public interface OnColumnItemClickListener<T> {
    void a(Column<T> column, String value, T t, int position);
}
