// Stands in for SmartTable (com.bin.david.form.data.format.selected.BaseSelectFormat): marks the cell
// last tapped.
package com.bin.david.form.data.format.selected;

public class BaseSelectFormat extends com.bin.david.form.b.c.e.a_2 {
}
