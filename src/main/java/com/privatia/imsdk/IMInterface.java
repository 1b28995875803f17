/*
 * Wraps a native instant-messaging SDK in static calls for login and logout, sending text,
 * template and media messages, reading message bodies, file transfer, read receipts,
 * do-not-disturb, pinned sessions, group management and quick notifications. The send methods
 * route through buildSenderNameAndAva, which packs the sender name, avatar, nicknames, reply id
 * and mention extras into one JSON string passed as the last SDK argument. Template sends share a
 * single native entry point and differ mainly in the type string, usually a MESSAGE_TYPE constant
 * with its "template/" prefix removed. imLogin and imExitLogin set the login flags held on
 * MtcImCallback, and queryTop uses queryingTop so that only one pinned-session query starts until
 * the flag is cleared. Results are the SDK's int codes, and several methods return -1 themselves
 * for empty input or a caught error.
 */
package com.privatia.imsdk;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.privatia.imsdk.callback.MtcImCallback;
import com.privatia.imsdk.data.group.AtExtra;
import com.privatia.imsdk.utils.ChainTreeMap;
import com.privatia.imsdk.utils.HttpFileUtils;
import com.privatia.imsdk.utils.MessageConstants;
import com.privatia.imsdk.utils.ThumbnailUtils;
import com.zenrimex.as.cmcc.lemon.MtcAsConf;
import com.zenrimex.as.cmcc.lemon.MtcAsfastnotice;
import com.zenrimex.as.cmcc.lemon.MtcAshttpmsg;
import com.zenrimex.as.cmcc.lemon.MtcAshttpmsgJNI;
import com.zenrimex.as.cmcc.lemon.MtcAslogin;
import com.zenrimex.as.cmcc.lemon.MtcCliCfg;
import com.zenrimex.as.cmcc.lemon.MtcIm;
import com.zenrimex.as.cmcc.lemon.MtcImFthttp;
import com.zenrimex.as.cmcc.lemon.MtcImFthttpJNI;
import com.zenrimex.as.cmcc.lemon.MtcImJNI;
import com.zenrimex.as.cmcc.lemon.MtcNewGroup;
import com.tencent.mmkv.MMKV;
import com.zj.mobile.message.utils.AppTrackUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class IMInterface {
    /**
     * Written as the "type" field of every sender JSON that buildSenderNameAndAva produces.
     */
    public static final String NOTIFICATION_LAND_TYPE = "messageDetail";
    /**
     * The four plain media kinds are matched by uploadFileOriginSync and getUploadFileType to pick
     * a thumbnail, a duration and a MIME type; any other string falls through to the defaults.
     */
    public static final String MESSAGE_TYPE_IMAGE = "image";
    public static final String MESSAGE_TYPE_VIDEO = "video";
    public static final String MESSAGE_TYPE_AUDIO = "audio";
    /**
     * Template names are sent with the leading "template/" removed, so this one goes out as
     * "hide/redPoint" from sendModifyAudioStatus.
     */
    public static final String MESSAGE_TYPE_AUDIO_RED_POINT = "template/hide/redPoint";
    public static final String MESSAGE_TYPE_FIlE = "file";
    public static final String MESSAGE_KNOWLEDGE_IMG = "template/helper/img";
    public static final String MESSAGE_KNOWLEDGE_VIDEO = "template/helper/video";
    public static final String MESSAGE_KNOWLEDGE_FILE = "template/helper/file";
    public static final String MESSAGE_KNOWLEDGE_TEXT = "template/helper/text";
    /**
     * Sent by sendLink as "link" once the prefix is stripped.
     */
    public static final String MESSAGE_TYPE_LINK = "template/link";
    public static final String MESSAGE_TYPE_VIDEO_MEETING = "template/meeting";
    public static final String MESSAGE_TYPE_AUDIO_VIDEO_CALL = "template/avCall";
    public static final String MESSAGE_TYPE_CARD_LINK = "template/helper/link";
    public static final String MESSAGE_TYPE_QUICK_NOTIFY = "template/quickNotification/send";
    public static final String MESSAGE_TYPE_QUICK_NOTIFY_READ = "template/quickNotification/read";
    public static final String MESSAGE_TYPE_QUICK_NOTIFY_FEEDBACK = "template/quickNotification/syncFeedback";
    public static final String MESSAGE_TYPE_QUICK_NOTIFY_DEL = "template/quickNotification/delete";
    /**
     * sendEmail strips the prefix and sends the type as "email".
     */
    public static final String MESSAGE_TYPE_EMAIL = "template/email";
    public static final String MESSAGE_TYPE_CUSTOM_TIP = "template/custom_tip";
    public static final String MESSAGE_TYPE_COMBINE_FORWARD = "template/combine_forward";
    /**
     * Has no "template/" prefix, so sendTrans passes it to the SDK unchanged.
     */
    public static final String MESSAGE_TYPE_TRANSPARENT_REPLY = "hide/hw_reply";
    /**
     * sendAppNotify swaps the "template/" prefix for "push/", giving "push/pendingReminder/send",
     * the same tail as MESSAGE_TYPE_APP_NOTIFY_OFFLINE.
     */
    public static final String MESSAGE_TYPE_APP_NOTIFY = "template/pendingReminder/send";
    public static final String MESSAGE_TYPE_GROUP_APPLY = "template/hide/group_application_verify";
    /**
     * Passed unchanged by sendReportReadMsg, since it carries no prefix.
     */
    public static final String MESSAGE_TYPE_READMSG_P2P = "hide/reportReadMsg_P2P";
    public static final String MESSAGE_TYPE_APP_NOTIFY_OFFLINE = "template/push/pendingReminder/send";
    public static final String MESSAGE_TYPE_READ_TAG = "template/readTag";
    /**
     * sendNotifyRemindMsg sends this value as it stands.
     */
    public static final String MESSAGE_TYPE_QUICK_NOTIFICATION_SEND = "quickNotification/send";
    public static final String MESSAGE_TYPE_AFQ = "template/helper/jiutian_text";
    /**
     * Sent unchanged as the template type by sendGroupBulletinMessage.
     */
    public static final String MESSAGE_TYPE_GROUP_BULLETIB = "bulletin";
    /**
     * sendAddFriend passes this unchanged, with a text body built from the sender name.
     */
    public static final String MESSAGE_TYPE_NEW_FRIEND_NOTIFICATION = "hide/newFriendNotification";
    public static final String MESSAGE_TYPE_THIRD_CARD_LINK = "template/helper/thirdApp";
    public static final String MESSAGE_TYPE_SERVICE_APP_NOTIFY = "template/moa/urgent_notice_successs";
    /**
     * Used both as the type and, with "template/" put in front, as the content_type inside the
     * fixed body of sendQuickNotifyMsg.
     */
    public static final String MESSAGE_TYPE_GROUP_CREATE_FAST_NOTICE = "group_createFastNotice";

    //服务号名称，ID
    public static final String FILE_TRANSPORT_PHONE = "13000000000";
    public static final String HELPER_PHONE = "13000000001";
    public static final String APM_PHONE = "13000000002";
    public static final String IT_OPERATE_PHONE = "13000000003";
    public static final String FILE_FOLD_GROUP_PHONE = "13333333333";
    public static final String FILE_TRANSPORT_NAME = "文件传输助手";
    public static final String HELPER_NAME = "智信助手";
    public static final String APM_NAME = "告警通知";
    public static final String IT_OPERATE_NAME = "IT运营管理平台助手";
    public static final String FILE_FOLD_GROUP_NAME = "折叠的群聊";
    public static final String FILE_TRANSPORT_AVA = "https://profile.example/moa5/api/dfs/profile/2021/12/03/3df23883cc8f6a5aeaaff332b96a2bbb.png";


    /**
     * Filled with three entries by the static block and searched by checkIsServicePhone;
     * serviceName is filled in the same order, so index i in one list lines up with index i in the
     * other.
     */
    public static final List<String> servicePhones = new ArrayList<>();
    public static final List<String> serviceName = new ArrayList<>();

    //群ID的前缀、后缀及群版本
    public static final String GROUP_PREFIX = "sip:1252000199";
    /**
     * filterGroupId removes this suffix and GROUP_PREFIX from a full group id, leaving the bare
     * part used to build request cookies.
     */
    public static final String GROUP_SUFFIX = "@group.example";
    /**
     * Passed as the group version by setGroupMemberNickname and deleteGroupChat.
     */
    public static final String GROUP_VERSION = "0";

    public static final String QUICKLY_PHONE = "MOA.CUSTOM.FAST.NOTIFACATION";

    /**
     * Sent as the template type by changeAvaOpenClose, with a body holding only dt none.
     */
    public static final String AVA_OPEN_CLOSE = "ava_open_close";

    /**
     * Font size sent with every plain text message by sendTextMessage.
     */
    private static final int fontSize = 15;

    static {
        // Only the helper, alarm and IT operations accounts are registered, so the file-transfer
        // and folded-group numbers are not treated as service accounts by checkIsServicePhone.
        servicePhones.add(HELPER_PHONE);
        servicePhones.add(APM_PHONE);
        servicePhones.add(IT_OPERATE_PHONE);
        serviceName.add(HELPER_NAME);
        serviceName.add(APM_NAME);
        serviceName.add(IT_OPERATE_NAME);
    }

    /**
     * Linear search over servicePhones; a null phone returns false because equals(null) is false
     * for each stored string.
     */
    public static boolean checkIsServicePhone(String phone) {
        for (String servicePhone : servicePhones) {
            if (servicePhone.equals(phone)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same search over serviceName, comparing the argument against the display names even though
     * the parameter is called phone; for example HELPER_NAME gives true.
     */
    public static boolean checkIsServiceName(String phone) {
        for (String name : serviceName) {
            if (name.equals(phone)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Treats any intent that carries the "_push_msgid" extra as an IM push, whatever its value; a
     * null intent gives false.
     */
    public static boolean isIMPush(Intent intent) {
        if (intent == null) {
            return false;
        }
        return intent.hasExtra("_push_msgid");
    }

    /**
     * Adds the "_push_msgid" extra with the value "mock", so isIMPush returns true for this intent
     * afterwards; a null intent is left alone.
     */
    public static void makeIMPush(Intent intent) {
        if (intent != null) {
            intent.putExtra("_push_msgid", "mock");
        }
    }

    /**
     * Calls the SDK login with a null cookie and drops the status, so unlike the three-argument
     * overload it neither updates the MtcImCallback flags nor sends a tracking log.
     */
    public static void imLogin(String userName, String password) {
        MtcAslogin.Mtc_AsLogin(null, userName, password);
    }

    public static void imLogin(Object cookie, String userName, String password) {
        Log.e("imlogin", " login ");
        // The returned status decides the login flags below and is also sent in the tracking log.
        int status = MtcAslogin.Mtc_AsLogin(cookie, userName, password);
        Log.e("imlogin", " login status=" + status);

        // Each status sets both flags: -2 gives loginSuccess true and isIMLoging false, -1 gives
        // loginSuccess false and isIMLoging true, and 0 clears both. Any other value leaves both
        // flags as they were.
        switch (status) {
            case -2:
                //注册成功
                MtcImCallback.loginSuccess.set(true);
                MtcImCallback.isIMLoging.set(false);
                break;
            case -1:
                MtcImCallback.loginSuccess.set(false);
                MtcImCallback.isIMLoging.set(true);
                break;
            case 0:
                MtcImCallback.loginSuccess.set(false);
                MtcImCallback.isIMLoging.set(false);
                break;
        }
        // The tracking entry is sent whatever the status, with a status text such as "status is
        // -2"; ChainTreeMap.puts allows the entries to be added one after another.
        ChainTreeMap<String, String> imLoginParams = new ChainTreeMap<>();
        imLoginParams.puts("operatingId", "im_login_0002");
        imLoginParams.puts("operatingTitle", "imLogin");
        imLoginParams.puts("status", "status is " + status);
        AppTrackUtil.trackOperatingLog(imLoginParams);
    }

    /**
     * Clears loginSuccess and resets loginTime to -1 before calling the SDK logout, so the flags
     * already read as logged out while the logout call is still running and even if it fails. The
     * SDK status is returned.
     */
    public static int imExitLogin(String userName) {
        MtcImCallback.loginSuccess.set(false);
        MtcImCallback.loginTime.set(-1L);
        int status = MtcAslogin.Mtc_AsLogout(userName);
        // The tracking call sits inside a try so that a logging failure cannot stop the logout
        // status from being returned.
        try {
            ChainTreeMap<String, String> imLoginParams = new ChainTreeMap<>();
            imLoginParams.puts("operatingId", "im_login_0002");
            imLoginParams.puts("operatingTitle", "imLogout");
            imLoginParams.puts("status", "status=" + status);
            AppTrackUtil.trackOperatingLog(imLoginParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }


    /**
     * Hands the key to the SDK's refresh-token call together with the caller's cookie; the result
     * is not returned.
     */
    public static void imLoginCookie(Object cookie, String key) {
        MtcAslogin.Mtc_UpdateAccessTokenByRefreshToken(cookie, key);
    }

    /**
     * 通过消息ID 获取消息唯一ID
     *
     * @param messageId
     * @return
     */
    public static String queryMessageUUID(int messageId) {
        // Turns the SDK's int message handle into its string message id.
        return MtcIm.Mtc_ImPMsgGetImdnMsgId(messageId);
    }

    /**
     * Any avatar that starts with this prefix is shortened to the remaining path before sending.
     * Because the field is public and not final, reassigning it changes what gets stripped.
     */
    public static String HARD_CODE_AVA_PRE = "https://profile.example/moa5/api/dfs/profile/";

    /**
     * Callback that lets the app decide at send time whether the avatar is left out of the sender
     * JSON.
     */
    public interface AvaHider {
        boolean hideAva();
    }

    /**
     * While null, the avatar is always included; once set, hideAva() is checked on every send.
     */
    public static AvaHider s_AvaHider;

    /**
     * 名称和头像的拼接
     *
     * @param name
     * @param avatar
     * @return
     */
    private static String buildSenderNameAndAva(String name, String avatar, String mNickName,
                                                String mGroupName) {
        // Shorthand for a sender JSON with no reply id, no mention extras and a new JSON object.
        return buildSenderNameAndAva(name, avatar, mNickName, mGroupName, null, null);
    }

    private static String buildSenderNameAndAva(String name, String avatar, String mNickName,
                                                String mGroupName, String mRefMessageId, List<AtExtra> mExtraList) {
        // Passes a null object, so the full overload creates a fresh JSONObject.
        return buildSenderNameAndAva(name, avatar, mNickName, mGroupName, mRefMessageId, mExtraList, null);
    }

    /**
     * Builds the sender JSON string that every send method attaches. When object is passed in,
     * that same instance receives the keys and any keys of the same name are overwritten, so other
     * fields the caller put there are sent as well.
     */
    private static String buildSenderNameAndAva(String name, String avatar, String mNickName,
                                                String mGroupName, String mRefMessageId, List<AtExtra> mExtraList, JSONObject object) {
        try {
            if (avatar != null) {
                // Removes HARD_CODE_AVA_PRE wherever it appears, so an avatar equal to the prefix
                // followed by "a/b.png" is sent as "a/b.png"; a null avatar is skipped.
                avatar = avatar.replace(HARD_CODE_AVA_PRE, "");
            }
            if (object == null) {
                object = new JSONObject();
            }
            object.put("name", name);
            // The avatar key is spelled "avater" as the receiving side reads it; it is omitted
            // only when a hider is set and returns true.
            if (s_AvaHider == null || !s_AvaHider.hideAva()) {

                object.put("avater", avatar);
            }


            // With org.json, putting a null value removes the key, so a null nickname, group name
            // or reply id leaves that field out of the JSON instead of writing null.
            object.put("nickName", mNickName);

            // In a group send with no nickname, the real name is used as the nickname: name "A",
            // nickname null and group "T" give nickName "A". Outside a group an empty nickname is
            // kept as given.
            if (!TextUtils.isEmpty(mGroupName) && TextUtils.isEmpty(mNickName)) {
                object.put("nickName", name);
            }

            object.put("gName", mGroupName);
            object.put("refMessageId", mRefMessageId);

            // An empty array is always written, so "extraList" is present even when there are no
            // mentions.
            JSONArray mJsonArrayExtra = new JSONArray();
            if (mExtraList != null) {
                for (AtExtra entity : mExtraList) {
                    mJsonArrayExtra.put(entity.toJson());
                }
            }
            object.put("extraList", mJsonArrayExtra);
            object.put("type", NOTIFICATION_LAND_TYPE);

            // Reads the current user's avatar frame from the default MMKV store, defaulting to an
            // empty string.
            object.put("avatarFrame", MMKV.defaultMMKV(2, null).getString("myPhotoFrame", ""));

            return object.toString();
        } catch (Throwable e) {
            Log.e("send message error", "build im message sender name and ava error ", e);
        }
        return "";
    }

    /**
     * 发送文本消息
     *
     * @param cookie
     * @param targetChatId
     * @param content
     * @param chatType
     * @return
     */
    public static int sendTextMessage(Object cookie, String targetChatId, String content, int chatType,
                                      String name, String avatar, String mNickName, String mGroupName, String mRefMessageId, List<AtExtra> mExtraList, JSONObject object) {
        //使用默认的字体大小
        String mNameAndAvater = buildSenderNameAndAva(name, avatar, mNickName, mGroupName, mRefMessageId, mExtraList, object);
        // Plain text goes through the SDK's text call with the fixed fontSize instead of a
        // template type.
        return MtcIm.Mtc_ImPAsMsgSendText(cookie, targetChatId, chatType, content, fontSize, mNameAndAvater);
    }

    public static int sendAtTextMessage(Object cookie, String targetChatId, String content, int chatType,
                                        String name, String avatar, String mNickName, String mGroupName, String mRefMessageId, List<AtExtra> mExtraList, JSONObject object) {
        String mNameAndAvater = buildSenderNameAndAva(name, avatar, mNickName, mGroupName, mRefMessageId, mExtraList, object);
        // Mention messages go through the template call with the fixed type "application/at",
        // which is not one of the MESSAGE_TYPE constants.
        return MtcImJNI.Mtc_ImPAsMsgSendTemplate(cookie, targetChatId, chatType, "application/at", content, mNameAndAvater);
    }

    public static int sendCombineForward(Object cookie, String targetChatId, String content, int chatType,
                                         String name, String avatar, String mNickName, String mGroupName) {
        // Sent as "combine_forward" once "template/" is removed; content is passed through
        // unchanged.
        return MtcImJNI.Mtc_ImPAsMsgSendTemplate(cookie, targetChatId, chatType,
                MESSAGE_TYPE_COMBINE_FORWARD.replace("template/", ""), content,
                buildSenderNameAndAva(name, avatar, mNickName, mGroupName));
    }

    public static int sendLink(Object cookie, String targetChatId, String content, int chatType,
                               String name, String avatar, String mNickName, String mGroupName) {
        return MtcImJNI.Mtc_ImPAsMsgSendTemplate(cookie, targetChatId, chatType,
                MESSAGE_TYPE_LINK.replace("template/", ""), content,
                buildSenderNameAndAva(name, avatar, mNickName, mGroupName));
    }

    public static int sendCardLink(Object cookie, String targetChatId, String content, int chatType,
                                   String name, String avatar, String mNickName, String mGroupName) {
        // The card link type becomes "helper/link" after the prefix is removed.
        return MtcImJNI.Mtc_ImPAsMsgSendTemplate(cookie, targetChatId, chatType,
                MESSAGE_TYPE_CARD_LINK.replace("template/", ""), content,
                buildSenderNameAndAva(name, avatar, mNickName, mGroupName));
    }

    public static int sendKnowledgeQuestion(Object cookie, String targetChatId, String content, int chatType,
                                            String name, String avatar, String mNickName, String mGroupName) {
        // Sent with type "helper/jiutian_text" after the prefix is removed.
        return MtcImJNI.Mtc_ImPAsMsgSendTemplate(cookie, targetChatId, chatType,
                MESSAGE_TYPE_AFQ.replace("template/", ""), content,
                buildSenderNameAndAva(name, avatar, mNickName, mGroupName));
    }

    public static int sendThirdCardLink(Object cookie, String targetChatId, String content, int chatType,
                                        String name, String avatar, String mNickName, String mGroupName) {
        return MtcImJNI.Mtc_ImPAsMsgSendTemplate(cookie, targetChatId, chatType,
                MESSAGE_TYPE_THIRD_CARD_LINK.replace("template/", ""), content, buildSenderNameAndAva(name, avatar, mNickName, mGroupName));
    }

    /**
     * The caller supplies the message type; a leading "template/" is removed, and a type without
     * it is passed as is. A null msgType throws a NullPointerException.
     */
    public static int sendLZJMFile(Object cookie, String targetChatId, String msgType, String cardContent, int chatType,
                                   String name, String avatar, String mNickName, String mGroupName) {
        return MtcImJNI.Mtc_ImPAsMsgSendTemplate(cookie, targetChatId, chatType,
                msgType.replace("template/", ""), cardContent,
                buildSenderNameAndAva(name, avatar, mNickName, mGroupName));
    }

    public static int sendEmail(Object cookie, String targetChatId, String content, int chatType,
                                String name, String avatar, String mNickName, String mGroupName) {
        return MtcImJNI.Mtc_ImPAsMsgSendTemplate(cookie, targetChatId, chatType,
                MESSAGE_TYPE_EMAIL.replace("template/", ""), content, buildSenderNameAndAva(name, avatar, mNickName, mGroupName));
    }

    public static int sendCustomTip(Object cookie, String targetChatId, String content, int chatType,
                                    String name, String avatar, String mNickName, String mGroupName) {
        // Sent as "custom_tip" after the prefix is removed.
        return MtcImJNI.Mtc_ImPAsMsgSendTemplate(cookie, targetChatId, chatType,
                MESSAGE_TYPE_CUSTOM_TIP.replace("template/", ""), content, buildSenderNameAndAva(name, avatar, mNickName, mGroupName));
    }

    public static int sendQuickNotify(Object cookie, String targetChatId, String content, int chatType,
                                      String name, String avatar, String mNickName, String mGroupName) {
        // Sent as "quickNotification/send", the same string as
        // MESSAGE_TYPE_QUICK_NOTIFICATION_SEND.
        return MtcImJNI.Mtc_ImPAsMsgSendTemplate(cookie, targetChatId, chatType,
                MESSAGE_TYPE_QUICK_NOTIFY.replace("template/", ""), content, buildSenderNameAndAva(name, avatar, mNickName, mGroupName));
    }

    public static int sendReadTag(Object cookie, String targetChatId, String content, int chatType,
                                  String name, String avatar, String mNickName, String mGroupName) {
        // Sent as "readTag" after the prefix is removed.
        return MtcImJNI.Mtc_ImPAsMsgSendTemplate(cookie, targetChatId, chatType,
                MESSAGE_TYPE_READ_TAG.replace("template/", ""), content, buildSenderNameAndAva(name, avatar, mNickName, mGroupName));
    }

    public static int sendModifyAudioStatus(Object cookie, String targetId, String content, int chatType,
                                            String name, String avatar, String mNickName, String mGroupName) {
        return MtcImJNI.Mtc_ImPAsMsgSendTemplate(cookie, targetId, chatType, MESSAGE_TYPE_AUDIO_RED_POINT
                .replace("template/", ""), content, buildSenderNameAndAva(name, avatar, mNickName, mGroupName));
    }

    public static int sendTemplateNotice(Object cookie, String targetId, int chatType, String content,
                                         String name, String avatar, String mNickName, String mGroupName) {
        // Uses the literal type "hide/templateNotice"; note that chatType comes before content in
        // this method's parameters, unlike most of the other send methods.
        return MtcImJNI.Mtc_ImPAsMsgSendTemplate(cookie, targetId, chatType, "hide/templateNotice", content,
                buildSenderNameAndAva(name, avatar, mNickName, mGroupName));
    }

    public static int sendQuickNotifyMsg(Object cookie, String targetChatId, String content, int chatType,
                                         String name, String avatar, String mNickName, String mGroupName, String mRefMessageId, JSONObject object) {
        // Sends with an empty cookie and a fixed body whose dt is "none" and whose content_type is
        // "template/group_createFastNotice"; the caller's object is used to build the sender JSON
        // with no reply id or extras.
        return MtcImJNI.Mtc_ImPAsMsgSendTemplate("", targetChatId, chatType, MESSAGE_TYPE_GROUP_CREATE_FAST_NOTICE,
                "{\"dt\":\"none\",\"content_type\":\"template/" + MESSAGE_TYPE_GROUP_CREATE_FAST_NOTICE + "\"}", buildSenderNameAndAva(name, avatar, mNickName, mGroupName, null, null, object));
    }

    public static int sendAudioVideoCallMessage(Object cookie, String targetId, String content, int chatType, String name, String avatar, JSONObject object) {
        // Audio and video call records are sent as "avCall" with no nickname or group name, so the
        // nickname fallback in the sender JSON never applies here.
        return MtcImJNI.Mtc_ImPAsMsgSendTemplate(cookie, targetId, chatType, MESSAGE_TYPE_AUDIO_VIDEO_CALL.replace("template/", ""), content, buildSenderNameAndAva(name, avatar, null, null, null, null, object));
    }

    public static int sendBurnMessage(Object cookie, String targetId, String MsgType, String
            content, int chatType, String name, String avatar, String mNickName, String mGroupName) {
        // As with sendLZJMFile, the caller's type has any "template/" removed and a null type
        // throws.
        return MtcImJNI.Mtc_ImPAsMsgSendTemplate(cookie, targetId, chatType, MsgType
                .replace("template/", ""), content, buildSenderNameAndAva(name, avatar, mNickName, mGroupName));
    }


    public static int changeAvaOpenClose(String targetId, int chatType, String name, String avatar, String mNickName, String mGroupName) {
        // Sends a fixed body holding only dt none with an empty cookie; the type string alone
        // tells the receiver what changed.
        return MtcImJNI.Mtc_ImPAsMsgSendTemplate("", targetId, chatType, AVA_OPEN_CLOSE
                , "{\"dt\":\"none\"}", buildSenderNameAndAva(name, avatar, mNickName, mGroupName));
    }

    public static int sendTrans(String targetId, int chatType, String name, String avatar, String
            mNickName, String mGroupName, JSONObject object) {
        // Like sendApplyGroup and sendReportReadMsg, this sends an empty cookie and a body holding
        // only dt none, so any data for the receiver travels in the caller's object merged into
        // the sender JSON.
        return MtcImJNI.Mtc_ImPAsMsgSendTemplate("", targetId, chatType, MESSAGE_TYPE_TRANSPARENT_REPLY,
                "{\"dt\":\"none\"}", buildSenderNameAndAva(name, avatar, mNickName, mGroupName, null, null, object));
    }

    public static int sendApplyGroup(String targetId, int chatType, String name, String avatar, String
            mNickName, String mGroupName, JSONObject object) {
        // The group application type is sent as "hide/group_application_verify" after the prefix
        // is removed.
        return MtcImJNI.Mtc_ImPAsMsgSendTemplate("", targetId, chatType, MESSAGE_TYPE_GROUP_APPLY.replace("template/", ""),
                "{\"dt\":\"none\"}", buildSenderNameAndAva(name, avatar, mNickName, mGroupName, null, null, object));
    }

    public static int sendReportReadMsg(String targetId, int chatType, String name, String avatar, String
            mNickName, String mGroupName, JSONObject object) {
        return MtcImJNI.Mtc_ImPAsMsgSendTemplate("", targetId, chatType, MESSAGE_TYPE_READMSG_P2P,
                "{\"dt\":\"none\"}", buildSenderNameAndAva(name, avatar, mNickName, mGroupName, null, null, object));
    }

    public static int sendNotifyRemindMsg(String targetId, String content, int chatType, String name, String avatar, String
            mNickName, String mGroupName) {
        return MtcImJNI.Mtc_ImPAsMsgSendTemplate("", targetId, chatType, MESSAGE_TYPE_QUICK_NOTIFICATION_SEND,
                content, buildSenderNameAndAva(name, avatar, mNickName, mGroupName));
    }

    public static int sendAddFriend(String targetId, int chatType, String name, String avatar, String
            mNickName, String mGroupName, JSONObject object) {
        // The body is built by string concatenation, so it reads the sender name followed by the
        // fixed request text; the object parameter is not passed on to the sender JSON.
        return MtcImJNI.Mtc_ImPAsMsgSendTemplate("", targetId, chatType, MESSAGE_TYPE_NEW_FRIEND_NOTIFICATION,
                "{\"text\":\"" + name + "请求添加您为好友\"}", buildSenderNameAndAva(name, avatar, mNickName, mGroupName));
    }

    public static int sendAppNotify(String targetId, String content, int chatType, String name, String avatar, String
            mNickName, String mGroupName, JSONObject object) {
        // Like sendAddFriend, the object parameter is not merged here, and the sender JSON is
        // built from the name fields alone.
        return MtcImJNI.Mtc_ImPAsMsgSendTemplate("", targetId, chatType, MESSAGE_TYPE_APP_NOTIFY
                .replace("template/", "push/"), content, buildSenderNameAndAva(name, avatar, mNickName, mGroupName));
    }

    public static int sendGroupBulletinMessage(Object cookie, String targetChatId, String content, int chatType, String name, String avatar, String mNickName, String mGroupName, String mRefMessageId, List<AtExtra> mExtraList, JSONObject object) {
        // The reply id and mention extras taken by this method are not passed on: the sender JSON
        // gets null for both and only the caller's object.
        return MtcImJNI.Mtc_ImPAsMsgSendTemplate(cookie, targetChatId, chatType, MESSAGE_TYPE_GROUP_BULLETIB, content, buildSenderNameAndAva(name, avatar, mNickName, mGroupName, null, null, object));
    }

    public static int Mtc_ImPAsMsgSendTemplate(Object cookie, String targetChatId, int chatType, String msgType,
                                               String content, String name, String avatar, String mNickName, String mGroupName) {
        // General template send for any type the caller names, with no prefix stripping, so the
        // type must already be in its final form.
        return MtcImJNI.Mtc_ImPAsMsgSendTemplate(cookie, targetChatId, chatType, msgType, content, buildSenderNameAndAva(name, avatar, mNickName, mGroupName));
    }

    /**
     * 撤回消息
     */
    public static int withdrawMessage(Object cookie, String msgId) {
        // The recall cookie is the text "withdrawMessage_" followed by the cookie's string form,
        // for example "withdrawMessage_7" for 7 or "withdrawMessage_null" for null.
        return MtcIm.Mtc_ImPAsMsgRecall("withdrawMessage_" + cookie, msgId);
    }


    /**
     * 获取消息的类型
     *
     * @param messageId
     * @return
     */
    public static int getMessageContentType(int messageId) {
        // Reads the content type code of a message the SDK identifies by its int handle.
        return MtcIm.Mtc_ImPMsgGetContentType(messageId);
    }

    /**
     * 获取消息cookie
     *
     * @param messageId
     * @return
     */
    public static Object getMessageCookie(int messageId) {
        // Returns the cookie object the SDK stored with the message, which lets a callback be
        // matched back to the call that started it.
        return MtcIm.Mtc_ImPMsgGetCookie(messageId);
    }

    /**
     * 通过消息ID 获取消息ID
     *
     * @param messageId
     * @return
     */
    public static String getMessageId(int messageId) {
        // Returns the server message id for the given handle, as opposed to the IMDN id given by
        // queryMessageUUID.
        return MtcIm.Mtc_ImPMsgGetAsMsgId(messageId);
    }


    /**
     * 获取文件的会话id
     */
    public static Object getFtMessageCookie(int messageId) {
        // Same lookup for file-transfer handles, which use the file-transfer SDK instead of the
        // message one.
        return MtcImFthttp.Mtc_ImFtHttpGetCookie(messageId);
    }

    /**
     * 获取简化信息
     *
     * @param messageId
     * @return
     */
    public static String getMessageOutline(int messageId) {
        // Reads the body of a received HTTP message, which the method name calls the outline.
        return MtcAshttpmsg.Mtc_AsHttpMsgRecvGetBody(messageId);
    }

    /**
     * 获取完整信息
     */
    public static int getMessageDetails(Object cookie, String msgId, int chatType, int reportType) {
        // Starts a request for the full offline message; the body is read later with
        // getMessageBody using the handle the SDK reports.
        return MtcAshttpmsg.Mtc_AsHttpMsgOfflineInterface(cookie, msgId, chatType, reportType);
    }


    public static void getConversationHistory(String userData, int chatType, String chatId) {
        // Starts a history request with a null cookie, an empty string and the fixed values 500
        // and 0; userData is handed to the SDK so the result can be matched later, and
        // getHistoryMessageBody reads the body.
        MtcAshttpmsg.Mtc_AsHttpMsgHistoryInterface(null, userData, "", 500, 0, chatType, chatId);
    }

    /**
     * 获取消息完整信息
     */
    public static String getMessageBody(int messageId) {
        // Reads the body of an offline-message response, while getHistoryMessageBody reads one
        // from a history response.
        return MtcAshttpmsgJNI.Mtc_AsHttpMsgOfflineGetBody(messageId);
    }

    /**
     * 获取历史消息完整信息
     */
    public static String getHistoryMessageBody(int messageId) {
        return MtcAshttpmsgJNI.Mtc_AsHttpMsgHistoryGetBody(messageId);
    }


    /**
     * Prepares the extra data a media upload needs and starts it: images get an image thumbnail,
     * audio gets a duration, video gets both, and other types keep duration 0 and no thumbnail. An
     * empty path leaves file null for the thumbnail helper. A null msgType throws, since Java
     * cannot switch on a null string.
     */
    public static int uploadFileOriginSync(String uri, String filePath, String msgType) {
        File file = TextUtils.isEmpty(filePath) ? null : new File(filePath);
        int dt = 0;
        byte[] thumBuffer = null;
        switch (msgType) {
            case MESSAGE_TYPE_IMAGE:
                thumBuffer = ThumbnailUtils.getThumbnailByte(file, ThumbnailUtils.ThumbnailType.IMAGE);
                break;
            case MESSAGE_TYPE_AUDIO:
                dt = HttpFileUtils.getDuration(filePath);
                break;
            case MESSAGE_TYPE_VIDEO:
                thumBuffer = ThumbnailUtils.getThumbnailByte(file, ThumbnailUtils.ThumbnailType.VIDEO);
                dt = HttpFileUtils.getDuration(filePath);
                break;
        }
        Log.d("fileUpload", "start upload file");
        // The MIME type comes from getUploadFileType, so "file" or any other type is sent as
        // application/octet-stream.
        return MtcImFthttp.Mtc_ImFtHttpUpload(uri, filePath, getUploadFileType(msgType), dt, thumBuffer);
    }

    /**
     * 文件下载
     *
     * @param cookie
     * @param fileId
     * @param saveFilePath
     * @param fileName
     * @param fileSize
     * @param thumFileId
     * @param isThumb
     * @return
     */
    public static int downloadFile(Object cookie, String fileId, String saveFilePath,
                                   String fileName, int fileSize, String thumFileId, boolean isThumb) {
        // isThumb and thumFileId are passed straight to the SDK download call, which decides
        // between the full file and its thumbnail.
        return MtcImFthttpJNI.Mtc_ImFtHttpDownload(cookie, fileId, saveFilePath, fileName,
                fileSize, thumFileId, isThumb);
    }


    /**
     * 发送图片
     *
     * @param targetChatId
     * @param mediaPath
     * @param isGroup
     * @param sendMessageId
     * @param imageId
     * @param width
     * @param height
     * @param duration
     * @param size
     * @return
     */
    public static int sendImage(String targetChatId, String mediaPath, boolean isGroup, String sendMessageId,
                                String imageId, String width, String height, int duration, int size, int index,
                                String name, String avatar, String mNickName, String mGroupName, JSONObject object) {
        // The chat type code is 2 for a group and 1 otherwise; width and height are passed as
        // strings exactly as given.
        return MtcIm.Mtc_ImPAsMsgSendImage(targetChatId, mediaPath, isGroup ? 2 : 1, sendMessageId,
                imageId, width, height, duration, size, index, buildSenderNameAndAva(name, avatar, mNickName, mGroupName, null, null, object));
    }


    /**
     * @param targetChatId
     * @param filePath
     * @param isGroup
     * @param sendMessageId
     * @param siteId
     * @param width
     * @param height
     * @param duration
     * @return
     */
    public static int sendVideo(String targetChatId, String filePath, boolean isGroup, String sendMessageId,
                                String siteId, String width, String height, int duration, int size, int thumIndex,
                                int thumSize, String name, String avatar, String mNickName, String mGroupName) {
        // Uses the same group and one-to-one codes as sendImage, passes thumbnail index and size
        // on for the video preview, and builds the sender JSON without an object.
        return MtcIm.Mtc_ImPAsMsgSendVideo(targetChatId, filePath, isGroup ? 2 : 1, sendMessageId,
                siteId, width, height, duration, size, thumIndex, thumSize, buildSenderNameAndAva(name, avatar, mNickName, mGroupName));
    }

    /**
     * @param targetChatId
     * @param mediaPath
     * @param isGroup
     * @param sendMessageId
     * @param siteId
     * @param icon
     * @return
     */
    public static int sendAudio(String targetChatId, String mediaPath, boolean isGroup, String sendMessageId,
                                String siteId, String icon, int duration, int size, String name, String avatar,
                                String mNickName, String mGroupName, JSONObject object) {
        // Audio sends carry icon, duration and size, and the caller's object is merged into the
        // sender JSON.
        return MtcIm.Mtc_ImPAsMsgSendAudio(targetChatId, mediaPath, isGroup ? 2 : 1, sendMessageId,
                siteId, icon, duration, size, buildSenderNameAndAva(name, avatar, mNickName, mGroupName, null, null, object));
    }

    /**
     * 消息阅读回执
     */
    public static int readMsg(String operationID, String baseUrl, List<String> msgidList, List<String> readerList,
                              String chatId, int chatType) {
        // An empty message list returns -1 without calling the SDK; a null list throws.
        if (msgidList.size() == 0) {
            return -1;
        }
        // Joins the ids with commas and then removes the trailing comma, so ["a","b"] becomes
        // "a,b".
        StringBuilder builderMsgIds = new StringBuilder();
        int len = msgidList.size();
        for (int i = 0; i < len; i++) {
            builderMsgIds.append(msgidList.get(i));
            builderMsgIds.append(",");
        }
        builderMsgIds.deleteCharAt(builderMsgIds.length() - 1);

        // The reader list is joined the same way, for example ["u1","u2"] becomes "u1,u2".
        StringBuilder readrList = new StringBuilder();
        int tgtlen = readerList.size();
        for (int i = 0; i < tgtlen; i++) {
            readrList.append(readerList.get(i));
            readrList.append(",");
        }
        readrList.deleteCharAt(readrList.length() - 1);
        // Reports with cookie 0 and the caller's chat type.
        return MtcAshttpmsg.Mtc_AsHttpReportReadMsg(0, chatType, operationID, baseUrl,
                builderMsgIds.toString(), readrList.toString(), chatId);
    }

    /**
     * 群聊消息套C端查询已读人员列表
     *
     * @param baseUrl
     * @param msgidList
     * @return
     */
    public static int getMsgReadUserList(String baseUrl, List<String> msgidList) {
        // An empty id list returns -1; otherwise the ids are joined as in readMsg.
        if (msgidList.size() == 0) {
            return -1;
        }
        StringBuilder builderMsgIds = new StringBuilder();
        int len = msgidList.size();
        for (int i = 0; i < len; i++) {
            builderMsgIds.append(msgidList.get(i));
            builderMsgIds.append(",");
        }
        builderMsgIds.deleteCharAt(builderMsgIds.length() - 1);
        // The chat type is fixed at 1 and the cookie at 0 for this query.
        return MtcAshttpmsg.Mtc_AsHttpGetMsgReadUserList(0, 1, baseUrl,
                builderMsgIds.toString());
    }

    /**
     * 群聊消息套C端查询是否已读
     */
    public static int getReadMsgCount(String grpId, List<String> msgIdList) {
        // Returns -1 for an empty id list, matching readMsg.
        if (msgIdList.size() == 0) {
            return -1;
        }
        StringBuilder builderMsgIds = new StringBuilder();
        int len = msgIdList.size();
        // Adds a comma only between items instead of removing a trailing one, giving the same
        // "a,b" result for ["a","b"].
        for (int i = 0; i < len; i++) {
            builderMsgIds.append(msgIdList.get(i));
            if (i < len - 1) {
                builderMsgIds.append(",");
            }
        }
        return MtcAshttpmsg.Mtc_AsHttpGetMsgReadTotal(null, 1, grpId, builderMsgIds.toString());
    }

    public static int sendFile(String targetChatId, String mediaPath, boolean isGroup, String sendMessageId,
                               String icon, String mediaType, int size, String name, String avatar,
                               String mNickName, String mGroupName) {
        // Generic files pass their media type and size through, use the same 2 and 1 chat codes as
        // the other media sends, and build the sender JSON without an object.
        return MtcIm.Mtc_ImPAsMsgSendFile(targetChatId, mediaPath, isGroup ? 2 : 1, sendMessageId,
                icon, mediaType, size, buildSenderNameAndAva(name, avatar, mNickName, mGroupName));
    }

    /**
     * 上传消息游标点
     *
     * @param lastMsgId
     * @return
     */
    public static int updateMessageId(String lastMsgId) {
        // A null or empty id returns -1 without calling the SDK; otherwise the cursor is sent with
        // a null cookie and the fixed value 1.
        if (!TextUtils.isEmpty(lastMsgId)) {
            return MtcAshttpmsg.Mtc_AsHttpMsgPositionUpdateInterface(null, 1, lastMsgId);
        } else return -1;

    }

    /**
     * 删除消息
     *
     * @param msgId
     * @param content
     * @return
     */
    public static int deleteMessageId(String msgId, String content) {
        // Returns -1 when content is null or empty; otherwise content is handed to the SDK delete
        // call.
        if (!TextUtils.isEmpty(content)) {
            return MtcAshttpmsg.Mtc_AsHttpMsgDeleteInterface(content, content);
        } else return -1;
    }

    /**
     * 查询游标点
     *
     * @return
     */
    public static int queryMessageId() {

        // Requests the stored cursor with a null cookie and the fixed value 1; the answer arrives
        // through the SDK, and this call returns only its status.
        return MtcAshttpmsg.Mtc_AsHttpMsgPositionInfoInterface(null, 1);
    }

    /**
     * 查询消息是否在线
     */
    public static int queryDeviceLoginStatus(int mediaType) {
        // The mediaType argument is passed to both parameters of the SDK state check.
        return MtcAshttpmsg.Mtc_AsHttpStateCheckInterface(mediaType, mediaType);
    }

    /**
     * 设置免打扰
     *
     * @param chatId
     * @param chatType
     * @return
     */
    public static int setUnDisturbConf(String chatId, int chatType, boolean subscribe) {
        // Any Throwable from the native call, including a link error, is swallowed and the method
        // returns -1.
        try {
            return MtcAsConf.Mtc_ImAsSetUndisturbConf(null, chatId, chatType, subscribe);
        } catch (Throwable e) {

        }
        return -1;
    }

    /**
     * 查询文件信息
     *
     * @param value
     * @return
     */
    public static String getFileInfo(int value) {
        // Returns the transfer's file information as the XML string the SDK holds for that handle.
        return MtcImFthttp.Mtc_ImFtHttpGetFileInfoXml(value);
    }

    /**
     * 查询免扰配置信息
     *
     * @return
     */
    public static int getUnDisturbConf() {
        // On any Throwable this overload logs it and returns 0, not -1, so callers cannot tell a
        // failure apart from a result of 0.
        try {
            return MtcAsConf.Mtc_ImAsGetUndisturbConf(null);
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 查询免扰配置信息
     *
     * @return
     */

    public static int getUnDisturbConf(Object cookie) {
        // Unlike the no-argument overload, errors from the SDK are not caught here and reach the
        // caller.
        return MtcAsConf.Mtc_ImAsGetUndisturbConf(cookie);
    }

    /**
     * 创建讨论组
     *
     * @param cookie
     * @param groupName
     * @return
     */
    public static int createGroupChat(Object cookie, String groupName, String groupAvatar, String groupChatManager,
                                      String talkAtts, String memberList, int statusCode, String baseUrl, String subject,
                                      int version, boolean isDiscussGroup) {
        // All group-creation settings are passed straight through; isDiscussGroup decides at the
        // SDK which kind of group is created.
        return MtcNewGroup.Mtc_NewGroupCreateInterface(cookie, groupName, groupAvatar, groupChatManager, talkAtts,
                memberList, statusCode, baseUrl, subject, version, isDiscussGroup);
    }


    /**
     * 获取讨论组成员列表
     *
     * @param cookie
     * @return
     */
    public static int getGroupChatList(String cookie) {
        // The String argument is sent as the SDK's second parameter, with a null first parameter
        // and the fixed value "0".
        return MtcNewGroup.Mtc_NewGroupGetListInterface(null, cookie, "0");
    }

    /**
     * 获取讨论明细
     *
     * @param chatId
     * @return
     */
    public static int getGroupChatInfo(Object cookie, String chatId) {
        // Requests group details with the fixed value "0"; groupGetInfoBody reads the result by
        // handle.
        return MtcNewGroup.Mtc_NewGroupGetInfoInterface(cookie, chatId, "0");
    }


    /**
     * 获取群聊二维码
     *
     * @param userData
     * @param grpId
     * @return
     */
    public static int getGroupQrCode(Object userData, String grpId) {
        return MtcNewGroup.Mtc_NewGroupgGetQrCodeInterface(userData, grpId);
    }

    /**
     * 扫码邀请成员进群请求
     * 发送端扫码邀请进群请求。
     *
     * @param userData
     * @param grpId
     * @param inviterUrl 邀请者的URI
     * @return
     */
    public static int scanGroupQrCode(Object userData, String grpId, String inviterUrl) {
        // Sends the scan request on behalf of the user identified by inviterUrl for the group
        // grpId.
        return MtcNewGroup.Mtc_NewGroupgScanQrCodeInterface(userData, grpId, inviterUrl);
    }

    /**
     * 设置入群同意开关
     *
     * @param userData
     * @param grpId
     * @param agreeSwitch
     * @return
     */
    public static int newGroupSetAgreeSwitchInterface(Object userData, String grpId, int agreeSwitch) {
        // agreeSwitch is passed as an int; setGroupApplySwitch makes the same call with 1 or 0
        // from a boolean and an empty user data.
        return MtcNewGroup.Mtc_NewGroupgSetAgreeSwitchInterface(userData, grpId, agreeSwitch);
    }

    /**
     * 查询入群同意开关
     *
     * @param userData
     * @param grpId
     * @return
     */
    public static int newGroupQueryAgreeSwitchInterface(Object userData, String grpId) {
        return MtcNewGroup.Mtc_NewGroupgQueryAgreeSwitchInterface(userData, grpId);
    }

    /**
     * 申请入群。
     *
     * @param userData
     * @param grpId
     * @param grpVersion
     * @param grpToken
     * @param grpInfo
     * @param confGrpLink
     * @param applyId
     * @return
     */
    public static int newGroupApplyJoinGroupInterface(Object userData, String grpId,
                                                      String grpVersion, String grpToken, String grpInfo, String confGrpLink,
                                                      String applyId) {
        // Passes every join argument through; applyJoinGroup makes the identical call.
        return MtcNewGroup.Mtc_NewGroupgApplyJoinGroupInterface(userData, grpId, grpVersion,
                grpToken, grpInfo, confGrpLink, applyId);
    }

    /**
     * 修改讨论组名称
     *
     * @param cookie
     * @param subject
     * @return
     */
    public static int setGroupChatName(String cookie, String subject) {
        // The cookie argument is the full group id. The request cookie is the filtered id plus "/"
        // plus the new name, so a group id of GROUP_PREFIX + "123" + GROUP_SUFFIX renamed to "T"
        // gives "123/T".
        return MtcNewGroup.Mtc_NewGroupSetGroupNameInterface(filterGroupId(cookie) + "/" + subject, cookie, subject, "0");
    }

    //过滤掉groupid的前缀和后缀
    public static final String filterGroupId(String groupId) {
        // Removes every occurrence of the prefix and the suffix; a null id gives "" and an id
        // without them is returned unchanged.
        return groupId == null ? "" : groupId.replace(IMInterface.GROUP_PREFIX, "").replace(IMInterface.GROUP_SUFFIX, "");
    }


    /**
     * 修改群聊联系人昵称
     *
     * @param grpId
     * @param cliId
     * @param displayName
     * @return
     */
    public static int setGroupMemberNickname(String grpId, String cliId, String displayName) {
        // Sends with a null cookie and GROUP_VERSION as the version.
        return MtcNewGroup.Mtc_NewGroupSetMemberNicknameInterface(null, grpId, cliId, displayName, GROUP_VERSION);
    }

    /**
     * Set by queryTop when it starts a query; it must be set back to false before another
     * pinned-session query can start.
     */
    public static AtomicBoolean queryingTop = new AtomicBoolean(false);

    public static AtomicInteger queryingTopETag = new AtomicInteger(0);

    /**
     * query top session.
     *
     * @return
     */
    public static int queryTop() {
        // compareAndSet lets only the caller that flips false to true start a query, so calls that
        // overlap do not send duplicate requests.
        if (queryingTop.compareAndSet(false, true)) {
            return MtcAsConf.Mtc_AsTopMessageQuery("", "moa", 0);
        }
        // A second call while the flag is still true returns 1 without calling the SDK.
        return 1;
    }

    /**
     * mark or create a new top session.
     *
     * @param isGroup
     * @param target
     * @return
     */
    public static int markTop(String activity, boolean isGroup, String target) {
        // Wraps the one session as a single-element JSON array, for example
        // [{"sessionType":"group","sessionId":"x"}], and sends it with the fixed values "moa" and
        // "android".
        try {
            JSONArray sessionsArray = new JSONArray();
            JSONObject sessionObj = new JSONObject();
            sessionObj.put("sessionType", isGroup ? "group" : "chat");
            sessionObj.put("sessionId", target);
            sessionsArray.put(sessionObj);

            return MtcAsConf.Mtc_AsTopMessageCreate(activity, "moa", "android",
                    sessionsArray.toString());
        } catch (Throwable e) {

        }
        return -1;
    }

    /**
     * cancel exsited top session.
     *
     * @param isGroup
     * @param target
     * @return
     */
    public static int cancelTop(String activity, boolean isGroup, String target) {
        // Cancels with the same fixed values and the same "group" or "chat" session type as
        // markTop, but passes the fields separately instead of as JSON.
        return MtcAsConf.Mtc_AsTopMessageCancel(activity, "moa", "android",
                isGroup ? "group" : "chat", target);
    }

    /**
     * 修改群主
     *
     * @param chatId
     * @param memberId
     * @return
     */
    public static int changeGroupChairman(String chatId, String memberId) {
        // The request cookie is the filtered group id, "/" and the new owner's id, while the full
        // chat id is sent as the group.
        return MtcNewGroup.Mtc_NewGroupChangeChairmanInterface(filterGroupId(chatId) + "/" + memberId, chatId, memberId,
                "0");
    }


    /**
     * 解散讨论组
     *
     * @param cookie
     * @param chatId
     * @return
     */
    public static int deleteGroupChat(Object cookie, String chatId) {
        // The cookie goes first in the request cookie, so cookie "c" and group "123" give "c/123";
        // a null cookie gives "null/123".
        return MtcNewGroup.Mtc_NewGroupDeleteGroupInterface(cookie + "/" + filterGroupId(chatId), chatId,
                GROUP_VERSION);
    }

    /**
     * 删除讨论组成员
     *
     * @param chatId
     * @param memberId
     * @return
     */
    public static int deleteGroupMember(String chatId, String memberId) {
        // The request cookie joins the filtered group id and the member id, as changeGroupChairman
        // does.
        return MtcNewGroup.Mtc_NewGroupDeleteMemberInterface(filterGroupId(chatId) + "/" + memberId, chatId, memberId
        );
    }

    /**
     * 邀请讨论组联系人(不过滤未加入联系人)
     *
     * @param inviterUrl
     * @param invitedUrl
     * @param invitedVersion
     * @param inviteReason
     * @param isJoin
     * @return
     */
    public static int inviteGroupMember(String inviterUrl, String invitedUrl, String invitedVersion,
                                        String inviteReason, boolean isJoin) {
        // invitedUrl is the group id here: the request cookie is the filtered group id, the
        // version and inviterUrl joined by "/", for example "123/0/u".
        return MtcNewGroup.Mtc_NewGroupInviteMemberInterface(
                filterGroupId(invitedUrl) + "/" + invitedVersion + "/" + inviterUrl,
                invitedUrl, invitedVersion, inviteReason, isJoin);
    }

    /**
     * 快捷通知登陆
     *
     * @param appKey
     * @return
     */
    public static int quickNotifySignLogin(Object appKey) {
        // Signs in to the quick-notification service; the appKey object is passed through
        // unchanged.
        return MtcAsfastnotice.Mtc_AsHttpFastNoticeSignLogin(appKey);
    }

    /**
     * 快捷通知列表
     *
     * @param uri
     * @param cursor
     * @param dir
     * @param isSender
     * @param isClear
     * @param strUri
     * @return
     */
    public static int quickNotifyGetList(Object uri, long cursor, int dir, int limit,
                                         boolean isSender, boolean isClear, boolean strUri) {
        // Cursor, direction and limit page through the list; the boolean flags go to the SDK
        // unchanged.
        return MtcAsfastnotice.Mtc_AsHttpFastNoticeGetNotificationList(uri, cursor, dir, limit, isSender, isClear, strUri);
    }

    /**
     * 快捷通知未读列表
     *
     * @param suppressSign
     * @return
     */
    public static int quickNotifyUnreadList(Object suppressSign) {
        return MtcAsfastnotice.Mtc_AsHttpFastNoticeQueryUnreadNotification(suppressSign);
    }


    /**
     * 快捷通知已读列表
     *
     * @param suppressSign
     * @param cursor
     * @param dir
     * @param isSender
     * @param isClear
     * @return
     */
    public static int quickNotifyReadList(Object suppressSign, long cursor, int dir,
                                          int limit, boolean isSender, boolean isClear) {
        // Pages through read notifications with the same cursor, direction and limit arguments as
        // quickNotifyGetList.
        return MtcAsfastnotice.Mtc_AsHttpFastNoticeGetReadNotificationList(suppressSign, cursor, dir, limit,
                isSender, isClear);
    }

    /**
     * 快捷通知获取点赞信息
     *
     * @param suppressSign
     * @param extInfo
     * @return
     */
    public static int quickNotifyThumbUpInfo(Object suppressSign, String extInfo) {
        return MtcAsfastnotice.Mtc_AsHttpFastNoticeGetLikeDetail(suppressSign, extInfo);
    }

    /**
     * 快捷通知插入未读名单
     *
     * @param suppressSign
     * @param userId
     * @param extInfo
     * @return
     */
    public static int quickNotifyAddReceiver(Object suppressSign, String extInfo, String userId) {
        // The wrapper takes extInfo before userId but passes userId first to the SDK, so the two
        // must not be swapped when this call is changed.
        return MtcAsfastnotice.Mtc_AsHttpFastNoticeAddReceiver(suppressSign, userId, extInfo);
    }

    /**
     * 快捷通子创建
     *
     * @param suppressSign
     * @param title
     * @param subTitle
     * @param content
     * @param reformCount
     * @param extInfo
     * @return
     */
    public static int quickNotifyCreate(Object suppressSign, String extInfo, String title, String subTitle,
                                        String content, String reformCount) {
        // Passes every field through in the order it receives them; reformCount is sent as a
        // String.
        return MtcAsfastnotice.Mtc_AsHttpFastNoticeCreateNotification(suppressSign, extInfo, title,
                subTitle, content, reformCount);
    }

    /**
     * 快捷通子详情
     *
     * @param suppressSign
     * @param extInfo
     * @return
     */
    public static int quickNotifyGetDetail(Object suppressSign, String extInfo) {
        return MtcAsfastnotice.Mtc_AsHttpFastNoticeGetNotificationDetail(suppressSign, extInfo);
    }

    /**
     * 快捷通子全部已读
     *
     * @param suppressSign
     * @return
     */

    public static int quickNotifyMarkAllRead(Object suppressSign) {
        return MtcAsfastnotice.Mtc_AsHttpFastNoticeReadAllMessage(suppressSign);
    }

    /**
     * 快捷子通已读
     *
     * @param code
     * @param feedbackId
     * @param status
     * @param isMarkAllRead
     * @return
     */
    public static int quickNotifyUpdateFeedbackOrRead(Object code, String feedbackId, int status,
                                                      boolean isMarkAllRead) {
        // One call covers both a feedback status update and a read-time update; isMarkAllRead is
        // passed to the SDK unchanged.
        return MtcAsfastnotice.Mtc_AsHttpFastNoticeUpdateFeedbackResultReadTime(code, feedbackId, status,
                isMarkAllRead);
    }

    /**
     * 快捷子通删除
     *
     * @param code
     * @param feedbackId
     * @return
     */
    public static int quickNotifyDelete(Object code, String feedbackId, boolean isNoticeIdSong) {
        // feedbackId and isNoticeIdSong are passed through unchanged to the SDK delete call.
        return MtcAsfastnotice.Mtc_AsHttpFastNoticeDeleteNotifications(code, feedbackId, isNoticeIdSong);
    }

    /**
     * 快捷子通未读数量
     *
     * @param code
     * @return
     */
    public static int quickNotifyUnreadNum(Object code) {
        return MtcAsfastnotice.Mtc_AsHttpFastNoticeGetUnReadCount(code);
    }

    /**
     * 快捷子通更新点赞信息
     *
     * @param code
     * @param noticeId
     * @return
     */
    public static int quickNotifyUpdateLike(Object code, String noticeId, boolean like) {
        // The like flag is sent as a boolean for the notice with this id.
        return MtcAsfastnotice.Mtc_AsHttpFastNoticeUpdateLike(code, noticeId, like);
    }

    /**
     * 申请入群。
     *
     * @param userData
     * @param grpId
     * @param grpVersion
     * @param grpToken
     * @param grpInfo
     * @param confGrpLink
     * @param applyId
     * @return
     */
    public static int applyJoinGroup(Object userData, String grpId, String grpVersion,
                                     String grpToken, String grpInfo, String confGrpLink, String applyId) {
        // Makes exactly the same SDK call as newGroupApplyJoinGroupInterface.
        return MtcNewGroup.Mtc_NewGroupgApplyJoinGroupInterface(userData, grpId, grpVersion, grpToken, grpInfo, confGrpLink, applyId);
    }

    /**
     * 查询入群同意开关
     *
     * @param grpId
     * @return
     */
    public static int getGroupApplySwitch(String grpId) {
        // Queries with an empty user data, unlike newGroupQueryAgreeSwitchInterface, which takes
        // one.
        return MtcNewGroup.Mtc_NewGroupgQueryAgreeSwitchInterface("", grpId);
    }

    /**
     * 取消上传文件
     *
     * @param cookie
     * @return
     */
    public static int cancelUpload(int cookie) {
        // Cancels the transfer whose SDK handle is given.
        return MtcImFthttp.Mtc_ImFtHttpCancel(cookie);
    }

    /**
     * 设置入群同意开关
     *
     * @param grpId
     * @param agreeSwitch
     * @return
     */
    public static int setGroupApplySwitch(String grpId, boolean agreeSwitch) {
        // The boolean is mapped to 1 for on and 0 for off.
        return MtcNewGroup.Mtc_NewGroupgSetAgreeSwitchInterface("", grpId, agreeSwitch ? 1 : 0);
    }

    public static String groupGetInfoBody(int messageId) {
        // Reads the group-info body for a handle reported after getGroupChatInfo.
        return MtcNewGroup.Mtc_NewGroupGetInfoBody(messageId);
    }

    /**
     * 根据消息类型判断发送文件的类型
     *
     * @param msgType
     * @return
     */
    private static String getUploadFileType(String msgType) {
        // Unknown or non-media types default to application/octet-stream; for example "image"
        // gives image/png and "file" stays octet-stream. A null msgType throws.
        String fileType = "application/octet-stream";
        switch (msgType) {
            case MESSAGE_TYPE_IMAGE:
                fileType = "image/png";
                break;
            case MESSAGE_TYPE_VIDEO:
                fileType = "video/mp4";
                break;
            case MESSAGE_TYPE_AUDIO:
                fileType = "audio/amr";
                break;
        }
        return fileType;
    }

    /**
     * 根据消息类型判断发送文件的类型
     *
     * @param smsType
     * @return
     */
    private static String getUploadFileType(MessageConstants.SmsType smsType) {
        String fileType = "application/octet-stream";
        // AUDIO and AUDIO_TEXT share audio/amr; any SmsType not listed keeps
        // application/octet-stream, and a null value throws.
        switch (smsType) {
            case VCARD:
                fileType = "text/x-vcard";
                break;
            case TEXT:
                fileType = "text/plain";
                break;
            case AUDIO:
            case AUDIO_TEXT:
                fileType = "audio/amr";
                break;
            case VIDEO:
                fileType = "video/mp4";
                break;
            case IMAGE:
                fileType = "image/png";
                break;
        }
        return fileType;
    }


    /**
     * 获取文件流
     *
     * @param file
     * @return
     */
    private static byte[] getThumbnailByte(File file) {
        // Reads the whole file into memory in 1024-byte chunks; a null or missing file, or a read
        // error, gives null.
        byte[] thumBuffer = null;
        if (file != null && file.exists()) {
            try {
                FileInputStream fis = new FileInputStream(file);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] b = new byte[1024];
                int n;
                while ((n = fis.read(b)) != -1) {
                    bos.write(b, 0, n);
                }
                fis.close();
                bos.close();
                thumBuffer = bos.toByteArray();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return thumBuffer;

    }

    /**
     * 打开或者关闭SDK打印的日志
     *
     * @param debug
     */
    public static void setImSdkLogEnable(boolean debug) {
        // Switches the SDK's logcat output on or off.
        MtcCliCfg.Mtc_CliCfgSetLogcatPrint(debug);
    }

    public static boolean imLoginCookie(String key) {
        return false;
    }

    public static void updateUnreadCount(int count) {
    }

}
