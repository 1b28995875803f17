/*
 * Shows the detail of a control-point form, lets the handler archive it or route it on, and then
 * closes. readIntent fills the routing fields first. requestData then fetches the form, its
 * opinion history and its work items in parallel, stores them, and only then makes a fourth
 * request for the matrix data. That data reaches bindDetail, which builds the read-only fields
 * and, for the confirmation step, two decision buttons. Those buttons lead through one or two
 * dialogs to a submit call whose success broadcasts a refresh and finishes the activity.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.CwnkHandlerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.cwnk.CwnkCurrentHandlerResult;
import moa.simbest.ha.chinamobile.com.maip.model.cwnk.CwnkFormDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.cwnk.CwnkSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.cwnk.CwnkglDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult3;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CwnkgDetailActivity extends NewBaseDetailActivity<CwnkFormDetailResult> {

    /**
     * Position passed by the caller, defaulting to 0. Odd values mark a "join" work item and even
     * values a "task". Values 1 and 3 show the handler list, and only 0 shows the decision
     * buttons.
     */
    private int pos;
    private String processInstId; //流程id
    private String location;
    private String processDefName;
    private String pmInsId;
    private String workItemId;
    private String notificationId;

    private String workFlag;

    private String businessKey;
    private EditUtil editUtil;
    private String pmInsType;

    private String formId;

    private String applyType;
    
    @Override
    public boolean isUploadPending(){
        return super.isUploadPending();
    }
    @Override
    public boolean isFabEnabled(){
        // The button is offered only for even positions outside the confirmation step. For
        // example, pos 0 at "cwnkgl_duty_people_confirm" returns false, so that step uses its own
        // decision buttons instead.
        if (pos % 2 == 0 && !"cwnkgl_duty_people_confirm".equals(location)) {
            return super.isFabEnabled();
        } else {
            return false;
        }

    }

    @Override
    protected Intent finishBack(){
        // pmInsId is taken from the loaded detail rather than the intent field, so this needs
        // requestData to have stored detailResult first. formId is filled in by bindDetail.
        Intent intent = new Intent(activity,
                CwnkSubmitActivity.class);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("processDefName", processDefName);
        intent.putExtra("location", location);
        intent.putExtra("pmInsId", detailResult.pmInsId);
        intent.putExtra("workItemId", workItemId);
        intent.putExtra("applyType", applyType);
        intent.putExtra("formId", formId);
        intent.putExtra("notificationId", notificationId);
        intent.putExtra("pmInsType", pmInsType);
        return intent;
    }

    //读取传入参数
    @Override
    protected void readIntent(Intent intent) {
        pos = intent.getIntExtra("pos", 0);
        processInstId = intent.getStringExtra("processInstId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        workItemId = intent.getStringExtra("workItemId");
        pmInsType = intent.getStringExtra("pmInsType");
        notificationId = intent.getStringExtra("notificationId");
        pmInsId = intent.getStringExtra("pmInsId");

        // For example, pos 3 gives "join" and pos 2 gives "task"; this value is sent as workFlag
        // in requestData.
        workFlag = pos % 2 != 0 ? "join" : "task";
        businessKey = intent.getStringExtra("businessKey");
    }

    //请求数据
    @Override
    protected void requestData() {
        //外层参数
        HashMap<String, Object> map = new HashMap<>();
        // The same outer map, with kvMap nested under "kv", is sent with all four detail requests.
        map.put("appCode", "cwnkgl");

        //内层参数
        HashMap<String, String> kvMap = new HashMap<>();
        kvMap.put("processInstId", processInstId);
        kvMap.put("location", location);

        kvMap.put("workItemId", workItemId);
        kvMap.put("workFlag", workFlag);
        kvMap.put("source", "MOBILE");
        kvMap.put("pmInsId", pmInsId);
        kvMap.put("notificationId", notificationId);
        // The user id goes to the server encrypted here, while the confirm calls send
        // AppState.getUserIdLower() as controlHeadCode.
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());

        map.put("kv", kvMap);

        final String getCwnkDetailAbility = "applicationForm$api$getFormDetail";
        final String getCwnkProcessHistoryAbility = "queryOpinionHistory$api$getWfOptMags";
        final String getCwnkCurrentHandlerHistoryAbility = "queryProcessHistory$api$getWorkItems";
        final CwnkgDetailActivity activity = this;
        // zip waits for all three io-thread requests before building one combined result. flatMap
        // then chains the fourth request, so any failure in the chain reaches onDetailError
        // instead.
        subscription = Observable.zip(
                ApiClient.getTokenApi().getCwnkDetail(getCwnkDetailAbility, map).subscribeOn(Schedulers.io()),
                ApiClient.getTokenApi().getCwnkProcessHistory(getCwnkProcessHistoryAbility, map).subscribeOn(Schedulers.io()),
                ApiClient.getTokenApi().getCwnkCurrentHandlerHistory(getCwnkCurrentHandlerHistoryAbility, map).subscribeOn(Schedulers.io()),
                CwnkgDetailActivity::zipDetailResults
        )
                .flatMap(zipResult -> activity.onDetailZipped(kvMap, map, zipResult))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> activity.onFormDetailLoaded((NCResult<CwnkFormDetailResult>) result),
                        e -> activity.onDetailError((Throwable) e));
    }

    /** @param formResult formDetail
     * @param suggsResult suggestions
     * @param recordsResult current handler records
     */
    private static NCDetailZipResult3<CwnkglDetailResult, List<CwnkSuggResult>, List<CwnkCurrentHandlerResult>> zipDetailResults(NCResult<CwnkglDetailResult> formResult, NCResult<List<CwnkSuggResult>> suggsResult, NCResult<List<CwnkCurrentHandlerResult>> recordsResult) {
        // A null response is turned into a null slot rather than an exception, so onDetailZipped
        // has to check each part.
        return new NCDetailZipResult3<>(
                formResult != null ? formResult.data : null,
                suggsResult != null ? suggsResult.data : null,
                recordsResult != null ? recordsResult.data : null
        );
    }

    /**
     * Set in onDetailZipped on an io thread and read later on the main thread by bindDetail,
     * finishBack and the submit dialogs.
     */
    private CwnkglDetailResult detailResult;
    private List<CwnkSuggResult> suggestions;
    // 当前处理人（currentState 为 10）
    private List<CwnkCurrentHandlerResult> currentHandlers;

    // zip callback: stores the results and, if a detail exists, fetches CwnkFormDetail
    private Observable onDetailZipped(HashMap<String, String> kvMap, HashMap<String, Object> map, NCDetailZipResult3<CwnkglDetailResult, List<CwnkSuggResult>, List<CwnkCurrentHandlerResult>> zipResult) {
        // These assignments overwrite earlier results on every load. currentHandlers keeps its old
        // value when records is null.
        detailResult = zipResult.detail;
        suggestions = zipResult.suggs;
        if (zipResult.records != null) {
            List<CwnkCurrentHandlerResult> records = zipResult.records;
            CwnkgDetailActivity.this.updateAttachVisibility(records);
        }

        if (detailResult == null) {
            // A null item reaches onFormDetailLoaded, which reports it as a 500 error, so a
            // missing form never calls onDataLoaded.
            return Observable.just((Object) null);
        }

        String getCwnkFormDetailAbility = "matrix$api$findMatrixData";
        // kvMap is the same object already nested in map, so this puts provincialNumber into the
        // outer request without rebuilding it.
        kvMap.put("provincialNumber", detailResult.provincialNumber);
        return ApiClient.getTokenApi().getCwnkFormDetail(getCwnkFormDetailAbility, map).subscribeOn(Schedulers.io());
    }

    // form detail callback: hands the data to onDataLoaded
    private void onFormDetailLoaded(NCResult<CwnkFormDetailResult> nc116FormDetailResult) {
        if (nc116FormDetailResult == null) {
            // The message means the server returned an empty detail.
            handleError(new APIException(500, "服务器返回详情为空"));
            return;
        }
        //统一设置数据
        CwnkgDetailActivity.this.onDataLoaded(nc116FormDetailResult.data);
    }

    private void onDetailError(Throwable e) {
        handleError(e);
    }
    // 筛选 currentState 为 10 的当前处理人
    private void updateAttachVisibility(List<CwnkCurrentHandlerResult> records) {
        // Builds a new list each time, so the adapter sees only handlers whose currentState is
        // exactly 10. For example, states [10, 20, 10] keep the first and third records.
        currentHandlers = new ArrayList<>();
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).currentState == 10) {
                currentHandlers.add(records.get(i));
            }
        }
    }

    //绑定数据，展示至布局
    @Override
    protected void bindDetail(final CwnkFormDetailResult data) {
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());

        // detailResult comes from the first zipped request, not from data. bindDetail is reached
        // only when it is non-null, because a null detail ends in the error path.
        formId = detailResult.id;
        binding.selectableTextTwo.setText(detailResult.title);
        binding.selectableTextOne.setText("表单ID："+ formId);
        // The minimum span passed to EditUtil before the rows below are added.
        editUtil.setMinSpan(22);
        binding.sixthLinearLayout.setVisibility(View.GONE);
        binding.headerDivider.setVisibility(View.GONE);

        // 控制报告基本信息
        editUtil.addConditionalField("省公司控制点编号：", "provincialNumber", data.provincialNumber, false);
        editUtil.addConditionalField("所涉及业务流程：", "involveFlow", data.involveFlow, false);
        editUtil.addConditionalField("子流程：", "sonFlow", data.sonFlow, false);
        editUtil.addOptionalTextItem("控制目标：", "controlGoal", data.controlGoal, false);
        editUtil.addConditionalField("省公司控制点描述：", "provincialDescribe", data.provincialDescribe, false);
        editUtil.addConditionalField("责任部门：", "orgName", data.orgName, false);
        editUtil.addConditionalField("控制点负责人：", "controlHeadName", data.controlHeadName, false);

        // The handler list shows only when at least one current handler exists and pos is 1 or 3.
        // Otherwise the section stays hidden, even if handlers exist.
        if (currentHandlers == null || currentHandlers.isEmpty() || !setupScrollListener()) {
            binding.secondLinearLayout.setVisibility(View.GONE);
        } else {
            binding.secondLinearLayout.setVisibility(View.VISIBLE);
            openFilePicker();
        }
        // Only the duty-person confirmation step at position 0 gets the archive and adjust
        // buttons. Both go into the same layout, with the colours swapped between them.
        if (pos == 0 && "cwnkgl_duty_people_confirm".equals(location)) {
            editUtil.addDecisionButton("确认并归档", view -> CwnkgDetailActivity.this.showArchiveConfirm(view), R.color.decisionBg, R.color.white,
                    binding.seventhLinearLayout);
            editUtil.addDecisionButton("调整责任人", view -> CwnkgDetailActivity.this.showAdjustConfirm(view), R.color.white, R.color.decisionBg,
                    binding.seventhLinearLayout);
        }
    }

    private void showArchiveConfirm(View view) {
        this.showAlertDialog("温馨提示", "确定后工单将结束归档！", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Runs only after the user accepts the warning that the work order will be ended
                // and archived.
                CwnkgDetailActivity.this.loadThemeBackground();

            }
        });
    }

    private void showAdjustConfirm(View view) {
        final CwnkgDetailActivity activity = this;
        // First question: is this within the department's duties? "No" submits with op 2; "yes"
        // asks the section-level question next.
        this.showConfirmDialog("请确认是否为本部门工作职责范围！", "是", (dialog, which) -> {
            activity.onResponsibilityConfirmed(dialog, which);
        }, "否", (dialog, which) -> {
            activity.onAdjustDeclined(dialog, which);
        });

    }

    private void onResponsibilityConfirmed(DialogInterface dialog, int p2) {
        scrollToTopDeferred();
    }

    private void onAdjustDeclined(DialogInterface dialog, int p2) {
        confirmFinish2(2);
    }

    private void scrollToTopDeferred() {
        final CwnkgDetailActivity activity = this;
        // Second question: is this within the section's duties? "Yes" submits with op 0 and "no"
        // with op 1.
        this.showConfirmDialog("请确认是否为本科室工作职责范围！", "是", (dialog, which) -> {
            activity.onDeptConfirmed(dialog, which);
        }, "否", (dialog, which) -> {
            activity.onDeptDeclined(dialog, which);
        });

    }

    private void onDeptConfirmed(DialogInterface dialog, int p2) {
        confirmFinish2(0);
    }

    private void onDeptDeclined(DialogInterface dialog, int p2) {
        confirmFinish2(1);
    }

    private boolean setupScrollListener() {
        // Despite its name, this only tests the position and sets up no listener.
        return pos == 1 || pos == 3;
    }

    private void openFilePicker() {
        // Shows the current handlers in the second list view.
        CwnkHandlerAdapter adapter = new CwnkHandlerAdapter(this, currentHandlers);
        binding.secondListView.setAdapter(adapter);
    }

    /**
     * Indexed by op in confirmFinish2, so the order must match the op codes: 0 office, 1
     * department, 2 fee admin.
     */
    private String[] submitApis = new String[] {
        "applicationForm$api$submitNextOffice",
        "applicationForm$api$submitNextDepartment",
        "applicationForm$api$submitNextFeeAdmin"};

    // op: 0 - 本科室职责, 1 - 非本科室职责, 2 - 非本部门职责
    private void confirmFinish2(int op) {
        // op is only ever 0, 1 or 2 from the dialogs. For example, op 1 picks
        // "applicationForm$api$submitNextDepartment".
        String getSubmitAbility = submitApis[op];

        //外层参数
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", "cwnkgl");

        //内层参数
        HashMap<String, String> kvMap = new HashMap<>();
        HashMap<String, String> jsonNameMap = new HashMap<>();

        kvMap.put("processInstId", processInstId);
        kvMap.put("location", location);
        kvMap.put("workItemId", workItemId);

        kvMap.put("source", "MOBILE");
        kvMap.put("pmInsId", pmInsId);
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());

        jsonNameMap.put("processInstId", processInstId);
        jsonNameMap.put("pmInsId", pmInsId);
        jsonNameMap.put("workItemId", workItemId);

        map.put("kv", kvMap);
        // jsonName names the key under which the body parameters are sent, here "bodyParam".
        map.put("jsonName", "bodyParam");

        // op 0 names the current user as control head. op 1 adds the form's department code as
        // well. op 2 sends only the three process identifiers.
        if (op == 0) {
            jsonNameMap.put("controlHeadCode", AppState.getUserIdLower());
        }
        else if (op == 1) {
            jsonNameMap.put("controlHeadCode", AppState.getUserIdLower());
            // Reads departmentCode from the loaded matrix data rather than from detailResult.
            jsonNameMap.put("departCode", ((CwnkFormDetailResult) getData()).departmentCode);

        }
        map.put("bodyParam", jsonNameMap);

        // The loading indicator is hidden only on success here. The error path goes through
        // handleError.
        showDefaultLoading();
        final CwnkgDetailActivity activity = this;
        subscription = ApiClient.getTokenApi().confirmFinish(getSubmitAbility, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> activity.onConfirmFinished(result),
                        e -> activity.onConfirmError(e));
    }

    private void onConfirmFinished(NCResult response) {
        hideLoading();
        if (!TextUtils.isEmpty(getFilter())) {
            sendBroadcast(new Intent(getPackageName() + "." + this.getFilter()));
        }
        sendBroadcast(new Intent("com.simbest.maip.todo.close"));
        finish();
    }

    private void onConfirmError(Throwable e) {
        handleError(e);
    }

    private void loadThemeBackground() {
        // 数据请求（传参）
        HashMap<String, Object> requstMap = new HashMap<>();
        requstMap.put("appCode", "cwnkgl");

        final String getApi = "applicationForm$api$submitNextEnd";
        // This local copy shadows the field with the same value. Only the end-submit ability
        // differs from the confirmFinish2 request.
        final String location = this.location;

        HashMap<String, String> map = new HashMap<>();
        HashMap<String, String> bodyMap = new HashMap<>();

        map.put("processInstId", processInstId);
        map.put("location", location);
        map.put("workItemId", workItemId);
        map.put("source", "MOBILE");
        map.put("pmInsId", pmInsId);
        map.put("currentUserCode", AppState.getEncryptedUserId());

        bodyMap.put("processInstId", processInstId);
        bodyMap.put("pmInsId", pmInsId);
        bodyMap.put("workItemId", workItemId);

        requstMap.put("kv", map);
        requstMap.put("jsonName", "bodyParam");
        // The body carries the process identifiers only, with no control head or department code,
        // which matches op 2's body shape.
        requstMap.put("bodyParam", bodyMap);

        showDefaultLoading();
        final CwnkgDetailActivity activity = this;
        subscription = ApiClient.getTokenApi().confirmFinish(getApi, requstMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> activity.onSubmitEndFinished(result),
                        e -> activity.handleListError(e));
    }

    /**
     * Does the same refresh-and-close steps as onConfirmFinished after a successful archive.
     */
    private void onSubmitEndFinished(NCResult response) {
        hideLoading();

        if (!TextUtils.isEmpty(getFilter())) {
            sendBroadcast(new Intent(getPackageName() + "." + this.getFilter()));
        }
        sendBroadcast(new Intent("com.simbest.maip.todo.close"));
        finish();
    }

    private void handleListError(Throwable e) {
        handleError(e);
    }

    //模型转换
    @Override
    protected List<BMSuggestModel> buildSuggestModels(CwnkFormDetailResult data) {
        // Returning null rather than an empty list covers both a missing and an empty opinion
        // history.
        if (CommonUtils.isListEmpty(suggestions)) {
            return null;
        }

        List<BMSuggestModel> suggs = new ArrayList<>();
        // Reverses the stored suggestions list itself, not a copy, so the field keeps the reversed
        // order after this call.
        Collections.reverse(suggestions);
        for (CwnkSuggResult sugg : suggestions) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(sugg.MODIFIEDTIME);
            model.setApprovingOpinion(sugg.CONTENT);
            model.setApproverName(sugg.PRODUCERNAME);
            // The node name shown is the department and organisation joined by a hyphen, for
            // example "Finance-Head Office".
            model.setCurrentNodeName(sugg.DEPARTMENTNAME + "-" + sugg.ORGNAME);
            suggs.add(model);
        }
        return suggs;
    }

    @Override
    protected List<BMDetailAttatchModel> buildAttachmentModels(CwnkFormDetailResult data){
        // Always returns null; this form provides no attachment models.
        return null;
    }
}
