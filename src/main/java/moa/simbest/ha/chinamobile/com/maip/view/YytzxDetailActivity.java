/*
 * Shows a yytzx process form. requestData fetches the form detail and the opinion history in
 * parallel and combines them, then binds the detail directly or, when pos is 1, first fetches the
 * work-item history that fills the approvals list. bindDetail, buildSuggests and showApprovals
 * later read the stored detail, opinions and approvals. finishBack builds the intent for the
 * submit screen from the intent extras and the loaded detail id. The pos extra decides the work
 * flag, whether the action button is enabled and whether notification extras are forwarded.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.adapter.HandlerListAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDocHandlerResult;
import moa.simbest.ha.chinamobile.com.maip.model.btdz.BtdzHistoryData;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.sjzxcr.SjzxcrSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.yytzx.YytzxDetail;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

/**
 * desc：营业厅装修
 */
public class YytzxDetailActivity extends NewBaseDetailActivity<YytzxDetail> {

    /**
     * Set only once the combined detail response arrives; finishBack reads detail.id, so it needs
     * a loaded detail.
     */
    private YytzxDetail detail;

    HashMap<String, Object> formData;
    private String pmInsId;
    private String processType;
    private String location;
    private String processDefName;
    private String workFlag;
    private String workItemId;
    private String processInstId;
    private String notificationId;
    private int pos;


    private List<SjzxcrSuggResult> suggs;

    private EditUtil editUtil;

    /**
     * Starts empty and is replaced only by the work-item history fetched when pos is 1, so on
     * other paths the approvals section stays hidden.
     */
    List<BtdzHistoryData.ApprovalBean> approvals = new ArrayList<>();

    /**
     * When pos is 2, the intent also carries isFromDaiYue and the notification id to the submit
     * screen.
     */
    @Override
    protected Intent finishBack() {
        Intent targetIntent = new Intent(activity, YytzxSubmitActivity.class);
        targetIntent.putExtra("location", location);
        targetIntent.putExtra("processDefName", processDefName);
        targetIntent.putExtra("pmInsId", pmInsId);
        targetIntent.putExtra("workItemId", workItemId);
        targetIntent.putExtra("processType", processType);
        targetIntent.putExtra("processInstId", processInstId);
        targetIntent.putExtra("id", detail.id);
        if (pos == 2) {
            targetIntent.putExtra("isFromDaiYue", true);
            targetIntent.putExtra("notificationId", notificationId);
        }
        return targetIntent;
    }

    /**
     * At the two start locations a message is shown and true is returned; every other location
     * returns false.
     */
    @Override
    public boolean isUploadPending() {
        if ("yytzx.start".equals(location) || "yytzx.apply.start".equals(location)) {
            activity.showMessage("该环节请在PC端办理");
            return true;
        }
        return false;
    }

    @Override
    protected void readIntent(Intent intent) {
        pos = intent.getIntExtra("pos", 0);
        location = intent.getStringExtra("location");
        pmInsId = intent.getStringExtra("pmInsId");
        processType = intent.getStringExtra("processType");
        workItemId = intent.getStringExtra("workItemId");
        processDefName = intent.getStringExtra("processDefName");
        // Odd pos values map to workFlag "join", and even ones, including the default 0, map to
        // "task"; for example, pos 3 gives "join" and pos 2 gives "task".
        workFlag = pos % 2 != 0 ? "join" : "task";
        processInstId = intent.getStringExtra("processInstId");
        notificationId = intent.getStringExtra("notificationId");
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    public boolean isFabEnabled() {
        // Odd pos disables the button outright; even pos defers to the base class.
        if (pos % 2 != 0) {
            return false;
        }
        return super.isFabEnabled();
    }

    @Override
    protected void requestData() {


        // The same params map is sent to both endpoints. zip emits once both calls return, pairing
        // their data, and an error from either goes to handleDetailError.
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "yytzx");
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("pmInsId", pmInsId);
        kv.put("processType", processType);
        kv.put("workFlag", workFlag);
        kv.put("location", location);
        kv.put("workItemId", workItemId);
        kv.put("processInstId", processInstId);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", kv);

        subscription = Observable.zip(ApiClient.getTokenApi()
                        .getYytzxDetail("applicationForm$api$getFormDetail", params)
                        .subscribeOn(Schedulers.io()),
                ApiClient.getTokenApi()
                        .getSjzxcrProcessHistory("queryOpinionHistory$api$getWfOptMags", params)
                        .subscribeOn(Schedulers.io()),
                (result1, result2) -> zipResults(result1, result2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onDetailLoaded(result), error -> handleDetailError(error));
    }

    private static NCDetailZipResult zipResults(NCResult result1, NCResult result2) {
        return new NCDetailZipResult(result1.data, result2.data);
    }

    private void onDetailLoaded(NCDetailZipResult result) {
        // The casts rely on zipResults having put the detail response first and the opinion
        // history second.
        suggs = (List<SjzxcrSuggResult>) result.suggs;
        detail = (YytzxDetail) result.detail;
        if (pos == 1) {
            scrollToTopDeferred();
        } else {
            onDataLoaded(detail);
        }
    }

    private void handleDetailError(Throwable error) {
        handleError(error);
    }


    //查询流程历史信息
    private void scrollToTopDeferred() {
        // Sends workFlag "join" regardless of pos, and binds the detail only after the history
        // arrives, so on the pos 1 path bindDetail already sees the approvals.
        showDefaultLoading();
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("location", location);
        kv.put("processInstId", processInstId);
        kv.put("processDefName", processDefName);
        kv.put("workItemId", workItemId);
        kv.put("pmInsId", pmInsId);
        kv.put("source", "MOBILE");
        kv.put("workFlag", "join");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        HashMap<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("appCode","yytzx");
        jsonMap.put("kv",kv);
        subscription = ApiClient.getTokenApi().getYytzxHistoryDetail("queryProcessHistory$api$getWorkItems",jsonMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult>() {
                    @Override
                    public void call(NCResult listNCResult) {
                        hideLoading();
                        // A history response without data leaves the approvals empty; the detail
                        // is bound all the same.
                        if (listNCResult.data != null) {
                            approvals = (List) listNCResult.data;
                        }
                        onDataLoaded(detail);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        handleListError(error);
                    }
                });
    }

    private void handleListError(Throwable error) {
        handleError(error);
    }


    @Override
    protected void bindDetail(YytzxDetail detail) {
        if ("yytzx.start".equals(location) || "yytzx.apply.start".equals(location)) {
            tintFab();
        }

        // formData and editUtil are rebuilt on each bind.
        formData = new HashMap<>();
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        binding.selectableTextTwo.setText(detail.title);  // 标题
        binding.headerDivider.setVisibility(View.GONE);

        if (detail.officeDecorationList != null && detail.officeDecorationList.size() > 0) {
            for (int i = 0; i < detail.officeDecorationList.size(); i++) {
                // index is an effectively final copy of i for the click listener. Items are
                // numbered from 1, and each click opens the sub-form detail for that item's id.
                int index = i;
                editUtil.addOfficeDecorationItem(detail.officeDecorationList.get(i), i + 1, binding.eighthLinearLayout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String id = detail.officeDecorationList.get(index).id;
                        Intent intent = new Intent(activity, YytzxFromDetailActivity.class);
                        intent.putExtra("fromid", id);
                        intent.putExtra("processType", processType);
                        activity.startActivity(intent);
                    }
                });
            }
        }


        if (approvals != null && approvals.size() > 0) {
            showApprovals(true);
        } else {
            showApprovals(false);
        }

    }

    /**
     * Only entries with currentState "10" are listed; empty or other states are skipped. The list
     * is reversed, so approvals [A "10", B "", C "10"] show as C then A. If nothing passes the
     * filter, the section is hidden even though willShow was true.
     */
    private void showApprovals(boolean willShow) {
        if (willShow) {
            binding.thirdLinearLayout.setVisibility(View.VISIBLE);
            List<AndDocHandlerResult> finishHandleList = new ArrayList<>();
            boolean hasDataToShow = false;
            for (BtdzHistoryData.ApprovalBean approvalBean : approvals) {
                AndDocHandlerResult result = new AndDocHandlerResult();
                if (CommonUtils.isStringEmpty(approvalBean.currentState)) {
                    continue;
                }
                if (!"10".equals(approvalBean.currentState)) {
                    continue;
                }
                hasDataToShow = true;
                result.trueName = approvalBean.partiName;
                result.activityName = approvalBean.activityInstName;
                // The org column joins company and org name with a dash, and the start time is
                // left blank.
                result.orgName = approvalBean.companyName + "-" + approvalBean.orgName;
                result.startTime = "";
                finishHandleList.add(result);
            }

            Collections.reverse(finishHandleList);
            HandlerListAdapter2 finishAdapter = new HandlerListAdapter2(activity, finishHandleList);
            binding.thirdListView.setAdapter(finishAdapter);

            if (hasDataToShow) {
                binding.thirdLinearLayout.setVisibility(View.VISIBLE);
            } else {
                binding.thirdLinearLayout.setVisibility(View.GONE);
            }
        } else {
            binding.thirdLinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected List<BMSuggestModel> buildSuggests(YytzxDetail suggests) {
        // Returns null when there are no opinions. The stored suggs list itself is reversed, not a
        // copy. Each entry then maps its time, content, author and node name into a
        // BMSuggestModel.
        if (CommonUtils.isListEmpty(suggs)) {
            return null;
        }
        List<BMSuggestModel> ret = new ArrayList<>();
        Collections.reverse(suggs);
        for (SjzxcrSuggResult sugg : suggs) {
            BMSuggestModel suggestModel = new BMSuggestModel();
            suggestModel.setApprovingDate(sugg.MODIFIEDTIME);
            suggestModel.setApprovingOpinion(sugg.CONTENT);
            suggestModel.setApproverName(sugg.PRODUCERNAME);
            suggestModel.setCurrentNodeName(sugg.WORKITEMAPPROVERUSE);
            ret.add(suggestModel);
        }
        return ret;
    }


    @Override
    public boolean isAttachDirect() {
        return false;
    }

    @Override
    protected List<BMDetailAttatchModel> buildAttachments(YytzxDetail detail) {
        return null;
    }
}
