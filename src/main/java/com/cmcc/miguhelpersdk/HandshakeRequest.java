package com.cmcc.miguhelpersdk;

/**
 * The client's opening handshake: the requested resource and the HandshakeData headers.
 */
public interface HandshakeRequest extends HandshakeData {
    String getResourceDescriptor();
}
