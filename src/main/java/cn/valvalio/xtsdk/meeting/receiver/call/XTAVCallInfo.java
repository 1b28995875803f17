/*
 * Holds the state of one audio or video call as a plain mutable object. Callers fill it field by
 * field through setters, and only the direction, type, peer name and peer id can be read back.
 */
package cn.valvalio.xtsdk.meeting.receiver.call;

/**
 * Describe:通话信息
 */

public class XTAVCallInfo {

    private XTAVCallDirection direction;
    private XTAVCallStatus status;
    /**
     * Stored exactly as given, with no range check or unit conversion.
     */
    private int duration;
    private XTAVCallType type;
    /**
     * Kept as the caller sets it; nothing here counts retries itself.
     */
    private int retryCount;
    private String peerName;
    private String peerId;


    public XTAVCallDirection getDirection() {
        return direction;
    }

    public XTAVCallType getType() {
        return type;
    }

    public String getPeerName() {
        return peerName;
    }

    public String getPeerId() {
        return peerId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDirection(XTAVCallDirection direction) {
        this.direction = direction;
    }

    public void setStatus(XTAVCallStatus status) {
        this.status = status;
    }

    public void setType(XTAVCallType type) {
        this.type = type;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setPeerName(String peerName) {
        this.peerName = peerName;
    }

    public void setPeerId(String peerId) {
        this.peerId = peerId;
    }
}
