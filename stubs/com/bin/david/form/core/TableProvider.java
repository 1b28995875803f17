// Stands in for SmartTable (com.bin.david.form.core.TableProvider): holds the bubble tip drawn over a
// tapped cell. a(tip) sets it.
package com.bin.david.form.core;

import com.bin.david.form.b.c.g.c_2;

public class TableProvider {
    c_2 tip;

    public void a(c_2 tip) {
        this.tip = tip;
    }
}
