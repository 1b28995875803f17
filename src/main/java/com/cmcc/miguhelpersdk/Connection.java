/*
 * Declares the one operation a connection offers: sending a single frame.
 */
package com.cmcc.miguhelpersdk;

public interface Connection {
    void send(Framedata frame);
}
