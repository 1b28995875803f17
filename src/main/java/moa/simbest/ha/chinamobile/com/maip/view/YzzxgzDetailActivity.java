/*
 * Loads one "yzzxgz" work item's form detail and its opinion history in parallel, shows the detail
 * as rows, and opens the submit screen with the item's identifiers. readIntent fills the
 * identifiers that requestData sends. The zipped response stores the opinion list, form id and
 * apply type in fields that buildSuggestModels and finishBack read later, so both rely on a
 * finished load. The overrides turn the loaded detail into header text, rows, opinion models and
 * attachment models for the base detail screen.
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
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.yzzxgz.YzzxgzDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.yzzxgz.YzzxgzSuggResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class YzzxgzDetailActivity extends NewBaseDetailActivity<YzzxgzDetailResult> {

    /**
     * Set by requestData from the zipped response and reversed in place by buildSuggestModels.
     */
    private List<YzzxgzSuggResult> suggestions;
    private String processInstId;
    private String processDefName;
    private String location;
    private String workItemId;
    private String workFlag;
    private String formId;
    private String applyType;
    private EditUtil editUtil;
    /**
     * Read from the "pos" extra; its parity picks the work flag and whether the floating button
     * can be enabled.
     */
    private int position;

    @Override
    protected void readIntent(Intent intent) {
        // A missing "pos" extra gives 0, which counts as even: the "task" flag is used and
        // isFabEnabled defers to the base class.
        position = intent.getIntExtra("pos", 0);
        processInstId = intent.getStringExtra("processInstId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        workItemId = intent.getStringExtra("workItemId");
        // odd positions query with the "join" work flag, even ones with "task"
        workFlag = position % 2 != 0 ? "join" : "task";
    }

    @Override
    protected void requestData() {

        HashMap<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("appCode", "yzzxgz");
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("workFlag", workFlag);
        kv.put("processInstId", processInstId);
        kv.put("location", location);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        bodyParams.put("kv", kv);

        // Both requests are sent the same bodyParams map; only the method name passed first
        // differs.
        Observable<NCResult<YzzxgzDetailResult>> detailObs = ApiClient.getTokenApi().getYzzxgzDetail("currencyFrom$api$getFormDetail", bodyParams);
        Observable<NCResult<List<YzzxgzSuggResult>>> suggObs = ApiClient.getTokenApi().getYzzxgzSugg("queryOpinionHistory$api$getWfOptMags", bodyParams);

        // zip emits only once both responses have arrived; an error from either request goes to
        // handleError and no detail is shown.
        subscription = Observable.zip(detailObs, suggObs, new Func2<NCResult<YzzxgzDetailResult>, NCResult<List<YzzxgzSuggResult>>, NCDetailZipResult<YzzxgzDetailResult, List<YzzxgzSuggResult>>>() {
            @Override
            public NCDetailZipResult<YzzxgzDetailResult, List<YzzxgzSuggResult>> call(NCResult<YzzxgzDetailResult> baseResult, NCResult<List<YzzxgzSuggResult>> suggBaseResult) {
                // Only the data payloads are kept; the other fields of each NCResult are dropped
                // here.
                return new NCDetailZipResult<>(baseResult.data, suggBaseResult.data);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Action1<NCDetailZipResult<YzzxgzDetailResult, List<YzzxgzSuggResult>>>) (baseResult) -> {
            // The opinion list is stored before the null check, so it is kept even when the detail
            // is missing.
            suggestions = baseResult.suggs;
            if (baseResult.detail == null) {
                handleError(new APIException(500, "服务器返回详情为空"));
                return;
            }
            // Kept so finishBack can pass formId and applyType on to YzzxgzSubmitActivity.
            formId = baseResult.detail.id;
            applyType = baseResult.detail.applyType;
            onDataLoaded(baseResult.detail);

        }, throwable -> {
            handleError(throwable);
        });
    }

    @Override
    public boolean isUploadPending() {
        // At this location the user is told to handle the step on PC, and true is returned without
        // asking the base class.
        if ("yzzxgz.seal.start".equals(location) || "yzzxgz.seal.start".equals(location)) {
            showMessage("该环节请在PC端办理");
            return true;
        }
        return super.isUploadPending();
    }

    @Override
    protected void bindDetail(YzzxgzDetailResult baseResult) {
        if ("yzzxgz.seal.start".equals(location) || "yzzxgz.seal.start".equals(location)) {
            // The location that isUploadPending blocks also gets its floating button tinted here.
            tintFab();
        }

        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());

        // scrollToTopDeferred always returns false, so every options and conditional row below
        // receives false.
        boolean defferedScroll = scrollToTopDeferred();
        binding.selectableTextTwo.setText(baseResult.title);
        binding.selectableTextOne.setText("申请人：" + baseResult.applyUser);
        editUtil.addReadOnlyRow("申请人科室：", "phone", baseResult.departmentName);
        editUtil.addReadOnlyRow("联系电话：", "phone", baseResult.phone);
        editUtil.addOptionsRow("缓急程度：", "urgencyDegreeName", baseResult.urgencyDegree, defferedScroll, null, null);
        editUtil.addOptionsRow("选择类别：", "applyType", baseResult.applyType, defferedScroll, null, null);
        editUtil.addConditionalField("申请内容：", "applyContent", baseResult.applyContent, defferedScroll);

    }

    @Override
    protected List<BMSuggestModel> buildSuggestModels(YzzxgzDetailResult baseResult) {
        // Returns null rather than an empty list when there is no opinion history.
        if (CommonUtils.isListEmpty(suggestions)) {
            return null;
        }
        List<BMSuggestModel> models = new ArrayList<>();
        // Reverses the stored list itself rather than a copy, so the field's order changes as
        // well.
        Collections.reverse(suggestions);
        for (YzzxgzSuggResult suggestion : suggestions) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(suggestion.MODIFIEDTIME);
            model.setApprovingOpinion(suggestion.CONTENT);
            model.setApproverName(suggestion.PRODUCERNAME);
            // Department "A" and org "B" give "A-B"; a null part appears as the text "null"
            // through string concatenation.
            model.setCurrentNodeName(suggestion.DEPARTMENTNAME + "-" + suggestion.ORGNAME);
            models.add(model);
        }
        return models;
    }

    @Override
    protected List<BMDetailAttatchModel> buildAttachmentModels(YzzxgzDetailResult baseResult) {
        // Returns null rather than an empty list when the detail has no attachments.
        if (CommonUtils.isListEmpty(baseResult.attachment)) {
            return null;
        }

        List<BMDetailAttatchModel> models = new ArrayList<>();
        BMDetailAttatchModel model;
        for (YzzxgzDetailResult.AttachmentBean attachmentBean : baseResult.attachment) {
            model = new BMDetailAttatchModel();
            model.setShowName(attachmentBean.fileName);
            model.setFileType(attachmentBean.fileType);
            model.setFileSize(FileUtils2.formatFileSize(attachmentBean.fileSize));
            String downPath = attachmentBean.anonymousFilePath;
            // The anonymous path is used only when it starts with "http"; otherwise the mobile
            // path is used, even if that one is null.
            if (downPath == null || !downPath.startsWith("http")) {
                downPath = attachmentBean.mobileFilePath;
            }

            model.setDownPath(downPath);
            model.setId(attachmentBean.id);

            models.add(model);
        }

        return models;
    }

    @Override
    protected Intent finishBack() {
        // These extras are read back by YzzxgzSubmitActivity.initFromIntent under the same keys.
        Intent intent = new Intent(activity, YzzxgzSubmitActivity.class);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("processDefName", processDefName);
        intent.putExtra("location", location);
        intent.putExtra("workItemId", workItemId);
        intent.putExtra("applyType", applyType);
        intent.putExtra("formId", formId);
        return intent;
    }

    @Override
    public boolean isFabEnabled() {
        // Odd positions, the ones queried with the "join" flag, never enable the button.
        if (position % 2 != 0) {
            return false;
        }
        return super.isFabEnabled();
    }

    /**
     * Always returns false.
     */
    private boolean scrollToTopDeferred() {
        return false;
    }

}
