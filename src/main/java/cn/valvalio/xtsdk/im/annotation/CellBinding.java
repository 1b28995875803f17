package cn.valvalio.xtsdk.im.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The message content classes a chat cell shows; written either as value or as messageContent.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CellBinding {
    Class<?>[] value() default {};

    Class<?>[] messageContent() default {};
}
