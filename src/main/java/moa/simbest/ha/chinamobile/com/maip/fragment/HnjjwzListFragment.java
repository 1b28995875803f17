/*
 * Lists process items from the endpoint chosen by the position and, on a tap, opens
 * HnjjwzDetailActivity with the item's process, work-item and receipt fields. Loading follows the
 * paging base cycle. getListData posts page, rows and the user code, and its callback hands the
 * data to onSuccess and then hides the host's loading view. setTotalSize keeps totalPages for
 * hasData. The position stored by newInstance is read in handleSaveState and chooses the endpoint,
 * the filter suffix and the pos extra.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.model.hnjjwz.HnjjwzListResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.HnjjwzDetailActivity;

/**
 * @desc 廉政视窗
 */
public class HnjjwzListFragment extends TDPagingFragment<HnjjwzListResult, HnjjwzListResult.ContentBean> {

    //页面的位置，对应 urls 中的请求地址
    private int pos;
    /**
     * Two endpoints exist, so the position must be 0 or 1.
     */
    private String[] urls = { "queryActBusinessStatus$api$myTaskToDo", "queryActBusinessStatus$api$queryMyJoin" };

    public static HnjjwzListFragment newInstance(int position) {

        Bundle args = new Bundle();
        args.putInt("position", position);
        HnjjwzListFragment fragment = new HnjjwzListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle bundle) {
        super.handleSaveState(bundle);
        // Defaults to 0 when no position was stored in the arguments.
        pos = getArguments().getInt("position", 0);
    }

    @Override
    public boolean itemCanClick(View view, int position) {

        // There is no type check here, so every row opens the detail screen.
        HnjjwzListResult.ContentBean ctb = this.getData().get(position);
        Intent intent = new Intent(mContext, HnjjwzDetailActivity.class);
        // The ids become strings through "" concatenation; the detail screen receives them
        // together with businessKey, receiptCode and currentState.
        intent.putExtra("processInstId", ctb.processInstId + "");
        intent.putExtra("processDefName", ctb.processDefName);
        intent.putExtra("pmInsType", ctb.pmInsType);
        intent.putExtra("location", ctb.activityDefId);

        intent.putExtra("businessKey", ctb.businessKey);
        intent.putExtra("receiptCode", ctb.receiptCode);
        intent.putExtra("currentState", ctb.currentState);// 工单状态
        intent.putExtra("workItemId", ctb.workItemId + "");
        intent.putExtra("pos", pos);
        intent.putExtra("appTitle", getAppTitle());
        intent.putExtra("filterStr", getFilterString());

        // Starts the detail screen with plain startActivity, without a transition helper.
        mContext.startActivity(intent);
        return false;
    }

    /**
     * 是否还有更多数据
     */
    @Override
    protected boolean hasData() {
        // False until the first response sets totalPage; for example, page index 2 with totalPages
        // 2 stops further loading.
        return this.getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // Gives "hnjjwz0" or "hnjjwz1" depending on the position.
        return "hnjjwz" + pos;
    }

    @Override
    protected Intent itemClick(View view, int position) {
        return null;
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    private int totalPage;

    @Override
    protected int setTotalSize(HnjjwzListResult data) {
        // totalPage is taken from every response, so a refresh picks up the server's current count.
        totalPage = data.totalPages;
        // The returned value is the item count across all pages.
        return data.totalElements;
    }

    @Override
    protected List<HnjjwzListResult.ContentBean> T2B(HnjjwzListResult data) {
        return data.content;
    }

    @Override
    protected void getListData() {

        // The body has the same shape as the other lists: paging fields in kv, with appCode and
        // the user code at the top level.
        HashMap<String,Object> paramsMap = new HashMap<>();
        HashMap<String,Object> kv = new HashMap<String, Object>();

        kv.put("page",getPageIndex());
        kv.put("rows",getPageSize());
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());

        paramsMap.put("appCode", "hnjjwz");
        paramsMap.put("kv",kv);
        paramsMap.put("currentUserCode", AppState.getEncryptedUserId());

        // The request runs on the io scheduler and its callbacks run on the main thread.
        subscription = ApiClient.getTokenApi().getHnjjwzTodoList(urls[pos], paramsMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(hnjjwzListResultNCResult -> {
                    onSuccess(hnjjwzListResultNCResult.data);
                    // hideLoading runs after onSuccess has taken the page; on an error only
                    // onFailed runs.
                    mContext.hideLoading();
                }, throwable -> onFailed(throwable));
    }

    @Override
    public String getItemTitle(HnjjwzListResult.ContentBean contentBean) {
        return contentBean.receiptTitle;
    }

    @Override
    public String getItemSubTitle(HnjjwzListResult.ContentBean contentBean) {
        // An organisation "OrgA" and a user "UserB" give "OrgA-UserB".
        return contentBean.createOrgName + "-" + contentBean.createUserName;
    }

    @Override
    protected String getAppTitle() {
        return "廉政视窗";
    }

    @Override
    public String getItemDate(HnjjwzListResult.ContentBean contentBean) {
        // The date column uses previousAssistantDate passed through DateUtils2.normalizeDateTime,
        // not a creation time.
        return DateUtils2.normalizeDateTime(contentBean.previousAssistantDate);
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

}
