/*
 * Shows the audit data verification form and lets the user create it as a new draft or work on it
 * as a to-do item. requestData picks the path: a draft fetches a serial number and starts from an
 * empty form, while a to-do loads the form detail and then, at the same time, its feedback list
 * and approval-opinion history. The base class then calls bindData and onAttachReady to build the
 * fields, attachment lists and feedback table. isUploadPending collects the form into extraParams,
 * and finishBack passes it to ZxsjSubmitActivity. Attachments are uploaded one at a time from the
 * file picker, and feedback posts reload the feedback table or close the screen.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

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
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjDrawNumber;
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

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ZxsjSjsjhcDraftActivity extends NewBaseDetailActivity<ZxsjSJsjhcDetailData>
{

    /**
     * Number passed in as "pos". An odd value disables the floating button and, outside drafts,
     * makes the form read-only. Only the value 0 shows the feedback section.
     */
    int position;
    private String recordId;
    /**
     * Feedback text input created in bindFormFields. It exists only when the feedback section is
     * shown, and it is read by scrollToTopDeferred and loadThemeBackground.
     */
    TextView feedbackInput;
    private String activityDefId;
    private String processInstId;
    private String processDefName;
    private String workItemId;
    private String currentState;
    private String receiptCode;
    private String businessKey;
    /**
     * Builds the main form rows into the content layout and later collects their values. It is
     * recreated on every bindFormFields call.
     */
    private EditUtil formEditor;
    /**
     * Builds the feedback rows into the thirteenth linear layout. It is created only on the to-do
     * path.
     */
    private EditUtil feedbackEditor;
    boolean isDraft;
    private BPSUserInfoBean userInfo;
    /**
     * Submission parameters. bindFormFields creates the map empty, isUploadPending fills it, and
     * finishBack forwards it as "mapP". isUploadPending therefore needs bindFormFields to have run
     * first.
     */
    private HashMap<String, Object> extraParams;
    /**
     * Parallel to attachModels: entry i of each list describes the same file. Entries are added
     * and removed at the same index in both, and only this id list is sent as "files".
     */
    private List<BMDetailAttatchModel> attachIds;
    private List<BMDetailAttatchModel> attachModels;
    /**
     * Id list for feedback attachments, kept in step with feedbackAttachModels.
     * loadThemeBackground joins it into fileIds. It is null unless renderDetail ran with
     * feedbackEnabled set.
     */
    private List<BMDetailAttatchModel> feedbackAttachIds;
    private List<BMDetailAttatchModel> feedbackAttachModels;
    private TextView finishTimeView;
    String serialNumber;
    private ZxsjSJsjhcDetailData detailData;
    /**
     * Paged feedback rows (page 1, size 100). It is filled by onDetailLoaded or
     * onFeedbackListLoaded and drawn by showFeedbackTable.
     */
    ZxsjSJDGOptionListData feedbackList;
    /**
     * Approval-opinion history from the zipped detail request. buildSuggestList turns it into
     * BMSuggestModel rows.
     */
    private List<ZgjsgxSuggestResult> suggestions;
    AttachmentAdapter2 attachAdapter19;
    /**
     * Set only in bindFormFields when position is 0 and activityDefId is non-null. renderDetail
     * then adds the feedback attachment block.
     */
    boolean feedbackEnabled;
    // 0：办理中反馈，1：办理结束反馈
    int feedbackAction;
    /**
     * True for an end-of-handling feedback, false for an in-progress one. It selects feedbackType
     * in loadThemeBackground, decides in onSaveDone whether the screen closes, and goes to the
     * submit screen as "isGotoSubmit".
     */
    boolean closeAfterSubmit;
    AttachmentAdapter2 feedbackAdapter;
    /**
     * Set by whichever add-attachment button opened the picker. When an upload finishes, the value
     * "附件" sends the file to the main list and any other value sends it to the feedback list.
     */
    String attachTarget = "";

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void bindData (ZxsjSJsjhcDetailData data) {bindFormFields(data);}
    @Override
    protected List<BMSuggestModel> getSuggestions(ZxsjSJsjhcDetailData data) {
        return buildSuggestList(data);
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(ZxsjSJsjhcDetailData data) {
        return buildAttachments(data);
    }

    @Override
    public void onAttachReady(ZxsjSJsjhcDetailData data) {
        // The base class calls this once attachments are ready. renderDetail then draws both
        // attachment blocks and the feedback table.
        renderDetail(data);
    }

    // 草稿，或处于发起环节的待办，表单可编辑
    private boolean setupScrollListener() {
        // A draft is always editable. A to-do is editable only when position is even and
        // activityDefId equals "zxsj.start" exactly. For example, pos 2 at "zxsj.start" gives
        // true, while pos 1 or any other activity gives false.
        if (isDraft) {
            return true;
        } else {
            return ((position % 2 == 0) && "zxsj.start".equals(activityDefId));
        }
    }

    @Override
    protected Intent finishBack() {
        // Builds the intent for ZxsjSubmitActivity from fields set by readIntent and requestData.
        // Both formId and manuscriptId carry detailData.id.
        Intent intent = new Intent(activity, ZxsjSubmitActivity.class);
        intent.putExtra("processType", "D");
        String activeType = activityDefId;
        // A draft has no activity id yet, so the submit screen is told the location is
        // "zxsj.start".
        if (CommonUtils.isStringEmpty(activeType)) {
            intent.putExtra("location", "zxsj.start");
        } else {
            intent.putExtra("location", activityDefId);
        }
        intent.putExtra("formId", detailData.id);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("workItemId", workItemId);
        intent.putExtra("processDefName", processDefName);
        intent.putExtra("manuscriptId", detailData.id);
        intent.putExtra("isGotoSubmit", closeAfterSubmit);
        if (extraParams != null)
            intent.putExtra("mapP", extraParams);

        return intent;
    }

    /**
     * Returns true to make the caller stop, for example scrollToTopDeferred returns without
     * opening the bottom sheet. Otherwise it fills extraParams and defers to the base class.
     */
    @Override
    public boolean isUploadPending() {

        // 草稿新建流程
        if (isDraft) {
            // The array holds "otherHelp" and the empty key. These are the keys of the optional
            // "其他说明" row and of the feedback input.
            HashMap<String, String> res = formEditor.collectValuesStrict(new String[]{"otherHelp", ""});
            // A null result means the form values were not accepted, so the caller is stopped
            // before anything is added to extraParams.
            if (res == null) return true;

            extraParams.putAll(res);

            extraParams.put("processType", "D");
            extraParams.put("belongCompanyCode", userInfo.belongCompanyCode);
            extraParams.put("belongDepartmentCode", userInfo.belongDepartmentCode);

            // The file list is sent only when at least one attachment id exists. An empty list
            // leaves "files" unset.
            if(attachIds!=null&&attachIds.size()>0){

                extraParams.put("files", attachIds);
            }
            // A new draft has no record or process instance yet, so both ids are sent as empty
            // strings.
            extraParams.put("id", "");
            extraParams.put("pmInsId", "");

        }else {
            // A read-only to-do skips collecting form values. It still gets its ids and
            // processType below.
            if(setupScrollListener()) {
                HashMap<String, String> res = formEditor.collectValuesStrict(new String[]{"otherHelp", ""});
                if (res == null) return true;
                extraParams.putAll(res);
                if(attachIds!=null&&attachIds.size()>0){
                    extraParams.put("files", attachIds);
                }
                if(attachIds!=null&&attachIds.size()>0){
                    extraParams.put("files", attachIds);
                }
            }
            // Uses the detail loaded in requestData, so this path needs the detail request to have
            // succeeded.
            extraParams.put("id", detailData.id);
            extraParams.put("pmInsId", detailData.pmInsId);
            extraParams.put("processType", "D");
        }
        // Reached only when collection succeeded or was skipped. The final answer comes from the
        // base class.
        return super.isUploadPending();
    }


    @Override
    protected void readIntent(Intent intent) {
            // All state comes from intent extras. A missing "isdraft" means false, which sends
            // requestData down the to-do path, and a missing "pos" means 0.
            userInfo = intent.getParcelableExtra("user");
            position = intent.getIntExtra("pos", 0);
            activityDefId = intent.getStringExtra("activityDefId");
            receiptCode = intent.getStringExtra("receiptCode");
            recordId = intent.getStringExtra("id");
            position = intent.getIntExtra("pos",0);
            recordId = intent.getStringExtra("id");
            this.activityDefId = intent.getStringExtra("activityDefId");
            processInstId = intent.getStringExtra("processInstId");
            processDefName = intent.getStringExtra("processDefName");
            workItemId = intent.getStringExtra("workItemId");
            currentState = intent.getStringExtra("currentState");
            receiptCode = intent.getStringExtra("receiptCode");
            businessKey = intent.getStringExtra("businessKey");
            isDraft = intent.getBooleanExtra("isdraft", false);

    }

    @Override
    protected void requestData() {
        // A draft needs both the "user" extra and the draft flag. Without the user info, even a
        // draft request loads detail data as a to-do.
        if (userInfo != null && isDraft) {
            // 新建草稿：先获取工单流水号
            detailData = new ZxsjSJsjhcDetailData();
            final HashMap<String, Object> kv = new HashMap<>();
            kv.put("processType", "D");
            kv.put("source", "MOBILE");
            kv.put("currentUserCode", AppState.getEncryptedUserId());
            final HashMap<String, Object> requestBodyMap = new HashMap<>();
            requestBodyMap.put("appCode", "zxsj");
            requestBodyMap.put("kv", kv);
            // The result goes to onDrawNumber on the main thread, where the serial number is kept
            // for the work number.
            ApiClient.getTokenApi().getZsxjDrawNumber("auditDatum$api$getAuditDatumNumber", requestBodyMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onDrawNumber, this::handleDrawError);

        } else {
            /* 通过待办获取详情数据*/
            final HashMap<String, Object> kv = new HashMap<>();
            // Each process identifier from the intent goes into kv. receiptCode is also used as
            // pmInsId by the feedback requests.
            kv.put("location", activityDefId);
            kv.put("processInstId", processInstId);
            kv.put("processDefName", processDefName);
            kv.put("workItemId", workItemId);
            kv.put("currentState", currentState);
            kv.put("pmInsId", receiptCode);
            kv.put("usPmInstenceId", businessKey);
            kv.put("source", "MOBILE");
            kv.put("currentUserCode", AppState.getEncryptedUserId());

            final HashMap<String, Object> requestBodyMap = new HashMap<>();
            requestBodyMap.put("appCode", "zxsj");
            requestBodyMap.put("kv", kv);
            // The detail request and the two follow-up requests run on io threads. Only the final
            // combined result is delivered on the main thread, so UI work waits until all three
            // finish.
            subscription = ApiClient.getTokenApi().getSJSJHCDetailData("auditDatum$api$getApprovalFromDetail", requestBodyMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    // 详情返回后再同时请求反馈列表和审批意见
                    .flatMap(res -> buildDetailZip(kv, requestBodyMap, res))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onDetailLoaded, this::handleDetailError);
        }
    }

    /**
     * Keeps the returned serial number. It then hands the base class a fresh empty detail so the
     * form is built blank, and nothing happens if the response is null.
     */
    private void onDrawNumber(ZxsjDrawNumber res) {
        activity.hideLoading();
        if (res != null) {
            serialNumber = res.data;
            hideLoading();
            // Passes a new object rather than detailData, so edits to this instance do not reach
            // detailData.
            super.onDataLoaded(new ZxsjSJsjhcDetailData());
        }
    }

    private void handleDrawError(Throwable e) {
        activity.hideLoading();
        APIException.handleException(activity, e);
    }

    /**
     * Runs on an io thread after the detail arrives. It stores the detail, then requests the
     * feedback list and the opinion history in parallel and combines them into one result. If the
     * detail has no data, it emits null instead.
     */
    private rx.Observable<ZgjsgxDetailZipResult> buildDetailZip(final HashMap<String, Object> kv,final HashMap<String, Object> requestBodyMap,NCResult res){
        if (res.data != null) {
            detailData = (ZxsjSJsjhcDetailData) res.data;
            kv.put("processInstId", processInstId);
            // The feedback query always asks for the first page of up to 100 rows for this process
            // instance and the lower-cased user id.
            final HashMap<String, Object> kv2 = new HashMap<>();
            kv2.put("page", 1);
            kv2.put("size", 100);
            kv2.put("username", AppState.getUserIdLower());
            kv2.put("pmInsId",receiptCode);
            // Both zipped calls share this one map. It now carries the original kv plus the
            // stageFeedback query, so each request receives every key.
            requestBodyMap.put("jsonName", "stageFeedback");
            requestBodyMap.put("stageFeedback", kv2);
            return rx.Observable.zip(

                    ApiClient.getTokenApi().getSJDGOptionList("stageFeedback$api$customFindAll", requestBodyMap),
                    ApiClient.getTokenApi().getZSJSGXSMags("queryOpinionHistory$api$getWfOptMags", requestBodyMap),
                    (result1, result2) -> combineResults(result1, result2));
        }else{
            // Emits null so the chain still completes. onDetailLoaded then skips the feedback and
            // opinion fields.
            return rx.Observable.just((ZgjsgxDetailZipResult) null);
        }
    }

    /**
     * 合并反馈列表和审批意见的请求结果
     */
    private static ZgjsgxDetailZipResult combineResults(NCResult result1, NCResult result2) {
        // A null response on either side becomes a null field instead of failing the zip, so the
        // other result is still delivered.
        return new ZgjsgxDetailZipResult(result1!=null?result1.data:null, result2!=null?result2.data:null);
    }

    /**
     * Runs on the main thread. It stores the combined lists and then passes detailData, not the
     * zip result, to the base class.
     */
    private void onDetailLoaded(ZgjsgxDetailZipResult zipResult) {
        activity.hideLoading();
        if (zipResult != null) {
            // The combined result's suggs field holds the opinion history, and its detail field
            // holds the feedback list.
            suggestions = (List) zipResult.suggs;
            feedbackList= (ZxsjSJDGOptionListData) zipResult.detail;
        }
        super.onDataLoaded(detailData);
    }
    private void handleDetailError(Throwable e) {
        activity.hideLoading();
        APIException.handleException(activity, e);
    }

    @Override
    public boolean isFabEnabled() {
        // An odd position always hides the floating button. An even one defers to the base class.
        if (position % 2 != 0) return false;
        return super.isFabEnabled();
    }

    @Override
    public boolean isAttachDirect() {
        return true;
    }

    @Override
    protected String getAppCode() {
        // Same code as the appCode value sent in every request body here.
        return "zxsj";
    }

    @Override
    public boolean isUploadEnabled() {
        return false;
    }


    protected void bindFormFields(final ZxsjSJsjhcDetailData data) {

        // Rebuilt on each bind, so rows are added again each time bindFormFields runs.
        formEditor = new EditUtil(activity, getLayoutInflater(), this.getFooterLayout());
        formEditor.setBaseInfoContainer(getContentLayout());
        formEditor.setMinSpan(22);
        binding.selectableTextTwo.setText("审计数据核查");
        /*不同的发起情况*/
        extraParams = new HashMap<>();
        if (userInfo != null && isDraft) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            Date curDate = new Date();
            // For example, with serial number 12 this produces "SJSJ-", the eight-digit yyyyMMdd
            // date of the device clock, "-12". The same value is shown in the header below.
            extraParams.put("workNumber", "SJSJ-"+simpleDateFormat.format(curDate) + "-" + serialNumber);
            // 工单编号：
            binding.selectableTextOne.setText("工单编号：SJSJ-"+simpleDateFormat.format(curDate) + "-" + serialNumber);
            // 发起人：
            formEditor.addReadOnlyRow("发起人：", "sponsor", userInfo.truename);
            // 发起人电话：
            formEditor.addReadOnlyRow("发起人电话：", "sponsorPhone", userInfo.preferredMobile);
            // 核查事项：
            formEditor.addTypedRequiredField(EditUtil.EditType.text_h, true, setupScrollListener(), "核查事项：", "datumName", data.datumName, -1);
            // 审计项目名称：
            formEditor.addTypedRequiredField(EditUtil.EditType.text_h, true, setupScrollListener(), "审计项目名称：", "auditName", data.auditName,-1);

            // The callback writes the chosen value back to the field. finishTimeView is assigned
            // from this call's return before any pick can fire.
            finishTimeView = formEditor.addRequiredDateField(setupScrollListener(), true, EditUtil.EditType.time, "完成时间：", "finishTime", data.finishTime, System.currentTimeMillis(),
                    0L, new CompleteCallback() {
                        @Override
                        public void onComplete(String value) {
                            finishTimeView.setText(value);
                        }
                    });
            // 审计需求描述：
            formEditor.addTypedRequiredField(EditUtil.EditType.text_h, true, setupScrollListener(), "审计需求描述：", "describe", data.describe, -1);
            // 其他说明：
            formEditor.addTypedRequiredField(EditUtil.EditType.text_h, false, setupScrollListener(), "其他说明：", "otherHelp", data.otherHelp, -1);

        } else {
            // The to-do path shows the feedback container and gives it its own editor, separate
            // from the main form editor.
            binding.thirteenthLinearLayout.setVisibility(View.VISIBLE);
            feedbackEditor = new EditUtil(activity, getLayoutInflater(), binding.thirteenthLinearLayout);
            feedbackEditor.setMinSpan(20);

            binding.selectableTextOne.setText("工单编号："+data.workNumber);

            formEditor.addReadOnlyRow("发起人：", "sponsor", data.sponsor);
            formEditor.addReadOnlyRow("发起人电话：", "sponsorPhone", data.sponsorPhone);
            formEditor.addTypedRequiredField(EditUtil.EditType.text_h, true, setupScrollListener(), "核查事项：", "datumName", data.datumName, -1);
            formEditor.addTypedRequiredField(EditUtil.EditType.text_h, true, setupScrollListener(), "审计项目名称：", "auditName", data.auditName,-1);
            finishTimeView = formEditor.addRequiredDateField(setupScrollListener(), true, EditUtil.EditType.time, "完成时间：", "finishTime", data.finishTime, System.currentTimeMillis(),
                    0L, new CompleteCallback() {
                        @Override
                        public void onComplete(String value) {
                            finishTimeView.setText(value);
                        }
                    });
            formEditor.addTypedRequiredField(EditUtil.EditType.text_h, true, setupScrollListener(), "审计需求描述：", "describe", data.describe, -1);
            formEditor.addTypedRequiredField(EditUtil.EditType.text_h, false, setupScrollListener(), "其他说明：", "otherHelp", data.otherHelp, -1);
            // Only position 0 with a known activity id gets the feedback input and the two
            // feedback buttons. Other positions show the form alone.
            if (position == 0 && activityDefId != null) {
                feedbackEnabled = true;
                feedbackEditor.addSingleTitleRow("反馈", 0);
                feedbackInput = feedbackEditor.addTypedRequiredField(EditUtil.EditType.text_h, true, feedbackEnabled,
                        "反馈意见：", "", "", -1);
                if (feedbackEnabled) {
                    //调用自定义的按钮控件
                    formEditor.addDecisionButton("办理中反馈", (v) -> onAgreeClick(v), R.color.decisionBg, R.color.white, binding.seventhLinearLayout);
                    formEditor.addDecisionButton("办理结束反馈", (v) -> onRejectClick(v), R.color.white, R.color.decisionBg, binding.seventhLinearLayout);
                }
            }
        }
    }

    /*
    反馈按钮的点击逻辑方法*/
    private void onAgreeClick(View v) {
        // The in-progress feedback button, which records action 0 before the shared
        // check-and-submit step.
        feedbackAction = 0;
        scrollToTopDeferred();
    }
    private void onRejectClick(View v) {
        feedbackAction = 1;
        scrollToTopDeferred();
    }

    protected void scrollToTopDeferred() {
        // An empty feedback text shows a message and stops both buttons before any state changes.
        if (CommonUtils.isTextEmpty(feedbackInput)) {
            activity.showMessage("请填写反馈意见");
            return;
        }
        // In-progress feedback is posted at once, and onSaveDone then reloads the feedback table.
        if (feedbackAction == 0) {
            this.closeAfterSubmit = false;
            loadThemeBackground();
        } else if (feedbackAction == 1) {
            this.closeAfterSubmit = true;
           // End-of-handling feedback first collects the form through isUploadPending. It stops
           // there if that returns true, otherwise it opens the bottom sheet.
           if(isUploadPending()){
               return;
           }
           // The feedback is not posted here. It is posted later by onActivityResult when a result
           // code of 1001 arrives.
           bottomSheet.expandFab();
        }
    }

    protected List<BMSuggestModel> buildSuggestList(ZxsjSJsjhcDetailData ret) {

        // With no opinions, it returns null and builds no list.
        if (CommonUtils.isListEmpty(suggestions)) return null;
        List<BMSuggestModel> res = new ArrayList<>();

        // Reverses the stored list in place before mapping, so the rows come out in the opposite
        // order from the one received.
        Collections.reverse(suggestions);
        for (ZgjsgxSuggestResult sug : suggestions) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(sug.MODIFIEDTIME);
            model.setApprovingOpinion(sug.CONTENT);
            model.setApproverName(sug.PRODUCERNAME);
            // The node column shows the department and company joined by a dash, for example
            // "Finance-HQ".
            model.setCurrentNodeName(sug.DEPARTMENTNAME + "-" + sug.COMPANYNAME);
            res.add(model);
        }
        return res;
    }

    protected List<BMDetailAttatchModel> buildAttachments(ZxsjSJsjhcDetailData ret) {

        // Gives the base class no attachments. Files are shown by renderDetail from
        // detailData.files instead.
        return null;
    }
    public void renderDetail(ZxsjSJsjhcDetailData ret) {
        super.onAttachReady(ret);
        // Clears the container before adding the block, so repeated calls do not stack attachment
        // views.
        binding.firstLinearLayout.removeAllViews();
        // Both lists are replaced here. Earlier uploads are dropped and only the files in
        // detailData are kept.
        attachIds = new ArrayList<>();
        attachModels = new ArrayList<>();
        View attachView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
        TextView attatchTitle = attachView.findViewById(R.id.attatch_title);
        NoScrollListview noScrollListview = attachView.findViewById(R.id.bm_list_attatch);
        final ImageView addImageListener = attachView.findViewById(R.id.addImage);
        if (setupScrollListener()) {
            attatchTitle.setText("附件(长按可删除)");
            addImageListener.setVisibility(View.VISIBLE);

        } else {
            attatchTitle.setText("附件");
            addImageListener.setVisibility(View.GONE);
        }
        addImageListener.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attachTarget = "附件";
                openFilePicker();

            }
        });
        List<ZxsjSJsjhcDetailData.FilesDTO> files = new ArrayList<>();
        // A null detail or file list leaves the list empty, which draws an empty block.
        if(detailData!=null&&detailData.files!=null){
            files = detailData.files;
        }
        for (int i = 0; i < files.size(); i++) {
            ZxsjSJsjhcDetailData.FilesDTO fileBean = files.get(i);
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            MMDetailResult.NmaFileBean nmaFileBean = new MMDetailResult.NmaFileBean();
            model.setShowName(fileBean.fileName);
            model.setFileType(fileBean.fileType);
            model.setFileSize(FileUtils2.formatFileSize(fileBean.fileSize));
            String downPath = fileBean.anonymousFilePath;
            // The anonymous path is used only when it is an http URL. Otherwise the mobile path is
            // used, which may itself be empty.
            if (null==downPath||!downPath.startsWith("http")){
                downPath =fileBean.mobileFilePath;
            }

            model.setDownPath(downPath);
            model.setId(fileBean.id);
            attachModels.add(model);

            BMDetailAttatchModel idModel = new BMDetailAttatchModel();
            idModel.setId(fileBean.id);
            attachIds.add(idModel);
        }
        // The adapter holds the attachModels list, so later adds and removes on that list show
        // after notifyDataSetChanged.
        attachAdapter19 = new AttachmentAdapter2(activity, attachModels, "");
        noScrollListview.setAdapter(attachAdapter19);
        binding.firstLinearLayout.addView(attachView);

        // Deleting is offered only when the form is editable, to match the "长按可删除" title set
        // above.
        if (setupScrollListener()) {
            attachAdapter19.setItemLongClickListener(new ItemClickListener() {
                @Override
                public void itemClicked(final int index) {
                    activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Removes the same index from both lists so attachModels and attachIds
                            // stay aligned.
                            attachModels.remove(index);
                            attachIds.remove(index);
                            attachAdapter19.notifyDataSetChanged();
                            refreshAttachCount();
                        }
                    });
                }
            });
        }

        // 反馈附件
        if (feedbackEnabled) {
            // Feedback attachment lists are created only here. loadThemeBackground and
            // onFeedbackListLoaded read them only when the feedback section exists.
            feedbackAttachIds = new ArrayList<>();
            feedbackAttachModels = new ArrayList<>();
            View refView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView btu13Title = refView.findViewById(R.id.attatch_title);
            NoScrollListview bt13Listview = refView.findViewById(R.id.bm_list_attatch);
            ImageView addAttach = refView.findViewById(R.id.addImage);
            btu13Title.setText("反馈附件(长按删除)");
            addAttach.setVisibility(View.VISIBLE);
            addAttach.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    attachTarget = "反馈附件";
                    openFilePicker();
                }
            });
            feedbackAdapter = new AttachmentAdapter2(activity, feedbackAttachModels, "");
            bt13Listview.setAdapter(feedbackAdapter);
            // Unlike the main list, a long press here removes the feedback file at once, with no
            // confirmation dialog.
            feedbackAdapter.setItemLongClickListener(new ItemClickListener() {
                @Override
                public void itemClicked(int i) {
                    feedbackAttachModels.remove(i);
                    feedbackAttachIds.remove(i);
                    feedbackAdapter.notifyDataSetChanged();
                }
            });
            binding.thirteenthLinearLayout.addView(refView);
        }
        // Runs after the attachment views are added. It only draws when the feedback list has
        // content.
        showFeedbackTable();

        refreshAttachCount();
    }

    /*
Feedback表格
**/
    private void showFeedbackTable() {
        // With no list or no content, it keeps whatever the container already shows and returns.
        if (feedbackList == null || feedbackList.content == null) {
            return;
        } else {
            binding.ninthLinearLayout.setVisibility(View.VISIBLE);
        }
        binding.ninthLinearLayout.removeAllViews();
        View view = getLayoutInflater().inflate(R.layout.activity_niasf_custom, null);
        view.setBackgroundResource(R.color.white);
        MySmartTable smartTable = view.findViewById(R.id.smart);

        //设置标题
        com.bin.david.form.data.column.Column numIndexColoum = new com.bin.david.form.data.column.Column<>("序号", "NUMBER");
        com.bin.david.form.data.column.Column nameColoum = new com.bin.david.form.data.column.Column<>("反馈人员", "truename");
        com.bin.david.form.data.column.Column dateColoum = new com.bin.david.form.data.column.Column<>("反馈时间", "feedbackDate");
        com.bin.david.form.data.column.Column typeColoum = new com.bin.david.form.data.column.Column<>("反馈类型", "feedbackType");
        com.bin.david.form.data.column.Column deptColoum = new com.bin.david.form.data.column.Column<>("反馈部门", "displayName");
        com.bin.david.form.data.column.Column opinionColoum = new com.bin.david.form.data.column.Column<>("反馈意见", "feedbackCol");
        com.bin.david.form.data.column.Column fileColoum = new com.bin.david.form.data.column.Column<>("反馈附件", "feedbackFilesName");
        com.bin.david.form.data.column.Column[] columns = new com.bin.david.form.data.column.Column[]{numIndexColoum, nameColoum, dateColoum, typeColoum, deptColoum,opinionColoum, fileColoum};
        // Fills display-only fields on each row in place, and recomputes them from the source
        // fields so a redraw gives the same text.
        for (int n = 0; n < feedbackList.content.size(); n++) {
            // 序号从1开始
            feedbackList.content.get(n).NUMBER = n + 1;
            if (feedbackList.content.get(n).feedbackFiles != null && feedbackList.content.get(n).feedbackFiles.size() > 0) {
                if (feedbackList.content.get(n).feedbackFiles.size() > 1) {
                    // Several files show the first name and the count. For example, three files
                    // whose first is "a.pdf" show "a.pdf等3个附件".
                    feedbackList.content.get(n).feedbackFilesName = feedbackList.content.get(n).feedbackFiles.get(0).fileName+ "等"+ feedbackList.content.get(n).feedbackFiles.size() + "个附件";
                } else {
                    feedbackList.content.get(n).feedbackFilesName = feedbackList.content.get(n).feedbackFiles.get(0).fileName;
                }
            } else {
                /*设置成空的*/
                feedbackList.content.get(n).feedbackFilesName = " ";
            }
            // 每20个字符换一行
            if (feedbackList.content.get(n).feedbackFilesName != null && !" ".equals(feedbackList.content.get(n).feedbackFilesName)) {
                // Adds a line break after every 20 characters and then a trailing space. A
                // 45-character name becomes lines of 20, 20 and 5 characters. A single space marks
                // a row with no files, and the click handler checks for it.
                feedbackList.content.get(n).feedbackFilesName = feedbackList.content.get(n).feedbackFilesName.replaceAll("(.{20})", "$1\r\n") + " ";
            } else {
                feedbackList.content.get(n).feedbackFilesName = " ";
            }
            if (feedbackList.content.get(n).feedback!= null) {
                // Feedback text is wrapped the same way. A null feedback becomes a single space so
                // the cell is not empty.
                feedbackList.content.get(n).feedbackCol = feedbackList.content.get(n).feedback.replaceAll("(.{20})", "$1\r\n") + " ";
            } else {
                feedbackList.content.get(n).feedbackCol = " ";
            }
        }

        // Each column's field name must match a field on the row objects, such as NUMBER or
        // feedbackCol, for the table to fill that cell.
        com.bin.david.form.data.table.TableData tableData = new com.bin.david.form.data.table.TableData<>("反馈列表", feedbackList.content, columns );
        tableData.setOnItemClickListener(new com.bin.david.form.data.table.TableData.OnItemClickListener() {
            @Override
            public void onClick(com.bin.david.form.data.column.Column formColumn, String value, Object o, int column, int row) {
                // 第7列为反馈附件
                if (column == 6) {
                    if (!" ".equals(feedbackList.content.get(row).feedbackFilesName)) {
                        if (feedbackList.content.get(row).feedbackFiles.size() > 1) {
                            // The names and paths arrays share indices, so the dialog choice
                            // "which" selects the matching path and file.
                            String[] files = new String[(feedbackList.content.get(row).feedbackFiles.size())];
                            final String[] filePaths = new String[(feedbackList.content.get(row).feedbackFiles.size())];
                            for (int i = 0; i < feedbackList.content.get(row).feedbackFiles.size(); i++) {
                                files[i] = feedbackList.content.get(row).feedbackFiles.get(i).fileName;
                                String downPath = feedbackList.content.get(row).feedbackFiles.get(i).anonymousFilePath;
                                if (null==downPath||!downPath.startsWith("http")){
                                    downPath = feedbackList.content.get(row).feedbackFiles.get(i).mobileFilePath;
                                }
                                filePaths[i] = downPath;
                            }
                            showSingleChoiceDialog("请选择", files, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // A file without a usable path cannot be previewed on the
                                    // device, so only a message is shown.
                                    if (TextUtils.isEmpty(filePaths[which])) {
                                        activity.showMessage("该附件无法预览,请在PC端查看");
                                    } else {
                                        String fileExt = "";
                                        // The extension comes from fileType when present.
                                        // Otherwise it is taken from the name after its last dot
                                        // and lower-cased, so "Report.PDF" gives "pdf" and a name
                                        // with no dot gives "".
                                        if (TextUtils.isEmpty(feedbackList.content.get(row).feedbackFiles.get(which).fileType)) {
                                            if (feedbackList.content.get(row).feedbackFiles.get(which).fileName.contains(".")) {
                                                String outputText = feedbackList.content.get(row).feedbackFiles.get(which).fileName;
                                                fileExt = outputText.substring(outputText.lastIndexOf(".") + 1).toLowerCase();
                                            }
                                        } else {
                                            fileExt = feedbackList.content.get(row).feedbackFiles.get(which).fileType.toLowerCase();
                                        }
                                        openAttachment(filePaths[which], fileExt);
                                    }

                                }
                            });

                        } else {
                            // A single file opens directly, using the same path fallback and
                            // extension rules as the multi-file branch.
                            String downPath = feedbackList.content.get(row).feedbackFiles.get(0).anonymousFilePath;
                            if (null==downPath||!downPath.startsWith("http")){
                                downPath = feedbackList.content.get(row).feedbackFiles.get(0).mobileFilePath;
                            }
                            if (TextUtils.isEmpty(downPath)) {
                                activity.showMessage("该附件无法预览,请在PC端查看");
                            } else {
                                String fileExt = "";
                                if (TextUtils.isEmpty(feedbackList.content.get(row).feedbackFiles.get(0).fileType)) {
                                    if (feedbackList.content.get(row).feedbackFiles.get(0).fileName.contains(".")) {
                                        String outputText = feedbackList.content.get(row).feedbackFiles.get(0).fileName;
                                        fileExt = outputText.substring(outputText.lastIndexOf(".") + 1).toLowerCase();
                                    }
                                } else {
                                    fileExt = feedbackList.content.get(row).feedbackFiles.get(0).fileType.toLowerCase();
                                }
                                openAttachment(downPath, fileExt);
                            }
                        }

                    }
                }
            }
        });
        smartTable.setTableData(tableData);
        // 附件列使用主题色
        com.bin.david.form.data.format.bg.BaseCellBackgroundFormat cellBackgroundFormat = new com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo>() {
            @Override
            public int getTextColor(com.bin.david.form.data.CellInfo column) {
                // Only the attachments column gets the theme text color, which marks it as
                // clickable. Other cells return 0.
                if (column.col == 6) {
                    return ContextCompat.getColor(activity, R.color.theme_color_primary);
                } else {
                    return 0;
                }
            }

            @Override
            public int getBackGroundColor(com.bin.david.form.data.CellInfo column) {
                return 0;
            }
        };
        smartTable.getConfig().setContentCellBackgroundFormat(cellBackgroundFormat);
        // Row and column sequence headers are hidden, and the table title "反馈列表" is shown.
        smartTable.getConfig().setShowXSequence(false);
        smartTable.getConfig().setShowYSequence(false);
        smartTable.getConfig().setShowTableTitle(true);
        smartTable.getConfig().setVerticalPadding(40);
        smartTable.getConfig().setColumnTitleVerticalPadding(40);

        binding.ninthLinearLayout.addView(view);
    }
    private void refreshAttachCount() {

        // Counts only main attachments, so feedback attachments never change the count shown.
        int sumFiles = 0;
        if(attachIds != null && attachIds.size() > 0) {
            sumFiles = attachIds.size();
        } else {
            sumFiles = attachIds.size();
        }

        // Both count labels show the same text, for example "2个附件", and are hidden when the count
        // is 0.
        if (sumFiles > 0) {
            binding.firstTintText.setVisibility(View.VISIBLE);
            binding.firstTintText.setText(sumFiles + "个附件");
            binding.secondTintText.setVisibility(View.VISIBLE);
            binding.secondTintText.setText(sumFiles + "个附件");
        } else {
            binding.firstTintText.setVisibility(View.GONE);
            binding.secondTintText.setVisibility(View.GONE);
        }
    }


    // 图片走图片预览，其他文件走文档预览
    private void openAttachment(String uri, String ext) {
        if (!uri.startsWith("http")){
            uri = "http://"+uri;
        }
        // The choice depends only on the extension. Image types open the image preview, and
        // everything else opens the office preview as a remote file.
        if (FileUtils2.isImageFile(ext)) {
            BMImagePreviewActivity.start(activity, binding.ninthLinearLayout, uri);
        } else {
            Intent intent = new Intent(activity, BMOfficePreviewActivity .class);
            intent.putExtra("fileUri", uri);
            intent.putExtra("islocal", false);
            TransitionUtils.startWithTransition(activity, binding.ninthLinearLayout, intent);
        }
    }

    private void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*"); // 设置MIME类型，"*/*"代表所有文件类型
        intent.addCategory(Intent.CATEGORY_OPENABLE); // 只列出可以被打开的文件
        // Request code 179 is the code onActivityResult matches to start an upload.
        startActivityForResult(Intent.createChooser(intent, "选择一个文件上传"), 179);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1001 is checked before the request code, so any returning screen with that
        // code posts the feedback, using the current closeAfterSubmit value.
        if (resultCode == 1001) {
            loadThemeBackground();
        } else if (requestCode == 179 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            // Converts the content URI to a file path. A null path stops the upload with a
            // message.
            String path = FileUtils2.getPathFromUri(activity, uri);
            // 如果path为null，提示用户无法访问该文件
            if (path == null) {
                activity.showMessage("文件路径获取失败");
                return;
            }

            uploadFile(path);
        }

    }
    private void uploadFile(String filePath) {
        // Marks the upload as running. The success and error handlers below clear the flag.
        setBottomButtons(true,"上传中");
        uploading = true;
        File mfile = new File(filePath);
        Log.e("图片的名字是", "dsda" + mfile.getName());
        HashMap<String, String> kv = new HashMap<>();
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("appcode", "zxsj");
        kv.put("pmInsType", "A");
        kv.put("pmInsTypePart", "1");
        // The whole file is sent as one multipart body.
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), mfile);
        Map<String, RequestBody> params = new HashMap<>();
        // The key adds a closing quote and a filename attribute after the part name "files", so
        // the part carries the encoded file name.
        params.put("files\"; filename=\"" + FileUtils2.encodeFileName(mfile), fileRequestBody);
        subscription = ApiClient.getTokenApi().uploadBPSFile(kv, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    // The raw Action1 gets an untyped value, which is cast to the upload result
                    // here.
                    onUploadSuccess((NCResult<BPSUploadFileResult>) o);
                }
                    private void onUploadSuccess(NCResult<BPSUploadFileResult> res) {
                        uploading = false;

                        activity.showPromptMessage("上传附件成功", Prompt.SUCCESS);

                        // Only the first entry of sysFiles is used. If the list is empty, nothing
                        // is added and the list is only refreshed.
                        if ("附件".equals(attachTarget)) {
                            // Builds a display model and an id model from the same file, so both
                            // lists stay aligned.
                            if (!CommonUtils.isListEmpty(res.data.sysFiles)) {
                                MMDetailResult.NmaFileBean fileBean = res.data.sysFiles.get(0);
                                BMDetailAttatchModel model = new BMDetailAttatchModel();
                                BMDetailAttatchModel idModel = new BMDetailAttatchModel();
                                model.setShowName(fileBean.fileName);
                                model.setFileType(fileBean.fileType);
                                model.setFileSize(FileUtils2.formatFileSize(fileBean.fileSize));
                                String downPath = fileBean.anonymousFilePath;
                                if (null == downPath || !downPath.startsWith("http")) {
                                    downPath = fileBean.mobileFilePath;
                                }
                                model.setDownPath(downPath);
                                model.setId(fileBean.id);
                                idModel.setId(fileBean.id);
                                attachModels.add(model);
                                attachIds.add(idModel);
                            }
                            attachAdapter19.notifyDataSetChanged();
                            refreshAttachCount();
                        } else {
                            // Any other target puts the file into the feedback lists. These exist
                            // only when the feedback section was built.
                            if (!CommonUtils.isListEmpty(res.data.sysFiles)) {
                                MMDetailResult.NmaFileBean fileBean = res.data.sysFiles.get(0);
                                BMDetailAttatchModel model = new BMDetailAttatchModel();
                                BMDetailAttatchModel idModel = new BMDetailAttatchModel();
                                model.setShowName(fileBean.fileName);
                                model.setFileType(fileBean.fileType);
                                model.setFileSize(FileUtils2.formatFileSize(fileBean.fileSize));
                                String downPath = fileBean.anonymousFilePath;
                                if (null == downPath || !downPath.startsWith("http")) {
                                    downPath = fileBean.mobileFilePath;
                                }
                                model.setDownPath(downPath);

                                model.setId(fileBean.id);
                                idModel.setId(fileBean.id);
                                feedbackAttachModels.add(model);
                                feedbackAttachIds.add(idModel);
                            }
                            feedbackAdapter.notifyDataSetChanged();
                            refreshAttachCount();

                        }


                    }
            },
                        new Action1() {
                            @Override
                            public void call(Object o) {
                                onUploadError((Throwable) o);
                            }
                            private void onUploadError(Throwable e) {
                                uploading = false;
                                activity.showMessage("上传失败:" + e.getMessage());
                            }
                        });
    }


    private void loadThemeBackground(){
        // 调用服务端创建反馈接口
        activity.showDefaultLoading();
        // 反馈附件id以逗号拼接
        String receiptId = "";
        // Joins the feedback attachment ids with commas. For example, ids a, b and c give "a,b,c",
        // and no attachments give "".
        if (feedbackAttachIds != null && feedbackAttachIds.size() > 0) {
            for (int i = 0; i < feedbackAttachIds.size(); i++) {
                if (i == 0) {
                    receiptId = feedbackAttachIds.get(0).getId();
                } else {
                    receiptId += ("," + feedbackAttachIds.get(i).getId());
                }
            }
        }
        final HashMap<String, Object> kv = new HashMap<>();
        // On the to-do path, detailData comes from the detail request, so the feedback is linked
        // to that record.
        kv.put("projectId", detailData.id);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        final HashMap<String, Object> requestBodyMap = new HashMap<>();
        requestBodyMap.put("appCode", "zxsj");
        requestBodyMap.put("kv", kv);

        final HashMap<String, Object> formNetwoksMap = new HashMap<>();
        // The receipt code ties the feedback to the same process instance that the feedback list
        // query uses.
        formNetwoksMap.put("pmInsId", receiptCode);
        formNetwoksMap.put("truename", userInfo.truename);
        formNetwoksMap.put("username", AppState.getUserIdLower());
        formNetwoksMap.put("displayName", userInfo.belongOrgName);
        formNetwoksMap.put("feedback", feedbackInput.getText().toString()+"");
        formNetwoksMap.put("fileIds", receiptId);
        // The feedback type follows closeAfterSubmit, which the two buttons set through
        // scrollToTopDeferred.
        if (!closeAfterSubmit){
            formNetwoksMap.put("feedbackType", "办理中反馈");
        }else{
            formNetwoksMap.put("feedbackType", "办理结束反馈");
        }

        requestBodyMap.put("jsonName", "stageFeedback");
        requestBodyMap.put("stageFeedback", formNetwoksMap);
        // Success goes to onSaveDone and failure to onSaveError, both on the main thread.
        ApiClient.getTokenApi().saveDraft("stageFeedback$api$customCreate", requestBodyMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> onSaveDone(res), e -> onSaveError(e));


    }


    private void onSaveDone(NCResult res) {
        hideLoading();
        // End-of-handling feedback sends a broadcast to the filter when one is set, sends the
        // to-do close broadcast, and finishes the screen.
        if (closeAfterSubmit) {
            // Builds the action from the package name plus the filter. No broadcast is sent when
            // the filter is empty.
            if (!TextUtils.isEmpty(this.getFilter())) {
                sendBroadcast(new Intent(this.getPackageName() + "."
                        + this.getFilter()));
                activity.logMessage("发送广播" + this.getPackageName() + "."
                        + this.getFilter());
            }

            // 关闭待办
            sendBroadcast(new Intent("com.simbest.maip.todo.close"));
            // In-progress feedback leaves the screen open and reloads the feedback list below.
            finish();
        } else {
            // 刷新反馈列表
            scrollToTop();
        }
    }

    private void onSaveError(Throwable e) {
        hideLoading();
        APIException.handleException(activity, e);
    }

    private void scrollToTop() {
        // Sends the same feedback list query as buildDetailZip, for page 1 with up to 100 rows for
        // this receipt code.
        final HashMap<String, Object> kv = new HashMap<>();
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        final HashMap<String, Object> requestBodyMap = new HashMap<>();
        requestBodyMap.put("appCode", "zxsj");
        requestBodyMap.put("kv", kv);

        final HashMap<String, Object> kv2 = new HashMap<>();
        kv2.put("page", 1);
        kv2.put("size", 100);
        kv2.put("username", AppState.getUserIdLower());
        // The receipt code from the intent selects which process instance's feedback is returned.
        kv2.put("pmInsId",receiptCode);
        requestBodyMap.put("jsonName", "stageFeedback");
        requestBodyMap.put("stageFeedback", kv2);
        ApiClient.getTokenApi().getSJDGOptionList("stageFeedback$api$customFindAll", requestBodyMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> onFeedbackListLoaded(res), e -> handleListError(e));

    }
    private void onFeedbackListLoaded(NCResult res) {
        activity.hideLoading();
        if (res != null) {
            // Replaces the whole list and redraws the table. The input and feedback attachments
            // are cleared so the next post starts empty.
            feedbackList = (ZxsjSJDGOptionListData) res.data;
            // 清空意见输入框和反馈附件
            feedbackInput.setText("");
            // Clears the id and model lists together so they stay aligned. The adapter refresh
            // then empties the visible list.
            feedbackAttachIds.clear();
            feedbackAttachModels.clear();
            feedbackAdapter.notifyDataSetChanged();
            showFeedbackTable();
        }
    }

    private void handleListError(Throwable e) {
        // Hides the loading indicator and passes the error to the shared handler. The input and
        // attachments keep their contents.
        activity.hideLoading();
        APIException.handleException(activity, e);
    }
}
