/*
 * Shows a branch project pre-review form. requestData sends the form-detail and opinion-history
 * calls together and zips their results. onDetailLoaded maps the untyped detail onto
 * NxmyspDetailResult and hands it to onDataLoaded. bindData, getSuggestions and getAttachments are
 * the overrides that turn the loaded data into rows, opinion entries and enclosure entries.
 * finishBack builds the submit intent from the launch extras plus the loaded form's budgetType and
 * id.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.nxmysp.NxmyspDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nxmysp.NxmyspSuggResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 分公司项目预审 - 详情：the project form, its enclosures and the opinion history; the fab opens
 * NxmyspSubmitActivity. Tabs 2 and 3 (to-read, read) arrive without location and pmInsType.
 */
public class NxmyspDetailActivity extends NewBaseDetailActivity<NxmyspDetailResult> {

    /**
     * Launch extras that requestData echoes back to the server; workFlag is derived from position.
     */
    private String processInstId, location, processDefName, workItemId, pmInsType, pmInsId, notificationId, workFlag;
    private int position;
    /**
     * The last loaded form, null until onDetailLoaded succeeds. finishBack reads it and sends
     * nulls if it is still missing.
     */
    private NxmyspDetailResult detail;
    /**
     * Opinion history from the zipped call. It is kept apart from detail because getSuggestions
     * ignores its argument and reads this field.
     */
    private List<NxmyspSuggResult> suggestions;

    @Override
    protected String getModuleCode() {
        return "nxmysp";
    }

    @Override
    protected void readIntent(Intent intent) {
        position = intent.getIntExtra("pos", 0);
        processInstId = intent.getStringExtra("processInstId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        workItemId = intent.getStringExtra("workItemId");
        pmInsType = intent.getStringExtra("pmInsType");
        pmInsId = intent.getStringExtra("pmInsId");
        notificationId = intent.getStringExtra("notificationId");
        // Odd tab positions are queried as "join" and even ones as "task". For example, pos 1 or 3
        // gives "join" and pos 0 or 2 gives "task"; a missing pos defaults to 0, so "task".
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
        kv.put("pmInsId", pmInsId);
        kv.put("notificationId", notificationId);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "nxmysp");
        params.put("kv", kv);
        // zip waits for both responses. If either call errors, the whole load goes to handleError
        // and neither result is used. A null response is mapped to a null part instead of failing.
        subscription = Observable.zip(
                ApiClient.getTokenApi().getNxmyspDetail("applicationForm$api$getFormDetail", params),
                ApiClient.getTokenApi().getNxmyspProcessHistory("queryOpinionHistory$api$getWfOptMags", params),
                (detailResult, suggResult) -> new NCDetailZipResult<>(detailResult == null ? null : detailResult.data,
                        suggResult == null ? null : suggResult.data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDetailLoaded, this::handleError);
    }

    private void onDetailLoaded(NCDetailZipResult<Object, List<NxmyspSuggResult>> result) {
        // The history is stored before the null check, so it is kept even when the form is
        // reported as missing.
        suggestions = result.suggs;
        if (result.detail == null) {
            handleError(new APIException(500, "服务器返回详情为空"));
            return;
        }
        Gson gson = new Gson();
        // The detail arrives untyped, so it is round-tripped through JSON to map it onto
        // NxmyspDetailResult's fields.
        detail = gson.fromJson(gson.toJson(result.detail), NxmyspDetailResult.class);
        onDataLoaded(detail);
    }

    @Override
    protected void bindData(NxmyspDetailResult data) {
        EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        binding.selectableTextTwo.setText(data.title);
        binding.selectableTextOne.setText("申请人：" + data.applyPeople);
        editUtil.addReadOnlyRow("申请单位：", "applyCompany", data.applyCompany);
        editUtil.addReadOnlyRow("申请部门：", "applyDepartment", data.applyDepartment);
        editUtil.addReadOnlyRow("联系电话：", "phoneNumber", data.phoneNumber);
        editUtil.addConditionalField("标题：", "title", data.title, false);
        editUtil.addConditionalField("预算类型：", "budgetType", data.budgetTypeName, false);
        editUtil.addConditionalField("项目预算：", "projectBudget", data.projectBudget, false);
        editUtil.addConditionalField("是否标准化：", "whetherStandard", data.whetherStandardName, false);
        editUtil.addConditionalField("项目概况：", "projectSurvey", data.projectSurvey, false);
    }

    @Override
    public boolean isFabEnabled() {
        // Odd positions, which are the "join" tabs, never get the fab, whatever the base class
        // decides.
        if (position % 2 != 0) return false;
        return super.isFabEnabled();
    }

    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, NxmyspSubmitActivity.class);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("processDefName", processDefName);
        intent.putExtra("location", location);
        intent.putExtra("workItemId", workItemId);
        intent.putExtra("notificationId", notificationId);
        intent.putExtra("pmInsType", pmInsType);
        // Before the form loads, applyType and formId are sent as null.
        intent.putExtra("applyType", detail == null ? null : detail.budgetType);
        intent.putExtra("formId", detail == null ? null : detail.id);
        return intent;
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(NxmyspDetailResult data) {
        if (CommonUtils.isListEmpty(suggestions)) return null;
        List<BMSuggestModel> list = new ArrayList<>();
        // Reverses a copy, so suggestions keeps the server's order while the shown list puts the
        // server's last entry first.
        List<NxmyspSuggResult> ordered = new ArrayList<>(suggestions);
        Collections.reverse(ordered);
        for (NxmyspSuggResult bean : ordered) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(bean.MODIFIEDTIME);
            model.setApprovingOpinion(bean.CONTENT);
            model.setApproverName(bean.PRODUCERNAME);
            // The node text joins department and org with "-"; a null part is printed as "null" by
            // string concatenation.
            model.setCurrentNodeName(bean.DEPARTMENTNAME + "-" + bean.ORGNAME);
            list.add(model);
        }
        return list;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(NxmyspDetailResult data) {
        // Returns null rather than an empty list when there is no form or no enclosures.
        if (data == null || CommonUtils.isListEmpty(data.enclosure)) return null;
        List<BMDetailAttatchModel> all = new ArrayList<>();
        for (NxmyspDetailResult.EnclosureBean file : data.enclosure) {
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            model.setShowName(file.fileName);
            model.setFileType(file.fileType);
            // A missing size is formatted as 0.
            model.setFileSize(FileUtils2.formatFileSize(file.fileSize == null ? 0 : file.fileSize));
            String path = file.anonymousFilePath;
            // anonymousFilePath is used only when it starts with "http"; otherwise mobileFilePath
            // is used, even if that is null too.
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
