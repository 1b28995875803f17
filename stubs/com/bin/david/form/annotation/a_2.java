// Stands in for SmartTable (com.bin.david.form.annotation.SmartColumn, shrunk spelling a_2): marks a
// field as a table column. a = name, b = id (column order), d = text alignment, g = fixed column,
// l = minimum width in px.
package com.bin.david.form.annotation;

import android.graphics.Paint;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface a_2 {
    String a() default "";

    int b() default 0;

    Paint.Align d() default Paint.Align.CENTER;

    boolean g() default false;

    int l() default 0;
}
