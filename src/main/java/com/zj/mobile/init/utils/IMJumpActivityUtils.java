/*
 * Static entry points that open IM screens from a host activity, each taking only that activity.
 * The scan and face-to-face group entries start their screens only from the success callback of a
 * permission request made through the API injection. The four meeting entries first check
 * IMInitialize's open-meeting flag and hand the work to VideoMeetingManager. Several entries drop
 * rapid repeat taps through the temp injection's isFastDoubleClick. The chat entry delegates to
 * IMJumpChatMessageActivityUtils, which does its own tap filtering.
 */
package com.zj.mobile.init.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.zj.mobile.ApiCallback;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.init.listener.CallBackJumpChatMessageListener;
import com.zj.mobile.message.activity.CommonTypefaceActivity;
import com.zj.mobile.message.activity.FlashMessageSendActivity;
import com.zj.mobile.message.activity.ImPermissionSettingActivity;
import com.zj.mobile.message.activity.MyCollectionActivity;
import com.zj.mobile.message.activity.MyGroupListActivity;
import com.zj.mobile.message.activity.buildgroup.FaceCreateGroupActivity;
import com.zj.mobile.message.activity.choose.ChooseContactsUtil;
import com.zj.mobile.message.activity.msgconvenient.activity.MsgConvenientEditActivity;
import com.zj.mobile.message.activity.msgpourin.MsgPourinServerActivity;
import com.zj.mobile.message.utils.ToolUtils;
import com.zj.mobile.message.videomeeting.VideoMeetingManager;

public class IMJumpActivityUtils {
    /**
     * Delegates entirely to the temp injection; no permission or double-click check happens here.
     */
    public static void openQuickNotify(Activity activity) {
        InjectionWrapper.getTempInjection().openQuickNotify(activity);
    }

    public static void openSelectPeople(Activity activity) {
        // Opens contact picking for group creation with up to 1999 people; the chooser returns
        // with request code 153.
        ChooseContactsUtil.builder(activity)
                .setMaxCount(1999)
                .setSelectType("SELECT_TYPE_CREATE_GROUP")
                .start();
    }

    public static void openMyGroupList(Activity activity) {
        MyGroupListActivity.start(activity);
    }

    public static void openScan(Activity activity) {
        // The request is for CAMERA only. The scanner opens only from the success callback, so a
        // denied permission leaves the user on the current screen with a toast.
        InjectionWrapper.getApiInjection().requestPermissions(
                activity,
                new ApiCallback() {
                    @Override
                    public void success(Object o) {
                        // Passes 0 as jumpScan's second argument.
                        InjectionWrapper.getTempInjection().jumpScan(activity, 0);
                    }

                    @Override
                    public void failed(String error) {
                        InjectionWrapper.getTempInjection().showToast("未能获取相机权限");
                    }
                },
                new String[]{Manifest.permission.CAMERA});
    }

    public static void openFaceCreateGroupActivity(Activity activity) {
        // Coarse and fine location are the default request. A non-empty IMInitialize permission
        // array replaces them entirely rather than adding to them. That array must not be null,
        // since its length is read.
        String[] permission = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (IMInitialize.getInstance().permission.length != 0) {
            permission = IMInitialize.getInstance().permission;
        }
        InjectionWrapper.getApiInjection().requestPermissions(activity, new ApiCallback() {
                    @Override
                    public void success(Object o) {
                        // FaceCreateGroupActivity is started only after the permission callback
                        // reports success.
                        FaceCreateGroupActivity.start(activity);
                    }

                    @Override
                    public void failed(String error) {
                        InjectionWrapper.getTempInjection().showToast("未能获取定位权限");
                    }
                },
                permission);
    }

    public static void openSelectUserOpenVideoMeeting(Activity activity) {
        // The four meeting entries share this guard: when IMInitialize reports the meeting module
        // off, they show a toast and return before VideoMeetingManager is touched.
        if (!IMInitialize.getInstance().getOpenMeeting()) {
            InjectionWrapper.getTempInjection().showToast("还没有开启会议模块");
            return;
        }
        // This method only checks that the module is enabled; everything after that is left to
        // VideoMeetingManager.
        VideoMeetingManager.INSTANCE.checkPermissionAndOpenSelectUser(activity);
    }

    public static void openAddMeeting(Activity activity) {
        if (!IMInitialize.getInstance().getOpenMeeting()) {
            InjectionWrapper.getTempInjection().showToast("还没有开启会议模块");
            return;
        }
        VideoMeetingManager.INSTANCE.checkPermissionAndAddMeeting(activity);
    }

    public static void openAppointmentMeeting(Activity activity) {
        if (!IMInitialize.getInstance().getOpenMeeting()) {
            InjectionWrapper.getTempInjection().showToast("还没有开启会议模块");
            return;
        }
        VideoMeetingManager.INSTANCE.openAppointmentPage(activity);
    }

    public static void openMeetingList(Activity activity) {
        if (!IMInitialize.getInstance().getOpenMeeting()) {
            InjectionWrapper.getTempInjection().showToast("还没有开启会议模块");
            return;
        }
        VideoMeetingManager.INSTANCE.checkPermissionAndOpenMeetingList(activity);
    }
    /**
     * 我的收藏
     */
    public static void openMyCollectionActivity(Activity activity) {
        // Starts the collection screen with a plain explicit intent and no double-click guard.
        Intent intent = new Intent(activity, MyCollectionActivity.class);
        activity.startActivity(intent);
    }

    /**
     *便捷指令
     */
    public static void openMsgConvenientEditActivity(Activity activity) {
        MsgConvenientEditActivity.Companion.start(activity, false);
    }

    /**
     * 消息倾倒
     */
    public static void openMsgPourInServerActivity(Activity activity) {
        // A tap reported as a fast double click is dropped, so the screen is not opened twice.
        if (InjectionWrapper.getTempInjection().isFastDoubleClick()) {
            return;
        }
        MsgPourinServerActivity.Companion.start(activity);
    }

    /**
     * 打开常用字设置页
     */
    public static void openCommonTypefaceActivity(Activity activity) {
        if (InjectionWrapper.getTempInjection().isFastDoubleClick()) {
            return;
        }
        activity.startActivity(new Intent(activity, CommonTypefaceActivity.class));
    }

    /**
     * 聊天会话入口
     */
    public static void openMessageChatActivity(Activity activity, String specialPhone, CallBackJumpChatMessageListener mCallBackJumpChatMessageListener) {
        // The double-click check runs inside IMJumpChatMessageActivityUtils; a second check here
        // would count this same tap as the second click.
        IMJumpChatMessageActivityUtils.openMessageChatActivity(activity, specialPhone, mCallBackJumpChatMessageListener);
    }

    /**
     * IM权限设置
     */
    public static void openImPermissionSettingActivity(Activity activity) {
        // Only users for whom ToolUtils.getVip is true get past this check; others see a toast and
        // nothing opens. The VIP check runs before the double-click check.
        if (!ToolUtils.getVip()) {
            InjectionWrapper.getTempInjection().showToast("没有相关权限");
            return;
        }
        if (InjectionWrapper.getTempInjection().isFastDoubleClick()) {
            return;
        }
        activity.startActivity(new Intent(activity, ImPermissionSettingActivity.class));
    }

    /**
     * 闪信
     */
    public static void openFlashMessageSendActivity(Activity activity) {
        if (InjectionWrapper.getTempInjection().isFastDoubleClick()) {
            return;
        }
        FlashMessageSendActivity.Companion.start(activity, true);
    }
}
