package com.zj.mobile.bingo.bridge.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import com.privatia.imsdk.data.IMCardLinkMessage;
import com.privatia.imsdk.data.IMThirdCardMessage;
import com.zj.mobile.ResultListener;
import com.zj.mobile.message.bean.ClientUserFloor;
import com.zj.mobile.message.bean.ContactPersonInfo;
import com.zj.mobile.message.database.entity.MessageDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Attachment operations exposed across the bridge. Each implementation decides its own threading
 * and null handling.
 */
public interface AttachmentActions {
    void clearAttachments();
    Intent createAttachmentIntent(Context context);
    void forwardContacts(Context context, ArrayList<ContactPersonInfo.DataBean> selectedData, String title);
    /**
     * The boxed return type allows null, so callers should not unbox it without a check.
     */
    Boolean isAttachmentEnabled();
    Boolean isUploading();
    void notifyDataChanged();
    void onAttachmentDestroy();
    void openAttachmentList(Activity activity);
    void refreshAttachments(Context context);
    void removeAttachment(Context context, Integer stringArrayListExtra);
    void resetAttachments();
    void setCommonFloor(ClientUserFloor.Common common);
    void shareFileInfo(Activity activity, String cacheFilePath, String fileName, String fileUrl);
    void startFileSelect(Context context, Integer startActivityForResult);
    boolean validateFile(Context context, String cacheFilePath);

    boolean isAudioFile();

    void openCardLink(Activity activity,IMCardLinkMessage message);

    void openThirdPartyCard(Activity activity,IMThirdCardMessage message);

    void cancelAllTransfers();

    void showFileChooser(Activity activity);

    void forwardMessageFile(Activity activity, String cachePath, String fileName, String contentType, MessageDetail data);

    void openFile(Activity activity,String filePath);
    void selectContacts(Context context, ArrayList<ContactPersonInfo.DataBean> selectedData, String title);

    boolean isWifiOnly();

    /**
     * The flag is shared with the caller, so an implementation may update it so that the caller
     * sees the change.
     */
    void updateTransferState(AtomicBoolean isUploading, String cacheFilePath, String everyone);

    /**
     * Listeners are keyed by action. A listener registered here should be removed with the same
     * action and listener through unregisterAttachmentHelper.
     */
    void registerAttachmentHelper(String action, ResultListener resultListener);

    void unregisterAttachmentHelper(String action, ResultListener resultListener);

    void toggleLocalPreview(boolean expand);

    void openDocumentEditor(Activity activity, String url, boolean canEdit,String token);

    boolean isImageFile();

    /**
     * Only requests the permissions; hasStoragePermission reports the current state.
     */
    void requestStoragePermissions(String[] permissions);
    boolean hasStoragePermission();

    void openSettings(Activity activity);

    boolean isDownloading();

    boolean isLocalFile();

    boolean isCloudFile();

    boolean isVideoFile();

    boolean isPreviewable();

    boolean isSelfMessage(MessageDetail target);

    void openMailCompose(Context context, String filePath, String hasMevCouponJson, String mimeType, String userId, String yun, String enc, String from, String msgId);

    void attachToLayout(RelativeLayout layout, Activity activity);

    void openUrlInBrowser(Activity activity, String string);

    void sendFilesByMail(Activity activity, List<String> fileList);
    void closeAttachmentPage(Activity appContext);

    void dismissProgressDialog(Activity activity);

    void showProgressDialog2(Activity activity);

    void showAttachmentPage(Activity activity);

    void hideAttachmentPage(Activity parentActivity);

    String getAttachmentTitle(Context context);




}
