/*
 * Describes one table cell: its text, how many columns and rows it spans, how its text is aligned,
 * and optionally the field name its value is submitted under. Constructors without spans leave
 * both spans at 1. Unless an alignment is passed, it stays CENTER.
 */
package moa.simbest.ha.chinamobile.com.maip.model.pmscm;

import android.graphics.Paint;

/**
 * 表单式表格（FormTableData）的一个单元格：显示的文字、横向/纵向占的格数、对齐方式，
 * 以及可编辑单元格对应的提交字段名（filedName，为空表示不提交）。
 */
public class Form {

    private String name;
    private String filedName;
    private int spanWidthSize = 1;
    private int spanHeightSize = 1;
    private Paint.Align align = Paint.Align.CENTER;

    public Form(String name) {
        this.name = name;
    }

    public Form(String name, Paint.Align align) {
        this.name = name;
        this.align = align;
    }

    /** 可编辑的单元格：值及其提交字段名 */
    public Form(String name, String filedName) {
        this.name = name;
        this.filedName = filedName;
    }

    public Form(int spanWidthSize, int spanHeightSize, String name) {
        this(spanWidthSize, spanHeightSize, name, Paint.Align.CENTER);
    }

    public Form(int spanWidthSize, int spanHeightSize, String name, Paint.Align align) {
        // Spans are clamped to at least 1, so Form(0, 3, "x") spans one column and three rows.
        this.spanWidthSize = Math.max(1, spanWidthSize);
        this.spanHeightSize = Math.max(1, spanHeightSize);
        this.name = name;
        this.align = align;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFiledName() {
        return filedName;
    }

    public void setFiledName(String filedName) {
        this.filedName = filedName;
    }

    public int getSpanWidthSize() {
        return spanWidthSize;
    }

    public int getSpanHeightSize() {
        return spanHeightSize;
    }

    public Paint.Align getAlign() {
        return align;
    }

    @Override
    public String toString() {
        // Gives an empty string rather than "null" for a cell with no text.
        return name == null ? "" : name;
    }
}
