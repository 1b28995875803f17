// Stands in for SmartTable (com.bin.david.form.data.CellInfo, shrunk spelling b.c_2): the cell handed
// to cell formats. a = row object, b = row, c = column index, d = column, e = cell text.
package com.bin.david.form.b;

import com.bin.david.form.data.column.Column;

public class c_2<T> {
    public T a;
    public int b;
    public int c;
    public Column d;
    public String e;
}
