/*
 * Declares a single-method contract for something whose ongoing work can be cancelled.
 */
package ixbevio;

import kotlin.Metadata;

@Metadata
public interface Cancelable {
    void cancel();
}
