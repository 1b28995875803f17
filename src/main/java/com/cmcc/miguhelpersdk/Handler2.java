package com.cmcc.miguhelpersdk;

/**
 * Socket events a connection reports: the handshake in both directions, and ping and pong frames.
 */
public interface Handler2 {
    IatSessionCallback onServerHandshake(Connection session, Protocol head, HandshakeRequest request) throws ErrorCodeException;

    void onHandshakeSent(Connection session, HandshakeRequest request) throws ErrorCodeException;

    void onHandshakeReceived(Connection session, HandshakeRequest request, ErrorInfo info) throws ErrorCodeException;

    /**
     * The ping frame to send on this connection.
     */
    RequestPacket getSession(Connection session);

    void onRequestPacket(Connection session, Framedata request);

    void onReplyPacket(Connection session, Framedata reply);
}
