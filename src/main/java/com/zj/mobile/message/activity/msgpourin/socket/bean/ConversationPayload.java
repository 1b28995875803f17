/*
 * Ordered list of archives, each with its index, file name, byte size, local path and MD5 digest;
 * the list is created empty with each instance.
 */
package com.zj.mobile.message.activity.msgpourin.socket.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择会话后交给发送页的压缩包清单：0.zip 是消息记录（0.json），1..n.zip 是各会话的附件。
 */
public class ConversationPayload {

    public List<ZipItem> zipItems = new ArrayList<>();

    public static class ZipItem {
        public int index;
        public String name;
        public long size;
        public String path;
        public String md5;
    }
}
