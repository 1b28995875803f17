/*
 * Supplies the host operations the IM module calls through AttachmentActions when it runs as an
 * outside SDK, which isOutSDK reports as true. Most screen jumps, badges and mail or document
 * actions do nothing. The working methods read configuration and state from the IMInitialize
 * singleton, the stored account and token from ToolUtils and the login flags on MtcImCallback, or
 * forward to the audio-to-text engines. Return to the message list and login completion are
 * signalled through LiveDataBus posts rather than by starting activities.
 */
package com.zj.mobile.bingo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.privatia.imsdk.callback.MtcImCallback;
import com.privatia.imsdk.data.IMCardLinkMessage;
import com.privatia.imsdk.data.IMThirdCardMessage;
import com.zj.mobile.ResultListener;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.bingo.bridge.api.AttachmentActions;
import com.zj.mobile.bingo.network.IMApi;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.init.utils.IMUnReadUtils;
import com.zj.mobile.message.activity.System503Activity;
import com.zj.mobile.message.bean.ClientUserFloor;
import com.zj.mobile.message.bean.ContactPersonInfo;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.utils.ToolUtils;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.utils.audio2text.ist.RealWebISTWS;
import com.zj.mobile.message.utils.audio2text.ist.WebISTWS;
import com.zj.mobile.util.LiveDataBus;
import com.zj.mobile.bingo.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Description: im sdk 回调实现
 */
public class ImSdkCallbackImpl implements AttachmentActions {

    /**
     * Host operations when the IM module runs as an outside SDK; the host screens do not exist
     * there, so many methods are left as no-ops.
     */
    @Override
    public void jumpWebZs(Activity activity, String id, String domain, String password,
                                   MessageDetail message) {

    }

    @Override
    public void openHomeDrawSheet(Activity activity) {

    }

    @Override
    public Intent buildSplashIntent(Context activity) {
        // Returns the intent held by IMInitialize rather than building one.
        return IMInitialize.getInstance().getIntent();
    }

    @Override
    public String getAppName(Context activity) {

        // Falls through three sources: the name configured on IMInitialize, then the application
        // label from the package manager, then the fixed "IM_SDK" if the label lookup throws
        // anything.
        if (!TextUtils.isEmpty(IMInitialize.getInstance().getAppName())) {
            return IMInitialize.getInstance().getAppName();
        }

        try {
            ApplicationInfo appInfo = activity.getApplicationInfo();
            return String.valueOf(activity.getPackageManager().getApplicationLabel(appInfo));

        } catch (Throwable th) {
        }
        return "IM_SDK";
    }


    @Override
    public void openUrlInBrowser(Activity activity, String url) {

    }

    @Override
    public void jumpWebViewActivity(ClientUserFloor.Common commonData) {

    }

    @Override
    public void sendSms(Context activity, ArrayList<ContactPersonInfo.DataBean> listBean, String workNo) {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void showMessageBadge(Context context, Integer requestCode) {

    }

    @Override
    public boolean isClassical() {
        return false;
    }

    @Override
    public void setWaterText(String[] permissions) {

    }

    @Override
    public boolean isHomeBackground() {
        // Runs the direct unread-count call on every query, then answers from the background flag
        // kept on IMInitialize.
        IMUnReadUtils.getInstance().getAllUnReadMsgCountDirect();
        return IMInitialize.getInstance().isBackground;
    }

    @Override
    public boolean canClip() {
        return true;
    }

    @Override
    public boolean homeIsBottomSheetVisible() {
        return false;
    }

    @Override
    public boolean validateJumpWpsCloud(Context activity, String fileName) {

        return false;
    }

    @Override
    public boolean isHomeAlive() {
        return true;
    }

    @Override
    public Boolean isAttachmentEnabled() {
        return true;
    }

    @Override
    public void jumpWriteMailWithFiles(Activity activity, List<String> fileList) {

    }

    @Override
    public void jumpWriteMail(Activity activity, String sendMail) {

    }



    @Override
    public boolean isOutSDK() {
        // Always true for this implementation, marking outside-SDK mode.
        return true;
    }

    @Override
    public boolean isVideoType(MessageDetail messageDetail) {
        // A non-empty local path decides alone: path a.jpg with filename b.mp4 gives false. Only
        // when the path is empty is the filename checked. Matching is case-sensitive, so clip.MP4
        // gives false.
        if (!TextUtils.isEmpty(messageDetail.getLocalFilePath())) {
            return messageDetail.getLocalFilePath().endsWith(".mp4") || messageDetail.getLocalFilePath().endsWith(".avi") || messageDetail.getLocalFilePath().endsWith(".3gp");
        }
        if (!TextUtils.isEmpty(messageDetail.getFilename())) {
            return messageDetail.getFilename().endsWith(".mp4") || messageDetail.getFilename().endsWith(".avi") || messageDetail.getFilename().endsWith(".3gp");
        }

        return false;
    }

    @Override
    public void jumpWebViewActivity(Activity activity, String id, String domain, String password) {

    }

    @Override
    public void sendEmail(Context activity, ArrayList<ContactPersonInfo.DataBean> contactList, String filename) {

    }

    @Override
    public void clickApplication(Context context, String filePath, String hasMevCouponJson, String mimeType, String userId, String yun, String enc, String from, String msgId) {

    }

    @Override
    public void showFriendRequestBadge(Context activity, Integer id) {

    }

    @Override
    public void hideMultiSelectAction(Context activity) {

    }

    @Override
    public void insertWaterMarkView(RelativeLayout layout, Activity parent) {

    }

    @Override
    public void jumpCloudDocGroup(Activity activity) {

    }

    @Override
    public void showProgress(Activity activity) {
        // Tries the base activity types in order and calls the first match; an activity of any
        // other type gets no dialog and no error.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showProgressDialog();

        } else if (activity instanceof com.zj.mobile.base.BaseActivity) {
            ((com.zj.mobile.base.BaseActivity) activity).showProgressDialog();

        } else if (activity instanceof com.ixsalio.quicknotify.base.BaseActivity) {
            ((com.ixsalio.quicknotify.base.BaseActivity) activity).showProgressDialog();

        }
    }

    @Override
    public void closeProgress(Activity activity) {
        // Mirrors showProgress, except the quicknotify base closes through dismissProgressDialog.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).closeProgressDialog();

        } else if (activity instanceof com.zj.mobile.base.BaseActivity) {
            ((com.zj.mobile.base.BaseActivity) activity).closeProgressDialog();

        } else if (activity instanceof com.ixsalio.quicknotify.base.BaseActivity) {
            ((com.ixsalio.quicknotify.base.BaseActivity) activity).dismissProgressDialog();

        }
    }

    @Override
    public void jumpHomeActivity(Activity activity) {

        // Starts no activity; posts 0 on the BACK_MESSAGE_LIST channel and leaves the response to
        // its observers. The activity argument is unused.
        LiveDataBus.INSTANCE
                .with(IMInitialize.BACK_MESSAGE_LIST)
                .postData(0);
    }

    @Override
    public boolean shouldSec() {
        return false;
    }

    @Override
    public void imLogin() {

        LogUtil.logDebug("imLogin-->", "判断是否重连");

        // No login is attempted without both a stored IM phone and token, or when already logged
        // in; in those cases the waiting side is notified through LiveDataBusPostData.
        if (!ToolsUtils.notIsEmpty(ToolUtils.myIMPhone()) || !ToolsUtils.notIsEmpty(ToolUtils.myToken()) || MtcImCallback.loginSuccess.get()) {
            IMInitialize.getInstance().LiveDataBusPostData();
        } else {
            // compareAndSet lets only one caller move isIMLoging from false to true and start the
            // login; a call arriving while the flag is already true only posts the notification.
            // The flag is not cleared in this method.
            if (MtcImCallback.isIMLoging.compareAndSet(false, true)) {
                LogUtil.logDebug("imLogin-->", "需要重连");
                LogUtil.LogD("start login at ");
                String imAccount = ToolUtils.myIMPhone();
                IMInitialize.getInstance().imLogin(imAccount);

            } else {
                IMInitialize.getInstance().LiveDataBusPostData();
            }

        }

    }

    @Override
    public Boolean asrInit() {
        return false;
    }

    @Override
    public void jumpCardLinkActivity(Activity activity, IMCardLinkMessage message) {

    }

    @Override
    public void jumpThirdCardActivity(Activity activity, IMThirdCardMessage message) {

    }

    @Override
    public void audio2Text(String localFilePath, ResultListener listener) {
        // audio2Text and realAudio2Text both start audio-to-text, through two different engines.
        WebISTWS.audio2Text(localFilePath, listener);
    }

    @Override
    public void realAudio2Text(String localFilePath, ResultListener listener) {
        RealWebISTWS.audio2Text(localFilePath, listener);
    }

    @Override
    public void setRealConvertRecord(boolean enable) {
        // Sets a static flag on RealWebISTWS, so it applies to every caller, not per file.
        RealWebISTWS.recording = enable;
    }

    @Override
    public void cancelAllTransfers() {

    }

    @Override
    public boolean cloudScannerInit() {

        return true;
    }

    @Override
    public void openDocumentEditor(Activity activity, String id, boolean b, String path) {

    }

    @Override
    public void showSystem503Page() {
        // Does nothing with no top activity or when the 503 page is already on top, so repeated
        // calls don't stack copies.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null && !(activity instanceof System503Activity)) {
            // The top activity is fetched again to serve as the intent's context.
            Intent intent = new Intent(ActivityUtils.getTopActivity(), System503Activity.class);
            if (!InjectionWrapper.getTempInjection().isOutSDK()) {
                // Clears the task only when running inside the main app, not as an outside SDK;
                // finishAllActivities is likewise called only in that case.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            // The 503 page is started first; in main-app mode the remaining activities are then
            // finished.
            ActivityUtils.startActivity(intent);
            if (!InjectionWrapper.getTempInjection().isOutSDK()) {
                ActivityUtils.finishAllActivities();
            }
        }

    }

    @Override
    public void closeVoiceDialog() {

    }

    @Override
    public void showFacePrivacyPolicy(Activity activity) {

    }

    @Override
    public void toLogin(Activity activity) {

    }

    @Override
    public void switchAccountActivity(Activity activity) {

    }

    @Override
    public boolean isLocalFile() {
        // True in every environment except production, read from the IMInitialize.ENVIR_PRODUCT
        // flag.
        return !IMInitialize.ENVIR_PRODUCT;
    }

    @Override
    public void show402Dialog(AtomicBoolean downloading, String id, String totalSize) {
        Activity activity = ActivityUtils.getTopActivity();
        // The dialog is shown only when a token is stored; the top activity is passed as found,
        // and the downloading flag is not used here.
        if (!TextUtils.isEmpty(ToolUtils.myToken())) {
            IMApi.show402Dialog(id, totalSize, activity);
        }

    }

    @Override
    public void openFile(Activity activity, String fileName) {

    }
}
