package cn.valvalio.xtsdk.core;

/**
 * Event carried through EventBus2: an action name, an optional payload and an optional extra value.
 */
public class MessageEvent {

    private final String action;
    private final Object message;
    public final Object extra;

    public MessageEvent(String action) {
        this(action, null, null);
    }

    public MessageEvent(String action, Object message) {
        this(action, message, null);
    }

    public MessageEvent(String action, Object message, Object extra) {
        this.action = action;
        this.message = message;
        this.extra = extra;
    }

    public String getAction() {
        return action;
    }

    public Object getMessage() {
        return message;
    }
}
