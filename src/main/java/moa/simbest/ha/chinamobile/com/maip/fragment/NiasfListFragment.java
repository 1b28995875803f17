/*
 * Lists innovation-result items for the to-do or the done tab, selected by the "position"
 * argument. getListData sends a paged request that names that tab's service method from urls. The
 * response is unwrapped and handed to onSuccess on the main thread, and setTotalSize records the
 * server's page count for hasData. Each row shows receiptTitle, an organisation-based subtitle and
 * createTime. Tapping a row opens NiasfDetailActivity with that row's workflow identifiers.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.niasf.NiasfListResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.view.NiasfDetailActivity;
import rx.functions.Action1;

/**
 * 创新成果列表
 */

public class NiasfListFragment extends TDPagingFragment<NiasfListResult, NiasfListResult.ContentBean> {

    /**
     * Indexes urls, which has two entries, so only 0 and 1 can be requested. It stays 0 until
     * handleSaveState reads the argument.
     */
    private int pos;  //fragment 的位置
    /**
     * Updated from every response. It stays 0 until pages are reported.
     */
    private int totalPage; // 总页数

    //请求服务接口方法
    private String[] urls = new String[]{"queryActBusinessStatus$api$myTaskToDo",//待办
            "queryActBusinessStatus$api$queryMyJoin" //已办
    };

    /**
     * Puts the tab position into the arguments Bundle, where handleSaveState reads it back into
     * pos.
     */
    public static NiasfListFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        NiasfListFragment result = new NiasfListFragment();
        result.setArguments(bundle);
        return result;
    }

    @Override
    protected void handleSaveState(Bundle outState) {
        super.handleSaveState(outState);
        // pos falls back to 0 when no "position" argument was supplied.
        pos = getArguments().getInt("position", 0);
    }

    /**
     * 点击回调方法，点击列表后进入详情
     *
     * @param view     被点击的视图对象
     * @param position 点击的item 位置
     * @return boolean
     */
    @Override
    public boolean itemCanClick(View view, int position) {
        NiasfListResult.ContentBean item = getData().get(position);
        Intent intent = new Intent(mContext, NiasfDetailActivity.class);
        // The IDs become strings by concatenation with "". receiptCode, appTitle and the "niasf"
        // plus pos filter key go along with the workflow identifiers.
        intent.putExtra("processInstId", "" + item.processInstId)
                .putExtra("processDefName", item.processDefName)
                .putExtra("location", item.activityDefId)
                .putExtra("pos", pos)
                .putExtra("workItemId", "" + item.workItemId)
                .putExtra("pmInsType", item.pmInsType)
                .putExtra("receiptCode", item.receiptCode)
                .putExtra("businessKey", item.businessKey)
                .putExtra("appTitle", getAppTitle())
                .putExtra("filterStr", getFilterString());
        // The detail activity is started here, and false is returned afterwards.
        mContext.startActivity(intent);

        return false;
    }

    @Override
    protected boolean hasData() {
        // Pages start at 1. With totalPage 2 this is true at index 1 and false at 2, and it is
        // false while totalPage is 0.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // Gives "niasf0" or "niasf1".
        return "niasf" + pos;
    }

    @Override
    protected int setTotalSize(NiasfListResult result) {
        // The latest page count is recorded.
        totalPage = result.totalPages;
        // totalElements is handed back as the list's total size.
        return result.totalElements;
    }

    @Override
    protected List<NiasfListResult.ContentBean> T2B(NiasfListResult t) {
        return t.content;
    }


    @Override
    protected void getListData() {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> kvMap = new HashMap<>();
        // page and rows come from the base class's paging state, and source is fixed to "MOBILE".
        kvMap.put("page", getPageIndex());
        kvMap.put("rows", getPageSize());
        kvMap.put("source", "MOBILE");
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("appCode", "niasf");
        params.put("kv", kvMap);

        // The encrypted user code is sent both inside kv and at the top level of params.
        params.put("currentUserCode", AppState.getEncryptedUserId());
        // urls[pos] is passed as the service method name, and the Subscription is kept in
        // subscription.
        subscription = ApiClient.getTokenApi().getNiasfTodoList(urls[pos], params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<NiasfListResult>>() {
                    @Override
                    public void call(NCResult<NiasfListResult> result) {
                        // result.data unwraps the NiasfListResult, and the loading indicator is
                        // hidden after onSuccess has processed it.
                        onSuccess(result.data);
                        mContext.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Failures are passed to onFailed, and this handler does not hide the
                        // loading indicator.
                        onFailed(e);
                    }
                });
    }

    @Override
    public String getItemTitle(NiasfListResult.ContentBean item) {
        // Both branches return receiptTitle, so the title is the same for every pos.
        if (pos > 1) {
            return item.receiptTitle;
        } else {
            return item.receiptTitle;
        }
    }

    @Override
    public String getItemSubTitle(NiasfListResult.ContentBean item) {
        // For pos 0 and 1 the subtitle joins createOrgName and createUserName with a hyphen.
        if (pos > 1) {
            return item.createOrgName + "-" + item.createOrgName;
        } else {
            return item.createOrgName + "-" + item.createUserName;
        }
    }

    @Override
    public String getItemDate(NiasfListResult.ContentBean item) {
        // createTime is returned as received in both branches, without DateUtils2 normalisation.
        if (pos > 1) {
            return item.createTime;
        } else {
            return item.createTime;
        }
    }

    @Override
    protected Intent itemClick(View view, int position) {
        // Returns null, because itemCanClick starts the detail screen.
        return null;
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    @Override
    protected String getAppTitle() {
        return "创新成果申报";
    }

    @Override
    protected boolean isPaging() {
        return true;
    }
}
