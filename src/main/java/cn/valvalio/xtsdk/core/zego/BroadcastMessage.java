package cn.valvalio.xtsdk.core.zego;

/**
 * Room broadcast of the meeting, sent as JSON: a message type and its content (e.g. type "1" with
 * the sender's microphone/camera state).
 */
public class BroadcastMessage {

    private final String type;
    private final String content;

    public BroadcastMessage(String type, String content) {
        this.type = type;
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
