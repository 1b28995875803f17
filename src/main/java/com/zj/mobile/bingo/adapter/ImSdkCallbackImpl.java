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
     * Adapter for the IM SDK callbacks; many interface methods are left as no-ops and the method
     * names do not describe what the bodies actually do.
     */
    @Override
    public void forwardMessageFile(Activity activity, String id, String domain, String password,
                                   MessageDetail message) {

    }

    @Override
    public void showFileChooser(Activity activity) {

    }

    @Override
    public Intent createAttachmentIntent(Context activity) {
        // Returns whatever intent IMInitialize holds, which may be null.
        Intent resultIntent = IMInitialize.getInstance().getIntent();

        return resultIntent;
    }

    @Override
    public String getAttachmentTitle(Context activity) {

        // Prefers the configured app name, then the package label, then the literal "IM_SDK" if
        // the label lookup throws.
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
    public void setCommonFloor(ClientUserFloor.Common commonData) {

    }

    @Override
    public void selectContacts(Context activity, ArrayList<ContactPersonInfo.DataBean> listBean, String workNo) {

    }

    @Override
    public void resetAttachments() {

    }

    @Override
    public void startFileSelect(Context context, Integer requestCode) {

    }

    @Override
    public boolean hasStoragePermission() {
        return false;
    }

    @Override
    public void requestStoragePermissions(String[] permissions) {

    }

    @Override
    public boolean isImageFile() {
        // Triggers an unread-count refresh, then reports whether the app is in the background.
        IMUnReadUtils.getInstance().getAllUnReadMsgCountDirect();
        return IMInitialize.getInstance().isBackground;
    }

    @Override
    public boolean isVideoFile() {
        return true;
    }

    @Override
    public boolean isPreviewable() {
        return false;
    }

    @Override
    public boolean canOpenAttachment(Context activity, String fileName) {

        return false;
    }

    @Override
    public boolean isDownloading() {
        return true;
    }

    @Override
    public Boolean isAttachmentEnabled() {
        return true;
    }

    @Override
    public void sendFilesByMail(Activity activity, List<String> fileList) {

    }



    @Override
    public boolean isAudioFile() {
        return true;
    }

    @Override
    public boolean isSelfMessage(MessageDetail messageDetail) {
        // True for .mp4, .avi or .3gp; the local path wins when set, and the filename is checked
        // only when the path is empty. The match is case-sensitive.
        if (!TextUtils.isEmpty(messageDetail.getLocalFilePath())) {
            return messageDetail.getLocalFilePath().endsWith(".mp4") || messageDetail.getLocalFilePath().endsWith(".avi") || messageDetail.getLocalFilePath().endsWith(".3gp");
        }
        if (!TextUtils.isEmpty(messageDetail.getFilename())) {
            return messageDetail.getFilename().endsWith(".mp4") || messageDetail.getFilename().endsWith(".avi") || messageDetail.getFilename().endsWith(".3gp");
        }

        return false;
    }

    @Override
    public void shareFileInfo(Activity activity, String id, String domain, String password) {

    }

    @Override
    public void forwardContacts(Context activity, ArrayList<ContactPersonInfo.DataBean> contactList, String filename) {

    }

    @Override
    public void openMailCompose(Context context, String s, String s1, String s2, String s3, String s4, String s5, String s6, String s7) {

    }

    @Override
    public void removeAttachment(Context activity, Integer id) {

    }

    @Override
    public void refreshAttachments(Context activity) {

    }

    @Override
    public void attachToLayout(RelativeLayout layout, Activity parent) {

    }

    @Override
    public void openAttachmentList(Activity activity) {

    }

    @Override
    public void showAttachmentPage(Activity activity) {
        // The first branch uses the imported BaseActivity; the other two use fully qualified names
        // to tell apart classes that share that simple name.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showProgressDialog();

        } else if (activity instanceof com.zj.mobile.base.BaseActivity) {
            ((com.zj.mobile.base.BaseActivity) activity).showProgressDialog();

        } else if (activity instanceof com.ixsalio.quicknotify.base.BaseActivity) {
            ((com.ixsalio.quicknotify.base.BaseActivity) activity).showProgressDialog();

        }
    }

    @Override
    public void hideAttachmentPage(Activity activity) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).closeProgressDialog();

        } else if (activity instanceof com.zj.mobile.base.BaseActivity) {
            ((com.zj.mobile.base.BaseActivity) activity).closeProgressDialog();

        } else if (activity instanceof com.ixsalio.quicknotify.base.BaseActivity) {
            ((com.ixsalio.quicknotify.base.BaseActivity) activity).closeProgressDialog();

        }
    }

    @Override
    public void closeAttachmentPage(Activity activity) {

        // Posts 0 on BACK_MESSAGE_LIST; only the event matters, not the value.
        LiveDataBus.INSTANCE
                .with(IMInitialize.BACK_MESSAGE_LIST)
                .postData(0);
    }

    @Override
    public boolean isWifiOnly() {
        return false;
    }

    @Override
    public void clearAttachments() {

        LogUtil.logDebug("imLogin-->", "判断是否重连");

        // Skips reconnecting when the phone or token is missing or login already succeeded, and
        // just posts the data event.
        if (!ToolsUtils.notIsEmpty(ToolUtils.myIMPhone()) || !ToolsUtils.notIsEmpty(ToolUtils.myToken()) || MtcImCallback.loginSuccess.get()) {
            IMInitialize.getInstance().LiveDataBusPostData();
        } else {
            // compareAndSet lets only one caller start a login while isIMLoging is true;
            // concurrent callers post the event instead.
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
    public Boolean isUploading() {
        return false;
    }

    @Override
    public void openCardLink(Activity activity, IMCardLinkMessage message) {

    }

    @Override
    public void openThirdPartyCard(Activity activity, IMThirdCardMessage message) {

    }

    @Override
    public void registerAttachmentHelper(String localFilePath, ResultListener listener) {
        // Register and unregister both start audio-to-text, through two different engines.
        WebISTWS.audio2Text(localFilePath, listener);
    }

    @Override
    public void unregisterAttachmentHelper(String localFilePath, ResultListener listener) {
        RealWebISTWS.audio2Text(localFilePath, listener);
    }

    @Override
    public void setNotifyEnabled(boolean enable) {
        // Sets the static recording flag on RealWebISTWS.
        RealWebISTWS.recording = enable;
    }

    @Override
    public void cancelAllTransfers() {

    }

    @Override
    public boolean isCloudFile() {

        return true;
    }

    @Override
    public void openChatWithFile(Activity activity, String id, boolean b, String path) {

    }

    @Override
    public void notifyDataChanged() {
        Activity activity = ActivityUtils.getTopActivity();
        // Opens System503Activity over the current activity, unless it is already on top, so
        // repeated calls do not stack it.
        if (activity != null && !(activity instanceof System503Activity)) {
            Intent intent = new Intent(ActivityUtils.getTopActivity(), System503Activity.class);
            if (!InjectionWrapper.getTempInjection().isOutSDK()) {
                // Clears the task only when running inside the main app, not as an outside SDK;
                // a_2.b is likewise called only in that case.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            ActivityUtils.startActivity(intent);
            if (!InjectionWrapper.getTempInjection().isOutSDK()) {
                ActivityUtils.finishAllActivities();
            }
        }

    }

    @Override
    public void onAttachmentDestroy() {

    }

    @Override
    public void dismissProgressDialog(Activity activity) {

    }

    @Override
    public void showProgressDialog2(Activity activity) {

    }

    @Override
    public void finishAttachmentPage(Activity activity) {

    }

    @Override
    public boolean isLocalFile() {
        // True in any environment other than production.
        return !IMInitialize.ENVIR_PRODUCT;
    }

    @Override
    public void updateTransferState(AtomicBoolean downloading, String id, String totalSize) {
        Activity activity = ActivityUtils.getTopActivity();
        // Shows the 402 dialog only while a token exists; the activity may be null.
        if (!TextUtils.isEmpty(ToolUtils.myToken())) {
            IMApi.show402Dialog(id, totalSize, activity);
        }

    }

    @Override
    public void openFile(Activity activity, String fileName) {

    }
}
