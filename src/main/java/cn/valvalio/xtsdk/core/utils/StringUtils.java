/*
 * String helpers. join concatenates items with a separator, and isBlank tests for null or
 * all-whitespace text. The randomString overloads fill in defaults and call the seven-argument
 * form, which does all the checking and generation.
 */
package cn.valvalio.xtsdk.core.utils;

import java.util.Iterator;
import java.util.Objects;
import java.util.Random;

public class StringUtils {

    public static String join(Iterable<?> iterable, String separator) {
        // A null iterable yields null, not an empty string.
        return iterable == null ? null : join(iterable.iterator(), separator);
    }

    public static String join(Iterator<?> iterator, String separator) {
        if (iterator == null) {
            return null;
        } else if (!iterator.hasNext()) {
            return "";
        } else {
            Object first = iterator.next();
            // A single element is returned without any separator, and a null single element
            // becomes an empty string.
            if (!iterator.hasNext()) {
                return Objects.toString(first, "");
            } else {
                StringBuilder buf = new StringBuilder(256);
                // Null elements add nothing, but their separators are still written. For example,
                // a, null, b joined with a comma gives a,,b.
                if (first != null) {
                    buf.append(first);
                }

                while(iterator.hasNext()) {
                    // A null separator joins the items with nothing between them.
                    if (separator != null) {
                        buf.append(separator);
                    }

                    Object obj = iterator.next();
                    if (obj != null) {
                        buf.append(obj);
                    }
                }

                return buf.toString();
            }
        }
    }

    /**
     * Whitespace follows Character.isWhitespace, so an empty string counts as blank.
     */
    public static boolean isBlank(String str) {
        if (str == null) {
            return true;
        } else {
            int strLen = str.length();

            for(int i = 0; i < strLen; ++i) {
                if (!Character.isWhitespace(str.charAt(i))) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * A null or empty sequence skips the loop and is reported blank.
     */
    public static boolean isBlank(CharSequence cs) {
        if (cs != null) {
            int strLen = cs.length();
            if (strLen != 0) {
                for(int i = 0; i < strLen; ++i) {
                    if (!Character.isWhitespace(cs.charAt(i))) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    public static String randomAlphanumeric(int count) {
        return randomString(count, true, true);
    }

    public static String randomString(int count, boolean letters, boolean numbers) {
        return randomString(count, 0, 0, letters, numbers);
    }

    public static String randomString(int count, int start, int end, boolean letters, boolean numbers) {
        // Each call creates a new Random and passes no character pool.
        return randomString(count, start, end, letters, numbers, null, new Random());
    }

    public static String randomString(int count, int start, int end, boolean letters, boolean numbers, char[] chars, Random random) {
        if (count == 0) {
            return "";
        } else if (count < 0) {
            throw new IllegalArgumentException("Requested random string length " + count + " is less than 0.");
        } else if (chars != null && chars.length == 0) {
            throw new IllegalArgumentException("The chars array must not be empty");
        } else {
            // When start and end are both 0, the range is defaulted. It is the whole pool when
            // chars is given, a wide code point range when neither letters nor numbers is
            // requested, and 32 up to but not including 123 otherwise.
            if (start == 0 && end == 0) {
                if (chars != null) {
                    end = chars.length;
                } else if (!letters && !numbers) {
                    end = 1114111;
                } else {
                    end = 123;
                    start = 32;
                }
            } else if (end <= start) {
                throw new IllegalArgumentException("Parameter end (" + end + ") must be greater than start (" + start + ")");
            }

            // Without a pool, end must be above 48 when digits are wanted and above 65 when
            // letters are wanted.
            if (chars == null && (numbers && end <= 48 || letters && end <= 65)) {
                throw new IllegalArgumentException("Parameter end (" + end + ") must be greater then (" + 48 + ") for generating digits " + "or greater then (" + 65 + ") for generating letters.");
            } else {
                StringBuilder builder = new StringBuilder(count);
                int gap = end - start;

                while(true) {
                    while(true) {
                        // count is the number of chars still to produce. Each rejected candidate
                        // adds one back, so the loop draws again.
                        if (count-- == 0) {
                            return builder.toString();
                        }

                        int codePoint;
                        if (chars == null) {
                            // Candidates are drawn uniformly from start to end - 1. Code points
                            // whose Character.getType is 0, 18 or 19 are discarded and redrawn.
                            codePoint = random.nextInt(gap) + start;
                            switch(Character.getType(codePoint)) {
                                case 0:
                                case 18:
                                case 19:
                                    ++count;
                                    continue;
                            }
                        } else {
                            // With a pool, start and end index into chars rather than bounding
                            // code point values.
                            codePoint = chars[random.nextInt(gap) + start];
                        }

                        int numberOfChars = Character.charCount(codePoint);
                        // A code point that needs two chars is refused when only one slot remains,
                        // so the result never exceeds count chars.
                        if (count == 0 && numberOfChars > 1) {
                            ++count;
                        } else if ((!letters || !Character.isLetter(codePoint)) && (!numbers || !Character.isDigit(codePoint)) && (letters || numbers)) {
                            ++count;
                        } else {
                            builder.appendCodePoint(codePoint);
                            // A two-char code point takes an extra slot. For example, with three
                            // slots left, accepting one leaves room for one more char.
                            if (numberOfChars == 2) {
                                --count;
                            }
                        }
                    }
                }
            }
        }
    }
}
