/*
 * Builds SmartTable data for a form laid out as a grid of spanSize columns. create places the
 * given cells row by row, skipping slots already taken by an earlier cell's span, records each
 * multi-slot span as a CellRange, and stores the result column-major. The table's rows are just
 * the indexes 0..lineSize-1. Each FormColumn looks up its cell by that index through a shared
 * one-element holder, which is filled only after the FormTableData exists, because the columns are
 * needed to build it.
 */
package moa.simbest.ha.chinamobile.com.maip.ui;

import com.bin.david.form.data.format.IFormat;
import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.CellRange;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.pmscm.Form;

/**
 * 表单式表格的数据：按行给出单元格（Form，可横向/纵向跨格），排成spanSize列的网格。
 * getData()按[列][行]取网格中的单元格（被跨格覆盖的位置为null），getLineSize()为行数。
 * 跨格的单元格作为合并区域（CellRange）交给SmartTable绘制；单元格文字经setFormat的格式化，
 * 点击回调中的值为被点的Form。
 */
public class FormTableData<T extends Form> extends TableData<Integer> {

    private final T[][] data;
    /**
     * Row count of the grid; it can exceed rows.length when a tall span reaches past the last
     * given row.
     */
    private final int lineSize;
    private IFormat<T> format;

    private FormTableData(String tableName, List<Integer> rows, List<Column> columns, T[][] data, int lineSize) {
        super(tableName, rows, columns);
        this.data = data;
        this.lineSize = lineSize;
    }

    /**
     * @param table    显示这份数据的表格（之后由调用方setTableData）
     * @param spanSize 列数
     * @param rows     按行排列的单元格，每行依次填入该行还空着的格子
     */
    @SuppressWarnings("unchecked")
    public static <T extends Form> FormTableData<T> create(SmartTable table, String tableName, int spanSize, T[][] rows) {
        // A spanSize of 0 or less still gives one column.
        int columnCount = Math.max(1, spanSize);
        // 先按行占格，得出网格的行数和合并区域
        List<boolean[]> occupied = new ArrayList<>();
        List<Object[]> placed = new ArrayList<>(); // {form, row, col}
        List<CellRange> ranges = new ArrayList<>();
        for (int r = 0; r < rows.length; r++) {
            T[] line = rows[r];
            int c = 0;
            // A null row places nothing but still counts toward the row total through rows.length.
            if (line == null) {
                continue;
            }
            for (T form : line) {
                // Skips slots covered by spans from rows above or by earlier wide cells in this
                // row.
                while (c < columnCount && isOccupied(occupied, r, c)) {
                    c++;
                }
                if (c >= columnCount) {
                    // Cells that don't fit in what is left of the row are dropped.
                    break;
                }
                // The width is cut to the columns left: with spanSize 4, c 3 and a span width of
                // 2, w becomes 1. The height is not limited and may extend the grid downward. A
                // null cell takes one slot.
                int w = form == null ? 1 : Math.min(form.getSpanWidthSize(), columnCount - c);
                int h = form == null ? 1 : form.getSpanHeightSize();
                for (int y = r; y < r + h; y++) {
                    for (int x = c; x < c + w; x++) {
                        occupy(occupied, y, x, columnCount);
                    }
                }
                placed.add(new Object[]{form, r, c});
                if (w > 1 || h > 1) {
                    // The range covers rows r..r+h-1 and columns c..c+w-1; a 2×2 cell at row 1,
                    // column 0 gives (1, 2, 0, 1).
                    ranges.add(new CellRange(r, r + h - 1, c, c + w - 1));
                }
                c += w;
            }
        }
        // Two given rows with a cell in the second spanning 3 down occupy rows up to index 3,
        // giving 4 rows.
        int lineSize = Math.max(rows.length, occupied.size());

        // The element class comes from the array's runtime type, so an array of a Form subclass
        // yields a grid of that subclass.
        Class<?> formClass = rows.getClass().getComponentType().getComponentType();
        T[][] grid = (T[][]) Array.newInstance(formClass, columnCount, lineSize);
        for (Object[] p : placed) {
            // Column-major: the cell is stored at grid[col][row].
            grid[(Integer) p[2]][(Integer) p[1]] = (T) p[0];
        }

        List<Integer> rowIndexes = new ArrayList<>();
        for (int i = 0; i < lineSize; i++) {
            rowIndexes.add(i);
        }
        List<Column> columns = new ArrayList<>();
        // The columns are built before the table they read from, so they share this array and see
        // the table once holder[0] is set.
        FormTableData<T>[] holder = new FormTableData[1];
        for (int c = 0; c < columnCount; c++) {
            columns.add(new FormColumn<>(holder, c));
        }
        FormTableData<T> tableData = new FormTableData<>(tableName, rowIndexes, columns, grid, lineSize);
        holder[0] = tableData;
        tableData.setUserCellRange(ranges);
        return tableData;
    }

    private static boolean isOccupied(List<boolean[]> occupied, int row, int col) {
        // Rows that have not been reached yet count as free.
        return row < occupied.size() && occupied.get(row)[col];
    }

    private static void occupy(List<boolean[]> occupied, int row, int col, int columnCount) {
        // Grows the list one row at a time so that any row index can be marked.
        while (occupied.size() <= row) {
            occupied.add(new boolean[columnCount]);
        }
        occupied.get(row)[col] = true;
    }

    /** 网格，按[列][行]取单元格 */
    public T[][] getData() {
        return data;
    }

    /** 网格的行数 */
    public int getLineSize() {
        return lineSize;
    }

    /** 单元格文字的格式化，未设置时显示Form的name */
    public void setFormat(IFormat<T> format) {
        this.format = format;
    }

    /**
     * 一列：值为该列在某行的Form，文字经所属FormTableData的格式化
     */
    private static class FormColumn<T extends Form> extends Column<T> {
        private final FormTableData<T>[] owner;
        private final int col;

        FormColumn(FormTableData<T>[] owner, int col) {
            super("", (String) null);
            this.owner = owner;
            this.col = col;
        }

        @Override
        public T getValue(Object row) {
            FormTableData<T> table = owner[0];
            int r = (Integer) row;
            // Returns null before the holder is filled, beyond the grid, or where a span covers
            // the slot.
            return table == null || r >= table.lineSize ? null : table.data[col][r];
        }

        @Override
        public String formatValue(T value) {
            FormTableData<T> table = owner[0];
            if (table != null && table.format != null) {
                // Null values from covered slots also go through the format; without a format, the
                // text is value.toString().
                return table.format.format(value);
            }
            return value == null ? "" : value.toString();
        }
    }
}
