/*
 * Holds one public mutable int count, which starts at zero.
 */
package ixbevio;

public final class Counter {
    public int count = 0;
}
