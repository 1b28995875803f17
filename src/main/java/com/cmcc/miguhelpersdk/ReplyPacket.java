package com.cmcc.miguhelpersdk;

/**
 * Pong frame answering a ping; it carries the ping's payload back.
 */
public class ReplyPacket extends ControlFrame {
    public ReplyPacket(RequestPacket ping) {
        super(FrameType.PONG);
        setPayload(ping.getPayloadData());
    }
}
