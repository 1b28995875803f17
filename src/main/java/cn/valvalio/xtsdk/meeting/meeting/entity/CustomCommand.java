/*
 * A plain bean for one room command: its kind, text, a point x/y, the target (everyone or one
 * member) and a timestamp, with getters and setters over private fields.
 */
package cn.valvalio.xtsdk.meeting.meeting.entity;

/**
 * Room command sent to members as JSON, e.g. a chat message (TYPE_MESSAGE) to everyone
 * (targetType 0) or to one member (targetType 1, targetName = the member).
 */
public class CustomCommand {

    /**
     * The only command type constant defined in this class.
     */
    public static final int TYPE_MESSAGE = 1;

    private int type;
    private String content;
    private float x;
    private float y;
    private int targetType;
    private String targetName;
    /**
     * No default is filled in here, so the value stays 0 until setTimestamp is called.
     */
    private long timestamp;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
