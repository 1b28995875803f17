// Stands in for SmartTable (com.bin.david.form.data.CellInfo, spelled under the shrunk package b):
// the cell handed to cell formats.
package com.bin.david.form.b;

public class CellInfo<T> extends c_2<T> {
}
