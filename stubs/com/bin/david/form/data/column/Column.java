// Stands in for SmartTable (com.bin.david.form.data.column.Column): one table column that reads its
// cells from the field named fieldName of each row (or the key of a Map row), or a group header over
// child columns.
package com.bin.david.form.data.column;

import android.graphics.Paint;

import com.bin.david.form.data.format.IFormat;
import com.bin.david.form.data.format.draw.ImageResDrawFormat;
import com.bin.david.form.listener.OnColumnItemClickListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class Column<T> {
    private final String columnName;
    private String fieldName;
    private IFormat<T> format;
    private ImageResDrawFormat<T> drawFormat;
    private final List<Column> children = new ArrayList<>();
    private int id;
    private boolean fixed;
    private boolean autoMerge;
    private int minWidth;
    private Paint.Align textAlign = Paint.Align.CENTER;
    private OnColumnItemClickListener<T> onColumnItemClickListener;

    public Column(String columnName, String fieldName) {
        this.columnName = columnName;
        this.fieldName = fieldName;
    }

    public Column(String columnName, String fieldName, IFormat<T> format) {
        this(columnName, fieldName);
        this.format = format;
    }

    public Column(String columnName, String fieldName, ImageResDrawFormat<T> drawFormat) {
        this(columnName, fieldName);
        this.drawFormat = drawFormat;
    }

    public Column(String columnName, Column<?>... children) {
        this.columnName = columnName;
        this.children.addAll(Arrays.asList(children));
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public void setAutoMerge(boolean autoMerge) {
        this.autoMerge = autoMerge;
    }

    public void setOnColumnItemClickListener(OnColumnItemClickListener<T> listener) {
        this.onColumnItemClickListener = listener;
    }

    // ---- read by the table ----

    public String getFieldName() {
        return fieldName;
    }

    public List<Column> getChildren() {
        return children;
    }

    public boolean isParent() {
        return !children.isEmpty();
    }

    public boolean isFixed() {
        return fixed;
    }

    public boolean isAutoMerge() {
        return autoMerge;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    public Paint.Align getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(Paint.Align textAlign) {
        this.textAlign = textAlign;
    }

    public ImageResDrawFormat<T> getDrawFormat() {
        return drawFormat;
    }

    public OnColumnItemClickListener<T> getOnColumnItemClickListener() {
        return onColumnItemClickListener;
    }

    /** The value of this column in a row: a field path such as "a.b", a Map key, or a getter. */
    @SuppressWarnings("unchecked")
    public T getValue(Object row) {
        if (fieldName == null) return null;
        Object value = row;
        for (String name : fieldName.split("\\.")) {
            if (value == null) return null;
            value = readMember(value, name);
        }
        return (T) value;
    }

    private static Object readMember(Object target, String name) {
        if (target instanceof Map) return ((Map<?, ?>) target).get(name);
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        if (name.isEmpty()) return null;
        String cap = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (String getter : new String[]{"get" + cap, "is" + cap}) {
            try {
                Method method = target.getClass().getMethod(getter);
                return method.invoke(target);
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return null;
    }

    /** The text shown for a value: through the column's format when one is set. */
    public String formatValue(T value) {
        if (format != null) return format.format(value);
        return value == null ? "" : value.toString();
    }
}
