/*
 * Loads one btdz article by zipping the form detail and the approval history, both queried with
 * one parameter map. It then shows the fields, the HTML body, the approval list and the
 * attachments, and builds the submit Intent. Unlike the bjmy detail, pmInsId comes from the
 * starting Intent and is sent with the query, while formId is taken from the response. pos chooses
 * the query type and whether submitting is offered.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.btdz.BtdzDetailData;
import moa.simbest.ha.chinamobile.com.maip.model.btdz.BtdzHistoryData;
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
 * 百团大战（btdz）稿件审批详情：取稿件（正文为HTML）与审批历史，待办可递交（BtdzSubmitActivity）。
 */
public class BtdzDetailActivity extends NewBaseDetailActivity<BtdzDetailData> {
    private String processInstId;
    private String workItemId;
    private String location;
    private String processDefName;
    private String pmInsId;
    private int pos;
    /**
     * Rebuilt on each requestData; carries pmInsId from the Intent and formId from the response.
     */
    private NCDetailParam detailParam;
    /**
     * History from the second call, saved even when the detail is missing; buildSuggestModels
     * reads it instead of its argument.
     */
    private BtdzHistoryData history;

    @Override
    protected void readIntent(Intent intent) {
        processInstId = intent.getStringExtra("processInstId");
        workItemId = intent.getStringExtra("workItemId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        pmInsId = intent.getStringExtra("pmInsId");
        pos = intent.getIntExtra("pos", 0);
    }

    @Override
    protected void requestData() {
        // pos 0 and 2 query as task, pos 1 as join.
        detailParam = new NCDetailParam(processInstId, workItemId, location, processDefName, pos % 2 == 0 ? "task" : "join", null);
        // pmInsId is set before the call so both services receive it.
        detailParam.pmInsId = pmInsId;
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "btdz");
        params.put("kv", detailParam);
        // The combined result arrives only after both calls succeed; an error in either is passed
        // to handleError.
        subscription = rx.Observable.zip(ApiClient.getTokenApi().getBtdzDetail("applicationForm$api$getFormDetail", params),
                ApiClient.getTokenApi().getBtdzHistoryDetail("queryProcessHistory$api$getWorkItems", params),
                new Func2<NCResult<BtdzDetailData>, NCResult<BtdzHistoryData>, NCDetailZipResult<BtdzDetailData, BtdzHistoryData>>() {
                    @Override
                    public NCDetailZipResult<BtdzDetailData, BtdzHistoryData> call(NCResult<BtdzDetailData> data1, NCResult<BtdzHistoryData> data2) {
                        return new NCDetailZipResult<>(data1.data, data2.data);
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCDetailZipResult<BtdzDetailData, BtdzHistoryData>>() {
                    @Override
                    public void call(NCDetailZipResult<BtdzDetailData, BtdzHistoryData> data) {
                        history = data.suggs;
                        if (data.detail == null) {
                            handleError(new APIException(500, "服务器返回详情为空"));
                            return;
                        }
                        // formId is stored before onDataLoaded, so finishBack can pass it on to
                        // the submit screen.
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
    protected void bindDetail(BtdzDetailData data) {
        binding.selectableTextTwo.setText(data.applyTitle);
        binding.selectableTextOne.setText("申请人：" + data.applyTruename);
        EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.addReadOnlyRow("申请人：", "applyTruename", data.applyTruename);
        editUtil.addReadOnlyRow("所属单位：", "belongCompanyName", data.belongCompanyName);
        editUtil.addReadOnlyRow("所属部门：", "belongDepartmentName", data.belongDepartmentName);
        editUtil.addReadOnlyRow("发布部门：", "releaseDepartment", data.releaseDepartment);
        editUtil.addReadOnlyRow("发布时间：", "releaseTime", data.releaseTime);
        editUtil.addReadOnlyRow("所属栏目：", "belongModel", data.belongModel);
        editUtil.addReadOnlyRow("类型：", "type", data.type);
        // The article body goes to addHtmlField rather than a read-only row, because
        // artHtmlContent is HTML.
        editUtil.addHtmlField("正文：", data.artHtmlContent);
    }

    @Override
    public boolean isFabEnabled() {
        // Submitting is possible only for even pos, and only when the base class also allows it.
        return pos % 2 == 0 && super.isFabEnabled();
    }

    @Override
    protected Intent finishBack() {
        // pmInsId is the value from the starting Intent, while formId comes from the loaded
        // detail.
        return new Intent(activity, BtdzSubmitActivity.class)
                .putExtra("processInstId", processInstId)
                .putExtra("workItemId", workItemId)
                .putExtra("location", location)
                .putExtra("processDefName", processDefName)
                .putExtra("formId", detailParam.formId)
                .putExtra("pmInsId", pmInsId);
    }

    @Override
    protected List<BMSuggestModel> buildSuggestModels(BtdzDetailData data) {
        // A missing history or an empty approval list gives null instead of an empty list.
        if (history == null || CommonUtils.isListEmpty(history.approval)) {
            return null;
        }
        List<BMSuggestModel> models = new ArrayList<>();
        // Entries are kept in server order, unlike the bjmy opinions, which are reversed.
        for (BtdzHistoryData.ApprovalBean bean : history.approval) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(bean.endTime);
            model.setApprovingOpinion(bean.workItemApproverUser);
            model.setApproverName(bean.partiName);
            model.setCurrentNodeName(bean.workItemName);
            models.add(model);
        }
        return models;
    }

    @Override
    protected List<BMDetailAttatchModel> buildAttachModels(BtdzDetailData data) {
        // The three lists are merged in a fixed order: videoPhoto, then videoPicture, then
        // enclosure, and a null list is skipped. Two videoPhoto items, a null videoPicture and one
        // enclosure give three rows in that order.
        List<BtdzDetailData.VideoPhotoBean> all = new ArrayList<>();
        if (data.videoPhoto != null) all.addAll(data.videoPhoto);
        if (data.videoPicture != null) all.addAll(data.videoPicture);
        if (data.enclosure != null) all.addAll(data.enclosure);
        List<BMDetailAttatchModel> models = new ArrayList<>();
        for (BtdzDetailData.VideoPhotoBean bean : all) {
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            model.setShowName(bean.fileName);
            model.setFileType(bean.fileType);
            model.setFileSize(FileUtils2.formatFileSize(bean.fileSize));
            String anonPath = bean.anonymousFilePath;
            // anonymousFilePath is used only when it starts with http, so an https path also
            // qualifies; a null path or a relative one such as /upload/a.jpg falls back to
            // mobileFilePath.
            model.setDownPath(anonPath != null && anonPath.startsWith("http") ? anonPath : bean.mobileFilePath);
            model.setId(bean.id);
            models.add(model);
        }
        return models;
    }
}
