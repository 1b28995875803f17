/*
 * Shows one workflow item's read-only detail and its approval-opinion history. requestData fires
 * two token-API calls with the same parameters and zips them into one NCDetailZipResult.
 * handleDetailResult stores the history and passes the raw detail to the base class through
 * onDataLoaded. bindDetail converts that detail with Gson into NippfDetailResult and fills three
 * sections: the plan, an optional completion report and an optional assessment. bindDetail sets
 * detailResult, formId and attachments, so finishBack and buildAttachmentModels depend on it
 * having run first.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nippf.NippfDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nippf.NippfSuggResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The Object type argument lets the base class carry the untyped server payload; the typed form is
 * built later in bindDetail.
 */
public class NippfDetailActivity extends NewBaseDetailActivity<Object> {

    private String processInstId;
    /**
     * Untyped detail payload taken from the zipped result and passed to onDataLoaded.
     */
    private Object detail;
    /**
     * Typed copy of the detail, set in bindDetail; finishBack reads pmInsId from it, so it must be
     * set before finishBack runs.
     */
    private NippfDetailResult detailResult;
    private EditUtil editUtil;
    private String location;
    private String processDefName;
    private String workItemId;
    private String pmInsType;
    /**
     * Derived in readIntent from the parity of pos and sent to the detail and history endpoints.
     */
    private String workFlag;
    /**
     * Copied from detailResult.id in bindDetail and forwarded by finishBack.
     */
    private String formId;
    /**
     * Set only when a completion report with non-empty pushIntroduce exists; otherwise it stays
     * null and no attachment models are built.
     */
    private List<NippfDetailResult.FinishReportBean.SysFilesBean> attachments;
    /**
     * History entries set by handleDetailResult before onDataLoaded; buildSuggestModels reverses
     * this list in place.
     */
    private List<NippfSuggResult> suggestions;
    private String applyType;
    /**
     * List position from the intent; odd values mark a "join" item, even values a "task" item.
     */
    private int pos;
    private String receiptCode;
    private String businessKey;

    /**
     * Builds the intent for NippfSubmitActivity from the routing values read in readIntent plus
     * pmInsId and formId taken from the parsed detail.
     */
    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, NippfSubmitActivity.class);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("processDefName", processDefName);
        intent.putExtra("location", location);
        intent.putExtra("pmInsId", detailResult.pmInsId);
        intent.putExtra("workItemId", workItemId);
        intent.putExtra("applyType", applyType);
        intent.putExtra("formId", formId);
        intent.putExtra("pmInsType", pmInsType);
        return intent;
    }

    /**
     * For the three listed location codes, tells the user to handle the step on the PC client and
     * returns true without asking the base class; any other location gets the base result.
     */
    @Override
    public boolean isUploadPending() {
        if ("nippf.sec_inno".equals(location) ||
                "nippf.true_sec_inno3".equals(location) ||
                "nippf.fir_inno3".equals(location)) {
            showMessage("该环节请在PC端办理");
            return true;
        }
        return super.isUploadPending();
    }

    /**
     * A missing "pos" extra defaults to 0, which gives "task".
     */
    @Override
    protected void readIntent(Intent intent) {
        pos = intent.getIntExtra("pos",0);
        processInstId = intent.getStringExtra("processInstId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        workItemId = intent.getStringExtra("workItemId");
        pmInsType = intent.getStringExtra("pmInsType");
        // Example: pos 3 gives 3 % 2 = 1, so "join"; pos 4 gives 0, so "task".
        workFlag = pos % 2 != 0? "join" : "task";
        receiptCode =  intent.getStringExtra("receiptCode");
        businessKey =  intent.getStringExtra("businessKey");
    }

    @Override
    public boolean isFabEnabled() {
        // The same parity test as workFlag, so "join" items never enable the FAB.
        if (pos % 2 != 0) return false;
        return super.isFabEnabled();
    }

    /**
     * Both calls get one params map: appCode plus a kv map with the routing values, the "MOBILE"
     * source and the encrypted user id.
     */
    @Override
    protected void requestData() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode",
                "nippf");

        HashMap<String, String> kvs = new HashMap<>();
        kvs.put("processInstId", processInstId);
        kvs.put("location", location);
        kvs.put("workItemId", workItemId);
        kvs.put("workFlag", workFlag);
        kvs.put("source", "MOBILE");
        kvs.put("currentUserCode", AppState.getEncryptedUserId());

        params.put("kv", kvs);

        // The lambdas below use this local, not the inherited activity field. Both results arrive
        // on the main thread because of observeOn, and the Subscription is kept in the base field
        // subscription.
        NippfDetailActivity activity = NippfDetailActivity.this;
        // load the form detail and the opinion history together
        activity.subscription = Observable.zip(
                ApiClient.getTokenApi().getNippfDetail(
                        "applicationForm$api$getFormDetail", params),
                ApiClient.getTokenApi().getNippfProcessHistory(
                        "queryOpinionHistory$api$getWfOptMags", params),
                (result, suggResult) -> zipDetailResults(result, suggResult))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> activity.handleDetailResult(result),
                        error -> activity.handleListError(error));

    }

    /**
     * Static combiner for Observable.zip. Either response may be null, and that part of the pair
     * is then null. Example: a null detail response yields detail null, which handleDetailResult
     * reports as an error.
     */
    private static NCDetailZipResult zipDetailResults(NCResult detailResult, NCResult suggestionResult) {
        Object detail = null;
        Object suggestions = null;

        if(detailResult!=null){
            detail = detailResult.data;
        }

        if(suggestionResult!=null){
            suggestions = suggestionResult.data;
        }
        return new NCDetailZipResult(detail, suggestions);

    }

    private void handleDetailResult(NCDetailZipResult result) {
        detail = result.detail;
        // The history is stored before the null check, so it is set even when the detail turns out
        // to be empty.
        suggestions = (List<NippfSuggResult>)result.suggs;

       // An empty detail goes to handleError as APIException 500 instead of to onDataLoaded.
       if (detail == null) {
           handleError(new APIException(500, "服务器返回详情为空"));
           return;
       }
        onDataLoaded(detail);
    }

    /**
     * Forwards any error from either zipped call or from the combiner to the base handleError.
     */
    private void handleListError(Throwable throwable) {
        handleError(throwable);
    }

    @Override
    protected void bindDetail(Object data) {
        // A new EditUtil is made on each bind, with the footer and content layouts from the base
        // class.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        Gson gson = new Gson();
        // Serializing to JSON and parsing back turns the untyped payload into the typed
        // NippfDetailResult model.
        detailResult = gson.fromJson(gson.toJson(data), NippfDetailResult.class);

        formId = detailResult.id;

        binding.selectableTextTwo.setText(detailResult.motionName);
        // The subtitle line is cleared, so only the proposal name shows in the header.
        binding.selectableTextOne.setText("");

        editUtil.setMinSpan(22);

        // The plan section loses its padding and gets a white background and divider before rows
        // are added to it.
        binding.sixthLinearLayout.setPadding(0,0,0,0);
        binding.sixthLinearLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        binding
                .sixthLinearLayout.setDividerDrawable(getDrawable(R.drawable.divider));



        // The ninth layout is made visible even when no assessment section is added to it later.
        binding.ninthLinearLayout.setVisibility(View.VISIBLE);
        editUtil.addMoreInfoSingleView("创新提案推广计划书：", 0,
                R.color.black_title, 0, false,
                null, null,
                null, binding.sixthLinearLayout);

        editUtil.addNotEditHorizontalItem(
                "提案名称：", "", detailResult.motionName,
                binding.sixthLinearLayout);

        editUtil.addNotEditHorizontalItem(
                "提案类别：", "", detailResult.motionTypeName,
                binding.sixthLinearLayout);

        editUtil.addNotEditHorizontalItem(
                "申报单位：", "", detailResult.applyCompanyName,
                binding.sixthLinearLayout);

        editUtil.addNotEditHorizontalItem(
                "主创人：", "", detailResult.motionPerson, binding.sixthLinearLayout);

        editUtil.addNotEditHorizontalItem(
                "主创人联系电话：", "", detailResult.telephone, binding.sixthLinearLayout);

        editUtil.addNotEditHorizontalItem(
                "预期开始时间：", "", detailResult.beginTime1, binding.sixthLinearLayout);

        editUtil.addNotEditHorizontalItem(
                "预期结束时间：", "", detailResult.finishTime1, binding.sixthLinearLayout);

        editUtil.addNotEditHorizontalItem(
                "推广牵头部门：", "", detailResult.trueCompany, binding.sixthLinearLayout);

        editUtil.addNotEditHorizontalItem(
                "推广范围：", "", detailResult.range, binding.sixthLinearLayout);

        editUtil.addNotEditHorizontalItem(
                "推广实施单位：", "", detailResult.importCompany, binding.sixthLinearLayout);

        editUtil.addNotEditHorizontalItem(
                "姓名：", "", detailResult.name, binding.sixthLinearLayout);

        editUtil.addNotEditHorizontalItem(
                "电话：", "", detailResult.phone, binding.sixthLinearLayout);

        editUtil.addNotEditHorizontalItem(
                "邮箱：", "", detailResult.email, binding.sixthLinearLayout);


        // The link opens NippfMoreDetailActivity with imId and the current title; that activity
        // builds its own title from appTitle.
        editUtil.addMoreInfoView("原提案内容：", "查看原提案内容",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, NippfMoreDetailActivity.class);
                        intent.putExtra("imId", detailResult.imId);
                        intent.putExtra("appTitle", getAppTitle());
                        activity.startActivity(intent);
                    }
                },
                binding.sixthLinearLayout
        );

        editUtil.addNotEditHorizontalItem(
                "推广背景：", "", detailResult.backGround, binding.sixthLinearLayout);
        editUtil.addNotEditHorizontalItem(
                "具体推广方案：", "", detailResult.trueIdea, binding.sixthLinearLayout);
        editUtil.addNotEditHorizontalItem(
                "预期效果：", "", detailResult.expectResult, binding.sixthLinearLayout);

        //完成报告
        if (detailResult.finishReport != null &&
            !TextUtils.isEmpty(detailResult.finishReport.pushIntroduce)) {
            // Attachments come only from the completion report, so they stay null when this block
            // is skipped.
            attachments = detailResult.finishReport.sysFiles;

            editUtil.addDivider(binding.seventhLinearLayout);
            editUtil.addMoreInfoSingleView("完成情况报告书：", 0,
                    R.color.black_title, 0, false,
                    null, null,
                    null, binding.seventhLinearLayout);
            editUtil.addNotEditHorizontalItem(
                    "提案名称：", "", detailResult.finishReport.motionName,
                    binding.seventhLinearLayout);

            editUtil.addNotEditHorizontalItem(
                    "推广完成时间：", "", detailResult.finishReport.overTime,
                    binding.seventhLinearLayout);

            editUtil.addNotEditHorizontalItem(
                    "推广实施单位：", "", detailResult.finishReport.pushCompany,
                    binding.seventhLinearLayout);

            editUtil.addNotEditHorizontalItem(
                    "联系电话：", "", detailResult.finishReport.connectTelephone,
                    binding.seventhLinearLayout);

            editUtil.addNotEditHorizontalItem(
                    "推广实施审核：", "", detailResult.finishReport.pushAuditName,
                    binding.seventhLinearLayout);

            editUtil.addNotEditHorizontalItem(
                    "未完成原因：", "", detailResult.finishReport.unFinishReason,
                    binding.seventhLinearLayout);

            editUtil.addNotEditHorizontalItem(
                    "推广过程简介：", "", detailResult.finishReport.pushIntroduce,
                    binding.seventhLinearLayout);

            // The long effect text uses the vertical row layout instead of the horizontal one.
            editUtil.addNotEditVerticalItem
                    (
                    "推广效果(包括效益分析、工作质量、效率提升分析等)：", "", detailResult.finishReport.pushEffect,
                    binding.seventhLinearLayout);


            editUtil.addNotEditHorizontalItem(
                    "推广中存在问题及建议：", "", detailResult.finishReport.pushProblem,
                    binding.seventhLinearLayout);

            editUtil.addNotEditHorizontalItem(
                    "备注：", "", detailResult.finishReport.comments,
                    binding.seventhLinearLayout);
            // Margins on firstLinearLayout are cleared only when the report is shown; the cast
            // requires its parent to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                    binding.firstLinearLayout.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            binding.firstLinearLayout.setLayoutParams(params);
        }


        //评估认定书
        if (detailResult.assessConfirm != null
              && !TextUtils.isEmpty(detailResult.assessConfirm.lastOpinionName)) {
            // The assessment section is drawn only when assessConfirm exists and lastOpinionName
            // is non-empty.
            editUtil.addDivider(binding.ninthLinearLayout);
            editUtil.addMoreInfoSingleView("评估认定书：", 0,
                    R.color.black_title, 0, false,
                    null, null,
                    null, binding.ninthLinearLayout);
            editUtil.addNotEditHorizontalItem(
                    "提案名称：", "", detailResult.assessConfirm.motionName,
                    binding.ninthLinearLayout);

         editUtil.addNotEditHorizontalItem(
                    "提案类别：", "", detailResult.assessConfirm.motionTypeName,
                    binding.ninthLinearLayout);

            editUtil.addNotEditHorizontalItem(
                    "申报单位：", "", detailResult.assessConfirm.applyCompanyName,
                    binding.ninthLinearLayout);

            editUtil.addNotEditHorizontalItem(
                    "主创人：", "", detailResult.assessConfirm.motionPerson,
                    binding.ninthLinearLayout);

            editUtil.addNotEditHorizontalItem(
                    "主创人联系电话：", "", detailResult.assessConfirm.telephone,
                    binding.ninthLinearLayout);

            editUtil.addNotEditHorizontalItem(
                    "推广实施单位：", "", detailResult.assessConfirm.pushCompany,
                    binding.ninthLinearLayout);

            editUtil.addNotEditHorizontalItem(
                    "推广开始时间：", "", detailResult.assessConfirm.beginTime2,
                    binding.ninthLinearLayout);

            editUtil.addNotEditHorizontalItem(
                    "推广结束时间：", "", detailResult.assessConfirm.finishTime2,
                    binding.ninthLinearLayout);

            editUtil.addNotEditHorizontalItem(
                    "最终评估意见：", "", detailResult.assessConfirm.lastOpinionName,
                    binding.ninthLinearLayout);

            // This is the same link as in the plan section, pointing to the same imId.
            editUtil.addMoreInfoView("原提案内容：", "查看原提案内容",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, NippfMoreDetailActivity.class);
                            intent.putExtra("imId", detailResult.imId);
                            intent.putExtra("appTitle", getAppTitle());
                            activity.startActivity(intent);
                        }
                    },
                    binding.ninthLinearLayout
            );

            editUtil.addNotEditHorizontalItem(
                    "推广牵头部门联系人：", "", detailResult.assessConfirm.trueCompanyPerson,
                    binding.ninthLinearLayout);

            editUtil.addNotEditHorizontalItem(
                    "推广牵头部门联系电话：", "", detailResult.assessConfirm.trueCompanyPhone,
                    binding.ninthLinearLayout);

            // The team review row is added only when teamPushName has text.
            if(!TextUtils.isEmpty(detailResult.assessConfirm.teamPushName)){
                editUtil.addNotEditHorizontalItem(
                        "组织推广审核：", "", detailResult.assessConfirm.teamPushName,
                        binding.ninthLinearLayout);
            }
        }
    }


    private boolean scrollToTopDeferred() {
        return false;
    }

    /**
     * Returns null when there is no history, and otherwise one model per entry. The node name
     * joins department and organisation with "-", and Java string concatenation writes a null part
     * as the text "null".
     */
    @Override
    protected List<BMSuggestModel> buildSuggestModels(Object data) {
        List<BMSuggestModel> list = null;
        if (CommonUtils.isListEmpty(suggestions)) {
            return null;
        } else {
            list = new ArrayList();
        }
        // This reverses the shared field in place. Example: history [A, B, C] is shown as C, B, A,
        // and a second call would restore A, B, C.
        Collections.reverse(suggestions);
        for (NippfSuggResult suggestion : suggestions) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(suggestion.MODIFIEDTIME);
            model.setApprovingOpinion(suggestion.CONTENT);
            model.setApproverName(suggestion.PRODUCERNAME);
            model.setCurrentNodeName(suggestion.DEPARTMENTNAME + "-" + suggestion.ORGNAME);
            list.add(model);
        }
        return list;
    }

    /**
     * Maps the completion report's files into the base attachment models, with sizes formatted by
     * FileUtils2. Returns null when there are no files.
     */
    @Override
    protected List<BMDetailAttatchModel> buildAttachmentModels(Object data) {
        List<BMDetailAttatchModel> list = null;

        if (CommonUtils.isListEmpty(attachments)) {

            return null;
        } else {
            list = new ArrayList();
        }

        for (NippfDetailResult.FinishReportBean.SysFilesBean attachment : attachments) {
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            model.setShowName(attachment.fileName);
            model.setFileType(attachment.fileType);
            model.setFileSize(FileUtils2.formatFileSize(attachment.fileSize));
            // fall back to the mobile path when there is no http path
            String path = attachment.anonymousFilePath;
            // The check is case-sensitive. Example: a null path or one that starts with "HTTP" or
            // has no scheme falls back to mobileFilePath, even when mobileFilePath is null.
            if (path == null || !path.startsWith("http")) {
                path = attachment.mobileFilePath;
            }
            model.setDownPath(path);
            model.setId(attachment.id);
            list.add(model);
        }

        return list;
    }

    /**
     * After the base class lays out the attachments, both tint texts are hidden.
     */
    @Override
    protected void setAttachments(List<BMDetailAttatchModel> detailAttatchModels) {
        super.setAttachments(detailAttatchModels);
        binding.firstTintText.setVisibility(View.GONE);
        binding.secondTintText.setVisibility(View.GONE);
    }

}
