package com.cmcc.miguhelpersdk;

import java.nio.ByteBuffer;

/**
 * Base of the frame types: holds the frame type, the fin and reserved bits and the payload, and
 * lets each type check that its frame is well-formed.
 */
public abstract class Processor implements Framedata {
    private final FrameType frameType;
    private boolean fin = true;
    private boolean rsv1;
    private boolean rsv2;
    private boolean rsv3;
    private ByteBuffer payload = ByteBuffer.allocate(0);

    public Processor(FrameType frameType) {
        this.frameType = frameType;
    }

    /**
     * Throws when the frame breaks the rules of its type.
     */
    public abstract void validate() throws ErrorCodeException;

    @Override
    public boolean isFin() {
        return fin;
    }

    public void setFin(boolean fin) {
        this.fin = fin;
    }

    @Override
    public boolean isRsv1() {
        return rsv1;
    }

    @Override
    public boolean isRsv2() {
        return rsv2;
    }

    @Override
    public boolean isRsv3() {
        return rsv3;
    }

    @Override
    public FrameType getFrameType() {
        return frameType;
    }

    @Override
    public ByteBuffer getPayloadData() {
        return payload;
    }

    public void setPayload(ByteBuffer payload) {
        this.payload = payload;
    }
}
