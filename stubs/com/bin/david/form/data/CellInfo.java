// Stands in for SmartTable (com.bin.david.form.data.CellInfo): the cell handed to cell formats: its
// row object, row, column index, column and text.
package com.bin.david.form.data;

import com.bin.david.form.data.column.Column;

public class CellInfo<T> {
    public T data;
    public int row;
    public int col;
    public Column column;
    public String value;
}
