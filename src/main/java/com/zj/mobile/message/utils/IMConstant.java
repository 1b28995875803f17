/*
 * Integer codes for message kinds: one template type (0), a combined-forward type (9),
 * notification message types 22 to 30, and notification actions 11 to 21. The comments mark 11 and
 * 12 as codes defined on the client rather than true notification types.
 */
package com.zj.mobile.message.utils;

/**
 * No two constants share a value (0, 9 and 11 through 30), so a code received from elsewhere maps
 * to at most one name here; a new constant should keep it that way.
 */
public class IMConstant {

    /***模板消息---华为推送回调接收***/
    // 模板类型
    public static final int TEMPLATE_HW_REPLY = 0;

    /***通知类消息 start***/
    /*通知消息类型*/
    /**
     * 直接加入群聊成功
     */
    public static final int NOTIFY_DIRECTJOINGROUP = 22;
    /**
     * 同意加入群聊消息
     */
    public static final int NOTIFY_AGREE_JOIN_GROUP = 23;
    /**
     * 应用公告类型
     */
    public static final int NOTIFY_APP_NOTICE = 24;
    /**
     * 群聊需求组群解散通知
     */
    public static final int NOTIFY_DISMISSAL = 25;
    /**
     * 管理员同意加群申请信息
     */
    public static final int APPLY_GROUP = 26;
    /**
     * 任务派发群 推送图片消息
     * 悟空群 推送图片消息
     */
    public static final int LZJM_PICTURE = 27;
    /**
     * 任务派发群 推送视频消息
     * 悟空群 推送视频消息
     */
    public static final int LZJM_VIDEO = 28;
    /**
     * 任务派发群 推送文档消息
     */
    public static final int LZJM_DOCUMENT = 29;

    /**
     * 阅后即焚消息
     */
    public static final int BURN_MESSAGE = 30;

    /**
     * 合并转发消息
     */
    public static final int COMBINE_FORWARD = 9;

    /*通知消息类型对应action，同上*/
    /**
     * 邀请加入群聊
     */
    public static final int NOTIFY_INVITE = 13;
    /**
     * 设置群管理员
     */
    public static final int NOTIFY_CHANGE_ADMIN = 14;
    /**
     * 修改群聊主题
     */
    public static final int NOTIFY_MODIFY_SUBJECT = 15;
    /**
     * 群成员修改自己的昵称
     */
    public static final int NOTIFY_MODIFY_NICKNAME = 16;
    /**
     * 剔除群成员
     */
    public static final int NOTIFY_KICK = 17;
    /**
     * 系统踢人（在其他端登录连接失败等原因）
     */
    public static final int NOTIFY_BOOTED = 18;
    /**
     * 后台自动结束会话
     */
    public static final int NOTIFY_SESSIONENDED = 19;
    /**
     * 退出群聊
     */
    public static final int NOTIFY_QUIT_GROUP = 20;
    /**
     * 退出群
     */
    public static final int NOTIFY_QUIT = 21;
    /**
     * 此消息不是通知类型消息，IOS端和Android端自定义
     */
    public static final int NOTIFY_ACCEPT_INVITE = 12;
    /**
     * 自定义的一条消息减速结束时使用的消息类型
     */
    public static final int NOTIFY_ACTIVE = 11;

}
