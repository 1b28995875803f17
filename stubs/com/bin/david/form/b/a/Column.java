// Stands in for SmartTable (com.bin.david.form.data.column.Column, spelled under the shrunk package
// b.a): one table column.
package com.bin.david.form.b.a;

import com.bin.david.form.b.c.a_2;
import com.bin.david.form.b.c.c.d_2;

public class Column<T> extends b_2<T> {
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
