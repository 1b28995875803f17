/*
 * Shows the detail page of a "niaps" proposal. requestData fetches the form detail and the opinion
 * history in parallel and zips them into one result. onDetailLoaded stores the two parts and
 * passes the detail to onDataLoaded. The showDetail, buildSuggestModels and buildAttachModels
 * overrides read those stored fields. showDetail also converts the raw detail into
 * NiapsDetailResult and sets formId. finishBack and isUploadPending rely on that, so they need
 * showDetail to have run first.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.niaps.NiapsDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.niaps.NiapsSuggResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NiapsDetailActivity extends NewBaseDetailActivity<Object>{

    private String processInstId;
    private String location;
    private String processDefName;
    private String workItemId;
    private String applyType;
    private String formId;
    private int pos;

    /**
     * Filled by onDetailLoaded from the zipped responses. suggestions is later reversed in place
     * by buildSuggestModels.
     */
    private Object detail;
    private List<NiapsSuggResult> suggestions;


    private String pmInsType;
    private String receiptCode;

    private String businessKey;

    private EditUtil editUtil;

    /**
     * Builds the Intent for NiapsSubmitActivity from the stored identifiers. formId is only
     * assigned in showDetail, so it is null before the detail has been shown.
     */
    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, NiapsSubmitActivity.class);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("processDefName", processDefName);
        intent.putExtra("location", location);
        intent.putExtra("workItemId", workItemId);
        intent.putExtra("applyType", applyType);
        intent.putExtra("formId", formId);
        intent.putExtra("pmInsType", pmInsType);
        return intent;
    }

    /**
     * Reads detailResult, which showDetail sets, so calling this earlier throws
     * NullPointerException. Any inMobile value other than 1 shows a message and reports true
     * without asking the base class.
     */
    @Override
    public boolean isUploadPending() {
        if(1!=detailResult.inMobile) {
            showMessage("该环节请在PC端办理");
            return true;
        }
        return super.isUploadPending();
    }

    @Override
    protected void readIntent(Intent intent) {
        // Defaults to 0 when the extra is missing.
        pos = intent.getIntExtra("pos", 0);
        processInstId = intent.getStringExtra("processInstId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        workItemId = intent.getStringExtra("workItemId");
        pmInsType = intent.getStringExtra("pmInsType");
        receiptCode = intent.getStringExtra("receiptCode");
        businessKey = intent.getStringExtra("businessKey");
    }

    @Override
    public boolean isFabEnabled() {

        // pos为2时不显示悬浮菜单
        if(pos==2) {
            return false;
        }

        return super.isFabEnabled();
    }

    @Override
    protected void requestData() {
        // The same map is passed to both requests. The pmInsId key carries the receiptCode extra.
        Map<String, Object> bodyParam = new HashMap<>();
        bodyParam.put("appCode", "niaps");
        Map<String, String> kvMap = new HashMap<>();
        kvMap.put("processInstId", processInstId);
        kvMap.put("source", "MOBILE");
        kvMap.put("location", location);
        kvMap.put("pmInsId", receiptCode);
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        bodyParam.put("kv", kvMap);
        // zip emits only after both calls return. If either one fails, the whole stream goes to
        // handleListError.
        subscription = Observable.zip(ApiClient.getTokenApi().getNiapsDetail("applicationForm$getApplicationFormDetail$api", bodyParam),
                ApiClient.getTokenApi().getNiapsProcessHistory("queryOpinionHistory$api$getWfOptMags", bodyParam),
                (result1, result2) -> zipDetailResults(result1, result2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onDetailLoaded(result),
                        error -> handleListError(error));
    }

    /**
     * A null response becomes a null part, so a missing detail is caught in onDetailLoaded instead
     * of throwing here.
     */
    private static NCDetailZipResult zipDetailResults(NCResult r1, NCResult r2){
        return new NCDetailZipResult(r1==null?null:r1.data, r2==null?null:r2.data);
    }

    /**
     * A null detail is reported as an APIException with code 500, and onDataLoaded is skipped.
     * Null suggestions are allowed, and buildSuggestModels then returns null.
     */
    private void onDetailLoaded(NCDetailZipResult result) {
        detail = result.detail;
        suggestions = (List) result.suggs;
        Object suc = detail;
        if (suc == null) {
            Throwable error = new APIException(500, "服务器返回详情为空");
            handleError(error);
            return;
        }
        onDataLoaded(suc);
    }

    private void handleListError(Throwable e) {
        handleError(e);
    }

    private NiapsDetailResult detailResult;

    private List<NiapsDetailResult.AttachmentFileBean> attachments;
    @Override
    protected void showDetail(Object data) {
        // A new EditUtil is created on every call, attached to the footer layout and the content
        // container.
        editUtil = new moa.simbest.ha.chinamobile.com.maip.utils.EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        scrollToTopDeferred();

        Gson gson = new Gson();
        // The detail arrives untyped, so it is serialized to JSON and parsed again to obtain a
        // typed NiapsDetailResult.
        detailResult = gson.fromJson(gson.toJson(data), NiapsDetailResult.class);
        // finishBack passes this id to the submit screen.
        formId = detailResult.id; // 给formId赋值
        attachments = detailResult.attachmentFile;
        binding.selectableTextTwo.setText(detailResult.proposalTitle);
        binding.selectableTextOne.setText("申请人：" + detailResult.applicationName);

        // 将动态表单字段显示布局放进表单容器中
        editUtil.setMinSpan(22);
        editUtil.addReadOnlyRow("申请单位：", "belongCompanyName", detailResult.belongCompanyName);
        editUtil.addReadOnlyRow("申请部门：", "belongDepartmentName", detailResult.belongDepartmentName);
        editUtil.addReadOnlyRow("联系电话：", "applicationPhone", detailResult.applicationPhone);
        editUtil.addReadOnlyRow("提案申报人：", "proposalUserName", detailResult.proposalUserName);
        editUtil.addConditionalField("提案大类：", "bigClass", detailResult.bigClass, false);
        editUtil.addConditionalField("提案小类：", "smallClass", detailResult.smallClass, false);
        // Only the value 1 is shown as "是"; every other value shows "否".
        editUtil.addConditionalField("是否建议推广：", "isChooseRang", detailResult.isChooseRang==1?"是":"否", false);
        editUtil.addConditionalField("建议推广范围：", "proposedCompanyValue", detailResult.proposedCompanyValue, false);
        editUtil.addConditionalField("提案概述：", "content", detailResult.content,false);

    }

    private boolean scrollToTopDeferred(){
        return false;
    }

    /**
     * Collections.reverse changes the stored list itself, so the newest entry, if the server sends
     * them oldest first, comes first. A second call would flip the order back. For example,
     * history [a, b, c] is shown as c, b, a.
     */
    @Override
    protected List<BMSuggestModel> buildSuggestModels(Object data) {
        if (CommonUtils.isListEmpty(suggestions)) {
            return null;
        }
        List<BMSuggestModel> suggests = new ArrayList<>();
        Collections.reverse(suggestions);
        for(NiapsSuggResult suggestion : suggestions){
            BMSuggestModel suggest = new BMSuggestModel();
            suggest.setApprovingDate(suggestion.MODIFIEDTIME);
            suggest.setApprovingOpinion(suggestion.CONTENT);
            suggest.setApproverName(suggestion.PRODUCERNAME);
            // The node name joins department and organisation with "-", and a null part appears as
            // "null".
            suggest.setCurrentNodeName(suggestion.DEPARTMENTNAME + "-" + suggestion.ORGNAME);
            suggests.add(suggest);
        }
        return suggests;
    }

    /**
     * Returns null when there are no attachments.
     */
    @Override
    protected List<BMDetailAttatchModel> buildAttachModels(Object data) {
        if (CommonUtils.isListEmpty(attachments)) {
            return null;
        }
        List<BMDetailAttatchModel> models = new ArrayList<>();
        for (NiapsDetailResult.AttachmentFileBean left : attachments) {
            BMDetailAttatchModel aleft = new BMDetailAttatchModel();
            aleft.setShowName(left.fileName);
            aleft.setFileType(left.fileType);
            aleft.setFileSize(FileUtils2.formatFileSize(left.fileSize));
            // Uses anonymousFilePath only when it starts with "http". A null path or any other
            // value falls back to mobileFilePath.
            String downUrl = left.anonymousFilePath;
            if(downUrl==null || !downUrl.startsWith("http")){
                downUrl = left.mobileFilePath;
            }
            aleft.setDownPath(downUrl);
            aleft.setId(left.id);
            models.add(aleft);
        }
        return models;
    }


}
