/*
 * Bridges the native IM engine's callback interface to the app's listener objects: each engine
 * event arrives with an int handle, the handler pulls any result (XML body, cookie, state code,
 * token) out of the engine through that handle, and then forwards it to a listener held by
 * IMCallbackManager or IMSDKCallback. Login events also update the static flags loginSuccess,
 * isIMLoging and loginTime, and some of them write tracking records through AppTrackUtil. The
 * engine only reaches this object after init has registered the singleton with
 * MtcImCb.setCallback. Group results are parsed from XML by SimpleXmlUtil before forwarding; most
 * other results pass the raw handle or body string straight on. The quick-notice handlers skip
 * their event when no quick-notify listener is set, while most message and group handlers call
 * through IMCallbackManager's message callback without a null check.
 */
package com.privatia.imsdk.callback;

import android.content.Context;
import android.util.Log;

import com.privatia.imsdk.IMInterface;
import com.privatia.imsdk.data.group.GroupInfoBean;
import com.privatia.imsdk.data.group.GroupListBean;
import com.privatia.imsdk.data.group.ScanGroupQrCodeBean;
import com.privatia.imsdk.im.IMSDKCallback;
import com.privatia.imsdk.utils.ChainTreeMap;
import com.privatia.imsdk.utils.SimpleXmlUtil;
import com.zenrimex.as.cmcc.lemon.MtcAsConf;
import com.zenrimex.as.cmcc.lemon.MtcAshttpmsg;
import com.zenrimex.as.cmcc.lemon.MtcAslogin;
import com.zenrimex.as.cmcc.lemon.MtcAsloginJNI;
import com.zenrimex.as.cmcc.lemon.MtcNewGroup;
import com.zenrimex.as.cmcc.lemon.callback.MtcImCb;
import com.zj.mobile.message.utils.AppTrackUtil;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One instance of this class serves as the engine's only registered callback target. Every result
 * it produces is pushed outward to listeners, so nothing here returns data to the engine. Handlers
 * with empty bodies meet the interface contract and let those events go without any effect.
 */
public class MtcImCallback implements MtcImCb.Callback {

    /**
     * Log tag shared by the group-chat handlers, so group results can be filtered together in
     * logcat.
     */
    public static final String TAG = "CXP_LOG";
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully built
     * object to other threads.
     */
    private volatile static MtcImCallback mInstance;

    /**
     * Lazily creates the singleton. The unsynchronized first check keeps later calls cheap, and
     * the second check inside the class lock stops two threads that both saw null from each
     * building an instance.
     */
    public static MtcImCallback getInstance() {
        if (mInstance == null) {
            synchronized (MtcImCallback.class) {
                if (mInstance == null) {
                    mInstance = new MtcImCallback();
                }
            }
        }
        return mInstance;
    }

    private Context mContext;

    /**
     * Registers this object with MtcImCb, so it has to run before any engine event can reach these
     * handlers. Calling it again registers the same instance once more and replaces the stored
     * context.
     */
    public void init(Context context) {
        MtcImCb.setCallback(this);
        mContext = context;
    }

    @Override
    public void mtcImCbPMsgSendOk(int handle) {
        // The handle identifies which send finished and is passed through unchanged, so the
        // listener matches it against its own records.
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().messageSendSuccess(handle);
    }

    @Override
    public void mtcImCbPMsgSendFailed(int handle, int code) {
        // Only the handle reaches the listener; the engine's failure code is dropped here.
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().messageSendFailed(handle);
    }

    /**
     * Process-wide login flag. It is set true in mtcCbAsLoginOk and false in mtcCbAsLoginFailed,
     * and other code can read it without holding a lock.
     */
    public static AtomicBoolean loginSuccess = new AtomicBoolean(false);//是否已登录
    public static AtomicBoolean imKicked = new AtomicBoolean(false);
    /**
     * Wall-clock time in milliseconds of the last successful login. -1 means no current login and
     * is restored on each login failure.
     */
    public static AtomicLong loginTime = new AtomicLong(-1);
    /**
     * Marks a login attempt in progress. Both the success and the failure handlers clear it, so
     * any login result ends the attempt.
     */
    public static AtomicBoolean isIMLoging = new AtomicBoolean(false);

    /**
     * Optional static hook told about offline-fetch results before the message listener is. A null
     * value skips it.
     */
    public static IMTrack s_IMTrack = null;

    /**
     * Two-method hook interface for those results. Neither method gets the handle or the message
     * body.
     */
    public interface IMTrack {
        void mtcCbAsHttpOfflineOk();

        void mtcCbAsHttpOfflineFail();
    }

    @Override
    public void mtcCbAsLoginOk(int handle) {
        // The flags are updated before the listener is called, so a listener that checks
        // loginSuccess or loginTime sees the new login state.
        Log.e("imlogin", " login success");
        loginSuccess.set(true);
        isIMLoging.set(false);
        loginTime.set(System.currentTimeMillis());
        // The access token is read from the engine's global login state rather than through the
        // handle.
        String accessToken = MtcAslogin.Mtc_GetAsLoginAccessToken();
        // The handle's login cookie is passed to the listener as the user id. Its type is Object,
        // so the listener has to know what it holds.
        Object userId = MtcAsloginJNI.Mtc_AsLoginGetCookie(handle);
        // With no login listener registered the success is still recorded in the flags, but nobody
        // is told.
        if (IMCallbackManager.getInstance().mImLoginCallBack != null) {
            IMCallbackManager.getInstance().mImLoginCallBack.loginSuccess(userId,accessToken);
        }
    }

    @Override
    public void mtcCbAsLoginFailed(int handle) {
        Log.e("imlogin", " login failed");
        loginSuccess.set(false);
        // Resets to the -1 sentinel so a failed login never leaves a stale login time behind.
        loginTime.set(-1);
        String textTip = "";
        // Maps the engine's fail-reason code to a Chinese tip: 0 is a normal reason, 1 the account
        // was kicked offline, 2 the access token expired, 3 the socket timed out. Any other value,
        // such as 5, becomes "未知原因[5]".
        int failReason = MtcAslogin.Mtc_AsHttpMsgGetLoginFailReason(handle);
        if (failReason == 0) {
            textTip = "正常原因";
        } else if (failReason == 1) {
            textTip = "您的账号被踢下线";
        } else if (failReason == 2) {
            textTip = "您的账号accessToken过期";
        } else if (failReason == 3) {
            textTip = "您的账号socket链接超时";
        } else {
            textTip = "未知原因[" + failReason + "]";
        }
        // Records the failure and its reason tip as an operating log before any listener runs, so
        // the record is written even if the listener throws.
        AppTrackUtil.trackOperatingLog(
                new ChainTreeMap<>()
                        .puts("operatingId", "msg_login_failed_0001")
                        .puts("operatingTitle", "IM登录失败-mtcCbAsLoginFailed")
                        .puts("LoginFailedReason", textTip)
        );
        Log.e("imlogin", " mtcCbAsLoginFailed :" + textTip);
        // isIMLoging is cleared only here, after tracking, while loginSuccess was already cleared
        // at the start of the handler.
        isIMLoging.set(false);
        if (IMCallbackManager.getInstance().mImLoginCallBack != null) {
            IMCallbackManager.getInstance().mImLoginCallBack.loginFailed(textTip);
        } else {
            Log.e("imlogin", " mtcCbAsLoginFailed mImLoginCallBack is null");
            AppTrackUtil.trackOperatingLog(new ChainTreeMap<>()
                    .puts("operatingId", "msg_login_failed_0003")
                    .puts("operatingTitle", "IM登录失败-mImLoginCallBack")
                    .puts("mImLoginCallBack", "mImLoginCallBack is null"));
        }
    }


    /**
     * 群聊回调
     */
    @Override
    public void mtcCbNewGroupCreateOk(int handle) {
        // The body is fetched with the list-body accessor and parsed by parseGrpInfoXml into a
        // single GroupInfoBean for the new group.
        String xml = MtcNewGroup.Mtc_NewGroupGetListBody(handle);
        Log.d(TAG, "创建群聊成功");
        GroupInfoBean groupInfoBean = SimpleXmlUtil.parseGrpInfoXml(xml);
        // The handle's cookie is cast to a raw ArrayList; a cookie of any other non-null type
        // makes this throw ClassCastException before the listener runs.
        ArrayList groupChatInfoBeans = (ArrayList) MtcNewGroup.Mtc_NewGroupGetCookie(handle);
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().createGroupChatSuccess(groupInfoBean, groupChatInfoBeans);
    }

    /**
     * 创建群聊失败
     */
    @Override
    public void mtcCbNewGroupCreateFail(int handle) {
        // Each group failure handler follows the same steps: read the state code through the
        // handle, log it under TAG, and pass only that code to the matching failed method.
        int errorCode = MtcNewGroup.Mtc_AsNewGroupGetStateCode(handle);
        Log.d(TAG, "创建群聊错误码：" + errorCode);
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().createGroupChatFailed(errorCode);
    }

    @Override
    public void mtcCbNewGroupGetListOk(int handle) {
        // The list response XML is parsed into a GroupListBean; parsing happens on the callback
        // path before the listener is called.
        String xml = MtcNewGroup.Mtc_NewGroupGetListBody(handle);
        Log.d(TAG, "获取群聊列表成功");
        GroupListBean groupListBean = SimpleXmlUtil.parseGrpListXml(xml);
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().getGroupChatListSuccess(groupListBean);
    }

    @Override
    public void mtcCbNewGroupGetListFail(int handle) {
        int errorCode = MtcNewGroup.Mtc_AsNewGroupGetStateCode(handle);
        Log.d(TAG, "获取群聊列表错误码：" + errorCode);
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().getGroupChatListFailed(errorCode);
    }

    /**
     * 查询群详情成功，返回groupInfoBean
     */
    @Override
    public void mtcCbNewGroupInfoOk(int handle) {
        String xml = MtcNewGroup.Mtc_NewGroupGetInfoBody(handle);
        Log.d(TAG, "获取群详情成功");
        // The cookie is read before parsing and passed back beside the parsed bean, so the
        // listener receives both the cookie and the group details.
        Object passInfo = MtcNewGroup.Mtc_NewGroupGetCookie(handle);
        GroupInfoBean groupInfoBean = SimpleXmlUtil.parseGrpInfoXml(xml);
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().getGroupChatInfoSuccess(passInfo, groupInfoBean);
    }

    /**
     * 查询群详情失败
     */
    @Override
    public void mtcCbNewGroupInfoFail(int handle) {
        int errorCode = MtcNewGroup.Mtc_AsNewGroupGetStateCode(handle);
        Log.d(TAG, "获取群详情错误码：" + errorCode);
        // On failure the same cookie goes back with the error code, so success and failure carry
        // the cookie alike.
        Object passInfo = MtcNewGroup.Mtc_NewGroupGetCookie(handle);
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().getGroupChatInfoFailed(passInfo, errorCode);
    }

    /**
     * 设置群名称成功
     */
    @Override
    public void mtcCbNewGroupSetGroupNameOk(int handle) {
        Log.d(TAG, "设置群聊名称成功");
        // Only the handle is forwarded; no response body is read for a rename.
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().setGroupChatNameSuccess(handle);
    }

    /**
     * 设置群名称失败
     */
    @Override
    public void mtcCbNewGroupSetGroupNameFail(int handle) {
        int errorCode = MtcNewGroup.Mtc_AsNewGroupGetStateCode(handle);
        Log.d(TAG, "设置群聊名称错误码：" + errorCode);
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().setGroupChatNameFailed(errorCode);
    }

    /**
     * 设置群成员昵称成功
     */
    @Override
    public void mtcCbNewGroupSetMemberNickNameOk(int handle) {
        Log.d(TAG, "设置群成员昵称成功");
        // Neither the handle nor any body is forwarded; the listener learns only that the nickname
        // change succeeded.
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().setGroupMemberNicknameSuccess();
    }

    /**
     * 设置群成员昵称失败
     */
    @Override
    public void mtcCbNewGroupSetMemberNickNameFail(int handle) {
        int errorCode = MtcNewGroup.Mtc_AsNewGroupGetStateCode(handle);
        Log.d(TAG, "设置群成员昵称错误码：" + errorCode);
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().setGroupMemberNicknameFailed(errorCode);
    }

    /**
     * 转让群主成功
     */
    @Override
    public void mtcCbNewGroupChangeChairmanOk(int handle) {
        Log.d(TAG, "转让群主成功");
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().changeGroupChairmanSuccess(handle);
    }

    /**
     * 转让群主失败
     */
    @Override
    public void mtcCbNewGroupChangeChairmanFail(int handle) {
        int errorCode = MtcNewGroup.Mtc_AsNewGroupGetStateCode(handle);
        Log.d(TAG, "转让群主错误码：" + errorCode);
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().changeGroupChairmanFailed(errorCode);
    }

    /**
     * 解散群聊成功
     */
    @Override
    public void mtcCbNewGroupDissolveOk(int handle) {
        Log.d(TAG, "解散群聊成功");
        // Dissolve success forwards the handle's cookie rather than the handle.
        Object cookie = MtcNewGroup.Mtc_NewGroupGetCookie(handle);
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().deleteGroupChatSuccess(cookie);
    }

    /**
     * 解散群聊失败
     */
    @Override
    public void mtcCbNewGroupDissolveFail(int handle) {
        int errorCode = MtcNewGroup.Mtc_AsNewGroupGetStateCode(handle);
        Log.d(TAG, "解散群聊错误码：" + errorCode);
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().deleteGroupChatFailed(errorCode);
    }

    /**
     * 删除群成员成功
     */
    @Override
    public void mtcCbNewGroupOnlyDeleteMemberOk(int handle) {
        Log.d(TAG, "删除群成员成功");
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().deleteGroupMemberSuccess(handle);
    }

    /**
     * 删除群成员失败
     */
    @Override
    public void mtcCbNewGroupOnlyDeleteMemberFail(int handle) {
        int errorCode = MtcNewGroup.Mtc_AsNewGroupGetStateCode(handle);
        Log.d(TAG, "删除群成员错误码：" + errorCode);
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().deleteGroupMemberFailed(errorCode);
    }

    /**
     * 邀请群成员成功
     */
    @Override
    public void mtcCbNewGroupInviteMemberOk(int handle) {
        Log.d(TAG, "邀请群成员成功");
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().inviteGroupMemberSuccess(handle);
    }

    /**
     * 邀请群成员失败
     */
    @Override
    public void mtcCbNewGroupInviteMemberFail(int handle) {
        int errorCode = MtcNewGroup.Mtc_AsNewGroupGetStateCode(handle);
        Log.d(TAG, "邀请群成员错误码：" + errorCode);
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().inviteGroupMemberFailed(errorCode);
    }

    /**
     * 处理群邀请成功
     */
    @Override
    public void mtcCbNewGroupInviteOperationResultOk(int handle) {
        Log.d(TAG, "处理群邀请成功");
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().handleGroupInviteSuccess();
    }

    /**
     * 处理群邀请失败
     */
    @Override
    public void mtcCbNewGroupInviteOperationResultFail(int handle) {
        int errorCode = MtcNewGroup.Mtc_AsNewGroupGetStateCode(handle);
        Log.d(TAG, "处理群邀请错误码：" + errorCode);
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().handleGroupInviteFailed(errorCode);
    }

    /**
     * 获取群码图片成功
     */
    @Override
    public void mtcCbNewGroupGetQrCodeOk(int handle) {
        // The QR body string from the engine is passed on as is; any decoding of the image is left
        // to the listener.
        String Base64 = MtcNewGroup.Mtc_NewGroupGetQrBody(handle);
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().getGroupQrCodeSuccess(Base64);
    }

    /**
     * 获取群码图片失败
     */
    @Override
    public void mtcCbNewGroupGetQrCodeFail(int handle) {
        // The handle, not a state code, is what the listener gets for a QR fetch failure.
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().getGroupQrCodeFail(handle);
    }

    /**
     * 扫码成功
     */
    @Override
    public void mtcCbNewGroupScanQrCodeOk(int handle) {
        // The scan result body is read with the info-body accessor and parsed straight into a
        // ScanGroupQrCodeBean.
        ScanGroupQrCodeBean scanGroupQrCodeBean = SimpleXmlUtil.parseScanGroupQrCodeXml(MtcNewGroup.Mtc_NewGroupGetInfoBody(handle));
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().groupScanQrCodeOk(scanGroupQrCodeBean);
    }

    /**
     * 扫码失败
     */
    @Override
    public void mtcCbNewGroupScanQrCodeFail(int handle, int code) {
        Log.d("Dev MtcImCallback", "----> mtcCbNewGroupScanQrCodeFail: ");
        // The engine's code argument is dropped; only the handle is forwarded.
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().groupScanQrCodeFail(handle);
    }

    /**
     * 获取消息成功
     */
    @Override
    public void mtcCbAsHttpOfflineOk(int handle) {
        // The tracking hook runs inside a catch of Throwable, so any error it raises is swallowed
        // and message delivery below still happens.
        try {
            if (s_IMTrack != null) {
                s_IMTrack.mtcCbAsHttpOfflineOk();
            }
        } catch (Throwable e) {

        }
        // The offline message XML is fetched through IMInterface after the hook and handed to the
        // listener unparsed.
        String xml = IMInterface.getMessageBody(handle);
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().getMessageSuccess(xml);
    }

    /**
     * 获取消息失败
     */
    @Override
    public void mtcCbAsHttpOfflineFail(int handle) {
        try {
            if (s_IMTrack != null) {
                s_IMTrack.mtcCbAsHttpOfflineFail();
            }
        } catch (Throwable e) {

        }
        // The failure carries no handle or code to the listener, only the fact that the fetch
        // failed.
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().getMessageFailed();
    }

    /**
     * 获取历史消息成功
     */
    @Override
    public void mtcCbAsHttpHistoryOk(int handle) {
        // History results go on as raw XML, just as offline results do.
        String xml = IMInterface.getHistoryMessageBody(handle);
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().getHistoryMessageSuccess(xml);
    }

    /**
     * 获取历史消息失败
     */
    @Override
    public void mtcCbAsHttpHistoryFail(int handle) {
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().getHistoryMessageFailed();
    }

    /**
     * 收到消息通知
     */
    @Override
    public void mtcCbAsHttpRecvOk(int handle) {
        // The message outline reaches the listener first. Tracking runs afterwards inside its own
        // try, so a tracking error is printed and never reaches the engine.
        String msgBody = IMInterface.getMessageOutline(handle);
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().receiveMessageSuccess(msgBody);
        try {
            // The outline string is stored in the tracking record's error-info field under the key
            // msgBody.
            AppTrackUtil.trackOperatingLog(new ChainTreeMap<>()
                    .puts("operatingId", "msg_receiver_000000")
                    .puts("operatingTitle", "收到消息通知")
                    .puts("errorInfo", AppTrackUtil.buildOperatingLogErrorInfo(new ChainTreeMap<>()
                            .puts("msgBody", msgBody)
                    ))
            );
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * 状态回查
     */
    @Override
    public void mtcCbAsHttpStateCheckOk(int handle) {
        // The cookie is cast straight from Object to int, which needs an Integer: any other type
        // throws ClassCastException and null throws NullPointerException.
        int current = (int) MtcAsloginJNI.Mtc_AsLoginGetCookie(handle);
        String states = MtcAshttpmsg.Mtc_AsHttpStateCheckGetBody(handle);
        // The message callback always receives the state check. The login-type listener in
        // IMSDKCallback also receives it when one is set, with the same current value and states
        // string.
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().mtcLoginStateCheck(current, states);

        if (IMSDKCallback.getInstance().mCallBackLoginTypeListener != null) {
            IMSDKCallback.getInstance().mCallBackLoginTypeListener.mtcLoginStateCheck(current, states);
        }
    }

    /**
     * 查询上次断开会话消息Id成功
     */
    @Override
    public void mtcCbAsHttpMsgPositionOk(int handle) {
        // Only the handle is forwarded; reading the stored message position is left to the
        // listener.
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().queryMessageIdSuccess(handle);
    }

    /**
     * 查询上次断开会话消息Id失败
     */
    @Override
    public void mtcCbAsHttpMsgPositionFail(int handle) {
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().queryMessageIdFailed();
    }

    /**
     * 保存(单聊或群组)会话消息接收位置成功
     */
    @Override
    public void mtcCbAsHttpMsgPositionUpdateOk(int handle) {
        // Success for saving the receive position carries no data, only the completion signal.
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().updateMessageIdSuccess();
    }

    /**
     * 保存(单聊或群组)会话消息接收位置失败
     */
    @Override
    public void mtcCbAsHttpMsgPositionUpdateFail(int handle) {
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().updateMessageIdFailed();
    }

    /**
     * 删除消息成功
     */
    @Override
    public void mtcCbAsHttpMsgDeleteOk(int handle) {
        // Deletion results go only to logcat and the operating log with the handle as the HTTP id;
        // no listener is told.
        Log.d("deleteMessageId", "----> mtcCbAsHttpMsgDeleteOk: ");
        AppTrackUtil.trackOperatingLog(new ChainTreeMap<>()
                .puts("operatingId", "msg_delete_message_fail")
                .puts("operatingTitle", "IM删除消息成功-mtcCbAsHttpMsgDeleteOk")
                .puts("dwHttpId", String.valueOf(handle))
        );
    }

    /**
     * 删除消息失败
     */
    @Override
    public void mtcCbAsHttpMsgDeleteFail(int handle, int errCode) {
        // Both the engine's error code and the handle are recorded as strings in the tracking
        // record.
        Log.d("deleteMessageId", "----> mtcCbAsHttpMsgDeleteFail: " + errCode);
        AppTrackUtil.trackOperatingLog(new ChainTreeMap<>()
                .puts("operatingId", "msg_delete_message_fail")
                .puts("operatingTitle", "IM删除消息失败-mtcCbAsHttpMsgDeleteFail")
                .puts("MsgDeleteFail", String.valueOf(errCode))
                .puts("dwHttpId", String.valueOf(handle))
        );
    }


    /**
     * setUnDisturbConf()成功
     */
    @Override
    public void mtcCbAsHttpSetNodisturbOk(int handle) {
        // Do-not-disturb set success forwards the handle; the failure path below forwards nothing.
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().setUnDisturbConfSuccess(handle);
    }

    /**
     * setUnDisturbConf()失败
     */
    @Override
    public void mtcCbAsHttpSetNodisturbFail(int handle) {
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().setUnDisturbConfFailed();
    }

    /**
     * getUnDisturbConf()成功
     */
    @Override
    public void mtcCbAsHttpGetNodisturbOk(int handle) {
        // The do-not-disturb configuration comes back as an HTTP response body string read through
        // MtcAsConf.
        String xml = MtcAsConf.Mtc_GetHttpResponseBody(handle);
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().getUnDisturbConfSuccess(xml);
    }

    /**
     * getUnDisturbConf()失败
     */
    @Override
    public void mtcCbAsHttpGetNodisturbFail(int handle) {
        // This handler checks for a null message callback before calling it, so a missing listener
        // drops the failure quietly here.
        if (IMCallbackManager.getInstance().mImMsgCallBack.getCallback() != null){
            IMCallbackManager.getInstance().mImMsgCallBack.getCallback().getUnDisturbConfFailed();
        }
    }

    /**
     * 上报消息已读
     */
    @Override
    public void mtcCbAsHttpReportReadMsgOk(int handle) {
        // Read-report and read-count results are forwarded by handle under the same method names
        // the engine uses.
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().mtcCbAsHttpReportReadMsgOk(handle);
    }

    /**
     * 上报消息已读 失败
     */
    @Override
    public void mtcCbAsHttpReportReadMsgFail(int handle) {
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().mtcCbAsHttpReportReadMsgFail(handle);
    }

    /**
     * 获取群消息已读/未读总数 成功  获取  未读总数 的 handle
     */
    @Override
    public void mtcCbAsHttpGetMsgReadTotalOk(int handle) {
        // The listener uses the handle to read the read/unread totals itself.
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().mtcCbAsHttpGetMsgReadTotalOk(handle);
    }


    @Override
    public void mtcCbAsHttpGetMsgReadTotalFail(int handle) {
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().mtcCbAsHttpGetMsgReadTotalFail(handle);
    }

    @Override
    public void mtcCbAsHttpGetMsgReadUserListOk(int handle) {
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().mtcCbAsHttpGetMsgReadUserListOk(handle);
    }

    @Override
    public void mtcCbAsHttpGetMsgReadUserListFail(int handle) {
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().mtcCbAsHttpGetMsgReadUserListFail(handle);
    }

    /**
     * Set true once the server address lookup succeeds. Nothing in this class sets it back to
     * false, so it stays true after the first success.
     */
    public AtomicBoolean addressGetted = new AtomicBoolean(false);

    @Override
    public void mtcCliCbAsLoginGetServerAddrOk(int handle) {
        Log.e("omg", "get address success");
        // The success handler only flips the flag; no listener is notified of the address.
        addressGetted.set(true);
    }

    @Override
    public void mtcCliCbAsLoginGetServerAddrFail(int handle) {
        // A failed lookup is only logged and leaves addressGetted as it was.
        Log.e("omg", "get address failed");
    }

    @Override
    public void mtcCbAsHttpUploadPushTokenOk(int handle) {
        Log.e("omg", "token mtcCbAsHttpUploadPushTokenOk");
        // The upload-token result is recorded under operatingId UploadPushToken_002, with the
        // handle formatted as "code:[n]".
        AppTrackUtil.trackOperatingLog(
                new ChainTreeMap<>()
                        .puts("operatingId", "UploadPushToken_002")
                        .puts("operatingTitle", "上传PushToken --UploadPushTokenOk")
                        .puts("HttpId", "code:[" + handle + "]")
        );
    }

    @Override
    public void mtcCbAsHttpUploadPushTokenFail(int handle, int code) {
        Log.e("omg", "token mtcCbAsHttpUploadPushTokenFail " + code);
        // The failure record adds the error code in the same bracketed form, for example code 7
        // becomes "errorCode:[7]".
        AppTrackUtil.trackOperatingLog(
                new ChainTreeMap<>()
                        .puts("operatingId", "UploadPushToken_003")
                        .puts("operatingTitle", "上传PushToken --UploadPushTokenFail")
                        .puts("HttpId", "code:[" + handle + "]")
                        .puts("errorCode", "errorCode:[" + code + "]")
        );
    }

    @Override
    public void mtcCbAsHttpDeletePushTokenOk(int handle) {
        // Deleting the push token is handled only by tracking, like uploading it; no listener is
        // called.
        Log.d("IMCallBackAction", "token mtcCbAsHttpDeletePushTokenOk = " + handle);
        AppTrackUtil.trackOperatingLog(
                new ChainTreeMap<>()
                        .puts("operatingId", "deletePushToken_002")
                        .puts("operatingTitle", "删除PushToken --DeletePushTokenOk")
                        .puts("HttpId", "code:[" + handle + "]")
        );
    }

    @Override
    public void mtcCbAsHttpDeletePushTokenFail(int handle, int code) {
        Log.d("IMCallBackAction", "token mtcCbAsHttpDeletePushTokenFail = " + code);
        AppTrackUtil.trackOperatingLog(
                new ChainTreeMap<>()
                        .puts("operatingId", "deletePushToken_003")
                        .puts("operatingTitle", "删除PushToken --DeletePushTokenFail")
                        .puts("HttpId", "code:[" + handle + "]")
                        .puts("errorCode", "errorCode:[" + code + "]")
        );
    }

    /**
     * 消息置顶
     */
    @Override
    public void mtcCbAsHttpTopMsgCreateOk(int handle) {
        // Create and cancel results for pinned messages are forwarded by handle with no further
        // work.
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().mtcCbAsHttpTopMsgCreateOk(handle);
    }

    /**
     * 消息置顶
     */
    @Override
    public void mtcCbAsHttpTopMsgCreateFail(int handle) {
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().mtcCbAsHttpTopMsgCreateFail(handle);
    }

    @Override
    public void mtcCbAsHttpTopMsgQueryOk(int handle) {
        // queryingTop is cleared before forwarding, so the flag is reset even if the listener
        // throws.
        IMInterface.queryingTop.set(false);
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().mtcCbAsHttpTopMsgQueryOk(handle);
    }

    @Override
    public void mtcCbAsHttpTopMsgQueryFail(int handle, int code) {
        // The failure path clears the same flag, so a pinned-message query always ends its
        // in-progress state; the code argument is dropped.
        IMInterface.queryingTop.set(false);
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().mtcCbAsHttpTopMsgQueryFail(handle);
    }

    @Override
    public void mtcCbAsHttpTopMsgCancelOk(int dwHttpId) {
        // Cancel success and failure both forward only the HTTP id.
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().mtcCbAsHttpTopMsgCancelOk(dwHttpId);
    }

    @Override
    public void mtcCbAsHttpTopMsgCancelFail(int dwHttpId) {
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().mtcCbAsHttpTopMsgCancelFail(dwHttpId);
    }

    /**
     * 用户在线状态变化回调
     */
    @Override
    public void mtcCbAsHttpOnlineStateChangeNotify(int dwHttpId) {
        // The online-state change is read through the login module as a string and forwarded raw.
        String changeNotify = MtcAslogin.Mtc_AsLoginGetOnlineStateInfo(dwHttpId);
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().mtcLoginGetOnlineStateInfo(changeNotify);
    }

    /**
     * 设置许可开关回调
     */
    @Override
    public void mtcCbAsHttpSetAgreeSwitchOk(int dwHttpId) {
        // Two listener methods are called in order, first without arguments and then with the HTTP
        // id; the second runs only if the first returns normally.
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().setAgreeSwitchSuccess();
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().mtcCbAsHttpSetAgreeSwitchOk(dwHttpId);
    }

    /**
     * 设置许可开关回调
     */
    @Override
    public void mtcCbAsHttpSetAgreeSwitchFail(int dwHttpId, int code) {
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().setAgreeSwitchFail();
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().mtcCbAsHttpSetAgreeSwitchFail(dwHttpId);
    }

    /**
     * 查询许可开关回调
     */
    @Override
    public void mtcCbAsHttpQueryAgreeSwitchOk(int dwHttpId) {
        // The switch query body is read with the group info-body accessor and passed as a string
        // before the id-based call.
        String soap = MtcNewGroup.Mtc_NewGroupGetInfoBody(dwHttpId);
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().queryAgreeSwitchSuccess(soap);
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().mtcCbAsHttpQueryAgreeSwitchOk(dwHttpId);
    }

    /**
     * 查询许可开关回调
     */
    @Override
    public void mtcCbAsHttpQueryAgreeSwitchFail(int dwHttpId, int code) {
        // Failure forwards the id to both methods and drops the engine's code.
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().queryAgreeSwitchFail(dwHttpId);
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().mtcCbAsHttpQueryAgreeSwitchFail(dwHttpId);
    }

    /**
     * 申请加群回调
     */
    @Override
    public void mtcCbAsHttpApplyJoinGroupOk(int dwHttpId) {
        // Join-group results carry no handle or code to the listener.
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().applyJoinGroupSuccess();
    }

    /**
     * 申请加群回调
     */
    @Override
    public void mtcCbAsHttpApplyJoinGroupFail(int dwHttpId, int code) {
        IMCallbackManager.getInstance().mImMsgCallBack.getCallback().applyJoinGroupFail();
    }

    /**
     * Access-token update results are accepted but have no effect here.
     */
    @Override
    public void mtcCbAsAccessTokenOk(int i) {
        //accessToken 更新成功回调

    }

    @Override
    public void mtcCbAsAccessTokenFailed(int i) {
        //accessToken 更新失败回调

    }


    //新快讯
    @Override
    public void mtcCbAsFastNoticeSignLoginOk(int dwHttpId) {
        // Each quick-notice handler forwards only when a quick-notify listener is registered.
        // Without one the event is dropped, and the HTTP id and any code go nowhere.
        if (IMCallbackManager.getInstance().mQuickNotifyCallback != null) {
            IMCallbackManager.getInstance().mQuickNotifyCallback.quickNoticeSignLoginOk(dwHttpId);
        }
    }

    @Override
    public void mtcCbAsFastNoticeSignLoginFail(int dwHttpId, int code) {
        if (IMCallbackManager.getInstance().mQuickNotifyCallback != null) {
            IMCallbackManager.getInstance().mQuickNotifyCallback.quickNoticeSignLoginFail(dwHttpId, code);
        }
    }

    @Override
    public void mtcCbAsFastNoticeGetNoticeListOk(int dwHttpId) {
        if (IMCallbackManager.getInstance().mQuickNotifyCallback != null) {
            IMCallbackManager.getInstance().mQuickNotifyCallback.quickNoticeGetNoticeListOk(dwHttpId);
        }
    }

    @Override
    public void mtcCbAsFastNoticeGetNoticeListFail(int dwHttpId, int code) {
        if (IMCallbackManager.getInstance().mQuickNotifyCallback != null) {
            IMCallbackManager.getInstance().mQuickNotifyCallback.quickNoticeGetNoticeListFail(dwHttpId, code);
        }
    }

    @Override
    public void mtcCbAsFastNoticeCreateNoticeOk(int dwHttpId) {
        if (IMCallbackManager.getInstance().mQuickNotifyCallback != null) {
            IMCallbackManager.getInstance().mQuickNotifyCallback.quickNoticeCreateNoticeOk(dwHttpId);
        }
    }

    @Override
    public void mtcCbAsFastNoticeCreateNoticeFail(int dwHttpId, int code) {
        if (IMCallbackManager.getInstance().mQuickNotifyCallback != null) {
            IMCallbackManager.getInstance().mQuickNotifyCallback.quickNoticeCreateNoticeFail(dwHttpId, code);
        }
    }

    @Override
    public void mtcCbAsFastNoticeUpdateFBRRTOk(int dwHttpId) {
        if (IMCallbackManager.getInstance().mQuickNotifyCallback != null) {
            // The engine's feedback-or-read update is forwarded to
            // quickNoticeUpdateFeedbackOrReadStatusOk.
            IMCallbackManager.getInstance().mQuickNotifyCallback.quickNoticeUpdateFeedbackOrReadStatusOk(dwHttpId);
        }
    }

    @Override
    public void mtcCbAsFastNoticeUpdateFBRRTFail(int dwHttpId, int code) {
        if (IMCallbackManager.getInstance().mQuickNotifyCallback != null) {
            IMCallbackManager.getInstance().mQuickNotifyCallback.quickNoticeUpdateFeedbackOrReadStatusFail(dwHttpId, code);
        }
    }

    @Override
    public void mtcCbAsFastNoticeGetNoticeDetailOk(int dwHttpId) {
        if (IMCallbackManager.getInstance().mQuickNotifyCallback != null) {
            IMCallbackManager.getInstance().mQuickNotifyCallback.quickNoticeGetNoticeDetailOk(dwHttpId);
        }
    }

    @Override
    public void mtcCbAsFastNoticeGetNoticeDetailFail(int dwHttpId, int code) {
        if (IMCallbackManager.getInstance().mQuickNotifyCallback != null) {
            IMCallbackManager.getInstance().mQuickNotifyCallback.quickNoticeGetNoticeDetailFail(dwHttpId, code);
        }
    }

    @Override
    public void mtcCbAsFastNoticeDeleteNoticeOk(int dwHttpId) {
        if (IMCallbackManager.getInstance().mQuickNotifyCallback != null) {
            IMCallbackManager.getInstance().mQuickNotifyCallback.quickNoticeDeleteNoticeOk(dwHttpId);
        }
    }

    @Override
    public void mtcCbAsFastNoticeDeleteNoticeFail(int dwHttpId, int code) {
        if (IMCallbackManager.getInstance().mQuickNotifyCallback != null) {
            IMCallbackManager.getInstance().mQuickNotifyCallback.quickNoticeDeleteNoticeFail(dwHttpId, code);
        }
    }

    @Override
    public void mtcCbAsFastNoticeReadAllOk(int dwHttpId) {
        if (IMCallbackManager.getInstance().mQuickNotifyCallback != null) {
            IMCallbackManager.getInstance().mQuickNotifyCallback.quickNoticeReadAllOk(dwHttpId);
        }
    }

    @Override
    public void mtcCbAsFastNoticeReadAllFail(int dwHttpId, int code) {
        if (IMCallbackManager.getInstance().mQuickNotifyCallback != null) {
            IMCallbackManager.getInstance().mQuickNotifyCallback.quickNoticeReadAllFail(dwHttpId, code);
        }
    }

    @Override
    public void mtcCbAsFastNoticeGetUnReadCountOk(int dwHttpId) {
        if (IMCallbackManager.getInstance().mQuickNotifyCallback != null) {
            // The unread-count result is forwarded to quickNoticeUnreadNumOk by HTTP id only.
            IMCallbackManager.getInstance().mQuickNotifyCallback.quickNoticeUnreadNumOk(dwHttpId);
        }
    }

    @Override
    public void mtcCbAsFastNoticeGetUnReadCountFail(int dwHttpId, int code) {
        if (IMCallbackManager.getInstance().mQuickNotifyCallback != null) {
            IMCallbackManager.getInstance().mQuickNotifyCallback.quickNoticeUnreadNumFail(dwHttpId, code);
        }
    }

    @Override
    public void mtcCbAsFastNoticeUpdateLikeOk(int dwHttpId) {
        if (IMCallbackManager.getInstance().mQuickNotifyCallback != null) {
            IMCallbackManager.getInstance().mQuickNotifyCallback.quickNoticeUpdateLikeOk(dwHttpId);
        }
    }

    @Override
    public void mtcCbAsFastNoticeUpdateLikeFail(int dwHttpId, int code) {
        if (IMCallbackManager.getInstance().mQuickNotifyCallback != null) {
            IMCallbackManager.getInstance().mQuickNotifyCallback.quickNoticeUpdateLikeFail(dwHttpId, code);
        }
    }

    @Override
    public void mtcCbAsFastNoticeQueryUnreadNotificationOk(int dwHttpId) {
        if (IMCallbackManager.getInstance().mQuickNotifyCallback != null) {
            // The unread notification query is forwarded to the unread-list method, not to the
            // unread-count method above.
            IMCallbackManager.getInstance().mQuickNotifyCallback.quickNoticeGetUnreadListOk(dwHttpId);
        }
    }

    @Override
    public void mtcCbAsFastNoticeQueryUnreadNotificationFail(int dwHttpId, int code) {
        if (IMCallbackManager.getInstance().mQuickNotifyCallback != null) {
            IMCallbackManager.getInstance().mQuickNotifyCallback.quickNoticeGetUnreadListFail(dwHttpId, code);
        }
    }

    @Override
    public void mtcCbAsFastNoticeGetReadNoticeListOk(int dwHttpId) {
        if (IMCallbackManager.getInstance().mQuickNotifyCallback != null) {
            IMCallbackManager.getInstance().mQuickNotifyCallback.quickNoticeGetReadListOk(dwHttpId);
        }
    }

    @Override
    public void mtcCbAsFastNoticeGetReadNoticeListFail(int dwHttpId, int code) {
        if (IMCallbackManager.getInstance().mQuickNotifyCallback != null) {
            IMCallbackManager.getInstance().mQuickNotifyCallback.quickNoticeGetReadListFail(dwHttpId, code);
        }
    }

    @Override
    public void mtcCbAsFastNoticeAddReceiverOk(int dwHttpId) {
        if (IMCallbackManager.getInstance().mQuickNotifyCallback != null) {
            IMCallbackManager.getInstance().mQuickNotifyCallback.quickNoticeAddReceiverOk(dwHttpId);
        }
    }

    @Override
    public void mtcCbAsFastNoticeAddReceiverFail(int dwHttpId, int code) {
        if (IMCallbackManager.getInstance().mQuickNotifyCallback != null) {
            IMCallbackManager.getInstance().mQuickNotifyCallback.quickNoticeAddReceiverFail(dwHttpId, code);
        }
    }

    /**
     * Thumb-up info query results are ignored here; the listener's thumb-up info methods are fed
     * from the like-detail events further down.
     */
    @Override
    public void mtcCbAsFastNoticeQueryThumbUpInfoOk(int dwHttpId) {

    }

    @Override
    public void mtcCbAsFastNoticeQueryThumbUpInfoFail(int dwHttpId, int code) {

    }

    /**
     * Like-detail success is forwarded to quickNoticeGetThumbUpInfoOk.
     */
    @Override
    public void mtcCbAsFastNoticeGetLikeDetailOk(int dwHttpId) {
        if (IMCallbackManager.getInstance().mQuickNotifyCallback != null) {
            IMCallbackManager.getInstance().mQuickNotifyCallback.quickNoticeGetThumbUpInfoOk(dwHttpId);
        }
    }

    @Override
    public void mtcCbAsFastNoticeGetLikeDetailFail(int dwHttpId, int code) {
        if (IMCallbackManager.getInstance().mQuickNotifyCallback != null) {
            IMCallbackManager.getInstance().mQuickNotifyCallback.quickNoticeGetThumbUpInfoFail(dwHttpId, code);
        }
    }

    /**
     * Terminal-kick results have no effect and do not touch imKicked or the login flags.
     */
    @Override
    public void mtcCbAsHttpTerminalKickOk(int i) {

    }

    @Override
    public void mtcCbAsHttpTerminalKickFail(int i) {

    }

    /**
     * A login retry notice changes no flag here, so isIMLoging keeps whatever value it had.
     */
    @Override
    public void mtcCbAsLoginRetry() {

    }

    /**
     * SMS login and SMS code results are accepted and ignored.
     */
    @Override
    public void mtcCbAsLoginWithSmsOk(int i) {

    }

    @Override
    public void mtcCbAsLoginWithSmsFail(int i) {

    }

    @Override
    public void mtcCbAsLoginWithSmsCodeOk(int i) {

    }

    @Override
    public void mtcCbAsLoginWithSmsCodeFail(int i) {

    }

    /**
     * Group bulletin results have no handler logic, unlike the group name and nickname results
     * above.
     */
    @Override
    public void mtcCbNewGroupSetGroupBulletinOk(int handle) {

    }

    @Override
    public void mtcCbNewGroupSetGroupBulletinFail(int handle) {

    }

    /**
     * Face-to-face group events, from creating through quitting, are all accepted and ignored.
     */
    @Override
    public void mtcCbNewGroupFaceToFaceOk(int i) {

    }

    @Override
    public void mtcCbNewGroupFaceToFaceFail(int i) {

    }

    @Override
    public void mtcCbNewGroupFaceToFaceAcceptOk(int i) {

    }

    @Override
    public void mtcCbNewGroupFaceToFaceAcceptFail(int i) {

    }

    @Override
    public void mtcCbNewGroupFaceToFaceGetProfileOk(int i) {

    }

    @Override
    public void mtcCbNewGroupFaceToFaceGetProfileFail(int i) {

    }

    @Override
    public void mtcCbNewGroupFaceToFaceQuitOk(int i) {

    }

    @Override
    public void mtcCbNewGroupFaceToFaceQuitFail(int i) {

    }

    /**
     * Joining a group by QR scan is ignored here, while scan success and failure are forwarded
     * above.
     */
    @Override
    public void mtcCbNewGroupScanQrCodeIntoGroupOk(int i) {

    }

    @Override
    public void mtcCbNewGroupScanQrCodeIntoGroupFail(int i) {

    }

    /**
     * Unread-count sync results are ignored.
     */
    @Override
    public void mtcCbAsHttpSyncUnreadCountsOk(int i) {

    }

    @Override
    public void mtcCbAsHttpSyncUnreadCountsFail(int i) {

    }


    /**
     * A PC message state check is ignored, unlike the plain state check that reaches two
     * listeners.
     */
    @Override
    public void mtcCbAsHttpMsgStateCheckForPcOk(int handle) {

    }

    @Override
    public void mtcCbAsHttpConfigGetShowDetailOk(int handle) {

    }

    @Override
    public void mtcCbAsHttpConfigGetShowDetailFail(int handle, int code) {

    }

    @Override
    public void mtcCbAsHttpConfigSetShowDetailOk(int handle) {

    }

    @Override
    public void mtcCbAsHttpConfigSetShowDetailFail(int handle, int code) {

    }

    /**
     * Only successful receive notices reach the listener; a receive failure has no effect here.
     */
    @Override
    public void mtcCbAsHttpRecvFail(int i) {

    }

    /**
     * Token-by-access-token results are accepted without action.
     */
    @Override
    public void mtcCbTokenByAccessTokenOk(int i) {

    }

    @Override
    public void mtcCbTokenByAccessTokenFailed(int i) {

    }

    /**
     * 接收到已读消息
     */
    @Override
    public void mtcCbAsHttpRecvReadInfoNotice(int i) {

    }


    /**
     * Read-status results for assigned users are accepted and ignored, unlike the read totals and
     * user lists forwarded above.
     */
    @Override
    public void mtcCbAsHttpGetMsgReadAssignUserOk(int i) {

    }

    @Override
    public void mtcCbAsHttpGetMsgReadAssignUserFail(int i) {

    }


    /**
     * A failed state check notifies neither listener, so they only ever hear of successful checks.
     */
    @Override
    public void mtcCbAsHttpStateCheckFail(int i) {
    }


    /**
     * ChatBot list and information results, including the no-update notice, are ignored.
     */
    @Override
    public void mtcImCbChatBotGetListHttpSendOk(int i) {

    }

    @Override
    public void mtcImCbChatBotGetListHttpSendFailed(int i, int i1) {

    }

    @Override
    public void mtcImCbChatBotGetInformationHttpSendOk(int i) {

    }

    @Override
    public void mtcImCbChatBotGetInformationHttpSendFailed(int i, int i1) {

    }

    @Override
    public void mtcImCbChatBotInformationNoUpdate(int i) {

    }

    /**
     * Refresh-token updates of the access token are ignored, like the other access-token results.
     */
    @Override
    public void mtcUpdateAccessTokenByRefreshTokenOk(int i) {
    }

    @Override
    public void mtcUpdateAccessTokenByRefreshTokenFail(int i) {
    }
}
