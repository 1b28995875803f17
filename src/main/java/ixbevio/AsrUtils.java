/*
 * Static helpers that also keep session state: user id and name, device and session ids, an
 * environment tag, share title, duration and record title sit in static fields that callers set
 * and later read back. Other methods build and launch share intents with FileProvider URIs, format
 * durations and timestamps as Chinese labels, parse loose numbers, and map section flags to state
 * codes. getMediaDuration reads a media duration from FFmpegRunner output. One static popup
 * reference keeps showConfirmCancelPopup to a single bottom confirm popup at a time. The reporting
 * helpers fill request beans and pass them to AsrApiClient.
 */
package ixbevio;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.evledex.asrsdk.R;
import com.evledex.asrsdk.bean.DataReportRequest;
import com.evledex.asrsdk.bean.ast.AstResult;
import com.evledex.asrsdk.bean.ast.DispatchDayInfo;
import com.evledex.asrsdk.bean.ast.ReportPopupRecordRequest;
import com.evledex.asrsdk.bean.ast.ResultVoice;
import com.evledex.asrsdk.bean.ast.VoiceSectionVar;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AsrUtils {
    /**
     * userId and userName start as empty strings, not null, so hasUserInfo stays false until both
     * setters receive non-empty values.
     */
    private static String userId = "";
    private static String userName = "";
    private static int duration;
    private static String sessionId;
    private static String deviceId;
    /**
     * The one popup shown by showConfirmCancelPopup. It is non-null while shown and cleared by its
     * dismiss listener or by dismissPopup, so a second call while it is showing returns early.
     */
    private static PopupWindow popupWindow;
    private static String shareTitle = "发送至联系人";
    /**
     * Environment tag, "PRO" by default; setProduction switches it between "PRO" and "UAT".
     */
    private static String environment = "PRO";
    private static String recordTitle;

    /**
     * True only when both name and id are non-empty; TextUtils.isEmpty treats null as empty, so a
     * null from either setter also gives false.
     */
    public static boolean hasUserInfo() {
        return !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userId);
    }

    public static boolean isFeatureEnabled() {
        return true;
    }

    public static String decodeToString(byte[] decoded) {
        return new String(Base642.encode(decoded));
    }

    public static String encryptText(String text) {
        return Base642.encodeString(text);
    }

    /**
     * Uses the clipboard's plain setText, which replaces whatever the clipboard held.
     */
    public static void copyToClipboard(Context context, String data) {
        ClipboardManager cb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cb.setText(data);
    }

    /**
     * From API 24 (N) on, returns a content URI from FileProvider under this package's authority,
     * because file URIs passed to other apps there raise FileUriExposedException. Older versions
     * get a plain file URI. A provider with that authority must be declared and must cover the
     * file's directory, or getUriForFile throws.
     */
    static Uri getFileUri(Context context, File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, getFileProviderAuthority(context), file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * The authority is the host package name plus ".asrsdk.fileprovider", e.g.
     * "com.example.app.asrsdk.fileprovider".
     */
    private static String getFileProviderAuthority(Context context) {
        return context.getApplicationInfo().packageName + ".asrsdk.fileprovider";
    }

    /**
     * Starts the send intent directly, with no chooser and no NEW_TASK flag, so the context should
     * be an Activity.
     */
    public static void shareText(Context context, String str) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, str);
        shareIntent.setType("text/plain");
        context.startActivity(shareIntent);
    }

    /**
     * A null or empty list shows a toast and returns. One file uses ACTION_SEND with that file's
     * MIME type inside a chooser; a missing or non-regular file shows the same toast. Several
     * files use ACTION_SEND_MULTIPLE, and read-URI permission lets the receiving app open the
     * FileProvider URIs.
     */
    public static void shareFiles(Context context, List<File> fileList) {
        if (fileList == null || fileList.isEmpty()) {
            ToastUtils2.showToast("文件不存在");
            return;
        }
        Intent shareIntent;
        if (fileList.size() == 1) {
            File file = fileList.get(0);
            if (file != null && file.isFile()) {
                shareIntent = new Intent(Intent.ACTION_SEND);
                Uri uri = getFileUri(context, file);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                String mime = MimeTypes.getMimeType(file.getName());
                shareIntent.setType(mime);
                // large files are shared with a generic type
                if ((file.length() / 1024 / 1024) > 10) {
                    shareIntent.setType("*/*");
                }
                if (!TextUtils.isEmpty(null)) {
                    if (!TextUtils.isEmpty(null)) {
                        ComponentName componentName = new ComponentName((String) null, (String) null);
                        shareIntent.setComponent(componentName);
                    } else {
                        shareIntent.setPackage(null);
                    }
                }
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent = Intent.createChooser(shareIntent, "分享");
            } else {
                ToastUtils2.showToast("文件不存在");
                return;
            }
        } else {
            String mime = "image/*";
            ArrayList<Uri> imageUris = new ArrayList<>();
            for (File file : fileList) {
                String fileMime = MimeTypes.getMimeType(file.getName());
                if (!fileMime.contains("image")) {
                    mime = "*/*";
                }
                imageUris.add(getFileUri(context, file));
            }
            shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            shareIntent.setType(mime);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (!TextUtils.isEmpty(null)) {
                if (!TextUtils.isEmpty(null)) {
                    ComponentName componentName = new ComponentName((String) null, (String) null);
                    shareIntent.setComponent(componentName);
                } else {
                    shareIntent.setPackage(null);
                }
            }
            shareIntent = Intent.createChooser(shareIntent, "分享");
        }
        // Added to the chooser intent in both branches because the chooser is the intent that
        // actually gets started.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(shareIntent);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view is used only for its window token, so any attached view in the target window
        // works.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Context context, View view) {
        // Focus is requested first because showSoftInput acts on the view that currently has input
        // focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static void setDeviceId(String deviceId) {
        AsrUtils.deviceId = deviceId;
    }


    public static String getEnvironment() {
        return environment;
    }

    /**
     * Any false value selects "UAT"; no third environment can be set.
     */
    public static void setProduction(boolean isProduction) {
        if (isProduction) {
            environment = "PRO";
        } else {
            environment = "UAT";
        }
    }

    public static void setUserId(String userId) {
        AsrUtils.userId = userId;
    }

    public static void setUserName(String userName) {
        AsrUtils.userName = userName;
    }

    public static String getUserId() {
        return userId;
    }

    /**
     * Returns the same field as getUserId; no separate cached copy exists.
     */
    public static String getCachedUserId() {
        return userId;
    }

    public static String getUserName() {
        return userName;
    }

    /**
     * Returns the same field as getUserName.
     */
    public static String getCachedUserName() {
        return userName;
    }

    public static String getShareTitle() {
        return shareTitle;
    }

    public static void placeholder() {
    }

    public static void setShareTitle(String shareTitle) {
        AsrUtils.shareTitle = shareTitle;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static void setSessionId(String sessionId) {
        AsrUtils.sessionId = sessionId;
    }

    /**
     * The argument is milliseconds: it is cut to whole seconds, split into hours, minutes and
     * seconds, and only non-zero parts are written. Example: 3,725,000 ms gives 3725 s, then 1 h,
     * 2 min and 5 s, so "1小时2分5秒". Values under 1000 ms leave every part zero and fall back to
     * "0秒".
     */
    public static String formatSeconds(int millis) {
        if (millis <= 0) return "0秒";
        int temp = millis / 1000;
        int hour = temp / 3600;
        int minute = (temp % 3600) / 60;
        int second = temp % 60;
        StringBuilder result = new StringBuilder();
        if (hour > 0) {
            result.append(hour).append("小时");
        }
        if (minute > 0) {
            result.append(minute).append("分");
        }
        if (second > 0) {
            result.append(second).append("秒");
        }
        return result.toString().isEmpty() ? "0秒" : result.toString();
    }

    public static int getDuration() {
        return duration;
    }

    public static void setDuration(int duration) {
        AsrUtils.duration = duration;
    }

    /**
     * Reads this package's own PackageInfo and returns 0 if the lookup throws.
     */
    public static int getVersionCode(Context context) {
        int code = 0;
        PackageManager manager = context.getPackageManager();
        PackageInfo info;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Returns "" only when the lookup throws; a manifest without a versionName can still yield
     * null.
     */
    public static String getVersionName(Context context) {
        String name = "";
        PackageManager manager = context.getPackageManager();
        PackageInfo info;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Null, blank or a lone "-" give 0. Only the text before the first dot is parsed, so "12.7"
     * gives 12 and "-3.9" gives -3 (truncation, not rounding). A leading dot is not cut, so ".5"
     * fails to parse and gives 0, as do overflow and non-digit text. Spaces are not trimmed before
     * parsing, so " 5" gives 0.
     */
    public static int parseIntSafe(String s) {
        if (s == null || s.trim().isEmpty()) {
            return 0;
        }
        if (s.length() == 1 && "-".equals(s)) {
            return 0;
        }
        String intString;
        int endPos = s.indexOf(".");
        if (endPos > 0) {
            intString = s.substring(0, endPos);
        } else {
            intString = s;
        }
        try {
            return Integer.parseInt(intString);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Compares against the device's current local date. Calendar.MONTH is zero-based, hence the +1
     * to match the item's one-based month.
     */
    public static boolean isToday(DispatchDayInfo item) {
        Calendar calendar = Calendar.getInstance();
        if (calendar.get(Calendar.YEAR) == item.getYear()) {
            if (calendar.get(Calendar.MONTH) + 1 == item.getMonth()) {
                if (calendar.get(Calendar.DAY_OF_MONTH) == item.getDay()) {
                    return true;
                }
            }
        }
        return false;
    }

    // appends 30 consecutive days starting dayOffset days from today
    public static void addDispatchDays(int dayOffset, List<DispatchDayInfo> list) {
        // A fresh Calendar per iteration keeps each day independent, and adding the offset and
        // then i rolls across month and year ends. Example: offset 1 on Dec 31 starts the list at
        // Jan 1 of the next year. Months are stored one-based, and the weekday as a label from
        // weekdayName.
        for (int i = 0; i < 30; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
            calendar.add(Calendar.DAY_OF_MONTH, i);
            list.add(new DispatchDayInfo(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH), weekdayName(calendar.get(Calendar.DAY_OF_WEEK))));
        }
    }

    /**
     * Returns false when there is no connectivity service or no active network; otherwise it
     * reports whether the active network is available.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null && manager.getActiveNetworkInfo() != null)
            return manager.getActiveNetworkInfo().isAvailable();
        return false;
    }

    /**
     * Registers for the connectivity-change broadcast at runtime; the caller owns the receiver and
     * must unregister it on the same context.
     */
    public static void registerNetworkReceiver(Context context, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(receiver, filter);
    }

    public static void startActivityWithBundle(Context context, Class clz, Bundle bundle) {
        // No NEW_TASK flag is set, so the context should be an Activity.
        Intent intent = new Intent(context, clz);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Gives false for a null manager or an empty process list. Otherwise it decides on the first
     * process with foreground importance: the result is true only if that process name equals this
     * package name.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null || appProcesses.size() == 0) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return appProcess.processName.equals(context.getPackageName());
            }
        }
        return false;
    }

    /**
     * Hashes the input's UTF-8 bytes and writes each of the 16 digest bytes as two lowercase hex
     * digits, giving 32 characters. Masking with 0xFF turns a negative byte such as -1 into 255,
     * and values below 0x10 get a leading zero so 0x0a becomes "0a", not "a". Returns null if MD5
     * or UTF-8 is unavailable.
     */
    public static String md5Hex(String orig) {
        MessageDigest digest;
        byte[] d;
        try {
            digest = MessageDigest.getInstance("MD5");
            d = digest.digest(orig.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        StringBuilder sb = new StringBuilder(d.length * 2);
        for (byte aD : d) {
            int b = aD & 0xFF;
            if (b < 0x10) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(b));
        }
        return sb.toString();
    }

    public static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * lineNo is used as a character offset: the method finds the line containing that offset and
     * returns the line's top in pixels, relative to the layout. It returns 0 when the view has no
     * layout yet, which throws inside the try, or when any lookup fails.
     */
    public static int getLineTop(TextView textView, int lineNo) {
        Layout layout = textView.getLayout();
        int top = 0;
        Rect bound = new Rect();
        try {
            int line = layout.getLineForOffset(lineNo);
            layout.getLineBounds(line, bound);
            top = bound.bottom;
            top = bound.top;
            float left = layout.getPrimaryHorizontal(lineNo);
            float right = layout.getSecondaryHorizontal(lineNo);
        } catch (Exception e) {
            e.printStackTrace();
            top = 0;
        }
        return top;
    }

    /**
     * Produces local time to the second, then '_', then a random number from 0 to 9998, then type
     * appended unchanged. The type therefore needs its own dot, e.g. ".wav" gives
     * "yyyyMMdd_HH_mm_ss_<n>.wav".
     */
    public static String buildFileName(String type) {
        Date now = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HH_mm_ss");
        String dateStr = simpleDateFormat.format(now);
        int random = (int) (Math.random() * 9999);
        return dateStr + '_' + random + type;
    }

    /**
     * Uses the same split as formatSeconds, but minutes take 分钟; 61,000 ms gives "1分钟1秒".
     */
    public static String formatDurationChinese(int millis) {
        if (millis <= 0) return "0秒";
        int temp = millis / 1000;
        int hour = temp / 3600;
        int minute = (temp % 3600) / 60;
        int second = temp % 60;
        StringBuilder result = new StringBuilder();
        if (hour > 0) {
            result.append(hour).append("小时");
        }
        if (minute > 0) {
            result.append(minute).append("分钟");
        }
        if (second > 0) {
            result.append(second).append("秒");
        }
        return result.toString().isEmpty() ? "0秒" : result.toString();
    }

    /**
     * Maps section flags to state codes 1 to 6, checked in order. Unread gives 1, whatever the
     * other fields hold. Status 0 gives 6 when isReject is 2 and rejectNum is above 0, and 2
     * otherwise. A non-zero status with isReject 0 gives 3 when rejectNum is 0 and 5 when it is
     * higher. A non-zero status with any other isReject gives 4.
     */
    public static int getSectionState(VoiceSectionVar item) {
        if (item.isRead() == 0) {
            return 1;
        }
        if (item.getStatus() == 0) {
            if (item.isReject() == 2 && item.getRejectNum() > 0) {
                return 6;
            } else {
                return 2;
            }
        } else {
            if (item.isReject() == 0) {
                if (item.getRejectNum() == 0) {
                    return 3;
                }
                return 5;
            } else {
                return 4;
            }
        }
    }

    /**
     * Runs FFmpegRunner with only "-i path" and parses the Duration line in its output into
     * milliseconds. Returns 0 when the runner is unavailable or nothing matches. Example:
     * "Duration: 00:01:30.50, start: 0.000000, bitrate: 128 kb/s" gives 0 h, 1 min and 30.5 s, so
     * 90,500 ms.
     */
    public static long getMediaDuration(String path) {
        final FFmpegRunner mediaRunner = FFmpegRunner.getInstance(AppContext.get());
        if (!mediaRunner.isAvailable()) {
            return 0;
        }
        final String cmd[] = {"-i", path};
        String message = mediaRunner.execute(cmd);

        long duration = 0;
        // The pattern needs a numeric bitrate followed by kb/s, so output that reports the bitrate
        // as N/A does not match and the result stays 0.
        Pattern pattern = Pattern.compile("Duration: (.*?), start: (.*?), bitrate: (\\d*) kb\\/s");
        Matcher m = pattern.matcher(message);
        if (m.find()) {
            String spDuration = m.group(1);
            String[] hourStr = spDuration.split(":");
            double seconds = 0.0;
            // Each part is compared as text against "0"; "00" sorts after "0", so it passes and
            // adds zero. Hours and minutes must be whole numbers, while seconds keep their
            // fraction.
            if (hourStr[0].compareTo("0") > 0) {
                seconds = Integer.valueOf(hourStr[0]) * 60 * 60;
            }
            if (hourStr[1].compareTo("0") > 0) {
                seconds += Integer.valueOf(hourStr[1]) * 60;
            }
            if (hourStr[2].compareTo("0") > 0) {
                seconds += Double.valueOf(hourStr[2]);
            }
            duration = (long) (1000 * seconds);
        }
        return duration;
    }

    public static boolean isListEmpty(List list) {
        return list == null || list.size() == 0;
    }

    /**
     * Shows one bottom popup holding the title, a confirm button wired to confirmListener and a
     * cancel button that dismisses it. Confirm does not dismiss by itself. The popup sits above
     * the navigation bar by the offset from NavBarUtils, and the activity window is dimmed to
     * alpha 0.6 until dismissal.
     */
    public static void showConfirmCancelPopup(Activity activity, String title, View anchorView, View.OnClickListener confirmListener) {
        if (popupWindow != null && popupWindow.isShowing()) return;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_pop_bottom_confirm_cancel, null);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        popupWindow = new PopupWindow(contentView, width, height);
        // Focusable and outside-touchable, together with a background drawable, let an outside
        // touch or Back dismiss the popup.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.PopWindowAnim);
        // Dismissal by any route (outside touch, Back, cancel or dismissPopup) restores window
        // alpha 1 and clears the static reference so the next call can show again.
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            layoutParams.alpha = 1f;
            activity.getWindow().setAttributes(layoutParams);
            popupWindow = null;
        });
        ((TextView) contentView.findViewById(R.id.tvConfirmInfo)).setText(title);
        TextView confirmTv = contentView.findViewById(R.id.tvConfirm);
        TextView cancelTv = (TextView) contentView.findViewById(R.id.tvCancel);
        confirmTv.setOnClickListener(confirmListener);
        cancelTv.setOnClickListener(v -> dismissPopup());
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, NavBarUtils.getNavigationBarHeightIfRoom(activity));
        // dim the activity behind the popup
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = 0.6f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(layoutParams);
    }

    /**
     * Does nothing when no popup is held; the dismiss listener also nulls the field, so clearing
     * it here as well changes nothing.
     */
    public static void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Formats seconds as HH:MM:SS, padding each part to two digits. Hours are not capped, so 3725
     * gives "01:02:05" and 360000 gives "100:00:00".
     */
    public static String formatDurationSeconds(long seconds) {
        StringBuilder retTime = new StringBuilder();

        long leave = 0;

        long hour = seconds / (60 * 60);
        leave = seconds % (60 * 60);

        long minute = leave / 60;
        leave = leave % 60;

        long second = leave;
        if (hour < 10) {
            retTime.append("0");
        }
        retTime.append(hour + ":");

        if (minute < 10) {
            retTime.append("0");
        }
        retTime.append(minute + ":");

        if (second < 10) {
            retTime.append("0");
        }
        retTime.append(second + "");

        return retTime.toString();
    }

    /**
     * Colors every occurrence of target, overlapping ones included, because each search restarts
     * one character after the last match start. Example: "aaa" with "aa" marks 0–2 and 1–3. A null
     * source becomes empty text, and an empty target leaves the text plain.
     */
    public static SpannableString highlightText(String sourceText, String target, int color) {
        if (sourceText == null) {
            sourceText = "";
        }
        SpannableString ss = new SpannableString(sourceText);
        if (!TextUtils.isEmpty(target)) {
            int index = sourceText.indexOf(target);
            while (index >= 0) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                ss.setSpan(colorSpan, index, index + target.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                index = sourceText.indexOf(target, index + 1);
            }
        }
        return ss;
    }

    /**
     * Parses the time through DateFormatUtils and builds "M月d日（周X）", then a period word, then the
     * hour and ":00", dropping the minutes. Hours 9 to 12 get 上午 unchanged, and 13 to 18 get 下午
     * with 12 subtracted (15 becomes 3). Every other hour, 0 to 8 and 19 to 23, gets 晚上 and keeps
     * its 24-hour value, so 20 stays 20.
     */
    public static String formatDetailTime(String time) {
        long l = DateFormatUtils.parseTime(time, "yyyy-MM-dd HH:mm:ss");
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(l);
        String timeStr = "";
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        if (hour >= 9 && hour <= 12) {
            timeStr = "上午";
        } else if (hour > 12 && hour <= 18) {
            timeStr = "下午";
            hour = hour - 12;
        } else {
            timeStr = "晚上";
        }
        int month = instance.get(Calendar.MONTH) + 1;
        int day = instance.get(Calendar.DAY_OF_MONTH);
        int dayOfWeek = instance.get(Calendar.DAY_OF_WEEK);
        String week = weekdayName(dayOfWeek);
        return month + "月" + day + "日（" + week + "）" + timeStr + hour + ":00";
    }

    /**
     * Maps Calendar.DAY_OF_WEEK constants to Chinese weekday labels; any other value gives an
     * empty string.
     */
    private static String weekdayName(int dayOfWeek) {
        String weekDay;
        switch (dayOfWeek) {
            case Calendar.MONDAY:
                weekDay = "周一";
                break;
            case Calendar.TUESDAY:
                weekDay = "周二";
                break;
            case Calendar.WEDNESDAY:
                weekDay = "周三";
                break;
            case Calendar.THURSDAY:
                weekDay = "周四";
                break;
            case Calendar.FRIDAY:
                weekDay = "周五";
                break;
            case Calendar.SATURDAY:
                weekDay = "周六";
                break;
            case Calendar.SUNDAY:
                weekDay = "周日";
                break;
            default:
                weekDay = "";
                break;
        }
        return weekDay;
    }

    /**
     * Labels a timestamp relative to now. Same year and same day give 今天 HH:mm, and same year one
     * day earlier gives 昨天 HH:mm. Any other day in the same year, future ones included, gives M月d日
     * HH:mm, and other years also add the year.
     */
    public static String formatRelativeTime(String time) {
        Calendar now = Calendar.getInstance();
        long l = DateFormatUtils.parseTime(time, "yyyy-MM-dd HH:mm:ss");
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(l);
        int nowDay = now.get(Calendar.DAY_OF_YEAR);
        int targetDay = day.get(Calendar.DAY_OF_YEAR);
        int hour = day.get(Calendar.HOUR_OF_DAY);
        int minute = day.get(Calendar.MINUTE);
        String msg = padTwoDigits(hour) + ":" + padTwoDigits(minute);
        int nowYear = now.get(Calendar.YEAR);
        int targetYear = day.get(Calendar.YEAR);
        if (nowYear == targetYear && nowDay == targetDay) {
            return "今天 " + msg;
        } else if (nowYear == targetYear && nowDay - targetDay == 1) {
            return "昨天 " + msg;
        } else {
            if (nowYear == targetYear) {
                // Because + associates left, MONTH + 1 is added as numbers before "月" turns the
                // expression into a string, so a zero-based month of 0 prints as 1.
                return day.get(Calendar.MONTH) + 1 + "月" + day.get(Calendar.DAY_OF_MONTH) + "日 " + msg;
            } else {
                return day.get(Calendar.YEAR) + "年" + (day.get(Calendar.MONTH) + 1) + "月" + day.get(Calendar.DAY_OF_MONTH) + "日 " + msg;
            }
        }
    }

    /**
     * Pads 0 to 9 to two digits, e.g. 7 becomes "07".
     */
    private static String padTwoDigits(int v) {
        if (v > 9) {
            return String.valueOf(v);
        } else {
            return "0" + v;
        }
    }

    /**
     * Returns a message for codes 13 to 16 and an empty string for any other code.
     */
    public static String getAsrErrorMessage(int code) {
        String msg = "";
        if (code == 13) {
            msg = "音频识别失败无法转换";
        } else if (code == 14) {
            msg = "音频时长超限无法转换";
        } else if (code == 15) {
            msg = "音频验证失败无法转换";
        } else if (code == 16) {
            msg = "静音文件无法转换";
        }
        return msg;
    }

    /**
     * Walks each result's nested cn, st, rt, ws and cw lists and appends every word. It returns as
     * soon as the text reaches 100 characters; the check follows each append, so the word that
     * crosses 100 stays and the result can exceed 100. Any exception from the nesting is caught,
     * and the text gathered so far is returned.
     */
    public static String extractText(List<AstResult> list) {
        StringBuilder sb = new StringBuilder();
        try {
            for (AstResult result : list) {
                for (AstResult.CnBean.StBean.RtBean rt : result.getCn().getSt().getRt()) {
                    for (AstResult.CnBean.StBean.RtBean.WsBean ws : rt.getWs()) {
                        java.util.List<AstResult.CnBean.StBean.RtBean.WsBean.CwBean> cw = ws.getCw();
                        for (AstResult.CnBean.StBean.RtBean.WsBean.CwBean item : cw) {
                            String str = item.getW();
                            sb.append(str);
                            if (sb.length() >= 100) {
                                return sb.toString();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Length is checked before each append, so the last content added can push the result well
     * past 100. A null list throws.
     */
    public static String joinContent(List<ResultVoice.ResultDtoListBean> list) {
        StringBuilder sb = new StringBuilder();
        for (ResultVoice.ResultDtoListBean bean : list) {
            if (sb.length() >= 100) {
                return sb.toString();
            }
            sb.append(bean.getContent());
        }
        return sb.toString();
    }

    public static void setRecordTitle(String title) {
        recordTitle = title;
    }

    public static String getRecordTitle() {
        return recordTitle;
    }

    /**
     * Builds a local-time title from month and day without padding, then the fixed text, then the
     * 24-hour hour and minute as four digits.
     */
    public static String buildRecordTitle() {
        Date now = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("M月d日录音转写HHmm");
        return simpleDateFormat.format(now);
    }

    /**
     * A null or empty name becomes 未命名, then the nine characters ? * : " < > \ / | are removed. If
     * nothing remains, a fixed message string comes back instead of a name, e.g. "??" gives
     * 名称包含特殊字符.
     */
    public static String sanitizeFileName(String rawName) {
        if (TextUtils.isEmpty(rawName)) {
            rawName = "未命名";
        }
        String name = rawName.replace("?", "");
        name = name.replace("*", "");
        name = name.replace(":", "");
        name = name.replace("\"", "");
        name = name.replace("<", "");
        name = name.replace(">", "");
        name = name.replace("\\", "");
        name = name.replace("/", "");
        name = name.replace("|", "");
        if (TextUtils.isEmpty(name)) {
            return "名称包含特殊字符";
        }
        return name;
    }

    /**
     * Characters for which AudioMath.containsChinese is true weigh 1 and all others 0.5, so the
     * limit of 16 allows 16 such characters or 32 others. Seventeen such characters, or 10 plus 15
     * others (17.5), count as too long.
     */
    public static boolean isNameTooLong(String name) {
        float lastIndex = 0;
        for (int i = 0; i < name.length(); i++) {
            if (AudioMath.containsChinese(name.charAt(i) + "")) {
                lastIndex +=  1;
            } else {
                lastIndex += 0.5;
            }
        }
        return lastIndex > 16;
    }

    // wide characters count as two; returns the cut position at width 40 or less, or -1 if the text fits
    public static int findCutIndex(String sourceText) {
        int width = 0;
        int index = 0;
        int lastIndex = 0;
        for (int i = 0; i < sourceText.length(); i++) {
            String word = sourceText.charAt(i) + "";
            if (AudioMath.containsChinese(word)) {
                width += 2;
            } else {
                width += 1;
            }
            index += 1;
            // lastIndex follows index while the width stays within 40, and the first character
            // that crosses 40 returns the count before it. Example: 20 wide characters fill
            // exactly 40 and give -1 if nothing follows, while a 21st makes 42 and returns 20.
            // Likewise, 39 narrow characters then a wide one reach 41 and return 39.
            if (width <= 40) {
                lastIndex = index;
            }
            if (width > 40) {
                return lastIndex;
            }
        }
        return -1;
    }

    /**
     * Sends the event code with building id "-1" and the version name prefixed with "V". The
     * response passes only to the default listener handling.
     */
    public static void reportEvent(ReportEvent eventId) {
        DataReportRequest request = new DataReportRequest();
        request.setBuildingId("-1");
        request.setEvent(eventId.code);
        request.setVersionName("V" + getVersionName(AppContext.get()));
        AsrApiClient.reportData(request, new EmptyResultListener<String>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
            }
        });
    }

    /**
     * Success is ignored, and errors go to the default handling in EmptyResultListener.
     */
    public static void reportPopupRecord(ReportPopupRecordRequest request) {
        AsrApiClient.reportPopupRecord(request, new EmptyResultListener() {
            @Override
            public void onSuccess(Object response) {
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }
        });
    }

    /**
     * Returns screen x and y for the popup. x right-aligns it with the screen edge. y places it
     * just below the anchor, or just above when the space below is less than the popup's measured
     * height. Example: screen height 2000 and an anchor at y 1800 with height 100 leave 100 px, so
     * a 300 px popup goes to y 1500.
     */
    public static int[] calculatePopupPosition(View anchorView, View popupView) {
        int[] ret = new int[2];
        int[] anchorPosition = new int[2];
        anchorView.getLocationOnScreen(anchorPosition);
        int anchorHeight = anchorView.getHeight();
        int bottomHeight = ScreenUtils2.getScreenHeight() - anchorPosition[1] - anchorHeight;
        int screenWidth = ScreenUtils2.getScreenWidth();
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int measuredHeight = popupView.getMeasuredHeight();
        int measuredWidth = popupView.getMeasuredWidth();
        boolean onTop = bottomHeight < measuredHeight;
        int offsetX = screenWidth - measuredWidth;
        if (onTop) {
            ret[0] = offsetX;
            ret[1] = anchorPosition[1] - measuredHeight;
        } else {
            ret[0] = offsetX;
            ret[1] = anchorPosition[1] + anchorHeight;
        }
        return ret;
    }
}
