package cn.valvalio.xtsdk.im.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a chat cell method as an entry of the message's long-press menu: tag names the action,
 * confirm asks before it runs.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ContextMenuItem {
    String tag();

    boolean confirm() default false;
}
