/*
 * Ping frame; ReplyPacket copies its payload into the answering pong.
 */
package com.cmcc.miguhelpersdk;

/**
 * Ping frame.
 */
public class RequestPacket extends ControlFrame {
    public RequestPacket() {
        super(FrameType.PING);
    }
}
