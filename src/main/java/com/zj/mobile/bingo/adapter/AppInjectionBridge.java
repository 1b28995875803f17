/*
 * Adapts the host app's helpers to the TempInjection contract, so code holding a TempInjection can
 * reach preferences, screen metrics, file, QR, sharing and navigation features without touching
 * app classes. Most methods are one-line forwards, either to a static helper or to the object
 * returned by InjectionWrapper.getAppApiInjection(), which is looked up again on every call.
 * Methods that need a context but take none get the application from the okgo ContextHolder, so
 * that holder must be set before they run. Local logic is limited to a few places: logout cleanup,
 * SM2 encryption with hex or Base64 framing, the split between the Application and Data preference
 * files, and four fields of per-instance group state.
 */
package com.zj.mobile.bingo.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.privatia.imsdk.IMInterface;
import com.privatia.imsdk.data.IMCardLinkMessage;
import com.privatia.imsdk.data.IMThirdCardMessage;
import com.privatia.imsdk.data.group.GroupInfoBean;
import com.ixsalio.quicknotify.activity.QuickNotifyListActivity;
import com.ixsalio.quicknotify.util.EventBusHelper;
import com.evledex.scanqrcode.zxing.QRCodeDecoder;
import com.evledex.logging.ToastUtil;
import com.tencent.smtt.utils.Md5Utils;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.base.DataManager;
import com.zj.mobile.bingo.bean.ImageItem;
import com.zj.mobile.bingo.network.IMApi;
import com.zj.mobile.bingo.network.QuickNotifyApi;
import com.zj.mobile.bingo.util.Bimp;
import com.zj.mobile.bingo.util.DateUtil;
import com.zj.mobile.bingo.view.preview.editor.PreviewEditorFragmentActivity;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.init.TempInjection;
import com.zj.mobile.init.utils.IMFileUtils;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.DocReadActivity;
import com.zj.mobile.message.activity.PcPushLoginActivity;
import com.zj.mobile.message.activity.ScanActivity;
import com.zj.mobile.message.bean.AddGroupInviteParam;
import com.zj.mobile.message.bean.ClientUserFloor;
import com.zj.mobile.message.bean.ContactPersonInfo;
import com.zj.mobile.message.bean.ResponseBean;
import com.zj.mobile.message.bean.UserInfo;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.quantum.sm2.Sm2Utils;
import com.zj.mobile.message.utils.CircleNameUtil;
import com.zj.mobile.message.utils.DoubleCheckUtil;
import com.zj.mobile.message.utils.DownloadListener;
import com.zj.mobile.message.utils.DownloadUtils;
import com.zj.mobile.message.utils.FileUtils;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.OkHttpUtils;
import com.zj.mobile.message.utils.PhotoUtils;
import com.zj.mobile.message.utils.ToPinYin;
import com.zj.mobile.message.utils.ToolUtils;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.utils.WeChatShareUtil;
import com.zj.mobile.util.AndroidFileSelector;
import com.zj.mobile.util.AppUtil;
import com.zj.mobile.util.CloudDocUtil;
import com.zj.mobile.util.KeyBoardUtils;
import com.zj.mobile.bingo.util.LogUtil;
import com.zj.mobile.util.MultiImageSelector;
import com.zj.mobile.util.SPUtils;
import com.zj.mobile.util.TimeUtils;
import com.zj.mobile.util.WpsCloudDocsManager;
import com.zj.mobile.util.ZXingUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * Holds no locks; the four mutable instance fields below are read and written through plain
 * getters and setters, so a concurrent caller sees whatever value was last assigned.
 */
public class AppInjectionBridge implements TempInjection {
    /**
     * Stays null until setAddGroupInviteParam is called, and the getter returns it as stored, so
     * callers must handle null.
     */
    private AddGroupInviteParam addGroupInviteParam;

    /**
     * Together with dealConversationId and groupId, this is state carried between callers of the
     * same bridge instance; nothing here clears it, so a value persists until overwritten.
     */
    private String createGroupNumber;
    private String dealConversationId;
    private Long groupId;
    /**
     * Public and static, so an assignment from anywhere changes what MiPushId returns for every
     * instance; miPushKey works the same way for MiPushKey.
     */
    public static String miPushId = "YOUR_MIPUSH_APP_ID";
    public static String miPushKey = "YOUR_MIPUSH_APP_KEY";
    public static String sdkSecret = "YOUR_SDK_SECRET";
    public static String unusedTag = "";

    @Override
    public void LogE(String str) {
        LogUtil.LogE(str);
    }

    @Override
    public void LogD(String str) {
        LogUtil.LogD(str);
    }

    @Override
    public String MOA_CLIENT() {
        return "client";
    }

    @Override
    public String MOA_CLIENT_ANDROID() {
        // Only the prefix differs between tablets and phones, and both end in an underscore.
        if (AppUtil.isPad(getApplication().getApplicationContext())) {
            return "Android_Pad_";
        } else {
            return "Android_";
        }
    }

    @Override
    public String MOA_TOKEN() {
        return "token";
    }

    @Override
    public Application getApplication() {
        // Every method that needs a context but takes none resolves it through this holder, so the
        // holder must already hold the application when those methods run.
        return com.lzy.okgo.f.ContextHolder.getInstance().getApplication();
    }

    @Override
    public String myIMPhone() {
        return ToolUtils.myIMPhone();
    }

    @Override
    public void showKeyBoard(Context context, View view) {
        KeyBoardUtils.showInput(context, view);
    }

    @Override
    public void hideKeyBoard(Context context, View view) {
        KeyBoardUtils.closeKeybord(view, context);
    }

    @Override
    public String newUId() {
        // Reads from the Data preference file through the encrypted getter, so the value must have
        // been stored by the matching encrypted setter; an absent key yields an empty string.
        return SPUtils.getEncryStringPreference("Data", "newUId", "");
    }

    @Override
    public String myToken() {
        return ToolUtils.myToken();
    }

    @Override
    public String myName() {
        return ToolUtils.myName();
    }

    @Override
    public boolean showPhoto() {
        return ToolUtils.showPhoto();
    }

    @Override
    public void revertShowPhoto() {
        ToolUtils.revertShowPhoto();
    }

    @Override
    public String myPhoto() {
        return ToolUtils.myPhoto();
    }

    @Override
    public String myCompanyName() {
        return ToolUtils.myCompanyName();
    }

    @Override
    public String newMyUserId() {
        return ToolUtils.newMyUserId();
    }

    @Override
    public String Head_Domain() {
        return IMApi.Head_Domain;
    }

    @Override
    public String ToPinYingetFirstHanziSpell(String str) {
        return ToPinYin.getFirstHanziSpell2(str);
    }

    @Override
    public int getDeviceType() {
        return IMApi.getDeviceType();
    }

    @Override
    public void facePrivacyPoilcy(Activity activity) {
        InjectionWrapper.getAppApiInjection().showFacePrivacyPolicy(activity);
    }

    @Override
    public boolean checkNetworkInfo() {
        return FunctionUtils.checkNetworkInfo();
    }

    @Override
    public boolean isFastDoubleClick() {
        return FunctionUtils.isFastDoubleClick();
    }

    @Override
    public boolean isFastClick(long j) {
        return DoubleCheckUtil.isFastClick(j);
    }

    @Override
    public int dp2px(int dp) {
        // Converts with the application context's density rather than an activity's.
        return ToolsUtils.dp2px(getApplication(), dp);
    }

    @Override
    public int sp2px(int sp) {
        return ToolUtils.sp2px(sp);
    }

    @Override
    public int getScreenWidthPx() {
        // Fills a fresh DisplayMetrics from the default display on each call, so the width follows
        // the current rotation.
        WindowManager windowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    @Override
    public int getScreenHeightPx() {
        // Same lookup as getScreenWidthPx, returning heightPixels instead.
        WindowManager windowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    @Override
    public int getStatusBarHeight() {
        // getIdentifier returns 0 when the system has no status_bar_height dimen, and the ternary
        // then returns that 0 instead of looking up a size.
        int identifier = getApplication().getResources().getIdentifier("status_bar_height", "dimen", "android");
        return identifier > 0 ? getApplication().getResources().getDimensionPixelSize(identifier) : identifier;
    }

    @Override
    public boolean isLogOut() {
        // Reads the same Data key that setLogoutState writes, and defaults to false when it was
        // never set.
        return SPUtils.getBooleanPreference("Data", "loginout", false);
    }

    @Override
    public boolean getVip() {
        return ToolUtils.getVip();
    }

    @Override
    public boolean getFastNoticeManagerFlag() {
        return ToolUtils.fastNoticeManagerFlag();
    }

    @Override
    public boolean isExternalRegisterUser() {
        return ToolUtils.isExternalRegisterUser();
    }

    @Override
    public boolean isProductEnv() {
        // isUat returns the exact negation of this flag, so the two can never both be true.
        return IMInitialize.ENVIR_PRODUCT;
    }

    @Override
    public void showToast(String str) {
        ToastUtil.show(str);
    }

    @Override
    public String getGroupCodeExpireTime(String str) {
        // Formats the expiry string for display with the month-day pattern;
        // getGroupCodeExpireTimeLong parses a string with the full 24-hour date-time pattern into
        // epoch milliseconds.
        return TimeUtils.format(str, TimeUtils.Formatter.MM_DD_CH);
    }

    @Override
    public long getGroupCodeExpireTimeLong(String str) {
        return TimeUtils.toMillis(str, TimeUtils.Formatter.YYYY_MM_DD_HH_MM_SS_24HOUR);
    }

    @Override
    public Bitmap getGroupCodeBitmap(String str) {
        // getDimension converts the dp400 dimen to pixels for the current density, and the int
        // cast drops any fraction; the QR image is square with that side.
        int dimension = (int) com.lzy.okgo.f.ContextHolder.getInstance().getApplication().getResources().getDimension(R.dimen.dp400);
        return ZXingUtil.createQRImage(str, dimension, dimension);
    }

    @Override
    public Bitmap getQrCodeBitmap(String content, int width, int height) {
        // Unlike getGroupCodeBitmap, the caller sets both dimensions, so the image need not be
        // square.
        return ZXingUtil.createQRImage(content, width, height);
    }

    @Override
    public boolean isPad(Context context) {
        return AppUtil.isPad(context);
    }

    @Override
    public void scanAlbum(String str) {
        // Asks the media scanner to index the file at this path, wrapped as a file URI, so gallery
        // apps can list it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(str)));
        getApplication().sendBroadcast(intent);
    }

    @Override
    public void fileUtilsOpenFile(Activity activity, File file) {
        IMFileUtils.openFile(activity, file);
    }

    @Override
    public String fileUtilsFormatFileSize(long j) {
        return FileUtils.formatFileSize(j);
    }

    @Override
    public void saveSp(String key, String value) {
        // The three saveSp overloads and getSpString, getSpInt and getSpBoolean all use the
        // Application preference file, while setStringPreferences and setBooleanPreferences write
        // to Data, so a key saved through one group is not visible through the other.
        SPUtils.setStringPreferences("Application", key, value);
    }

    @Override
    public void saveSp(String key, int value) {
        SPUtils.setIntPreferences("Application", key, value);
    }

    @Override
    public void saveSp(String str, boolean z) {
        SPUtils.setBooleanPreferences("Application", str, z);
    }

    @Override
    public String getSpString(String key, String defValue) {
        return SPUtils.getStringPreference("Application", key, defValue);
    }

    @Override
    public int getSpInt(String key, int defValue) {
        return SPUtils.getIntPreference("Application", key, defValue);
    }

    @Override
    public String myContactAuthFlag() {
        return ToolUtils.myContactAuthFlag();
    }

    @Override
    public boolean getSpBoolean(String str, boolean z) {
        return SPUtils.getBooleanPreference("Application", str, z);
    }

    @Override
    public Drawable buildCircleNameDrawable(Context context, String str, View view) {
        return CircleNameUtil.build(context, str, view);
    }

    @Override
    public Drawable buildCircleNameDrawable(Context context, String str, View view, boolean z) {
        return CircleNameUtil.build(context, str, view, z);
    }

    @Override
    public boolean enableCloudDocs() {
        return CloudDocUtil.enableCloudDocs();
    }

    @Override
    public void jumpCloudDocGroup(Activity activity) {
        InjectionWrapper.getAppApiInjection().jumpCloudDocGroup(activity);
    }

    @Override
    public void clickApplication(Context context, String filePath, String hasMevCouponJson, String mimeType, String userId, String yun, String enc, String from, String msgId) {
        InjectionWrapper.getAppApiInjection().clickApplication(context, filePath, hasMevCouponJson, mimeType, userId, yun, enc, from, msgId);
    }

    @Override
    public void jumpWebViewActivity(Activity activity, String id, String domain, String password) {
        InjectionWrapper.getAppApiInjection().jumpWebViewActivity(activity, id, domain, password);
    }

    @Override
    public void jumpWebViewActivity(ClientUserFloor.Common common) {
        InjectionWrapper.getAppApiInjection().jumpWebViewActivity(common);
    }

    @Override
    public void jumpWebZs(Activity activity, String id, String domain, String password, MessageDetail messageDetail) {
        InjectionWrapper.getAppApiInjection().jumpWebZs(activity, id, domain, password, messageDetail);
    }

    @Override
    public void jumpHomeActivity(Activity activity) {
        InjectionWrapper.getAppApiInjection().jumpHomeActivity(activity);
    }

    @Override
    public void jumpWriteMail(Activity activity, String str) {
        InjectionWrapper.getAppApiInjection().jumpWriteMail(activity, str);
    }

    @Override
    public void jumpWriteMailWithFiles(Activity activity, List<String> list) {
        InjectionWrapper.getAppApiInjection().jumpWriteMailWithFiles(activity, list);
    }

    @Override
    public boolean shouldSec() {
        return InjectionWrapper.getAppApiInjection().shouldSec();
    }

    @Override
    public boolean canClip() {
        return InjectionWrapper.getAppApiInjection().canClip();
    }

    @Override
    public String getAppName() {
        // getAppName and appName both go through resolveAppName with the same application, so they
        // resolve the name in the same way.
        return resolveAppName(com.lzy.okgo.f.ContextHolder.getInstance().getApplication());
    }

    @Override
    public String getAddLinksList() {
        // Returns the raw Data string under addAddrList, or an empty string when nothing is
        // stored; any parsing is left to the caller.
        return SPUtils.getStringPreference("Data", "addAddrList", "");
    }

    @Override
    public String getUrlDomain(String str) {
        return FunctionUtils.getDomain(str);
    }

    @Override
    public String getUrlDomains(String str) {
        return FunctionUtils.getDomains(str);
    }

    @Override
    public boolean isVideoType(MessageDetail messageDetail) {
        return InjectionWrapper.getAppApiInjection().isVideoType(messageDetail);
    }

    @Override
    public void selectPhoto(Activity activity, ArrayList<String> arrayList, int i2) {

    }

    @Override
    public void selectPhoto(Activity activity, boolean isMultiImageSelectorActivity, ArrayList<String> selectedPaths, int requestCode) {
        // Prepares the app directories before the selector starts. The picker then allows up to
        // nine items, hides the camera, accepts non-image files because onlyImages is false, and
        // preselects selectedPaths.
        ToolsUtils.initDir();
        MultiImageSelector.create().showCamera(false).count(9).multi().clear(true).onlyImages(false).origin(selectedPaths).start(activity, isMultiImageSelectorActivity, requestCode);
    }

    @Override
    public void WantSendImg(Activity activity, String imagePath, int requestCode) {
        Intent intent = new Intent(activity, PreviewEditorFragmentActivity.class);
        // Bimp.tempSelectBitmap is shared static state; clearing it before the add leaves exactly
        // one item, the given path, in it when the editor starts.
        Bimp.tempSelectBitmap.clear();
        ImageItem imageItem = new ImageItem();
        imageItem.setImagePath(imagePath);
        Bimp.tempSelectBitmap.add(imageItem);
        // The editor receives WANT_TO_SEND under the ImageType extra, and its result comes back to
        // the caller under requestCode.
        intent.putExtra("ImageType", "WANT_TO_SEND");
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public ArrayList<String> getSelectPhotos(Intent intent) {
        // Returns null both for a null intent and for one without the select_result extra, so
        // callers need a null check either way.
        if (intent != null) {
            return intent.getStringArrayListExtra("select_result");
        }
        return null;
    }

    @Override
    public BitmapFactory.Options getBitmapOptions(String str) {
        try {
            // Catches Throwable, so a null path, which makes new File throw, or any decode failure
            // yields null instead of propagating.
            return getImageBounds(new File(str));
        } catch (Throwable th) {
            return null;
        }
    }

    public static BitmapFactory.Options getImageBounds(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile reads only the header: it returns null and fills
        // outWidth, outHeight and outMimeType, and for an unreadable file outWidth and outHeight
        // stay at -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        return options;
    }

    @Override
    public void downLoad(String url, HashMap<String, String> headers, String fileName, String path, DownloadListener downloadListener) {
        // The overload that takes a file name goes to the general downloader, while the
        // four-argument overload below goes to the emoticon downloader, so picking an overload
        // also picks the download path.
        FileUtils.downLoad(url, headers, fileName, path, downloadListener);
    }

    @Override
    public void downLoad(String url, HashMap<String, String> headers, String path, DownloadListener downloadListener) {
        FileUtils.downloadEmoticon(url, headers, path, downloadListener);
    }

    @Override
    public boolean validateJumpWpsCloud(Context context, String str) {
        return InjectionWrapper.getAppApiInjection().validateJumpWpsCloud(context, str);
    }

    @Override
    public void jumpWebViewActivity(Activity activity, String str) {
        // Unlike the other jumpWebViewActivity overloads, this one opens the URL through
        // openUrlInBrowser.
        InjectionWrapper.getAppApiInjection().openUrlInBrowser(activity, str);
    }

    @Override
    public void setSelectUserResultForEmail(List<Map<String, String>> list) {
        // DataManager.selectedList is static and shared; it is reused and cleared when present and
        // created otherwise, so the new selection replaces the old one instead of being appended.
        if (DataManager.selectedList != null) {
            DataManager.selectedList.clear();
        } else {
            DataManager.selectedList = new ArrayList<>();
        }
        // The list must be non-null. Each map becomes one UserInfo, and a missing name or email
        // key gives null for that field; for example, two maps leave selectedList with exactly two
        // entries, in the same order.
        for (Map<String, String> map : list) {
            UserInfo userInfo = new UserInfo();
            userInfo.setName(map.get("name"));
            userInfo.setEmail(map.get("email"));
            DataManager.selectedList.add(userInfo);
        }
    }

    @Override
    public void saveToGallery(Activity activity, Bitmap bitmap, String str) {
        PhotoUtils.saveToGallery(activity, bitmap, str);
    }

    @Override
    public File uri2File(Uri uri) {
        return FileUtils.uri2File(uri);
    }

    @Override
    public void selectSystemFile(Activity activity) {
        AndroidFileSelector.start(activity);
    }

    @Override
    public String getMD5(String str) {
        return Md5Utils.getMD5(str);
    }

    @Override
    public boolean isHomeAlive() {
        return InjectionWrapper.getAppApiInjection().isHomeAlive();
    }

    @Override
    public boolean isHomeBackground() {
        return InjectionWrapper.getAppApiInjection().isHomeBackground();
    }

    @Override
    public Intent buildSplashIntent(Context context) {
        return InjectionWrapper.getAppApiInjection().buildSplashIntent(context);
    }

    @Override
    public void createGroup(GroupInfoBean groupInfoBean, ArrayList<String> arrayList) {
        // Group creation, renaming, admin assignment, deletion and membership changes all forward
        // to the same cloud-docs manager singleton, with arguments in the order received.
        WpsCloudDocsManager.getInstance().createGroup(groupInfoBean, arrayList);
    }

    @Override
    public void setGroupName(String groupId, String name) {
        WpsCloudDocsManager.getInstance().setGroupName(groupId, name);
    }

    @Override
    public void setAdmin(String selfUid, String groupId) {
        WpsCloudDocsManager.getInstance().setAdmin(selfUid, groupId);
    }

    @Override
    public void deleteGroup(String str) {
        WpsCloudDocsManager.getInstance().deleteGroup(str);
    }

    @Override
    public void addToGroup(String groupId, String selfUid, String inviteMembers) {
        WpsCloudDocsManager.getInstance().addToGroup(groupId, selfUid, inviteMembers);
    }

    @Override
    public void deleteFromGroup(String groupId, String deleteMembers) {
        WpsCloudDocsManager.getInstance().deleteFromGroup(groupId, deleteMembers);
    }

    @Override
    public void wxShare(String str) {
        // Shares through the topmost activity found by ActivityUtils, passing 0 as the scene
        // argument.
        WeChatShareUtil.getInstance(com.blankj.utilcode.util.ActivityUtils.getTopActivity()).shareText(str, 0);
    }

    @Override
    public void wxShare(String str, String str2, String str3, Bitmap bitmap, int i2) {
        // The arguments are reordered: str3 goes after the bitmap, while str and str2 keep their
        // positions and i2 stays last.
        WeChatShareUtil.getInstance(com.blankj.utilcode.util.ActivityUtils.getTopActivity()).shareUrl(str, str2, bitmap, str3, i2);
    }

    @Override
    public void email(Context context, ArrayList<ContactPersonInfo.DataBean> arrayList, String str) {
        InjectionWrapper.getAppApiInjection().sendEmail(context, arrayList, str);
    }

    @Override
    public void sms(Context context, ArrayList<ContactPersonInfo.DataBean> arrayList, String str) {
        InjectionWrapper.getAppApiInjection().sendSms(context, arrayList, str);
    }

    @Override
    public void showFriendRequestBadge(Context context, Integer num) {
        InjectionWrapper.getAppApiInjection().showFriendRequestBadge(context, num);
    }

    @Override
    public void showMessageBadge(Context context, Integer num) {
        InjectionWrapper.getAppApiInjection().showMessageBadge(context, num);
    }

    @Override
    public void hideMultiSelectAction(Context context) {
        InjectionWrapper.getAppApiInjection().hideMultiSelectAction(context);
    }

    @Override
    public void openHomeDrawSheet(Activity activity) {
        InjectionWrapper.getAppApiInjection().openHomeDrawSheet(activity);
    }

    @Override
    public void jumpScan(Activity activity, int i2) {
        // The request code is fixed at 1001, so the caller's onActivityResult must match on 1001
        // to receive the scan result.
        Intent intent = new Intent(activity, ScanActivity.class);
        activity.startActivityForResult(intent, 1001);
    }

    @Override
    public boolean homeIsBottomSheetVisible() {
        return InjectionWrapper.getAppApiInjection().homeIsBottomSheetVisible();
    }

    @Override
    public boolean cloudScannerInit() {
        return InjectionWrapper.getAppApiInjection().cloudScannerInit();
    }

    @Override
    public boolean asrInit() {
        return InjectionWrapper.getAppApiInjection().asrInit();
    }

    @Override
    public void closeVoiceDialog() {
        InjectionWrapper.getAppApiInjection().closeVoiceDialog();
    }

    @Override
    public boolean isClassical() {
        return InjectionWrapper.getAppApiInjection().isClassical();
    }

    @Override
    public String appName() {
        return resolveAppName(com.lzy.okgo.f.ContextHolder.getInstance().getApplication());
    }

    public static String resolveAppName(Context context) {
        // Fetches the app api injection on each call, so the name comes from whatever
        // implementation InjectionWrapper holds at that moment.
        return InjectionWrapper.getAppApiInjection().getAppName(context);
    }

    @Override
    public void imLogin() {
        InjectionWrapper.getAppApiInjection().imLogin();
    }

    @Override
    public void setShowPhoto(String str) {
        ToolUtils.setShowPhoto(str);
    }

    @Override
    public String MiPushKey() {
        return miPushKey;
    }

    @Override
    public String MiPushId() {
        return miPushId;
    }

    @Override
    public String getCreateGroupNumberString() {
        return createGroupNumber;
    }

    @Override
    public void setCreateGroupNumberString(String str) {
        this.createGroupNumber = str;
    }

    @Override
    public String getDealConversationId() {
        return dealConversationId;
    }

    @Override
    public void setDealConversationId(String str) {
        this.dealConversationId = str;
    }

    @Override
    public Long getGroupId() {
        return groupId;
    }

    @Override
    public void setGroupId(Long l) {
        this.groupId = l;
    }

    @Override
    public AddGroupInviteParam getAddGroupInviteParam() {
        return addGroupInviteParam;
    }

    @Override
    public void setAddGroupInviteParam(AddGroupInviteParam addGroupInviteParam) {
        this.addGroupInviteParam = addGroupInviteParam;
    }

    @Override
    public boolean isOutSDK() {
        return InjectionWrapper.getAppApiInjection().isOutSDK();
    }

    @Override
    public void showProgress(Activity activity) {
        InjectionWrapper.getAppApiInjection().showProgress(activity);
    }

    @Override
    public void closeProgress(Activity activity) {
        InjectionWrapper.getAppApiInjection().closeProgress(activity);
    }

    @Override
    public boolean isUat() {
        return !IMInitialize.ENVIR_PRODUCT;
    }

    @Override
    public void audio2Text(String str, com.zj.mobile.ResultListener resultListener) {
        InjectionWrapper.getAppApiInjection().audio2Text(str, resultListener);
    }

    @Override
    public void realAudio2Text(String str, com.zj.mobile.ResultListener resultListener) {
        InjectionWrapper.getAppApiInjection().realAudio2Text(str, resultListener);
    }

    @Override
    public void setRealConvertRecord(boolean z) {
        InjectionWrapper.getAppApiInjection().setRealConvertRecord(z);
    }

    @Override
    public String getDate(String str) {
        // Formats the current moment with the caller's pattern, so two calls with the same pattern
        // can return different strings.
        return DateUtil.dateToString(new Date(), str);
    }

    @Override
    public void insertWaterMarkView(RelativeLayout relativeLayout, Activity activity) {
        InjectionWrapper.getAppApiInjection().insertWaterMarkView(relativeLayout, activity);
    }

    @Override 
    public void setWaterText(String[] strArr) {
        InjectionWrapper.getAppApiInjection().setWaterText(strArr);
    }

    @Override
    public void resetImCallback() {
    }

    @Override
    public void setStringPreferences(String str, String str2) {
        SPUtils.setStringPreferences("Data", str, str2);
    }

    @Override
    public void setBooleanPreferences(String str, boolean z) {
        SPUtils.setBooleanPreferences("Data", str, z);
    }

    @Override
    public String myPhone() {
        return ToolUtils.myPhone();
    }

    @Override
    public String myPhotoFrame() {
        return ToolUtils.myPhotoFrame();
    }

    @Override
    public void logout(Activity activity) {
        // The server logout passes false as its flag and a callback that does nothing on success.
        // The local cleanup below does not wait for it, so it runs whatever the request's outcome.
        IMApi.logout(new IMApi.OnApiResponse<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
            }
        }, false);
        // Cleanup order: drop the push token, run AppUtil.logoutCleanData(true), notify the host
        // through onLogout, then reset the email login time and the stored tokens. If any step
        // throws, the steps after it are skipped and only the stack trace is printed.
        try {
            BaseActivity.deletePushToken();
            AppUtil.logoutCleanData(true);
            InjectionWrapper.getAppApiInjection().onLogout();
            SPUtils.setLongPreference("Data", "email_login", 0L);
            // myToken is removed outright, while portalToken and access_token are overwritten with
            // empty strings.
            SPUtils.getSharedPreferences().remove("myToken");
            SPUtils.setStringPreferences("Data", "portalToken", "");
            SPUtils.setStringPreferences("Data", "access_token", "");
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public String getQrCode(String str) {
        // Returns the decoded text directly, with no callback; the Bitmap overload below works the
        // same way.
        return QRCodeDecoder.syncDecodeQRCode(str);
    }

    @Override
    public String getQrCode(Bitmap bitmap) {
        return QRCodeDecoder.syncDecodeQRCode(bitmap);
    }

    @Override
    public void openQuickNotify(Activity activity) {
        // A null activity returns silently without starting anything.
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, QuickNotifyListActivity.class));
    }

    @Override
    public void onSelectContactBack(List<Map<String, String>> list) {
        List arrayList;
        // A null list becomes an empty list, so subscribers always receive a List event and never
        // a null post; a non-null list is posted as the same object.
        if (list != null) {
            arrayList = list;
        } else {
            arrayList = new ArrayList();
        }
        EventBusHelper.Companion.getEventBus().post(arrayList);
    }

    @Override
    public int getQuickNotifyUnreadNum() {
        // The plain unread count and the badge count are stored apart: getQuickNotifyUnreadNum
        // pairs with saveQuickNotifyUnreadNum, and getQuickNotifyUnreadBadgeNum pairs with
        // saveUnreadBadgeNum.
        return QuickNotifyApi.Companion.getUnreadNum();
    }

    @Override
    public void saveQuickNotifyUnreadNum(int i2) {
        QuickNotifyApi.Companion.saveUnreadNum(i2);
    }

    @Override
    public int getQuickNotifyUnreadBadgeNum() {
        return QuickNotifyApi.Companion.getBadgeUnreadNum();
    }

    @Override
    public void saveUnreadBadgeNum(int i2) {
        QuickNotifyApi.Companion.saveUnreadBadgeNum(i2);
    }

    @Override
    public String getIsSchedule() {
        return ToolUtils.getIsSchedule();
    }

    @Override
    public void jumpPcQuickLogin(String str) {
        // Needs an activity in the foreground, since building the Intent from a null context
        // throws.
        Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        Intent intent = new Intent(activity, PcPushLoginActivity.class);
        // The task id reaches the login screen under the taskId extra.
        intent.putExtra("taskId", str);
        activity.startActivity(intent);
    }

    @Override
    public String QRCodeEncode(String str) {
        // Encodes the string's bytes in the platform default charset. Any exception, including the
        // one from a null input, is caught and turned into an empty string.
        try {
            return com.lzy.okgo.f.Base64Utils.encode(str.getBytes());
        } catch (Exception e2) {
            e2.printStackTrace();
            return "";
        }
    }

    @Override
    public String QRCodeDecode(String str) {
        // Decoded bytes become a String in the platform default charset; malformed or null input
        // is caught and yields an empty string.
        try {
            return new String(com.lzy.okgo.f.Base64Utils.decode(str));
        } catch (Exception e2) {
            e2.printStackTrace();
            return "";
        }
    }

    @Override
    public void setAccessToken(String str) {
        // This is the same key that logout overwrites with an empty string.
        SPUtils.setStringPreferences("Data", "access_token", str);
    }

    @Override
    public void setLogoutState(boolean z) {
        // Writes the key that isLogOut reads.
        SPUtils.setBooleanPreferences("Data", "loginout", z);
    }

    @Override
    public String getAndroidClient() {
        return IMApi.getAndroidClient();
    }

    @Override
    public String getMIMEType(File file) {
        return DownloadUtils.getMIMEType(file);
    }

    @Override
    public OkHttpClient getHttpClient() {
        return OkHttpUtils.getInstance().getClient();
    }

    @Override
    public void switchAccountActivity(Activity activity) {
        InjectionWrapper.getAppApiInjection().switchAccountActivity(activity);
    }

    @Override
    public void setOtherOssUrl(ImageView imageView) {
        com.zj.mobile.bingo.util.FunctionUtils.setOtherOssUrl(imageView);
    }

    @Override 
    public void setTransparentBar(Activity activity) {
        FunctionUtils.setTransparentBar(activity);
    }

    @Override
    public String getStringPreferences(String str, String str2, String str3) {
        // Unlike the other preference getters, the caller names the preference file in the first
        // argument.
        return SPUtils.getStringPreference(str, str2, str3);
    }

    @Override
    public void jumpCardLinkActivity(Activity activity, IMCardLinkMessage iMCardLinkMessage) {
        InjectionWrapper.getAppApiInjection().jumpCardLinkActivity(activity, iMCardLinkMessage);
    }

    @Override
    public void jumpThirdCardActivity(Activity activity, IMThirdCardMessage iMThirdCardMessage) {
        InjectionWrapper.getAppApiInjection().jumpThirdCardActivity(activity, iMThirdCardMessage);
    }

    @Override
    public boolean checkIsServicePhone(String str) {
        return IMInterface.checkIsServicePhone(str);
    }

    @Override
    public String getLatestSecretId() {
        return ToolUtils.getLatestSecretId();
    }

    @Override
    public void setLatestSecretId(String str) {
        ToolUtils.setLatestSecretId(str);
    }

    @Override
    public String getSM2PrivateKey(String str) {
        return ToolUtils.getSM2PrivateKey(str);
    }

    @Override
    public void setSM2PrivateKey(String str, String str2) {
        ToolUtils.setSM2PrivateKey(str, str2);
    }

    @Override
    public String getSM2PublicKey(String str) {
        return ToolUtils.getSM2PublicKey(str);
    }

    @Override
    public void setSM2PublicKey(String str, String str2) {
        ToolUtils.setSM2PublicKey(str, str2);
    }

    @Override
    public String getQuantumRandomSeedList() {
        return ToolUtils.getQuantumRandomSeedList();
    }

    @Override
    public void setQuantumRandomSeedList(String str) {
        ToolUtils.setQuantumRandomSeedList(str);
    }

    @Override
    public String sm2Encrypt(String str, String str2) throws IOException {
        // Hex-decodes the first argument as the key, encodes the text as UTF-8 and draws fresh
        // random bytes per call, so the same input yields different ciphertext each time; the
        // result is returned as hex.
        return org.bouncycastle.util.encoders.Hex.toHexString(Sm2Utils.encrypt(org.bouncycastle.util.encoders.Hex.decode(str), sm2RandomBytes(), str2.getBytes(StandardCharsets.UTF_8)));
    }

    private static byte[] sm2RandomBytes() {
        // Thirty-two bytes from a new SecureRandom on each call; nothing is cached, so every
        // encryption gets its own randomness.
        byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }

    @Override
    public String sm2Decrypt(String str, String str2) throws IOException {
        // The key argument is passed on as a string, not hex-decoded, while the ciphertext is
        // hex-decoded. The plaintext bytes are turned into a String with the platform default
        // charset, which is UTF-8 on Android and so matches the UTF-8 used by sm2Encrypt.
        return new String(Sm2Utils.decrypt(str, org.bouncycastle.util.encoders.Hex.decode(str2)));
    }

    @Override
    public String sm2EncryptBase64(String str, String str2) throws IOException {
        // Same encryption as sm2Encrypt, framed as Base64 instead of hex. For example, a 150-byte
        // cipher text becomes 149 bytes after the slice, which Base64 turns into 200 characters.
        byte[] encrypt = Sm2Utils.encrypt(org.bouncycastle.util.encoders.Hex.decode(str), sm2RandomBytes(), str2.getBytes(StandardCharsets.UTF_8));
        // the first byte of the cipher text is left out of the encoded result
        return new String(org.bouncycastle.util.encoders.Base64.encode(Arrays.copyOfRange(encrypt, 1, encrypt.length)));
    }

    /**
     * Reverses sm2EncryptBase64 when the byte it dropped was 0x04: Base64-decode, restore the
     * byte, then decrypt with the key argument handled as in sm2Decrypt.
     */
    @Override
    public String sm2DecryptBase64(String str, String str2) throws IOException {
        // put the 0x04 leading byte back in front before decrypting
        return new String(Sm2Utils.decrypt(str, Sm2Utils.prependByte(org.bouncycastle.util.encoders.Base64.decode(str2), (byte) 4)));
    }

    @Override
    public boolean isDocReadActivityOpen() {
        // Reads a static field on DocReadActivity directly, with no lifecycle check here.
        return DocReadActivity.isOpen;
    }

    @Override
    public String shortMessageURL() {
        return IMApi.SHORTMESSAGEURL;
    }

    @Override
    public boolean getBooleanPreferences(String str, boolean z) {
        // Goes through ToolUtils rather than SPUtils, so the preference file is chosen there,
        // unlike getStringPreferences, where the caller names it.
        return ToolUtils.getBooleanPreferences(str, z);
    }
}
