package com.cmcc.miguhelpersdk;

/**
 * 数据包类型
 */
public enum FrameType {

    /**
     * Marks a continuation packet that carries the rest of a split message.
     */
    CONTINUOUS, // 后续数据包
    TEXT, // 文本
    BINARY, // 二进制
    PING, // ping
    PONG, // pong
    CLOSING // 关闭

}
