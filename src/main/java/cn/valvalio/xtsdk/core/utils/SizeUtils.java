/*
 * Counts the elements of a map, collection, array, iterator or enumeration, returning 0 for null.
 * Iterators and enumerations are counted by walking them to the end, so they are used up
 * afterwards. Any other type throws IllegalArgumentException naming its class.
 */
package cn.valvalio.xtsdk.core.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

public final class SizeUtils {

    public static int sizeOf(Object object) {
        if (object == null) {
            return 0;
        } else if (object instanceof Map) {
            return ((Map<?, ?>) object).size();
        } else if (object instanceof Collection) {
            return ((Collection<?>) object).size();
        } else if (object instanceof Object[]) {
            // Object[] matches reference arrays only; primitive arrays fall through to
            // Array.getLength below.
            return ((Object[]) object).length;
        } else if (object instanceof Iterator) {
            int total = 0;
            Iterator<?> it = (Iterator<?>) object;
            while (it.hasNext()) {
                total++;
                it.next();
            }
            return total;
        } else if (object instanceof Enumeration) {
            int total = 0;
            Enumeration<?> it = (Enumeration<?>) object;
            while (it.hasMoreElements()) {
                total++;
                it.nextElement();
            }
            return total;
        } else {
            try {
                return Array.getLength(object);
            } catch (IllegalArgumentException ex) {
                throw new IllegalArgumentException("Unsupported object type: " + object.getClass().getName());
            }
        }
    }
}
