/*
 * Shows the extraction progress of one archive, then either opens a listing of its extracted
 * contents or shows a failure state that offers to open the file elsewhere. The static
 * openZipFromChat and openZipFile methods decide whether to launch it, and openZipFromChat may
 * first ask for a password and check it. initViews reads the path, password and type extras and
 * starts CompressUtil.unOpenZip, whose callbacks are posted to the UI thread and drive
 * animateProgress or updateUnzipState. At 100 percent, type 0 opens ZipReadListActivity, while
 * type 1 posts the path on the ZIP_ON_SUCCESS_KEY bus for a waiting listing and finishes.
 */
package com.zj.mobile.message.activity.readzip;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.init.utils.IMFileUtils;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.activity.MessageChatActivity;
import com.zj.mobile.message.activity.MessageDetailListActivity;
import com.zj.mobile.message.activity.SelectForwardActivity;
import com.zj.mobile.message.activity.readzip.dialog.EnterPasswordDialog;
import com.zj.mobile.message.utils.CompressUtil;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.util.LiveDataBus;
import com.zj.mobile.util.ToastManager;

import java.io.File;

public class ZipReadActivity extends BaseActivity{
    @BindView(R2.id.new_head_left_tv)
    TextView mNewHeadLeftTv;
    @BindView(R2.id.ll_top)
    LinearLayout ll_top;
    @BindView(R2.id.iv_top)
    ImageView iv_top;
    @BindView(R2.id.new_head_back)
    ImageView new_head_back;
    @BindView(R2.id.new_head_title)
    TextView mNewHeadTitle;
    @BindView(R2.id.tv_file_name)
    TextView tv_file_name;
    @BindView(R2.id.zip_bar)
    ProgressBar zip_bar;
    @BindView(R2.id.tv_progress)
    TextView tv_progress;
    @BindView(R2.id.tv_file_size)
    TextView tv_file_size;
    @BindView(R2.id.iv_icon)
    ImageView iv_icon;
    @BindView(R2.id.tv_zip_state)
    TextView tv_zip_state;
    @BindView(R2.id.tv_zip_tip)
    TextView tv_zip_tip;
    @BindView(R2.id.tv_other_open)
    TextView tv_other_open;
    @BindView(R2.id.ll_progress)
    LinearLayout ll_progress;
    /**
     * Archive path taken from the "path" extra; every CompressUtil call and the final hand-off use
     * it.
     */
    private String filePath="";
    /**
     * Overwritten by the "password" extra and so becomes null when the launcher put none, as
     * openZipFile and the unencrypted branch of openZipFromChat do.
     */
    private String password = "";
    /**
     * 类型
     * 0正常预览
     * 1从压缩包列表中打开
     */
    private int openType=0;
    /**
     * Returns true when it has taken over opening the file, and false when the caller must handle
     * it. It returns false for callers that are not one of the three listed activity types, for
     * files that CompressUtil.canOpen rejects, and for an empty path on the unencrypted branch.
     */
    public static boolean openZipFromChat(Activity activity,String filePath){
        if (activity instanceof MessageChatActivity || activity instanceof SelectForwardActivity || activity instanceof MessageDetailListActivity){
            if (CompressUtil.canOpen(filePath)){
                //加密且可解压的文件，先输入密码校验
                if (CompressUtil.isEncrypted(filePath) && CompressUtil.canOpenZip(filePath)){
                    EnterPasswordDialog.newInstance().setCallBack((dialog, password) -> {
                        // The activity starts only from onSuccess, so a wrong password shows just
                        // a toast and nothing is launched.
                        CompressUtil.verify(filePath, password, new CompressUtil.CallBackProgressListener() {
                            @Override
                            public void onSuccess() {
                                if (!TextUtils.isEmpty(filePath)){
                                    Intent intent = new Intent(activity, ZipReadActivity.class);
                                    intent.putExtra("path", filePath);
                                    intent.putExtra("password", password);
                                    activity.startActivity(intent);
                                }
                            }

                            @Override
                            public void onError() {
                                ToastManager.show("密码错误");
                            }

                            @Override
                            public void onProgress(int currentProgress) {
                            }
                        });
                        // The dialog closes right after verify is called, without waiting for its
                        // result.
                        dialog.dismiss();
                    }).setPath(filePath).showDialog(((BaseActivity) activity).getSupportFragmentManager());
                    // True is returned once the dialog is shown, before the password is checked,
                    // so the caller treats the file as handled even if verification later fails.
                    return true;
                }
                if (!TextUtils.isEmpty(filePath)){
                    Intent intent = new Intent(activity, ZipReadActivity.class);
                    intent.putExtra("path", filePath);
                    activity.startActivity(intent);
                    return true;
                }
            }else {
                //不可以解压的文件
                return false;
            }
            // Reached when canOpen accepted the file but the path is empty.
            return false;
        }else {
            return false;
        }

    }

    /**
     * Called from the archive listing. If ZipReadListActivity.openZipListIfExists succeeds, that
     * listing opens directly. Otherwise an openable file gets this screen with type 1, so on
     * completion it reports back over the bus instead of starting a new listing. Returns false for
     * files that canOpen rejects or for an empty path.
     */
    public static boolean openZipFile(Activity activity, String filePath){
        if(ZipReadListActivity.openZipListIfExists(activity, filePath)){
            return true;
        }else {
            if (CompressUtil.canOpen(filePath)){
                if (!TextUtils.isEmpty(filePath)){
                    Intent intent = new Intent(activity, ZipReadActivity.class);
                    intent.putExtra("path", filePath);
                    intent.putExtra("type",1);
                    activity.startActivity(intent);
                    return true;
                }
            }else {
                //不可以解压的文件
                return false;
            }
        }
        return false;
    }



    @Override
    public void initViews() {
        setContentView(R.layout.moa_activity_zip_read);
        ButterKnife.bind(this);
        InitTopBarUtils.getInstance().initTopBar(this,ll_top,iv_top)
                .initTopBackBnt(new_head_back)
                .initTopTitle(mNewHeadTitle)
                .initTopBarBackground( ll_top);

        mNewHeadTitle.setText("文件");
        mNewHeadLeftTv.setVisibility(View.GONE);
        // Missing extras come back as null for the strings and 0 for the type, so a launch without
        // "type" behaves as a normal preview.
        filePath=getIntent().getStringExtra("path");
        password=getIntent().getStringExtra("password");
        openType=getIntent().getIntExtra("type",0);
        // The icon is chosen from the text after the last dot of the file name, so "report.zip"
        // gives "zip". A name with no dot gives lastIndexOf -1, so substring(0) passes the whole
        // name.
        iv_icon.setImageResource(ToolsUtils.fileTypeToImg(CompressUtil.getContentByFileRoute(filePath).substring(CompressUtil.getContentByFileRoute(filePath).lastIndexOf(".") + 1)));
        tv_file_name.setText(CompressUtil.getContentByFileRoute(filePath));
        tv_file_size.setText(CompressUtil.getFileSize(filePath));

        zip_bar.setProgress(0);
        tv_progress.setText("0%");

        // The same path is passed as both of the first two arguments. Each callback goes through
        // zip_bar.post, so the views are updated on the UI thread whatever thread the listener
        // runs on.
        CompressUtil.unOpenZip(filePath, filePath, password, new CompressUtil.CallBackProgressListener() {
            @Override
            public void onSuccess() {
                zip_bar.post(new Runnable() {
                    @Override
                    public void run() {
                        // Success is shown by animating to 100; the hand-off itself happens inside
                        // animateProgress once the bar reaches that value.
                        animateProgress(100);
                    }
                });
            }

            @Override
            public void onError() {
                zip_bar.post(new Runnable() {
                    @Override
                    public void run() {
                        updateUnzipState(true);
                    }
                });
            }

            @Override
            public void onProgress(int currentProgress) {
                zip_bar.post(new Runnable() {
                    @Override
                    public void run() {
                        animateProgress(currentProgress);
                    }
                });
            }
        });

    }

    /**
     * With isError true, the progress row is hidden, the state text turns red and the "open
     * elsewhere" action appears. With false, the in-progress look comes back.
     */
    private void updateUnzipState(boolean isError){
        if (isError){
            tv_other_open.setVisibility(View.VISIBLE);
            tv_zip_state.setTextColor(getResources().getColor(R.color.cl_f84742));
            ll_progress.setVisibility(View.GONE);
            tv_zip_state.setText("解压失败");
            tv_zip_tip.setText("解压失败，文件需要密码或已被损毁，请下载到本地后重试");
        }else {
            tv_zip_state.setTextColor(getResources().getColor(R.color.cl_333333));
            tv_other_open.setVisibility(View.INVISIBLE);
            ll_progress.setVisibility(View.VISIBLE);
            tv_zip_state.setText("正在解压…");
            tv_zip_tip.setText("当前只支持预览小于1024MB的zip、rar压缩包");
        }
    }


    /**
     * Animates the bar and the percent text from the bar's current value to currentProgress over
     * 1500 ms. For example, a bar at 40 that receives 70 counts up through 40, 41 … 70 in that
     * time. The completion check runs on every frame, so the hand-off happens on the frame where
     * the shown value reaches 100, not when the extractor reports it.
     */
    private void animateProgress(int currentProgress) {
        int start = zip_bar.getProgress();
        int end = currentProgress;

        ValueAnimator va = ValueAnimator.ofInt(start, end).setDuration(1500);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                zip_bar.setProgress((Integer) valueAnimator.getAnimatedValue());
                tv_progress.setText(valueAnimator.getAnimatedValue() + "%");
                if (zip_bar.getProgress() >= 100) {
                    // For type 0, the listing opens unless isFastDoubleClick returns true. The
                    // screen finishes only if the listing was started; otherwise it stays open at
                    // 100 percent.
                    if (openType == 0){
                        if (!InjectionWrapper.getTempInjection().isFastDoubleClick()){
                            if(ZipReadListActivity.openZipListIfExists(ZipReadActivity.this, filePath)){
                                finish();
                            }
                        }
                    } else {
                        // Type 1 posts the archive path, which the observer in ZipReadListActivity
                        // pushes as a new breadcrumb and then lists.
                        LiveDataBus.INSTANCE.with(IMInitialize.ZIP_ON_SUCCESS_KEY).postData(filePath);
                        finish();
                    }
                }
            }
        });
        va.start();
    }


    @Override
    public void initLogic() {

    }

    @Override
    public void reloadActivity() {

    }

    /**
     * The back arrow posts "1" on the bus before finishing, which makes an observing
     * ZipReadListActivity finish as well. "Open elsewhere" passes the archive file to
     * IMFileUtils.doJumpPenFile.
     */
    @OnClick({R2.id.new_head_back, R2.id.tv_other_open})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.new_head_back) {
            LiveDataBus.INSTANCE.with(IMInitialize.ZIP_ON_SUCCESS_KEY).postData("1");
            finish();

         }else if (id == R.id.tv_other_open) {
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);

                IMFileUtils.doJumpPenFile(this, file);
            }

        }


    }

    @Override
    public void processResult(Message message) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posting "1" after the default back handling also closes a waiting ZipReadListActivity,
        // the same as the header back arrow does.
        LiveDataBus.INSTANCE.with(IMInitialize.ZIP_ON_SUCCESS_KEY).postData("1");
    }


    /**
     * Back is consumed on both key down and key up, and onBackPressed runs only on key up, so one
     * press is handled once.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBackPressed();
            }
            return true;

        }
        return super.dispatchKeyEvent(event);
    }

}
