/*
 * Supplies a new zero-capacity ByteBuffer on each call.
 */
package com.cmcc.miguhelpersdk;

import java.nio.ByteBuffer;

/**
 * 空缓冲区
 */
public class EmptyBuffers {
    public static ByteBuffer empty() {
        return ByteBuffer.allocate(0);
    }
}
