package com.cmcc.miguhelpersdk;

/**
 * Protocol version a connection speaks; it names the version in the handshake.
 */
public interface Protocol {
    String getName();
}
