/*
 * Static helpers for the messaging module: path constants built from the application package name
 * and external storage, global login and refresh flags, and stateless conversions between server
 * content-type strings, group identifiers, phone numbers, byte arrays and resource ids. Most
 * methods stand alone. getPath builds on getDiskFilesDir, initDir creates directories named by the
 * path constants, and setShowPhoto writes the preference that showPhoto reads before it refreshes
 * the current user's contact row on a pool thread. The static flags, lastClickTime and
 * utilsMessageDetail are plain unsynchronized statics shared by every caller. Class loading calls
 * getTempInjection().getApplication(), so that must already return an application.
 */
package com.zj.mobile.message.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.blankj.utilcode.util.PhoneUtils;
import com.lzy.okgo.f.ContextHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.ContactsPeople;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.util.SPUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

@SuppressWarnings("ALL")
public class ToolsUtils {
    private static final double per = 1000 * 1.0;

    public static final String NAME = "MOA_IM";
    public static final String TAG = "CXP_LOG";

    /**
     * Resolved once at class load under the app's private data directory; for a package named a.b
     * this is "/data/data/a.b/im".
     */
    public static final String IM_DIR = "/data/data/" + InjectionWrapper.getTempInjection().getApplication().getPackageName() + "/im";
    public static final String EMOTICON_DIR = "/data/data/" + InjectionWrapper.getTempInjection().getApplication().getPackageName() + "/emoticon";
    public static boolean LOGIN_STATUS = false;
    public static boolean enableMeeting = false;
    public static boolean LOGIN_AUTO_STATUS;//是否自动登录

    public static boolean isImLoginSuccess = false;
    public static boolean IS_UPDATE_MESSAGELIST = false; //是否更新消息列表
    /**
     * Built from the external storage root at class load, followed by NAME and an attachments
     * folder, and ends with a separator so file names can be appended directly.
     */
    public static final String downloadPath = Environment.getExternalStorageDirectory().toString() + File.separator + NAME + File.separator + "附件" + File.separator;
    public static final String ADV_FILE_DIR = "/data/data/" + InjectionWrapper.getTempInjection().getApplication().getPackageName() + "/Advertisement";
    /**
     * Worked example for package a.b: "/data/data/a.b/im/MOA_IM/Download/Image/Original/". The
     * directory constants below follow the same pattern and end with a slash, except the two
     * record directories.
     */
    public static final String ORIGINAL_IMG_DIR = IM_DIR + File.separator + NAME + "/Download/Image/Original/";//原图存储地址
    //文件保存提示
    public static final String SAVE_ADDRESS_HINT = IM_DIR + File.separator + NAME + "文件夹";
    public static final String THUMBNAIL_IMG_DIR = IM_DIR + File.separator + NAME + "/Download/Image/Thumbnail/";//缩略图存储地址
    public static final String APP_ZIP_DIR = IM_DIR + File.separator + NAME + "/zip/";
    public static final String APP_IM_DIR = IM_DIR + File.separator + NAME + "/Download/";
    public static final String AUDIO_DIR = IM_DIR + File.separator + NAME + "/Download/Audio/";
    public static final String FILE_DIR = IM_DIR + File.separator + NAME + "/Download/File/";
    public static final String VIDEO_DIR = IM_DIR + File.separator + NAME + "/Download/Video/";
    public static final String VIDEO_THUMB_DIR = IM_DIR + File.separator + NAME + "/Video/thumb/";
    /**
     * This constant and RECORD_IMG_DIR have no trailing separator, unlike the download
     * directories, so callers must add one before appending a file name.
     */
    public static final String RECORD_VIDEO_DIR = IM_DIR + File.separator + NAME + "/Record/Videos";
    public static final String RECORD_IMG_DIR = IM_DIR + File.separator + NAME + "/Record/Images";
    /**
     * Holds a display label rather than a flag; it starts as the not-logged-in text.
     */
    public static String IMLoginStatus = "未登录";//存储Im登录状态
    /**
     * Static holder for one message detail shared by all callers; nothing in this class sets or
     * clears it.
     */
    public static MessageDetail utilsMessageDetail;

    public static boolean isDataRefresh = false;

    /**
     * 网络图片加载展示
     *
     * @return 加载配置
     */
    public static DisplayImageOptions getDefaultImageOptions() {
        // The same placeholder is shown while loading, for an empty URI and on failure. RGB_565
        // drops alpha and halves bitmap memory compared with ARGB_8888, and EXACTLY_STRETCHED
        // scales the decoded image to the exact target size.
        return new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.rkcloud_chat_img_picmsg_default)        //加载失败
                .showImageForEmptyUri(R.drawable.rkcloud_chat_img_picmsg_default)
                .showImageOnLoading(R.drawable.rkcloud_chat_img_picmsg_default)
                .showImageOnFail(R.drawable.rkcloud_chat_img_picmsg_default)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(new SimpleBitmapDisplayer())
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();
    }

    /**
     * 判断是否有浮窗权限
     */
    public static boolean canOpenFloatWindow() {
        // The overlay permission is a runtime grant only from API 23 onward. Older versions grant
        // it at install, so they return true without a check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(InjectionWrapper.getTempInjection().getApplication())) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Renders at most the last two characters of str into a bitmap-backed drawable of height
     * singleSize. A null string is drawn as empty.
     */
    public static Drawable buildAt(Context context, String str, int singleSize, int color) {
        if (str == null) {
            str = "";
        }
        // Keeps the last two characters, so "abc" becomes "bc". An empty string gives a width of
        // zero, which the max below raises to a 1-pixel bitmap.
        if (str != null && str.length() > 2) {
            str = str.substring(str.length() - 2);
        }
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(color);
        textPaint.setTextSize(singleSize);
        // The bitmap width is the measured text width (at least one pixel) and its height is
        // singleSize. The text baseline sits one descent above the bottom edge.
        int totalWidth = Math.max(1, (int) textPaint.measureText(str));
        // ARGB_4444 keeps an alpha channel, so the area around the glyphs stays transparent.
        Bitmap at = Bitmap.createBitmap(totalWidth, singleSize, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(at);
        canvas.drawText(str, 0, singleSize - textPaint.descent(), textPaint);
        // Passing the context's resources lets the drawable scale by the display density.
        Drawable atDrawable = new BitmapDrawable(context.getResources(), at);
        return atDrawable;
    }

    /**
     * Returns true for a null array or when any value is 0, such as hasZero(3, 0). An empty
     * varargs call returns false.
     */
    public static boolean hasZero(long... values) {
        if (values == null) return true;
        for (long value : values) {
            if (value == 0) return true;
        }
        return false;
    }

    /**
     * Prefixes the phone string, so "123" becomes "temp_person_123". A null argument yields
     * "temp_person_null".
     */
    public static String buildTempPersonConversationId(String imPhone) {
        return "temp_person_" + imPhone;
    }

    /**
     * Returns true for a null array or any null or empty element. A string of spaces is not empty
     * and counts as present.
     */
    public static boolean hasNon(String... values) {
        if (values == null) return true;
        for (String value : values) {
            if (TextUtils.isEmpty(value)) return true;
        }
        return false;
    }

    /**
     * Accepts two shapes: the full form with the fixed sip prefix and group-domain suffix, or
     * anything starting with "group:". For example "group:42" is true, while "sip:42" without the
     * suffix is false.
     */
    public static boolean containsGroupId(String groupId) {
        if (groupId == null) return false;
        if (groupId.startsWith("sip:1252000199") && groupId.endsWith("@groups.im.example")) {
            return true;
        }
        if (groupId.startsWith("group:")) {
            return true;
        }
        return false;
    }

    /**
     * Reduces either accepted group form to its bare id ("group:42" becomes "42") and returns
     * other strings unchanged. String.replace removes every occurrence of the prefix or suffix,
     * not only the one at the edge.
     */
    public static String convertTGroupId(String groupId) {
        if (groupId == null) return null;
        if (groupId.startsWith("sip:1252000199") && groupId.endsWith("@groups.im.example")) {
            return groupId.replace("sip:1252000199", "").replace("@groups.im.example", "");
        }
        if (groupId.startsWith("group:")) {
            return groupId.replace("group:", "");
        }
        return groupId;
    }

    /**
     * 转换为完整的群组地址
     */
    public static String convertTGroupUrl(String groupUrl) {
        // Builds the full form that convertTGroupId strips: "42" and "sip:42" both become the
        // fixed prefix + "42" + the suffix, and an already full value is returned as is. A
        // "group:" form is not stripped first, so it is wrapped with that text inside.
        if (groupUrl == null) return null;
        if (groupUrl.startsWith("sip:1252000199") && groupUrl.endsWith("@groups.im.example")) {
            return groupUrl;
        }
        if (groupUrl.startsWith("sip:")) {
            return "sip:1252000199" + groupUrl.replace("sip:", "") + "@groups.im.example";
        }
        return "sip:1252000199" + groupUrl + "@groups.im.example";
    }

    /**
     * Strips the country prefix: "+8612345" becomes "12345". Numbers in other formats, and null,
     * are returned unchanged.
     */
    public static String convertPhone(String phone) {
        if (phone == null) return null;
        if (phone.startsWith("+86")) {
            return phone.replace("+86", "");
        }
        return phone;
    }

    /**
     * Only the exact string "1" counts. TextUtils.equals tolerates null, which yields false.
     */
    public static boolean isExternalRegisterUser(String registerType) {
        return TextUtils.equals("1", registerType);
    }

    /**
     * Any exception raised by the PhoneUtils lookup is turned into an empty string, so callers
     * must treat "" as "unavailable".
     */
    public static String getIMEI() {
        try {
            return PhoneUtils.getImeiOrMeid(true);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 非空判断
     */
    public static boolean notIsEmpty(Object obj) {
        // Checks the object's toString, so an object whose text is blank, such as " ", counts as
        // empty and returns false.
        if (obj == null || obj.toString().trim().length() == 0) {
            return false;
        }
        return true;
    }

    /**
     * 生成uuid
     */
    public static String getUUID() {
        // Joins the 32 hex digits of a random UUID with its hyphens removed and the current epoch
        // milliseconds in decimal.
        return UUID.randomUUID().toString().replaceAll("-", "") + System.currentTimeMillis();
    }

    /**
     * 获取临时图片目录
     */
    public static String getPath() {
        // Creates the directory on demand. The mkdirs result is not checked, so the path is
        // returned even if creation failed.
        String tempPath = ToolsUtils.getDiskFilesDir() + "/IMG/Temp";
        File file = new File(tempPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return tempPath;
    }

    public static String getDiskFilesDir() {
        String cachePath = "";
        // Prefers the app-specific external files directory when storage is mounted or built in.
        // getExternalFilesDir can return null, and that case, like the internal-storage branch, is
        // covered by the fallback below.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            File externalDir = InjectionWrapper.getTempInjection().getApplication().getExternalFilesDir(null);
            cachePath = externalDir == null ? null : externalDir.getPath();
        } else {
            cachePath = InjectionWrapper.getTempInjection().getApplication().getFilesDir().getPath();
        }

        // The last resort is a hard-coded files path under the package's data directory.
        if (cachePath == null) {
            cachePath = "/data/data/" + InjectionWrapper.getTempInjection().getApplication().getPackageName() + "/files";
        }
        return cachePath;
    }

    /**
     * Maps a server content-type string to the numeric message type. Helper templates share the
     * code of their plain type (text 1, image 2, video 3, file 4), all four burn variants map to
     * 30, and any unknown string yields 0. A null argument throws NullPointerException, because
     * switch on a String dereferences it.
     */
    public static int contentTpeyTo(String contentType) {
        int result = 0;
        switch (contentType) {
            case "text":
            case "template/helper/text":
                result = 1;
                break;
            case "image":
            case "template/helper/img":
                result = 2;
                break;
            case "video":
            case "template/helper/video":
                result = 3;
                break;
            case "file":
            case "template/helper/file":
                result = 4;
                break;
            case "recalls":
                result = 5;
                break;
            case "audio":
                result = 7;
                break;
            case "template/combine_forward":
                result = 9;
                break;
            case "notify/Active": // 重新激活事件（重建会话）
                result = 11;
                break;
            case "notify/accept-invite": // 接受邀请事件
                result = 12;
                break;
            case "notify/Invite": // 邀请成员事件
                result = 13;
                break;
            case "notify/change-admin": // 更改群主
                result = 14;
                break;
            case "notify/modify-subject": // 修改群名事件
                result = 15;
                break;
            case "notify/modify-nickname": // 修改群个人昵称
                result = 16;
                break;
            case "notify/kick": // 被踢出群事件
                result = 17;
                break;
            case "notify/booted": // 踢出群事件
                result = 18;
                break;
            case "notify/SessionEnded":
                result = 19;
                break;
            case "notify/quit": // 群成员退出事件
                result = 21;
                break;
            case "notify/directJoinGroup":// 群成员主动加群通知事件
                result = 22;
                break;
            case "notify/agree-join-group":
                result = 23;
                break;
            case "notify/quit-group":
                result = 20;
                break;
            case "template/hide/group_application_verify":
                result = 26;
                break;
            case "template/application/commontemplate+json":
                result = 25;
                break;
            case "template/lzjm/picture":
                result = 27;
                break;
            case "template/lzjm/vmedia":
                result = 28;
                break;
            case "template/lzjm/document":
                result = 29;
                break;
            case "template/moa/application":
                result = 24;
                break;
            case "template/push/burna":
            case "template/push/burnv":
            case "template/push/burni":
            case "template/push/burnt":
                result = 30;
                break;
        }
        return result;
    }

    /**
     * Uses decimal units of 1000, not 1024, and the pattern "#.00" always prints two decimals.
     * Worked examples: 500 gives "500.00B", 1536 gives 1.536 and then "1.54KB", and 2500000 gives
     * "2.50MB". Zero is special-cased as "0B".
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        if (size == 0) {
            return "0B";
        }
        if (size < (1000 * 1.0)) {
            return df.format(size) + "B";
        } else if (size < (1000 * 1000 * 1.0)) {
            double sizeF = (1.0 * size) / (1000);
            return df.format(sizeF) + "KB";
        } else if (size < (1000 * 1000 * 1000 * 1.0)) {
            double sizeF = (1.0 * size) / (1000 * 1000);
            return df.format(sizeF) + "MB";
        } else {
            double sizeF = (1.0 * size) / (1000 * 1000 * 1000);
            return df.format(sizeF) + "GB";
        }

    }

    /**
     * 根据后缀返回图片
     */
    public static int fileTypeToImg(String type) {
        // Expects a lowercase extension without the dot, so "PDF" or ".pdf" falls through to the
        // generic icon. A null type throws NullPointerException from the string switch.
        int typeImg = R.mipmap.icon_file_other;
        switch (type) {
            case "doc":
            case "docx":
                typeImg = R.mipmap.icon_file_word;
                break;
            case "ppt":
            case "pptx":
                typeImg = R.mipmap.icon_file_ppt;
                break;
            case "xls":
            case "xlsx":
                typeImg = R.mipmap.icon_file_excel;
                break;
            case "pdf":
                typeImg = R.mipmap.icon_file_pdf;
                break;
            case "jpeg":
            case "png":
            case "jpg":
            case "gif":
                typeImg = R.mipmap.icon_file_img;
                break;
            case "avi":
            case "mp4":
                typeImg = R.mipmap.icon_file_video;
                break;
            case "mp3":
                typeImg = R.mipmap.icon_file_audio;
                break;
            case "rar":
                typeImg = R.mipmap.icon_file_rar;
                break;
            case "txt":
                typeImg = R.mipmap.icon_file_txt;
                break;
            case "xml":
                typeImg = R.mipmap.icon_file_xml;
                break;
            case "log":
                typeImg = R.mipmap.icon_file_log;
                break;
            case "zip":
                typeImg = R.mipmap.icon_file_zip;
                break;
            default:
                break;
        }
        return typeImg;
    }

    /**
     * Reads the process name from /proc/<pid>/cmdline, which separates arguments with NUL bytes.
     * The trim strips trailing NULs because String.trim removes every character at or below
     * U+0020. Any failure returns null, and the reader is closed in finally either way.
     */
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Adding 0.5 before truncating rounds positive results to the nearest pixel. At density 2.75,
     * 10dp gives 27.5 + 0.5, so 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Base64.DEFAULT wraps the output with line breaks and ends it with a newline, so the result
     * may contain '\n'. A null src throws NullPointerException.
     */
    public static String encodeToString(String src) {
        try {
            return android.util.Base64.encodeToString(src.getBytes("UTF-8"), android.util.Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The decoded bytes are turned into text with the platform default charset. Malformed Base64
     * throws IllegalArgumentException, which this catch does not handle.
     */
    public static String decodeToString(String src) {
        try {
            return new String(android.util.Base64.decode(src.getBytes("UTF-8"), android.util.Base64.DEFAULT));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * nextInt(6) yields 0..5, so the result lies in 1..6. A new Random is created on each call.
     */
    public static int getRandom() {
        Random random = new Random();
        return random.nextInt(6) + 1;
    }

    /**
     * Picks an avatar from the last character of message, which must be a digit. Digits 0–6 select
     * avatars 1–7 and 7–9 wrap to 1–3, so an id ending in "5" gets avatar 6. A non-digit last
     * character throws NumberFormatException, and an empty string throws
     * StringIndexOutOfBoundsException.
     */
    public static Integer getGroupAvatarTypeImage(String message) {
        String sub1 = message.substring(message.length() - 1);
        Integer backgroundImage = R.mipmap.icon_group_avatar_1;
        switch (Integer.parseInt(sub1)) {
            case 0:
                backgroundImage = R.mipmap.icon_group_avatar_1;
                break;
            case 1:
                backgroundImage = R.mipmap.icon_group_avatar_2;
                break;
            case 2:
                backgroundImage = R.mipmap.icon_group_avatar_3;
                break;
            case 3:
                backgroundImage = R.mipmap.icon_group_avatar_4;
                break;
            case 4:
                backgroundImage = R.mipmap.icon_group_avatar_5;
                break;
            case 5:
                backgroundImage = R.mipmap.icon_group_avatar_6;
                break;
            case 6:
                backgroundImage = R.mipmap.icon_group_avatar_7;
                break;
            case 7:
                backgroundImage = R.mipmap.icon_group_avatar_1;
                break;
            case 8:
                backgroundImage = R.mipmap.icon_group_avatar_2;
                break;
            case 9:
                backgroundImage = R.mipmap.icon_group_avatar_3;
                break;
        }
        return backgroundImage;
    }

    /**
     * Tries a brand-specific fingerprint settings screen first, then the general settings screen,
     * and shows a toast only if both launches throw.
     */
    public static void startFingerprint(Context context) {
        String packageName = "";
        String activityName = "";
        // Tests whether the upper-cased device brand occurs inside the upper-cased literal, not
        // the reverse. A brand that is a substring of the literal also matches.
        boolean sony = "sony".toUpperCase().indexOf(Build.BRAND.toUpperCase()) >= 0;
        if (sony) {
            packageName = "com.android.settings";
            activityName = "com.android.settings.Settings$FingerprintEnrollSuggestionActivity";
        } else {
            boolean oppo = "oppo".toUpperCase().indexOf(Build.BRAND.toUpperCase()) >= 0;
            if (oppo) {
                packageName = "com.coloros.fingerprint";
                activityName = "com.coloros.fingerprint.FingerLockActivity";
            } else {
                boolean huawei = "huawei".toUpperCase().indexOf(Build.BRAND.toUpperCase()) >= 0;
                boolean honor = "honor".toUpperCase().indexOf(Build.BRAND.toUpperCase()) >= 0;
                if (huawei || honor) {
                    packageName = "com.android.settings";
                    activityName = "com.android.settings.fingerprint.FingerprintSettingsActivity";
                }
            }
        }

        // When no brand matched, the empty branch falls through to opening the general settings
        // screen.
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(activityName)) {
        } else {
            try {
                Intent intent = new Intent();
                ComponentName componentName = new ComponentName(packageName, activityName);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setComponent(componentName);
                context.startActivity(intent);
                // Returning here skips the general settings fallback once the brand-specific
                // screen has launched.
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            context.startActivity(new Intent(Settings.ACTION_SETTINGS));
        } catch (Exception e) {
            e.printStackTrace();
            InjectionWrapper.getTempInjection().showToast("请手动进入设置页面进行开通");
        }
    }

    /**
     * When the injection reports out-SDK mode, the result is prefixed with a fixed SDK tag and a
     * pipe, giving for example "tag|1.2.0". A null PackageInfo appends the text "null", and
     * NameNotFoundException returns "" without the prefix.
     */
    public static String getAppVersionName() {
        String version = "";
        if (InjectionWrapper.getTempInjection().isOutSDK()) {
            IMInitialize.getInstance();
            version = "imSdk_20230302|";
        }
        try {
            Context context = InjectionWrapper.getTempInjection().getApplication().getApplicationContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    InjectionWrapper.getTempInjection().getApplication().getApplicationContext().getPackageName(), 0);
            return version + (info == null ? null : info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns -1 when the package cannot be found or no info is returned.
     */
    public static int getAppVersionCode() {
        try {
            PackageInfo info = InjectionWrapper.getTempInjection().getApplication().getApplicationContext().getPackageManager().getPackageInfo(
                    InjectionWrapper.getTempInjection().getApplication().getApplicationContext().getPackageName(), 0);
            if (info == null) return -1;
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * One timestamp shared by every caller, so a click on one view counts against the next check
     * on any other view.
     */
    private static long lastClickTime;

    /**
     * Returns true when the last accepted click was less than millis ago. Rejected clicks do not
     * move lastClickTime. With millis 500 and an accepted click at t=1000, t=1300 returns true,
     * and t=1600 returns false and records 1600. A zero or negative gap counts as a new click.
     */
    public static boolean isFastDoubleClick(int millis) {
        long time = System.currentTimeMillis();
        long timeDD = time - lastClickTime;
        if (0 < timeDD && timeDD < millis) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Zero-pads both fields to two digits: 125 gives "02:05". Minutes are not capped at 60, so
     * 3725 gives "62:05".
     */
    public static String secondToTime(long second) {
        long minute = second / 60;
        long last_second = second % 60;
        return (minute >= 10 ? minute : "0" + minute) + ":" + (last_second >= 10 ? last_second : "0" + last_second);
    }

    /**
     * Returns codes that agree with contentTpeyTo (text 1, image 2, video 3, audio 7, file 4), and
     * any other letter is treated as a file. A null strType throws NullPointerException.
     */
    public static int getCollectionMessageType(String strType) {
        if (strType.equals("t")) {//文本
            return 1;
        }
        if (strType.equals("p")) {//图片
            return 2;
        }
        if (strType.equals("v")) {//视频
            return 3;
        }
        if (strType.equals("s")) {//语音
            return 7;
        }
        return 4;//默认文件
    }

    /**
     * String counterpart of getCollectionMessageType, using the same letters and the same file
     * default.
     */
    public static String getCollectionStrMessageType(String strType) {
        if (strType.equals("t")) {//文本
            return "text";
        }
        if (strType.equals("p")) {//图片
            return "image";
        }
        if (strType.equals("v")) {//视频
            return "video";
        }
        if (strType.equals("s")) {//语音
            return "audio";
        }
        return "file";//默认文件
    }

    /**
     * Creates only IM_DIR and the thumbnail, audio, file, video and video-thumbnail directories.
     * Each mkdirs result is ignored.
     */
    public static void initDir() {
        File file = new File(IM_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(THUMBNAIL_IMG_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(THUMBNAIL_IMG_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }

        file = new File(AUDIO_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(FILE_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(VIDEO_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(VIDEO_THUMB_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Estimates seconds as file bits divided by the bitrate metadata in bits per second. A
     * 1,000,000-byte file at 128000 bps gives 8,000,000 / 128000 = 62 after integer division.
     * Missing bitrate metadata (parseLong of null), a zero bitrate or any other exception leaves
     * the result at 0.
     */
    public static int getDuration(String path) {
        int duration = 0;
        try {
            File file = new File(path);
            long kb = file.length() * 8;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                // 时长 = 文件比特数 / 码率
                retriever.setDataSource(path);
                long bit = kb / Long.parseLong(retriever.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_BITRATE));
                duration = (int) bit;
            } finally {
                // Releasing in finally frees the native retriever even when extraction or parsing
                // throws.
                retriever.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return duration;
    }

    /**
     * Reads the framework's status_bar_height dimension in pixels, and returns 0 when the resource
     * id is not found.
     */
    public static int getStatusBarHeight(Context activity) {
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        Log.d(ToolsUtils.TAG, "----> getStatusBarHeight: " + result);
        return result;
    }

    public static int getNavigationBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Starts from the framework flag config_showNavigationBar. The qemu.hw.mainkeys system
     * property, read by reflection, then overrides it: "1" means no navigation bar and "0" forces
     * one. If reflection fails, the framework value stands.
     */
    public static boolean isHaveNavigationBar(Context context) {
        Resources res = context.getResources();
        boolean hasNavigation = false;
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId > 0) {
            hasNavigation = res.getBoolean(resourceId);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigation = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigation = true;
            }
        } catch (Exception e) {
            Log.w("TAG", e);
        }
        Log.d(ToolsUtils.TAG, "----> isHaveNavigationBar: " + hasNavigation);
        return hasNavigation;
    }

    /**
     * Halves h recursively while half of it still exceeds 1,800,000. For 8,000,000 the steps are
     * 8,000,000, then 4,000,000, then 2,000,000, which returns because its half is 1,000,000.
     * Inputs up to 3,600,001 come back unchanged.
     */
    public static int bitRate(int h) {
        if ((h / 2) > 1800000) {
            return bitRate(h / 2);
        }
        return h;
    }

    public static int dp2px(float dpValue) {
        // This overload takes its density from the context held by ContextHolder.getInstance().getApplication() instead of a passed
        // context.
        float density = ContextHolder.getInstance().getApplication().getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5F);
    }

    /**
     * Same rounding as dip2px, using the density of the given context.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 去除字符串中的空字节
     */
    public static String trimnull(String msg) throws UnsupportedEncodingException {
        List<Byte> list = new ArrayList<Byte>();
        byte[] bytes = msg.getBytes("UTF-8");
        if (bytes != null) {
            for (int i = 0; i < bytes.length; i++) {
                if (bytes[i] != 0) {
                    list.add(bytes[i]);
                }
            }
        }
        // Copies the boxed bytes back into a primitive array sized to the kept count.
        bytes = new byte[list.size()];
        for (int j = 0; j < list.size(); j++) {
            bytes[j] = list.get(j);
        }
        return new String(bytes, "UTF-8");
    }

    /**
     * 字节数组（大端）转换为int
     */
    public static int byteArrayToInt(byte[] a) {
        int res = 0;
        for (int i = 0; i < 4; i++) {
            int shift = (4 - 1 - i) * 8;
            // Masking with 0xFF stops negative bytes from sign-extending. {0,0,1,2} gives 258, and
            // {-1,-1,-1,-1} gives -1 through overflow of the top byte.
            res += (a[i] & 0xFF) << shift;
        }
        return res;
    }

    /**
     * Inverse of byteArrayToInt: 258 becomes {0,0,1,2}, most significant byte first.
     */
    public static byte[] intToByteArray(int a) {
        return new byte[]{
                (byte) ((a >> 24) & 0xFF),
                (byte) ((a >> 16) & 0xFF),
                (byte) ((a >> 8) & 0xFF),
                (byte) (a & 0xFF)
        };
    }

    /**
     * Returns a new array holding byte_1 followed by byte_2. Either argument being null throws
     * NullPointerException.
     */
    public static byte[] byteMerger(byte[] byte_1, byte[] byte_2) {
        byte[] byte_3 = new byte[byte_1.length + byte_2.length];
        System.arraycopy(byte_1, 0, byte_3, 0, byte_1.length);
        System.arraycopy(byte_2, 0, byte_3, byte_1.length, byte_2.length);
        return byte_3;
    }

    /**
     * Photos are shown when the staffImageStatus preference is unset, empty or "0". Any other
     * value hides them.
     */
    public static boolean showPhoto() {
        String staffImageStatus = SPUtils.getStringPreference("Data", "staffImageStatus", "");
        if ("0".equals(staffImageStatus) || TextUtils.isEmpty(staffImageStatus)) {
            return true;
        }
        return false;
    }

    /**
     * Stores the value synchronously, then refreshes the current user's contact row on the shared
     * thread pool. The preference write finishes before the task is queued, so the update runs
     * after it.
     */
    public static void setShowPhoto(final String value) {

        SPUtils.setStringPreferences("Data", "staffImageStatus", value);
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                MessageRepository repository = MessageRepository.getInstance(ContextHolder.getInstance().getApplication());
                ContactsPeople people = repository.queryContactsPeople(ToolUtils.myIMPhone());
                long update_time = System.currentTimeMillis();
                // Inserts a new row when none exists, otherwise updates the existing one. Both
                // branches set the same id, name, avatar (empty when photos are hidden) and
                // current timestamp.
                if (people == null) {
                    people = new ContactsPeople();
                    people.setUid(ToolUtils.myIMPhone());
                    people.setUserName(ToolUtils.myName());
                    people.setUserAvatar(ToolUtils.showPhoto() ? ToolUtils.myPhoto() : "");
                    people.setUpdate_time(update_time);
                    repository.insertContactsPeople(people);
                } else {
                    people.setUid(ToolUtils.myIMPhone());
                    people.setUserName(ToolUtils.myName());
                    people.setUserAvatar(ToolUtils.showPhoto() ? ToolUtils.myPhoto() : "");
                    people.setUpdate_time(update_time);
                    repository.updateContactsPeople(people);
                }
            }
        });
    }

    /**
     * Any parse failure, including null, empty, "12a" or an out-of-range number, returns 0.
     * Callers cannot tell a failure from a real zero.
     */
    public static long strToLong(String ZoneIds) {
        long result = 0;
        try {
            result = Long.parseLong(ZoneIds);
        } catch (Exception e) {
        }
        return result;
    }

}
