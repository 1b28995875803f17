package com.cmcc.miguhelpersdk;

/**
 * The server's answer to the socket handshake: its HTTP status code and message, plus the
 * headers and content of HandshakeData.
 */
public interface ErrorInfo extends HandshakeData {
    short getCode();

    String getMessage();
}
