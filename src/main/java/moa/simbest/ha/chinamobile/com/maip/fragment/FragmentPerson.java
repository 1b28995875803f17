/*
 * Builds the personal-settings tab. On its first lazy load it binds the current person, restores
 * the shake switch from preferences and quietly asks the server whether a newer build exists. One
 * shared click listener routes taps on the bound entries to other screens, to sharing, to a bottom
 * sheet for switching the user name, or to an exit confirmation. The update path runs from
 * checkUpdateApp to showUpdateDialog to downLoadApp, and updateAppResult, hasNewApp and isAuto
 * carry state between those steps. Installing goes through checkPermission and openFile on the
 * file at path, and onActivityResult retries the install when the unknown-sources settings screen
 * returns.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evledex.asrsdk.utils.ast.FloatingViewHelp;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.App;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentPersonBinding;
import moa.simbest.ha.chinamobile.com.maip.helper.finger.FingerprintHelper;
import moa.simbest.ha.chinamobile.com.maip.interf.ProgressSubscriber;
import moa.simbest.ha.chinamobile.com.maip.model.AppResponse;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.application.UpdateAppResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXNFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.downlaod.DownInfo;
import moa.simbest.ha.chinamobile.com.maip.model.downlaod.HttpDownManager;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NumberProgressBar;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.utils.DeviceInfo;
import moa.simbest.ha.chinamobile.com.maip.utils.DownloadManagerUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.EncryptUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.SnackbarUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.SpUtils;
import moa.simbest.ha.chinamobile.com.maip.view.AboutUsActivity;
import moa.simbest.ha.chinamobile.com.maip.view.AppMoreActivity2;
import moa.simbest.ha.chinamobile.com.maip.view.BMImagePreviewActivity;
import moa.simbest.ha.chinamobile.com.maip.view.FeedbackSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.view.LoginHistoryActivity;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;
import moa.simbest.ha.chinamobile.com.maip.view.SetGestureActivity;

public class FragmentPerson extends BaseFragment<FragmentPersonBinding> {
    /**
     * Download subscriber. On completion it shows success, closes the dialog and moves on to the
     * install check. On error or pause it puts the retry button back in place of the progress bar
     * through updateFailUI.
     */
    ProgressSubscriber<DownInfo> httpProgressOnNextListener = new ProgressSubscriber<DownInfo>() {
        @Override
        public void onNext(DownInfo subject) {
            handleDownInfo(subject);
        }

        public void handleDownInfo(DownInfo subject) {
        }

        @Override
        public void onComplete() {
            mContext.showMessage("下载成功");
            mContext.dismissDialog();
            checkPermission();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            updateFailUI();
        }

        @Override
        public void onStart() {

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
            // Converts bytes read into a whole percentage, multiplying before dividing so
            // precision is kept: 512 of 2048 bytes gives 51200 / 2048 = 25. It expects countLength
            // to be above zero, and it skips the update while pb is still null, which it is until
            // showUpdateDialog has run.
            if (pb != null) pb.setProgress((int) (readLength * 100 / countLength));
        }
    };
    /**
     * Holds the last server result that was handled as an update, so clickUpdateBtn can reopen the
     * dialog without sending another request.
     */
    UpdateAppResult updateAppResult;
    /**
     * Holds the file location that checkPermission and onActivityResult open for installation.
     */
    String path;
    /**
     * Set once a check reports an update, after which clickUpdateBtn shows the dialog instead of
     * querying again.
     */
    boolean hasNewApp;
    /**
     * Views of the update dialog, assigned in showUpdateDialog; updateFailUI and updateProgress
     * rely on them having been set there.
     */
    Button btnDown;
    NumberProgressBar pb;
    LinearLayout btnLayout;
    /**
     * True for the check started from initView, so its result only changes the entry text; a
     * manual check clears it so that toast messages are shown as well.
     */
    boolean isAuto;
    /**
     * Bottom sheet for entering a user name. It is created on first use and then reused, with its
     * content view set again on every open.
     */
    private BottomSheetDialog testdialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_person;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void lazyLoad() {
        // Runs only once, and only after the view is prepared and visible; mHasLoadedOnce stops
        // later visibility changes from repeating the setup and the update request.
        if (!isPrepared || !isVisible || mHasLoadedOnce)
            return;
        initView();
        initEvent();
        // A download url already left in AppState.defaultString by an earlier check means an
        // update is known, so the badge is shown straight away.
        if(!TextUtils.isEmpty(AppState.defaultString)) {
            showNewIcon();
        }
        mHasLoadedOnce = true;
    }

    private void initView() {
        if (FingerprintHelper.isHardwareAvailable()) {
            binding.newBadgeView.showBadge("NEW");
        }
        binding.testEntry.setVisibility(AppState.isFirstRun ? View.VISIBLE : View.GONE);
        // The preference defaults to true when it has never been saved; the switch listener in
        // initEvent writes the same key.
        AppState.isLoggedIn = (boolean) SpUtils.get(mContext, "person_shake_key", true);
        binding.shakeSwitch.setChecked(AppState.isLoggedIn);
        LoginPerson person = DbHelper.getCurrentPerson();
        if (person != null) {
            // Rewrites a non-empty avatar reference into a preview URL under the server's
            // webOffice path; an empty value is left as it is.
            if (!TextUtils.isEmpty(person.avart)) {
                person.avart = BMImagePreviewActivity.buildPreviewUrl(ApiClient.serverBaseUrl +
                        "webOffice/?furl=" + person.avart, true);
            }
            binding.setPerson(person);
        }
        // Marks this as the automatic check, so no toast appears when the tab first loads.
        isAuto = true;
        checkUpdateApp();
    }

    private void initEvent() {
        binding.setEvent(clickEvents);
        // One listener serves every bound entry and tells them apart by comparing the clicked view
        // with binding fields; any view not matched earlier falls into the last else.
        clickEvents.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == binding.appMoreEntry) {
                    // User type "100" adds a userType extra of 100. Both branches use request code
                    // 147.
                    if ("100".equals(MainActivity.userType))
                        mContext.startActivityForResult(new Intent(mContext, AppMoreActivity2.class).putExtra("userType",100), 147);
                    else
                        mContext.startActivityForResult(new Intent(mContext, AppMoreActivity2.class), 147);
                } else if (view == binding.loginHistoryEntry) {
                    Intent intent = new Intent(mContext, LoginHistoryActivity.class);
                    startActivity(intent);
                } else if (view == binding.updateEntry) {
                    clickUpdateBtn();
                } else if (view == binding.gestureEntry) {
                    startActivity(new Intent(mContext, SetGestureActivity.class));
                } else if (view == binding.testEntry) {
                    if (testdialog == null) {
                        testdialog = new BottomSheetDialog(mContext, R.style.BottomSheetEdit);
                    }
                    // The content is set on every open, so et and sure are looked up again and the
                    // new submit listener is bound to the current EditText.
                    testdialog.setContentView(R.layout.test_pop);
                    final EditText et = testdialog.findViewById(R.id.et);
                    TextView sure = testdialog.findViewById(R.id.submit);
                    sure.setOnClickListener(v -> {
                        saveUserName(et, v);
                    });
                    testdialog.show();
                    CommonUtils.showKeyboard(et);
                } else if (view == binding.placeholderView) {
                    // 该入口点击不做处理
                } else if (view == binding.logoutButton) {
                    // Exit is refused while FloatingViewHelp reports that a recording is in
                    // progress.
                    if (FloatingViewHelp.get().isRecording()) {
                        SnackbarUtils.showWarning(mContext, "当前正在录制音频，请结束后再操作！");
                        return;
                    }
                    mContext.showAlertDialogWithCancel("提示:", "确定要退出程序吗?", "退出",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Destroys the floating view first, then dismisses the dialog
                                    // and exits the app.
                                    FloatingViewHelp.get().destroy(true);
                                    dialogInterface.dismiss();
                                    App.getInstance().exitApp();
                                }
                            });

                } else if (view == binding.aboutEntry) {
                    Intent intent = new Intent(mContext, AboutUsActivity.class);
                    startActivity(intent);
                } else {
                    TextView tv = binding.userNameView;
                    TextView tv1 = binding.testNameView;
                    if (view == binding.feedbackEntry) {
                        Intent intent = new Intent(mContext, FeedbackSubmitActivity.class);
                        startActivity(intent);
                    } else if (view == binding.shareEntry) {
                        // Builds a plain-text send intent with the app name as its subject and
                        // wraps it in a chooser.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                        intent.putExtra(Intent.EXTRA_TEXT,"快来下载使用"+getString(R.string.app_name)+",下载地址https://m.office-portal.example:8001/download.html");
                        Intent intent4= Intent.createChooser(intent, "分享至");
                        startActivity(intent4);
                    }
                }
            }

            // Trims and lower-cases the input, so "  Abc " becomes "abc". Empty input only shows a
            // message and leaves the sheet open. Otherwise it sends the switch request, replaces
            // AppState's user id locally without waiting for a reply, updates the label, and
            // closes the sheet and the keyboard.
            private void saveUserName(EditText et, View a) {
                String toUsername = et.getText().toString().trim().toLowerCase();
                if (TextUtils.isEmpty(toUsername)) {
                    mContext.showMessage("用户名不能为空");
                } else {
                    changeUser(toUsername);
                    AppState.setUserId(toUsername);
                    mContext.showPromptMessage("修改成功:" + toUsername, Prompt.SUCCESS);
                    showTestName(toUsername);
                    testdialog.dismiss();
                    CommonUtils.hideKeyboard(et);
                }
            }
        });
        binding.shakeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saves the new state to both AppState and preferences, then registers or
                // unregisters shake detection on the host activity.
                AppState.isLoggedIn = isChecked;
                SpUtils.put(mContext, "person_shake_key", isChecked);
                if (isChecked) {
                    mContext.registerShake();
                } else {
                    mContext.unregisterShake();
                }
            }
        });
    }

    /**
     * 更新应用
     */
    public void clickUpdateBtn() {
        // When an update is already known, the stored result is shown directly; otherwise a manual
        // check runs with its messages turned on.
        if (hasNewApp) {
            showUpdateDialog(updateAppResult);
        } else {
            isAuto = false;
            checkUpdateApp();
        }
    }

    private void checkUpdateApp() {
        // Shows a loading indicator, which both the success handler and the error handler hide.
        mContext.showDefaultLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("type", "android");
        // The username is sent only when an encrypted user id exists.
        if (!TextUtils.isEmpty(AppState.getEncryptedUserId()))
            params.put("username", AppState.getEncryptedUserId());
        PackageInfo packageInfo;
        try {
            // Version code and name come from the installed package. If the lookup fails they are
            // left out and the request is still sent.
            packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            params.put("versionCode", packageInfo.versionCode);
            params.put("versionName", packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The request runs on the IO scheduler and its result arrives on the main thread, where
        // the binding views are updated; the returned Subscription is assigned to subscription.
        subscription = ApiClient.getLoginApi()
                .checkUpdateApp2(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleUpdateResponse((AppResponse<UpdateAppResult>) o);
                    }

                    public void handleUpdateResponse(AppResponse<UpdateAppResult> resp) {
                        mContext.hideLoading();
                        // A null response returns after the loading indicator has been hidden. A
                        // non-null response is expected to carry data, because update is read
                        // without a null check.
                        if (resp == null) return;
                        UpdateAppResult update = resp.data;
                        // A false newVersion flag is the case handled as an available update: the
                        // result and its url are stored, hasNewApp is set and the badge appears. A
                        // true flag is reported as already up to date.
                        if (!update.newVersion) {
                            updateAppResult = update;
                            if (!isAuto)
                                mContext.showMessage("新版发布：" + updateAppResult.versionName);
                            AppState.defaultString = updateAppResult.url;
                            hasNewApp = true;
                            binding.updateEntry.setText("有新版本可用");
                            showNewIcon();
                        } else { //最新版本
                            if (!isAuto)
                                mContext.showMessage("已经是最新版本");
                            binding.updateEntry.setText("已经是最新版本");
                        }
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleUpdateError((Throwable) o);
                    }

                    public void handleUpdateError(Throwable err) {
                        // On failure the entry text invites the user to query again, and the stack
                        // trace is printed.
                        binding.updateEntry.setText("点击查询最新版本");
                        mContext.hideLoading();
                        err.printStackTrace();
                    }
                });
    }

    /**
     * Builds the dialog from view_dialog_update, and a forced update hides btn_layout. The button
     * label adds M to appSize, so an appSize of 12 reads 升级(12M).
     */
    private void showUpdateDialog(final UpdateAppResult update) {
        View view = mContext.getLayoutInflater().inflate(R.layout.view_dialog_update, null);
        TextView tvTitle = view.findViewById(R.id.udt_title);
        TextView tvContent = view.findViewById(R.id.udt_content);
        ImageView tvCancel = view.findViewById(R.id.udt_cancel);
        btnDown = view.findViewById(R.id.udt_btn);
        btnLayout = view.findViewById(R.id.btn_layout);
        btnLayout.setVisibility(update.forceUpdate ? View.GONE : View.VISIBLE);
        pb = (NumberProgressBar) view.findViewById(R.id.number_progress_bar);
        tvTitle.setText("新版发布(" + update.versionName + ")");
        tvContent.setText(update.updateContent);
        btnDown.setText("升级(" + update.appSize + "M)");
        mContext.showTransparentViewDialog(view, false);
        btnDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing upgrade replaces the button with the progress bar before the download
                // starts.
                btnDown.setVisibility(View.GONE);
                pb.setVisibility(View.VISIBLE);
                downLoadApp();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.dismissDialog();
            }
        });
    }

    private void downLoadApp() {
        // Queues the url stored by the last update check, with the app name as its title. The
        // dialog closes at once and progress is left to the notification area.
        DownloadManagerUtil.getInstance(mContext)
                .enqueueFileDownload(AppState.defaultString, getString(R.string.app_name), true);
        mContext.dismissDialog();
        mContext.showPromptMessage("后台下载中，可在通知栏查看...", Prompt.SUCCESS);
    }

    private void checkPermission() {
        // Below Android O no per-app install permission is required; from O onward
        // PackageManager.canRequestPackageInstalls must return true.
        boolean canInstall = Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || mContext.getPackageManager().canRequestPackageInstalls();
        if (canInstall) {
            //有安装权限处理
            openFile(new File(path));
        } else {
            //弹出dialog 提示用户手动打开
            mContext.showConfirmDialogCancelable("需要您的手动授权同意安装未知来源应用，用于豫移办公的更新安装，否则将无法更新至新版本。",
                    false, "去设置"
                    , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //引导用户手动打开
                            Intent intent = new Intent();
                            // Opens the unknown-sources settings page for this package;
                            // onActivityResult matches request code 10 to retry the install.
                            intent.setAction(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                            Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, 10);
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
     * 下载失败后的状态ui更新
     */
    private void updateFailUI() {
        // Shows a retry button in place of the progress bar and stops every HttpDownManager
        // download. btnDown and pb must already have been set by showUpdateDialog.
        mContext.showMessage("下载失败");
        btnDown.setText("重新下载");
        btnDown.setVisibility(View.VISIBLE);
        pb.setVisibility(View.GONE);
        HttpDownManager.getInstance().stopAllDown();
    }

    /**
     * 打开下载好的apk文件进行安装
     */
    private void openFile(File file) {
        // Returns without doing anything when the file does not exist; any failure while starting
        // the installer is printed, not rethrown.
        if (!file.exists()) return;

        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            // From Android N onward a FileProvider content URI, whose authority is the package
            // name plus ".file.provider", is used instead of a file URI; older versions use
            // Uri.fromFile.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //需要是这种格式 authority = PACKAGE_NAME + ".file.provider"
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// 加读权限
                Uri contentUri = FileProvider.getUriForFile(mContext.getApplicationContext(),
                        mContext.getPackageName() + ".file.provider", file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showTestName(String toUsername) {
        // The null checks let this be called when the binding or the view is not set.
        if (binding != null && binding.testNameView != null) {
            binding.testNameView.setText(toUsername);
        }
    }

    public void showNewIcon() {
        // The same null guard as showTestName applies, so the badge is only shown once the view
        // exists.
        if (binding != null && binding.newIconView != null) {
            binding.newIconView.showBadge("NEW");
        }
    }

    /**
     * Sends a user-switch request carrying device details (encrypted device id, model, OS release,
     * app version) together with the current and target user names; several fields go out as empty
     * strings. The package lookup is expected to succeed, because info is read further down. Both
     * result handlers are empty, so nothing on screen depends on the reply.
     */
    public void changeUser(String toUsername) {
        Map<String, String> params = new HashMap<>();
        PackageManager manager = mContext.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        params.put("phoneNumber", AppState.getPhone());
        params.put("imei", EncryptUtils.encrypt(DeviceInfo.getDeviceId(mContext)));
        params.put("telModel", Build.MODEL);
        params.put("systemVersion", Build.VERSION.RELEASE);
        params.put("system", "android");
        params.put("versionCode", info.versionCode + "");
        params.put("versionName", info.versionName + "");
        params.put("loginIp", "");
        params.put("sysUserId", "");
        params.put("fromUsername", AppState.getEncryptedUserId());
        params.put("fromTruename", AppState.getTrueName());
        params.put("department", "");
        params.put("duty", "");
        params.put("positionLevel", "");
        params.put("toUsername", toUsername);
        params.put("source", "MOBILE");
        params.put("currentUserCode", AppState.getEncryptedUserId());
        subscription = ApiClient.getTokenApi()
                .ChangeUser(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleChangeUserResult((NCResult<DictXNFromDataResult>) o);
                    }

                    public void handleChangeUserResult(NCResult<DictXNFromDataResult> result) {
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleChangeUserError((Throwable) o);
                    }

                    public void handleChangeUserError(Throwable err) {
                    }
                });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10:
                    openFile(new File(path));
                    break;
                default:
                    break;
            }
        }
    }
}
