// Stands in for SmartTable (com.bin.david.form.listener.OnColumnItemClickListener, shrunk spelling
// c.c_2): a tap on a cell of one column. a(column, text, value, row).
package com.bin.david.form.c;

import com.bin.david.form.data.column.Column;

public interface c_2<T> {
    void a(Column<T> column, String value, T t, int position);
}
