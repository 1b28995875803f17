/*
 * Adds a file-upload block to a page and drives its upload. The page must call
 * showUploadLayout(true) first and then pass the chooser's result to onactResult, which uploads
 * only paths containing a required keyword. Progress travels from the request body's listener
 * through mHandler to the button and bar. The button's text doubles as the state that onClick
 * switches on. A successful upload sets fileId and fileUrlPath, which getFileId and the preview
 * click read.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.model.upload.DefaultProgressListener;
import moa.simbest.ha.chinamobile.com.maip.model.upload.UploadFileRequestBody;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.workload.UploadFileModel;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.ui.progressLayout.ProgressLayout;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.BMOfficePreviewActivity;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WorkUploadUtils implements View.OnClickListener {
    private LinearLayout llContainer;
    protected Subscription subscription;
    private LinearLayout needUploadLayout; //待上传
    private LinearLayout hasFileLayout; //已上传
    private TextView btnFile; //上传按钮
    private int fileId;
    private BaseAct mContext;
    private String fileLocalPath; //本地文件路径
    private String ipBase;
    private String fileUrlPath; //服务器文件路径
    private ImageView bmdetailItemImg; //文件图标
    private TextView bmdetailItemTitle;  //文件名
    private TextView bmdetailItemSubtitle;  //文件创建时间
    private ProgressLayout progressLayout;  //文件上传进度

    /**
     * 传递使用act
     */
    public WorkUploadUtils(BaseAct act, LinearLayout container, Subscription Subscription,String ipBase) {
        this.mContext = act;
        this.llContainer = container;
        this.subscription = Subscription;
        this.ipBase = ipBase;
        // The upload's subscription is this object's own, so it is cancelled here when the page goes.
        act.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event != Lifecycle.Event.ON_DESTROY) return;
                // Reads the field when the event arrives, so it cancels whichever subscription was
                // stored last, normally the latest upload rather than the one passed in.
                if (WorkUploadUtils.this.subscription != null && !WorkUploadUtils.this.subscription.isUnsubscribed())
                    WorkUploadUtils.this.subscription.unsubscribe();
                mHandler.removeCallbacksAndMessages(null);
            }
        });
    }

    /**
     * Returns 0 until an upload succeeds, and returns 0 again after one fails.
     */
    public int getFileId() {
        return fileId;
    }

    public void showUploadLayout(boolean show) {
        // The first call with true builds the block and adds it to the container; later calls only
        // toggle its visibility. A false call before any build does nothing, and the views used by
        // the upload methods stay null until a true call has run.
        if (needUploadLayout == null && show) {
            needUploadLayout = (LinearLayout) mContext.getLayoutInflater().inflate(R.layout.layout_workload, null);
            btnFile = needUploadLayout.findViewById(R.id.btn_file);
            hasFileLayout = needUploadLayout.findViewById(R.id.has_file_layout);
            progressLayout = needUploadLayout.findViewById(R.id.progressLayout);
            bmdetailItemImg = needUploadLayout.findViewById(R.id.bmdetail_item_img);
            bmdetailItemTitle = needUploadLayout.findViewById(R.id.bmdetail_item_title);
            bmdetailItemSubtitle = needUploadLayout.findViewById(R.id.bmdetail_item_subtitle);
            llContainer.addView(needUploadLayout);
            btnFile.setOnClickListener(this);
            hasFileLayout.setOnClickListener(this);
        } else {
            if (needUploadLayout != null)
                needUploadLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 上传文件进度条
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // arg1 tags progress messages and must match the 1 given to the listener; what carries
            // the percent. A 0 is skipped, so the button stays blank until progress starts; for
            // example, what = 42 shows "42%" and sets the bar to 42.
            if (msg.arg1 == 1) {
                if (msg.what > 0) {
                    btnFile.setText(msg.what + "%");
                    progressLayout.setCurrentProgress(msg.what);
                }
            }
        }
    };

    private void uploadFileToServer() {
        // Blank and percent texts match no case in onClick, so taps during an upload do nothing.
        btnFile.setText("");
        progressLayout.setAutoProgress(false); // 手动更新加载进度
        progressLayout.start();
        File file = new File(fileLocalPath);
        Map<String, String> params = new HashMap<>();
        params.put("UserCode", AppState.getEncryptedUserId());
        DefaultProgressListener listener = new DefaultProgressListener(mHandler, 1);
        UploadFileRequestBody fileRequestBody = new UploadFileRequestBody(file, listener);
        // For a file named report.pdf the key becomes fileToUpload"; filename="report.pdf. Placed
        // inside a quoted part name, that text ends the name and adds the file's name as a
        // filename attribute.
        Map dataMap = new HashMap<>();
        dataMap.put("fileToUpload\"; filename=\"" + file.getName(), fileRequestBody);
        // Replaces the stored subscription so the destroy observer cancels this upload. The
        // request runs on an io thread, and both callbacks run on the main thread, where they can
        // touch views.
        subscription = ApiClient.getTokenApi().
                uploadSingleFile(AppState.isOnline ? "urmpsj" : "urmp", params, dataMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UploadFileModel>() {
                    @Override
                    public void call(final UploadFileModel s) {
                        mContext.logMessage("result===" + s.toString());
                        fileId = s.attachmentFileId;
                        fileUrlPath = s.attachmentFilePath;
                        mContext.showPromptMessage("上传成功", Prompt.SUCCESS);
                        btnFile.setText("选择文件");
                        progressLayout.stop();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Zeroing the id blocks preview even if fileUrlPath still holds an earlier
                        // path. The "重新上传" text turns the next tap into a retry of fileLocalPath.
                        fileId = 0;
                        progressLayout.cancel();
                        btnFile.setText("重新上传");
                        APIException.handleException(mContext, throwable);
                    }
                });
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_file) {
            String btnText = btnFile.getText().toString().trim();
            switch (btnText) {
                case "选择文件":
                    openFileSelector(mContext);
                    break;
                case "重新上传":
                    if (!TextUtils.isEmpty(fileLocalPath))
                        uploadFileToServer();
                    break;
            }
        }else {
            if (v.getId()==R.id.has_file_layout){
                //需要预览再此操作
                if (fileId>0 && !TextUtils.isEmpty(fileUrlPath) && ipBase!=null){
                    String url = "http://"+ipBase+fileUrlPath;
                    mContext.startActivity(new Intent(mContext, BMOfficePreviewActivity.class).putExtra("fileUri", url));
                }

            }
        }
    }

    /**
     * The result returns to the page's onActivityResult with request code 177, and the page must
     * pass that Intent to onactResult. ActivityNotFoundException means no app can handle the
     * request.
     */
    public static void openFileSelector(BaseAct act) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            act.startActivityForResult(Intent.createChooser(intent, "选择一个文件上传"), 177);
        } catch (ActivityNotFoundException ex) {
            act.showMessage("请安装文件管理器");
        }
    }

    /**
     * data must be non-null, since getData is called on it directly. showUploadLayout(true) must
     * have run, because the accepted branch uses hasFileLayout and the upload views.
     */
    public void onactResult(Intent data) {
        // Get the Uri of the selected file
        Uri uri = data.getData();
        final String path = FileUtils2.getPathFromUri(mContext, uri);
        if (path == null) {
            mContext.showMessage("文档路径获取失败");
        } else {
            mContext.logMessage(path);
            // Any path without this keyword is rejected and nothing is stored; the dialog's button
            // reopens the chooser.
            if (!path.contains("集体审议决策")) {
                mContext.showAlertDialog("温馨提示", "所选文件必须包含‘集体审议决策’关键字", "重新选择", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openFileSelector(mContext);
                    }
                });
            } else {
                fileLocalPath = path;
                hasFileLayout.setVisibility(View.VISIBLE); //显示所选文件
                FileUtils2.showFileInfo(path, bmdetailItemImg, bmdetailItemSubtitle, bmdetailItemTitle);
                uploadFileToServer();
            }
        }
    }

}
