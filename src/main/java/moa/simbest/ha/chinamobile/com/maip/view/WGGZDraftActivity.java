/*
 * Builds an empty form for a new "nzxgz" application, filled from the user passed in the Intent
 * rather than from server data. initViews reads the Intent, starts the requests for the urgency
 * list ("degreeType") and the category list ("applyType"), then binds the blank form and shows the
 * FAB. Each list response fills a label array and an index-aligned item list and opens its choice
 * dialog; tapping a row reuses loaded labels or requests them again while they are empty. Picked
 * files are uploaded as multipart, and uploading3 blocks the submit check until the upload ends.
 * finishBack hands the workflow identifiers to NcrewSubmitActivity.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.ncrew.NcrewDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.ncrew.NcrewHuanjiResult;
import moa.simbest.ha.chinamobile.com.maip.model.ncrew.NcrewTypeResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUploadFileResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class WGGZDraftActivity extends NewBaseDetailActivity<NcrewDetailResult> {
    private String processInstId, location, processDefName, workItemId, notificationId;
    private int position;
    private String taskType;
    private EditUtil editUtil;

    /**
     * True from the start of an upload until its success or failure callback; isUploadPending
     * refuses to proceed while it is set.
     */
    private boolean uploading3;
    private String formId;


    /**
     * Holds uploaded files in the same order as the attachment adapter, so one index removes the
     * same file from both.
     */
    private List<MMDetailResult.NmaFileBean> attachments;

    private TextView categoryView, urgencyView;
    /**
     * Description of the chosen urgency item; null until a choice is made.
     */
    String selectedUrgencyDesc;
    /**
     * An empty array means the urgency list is not loaded yet, which makes a row tap request it
     * again.
     */
    String[] urgencyLabels = new String[0];
    /**
     * The value field of the chosen category item; null until a choice is made.
     */
    String selectedCategoryValue;
    String[] categoryLabels = new String[0];

    @Override
    protected void initViews() {
        super.initViews();
        // bindDetail does not read its argument, so an empty result is enough for the blank form.
        NcrewDetailResult detail = new NcrewDetailResult();
        hideLoading();
        // readIntent is called here because bindDetail below reads user.
        readIntent(getIntent());
        // Both list requests start before bindDetail, but their callbacks are delivered on the
        // main thread after initViews returns, when urgencyView and categoryView already exist.
        scrollToTop();
        setupScrollListener();
        bindDetail(detail);
        showFab();
        setTitle("网络管理中心公章审批申请•详情");
    }

    /**
     * Same order as categoryLabels, so a dialog index selects the matching item.
     */
    List<NcrewTypeResult> categoryItems = new ArrayList<>();

    private rx.Subscription categorySubscription;

    @Override
    protected void onDestroy() {
        // Stops a pending category request so its callback does not run after the activity is
        // gone.
        if (categorySubscription != null) {
            categorySubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Requests the "applyType" dictionary, i.e. the category choices, and opens the category
     * dialog on success.
     */
    private void setupScrollListener() {
        HashMap<String, String> kv = new HashMap<>();
        kv.put("source", "MOBILE");
        // The encrypted user id identifies the caller to the dictionary query.
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("dictType", "applyType");

        HashMap<String, Object> mapKv = new HashMap<>();
        mapKv.put("appCode", "nzxgz");
        mapKv.put("kv", kv);
        // The category request keeps its own handle, so the urgency one stays in subscription.
        categorySubscription = ApiClient.getTokenApi().getNcrewTypeDetail("queryDictValue$api$queryByType", mapKv)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NCResult<List<NcrewTypeResult>>>() {
                    @Override
                    public void call(NCResult<List<NcrewTypeResult>> ncResult) {
                        handleResult(ncResult);
                    }

                    public void handleResult(NCResult<List<NcrewTypeResult>> ncResult) {
                        hideLoading();
                        if (ncResult == null) {
                            return;
                        }

                        // A null data list is treated like an empty one.
                        if (ncResult.data != null && ncResult.data.size() > 0) {
                            // Each name is placed at its element's position, so labels and
                            // categoryItems line up; e.g. the element at index 1 of data supplies
                            // items[1].
                            String[] items = new String[ncResult.data.size()];
                            for (NcrewTypeResult advice : ncResult.data) {
                                items[ncResult.data.indexOf(advice)] = advice.name;
                            }
                            categoryItems = ncResult.data;
                            categoryLabels = items;
                            // The dialog opens as soon as the list arrives, including on the
                            // initial load started from initViews.
                            openFilePicker();
                        } else {
                            showMessage("获取选项列表失败，请稍后再试");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleFailure(throwable);
                    }

                    public void handleFailure(Throwable cause) {
                        hideLoading();
                        showMessage("网络连接失败，请稍后再试");
                        // After the message, the exception is passed on for common error handling.
                        APIException.handleException(activity, cause);
                    }
                });
    }

    /**
     * Shows the category dialog; a choice sets the row text and stores the matching item's value.
     */
    private void openFilePicker() {
        showSingleChoiceDialog("请选择", categoryLabels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                categoryView.setText(categoryLabels[which]);
                // The dialog index is used directly on categoryItems, which relies on it matching
                // categoryLabels.
                selectedCategoryValue = categoryItems.get(which).value;
            }
        });
    }

    /**
     * Same order as urgencyLabels; filled by the degreeType response.
     */
    List<NcrewHuanjiResult> urgencyItems = new ArrayList<>();

    /**
     * Shows the urgency dialog; a choice sets the row text and stores the matching item's
     * description.
     */
    private void loadThemeBackground() {
        showSingleChoiceDialog("请选择", urgencyLabels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                urgencyView.setText(urgencyLabels[which]);
                selectedUrgencyDesc = urgencyItems.get(which).description;
            }
        });
    }

    /**
     * Requests the "degreeType" dictionary, the urgency choices. Its handle goes in subscription,
     * which uploadFile also overwrites.
     */
    private void scrollToTop() {
        HashMap<String, String> kv = new HashMap<>();
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("dictType", "degreeType");

        HashMap<String, Object> mapKv = new HashMap<>();
        mapKv.put("appCode", "nzxgz");
        mapKv.put("kv", kv);

        subscription = ApiClient.getTokenApi().getNcrewHuanjiDetail("queryDictValue$api$queryByType", mapKv)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NCResult<List<NcrewHuanjiResult>>>() {
                    @Override
                    public void call(NCResult<List<NcrewHuanjiResult>> ncResult) {
                        handleResult(ncResult);
                    }

                    public void handleResult(NCResult<List<NcrewHuanjiResult>> ncResult) {
                        hideLoading();
                        if (ncResult == null) {
                            return;
                        }

                        if (ncResult.data != null && ncResult.data.size() > 0) {
                            String[] items = new String[ncResult.data.size()];
                            for (NcrewHuanjiResult advice : ncResult.data) {
                                // Urgency labels are the descriptions, the same field later stored
                                // as selectedUrgencyDesc.
                                items[ncResult.data.indexOf(advice)] = advice.description;
                            }
                            urgencyItems = ncResult.data;
                            urgencyLabels = items;
                            loadThemeBackground();
                        } else {
                            showMessage("获取选项列表失败，请稍后再试");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleFailure(throwable);
                    }

                    public void handleFailure(Throwable cause) {
                        hideLoading();
                        showMessage("网络连接失败，请稍后再试");
                        APIException.handleException(activity, cause);
                    }
                });
    }

    BPSUserInfoBean user = new BPSUserInfoBean();

    @Override
    protected void readIntent(Intent intent) {
        position = intent.getIntExtra("pos", 0);
        processInstId = intent.getStringExtra("processInstId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        workItemId = intent.getStringExtra("workItemId");
        notificationId = intent.getStringExtra("notificationId");
        // Same parity rule as the detail screen: odd positions are "join", even ones "task".
        taskType = position % 2 != 0 ? "join" : "task";
        // Replaces the default user; getParcelableExtra gives null when the extra is absent.
        user = intent.getParcelableExtra("user");
    }

    @Override
    protected void requestData() {
        Log.i("是否经过detail", "经过了");
        // A new request loads nothing; the form was built in initViews.
        hideLoading();
    }

    @Override
    protected void bindDetail(NcrewDetailResult detailResult) {
        // At the "ncrew.start" step the FAB is tinted, matching the step that isUploadPending
        // sends to the PC.
        if ("ncrew.start".equals(location)) {
            tintFab();
        }
        // A new application has no approval opinions.
        setSuggestions((List<BMSuggestModel>) null);
        binding.fifteenthLinearLayout.setVisibility(View.GONE);
        // Reset on each bind; uploads append to it and deletes remove from it by index.
        attachments = new ArrayList<>();
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        // Returns true here, so the option rows get click listeners and the content field is
        // editable.
        boolean editable = scrollToTopDeferred();

        binding.selectableTextTwo.setText("申请人："+user.truename);

        binding.selectableTextOne.setText("联系电话："+user.preferredMobile);
        editUtil.addReadOnlyRow("申请科室：", "belongDepartmentName", user.belongOrgName);

        // A row tap opens the dialog when labels are loaded, otherwise fetches the list, whose
        // success opens the dialog.
        urgencyView = editUtil.addRedIconOptionRow("缓急程度：", "", "",
                editable ?
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (urgencyLabels.length > 0)
                                    loadThemeBackground();
                                else
                                    scrollToTop();
                            }
                        }
                        :
                        null);

        categoryView = editUtil.addRedIconOptionRow("选择类别：", "", "",
                editable ?
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (categoryLabels.length > 0)
                                    openFilePicker();
                                else
                                    setupScrollListener();
                            }
                        }
                        :
                        null);
        editUtil.addConditionalField("申请内容：", "applyContent", "", editable);

        // isUploadEnabled is true here, so the upload button and the attachment header are set up
        // on every bind.
        if (isUploadEnabled()) {
            showButtonsWithText("上传附件");
            initAttachHeader();
            // A long press asks for confirmation, then passes the index to bindViews and removes
            // the same index from attachments, relying on both keeping the same order.
            getAttachAdapter().setItemLongClickListener(new ItemClickListener() {
                @Override
                public void itemClicked(int position) {
                    activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            bindViews(position);
                            attachments.remove(position);
                        }
                    });
                }
            });
        }
    }


    @Override
    protected Intent finishBack() {
        Intent resultIntent = new Intent(activity, NcrewSubmitActivity.class);
        resultIntent.putExtra("processInstId", processInstId);
        resultIntent.putExtra("processDefName", processDefName);
        resultIntent.putExtra("location", location);
        resultIntent.putExtra("workItemId", workItemId);
        resultIntent.putExtra("notificationId", notificationId);
        resultIntent.putExtra("formId", formId);
        return resultIntent;
    }

    @Override
    public boolean isFabEnabled() {
        // Odd positions, the "join" items, never enable the FAB.
        if (position % 2 != 0)
            return false;
        else
            return super.isFabEnabled();
    }

    @Override
    public boolean isUploadEnabled() {
        return true;
    }

    @Override
    public boolean isUploadPending() {
        // The start-step refusal is checked before the upload check, and only when neither applies
        // does the base class decide.
        if ("ncrew.start".equals(location)) {
            showMessage("该环节请在PC端办理");
            return true;
        }
        if (isUploadEnabled() && uploading3) {
            showMessage("请等待附件上传完毕");
            return true;
        } else {
            return super.isUploadPending();
        }

    }

    @Override
    protected List<BMSuggestModel> buildSuggestModels(NcrewDetailResult detail) {
        return null;
    }


    @Override
    protected List<BMDetailAttatchModel> buildAttachModels(NcrewDetailResult detail) {
        // Returns null when there is no detail or no file.
        if (detail == null || CommonUtils.isListEmpty(detail.drawFiles))
            return null;
        List<BMDetailAttatchModel> result = new ArrayList<>();
        for (NcrewDetailResult.DrawFile fileBean : detail.drawFiles) {
            // convert
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            model.setShowName(fileBean.fileName);
            model.setFileType(fileBean.fileType);
            model.setFileSize(FileUtils2.formatFileSize(fileBean.fileSize));
            // The anonymous path is used when it starts with "http"; otherwise, e.g. for
            // "/files/a.pdf" or null, mobileFilePath is used.
            String downloadPath = fileBean.anonymousFilePath;
            if (downloadPath == null || !downloadPath.startsWith("http"))
                downloadPath = fileBean.mobileFilePath;
            model.setDownPath(downloadPath);
            model.setId(fileBean.id);
            result.add(model);
        }
        return result;
    }

    /**
     * Converts an uploaded file's bean for the adapter, using mobileFilePath as the download path.
     */
    private BMDetailAttatchModel toAttachModel(MMDetailResult.NmaFileBean fileBean) {
        // convert
        BMDetailAttatchModel model = new BMDetailAttatchModel();
        model.setShowName(fileBean.fileName);
        model.setFileType(fileBean.fileType);
        model.setFileSize(FileUtils2.formatFileSize(fileBean.fileSize));
        String downloadPath = fileBean.mobileFilePath;
        if (downloadPath == null || !downloadPath.startsWith("http")) {
            downloadPath = fileBean.mobileFilePath;
        }
        model.setDownPath(downloadPath);
        model.setId(fileBean.id);
        return model;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 177 is the request code this screen handles; other codes and non-OK results are ignored.
        if (requestCode == 177) {
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                // The content Uri is turned into a file path; null means it could not be resolved
                // and nothing is uploaded.
                String filePath = FileUtils2.getPathFromUri(activity, uri);
                if (filePath == null) {
                    activity.showMessage("文件路径获取失败");
                    return;
                } else {
                    uploadFile(filePath);
                }
            }
        }
    }

    private void uploadFile(String filePath) {
        // The button is disabled and uploading3 raised before the request starts, so submission
        // stays blocked for the whole upload.
        setBottomButtons(false, "上传中");
        uploading3 = true;
        File file = new File(filePath);
        HashMap<String, String> kv = new HashMap<>();
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("appcode", "nma");
        // pmInsType comes from getABC applied to the user's company type value.
        kv.put("pmInsType", BPSUserInfoBean.getABC(user.belongCompanyTypeDictValue));
        kv.put("pmInsTypePart", "1");
        logMessage(kv.toString());
        // The whole file is the request body, sent with content type multipart/form-data.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Map<String, RequestBody> files = new HashMap<>();
        // The key embeds the encoded filename after the part name "files", using quotes so that a
        // header written as name="key" also carries filename="…".
        files.put("files\"; filename=\"" + FileUtils2.encodeFileName(file), requestFile);
        // Reuses subscription, replacing the handle of the urgency request if it is still stored
        // there.
        subscription = ApiClient.getTokenApi().uploadBPSFile(kv, files).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<BPSUploadFileResult>>() {
                    @Override
                    public void call(NCResult<BPSUploadFileResult> ncResult) {
                        handleResult(ncResult);
                    }

                    public void handleResult(NCResult<BPSUploadFileResult> ncResult) {
                        // The flag and button are reset before the result is checked, so even an
                        // empty response ends the upload state.
                        uploading3 = false;
                        activity.showPromptMessage("上传附件成功", Prompt.SUCCESS);
                        setBottomButtons(true, "上传附件");
                        // A null data field adds nothing. Only the first returned file is added,
                        // both to the adapter and to attachments, keeping them aligned for removal
                        // by index.
                        if (ncResult.data != null && !CommonUtils.isListEmpty(ncResult.data.sysFiles)) {
                            MMDetailResult.NmaFileBean item = ncResult.data.sysFiles.get(0);
                            addAttachment(toAttachModel(item));
                            attachments.add(item);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleFailure(throwable);
                    }

                    public void handleFailure(Throwable cause) {
                        // A failure also resets the flag and button so the user can retry, and
                        // shows the error's message.
                        uploading3 = false;
                        activity.showMessage("上传失败:" + cause.getMessage());
                        setBottomButtons(true, "上传附件");
                    }
                });
    }


    /**
     * Makes the draft form editable.
     */
    private boolean scrollToTopDeferred() {
        return true;
    }

}
