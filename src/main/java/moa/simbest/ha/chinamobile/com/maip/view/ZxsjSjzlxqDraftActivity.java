/*
 * Shows one audit material request of the zxsj app, either as a new draft or as an existing work
 * item, and lets the user edit it, attach files and post progress or final feedback. readIntent
 * picks the mode, and requestData either fetches a draft number or fetches the detail and then, in
 * parallel, the feedback list and the opinion history, before handing the record to the base class
 * through onDataLoaded. buildForm lays out the fields, renderDetail builds the attachment lists,
 * and renderFeedbackTable draws the feedback history table. isUploadPending gathers the form into
 * extraParams, which finishBack forwards to ZxsjSubmitActivity. The feedback path runs through
 * onFeedbackConfirm, saveFeedback and reloadFeedbackOptions.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUploadFileResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.zgjsgx.ZgjsgxDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.zgjsgx.ZgjsgxSuggestResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJDGOptionListData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJsjhcDetailData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.TransitionUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.functions.Action1;

/**
 * Detail screen typed on ZxsjSJsjhcDetailData. The base class calls the overridden hooks, and most
 * state is held in fields because the network callbacks, form builder and attachment lists all
 * share it.
 */
public class ZxsjSjzlxqDraftActivity extends NewBaseDetailActivity<ZxsjSJsjhcDetailData> {

    /**
     * Record being shown. In the existing-item path it is set inside the flatMap on an IO thread
     * and read later on the main thread, and its id and pmInsId go into extraParams, the submit
     * intent and the feedback request.
     */
    private ZxsjSJsjhcDetailData detailData;
    /**
     * Opinion history from the zipped request. It stays null when the detail came back empty, and
     * buildSuggestions2 reverses it in place.
     */
    private List<ZgjsgxSuggestResult> suggestions;
    /**
     * Builder for the main form rows. collectValuesStrict on it returns null when validation
     * fails, and isUploadPending treats that null as a blocked submission.
     */
    private EditUtil editUtil;
    /**
     * Feedback text row. It exists only when buildForm enabled feedback (pos 0 with a non-null
     * activityDefId), so onFeedbackConfirm and saveFeedback rely on that case.
     */
    TextView feedbackInput;
    /**
     * Set only by buildForm. renderDetail reads it to decide whether to build the feedback
     * attachment section, so buildForm has to run first.
     */
    boolean feedbackEnabled;
    private EditUtil feedbackEditUtil;
    /**
     * Comes from the "isdraft" extra and defaults to false. When true, requestData, buildForm,
     * isUploadPending and isEditable all take their new-record branches.
     */
    boolean isDraft;
    /**
     * List position from the "pos" extra, default 0. Odd values disable the FAB and editing, and
     * only 0 enables the feedback section.
     */
    int pos;
    private String receiptCode, activityDefId, processInstId, processDefName, workItemId, currentState,businessKey,id;
    /**
     * 0 marks the in-progress feedback button and 1 the finishing one. onFeedbackConfirm branches
     * on it.
     */
    int actionType;
    /**
     * Sequence number fetched in draft mode. It is stored before onDataLoaded runs so that
     * buildForm can build the work number from it.
     */
    String draftNumber;
    //附件、反馈附件及各自的id列表
    private List<BMDetailAttatchModel> attachments, feedbackAttachments, attachFileIds, feedbackAttachmentIds;
    /**
     * False for in-progress feedback and true for finishing feedback. It picks the feedbackType
     * text in saveFeedback, decides what happens after the save succeeds, and is forwarded to the
     * submit screen.
     */
    boolean isGotoSubmit;
    /**
     * Feedback history rows. renderFeedbackTable does nothing while this is null.
     */
    ZxsjSJDGOptionListData optionList;
    /**
     * Adapters for the main and the feedback attachment lists. renderDetail assigns both, and
     * uploadFile notifies the one that matches attachTarget.
     */
    AttachmentAdapter2 attachAdapter22,feedbackAdapter;
    /**
     * Parcelable "user" extra. The draft branch needs it for the sponsor rows and company codes,
     * and saveFeedback reads truename and belongOrgName from it.
     */
    private BPSUserInfoBean userInfo;
    /**
     * Submission parameters. buildForm creates this map, isUploadPending fills it, and finishBack
     * sends it as the "mapP" extra, so isUploadPending must not run before buildForm.
     */
    private HashMap<String, Object> extraParams;
    /**
     * Date row returned by addRequiredDateField. Its callback writes the chosen time back into
     * this view, and the field is already assigned by the time a user can pick a date.
     */
    private TextView finishTimeView;
    /**
     * Chosen list for the next upload: "附件" routes the result to the main attachments, and any
     * other value routes it to the feedback attachments. The two add buttons set it just before
     * opening the picker.
     */
    String attachTarget="";

    /**
     * Returns null, so createAttachments gives the base class no models. The attachment lists are
     * built in renderDetail instead.
     */
    protected List<BMDetailAttatchModel> loadAttachmentModels(ZxsjSJsjhcDetailData detailData) {
        return null;
    }

    @Override
    public boolean isAttachDirect() {
        return true;
    }


    @Override
    protected void bindDetail(ZxsjSJsjhcDetailData data) {
        // Form construction is delegated to buildForm, which also resets extraParams.
        buildForm(data);
    }

    @Override
    protected List<BMSuggestModel> buildSuggestions(ZxsjSJsjhcDetailData data) {
        // Opinion models come from the suggestions list that requestData loaded alongside the
        // detail.
        return buildSuggestions2(data);
    }

    @Override
    protected List<BMDetailAttatchModel> createAttachments(ZxsjSJsjhcDetailData data) {
        return loadAttachmentModels(data);
    }

    @Override
    public void showDetail(ZxsjSJsjhcDetailData data) {
        // renderDetail calls super.showDetail itself before adding the attachment and feedback
        // views.
        renderDetail(data);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    public boolean isUploadEnabled() {
        return false;
    }

    /**
     * Returns true to block submission and false to let it go ahead. It first copies the form
     * values into extraParams, and a failed strict validation returns true straight away.
     */
    @Override
    public boolean isUploadPending() {
        if (isDraft){
            // A null map means a field failed validation. otherHelp is passed as the first
            // argument here and is also the one text field added with false in buildForm.
            HashMap<String, String> dataMap = editUtil.collectValuesStrict("otherHelp", "");
            if (dataMap == null) {return true;} else {extraParams.putAll(dataMap);}
            extraParams.put("processType", "C");
            // The draft path takes the owning company and department codes from the logged-in
            // user, so userInfo must be non-null here.
            extraParams.put("belongCompanyCode", userInfo.belongCompanyCode);
            extraParams.put("belongCompanyTypeDictValue", userInfo.belongCompanyTypeDictValue);
            extraParams.put("belongDepartmentCode",userInfo.belongDepartmentCode);
            if (attachFileIds != null && attachFileIds.size() > 0) { extraParams.put("files", attachFileIds);}
            // Empty id and pmInsId mark a record that the server has not yet created.
            extraParams.put("id","");
            extraParams.put("pmInsId","");
        }else{
            // Read-only items skip form collection and only send their identifiers and
            // processType.
            if (isEditable()){
                HashMap<String, String> dataMap = editUtil.collectValuesStrict("otherHelp", "");
                if (dataMap == null) {return true;} else {extraParams.putAll(dataMap);}
                if (attachFileIds != null && attachFileIds.size() > 0) { extraParams.put("files", attachFileIds);}
                if (attachFileIds != null && attachFileIds.size() > 0) { extraParams.put("files", attachFileIds);}
            }
            // An existing item is identified by the id and pmInsId loaded from the server.
            extraParams.put("id",detailData.id);
            extraParams.put("pmInsId",detailData.pmInsId);
            extraParams.put("processType", "C");
        }
        // The base class has the final say once the parameters are in place.
        return super.isUploadPending();
    }

    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, ZxsjSubmitActivity.class);
        intent.putExtra("processType","C");
        if (CommonUtils.isStringEmpty(activityDefId)){
            intent.putExtra("location","zxsj.start");
        }else{
            intent.putExtra("location", activityDefId);
        }
        intent.putExtra("formId",detailData.id);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("workItemId", workItemId);
        intent.putExtra("processDefName", processDefName);
        intent.putExtra("manuscriptId",detailData.id);
        intent.putExtra("isGotoSubmit",isGotoSubmit);
        // HashMap is Serializable, so the whole parameter map travels as one extra.
        if (extraParams != null){intent.putExtra("mapP",extraParams);}
        return intent;
    }

    @Override
    protected void readIntent(Intent intent) {

        userInfo = intent.getParcelableExtra("user");
        pos = intent.getIntExtra("pos", 0);
        activityDefId = intent.getStringExtra("activityDefId");
        receiptCode = intent.getStringExtra("receiptCode");
        id = intent.getStringExtra("id");


        pos = intent.getIntExtra("pos", 0);
        id = intent.getStringExtra("id");
        activityDefId = intent.getStringExtra("activityDefId");
        processInstId = intent.getStringExtra("processInstId");
        processDefName = intent.getStringExtra("processDefName");
        workItemId = intent.getStringExtra("workItemId");
        currentState = intent.getStringExtra("currentState");
        receiptCode = intent.getStringExtra("receiptCode");
        businessKey = intent.getStringExtra("businessKey");
        isDraft = intent.getBooleanExtra("isdraft",false);
    }

    @Override
    protected void requestData() {
        // Draft mode needs userInfo as well as the flag; without a user it falls through to the
        // detail request.
        if (userInfo != null && isDraft) {
            detailData = new ZxsjSJsjhcDetailData();
            HashMap<String, String> mapP = new HashMap<>();
            mapP.put("processType","C");
            mapP.put("source", "MOBILE");
            mapP.put("currentUserCode", AppState.getEncryptedUserId());
            Map<String, Object> params = new HashMap<>();
            params.put("appCode", "zxsj");
            params.put("kv", mapP);
            // Asks the server for the next audit material number on an IO thread and handles the
            // reply on the main thread.
            ApiClient.getTokenApi().getZsxjDrawNumber("auditDatum$api$getAuditDatumNumber",params).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(NGZipDrawNumber -> {
                activity.hideLoading();
                // A null response hides the loading indicator but never calls onDataLoaded, so no
                // form is built.
                if (NGZipDrawNumber != null) {
                    draftNumber = NGZipDrawNumber.data;
                    hideLoading();
                    // draftNumber is set before this call because buildForm reads it to build the
                    // work number.
                    onDataLoaded(new ZxsjSJsjhcDetailData());
                }
            }, throwable -> {
                activity.hideLoading();
                APIException.handleException(activity, throwable);
            });
        }else {
            HashMap<String, String> mapP = new HashMap<>();
            mapP.put("location", activityDefId);
            mapP.put("processInstId", processInstId);
            mapP.put("processDefName", processDefName);
            mapP.put("workItemId", workItemId);
            mapP.put("currentState", currentState);
            mapP.put("pmInsId", receiptCode);
            mapP.put("usPmInstenceId", businessKey);
            mapP.put("source", "MOBILE");
            mapP.put("currentUserCode", AppState.getEncryptedUserId());
            Map<String, Object> params = new HashMap<>();
            params.put("appCode", "zxsj");
            params.put("kv", mapP);
            // The detail request and the flatMap that follows it both run on IO threads. Only the
            // final subscriber moves to the main thread.
            subscription = ApiClient.getTokenApi().getSJSJHCDetailData("auditDatum$api$getApprovalFromDetail", params)
                    .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.schedulers.Schedulers.io())
                    .flatMap(bmDetailResult -> {
                        // The follow-up requests run only when a detail record exists.
                        if (bmDetailResult.data != null) {
                            detailData = bmDetailResult.data;
                            mapP.put("processInstId", processInstId);
                            HashMap<String, Object> subP = new HashMap<>();
                            subP.put("page", 1);
                            subP.put("size", 100);
                            subP.put("username", AppState.getUserIdLower());
                            subP.put("pmInsId", receiptCode);
                            // params is the same map sent with the detail request. The flatMap
                            // runs only after that response arrives, so these keys are seen only
                            // by the two follow-up calls.
                            params.put("jsonName", "stageFeedback");
                            params.put("stageFeedback", subP);
                            // zip waits for both calls and pairs their results. The option list
                            // goes in the result's detail slot and the opinion history in suggs,
                            // which the subscriber unpacks in that order.
                            return rx.Observable.zip(
                                    ApiClient.getTokenApi().getSJDGOptionList("stageFeedback$api$customFindAll",params),
                                    ApiClient.getTokenApi().getZSJSGXSMags("queryOpinionHistory$api$getWfOptMags", params),
                                    (optionResult, suggestResult) -> new ZgjsgxDetailZipResult<>(
                                            optionResult != null ? optionResult.data : null,
                                            suggestResult != null ? suggestResult.data : null));
                        } else {
                            // Emits null so the subscriber can skip unpacking and still reach
                            // onDataLoaded.
                            return rx.Observable.just((Object) null);
                        }
                    })
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        activity.hideLoading();
                        if (result != null) {
                            // The result is a raw Object here because the two flatMap branches
                            // emit different types.
                            ZgjsgxDetailZipResult zipResult = (ZgjsgxDetailZipResult) result;
                            suggestions = (List<ZgjsgxSuggestResult>) zipResult.suggs;
                            optionList = (ZxsjSJDGOptionListData) zipResult.detail;
                        }
                        // Runs whether or not the zip happened, so an empty detail still reaches
                        // the base class, with suggestions and optionList left null.
                        onDataLoaded(detailData);
                    }, throwable -> {
                        activity.hideLoading();
                        APIException.handleException(activity, throwable);
                    });
        }
    }

    @Override
    public boolean isFabEnabled() {
        // Odd list positions never show the FAB; even ones defer to the base class.
        if (pos % 2 != 0) return false;
        return super.isFabEnabled();
    }

    /**
     * Builds the form rows in the order they appear. Draft mode shows the logged-in user as
     * sponsor and a fresh work number, while existing items show the stored sponsor and number and
     * may add the feedback input and its two action buttons.
     */
    protected void buildForm(ZxsjSJsjhcDetailData detailData) {
        // The editor writes into the footer layout and uses the content layout as its base info
        // area. Every form value later comes back through this instance.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setMinSpan(22);
        binding.selectableTextTwo.setText("审计资料需求");
        // A new map on each build, so parameters from an earlier render do not carry over.
        extraParams = new HashMap<>();
        if (userInfo != null && isDraft) {
            // One Date serves both the stored work number and the header text, so they always show
            // the same day. The result reads SJSJ-, then yyyyMMdd, then a dash and draftNumber.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            Date date = new Date();
            extraParams.put("workNumber", "SJSJ-" + simpleDateFormat.format(date) + "-" + draftNumber);
            binding.selectableTextOne.setText("工单编号：SJSJ-" + simpleDateFormat.format(date) + "-" + draftNumber);
            editUtil.addReadOnlyRow("发起人：", "sponsor", userInfo.truename);
            editUtil.addReadOnlyRow("发起人电话：", "sponsorPhone", userInfo.preferredMobile);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, isEditable(), "资料需求名称：", "datumName", detailData.datumName,-1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, isEditable(), "审计项目名称：", "auditName", detailData.auditName,-1);
            // Time picker row seeded with the stored finishTime. The current time and 0L are
            // passed as its two long arguments.
            finishTimeView = editUtil.addRequiredDateField(isEditable(), true, EditUtil.EditType.time, "完成时间：", "finishTime", detailData.finishTime,
                    System.currentTimeMillis(), 0L, new CompleteCallback() {
                        @Override
                        public void onComplete(String finishTime) {
                            finishTimeView.setText(finishTime);
                        }
                    });
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, isEditable(), "审计需求描述：", "describe", detailData.describe,-1);
            // otherHelp is the only text row added with false as the second argument.
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, isEditable(), "其他说明：", "otherHelp", detailData.otherHelp,-1);

        } else {

            // The feedback area is shown and gets its own editor, so feedback rows stay apart from
            // the main form values.
            binding.thirteenthLinearLayout.setVisibility(View.VISIBLE);
            feedbackEditUtil = new EditUtil(activity, getLayoutInflater(), binding.thirteenthLinearLayout);
            feedbackEditUtil.setMinSpan(20);
            binding.selectableTextOne.setText("工单编号：" + detailData.workNumber);
            editUtil.addReadOnlyRow("发起人：", "sponsor", detailData.sponsor );
            editUtil.addReadOnlyRow("发起人电话：", "sponsorPhone", detailData.sponsorPhone);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, isEditable(), "资料需求名称：", "datumName", detailData.datumName,-1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, isEditable(), "审计项目名称：", "auditName", detailData.auditName,-1);
            finishTimeView = editUtil.addRequiredDateField(isEditable(), true, EditUtil.EditType.time, "完成时间：", "finishTime", detailData.finishTime,
                    System.currentTimeMillis(), 0L, new CompleteCallback() {
                        @Override
                        public void onComplete(String finishTime) {
                            finishTimeView.setText(finishTime);
                        }
                    });
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, isEditable(), "审计需求描述：", "describe", detailData.describe,-1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, isEditable(), "其他说明：", "otherHelp", detailData.otherHelp,-1);
            // Feedback is offered only at position 0 of a work item that has an activity id.
            // feedbackEnabled is set here for renderDetail to read later.
            if (pos == 0 && activityDefId != null) {
                feedbackEnabled = true;
                feedbackEditUtil.addSingleTitleRow("反馈", 0);
                // An empty key keeps the feedback text apart from the form's keyed fields;
                // saveFeedback reads it straight from the returned view.
                feedbackInput = feedbackEditUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, feedbackEnabled,
                        "反馈意见：", "", "", -1);
                if (feedbackEnabled) {
                    // The two buttons go into the seventh layout with swapped background and text
                    // colours. Each one sets actionType before calling the shared confirm step.
                    editUtil.addDecisionButton("办理中反馈", v -> {
                                onProgressFeedbackClick(v);
                            }, R.color.decisionBg, R.color.white,
                            binding.seventhLinearLayout);
                    editUtil.addDecisionButton("办理结束反馈", v -> {
                                onFinishFeedbackClick(v);
                            }, R.color.white, R.color.decisionBg,
                            binding.seventhLinearLayout);
                }
            }
        }
    }
    /**
     * Drafts are always editable. Other items are editable only at an even position on the
     * "zxsj.start" activity, so pos 2 at "zxsj.start" is editable while pos 1 or any other
     * activity is not.
     */
    private boolean isEditable(){
        if(isDraft == true){
            return true;
        }
        return pos % 2 == 0 && "zxsj.start".equals(activityDefId);
    }

    /* ************************************************************** */
    /* **************************  处理反馈信息  ********************** */
    /* ************************************************************** */
    private void onProgressFeedbackClick(View view) {
        actionType = 0;
        onFeedbackConfirm();
    }

    private void onFinishFeedbackClick(View view) {
        actionType = 1;
        onFeedbackConfirm();
    }


    /**
     * Empty feedback text stops here. In-progress feedback saves at once; finishing feedback first
     * runs the form through isUploadPending and then opens the FAB, and the submit flow comes back
     * through onActivityResult.
     */
    protected void onFeedbackConfirm() {
        if (CommonUtils.isTextEmpty(feedbackInput)) {
            activity.showMessage("请填写反馈意见");
            return;
        }
        if (actionType == 0) {
            isGotoSubmit = false;
            saveFeedback();
        } else if (actionType == 1) {
            isGotoSubmit = true;
            // A blocked validation leaves isGotoSubmit true but does nothing further.
            if (isUploadPending()) return;
            bottomSheet.expandFab();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1001){
            saveFeedback();
        } else if (requestCode == FILE_PICKER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Uri fileUri = data.getData();
            String filePath = FileUtils2.getPathFromUri(activity, fileUri);
            if (filePath == null) {
                activity.showMessage("文件路径获取失败");
                return;
            }
            uploadFile(filePath);
        }
    }
    /**
     * Request code matched in onActivityResult to recognise the picker result.
     */
    private static final int FILE_PICKER_REQUEST_CODE = 179;

    /**
     * Accepts any MIME type but only openable content, shown through a chooser.
     */
    private void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        startActivityForResult(Intent.createChooser(intent, "选择一个文件上传"), FILE_PICKER_REQUEST_CODE);
    }
    /**
     * Uploads one file as multipart and adds the first returned file to the list chosen by
     * attachTarget. The uploading flag is cleared on both success and failure.
     */
    private void uploadFile(String filePath) {
        setBottomButtons(true,"上传中");
        uploading = true;
        File file = new File(filePath);
        Log.e("图片的名字是","dsda"+ file.getName());
        HashMap<String, String> map = new HashMap<>();
        map.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("appcode", "zxsj");
        map.put("pmInsType", "A");
        map.put("pmInsTypePart","1");
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Map<String, RequestBody> params = new HashMap<>();
        // The map key becomes the part name, so embedding the filename after a closing quote makes
        // the part header carry name="files" plus the encoded file name.
        params.put("files\"; filename=\"" + FileUtils2.encodeFileName(file), body);
        subscription = ApiClient.getTokenApi().uploadBPSFile(map, params)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<NCResult<BPSUploadFileResult>>() {
                    @Override
                    public void call(NCResult<BPSUploadFileResult> result) {
                        uploading = false;
                        activity.showPromptMessage("上传附件成功", Prompt.SUCCESS);
                        // Either branch builds a display model and an id-only model from the first
                        // returned file only, and appends both at the same index of its pair of
                        // lists.
                        if ("附件".equals(attachTarget)) {
                            if (!CommonUtils.isListEmpty(result.data.sysFiles)) {
                                MMDetailResult.NmaFileBean nmaFileBean = result.data.sysFiles.get(0);
                                BMDetailAttatchModel attatchModel = new BMDetailAttatchModel();
                                BMDetailAttatchModel id = new BMDetailAttatchModel();
                                attatchModel.setShowName(nmaFileBean.fileName);
                                attatchModel.setFileType(nmaFileBean.fileType);
                                attatchModel.setFileSize(FileUtils2.formatFileSize(nmaFileBean.fileSize));
                                // The download path prefers an anonymous path that starts with
                                // "http" and otherwise uses the mobile path. renderDetail and the
                                // feedback table apply the same rule.
                                attatchModel.setDownPath(nmaFileBean.anonymousFilePath !=null && nmaFileBean.anonymousFilePath.startsWith("http")?
                                        nmaFileBean.anonymousFilePath :nmaFileBean.mobileFilePath);
                                attatchModel.setId(nmaFileBean.id);
                                id.setId(nmaFileBean.id);
                                attachments.add(attatchModel);
                                attachFileIds.add(id);
                            }
                            attachAdapter22.notifyDataSetChanged();
                            // The count reflects only the main attachment ids, so a feedback
                            // upload leaves it unchanged apart from refreshing it.
                            updateAttachCount();
                        } else {
                            if (!CommonUtils.isListEmpty(result.data.sysFiles)) {
                                MMDetailResult.NmaFileBean nmaFileBean = result.data.sysFiles.get(0);
                                BMDetailAttatchModel attatchModel = new BMDetailAttatchModel();
                                BMDetailAttatchModel id = new BMDetailAttatchModel();
                                attatchModel.setShowName(nmaFileBean.fileName);
                                attatchModel.setFileType(nmaFileBean.fileType);
                                attatchModel.setFileSize(FileUtils2.formatFileSize(nmaFileBean.fileSize));
                                attatchModel.setDownPath(nmaFileBean.anonymousFilePath !=null && nmaFileBean.anonymousFilePath.startsWith("http")?
                                        nmaFileBean.anonymousFilePath :nmaFileBean.mobileFilePath);
                                attatchModel.setId(nmaFileBean.id);
                                id.setId(nmaFileBean.id);
                                feedbackAttachments.add(attatchModel);
                                feedbackAttachmentIds.add(id);
                            }
                            feedbackAdapter.notifyDataSetChanged();
                            updateAttachCount();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        uploading = false;
                        activity.showMessage("上传失败:" + throwable.getMessage());
                    }
                });
    }

    /**
     * Posts a stage feedback record with the text, the comma-joined feedback file ids and a type
     * that follows isGotoSubmit. Finishing feedback then broadcasts and closes the screen, while
     * in-progress feedback reloads the list.
     */
    private void saveFeedback() {
        activity.showDefaultLoading();
        String attachments = "";
        // Joins ids in list order, so ids a, b and c become "a,b,c". No ids gives an empty string.
        if (feedbackAttachmentIds != null && feedbackAttachmentIds.size() > 0) {
            for(int i=0;i<feedbackAttachmentIds.size();i++){
                if (i==0){
                    attachments = feedbackAttachmentIds.get(0).getId();
                }else{
                    attachments = attachments + "," + feedbackAttachmentIds.get(i).getId();
                }
            }
        }
        Map<String, String> mapP = new HashMap<>();
        mapP.put("projectId", detailData.id);
        mapP.put("source", "MOBILE");
        mapP.put("currentUserCode", AppState.getEncryptedUserId());
        Map<String, Object> params = new HashMap<>();
        params.put("appCode", "zxsj");
        params.put("kv", mapP);
        Map<String, String> subP = new HashMap<>();
        subP.put("pmInsId", receiptCode);
        // Sender name and organisation come from userInfo, so that extra must have been supplied.
        subP.put("truename",userInfo.truename);
        subP.put("username", AppState.getUserIdLower());
        subP.put("displayName",userInfo.belongOrgName);
        subP.put("feedback",""+feedbackInput.getText().toString());
        subP.put("fileIds",attachments);
        // isGotoSubmit is false for the in-progress button and true for the finishing button or
        // the 1001 return.
        if (!this.isGotoSubmit){
            subP.put("feedbackType","办理中反馈");
        } else {
            subP.put("feedbackType","办理结束反馈");
        }
        params.put("jsonName", "stageFeedback");
        params.put("stageFeedback", subP);
        ApiClient.getTokenApi().saveDraft("stageFeedback$api$customCreate",params)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<NCResult>() {
                    @Override
                    public void call(NCResult result) {
                        hideLoading();
                        //若状态为结束，则发送消息
                        if (isGotoSubmit) {
                            if (!TextUtils.isEmpty(getFilter())) {
                                sendBroadcast(new Intent(getPackageName() + "." + getFilter()));
                                activity.logMessage("发送广播" + getPackageName() + "." + getFilter());
                            }
                            sendBroadcast(new Intent("com.simbest.maip.todo.close"));
                            finish();
                        } else {
                            // After in-progress feedback the screen stays open and the history
                            // table is refreshed.
                            reloadFeedbackOptions();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }

    //刷新信息
    private void reloadFeedbackOptions() {
        HashMap<String, String> mapP = new HashMap<>();
        mapP.put("source", "MOBILE");
        mapP.put("currentUserCode", AppState.getEncryptedUserId());
        Map<String, Object> params = new HashMap<>();
        params.put("appCode", "zxsj");
        params.put("kv", mapP);
        HashMap<String, Object> subP = new HashMap<>();
        subP.put("page",1);
        subP.put("size",100);
        subP.put("username", AppState.getUserIdLower());
        subP.put("pmInsId", receiptCode);
        params.put("jsonName", "stageFeedback");
        params.put("stageFeedback", subP);
        ApiClient.getTokenApi().getSJDGOptionList("stageFeedback$api$customFindAll",params)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult>() {
                    @Override
                    public void call(NCResult result) {
                        activity.hideLoading();
                        if (result != null){
                            optionList = (ZxsjSJDGOptionListData) result.data;
                            feedbackInput.setText("");
                            // Both feedback lists are cleared together so they stay index-aligned,
                            // and then the adapter is told the data changed.
                            feedbackAttachmentIds.clear();
                            feedbackAttachments.clear();
                            feedbackAdapter.notifyDataSetChanged();
                            renderFeedbackTable();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        activity.hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });
    }


    /* ************************************************************** */
    /* ****************************  处理意见  ************************ */
    /* ************************************************************** */

    //item处理
    protected List<BMSuggestModel> buildSuggestions2(ZxsjSJsjhcDetailData data) {
        if (CommonUtils.isListEmpty(suggestions)) return null;
        List<BMSuggestModel> models = new ArrayList<>();
        // Reverses the shared list in place, so every call flips the order and a second call would
        // return the original order.
        Collections.reverse(suggestions);
        for (ZgjsgxSuggestResult suggest : suggestions) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(suggest.MODIFIEDTIME);
            model.setApprovingOpinion(suggest.CONTENT);
            model.setApproverName(suggest.PRODUCERNAME);
            model.setCurrentNodeName(suggest.DEPARTMENTNAME + "-" + suggest.COMPANYNAME);
            models.add(model);
        }
        return models;
    }

    /* ************************************************************** */
    /* ********************  处理表格并加入视图中  ******************** */
    /* ************************************************************** */

    public void renderDetail(ZxsjSJsjhcDetailData detail) {
        super.showDetail(detail);
        binding.firstLinearLayout.removeAllViews();
        // The lists are recreated on each render, so uploads and deletions from a previous render
        // are dropped.
        attachFileIds = new ArrayList<>();
        attachments = new ArrayList<>();
        View view = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
        TextView attatchTitle = view.findViewById(R.id.attatch_title);
        NoScrollListview lvAttatch = view.findViewById(R.id.bm_list_attatch);
        ImageView addImage = view.findViewById(R.id.addImage);
        if (isEditable()){
            attatchTitle.setText("附件(长按可删除)");
            addImage.setVisibility(View.VISIBLE);
        }else{
            attatchTitle.setText("附件");
            addImage.setVisibility(View.GONE);
        }
        // The listener is attached even when the add icon is hidden; hidden icons simply cannot be
        // tapped.
        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attachTarget="附件";
                openFilePicker();
            }
        });
        List<ZxsjSJsjhcDetailData.FilesDTO> attatchComments = new ArrayList<>();
        // Reads the field, not the parameter, and treats a missing record or file list as no
        // attachments.
        if (detailData != null && detailData.files != null) {
            attatchComments = detailData.files;
        }
        for (ZxsjSJsjhcDetailData.FilesDTO att : attatchComments) {
            BMDetailAttatchModel attatchmentModel = new BMDetailAttatchModel();
            MMDetailResult.NmaFileBean attatch = new MMDetailResult.NmaFileBean();
            attatchmentModel.setShowName(att.fileName);
            attatchmentModel.setFileType(att.fileType);
            attatchmentModel.setFileSize(FileUtils2.formatFileSize(att.fileSize));
            attatchmentModel.setDownPath(att.anonymousFilePath !=null && att.anonymousFilePath.startsWith("http")?
                    att.anonymousFilePath :att.mobileFilePath);
            attatchmentModel.setId(att.id);
            attachments.add(attatchmentModel);
            BMDetailAttatchModel id = new BMDetailAttatchModel();
            id.setId(att.id);
            attachFileIds.add(id);
        }
        lvAttatch.setAdapter(attachAdapter22 = new AttachmentAdapter2(activity, attachments, ""));
        binding.firstLinearLayout.addView(view);
        if (isEditable()){
            // Long-press deletion is offered only in editable mode, and it removes the same index
            // from the display list and the id list after confirmation.
            attachAdapter22.setItemLongClickListener(new ItemClickListener() {
                @Override
                public void itemClicked(int position) {
                    activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            attachments.remove(position);
                            attachFileIds.remove(position);
                            attachAdapter22.notifyDataSetChanged();
                            updateAttachCount();
                        }
                    });
                }
            });
        }
        // The feedback attachment section is appended to the thirteenth layout after the feedback
        // rows that buildForm added there.
        if (feedbackEnabled) {
            feedbackAttachmentIds = new ArrayList<>();
            feedbackAttachments = new ArrayList<>();
            View attatchFeedbackView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView attachFeedbackTitle = (TextView)attatchFeedbackView.findViewById(R.id.attatch_title);
            NoScrollListview feedbackLvAttatch =(NoScrollListview) attatchFeedbackView.findViewById(R.id.bm_list_attatch);
            ImageView feedbackaddImage = (ImageView)attatchFeedbackView.findViewById(R.id.addImage);
            attachFeedbackTitle.setText("反馈附件(长按删除)");
            feedbackaddImage.setVisibility(View.VISIBLE);
            feedbackaddImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    attachTarget = "反馈附件";
                    openFilePicker();
                }
            });
            feedbackLvAttatch.setAdapter(feedbackAdapter = new AttachmentAdapter2(activity, feedbackAttachments, ""));
            // Feedback attachments can always be deleted by long press. Deleting one does not
            // refresh the count, which follows only the main attachments.
            feedbackAdapter.setItemLongClickListener(new ItemClickListener() {
                @Override
                public void itemClicked(int position) {
                    activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            feedbackAttachments.remove(position);
                            feedbackAttachmentIds.remove(position);
                            feedbackAdapter.notifyDataSetChanged();
                        }
                    });
                }
            });
            binding.thirteenthLinearLayout.addView(attatchFeedbackView);
        }
        renderFeedbackTable();
        updateAttachCount();
    }

    // 根据选项判断是需要渲染表格
    private void renderFeedbackTable() {
        if (optionList == null) {
            return;
        }
        if (optionList.content != null) {
            binding.ninthLinearLayout.setVisibility(View.VISIBLE);
            // Old table views are removed first so a reload does not stack a second table.
            binding.ninthLinearLayout.removeAllViews();
            View tableView = getLayoutInflater().inflate(R.layout.activity_niasf_custom, null);
            tableView.setBackgroundResource(R.color.white);
            MySmartTable table = (MySmartTable) tableView.findViewById(R.id.smart);
            MySmartTable table1 = table;
            com.bin.david.form.data.column.Column[] columns = new com.bin.david.form.data.column.Column[]{
                    new com.bin.david.form.data.column.Column<>("序号", "NUMBER"),
                    new com.bin.david.form.data.column.Column<>("反馈人员","truename"),
                    new com.bin.david.form.data.column.Column<>("反馈时间","feedbackDate"),
                    new com.bin.david.form.data.column.Column<>("反馈类型","feedbackType"),
                    new com.bin.david.form.data.column.Column<>("反馈部门","displayName"),
                    new com.bin.david.form.data.column.Column<>("反馈意见","feedbackCol"),
                    new com.bin.david.form.data.column.Column<>("反馈附件","feedbackFilesName")
            };
            // Numbers rows from 1 and builds the attachment label: one file shows its name, and
            // more show the first name plus the count, so three files give the first name followed
            // by "等3个附件".
            for(int i=0; i<optionList.content.size();i++){
                optionList.content.get(i).NUMBER = i+1;
                if (optionList.content.get(i).feedbackFiles !=null && optionList.content.get(i).feedbackFiles.size() > 0){
                    if (optionList.content.get(i).feedbackFiles.size() > 1) {
                        optionList.content.get(i).feedbackFilesName = optionList.content.get(i).feedbackFiles.get(0).fileName + "等" + optionList.content.get(i).feedbackFiles.size() + "个附件";
                    } else {
                        optionList.content.get(i).feedbackFilesName = optionList.content.get(i).feedbackFiles.get(0).fileName ;
                    }
                }else{
                    optionList.content.get(i).feedbackFilesName = null;
                }
                if(optionList.content.get(i).feedbackFilesName!=null){
                    // Inserts a CRLF after every 20 characters so long text wraps in the cell. A
                    // 45-character value becomes 20, 20 and 5 characters on three lines plus a
                    // trailing space. "." does not match line breaks, so existing newlines restart
                    // the count.
                    optionList.content.get(i).feedbackFilesName = optionList.content.get(i).feedbackFilesName.replaceAll("(.{20})", "$1\r\n")+" ";
                }else{
                    // A single space marks a row with no attachments; the click handler compares
                    // against it.
                    optionList.content.get(i).feedbackFilesName = " ";
                }
                if(optionList.content.get(i).feedback!=null){
                    optionList.content.get(i).feedbackCol = optionList.content.get(i).feedback.replaceAll("(.{20})", "$1\r\n")+" ";
                }else{
                    optionList.content.get(i).feedbackCol = " ";
                }
            }
            com.bin.david.form.data.table.TableData tableData = new com.bin.david.form.data.table.TableData<>("反馈列表", optionList.content, columns);
            tableData.setOnItemClickListener(new com.bin.david.form.data.table.TableData.OnItemClickListener() {
                @Override
                public void onClick(com.bin.david.form.data.column.Column column, String s, Object o, int col, int row) {
                    // Column 6 is the attachment column. Clicks elsewhere, or on a row whose label
                    // is the single-space marker, do nothing.
                    if(col==6) {
                        if(!" ".equals(optionList.content.get(row).feedbackFilesName)) {
                            // With several files the user picks one by name. The URL and name
                            // arrays are built at matching indices, so the chosen index selects
                            // both.
                            if (optionList.content.get(row).feedbackFiles.size() > 1) {
                                String[] feedbackFileNames=new String[optionList.content.get(row).feedbackFiles.size()];
                                String[] feedbackFilesUrl=new String[optionList.content.get(row).feedbackFiles.size()];
                                for (int i = 0; i < optionList.content.get(row).feedbackFiles.size(); i++) {
                                    feedbackFileNames[i] = optionList.content.get(row).feedbackFiles.get(i).fileName;
                                    feedbackFilesUrl[i] = optionList.content.get(row).feedbackFiles.get(i).anonymousFilePath !=null && optionList.content.get(row).feedbackFiles.get(i).anonymousFilePath.startsWith("http")?
                                            optionList.content.get(row).feedbackFiles.get(i).anonymousFilePath :optionList.content.get(row).feedbackFiles.get(i).mobileFilePath;
                                }
                                showSingleChoiceDialog("请选择",
                                        feedbackFileNames, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if(TextUtils.isEmpty(feedbackFilesUrl[which])) {
                                                    activity.showMessage("该附件无法预览,请在PC端查看");
                                                    return;
                                                }
                                                // The suffix is the lower-cased fileType when
                                                // present, otherwise the text after the last dot in
                                                // the name, so "Report.PDF" gives "pdf" and a name
                                                // without a dot gives "".
                                                String fileSuffix= TextUtils.isEmpty(optionList.content.get(row).feedbackFiles.get(which).fileType) ? (optionList.content.get(row).feedbackFiles.get(which).fileName.contains(".") ? optionList.content.get(row).feedbackFiles.get(which).fileName.substring(optionList.content.get(row).feedbackFiles.get(which).fileName.lastIndexOf(".")+1).toLowerCase() : "") : optionList.content.get(row).feedbackFiles.get(which).fileType.toLowerCase();
                                                openAttachment(feedbackFilesUrl[which], fileSuffix);
                                            }
                                        });
                            } else {
                                // A single file is opened directly with the same URL and suffix
                                // rules.
                                String feedbackFilesUrl = optionList.content.get(row).feedbackFiles.get(0).anonymousFilePath !=null && optionList.content.get(row).feedbackFiles.get(0).anonymousFilePath.startsWith("http")?
                                        optionList.content.get(row).feedbackFiles.get(0).anonymousFilePath :optionList.content.get(row).feedbackFiles.get(0).mobileFilePath;
                                if(TextUtils.isEmpty(feedbackFilesUrl)) {
                                    activity.showMessage("该附件无法预览,请在PC端查看");
                                    return;
                                }
                                String fileSuffix=TextUtils.isEmpty(optionList.content.get(row).feedbackFiles.get(0).fileType) ? (optionList.content.get(row).feedbackFiles.get(0).fileName.contains(".") ? optionList.content.get(row).feedbackFiles.get(0).fileName.substring(optionList.content.get(row).feedbackFiles.get(0).fileName.lastIndexOf(".")+1).toLowerCase() : "") : optionList.content.get(row).feedbackFiles.get(0).fileType.toLowerCase();
                                openAttachment(feedbackFilesUrl, fileSuffix);
                            }
                        }
                    }
                }
            });
            table1.setTableData(tableData);
            com.bin.david.form.data.format.bg.BaseCellBackgroundFormat bgformat = new com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo>() {
                @Override
                public int getTextColor(com.bin.david.form.data.CellInfo cellInfo) {
                    // Only the attachment column (index 6) gets the theme color, marking it as the
                    // clickable one. Returning 0 leaves other cells with the style's text color.
                    if(cellInfo.col==6) {
                        return ContextCompat.getColor(activity, R.color.theme_color_primary);
                    }
                    return 0;
                }
                @Override
                public int getBackGroundColor(com.bin.david.form.data.CellInfo o) {
                    return 0;
                }
            };
            table1.getConfig().setContentCellBackgroundFormat(bgformat);
            // Turns off the row and column index headers and keeps the "反馈列表" title, with 40
            // padding on content and column-title cells.
            table1.getConfig().setShowXSequence(false);
            table1.getConfig().setShowYSequence(false);
            table1.getConfig().setShowTableTitle(true);
            table1.getConfig().setVerticalPadding(40);
            table1.getConfig().setColumnTitleVerticalPadding(40);
            ((ActivityBaseDetailBinding)binding).ninthLinearLayout.addView(tableView);
        }
    }

    /**
     * Shows the main attachment count as "N个附件" on both tint labels and hides them at zero. It
     * reads attachFileIds, so renderDetail must already have created that list.
     */
    private void updateAttachCount() {
        int attatchCount = attachFileIds != null && attachFileIds.size() > 0 ? attachFileIds.size() : attachFileIds.size();
        if (attatchCount > 0) {
            binding.firstTintText.setVisibility(View.VISIBLE);
            binding.firstTintText.setText(attatchCount + "个附件");
            binding.secondTintText.setVisibility(View.VISIBLE);
            binding.secondTintText.setText(attatchCount + "个附件");
        } else {
            binding.firstTintText.setVisibility(View.GONE);
            binding.secondTintText.setVisibility(View.GONE);
        }
    }

    private void openAttachment(String file, String fileType) {
        if (!file.startsWith("http")) {
            file = "http://" + file;
        }
        if(FileUtils2.isImageFile(fileType)){
            BMImagePreviewActivity.start(activity,binding.ninthLinearLayout,file);
        }else {
            Intent intent = new Intent(activity, BMOfficePreviewActivity.class);
            intent.putExtra("fileUri", file);
            intent.putExtra("islocal",false);
            TransitionUtils.startWithTransition(activity,binding.ninthLinearLayout,intent);
        }
    }

    @Override
    protected String getAppCode() {
        // Same app code that every request in this screen sends as appCode.
        return "zxsj";
    }

}
