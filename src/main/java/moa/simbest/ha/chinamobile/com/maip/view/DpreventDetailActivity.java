/*
 * Loads a daily inspection order and its step history in parallel, then renders the order with one
 * clickable row per check item. Each edit opens DailyCheckEditActivity; the item it returns
 * replaces the one at clickedIndex, and the page is re-rendered from detailResult. detailResult
 * and canEdit, both set in renderData, are read by the click handler, submitOrder and
 * onActivityResult. The bottom button and doSubmit both call submitOrder. orderArgs gives the load
 * and submit calls the same appCode, kv and bodyParam layout.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.SfBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.DpreventDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.DpreventSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 隐患排查日常检查单详情（dprevent，flowType 1）：列出检查单信息与各检查项，点检查项进入DailyCheckEditActivity
 * 填写排查结果与隐患；可保存时底部按钮提交检查结果（"submit"确认上报）。
 */
public class DpreventDetailActivity extends SfBaseDetailActivity<Object> {
    /**
     * Request code that onActivityResult matches for results from DailyCheckEditActivity.
     */
    private static final int EDIT_REQUEST = 34;

    /**
     * The "flowId" extra, used as both id and formId in every request.
     */
    private String flowId;
    private DpreventDetailResult detailResult;
    private List<DpreventSuggResult> suggResults;
    /**
     * True only when the server's handleOption has saveBtn TRUE. It is also passed to the edit
     * page.
     */
    private boolean canEdit;
    /**
     * Index of the check item last opened for editing. It stays -1 until a row is clicked, and
     * onActivityResult ignores results while it is -1.
     */
    private int clickedIndex = -1;

    @Override
    protected void loadData(Intent intent) {
        flowId = intent.getStringExtra("flowId");
    }

    @Override
    protected void initData() {
        showDefaultLoading();
        Map<String, Object> args = orderArgs();
        // zip waits for both responses. A null wrapper in either becomes a null field rather than
        // an error, while an error from either call goes to onError4.
        subscription = Observable.zip(
                ApiClient.getTokenApi().getDpreventFormDetail("inspect$order$api$findOrderById", args),
                ApiClient.getTokenApi().getDpreventMags("flow$step$api$findStepListNoPage", args),
                (detail, steps) -> new NCDetailZipResult<Object, List<DpreventSuggResult>>(
                        detail == null ? null : detail.data, steps == null ? null : steps.data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Stored even when the detail is missing, and before onDataLoaded is called.
                    suggResults = result.suggs;
                    // A missing detail is reported as an error with code 500 rather than rendering
                    // an empty page.
                    if (result.detail == null) {
                        onError4(new APIException(500, "服务器返回详情为空"));
                    } else {
                        onDataLoaded(result.detail);
                    }
                }, e -> onError4(e));
    }

    private Map<String, Object> orderArgs() {
        Map<String, Object> args = new HashMap<>();
        args.put("appCode", "dprevent");
        Map<String, Object> kvs = new HashMap<>();
        kvs.put("id", flowId);
        // id and formId both carry flowId, in kv and in the default body.
        kvs.put("formId", flowId);
        kvs.put("source", "MOBILE");
        kvs.put("currentUserCode", AppState.getEncryptedUserId());
        args.put("kv", kvs);
        args.put("noAction", 1);
        Map<String, Object> body = new HashMap<>();
        body.put("id", flowId);
        body.put("formId", flowId);
        args.put("bodyParam", body);
        // jsonName names the args entry that holds the request body. submitOrder replaces that
        // "bodyParam" entry with its own body.
        args.put("jsonName", "bodyParam");
        return args;
    }

    @Override
    protected void renderData(Object data) {
        Gson gson = new Gson();
        // data is untyped here: either the raw response or detailResult itself on re-render. The
        // Gson round trip converts either into DpreventDetailResult.
        detailResult = gson.fromJson(gson.toJson(data), DpreventDetailResult.class);
        // A missing handleOption, or a saveBtn that is null or false, leaves the page read-only.
        canEdit = detailResult.handleOption != null && Boolean.TRUE.equals(detailResult.handleOption.saveBtn);
        binding.titleValue.setText(detailResult.title);
        binding.subtitleValue.setText(detailResult.statusDesc);
        EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), getSecondaryLayout());
        editUtil.setBaseInfoContainer(getPrimaryLayout());
        editUtil.setMinSpan(22);
        editUtil.addReadOnlyRow("检查单号：", "orderNo", detailResult.orderNo);
        editUtil.addReadOnlyRow("检查人：", "truename", detailResult.truename);
        editUtil.addReadOnlyRow("检查单位：", "displayName", detailResult.displayName);
        editUtil.addReadOnlyRow("检查频次：", "checkFreqDesc", detailResult.checkFreqDesc);
        editUtil.addReadOnlyRow("下发时间：", "issuedTime", detailResult.issuedTime);
        editUtil.addReadOnlyRow("截止时间：", "limitSubmitTime", detailResult.limitSubmitTime);
        editUtil.addReadOnlyRow("提交时间：", "actualSubmitTime", detailResult.actualSubmitTime);
        editUtil.addSingleTitleRow("检查项", 0);
        if (detailResult.orderItemList != null) {
            for (int i = 0; i < detailResult.orderItemList.size(); i++) {
                DpreventDetailResult.OrderItemListBean item = detailResult.orderItemList.get(i);
                // A null inspectResult shows "未检查", 1 shows "正常", and any other value shows "异常".
                // For example, item 0 named P with result 1 gets the label "1.P（正常）".
                String result = item.inspectResult == null ? "未检查" : item.inspectResult == 1 ? "正常" : "异常";
                // Copy of the loop index, captured by the click listener.
                final int index = i;
                editUtil.addMoreInfoRow((i + 1) + "." + item.projectName + "（" + result + "）", 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickedIndex = index;
                        // Passes the item's current state and canEdit, so the edit page gets the
                        // same editability as this page.
                        startActivityForResult(new Intent(activity, DailyCheckEditActivity.class)
                                .putExtra("pos", index)
                                .putExtra("item", detailResult.orderItemList.get(index))
                                .putExtra("canEdit", canEdit), EDIT_REQUEST);
                    }
                });
            }
        }
        // The submit button appears only on editable orders.
        if (canEdit) {
            showBottomButtonsWithText("提交");
        }
    }

    @Override
    public void otherBtnClick(View view) {
        submitOrder();
    }

    /**
     * 提交全部检查项结果；有未检查的项时不提交
     */
    private void submitOrder() {
        // Any unchecked item blocks submission before a request is made.
        for (DpreventDetailResult.OrderItemListBean item : detailResult.orderItemList) {
            if (item.inspectResult == null) {
                showMessage("请完成全部检查项");
                return;
            }
        }
        showDefaultLoading();
        submitBiEvent("审批", "dprevent", detailResult.id);
        // Reuses orderArgs for appCode and kv, then replaces its body with the order id and every
        // item's current result.
        Map<String, Object> args = orderArgs();
        Map<String, Object> body = new HashMap<>();
        body.put("id", detailResult.id);
        body.put("orderItemList", detailResult.orderItemList);
        args.put("bodyParam", body);
        subscription = ApiClient.getTokenApi().dailyCheckSave("inspect$order$api$submitOrder", args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    hideLoading();
                    showMessage("操作成功");
                    onSubmitSuccess();
                }, e -> {
                    hideLoading();
                    APIException.handleException(activity, e);
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled results, results without data, and results that arrive when no row has
        // been opened.
        if (requestCode == EDIT_REQUEST && resultCode == Activity.RESULT_OK && data != null && clickedIndex >= 0) {
            DpreventDetailResult.OrderItemListBean item = data.getParcelableExtra("data");
            // Swaps in the edited item returned under "data". Only items returned this way change.
            detailResult.orderItemList.set(clickedIndex, item);
            // Both containers are cleared so that renderData, which adds rows, starts from empty
            // and the row label shows the new result.
            getPrimaryLayout().removeAllViews();
            getSecondaryLayout().removeAllViews();
            renderData(detailResult);
        }
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(Object data) {
        if (CommonUtils.isListEmpty(suggResults)) {
            return null;
        }
        List<BMSuggestModel> list = new ArrayList<>();
        // Reversed on a copy, so suggResults keeps the order the server sent.
        List<DpreventSuggResult> steps = new ArrayList<>(suggResults);
        Collections.reverse(steps);
        for (DpreventSuggResult step : steps) {
            BMSuggestModel item = new BMSuggestModel();
            // Each step's modifiedTime, currStatusDesc, currUser and displayName fill the date,
            // opinion, approver and node name.
            item.setApprovingDate(step.modifiedTime);
            item.setApprovingOpinion(step.currStatusDesc);
            item.setApproverName(step.currUser);
            item.setCurrentNodeName(step.displayName);
            list.add(item);
        }
        return list;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(Object data) {
        return null;
    }

    @Override
    public boolean usesCustomAttachLayout() {
        return true;
    }

    @Override
    public boolean isFabEnabled() {
        return false;
    }

    @Override
    protected Intent finishBack() {
        return null;
    }

    @Override
    protected boolean canSelectAll(NCPeopleAll peoples) {
        return false;
    }

    @Override
    protected void doSubmit(String remark) {
        submitOrder();
    }

    @Override
    protected ArrayList<Section> parseSections(NCPeopleAll peoples) {
        return null;
    }
}
