package com.cmcc.miguhelpersdk;

/**
 * Connection state that the lost-connection check reads: when the last pong arrived, whether the
 * connection is open, and how to ping or close it. Sending frames is left to the transport.
 */
public abstract class WebSocketImpl implements Connection {
    private final Handler2 handler;
    private volatile long lastPong = System.nanoTime();
    private volatile ReadyState readyState = ReadyState.NOT_YET_CONNECTED;

    public WebSocketImpl(Handler2 handler) {
        this.handler = handler;
    }

    public void updateLastPong() {
        lastPong = System.nanoTime();
    }

    public long getLastPong() {
        return lastPong;
    }

    public boolean isOpen() {
        return readyState == ReadyState.OPEN;
    }

    public void setReadyState(ReadyState readyState) {
        this.readyState = readyState;
    }

    public void sendPing() {
        send(handler.getSession(this));
    }

    public void closeConnection(int code, String message) {
        Logger2.d("WebSocketImpl", "close " + code + ": " + message);
        readyState = ReadyState.CLOSED;
    }
}
