// Stands in for SmartTable (com.bin.david.form.annotation.SmartColumn): marks a field as a table
// column; id orders the columns, align sets the text alignment, fixed keeps the column in place
// while scrolling sideways, minWidth is the minimum width in px.
package com.bin.david.form.annotation;

import android.graphics.Paint;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SmartColumn {
    String name() default "";

    int id() default 0;

    Paint.Align align() default Paint.Align.CENTER;

    boolean fixed() default false;

    int minWidth() default 0;
}
