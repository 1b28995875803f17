/*
 * Shows the feedback history for one business item and lets the user write new feedback with
 * uploaded attachments. When the host activity calls lazyLoad, the fragment sets up its views and
 * then calls getDatas. getDatas fetches the history, and bindingData1 inflates one row per entry;
 * each row's attachment icon opens a name picker that leads to a preview screen. A picked file
 * goes through openFileSelector and the extension check in onActivityResult. addToRcv then puts a
 * placeholder at the top of files, and uploadFileToServer fills that placeholder from the server
 * reply. The tvSend label doubles as state: its text decides whether a tap opens the picker or
 * retries currentFilePath.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentThroughDemandFeedBackBinding;
import moa.simbest.ha.chinamobile.com.maip.dialog.GuanxinSelectDialog;
import moa.simbest.ha.chinamobile.com.maip.model.AttachmentModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.upload.DefaultProgressListener;
import moa.simbest.ha.chinamobile.com.maip.model.upload.UploadFileRequestBody;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.through.ThroughFeedBack;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.workload.UploadFileModel;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.BadgeView;
import moa.simbest.ha.chinamobile.com.maip.ui.ExpandableTextView;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.StringUtils;
import moa.simbest.ha.chinamobile.com.maip.view.BMImagePreviewActivity;
import moa.simbest.ha.chinamobile.com.maip.view.BMOfficePreviewActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ThroughPreNextActivity;

import rx.functions.Action1;

/**
 * 通办需求反馈详情
 *
 */
public class FragmentThroughDemandFeedBack extends BaseFragment<FragmentThroughDemandFeedBackBinding> {

    /**
     * Host screen, cast in lazyLoad, so the fragment only works inside a ThroughPreNextActivity;
     * otherwise the cast throws.
     */
    private ThroughPreNextActivity activity;
    /**
     * Business status id from the arguments, sent as business_status_Id by both the history fetch
     * and submit.
     */
    private String id;
    private String key;
    private LayoutInflater inflater;

    /**
     * Path of the last file handed to uploadFileToServer, reused when the user taps "重新上传" to
     * retry.
     */
    private String currentFilePath;
    AttachmentAdapter adapter;
    /**
     * Backing list shared with the adapter built in initRcv, newest entry at index 0; upload
     * results are always written into index 0.
     */
    List<BMDetailAttatchModel> files = new ArrayList<>();
    GuanxinSelectDialog guanxinSelectDialog;

    /**
     * Set only after a history fetch returns a non-null result, so later lazyLoad calls skip setup
     * and refetch.
     */
    boolean hasGetData;
    /**
     * Lets lazyLoad show the floating button on the first call and hide it on every later call.
     */
    private boolean isFirstLoad = true;

    /**
     * Treats messages whose arg1 is 2 as upload progress, with the percentage in what; the upload
     * listener is built with this handler and 2. A progress of 0 is ignored, so the label stays
     * blank as uploadFileToServer left it; for example, what = 45 shows "45%" on tvSend and in the
     * loading dialog.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 2) {
                int progress = msg.what;
                if (progress > 0) {
                    binding.tvSend.setText(progress + "%");
                    mContext.showLoadingDialog(false, "上传中" + progress + "%");
                }
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_through_demand_feed_back;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    /**
     * Stores only the id in the arguments bundle.
     */
    public static FragmentThroughDemandFeedBack getInstance(String id) {
        FragmentThroughDemandFeedBack fetchAnnexsFragment = new FragmentThroughDemandFeedBack();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fetchAnnexsFragment.setArguments(bundle);
        return fetchAnnexsFragment;
    }

    /**
     * The fab toggle runs on every call, before the hasGetData check. Until a fetch has succeeded,
     * each call runs initView, initEvent and getDatas again, building a fresh adapter over the
     * same files list.
     */
    @Override
    protected void lazyLoad() {
        if (isFirstLoad) {
            activity = ((ThroughPreNextActivity) getActivity());
            activity.showFab();
            isFirstLoad = false;
        } else {
            activity = ((ThroughPreNextActivity) getActivity());
            activity.hideFab();
        }
        if (hasGetData) {
            return;
        }
        Bundle arguments = getArguments();
        // Both values are read with toString, so each key must be present in the arguments bundle.
        id = arguments.get("id").toString();
        key = arguments.get("key").toString();
        initView();
        initEvent();
        getDatas();
    }

    private void initView() {
        inflater = mContext.getLayoutInflater();
        initRcv();
    }

    /**
     * One listener serves both buttons and tells them apart by view identity. For tvSend the
     * action follows the current label: "添加附件" opens the picker and "重新上传" retries the upload. A
     * blank label or a percentage, shown during an upload, makes the tap do nothing.
     */
    private void initEvent() {
        binding.setEvent(clickEvents);
        clickEvents.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == binding.tvSubmit) {
                    submit();
                } else if (v == binding.tvSend) {
                    String content = binding.tvSend.getText().toString();
                    if (content.equals("添加附件")) {
                        openFileSelector();
                    } else if (content.equals("重新上传")) {
                        uploadFileToServer(currentFilePath);
                    }
                }
            }
        });
    }

    /**
     * 获取反馈信息
     */
    private void getDatas() {
        mContext.showDefaultLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("business_status_Id", id);
        subscription = ApiClient.getTokenApi().getURMP_through_getFeedbackById(AppState.isOnline ? "urmpsj" : "urmp", map)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        AttachmentModel<ThroughFeedBack> result = (AttachmentModel<ThroughFeedBack>) o;
                        mContext.hideLoading();
                        if (result != null && result.result != null) {
                            hasGetData = true;
                            handlerData(result.result.getDatas());
                        } else {
                            mContext.showMessage("服务器返回数据为空");
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        Throwable e = (Throwable) o;
                        mContext.hideLoading();
                        APIException.handleException(mContext, e);
                    }
                });
    }



    /**
     * 提交
     */
    private void submit() {
        String feedBackInfo = binding.etSuggest.getText().toString();
        if (TextUtils.isEmpty(feedBackInfo)) {
            mContext.showMessage("请填写反馈意见");
            return;
        }
        mContext.showDefaultLoading();
        List<Map<String, String>> attatch = new ArrayList<>();
        // Each entry in files becomes a map of name, server path and id, with attr2_secret fixed
        // at "0".
        for (BMDetailAttatchModel model : files) {
            Map<String, String> attatchModel = new HashMap<>();
            attatchModel.put("attachmentFileName", model.getShowName());
            attatchModel.put("attachmentFilePath", model.getDownPath());
            attatchModel.put("id", model.getId());
            attatchModel.put("attr2_secret", "0");
            attatch.add(attatchModel);
        }
        LoginPerson person = DbHelper.getLoginPerson();

        HashMap<String, Object> map = new HashMap<>();
        // With no stored login person, the responder name is sent as an empty string.
        map.put("reponseUserName", person != null ? person.truename : "");
        map.put("message", feedBackInfo);
        // The attachment key is left out entirely when files is empty, rather than sent as an
        // empty list.
        if (attatch.size() > 0) {
            map.put("attachment", attatch);
        }
        map.put("business_status_Id", id);
        map.put("UserCode", AppState.getEncryptedUserId());
        map.put("key", key);
        mContext.logMessage("=====" + map.toString());
        // throttleFirst passes the first emitted item and drops any others that arrive within 100
        // ms after it.
        subscription = ApiClient.getTokenApi().getURMP_through_createFeedback(AppState.isOnline ? "urmpsj" : "urmp" , map)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .throttleFirst(100L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // On success the form is reset, files is emptied and the history is
                        // fetched again, so the new feedback appears in the list.
                        mContext.hideLoading();
                        mContext.showPromptMessage("递交成功", Prompt.SUCCESS);
                        binding.etSuggest.setText("");
                        files.clear();
                        adapter.notifyDataSetChanged();
                        getDatas();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        Throwable e = (Throwable) o;
                        mContext.hideLoading();
                        APIException.handleException(mContext, e);
                    }
                });
    }

    private void handlerData(List<ThroughFeedBack.DatasEntity> datas) {
        bindingData1(datas);
    }

    /**
     * Hides the container for null or empty data. It then removes all old rows before adding new
     * ones, so a refetch replaces the history instead of appending to it.
     */
    private void bindingData1(List<ThroughFeedBack.DatasEntity> datas) {
        if (datas == null || datas.size() == 0) {
            binding.llFeedbackHistory.setVisibility(View.GONE);
        } else {
            binding.llFeedbackHistory.setVisibility(View.VISIBLE);
        }
        binding.llFeedbackHistory.removeAllViews();
        if (datas == null) {
            return;
        }
        LinearLayout item;
        for (final ThroughFeedBack.DatasEntity data : datas) {
            // Each row is inflated without a parent and then appended to llFeedbackHistory.
            item = (LinearLayout) inflater.inflate(R.layout.item_layout_through_feedback, null);
            TextView name;
            TextView date;
            ExpandableTextView content;
            ImageView attatch;

            name = (TextView) item.findViewById(R.id.tv_name);
            date = (TextView) item.findViewById(R.id.tv_date);
            content = (ExpandableTextView) item.findViewById(R.id.expand_text_view);
            attatch = (ImageView) item.findViewById(R.id.iv_attachment);

            name.setText(data.getReponseUserName());
            date.setText(data.getCreateDate());
            content.setText(data.getMessage());

            // INVISIBLE keeps the icon's space, so rows with and without attachments line up. A
            // badge appears only for two or more attachments; for example, three attachments show
            // the count 3, and a single one shows just the icon.
            if (data.getAttachment() == null || data.getAttachment().size() == 0) {
                attatch.setVisibility(View.INVISIBLE);
            } else {
                attatch.setImageResource(R.drawable.attachment1);
                if (data.getAttachment().size() > 1) {
                    BadgeView badgeView = new BadgeView(mContext);
                    badgeView.setBackground(10, ContextCompat.getColor(mContext, R.color.slide_menu_red));
                    badgeView.setBadgeCount(data.getAttachment().size());
                    badgeView.setTargetView(attatch);
                }
                // The final loop variable lets each row's click open the dialog with its own
                // attachment list.
                attatch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        displayDialog(data.getAttachment());
                    }
                });
            }
            binding.llFeedbackHistory.addView(item);
        }
    }


    /**
     * 显示附件选择对话框
     */
    private void displayDialog(final List<ThroughFeedBack.DatasEntity.AttachmentEntity> attachment) {
        // 初始化弹出对话框
        GuanxinSelectDialog.Builder builder = new GuanxinSelectDialog.Builder(mContext);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        String[] items = new String[attachment.size()];
        for (int i = 0; i < attachment.size(); i++) {
            items[i] = attachment.get(i).attachmentFileName;
        }
        builder.setItems(items, new GuanxinSelectDialog.Builder.OnItemSelectListener() {
            @Override
            public void onItemClick6(Dialog dlg, AdapterView<?> parent, View view, int position, long id) {
                ThroughFeedBack.DatasEntity.AttachmentEntity currentModel = attachment.get(position);
                int index = currentModel.attachmentFileName.lastIndexOf(".");
                String fileType = currentModel.attachmentFileName.substring(index + 1, currentModel.attachmentFileName.length());
                if (StringUtils.isImageFileExtension(fileType)) {
                    Intent start = new Intent(mContext, BMImagePreviewActivity.class);
                    start.putExtra("fileUri", ApiClient.serverBaseUrl + "webOffice/?furl=http://" + AppState.userName + currentModel.attachmentFilePath);
                    mContext.startActivity(start);
                } else {
                    Intent start = new Intent(mContext, BMOfficePreviewActivity.class);
                    start.putExtra("fileUri", "http://" + AppState.userName + currentModel.attachmentFilePath);
                    mContext.startActivity(start);
                }

                if (guanxinSelectDialog != null) {
                    guanxinSelectDialog.dismiss();
                }
            }
        });
        // The dialog is kept in a field so the item click can dismiss it; it is assigned before
        // show, so it is set before any click can happen.
        guanxinSelectDialog = builder.create();

        Window window = guanxinSelectDialog.getWindow();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Makes the dialog 20 pixels narrower than the default display width.
        lp.width = display.getWidth() - 20; // 设置宽度
        window.setAttributes(lp);

        guanxinSelectDialog.show();
    }


    /**
     * Gives every row one red "删除" item on the right side, sized from the dp_70 dimension, with
     * height -1 so it matches the row height. That item is menu position 0, which
     * menuItemClickListener treats as delete.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int
                viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
            // 2. 指定具体的高，比如80;
            // 3. WRAP_CONTENT，自身高度，不推荐;
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                    .setBackgroundColor(ContextCompat.getColor(mContext, R.color.slide_menu_red))
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(-1);
            rightMenu.addMenuItem(deleteItem); // 在Item右侧添加一个菜单。
        }
    };

    /**
     * Rows whose id is empty or "0" are not previewed. uploadFileToServer sets the id only after
     * the server replies, so a row becomes previewable once its upload succeeds.
     */
    private SelectableRecyclerAdapter.OnItemClickListener onItemClickListener = new SelectableRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            BMDetailAttatchModel attatch = files.get(position);
            if (TextUtils.isEmpty(attatch.getId()) || attatch.getId().equals("0")) {
                return;
            }
            String filePath = files.get(position).getDownPath();
            toAttatchPreviewAct(filePath, FileUtils2.isImageFile(attatch.getFileType()));
        }
    };


    /**
     * 侧滑菜单的点击监听
     */
    private com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener menuItemClickListener = new com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge menuBridge, int adapterPosition, int menuPosition, int direction) {
            // 先关闭菜单
            menuBridge.closeMenu();

            if (menuPosition == 0 ) {
                if (adapterPosition == 0) {
                    binding.tvSend.setText("添加附件");
                }
                files.remove(adapterPosition);
                adapter.notifyDataSetChanged();
                if (files.size() == 0) {
                    binding.rcvAttach.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * The adapter wraps the same files list, so changes made elsewhere show up after
     * notifyDataSetChanged.
     */
    private void initRcv() {
        adapter = new AttachmentAdapter(files);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        binding.rcvAttach.setLayoutManager(layoutManager);
        binding.rcvAttach.setHasFixedSize(true);
        binding.rcvAttach.setAdapter(adapter);
        binding.rcvAttach.setSwipeMenuCreator(swipeMenuCreator); // 添加侧滑菜单
        binding.rcvAttach.setSwipeMenuItemClickListener(menuItemClickListener); // 点击监听
        adapter.setItemClickListener(onItemClickListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 17 matches the one used in openFileSelector.
        if (requestCode == 17) {
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = data.getData();
                String filePath = FileUtils2.getPathFromUri(mContext, uri);
                // Stops when the picked Uri cannot be resolved to a file path.
                if (filePath == null) {
                    mContext.showMessage("文档路径获取失败");
                    return;
                }
                // The extension must equal one entry of this comma list, compared after trimming
                // and ignoring case, so "PDF" passes.
                String fileType = "doc,docx,xls,xlsx,png,gif,jpeg,jpg,pdf,7z,rar,zip";
                // The extension is the text after the last dot; a path with no dot tests the whole
                // path.
                int index = filePath.lastIndexOf(".");
                String oldFileType = filePath.substring(index + 1, filePath.length());
                if (!Arrays.asList(fileType.split(",")).contains(oldFileType.trim().toLowerCase(java.util.Locale.ROOT))) {
                    mContext.showMessage("不支持此文件类型");
                    return;
                }

                // The placeholder must be added before the upload starts, because the upload's
                // success handler writes into position 0.
                addToRcv(filePath);
                uploadFileToServer(filePath);
            }
        }
    }

    /**
     * Shows the list if it was hidden, inserts the new entry at the top with only its local path
     * set, and scrolls to it.
     */
    private void addToRcv(String path) {
        if (binding.rcvAttach.getVisibility() == View.GONE) {
            binding.rcvAttach.setVisibility(View.VISIBLE);
        }
        BMDetailAttatchModel bmDetailAttatchModel = new BMDetailAttatchModel();
        bmDetailAttatchModel.setDownPath(path);
        files.add(0, bmDetailAttatchModel);
        adapter.notifyDataSetChanged();
        binding.rcvAttach.scrollToPosition(0);
    }


    /**
     * 上传文件
     * @param filePath
     */
    private void uploadFileToServer(String filePath) {
        // Remembers the path for retry and blanks the label so the progress handler can fill it
        // in.
        this.currentFilePath = filePath;
        mContext.showDefaultLoading();
        binding.tvSend.setText("");
        File file = new File(filePath);
        Map<String, String> params = new HashMap<>();
        params.put("UserCode", AppState.getEncryptedUserId());
        // Progress from the request body reaches mHandler with the marker 2, which its
        // handleMessage checks.
        UploadFileRequestBody requestFile = new UploadFileRequestBody(file, new DefaultProgressListener(mHandler, 2)); // 封装进度
        Map fileParts = new HashMap<>();
        // The part name embeds a filename attribute, so the multipart header also carries the
        // local file name.
        fileParts.put("fileToUpload\"; filename=\"" + file.getName(), requestFile);

        subscription = ApiClient.getTokenApi().uploadSingleFile(AppState.isOnline ? "urmpsj" : "urmp", params, fileParts)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        UploadFileModel result = (UploadFileModel) o;
                        mContext.logMessage("result===" + result.toString());
                        mContext.hideLoading();
                        int id = result.attachmentFileId;
                        String attachmentFileName = result.attachmentFileName;
                        String attachmentFilePath = result.attachmentFilePath;
                        // Overwrites the local path in the top entry with the server's path, id,
                        // name and type, which makes it previewable and ready for submit.
                        adapter.getAttachment(0).setDownPath(attachmentFilePath);
                        adapter.getAttachment(0).setId(id + "");
                        adapter.getAttachment(0).setShowName(attachmentFileName);
                        int index = attachmentFilePath.lastIndexOf(".");
                        // The type is the text after the last dot of the server path; for example,
                        // "/files/a.pdf" gives "pdf".
                        String fileType = attachmentFilePath.substring(index + 1, attachmentFilePath.length());
                        adapter.getAttachment(0).setFileType(fileType);
                        mContext.showPromptMessage("上传成功", Prompt.SUCCESS);//显示上传成功
                        binding.tvSend.setText("添加附件");
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        Throwable e = (Throwable) o;
                        // The failed entry stays in the list, and the label becomes "重新上传" so the
                        // next tap uploads currentFilePath again.
                        binding.tvSend.setText("重新上传");
                        mContext.hideLoading();
                        e.printStackTrace();
                        APIException.handleException(mContext, e);
                    }
                });
    }


    /**
     * 打开android文件管理器动作。
     */
    private void openFileSelector() {
        // Accepts any MIME type but asks only for openable content. The extension check happens
        // later, in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, "选择一个文件上传"), 17);
        } catch (ActivityNotFoundException ex) {
            // Shown when no activity can handle the chooser.
            mContext.showMessage("请安装文件管理器");
        }
    }

    /**
     * 跳转到原始附件
     * @param fileUri
     * @param isImageFile
     */
    private void toAttatchPreviewAct(String fileUri, boolean isImageFile){
        if (!fileUri.startsWith("http")) {
            fileUri = "http://" + AppState.userName + fileUri;
        }
        // Images go to the image viewer and every other type goes to the office document viewer.
        if (isImageFile) {
            Intent start = new Intent(mContext, BMImagePreviewActivity.class);
            start.putExtra("fileUri", fileUri);
            mContext.startActivity(start);
        }
        else {
            Intent start = new Intent(mContext, BMOfficePreviewActivity.class);
            start.putExtra("fileUri", fileUri);
            mContext.startActivity(start);
        }
    }
}
