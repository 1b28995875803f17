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
 * Host-side operations the IM module calls across the bridge (InjectionWrapper.getAppApiInjection()):
 * navigation into host screens, badges, progress, login and audio-to-text. Each implementation
 * decides its own threading and null handling.
 */
public interface AttachmentActions {
    void imLogin();
    Intent buildSplashIntent(Context context);
    void sendEmail(Context context, ArrayList<ContactPersonInfo.DataBean> selectedData, String title);
    /**
     * The boxed return type allows null, so callers should not unbox it without a check.
     */
    Boolean isAttachmentEnabled();
    Boolean asrInit();
    void showSystem503Page();
    void closeVoiceDialog();
    void jumpCloudDocGroup(Activity activity);
    void hideMultiSelectAction(Context context);
    void showFriendRequestBadge(Context context, Integer count);
    void onLogout();
    void jumpWebViewActivity(ClientUserFloor.Common common);
    void jumpWebViewActivity(Activity activity, String id, String domain, String password);
    void showMessageBadge(Context context, Integer count);
    boolean validateJumpWpsCloud(Context context, String packageName);

    boolean isOutSDK();

    void jumpCardLinkActivity(Activity activity,IMCardLinkMessage message);

    void jumpThirdCardActivity(Activity activity,IMThirdCardMessage message);

    void cancelAllTransfers();

    void openHomeDrawSheet(Activity activity);

    void jumpWebZs(Activity activity, String id, String domain, String password, MessageDetail data);

    void openFile(Activity activity,String filePath);
    void sendSms(Context context, ArrayList<ContactPersonInfo.DataBean> selectedData, String title);

    boolean shouldSec();

    /**
     * The flag is shared with the caller, so an implementation may set it once the dialog is shown
     * so that the caller sees the change.
     */
    void show402Dialog(AtomicBoolean shown, String content, String tipContent);

    /**
     * Converts the audio file to text and reports the result to the listener; realAudio2Text does
     * the same through the real-time engine.
     */
    void audio2Text(String filePath, ResultListener resultListener);

    void realAudio2Text(String filePath, ResultListener resultListener);

    void setRealConvertRecord(boolean recording);

    void openDocumentEditor(Activity activity, String url, boolean canEdit,String token);

    boolean isHomeBackground();

    void setWaterText(String[] texts);
    boolean isClassical();

    void switchAccountActivity(Activity activity);

    boolean isHomeAlive();

    boolean isLocalFile();

    boolean cloudScannerInit();

    boolean canClip();

    boolean homeIsBottomSheetVisible();

    boolean isVideoType(MessageDetail target);

    void clickApplication(Context context, String filePath, String hasMevCouponJson, String mimeType, String userId, String yun, String enc, String from, String msgId);

    void insertWaterMarkView(RelativeLayout layout, Activity activity);

    void openUrlInBrowser(Activity activity, String string);

    void jumpWriteMailWithFiles(Activity activity, List<String> fileList);

    void jumpWriteMail(Activity activity, String sendMail);
    void jumpHomeActivity(Activity appContext);

    void showFacePrivacyPolicy(Activity activity);

    void toLogin(Activity activity);

    void showProgress(Activity activity);

    void closeProgress(Activity parentActivity);

    String getAppName(Context context);




}
