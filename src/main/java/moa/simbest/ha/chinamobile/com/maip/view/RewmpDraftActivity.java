/*
 * Shows and edits a warning-question change form in one of two modes, chosen by whether the
 * launching intent carried a "user" extra: with it, a blank editable draft that starts a new
 * process; without it, a read-only view of an existing process loaded from the server together
 * with its flow-tracking history. readIntent sets the mode and process ids, then requestData or
 * initViews feeds onDataLoaded, and the base class calls bindDetail, render and buildSuggests.
 * Model and question pickers, attachment uploads and deletions all write into requestParams and
 * questionFiles. isUploadPending finishes those parameters and finishBack passes them on to
 * RewmpSubmitActivity.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUploadFileResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.rewmp.EarlyModule;
import moa.simbest.ha.chinamobile.com.maip.model.rewmp.RewmpDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.rewmp.RewmpDetailResult2;
import moa.simbest.ha.chinamobile.com.maip.model.rewmp.RewmpSuggest;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.EncryptUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RewmpDraftActivity extends NewBaseDetailActivity<RewmpDetailResult2> {

    /**
     * Flow-tracking entries filled by handleZipResult before onDataLoaded runs, and read later by
     * buildSuggests; stays null in draft mode because no history request is made.
     */
    private List<RewmpSuggest> suggests;

    /**
     * Adapter rows kept in the same order as questionFiles, so one index removes the matching
     * entry from both lists when an attachment is deleted.
     */
    private List<BMDetailAttatchModel> attachModels = new ArrayList<>();
    private AttachmentAdapter2 attachmentAdapter; //附件适配器
    private EditUtil editUtil;
    private BPSUserInfoBean user;

    /**
     * Order number of the chosen warning model; empty means none chosen yet, which blocks the
     * question picker and decides whether a new pick counts as a change.
     */
    private String earlyModelNumber = "";
    private String earlyQuestionNumber = "";

    private TextView modelNameView;
    private TextView questionNameView;

    /**
     * Same list object as the data's questionFiles once bindDetail has run, so additions and
     * removals through either reference show up in both.
     */
    private List<RewmpDetailResult.FlilListBean> questionFileList;
    /**
     * Form values sent on submit: seeded from the loaded bean in bindDetail, changed by the
     * pickers, completed in isUploadPending and passed on by finishBack.
     */
    private HashMap<String, Object> requestParams;
    //启动流程的时候准备参数
    private String taskKey;
    /**
     * Process identifiers copied from intent extras in readIntent; they are used only when
     * submitting an existing process, not a draft.
     */
    private String processInstId;
    private String recordId;
    private String pmInsId;
    private String taskId;
    private String receiptTitle;
    private String taskName;
    private String processDefId;
    private String pmInsType;
    private String processDefinitionId;

    /**
     * List position the screen was opened from; its parity gates the floating button in
     * isFabEnabled.
     */
    private int position;

    /**
     * Always returns a new empty list, because the attachment section is built by
     * renderAttachments from questionFiles instead.
     */
    @Override
    protected List<BMDetailAttatchModel> buildAttachments(RewmpDetailResult2 data) {
        List<BMDetailAttatchModel> attatchModels = new ArrayList<>();
        return attatchModels;
    }

    @Override
    protected List<BMSuggestModel> buildSuggests(RewmpDetailResult2 data) {
        // Returns null rather than an empty list when there is no history, which includes draft
        // mode where suggests is never set.
        if (CommonUtils.isListEmpty(suggests)) return null;
        List<BMSuggestModel> sgs = new ArrayList<>();
        // Reverses the stored list in place, so the rows come out in the opposite order to the one
        // the server sent them in.
        Collections.reverse(suggests);
        for (RewmpSuggest sug : suggests) {
            BMSuggestModel s = new BMSuggestModel();
            s.setApprovingDate(sug.taskCreateTime);
            // Both the current step and the next step are shown as text, with a prefix added to
            // each, because the history entry has no real opinion field.
            s.setApprovingOpinion("当前环节-" + sug.name);
            s.setApproverName(sug.assigneeName);
            s.setCurrentNodeName("后续环节-" + sug.nextActivityName);
            sgs.add(s);
        }
        return sgs;
    }

    @Override
    protected void setSuggestions(List list) {
        // The base class fills the history section first; the two hint labels are then hidden
        // afterwards so they are not shown again.
        super.setSuggestions(list);
        binding.sixthTintText.setVisibility(View.GONE);
        binding.seventhTintText.setVisibility(View.GONE);

    }

    @Override
    public boolean isUploadEnabled() {
        return false;
    }

    @Override
    public boolean isAttachDirect() {
        return true;
    }

    @Override
    protected String getModuleCode() {
        return "rewmp";
    }

    /**
     * Routes all rendering through renderAttachments, which calls the base render first and then
     * builds the attachment section.
     */
    @Override
    public void render(RewmpDetailResult2 data) {

        renderAttachments(data);
    }

    @Override
    protected void requestData() {
        // In draft mode there is nothing to fetch, because initViews has already supplied an empty
        // bean, so only the loading indicator is cleared.
        if (user != null) {
            hideLoading();
            return;
        }

        Map params = new HashMap();

        params.put("source", "MOBILE");
        params.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("processInstId", processInstId);
        params.put("pmInsId", pmInsId);

        final Map param = new HashMap();
        param.put("appCode", "rewmp");
        param.put("kv", params);

        // Runs the detail request and the flow-tracking request together on the IO scheduler and
        // only continues once both have answered; if either one fails, handleListError runs and no
        // data is shown.
        subscription = rx.Observable.zip(ApiClient.getTokenApi().getRewmpTodoDetail2("usEarlyQuestionUpdate$api$findQuestionInfoByPmInsId", param),
                ApiClient.getTokenApi().getRewmpProcessHistory("query$api$flowTracking", param), (r1, r2) -> {
            // Unwraps the two responses into one pair; a null detail is turned into an error
            // later, in handleZipResult.
            return zipDetail((NCResult) r1, (NCResult) r2);
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ncResult -> handleZipResult((NCDetailZipResult) ncResult), throwable -> {
                    handleListError((Throwable) throwable);
                });
    }

    @Override
    protected void bindDetail(RewmpDetailResult2 data) {

        // A new EditUtil is built on each bind, so the rows added below belong to the current
        // content and footer layouts.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        Gson gson = new Gson();

        binding.selectableTextTwo.setText("预警问题变更申请");
        binding.footerText.setText("流程跟踪");
        editUtil.setMinSpan(22);

        requestParams = new HashMap<>();
        //bean转键值对
        try {
            // Copies every field of the bean into requestParams so the submit carries the existing
            // values; if this fails, the error is only logged and the map is left partly filled.
            Map<String, Object> map = CommonUtils.objectFieldsToMap(data);
            requestParams.putAll(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //获取附件内容
        if (data.questionFiles == null) {
            // Replaces a missing list with an empty one so that the later size, add and remove
            // calls on questionFiles never see null.
            data.questionFiles = new ArrayList<>();
        }
        questionFileList = data.questionFiles;

        binding.selectableTextOne.setVisibility(View.GONE);
        binding.sixthLinearLayout.setVisibility(View.GONE);
        binding.headerDivider.setVisibility(View.GONE);

        // The click handler is only attached in draft mode; in view mode null is passed, so the
        // row cannot open the picker.
        modelNameView = editUtil.addRequiredOptionRow("预警模型名称：", true, "modelName", data.modelName,
                !scrollToTopDeferred() ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showEarlyModelPicker("earlyModel$api$queryEarlyModelAllData", modelNameView);
                    }
                });

        // The question picker depends on the chosen model: showEarlyQuestionPicker refuses to open
        // until earlyModelNumber is set.
        questionNameView = editUtil.addRequiredOptionRow("预警问题名称：", true, "questionName", data.questionName,
                !scrollToTopDeferred() ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showEarlyQuestionPicker("earlyQuestion$api$fiadQuestionList", questionNameView);
                    }
                });

        // The same draft-mode flag is passed here, so these text fields behave differently in
        // draft mode and in view mode.
        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, scrollToTopDeferred(), "工单标题：",
                "ticketTitle", data.ticketTitle, -1);
        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, scrollToTopDeferred(), "变更描述：",
                "changeDesc", data.changeDesc, -1);


    }

    /**
     * Returns true when the attachment section should be skipped entirely, meaning there are no
     * files and the screen is read-only; otherwise it shows the section and writes the count, for
     * example two files gives "2个附件" in both labels.
     */
    private boolean setupScrollListener() {
        boolean skipSubsequent;
        // A draft keeps the section visible even with zero files, so the add button stays
        // reachable.
        if (CommonUtils.isListEmpty(questionFileList) && !scrollToTopDeferred()) {
            binding.firstTintText.setVisibility(View.GONE);
            binding.secondTintText.setVisibility(View.GONE);
            binding.firstLinearLayout.setVisibility(View.GONE);
            skipSubsequent = true;
        } else {
            binding.firstTintText.setVisibility(View.VISIBLE);
            binding.secondTintText.setVisibility(View.VISIBLE);
            binding.firstLinearLayout.setVisibility(View.VISIBLE);

            int fileCount = 0;
            if (!CommonUtils.isListEmpty(questionFileList)) {
                fileCount += questionFileList.size();
            }
            binding.firstTintText.setText(fileCount + "个附件");
            binding.secondTintText.setText(fileCount + "个附件");
            skipSubsequent = false;
        }
        return skipSubsequent;
    }

    public void renderAttachments(RewmpDetailResult2 data) {
        // The base render runs before the attachment section is rebuilt.
        super.render(data);

        if (setupScrollListener()) return;

        // Old rows are cleared before inflating, so that calling render again does not stack a
        // second attachment list.
        binding.firstLinearLayout.removeAllViews();
        if ((questionFileList == null || questionFileList.isEmpty())
                && !scrollToTopDeferred()) {
            return;
        }
        View list = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);

        TextView attatchTitle = (TextView) list.findViewById(R.id.attatch_title);
        NoScrollListview listAttatch = (NoScrollListview) list.findViewById(R.id.bm_list_attatch);

        ImageView imSearch = (ImageView) list.findViewById(R.id.addImage);
        // The add button is shown only in draft mode, and it is the only way to reach
        // openFilePicker.
        if (scrollToTopDeferred()) {
            imSearch.setVisibility(View.VISIBLE);
        } else {
            imSearch.setVisibility(View.GONE);
        }
        imSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFilePicker();
            }
        });

        // A fresh list is built each time, so the adapter created below holds exactly one row per
        // questionFiles entry, in the same order.
        attachModels = new ArrayList<>();
        if (questionFileList == null) questionFileList = new ArrayList<>();
        for (RewmpDetailResult.FlilListBean f : questionFileList) {
            BMDetailAttatchModel m = new BMDetailAttatchModel();
            m.setShowName(f.fileName);
            m.setFileType(f.fileType);
            m.setFileSize(FileUtils2.formatFileSize(f.fileSize));
            m.setDownPath(f.anonymousFilePath);
            m.setId(f.id);

            attachModels.add(m);
        }

        attachmentAdapter = new AttachmentAdapter2(activity, attachModels, "");
        listAttatch.setAdapter(attachmentAdapter);

        // A long press opens a confirmation dialog; deleting removes the same index from the
        // adapter rows and from the data's file list, then recounts the labels.
        attachmentAdapter.setItemLongClickListener(new ItemClickListener() {
            @Override
            public void itemClicked(int position) {
                activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        attachModels.remove(position);
                        getData().questionFiles.remove(position);
                        attachmentAdapter.notifyDataSetChanged();
                        loadThemeBackground();
                    }
                });
            }
        });

        binding.firstLinearLayout.addView(list);
    }

    /**
     * Asks the system chooser for any openable file; the result comes back to onActivityResult
     * under request code 177.
     */
    private void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");  // 允许选择所有类型文件
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "选择一个文件上传"), 177);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results for other request codes and cancelled picks; a content URI that cannot
        // be turned into a file path is reported to the user and nothing is uploaded.
        if (requestCode == 177 && resultCode == RESULT_OK) {
            Uri filePath = data.getData();
            String path = FileUtils2.getPathFromUri(activity, filePath);
            if (path != null) {
                uploadFile(path);
            } else {
                activity.showMessage("文件路径获取失败");
            }
        }
    }

    /**
     * Sends the chosen file as a multipart upload on the IO scheduler and marks the screen as
     * uploading until onUploaded or onUploadError runs.
     */
    private void uploadFile(String path) {

        setBottomButtons(true, "上传中");

        uploading = true;
        //添加file
        File file = new File(path);
        //添加参数
        HashMap<String, String> map = new HashMap<>();
        map.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("appcode", "rewmp");
        map.put("pmInsType", "A");
        map.put("pmInsTypePart", "1");
        //上传文件
        RequestBody rqFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        Map<String, RequestBody> mapFiles = new HashMap<>();
        String fileName = FileUtils2.encodeFileName(file);
        // The quote characters in this key close the part name and add a filename attribute when
        // the key is placed inside name="...", so the part carries the encoded file name.
        mapFiles.put("files\"; filename=\"" + fileName, rqFile);

        subscription = ApiClient.getTokenApi().uploadBPSFile(map, mapFiles).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> onUploaded(result),
                        error -> onUploadError(error));
    }

    /**
     * Only the first returned file is used. It is added both as an adapter row and as a
     * questionFiles entry, so the two lists stay aligned for deletion. The adapter exists here
     * because uploads can only start from draft mode, where renderAttachments always builds it.
     */
    private void onUploaded(NCResult<BPSUploadFileResult> result) {
        uploading = false;

        activity.showPromptMessage("上传附件成功", Prompt.SUCCESS);
        // The success prompt is shown even when the response lists no files; in that case nothing
        // is added and only the count is refreshed.
        if (!CommonUtils.isListEmpty(result.data.sysFiles)) {
            MMDetailResult.NmaFileBean nmaFile = result.data.sysFiles.get(0);
            BMDetailAttatchModel m = new BMDetailAttatchModel();
            m.setShowName(nmaFile.fileName);
            m.setFileType(nmaFile.fileType);
            m.setFileSize(FileUtils2.formatFileSize(nmaFile.fileSize));
            m.setDownPath(nmaFile.anonymousFilePath);
            m.setId(nmaFile.id);
            attachModels.add(m);
            attachmentAdapter.notifyDataSetChanged();

            RewmpDetailResult.FlilListBean questionFileBean = new RewmpDetailResult.FlilListBean();

            questionFileBean.anonymousFilePath = nmaFile.anonymousFilePath;
            questionFileBean.apiFilePath = nmaFile.apiFilePath;
            questionFileBean.createdTime = nmaFile.createdTime;
            questionFileBean.creator = nmaFile.creator;
            questionFileBean.downLoadUrl = nmaFile.downLoadUrl;
            questionFileBean.modifiedTime = nmaFile.modifiedTime;
            questionFileBean.enabled = nmaFile.enabled;
            questionFileBean.modifier = nmaFile.modifier;
            questionFileBean.id = nmaFile.id;
            questionFileBean.fileName = nmaFile.fileName;
            questionFileBean.fileType = nmaFile.fileType;
            questionFileBean.fileSize = nmaFile.fileSize;
            questionFileBean.pmInsType = nmaFile.pmInsType;
            questionFileBean.pmInsId = nmaFile.pmInsId;
            questionFileBean.pmInsTypePart = nmaFile.pmInsTypePart;
            questionFileBean.mobileFilePath = nmaFile.mobileFilePath;

            // Appending to the data's list also feeds the comma-joined fileListId built in
            // isUploadPending.
            List<RewmpDetailResult.FlilListBean> fileList = ((RewmpDetailResult2) getData()).questionFiles;
            fileList.add(questionFileBean);
        }

        loadThemeBackground();
    }

    /**
     * Recounts the files after an upload or a deletion: a positive count shows both labels with
     * text such as "3个附件", and zero hides them.
     */
    private void loadThemeBackground() {
        int fileCount = 0;
        if (getData().questionFiles != null
                && getData().questionFiles.size() > 0) {
            fileCount += getData().questionFiles.size();
        }


        if (fileCount > 0) {
            binding.firstTintText.setVisibility(View.VISIBLE);
            binding.firstTintText.setText(fileCount + "个附件");
            binding.secondTintText.setVisibility(View.VISIBLE);
            binding.secondTintText.setText(fileCount + "个附件");
        } else {
            binding.firstTintText.setVisibility(View.GONE);
            binding.secondTintText.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the uploading flag and shows the server or network message after the "上传失败:" prefix.
     */
    private void onUploadError(Throwable th) {
        uploading = false;
        activity.showMessage("上传失败:" + th.getMessage());

    }

    /**
     * Loads every warning model for the current user and shows them in a single-choice dialog
     * through onModelLoaded; the loading indicator is shown first and hidden in either callback.
     */
    private void showEarlyModelPicker(String code, TextView view) {

        final Map kv = new HashMap();
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());

        final Map param = new HashMap();
        param.put("kv", kv);
        param.put("appCode", "rewmp");

        activity.showCancelableLoading(false);

        subscription = ApiClient.getTokenApi().getRewmpEarlyModule(code, param).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ncResult -> onModelLoaded((NCResult) ncResult, code, view),
                        throwable -> onModelError((Throwable) throwable));
    }

    private void onModelLoaded(NCResult<List<EarlyModule>> result, String code, TextView view) {
        activity.hideLoading();

        final List<EarlyModule> data = result.data;

        // The list is only turned into a dialog when the request used the model endpoint; any
        // other code leaves the result unused.
        if ("earlyModel$api$queryEarlyModelAllData".equals(code)) {
            String[] strings = EarlyModule.getStrings(data);

            showSingleChoiceDialog("请选择", strings, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A pick with an empty order number, or the same model that is already chosen,
                    // changes nothing. This keeps an existing question selection when the user
                    // picks the same model again.
                    if (!TextUtils.isEmpty(data.get(which).modelOrderNum)
                            && !data.get(which).modelOrderNum.equals(earlyModelNumber)) {

                        String empName = data.get(which).modelName;
                        view.setText(empName);
                        earlyModelNumber = data.get(which).modelOrderNum;
                        requestParams.put("modelNumber", earlyModelNumber);

                        // A new model makes the earlier question invalid, so both the displayed
                        // name and the submitted questionNumber are cleared.
                        questionNameView.setText("");
                        requestParams.put("questionNumber", "");
                    }
                }
            });
        }

    }

    private void onModelError(Throwable throwable) {
        activity.hideLoading();
        APIException.handleException(activity, throwable);
    }

    /**
     * Loads the questions of the chosen model. Without a model the request is never sent and the
     * user is asked to choose one first.
     */
    private void showEarlyQuestionPicker(String code, TextView view) {
        if (TextUtils.isEmpty(earlyModelNumber)) {
            showMessage("请先选择预警模型名称");
            return;
        }

        final Map kv = new HashMap();
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("modelOrderNum", earlyModelNumber);

        final Map param = new HashMap();
        param.put("kv", kv);
        param.put("appCode", "rewmp");

        activity.showCancelableLoading(false);

        subscription = ApiClient.getTokenApi().getRewmpEarlyModule(code, param).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ncResult -> onQuestionLoaded((NCResult) ncResult, view),
                        throwable -> onQuestionError((Throwable) throwable));
    }

    /**
     * The chosen row's question name fills the view and its order number is written to
     * requestParams; unlike the model picker, any pick is accepted, even the current one.
     */
    private void onQuestionLoaded(NCResult<List<EarlyModule>> result, TextView view) {
        activity.hideLoading();

        final List<EarlyModule> data = result.data;
        //预警问题
        String[] strings1 = EarlyModule.getStrings1(data);
        showSingleChoiceDialog("请选择", strings1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String empName = data.get(which).questionName;
                view.setText(empName);
                earlyQuestionNumber = data.get(which).questionOrderNum;
                requestParams.put("questionNumber", earlyQuestionNumber);
            }
        });
    }

    public void onQuestionError(Throwable throwable) {
        activity.hideLoading();
        APIException.handleException(activity, throwable);
    }


    /**
     * Stores the history before calling onDataLoaded so that buildSuggests, which runs after it,
     * can see it; a missing detail is reported as a 500 error instead.
     */
    private void handleZipResult(NCDetailZipResult result) {
        hideLoading();
        suggests = (List) result.suggs;

        if (result.detail != null) {
            onDataLoaded((RewmpDetailResult2) result.detail);
        } else {
            handleError(new APIException(500,
                    "服务器返回详情为空"));
        }

    }

    /**
     * Static so that it can run inside the zip function on the IO thread; each null response
     * becomes a null part of the pair.
     */
    private static NCDetailZipResult zipDetail(NCResult detailResult, NCResult suggestsResult) {
        return new NCDetailZipResult(detailResult == null ? null : detailResult.data,
                suggestsResult == null ? null : suggestsResult.data);
    }

    private void handleListError(Throwable throwable) {
        hideLoading();
        APIException.handleException(activity, throwable);
    }

    /**
     * A parcelable "user" extra turns on draft mode for the whole screen. The title is read from
     * the extra key "receipTitle", and a missing "pos" defaults to 0, which is even.
     */
    @Override
    protected void readIntent(Intent intent) {
        user = intent.getParcelableExtra("user");
        position = intent.getIntExtra("pos", 0);
        processInstId = intent.getStringExtra("processInstId");
        pmInsId = intent.getStringExtra("pmInsId");
        taskName = intent.getStringExtra("taskName");
        receiptTitle = intent.getStringExtra("receipTitle");
        taskId = intent.getStringExtra("taskId");
        taskKey = intent.getStringExtra("taskKey");
        recordId = intent.getStringExtra("id");
        processDefId = intent.getStringExtra("processDefId");
        pmInsType = intent.getStringExtra("pmInsType");
        processDefinitionId = intent.getStringExtra("processDefinitionId");
    }

    @Override
    protected void initViews() {
        // When a user is present, an empty bean is handed to onDataLoaded right away, giving the
        // blank start form; requestData then skips the network.
        super.initViews();

        //启动预警问题变更流程时，默认展示的内容
        if (user != null) onDataLoaded(new RewmpDetailResult2());
    }

    /**
     * True exactly in draft mode, meaning a user was passed in; every editability decision on the
     * screen goes through this check.
     */
    private boolean scrollToTopDeferred() {
        boolean scrollToTopDeferred;

        scrollToTopDeferred = user != null;

        return scrollToTopDeferred;
    }

    @Override
    public boolean isFabEnabled() {
        // Both conditions must hold: for example position 3 turns the button off, while position 4
        // leaves it to the base class.
        return position % 2 == 0 && super.isFabEnabled();
    }

    /**
     * Builds the intent that carries the form to RewmpSubmitActivity. The model number comes from
     * the picker in a draft, or from the loaded detail otherwise.
     */
    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, RewmpSubmitActivity.class);
        intent.putExtra("mapP", requestParams);
        intent.putExtra("id", recordId);
        if (user != null) {
            intent.putExtra("isDraft", "1");
            intent.putExtra("earlyWarnModel", earlyModelNumber);
        } else {
            intent.putExtra("earlyWarnModel", getData().modelOrderNum);
        }

        return intent;
    }

    @Override
    public boolean isUploadPending() {
        //提交
        if (requestParams == null)
            requestParams = new HashMap<>();
        // Draft mode adds the entered field values plus fixed start-process values, the encrypted
        // user name, the joined file ids and the user's organisation.
        if (user != null) {
            // A null result means the required fields did not pass collection; the method then
            // returns true at once and skips the base check.
            HashMap<String, String> string = editUtil.collectValuesStrict("");
            if (string == null) {
                return true;
            }
            requestParams.putAll(string);

            requestParams.put("boProcessDefId", "2");
            requestParams.put("currentUser", EncryptUtils.encrypt(user.username));
            requestParams.put("idValue", "com.simbest.questChange");
            requestParams.put("activityDefId", "rewmp.start");
            requestParams.put("source", "MOBILE");
            // Joins the attachment ids with commas and no trailing separator, for example ids a, b
            // and c become "a,b,c" and no files give an empty string. The list is never null here,
            // because bindDetail replaced null with an empty list.
            String fileIds = "";
            for (int i = 0; i < getData().questionFiles.size(); i++) {
                if (i != 0)
                    fileIds = fileIds + ",";
                fileIds = fileIds + getData().questionFiles.get(i).id;
            }
            requestParams.put("fileListId", fileIds);
            requestParams.put("orgCode", user.belongOrgCode);
            // The post id is taken from the user's first authorised organisation, and only when
            // that list has at least one entry.
            if (user.authUserOrgs != null && user.authUserOrgs.size() > 0)
                requestParams.put("postId", user.authUserOrgs.get(0).positionId);
        } else {
            // View mode submits the existing task using the identifiers that readIntent copied
            // from the launching intent.
            requestParams.put("activityDefId", taskKey);
            requestParams.put("activityDefName", taskName);
            requestParams.put("baseId", recordId);
            requestParams.put("boProcessDefId", processDefId);
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("wenjianbiaoti", "测试决策项目");
            requestParams.put("data", hashMap);
            requestParams.put("ids", "");
            requestParams.put("inputUserParams", "inputUserId");
            requestParams.put("pmInsId", pmInsId);
            requestParams.put("pmInsType", pmInsType);
            requestParams.put("isFinallySign", true);
            requestParams.put("isSign", false);
            requestParams.put("processDefinitionId", processDefinitionId);
            requestParams.put("processInstId", processInstId);
            requestParams.put("receipTitle", receiptTitle);
            requestParams.put("taskId", taskId);
        }
        // The final answer comes from the base class, which runs after requestParams has been
        // completed for either mode.
        return super.isUploadPending();
    }
}
