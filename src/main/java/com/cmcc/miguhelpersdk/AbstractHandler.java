/*
 * Supplies default, mostly no-op handling of connection events for subclasses to override. A
 * handshake from the server yields a fresh ServerHandshakeImpl, and the handshake and reply
 * callbacks do nothing. Each incoming request frame is answered by sending back a ReplyPacket
 * built from it. getSession hands out one RequestPacket held in a public field.
 */
package com.cmcc.miguhelpersdk;

public abstract class AbstractHandler implements Handler2 {

    public RequestPacket responseSender;

    @Override
    public IatSessionCallback onServerHandshake( Connection session,  Protocol head,  HandshakeRequest sucQuery) throws ErrorCodeException {
        // Each call builds a new ServerHandshakeImpl; the session and the request are not read.
        return new ServerHandshakeImpl();
    }

    // Lazily creates one shared request packet.
    @Override
    public RequestPacket getSession(Connection session) {
        if (null == this.responseSender) {
            this.responseSender = new RequestPacket();
        }
        return this.responseSender;
    }

    @Override
    public void onHandshakeSent( Connection session,  HandshakeRequest sucQuery) throws ErrorCodeException {

    }

    @Override
    public void onReplyPacket( Connection session,  Framedata request) {

    }

    @Override
    public void onHandshakeReceived(Connection session,  HandshakeRequest sucQuery,  ErrorInfo info) throws ErrorCodeException {

    }

    // Answers an incoming request packet with a reply packet.
    @Override
    public void onRequestPacket( Connection session,  Framedata request) {
        // The cast requires the incoming frame to be a RequestPacket; any other Framedata type
        // throws ClassCastException here.
        session.send(new ReplyPacket((RequestPacket) request));
    }

}
