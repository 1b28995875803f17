/*
 * Shows one audit accountability item and lets the user attach supporting files before handing off
 * to the submit screen. requestData fetches only the opinion history when the intent already
 * carries the detail for the user's own project; otherwise it zips the detail and opinion
 * requests. Both paths end in onDataLoaded. bindDetail, buildSuggests and onDetailLoaded are the
 * overridden hooks that fill the form, the opinion list and the attachment list.
 * scrollToTopDeferred picks the editable case, and in that case isUploadPending collects the form
 * values and requires at least one attachment. finishBack then passes the collected extraParams to
 * ZxsjSubmitActivity.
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

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The detail type is Object, so each hook casts the entity to ZxsjWzZgListData.ContentDTO, and any
 * other type fails with a ClassCastException.
 */
public class ZxsjSjwzDetailActivity extends NewBaseDetailActivity<Object> {

    /**
     * These are filled from intent extras in readIntent. pmInsId and processInstId key the detail
     * request, location feeds scrollToTopDeferred and the submit intent, and title is appended to
     * the form heading.
     */
    private String pmInsId, location, title, workItemId, processDefName, processInstId;

    /**
     * Reads detail.id and detail.projectId, so detail must be non-null when this runs. mapP
     * carries the parameters from the last isUploadPending call and is left out if that method has
     * not run yet.
     */
    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, ZxsjSubmitActivity.class);
        intent.putExtra("processType", "M");
        intent.putExtra("location", location);
        intent.putExtra("formId", detail.id);
        intent.putExtra("processInstId", processInstId);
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
     * myProject comes from the isMyProject extra. hasAddFile is set only when isUploadPending
     * sends at least one attachment id.
     */
    boolean myProject, hasAddFile, hasFeedback;

    public HashMap<String, Object> extraParams;
    /**
     * Rebuilds extraParams on every call. In the editable case it returns true without reaching
     * the superclass when the form values are null or no attachment id exists, and it shows a
     * prompt for the second case. In the other case it copies the detail's own files and fileIds
     * unchanged.
     */
    @Override
    public boolean isUploadPending() {
        extraParams = new HashMap<>();
        if (this.scrollToTopDeferred()) {
            HashMap<String, String> kv = editUtil.collectAllValues();
            if (kv == null) {
                return true;
            }
            // Form values go in first, so the detail fields put after them win on a shared key.
            // For example, a form value under "id" is overwritten by detail.id.
            extraParams.putAll(kv);
            extraParams.put("projectId", detail.projectId);
            extraParams.put("pmInsId", detail.pmInsId);
            extraParams.put("id", detail.id);
            extraParams.put("processType", "M");
            extraParams.put("changeAndAskId", detail.changeAndAskId);
            extraParams.put("reportId", detail.reportId);
            if (attachmentIds == null || attachmentIds.size() <= 0) {
                activity.showMessage("请上传支撑附件");
                return true;
            } else {
                // Each entry is an id-only model, appended at the same index as its display model
                // in attachments.
                extraParams.put("files", attachmentIds);
                hasAddFile = true;
            }
        } else {
            extraParams.put("projectId", detail.projectId);
            extraParams.put("id", detail.id);
            extraParams.put("processType", "M");
            extraParams.put("pmInsId", detail.pmInsId);
            extraParams.put("changeAndAskId", detail.changeAndAskId);
            extraParams.put("files", detail.files);
            extraParams.put("fileIds", detail.fileIds);
        }
        return super.isUploadPending();
    }

    @Override
    protected void readIntent(Intent intent) {
        // The position defaults to 0 when the extra is absent. 0 counts as even in
        // scrollToTopDeferred, and in fillForm it also adds the title row.
        position = intent.getIntExtra("pos", 0);
        pmInsId = intent.getStringExtra("pmInsId");
        location = intent.getStringExtra("location");
        processInstId = intent.getStringExtra("processInstId");
        title = intent.getStringExtra("title");
        processDefName = intent.getStringExtra("processDefName");
        workItemId = intent.getStringExtra("workItemId");

        myProject = intent.getBooleanExtra("isMyProject", false);
        // The detail may be null here, and requestData then takes the zip path and replaces it
        // with the server's copy.
        detail = intent.getParcelableExtra("ZxsjWzZgListData");
    }

    @Override
    protected void initViews() {
        super.initViews();

    }

    private int position;
    /**
     * Returns true only for an even position on a project that is not the user's own, with
     * location exactly "zxsj.assist". For example, position 2 with that location gives true, while
     * position 3 gives false. The same test picks the branch in isUploadPending, fillForm and
     * showAttachments.
     */
    public boolean scrollToTopDeferred() {
        if (position%2==0 && !myProject && "zxsj.assist".equals(location)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isUploadEnabled() {
        return false;
    }

    @Override
    public boolean isFabEnabled() {
        // The floating button is hidden for odd positions, as on the other audit screens, and for
        // own projects. Only even positions outside own projects fall through to the superclass.
        if (position%2!=0) {
            return false;
        }
        if (myProject) {
            return false;
        }
        return super.isFabEnabled();
    }

    private EditUtil editUtil;
    TextView askFeedbackView;
    protected void fillForm(ZxsjWzZgListData.ContentDTO entity) {
        // A new EditUtil is created on every fill and replaces the one that isUploadPending reads,
        // so values always come from the latest form.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        int minSpan = 20;
        editUtil.setMinSpan(minSpan);
        binding.selectableTextOne.setVisibility(View.GONE);
        binding.sixthLinearLayout.setVisibility(View.GONE);
        binding.headerDivider.setVisibility(View.VISIBLE);
        if (myProject) {
            binding.selectableTextTwo.setText("审计问责单");
        } else {
            binding.selectableTextTwo.setText("审计问责单-"+title);
            // The title row is added only for position 0, not for other even positions.
            if(position == 0 ){
                editUtil.addSingleTitleRow("问责反馈数据填写", 0);
            }
        }
        editUtil.addTextField("问题概要：", "problemOutline", detail.problemOutline, -1, false);
        editUtil.addTextField("问题详细描述：", "problemDetailed", detail.problemDetailed, -1, false);
        editUtil.addTextField("问责要求：", "rectifyAdvice", detail.rectifyAdvice, -1, false);
        if (myProject) { // 填入办理人和环节信息
            // "current handler" shows currentHandler and "current step" shows currentLink.
            editUtil.addTextField("当前办理人：", "currentHandler", detail.currentHandler, -1, false);
            editUtil.addTextField("当前环节：", "currentLink", detail.currentLink, -1, false);
        }
        // The last argument is true only in the editable case, and the returned view is kept in
        // askFeedbackView.
        askFeedbackView = editUtil.addTextField("办理意见：", "askFeedback", detail.askFeedback, -1, scrollToTopDeferred());
    }

    @Override
    protected void bindDetail(Object entity) {
        fillForm((ZxsjWzZgListData.ContentDTO) entity);
    }

    /**
     * The detail comes either from the intent or from the detail response. suggestions keeps its
     * previous value whenever a response has no list.
     */
    private ZxsjWzZgListData.ContentDTO detail;
    private List<ZgjsgxSuggestResult> suggestions;

    @Override
    protected void requestData() {
        if (myProject && detail != null) { // 只请求意见
            showDefaultLoading();
            HashMap<String, Object> map1 = new HashMap<>();
            map1.put("processInstId", detail.processInstId);
            map1.put("pmInsId", detail.pmInsId);
            map1.put("source", "MOBILE");
            map1.put("currentUserCode", AppState.getEncryptedUserId());
            HashMap<String, Object> jsonStr = new HashMap<>();
            jsonStr.put("appCode", "zxsj");
            jsonStr.put("kv", map1);
            // Only the opinion history is fetched, and the detail from the intent is reused for
            // display.
            subscription = ApiClient.getTokenApi().getZSJSGXSMags("queryOpinionHistory$api$getWfOptMags", jsonStr)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> this.onOpinionsLoaded(result),
                            error -> this.onOpinionsError(error));
        } else { // 同时请求详情和意见
            showDefaultLoading();
            HashMap<String, Object> map = new HashMap<>();
            map.put("processInstId", processInstId);
            map.put("pmInsId", pmInsId);
            map.put("source", "MOBILE");
            map.put("currentUserCode", AppState.getEncryptedUserId());
            HashMap<String, Object> jsonStr = new HashMap<>();
            jsonStr.put("appCode", "zxsj");
            jsonStr.put("kv", map);
            // Both calls share one request body and run on the io scheduler. zip emits once both
            // succeed, and an error from either call goes to handleListError.
            subscription = Observable.zip(ApiClient.getTokenApi().getZgWzDetail("askBill$api$getApprovalFromDetail", jsonStr).subscribeOn(Schedulers.io()),
                    ApiClient.getTokenApi().getZSJSGXSMags("queryOpinionHistory$api$getWfOptMags", jsonStr).subscribeOn(Schedulers.io()),
                    (detailResult, suggestResult) -> zipResults(detailResult, suggestResult)).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> this.onDetailZipLoaded(result), e -> this.handleListError(e));

        }
    }

    private void onOpinionsLoaded(NCResult result) {
        hideLoading();
        // This cast is unchecked. A null data list leaves the previous suggestions in place.
        List<ZgjsgxSuggestResult> resultList = (List<ZgjsgxSuggestResult>) result.data;
        if (resultList != null) {
            suggestions = resultList;
        }
        onDataLoaded(detail);
    }

    private void onOpinionsError(Throwable e) {
        hideLoading();
        APIException.handleException(activity, e);
    }

    /**
     * A null response yields a null field instead of failing the zip.
     */
    private static ZgjsgxDetailZipResult zipResults(NCResult detailResponse, NCResult suggestResponse) {
        return new ZgjsgxDetailZipResult(detailResponse != null ? detailResponse.data : null,
                suggestResponse != null ? suggestResponse.data : null);
    }

    private void onDetailZipLoaded(ZgjsgxDetailZipResult zipResult) {
        hideLoading();
        // Replaces the intent's detail with the server's, even when the server's value is null.
        detail = (ZxsjWzZgListData.ContentDTO) zipResult.detail;
        List suggs = (List) zipResult.suggs;
        if (suggs != null) {
            suggestions = suggs;
        }
        onDataLoaded(detail);
    }

    private void handleListError(Throwable e) {
        hideLoading();
        APIException.handleException(activity, e);
    }

    @Override
    protected List buildSuggests(Object entity) {
        return buildSuggestModels((ZxsjWzZgListData.ContentDTO) entity);
    }

    protected List<BMSuggestModel> buildSuggestModels(ZxsjWzZgListData.ContentDTO entity) {
        // Returns null, not an empty list, when there are no opinions.
        if (CommonUtils.isListEmpty(suggestions)) {
            return null;
        }
        List<BMSuggestModel> result = new ArrayList<>();
        // Reverses a copy of suggestions, so every rebuild shows the same order.
        List<ZgjsgxSuggestResult> ordered = new ArrayList<>(suggestions);
        Collections.reverse(ordered);
        for (ZgjsgxSuggestResult s : ordered) {
            BMSuggestModel suggest = new BMSuggestModel();
            suggest.setApprovingDate(s.MODIFIEDTIME);
            suggest.setApprovingOpinion(s.CONTENT);
            suggest.setApproverName(s.PRODUCERNAME);
            // Joins department and company with a dash: "Audit" and "Branch" give "Audit-Branch",
            // and a null part prints as "null".
            suggest.setCurrentNodeName(s.DEPARTMENTNAME + "-" + s.COMPANYNAME);
            result.add(suggest);
        }
        return result;
    }

    /**
     * 保存附件容器并打开文件选择器
     */
    public void setAttachSlot(LinearLayout container, int iconResId) {
        // Stores the container and id, then launches the same chooser that the add icon opens.
        this.attachContainer = container;
        this.attachSlotIndex = iconResId;
        setupScrollListener();
    }

    LinearLayout attachContainer;
    int attachSlotIndex;

    /** 依据 attachmentIds 数量切换附件数提示文字的显示 */
    private void openFilePicker() {
        // For example, two ids set both labels to "2个附件", while a null or empty list hides both
        // labels.
        int size = (attachmentIds != null && attachmentIds.size() > 0) ? attachmentIds.size() : 0;
        if (size > 0) {
            binding.firstTintText.setVisibility(View.VISIBLE);
            binding.firstTintText.setText(size + "个附件");
            binding.secondTintText.setVisibility(View.VISIBLE);
            binding.secondTintText.setText(size + "个附件");
        } else {
            binding.firstTintText.setVisibility(View.GONE);
            binding.secondTintText.setVisibility(View.GONE);
        }
    }

    private void setupScrollListener() {
        // Opens the system chooser for any openable file type. The pick comes back to
        // onActivityResult under request code 179.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "选择一个文件上传"), 179);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored.
        if (requestCode != 179 || resultCode != RESULT_OK) return;
        Uri uri = data.getData();
        // A uri that cannot be mapped to a local path is reported to the user and not uploaded.
        String filePath = FileUtils2.getPathFromUri(activity, uri);
        if (filePath == null) {
            activity.showMessage("文件路径获取失败");
            return;
        }
        uploadFile(filePath);
    }

    private void uploadFile(String filePath) {
        // The uploading flag is set before sending, and both the success and error handlers clear
        // it.
        setBottomButtons(true, "上传中");
        uploading = true;
        File file = new File(filePath);
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("currentUserCode", AppState.getEncryptedUserId());
        map1.put("appcode", "zxsj");
        map1.put("pmInsType", "A");
        map1.put("pmInsTypePart", "1");
        // The whole file becomes a single request body typed multipart/form-data.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Map<String, RequestBody> formMap1 = new HashMap<>();
        // The key closes the quoted part name and appends a filename attribute. A part header
        // written as name="key" therefore reads name="files"; filename="<encoded name>".
        formMap1.put("files\"; filename=\"" + FileUtils2.encodeFileName(file), requestBody);
        subscription = ApiClient.getTokenApi().uploadBPSFile(map1, formMap1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onUploadSuccess((NCResult) o);
                    }

                    public void onUploadSuccess(NCResult<BPSUploadFileResult> result) {
                        ZxsjSjwzDetailActivity.this.uploading = false;
                        activity.showPromptMessage("上传附件成功", Prompt.SUCCESS);
                        // Only the first returned file is added. It goes into both lists at the
                        // same index, so the long-press delete stays aligned.
                        if (!CommonUtils.isListEmpty(result.data.sysFiles)) {
                            MMDetailResult.NmaFileBean file = result.data.sysFiles.get(0);
                            BMDetailAttatchModel am = new BMDetailAttatchModel();
                            am.setShowName(file.fileName);
                            am.setFileType(file.fileType);
                            am.setFileSize(FileUtils2.formatFileSize(file.fileSize));
                            String downPath = file.anonymousFilePath;
                            // The anonymous path is used only when it starts with "http". A null
                            // or relative value, such as "/files/a.pdf", falls back to
                            // mobileFilePath.
                            if (downPath == null || !downPath.startsWith("http")) {
                                downPath = file.mobileFilePath;
                            }
                            am.setDownPath(downPath);
                            am.setId(file.id);
                            attachments.add(am);

                            BMDetailAttatchModel p = new BMDetailAttatchModel();
                            p.setId(file.id);
                            attachmentIds.add(p);
                        }
                        // The adapter and the count labels refresh even when the response returned
                        // no file.
                        attachAdapter20.notifyDataSetChanged();
                        openFilePicker();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onUploadError((Throwable) o);
                    }

                    public void onUploadError(Throwable e) {
                        // Upload failure clears the flag and shows the error. The bottom
                        // buttons are not reset here.
                        ZxsjSjwzDetailActivity.this.uploading = false;
                        APIException.handleException(activity, e);
                    }
                });
    }

    /**
     * attachments feeds the adapter, and attachmentIds holds id-only copies at the same indexes.
     * Every add appends to both lists and every delete removes the same index from both.
     */
    private List<BMDetailAttatchModel> attachments, attachmentIds;
    public void showAttachments(ZxsjWzZgListData.ContentDTO entity) {
        // The superclass handling runs first. Both lists are then recreated from entity.files, so
        // files uploaded since the previous load are replaced.
        super.onDetailLoaded(entity);
        binding.firstLinearLayout.removeAllViews();
        attachmentIds = new ArrayList<>();
        attachments = new ArrayList<>();
        View view = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
        TextView title = (TextView) view.findViewById(R.id.attatch_title);
        NoScrollListview bmListAttatch = (NoScrollListview) view.findViewById(R.id.bm_list_attatch);
        ImageView v = view.findViewById(R.id.addImage);
        if (scrollToTopDeferred()) {
            title.setText("支撑材料上传(长按可删除)");
            v.setVisibility(View.VISIBLE);
        } else {
            title.setText("支撑材料上传");
            v.setVisibility(View.GONE);
        }
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setupScrollListener();
            }
        });
        // A null files list is treated as empty, so the section still shows with no rows.
        List<ZxsjWzZgListData.ContentDTO.FilesDTO> files = new ArrayList<>();
        if (entity.files != null) {
            files = entity.files;
        }
        for (ZxsjWzZgListData.ContentDTO.FilesDTO file : files) {
            BMDetailAttatchModel am = new BMDetailAttatchModel();
            BMDetailAttatchModel p = new BMDetailAttatchModel();
            am.setShowName(file.fileName);
            am.setFileType(file.fileType);
            am.setFileSize(FileUtils2.formatFileSize(file.fileSize));
            String downPath = file.anonymousFilePath;
            if (downPath == null || !downPath.startsWith("http")) {
                downPath = file.mobileFilePath;
            }
            am.setDownPath(downPath);
            am.setId(file.id);
            p.setId(file.id);
            attachments.add(am);
            attachmentIds.add(p);
        }
        attachAdapter20 = new AttachmentAdapter2(activity, attachments, "");
        bmListAttatch.setAdapter(attachAdapter20);
        binding.firstLinearLayout.addView(view);
        // The long-press delete is wired up only in the editable case, matching the visible add
        // icon.
        if (scrollToTopDeferred()) {
            attachAdapter20.setItemLongClickListener(new ItemClickListener() {
                @Override
                public void itemClicked(int position) {
                    activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Removing the same index from both lists keeps them paired.
                            attachments.remove(position);
                            attachmentIds.remove(position);
                            attachAdapter20.notifyDataSetChanged();
                            openFilePicker();
                        }
                    });
                }
            });
        }
        // Sets the count labels for the files loaded with the detail.
        openFilePicker();
    }

    AttachmentAdapter2 attachAdapter20;
    @Override
    public void onDetailLoaded(Object entity) {
        showAttachments((ZxsjWzZgListData.ContentDTO) entity);
    }

    @Override
    public boolean isAttachDirect() {
        return true;
    }

    /**
     * Always returns null, so getAttachments supplies nothing here, and the attachment list is
     * built in showAttachments instead.
     */
    protected List<BMDetailAttatchModel> getExtraAttachments(ZxsjWzZgListData.ContentDTO result) {
        return null;
    }

    @Override
    protected List getAttachments(Object entity) {
        return getExtraAttachments((ZxsjWzZgListData.ContentDTO) entity);
    }

}
