/*
 * Loads one branch news item for viewing. readIntent packs the intent extras into one
 * NcmssbDetailParam, and requestData sends it as kv to the form-detail and opinion-history
 * endpoints at once. onDetailLoaded keeps the opinions and passes the form to onDataLoaded.
 * bindData, getSuggestions and getAttachments are the base-class hooks that turn the form and the
 * stored opinions into display rows; the param object and the opinion list are the state these
 * steps share.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.ncmssb.NcmssbDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.ncmssb.NcmssbDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 分公司新闻上报 - 详情：the branch news item, its files and opinion history, read-only. The tree has
 * no submit screen for this app code, so the fab stays off.
 */
public class NcmssbDetailActivity extends NewBaseDetailActivity<NcmssbDetailResult> {

    /**
     * Built in readIntent and sent as kv on each request. readIntent must run first, because
     * onDetailLoaded calls setFormId on this object.
     */
    private NcmssbDetailParam detailParam;
    /**
     * Approval opinions from the history call, kept by onDetailLoaded for getSuggestions. They are
     * null when the response or its data was null.
     */
    private List<NCSuggResult.NCSuggBean> suggestions;

    @Override
    protected String getModuleCode() {
        return "ncmssb";
    }

    @Override
    protected void readIntent(Intent intent) {
        // A missing "pos" counts as 0, so the item opens as "task". An odd position such as 3 (3 %
        // 2 = 1) opens it as "join".
        int position = intent.getIntExtra("pos", 0);
        detailParam = new NcmssbDetailParam(intent.getStringExtra("processInstId"), intent.getStringExtra("workItemId"),
                intent.getStringExtra("location"), position % 2 != 0 ? "join" : "task",
                intent.getStringExtra("pmInsType"), intent.getStringExtra("processDefName"), "");
    }

    @Override
    protected void requestData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "ncmssb");
        params.put("kv", detailParam);
        // zip emits only after both calls have answered, and it pairs their bodies. An error from
        // either call goes to handleError instead. Null bodies become null parts rather than
        // failures, and the opinion list is read from data.approval.
        subscription = Observable.zip(
                ApiClient.getTokenApi().getNcmssbDetail("applicationForm$api$getFormDetail", params),
                ApiClient.getTokenApi().getBPSSugg("queryOpinionHistory$api$getWfOptMags", params),
                (detailResult, suggResult) -> new NCDetailZipResult<>(detailResult == null ? null : detailResult.data,
                        suggResult == null || suggResult.data == null ? null : suggResult.data.approval))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDetailLoaded, this::handleError);
    }

    /**
     * Keeps the opinions even when the form is missing, then treats a null form as a server error.
     */
    private void onDetailLoaded(NCDetailZipResult<NcmssbDetailResult, List<NCSuggResult.NCSuggBean>> result) {
        suggestions = result.suggs;
        if (result.detail == null) {
            handleError(new APIException(500, "服务器返回详情为空"));
            return;
        }
        // Stores the loaded id on the same param object that is sent as kv, so any request built
        // from it afterwards carries the form id.
        detailParam.setFormId(result.detail.id);
        onDataLoaded(result.detail);
    }

    @Override
    protected void bindData(NcmssbDetailResult data) {
        EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        binding.selectableTextTwo.setText(data.title);
        binding.selectableTextOne.setText("起草人：" + data.applyUser);
        editUtil.addReadOnlyRow("申请单位：", "belongCompanyName", data.belongCompanyName);
        editUtil.addReadOnlyRow("申请部门：", "belongDepartmentName", data.belongDepartmentName);
        editUtil.addTextRowH(false, "标题：", "title", data.title);
        editUtil.addTextRowH(false, "类型：", "messageType", data.messageType);
        editUtil.addTextRowH(false, "开始时间：", "artStartTime", data.artStartTime);
        editUtil.addTextRowH(false, "截止时间：", "artEndTime", data.artEndTime);
        // The article body is HTML when the server has it; otherwise its plain text is shown.
        if (!CommonUtils.isStringEmpty(data.publicArtHtmlContent)) {
            editUtil.addWebValueItem("内容：", data.publicArtHtmlContent, false);
        } else {
            editUtil.addTextRowH(false, "内容：", "plainContent", data.plainContent);
        }
    }

    @Override
    public boolean isFabEnabled() {
        return false;
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(NcmssbDetailResult data) {
        if (CommonUtils.isListEmpty(suggestions)) return null;
        List<BMSuggestModel> list = new ArrayList<>();
        // Reverses a copy, so the stored list keeps its server order for later calls; for example,
        // opinions A, B, C come out as C, B, A. An empty or null history gives null, not an empty
        // list.
        List<NCSuggResult.NCSuggBean> ordered = new ArrayList<>(suggestions);
        Collections.reverse(ordered);
        for (NCSuggResult.NCSuggBean bean : ordered) {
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
    protected List<BMDetailAttatchModel> getAttachments(NcmssbDetailResult data) {
        // Returns null when there is no form or no file; otherwise it gives one row per file, in
        // server order.
        if (data == null || CommonUtils.isListEmpty(data.drawFiles)) return null;
        List<BMDetailAttatchModel> all = new ArrayList<>();
        for (MMDetailResult.NmaFileBean file : data.drawFiles) {
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            model.setShowName(file.fileName);
            model.setFileType(file.fileType);
            model.setFileSize(FileUtils2.formatFileSize(file.fileSize));
            String path = file.anonymousFilePath;
            // The anonymous path is used only when it starts with "http", which includes "https".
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
