// Stands in for SmartTable (com.bin.david.form.data.format.bg.BaseCellBackgroundFormat): per-cell
// background from a colour.
package com.bin.david.form.data.format.bg;

public abstract class BaseCellBackgroundFormat<T> extends com.bin.david.form.b.c.a.BaseCellBackgroundFormat<T> {
}
