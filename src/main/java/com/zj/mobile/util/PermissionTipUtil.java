package com.zj.mobile.util;

/**
 * Texts that explain to the user why a permission is asked for; the host app may replace them
 * through IMPermissionTipUtils.
 */
public class PermissionTipUtil {
    public static String tipCamera = "用于拍摄照片、视频和扫描二维码";
    public static String tipAddressBook = "用于读取通讯录联系人";
    public static String tipPhone = "用于拨打电话";
    public static String tipNote = "用于发送短信";
    public static String tipWrite = "用于保存和发送图片、文件";
    public static String tipDevice = "用于识别设备，保障账号安全";
    public static String tipMicrophone = "用于发送语音消息和音视频通话";
    public static String tipNfc = "用于读取NFC信息";
    public static String tipLocation = "用于获取位置信息";
}
