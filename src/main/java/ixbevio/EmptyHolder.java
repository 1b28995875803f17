/*
 * Empty final class with no fields or methods.
 */
package ixbevio;

@kotlin.Metadata
public final class EmptyHolder {
}
