/*
 * Loads a supervision work order with two calls that run together and are zipped: the form detail,
 * whose service name is built from formPrefix for pmInsType, and the opinion history. readIntent
 * must run before requestData, because the request parameters come from the fields it fills. When
 * the detail arrives, its id is written into detailParam, which finishBack then passes to
 * DCDBSubmitActivity. bindDetail builds the rows through an EditUtil kept in a protected field
 * that the draft subclass reads back. isEditable decides whether the title and content rows can be
 * edited.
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
import moa.simbest.ha.chinamobile.com.maip.model.dcdb.DCDBDetailResult;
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
 * 政企业务督办（dcdb）工单详情：按pmInsType（A申请、B红名单、C后付费、D换账）取对应表单的详情与意见历史，
 * 递交时把流程参数交给DCDBSubmitActivity。
 */
public class DCDBDetailActivity extends NewBaseDetailActivity<DCDBDetailResult> {
    /**
     * Workflow identifiers from the intent; together with pos, they build detailParam in
     * requestData.
     */
    protected String processInstId;
    protected String workItemId;
    protected String location;
    protected String processDefName;
    /**
     * A one-letter form type where B, C and D pick their own prefix; anything else, including
     * null, falls back to applicationForm.
     */
    protected String pmInsType;
    /**
     * The tab index from the "pos" extra, default 0; it chooses "task" or "join" for the request
     * and gates the submit button.
     */
    protected int pos;
    /**
     * Built in requestData and completed with the form id once the detail arrives; passed to the
     * submit screen as "param".
     */
    protected NCDetailParam detailParam;
    /**
     * Created in bindDetail, so it is null until a detail has been bound.
     */
    protected EditUtil editUtil;
    /**
     * Opinion history from the zipped call; isFabEnabled does not read it, but buildSuggestModels
     * does.
     */
    private List<MMSuggResult> suggs;

    @Override
    protected void readIntent(Intent intent) {
        processInstId = intent.getStringExtra("processInstId");
        workItemId = intent.getStringExtra("workItemId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        pmInsType = intent.getStringExtra("pmInsType");
        pos = intent.getIntExtra("pos", 0);
    }

    /**
     * 各类工单的服务名前缀，与DCDBSubmitActivity一致
     */
    protected String formPrefix() {
        if ("B".equals(pmInsType)) {
            return "redListForm";
        } else if ("C".equals(pmInsType)) {
            return "postPaidForm";
        } else if ("D".equals(pmInsType)) {
            return "swapAccountForm";
        }
        // A null or unknown type, for example "A", gives applicationForm, so the detail service
        // becomes "applicationForm$api$getFormDetail".
        return "applicationForm";
    }

    @Override
    protected void requestData() {
        // 偶数tab为待办(task)，奇数为待阅(join)
        detailParam = new NCDetailParam(processInstId, workItemId, location, processDefName, pos % 2 == 0 ? "task" : "join", null);
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "dcdb");
        params.put("kv", detailParam);
        // Both calls share the same params map. zip emits once after both replies arrive; if
        // either call fails, the error goes to handleError and no detail is shown.
        subscription = rx.Observable.zip(ApiClient.getTokenApi().getDCDBDetail(formPrefix() + "$api$getFormDetail", params),
                ApiClient.getTokenApi().getMMSugg("queryOpinionHistory$api$getWfOptMags", params),
                new Func2<NCResult<DCDBDetailResult>, NCResult<List<MMSuggResult>>, NCDetailZipResult<DCDBDetailResult, List<MMSuggResult>>>() {
                    @Override
                    public NCDetailZipResult<DCDBDetailResult, List<MMSuggResult>> call(
                            NCResult<DCDBDetailResult> data1, NCResult<List<MMSuggResult>> data2) {
                        // Only the data payloads are kept, and the NCResult wrappers are dropped
                        // here.
                        return new NCDetailZipResult<>(data1.data, data2.data);
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCDetailZipResult<DCDBDetailResult, List<MMSuggResult>>>() {
                    @Override
                    public void call(NCDetailZipResult<DCDBDetailResult, List<MMSuggResult>> data) {
                        // The opinions are stored before the null check, so they are kept even
                        // when the detail is missing.
                        suggs = data.suggs;
                        if (data.detail == null) {
                            handleError(new APIException(500, "服务器返回详情为空"));
                            return;
                        }
                        // The form id is only known from the reply, so detailParam gets it here,
                        // before onDataLoaded, for the later submit intent.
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

    /**
     * 草稿可编辑，普通详情只读
     */
    protected boolean isEditable() {
        return false;
    }

    @Override
    protected void bindDetail(DCDBDetailResult data) {
        binding.selectableTextTwo.setText(data.title);
        binding.selectableTextOne.setText("申请人：" + data.applyUser);
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        // Only the title and applyContent rows honour this flag; every other row is always
        // read-only.
        boolean edit = isEditable();
        editUtil.addReadOnlyRow("编号：", "serialNum", data.serialNum);
        editUtil.addReadOnlyRow("申请人：", "applyUser", data.applyUser);
        editUtil.addReadOnlyRow("联系电话：", "phone", data.phone);
        editUtil.addReadOnlyRow("申请单位：", "belongCompanyName", data.belongCompanyName);
        editUtil.addReadOnlyRow("申请部门：", "belongOrgName", data.belongOrgName);
        editUtil.addReadOnlyRow("申请日期：", "applyDate", data.applyDate);
        editUtil.addReadOnlyRow("缓急程度：", "urgencyDegreeName", data.urgencyDegreeName);
        editUtil.addReadOnlyRow("类别：", "typeName", data.typeName);
        editUtil.addConditionalField("标题：", "title", data.title, edit);
        editUtil.addConditionalField("申请内容：", "applyContent", data.applyContent, edit);
        // Each undertake entry adds three rows with repeated labels, so two entries give six rows.
        if (!CommonUtils.isListEmpty(data.undertakeInfos)) {
            for (DCDBDetailResult.FBKItem item : data.undertakeInfos) {
                editUtil.addReadOnlyRow("承办人：", "undertakeUserName", item.undertakeUserName);
                editUtil.addReadOnlyRow("反馈时间：", "feedTime", item.feedTime);
                editUtil.addReadOnlyRow("办理结果：", "undertakeResult", item.undertakeResult);
            }
        }
    }

    /**
     * Both conditions must hold: pos 2 with the base rule enabled gives true, while pos 1 always
     * gives false.
     */
    @Override
    public boolean isFabEnabled() {
        // 待阅(奇数tab)不可递交
        return pos % 2 == 0 && super.isFabEnabled();
    }

    @Override
    protected Intent finishBack() {
        // The sponsor user id is null when no detail has been loaded; detailParam already carries
        // the form id set in requestData.
        return new Intent(activity, DCDBSubmitActivity.class)
                .putExtra("param", detailParam)
                .putExtra("pmInsType", pmInsType)
                .putExtra("sponsorUserId", getData() == null ? null : getData().sponsorUserId);
    }

    @Override
    protected List<BMSuggestModel> buildSuggestModels(DCDBDetailResult data) {
        // Returns null when there is no detail or no opinions.
        if (data == null || CommonUtils.isListEmpty(suggs)) {
            return null;
        }
        List<BMSuggestModel> models = new ArrayList<>();
        // The copy is reversed, so suggs keeps the server order while the shown list is that order
        // backwards.
        List<MMSuggResult> list = new ArrayList<>(suggs);
        Collections.reverse(list);
        for (MMSuggResult sugg : list) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(sugg.MODIFIEDTIME);
            model.setApprovingOpinion(sugg.CONTENT);
            model.setApproverName(sugg.PRODUCERNAME);
            // The node name joins company and org with a dash; for example, company "A" and org
            // "B" give "A-B".
            model.setCurrentNodeName(sugg.COMPANYNAME + "-" + sugg.ORGNAME);
            models.add(model);
        }
        return models;
    }

    @Override
    protected List<BMDetailAttatchModel> buildAttachModels(DCDBDetailResult data) {
        // Returns null rather than an empty list when there are no files.
        if (data == null || CommonUtils.isListEmpty(data.drawFiles)) {
            return null;
        }
        List<BMDetailAttatchModel> models = new ArrayList<>();
        for (MMDetailResult.NmaFileBean bean : data.drawFiles) {
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            model.setShowName(bean.fileName);
            model.setFileType(bean.fileType);
            model.setFileSize(FileUtils2.formatFileSize(bean.fileSize));
            String anonPath = bean.anonymousFilePath;
            // The anonymous path is used only when it starts with "http"; otherwise, including
            // when it is null, the mobile path is used.
            model.setDownPath(anonPath != null && anonPath.startsWith("http") ? anonPath : bean.mobileFilePath);
            model.setId(bean.id);
            models.add(model);
        }
        return models;
    }
}
