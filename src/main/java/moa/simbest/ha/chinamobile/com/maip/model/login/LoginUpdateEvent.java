/*
 * Asks the server at login whether an update exists and decides, from what was saved at the last
 * cancel, whether to show an upgrade dialog or let login continue. checkUpdate sends the installed
 * version to the login API. Its response handler compares the server's remindWay with the one
 * stored in SpUtils and with the saved date, week or month, then either calls showUpdateDialog or
 * hands control back through callback.onComplete(null). The dialog's cancel button writes those
 * same SpUtils keys, so each cancel shapes the next check. The download URL passes through
 * AppState.defaultString, which is set just before each dialog is shown and read by downLoadApp.
 */
package moa.simbest.ha.chinamobile.com.maip.model.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.interf.ProgressSubscriber;
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.model.AppResponse;
import moa.simbest.ha.chinamobile.com.maip.model.application.UpdateAppResult;
import moa.simbest.ha.chinamobile.com.maip.model.downlaod.DownInfo;
import moa.simbest.ha.chinamobile.com.maip.model.downlaod.HttpDownManager;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NumberProgressBar;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.DownloadManagerUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.SpUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 登录界面检查更新事件
 */
public class LoginUpdateEvent {
    /**
     * Activity used for dialogs, loading indicators, SpUtils storage and package lookups.
     */
    private BaseAct mContext;
    /**
     * Overwritten by checkUpdate with the update request's subscription, so the value passed to
     * the constructor is replaced.
     */
    private Subscription subscription;
    /**
     * Receives onComplete(null) whenever login may go on: no update, a failed request, a
     * suppressed reminder or a cancel.
     */
    private CompleteCallback callback;
    /**
     * btnDown, btnLayout and pb are bound in showUpdateDialog, and updateFailUI and updateProgress
     * use them, so a dialog must have been shown first.
     */
    private Button btnDown;
    private LinearLayout btnLayout;
    private NumberProgressBar pb;
    /**
     * Package file location that openFile() and checkPermission wrap in new File(path), so it must
     * be non-null when they run.
     */
    private String path;  //创建文件存放位置
    /**
     * Installed versionName as filled in by checkUpdate; the "once" branch compares it with the
     * saved cancelUpdateVersionName, and it stays "" if the package lookup fails.
     */
    String nowversionName = "";

    public LoginUpdateEvent(BaseAct mContext, Subscription subscription, CompleteCallback callback) {
        this.mContext = mContext;
        this.subscription = subscription;
        this.callback = callback;
    }

    public void checkUpdate() {
        // today and spStr use the same yyyy-MM-dd pattern that the cancel handler writes, so a
        // plain equals tells whether the last cancel happened today.
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String today = simpleDateFormat.format(date);    //系统当前时间
        String spStr = (String) SpUtils.get(mContext, "cancelUpdateDate", "");

        // The loading dialog is hidden again in both the success and the error handler.
        mContext.showLoadingDialog(false, "检查更新");
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "android");
        // username is sent only when an encrypted user id is available.
        if (!TextUtils.isEmpty(AppState.getEncryptedUserId())){
            map.put("username", AppState.getEncryptedUserId());
        }
        // If the package lookup fails, versionCode and versionName are left out of the request and
        // nowversionName stays "".
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            map.put("versionCode", packageInfo.versionCode);    //当前版本号
            map.put("versionName", packageInfo.versionName);
            nowversionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The request runs on the io scheduler and its result is delivered on the main thread,
        // because the handlers touch views and dialogs.
        subscription = ApiClient.getLoginApi().checkUpdateApp(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AppResponse<UpdateAppResult>>() {
                    @Override
                    public void call(AppResponse<UpdateAppResult> response) {
                        mContext.hideLoading();
                        // A null response or null data returns here without calling the callback.
                        if(response == null){ return; }
                        UpdateAppResult data = response.data;
                        if(data == null){ return; }
                        // The upgrade branch runs when newVersion is false; when it is true, the
                        // else branch at the end continues login.
                        if (!data.newVersion) {      //有新版本
                            // A forced update ignores every saved reminder stamp and always shows
                            // the dialog.
                            if (data.forceUpdate) {  //强制升级，每次打开都要弹出升级框
                                // downLoadApp reads the URL from AppState.defaultString, so it is
                                // stored before every showUpdateDialog call.
                                AppState.defaultString = data.url;
                                showUpdateDialog(data);
                            } else {                 //非强制升级
                                // A cancel earlier today suppresses any non-forced reminder before
                                // remindWay is examined; when callback is null, the check falls
                                // through to the rules below.
                                if (today.equals(spStr) && callback != null) {   //上次取消更新日期为今天则不用弹窗
                                    callback.onComplete(null);
                                    return;
                                }
                                // The saved remindWay is written only on cancel, so when the
                                // server switches to another mode, the old stamps are ignored and
                                // the dialog shows.
                                if (!CommonUtils.isStringEmpty(data.remindWay)) { //判断是否有提醒方式
                                    String remind = (String) SpUtils.get(mContext, "remindWay", "");
                                    if (remind.equals(data.remindWay)) {  //本次提醒方式和上次一样
                                        if (data.remindWay.equals("once")) { //一次性提醒
                                            //判断是否本次新版本已经点击取消更新才不提醒
                                            String cancelVersionName = (String) SpUtils.get(mContext, "cancelUpdateVersionName", "");
                                            // Suppressed only when the version name saved on
                                            // cancel equals the installed version name; the cancel
                                            // handler saves the installed name, not the server's
                                            // versionName.
                                            if (cancelVersionName.equals(nowversionName) && callback != null) {
                                                callback.onComplete(null);
                                                return;
                                            }
                                            AppState.defaultString = data.url;
                                            showUpdateDialog(data);
                                        } else if (data.remindWay.equals("perday")) { //每天提醒一次
                                            if (today.equals(spStr) && callback != null) {
                                                callback.onComplete(null);
                                                return;
                                            }
                                            AppState.defaultString = data.url;
                                            showUpdateDialog(data);
                                        } else if (data.remindWay.equals("perweek")) { //每周提醒一次
                                            //上次取消时保存的周数
                                            Integer spweek = (Integer) SpUtils.get(mContext, "perweek", 0);
                                            try {
                                                if (CommonUtils.isCurrentWeek(spweek) && callback != null) {
                                                    callback.onComplete(null);
                                                    return;
                                                }
                                                AppState.defaultString = data.url;
                                                showUpdateDialog(data);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                        } else if (data.remindWay.equals("permonth")) { //每月提醒一次

                                            // The permonth key holds the
                                            // CommonUtils.getTodayCompact value saved on cancel,
                                            // and "" when nothing has been saved.
                                            String permonth = (String) SpUtils.get(mContext, "permonth", "");
                                            //permonth ==="" 为第一次
                                            if (CommonUtils.isSameMonth(permonth) && callback != null) {
                                                callback.onComplete(null);
                                                return;
                                            }
                                            AppState.defaultString = data.url;
                                            showUpdateDialog(data);
                                        } else if (data.remindWay.equals("twomonth")) { //每两月提醒一次

                                            // The twomonth key uses the same getTodayCompact
                                            // stamp, checked with isRecentMonth instead of
                                            // isSameMonth.
                                            String permonth = (String) SpUtils.get(mContext, "twomonth", "");
                                            //permonth ==="" 为第一次
                                            if (CommonUtils.isRecentMonth(permonth) && callback != null) {
                                                callback.onComplete(null);
                                                return;
                                            }
                                            AppState.defaultString = data.url;
                                            showUpdateDialog(data);
                                        } else {      //直接弹出更新升级框
                                            AppState.defaultString = data.url;
                                            showUpdateDialog(data);
                                        }
                                    } else {        //本次提醒方式和上次不一样直接弹框
                                        AppState.defaultString = data.url;
                                        showUpdateDialog(data);
                                    }

                                } else {           //没有提醒方式参数值直接弹窗
                                    AppState.defaultString = data.url;
                                    showUpdateDialog(data);
                                }
                            }
                        } else {   //没有新版本
                            // No newer version, so login continues straight away.
                            callback.onComplete(null);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed check still calls the callback, so login goes on without an
                        // update.
                        mContext.hideLoading();
                        callback.onComplete(null);
                    }
                });
    }

    /**
     * 升级提醒弹窗
     *
     * @param updateAppResult
     */
    private void showUpdateDialog(final UpdateAppResult updateAppResult) {
        // Inflates the dialog and stores the button, layout and progress bar in fields, because
        // the click handlers and the download callbacks reach them later.
        View view = mContext.getLayoutInflater().inflate(R.layout.view_dialog_update, null);
        TextView version, content;
        ImageView btnCancel;
        btnDown = view.findViewById(R.id.udt_btn);
        btnLayout = view.findViewById(R.id.btn_layout);
        // For a forced update the extra button layout is hidden.
        btnLayout.setVisibility(updateAppResult.forceUpdate ? View.GONE : View.VISIBLE);
        pb = view.findViewById(R.id.number_progress_bar);
        version = view.findViewById(R.id.udt_title);
        content = view.findViewById(R.id.udt_content);
        btnCancel = view.findViewById(R.id.udt_cancel);

        // Title shows the server's versionName, and the button shows appSize with an "M" suffix.
        version.setText("新版发布(" + updateAppResult.versionName + ")");
        content.setText(updateAppResult.updateContent);
        btnDown.setText("升级(" + updateAppResult.appSize + "M)");
        mContext.showTransparentViewDialog(view, false);
        // The download click swaps the buttons for the progress bar, then downLoadApp closes the
        // dialog right after queuing the download.
        btnDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnLayout.setVisibility(View.GONE);
                btnDown.setVisibility(View.GONE);
                pb.setVisibility(View.VISIBLE);
                downLoadApp();
            }
        });
        // The cancel handler stores the stamp that matches the current remindWay, so the next
        // checkUpdate can suppress the dialog.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CommonUtils.isStringEmpty(updateAppResult.remindWay)) { //判断服务器是否有提醒方式
                    if (updateAppResult.remindWay.equals("once")) { //一次性提醒
                        // Saves the installed version name, which is the value compared with
                        // nowversionName in checkUpdate.
                        PackageInfo packageInfo = null;
                        try {
                            packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                            SpUtils.put(mContext, "cancelUpdateVersionName", packageInfo.versionName);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else if (updateAppResult.remindWay.equals("perday")) { //每天提醒一次

                    } else if (updateAppResult.remindWay.equals("perweek")) { //每周提醒一次
                        try {
                            // Week number read back by the perweek branch through
                            // CommonUtils.isCurrentWeek.
                            Integer perweek = CommonUtils.getWeekOfYear();
                            SpUtils.put(mContext, "perweek", perweek);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else if (updateAppResult.remindWay.equals("permonth")) { //每月提醒一次
                        // permonth and twomonth both save today's compact date under their own
                        // key.
                        String permonth = CommonUtils.getTodayCompact();
                        SpUtils.put(mContext, "permonth", permonth);

                    } else if (updateAppResult.remindWay.equals("twomonth")) { //每两月提醒一次
                        String permonth = CommonUtils.getTodayCompact();
                        SpUtils.put(mContext, "twomonth", permonth);

                    }
                    Date date = new Date();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String today = simpleDateFormat.format(date);    //系统当前时间

                    // remindWay is saved together with the date; the next check applies these
                    // stamps only when the server sends the same remindWay again.
                    SpUtils.put(mContext, "cancelUpdateDate", today);
                    SpUtils.put(mContext, "remindWay", updateAppResult.remindWay);

                    mContext.dismissDialog();
                    callback.onComplete(null);

                } else {
                    // With no remindWay only the date is saved, and a check later the same day
                    // returns at the cancelUpdateDate test.
                    Date date = new Date();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String today = simpleDateFormat.format(date);    //系统当前时间
                    SpUtils.put(mContext, "cancelUpdateDate", today);
                    mContext.dismissDialog();
                    callback.onComplete(null);
                }
            }
        });
    }


    /**
     * 开启后台下载
     */
    private void downLoadApp() {
        // Queues the file at AppState.defaultString with the app name as its title, then closes
        // the dialog, so progress is followed in the notification bar.
        DownloadManagerUtil.getInstance(mContext)
                .enqueueFileDownload(AppState.defaultString, mContext.getString(R.string.app_name), true);
        mContext.dismissDialog();
        mContext.showPromptMessage("后台下载中，可在通知栏查看...", Prompt.SUCCESS);
    }

    /**
     * 打开
     */
    public void openFile() {
        // Opens the package file at path; nothing happens if that file does not exist.
        openFile(new File(path));
    }

    //检查是否有安装未知来源应用的权限
    private void checkPermission() {
        // From API 26 the app itself must be allowed to install packages; on older versions the
        // check is treated as granted.
        boolean isGranted = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //android 8.0，权限判断
            isGranted = mContext.getPackageManager().canRequestPackageInstalls();
        } else {
            isGranted = true;
        }

        if (isGranted) {
            openFile(new File(path));
        } else {        //弹窗提示去设置界面实现安装
            // 调整到未知来源的页面
            String msg = "需要您的手动授权同意安装未知来源应用，用于云协同的更新安装，否则将无法更新至新版本。";
            // When permission is missing, the confirm dialog leads to the unknown-sources settings
            // page for this package, started for result with request code 10; "取消" only closes the
            // dialog.
            mContext.showConfirmDialogCancelable(msg, false,
                    "去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                            intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                            mContext.startActivityForResult(intent, 10);
                        }
                    }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        }
    }

    /**
     * 更新失败弹窗
     **/
    private void updateFailUI() {
        // Resets the dialog for a retry: the button reads "重新下载", the progress bar is hidden, and
        // every HttpDownManager download is stopped.
        mContext.showMessage("下载失败");
        btnDown.setText("重新下载");
        btnDown.setVisibility(View.VISIBLE);
        pb.setVisibility(View.GONE);
        HttpDownManager.getInstance().stopAllDown();
    }

    private void openFile(File file) {
        // A missing file returns silently.
        if (!file.exists()) return;
        try {
            /* 调用系统安装应用的api */
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.setAction(Intent.ACTION_VIEW);

            Uri uri;
            // From API 24 the installer must get a content URI from FileProvider, using the
            // authority packageName + ".file.provider" and read permission; older versions use a
            // file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                //为兼容Android7.0及以上，安装无法访问的问题
                uri = FileProvider.getUriForFile(mContext.getApplicationContext(), mContext.getPackageName() + ".file.provider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            // The package-archive MIME type makes the system installer handle the intent.
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 网络下载回调接口
     **/
    private ProgressSubscriber<DownInfo> httpProgressOnNextListener = new ProgressSubscriber<DownInfo>() {
        @Override
        public void onStart() {

        }

        @Override
        public void onComplete() {
            // After a successful download, checkPermission either installs right away or asks for
            // install permission.
            mContext.showPromptMessage("下载成功", Prompt.SUCCESS);
            mContext.dismissDialog();
            //更新文件下载好后提示安装
            checkPermission();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            updateFailUI();
        }

        @Override
        public void onPuase() {
            super.onPuase();
            updateFailUI();
        }

        @Override
        public void onStop() {
            super.onStop();
        }

        @Override
        public void updateProgress(long readLength, long countLength) {
            // Converts bytes to a percentage, for example 512 of 2048 gives 25; countLength must
            // not be zero.
            pb.setProgress((int) (readLength * 100 / countLength));
        }

        @Override
        public void onNext(DownInfo t) {

        }
    };
}
