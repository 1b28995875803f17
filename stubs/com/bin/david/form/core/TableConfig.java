// Stands in for SmartTable (com.bin.david.form.core.TableConfig): how a table is drawn. Setters
// under the shrunk names the app calls:
// a(int) vertical cell padding, d(int) horizontal cell padding, c(int) column-title vertical
// padding, b(int) minimum table width (columns widen to fill it);
// a(boolean) column titles stay on top while scrolling, b(boolean) show the letter row,
// c(boolean) show the row-number column, d(boolean) show the table title;
// a(style) table title text, b(style) column title text, c(style) cell text;
// a(background) column title background, a(cell format) per-cell background and text colour.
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

    public TableConfig a(int verticalPadding) {
        this.verticalPadding = verticalPadding;
        table.onConfigChanged();
        return this;
    }

    public TableConfig b(int minTableWidth) {
        this.minTableWidth = minTableWidth;
        table.onConfigChanged();
        return this;
    }

    public TableConfig c(int columnTitleVerticalPadding) {
        this.columnTitleVerticalPadding = columnTitleVerticalPadding;
        table.onConfigChanged();
        return this;
    }

    public TableConfig d(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
        table.onConfigChanged();
        return this;
    }

    public TableConfig a(boolean fixedTitle) {
        this.fixedTitle = fixedTitle;
        table.onConfigChanged();
        return this;
    }

    public TableConfig b(boolean showXSequence) {
        this.showXSequence = showXSequence;
        table.onConfigChanged();
        return this;
    }

    public TableConfig c(boolean showYSequence) {
        this.showYSequence = showYSequence;
        table.onConfigChanged();
        return this;
    }

    public TableConfig d(boolean showTableTitle) {
        this.showTableTitle = showTableTitle;
        table.onConfigChanged();
        return this;
    }

    public TableConfig a(FontStyle tableTitleStyle) {
        this.tableTitleStyle = tableTitleStyle;
        table.onConfigChanged();
        return this;
    }

    public TableConfig b(FontStyle columnTitleStyle) {
        this.columnTitleStyle = columnTitleStyle;
        table.onConfigChanged();
        return this;
    }

    public TableConfig c(FontStyle contentStyle) {
        this.contentStyle = contentStyle;
        table.onConfigChanged();
        return this;
    }

    public TableConfig a(BaseBackgroundFormat columnTitleBackground) {
        this.columnTitleBackground = columnTitleBackground;
        table.onConfigChanged();
        return this;
    }

    public TableConfig a(ICellBackgroundFormat contentCellBackgroundFormat) {
        this.contentCellBackgroundFormat = contentCellBackgroundFormat;
        table.onConfigChanged();
        return this;
    }
}
