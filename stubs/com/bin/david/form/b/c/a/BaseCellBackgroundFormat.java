// Stands in for SmartTable (com.bin.david.form.data.format.bg.BaseCellBackgroundFormat, spelled
// under the shrunk package b.c.a): per-cell background from a colour.
package com.bin.david.form.b.c.a;

public abstract class BaseCellBackgroundFormat<T> extends b_2<T> {
}
