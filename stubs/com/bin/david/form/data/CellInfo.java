// Stands in for SmartTable (com.bin.david.form.data.CellInfo): the cell handed to cell formats. The
// table hands out this class, so a format typed with any spelling of CellInfo receives it.
package com.bin.david.form.data;

public class CellInfo<T> extends com.bin.david.form.b.CellInfo<T> {
}
