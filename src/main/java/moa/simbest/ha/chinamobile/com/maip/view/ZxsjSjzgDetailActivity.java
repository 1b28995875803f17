/*
 * Shows one audit rectification record and its opinion history, and in editable mode collects
 * written feedback and supporting files before opening ZxsjSubmitActivity. readIntent takes the
 * record and its flags from the intent. requestData then either fetches only the opinion history
 * for the parceled record, or fetches the record and its opinions together, and passes the record
 * to the base class's onDataLoaded. The base hooks bindData, buildSuggestModels and renderDetail
 * cast the untyped detail and delegate to fillView, buildSuggestList and renderAttachments. pos,
 * isMyProject and location decide editability through scrollToTopDeferred. attachList and
 * uploadedFiles are parallel lists that isUploadPending packs into extraParams, which finishBack
 * then forwards.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import moa.simbest.ha.chinamobile.com.maip.interf.ItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUploadFileResult;
import moa.simbest.ha.chinamobile.com.maip.model.zgjsgx.ZgjsgxDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.zgjsgx.ZgjsgxSuggestResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjWzZgListData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.functions.Action1;

public class ZxsjSjzgDetailActivity extends NewBaseDetailActivity<Object> {
    /**
     * Filled from the intent in readIntent; title is appended to the header text, and location
     * must equal "zxsj.assist" for editing.
     */
    private String processInstanceId, workItemId, pmInsId, processDefName, location, title; // 详情页跳转时获取该字段
    int containerIndex;
    LinearLayout attachContainer;
    /**
     * Holds id-only models kept index-aligned with uploadedFiles; its size drives the attachment
     * count and the required-attachment check.
     */
    private List<BMDetailAttatchModel> attachList;
    AttachmentAdapter2 attachAdapter21;
    TextView changeFeedbackView;
    /**
     * Starts as the record parceled in the intent; in the non-my-project path it is replaced by
     * the record the server returns.
     */
    private ZxsjWzZgListData.ContentDTO detail;
    private List<ZgjsgxSuggestResult> suggestions;
    /**
     * An odd value forces read-only mode and hides the FAB; 0 also adds the feedback title row.
     */
    private int pos;
    private EditUtil editUtil;
    /**
     * hasAddFile and hasFeedback are set in isUploadPending and forwarded to the submit screen as
     * extras.
     */
    boolean hasAddFile,hasFeedback,isMyProject; // 我的项目隐藏 是否添加文件的修改标志位
    private List<BMDetailAttatchModel> uploadedFiles;
    /**
     * Rebuilt from scratch on every isUploadPending call; finishBack attaches it only when it is
     * non-null.
     */
    public HashMap<String, Object> extraParams;

    /**
     * The base passes an Object; anything other than a ContentDTO fails the cast here and in the
     * three hooks below.
     */
    @Override
    protected List buildSuggestModels(Object detail) {
        return buildSuggestList((ZxsjWzZgListData.ContentDTO) detail);
    }

    @Override
    protected List loadAttachModels(Object detail) {
        return getAttachModels((ZxsjWzZgListData.ContentDTO) detail);
    }

    @Override
    protected void bindData(Object detail) {
        fillView((ZxsjWzZgListData.ContentDTO) detail);
    }

    @Override
    public void renderDetail(Object detail) {
        renderAttachments((ZxsjWzZgListData.ContentDTO) detail);
    }

    @Override
    public boolean isAttachDirect() { return true; }

    /**
     * No attachment models are derived here; renderAttachments builds the list itself from
     * detail.files.
     */
    protected List<BMDetailAttatchModel> getAttachModels(ZxsjWzZgListData.ContentDTO detail) {
        return null;
    }


    @Override
    public boolean isUploadEnabled() {
        return false;
    }

    /**
     * True means editable mode: pos is even, the record is not opened as my project, and location
     * is exactly "zxsj.assist". For example, pos 2 with location "zxsj.assist" gives true, while
     * pos 1 or a null location gives false.
     */
    public boolean scrollToTopDeferred() {
        if (pos % 2 != 0) return false;
        return !isMyProject && "zxsj.assist".equals(location);
    }

    @Override
    public boolean isFabEnabled() {
        // Odd positions and my-project views never show the FAB; otherwise the base class decides.
        if (pos % 2 != 0) return false;
        if (isMyProject) return false;
        return super.isFabEnabled();
    }

    /**
     * Builds the submit-screen intent from detail and the intent ids, so detail must be loaded by
     * now; "mapP" carries whatever isUploadPending last collected.
     */
    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, ZxsjSubmitActivity.class);
        intent.putExtra("processType", "K");
        intent.putExtra("location", location);
        intent.putExtra("formId", detail.id);
        intent.putExtra("processInstId", processInstanceId);
        intent.putExtra("workItemId", workItemId);
        intent.putExtra("processDefName", processDefName);
        intent.putExtra("projectId", detail.projectId);
        intent.putExtra("hasAddFile", hasAddFile);
        intent.putExtra("hasFeedback", hasFeedback);
        if (extraParams != null) {
            intent.putExtra("mapP", extraParams);
        }
        return intent;
    }

    /**
     * Returning true stops the flow. In editable mode it needs the EditUtil values and at least
     * one attachment, and it sends attachList as files. Otherwise it forwards the record's own
     * files and fileIds unchanged. Either way the base class gets the last word.
     */
    @Override
    public boolean isUploadPending() {
        extraParams = new HashMap<>();
        if (scrollToTopDeferred()) {
            HashMap<String, String> values = editUtil.collectValuesStrict(new String[]{""});
            // A null result from the strict collection stops the flow before extraParams is
            // filled, leaving it empty.
            if (values == null) return true;
            extraParams.putAll(values);
            // True only when the feedback text is present and non-empty; "" counts as no feedback.
            hasFeedback = values.get("changeFeedback") != null && !values.get("changeFeedback").isEmpty();
            extraParams.put("projectId", detail.projectId);
            extraParams.put("pmInsId", detail.pmInsId);
            extraParams.put("id", detail.id);
            extraParams.put("processType", "K");
            extraParams.put("changeAndAskId", detail.changeAndAskId);
            extraParams.put("reportId", detail.reportId);
            // The check runs before hasAddFile is set, so a rejected attempt leaves hasAddFile at
            // its previous value.
            if (attachList == null || attachList.size() <= 0) {
                activity.showMessage("请上传支撑附件");
                return true;
            }
            // Sends the id-only models, not the display models in uploadedFiles.
            extraParams.put("files", attachList);
            hasAddFile = true;
        }else {
            extraParams.put("projectId", detail.projectId);
            extraParams.put("id", detail.id);
            extraParams.put("processType", "K");
            extraParams.put("pmInsId", detail.pmInsId);
            extraParams.put("changeAndAskId", detail.changeAndAskId);
            extraParams.put("reportId", detail.reportId);
            extraParams.put("files", detail.files);
            extraParams.put("fileIds", detail.fileIds);
        }
        return super.isUploadPending();
    }

    @Override
    protected void readIntent(Intent intent) {
        // With no "pos" extra this defaults to 0, which allows editing and adds the title row.
        pos = intent.getIntExtra("pos", 0);
        pmInsId = intent.getStringExtra("pmInsId");
        location = intent.getStringExtra("location");
        processInstanceId = intent.getStringExtra("processInstId");
        title = intent.getStringExtra("title");
        processDefName = intent.getStringExtra("processDefName");
        workItemId = intent.getStringExtra("workItemId");
        isMyProject = intent.getBooleanExtra("isMyProject", false);
        // In the my-project path this parceled record is the one displayed, because only the
        // opinions are refetched.
        detail = intent.getParcelableExtra("ZxsjWzZgListData");
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    /**
     * Creates editUtil, so isUploadPending relies on this having run first. Every field except the
     * feedback is read-only.
     */
    protected void fillView(ZxsjWzZgListData.ContentDTO result) {
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setMinSpan(20);
        binding.selectableTextOne.setVisibility(View.GONE);
        binding.sixthLinearLayout.setVisibility(View.GONE);
        binding.headerDivider.setVisibility(View.VISIBLE);
        if (!isMyProject) {
            binding.selectableTextTwo.setText("审计整改单-" + title);
            // The feedback title row appears only for pos 0 outside my-project mode.
            if (pos == 0) editUtil.addSingleTitleRow("整改反馈数据填写", 0);
        }else {
            binding.selectableTextTwo.setText("审计整改单");
        }
        editUtil.addTextField("问题概要：", "problemOutline", detail.problemOutline, -1, false);
        editUtil.addTextField("问题详细描述：", "problemDetailed", detail.problemDetailed, -1, false);
        editUtil.addTextField("整改时限：", "rectifyTime", detail.rectifyTime, -1, false);
        editUtil.addTextField("整改建议：", "rectifyOpinion", detail.rectifyOpinion, -1, false);
        if (isMyProject) {
            // currentHandler is shown under the handler label and currentLink under the step
            // label.
            editUtil.addTextField("当前办理人：", "currentHandler", detail.currentHandler, -1, false);
            editUtil.addTextField("当前环节：", "currentLink", detail.currentLink, -1, false);
        }
        // The feedback field is editable only in editable mode; the view is kept in
        // changeFeedbackView.
        changeFeedbackView =  editUtil.addTextField("办理意见：", "changeFeedback", detail.changeFeedback, -1, scrollToTopDeferred());
    }

    @Override
    protected void requestData() {
        // When isMyProject is set but no record was parceled, control falls to the else branch,
        // which uses the ids from the intent.
        if (isMyProject && detail != null) {
            showDefaultLoading();
            HashMap<String, String> kv = new HashMap<>();
            // Uses the ids carried by the parceled record rather than the separate intent extras.
            kv.put("processInstId", detail.processInstId);
            kv.put("pmInsId", detail.pmInsId);
            kv.put("source", "MOBILE");
            kv.put("currentUserCode", AppState.getEncryptedUserId());
            HashMap<String, Object> p = new HashMap<String, Object>();
            p.put("appCode", "zxsj");
            p.put("kv", kv);
            subscription = ApiClient.getTokenApi()
                    .getZSJSGXSMags("queryOpinionHistory$api$getWfOptMags", p)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(result -> onOpinionLoaded(result),
                            e -> {
                                onLoadError(e);
                            });
        } else {
            showDefaultLoading();
            HashMap<String, String> kv = new HashMap<>();
            kv.put("processInstId", this.processInstanceId);
            kv.put("pmInsId", this.pmInsId);
            kv.put("source", "MOBILE");
            kv.put("currentUserCode", AppState.getEncryptedUserId());
            HashMap<String, Object> p = new HashMap<String, Object>();
            p.put("appCode", "zxsj");
            p.put("kv", kv);
            // Both requests share the same parameter map p and run on the io scheduler.
            rx.Observable<NCResult<ZxsjWzZgListData.ContentDTO>> detail = ApiClient
                    .getTokenApi()
                    .getZgWzDetail("changeBill$api$getApprovalFromDetail", p)
                    .subscribeOn(rx.schedulers.Schedulers.io());
            rx.Observable<NCResult<List<ZgjsgxSuggestResult>>> suggs = ApiClient
                    .getTokenApi()
                    .getZSJSGXSMags("queryOpinionHistory$api$getWfOptMags", p)
                    .subscribeOn(rx.schedulers.Schedulers.io());

            // zip emits only after both calls succeed; an error in either one goes to
            // handleListError and discards both results.
            subscription = rx.Observable.zip(detail, suggs,
                            (result, result1) -> zipResults(result, result1))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::onZipLoaded,
                            e -> {
                                handleListError(e);
                            });
        }
    }

    /**
     * Unwraps each response's data and tolerates a null wrapper; the data fields can still be
     * null.
     */
    private static ZgjsgxDetailZipResult zipResults( NCResult<ZxsjWzZgListData.ContentDTO> detail,  NCResult<List<ZgjsgxSuggestResult>> sugs) {
        return new ZgjsgxDetailZipResult<>(detail != null ? detail.data : null,
                sugs != null ? sugs.data : null);
    }

    private void onOpinionLoaded( NCResult<List<ZgjsgxSuggestResult>> result) {
        hideLoading();
        // Empty-handed responses keep any earlier suggestions instead of clearing them.
        List<ZgjsgxSuggestResult> sugges = result.data;
        if (sugges != null) {
            this.suggestions = sugges;
        }
        onDataLoaded(detail);
    }

    /** 合并完成，hideLoading 再渲染 */
    private void onZipLoaded( ZgjsgxDetailZipResult result) {
        hideLoading();
        // A null record from the server replaces detail with null here.
        detail = (ZxsjWzZgListData.ContentDTO) result.detail;
        List<ZgjsgxSuggestResult> sugges = (List<ZgjsgxSuggestResult>) result.suggs;
        if (sugges != null) {
            this.suggestions = sugges;
        }
        onDataLoaded(detail);
    }

    private void onLoadError( Throwable e) {
        hideLoading();
        APIException.handleException(activity, e);
    }

    private void handleListError(Throwable e) {
        hideLoading();
        APIException.handleException(activity, e);
    }

    /**
     * Returns null when there is no history. It reverses a copy, so the stored order stays
     * unchanged; [A,B,C] is shown as C,B,A. The node name reads department-company.
     */
    protected List<BMSuggestModel> buildSuggestList(ZxsjWzZgListData.ContentDTO detail) {
        if (CommonUtils.isListEmpty(suggestions))
            return null;
        List<BMSuggestModel> modelList = new ArrayList<>();
        BMSuggestModel suggestModel;
        List<ZgjsgxSuggestResult> ordered = new ArrayList<>(suggestions);
        Collections.reverse(ordered);
        for (ZgjsgxSuggestResult bean:ordered) {
            suggestModel = new BMSuggestModel();
            suggestModel.setApprovingDate(bean.MODIFIEDTIME);
            suggestModel.setApprovingOpinion(bean.CONTENT);
            suggestModel.setApproverName(bean.PRODUCERNAME);
            suggestModel.setCurrentNodeName(bean.DEPARTMENTNAME+"-"+bean.COMPANYNAME);
            modelList.add(suggestModel);
        }
        return modelList;
    }

    /**
     * Opens the system chooser for any openable file type; the result comes back to
     * onActivityResult under request code 179.
     */
    private void setupScrollListener() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "选择一个文件上传"), 179);
    }

    /**
     * Stores the target container and index, then opens the same chooser.
     */
    public void pickAttachment(LinearLayout container, int index) {
        attachContainer = container;
        containerIndex = index;
        setupScrollListener();
    }

    //上传文件
    // 处理文件选择结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so the base class still handles its own request codes.
        super.onActivityResult(requestCode, resultCode, data);
        //选择源文件回调
        if (requestCode == 179 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            // If the URI cannot be resolved to a path, a message is shown and nothing is uploaded.
            String filePath = FileUtils2.getPathFromUri(activity, uri);
            if (filePath == null) {
                activity.showMessage("文件路径获取失败");
                return;
            }
            uploadFile(filePath);
        }
    }

    /**
     * 通用文件上传方法
     * @param filePath 要上传的文件路径
     */
    private void uploadFile(String filePath) {
        // 1. 显示上传加载状态
        setBottomButtons(true, "上传中");
        // Both upload callbacks clear this flag; the success callback also refreshes the list.
        uploading = true;
        // 2. 创建File对象
        File file = new File(filePath);
        // 3. 构建请求参数
        HashMap<String, String> kv = new HashMap<>();
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("appcode", "zxsj");
        kv.put("pmInsType", "A");
        kv.put("pmInsTypePart", "1");
        // 4. 创建RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Map<String, RequestBody> body = new HashMap<>();
        String encodeName = FileUtils2.encodeFileName(file);
        // The Retrofit part-map key is placed into the Content-Disposition header, so embedding
        // the quote sequence yields a part named "files" whose filename is the encoded name.
        body.put("files\"; filename=\"" + encodeName, requestFile);
        // 5. 执行上传请求
        subscription = ApiClient.getTokenApi()
                .uploadBPSFile(kv, body)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<BPSUploadFileResult>>() {
                    @Override
                    public void call(NCResult<BPSUploadFileResult> o) {
                        onUploadSuccess(o);
                    }

                    // Only the first returned file is used. It is added to both lists at the same
                    // time so their indices stay aligned for long-press deletion. An empty
                    // sysFiles still shows success and refreshes the list.
                    public void onUploadSuccess( NCResult<BPSUploadFileResult> result) {
                        uploading = false;
                        activity.showPromptMessage("上传附件成功", Prompt.SUCCESS);
                        if (!CommonUtils.isListEmpty(result.data.sysFiles)) {
                            MMDetailResult.NmaFileBean bean = result.data.sysFiles.get(0);
                            BMDetailAttatchModel attatchModel = new BMDetailAttatchModel();
                            attatchModel.setShowName(bean.fileName);
                            attatchModel.setFileType(bean.fileType);
                            attatchModel.setFileSize(FileUtils2.formatFileSize(bean.fileSize));
                            String downPath = bean.anonymousFilePath;
                            // The anonymous path is preferred only if it is an http URL; for
                            // example, "/files/a.pdf" falls back to mobileFilePath.
                            if (downPath == null || !downPath.startsWith("http")) {
                                downPath = bean.mobileFilePath;
                            }
                            attatchModel.setDownPath(downPath);
                            attatchModel.setId(bean.id);
                            uploadedFiles.add(attatchModel);
                            BMDetailAttatchModel actModel = new BMDetailAttatchModel();
                            actModel.setId(bean.id);
                            attachList.add(actModel);
                        }
                        attachAdapter21.notifyDataSetChanged();
                        openFilePicker();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onUploadError(throwable);
                    }

                    // On failure the lists stay as they were and the exception message is shown.
                    public void onUploadError( Throwable e) {
                        uploading = false;
                        activity.showMessage("上传失败:" + e.getMessage());
                    }
                });
    }

    /**
     * Calls the base renderDetail first, then rebuilds the attachment section. Both lists are
     * recreated on each call, so earlier uploads are dropped if this runs again.
     */
    public void renderAttachments(ZxsjWzZgListData.ContentDTO detail) {
        super.renderDetail(detail);
        binding.firstLinearLayout.removeAllViews();
        attachList = new ArrayList<>();
        uploadedFiles = new ArrayList<>();
        View categoryLayout = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
        TextView tv = categoryLayout.findViewById(R.id.attatch_title);
        NoScrollListview bmAttatchList = categoryLayout.findViewById(R.id.bm_list_attatch);
        ImageView addImage = categoryLayout.findViewById(R.id.addImage);
        // In editable mode the add icon and the long-press hint are shown; otherwise the section
        // is view-only.
        if (scrollToTopDeferred()) {
            tv.setText("支撑材料(长按可删除)");
            addImage.setVisibility(View.VISIBLE);
        } else  {
            tv.setText("支撑材料");
            addImage.setVisibility(View.GONE);
        }
        // The listener is set in both modes, but the icon can only be tapped when it is visible.
        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setupScrollListener();
            }
        });
        BMDetailAttatchModel bean;
        BMDetailAttatchModel bean2;
        // A null files list becomes empty, so the section still renders with no rows.
        List<ZxsjWzZgListData.ContentDTO.FilesDTO> files = new ArrayList<>();
        if (detail.files != null) {
            files = detail.files;
        }
            for (ZxsjWzZgListData.ContentDTO.FilesDTO file : files) {
                bean = new BMDetailAttatchModel();
                bean2 = new BMDetailAttatchModel();
                bean.setShowName(file.fileName);
                bean.setFileType(file.fileType);
                bean.setFileSize(FileUtils2.formatFileSize(file.fileSize));
                String downPath = file.anonymousFilePath;
                if (downPath == null || !downPath.startsWith("http")) {
                    downPath = file.mobileFilePath;
                }
                bean.setDownPath(downPath);
                bean.setId(file.id);
                bean2.setId(file.id);
                uploadedFiles.add(bean);
                attachList.add(bean2);
            }

            // The adapter shows uploadedFiles, so adds and removes on that list appear after
            // notifyDataSetChanged.
            attachAdapter21 = new AttachmentAdapter2(activity, uploadedFiles, "");
            bmAttatchList.setAdapter(attachAdapter21);
            binding.firstLinearLayout.addView(categoryLayout);

        // Deletion is offered only in editable mode; it removes the same position from both lists,
        // which depends on their alignment.
        if (scrollToTopDeferred()) {
            attachAdapter21.setItemLongClickListener(new ItemClickListener() {
                @Override
                public void itemClicked(final int position) {
                    activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            uploadedFiles.remove(position);
                            attachList.remove(position);
                            attachAdapter21.notifyDataSetChanged();
                            openFilePicker();
                        }
                    });
                }
            });
        }
        // Syncs the count labels with the freshly built list.
        openFilePicker();
    }

    /**
     * Despite its name, this only updates the two count labels; for example, 3 ids give "3个附件",
     * and 0 or a null list hides both labels.
     */
    private void openFilePicker() {
        int fileSize = 0;
        if (attachList != null && attachList.size() > 0)
            fileSize = attachList.size();
        if (fileSize > 0) {
            binding.firstTintText.setVisibility(View.VISIBLE);
            binding.firstTintText.setText(fileSize + "个附件");
            binding.secondTintText.setVisibility(View.VISIBLE);
            binding.secondTintText.setText(fileSize + "个附件");
        }else {
            binding.firstTintText.setVisibility(View.GONE);
            binding.secondTintText.setVisibility(View.GONE);
        }
    }
}
