// Stands in for SmartTable (com.bin.david.form.core.TableProvider): holds the bubble tip drawn over a
// tapped cell.
package com.bin.david.form.core;

import com.bin.david.form.data.format.tip.MultiLineBubbleTip;

public class TableProvider {
    MultiLineBubbleTip tip;

    public void setTip(MultiLineBubbleTip tip) {
        this.tip = tip;
    }
}
