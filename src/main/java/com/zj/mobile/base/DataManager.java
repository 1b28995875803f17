/*
 * Process-wide state held in static fields: several UserInfo selection lists, the VIP column list,
 * feed types, a picture string and flags for login switching, foreground state and startup-image
 * loading. Every screen reads and writes the same instances, so contents persist until some code
 * clears or reassigns them.
 */
package com.zj.mobile.base;

import com.zj.mobile.bingo.bean.getVIPResponse;
import com.zj.mobile.message.bean.UserInfo;

import java.util.ArrayList;

/**
 * Description:数据管理
 */
public class DataManager {

    /**
     * Protected, so reachable from subclasses and classes in this package rather than everywhere.
     */
    protected static String userId;

    public static ArrayList<UserInfo> selectedList = new ArrayList<>();

    public static ArrayList<UserInfo> existMembers = new ArrayList<>();          //已存在的成员

    public static ArrayList<UserInfo> selectedAddressList = new ArrayList<>();

    public static ArrayList<UserInfo> tempSelectedList = new ArrayList<>();

    public static ArrayList<UserInfo> approverMembers = new ArrayList<>(); //审批人成员

    public static ArrayList<UserInfo> CCMembers = new ArrayList<>(); //抄送人成员

    public static ArrayList<UserInfo> logTarget = new ArrayList<>();

    public static ArrayList<getVIPResponse.ContentBean> vipList = new ArrayList<>();//开通的vip栏目列表

    public static ArrayList<String> feedTypeList = new ArrayList<>();//feed 流类型

    public static boolean isSwitchLogin = false; //是否切换登录

    public static boolean isAppOnForeground = true;  //应用是否在前台

    public static boolean loadStartUpImgFinish = false;  //开机画面是否加载完毕

    public static boolean loadBannerImgFinish = false;   //闪屏广告图是否加载完毕

    public static boolean isCancel = false;

    public static String Base64Picture="";

}
