/*
 * Fetches a detail form and, if hasHistory allows, its step list, as two zipped requests built
 * from the same arguments. It shows the fields, falling back to a nested borrow record where a
 * top-level value is null. Steps become suggestions, shown newest first, and finishBack sends the
 * code of the last unfinished step to IarchiveSubmitActivity. A subclass can change readIntent,
 * getDetailPath, detailBody and hasHistory to load a different record through the same flow;
 * IarchiveOutWordDetailActivity does this.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.iarchive.IarchiveDetailData;
import moa.simbest.ha.chinamobile.com.maip.model.iarchive.IarchiveSuggestData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 电子档案(iarchive)档案利用/续借申请详情：申请单、所借档案与流转记录；待办箱(pos 0)可递交，
 * 递交交给IarchiveSubmitActivity（当前环节取流转记录中未结束的一步）。
 */
public class IarchiveDetailActivity extends NewBaseDetailActivity<IarchiveDetailData> {

    /**
     * Protected so a subclass's readIntent can fill it from a different extra.
     */
    protected String formId;
    private String flowType;
    private int pos;
    /**
     * Assigned inside the zip combiner, so it is set before the detail reaches onDataLoaded; it is
     * null when history is skipped or the step response is null.
     */
    private List<IarchiveSuggestData> steps;

    @Override
    protected String getModuleCode() {
        return "iarchive0";
    }

    @Override
    protected void readIntent(Intent intent) {
        formId = intent.getStringExtra("flowFormId");
        flowType = intent.getStringExtra("flowType");
        pos = intent.getIntExtra("pos", 0);
    }

    /**
     * 与列表同样的请求外形：用户放在kv，业务参数放在bodyParam
     */
    static Map<String, Object> iarchiveArgs(Map<String, Object> body) {
        Map<String, Object> args = new HashMap<>();
        Map<String, Object> kv = new HashMap<>();
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        args.put("appCode", "iarchive");
        args.put("kv", kv);
        args.put("noAction", "1");
        args.put("jsonName", "bodyParam");
        args.put("bodyParam", body);
        return args;
    }

    protected String getDetailPath() {
        return "flow$form$api$findFormDetail";
    }

    /**
     * The same id is sent as both flowFormId and formId.
     */
    protected Map<String, Object> detailBody() {
        Map<String, Object> body = new HashMap<>();
        body.put("flowFormId", formId);
        body.put("formId", formId);
        body.put("flowType", flowType);
        return body;
    }

    @Override
    protected void requestData() {
        Map<String, Object> args = iarchiveArgs(detailBody());
        // When history is off, Observable.just(null) stands in for the step list, so zip still
        // emits exactly once; a null step response also maps to null.
        Observable<List<IarchiveSuggestData>> history = hasHistory()
                ? ApiClient.getTokenApi().getIarchiveSugges("flow$step$api$findStepListNoPage", args).map(r -> r == null ? null : r.data)
                : Observable.just(null);
        subscription = Observable.zip(ApiClient.getTokenApi().getIarchiveDetail(getDetailPath(), args), history,
                (detail, suggs) -> {
                    steps = suggs;
                    // A null wrapper or a null payload both become null, which the subscriber
                    // reports as a 500 error.
                    return detail == null ? null : detail.data;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(detail -> {
                    if (detail == null) {
                        handleError(new APIException(500, "服务器返回详情为空"));
                    } else {
                        onDataLoaded(detail);
                    }
                }, e -> handleError(e));
    }

    protected boolean hasHistory() {
        return true;
    }

    @Override
    public boolean isFabEnabled() {
        // Only pos 0 enables submit; unlike the other detail screens, the base class's check is
        // not consulted.
        return pos == 0;
    }

    @Override
    protected void bindData(IarchiveDetailData d) {
        IarchiveDetailData.BorrowRecordFormBean record = d.borrowRecordForm;
        EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setMinSpan(22);
        // Falls back to renewTitle when usingTitle is null, so both kinds of application show a
        // title.
        editUtil.addReadOnlyRow("标题：", "usingTitle", d.usingTitle != null ? d.usingTitle : d.renewTitle);
        editUtil.addReadOnlyRow("申请人：", "creatorName", d.creatorName);
        editUtil.addReadOnlyRow("申请部门：", "creatorDepartment", d.creatorDepartment);
        editUtil.addReadOnlyRow("利用目的：", "usingOrderDesc", d.usingOrderDesc);
        editUtil.addReadOnlyRow("材料类型：", "stuffTypeDesc", d.stuffTypeDesc);
        editUtil.addReadOnlyRow("利用天数：", "usingDaysDesc", d.usingDaysDesc);
        editUtil.addReadOnlyRow("归还日期：", "returnDate", d.returnDate);
        editUtil.addReadOnlyRow("利用内容：", "usingContent", d.usingContent);
        // Each borrow field uses the top-level value first, then the borrowRecordForm value, and
        // otherwise null. For example, a null d.borrowNo with record.borrowNo "B1" shows "B1".
        editUtil.addReadOnlyRow("借阅编号：", "borrowNo", d.borrowNo != null ? d.borrowNo : record == null ? null : record.borrowNo);
        editUtil.addReadOnlyRow("实借人：", "borrowRealPerson", d.borrowRealPerson != null ? d.borrowRealPerson : record == null ? null : record.borrowRealPerson);
        editUtil.addReadOnlyRow("借阅目的：", "borrowOrderDesc", d.borrowOrderDesc != null ? d.borrowOrderDesc : record == null ? null : record.borrowOrderDesc);
        editUtil.addReadOnlyRow("借阅开始：", "borrowStartDate", d.borrowStartDate != null ? d.borrowStartDate : record == null ? null : record.borrowStartDate);
        editUtil.addReadOnlyRow("借阅到期：", "borrowEndDate", d.borrowEndDate != null ? d.borrowEndDate : record == null ? null : record.borrowEndDate);
        editUtil.addReadOnlyRow("借阅状态：", "borrowFormStatusDesc", d.borrowFormStatusDesc != null ? d.borrowFormStatusDesc : record == null ? null : record.borrowFormStatusDesc);
        editUtil.addReadOnlyRow("备注：", "borrowRemark", d.borrowRemark != null ? d.borrowRemark : record == null ? null : record.borrowRemark);
        // The loop guard allows a null list, and the headings count from 1, as in "档案1".
        for (int i = 0; d.usingFormArchives != null && i < d.usingFormArchives.size(); i++) {
            IarchiveDetailData.UsingFormArchivesBean a = d.usingFormArchives.get(i);
            editUtil.addSingleTitleRow("档案" + (i + 1), 0);
            editUtil.addReadOnlyRow("题名：", "title", a.title);
            editUtil.addReadOnlyRow("档号：", "archiveCode", a.archiveCode);
            editUtil.addReadOnlyRow("档案类型：", "archiveTypeDesc", a.archiveTypeDesc);
            // Shows the entity usage type, or the online usage type when the entity one is null.
            editUtil.addReadOnlyRow("利用方式：", "entityUsingTypeDesc", a.entityUsingTypeDesc != null ? a.entityUsingTypeDesc : a.onlineUsingTypeDesc);
        }
        // Numbering starts again at 1 for this list, so both lists can show an "档案1" heading.
        for (int i = 0; d.borrowArchivesList != null && i < d.borrowArchivesList.size(); i++) {
            IarchiveDetailData.BorrowArchivesList a = d.borrowArchivesList.get(i);
            editUtil.addSingleTitleRow("档案" + (i + 1), 0);
            editUtil.addReadOnlyRow("题名：", "archiveTitle", a.archiveTitle);
            editUtil.addReadOnlyRow("档号：", "archiveCode", a.archiveCode);
            editUtil.addReadOnlyRow("借阅方式：", "borrowWayDesc", a.borrowWayDesc);
            editUtil.addReadOnlyRow("状态：", "borrowArchiveStatusDesc", a.borrowArchiveStatusDesc);
        }
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(IarchiveDetailData d) {
        // Returns null when there are no steps, which includes the case where history is skipped.
        if (CommonUtils.isListEmpty(steps)) {
            return null;
        }
        List<BMSuggestModel> list = new ArrayList<>();
        List<IarchiveSuggestData> ordered = new ArrayList<>(steps);
        Collections.reverse(ordered);
        for (IarchiveSuggestData step : ordered) {
            BMSuggestModel item = new BMSuggestModel();
            item.setCurrentNodeName(step.stepName);
            item.setApproverName(step.handleUsername);
            item.setApprovingOpinion(step.currStatusDesc);
            // Uses the end time, or the start time when the step has not ended.
            item.setApprovingDate(step.endTime != null ? step.endTime : step.startTime);
            list.add(item);
        }
        return list;
    }

    @Override
    protected Intent finishBack() {
        // The last step whose endFlag is false wins. For [s1 ended, s2 open, s3 open] this gives
        // s3's code; with no open step, stepCode stays null.
        String stepCode = null;
        for (int i = 0; steps != null && i < steps.size(); i++) {
            if (!steps.get(i).endFlag) {
                stepCode = steps.get(i).stepCode;
            }
        }
        return new Intent(activity, IarchiveSubmitActivity.class)
                .putExtra("flowFormId", formId)
                .putExtra("flowType", flowType)
                .putExtra("stepCode", stepCode);
    }
}
