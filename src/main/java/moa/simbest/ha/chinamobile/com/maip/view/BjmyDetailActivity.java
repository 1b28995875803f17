/*
 * Loads one bjmy work order by zipping two calls, the form detail and the opinion history, which
 * share one parameter map. It then renders the form, lists the opinions and builds the submit
 * Intent. requestData fills detailParam and suggs and the later methods read them, so formId and
 * pmInsId in the submit Intent exist only after a successful load. The tab index pos picks both
 * the query type and whether submitting is offered.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import com.google.gson.Gson;

import moa.simbest.ha.chinamobile.com.maip.model.bjmy.BjmyDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.bjmy.BjmySuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.bjmy.CrossBorderResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import rx.functions.Action1;
import rx.functions.Func2;

/**
 * 边境漫游（bjmy）工单详情：取申请单（含跨境覆盖小区列表）与处理意见历史，待办可递交（BjmySubmitActivity）。
 */
public class BjmyDetailActivity extends NewBaseDetailActivity<BjmyDetailResult> {
    private String processInstId;
    private String workItemId;
    private String location;
    private String processDefName;
    private int pos;
    /**
     * Rebuilt on each requestData and completed with formId and pmInsId from the response;
     * finishBack reads it.
     */
    private NCDetailParam detailParam;
    private List<BjmySuggResult> suggs;
    private final Gson gson = new Gson();

    @Override
    protected void readIntent(Intent intent) {
        processInstId = intent.getStringExtra("processInstId");
        workItemId = intent.getStringExtra("workItemId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        pos = intent.getIntExtra("pos", 0);
    }

    @Override
    protected void requestData() {
        // Even pos queries as task and odd pos as join: pos 0 and 2 give task, pos 1 gives join.
        detailParam = new NCDetailParam(processInstId, workItemId, location, processDefName, pos % 2 == 0 ? "task" : "join", null);
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "bjmy");
        // Both calls receive the same map, so the same ids and query type reach the detail and the
        // history service.
        params.put("kv", detailParam);
        // zip emits only when both calls have answered; a failure in either goes to the error
        // action and nothing is shown.
        subscription = rx.Observable.zip(ApiClient.getTokenApi().getBjmyDetail("applicationForm$api$getFormDetail", params),
                ApiClient.getTokenApi().getBjmyProcessHistory("queryOpinionHistory$api$getWfOptMags", params),
                new Func2<NCResult<Object>, NCResult<List<BjmySuggResult>>, NCDetailZipResult<BjmyDetailResult, List<BjmySuggResult>>>() {
                    @Override
                    public NCDetailZipResult<BjmyDetailResult, List<BjmySuggResult>> call(
                            NCResult<Object> data1, NCResult<List<BjmySuggResult>> data2) {
                        // 详情以通用结构返回，转成申请单模型
                        BjmyDetailResult detail = data1.data == null ? null : gson.fromJson(gson.toJson(data1.data), BjmyDetailResult.class);
                        return new NCDetailZipResult<>(detail, data2.data);
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCDetailZipResult<BjmyDetailResult, List<BjmySuggResult>>>() {
                    @Override
                    public void call(NCDetailZipResult<BjmyDetailResult, List<BjmySuggResult>> data) {
                        // Stored before the null check, so the opinions are kept even when the
                        // detail is rejected.
                        suggs = data.suggs;
                        if (data.detail == null) {
                            handleError(new APIException(500, "服务器返回详情为空"));
                            return;
                        }
                        // formId and pmInsId are copied before onDataLoaded so the submit Intent
                        // built from detailParam carries them.
                        detailParam.setFormId(data.detail.id);
                        detailParam.pmInsId = data.detail.pmInsId;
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
    protected void bindDetail(BjmyDetailResult data) {
        // The header shows the title and the applicant; the same applicant appears again among the
        // field rows.
        binding.selectableTextTwo.setText(data.title);
        binding.selectableTextOne.setText("申请人：" + data.applyUser);
        EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.addReadOnlyRow("工单编号：", "workNumber", data.workNumber);
        editUtil.addReadOnlyRow("申请人：", "applyUser", data.applyUser);
        editUtil.addReadOnlyRow("联系电话：", "applyPhone", data.applyPhone);
        editUtil.addReadOnlyRow("申请部门：", "applyDept", data.applyDept);
        editUtil.addReadOnlyRow("所属单位：", "belongCompanyName", data.belongCompanyName);
        editUtil.addReadOnlyRow("操作类型：", "opt_type_name", data.opt_type_name);
        editUtil.addReadOnlyRow("开始时间：", "startTime", data.startTime);
        editUtil.addConditionalField("备注：", "remark", data.remark, false);
        // Each parsed cover becomes a numbered section, the first titled 跨境覆盖小区1 and the second
        // 跨境覆盖小区2, each followed by its nine read-only rows.
        List<CrossBorderResult.ContentBean> covers = CommonUtils.parseJsonList(data.crossBorderCoverList, CrossBorderResult.ContentBean.class);
        for (int i = 0; i < covers.size(); i++) {
            CrossBorderResult.ContentBean cover = covers.get(i);
            editUtil.addSingleTitleRow("跨境覆盖小区" + (i + 1), 0);
            editUtil.addReadOnlyRow("TAC(十进制)：", "tacTen", cover.tacTen);
            editUtil.addReadOnlyRow("ECI(十进制)：", "eciTen", cover.eciTen);
            editUtil.addReadOnlyRow("TAC(十六进制)：", "tacSixteen", cover.tacSixteen);
            editUtil.addReadOnlyRow("ECI(十六进制)：", "eciSixteen", cover.eciSixteen);
            editUtil.addReadOnlyRow("本省编码：", "provinceCode", cover.provinceCode);
            editUtil.addReadOnlyRow("覆盖省编码：", "coverProvinceCode", cover.coverProvinceCode);
            editUtil.addReadOnlyRow("覆盖国家编码：", "coverSteerCode", cover.coverSteerCode);
            editUtil.addReadOnlyRow("开始时间：", "startTime", cover.startTime);
            editUtil.addReadOnlyRow("结束时间：", "endTime", cover.endTime);
        }
    }

    @Override
    public boolean isFabEnabled() {
        // Submitting is offered only for even pos, the task query, and only if the base class also
        // allows it; pos 1 always hides it.
        return pos % 2 == 0 && super.isFabEnabled();
    }

    @Override
    protected Intent finishBack() {
        // formId and pmInsId come from detailParam as filled by the last successful load; the
        // other ids are the ones received in the Intent.
        return new Intent(activity, BjmySubmitActivity.class)
                .putExtra("processInstId", processInstId)
                .putExtra("workItemId", workItemId)
                .putExtra("location", location)
                .putExtra("processDefName", processDefName)
                .putExtra("formId", detailParam.formId)
                .putExtra("pmInsId", detailParam.pmInsId);
    }

    @Override
    protected List<BMSuggestModel> buildSuggestModels(BjmyDetailResult data) {
        // Returns null rather than an empty list when the detail or the opinion history is
        // missing.
        if (data == null || CommonUtils.isListEmpty(suggs)) {
            return null;
        }
        List<BMSuggestModel> models = new ArrayList<>();
        // A copy is reversed so suggs keeps the server order; with opinions A, B, C returned, the
        // list shows C, B, A.
        List<BjmySuggResult> list = new ArrayList<>(suggs);
        Collections.reverse(list);
        for (BjmySuggResult sugg : list) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(sugg.MODIFIEDTIME);
            model.setApprovingOpinion(sugg.CONTENT);
            model.setApproverName(sugg.PRODUCERNAME);
            // The node line joins company and organisation with a hyphen; a null part prints as
            // the text null.
            model.setCurrentNodeName(sugg.COMPANYNAME + "-" + sugg.ORGNAME);
            models.add(model);
        }
        return models;
    }
}
