/*
 * Shows one seal or introduction-letter application. readIntent copies the intent extras into
 * fields, and requestData builds one kv map from them for both the form call and the
 * opinion-history call. onDetailLoaded keeps the two results in detail and suggestions, which the
 * base-class hooks read to fill the form rows, the opinion list and the attachments. finishBack
 * hands the same extras, plus the form id, to the submit screen. The list position decides the
 * work flag and whether the fab is offered.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.ncrew.NcrewDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.ncrew.NcrewSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 公章介绍信申请 - 详情：the form and its opinion history are loaded together, shown read-only,
 * and the fab opens NcrewSubmitActivity. New applications are drafted in NcrewDraftActivity.
 */
public class NcrewDetailActivity extends NewBaseDetailActivity<NcrewDetailResult> {

    /**
     * Copied from the launching intent in readIntent and reused unchanged for the request and for
     * the submit intent.
     */
    private String processInstId, location, processDefName, workItemId, notificationId, workFlag;
    /**
     * The list position from "pos"; its parity picks the work flag and gates the fab.
     */
    private int position;
    /**
     * Set in onDetailLoaded even when it is null, so finishBack sends a null form id if the form
     * did not load.
     */
    private NcrewDetailResult detail;
    /**
     * The opinion history, kept in server order; getSuggestions reads it but never changes it.
     */
    private List<NcrewSuggResult> suggestions;

    @Override
    protected String getModuleCode() {
        return "ncrew";
    }

    @Override
    protected void readIntent(Intent intent) {
        // A missing "pos" reads as 0, which is even, so such an item is a "task" with the fab
        // allowed.
        position = intent.getIntExtra("pos", 0);
        processInstId = intent.getStringExtra("processInstId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        workItemId = intent.getStringExtra("workItemId");
        notificationId = intent.getStringExtra("notificationId");
        // Odd positions open the item as "join" and even ones as "task", as in the draft screen.
        workFlag = position % 2 != 0 ? "join" : "task";
    }

    @Override
    protected void requestData() {
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("processInstId", processInstId);
        kv.put("processDefName", processDefName);
        kv.put("location", location);
        kv.put("workItemId", workItemId);
        kv.put("workFlag", workFlag);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        // Both calls below get this same params map. zip pairs their bodies, turns a null body
        // into a null part, and sends an error from either call to handleError.
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "ncrew");
        params.put("kv", kv);
        // Nothing is shown until both the form and the opinion history have arrived.
        subscription = Observable.zip(
                ApiClient.getTokenApi().getNcrewDetail("applicationForm$api$getFormDetail", params),
                ApiClient.getTokenApi().getNcrewSugg("queryOpinionHistory$api$getWfOptMags", params),
                (detailResult, suggResult) -> new NCDetailZipResult<>(detailResult == null ? null : detailResult.data,
                        suggResult == null ? null : suggResult.data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDetailLoaded, this::handleError);
    }

    /**
     * Stores both parts before the check, so a missing form still leaves the opinions in place and
     * detail null when the error is reported.
     */
    private void onDetailLoaded(NCDetailZipResult<NcrewDetailResult, List<NcrewSuggResult>> result) {
        suggestions = result.suggs;
        detail = result.detail;
        if (detail == null) {
            handleError(new APIException(500, "服务器返回详情为空"));
            return;
        }
        onDataLoaded(detail);
    }

    @Override
    protected void bindData(NcrewDetailResult data) {
        EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        binding.selectableTextTwo.setText(data.title);
        binding.selectableTextOne.setText("申请人：" + data.applyUser);
        editUtil.addReadOnlyRow("申请单位：", "belongCompanyName", data.belongCompanyName);
        editUtil.addReadOnlyRow("申请部门：", "belongDepartmentName", data.belongDepartmentName);
        editUtil.addReadOnlyRow("联系电话：", "phone", data.phone);
        // The urgency and category rows show the server's display names (urgencyDegreeName,
        // typeName) under the raw field keys.
        editUtil.addConditionalField("缓急程度：", "urgencyDegree", data.urgencyDegreeName, false);
        editUtil.addConditionalField("选择类别：", "type", data.typeName, false);
        editUtil.addConditionalField("标题：", "title", data.title, false);
        editUtil.addConditionalField("申请原因：", "applyContent", data.applyContent, false);
    }

    @Override
    public boolean isFabEnabled() {
        // Odd positions are "join" items and cannot be handled.
        if (position % 2 != 0) return false;
        return super.isFabEnabled();
    }

    @Override
    public boolean isUploadPending() {
        // The draft step is handled on the PC client only, as in NcrewDraftActivity.
        if ("ncrew.start".equals(location)) {
            showMessage("该环节请在PC端办理");
            return true;
        }
        // Calling equals on the constant keeps a null location from throwing; any other location
        // defers to the base check.
        return super.isUploadPending();
    }

    @Override
    protected Intent finishBack() {
        // Carries the same ids the detail was loaded with, so the submit screen acts on the same
        // work item. formId is null if the form never loaded.
        Intent intent = new Intent(activity, NcrewSubmitActivity.class);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("processDefName", processDefName);
        intent.putExtra("location", location);
        intent.putExtra("workItemId", workItemId);
        intent.putExtra("notificationId", notificationId);
        intent.putExtra("formId", detail == null ? null : detail.id);
        return intent;
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(NcrewDetailResult data) {
        // Returns null, not an empty list, when no history came back.
        if (CommonUtils.isListEmpty(suggestions)) return null;
        List<BMSuggestModel> list = new ArrayList<>();
        // The history comes oldest first; the newest opinion is shown on top.
        List<NcrewSuggResult> ordered = new ArrayList<>(suggestions);
        // Reversing a copy leaves the stored list in server order, so repeated calls give the same
        // result; for example, A, B, C is shown as C, B, A.
        Collections.reverse(ordered);
        for (NcrewSuggResult bean : ordered) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(bean.MODIFIEDTIME);
            model.setApprovingOpinion(bean.CONTENT);
            model.setApproverName(bean.PRODUCERNAME);
            // Department and organisation are joined by a hyphen; for example, "X" and "Y" give
            // "X-Y".
            model.setCurrentNodeName(bean.DEPARTMENTNAME + "-" + bean.ORGNAME);
            list.add(model);
        }
        return list;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(NcrewDetailResult data) {
        // Returns null when the form is missing or has no files.
        if (data == null || CommonUtils.isListEmpty(data.drawFiles)) return null;
        List<BMDetailAttatchModel> all = new ArrayList<>();
        for (NcrewDetailResult.DrawFile file : data.drawFiles) {
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            model.setShowName(file.fileName);
            model.setFileType(file.fileType);
            model.setFileSize(FileUtils2.formatFileSize(file.fileSize));
            String path = file.anonymousFilePath;
            // The anonymous path is kept only when it starts with "http", which includes "https".
            // A null or relative path such as "/f/a.doc" falls back to the mobile path.
            if (path == null || !path.startsWith("http")) {
                path = file.mobileFilePath;
            }
            model.setDownPath(path);
            model.setId(file.id);
            all.add(model);
        }
        return all;
    }
}
