package com.zj.mobile.message.other;

/**
 * An event about one conversation posted on the EventBus: code says what changed (10002: the
 * burn-after-reading switch), sessionId names the conversation and state carries the new value.
 */
public class MessageEvent {
    private final int code;
    private final String sessionId;
    private final int state;

    public MessageEvent(int code, String sessionId, int state) {
        this.code = code;
        this.sessionId = sessionId;
        this.state = state;
    }

    public int getCode() {
        return code;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getState() {
        return state;
    }
}
