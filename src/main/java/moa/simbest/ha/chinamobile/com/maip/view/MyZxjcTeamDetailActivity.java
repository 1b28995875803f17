/*
 * Loads one inspection order and its flow-step history in parallel, then renders the first team's
 * checklist with a count of unchecked items. The order's state decides the action buttons and
 * whether items are editable. Tapping an item opens an editor for result code 34; the returned
 * item replaces the matching entry by id and refreshes the tapped row. The report and archive
 * buttons set pendingAction before calling doSubmit, which checks every item and then posts the
 * whole item list. initData needs the flowId that loadData stores, and all later steps read
 * detailResult.teamList.get(0).
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SfBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySfBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.DpreventSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.ZxjcDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 班组隐患排查详情：查看排查清单，上报安全员或确认归档
 */
public class MyZxjcTeamDetailActivity extends SfBaseDetailActivity<Object> {
    /**
     * Raw step records from the zipped response; getSuggestions reverses this list in place, so
     * repeated calls see alternating order.
     */
    private List<DpreventSuggResult> suggs;
    /**
     * Typed copy of the detail; item edits, validation and both submit payloads all work on
     * teamList.get(0) of this object.
     */
    private ZxjcDetailResult detailResult;
    /**
     * Untyped detail from the zip; a null value is turned into an error instead of being rendered.
     */
    private Object detail;
    private String flowId;
    private String noticeId;
    private int pos;
    /**
     * Values 1, 2 and 3 make the screen read-only, and 2 together with a noticeId swaps the
     * buttons for a read-acknowledge button.
     */
    private int position;
    private EditUtil editUtil;

    /**
     * Passed to the item editor; it becomes true only when at least one action button was added
     * and position is not 1, 2 or 3.
     */
    private boolean canEdit = false;

    // 操作状态：0=上报, 1=归档
    private int pendingAction = 0;
    /**
     * Row view of the most recently tapped item, reused by onActivityResult to redraw just that
     * row.
     */
    private View clickedView = null;

    @Override
    protected void loadData(Intent intent) {
        // Missing extras default to 0, and a position of 0 takes the editable branch in
        // renderData.
        pos = intent.getIntExtra("pos", 0);
        position = intent.getIntExtra("position", 0);
        flowId = intent.getStringExtra("flowId");
        noticeId = intent.getStringExtra("noticeId");
    }

    @Override
    protected void initData() {
        // Request envelope: appCode, kv query values, noAction, and a body map whose key is named
        // by jsonName. The same map is sent to both calls.
        Map<String,Object> topMap = new HashMap<>();
        topMap.put("appCode", "dprevent");

        Map<String, Object> kvMap = new HashMap<>();
        kvMap.put("formId", flowId);
        kvMap.put("source", "MOBILE");
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        topMap.put("kv", kvMap);

        topMap.put("noAction", 1);

        Map<String, Object> bpMap = new HashMap<>();
        bpMap.put("formId", flowId);
        topMap.put("bodyParam", bpMap);

        topMap.put("jsonName", "bodyParam");

        // zip emits only after both calls return; an error from either call goes to onDetailError.
        // Network work runs on the IO scheduler and results are handled on the main thread.
        subscription = Observable.zip(
                ApiClient.getTokenApi().getDpreventFormDetail("special$order$api$findOrderByFormId", topMap),
                ApiClient.getTokenApi().getDpreventMags("flow$step$api$findStepListNoPage", topMap),
                (d, m) -> zipResults(d, m))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDetailLoaded, this::onDetailError);
    }

    private static NCDetailZipResult zipResults(NCResult d, NCResult m) {
        // A null response becomes a null half, so a missing detail is caught in onDetailLoaded
        // rather than here.
        return new NCDetailZipResult(d != null ? d.data : null, m != null ? m.data : null);
    }

    private void onDetailLoaded(NCDetailZipResult result) {
        detail = result.detail;
        // Unchecked cast; the element type is not verified until getSuggestions reads
        // DpreventSuggResult fields.
        suggs = (List) result.suggs;
        if (detail == null) {
            // A null detail is reported through the normal error path with a locally built 500
            // code.
            onError4(new APIException(500, "服务器返回详情为空"));
        } else {
            renderData(detail);
        }
    }

    private void onDetailError(Throwable e) {
        onError4(e);
    }

    @Override
    protected void renderData(Object result) {
        editUtil = new EditUtil(activity, getLayoutInflater(), getSecondaryLayout());
        editUtil.setBaseInfoContainer(getPrimaryLayout());

        Gson gson = new Gson();
        // Serializing the untyped detail with Gson and parsing it back converts it into
        // ZxjcDetailResult; fields missing from the JSON stay null.
        detailResult = gson.fromJson(gson.toJson(result), ZxjcDetailResult.class);

        invalidateOptionsMenu();

        binding.titleValue.setText(detailResult.orderName);
        binding.subtitleValue.setText(detailResult.orderStatusDesc);

        editUtil.setMinSpan(22);

        editUtil.addReadOnlyRow("任务类型：", "orderTypeDesc", detailResult.orderTypeDesc);
        // Start and end times are joined with 至 into one row, for example 08:00 and 17:00 give
        // 08:00至17:00.
        editUtil.addReadOnlyRow("时间：", "startTime", detailResult.startTime + "至" + detailResult.endTime);
        editUtil.addReadOnlyRow("起草人：", "creator", detailResult.creator);
        editUtil.addReadOnlyRow("起草时间：", "createdTime", detailResult.createdTime);
        editUtil.addReadOnlyRow("起草单位：", "displayName", detailResult.displayName);

        // 统计未排查数量
        List<ZxjcDetailResult.TeamListDTO.TeamItemList> itemList = detailResult.teamList.get(0).itemList;
        // Counts items with no inspectResult yet; with 5 items of which 2 are null the title reads
        // 排查隐患清单(2/5).
        int unResult = 0;
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).inspectResult == null) {
                unResult++;
            }
        }

        editUtil.addSingleTitleRow("排查隐患清单(" + unResult + "/" + itemList.size() + ")", 0);

        for (int i = 0; i < itemList.size(); i++) {
            ZxjcDetailResult.TeamListDTO.TeamItemList item = itemList.get(i);
            Integer inspectResult = item.inspectResult;
            // Newline characters are stripped from the content, and the listener captures index i
            // so the editor receives the same list entry.
            editUtil.addDailyCheckItem(item.projectName,
                    item.projectContent.replaceAll("\\n", ""),
                    new ItemClickListener(i),
                    item.inspectResult,
                    binding.detailMoreinfoLayout);
        }

        // 判断是否可编辑
        if (position == 2 || position == 3 || position == 1) {
            canEdit = false;
        } else if (detailResult.teamList.get(0).handleBtn != null) {
            if (detailResult.teamList.get(0).handleBtn.reportedBtn) {
                editUtil.addDecisionButton("上报安全员", this::onReportClick,
                        R.color.decisionBg, R.color.white, binding.detailBottomLayout);
            }
            if (detailResult.teamList.get(0).handleBtn.confirmBtn) {
                editUtil.addDecisionButton("确认归档", this::onConfirmClick,
                        R.color.white, R.color.decisionBg, binding.detailBottomLayout);
            }
            if (detailResult.teamList.get(0).handleBtn.reportedBtn ||
                    detailResult.teamList.get(0).handleBtn.confirmBtn) {
                canEdit = true;
                Log.i("是否经过这里AAAA","SSSSSS");
            }
        }

        if (position == 2 || position == 3 || position == 1) {
            canEdit = false;
        }

        // 已读状态
        if (position == 2 && !TextUtils.isEmpty(noticeId)) {
            binding.detailBottomLayout.removeAllViews();
            editUtil.addDecisionButton("阅知", this::onReadClick,
                    R.color.decisionBg, R.color.white, binding.detailBottomLayout);
        }
    }

    // 上报安全员按钮点击
    private void onReportClick(View sender) {
        // Stores the action first, because doSubmit branches on pendingAction and ignores its note
        // argument.
        pendingAction = 0;
        doSubmit("");
    }

    // 确认归档按钮点击
    private void onConfirmClick(View sender) {
        pendingAction = 1;
        doSubmit("");
    }

    // 阅知按钮点击
    private void onReadClick(View sender) {
        // Posts the notice-read request for noticeId; on success the screen broadcasts and closes.
        scrollToTop();
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(Object result) {
        // A null return means no suggestion history is shown.
        if (CommonUtils.isListEmpty(suggs)) {
            return null;
        }

        List<BMSuggestModel> bmSuggestModels = new ArrayList<>();
        Collections.reverse(suggs);
        for (DpreventSuggResult suggestResult : suggs) {
            BMSuggestModel bmSuggestModel = new BMSuggestModel();
            bmSuggestModel.setApprovingDate(suggestResult.modifiedTime);
            bmSuggestModel.setApprovingOpinion(suggestResult.flowDesc);
            bmSuggestModel.setApproverName(suggestResult.currUser);
            // Node name is built as company name and org name joined by a hyphen.
            bmSuggestModel.setCurrentNodeName(suggestResult.companyName + "-" + suggestResult.orgName);
            bmSuggestModels.add(bmSuggestModel);
        }
        return bmSuggestModels;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 34 is the request code used by ItemClickListener; other results are left to the base
        // class.
        if (resultCode == RESULT_OK && requestCode == 34) {
            ZxjcDetailResult.TeamListDTO.TeamItemList item =
                    (ZxjcDetailResult.TeamListDTO.TeamItemList) data.getParcelableExtra("data");

            if (item != null) {
                for (int i = 0; i < detailResult.teamList.get(0).itemList.size(); i++) {
                    if (detailResult.teamList.get(0).itemList.get(i).id.equals(item.id)) {
                        // Replacing the entry in detailResult means the next report or archive
                        // submits the edited result.
                        detailResult.teamList.get(0).itemList.set(i, item);

                        editUtil.fillDailyCheckItem(
                                detailResult.teamList.get(0).itemList.get(i).projectName,
                                detailResult.teamList.get(0).itemList.get(i).projectContent.replaceAll("\\n", ""),
                                detailResult.teamList.get(0).itemList.get(i).inspectResult,
                                clickedView
                        );
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void onError4(Throwable e) {
        // Hides the loading indicator before handing the error to APIException for display.
        hideLoading();
        APIException.handleException(activity, e);
    }

    @Override
    protected void onSubmitSuccess() {
        // Shows the success prompt, notifies the list screen and the to-do screen by broadcast,
        // then closes.
        hideLoading();
        showPromptMessage("处理成功", Prompt.SUCCESS);

        if (!TextUtils.isEmpty("dprevent" + String.valueOf(pos))) {
            // Action name is the package name plus the filter string from the base class.
            Intent brocast = new Intent(getPackageName() + "." + getFilterStr());
            sendBroadcast(brocast);
            activity.logMessage("发送广播" + getPackageName() + "." + getFilterStr());
        }

        Intent toDoIntent = new Intent("com.simbest.maip.todo.close");
        sendBroadcast(toDoIntent);

        finish();
    }

    private void scrollToTop() {
        showDefaultLoading();

        // Unlike the other requests, this one carries the notice id in kv and has no bodyParam.
        Map<String, Object> topMap = new HashMap<>();
        topMap.put("appCode", "dprevent");

        Map<String, Object> kvMap = new HashMap<>();
        kvMap.put("source", "MOBILE");
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        kvMap.put("id", noticeId);
        topMap.put("kv", kvMap);
        topMap.put("noAction", 1);

        subscription = ApiClient.getTokenApi().dailyCheckSave("flow$notice$api$readFlowNotice", topMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNoticeReadSuccess, this::onNoticeReadError);
    }

    private void onNoticeReadSuccess(NCResult result) {
        hideLoading();

        if (!TextUtils.isEmpty("dprevent" + String.valueOf(pos))) {
            Intent brocast = new Intent(getPackageName() + "." + getFilterStr());
            sendBroadcast(brocast);
            activity.logMessage("发送广播" + getPackageName() + "." + getFilterStr());
        }

        Intent toDoIntent = new Intent("com.simbest.maip.todo.close");
        sendBroadcast(toDoIntent);

        finish();
    }

    private void onNoticeReadError(Throwable e) {
        hideLoading();
        // Shows the exception's message text directly.
        showMessage(e.getMessage());
    }

    @Override
    protected ArrayList<Section> parseSections(NCPeopleAll result) {
        return buildSections(result);
    }

    @Override
    protected void doSubmit(String note) {
        // Both branches stop at the first null result, so allFilled wins over hasAbnormal. For
        // results 1,0,1 the report branch calls reportSafeMan; for 1,1 it asks the user to archive
        // instead.
        if (pendingAction == 0) {
            // 上报安全员：所有项必须已填写，且存在异常
            boolean hasAbnormal = false;
            boolean allFilled = true;
            for (int i = 0; i < detailResult.teamList.get(0).itemList.size(); i++) {
                if (detailResult.teamList.get(0).itemList.get(i).inspectResult == null) {
                    allFilled = false;
                    break;
                }
                // A result of 0 counts as abnormal and any other non-null value as normal; the
                // null check above keeps the unboxing from failing.
                if (detailResult.teamList.get(0).itemList.get(i).inspectResult == 0) {
                    hasAbnormal = true;
                }
            }

            if (!allFilled) {
                activity.showMessage("部分清单排查状态未修改");
            } else if (hasAbnormal) {
                reportSafeMan();
            } else {
                activity.showMessage("没有异常，请确认归档");
            }
        } else if (pendingAction == 1) {
            // 确认归档：所有项必须已填写，且无异常
            boolean hasAbnormal = false;
            boolean allFilled = true;
            for (int i = 0; i < detailResult.teamList.get(0).itemList.size(); i++) {
                if (detailResult.teamList.get(0).itemList.get(i).inspectResult == null) {
                    allFilled = false;
                    break;
                }
                if (detailResult.teamList.get(0).itemList.get(i).inspectResult == 0) {
                    hasAbnormal = true;
                }
            }

            if (!allFilled) {
                activity.showMessage("部分清单排查状态未修改");
            } else if (hasAbnormal) {
                activity.showMessage("存在异常，请上报安全员");
            } else {
                // Runs the finish-check request, which archives the team's results.
                setupScrollListener();
            }
        }
    }

    /**
     * 完成排查
     */
    private void setupScrollListener() {
        showDefaultLoading();

        Map<String, Object> topMap = new HashMap<>();
        topMap.put("appCode", "dprevent");

        Map<String, Object> kvMap = new HashMap<>();
        kvMap.put("source", "MOBILE");
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        topMap.put("kv", kvMap);
        topMap.put("noAction", 1);

        Map<String, Object> bpMap = new HashMap<>();
        // Sends the team id and the full item list, including edits merged in by onActivityResult.
        bpMap.put("teamId", detailResult.teamList.get(0).id);
        bpMap.put("itemList", detailResult.teamList.get(0).itemList);
        topMap.put("bodyParam", bpMap);
        topMap.put("jsonName", "bodyParam");

        subscription = ApiClient.getTokenApi().dailyCheckSave("special$team$api$finishCheckTeam", topMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFinishCheckSuccess, this::onFinishCheckError);
    }

    private void onFinishCheckSuccess(NCResult result) {
        onSubmitSuccess();
    }

    private void onFinishCheckError(Throwable e) {
        onError4(e);
    }

    /**
     * 上报安全员
     */
    private void reportSafeMan() {
        showDefaultLoading();

        // The analytics event is recorded before the request is sent, so it is logged even if the
        // request fails.
        submitBiEvent("审批", "dprevent", detailResult.id);

        Map<String, Object> topMap = new HashMap<>();
        topMap.put("appCode", "dprevent");

        Map<String, Object> kvMap = new HashMap<>();
        kvMap.put("source", "MOBILE");
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        topMap.put("kv", kvMap);
        topMap.put("noAction", 1);

        Map<String, Object> bpMap = new HashMap<>();
        bpMap.put("teamId", detailResult.teamList.get(0).id);
        // Both trueName and username are filled from the team's creator field.
        bpMap.put("trueName", detailResult.teamList.get(0).creator);
        bpMap.put("username", detailResult.teamList.get(0).creator);
        bpMap.put("itemList", detailResult.teamList.get(0).itemList);
        topMap.put("bodyParam", bpMap);
        topMap.put("jsonName", "bodyParam");

        subscription = ApiClient.getTokenApi().dailyCheckSave("special$team$api$reportSafeMan", topMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onReportSuccess, this::onReportError);
    }

    private void onReportSuccess(NCResult result) {
        onSubmitSuccess();
    }

    private void onReportError(Throwable e) {
        onError4(e);
    }

    @Override
    public boolean isUploadBlocked() {
        return super.isUploadBlocked();
    }

    @Override
    protected boolean canSelectAll(NCPeopleAll result) {
        // Always allows select-all in the people picker.
        return true;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(Object object) {
        // This form has no attachments.
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so no option items are shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean isFabEnabled() {
        return false;
    }

    @Override
    public boolean usesCustomAttachLayout() {
        return false;
    }

    @Override
    protected Intent finishBack() {
        // Screen the base class uses for the back navigation target.
        return new Intent(activity, NxmyspSubmitActivity.class);
    }

    /**
     * The position field is the item's index in the first team's itemList and hides the outer
     * position field inside this class.
     */
    class ItemClickListener implements View.OnClickListener {
        int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Saved so that onActivityResult redraws this row when the editor returns.
            clickedView = view;

            Log.i("正确与否", canEdit + "canEdit");

            Intent intent = new Intent(MyZxjcTeamDetailActivity.this, MyZxjcTeamEditActivity.class);
            // The editor gets the item, its index and canEdit; canEdit also chooses between the
            // fill-in title and the read-only title.
            intent.putExtra("item", detailResult.teamList.get(0).itemList.get(position));
            intent.putExtra("pos", position);
            intent.putExtra("canEdit", canEdit);
            intent.putExtra("appTitle", canEdit ? "填写工作清单" : "排查项详情");
            // The request code must match the 34 checked in onActivityResult.
            startActivityForResult(intent, 34);
        }
    }
}
