// Stands in for SmartTable (com.bin.david.form.data.column.Column): one table column.
package com.bin.david.form.data.column;

import com.bin.david.form.b.a.b_2;
import com.bin.david.form.b.c.a_2;
import com.bin.david.form.b.c.c.d_2;

public class Column<T> extends com.bin.david.form.b.a.Column<T> {
    public Column(String columnName, String fieldName) {
        super(columnName, fieldName);
    }

    public Column(String columnName, String fieldName, a_2<T> format) {
        super(columnName, fieldName, format);
    }

    public Column(String columnName, String fieldName, d_2<T> drawFormat) {
        super(columnName, fieldName, drawFormat);
    }

    public Column(String columnName, b_2<?>... children) {
        super(columnName, children);
    }
}
