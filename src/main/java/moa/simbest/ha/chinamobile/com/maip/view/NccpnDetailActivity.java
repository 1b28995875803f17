/*
 * Shows a cooperation request read-only, with its feedback, files and comment history. readIntent
 * fills the shared kv map once from the intent extras. requestData sends that map to fetch the
 * form and the comments together, and onDetailLoaded keeps the comments and passes the form to
 * onDataLoaded. bindData writes the header, the request rows and one row per feedback.
 * getSuggestions maps the comments in server order, and getAttachments merges three file lists
 * through addFiles.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nccpn.NccpnDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nccpn.NccpnSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 协作配合 - 详情：the cooperation request with its files and comment history, read-only. The tree
 * has no submit screen for this app code, so the fab stays off.
 */
public class NccpnDetailActivity extends NewBaseDetailActivity<NccpnDetailResult> {

    /**
     * Request parameters that readIntent fills and every requestData call reuses; it is created
     * here so that readIntent can write into it.
     */
    private HashMap<String, Object> kv = new HashMap<>();
    /**
     * Comments from the latest reply, read by getSuggestions; it stays null until then.
     */
    private List<NccpnSuggResult> suggestions;

    @Override
    protected String getModuleCode() {
        return "nccpn";
    }

    @Override
    protected void readIntent(Intent intent) {
        kv.put("processInstId", intent.getStringExtra("processInstId"));
        // The extras are renamed for the server: processDefName is sent as processDefKey,
        // workItemId as taskId and receiptCode as pmInsId.
        kv.put("processDefKey", intent.getStringExtra("processDefName"));
        kv.put("processDefinitionId", intent.getStringExtra("processDefIntionid"));
        kv.put("pmInsType", intent.getStringExtra("pmInsType"));
        kv.put("location", intent.getStringExtra("location"));
        kv.put("taskId", intent.getStringExtra("workItemId"));
        kv.put("executionId", intent.getStringExtra("executionId"));
        kv.put("pmInsId", intent.getStringExtra("receiptCode"));
        kv.put("source", "MOBILE");
        // The user code is read only once, here, so reloads keep sending this value.
        kv.put("currentUserCode", AppState.getEncryptedUserId());
    }

    @Override
    protected void requestData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "nccpn");
        params.put("kv", kv);
        // zip emits once both calls, which share the same params, have answered; an error from
        // either goes straight to handleError.
        subscription = Observable.zip(
                ApiClient.getTokenApi().getNccpnDetail("cooperation$getFormDetail$api", params),
                ApiClient.getTokenApi().getNccpnProcessHistory("cooperation$queryComments$api", params),
                (detailResult, suggResult) -> new NCDetailZipResult<>(detailResult == null ? null : detailResult.data,
                        suggResult == null ? null : suggResult.data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDetailLoaded, this::handleError);
    }

    private void onDetailLoaded(NCDetailZipResult<NccpnDetailResult, List<NccpnSuggResult>> result) {
        // Saved before the null check, so the latest comments are kept even when the form is
        // missing.
        suggestions = result.suggs;
        if (result.detail == null) {
            handleError(new APIException(500, "服务器返回详情为空"));
            return;
        }
        onDataLoaded(result.detail);
    }

    @Override
    protected void bindData(NccpnDetailResult data) {
        EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        binding.selectableTextTwo.setText(data.applySubject);
        binding.selectableTextOne.setText("申请人：" + data.truename);
        editUtil.addReadOnlyRow("申请单位：", "belongCompanyName", data.belongCompanyName);
        editUtil.addReadOnlyRow("申请部门：", "belongDepartmentName", data.belongDepartmentName);
        editUtil.addReadOnlyRow("联系电话：", "handset", data.handset);
        editUtil.addTextRowH(false, "主题：", "applySubject", data.applySubject);
        editUtil.addTextRowH(false, "协作人：", "cooperationTruename", data.cooperationTruename);
        editUtil.addTextRowH(false, "抄送人：", "duplicateTruename", data.duplicateTruename);
        editUtil.addTextRowH(false, "完成日期：", "completionDate", data.completionDate);
        editUtil.addTextRowH(false, "内容摘要：", "applySummary", data.applySummary);
        // The feedback section and its title are added only when there is at least one feedback.
        if (!CommonUtils.isListEmpty(data.feedbackModels)) {
            editUtil.addSingleTitleRow("反馈情况", 0);
            for (NccpnDetailResult.FeedbackModelsBean feedback : data.feedbackModels) {
                // Each feedback gets its own row, labelled with the giver's name followed by "：",
                // and all of these rows share the key feedbackOpinion.
                editUtil.addTextRowH(false, feedback.truename + "：", "feedbackOpinion", feedback.feedbackOpinion);
            }
        }
    }

    @Override
    public boolean isFabEnabled() {
        return false;
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(NccpnDetailResult data) {
        // Returns null when there is no comment; the comments keep server order and no node name
        // is set.
        if (CommonUtils.isListEmpty(suggestions)) return null;
        List<BMSuggestModel> list = new ArrayList<>();
        for (NccpnSuggResult bean : suggestions) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(bean.time);
            model.setApprovingOpinion(bean.content);
            model.setApproverName(bean.currentUserName);
            list.add(model);
        }
        return list;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(NccpnDetailResult data) {
        // The order is draw files, then transfer files, then feedback files.
        List<BMDetailAttatchModel> all = new ArrayList<>();
        addFiles(all, data.drawFiles);
        addFiles(all, data.transferFiles);
        addFiles(all, data.feedbackFiles);
        // An empty result becomes null, so no attachment list is given when all three lists are
        // empty.
        return all.isEmpty() ? null : all;
    }

    /**
     * Appends one entry per file to all; a null or empty list adds nothing.
     */
    private static void addFiles(List<BMDetailAttatchModel> all, List<MMDetailResult.NmaFileBean> files) {
        if (CommonUtils.isListEmpty(files)) return;
        for (MMDetailResult.NmaFileBean file : files) {
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            model.setShowName(file.fileName);
            model.setFileType(file.fileType);
            // The raw size value is formatted through FileUtils2.formatFileSize.
            model.setFileSize(FileUtils2.formatFileSize(file.fileSize));
            String path = file.anonymousFilePath;
            // The anonymous path is used only when it starts with "http"; otherwise, e.g. when it
            // is null, mobileFilePath is used.
            if (path == null || !path.startsWith("http")) {
                path = file.mobileFilePath;
            }
            model.setDownPath(path);
            model.setId(file.id);
            all.add(model);
        }
    }
}
