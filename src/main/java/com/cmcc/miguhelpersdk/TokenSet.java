/*
 * Contract for a copyable string token that can be tested against a pattern.
 */
package com.cmcc.miguhelpersdk;

public interface TokenSet {
    TokenSet copy();

    boolean contains(String pattern);

    String getValue();

    @Override
    String toString();
}
