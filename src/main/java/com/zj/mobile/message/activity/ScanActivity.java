/*
 * Runs a full-screen camera screen that reads QR codes, either live through the ZXingView or from
 * a picked image, and sends each decoded text to a matching destination. Every decoded text enters
 * onScanQRCodeSuccess, which beeps and vibrates and then tests the text against a fixed chain of
 * patterns. These are group invites, a transfer prefix, print links, download pages and a demo
 * prefix; anything else falls through to a server lookup whose type field picks the next screen.
 * Branches that leave the screen open call startSpot again after one second. The camera runs from
 * onStart to onStop, and the SoundPool created in initLogic is released in onDestroy.
 */
package com.zj.mobile.message.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evledex.scanqrcode.zxing.QRCodeView;
import com.evledex.scanqrcode.zxing.ZXingView;
import com.rongkecloud.chat.demo.ui.base.RKCloudChatCustomDialog;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.bingo.network.IMApi;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.activity.msgpourin.MsgPourinClientActivity;
import com.zj.mobile.message.bean.CheckQrCodeV3Bean;
import com.zj.mobile.message.utils.AESEnc;
import com.zj.mobile.message.utils.AppTrackUtil;
import com.zj.mobile.message.utils.ChainTreeMap;
import com.zj.mobile.message.utils.LogUtil;
import com.zj.mobile.util.PermissionUtil;
import com.zj.mobile.util.SPUtils;
import com.zj.mobile.util.ToastManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives the scan callbacks from the ZXingView once initLogic registers this activity with
 * setDelegate.
 */
public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {
    /**
     * These four views are filled by ButterKnife.bind in initViews, which runs after
     * setContentView; the annotations use R2 ids.
     */
    @BindView(R2.id.zxing_view)
    ZXingView mZxingView;
    @BindView(R2.id.iv_flashlight)
    ImageView iv_flashlight;
    @BindView(R2.id.iv_select)
    ImageView iv_select;
    @BindView(R2.id.iv_back)
    ImageView iv_back;

    /**
     * Holds the "from" intent extra. The values "h5" and "cloudPrint" make print links go back to
     * the caller through setResult instead of being handled here.
     */
    private String fromPage;//scan from page

    /**
     * Created in initSound with room for one stream, released and set to null in onDestroy;
     * soundId is the handle that load returned for the beep.
     */
    private SoundPool soundPool;
    private int soundId;
    /**
     * Kept as a field and cleared before each match, so an empty list leaves it false; otherwise
     * only the break decides what the final value is.
     */
    private boolean matchesAddLinks = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fullscreen and cutout settings are written to the window attributes before
        // super.onCreate is called.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // The cutout field is only set from Android P, the first level where it exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attributes.layoutInDisplayCutoutMode = 1;
        }
        getWindow().setAttributes(attributes);
        super.onCreate(savedInstanceState);

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public boolean autoStatusBar() {
        return false;
    }

    @Override
    public void initViews() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        //透明的方法 代表状态栏和导航栏都透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(ScanActivity.this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //全屏沉浸式，隐藏状态栏和导航栏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(ScanActivity.this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        setContentView(R.layout.activity_qr_scan);
        // Reads the login flag from the "Data" preferences with a default of false, so a missing
        // value is treated as logged out and sends the user to the login screen.
        if (!SPUtils.getBooleanPreference("Data", "IMLoginStatus", false)) {
            InjectionWrapper.getAppApiInjection().toLogin(ScanActivity.this);
            finish();
        }
        ButterKnife.bind(this);

        //为返回按钮适配状态栏高度
        int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension, and in that case the
        // back button keeps its layout margin. Otherwise its top margin equals the status bar
        // height, so it sits just below the bar.
        if (statusBarId > 0) {
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) iv_back.getLayoutParams();
            rlp.topMargin = getResources().getDimensionPixelSize(statusBarId);
            iv_back.setLayoutParams(rlp);
        }
        // Once the permission is granted, the screen opens a new instance of itself and finishes
        // this one, so the camera starts with the permission in place. A denial only shows a
        // toast.
        if (PermissionUtil.lacksPermissions(this, Manifest.permission.CAMERA)) {
            PermissionUtil.request(this, new PermissionUtil.PermissionCallback() {
                @Override
                public void onSuccessful() {
                    //重新打开当前页面
                    Intent intent = new Intent(ScanActivity.this, ScanActivity.class);
                    ScanActivity.this.startActivity(intent);
                    ScanActivity.this.overridePendingTransition(R.anim.my_scale_action, R.anim.my_alpha_action);
                    //销毁原Activity
                    ScanActivity.this.finish();

                }

                @Override
                public void onFailure() {
                    ToastManager.show("未获取到权限");
                }
            }, new String[]{Manifest.permission.CAMERA});
        }
    }

    @Override
    public void initLogic() {
        fromPage = getIntent().getStringExtra("from");
        mZxingView.setDelegate(this);
        initSound();

    }

    //  非MOA一些类型二维码判断
    @Override
    public void onScanQRCodeSuccess(String result) {
        // Empty text shows a toast and resumes spotting after 1000 ms, without a beep.
        if (TextUtils.isEmpty(result)) {
            ToastManager.show("无法识别");
            mZxingView.postDelayed(() -> resumeSpot(), 1000);
        } else {
            // Feedback is given before routing, so it also plays for texts that later turn out to
            // be unsupported.
            playBeep();
            vibrate3();
            //入群二维码判断
            if (result.contains("qrtype=InviteCode")) {
                Intent intent = new Intent(this, AddGroupByQrCodeActivity.class);
                intent.putExtra("qrCodeLink", result);
                intent.putExtra("jumpType", "scan");
                startActivity(intent);
                onFinish();
            } else if (result.contains("https://portal.example/msgTransfer")) {
                //聊到吐  扫码接入
                try {
                    // The payload after the fixed prefix is AES-decoded and must split into
                    // exactly 3 ';'-separated fields. Any other count leaves the screen open
                    // without starting spotting again; a failure while decoding shows a toast
                    // and restarts spotting after 1 s.
                    String resultino = result.replace("https://portal.example/msgTransfer/", "");
                    byte[] myStringbyte = AESEnc.newInstance().toByte(resultino);
                    byte[] bt = AESEnc.newInstance().decrypt(myStringbyte);
                    String re = new String(bt);
                    if (!TextUtils.isEmpty(re)) {
                        // The three fields are passed on unchanged as an array.
                        String[] info = re.split(";");
                        if (info.length == 3) {
                            MsgPourinClientActivity.Companion.launch(ScanActivity.this, info);
                            onFinish();
                        }
                    }

                } catch (Exception e) {
                    e.fillInStackTrace();
                    ToastManager.show("无法识别");
                    mZxingView.postDelayed(() -> resumeSpot(), 1000);
                }
            } else if ((TextUtils.equals(fromPage, "h5") || TextUtils.equals(fromPage, "cloudPrint")) &&
                    result.contains("https://cloudprint.example")) {//  h5 扫描后调PC云打印登录二维码所在页面

                Intent intent = new Intent();
                intent.putExtra("qrCodeLink", result);
                setResult(RESULT_OK, intent);
                onFinish();
            } else {
                //统一MOA pc客户端升级下载地址
                if (TextUtils.equals("https://download.example/pcDownloadPage/index.html", result)
                        || result.contains("pgyer.com")) {
                    new RKCloudChatCustomDialog.Builder(ScanActivity.this)
                            .setMessage("是否使用浏览器下载最新安装包")
                            .setPositiveButton("浏览器打开", (dialog, which) -> openLinkInBrowser(result, dialog, which))
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mZxingView.postDelayed(() -> resumeSpot(), 1000);
                        }

                        private void resumeSpot() {
                            if (mZxingView != null) {
                                mZxingView.startSpot();
                            }
                        }
                    }).create().show();


                }
                // PC云打印
                else if (result.contains("https://cloudprint.example") && result.contains("print=")) {
                    showProgressDialog();
                    // Takes the text after the last "print=".
                    String substring = result.substring(result.lastIndexOf("print=") + 6);
                    // The ticket arrives asynchronously, and the progress dialog shown above is
                    // closed in the callback. With a token, the URL is built from HeadDomain, a
                    // fixed login path, the ticket and the print value; without one, the server
                    // message is shown (or a fallback toast if it is empty) and the screen
                    // finishes.
                    IMApi.getSSOTicket(new IMApi.TokenCallBack() {
                        @Override
                        public void callBack(String token, String message) {
                            closeProgressDialog();
                            if (token != null) {
                                String prefix = IMApi.HeadDomain;
                                String url = prefix + "cmmo-auth/login/checkItsmSso?url=%2Fcmmo_print_h5%2F%23%2FscanCode&ticket=" + token + "&print=" + substring;
                                InjectionWrapper.getAppApiInjection().openDocumentEditor(ScanActivity.this, url, false, "full");
                            } else {
                                ToastManager.show(TextUtils.isEmpty(message) ? "获取token失败" : message);
                                finish();
                            }
                        }
                    });
                } else if (result.startsWith("http://demo-site.example/static/demo/")) {
                    InjectionWrapper.getAppApiInjection().openDocumentEditor(ScanActivity.this, result, false, "fulls");
                    return;
                } else if (TextUtils.equals(fromPage, "cloudPrint")) {
                    Intent intent = new Intent();
                    intent.putExtra("qrCodeLink", result);
                    setResult(RESULT_OK, intent);
                    onFinish();
                } else {
                    // Falls back to asking the server what the code is. startTime is captured here
                    // so that the success and error callbacks can log the elapsed time.
                    showProgressDialog();
                    LogUtil.INSTANCE.logDebug("scanQRcode", "start");
                    long startTime = System.currentTimeMillis();
                    // The tracking call is wrapped in try/catch so that a logging failure cannot
                    // stop the request below.
                    try {
                        AppTrackUtil.trackOperatingLog(new ChainTreeMap<String, String>().
                                puts("operatingId", "scanQRcode-checkQrCodeV3-001").
                                puts("operatingTitle", "onScanQRCodeSuccess-扫描成功-请求接口").
                                puts("start time", "startTime[" + startTime + "]"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    IMApi.checkQrCodeV3(result, new IMApi.OnApiResponse<CheckQrCodeV3Bean>() {
                        @Override
                        public void onSuccess(CheckQrCodeV3Bean response) {

                            closeProgressDialog();
                            LogUtil.INSTANCE.logDebug("scanQRcode", "onSuccess");
                            try {
                                AppTrackUtil.trackOperatingLog(new ChainTreeMap<String, String>().
                                        puts("operatingId", "scanQRcode-checkQrCodeV3-002").
                                        puts("operatingTitle", "onScanQRCodeSuccess-扫描成功-请求接口-成功").
                                        puts("end time", "cost Time[" + (System.currentTimeMillis() - startTime) + "]"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A null response does nothing, and the progress dialog is already
                            // closed by then. Type "1" opens the PC login screen, "2" opens the
                            // returned web URL, "3" to "6" are ignored, and any other type goes
                            // through the domain allow-list.
                            if (response != null) {
                                String type = response.getResult().getType();
                                if (TextUtils.equals(type, "1")) {//登录
                                    Intent intent = new Intent(ScanActivity.this, PCLoginLogoutActivity.class);
                                    //登录相关字段
                                    intent.putExtra("isScan",true);
                                    intent.putExtra("qrCodeKey",result);
                                    //CheckV3三个字段
                                    intent.putExtra("CheckV3Message", response.getMessage());
                                    intent.putExtra("CheckV3UsableStatus", response.getResult().getUsableStatus() + "");
                                    intent.putExtra("CheckV3QrCodeType", response.getResult().getQRCodeType());
                                    intent.putExtra("CheckV3ClientType", response.getResult().getClientType());
                                    startActivity(intent);
                                    ScanActivity.this.finish();
                                } else if (TextUtils.equals(type, "2")) {//跳转到指定Url
                                    InjectionWrapper.getAppApiInjection().openDocumentEditor(ScanActivity.this, response.getResult().getWebUrl(), false, "full");
                                } else if (TextUtils.equals(type, "3") || TextUtils.equals(type, "4")
                                        || TextUtils.equals(type, "5") || TextUtils.equals(type, "6")) {//MOA内部页面类型，此处不处理

                                } else {
                                    // The allow-list is a JSON array of domain strings. If either
                                    // domain form of the scanned text equals an entry, the text
                                    // opens in the browser with no prompt; otherwise a confirm
                                    // dialog is shown. For example, with ["a.example"] and a link
                                    // on a.example, the link opens directly.
                                    if (!TextUtils.isEmpty(InjectionWrapper.getTempInjection().getAddLinksList())) {
                                        Gson gson = new Gson();
                                        List<String> list = gson.fromJson(InjectionWrapper.getTempInjection().getAddLinksList(), new TypeToken<List<String>>() {
                                        }.getType());
                                        // Gson can return null, for instance for the JSON text
                                        // "null". In that case the list becomes empty, the loop is
                                        // skipped, matchesAddLinks stays false and the dialog is
                                        // shown.
                                        if (list == null) {
                                            list = new ArrayList<>();
                                        }
                                        if (list != null) {
                                            matchesAddLinks = false;
                                            for (String str : list) {
                                                if (InjectionWrapper.getTempInjection().getUrlDomain(result).equals(str) ||
                                                        InjectionWrapper.getTempInjection().getUrlDomains(result).equals(str)) {
                                                    matchesAddLinks = true;
                                                    break;
                                                } else {
                                                    matchesAddLinks = false;
                                                }
                                            }
                                            if (matchesAddLinks) {
                                                InjectionWrapper.getAppApiInjection().openUrlInBrowser(ScanActivity.this, result);
                                            } else {
                                                showOpenUrlDialog(result);
                                            }
                                        } else {
                                            showOpenUrlDialog(result);
                                        }
                                    } else {
                                        showOpenUrlDialog(result);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(com.lzy.okgo.model.Response<String> response, CheckQrCodeV3Bean resuleBean) {
                            // Logs the error with its elapsed time and closes the progress dialog;
                            // spotting is not restarted here.
                            super.onError(response, resuleBean);
                            LogUtil.INSTANCE.logDebug("scanQRcode", "onError");
                            try {
                                AppTrackUtil.trackOperatingLog(new ChainTreeMap<String, String>().
                                        puts("operatingId", "scanQRcode-checkQrCodeV3-003").
                                        puts("operatingTitle", "onScanQRCodeSuccess-扫描成功-请求接口-失败").
                                        puts("end time", "cost Time[" + (System.currentTimeMillis() - startTime) + "]"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ScanActivity.this.closeProgressDialog();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }

    /**
     * Runs from delayed posts, so it checks the view for null before restarting spotting.
     */
    private void resumeSpot() {
        if (mZxingView != null) {
            mZxingView.startSpot();
        }
    }

    /**
     * Opens the scanned text with whichever app handles ACTION_VIEW for that Uri.
     */
    private void openLinkInBrowser(String result, DialogInterface dialog, int which) {
        Uri uri = Uri.parse(result);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    /**
     * Texts starting with "http" (which includes https) get a confirm-to-open dialog whose cancel
     * resumes spotting after one second. Any other text gets a not-supported dialog whose OK
     * button resumes scanning after the same delay.
     */
    private void showOpenUrlDialog(String result) {
        if (result.startsWith("http")) {
            new RKCloudChatCustomDialog.Builder(ScanActivity.this)
                    .setMessage("是否使用浏览器打开，请注意二维码内容的安全性")
                    .setPositiveButton("浏览器打开", (dialog, which) -> {
                        openUrlInBrowser(result, dialog, which);
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mZxingView.postDelayed(() -> resumeSpot(), 1000);
                }

                private void resumeSpot() {
                    if (mZxingView != null) {
                        mZxingView.startSpot();
                    }
                }
            }).create().show();
        } else {
            new RKCloudChatCustomDialog.Builder(ScanActivity.this)
                    .setMessage("抱歉！MOA暂不支持扫描该二维码")
                    .setPositiveButton("确定", (dialog, which) -> resumeScanAfterCancel(dialog, which)).create().show();
        }
    }

    /**
     * Opens the text with an ACTION_VIEW intent, the same way openLinkInBrowser does.
     */
    private void openUrlInBrowser(String result, DialogInterface dialog, int which) {
        Uri uri = Uri.parse(result);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    private void resumeScanAfterCancel(DialogInterface dialog, int which) {
        // Waits 1000 ms before scanning resumes.
        mZxingView.postDelayed(() -> {
            resumeScanning();
        }, 1000);
    }

    private void resumeScanning() {
        if (mZxingView != null) {
            mZxingView.startSpot();
        }
    }

    @OnClick({R2.id.iv_back, R2.id.iv_flashlight, R2.id.iv_select})
    void onMyClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_flashlight) {
            v.setSelected(!v.isSelected());
            if (v.isSelected()) {
                mZxingView.openFlashlight();
            } else {
                mZxingView.closeFlashlight();
            }
        } else if (id == R.id.iv_select) {
            PermissionUtil.request(this,
                    new PermissionUtil.PermissionCallback() {
                        @Override
                        public void onSuccessful() {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("image/*");
                            // The request code 666 is matched in onActivityResult.
                            ScanActivity.this.startActivityForResult(intent, 666);
                        }

                        @Override
                        public void onFailure() {
                            ToastManager.show("未获取到权限，无法完成操作，请获取到权限后重试");
                        }
                    },
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
        }
    }

    @Override
    public void processResult(Message msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 666) {
            if (data == null) {
                return;
            }
            Uri uri = data.getData();
            String path = getPathFromUri(uri);
            boolean isVailed = !TextUtils.isEmpty(path);
            if (isVailed) {
                File file = new File(path);
                if (file.exists()) {
                    long length = file.length();
                }
            }
            if (isVailed) {
                mZxingView.decodeQRCode(path);
            } else {
                ToastManager.show("无法识别");
            }
        }
    }

    //从Uri获取图片本地路径
    private String getPathFromUri(Uri uri) {
        String path = null;
        // uri是document类型
        if (DocumentsContract.isDocumentUri(this, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // 得到图片的id
                String wholeID = docId.split(":")[1];
                // 查出指定uri对应的图片路径
                String sel = MediaStore.Images.Media._ID + "=" + wholeID;
                path = queryDataColumn(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, sel);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    // 得到下载文件的uri
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    // 查出指定uri对应的图片路径
                    path = queryDataColumn(contentUri, null);
                } catch (NumberFormatException e) {
                    path = null;
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            path = queryDataColumn(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        }
        return path;
    }

    //查出指定uri对应的图片路径
    private String queryDataColumn(Uri contentUri, String selection) {
        Cursor cursor = getContentResolver().query(contentUri, null, selection, null, null);
        String path = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (columnIndex >= 0) {
                    path = cursor.getString(columnIndex);
                }
            }
            cursor.close();
        }
        return path;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mZxingView.startCamera();
        mZxingView.startSpotAndShowRect();
    }

    @Override
    public void onStop() {
        if (mZxingView != null) {
            mZxingView.stopCamera();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        mZxingView.onDestroy();
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        super.onDestroy();
    }

    /**
     * Vibrates once for 200 ms.
     */
    private void vibrate3() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        vibrator.vibrate(200);
    }

    /**
     * From Lollipop onward, builds a one-stream pool on the music stream; older versions use the
     * legacy constructor on the system stream. The beep is then loaded either way.
     */
    private void initSound() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            //传入音频数量
            builder.setMaxStreams(1);
            //AudioAttributes是一个封装音频各种属性的方法
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            //设置音频流的合适的属性
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            //加载一个AudioAttributes
            builder.setAudioAttributes(attrBuilder.build());
            soundPool = builder.build();
        } else {
            /**
             * 第一个参数：int maxStreams：SoundPool对象的最大并发流数
             * 第二个参数：int streamType：AudioManager中描述的音频流类型
             *第三个参数：int srcQuality：采样率转换器的质量。 目前没有效果。 使用0作为默认值。
             */
            soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
        }
        soundId = this.soundPool.load(this, R.raw.beep, 1);
    }

    /**
     * Plays the beep once at normal rate, at volume 0.01 on each channel.
     */
    public void playBeep() {
        if (this.soundPool != null) {
            //第一个参数soundID
            //第二个参数leftVolume为左侧音量值（范围= 0.0到1.0）
            //第三个参数rightVolume为右的音量值（范围= 0.0到1.0）
            //第四个参数priority 为流的优先级，值越大优先级高，影响当前播放音频
            //第五个参数loop 为音频重复播放次数，0为值播放一次，-1为无限循环，其他值为播放loop+1次
            //第六个参数 rate为播放的速率，范围0.5-2.0(0.5为一半速率，1.0为正常速率，2.0为两倍速率)
            this.soundPool.play(this.soundId, 0.01f, 0.01f, 0, 0, 1);
        }
    }

    /**
     * Left empty; this screen does nothing when asked to reload.
     */
    @Override
    public void reloadActivity() {

    }
}
