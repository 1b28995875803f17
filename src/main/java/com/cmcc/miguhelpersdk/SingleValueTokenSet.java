/*
 * Token set holding exactly one non-null string that is matched against comma-separated pattern
 * lists. Equality, hashing and toString all use that string.
 */
package com.cmcc.miguhelpersdk;

import java.util.regex.Pattern;

public class SingleValueTokenSet implements TokenSet {
    public static final Pattern SPACE_PATTERN = Pattern.compile(" ");
    public static final Pattern COMMA_PATTERN = Pattern.compile(",");
    public final String value;

    public SingleValueTokenSet(String value) {
        if (value == null) {
            throw new IllegalArgumentException();
        } else {
            this.value = value;
        }
    }

    @Override
    public boolean contains(String pattern) {
        // An empty value matches every pattern.
        if ("".equals(this.value)) {
            return true;
        } else {
            // Spaces are stripped, the rest is split on commas, and each piece is compared
            // exactly. Value b matches "a, b" via [a, b], but never "B" or "ab". A value
            // containing a space or a comma can never match.
            String patternWithoutSpaces = SPACE_PATTERN.matcher(pattern).replaceAll("");
            String[] patterns = COMMA_PATTERN.split(patternWithoutSpaces);
            int count = patterns.length;

            for(int i = 0; i < count; ++i) {
                String singlePattern = patterns[i];
                if (this.value.equals(singlePattern)) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && SingleValueTokenSet.class == o.getClass()) {
            SingleValueTokenSet other = (SingleValueTokenSet)o;
            return this.value.equals(other.value);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return this.getValue();
    }

    @Override
    public TokenSet copy() {
        return new SingleValueTokenSet(this.getValue());
    }

}
