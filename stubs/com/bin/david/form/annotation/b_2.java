// Stands in for SmartTable (com.bin.david.form.annotation.SmartTable, shrunk spelling b_2): names the
// table built from an annotated row class. a = table name.
package com.bin.david.form.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface b_2 {
    String a() default "";
}
