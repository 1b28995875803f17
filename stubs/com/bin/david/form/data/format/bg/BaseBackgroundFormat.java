// Stands in for SmartTable (com.bin.david.form.data.format.bg.BaseBackgroundFormat): fills an area
// of the table with one colour.
package com.bin.david.form.data.format.bg;

public class BaseBackgroundFormat extends com.bin.david.form.b.c.a.a_2 {
    public BaseBackgroundFormat(int backgroundColor) {
        super(backgroundColor);
    }
}
