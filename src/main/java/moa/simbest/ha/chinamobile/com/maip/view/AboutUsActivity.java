/*
 * Runs the about screen. It shows a circular app icon, the installed version name and the cache
 * size, and routes row taps to feedback mail, web pages, the dialer, cache clearing or the update
 * flow. The update flow runs in order: checkForUpdate fetches update data into updateInfo, stores
 * the download URL in AppState.defaultString and sets hasNewVersion. A later tap on the update row
 * opens showUpdateDialog. Its button calls startDownload, which hands a DownInfo carrying
 * downloadListener to HttpDownManager. The listener callbacks then drive the dialog's progress
 * bar, install the APK on completion or reset the dialog through onDownloadFailed. Those callbacks
 * rely on the dialog view fields that showUpdateDialog assigns.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.HashMap;

import moa.simbest.ha.chinamobile.com.maip.GlideUtils2;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityAboutUsBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.ProgressSubscriber;
import moa.simbest.ha.chinamobile.com.maip.model.AppResponse;
import moa.simbest.ha.chinamobile.com.maip.model.application.UpdateAppResult;
import moa.simbest.ha.chinamobile.com.maip.model.downlaod.DownInfo;
import moa.simbest.ha.chinamobile.com.maip.model.downlaod.HttpDownManager;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.CircularBitmapImageViewTarget;
import moa.simbest.ha.chinamobile.com.maip.ui.NumberProgressBar;
import moa.simbest.ha.chinamobile.com.maip.utils.CacheManager;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.functions.Action1;

/**
 * 系统设置相关页
 */
public class AboutUsActivity extends BaseActivity<AcivityAboutUsBinding> {

    /**
     * Latest data from the update check; showUpdateDialog reads it once hasNewVersion is set, so
     * the dialog opens without a second request.
     */
    UpdateAppResult updateInfo;
    /**
     * Views of the most recently inflated update dialog; showUpdateDialog reassigns them each
     * time, so listener callbacks and onDownloadFailed act on the latest dialog.
     */
    Button updateButton;
    LinearLayout buttonLayout;
    NumberProgressBar downloadProgressBar;

    /**
     * Set to true only in the response branch that stores the download URL; it switches the update
     * row from checking to opening the dialog.
     */
    boolean hasNewVersion;

    /**
     * Written by startDownload before the download begins and read back in onComplete to locate
     * the file for installApk.
     */
    String apkSavePath;

    /**
     * Passed into the DownInfo that each startDownload call creates; its callbacks update the
     * dialog views held in the fields above.
     */
    ProgressSubscriber<DownInfo> downloadListener = new ProgressSubscriber<DownInfo>() {
        public void handleDownInfo(DownInfo downInfo) {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onNext(DownInfo object) {
            handleDownInfo(object);
        }

        @Override
        public void onComplete() {
            // Confirms, closes the dialog, then installs from apkSavePath; installApk returns
            // quietly if no file exists there.
            activity.showMessage("下载成功");
            activity.dismissDialog();
            installApk(new File(apkSavePath));
        }

        @Override
        public void onError(Throwable throwable) {
            // Error and pause both end in onDownloadFailed, which restores the retry button and
            // stops all downloads.
            super.onError(throwable);
            //下载出错，显示重新下载
            onDownloadFailed();
        }

        @Override
        public void onPuase() {
            super.onPuase();
            onDownloadFailed();
        }

        @Override
        public void onStop() {
            super.onStop();
        }

        @Override
        public void updateProgress(long readLength, long countLength) {
            if (downloadProgressBar != null) {
                // Multiplying before dividing keeps integer precision, and the long arithmetic
                // holds large byte counts before the cast: 512 read of 2048 gives 51200 / 2048 =
                // 25 percent.
                int progress = (int) (readLength * 100 / countLength);
                downloadProgressBar.setProgress(progress);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.acivity_about_us;
    }


    @Override
    protected void initViews() {
        setTitle("关于我们");

        // Loads the launcher icon as a bitmap into a circular image target with a cross-fade.
        GlideUtils2.getRequestManager(this)
                .asBitmap()
                .load(R.mipmap.ic_launcher)
                .transition(com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions.withCrossFade())
                .into(new CircularBitmapImageViewTarget(activity, binding.appIcon));

        resetActionBar();
        setupClickListeners();

        PackageManager pm = activity.getPackageManager();

        try {
            // The version label is filled only when the package lookup succeeds; otherwise it
            // keeps the layout's text.
            PackageInfo info = pm.getPackageInfo(activity.getPackageName(), 0);
            binding.appVersion.setText("版本号：" + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The cache row shows the current cache size; tapping it clears the cache (see the
        // shareText branch below).
        binding.shareText.setText(CacheManager.getInstance().getCacheSize());

    }

    private void setupClickListeners() {
        viewHelper.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == binding.feedbackText) {

                    try {
                        Intent it = new Intent(Intent.ACTION_SENDTO);
                        // The row's displayed text is used directly as the SENDTO URI. Any
                        // exception, such as no app handling it, falls into the catch block, which
                        // copies that text to the clipboard and opens a mail app by package name
                        // or its download page.
                        it.setData(Uri.parse(binding.feedbackText.getText().toString()));
                        it.putExtra(Intent.EXTRA_SUBJECT, "豫移办公 App反馈邮件");
                        it.putExtra(Intent.EXTRA_TEXT, "请输入反馈内容");
                        startActivity(it);

                    } catch (Exception e) {
                        //没有默认的邮件应用程序
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // 创建普通字符型ClipData
                        ClipData mClipData = ClipData.newPlainText("maipmail", binding.feedbackText.getText().toString());
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        showMessage("已复制邮箱地址\n即将唤起集团邮箱");

                        CommonUtils.launchAppOrDownload(
                                activity,
                                "com.evledex.thinkmail",
                                null,
                                "https://mail.example/webmail/se/account/download.do"
                        );

                    }

                } else if (view == binding.appName) {


                } else if (view == binding.agreementText) {
                    Intent intent = new Intent(activity, BaseWebActivity.class);
                    // Both web rows append the current token as the Authorization query parameter
                    // and pass the page address and title as the "Uri" and "title" extras.
                    intent.putExtra("Uri", ApiClient.getMaipBaseUrl() + "html/oaVersionList.html?Authorization=" + AppState.getToken());
                    intent.putExtra("title", "版本更新记录");
                    startActivity(intent);

                } else if (view == binding.serviceText) {
                    Intent intent = new Intent(activity, BaseWebActivity.class);
                    intent.putExtra("Uri", ApiClient.getMaipBaseUrl() + "html/oaFounctionList.html?Authorization=" + AppState.getToken());
                    intent.putExtra("title", "模块说明");
                    startActivity(intent);

                } else if (view == binding.contactText) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:000000000000"));
                    startActivity(intent);

                } else if (view == binding.updateText) {

                    // The first tap runs the network check; once a new version has been recorded,
                    // taps reopen the dialog from the cached updateInfo.
                    if (hasNewVersion) {
                        showUpdateDialog(updateInfo);
                    } else {
                        checkForUpdate();
                    }

                } else if (view == binding.shareText) {

                    // Clears the disk cache, then the memory cache, and sets the label to "0KB"
                    // directly instead of measuring the size again.
                    CacheManager.getInstance().clearDisk();
                    CacheManager.getInstance().clearMemory();
                    showMessage("清除成功");
                    binding.shareText.setText("0KB");

                } else if (view == binding.privacyText) {
                    BaseWebActivity.openPage(activity, null, ApiClient.authToken, "豫移办公隐私权保护政策");
                }

            }
        });
    }

    /**
     * 展示更新升级对话框
     */
    private void showUpdateDialog(UpdateAppResult updateInfo) {
        // Inflates a fresh layout on every call and stores its views in the fields shared with the
        // download listener.
        View layout = activity.getLayoutInflater().inflate(R.layout.view_dialog_update, null);

        TextView title = (TextView) layout.findViewById(R.id.udt_title);
        TextView content = (TextView) layout.findViewById(R.id.udt_content);
        ImageView cancel = (ImageView) layout.findViewById(R.id.udt_cancel);
        updateButton = (Button) layout.findViewById(R.id.udt_btn);
        buttonLayout = (LinearLayout) layout.findViewById(R.id.btn_layout);
        // A forced update hides the btn_layout group; otherwise it stays visible.
        buttonLayout.setVisibility(updateInfo.forceUpdate ? View.GONE : View.VISIBLE);
        downloadProgressBar = (NumberProgressBar) layout.findViewById(R.id.number_progress_bar);

        title.setText("新版发布(" + updateInfo.versionName + ")");
        content.setText(updateInfo.updateContent);
        updateButton.setText("升级(" + updateInfo.appSize + "M)");

        activity.showTransparentViewDialog(layout, false);

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the button for the progress bar before the download starts, so
                // updateProgress has a visible bar to fill.
                updateButton.setVisibility(View.GONE);
                downloadProgressBar.setVisibility(View.VISIBLE);

                startDownload();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.dismissDialog();
            }
        });

    }

    /**
     * Shows a "NEW" badge on rlBga after an update is found; the null checks allow calls when the
     * binding is not set.
     */
    public void finishBack() {
        if (binding != null && binding.rlBga != null) {
            binding.rlBga.showBadge("NEW");
        }
    }

    /**
     * 检查app更新接口
     */
    private void checkForUpdate() {

        showDefaultLoading();

        // Request parameters: type is always "android", username is sent only when the encrypted
        // user id is non-empty, and versionCode/versionName are sent only when the package lookup
        // succeeds.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "android");
        if (!TextUtils.isEmpty(AppState.getEncryptedUserId())) {
            map.put("username", AppState.getEncryptedUserId());
        }

        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            map.put("versionCode", packageInfo.versionCode);
            map.put("versionName", packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The request runs on the IO scheduler and the results are delivered on the main thread so
        // the handlers can touch views; the subscription is kept in the shared field.
        subscription = ApiClient.getLoginApi().checkUpdateApp2(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResponse((AppResponse) o);
                    }

                    public void handleResponse(AppResponse<UpdateAppResult> response) {
                        // Loading is hidden first so that a null response, which returns early,
                        // does not leave the spinner showing.
                        hideLoading();
                        if (response == null) {
                            return;
                        }

                        updateInfo = response.data;
                        if (!updateInfo.newVersion) {
                            updateInfo = updateInfo;
                            showMessage("新版发布：" + updateInfo.versionName);
                            // The download URL is kept in AppState.defaultString, which
                            // startDownload later reads.
                            AppState.defaultString = updateInfo.url;
                            hasNewVersion = true;
                            binding.updateText.setText("有新版本可用");
                            finishBack();
                        } else {
                            showMessage("已经是最新版本");
                            binding.updateText.setText("已经是最新版本");
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable t) {
                        // A failed check hides the loading view, prints the trace and shows a
                        // retry-later message, leaving hasNewVersion unchanged.
                        hideLoading();
                        t.printStackTrace();
                        showMessage("检查更新失败，请稍后重试");
                    }
                });

    }

    private void startDownload() {
        activity.logMessage("开始下载：" + AppState.defaultString);
        // Relies on an earlier successful check having stored the URL; the file is saved as
        // maip.apk in a maip folder under external storage.
        String url = AppState.defaultString;
        String fileName = "maip.apk";
        DownInfo downInfo = new DownInfo(url, downloadListener);
        apkSavePath = Environment.getExternalStorageDirectory() + File.separator + "maip" + File.separator + fileName;
        downInfo.setSavePath(apkSavePath);
        HttpDownManager.getInstance().startDown(downInfo);
    }


    /**
     * apk下载失败
     */
    private void onDownloadFailed() {
        // Relabels the button as a retry, swaps the progress bar back out and stops every download
        // in the manager; tapping the button again runs startDownload afresh.
        activity.showMessage("下载失败");
        updateButton.setText("重新下载");
        updateButton.setVisibility(View.VISIBLE);
        downloadProgressBar.setVisibility(View.GONE);
        HttpDownManager.getInstance().stopAllDown();
    }

    private void installApk(File apkFile) {
        if (!apkFile.exists()) {
            return;
        }
        try {
            Intent i = new Intent();
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setAction(Intent.ACTION_VIEW);
            //判断是否大于7.0，大于的话直接调用fiecriver 获取Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(
                        this.getApplicationContext(),
                        getPackageName() + ".file.provider",
                        apkFile);
                i.setDataAndType(
                        contentUri,
                        "application/vnd.android.package-archive");
            } else {
                i.setDataAndType(
                        Uri.fromFile(apkFile),
                        "application/vnd.android.package-archive");
            }
            activity.startActivity(i);
        } catch (Exception e) {
            // Any failure to build or start the install intent is printed and otherwise ignored.
            e.printStackTrace();
        }
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }
}
