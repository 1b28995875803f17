package com.cmcc.miguhelpersdk;

import java.nio.ByteBuffer;

/**
 * One WebSocket frame: its type, the fin and reserved bits and the payload.
 */
public interface Framedata {
    boolean isFin();

    boolean isRsv1();

    boolean isRsv2();

    boolean isRsv3();

    FrameType getFrameType();

    ByteBuffer getPayloadData();
}
