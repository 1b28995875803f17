package com.privatia.imsdk.utils;

public class MessageConstants {

    /**
     * Ordinals follow declaration order. Add new types at the end if ordinals are stored.
     */
    public enum SmsType {
        // 文本 语音 视频 彩信 文件 地图 其他
        TEXT,
        VIDEO,
        AUDIO,
        AUDIO_TEXT,
        EMOJ,
        VCARD,
        IMAGE,
        MAP,
        FILE,
        REDBAG,
        CHATBOT_TEXT,
        CHATBOT_SPAM,
        COMMON_TEMPLATE,//通用模板消息
        SYSTEM,//系统消息
        PUBLIC,
        SYSTEM_MSG,//系统消息
        CARD,
        SIGLE_IMG_CONTENT,//单图文
        MULTI_IMG_CONTENT,//多图文
    }

    /**
     * 1 marks one-to-one chats and 2 marks group chats.
     */
    public static class ChatType {
        public static final int TYPE_ONE = 1;
        public static final int TYPE_GROUP = 2;
    }


}
