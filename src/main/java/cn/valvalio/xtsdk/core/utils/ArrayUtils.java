/*
 * Linear search helpers over object arrays, plus a list copier. contains and the two-argument
 * indexOf both call the three-argument indexOf with a start of 0, which returns -1 when nothing
 * matches.
 */
package cn.valvalio.xtsdk.core.utils;

import java.util.ArrayList;
import java.util.List;

public class ArrayUtils {

    public static boolean contains(Object[] array, Object objectToFind) {
        return indexOf(array, objectToFind) != -1;
    }

    public static int indexOf(Object[] array, Object objectToFind) {
        return indexOf(array, objectToFind, 0);
    }

    public static int indexOf(Object[] array, Object objectToFind, int startIndex) {
        if (array == null) {
            return -1;
        } else {
            // A negative start is clamped to 0 rather than rejected. A start at or past the end
            // skips both loops and yields -1.
            if (startIndex < 0) {
                startIndex = 0;
            }

            int i;
            // A null target is found by identity, since calling equals on null would throw.
            // Otherwise objectToFind.equals decides, so the target's own equality rule applies.
            if (objectToFind == null) {
                for(i = startIndex; i < array.length; ++i) {
                    if (array[i] == null) {
                        return i;
                    }
                }
            } else {
                for(i = startIndex; i < array.length; ++i) {
                    if (objectToFind.equals(array[i])) {
                        return i;
                    }
                }
            }
            return -1;
        }
    }

    public static <T> ArrayList<T> copyOf(List<T> srcList) {
        // Builds a new ArrayList holding the same elements, so later adds or removes on it leave
        // srcList unchanged.
        return new ArrayList(srcList);
    }

}
