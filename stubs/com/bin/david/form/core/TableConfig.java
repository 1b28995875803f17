// Stands in for SmartTable (com.bin.david.form.core.TableConfig): how a table is drawn. The fixed
// title is the column title row, which stays on top while scrolling; the minimum table width widens
// the columns to fill it; the X sequence is the letter row, the Y sequence the row-number column.
package com.bin.david.form.core;

import android.content.Context;

import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.format.bg.ICellBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;

public class TableConfig {
    FontStyle contentStyle = new FontStyle();
    FontStyle columnTitleStyle = new FontStyle();
    FontStyle tableTitleStyle = new FontStyle();
    FontStyle sequenceStyle = new FontStyle();
    int verticalPadding;
    int horizontalPadding;
    int columnTitleVerticalPadding;
    int columnTitleHorizontalPadding;
    int minTableWidth;
    boolean fixedTitle;
    boolean showXSequence = true;
    boolean showYSequence = true;
    boolean showTableTitle = true;
    BaseBackgroundFormat columnTitleBackground;
    ICellBackgroundFormat contentCellBackgroundFormat;

    private final SmartTable<?> table;

    TableConfig(SmartTable<?> table, Context context) {
        this.table = table;
        verticalPadding = com.bin.david.form.utils.DensityUtils.dp2px(context, 5);
        horizontalPadding = com.bin.david.form.utils.DensityUtils.dp2px(context, 10);
        columnTitleVerticalPadding = verticalPadding;
        columnTitleHorizontalPadding = horizontalPadding;
    }

    public TableConfig setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
        // Each setter in this stub re-lays out and redraws the table at once, whereas the
        // library's TableConfig holds no reference to its table and only stores the value.
        table.onConfigChanged();
        return this;
    }

    public TableConfig setMinTableWidth(int minTableWidth) {
        this.minTableWidth = minTableWidth;
        table.onConfigChanged();
        return this;
    }

    public TableConfig setColumnTitleVerticalPadding(int columnTitleVerticalPadding) {
        this.columnTitleVerticalPadding = columnTitleVerticalPadding;
        table.onConfigChanged();
        return this;
    }

    public TableConfig setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
        table.onConfigChanged();
        return this;
    }

    public TableConfig setFixedTitle(boolean fixedTitle) {
        this.fixedTitle = fixedTitle;
        table.onConfigChanged();
        return this;
    }

    public TableConfig setShowXSequence(boolean showXSequence) {
        this.showXSequence = showXSequence;
        table.onConfigChanged();
        return this;
    }

    public TableConfig setShowYSequence(boolean showYSequence) {
        this.showYSequence = showYSequence;
        table.onConfigChanged();
        return this;
    }

    public TableConfig setShowTableTitle(boolean showTableTitle) {
        this.showTableTitle = showTableTitle;
        table.onConfigChanged();
        return this;
    }

    public TableConfig setTableTitleStyle(FontStyle tableTitleStyle) {
        this.tableTitleStyle = tableTitleStyle;
        table.onConfigChanged();
        return this;
    }

    public TableConfig setColumnTitleStyle(FontStyle columnTitleStyle) {
        this.columnTitleStyle = columnTitleStyle;
        table.onConfigChanged();
        return this;
    }

    public TableConfig setContentStyle(FontStyle contentStyle) {
        this.contentStyle = contentStyle;
        table.onConfigChanged();
        return this;
    }

    public TableConfig setColumnTitleBackground(BaseBackgroundFormat columnTitleBackground) {
        this.columnTitleBackground = columnTitleBackground;
        table.onConfigChanged();
        return this;
    }

    public TableConfig setContentCellBackgroundFormat(ICellBackgroundFormat contentCellBackgroundFormat) {
        this.contentCellBackgroundFormat = contentCellBackgroundFormat;
        table.onConfigChanged();
        return this;
    }
}
