// Stands in for SmartTable (com.bin.david.form.core.SmartTable): a view that lays out a table from
// its TableData (column widths from the widest text, multi-line cells, group headers over child
// columns, merged equal cells, cell ranges spanning rows and columns, fixed columns), draws it with the TableConfig styles and formats,
// scrolls and zooms it, and reports taps on cells.
// setData(list) builds the table from a row class annotated with SmartTable / SmartColumn.
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.draw.ImageResDrawFormat;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.CellRange;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"rawtypes", "unchecked"})
public class SmartTable<T> extends View {
    // Grid lines here always use this one fixed light grey with a 1 px stroke, while the library
    // draws grid lines from the line styles kept in its TableConfig.
    private static final int GRID_COLOR = Color.parseColor("#DDDDDD");

    private final TableConfig config;
    private final TableProvider provider = new TableProvider();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect rect = new Rect();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    private TableData<T> tableData;
    private com.bin.david.form.data.format.selected.BaseSelectFormat selectFormat;
    private boolean zoom;
    private float scale = 1f;
    private float offsetX, offsetY;
    private boolean dirty = true;

    // layout, in unscaled table pixels
    private final List<Column> leaves = new ArrayList<>();
    private final Map<Column, Integer> leafIndex = new IdentityHashMap<>();
    private List<T> rows = Collections.emptyList();
    private Object[][] values = new Object[0][];
    private String[][] texts = new String[0][];
    private int[][] spans = new int[0][];
    private int[][] colSpans = new int[0][];
    private int[][] anchorRow = new int[0][], anchorCol = new int[0][];
    private int[] colWidths = new int[0], colLefts = new int[0], rowHeights = new int[0], rowTops = new int[0];
    private int titleHeight, xSeqHeight, headerRowHeight, headerDepth, headerTop, contentTop, ySeqWidth;
    private int tableWidth, tableHeight;
    private final List<int[]> pinnedColumns = new ArrayList<>();
    private int selRow = -1, selCol = -1;

    public SmartTable(Context context) {
        this(context, null);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        config = new TableConfig(this, context);
        // This stub handles only drags, taps and (when zoom is on) pinches, so scrolling stops as
        // soon as the finger lifts; the library's table keeps scrolling after a fling.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                boolean horizontal = Math.abs(dx) > Math.abs(dy);
                if (horizontal ? maxOffsetX() > 0 : maxOffsetY() > 0) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                scrollTable(dx / scale, dy / scale);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX() / scale, e.getY() / scale);
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(1f, Math.min(3f, scale * detector.getScaleFactor()));
                scrollTable(0, 0);
                requestLayout();
                invalidate();
                return true;
            }
        });
    }

    public TableConfig getConfig() {
        return config;
    }

    public TableProvider getProvider() {
        return provider;
    }

    public TableData<T> getTableData() {
        return tableData;
    }

    public void setTableData(TableData<?> tableData) {
        this.tableData = (TableData<T>) tableData;
        selRow = selCol = -1;
        notifyDataChanged();
    }

    /** Builds the table from rows whose class carries SmartTable / SmartColumn annotations. */
    public void setData(List<T> data) {
        List<Column<?>> columns = new ArrayList<>();
        String name = "";
        if (data != null && !data.isEmpty()) {
            Class<?> cls = data.get(0).getClass();
            com.bin.david.form.annotation.SmartTable table = cls.getAnnotation(com.bin.david.form.annotation.SmartTable.class);
            name = table != null ? table.name() : "";
            final Map<Column, Integer> ids = new IdentityHashMap<>();
            for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) continue;
                    SmartColumn sc = field.getAnnotation(SmartColumn.class);
                    Column column;
                    if (sc != null) {
                        column = new Column(sc.name(), field.getName());
                        column.setId(sc.id());
                        column.setFixed(sc.fixed());
                        column.setMinWidth(sc.minWidth());
                        column.setTextAlign(sc.align());
                    } else {
                        continue;
                    }
                    columns.add(column);
                }
            }
            Collections.sort(columns, (x, y) -> Integer.compare(x.getId(), y.getId()));
        }
        setTableData(new TableData<>(name, data, columns));
    }

    public void setSelectFormat(com.bin.david.form.data.format.selected.BaseSelectFormat selectFormat) {
        this.selectFormat = selectFormat;
        invalidate();
    }

    public void setZoom(boolean zoom) {
        this.zoom = zoom;
        if (!zoom && scale != 1f) {
            scale = 1f;
            requestLayout();
        }
    }

    public void notifyDataChanged() {
        dirty = true;
        requestLayout();
        invalidate();
    }

    void onConfigChanged() {
        notifyDataChanged();
    }

    // ---- layout ----

    private void layoutTable() {
        dirty = false;
        leaves.clear();
        leafIndex.clear();
        rows = tableData == null ? Collections.<T>emptyList() : tableData.getT();
        List<Column> tops = tableData == null ? Collections.<Column>emptyList() : tableData.getColumns();
        headerDepth = 0;
        for (Column column : tops) headerDepth = Math.max(headerDepth, collectLeaves(column));
        int n = leaves.size(), m = rows.size();
        values = new Object[n][m];
        texts = new String[n][m];
        spans = new int[n][m];
        colSpans = new int[n][m];
        anchorRow = new int[n][m];
        anchorCol = new int[n][m];
        colWidths = new int[n];
        rowHeights = new int[m];

        config.contentStyle.fillPaint(paint);
        float lineHeight = lineHeight(paint);
        int hPad = config.horizontalPadding, vPad = config.verticalPadding;
        int[][] cellWidths = new int[n][m];
        for (int j = 0; j < n; j++) {
            Column column = leaves.get(j);
            ImageResDrawFormat draw = column.getDrawFormat();
            for (int i = 0; i < m; i++) {
                Object value = column.getValue(rows.get(i));
                values[j][i] = value;
                String text = column.formatValue(value);
                texts[j][i] = text == null ? "" : text;
                int cellHeight;
                if (draw != null) {
                    cellWidths[j][i] = draw.getImageWidth() + hPad * 2;
                    cellHeight = draw.getImageHeight();
                } else {
                    cellWidths[j][i] = (int) textWidth(texts[j][i], paint) + hPad * 2;
                    cellHeight = (int) (lineHeight * lineCount(texts[j][i]));
                }
                rowHeights[i] = Math.max(rowHeights[i], cellHeight + vPad * 2);
                boolean merged = column.isAutoMerge() && i > 0 && texts[j][i].equals(texts[j][i - 1]);
                spans[j][i] = merged ? 0 : 1;
                anchorRow[j][i] = merged ? anchorRow[j][i - 1] : i;
                anchorCol[j][i] = j;
                colSpans[j][i] = 1;
                if (merged) spans[j][anchorRow[j][i]]++;
            }
        }
        for (CellRange range : tableData == null ? Collections.<CellRange>emptyList() : tableData.getUserCellRange()) {
            int fr = Math.max(0, range.getFirstRow()), lr = Math.min(m - 1, range.getLastRow());
            int fc = Math.max(0, range.getFirstCol()), lc = Math.min(n - 1, range.getLastCol());
            if (fr > lr || fc > lc) continue;
            for (int j = fc; j <= lc; j++) {
                for (int i = fr; i <= lr; i++) {
                    spans[j][i] = 0;
                    anchorRow[j][i] = fr;
                    anchorCol[j][i] = fc;
                }
            }
            spans[fc][fr] = lr - fr + 1;
            colSpans[fc][fr] = lc - fc + 1;
        }
        // Column widths come from cells of one column; a cell spanning columns then widens the
        // last of its columns if they are too narrow together.
        for (int j = 0; j < n; j++) {
            colWidths[j] = leaves.get(j).getMinWidth();
            for (int i = 0; i < m; i++) {
                if (spans[j][i] > 0 && colSpans[j][i] == 1) colWidths[j] = Math.max(colWidths[j], cellWidths[j][i]);
            }
        }
        for (int j = 0; j < n; j++) {
            for (int i = 0; i < m; i++) {
                if (spans[j][i] == 0 || colSpans[j][i] == 1) continue;
                int have = 0, last = j + colSpans[j][i] - 1;
                for (int k = j; k <= last; k++) have += colWidths[k];
                if (cellWidths[j][i] > have) colWidths[last] += cellWidths[j][i] - have;
            }
        }

        config.columnTitleStyle.fillPaint(paint);
        int titleLines = 1;
        for (Column column : tops) titleLines = Math.max(titleLines, maxTitleLines(column));
        headerRowHeight = (int) (lineHeight(paint) * titleLines) + config.columnTitleVerticalPadding * 2;
        for (Column column : tops) widenForTitle(column);

        config.sequenceStyle.fillPaint(paint);
        ySeqWidth = config.showYSequence ? (int) paint.measureText(String.valueOf(Math.max(m, 1))) + hPad * 2 : 0;
        xSeqHeight = config.showXSequence ? (int) lineHeight(paint) + vPad * 2 : 0;
        config.tableTitleStyle.fillPaint(paint);
        String name = tableData == null ? null : tableData.getTableName();
        titleHeight = config.showTableTitle && name != null && !name.isEmpty() ? (int) lineHeight(paint) + vPad * 2 : 0;

        int contentWidth = ySeqWidth;
        for (int w : colWidths) contentWidth += w;
        if (config.minTableWidth > contentWidth && n > 0) {
            int extra = config.minTableWidth - contentWidth, sum = contentWidth - ySeqWidth, given = 0;
            for (int j = 0; j < n; j++) {
                int add = j == n - 1 ? extra - given : (int) ((long) extra * colWidths[j] / Math.max(sum, 1));
                colWidths[j] += add;
                given += add;
            }
            contentWidth = config.minTableWidth;
        }
        colLefts = new int[n];
        for (int j = 0, x = ySeqWidth; j < n; x += colWidths[j], j++) colLefts[j] = x;
        headerTop = titleHeight + xSeqHeight;
        contentTop = headerTop + headerRowHeight * headerDepth;
        rowTops = new int[m];
        int y = contentTop;
        for (int i = 0; i < m; y += rowHeights[i], i++) rowTops[i] = y;
        tableWidth = contentWidth;
        tableHeight = y;
    }

    private int collectLeaves(Column column) {
        if (!column.isParent()) {
            leafIndex.put(column, leaves.size());
            leaves.add(column);
            return 1;
        }
        int depth = 0;
        for (Object child : column.getChildren()) depth = Math.max(depth, collectLeaves((Column) child));
        return depth + 1;
    }

    private int maxTitleLines(Column column) {
        int lines = lineCount(column.getColumnName());
        for (Object child : column.getChildren()) lines = Math.max(lines, maxTitleLines((Column) child));
        return lines;
    }

    private void widenForTitle(Column column) {
        for (Object child : column.getChildren()) widenForTitle((Column) child);
        int need = (int) textWidth(column.getColumnName(), paint) + config.columnTitleHorizontalPadding * 2;
        int have = spanWidth(column);
        if (need > have) colWidths[lastLeaf(column)] += need - have;
    }

    private int spanWidth(Column column) {
        if (!column.isParent()) return colWidths[leafIndex.get(column)];
        int width = 0;
        for (Object child : column.getChildren()) width += spanWidth((Column) child);
        return width;
    }

    private int lastLeaf(Column column) {
        while (column.isParent()) column = (Column) column.getChildren().get(column.getChildren().size() - 1);
        return leafIndex.get(column);
    }

    private static int lineCount(String text) {
        return text == null ? 1 : text.split("\n", -1).length;
    }

    private static float textWidth(String text, Paint paint) {
        float width = 0;
        if (text == null) return 0;
        for (String line : text.split("\n", -1)) width = Math.max(width, paint.measureText(line));
        return width;
    }

    private static float lineHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (dirty) layoutTable();
        setMeasuredDimension(resolveSize((int) (tableWidth * scale), widthMeasureSpec),
                resolveSize((int) (tableHeight * scale), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scrollTable(0, 0);
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        if (dirty) layoutTable();
        if (tableData == null) return;
        canvas.save();
        canvas.scale(scale, scale);
        int viewWidth = (int) (getWidth() / scale);
        canvas.save();
        canvas.translate(-offsetX, -offsetY);
        if (titleHeight > 0) {
            config.tableTitleStyle.fillPaint(paint);
            rect.set((int) offsetX, 0, (int) offsetX + Math.min(viewWidth, tableWidth), titleHeight);
            drawText(canvas, tableData.getTableName(), rect, Paint.Align.CENTER, 0);
        }
        drawHeader(canvas);
        for (int j = 0; j < leaves.size(); j++) drawColumn(canvas, j, colLefts[j], false);
        drawYSequence(canvas, 0, false);
        canvas.restore();

        pinnedColumns.clear();
        if (offsetX > 0) {
            canvas.save();
            canvas.translate(0, -offsetY);
            int pinned = ySeqWidth;
            for (int j = 0; j < leaves.size(); j++) {
                if (!leaves.get(j).isFixed()) continue;
                int x = Math.max(colLefts[j] - (int) offsetX, pinned);
                drawColumn(canvas, j, x, true);
                pinnedColumns.add(new int[]{j, x});
                pinned = x + colWidths[j];
            }
            drawYSequence(canvas, 0, true);
            canvas.restore();
        }
        if (config.fixedTitle && offsetY > 0) {
            canvas.save();
            canvas.translate(-offsetX, 0);
            clearRect(canvas, (int) offsetX, titleHeight, (int) offsetX + viewWidth, contentTop);
            drawHeader(canvas);
            canvas.restore();
        }
        drawSelection(canvas);
        canvas.restore();
    }

    private void drawHeader(Canvas canvas) {
        if (xSeqHeight > 0) {
            config.sequenceStyle.fillPaint(paint);
            for (int j = 0; j < leaves.size(); j++) {
                rect.set(colLefts[j], titleHeight, colLefts[j] + colWidths[j], headerTop);
                drawText(canvas, sequenceLetters(j), rect, Paint.Align.CENTER, 0);
                drawGrid(canvas, rect);
            }
        }
        int x = ySeqWidth;
        List<Column> tops = tableData.getColumns();
        for (Column column : tops) x += drawHeaderCell(canvas, column, 0, x);
    }

    private int drawHeaderCell(Canvas canvas, Column column, int level, int x) {
        int width = spanWidth(column);
        int top = headerTop + level * headerRowHeight;
        int height = column.isParent() ? headerRowHeight : (headerDepth - level) * headerRowHeight;
        rect.set(x, top, x + width, top + height);
        if (config.columnTitleBackground != null) config.columnTitleBackground.drawBackground(canvas, rect, paint);
        config.columnTitleStyle.fillPaint(paint);
        drawText(canvas, column.getColumnName(), rect, Paint.Align.CENTER, 0);
        drawGrid(canvas, rect);
        int cx = x;
        for (Object child : column.getChildren()) cx += drawHeaderCell(canvas, (Column) child, level + 1, cx);
        return width;
    }

    /** One leaf column at x; pinned columns also get their own title cell and an opaque fill. */
    private void drawColumn(Canvas canvas, int j, int x, boolean pinned) {
        Column column = leaves.get(j);
        int w = colWidths[j];
        if (pinned) {
            clearRect(canvas, x, headerTop, x + w, tableHeight);
            rect.set(x, headerTop, x + w, contentTop);
            if (config.columnTitleBackground != null) config.columnTitleBackground.drawBackground(canvas, rect, paint);
            config.columnTitleStyle.fillPaint(paint);
            drawText(canvas, column.getColumnName(), rect, Paint.Align.CENTER, 0);
            drawGrid(canvas, rect);
        }
        ImageResDrawFormat draw = column.getDrawFormat();
        for (int i = 0; i < rows.size(); i++) {
            int span = spans[j][i];
            if (span == 0) continue;
            int right = x + w;
            for (int k = 1; k < colSpans[j][i]; k++) right += colWidths[j + k];
            rect.set(x, rowTops[i], right, rowTops[i + span - 1] + rowHeights[i + span - 1]);
            CellInfo cellInfo = cellInfo(i, j);
            int textColor = 0;
            if (config.contentCellBackgroundFormat != null) {
                config.contentCellBackgroundFormat.drawBackground(canvas, rect, cellInfo, paint);
                textColor = config.contentCellBackgroundFormat.getTextColor(cellInfo);
            }
            if (draw != null) {
                draw.draw(canvas, rect, values[j][i], texts[j][i], i);
            } else {
                config.contentStyle.fillPaint(paint);
                if (textColor != 0) paint.setColor(textColor);
                drawText(canvas, texts[j][i], rect, column.getTextAlign(), config.horizontalPadding);
            }
            drawGrid(canvas, rect);
        }
    }

    private void drawYSequence(Canvas canvas, int x, boolean pinned) {
        if (ySeqWidth == 0) return;
        if (pinned) clearRect(canvas, x, headerTop, x + ySeqWidth, tableHeight);
        config.sequenceStyle.fillPaint(paint);
        for (int i = 0; i < rows.size(); i++) {
            rect.set(x, rowTops[i], x + ySeqWidth, rowTops[i] + rowHeights[i]);
            drawText(canvas, String.valueOf(i + 1), rect, Paint.Align.CENTER, 0);
            drawGrid(canvas, rect);
        }
    }

    private void drawSelection(Canvas canvas) {
        if (selRow < 0 || selCol < 0 || selRow >= rows.size() || selCol >= leaves.size()) return;
        int x = screenLeft(selCol);
        int span = Math.max(spans[selCol][selRow], 1);
        int top = rowTops[selRow] - (int) offsetY;
        int bottom = rowTops[selRow + span - 1] + rowHeights[selRow + span - 1] - (int) offsetY;
        int right = x + colWidths[selCol];
        for (int k = 1; k < colSpans[selCol][selRow]; k++) right += colWidths[selCol + k];
        Rect cell = new Rect(x, top, right, bottom);
        if (selectFormat != null) selectFormat.draw(canvas, cell, paint);
        com.bin.david.form.data.format.tip.MultiLineBubbleTip tip = provider.tip;
        Column column = leaves.get(selCol);
        if (tip != null && tip.isShowTip(column, selRow)) {
            Rect bounds = new Rect(0, 0, (int) (getWidth() / scale), (int) (getHeight() / scale));
            tip.draw(canvas, cell, bounds, column, selRow, paint);
        }
    }

    private int screenLeft(int j) {
        for (int[] p : pinnedColumns) if (p[0] == j) return p[1];
        return colLefts[j] - (int) offsetX;
    }

    private CellInfo cellInfo(int i, int j) {
        CellInfo cellInfo = new CellInfo();
        cellInfo.data = rows.get(i);
        cellInfo.row = i;
        cellInfo.col = j;
        cellInfo.column = leaves.get(j);
        cellInfo.value = texts[j][i];
        return cellInfo;
    }

    private void drawText(Canvas canvas, String text, Rect r, Paint.Align align, int hPad) {
        if (text == null || text.isEmpty()) return;
        String[] lines = text.split("\n", -1);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lh = fm.descent - fm.ascent;
        float y = r.centerY() - lh * lines.length / 2f - fm.ascent;
        paint.setTextAlign(align);
        float x = align == Paint.Align.LEFT ? r.left + hPad : align == Paint.Align.RIGHT ? r.right - hPad : r.centerX();
        for (String line : lines) {
            canvas.drawText(line, x, y, paint);
            y += lh;
        }
    }

    private void drawGrid(Canvas canvas, Rect r) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(GRID_COLOR);
        canvas.drawRect(r, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    private void clearRect(Canvas canvas, int left, int top, int right, int bottom) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawRect(left, top, right, bottom, paint);
    }

    private static String sequenceLetters(int index) {
        StringBuilder sb = new StringBuilder();
        for (int i = index; i >= 0; i = i / 26 - 1) sb.insert(0, (char) ('A' + i % 26));
        return sb.toString();
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoom) scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private float maxOffsetX() {
        return Math.max(0, tableWidth - getWidth() / scale);
    }

    private float maxOffsetY() {
        return Math.max(0, tableHeight - getHeight() / scale);
    }

    private void scrollTable(float dx, float dy) {
        offsetX = Math.max(0, Math.min(offsetX + dx, maxOffsetX()));
        offsetY = Math.max(0, Math.min(offsetY + dy, maxOffsetY()));
        invalidate();
    }

    private void onTap(float x, float y) {
        if (tableData == null) return;
        if (config.fixedTitle && offsetY > 0 && y < contentTop) return;
        float ty = y + offsetY;
        int row = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (ty >= rowTops[i] && ty < rowTops[i] + rowHeights[i]) row = i;
        }
        int col = -1;
        for (int[] p : pinnedColumns) {
            if (x >= p[1] && x < p[1] + colWidths[p[0]]) col = p[0];
        }
        if (col < 0 && !(offsetX > 0 && x < ySeqWidth)) {
            float tx = x + offsetX;
            for (int j = 0; j < leaves.size(); j++) {
                if (tx >= colLefts[j] && tx < colLefts[j] + colWidths[j]) col = j;
            }
        }
        if (row < 0 || col < 0) return;
        int anchor = anchorCol[col][row];
        row = anchorRow[col][row];
        col = anchor;
        selRow = row;
        selCol = col;
        invalidate();
        Column column = leaves.get(col);
        if (column.getOnColumnItemClickListener() != null) {
            column.getOnColumnItemClickListener().onClick(column, texts[col][row], values[col][row], row);
        }
        TableData.OnItemClickListener listener = tableData.getOnItemClickListener();
        if (listener != null) listener.onClick(column, texts[col][row], values[col][row], col, row);
    }
}
