/*
 * Enumerates four adapter scenes; the constants carry no fields or behavior.
 */
package com.zj.mobile.message.enums;

public enum MsgAdapterScene {

    /**
     * 聊天首页场景
     */
    CHAT,

    /**
     * 通知公告首页场景
     */
    TOPIC,

    /**
     * 归档场景
     */
    MERGE,

    /**
     * 其他场景
     */
    OTHERS
}
