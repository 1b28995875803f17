// Stands in for SmartTable (com.bin.david.form.data.format.IFormat): turns a column value into the
// text shown in its cell.
package com.bin.david.form.data.format;

public interface IFormat<T> {
    String format(T t);
}
