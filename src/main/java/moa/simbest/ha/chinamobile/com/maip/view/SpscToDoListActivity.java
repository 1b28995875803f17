/*
 * Lists spsc work items for the to-do or done tab, chosen by the "pos" extra, and routes taps by
 * the item's step. getListData posts a one-page request whose path comes from URLS, and
 * convertToItems and setTotalSize read that page back. For drafting-step items, bindViews fetches
 * the form and opens the photo or video editor itself. For all other items it returns true, and
 * itemClick2 builds the order-detail intent.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseToDoListActivity;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscListResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 随手拍(spsc)我的待办(pos 0)/我的已办(pos 1)。起草环节(spsc.start)的工单先取表单详情，按上传类型进入图片或
 * 视频页重新编辑；其余环节进入工单详情SpscOrderDetailActivity。
 */
public class SpscToDoListActivity extends NewBaseToDoListActivity<SpscListResult, SpscListResult.ContentBean> {

    /**
     * Index 0 is the to-do service and index 1 the joined-items service, matching pos().
     */
    private static final String[] URLS = {"queryActBusinessStatus$api$myTaskToDo", "queryActBusinessStatus$api$queryMyJoin"};

    private int pos() {
        // Any value other than 1, a missing extra included, maps to 0, so the index into URLS
        // stays in range: pos 2 gives 0.
        return getIntent().getIntExtra("pos", 0) == 1 ? 1 : 0;
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        // Pages are numbered from 1, as getPageIndexStart returns.
        kv.put("page", pageIndex);
        kv.put("rows", getPageSize());
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        // The encrypted user id goes both into kv and into the top level, under currentUserCode
        // and under userCode.
        kv.put("userCode", AppState.getEncryptedUserId());
        params.put("appCode", "spsc");
        params.put("kv", kv);
        params.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("userCode", AppState.getEncryptedUserId());
        subscription = ApiClient.getTokenApi().getSpscTodoList(URLS[pos()], params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> onSuccess3(r.data), e -> onFailed(e));
    }

    /**
     * 起草环节要先取得详情再跳转，故这里发请求并返回false
     */
    @Override
    public boolean bindViews(int position) {
        // The tapped item is taken at this position from the list that finishBack returns.
        SpscListResult.ContentBean bean = finishBack().get(position);
        // Only drafting-step items need the form before opening; all others return true without a
        // request.
        if (!"spsc.start".equals(bean.activityDefId)) {
            return true;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("appCode", "spsc");
        Map<String, Object> kv = new HashMap<>();
        kv.put("processInstId", bean.processInstId);
        kv.put("source", "MOBILE");
        kv.put("location", bean.activityDefId);
        kv.put("pmInsId", bean.receiptCode);
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", kv);
        showDefaultLoading();
        subscription = ApiClient.getTokenApi().getSpscDetail("currencyForm$api$getFormDetail", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // hideLoading runs only on this success path.
                    hideLoading();
                    Gson gson = new Gson();
                    // Writing result.data back to JSON and parsing it as SpscDetailResult turns
                    // whatever type the data field has into the detail model.
                    SpscDetailResult detail = gson.fromJson(gson.toJson(result.data), SpscDetailResult.class);
                    // uploadType photo opens the photo editor; any other value opens the video
                    // editor.
                    Intent intent = new Intent(activity, "photo".equals(detail.uploadType) ? SpscPicsActivity.class : SpscVideoActivity.class);
                    intent.putExtra("processInstId", bean.processInstId + "");
                    intent.putExtra("processDefName", bean.processDefName);
                    intent.putExtra("workItemId", bean.workItemId + "");
                    // The detail travels as a Serializable extra that SpscPicsActivity.readIntent
                    // reads back, and location keeps the step as spsc.start.
                    intent.putExtra("data", detail);
                    intent.putExtra("receiptCode", bean.receiptCode);
                    intent.putExtra("location", bean.activityDefId);
                    startActivity(intent);
                }, e -> onFailed(e));
        // Returns false at once; the editor opens later, when the response arrives.
        return false;
    }

    @Override
    protected Intent itemClick2(View view, int position) {
        SpscListResult.ContentBean bean = finishBack().get(position);
        // Items past the drafting step open the order detail, carrying the tab's pos and filter
        // string.
        return new Intent(activity, SpscOrderDetailActivity.class)
                .putExtra("processInstId", bean.processInstId + "")
                .putExtra("receiptCode", bean.receiptCode)
                .putExtra("processDefName", bean.processDefName)
                .putExtra("location", bean.activityDefId)
                .putExtra("workItemId", bean.workItemId + "")
                .putExtra("pos", pos())
                .putExtra("pmInsType", bean.pmInsType)
                .putExtra("filterStr", getFilterString());
    }

    @Override
    protected List<SpscListResult.ContentBean> convertToItems(SpscListResult data) {
        return data.content;
    }

    @Override
    protected int setTotalSize(SpscListResult data) {
        // A missing total counts as 0.
        return data.totalElements == null ? 0 : data.totalElements;
    }

    @Override
    protected int getPageIndexStart() {
        return 1;
    }

    @Override
    protected String getAppTitle() {
        return pos() == 0 ? "我的待办" : "我的已办";
    }

    @Override
    protected String getFilterString() {
        // Gives spsc0 or spsc1.
        return "spsc" + pos();
    }

    @Override
    public String getItemTitle(SpscListResult.ContentBean bean) {
        return bean.receiptTitle;
    }

    @Override
    public String getItemSubTitle(SpscListResult.ContentBean bean) {
        return bean.createOrgName + "-" + bean.createUserName;
    }

    @Override
    public String getItemDate(SpscListResult.ContentBean bean) {
        // The date comes from previousAssistantDate, normalized by DateUtils2.
        return DateUtils2.normalizeDateTime(bean.previousAssistantDate);
    }
}
