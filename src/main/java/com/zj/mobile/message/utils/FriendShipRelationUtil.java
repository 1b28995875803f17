/*
 * Names the string codes a relation field can take and decides from them whether chatting is
 * allowed. Several constants share one value, so a code such as "2" means different things for
 * chat and for friend requests.
 */
package com.zj.mobile.message.utils;

import android.text.TextUtils;

public class FriendShipRelationUtil {
    /**
     * 可以查看信息，且可以聊天、创建聊天组
     */
    public static final String LIST_FRIEND_SHIP_RELATION_YES = "1";//可聊天
    public static final String LIST_FRIEND_SHIP_RELATION_ADD_REQUEST_YES = "1";//可申请好友
    /**
     * some hideDepartmentInfo="YES" haveChat="NO"可以查看信息，但不能聊天
     */
    private static final String LIST_FRIEND_SHIP_RELATION_NO_BUT_CAN = "2";//可查信息，但不能聊天
    private static final String LIST_FRIEND_SHIP_RELATION_CAN_CHAT_AND_CAN_NOT_ADD_FRIEND = "2";//可聊天，但不能加好友没有黑名单
    public static final String LIST_FRIEND_SHIP_RELATION_ADD_REQUEST_NO_BUT_CAN = "2";//可查信息，但不能申请好友
    /**
     * 不能查设人员信息，但可以聊天
     */
    public static final String LIST_FRIEND_SHIP_RELATION_ADD_REQUEST_NO_BLACK_LIST = "3";//对方因黑名单导致无法申请好友
    /**
     * 自己和对方的关联都隐藏：这类人员不显示
     */
    private static final String LIST_FRIEND_SHIP_RELATION_CAN_NOT = "4";//不让你看，不能聊天
    /**
     * 有关联，但不能聊天（理论上后台已讲这种类型过滤掉，是用于添加关联界面的）
     */
    public static final String LIST_FRIEND_SHIP_RELATION_ADD_REQUEST_NO_CLOSED = "4";//不能申请关联
    /**
     * 未制定
     */
    public static final String LIST_FRIEND_SHIP_RELATION_ADD_REQUEST_NO_UNKNOWN = "5";//未制定

    /**
     * True only for "1" or "3". TextUtils.equals handles null, so a null relation gives false.
     */
    public static boolean canChat(String relation){


        return TextUtils.equals(relation,LIST_FRIEND_SHIP_RELATION_YES)
                || TextUtils.equals(relation,LIST_FRIEND_SHIP_RELATION_ADD_REQUEST_NO_BLACK_LIST);
    }
}
