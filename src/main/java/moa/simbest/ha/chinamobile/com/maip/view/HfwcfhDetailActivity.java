/*
 * Loads one work order's form detail and its opinion history as two zipped requests that share the
 * same parameters. It shows the form as read-only rows and turns the history and attachments into
 * the base class's suggestion and attachment models. It then builds the intent for
 * HfwcfhSubmitActivity. readIntent must run first, because requestData sends the fields it fills.
 * The suggs field is stored before onDataLoaded is called, so later model building can read it.
 * pos matters only to the submit button, which is disabled for pos 1.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.hfwcfh.HfwcfhDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.hfwcfh.HfwcfhSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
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
 * 后付费退款（hfwcfh）工单详情：取工单详情与处理意见历史；草稿（pos 2）按工单号receiptCode查询。
 * 递交时把流程参数、退款金额和工单类型交给HfwcfhSubmitActivity。
 */
public class HfwcfhDetailActivity extends NewBaseDetailActivity<HfwcfhDetailResult> {
    private String processInstId;
    private String processDefName;
    private String location;
    /**
     * Sent to the server as pmInsId, and used as the pmInsId fallback in finishBack when no detail
     * has loaded.
     */
    private String receiptCode;
    private String workItemId;
    /**
     * Read from the intent but used only as the fallback work order type in finishBack when
     * getData() is null.
     */
    private String pmInsType;
    /**
     * Defaults to 0 when the extra is missing; only the value 1 changes behaviour here.
     */
    private int pos;
    /**
     * Null until the first response arrives, and stays null if the history payload is null.
     */
    private List<HfwcfhSuggResult> suggs;

    @Override
    protected void readIntent(Intent intent) {
        processInstId = intent.getStringExtra("processInstId");
        processDefName = intent.getStringExtra("processDefName");
        location = intent.getStringExtra("location");
        receiptCode = intent.getStringExtra("receiptCode");
        workItemId = intent.getStringExtra("workItemId");
        pmInsType = intent.getStringExtra("pmInsType");
        pos = intent.getIntExtra("pos", 0);
    }

    @Override
    protected void requestData() {
        // Both requests below get this same params map, with the identity fields nested under "kv"
        // and the app code at the top level.
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("processInstId", processInstId);
        kv.put("workItemId", workItemId);
        kv.put("location", location);
        kv.put("processDefName", processDefName);
        kv.put("pmInsId", receiptCode);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "hfwcfh");
        params.put("kv", kv);
        // zip emits only after both calls succeed; if either one fails, the Throwable handler runs
        // and neither result is used.
        subscription = rx.Observable.zip(ApiClient.getTokenApi().getHfwcfhDetail("common$api$getFormDetail", params),
                ApiClient.getTokenApi().getHfwcfhProcessHistory("queryOpinionHistory$api$getWfOptMags", params),
                new Func2<NCResult<HfwcfhDetailResult>, NCResult<List<HfwcfhSuggResult>>, NCDetailZipResult<HfwcfhDetailResult, List<HfwcfhSuggResult>>>() {
                    @Override
                    public NCDetailZipResult<HfwcfhDetailResult, List<HfwcfhSuggResult>> call(
                            NCResult<HfwcfhDetailResult> data1, NCResult<List<HfwcfhSuggResult>> data2) {
                        // Keeps only each wrapper's data payload, so the detail and the history
                        // list travel on together as one value.
                        return new NCDetailZipResult<>(data1.data, data2.data);
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCDetailZipResult<HfwcfhDetailResult, List<HfwcfhSuggResult>>>() {
                    @Override
                    public void call(NCDetailZipResult<HfwcfhDetailResult, List<HfwcfhSuggResult>> data) {
                        // Stored even when the detail is null, so the history from a failed load
                        // stays in the field.
                        suggs = data.suggs;
                        if (data.detail == null) {
                            // A missing detail goes down the same error path as a network failure,
                            // reported with code 500.
                            handleError(new APIException(500, "服务器返回详情为空"));
                            return;
                        }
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
    protected void bindDetail(HfwcfhDetailResult data) {
        binding.selectableTextTwo.setText(data.title);
        binding.selectableTextOne.setText("申请人：" + data.applicant);
        // A new EditUtil is built on every bind, and it writes its rows into the content layout.
        EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.addReadOnlyRow("工单编号：", "orderNum", data.orderNum);
        editUtil.addReadOnlyRow("申请人：", "applicant", data.applicant);
        editUtil.addReadOnlyRow("申请人单位：", "applicantCompany", data.applicantCompany);
        editUtil.addReadOnlyRow("联系电话：", "applicantPhone", data.applicantPhone);
        editUtil.addReadOnlyRow("所属单位：", "belongCompanyName", data.belongCompanyName);
        editUtil.addReadOnlyRow("所属部门：", "belongDepartmentName", data.belongDepartmentName);
        editUtil.addReadOnlyRow("工单类型：", "workOrderType", data.workOrderType);
        editUtil.addReadOnlyRow("退款金额：", "refundAmount", data.refundAmount);
        // Always shown and passed false as the last flag; HsjqDetailActivity sets that flag only
        // for its editable draft field.
        editUtil.addConditionalField("退款原因：", "refundReason", data.refundReason, false);
        // The rectification note appears only when it is non-empty.
        if (!TextUtils.isEmpty(data.zgDescription)) {
            editUtil.addConditionalField("整改说明：", "zgDescription", data.zgDescription, false);
        }
        editUtil.addReadOnlyRow("办结时间：", "completionTime", data.completionTime);
    }

    @Override
    public boolean isFabEnabled() {
        // 已办(pos 1)只能查看
        return pos != 1 && super.isFabEnabled();
    }

    @Override
    protected Intent finishBack() {
        // getData() may be null if loading failed, so each extra below falls back to an intent
        // value or null.
        HfwcfhDetailResult data = getData();
        // With no detail, formId and refundAmount are null, pmInsType comes from the intent and
        // pmInsId is receiptCode; with a detail, all of them come from it.
        return new Intent(activity, HfwcfhSubmitActivity.class)
                .putExtra("processInstId", processInstId)
                .putExtra("location", location)
                .putExtra("processDefName", processDefName)
                .putExtra("workItemId", workItemId)
                .putExtra("formId", data == null ? null : data.id)
                .putExtra("pmInsType", data == null ? pmInsType : data.workOrderTypeId)
                .putExtra("pmInsId", data == null ? receiptCode : data.pmInsId)
                .putExtra("refundAmount", data == null ? null : data.refundAmount);
    }

    @Override
    protected List<BMSuggestModel> buildSuggestModels(HfwcfhDetailResult data) {
        // Returns null rather than an empty list when there is no detail or no history.
        if (data == null || CommonUtils.isListEmpty(suggs)) {
            return null;
        }
        List<BMSuggestModel> models = new ArrayList<>();
        // The copy is reversed, so the suggs field keeps the server's order.
        List<HfwcfhSuggResult> list = new ArrayList<>(suggs);
        Collections.reverse(list);
        for (HfwcfhSuggResult sugg : list) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(sugg.MODIFIEDTIME);
            model.setApprovingOpinion(sugg.CONTENT);
            model.setApproverName(sugg.PRODUCERNAME);
            // The node label joins company and org with a dash, for example "A" and "B" give
            // "A-B".
            model.setCurrentNodeName(sugg.COMPANYNAME + "-" + sugg.ORGNAME);
            models.add(model);
        }
        return models;
    }

    @Override
    protected List<BMDetailAttatchModel> buildAttachModels(HfwcfhDetailResult data) {
        // Returns null when the detail or its attachment list is missing or empty.
        if (data == null || CommonUtils.isListEmpty(data.attFile)) {
            return null;
        }
        List<BMDetailAttatchModel> models = new ArrayList<>();
        for (MMDetailResult.NmaFileBean bean : data.attFile) {
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            model.setShowName(bean.fileName);
            model.setFileType(bean.fileType);
            model.setFileSize(FileUtils2.formatFileSize(bean.fileSize));
            String anonPath = bean.anonymousFilePath;
            // The anonymous path is used only if it starts with "http"; a value such as "/f/a.pdf"
            // falls back to mobileFilePath.
            model.setDownPath(anonPath != null && anonPath.startsWith("http") ? anonPath : bean.mobileFilePath);
            model.setId(bean.id);
            models.add(model);
        }
        return models;
    }
}
