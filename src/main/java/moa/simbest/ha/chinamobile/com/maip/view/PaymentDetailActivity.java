/*
 * Shows a salary payment approval. requestData fetches one response that carries the payment
 * lines, the approval log and the allowed actions. A successful response goes to onDataLoaded, and
 * bindDetail and buildSuggestModels turn it into rows and opinion entries. canSubmit allows
 * submission only when the response lists at least one action, and finishBack forwards those
 * actions with the two launch ids to PaymentSubmitActivity.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.payment.PaymentDetailResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 薪酬管理审批详情：付款单明细、审批记录；有可办理的动作时可递交(PaymentSubmitActivity)。
 */
public class PaymentDetailActivity extends NewBaseDetailActivity<PaymentDetailResult> {
    /**
     * From the "activityIdStr" extra; it is the only launch id that requestData sends.
     */
    private String activityId;
    /**
     * Not sent in requestData; it is only forwarded to the submit screen.
     */
    private String docId;

    @Override
    protected void readIntent(Intent intent) {
        activityId = intent.getStringExtra("activityIdStr");
        docId = intent.getStringExtra("docid");
    }

    @Override
    protected String getFilterStr() {
        return "salary0";
    }

    @Override
    public boolean canSubmit() {
        // Returns false while nothing has loaded or when the response has no actionInfo.
        return getData() != null && !CommonUtils.isListEmpty(getData().actionInfo);
    }

    @Override
    protected void requestData() {
        Map<String, Object> params = new HashMap<>();
        params.put("account", AppState.getEncryptedUserId());
        params.put("activityIdStr", activityId);
        params.put("maip_secretField", "account");
        params.put("access_token", "HR");
        subscription = ApiClient.getTokenApi().getPayDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PaymentDetailResult>() {
                    @Override
                    public void call(PaymentDetailResult result) {
                        // A response with status false counts as a failure, and its message
                        // becomes the error text; only a null response gets the fixed text.
                        if (result == null || !result.status) {
                            handleError(new APIException(500, result == null ? "服务器返回详情为空" : result.message));
                        } else {
                            onDataLoaded(result);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                });
    }

    @Override
    protected void bindDetail(PaymentDetailResult detail) {
        EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setMinSpan(16);
        binding.selectableTextTwo.setText("薪酬付款审批");
        if (!CommonUtils.isListEmpty(detail.dataList)) {
            // The header period comes from the first line only, but each line still gets its own
            // period row.
            PaymentDetailResult.DataListBean first = detail.dataList.get(0);
            binding.selectableTextOne.setText("期间：" + first.periodName);
            // Rows for each payment line are appended in order, so n lines give 6n rows.
            for (PaymentDetailResult.DataListBean item : detail.dataList) {
                editUtil.addReadOnlyRow("付款单：", "paySlipName", item.paySlipName);
                editUtil.addReadOnlyRow("要素集：", "elementSetName", item.elementSetName);
                editUtil.addReadOnlyRow("合并集：", "consolidation_set_name", item.consolidation_set_name);
                editUtil.addReadOnlyRow("期间：", "periodName", item.periodName);
                editUtil.addReadOnlyRow("说明：", "payDesc", item.payDesc);
                editUtil.addReadOnlyRow("处理职责：", "userRespName", item.userRespName);
            }
        }
    }

    @Override
    protected List<BMSuggestModel> buildSuggestModels(PaymentDetailResult detail) {
        // Returns null rather than an empty list when there are no log entries.
        if (CommonUtils.isListEmpty(detail.logInfo)) {
            return null;
        }
        List<BMSuggestModel> models = new ArrayList<>();
        // Log entries keep the server's order; no reversal is applied here.
        for (PaymentDetailResult.LogInfoBean log : detail.logInfo) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(log.subDate);
            model.setApprovingOpinion(log.comment);
            model.setApproverName(log.approver);
            // The node text is the step name and status joined by "-".
            model.setCurrentNodeName(log.stepName + "-" + log.status);
            models.add(model);
        }
        return models;
    }

    @Override
    protected Intent finishBack() {
        // Relies on getData() and its actionInfo being non-null, the same condition canSubmit
        // checks; the actions are copied into a new list for the extra.
        return new Intent(activity, PaymentSubmitActivity.class)
                .putExtra("activityIdStr", activityId)
                .putExtra("docid", docId)
                .putParcelableArrayListExtra("options", new ArrayList<>(getData().actionInfo));
    }
}
