/*
 * Integer codes for the what field of Handler messages, each an offset from a private base so the
 * values sit in one block above 100.
 */
package com.zj.mobile.base;

/**
 * description ： handler message 表示标记
 *
 */
public class UiHandlerMessage {
    /**
     * Changing this shifts every code at once; with 100, WHAT_SDK_INIT is 101 and
     * REFRESH_CHAT_LIST is 110.
     */
    private static final int MSG_BASE = 100;
    /**初始化im sdk*/
    public static final int WHAT_SDK_INIT = MSG_BASE + 1;
    /**初始化im sdk失败*/
    public static final int WHAT_SDK_INIT_FAIL = MSG_BASE + 2;
    /**会议成员状态更新*/
    public static final int MEET_MEMBER_STATUS_MSG = MSG_BASE + 3;
    /**接听电话状态更新*/
    public static final int CALL_STATUS_MSG = MSG_BASE + 4;
    /**会议踢人消息*/
    public static final int MEET_BADD_MEMBER_MSG = MSG_BASE + 5;
    /**预约会议改密消息*/
    public static final int RESERVW_MEET_BADD_MSG = MSG_BASE + 6;
    /**消息未读*/
    public static final int SYSMSG_UNREAD = MSG_BASE + 7;
    /**通话记录变化了*/
    public static final int CALLRECORD_UPDATE = MSG_BASE + 8;

    //刷新聊天列表
    public static final int REFRESH_CHAT_LIST = MSG_BASE + 10;
    /**
     * Value 111, between REFRESH_CHAT_LIST and REFRESH_MOMENT_LIKE_COMMENT.
     */
    public static final int REFRESH_SERVICE_MSG = MSG_BASE + 11;
    //刷新朋友圈动态列表显示小红点
    public static final int REFRESH_MOMENT_LIKE_COMMENT = MSG_BASE + 12;
    //朋友圈有新的动态显示红点
    public static final int MOMENT_SHOW_REDPOINT = MSG_BASE + 13;
    //会议关闭
    public static final int MEET_CLOSE = MSG_BASE + 14;

    //更新了通讯录联系人信息
    public static final int CONTACTS_UPDATE = MSG_BASE + 15;

    //得到了经纬度
    public static final int GET_LATLNG = MSG_BASE + 16;

    //获得到了服务器的时间
    public static final int GET_SERVER_TIME = MSG_BASE + 17;

    //公告有新的信息
    public static final int NEW_COMPANYNOTICE_COUNT = MSG_BASE + 18;

    /**
     * Value 119, the highest code here; handlers switching on what would confuse two messages that
     * share a value.
     */
    public static final int REFRESH_CHAT_LIST_GROUPNAME = MSG_BASE + 19;


}
