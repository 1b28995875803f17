/*
 * Shows a form for one audit-conclusion question with an attachment list, and saves it as a new
 * record or as an edit of the record passed in the intent. readIntent reads the flags and the
 * existing item, and initViews hands an empty placeholder DTO to the base class. bindData receives
 * that DTO and calls fillViews, which builds the text fields and the picker fields and then calls
 * renderAttachments. Picker results arrive in onActivityResult and overwrite the code fields that
 * submitConclusion sends. Saving first runs isUploadPending to copy form values and attachment ids
 * into params, then posts them and finishes with result 1001.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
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
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUploadFileResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjOrgListData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJDGListData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJDGQuestionListData;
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

public class ZxsjSJDGQuestionDetailActivity extends NewBaseDetailActivity<Object> {

    private EditUtil editUtil;
    private ZxsjSJDGListData.ContentDTO sjdgItem;
    private ZxsjSJDGQuestionListData.ContentDTO questionItem;
    /**
     * attachments and uploadAttachments are parallel lists: entries are always appended in pairs,
     * and deletion removes the same index from both, so their order must stay aligned.
     */
    private List<BMDetailAttatchModel> attachments ;/*附件*/
    private List<BMDetailAttatchModel> uploadAttachments;/*要提交的附件信息*/

    /**
     * Recreated on every fillViews call; isUploadPending and submitConclusion both write into it,
     * and it is sent as the request body.
     */
    public HashMap<String, Object> params;
    boolean hasData;
    boolean canChange;
    boolean isCreate;
    String manuscriptSubId;
    TextView departmentText,personText;
    /**
     * Copied from questionItem for an existing record and replaced by picker results; for a new
     * record they stay null until a pick is made, and submitConclusion sends them as they are.
     */
    String problemUserName,problemUserOrg;
    String dutyDepartmentCode;
    /**
     * Decides whether the text fields can be edited, whether attachments can be added or deleted,
     * and whether isUploadPending validates anything.
     */
    boolean editable;
    /**
     * Replaced on each renderAttachments call; the upload callback and the delete handler both
     * notify this instance.
     */
    AttachmentAdapter2 attachAdapter17;
    private int pos;

    @Override
    protected void readIntent(Intent intent) {
        pos = intent.getIntExtra("pos",0);
        // Null when the caller passed no "item", as the create action in the list screen does; it
        // is read in fillViews only when hasData is true.
        questionItem = intent.getParcelableExtra("item");
        hasData = intent.getBooleanExtra("isHasdata", false);
        canChange = intent.getBooleanExtra("canChange", false);
        manuscriptSubId = intent.getStringExtra("manuscriptSubId");

        // No request fills this object, so it stays empty; the fields are filled from
        // questionItem, not from this object.
        sjdgItem = new ZxsjSJDGListData.ContentDTO();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // requestData does nothing, so the placeholder is pushed straight into the base class's
        // data path instead of waiting for a load.
        onDataLoaded(sjdgItem);
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void bindData(Object data) {
        // The cast assumes the base class passes back the ContentDTO given in initViews.
        fillViews((ZxsjSJDGListData.ContentDTO) data);
    }

    protected void fillViews(ZxsjSJDGListData.ContentDTO data) {
        params = new HashMap<>();

        //没有数据则允许修改
        if(hasData == false){
            editable = true;
        }else {
            editable = false;
        }
        //可以修改的时候，改为可以修改
        if(canChange){
            editable = canChange;
        }

        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        // This form uses only its content, footer, first and seventh sections, so the header and
        // sixth sections are hidden.
        binding.headerLayout.setVisibility(View.GONE);
        binding.sixthLinearLayout.setVisibility(View.GONE);

        if(hasData){
            // The codes are kept so that an edit that does not touch the pickers still sends the
            // stored department and person.
            dutyDepartmentCode = questionItem.dutyDepartmentCode;
            problemUserName = questionItem.problemUserName;
            problemUserOrg = questionItem.problemUserOrg;
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "问题概要：", "problemOutline", questionItem.problemOutline,-1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "问题详细描述：", "problemDetailed", questionItem.problemDetailed,-1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "风险分析：", "riskAnalysis", questionItem.riskAnalysis,-1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "管理建议：", "manageAdvice", questionItem.manageAdvice, -1);

            // The department and person fields are created non-editable so they cannot be typed
            // into; their text changes only through the pickers and onActivityResult.
            departmentText = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "责任部门：", "dutyDepartment", questionItem.dutyDepartment, -1);
            departmentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // The choice is expected back in onActivityResult with result code 244.
                   ZxsjSelectOrgGroupAct.start(activity, "1", null);
                }
            });
            personText = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "问题责任人：", "problemTrueName", questionItem.problemTrueName, -1);

            personText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The choice is expected back in onActivityResult with result code 255.
                    ZxsjSelectGroupAct.launch(activity, "1", null);
                }
            });
            // The click listeners are attached whatever canChange is; only the theme color that
            // marks them as tappable depends on it.
            if(canChange){
                personText.setTextColor(getResources().getColor(R.color.theme_color_primary));
                departmentText.setTextColor(getResources().getColor(R.color.theme_color_primary));
            }
        }else {
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "问题概要：", "problemOutline", "", -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "问题详细描述：", "problemDetailed", "", -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "风险分析：", "riskAnalysis", "", -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "管理建议：", "manageAdvice", "", -1);

            // The text "请选择" is only a label; dutyDepartmentCode stays null until a department is
            // picked.
            departmentText = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "责任部门：", "dutyDepartment", "请选择", -1);
            departmentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZxsjSelectOrgGroupAct.start(activity, "1", null);
                }
            });
            personText = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "问题责任人：", "problemTrueName", "请选择",-1);
            personText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZxsjSelectGroupAct.launch(activity, "1", null);
                }
            });
            personText.setTextColor(getResources().getColor(R.color.theme_color_primary));
            departmentText.setTextColor(getResources().getColor(R.color.theme_color_primary));
        }

        // Existing record with canChange gets an update button; existing record without it gets no
        // button (read-only); a new record gets a create button.
        if(hasData){
            if(canChange){
                editUtil.addDecisionButton("确认修改", (View v) -> {
                    onConfirmEdit(v);
                }, R.color.decisionBg, R.color.white, binding.seventhLinearLayout);
            }
        }else {
            editUtil.addDecisionButton("新增结论", (View v) -> {
                onCreateConclusion(v);
            }, R.color.decisionBg, R.color.white, binding.seventhLinearLayout);
        }
        // Passes the empty placeholder, but renderAttachments reads the files of questionItem, not
        // of this object.
        renderAttachments(sjdgItem);
    }

    private void onConfirmEdit(View v) {
        // isCreate is read by submitConclusion to pick between the update and create methods and
        // their ids.
        isCreate = false;
        submitConclusion();
    }

    private void onCreateConclusion(View v) {
        isCreate = true;
        submitConclusion();
    }

    private void submitConclusion() {
        // isUploadPending validates and fills params; true means a message was shown or a check
        // failed, so nothing is sent.
        if(isUploadPending()){
            return;
        }
        HashMap<String,String> kv = new HashMap<>();
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        // The request wraps params under the key named by "jsonName", next to the app code and the
        // kv map of source and user.
        HashMap<String, Object> args3 = new HashMap<>();
        args3.put("appCode", "zxsj");
        args3.put("kv",kv);
        // Put even when null, for example a new record whose pickers were never used.
        params.put("dutyDepartmentCode", dutyDepartmentCode);
        params.put("problemUserName", problemUserName);
        params.put("problemUserOrg", problemUserOrg);
        String methodName;
        // An update sends the record's own id and manuscriptSubId; a create sends only the
        // manuscriptSubId from the intent.
        if(!isCreate){
            params.put("id", questionItem.id);
            params.put("manuscriptSubId", questionItem.manuscriptSubId);
            methodName = "manuscriptConclusion$api$updateNew";
        }else {
            params.put("manuscriptSubId", manuscriptSubId);
            methodName = "manuscriptConclusion$api$createNew";
        }
        args3.put("jsonName", "ManuscriptConclusion");
        args3.put("ManuscriptConclusion", params);
        // The request runs on the IO scheduler and its result is handled on the main thread, where
        // the views are touched.
        ApiClient.getTokenApi()
                .saveDraft(methodName, args3)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onSaveSuccess, this::handleListError);
    }

    private void onSaveSuccess(NCResult result) {
        hideLoading();
        // The list screen refreshes its fragment when it receives result code 1001.
        setResult(1001);
        finish();
    }

    private void handleListError(Throwable throwable) {
        hideLoading();
        APIException.handleException(activity, throwable);
    }

    public void renderAttachments(ZxsjSJDGListData.ContentDTO data) {
        // Calls the base version directly because this class's onAttachReady override calls
        // renderAttachments, so calling it unqualified would recurse.
        super.onAttachReady(data);
        // Cleared so that a second render does not stack another attachment header.
        binding.firstLinearLayout.removeAllViews();
        // Both lists are rebuilt from questionItem's files, so uploads added since the last render
        // are dropped.
        attachments = new ArrayList<>();
        uploadAttachments = new ArrayList<>();

        View headerView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
        TextView textView = (TextView) headerView.findViewById(R.id.attatch_title);
        NoScrollListview attachListView = (NoScrollListview) headerView.findViewById(R.id.bm_list_attatch);
        ImageView addImage = headerView.findViewById(R.id.addImage);
        if(editable){
            textView.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>附件：(长按可删除)"));
            addImage.setVisibility(View.VISIBLE);
        }else {
            textView.setText("附件");
            addImage.setVisibility(View.GONE);
        }

        // The listener is set in both modes; in read-only mode the image is hidden, so it cannot
        // be tapped.
        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFilePicker();
            }
        });

        // Stays empty when there is no item or it has no files, so a new record starts with zero
        // attachments.
        List<ZxsjSJDGQuestionListData.ContentDTO.FilesDTO> filesDTOList = new ArrayList<>();
        if(questionItem != null && questionItem.files != null){
            filesDTOList = questionItem.files;
        }

        for(ZxsjSJDGQuestionListData.ContentDTO.FilesDTO filesDTO:filesDTOList){
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            MMDetailResult.NmaFileBean nmaFileBean = new MMDetailResult.NmaFileBean();
            model.setShowName(filesDTO.fileName);
            model.setFileType(filesDTO.fileType);
            model.setFileSize(FileUtils2.formatFileSize(filesDTO.fileSize));
            String temp = filesDTO.anonymousFilePath;
            // The anonymous path is used only when it starts with "http"; a null value or any
            // other form falls back to mobileFilePath.
            if (temp == null || !temp.startsWith("http")) {
                temp = filesDTO.mobileFilePath;
            }
            model.setDownPath(temp);
            model.setId(filesDTO.id);
            attachments.add(model);

            /*
            提交的附件列表
             */
            BMDetailAttatchModel uploadAttachment = new BMDetailAttatchModel();
            uploadAttachment.setId(filesDTO.id);
            uploadAttachments.add(uploadAttachment);

        }
        AttachmentAdapter2 attachAdapter2 = new AttachmentAdapter2(activity, attachments, "");
        attachAdapter17 = attachAdapter2;
        attachListView.setAdapter(attachAdapter17);

        binding.firstLinearLayout.addView(headerView);
        if(editable){
            // Deletion is offered only in editable mode, and the same index is removed from both
            // lists before refreshing the view and the counts.
            attachAdapter17.setItemLongClickListener(new ItemClickListener() {
                @Override
                public void itemClicked(int position) {
                    activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            attachments.remove(position);
                            uploadAttachments.remove(position);
                            attachAdapter17.notifyDataSetChanged();
                            updateAttachCount();
                        }
                    });
                }
            });
        }

        updateAttachCount();
    }

    /**
     * Identifies the file picker's result in onActivityResult.
     */
    private static final int REQUEST_CODE = 179;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            String filePath = FileUtils2.getPathFromUri(activity, uri);
            // A URI that cannot be resolved to a path stops here with a message, and nothing is
            // uploaded.
            if (filePath == null) {
                activity.showMessage("文件路径获取失败");
                return;
            }
            uploadFile(filePath);
        }
        // The 244 and 255 checks do not look at requestCode; either result code alone is taken as
        // a pick of that kind.
        if (resultCode == 244) {
            ZxsjOrgListData.DataDTO dataDTOList = data.getParcelableExtra("selectedpersons");
            departmentText.setText(dataDTOList.orgName);
            dutyDepartmentCode = dataDTOList.orgCode;
        }

        if (resultCode == 255) {
            // The name shown and the username and param15 stored all come from the same selection
            // model.
            SelectPeopleModel model = data.getParcelableExtra("selectedpersons");
            personText.setText(model.getSelectedName());
            problemUserName = model.username;
            problemUserOrg = model.param15;
        }
    }

    private void openFilePicker() {
        // The picker accepts any MIME type, and CATEGORY_OPENABLE limits it to content that can be
        // opened as a stream.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "选择一个文件上传"), REQUEST_CODE);
    }

    private void uploadFile(String path) {
        // Marks the upload as running; both callbacks below clear the uploading flag.
        setBottomButtons(true, "上传中");
        uploading = true;
        File file = new File(path);

        Log.e("图片的名字是", "dsda" + file.getName());
        HashMap<String, String> map = new HashMap<>();
        map.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("appcode", "zxsj");
        map.put("pmInsType", "A");
        map.put("pmInsTypePart", "1");
        // The whole file is sent as a single multipart body.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Map<String, RequestBody> fileParams = new HashMap<>();
        // 键名中拼入 filename，作为 multipart 文件部分的文件名
        fileParams.put("files\"; filename=\"" + FileUtils2.encodeFileName(file), body);
        // The subscription is stored in the base class field.
        subscription = ApiClient.getTokenApi()
                .uploadBPSFile(map, fileParams)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<BPSUploadFileResult>>() {
                    @Override
                    public void call(NCResult<BPSUploadFileResult> bpsUploadFileResultNCResult) {
                        onUploadSuccess(bpsUploadFileResultNCResult);
                    }

                    // Only the first returned sysFiles entry is added; an empty list adds nothing,
                    // but the views are still refreshed.
                    public void onUploadSuccess(NCResult<BPSUploadFileResult> result) {
                        uploading = false;
                        activity.showPromptMessage("上传附件成功", Prompt.SUCCESS);
                        if (!CommonUtils.isListEmpty(result.data.sysFiles)) {
                            MMDetailResult.NmaFileBean nmaFileBean = result.data.sysFiles.get(0);
                            BMDetailAttatchModel model = new BMDetailAttatchModel();
                            model.setShowName(nmaFileBean.fileName);
                            model.setFileType(nmaFileBean.fileType);
                            model.setFileSize(FileUtils2.formatFileSize(nmaFileBean.fileSize));

                            // Same download-path rule as for the files already on the record.
                            String temp = nmaFileBean.anonymousFilePath;
                            if (temp == null || !temp.startsWith("http")) {
                                temp = nmaFileBean.mobileFilePath;
                            }
                            model.setDownPath(temp);
                            model.setId(nmaFileBean.id);
                            // Appended to both lists in the same order so a later delete by
                            // position stays aligned.
                            attachments.add(model);

                            /*
                            提交的附件列表
                             */
                            BMDetailAttatchModel uploadAttachment = new BMDetailAttatchModel();
                            uploadAttachment.setId(nmaFileBean.id);
                            uploadAttachments.add(uploadAttachment);
                        }
                        attachAdapter17.notifyDataSetChanged();
                        updateAttachCount();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onUploadError(throwable);
                    }

                    // The error text is the throwable's message appended to the fixed prefix.
                    public void onUploadError(Throwable throwable) {
                        uploading = false;
                        activity.showMessage("上传失败:" + throwable.getMessage());
                    }
                });
    }

    /**
     * For example, three attachments show "3个附件" in both tint texts; zero hides both.
     */
    private void updateAttachCount() {
        int count = attachments.size();
        if (count > 0) {
            binding.firstTintText.setVisibility(View.VISIBLE);
            binding.firstTintText.setText(count + "个附件");
            binding.secondTintText.setVisibility(View.VISIBLE);
            binding.secondTintText.setText(count + "个附件");
        } else {
            binding.firstTintText.setVisibility(View.GONE);
            binding.secondTintText.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null, so getSuggestions passes null to the base class.
     */
    protected List<BMSuggestModel> loadSuggestions(ZxsjSJDGListData.ContentDTO e) {
        return null;
    }

    /**
     * Returns null, so getAttachments passes null; the attachment list is built by
     * renderAttachments instead.
     */
    protected List<BMDetailAttatchModel> loadAttachList(ZxsjSJDGListData.ContentDTO data) {
        return null;
    }

    @Override
    public boolean isFabEnabled() {
        return false;
    }

    @Override
    public boolean isUploadEnabled() {
        return false;
    }

    @Override
    protected Intent finishBack() {
        return null;
    }

    @Override
    protected List getSuggestions(Object data) {
        return this.loadSuggestions((ZxsjSJDGListData.ContentDTO) data);
    }

    @Override
    protected List getAttachments(Object data) {
        return this.loadAttachList((ZxsjSJDGListData.ContentDTO) data);
    }

    @Override
    public void onAttachReady(Object data) {
        renderAttachments((ZxsjSJDGListData.ContentDTO) data);
    }

    @Override
    public boolean isAttachDirect() {
        return true;
    }

    @Override
    public boolean isUploadPending() {
        if(editable){
            HashMap<String, String> values = editUtil.collectAllValues();
            if (values == null) {
                return true;
            }
            params.putAll(values);
            if(uploadAttachments == null || uploadAttachments.size() <= 0){
                activity.showMessage("请上传附件");
                return true;
            }
            params.put("files",uploadAttachments);
        }
        return super.isUploadPending();
    }
}
