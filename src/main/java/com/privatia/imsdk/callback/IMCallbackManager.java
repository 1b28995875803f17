/*
 * Holds one process-wide registry of listeners that the app supplies and that the SDK's callback
 * adapters forward results to. getInstance creates the single instance on first use. The app then
 * stores its login, message, file and quick-notice listeners through the setters, and adapters
 * such as MtcImFtCallback read the public fields when an event arrives. Each field starts null and
 * keeps whatever was last set, so a listener has to be registered before the event it handles
 * comes in. The nested interfaces define those listeners, mostly as a success and a failure method
 * for each operation.
 */
package com.privatia.imsdk.callback;

import android.content.Context;

import com.privatia.imsdk.data.FileCookie;
import com.privatia.imsdk.data.group.GroupInfoBean;
import com.privatia.imsdk.data.group.GroupListBean;
import com.privatia.imsdk.data.group.ScanGroupQrCodeBean;

import java.util.ArrayList;

/**
 * @Description: App的IM消息回调
 */
public class IMCallbackManager {

    /**
     * Marked volatile so that a thread passing the unlocked null test in getInstance sees a fully
     * constructed object published by another thread.
     */
    private static volatile IMCallbackManager mInstance;

    /**
     * The unsynchronized null test skips locking once the instance exists. The second test inside
     * the lock stops two threads that both saw null from each building their own instance.
     */
    public static IMCallbackManager getInstance() {
        if (mInstance == null) {
            synchronized (IMCallbackManager.class) {
                if (mInstance == null) {
                    mInstance = new IMCallbackManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Stays null until init runs; a later init call overwrites it.
     */
    private Context mContext;

    /**
     * Only stores the context and registers no listener, so init and the setters below can be
     * called in any order.
     */
    public void init(Context context) {
        mContext = context;
    }

    /**
     * Public listener slots that stay null until set. MtcImFtCallback dereferences mFileCallBack
     * with no null check, so the matching setter must run before the SDK raises that event. Code
     * may also assign these fields directly without going through the setters.
     */
    public ImLoginCallBack mImLoginCallBack;
    /**
     * Holds a getter rather than the message listener itself. Each consumer therefore fetches the
     * current ImMsgCallBack through getCallback at dispatch time, and the app can change which
     * handler answers without calling setImMsgCallBack again.
     */
    public ImMsgCallbackGetter mImMsgCallBack;
    public ImFileCallBack mFileCallBack;
    public ImQuickNotifyCallback mQuickNotifyCallback;

    /**
     * IM端登录回调
     *
     * @param imLoginCallBack
     */
    public void setImLoginCallBack(ImLoginCallBack imLoginCallBack) {
        // Replaces any earlier login listener; passing null clears the slot.
        mImLoginCallBack = imLoginCallBack;
    }

    /**
     * IM端消息发送、接收等回调
     *
     * @param imMsgCallback
     */
    public void setImMsgCallBack( ImMsgCallbackGetter imMsgCallback) {
        // Stores the getter, not an ImMsgCallBack, so the listener actually used is whatever
        // getCallback returns at dispatch time.
        mImMsgCallBack = imMsgCallback;
    }

    /**
     * IM端文件操作回调
     *
     * @param fileCallBack
     */
    public void setImFileCallBack(ImFileCallBack fileCallBack) {
        // MtcImFtCallback reads this slot for every forwarded download and upload event, so it
        // must be set before any file transfer starts.
        mFileCallBack = fileCallBack;
    }

    /**
     * IM端快速通知回调
     * @param quickNotifyCallback
     */
    public void setImQuickNotifyCallback(ImQuickNotifyCallback quickNotifyCallback) {
        // Overwrites the quick-notice slot; null clears it.
        mQuickNotifyCallback = quickNotifyCallback;
    }

    /**
     * 登录回调
     */
    public interface ImLoginCallBack {
        /**
         * 登录成功，回调id和token
         * @param id
         * @param token
         */
        void loginSuccess(Object id, String token);

        /**
         * 登录失败
         * @param failMsg
         */
        void loginFailed(String failMsg);

    }


    /**
     * IM端消息发送、接收等回调
     */
    public interface ImMsgCallbackGetter{
        /**
         * 获取消息回调
         * @return ImMsgCallBack
         */
        IMCallbackManager.ImMsgCallBack getCallback();
    }

    /**
     * IM端消息发送、接收等回调
     */
    public interface ImMsgCallBack {
        /**
         * IM通知消息分发
         *
         * @param content
         */
        void receiveMessageSuccess(String content);

        /**
         * 消息发送失败
         */
        void messageSendFailed(int reason);

        /**
         * 消息发送成功
         */
        void messageSendSuccess(int msgId);

        /**
         * 初次登录拉取通知消息id
         *
         * @param messageId
         */
        void queryMessageIdSuccess(int messageId);

        /**
         * 初次登录拉取通知消息id
         */
        void queryMessageIdFailed();

        /**
         * 更新最新通知消息id
         */
        void updateMessageIdSuccess();

        /**
         * 更新最新通知消息id
         */
        void updateMessageIdFailed();

        /**
         * 获取消息
         *
         * @param content 消息内容
         */
        void getMessageSuccess(String content);

        /**
         * 获取消息
         */
        void getMessageFailed();

        /**
         * 获取历史消息
         *
         * @param content 消息内容
         */
        void getHistoryMessageSuccess(String content);

        /**
         * 获取历史消息
         */
        void getHistoryMessageFailed();

        /**
         * 接收用户允许入群通知
         */
        void setAgreeSwitchSuccess();

        /**
         * 接收用户允许入群查询
         *
         * @param agreeSwitch 是否允许入群， true:允许; false:不允许
         */
        void queryAgreeSwitchSuccess(String agreeSwitch);

        /**
         * 接收用户允许入群错误
         */
        void setAgreeSwitchFail();

        /**
         * 接收用户允许入群查询错误
         *
         * @param code
         */
        void queryAgreeSwitchFail(int code);

        /**
         * 获取群二维码成功
         *
         * @param content 消息内容
         */
        void getGroupQrCodeSuccess(String content);

        /**
         * 获取群二维码失败
         * @param code
         */
        void getGroupQrCodeFail(int code);


        /**
         * 创建群聊成功
         * @param groupInfo data
         * @param memberIds data
         */
        void createGroupChatSuccess(GroupInfoBean groupInfo, ArrayList<String> memberIds);

        /**
         * 创建群聊失败
         * @param code
         */
        void createGroupChatFailed(int code);

        /**
         * 设置群聊名称成功
         * @param code
         */
        void setGroupChatNameSuccess(int code);

        /**
         * 设置群聊名称失败
         * @param code
         */
        void setGroupChatNameFailed(int code);

        /**
         * 获取群聊列表成功
         * @param result data
         */
        void getGroupChatListSuccess(GroupListBean result);

        /**
         * 获取群聊列表失败
         * @param code
         */
        void getGroupChatListFailed(int code);

        /**
         * 获取群聊信息成功
         * @param groupId
         * @param result data
         */
        void getGroupChatInfoSuccess(Object groupId, GroupInfoBean result);

        /**
         * 获取群聊信息失败
         * @param groupId
         * @param code
         */
        void getGroupChatInfoFailed(Object groupId, int code);

        /**
         * 申请入群成功
         */
        void applyJoinGroupSuccess();

        /**
         * 申请入群失败
         */
        void applyJoinGroupFail();

        /**
         * 扫描群二维码成功
         * @param result data
         */
        void groupScanQrCodeOk(ScanGroupQrCodeBean result);

        /**
         * 扫描群二维码失败
         * @param code
         */
        void groupScanQrCodeFail(int code);

        /**
         * 转让群主成功
         * @param result
         */
        void changeGroupChairmanSuccess(int result);

        /**
         * 转让群主失败
         * @param code
         */
        void changeGroupChairmanFailed(int code);

        /**
         * 处理入群邀请成功
         */
        void handleGroupInviteSuccess();

        /**
         * 处理入群邀请失败
         * @param code
         */
        void handleGroupInviteFailed(int code);

        /**
         * 邀请群成员成功
         * @param result
         */
        void inviteGroupMemberSuccess(int result);

        /**
         * 邀请群成员失败
         * @param code
         */
        void inviteGroupMemberFailed(int code);

        /**
         * 删除群成员成功
         * @param result
         */
        void deleteGroupMemberSuccess(int result);

        /**
         * 删除群成员失败
         * @param code
         */
        void deleteGroupMemberFailed(int code);

        /**
         * 设置群成员昵称成功
         */
        void setGroupMemberNicknameSuccess();

        /**
         * 设置群成员昵称失败
         * @param code
         */
        void setGroupMemberNicknameFailed(int code);

        /**
         * 删除群聊成功
         * @param result
         */
        void deleteGroupChatSuccess(Object result);

        /**
         * 删除群聊失败
         * @param code
         */
        void deleteGroupChatFailed(int code);

        /**
         * Each operation from here through the read-list and top-message queries has an Ok and a
         * Fail variant that both take only an int code. A listener tells the outcome apart by
         * which method is called, not by the argument.
         */
        void mtcCbAsHttpTopMsgCreateOk(int code);

        void mtcCbAsHttpTopMsgCreateFail(int code);

        void mtcCbAsHttpTopMsgCancelOk(int code);

        void mtcCbAsHttpTopMsgCancelFail(int code);

        /**
         * These carry a code, unlike setAgreeSwitchSuccess and setAgreeSwitchFail above, which
         * take none. Every implementation of this interface has to provide both sets.
         */
        void mtcCbAsHttpSetAgreeSwitchOk(int code);

        void mtcCbAsHttpSetAgreeSwitchFail(int code);

        /**
         * Reports only an int code, whereas queryAgreeSwitchSuccess above delivers the switch
         * value as a String.
         */
        void mtcCbAsHttpQueryAgreeSwitchOk(int code);

        void mtcCbAsHttpQueryAgreeSwitchFail(int code);

        /**
         * Read-receipt reporting outcome; only a numeric code is passed, with no message identity.
         */
        void mtcCbAsHttpReportReadMsgOk(int code);

        void mtcCbAsHttpReportReadMsgFail(int code);

        /**
         * Read-total result arrives as a code only; any count has to be obtained some other way.
         */
        void mtcCbAsHttpGetMsgReadTotalOk(int code);

        void mtcCbAsHttpGetMsgReadTotalFail(int code);

        /**
         * Read-user-list outcome, again reduced to a single int code.
         */
        void mtcCbAsHttpGetMsgReadUserListOk(int code);

        void mtcCbAsHttpGetMsgReadUserListFail(int code);

        /**
         * Completes the top-message group alongside create and cancel above, with the same
         * code-only signature.
         */
        void mtcCbAsHttpTopMsgQueryOk(int code);

        void mtcCbAsHttpTopMsgQueryFail(int code);

        /**
         * 获取云端mtc登录情况返回check结果
         */
        void mtcLoginStateCheck(int code, String desc);

        /**
         * 获取云端mtc登录情况返回信息
         */
        void mtcLoginGetOnlineStateInfo(String content);

        /**
         * 设置免打扰配置成功
         * @param resultCode 0表示vibrate和sound都设置,1表示vibrate设置成功,2表示sound设置成功
         */
        void setUnDisturbConfSuccess(int resultCode);  // 0 vibr and sound, 1 vibr, 2 sound

        /**
         * 设置免打扰配置失败
         */
        void setUnDisturbConfFailed();

        /**
         * 获取免打扰配置成功
         * @param conf
         */
        void getUnDisturbConfSuccess(String conf);

        /**
         * 获取免打扰配置失败
         */
        void getUnDisturbConfFailed();

    }

    /**
     * 快速通知回调方法
     */
    public interface ImQuickNotifyCallback {

        /*******************************Sign********************************/
        void quickNoticeSignLoginOk(int result);
        /**
         * Every Fail method in this interface receives a task id and a status code, while its Ok
         * partner gets a single result int. This shape repeats for each operation in the
         * interface.
         */
        void quickNoticeSignLoginFail(int taskId, int statusCode);

        /*******************************create********************************/
        void quickNoticeCreateNoticeOk(int result);
        void quickNoticeCreateNoticeFail(int taskId, int statusCode);

        /*******************************list********************************/
        void quickNoticeGetNoticeListOk(int result);
        void quickNoticeGetNoticeListFail(int taskId, int statusCode);

        /*******************************detail********************************/
        void quickNoticeGetNoticeDetailOk(int result);
        void quickNoticeGetNoticeDetailFail(int taskId, int statusCode);

        /*******************************feedback********************************/
        void quickNoticeUpdateFeedbackOrReadStatusOk(int result);
        /**
         * One pair covers both feedback and read-status updates, so the listener cannot tell from
         * the call alone which of the two was sent.
         */
        void quickNoticeUpdateFeedbackOrReadStatusFail(int taskId, int statusCode);

        /*******************************readAll********************************/
        void quickNoticeReadAllOk(int result);
        void quickNoticeReadAllFail(int taskId, int statusCode);

        /*******************************readList********************************/
        void quickNoticeGetReadListOk(int result);
        void quickNoticeGetReadListFail(int taskId, int statusCode);

        /*******************************unreadList********************************/
        void quickNoticeGetUnreadListOk(int result);
        void quickNoticeGetUnreadListFail(int taskId, int statusCode);

        /*******************************unreadNum********************************/
        void quickNoticeUnreadNumOk(int result);
        /**
         * Unread-count outcome; the Ok variant's int is the only value delivered on success.
         */
        void quickNoticeUnreadNumFail(int taskId, int statusCode);

        /*******************************like********************************/
        void quickNoticeUpdateLikeOk(int result);
        void quickNoticeUpdateLikeFail(int taskId, int statusCode);

        /*******************************thumb********************************/
        void quickNoticeGetThumbUpInfoOk(int result);
        void quickNoticeGetThumbUpInfoFail(int taskId, int statusCode);

        /*******************************addReceiver********************************/
        void quickNoticeAddReceiverOk(int result);
        void quickNoticeAddReceiverFail(int taskId, int statusCode);

        /*******************************deleteNotice********************************/
        void quickNoticeDeleteNoticeOk(int result);
        /**
         * Deletion failure follows the same task id plus status code shape as the other Fail
         * methods.
         */
        void quickNoticeDeleteNoticeFail(int taskId, int statusCode);


    }

    /**
     * 群文件回调
     */
    public interface ImFileCallBack {
        /**
         * 下载文件失败
         *
         * @param iFileId    当前下载文件id
         * @param iErrorCode 失败错误码
         */
        void downloadFileFailed(int iFileId, int iErrorCode);

        /**
         * 文件下载中
         *
         * @param iFileId   当前文件id
         * @param iPercent  当前文件的下载百分比
         */
        void fileDownloading(int iFileId, int iPercent);

        /**
         * 文件下载成功
         *
         * @param iFileId  当前文件id
         * @param fileType 当前文件类型
         */
        void downloadFileSuccess(int iFileId, int fileType);

        /**
         * 发送文件成功
         *
         * @param cookie 上传文件成功标记
         */
        void sendFileSuccess(FileCookie cookie);

        /**
         * 发送文件失败
         *
         * @param cookie 上传文件失败标记
         */
        void sendFileFailed(FileCookie cookie);

        /**
         * 上传文件成功
         *
         * @param cookie
         * @param thumbUrl    缩略图url
         * @param emblemUrl   文件url
         * @param hashValue   文件hash值
         * @param fileName    文件名
         * @param contentType 文件类型
         * @param iFileSize   文件大小
         */
        void uploadFileSuccess(String cookie, String thumbUrl, String emblemUrl, String hashValue, String fileName, String contentType, long iFileSize);


        /**
         * 更新cookie中的文件进度
         *
         * @param cookie
         * @param iPercent  当前文件进度
         * @param iFileSize 当前文件大小，待定
         */
        void fileUploading(String cookie, int iPercent, int iFileSize);

        /**
         * 上传文件失败
         *
         * @param cookie
         * @param iErrorNum
         */
        void uploadFileFailed(String cookie, int iErrorNum);
    }

}
