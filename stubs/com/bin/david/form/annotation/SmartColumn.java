// Stands in for SmartTable (com.bin.david.form.annotation.SmartColumn): marks a field as a table
// column; id orders the columns, l is the minimum width in px.
package com.bin.david.form.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SmartColumn {
    String name() default "";

    int id() default 0;

    int l() default 0;
}
