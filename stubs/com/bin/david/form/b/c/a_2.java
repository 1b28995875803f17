// Stands in for SmartTable (com.bin.david.form.data.format.IFormat, shrunk spelling b.c.a_2): turns
// a column value into the text shown in its cell.
package com.bin.david.form.b.c;

public interface a_2<T> {
    String format(T t);
}
