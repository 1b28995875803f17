/*
 * Declares, as one interface, the operations its callers hand off to an implementing class; it has
 * no fields or default methods, so every behavior and every stored value lives in that class. The
 * methods take Android types such as Activity, Context, View, Intent, Uri and Bitmap, along with
 * module beans. They are named for screen jumps, preference reads and writes, per-user key storage
 * and string encryption, files and photos, downloads, sharing and badges. Several come as get/set
 * pairs or overload families. A value given to a setter comes back from its getter only if the
 * implementation keeps it, and the interface enforces no order of calls.
 */
package com.zj.mobile.init;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.privatia.imsdk.data.IMCardLinkMessage;
import com.privatia.imsdk.data.IMThirdCardMessage;
import com.privatia.imsdk.data.group.GroupInfoBean;
import com.zj.mobile.ResultListener;
import com.zj.mobile.message.bean.AddGroupInviteParam;
import com.zj.mobile.message.bean.ClientUserFloor;
import com.zj.mobile.message.bean.ContactPersonInfo;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.utils.DownloadListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

public interface TempInjection {
    boolean isLogOut();
    void jumpPcQuickLogin(String tokenUrl);
    void closeVoiceDialog();

    void showKeyBoard(Context context, View view);

    void hideKeyBoard(Context context, View view);

    /**
     * The two buildCircleNameDrawable overloads differ only by canDelete; which value the shorter
     * one implies is left to the implementation.
     */
    Drawable buildCircleNameDrawable(Context context, String content, View viewForWidth, boolean canDelete);

    Drawable buildCircleNameDrawable(Context context, String content, View viewForWidth);

    Intent buildSplashIntent(Context context);

    void setTransparentBar(Activity activity);

    void setOtherOssUrl(ImageView imageView);

    boolean getBooleanPreferences(String key, boolean defValue);

    void setBooleanPreferences(String key, boolean value);

    void logout(Activity activity);

    boolean isOutSDK();

    boolean isHomeBackground();

    void switchAccountActivity(Activity activity);

    /**
     * getLatestSecretId and setLatestSecretId have no backing field here, and neither do the
     * conversation-id and group-id pairs below; a read after a write sees the written value only
     * if the implementation stores it.
     */
    String getLatestSecretId();

    void setLatestSecretId(String secretId);

    void setDealConversationId(String s);

    String getDealConversationId();

    boolean getVip();
    boolean isExternalRegisterUser();

    void WantSendImg(Activity activity, String path, int requestCode);

    /**
     * realAudio2Text here and audio2Text below both return void, so a conversion result reaches
     * the caller only through the ResultListener it passes in.
     */
    void realAudio2Text(String wav, ResultListener listener);

    void jumpCardLinkActivity(Activity activity, IMCardLinkMessage cardLinkMessage);


    int getQuickNotifyUnreadNum();

    void openQuickNotify(Activity activity);

    void saveQuickNotifyUnreadNum(int unReadNum);

    void jumpThirdCardActivity(Activity activity, IMThirdCardMessage thirdCardMessage);

    void jumpWebViewActivity(Activity activity, String url);

    void jumpWebViewActivity(Activity activity, String url, String title, String appData);

    /**
     * Unlike the two overloads above, this one takes no Activity; the target comes only from the
     * ClientUserFloor.Common argument.
     */
    void jumpWebViewActivity(ClientUserFloor.Common common);

    int getQuickNotifyUnreadBadgeNum();

    void saveUnreadBadgeNum(int unReadBadgeNum);

    boolean getSpBoolean(String key,boolean def);

    boolean asrInit();

    void closeProgress(Activity activity);

    void showProgress(Activity activity);

    void audio2Text(String audioFilePath, ResultListener mResultListener);

    BitmapFactory.Options getBitmapOptions(String path);

    void setWaterText(String[] waterTextLine);

    String myToken();

    String myName();

    String myPhone();
    
    String myCompanyName();
    
    String myPhoto();

    String myPhotoFrame();

    /**
     * The key setters and getters are keyed by userid, so a caller must pass the same userid to
     * read back what it stored.
     */
    void setSM2PrivateKey(String priKey,String userid);

    String getSM2PrivateKey(String userid);

    void setSM2PublicKey(String pubKey,String userid);

    String getSM2PublicKey(String userid);

    /**
     * The four sm2 methods each take a key string and an input string, return a String and declare
     * IOException, so every caller must catch or rethrow it; the Base64 forms are separate
     * methods, not flags.
     */
    String sm2Encrypt(String pubKey,String originStr) throws IOException;

    String sm2Decrypt(String priKey,String encryStr) throws IOException;

    String sm2EncryptBase64(String pubKey,String originStr) throws IOException;

    String sm2DecryptBase64(String priKey,String encryStr) throws IOException;

    String getSpString(String name, String key);

    String getIsSchedule();

    /**
     * Overload choice follows the static type of the second argument: saveSp(k, 1) picks this int
     * version, saveSp(k, "1") the String one and saveSp(k, true) the boolean one.
     */
    void saveSp(String name, int isLogin);

    void saveSp(String key, String value);

    void saveSp(String key, boolean flag);

    String newUId();

    boolean showPhoto();
    void revertShowPhoto();

    void showToast(String message);
    boolean isDocReadActivityOpen();
    void setShowPhoto(String mobile);

    String QRCodeEncode(String  url);

    String QRCodeDecode(String barcode);

    String appName();

    String MOA_CLIENT();

    String MOA_CLIENT_ANDROID();

    String getDate(String dateFormat);

    boolean getFastNoticeManagerFlag();

    void onSelectContactBack(List<Map<String,String>> selectUsers);

    boolean isProductEnv();
    boolean isPad(Context context);
    boolean isUat();

    void jumpWebZs(Activity activity, String applyid, String authorid, String contentid, MessageDetail detail);

    /**
     * Returns a boxed Long, which may be null, so callers should check it before unboxing to long.
     */
    Long getGroupId();

    void setGroupId(Long groupId);

    void setSelectUserResultForEmail(List<Map<String,String>> selectUserMap);


    //+screenshot
    void insertWaterMarkView(RelativeLayout rlRoot, Activity activity);
    void scanAlbum(String folderPath);
    //-screenshot

    //设置选择的联系人
    void setAddGroupInviteParam(AddGroupInviteParam addGroupInviteParam);
    AddGroupInviteParam getAddGroupInviteParam();

    String getCreateGroupNumberString();
    void setCreateGroupNumberString(String str);
    void jumpWriteMail(Activity activity,String sendMail);
    void jumpWriteMailWithFiles(Activity activity,List<String> filesPathList);

    boolean canClip();
    String newMyUserId();

    void setLogoutState(boolean flag);
    int getStatusBarHeight();
    String getAppName();

    String fileUtilsFormatFileSize(long length);

    void fileUtilsOpenFile(Activity activity, File file);

    String getMIMEType(File file);


    boolean isVideoType(MessageDetail detail);
    void setRealConvertRecord(boolean real);

    void facePrivacyPoilcy(Activity activity);

    //api
    Application getApplication();
    void imLogin();
    /**
     * This one takes an explicit width and height in pixels, while getGroupCodeBitmap below takes
     * only the url.
     */
    Bitmap getQrCodeBitmap(String url, int width, int height);

    void resetImCallback();

    String getQuantumRandomSeedList();

    void setQuantumRandomSeedList(String seedList);

    void addToGroup(String users, String siteId, String groupId);

    void deleteFromGroup(String users, String siteId);

    void setAdmin(String users, String siteId);

    void deleteGroup(String groupId);

    void setGroupName(String name, String siteId);

    void createGroup(GroupInfoBean groupInfoBean, ArrayList<String> users);

    String getMD5(String url);

    //-api

    Bitmap getGroupCodeBitmap(String url);
    /**
     * The expire time for the same url is offered in two forms, a String here and a long on the
     * next line.
     */
    String getGroupCodeExpireTime(String url);
    long getGroupCodeExpireTimeLong(String url);
    void jumpScan(Activity activity, int requestCode);

    String MiPushId();
    String MiPushKey();

    String myIMPhone();

    String myContactAuthFlag();
    String getUrlDomain(String b);
    String getUrlDomains(String b);
    boolean enableCloudDocs();
    String getAndroidClient();

    void hideMultiSelectAction(Context context);
    boolean validateJumpWpsCloud(Context context, String url);

    void jumpHomeActivity(Activity mActivity);
    void selectSystemFile(Activity activity);
    int dp2px(int dimen);
    void setStringPreferences(String key, String value);

    String getStringPreferences(String fileName, String key, String defValue);

    int getScreenWidthPx();

    int getScreenHeightPx();

    int sp2px(int dimen);

    boolean isClassical();
    boolean shouldSec();
    void jumpCloudDocGroup(Activity activity);
    void setAccessToken(String accessToken);

    String Head_Domain();
    String shortMessageURL();
    void openHomeDrawSheet(Activity activity);

    void LogD(String msg);
    void LogE(String msg);

    /**
     * The caller supplies the time window in milliseconds here; isFastDoubleClick further down
     * takes no argument.
     */
    boolean isFastClick(long offsetMillis);

    /**
     * Badge counts arrive as boxed Integer, so a null count can reach the implementation.
     */
    void showFriendRequestBadge(Context context, Integer integer);
    void showMessageBadge(Context context, Integer integer);

    boolean checkIsServicePhone(String phone);

    String getAddLinksList();

    boolean cloudScannerInit();

    boolean isHomeAlive();

    /**
     * getQrCode is overloaded on its input, a String of links or a Bitmap, and both forms return a
     * String.
     */
    String getQrCode(String qrLinks);

    String getQrCode(Bitmap bitmap);

    boolean checkNetworkInfo();

    String ToPinYingetFirstHanziSpell(String userName);
    ArrayList<String> getSelectPhotos(Intent data);

    File uri2File(Uri uri);

    void saveToGallery(Activity activity, Bitmap bitmap, String sketchFileName);

    /**
     * Both downLoad overloads return void, so completion and failure reach the caller only through
     * the DownloadListener.
     */
    void downLoad(String url, HashMap<String, String> headers, String token, DownloadListener downloadListener);

    void downLoad(String path, HashMap<String, String> headers, String fileName, String cxbzz, DownloadListener listener);

    OkHttpClient getHttpClient();

    String MOA_TOKEN();

    int getSpInt(String spName, int key);

    int getDeviceType();

    boolean isFastDoubleClick();

    /**
     * The shorter selectPhoto overload below omits isAddCameraBtn, and what it uses instead is up
     * to the implementation.
     */
    void selectPhoto(Activity activity, boolean isAddCameraBtn, ArrayList<String> selectedPhoto, int pictureMaxSize);

    void selectPhoto(Activity activity, ArrayList<String> selectedPhoto, int pictureMaxSize);

    void wxShare(String url, String title, String body, Bitmap bitmap, int selectAction);

    void wxShare(String content);

    void sms(Context context, ArrayList<ContactPersonInfo.DataBean> list, String body);

    void email(Context context, ArrayList<ContactPersonInfo.DataBean> list, String subject);

    void clickApplication(Context context, String appId, String appName, String appType, String appUrl, String redirectUrl, String appIcon, String clientCode, String appSecret);

    boolean homeIsBottomSheetVisible();


}
