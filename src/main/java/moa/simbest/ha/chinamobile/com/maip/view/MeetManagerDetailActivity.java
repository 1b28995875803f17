/*
 * Shows a meeting-management approval form read-only and passes its workflow parameters on to the
 * submit screen. requestData builds one NCDetailParam from the extras that readIntent stored. It
 * then fetches the form and the opinion history together and hands the form to onDataLoaded on the
 * main thread. bindDetail and the two build methods turn the form and the saved opinion list into
 * rows, opinion entries and attachment entries. detailParam is state shared across these steps:
 * requestData creates it, the load adds the form id, and finishBack sends it, so finishBack relies
 * on requestData having run first.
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
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import rx.functions.Action1;
import rx.functions.Func2;

/**
 * 会议管理（nma）审批详情：取申请单详情与意见历史，递交时把流程参数交给MeetManagerSubmitActivity。
 */
public class MeetManagerDetailActivity extends NewBaseDetailActivity<MMDetailResult> {
    private String processInstId;
    private String workItemId;
    private String location;
    private String processDefName;
    /**
     * Only the parity of the caller's list position is used: even means a "task" item and odd
     * means a "join" item.
     */
    private int pos;
    /**
     * Built in requestData and given the form id on load; finishBack passes this same object to
     * the submit screen.
     */
    private NCDetailParam detailParam;
    /**
     * Opinion history from the latest reply, kept apart from the form because onDataLoaded
     * receives only the form; it stays null until the first reply.
     */
    private List<MMSuggResult> suggs;

    @Override
    protected void readIntent(Intent intent) {
        processInstId = intent.getStringExtra("processInstId");
        workItemId = intent.getStringExtra("workItemId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        // A missing extra gives 0, which counts as even and so as a "task" item.
        pos = intent.getIntExtra("pos", 0);
    }

    @Override
    protected void requestData() {
        // The work flag comes from the parity of pos, e.g. pos 4 gives "task" and pos 3 gives
        // "join"; the form id starts as null and is filled in once the form arrives.
        detailParam = new NCDetailParam(processInstId, workItemId, location, processDefName, pos % 2 == 0 ? "task" : "join", null);
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "nma");
        params.put("kv", detailParam);
        // zip waits for both calls and emits once with both payloads; if either call fails, only
        // the error action runs and no partial data is shown. Both calls send the same params map.
        subscription = rx.Observable.zip(ApiClient.getTokenApi().getMMDetail("approvalForm$api$getFormDetail", params),
                ApiClient.getTokenApi().getMMSugg("queryOpinionHistory$api$getWfOptMags", params),
                new Func2<NCResult<MMDetailResult>, NCResult<List<MMSuggResult>>, NCDetailZipResult<MMDetailResult, List<MMSuggResult>>>() {
                    @Override
                    public NCDetailZipResult<MMDetailResult, List<MMSuggResult>> call(
                            NCResult<MMDetailResult> data1, NCResult<List<MMSuggResult>> data2) {
                        return new NCDetailZipResult<>(data1.data, data2.data);
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCDetailZipResult<MMDetailResult, List<MMSuggResult>>>() {
                    @Override
                    public void call(NCDetailZipResult<MMDetailResult, List<MMSuggResult>> data) {
                        // The opinions are stored before the null check, so they match the latest
                        // reply even when the form is missing.
                        suggs = data.suggs;
                        // An empty form is turned into a server error with code 500 and goes
                        // through the same handleError path as a network failure.
                        if (data.detail == null) {
                            handleError(new APIException(500, "服务器返回详情为空"));
                            return;
                        }
                        // This is set before onDataLoaded, so any later finishBack carries the
                        // form id along with the other parameters.
                        detailParam.setFormId(data.detail.id);
                        onDataLoaded(data.detail);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleError(e);
                    }
                });
    }

    @Override
    protected void bindDetail(MMDetailResult data) {
        // The header shows the title and the applicant, and the rows below repeat the applicant
        // among the other read-only fields.
        binding.selectableTextTwo.setText(data.title);
        binding.selectableTextOne.setText("申请人：" + data.trueName);
        EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.addReadOnlyRow("申请人：", "trueName", data.trueName);
        editUtil.addReadOnlyRow("申请部门：", "belongDepartmentName", data.belongDepartmentName);
        editUtil.addReadOnlyRow("会议类型：", "applyType", data.applyType);
        editUtil.addReadOnlyRow("开始时间：", "beginTime", data.beginTime);
        editUtil.addReadOnlyRow("结束时间：", "endTime", data.endTime);
        editUtil.addReadOnlyRow("会议地点：", "address", data.address);
        editUtil.addReadOnlyRow("详细地址：", "detailedAddress", data.detailedAddress);
        editUtil.addReadOnlyRow("参会人数：", "personsNumber", data.personsNumber);
        editUtil.addReadOnlyRow("参会人员：", "persons", data.persons);
        editUtil.addReadOnlyRow("申请预算：", "applyBudget", data.applyBudget);
        // Content and description go through addConditionalField with false instead of being added
        // as read-only rows.
        editUtil.addConditionalField("会议内容：", "content", data.content, false);
        editUtil.addConditionalField("说明：", "describe", data.describe, false);
    }

    @Override
    public boolean isFabEnabled() {
        // Submitting is offered only for even positions ("task" items), and only when the base
        // class also allows it.
        return pos % 2 == 0 && super.isFabEnabled();
    }

    @Override
    protected Intent finishBack() {
        return new Intent(activity, MeetManagerSubmitActivity.class).putExtra("param", detailParam);
    }

    @Override
    protected List<BMSuggestModel> buildSuggestModels(MMDetailResult data) {
        // Returns null rather than an empty list when there is no form or no opinion; the opinions
        // come from suggs, not from data.
        if (data == null || CommonUtils.isListEmpty(suggs)) {
            return null;
        }
        List<BMSuggestModel> models = new ArrayList<>();
        // Reverses a copy so that suggs keeps server order; e.g. opinions [A, B, C] are shown as
        // C, B, A.
        List<MMSuggResult> list = new ArrayList<>(suggs);
        Collections.reverse(list);
        for (MMSuggResult sugg : list) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(sugg.MODIFIEDTIME);
            model.setApprovingOpinion(sugg.CONTENT);
            model.setApproverName(sugg.PRODUCERNAME);
            // The node name is the company name and the organisation name joined by "-".
            model.setCurrentNodeName(sugg.COMPANYNAME + "-" + sugg.ORGNAME);
            models.add(model);
        }
        return models;
    }

    @Override
    protected List<BMDetailAttatchModel> buildAttachModels(MMDetailResult data) {
        if (data == null) {
            return null;
        }
        List<BMDetailAttatchModel> models = new ArrayList<>();
        List<MMDetailResult.NmaFileBean> all = new ArrayList<>();
        // The files list comes first, then nmaFile; a null list is skipped, so if both are null an
        // empty list is returned.
        if (data.files != null) all.addAll(data.files);
        if (data.nmaFile != null) all.addAll(data.nmaFile);
        for (MMDetailResult.NmaFileBean bean : all) {
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            model.setShowName(bean.fileName);
            model.setFileType(bean.fileType);
            model.setFileSize(FileUtils2.formatFileSize(bean.fileSize));
            String anonPath = bean.anonymousFilePath;
            // The anonymous path is used only when it starts with "http"; a null path or a
            // relative one such as "/upload/a.pdf" falls back to mobileFilePath.
            model.setDownPath(anonPath != null && anonPath.startsWith("http") ? anonPath : bean.mobileFilePath);
            model.setId(bean.id);
            models.add(model);
        }
        return models;
    }
}
