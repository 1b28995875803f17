/*
 * Shows a monthly review work order that has already been approved: the detail header, a few
 * read-only fields, a table of review conclusions, the approval history and the attachments.
 * requestData fetches the detail and then, using the work order code it carries, the approval
 * history. Only when both requests succeed does applySuggestions pass the stored detail to
 * onDataLoaded; either failure goes to handleError. showDetail parses the detail into reviewDetail
 * and attachFiles10, which finishBack and getAttachModels read afterwards, while getSuggestModels
 * reads the history kept in suggestResults.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.MonthlyReviewDetail;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmSuggData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PmscmMonthlyReviewDetailActivity extends NewBaseDetailActivity<Object> {

    /**
     * Taken from the launching intent's "id" extra and sent as the "id" parameter of both
     * requests.
     */
    private String orderId;
    private String processDefName;
    /**
     * Starts as the intent extra, then showDetail replaces it with the code from the server's
     * detail.
     */
    private String workOrderCode;
    private MonthlyReviewDetail reviewDetail;
    private EditUtil editUtil;
    private List<PmscmSuggData.PmscmSuggResult> suggestResults;
    /**
     * Holds the detail between the two requests so it can be handed to onDataLoaded once the
     * history arrives; it is written inside flatMap, on the io scheduler.
     */
    private Object rawDetail;
    /**
     * Stays null when the detail has no attachment field; getAttachModels then returns null.
     */
    private List<PmscmDetailResult.AttachFile> attachFiles10;

    @Override
    protected Intent finishBack() {
        // Opens the vacation submit screen for this order, passing the ids read from the intent
        // and the organisation id of the parsed detail.
        Intent intent = new Intent(activity, PmscmVacationSubmitActivity.class);
        intent.putExtra("id", orderId);
        intent.putExtra("processDefName", processDefName);
        intent.putExtra("workOrderCode", workOrderCode);
        // reviewDetail is only assigned in showDetail, so this depends on the detail having been
        // shown first.
        intent.putExtra("groupId", reviewDetail.orgId);
        return intent;
    }

    @Override
    protected void readIntent(Intent it) {
        orderId = it.getStringExtra("id");
        workOrderCode = it.getStringExtra("workOrderCode");
        processDefName = it.getStringExtra("processDefName");
    }

    @Override
    protected void requestData() {
        // The same map is used for both requests, so the history request also carries UserCode and
        // id besides the workOrderCode added later.
        final Map<String, Object> params = new HashMap<>();
        params.put("UserCode", AppState.getEncryptedUserId());
        params.put("id", orderId);
        subscription = ApiClient.getTokenApi().getMonthlyReviewApprovedDetail(params)
                .flatMap(new Func1<MonthlyReviewDetail, Observable<PmscmSuggData>>() {

                    // once the detail has arrived, load the approval history of its work order
                    @Override
                    public Observable<PmscmSuggData> call(MonthlyReviewDetail vacationDetail) {
                        rawDetail = vacationDetail;
                        // A null detail ends the chain with an error, which the subscriber's
                        // error path reports.
                        if (null == rawDetail) {
                            return Observable.error(new APIException(500, "服务器返回详情为空"));
                        }
                        params.put("workOrderCode", vacationDetail.code);
                        return ApiClient.getTokenApi().getPmscmHistory(params);
                    }

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> applySuggestions(result), e -> {
                    handleListError(e);
                });
    }

    private void applySuggestions(PmscmSuggData suggData) {
        // The history arrives on the main thread because of observeOn, so the detail is shown
        // there as well.
        suggestResults = suggData.Datas;
        onDataLoaded(rawDetail);
    }

    private void handleListError(Throwable error) {
        handleError(error);
    }

    @Override
    protected void showDetail(Object d) {
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        Gson gson = new Gson();
        // Serialising the untyped detail and parsing it back turns whatever object arrived into a
        // typed MonthlyReviewDetail.
        reviewDetail = gson.fromJson(gson.toJson(d), MonthlyReviewDetail.class);
        // The attachment field holds a JSON list with backslash escapes; removing every backslash
        // before parsing lets Gson read it. A null attachment leaves the list null.
        attachFiles10 = reviewDetail.attachment == null ? null : gson.fromJson(reviewDetail.attachment.replaceAll("\\\\", ""), new TypeToken<List<PmscmDetailResult.AttachFile>>(){}.getType());
        workOrderCode = reviewDetail.code;
        binding.selectableTextTwo.setText("工单编码：" + reviewDetail.code);
        binding.selectableTextOne.setText("申请人：" + reviewDetail.createUserName);
        editUtil.setMinSpan(22);
        // roomModel is dereferenced directly, so the detail must contain a room model.
        editUtil.addReadOnlyRow("专业室：", "roomname", reviewDetail.roomModel.roomname);
        editUtil.addReadOnlyRow("审核月度：", "auditMonthly", reviewDetail.auditMonthly);
        editUtil.addReadOnlyRow("联系电话：", "phone", reviewDetail.phone);
        editUtil.addReadOnlyRow("工单标题：", "title", reviewDetail.title);
        List<MonthlyReviewDetail.DetailBean> rows = reviewDetail.detail;
        editUtil.addTitleView("审议结论", R.color.white, 0, 0, true, null);
        // The conclusions section is built only when there are rows; with null or empty rows just
        // its title is added.
        if (rows != null && rows.size() > 0) {
            LinearLayout container = editUtil.addBlankRow("审议结论");
            // Clears the blank row so it holds only the table added below.
            container.removeAllViews();
            View rootView = getLayoutInflater().inflate(R.layout.layout_urmp_table, null);
            rootView.setBackgroundResource(R.color.white);
            @SuppressWarnings("unchecked")
            MySmartTable<MonthlyReviewDetail.DetailBean> table = rootView.findViewById(R.id.table);
            // Each column's second argument names the DetailBean field it displays; "numbers" is
            // the field filled in by the loop below.
            final Column numberColumn = new Column<>("序号", "numbers");
            final Column contractCodeColumn = new Column<>("合同编号", "contract_code");
            final Column projectNameColumn = new Column<>("项目名称", "project_name");
            final Column estimatedWorkloadColumn = new Column<>("预评估工作量", "estimated_workload");
            final Column postEstimateWorkloadColumn = new Column<>("后评估工作量", "post_estimate_workload");
            final Column maintainWorkloadColumn = new Column<>("本月维护后评估工作量", "maintainWorkload");
            final Column settlementWorkloadColumn = new Column<>("本月结算工作量合计", "settlementWorkload");
            final Column highPostEstimateWorkloadColumn = new Column<>("本月高级人天后评估工作量", "high_post_estimate_workload");
            final Column highSettlementWorkloadColumn = new Column<>("本月高级人天结算工作量", "high_settlementWorkload");
            final Column monthResultsColumn = new Column<>("本月项目考核成绩", "monthResults");
            final Column principalNameColumn = new Column<>("项目负责人", "principalName");
            // 1-based row numbers for the sequence column
            for (int i = 0; i < rows.size(); i++) {
                final MonthlyReviewDetail.DetailBean row = rows.get(i);
                row.numbers = "" + (i + 1);
            }
            TableData tableData = new TableData<>("审议结论", rows, numberColumn, contractCodeColumn, projectNameColumn,
                    estimatedWorkloadColumn, postEstimateWorkloadColumn, maintainWorkloadColumn, settlementWorkloadColumn,
                    highPostEstimateWorkloadColumn, highSettlementWorkloadColumn, monthResultsColumn, principalNameColumn);
            table.setTableData(tableData);
            // Hides the built-in row and column sequence headers and the table title, since the
            // section title is already shown above.
            table.getConfig().setShowXSequence(false);
            table.getConfig().setShowYSequence(false);
            table.getConfig().setShowTableTitle(false);
            table.getConfig().setVerticalPadding(30);
            table.getConfig().setColumnTitleVerticalPadding(30);
            table.getConfig().setColumnTitleBackground(new BaseBackgroundFormat(getResources().getColor(R.color.halfcolorPrimary)));
            table.getConfig().setColumnTitleStyle(new FontStyle(this, 14, getResources().getColor(R.color.default_theme)));
            table.getConfig().setContentStyle(new FontStyle(this, 14, getResources().getColor(R.color.gray)));
            container.addView(rootView);
        }
    }

    @Override
    protected List<BMSuggestModel> getSuggestModels(Object d) {
        // Returns null rather than an empty list when the history is null or empty.
        if (CommonUtils.isListEmpty(suggestResults)) {
            return null;
        }
        List<BMSuggestModel> smList = new ArrayList<>();
        for (PmscmSuggData.PmscmSuggResult sr : suggestResults) {
            BMSuggestModel sm = new BMSuggestModel();
            sm.setApprovingDate(sr.createTime);
            sm.setApprovingOpinion(sr.content);
            sm.setApproverName(sr.producerName);
            // Node name joins step and state with a dash, so workItemName "A" and currentState "B"
            // give "A-B".
            sm.setCurrentNodeName(sr.workItemName + "-" + sr.currentState);
            smList.add(sm);
        }
        return smList;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachModels(Object detail) {
        // Returns null when the attachment list was null or empty.
        if (CommonUtils.isListEmpty(attachFiles10)) {
            return null;
        }
        List<BMDetailAttatchModel> attachModels = new ArrayList<>();
        for (PmscmDetailResult.AttachFile af : attachFiles10) {
            BMDetailAttatchModel am = new BMDetailAttatchModel();
            am.setShowName(af.attachmentFileName);
            // Type, size and id are not in the attachment data, so empty strings are set.
            am.setFileType("");
            am.setFileSize("");
            // relative paths are resolved against the main server
            if (!af.attachmentFilePath.contains("http")) {
                // Trailing slashes are removed from the base URL before the path is appended, so a
                // base ending in "//" and a path "/f" join with a single slash. The joined URL is
                // written back into the attachment, so a later call finds "http" in it and does
                // not add the prefix again.
                af.attachmentFilePath = ApiClient.serverBaseUrl.replaceAll("/+$", "") + af.attachmentFilePath;
            }
            am.setDownPath(af.attachmentFilePath);
            am.setId("");
            attachModels.add(am);
        }
        return attachModels;
    }
}
