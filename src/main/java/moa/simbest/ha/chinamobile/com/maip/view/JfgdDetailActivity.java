package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.common.CommonSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.jfgd.JfgdDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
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
 * 机房动力工单（jfgd）详情：取工单详情与处理意见历史，待办可递交（JfgdSubmitActivity）。
 */
public class JfgdDetailActivity extends NewBaseDetailActivity<JfgdDetailResult> {
    private String processInstId;
    private String workItemId;
    private String location;
    private String processDefName;
    /**
     * Defaults to 0 when absent, which counts as even, that is task mode.
     */
    private int pos;
    /**
     * Created in requestData and filled with formId and pmInsId when the detail arrives;
     * finishBack reads it, so it depends on requestData having run first.
     */
    private NCDetailParam detailParam;
    /**
     * History from the last zipped response; it is stored even when the detail is null.
     */
    private List<CommonSuggResult> suggs;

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
        // Even pos selects "task" and odd selects "join"; for example, pos 3 gives 3 % 2 = 1, so
        // the mode is join.
        detailParam = new NCDetailParam(processInstId, workItemId, location, processDefName, pos % 2 == 0 ? "task" : "join", null);
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "jfgd");
        params.put("kv", detailParam);
        // zip waits for both calls and emits once; if either call fails, the error handler
        // receives it and nothing is bound.
        subscription = rx.Observable.zip(ApiClient.getTokenApi().getJfgdDetail("applicationForm$api$getFormDetail", params),
                ApiClient.getTokenApi().getJfgdProcessHistory("queryOpinionHistory$api$getWfOptMags", params),
                new Func2<NCResult<JfgdDetailResult>, NCResult<List<CommonSuggResult>>, NCDetailZipResult<JfgdDetailResult, List<CommonSuggResult>>>() {
                    @Override
                    public NCDetailZipResult<JfgdDetailResult, List<CommonSuggResult>> call(
                            NCResult<JfgdDetailResult> data1, NCResult<List<CommonSuggResult>> data2) {
                        // Only the data part of each response is kept in the combined result.
                        return new NCDetailZipResult<>(data1.data, data2.data);
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCDetailZipResult<JfgdDetailResult, List<CommonSuggResult>>>() {
                    @Override
                    public void call(NCDetailZipResult<JfgdDetailResult, List<CommonSuggResult>> data) {
                        // Stored before the null check, so buildSuggestModels always sees the
                        // latest history.
                        suggs = data.suggs;
                        if (data.detail == null) {
                            handleError(new APIException(500, "服务器返回详情为空"));
                            return;
                        }
                        // formId and pmInsId come from the loaded detail, so the submit page
                        // receives the server's ids.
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

    /**
     * Turns a nullable number into text, showing null as an empty string instead of "null".
     */
    private static String text(Integer value) {
        return value == null ? "" : String.valueOf(value);
    }

    @Override
    protected void bindDetail(JfgdDetailResult data) {
        binding.selectableTextTwo.setText(data.theme);
        binding.selectableTextOne.setText("申请人：" + data.sponsorUser);
        EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.addReadOnlyRow("工单编号：", "workNumber", data.workNumber);
        editUtil.addReadOnlyRow("申请人：", "sponsorUser", data.sponsorUser);
        editUtil.addReadOnlyRow("联系电话：", "sponsorPhone", data.sponsorPhone);
        editUtil.addReadOnlyRow("申请部门：", "belongDepartmentName", data.belongDepartmentName);
        editUtil.addReadOnlyRow("申请日期：", "applyDate", data.applyDate);
        editUtil.addReadOnlyRow("设备类型：", "deviceType", data.deviceType);
        editUtil.addReadOnlyRow("使用类型：", "useTypeName", data.useTypeName);
        editUtil.addReadOnlyRow("工单类型：", "workFormType", data.workFormType);
        editUtil.addReadOnlyRow("告警类型：", "warningTypeName", data.warningTypeName);
        editUtil.addReadOnlyRow("关联项目：", "relatedProjects", data.relatedProjects);
        editUtil.addReadOnlyRow("使用直流：", "useDirect", text(data.useDirect));
        editUtil.addReadOnlyRow("归还直流：", "returnDirect", text(data.returnDirect));
        editUtil.addReadOnlyRow("使用交流：", "useAlternating", text(data.useAlternating));
        editUtil.addReadOnlyRow("归还交流：", "returnAlternating", text(data.returnAlternating));
        editUtil.addConditionalField("依据：", "basis", data.basis, false);
        editUtil.addConditionalField("具体内容：", "specific", data.specific, false);
        editUtil.addConditionalField("安装情况：", "installation", data.installation, false);
        editUtil.addConditionalField("总结：", "summary", data.summary, false);
    }

    @Override
    public boolean isFabEnabled() {
        // Only even pos (task mode) can show the fab, and then only if the base class also allows
        // it.
        return pos % 2 == 0 && super.isFabEnabled();
    }

    @Override
    protected Intent finishBack() {
        // The formId and pmInsId extras come from detailParam, as filled when the detail loaded.
        return new Intent(activity, JfgdSubmitActivity.class)
                .putExtra("processInstId", processInstId)
                .putExtra("workItemId", workItemId)
                .putExtra("location", location)
                .putExtra("processDefName", processDefName)
                .putExtra("formId", detailParam.formId)
                .putExtra("pmInsId", detailParam.pmInsId);
    }

    @Override
    protected List<BMSuggestModel> buildSuggestModels(JfgdDetailResult data) {
        // Returns null, not an empty list, when there is no detail or no history.
        if (data == null || CommonUtils.isListEmpty(suggs)) {
            return null;
        }
        List<BMSuggestModel> models = new ArrayList<>();
        // Reverses a copy, so suggs keeps the server order; for example, history [A, B, C] is
        // shown as C, B, A.
        List<CommonSuggResult> list = new ArrayList<>(suggs);
        Collections.reverse(list);
        for (CommonSuggResult sugg : list) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(sugg.MODIFIEDTIME);
            model.setApprovingOpinion(sugg.CONTENT);
            model.setApproverName(sugg.PRODUCERNAME);
            // The node name is company and org joined by a dash; a null part shows as "null".
            model.setCurrentNodeName(sugg.COMPANYNAME + "-" + sugg.ORGNAME);
            models.add(model);
        }
        return models;
    }

    @Override
    protected List<BMDetailAttatchModel> buildAttachModels(JfgdDetailResult data) {
        if (data == null) {
            return null;
        }
        List<MMDetailResult.NmaFileBean> all = new ArrayList<>();
        // Drawing files come first, then meeting drawing files; either list may be null, in which
        // case it is skipped.
        if (data.drawFiles != null) all.addAll(data.drawFiles);
        if (data.mettingDrawFiles != null) all.addAll(data.mettingDrawFiles);
        List<BMDetailAttatchModel> models = new ArrayList<>();
        for (MMDetailResult.NmaFileBean bean : all) {
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            model.setShowName(bean.fileName);
            model.setFileType(bean.fileType);
            // The raw fileSize is turned into display text by FileUtils2.formatFileSize.
            model.setFileSize(FileUtils2.formatFileSize(bean.fileSize));
            String anonPath = bean.anonymousFilePath;
            // Uses the anonymous path only when it starts with "http"; otherwise, including when
            // it is null, the mobile path is used.
            model.setDownPath(anonPath != null && anonPath.startsWith("http") ? anonPath : bean.mobileFilePath);
            model.setId(bean.id);
            models.add(model);
        }
        return models;
    }
}
