package cn.valvalio.xtsdk.core.utils;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * <p>
 * <b>Objects工具类</b>
 * </p>
 */
public class ObjectUtils {

    /**
     * Null, zero-length text, zero-length arrays (including primitive arrays), and empty
     * collections or maps count as empty. Any other object, even a blank string of spaces, counts
     * as non-empty.
     */
    public static boolean isEmpty2(final Object object) {
        if (object == null) {
            return true;
        }
        if (object instanceof CharSequence) {
            return ((CharSequence) object).length() == 0;
        }
        if (object.getClass().isArray()) {
            return Array.getLength(object) == 0;
        }
        if (object instanceof Collection<?>) {
            return ((Collection<?>) object).isEmpty();
        }
        if (object instanceof Map<?, ?>) {
            return ((Map<?, ?>) object).isEmpty();
        }
        return false;
    }

    public static boolean isNotEmpty(final Object object) {
        return !isEmpty2(object);
    }


    /**
     * This will provide the same semantics as
     * {@link String#equals(Object) String.equals(Object)} but guards against
     * NPE when the first object is null. If both objects are {@code null}, they
     * will be considered equal (note this differs from
     * {@link String#equals(Object) String.equals(Object)}.
     *
     * @param lhs the first object to test for equality. May be {@code null}.
     * @param rhs the other object to test for equality. May be {@code null}.
     * @return {@code true} if first object is equal to the
     * second, {@code false} otherwise.
     */
    @Deprecated
    public static boolean isEqual(Object lhs, Object rhs) {
        // The same reference or both null gives true. Exactly one null gives false. Otherwise the
        // result uses lhs.equals.
        return lhs == rhs ? true : ((lhs != null) && (rhs != null))
                ? lhs.equals(rhs)
                : false;
    }

    /**
     * A shared marker for a null value, distinct from Java null.
     */
    public static final Null NULL = new Null();

    public static class Null implements Serializable {

        /* 序列化版本号 */
        private static final long serialVersionUID = 7092611880189329093L;

        /**
         * <p>Constructor for Null.</p>
         */
        Null() {
        }

        /**
         * Keeps the singleton on deserialization.
         *
         * @return a {@link java.lang.Object} object.
         */
        private Object readResolve() {
            // Deserialization returns the shared NULL, so identity checks against NULL still hold.
            return ObjectUtils.NULL;
        }
    }
}
