// Stand-in for the WildFireChat IM client SDK (not served by any registry): ContentTag under the
// shrunk name part of the app uses (a = type number, b = persist flag).
package cn.wildfirechat.message.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface a_2 {
    int a();

    PersistFlag b() default PersistFlag.Persist;
}
