/*
 * Shows an audit confirmation form in one of two ways. When opened from a project list, the whole
 * record arrives in the intent, is handled by the parent class and stays read-only. When opened
 * from a to-do, a non-empty processInstId marks it: the record is fetched with the process
 * parameters, and the submit button leads to ZxsjSubmitActivity. The onDataLoaded override holds
 * back the empty result of the to-do case until the fetched record arrives.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.HashMap;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJQRListData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 审计确认单详情：从项目列表带入整条记录时只读显示；从待办进入时按流程参数取单据，
 * 可递交到下一环节(ZxsjSubmitActivity)。
 */
public class ZxsjSJQRDetailActivity extends ZxsjSJQRHistoryDetailActivity {
    private String pmInsType;
    private String location;
    private String processInstId;
    private String processDefName;
    private String workItemId;
    private String currentState;
    private String pmInsId;
    private String businessKey;

    @Override
    protected void readIntent(Intent intent) {
        // The parent reads the intent first; this class then adds the process parameters.
        super.readIntent(intent);
        pmInsType = intent.getStringExtra("pmInsType");
        location = intent.getStringExtra("location");
        processInstId = intent.getStringExtra("processInstId");
        processDefName = intent.getStringExtra("processDefName");
        workItemId = intent.getStringExtra("workItemId");
        currentState = intent.getStringExtra("currentState");
        pmInsId = intent.getStringExtra("pmInsId");
        businessKey = intent.getStringExtra("businessKey");
    }

    /**
     * A to-do comes without the record; it is fetched by its process.
     */
    private boolean isTodo() {
        // A non-empty processInstId is taken as the mark of a to-do.
        return !CommonUtils.isStringEmpty(processInstId);
    }

    @Override
    public void onDataLoaded(Object result) {
        // The to-do record is not in the intent; the empty first pass waits for the request.
        if (result == null && isTodo()) {
            return;
        }
        super.onDataLoaded(result);
    }

    @Override
    protected void requestData() {
        // A non-to-do already has its record from the intent, so there is nothing to fetch and
        // only the loading view is hidden.
        if (!isTodo()) {
            hideLoading();
            return;
        }
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("location", location);
        kv.put("processInstId", processInstId);
        kv.put("processDefName", processDefName);
        kv.put("workItemId", workItemId);
        kv.put("currentState", currentState);
        kv.put("pmInsId", pmInsId);
        // The business key is sent under the name usPmInstenceId.
        kv.put("usPmInstenceId", businessKey);
        kv.put("source", "MOBILE");
        // The current user is sent in the form returned by AppState.getEncryptedUserId.
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "zxsj");
        params.put("kv", kv);
        subscription = ApiClient.getTokenApi().getSJQRDetail2("voucherConclusion$api$getFormDetail", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<ZxsjSJQRListData.ContentDTO>>() {
                    @Override
                    public void call(NCResult<ZxsjSJQRListData.ContentDTO> result) {
                        // A null response is passed on as null data rather than stopping here.
                        detailData = result == null ? null : result.data;
                        // Calls the parent's method directly to go around this class's override,
                        // which would otherwise drop a null result for a to-do.
                        ZxsjSJQRDetailActivity.super.onDataLoaded(detailData);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                });
    }

    @Override
    public boolean isFabEnabled() {
        // Only to-dos can be submitted, so the button depends on the same test.
        return isTodo();
    }

    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, ZxsjSubmitActivity.class);
        // pmInsType is handed on as processType; the form id and project id come from the loaded
        // record, so this needs the fetch to have succeeded.
        intent.putExtra("processType", pmInsType);
        intent.putExtra("location", location);
        intent.putExtra("formId", detailData.id);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("workItemId", workItemId);
        intent.putExtra("processDefName", processDefName);
        intent.putExtra("projectId", detailData.projectId);
        return intent;
    }
}
