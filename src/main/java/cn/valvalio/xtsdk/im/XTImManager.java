/*
 * Sets up and drives the Wildfire Chat client for the SDK. init turns the IM flags on in the
 * cached config, starts ChatManager against the shared API host, registers the custom message
 * contents and views, and hooks the SDK-wide choose and call listeners in AppHolder. Credentials
 * live in InfoCache: connect stores them, and both init and the connection listener reuse them to
 * connect again. The public entry points check first that a token is cached and otherwise report
 * code "10000" through the SimpleCallback. Group creation runs the member chooser, then on a
 * background thread collects members, builds and uploads a portrait if none was given, creates the
 * group and opens its conversation.
 */
package cn.valvalio.xtsdk.im;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import cn.valvalio.xtsdk.core.ApiUrls;
import cn.valvalio.xtsdk.core.AppHolder;
import cn.valvalio.xtsdk.core.XTConfig;
import cn.valvalio.xtsdk.core.bean.ChooseResultInfo;
import cn.valvalio.xtsdk.core.bean.DepartInfo;
import cn.valvalio.xtsdk.core.bean.SelfUserInfo;
import cn.valvalio.xtsdk.core.bean.UserInfoBean;
import cn.valvalio.xtsdk.core.callback.SelectAdapter;
import cn.valvalio.xtsdk.core.callback.SimpleCallback;
import cn.valvalio.xtsdk.core.callback.UserAction;
import cn.valvalio.xtsdk.core.constant.DisplayConfig;
import cn.valvalio.xtsdk.core.constant.TargetDataType;
import cn.valvalio.xtsdk.core.session.ConfigCache;
import cn.valvalio.xtsdk.core.session.InfoCache;
import cn.valvalio.xtsdk.core.cache.UserCache;
import cn.valvalio.xtsdk.core.utils.ActivityStack;
import cn.valvalio.xtsdk.core.net.json.JsonUtils;
import cn.valvalio.xtsdk.core.utils.LogUtils;
import cn.valvalio.xtsdk.core.utils.ObjectUtils;
import cn.valvalio.xtsdk.core.utils.ScreenUtils;
import cn.valvalio.xtsdk.core.utils.ToastUtils2;
import cn.valvalio.xtsdk.im.conversation.ConversationActivity;
import cn.valvalio.xtsdk.im.conversation.ConversationInfoActivity;
import cn.valvalio.xtsdk.im.conversation.message.SelfMessageHelper;
import cn.valvalio.xtsdk.im.ui.GroupAvatarGenerator;
import cn.valvalio.xtsdk.im.user_system.activity.SelfUserChooseActivity;
import cn.wildfirechat.message.MessageContentMediaType;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.UploadMediaCallback;
import cn.wildfirechat.remote.GeneralCallback2;
import cn.wildfirechat.remote.OnConnectionStatusChangeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class XTImManager {


    /**
     * Nothing in this class assigns this field.
     */
    private static XTImManager instance;

    /**
     * Must run before any other method here, because the others call ChatManager.Instance() and
     * rely on the listeners registered below.
     */
    public static void init(Application application) {
        XTConfig config = ConfigCache.getInstance().getConfig();
        config.privateChat = true;
        config.groupChat = true;
        config.systemMessage = true;
        config.imEnabled = true;
        // The four IM flags are written back, so later config reads see IM chat enabled.
        ConfigCache.getInstance().setConfig(config);
        ImConfig.host = ApiUrls.host;

        ChatManager.init(application, ApiUrls.host);
        SelfMessageHelper.registerMessageContents();
        SelfMessageHelper.registerMessageViews();
        MeetingCallReceiver.getInstance().init(application);

        // Lets the shared chooser ask this module for recent single or group contacts.
        AppHolder.getInstance().chooseListener = XTImManager::handleChooseResult;

        AppHolder.getInstance().callListener = new UserAction() {
            @Override
            public void launchUserInfo(FragmentActivity activity, UserInfoBean info, SimpleCallback callback) {
                // The nickname is passed as the user code that openSingleChat looks up.
                XTImManager.getInstance().openSingleChat(activity, info.getNickName(), callback);
            }

            @Override
            public void launchUserInfo(FragmentActivity activity, UserInfoBean info, boolean isSystemMsg, SimpleCallback callback) {

            }
        };

        // Registered before the connect call below, so status changes from that first attempt
        // already reach onConnectStatus.
        ChatManager.Instance().addConnectionChangeListener((OnConnectionStatusChangeListener) XTImManager::onConnectStatus);

        // Auto-login only when both the IM user id and token were cached by an earlier connect;
        // otherwise the app must call connect itself.
        if (!TextUtils.isEmpty(InfoCache.getInstance().getUiName()) && !TextUtils.isEmpty(InfoCache.getInstance().getToken())) {
            ChatManager.Instance().connect(InfoCache.getInstance().getUiName(), InfoCache.getInstance().getToken());
        }

        // Sizes are fixed fractions of the screen width. For a 1080 px wide screen, count = (int)
        // 507.6 = 507 and index = (int) 129.6 = 129.
        DisplayConfig.count = (int) (ScreenUtils.getScreenWidth(application) * 0.47);
        DisplayConfig.index = (int) (ScreenUtils.getScreenWidth(application) * 0.12);
        // With the numbers above, scale = 507 / 129 ≈ 3.93 and ratio is its inverse, ≈ 0.254; the
        // 1.0 factor forces floating-point division.
        DisplayConfig.scale = DisplayConfig.count * 1.0 / DisplayConfig.index;
        DisplayConfig.ratio = DisplayConfig.index * 1.0 / DisplayConfig.count;
        Log.d("XT_Log", "初始化IM成功");
    }

    /**
     * Turns the requested target types into two flags. For example, [Single] loads recent single
     * contacts only, and a list with neither type loads nothing.
     */
    private static void handleChooseResult(List<TargetDataType> list) {
        boolean single = false;
        boolean group = false;
        if (list.contains(TargetDataType.Single)) {
            single = true;
        }
        if (list.contains(TargetDataType.Group)) {
            group = true;
        }

        if (single || group) {
            RecentContactsLoader.load(single, group);
        }
    }


    /**
     * Status codes are grouped only by how they are logged. The "offline" and "connect failed,
     * retrying" groups both reconnect with the cached credentials, and the connecting and
     * connected states are only logged.
     */
    private static void onConnectStatus(int status) {
        Log.d("XT_Log", "im connect status:" + status);
        switch (status) {
            case -7:
            case -6:
            case -5:
            case -3:
            case -2:
                // The reconnect is skipped when no credentials are cached, such as before the
                // first connect.
                if (!TextUtils.isEmpty(InfoCache.getInstance().getUiName()) && !TextUtils.isEmpty(InfoCache.getInstance().getToken())) {
                    ChatManager.Instance().connect(InfoCache.getInstance().getUiName(), InfoCache.getInstance().getToken());
                }
                Log.d("XT_Log", "status  " + status + " : im 已经离线");
                break;
            case -4:
            case -1:
                Log.d("XT_Log", "status  " + status + " : im 连接失败，重试中");
                if (!TextUtils.isEmpty(InfoCache.getInstance().getUiName()) && !TextUtils.isEmpty(InfoCache.getInstance().getToken())) {
                    ChatManager.Instance().connect(InfoCache.getInstance().getUiName(), InfoCache.getInstance().getToken());
                }
                break;
            case 0:
                Log.d("XT_Log", "status  " + status + ": im 连接中");
                break;
            case 1:
            case 2:
                Log.d("XT_Log", "status  " + status + ": im 连接成功");
                break;
            default:
                break;
        }
    }

    /**
     * Because instance stays null, each call builds a new XTImManager. This works because the
     * instance methods keep no state of their own and go through ChatManager and InfoCache.
     */
    public static XTImManager getInstance() {
        return instance == null ? new XTImManager() : instance;
    }

    public void addConnectionStatusListener(OnConnectionStatusChangeListener statusChangeListener) {
        ChatManager.Instance().addConnectionChangeListener(statusChangeListener);
    }


    public boolean isConnected() {
        // Statuses 1 and 2 both count as connected, matching what the status listener logs as
        // success.
        int status = ChatManager.Instance().getConnectionStatus();
        return status == 1 || status == 2;
    }


    /**
     * Credentials are cached before connecting, so the reconnects in onConnectStatus and the
     * auto-connect in init on the next start can reuse them. The result is whatever
     * ChatManager.connect returns.
     */
    public boolean connect(String imUid, String token) {
        InfoCache.getInstance().setUiName(imUid);
        InfoCache.getInstance().setToken(token);
        return ChatManager.Instance().connect(imUid, token);
    }

    public void disconnect() {
        // Both flags are passed to ChatManager as true; InfoCache is left unchanged, so a later
        // init can still auto-connect.
        ChatManager.Instance().disconnect(true, true);
    }

    public void openSelfUserChooser(Context context, SimpleCallback callback) {
        // Error code "10000" means no token is cached yet. Every entry point below uses the same
        // check, code and message.
        if (ObjectUtils.isEmpty2(InfoCache.getInstance().getToken())) {
            LogUtils.logDebug("XTIMServiceManager : code:10000 and need use api baseAccess");
            if (callback != null) {
                callback.onResult("10000", "need use api baseAccess");
            }
            return;
        }
        // The chooser opens without a result callback; callback is used only for the error above.
        new SelfUserChooseActivity.Builder(context).start();
    }

    public void openSingleChat(Context context, String userCode, SimpleCallback callback) {
        if (ObjectUtils.isEmpty2(InfoCache.getInstance().getToken())) {
            LogUtils.logDebug("XTIMServiceManager : code:10000 and need use api baseAccess");
            if (callback != null) {
                callback.onResult("10000", "need use api baseAccess");
            }
            return;
        }
        // "10001" reports a missing user code, checked only after the token check.
        if (TextUtils.isEmpty(userCode)) {
            LogUtils.logDebug("XTIMServiceManager : code:10001 check params is right");
            if (callback != null) {
                callback.onResult("10001", "check params is right");
            }
            return;
        }
        // The user code is resolved to a full user through UserCache, and the chat opens only once
        // that lookup calls back.
        UserCache.getUserByCode(userCode, (userInfo) -> {
            openSingleConversation(callback, context, userInfo);
        });
    }

    /**
     * onComplete fires before the activity starts, so callers hear success even if the launch
     * itself fails.
     */
    private static void openSingleConversation(SimpleCallback callback, Context context, SelfUserInfo userInfo) {
        LogUtils.logDebug("XTIMServiceManager : getUserInfo:" + JsonUtils.toJson4(userInfo));
        if (callback != null) {
            callback.onComplete();
        }
        // Any open conversation and conversation-info screens are closed first, so the new chat
        // does not stack on an older one.
        ActivityStack.Companion.getThis().finishActivityOfClass(ConversationActivity.class);
        ActivityStack.Companion.getThis().finishActivityOfClass(ConversationInfoActivity.class);
        // The target is the looked-up user's IM uid, not the user code, and the conversation line
        // is 0.
        context.startActivity(ConversationActivity.newIntent(context, Conversation.ConversationType.Single, userInfo.getImUid(), 0));
    }

    /**
     * Passing null for both url and name makes group creation build a portrait and use the default
     * title.
     */
    public void startCreateGroup(Context context, SimpleCallback callback) {
        chooseAndCreateGroup(context, null, null, callback);
    }


    public void chooseAndCreateGroup(Context context, String groupUrl, String groupName, SimpleCallback callback) {
        if (ObjectUtils.isEmpty2(InfoCache.getInstance().getToken())) {
            LogUtils.logDebug("XTIMServiceManager : code:10000 and need use api baseAccess");
            if (callback != null) {
                callback.onResult("10000", "need use api baseAccess");
            }
            return;
        }
        // The chooser runs in multiple mode; only the final choice list matters, and the single
        // department or self selections are ignored.
        new SelfUserChooseActivity.Builder(context).setMultiple(true).setCallback(new SelectAdapter() {
            @Override
            public void onDepartSelected(DepartInfo departInfo) {

            }

            @Override
            public void onSelfSelected(SelfUserInfo selfUserInfo) {

            }

            @Override
            public void onChooseResult(List<ChooseResultInfo> chosenUsers) {
                // Work moves to a new thread, so the member lookups, avatar building and upload
                // start off the caller's thread.
                new Thread(() -> {
                    createGroupInThread(chosenUsers, groupName, groupUrl, context, callback);
                }).start();
            }

            private void createGroupInThread(List<ChooseResultInfo> chosen, String groupName, String groupUrl, Context context, SimpleCallback callback) {
                List<String> memberIds = new ArrayList<>();
                List<UserInfo> users = new ArrayList<>();

                String selfId = ChatManager.Instance().getUserId();
                UserInfo selfInfo = ChatManager.Instance().getUserInfo(selfId, false);
                // The creator goes first in both lists, so the avatar includes them and the group
                // always has them as a member.
                memberIds.add(selfId);
                users.add(selfInfo);
                for (ChooseResultInfo info : chosen) {
                    UserInfo c = ChatManager.Instance().getUserInfo(info.getName(), false);
                    users.add(c);
                }
                // The chosen names are used as IM user ids. Duplicates are removed from the member
                // ids only, so users can hold repeats for the avatar.
                List<String> mIds = chosen.stream().map(ChooseResultInfo::getName).distinct().collect(Collectors.toList());
                memberIds.addAll(mIds);
                // The default title is the creator's display name plus "group chat created by",
                // and a non-empty groupName replaces it.
                String title = selfInfo.displayName + "创建的群聊";
                if (!TextUtils.isEmpty(groupName)) {
                    title = groupName;
                }
                String finalTitle = title;
                if (TextUtils.isEmpty(groupUrl)) {
                    // No portrait given: build one from the members' avatars and upload it first
                    String headUrl = GroupAvatarGenerator.createGroupAvatar(context, users);
                    // If no avatar file could be built, the group is still created, with that
                    // empty value as its portrait.
                    if (TextUtils.isEmpty(headUrl)) {
                        createGroup(context, memberIds, headUrl, finalTitle, callback);
                    } else {
                        // The generated string is uploaded as a portrait, and the string that
                        // onSuccess returns becomes the group portrait.
                        ChatManager.Instance().uploadMediaFile(headUrl, MessageContentMediaType.PORTRAIT.getValue(), new UploadMediaCallback() {
                            @Override
                            public void onSuccess(String s) {
                                createGroup(context, memberIds, s, finalTitle, callback);
                            }

                            @Override
                            public void onFail(int i) {
                                // The user sees a toast saying the group avatar upload failed, and
                                // the callback gets the upload error code as a string. No group is
                                // created in this case.
                                ToastUtils2.show("上传群头像失败");
                                LogUtils.logError("XTIMServiceManager : create group error:" + i + "  update head image fail");
                                if (callback != null) {
                                    callback.onResult(String.valueOf(i), "上传群头像失败");
                                }
                            }

                            @Override
                            public void onProgress(long l, long l1) {

                            }


                        });
                    }
                } else {
                    createGroup(context, memberIds, groupUrl, finalTitle, callback);
                }
            }
        }).start();
    }

    private void createGroup(Context context, List<String> memberIds, String groupUrl, String groupName, SimpleCallback callback) {
        // The token is checked again because this runs later, after the chooser and possibly an
        // upload.
        if (ObjectUtils.isEmpty2(InfoCache.getInstance().getToken())) {
            LogUtils.logDebug("XTIMServiceManager : code:10000 and need use api baseAccess");
            if (callback != null) {
                callback.onResult("10000", "need use api baseAccess");
            }
            return;
        }
        String selfId = ChatManager.Instance().getUserId();
        UserInfo selfInfo = ChatManager.Instance().getUserInfo(selfId, false);
        // The creator is added if the caller's list lacks them; memberIds is the caller's list and
        // is changed in place.
        if (!memberIds.contains(selfId)) {
            memberIds.add(selfId);
        }
        String title = selfInfo.displayName + "创建的群聊";
        if (!TextUtils.isEmpty(groupName)) {
            title = groupName;
        }
        // Creates a Restricted group with the built title, portrait and members, passing a
        // notify-lines list of 0; the remaining optional arguments are null.
        ChatManager.Instance().createGroup(null, title, groupUrl, GroupInfo.GroupType.Restricted, null, memberIds, null, Collections.singletonList(0), null, new GeneralCallback2() {
            @Override
            public void onSuccess(String groupId) {
                LogUtils.logError("创建群成功:" + groupId);
                Intent intent = new Intent(context, ConversationActivity.class);
                intent.putExtra("conversation", new Conversation(Conversation.ConversationType.Group, groupId, 0));
                context.startActivity(intent);
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public void onFail(int i) {
                LogUtils.logError("XTIMServiceManager :创建群失败:" + i);
                if (callback != null) {
                    // The Wildfire error code is passed both as the code string and inside the
                    // message.
                    callback.onResult(String.valueOf(i), "wildfirechat errorcode " + i);
                }
            }
        });
    }


}
