/*
 * Export record read and written with Gson, shared by sender and receiver. All three collections
 * are created empty, so a fresh instance serializes empty lists and an empty map rather than
 * nulls. Only items is renamed in JSON; msg and detailMap keep their field names.
 */
package com.zj.mobile.message.activity.msgpourin.socket.bean;

import com.google.gson.annotations.SerializedName;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.entity.MessageDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 聊天记录迁移的导出记录（0.json）：发送方写出，接收方读回。
 * msg 只在发送方收集会话时使用，写文件前清空；items 是所选消息的原始内容，写作 "messages"，
 * 接收方逐条解析；detailMap 以消息 id 为键，记下随附件包一起传过去的文件名。
 */
public class PourinSocket {

    public List<MessageDetail> msg = new ArrayList<>();

    /**
     * Keyed by message id. A reader should expect lookups for messages without an entry to return
     * null.
     */
    public HashMap<String, PourinSocketListener.PendingSocketEntry> detailMap = new HashMap<>();

    @SerializedName("messages")
    public List<ResponseMessageDetailsBean.ItemsBean> items = new ArrayList<>();

    /**
     * Serves only as an enclosing namespace for PendingSocketEntry and holds no state of its own.
     */
    public static class PourinSocketListener {

        /**
         * 一条图片/视频消息的附件：原文件名与缩略图文件名（相对 IM 目录的路径），接收方据此还原本地路径。
         */
        public static class PendingSocketEntry {
            /**
             * Both names stay null until set. Gson fills private fields directly by reflection, so
             * the setters are not needed for reading the record back.
             */
            private String fileName;
            private String thumbnailFileName;

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public String getThumbnailFileName() {
                return thumbnailFileName;
            }

            public void setThumbnailFileName(String thumbnailFileName) {
                this.thumbnailFileName = thumbnailFileName;
            }
        }
    }
}
