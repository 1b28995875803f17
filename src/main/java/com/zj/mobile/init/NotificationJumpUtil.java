/*
 * Turns a launching Intent into navigation. parseImPush strips the push prefix from the data URI
 * and tries the payload first as an IM chat push, which opens a person or group chat, then as a
 * third-party app push; failing both, it reads a notice from the "data" extra. getDeepLinkUrl and
 * parseDeepLink detect URIs starting with DEEP_LINK_START. Any Throwable in these paths is caught
 * and reported as false or an empty string.
 */
package com.zj.mobile.init;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.privatia.imsdk.IMInterface;
import com.google.gson.Gson;
import com.zj.mobile.bingo.network.IMApi;
import com.zj.mobile.message.activity.MessageChatActivity;
import com.zj.mobile.message.bean.AppNoticeBean;
import com.zj.mobile.message.bean.ClientUserFloor;
import com.zj.mobile.message.bean.ImChatPushData;
import com.zj.mobile.message.bean.ImThirdAppPushData;
import com.zj.mobile.message.utils.ChainTreeMap;
import com.zj.mobile.message.utils.ImMessageProcessTrack;
import com.zj.mobile.message.utils.NotificationUtil;
import com.zj.mobile.message.utils.ToolsUtils;

import java.net.URLDecoder;

public class NotificationJumpUtil {
    public static final String DEEP_LINK_START = "chinamobilemoazq3://";
    /**
     * Returns true only after opening a chat; invalid JSON or a payload failing validate() gives
     * false.
     */
    public static boolean tryNormalMessage(Activity activity, String line) {

        try {
            ImChatPushData pushBody = new Gson().fromJson(line, ImChatPushData.class);
            if (pushBody != null && pushBody.validate()) {
                // contactId is empty without an avatar, otherwise IMInterface.HARD_CODE_AVA_PRE
                // followed by the avatar value.
                String contactId = TextUtils.isEmpty(pushBody.avater) ? "" : IMInterface.HARD_CODE_AVA_PRE + pushBody.avater;
                // An empty groupId means a one-to-one chat keyed by mobile; otherwise the group
                // chat opens.
                if (TextUtils.isEmpty(pushBody.groupId)) {
                    MessageChatActivity.openPersonChat(activity, pushBody.mobile, pushBody.name, contactId, pushBody.conversationId, true);
                } else {
                    MessageChatActivity.openGroupChat(activity, pushBody.conversationId, pushBody.groupId, pushBody.groupName, "", true);
                }
                return true;
            }
        } catch (Throwable th) {
            // Parse errors and exceptions from opening the chat are tracked with the raw payload,
            // then fall through to false.
            ImMessageProcessTrack.trackEvent("", "action", " validate  im chat push data error :" + line + " error :" + th.getMessage());
        }
        return false;
    }
    /**
     * Returns true after building the app entry and writing the operating log when the payload
     * validates; otherwise false after tracking.
     */
    public static boolean tryThirdAppMessage(String line) {
        try {
            ImThirdAppPushData thirdApppushBody = new Gson().fromJson(line, ImThirdAppPushData.class);
            if (thirdApppushBody != null && thirdApppushBody.validate()) {
                ClientUserFloor.Common commonBean = new ClientUserFloor.Common();
                commonBean.setAppId(thirdApppushBody.app_Id);
                commonBean.setAppName(thirdApppushBody.app_Id);
                commonBean.setRemark("");
                commonBean.setAppAccessMode(thirdApppushBody.app_Type);
                commonBean.setAppUrl(thirdApppushBody.app_URL);
                // Only the string "1" maps to "full"; any other value, including null, maps to
                // "origin".
                commonBean.setAppNavigationType("1".equals(thirdApppushBody.appNavigationType)?"full":"origin");
                commonBean.setAppCode(thirdApppushBody.app_Id);
                commonBean.setSsoMethod(thirdApppushBody.sso_Method);
                IMApi.saveOperatingLog(new ChainTreeMap<String, String>().puts("operatingId", "msg_page_000002").puts("operatingTitle", "应用通知列表点击跳转"));
                ImMessageProcessTrack.trackEvent("", "action", "  im third app message not validated:");
                return true;
            } else {
                ImMessageProcessTrack.trackEvent("", "action", " im third app message not validated:");
            }
        } catch (Throwable thapp) {
            ImMessageProcessTrack.trackEvent("", "action", " validate  im third app push data error :" + line + " error :" + thapp.getMessage());
        }
        return false;
    }
    /**
     * 解析Intent中的推送数据，没有时再读取应用通知
     * @param activity - 当前活动
     * @param intent - Intent中的数据
     * @return 是否已处理
     */
    public static boolean parseImPush(Activity activity, Intent intent) {
        try {
            if (intent != null && intent.getData() != null) {
                // replace strips every occurrence of the prefix, not only a leading one.
                String line = intent.getData().toString().replace(NotificationUtil.IM_PUSH_DATA_PRE,"");
                ImMessageProcessTrack.trackEvent("","action"," click push data:" + line);
                // Chat pushes are tried first; the third-party parser runs only when the chat
                // parse gives false.
                if (tryNormalMessage(activity,line)) {
                    ImMessageProcessTrack.trackEvent("","action","  im message push data:");
                    return true;
                }
                if (tryThirdAppMessage(line)) {
                    ImMessageProcessTrack.trackEvent("","action","  im third push data:");
                    return true;
                }
            } else {
                ImMessageProcessTrack.trackEvent("","action"," no im push data:");
            }
           // Reached when no data URI exists or neither parser accepted it; with a null intent
           // this call throws and the outer catch returns false.
           AppNoticeBean.Notice notice = intent.getParcelableExtra("data");
           String  name = intent.getStringExtra("name");
           String  content = intent.getStringExtra("content");
           String  sender = intent.getStringExtra("sender");
           if (ToolsUtils.notIsEmpty(notice)){
               ClientUserFloor.Common commonBean = new ClientUserFloor.Common();
               commonBean.setAppId(sender);
               commonBean.setAppName(name);
               commonBean.setRemark(content);
               commonBean.setAppAccessMode(notice.getApp_Type());
               commonBean.setAppUrl(notice.getApp_URL());
               commonBean.setAppNavigationType(notice.getAppNavigationType());
               // This overwrites the sender set on appId above, so the notice's app id wins.
               commonBean.setAppId(notice.getApp_Id());
               commonBean.setAppCode(notice.getApp_Id());
               commonBean.setSsoMethod(notice.getSso_Method());
               IMApi.saveOperatingLog(new ChainTreeMap<String, String>().puts("operatingId", "msg_page_000002").puts("operatingTitle", "应用通知列表点击跳转"));
               return true;
           }
        } catch (Throwable ex) {

        }
        // False when nothing was handled or when any Throwable was swallowed above.
        return false;
    }


    /**
     * Returns the URI text after the prefix; a null intent, another scheme or a bare prefix give
     * "".
     */
    public static String getDeepLinkUrl(Intent intent) {
        try {
            if (intent != null && intent.getData() != null) {
                String line = intent.getData().toString();
                if (!TextUtils.isEmpty(line) && line.startsWith(DEEP_LINK_START)) {
                    // replaceFirst takes a regex, but the prefix has no regex metacharacters, and
                    // the startsWith check ensures the leading copy is the one removed.
                    String result = line.replaceFirst(DEEP_LINK_START, "");
                    if (!TextUtils.isEmpty(result))
                        return result;
                }
            }
        } catch (Throwable th) {
        }
        return "";
    }
    /**
     * 判断Intent是否带有深度链接
     *
     * @param intent
     * @return 是否带有深度链接
     */
    public static boolean parseDeepLink(Intent intent) {
        // Returns true whenever a non-empty deep link exists; the title decoding below cannot
        // change the result.
        String deeplinkUrl;
        try {
            deeplinkUrl = getDeepLinkUrl(intent);
            if (TextUtils.isEmpty(deeplinkUrl))
                return false;
        } catch (Throwable th) {
            return false;
        }
        try {
            String title = null;
            // Decoding uses the one-argument URLDecoder.decode (platform default charset), and any
            // parse or decode error is swallowed.
            Uri uri = Uri.parse(deeplinkUrl);
            if (uri != null) {
                title = uri.getQueryParameter("urlTitle");
                if (!TextUtils.isEmpty(title)) {
                    title = URLDecoder.decode(title);
                }
            }
        } catch (Throwable th) {
        }
        return true;
    }

}
