// Stands in for SmartTable (com.bin.david.form.data.CellInfo): the cell handed to cell formats.
// a = row object, b = row, c = column index, d = column, e = cell text.
package com.bin.david.form.data;

import com.bin.david.form.data.column.Column;

public class CellInfo<T> {
    public T a;
    public int b;
    public int c;
    public Column d;
    public String e;
}
