/*
 * Opens a one-to-one chat for a phone number only after two remote checks, and reports the outcome
 * through CallBackJumpChatMessageListener. The first call looks up the contact by mobile. The
 * second, made from inside the first's success callback, fetches a permission value keyed by the
 * same phone. That value's code and result string pick the branch: open the chat, show a refusal
 * toast, or offer a friend request for VIP contacts. addFriendRequest applies the contact's
 * canAddFriend value again before launching the request screen, so it can also be called on its
 * own.
 */
package com.zj.mobile.init.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.rongkecloud.chat.demo.ui.base.RKCloudChatCustomDialog;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.init.listener.CallBackJumpChatMessageListener;
import com.zj.mobile.message.activity.AddFriendRequestActivity;
import com.zj.mobile.message.activity.MessageChatActivity;
import com.zj.mobile.message.bean.ContactPersonInfo;
import com.zj.mobile.message.bean.StringBean;

import java.util.HashMap;

public class IMJumpChatMessageActivityUtils {
    /**
     * Request code passed to AddFriendRequestActivity.launch; code that handles that screen's
     * result should match on 70010.
     */
    public final static int REQUEST_ADD_FRIEND = 70010;

    public static void openMessageChatActivity(Activity activity, String phone, CallBackJumpChatMessageListener mCallBackJumpChatMessageListener) {
        // Rapid repeat taps are dropped before any network request, so in that case the listener
        // gets neither onSuccess nor onError.
        if (InjectionWrapper.getTempInjection().isFastDoubleClick()) {
            return;
        }
        //判断手机号是否存在
        HashMap<String, Object> param = new HashMap<>();
        param.put("mobile", phone);
        // First call. Its result is captured as personInfo and used only inside the second call's
        // callback.
        InjectionWrapper.getApiInjection().getContactPersonInfoByMap(param, new ApiCallback<ContactPersonInfo>() {
            @Override
            public void success(ContactPersonInfo imUserDetailBean) {
                ContactPersonInfo.DataBean personInfo = imUserDetailBean.getResult();
                // With an empty phone the lookup result is discarded and the listener gets
                // onError.
                if (!TextUtils.isEmpty(phone)) {
                    // Second call: fetch the permission value keyed by phone. Its code and result
                    // string choose among the branches below.
                    InjectionWrapper.getApiInjection().fetchStringValueByKey(phone, new ApiCallback<StringBean>() {
                        @Override
                        public void success(final StringBean imChatBean) {
                            // onSuccess fires as soon as the second call answers, before the
                            // result is judged, so it also fires when a refusal toast follows.
                            mCallBackJumpChatMessageListener.onSuccess();
                            // Code 200 with a result from "1" to "5" and a known contact opens the
                            // person chat. Example: code 200, result "3", personInfo present →
                            // openPersonChatSilently with the contact's preferred mobile, name and
                            // image.
                            if (null != imChatBean && imChatBean.getCode() == 200 && ("1".equals(imChatBean.getResult()) || "2".equals(imChatBean.getResult()) ||
                                    "3".equals(imChatBean.getResult()) || "4".equals(imChatBean.getResult()) || "5".equals(imChatBean.getResult())) && null != personInfo) {
                                // Without personInfo these codes fall through to the generic
                                // refusal.
                                MessageChatActivity.openPersonChatSilently(activity, personInfo.getPreferredMobile(), personInfo.getStaffName(), personInfo.getStaffImage());
                            } else if (null != imChatBean && imChatBean.getCode() == 200 && "7".equals(imChatBean.getResult())) {
                                InjectionWrapper.getTempInjection().showToast("该人员组织暂未开通MOA3.0使用权限，无法发送消息");
                            } else if (null != imChatBean && imChatBean.getCode() == 200 && "6".equals(imChatBean.getResult())) {
                                // Result "6": the contact's canAddFriend value decides. "1" offers
                                // a dialog to request friendship, "2" and "3" each show their own
                                // toast, and any other value or a missing contact gets the generic
                                // refusal.
                                if (null != personInfo) {
                                    if ("1".equals(personInfo.getCanAddFriend())) {
                                        RKCloudChatCustomDialog.Builder builder = new RKCloudChatCustomDialog.Builder(activity);
                                        builder.setMessage("无法直接向VIP用户发送消息,是否申请添加好友？");
                                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Confirming runs addFriendRequest, which checks
                                                // canAddFriend again; since it is "1" here, it
                                                // launches the add-friend screen.
                                                addFriendRequest(activity, personInfo);
                                                dialog.dismiss();
                                            }
                                        });

                                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });

                                        builder.create().show();
                                    } else if ("2".equals(personInfo.getCanAddFriend())) {
                                        InjectionWrapper.getTempInjection().showToast("您暂无申请好友权限，请联系管理员");
                                    } else if ("3".equals(personInfo.getCanAddFriend())) {
                                        InjectionWrapper.getTempInjection().showToast("该人员暂未开启添加好友权限");
                                    } else {
                                        InjectionWrapper.getTempInjection().showToast("无法直接向用户发送消息");
                                    }
                                } else {
                                    InjectionWrapper.getTempInjection().showToast("无法直接向用户发送消息");
                                }
                            } else {
                                InjectionWrapper.getTempInjection().showToast("无法直接向用户发送消息");
                            }

                        }

                        @Override
                        public void failed(String errMsg) {
                            // onError is called before the toast. An empty error message is
                            // replaced with a default no-chat-permission text.
                            mCallBackJumpChatMessageListener.onError();
                            if (TextUtils.isEmpty(errMsg)) {
                                errMsg = "没有聊天权限";
                            }
                            InjectionWrapper.getTempInjection().showToast(errMsg);
                        }
                    });
                } else {
                    mCallBackJumpChatMessageListener.onError();
                }
            }

            @Override
            public void failed(String message) {
                // A failed contact lookup only notifies onError; no toast is shown and the second
                // call is never made.
                mCallBackJumpChatMessageListener.onError();
            }
        });
    }
    /**
     * 申请添加好友
     */
    public static void addFriendRequest(Activity activity, ContactPersonInfo.DataBean personInfo) {
        // A null contact returns silently. Otherwise the same canAddFriend codes as the chat flow
        // apply: "1" launches the request screen with the contact's code, image, name, religion,
        // position and mobile plus REQUEST_ADD_FRIEND. "2" and "3" show specific toasts, and any
        // other value shows a generic refusal.
        if (null == personInfo) return;
        if ("1".equals(personInfo.getCanAddFriend())) {
            AddFriendRequestActivity.launch(activity, personInfo.getStaffCode(), personInfo.getStaffImage(), personInfo.getStaffName(), personInfo.getReligion(), personInfo.getPositionName(), personInfo.getPreferredMobile(), REQUEST_ADD_FRIEND);
        } else if ("2".equals(personInfo.getCanAddFriend())) {
            InjectionWrapper.getTempInjection().showToast("您暂无申请好友权限，请联系管理员");
        } else if ("3".equals(personInfo.getCanAddFriend())) {
            InjectionWrapper.getTempInjection().showToast("该人员暂未开启添加好友权限");
        } else {
            InjectionWrapper.getTempInjection().showToast("无权申请好友");
        }
    }
}
