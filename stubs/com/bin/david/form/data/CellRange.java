// Stands in for SmartTable (com.bin.david.form.data.CellRange): a block of content cells drawn as one
// cell (rows firstRow..lastRow, columns firstCol..lastCol, all inclusive), set on a table's data with
// setUserCellRange. Kept for the app's form tables, whose cells span rows and columns.
package com.bin.david.form.data;

public class CellRange {
    private final int firstRow;
    private final int lastRow;
    private final int firstCol;
    private final int lastCol;

    public CellRange(int firstRow, int lastRow, int firstCol, int lastCol) {
        this.firstRow = firstRow;
        this.lastRow = lastRow;
        this.firstCol = firstCol;
        this.lastCol = lastCol;
    }

    public int getFirstRow() {
        return firstRow;
    }

    public int getLastRow() {
        return lastRow;
    }

    public int getFirstCol() {
        return firstCol;
    }

    public int getLastCol() {
        return lastCol;
    }
}
