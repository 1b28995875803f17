/*
 * Builds and runs an attachment panel for a form. showUploadLayout inflates the panel into the
 * given container. Its add icon calls openFileSelector to open the system file chooser. The host
 * activity must pass the chooser result to onactResult, which resolves a local path and starts the
 * upload. A successful upload adds the file both to the displayed list and to fileId, and
 * getFileId returns those new entries after any attachments parsed from the JSON string given to
 * the constructor. mHandler passes upload progress to the progress bar, and a lifecycle observer
 * cancels the upload and pending messages when the activity is destroyed.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.upload.DefaultProgressListener;
import moa.simbest.ha.chinamobile.com.maip.model.upload.UploadFileRequestBody;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.guanxin.GuanxinAttachment;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.workload.UploadFileModel;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.ui.progressLayout.ProgressLayout;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WorkUploadUtilsZjzsp {
    private BaseAct mContext; //上下文
    private LinearLayout llContainer; //上层容器
    private LinearLayout needUploadLayout; //上传层
    /**
     * Starts as the caller's subscription and is replaced by each upload, so only the latest
     * upload is cancelled on destroy.
     */
    protected Subscription subscription;
    private String ipBase;
    private LinearLayout hasFileLayout;
    /**
     * Set by onactResult just before uploadFileToServer reads it.
     */
    private String fileLocalPath;
    private ProgressLayout progressLayout;
    /**
     * Rows shown in the list. Both lists are created together in showUploadLayout and grow
     * together in the upload callback, so this list stays index-aligned with fileId.
     */
    List<BMDetailAttatchModel> supportProgramList;
    AttachmentAdapter2 defaultadapter;
    /**
     * JSON array of attachments that already exist; getFileId parses it on every call, and null or
     * empty means none.
     */
    private String attachment;
    /**
     * Holds only attachments uploaded through this panel, never those parsed from attachment.
     */
    private List<GuanxinAttachment> fileId = new ArrayList<>();

    private Gson gson = new Gson();


    public WorkUploadUtilsZjzsp(BaseAct mContext, LinearLayout llContainer, String attachment, Subscription subscription, String ipBase) {
        this.mContext = mContext;
        this.llContainer = llContainer;
        this.attachment = attachment;
        this.subscription = subscription;
        this.ipBase = ipBase;
        // The upload's subscription is this object's own, so it is cancelled here when the page goes.
        mContext.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                // Every lifecycle event except ON_DESTROY is ignored.
                if (event != Lifecycle.Event.ON_DESTROY) return;
                if (WorkUploadUtilsZjzsp.this.subscription != null && !WorkUploadUtilsZjzsp.this.subscription.isUnsubscribed())
                    WorkUploadUtilsZjzsp.this.subscription.unsubscribe();
                // Drops queued progress messages so handleMessage cannot touch the progress bar
                // after the activity is gone.
                mHandler.removeCallbacksAndMessages(null);
            }
        });
    }

    //收集已存在的和新上传的附件
    public List<GuanxinAttachment> getFileId() {
        // Builds a new list on each call, so changes a caller makes to it do not reach this
        // object. With one existing attachment A in the JSON and one upload B, the result is [A,
        // B].
        List list = new ArrayList();
        if(!CommonUtils.isStringEmpty(attachment)) {
            Type listType = new TypeToken<ArrayList<GuanxinAttachment>>() {
            }.getType();
            // Malformed JSON makes Gson throw, and the exception reaches the caller.
            list.addAll((List<GuanxinAttachment>) gson.fromJson(attachment, listType));
        }
        list.addAll(fileId);
        return list;
    }

    //附件面板显示
    public void showUploadLayout(boolean isShow) {
        // Only the first call with true builds the panel; later calls just toggle visibility. A
        // call with false before the panel exists does nothing.
        if (needUploadLayout == null && isShow) {
            needUploadLayout = (LinearLayout) mContext.getLayoutInflater().inflate(R.layout.layout_workload_zjzsp, null);
            hasFileLayout = ((LinearLayout)needUploadLayout.findViewById(R.id.has_file_layout));
            progressLayout = (ProgressLayout) needUploadLayout.findViewById(R.id.progressLayout);
            //获得布局
            View v = LayoutInflater.from(mContext).inflate(R.layout.category_list_item_zjzsp, null);
            //读取布局中的控件
            TextView name = v.findViewById(R.id.attatch_title);
            NoScrollListview listView = v.findViewById(R.id.bm_list_attatch);
            final ImageView image = v.findViewById(R.id.addImage);
            //设置文本
            name.setText("附件");
            image.setVisibility(View.VISIBLE);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openFileSelector(mContext);
                }
            });
            supportProgramList = new ArrayList<>();
            // Recreated alongside supportProgramList so both lists start empty and their positions
            // match.
            fileId = new ArrayList<>();
            defaultadapter = new AttachmentAdapter2(mContext, supportProgramList, "");
            listView.setAdapter(defaultadapter);
            defaultadapter.setItemLongClickListener(new ItemClickListener() {
                @Override
                public void itemClicked(final int pos) {
                    mContext.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Removes by the same position from both lists, which works only while
                            // they stay aligned. Attachments from the JSON string are never shown
                            // here, so they cannot be deleted this way.
                            fileId.remove(pos);
                            supportProgramList.remove(pos);
                            defaultadapter.notifyDataSetChanged();
                        }
                    });
                }
            });
            // The attachment row goes inside the panel, and the whole panel is appended to the
            // caller's container.
            hasFileLayout.addView(v);
            llContainer.addView(needUploadLayout);
        } else if (needUploadLayout != null) {
            needUploadLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 上传文件到服务器
     */
    private void uploadFileToServer() {
        // Progress is driven by handler messages rather than animated. progressLayout exists only
        // after showUploadLayout(true), so that call must come before any upload.
        progressLayout.setAutoProgress(false);
        progressLayout.start();
        final File file = new File(fileLocalPath);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("UserCode", AppState.getEncryptedUserId());
        //创建RequestBody，把上传的文件放入
        UploadFileRequestBody requestBody = new UploadFileRequestBody(file, new DefaultProgressListener(mHandler, 1));
        Map responseBody = new HashMap<>();
        // The key closes the part name and appends a filename, so a header written as name="<key>"
        // reads name="fileToUpload"; filename="report.pdf" for report.pdf.
        responseBody.put("fileToUpload\"; filename=\"" + file.getName(), requestBody);
        // The service name depends on AppState.isOnline. The request runs on an IO thread and
        // results come back on the main thread, where views may be updated.
        subscription = ApiClient.getTokenApi().uploadSingleFile(AppState.isOnline ? "urmpsj" : "urmp", headers, responseBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UploadFileModel>() {
                       @Override
                       public void call(UploadFileModel result) {
                           mContext.logMessage("result===" + result.toString());
                           BMDetailAttatchModel attatchModel = new BMDetailAttatchModel();
                           attatchModel.setShowName(result.attachmentFileName);
                           attatchModel.setDownPath("http://" +ipBase + result.attachmentFilePath);
                           attatchModel.setId("" + result.attachmentFileId);
                           supportProgramList.add(attatchModel);
                           GuanxinAttachment guanxinAttachment = new GuanxinAttachment();
                           guanxinAttachment.id = "" + result.attachmentFileId;
                           guanxinAttachment.attachmentFileName = result.attachmentFileName;
                           guanxinAttachment.attachmentFilePath = result.attachmentFilePath;
                           fileId.add(guanxinAttachment);
                           mContext.showPromptMessage("上传成功", Prompt.SUCCESS);
                           progressLayout.stop();
                           // The adapter is refreshed only after both lists have been updated.
                           defaultadapter.notifyDataSetChanged();
                       }
                   },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                // On failure nothing is added to either list.
                                progressLayout.cancel();
                                APIException.handleException(mContext, e);
                            }
                        });
    }


    /**
     * Static, so it can be called without an instance. The activity's result handler must send
     * request code 178 to onactResult.
     */
    public static void openFileSelector(BaseAct mContext) {
        // Implicitly allow the user to select a particular kind of data
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // The MIME data type filter
        intent.setType("*/*");
        // Only return URIs that can be opened with ContentResolver
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            mContext.startActivityForResult(Intent.createChooser(intent, "选择一个文件上传"),
                    178);
        } catch (
                android.content.ActivityNotFoundException ex) {
            // Reached when no app can handle the chooser intent.
            mContext.showMessage("请安装文件管理器");
        }
    }

    /**
     * data must not be null, because getData is called on it directly.
     */
    public void onactResult(Intent data) {
        Uri uri = data.getData();
        String path = FileUtils2.getPathFromUri(mContext, uri);
        // If the Uri cannot be resolved to a path, a message is shown and no upload starts.
        if (path == null) {
            mContext.showMessage("文档路径获取失败");
            return;
        }
        mContext.logMessage(path);
        fileLocalPath = path;
        //上传路径到服务区获得id值
        uploadFileToServer();
    }

    //进度条显示
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 1) {
                // msg.what carries the progress value, and values of zero or below are ignored.
                if (msg.what > 0)
                    progressLayout.setCurrentProgress(msg.what);
            }
        }
    };
}
