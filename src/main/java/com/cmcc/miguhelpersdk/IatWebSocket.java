package com.cmcc.miguhelpersdk;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.Map;

/**
 * Dictation socket: a WebSocket client to the given URI with the session headers. Subclasses get
 * the handshake answer as ErrorInfo and the state as the SDK's ReadyState. The underlying client
 * is made on connect, with the connection timeout set before it.
 */
public abstract class IatWebSocket {
    private final URI uri;
    private final Map<String, String> headers;
    private int connectTimeout = 0;
    private int connectionLostTimeout = -1;
    private WebSocketClient client;
    private volatile boolean closed;

    public IatWebSocket(URI uri, Map<String, String> headers) {
        this.uri = uri;
        this.headers = headers;
    }

    public abstract void onOpen(ErrorInfo errorInfo);

    public abstract void onMessage(String message);

    public abstract void onClose(int code, String reason, boolean remote);

    public abstract void onError(Exception ex);

    /**
     * Connect timeout in milliseconds; 0 waits as long as the system allows.
     */
    public void setConnectionTimeout(int timeout) {
        this.connectTimeout = timeout;
    }

    /**
     * Interval in seconds for detecting a lost connection by ping/pong.
     */
    public void setConnectionLostTimeout(int timeout) {
        this.connectionLostTimeout = timeout;
        if (client != null) {
            client.setConnectionLostTimeout(timeout);
        }
    }

    public void connect() {
        closed = false;
        client = new WebSocketClient(uri, new org.java_websocket.drafts.Draft_6455(), headers, connectTimeout) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                // A socket closed while it was still connecting is closed once it opens.
                if (closed) {
                    close();
                    return;
                }
                IatWebSocket.this.onOpen(toErrorInfo(handshake));
            }

            @Override
            public void onMessage(String message) {
                IatWebSocket.this.onMessage(message);
            }

            @Override
            public void onMessage(ByteBuffer bytes) {
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                IatWebSocket.this.onClose(code, reason, remote);
            }

            @Override
            public void onError(Exception ex) {
                IatWebSocket.this.onError(ex);
            }
        };
        if (connectionLostTimeout >= 0) {
            client.setConnectionLostTimeout(connectionLostTimeout);
        }
        client.connect();
    }

    public void reconnect() {
        closed = false;
        if (client == null) {
            connect();
        } else {
            client.reconnect();
        }
    }

    public boolean isOpen() {
        return client != null && client.isOpen();
    }

    public void close() {
        closed = true;
        if (client != null) {
            client.close();
        }
    }

    public void send(byte[] data) {
        client.send(data);
    }

    public ReadyState getReadyState() {
        if (client == null) {
            return ReadyState.NOT_YET_CONNECTED;
        }
        return ReadyState.valueOf(client.getReadyState().name());
    }

    private static ErrorInfo toErrorInfo(ServerHandshake handshake) {
        ServerHandshakeImpl info = new ServerHandshakeImpl();
        info.setStatus(handshake.getHttpStatus());
        info.onResult(handshake.getHttpStatusMessage());
        Iterator<String> names = handshake.iterateHttpFields();
        while (names.hasNext()) {
            String name = names.next();
            info.onFailure(name, handshake.getFieldValue(name));
        }
        info.content = handshake.getContent();
        return info;
    }
}
