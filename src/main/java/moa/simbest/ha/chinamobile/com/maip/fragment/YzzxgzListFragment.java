/*
 * Lists 业务支撑中心公章审批 workflow items page by page for one of two tabs, to-do or joined, picked by the
 * position given to newInstance. getListData sends the current page and the page size from
 * getPageSize to urls[pos], then hands the reply's data to onSuccess or the error to onFailed.
 * setTotalSize stores totalPages, and hasData stops paging once the page index reaches it.
 * itemClick builds an Intent for YzzxgzDetailActivity from the tapped row.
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
import moa.simbest.ha.chinamobile.com.maip.model.yzzxgz.YzzxgzListResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.view.YzzxgzDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class YzzxgzListFragment extends TDPagingFragment<YzzxgzListResult,YzzxgzListResult.ContentBean> {


    /**
     * Two endpoints, so pos must be 0 or 1.
     */
    private String[] urls={"queryActBusinessStatus$api$myTaskToDo","queryActBusinessStatus$api$queryMyJoin"};

    /**
     * Updated from each response; it is 0 until the first one arrives, so hasData starts false.
     */
    private int totalPage;
    private int pos;

    /**
     * Stores the position under "position", the key that handleSaveState reads.
     */
    public static YzzxgzListFragment newInstance(int position){
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        YzzxgzListFragment fragment =new YzzxgzListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        //获取arguments中的值
        pos = getArguments().getInt("position",0);
    }

    @Override
    protected String getFilterString() {
        // Filter key for each tab, e.g. "ncrew0" for the first tab.
        return "ncrew"+pos;
    }

    @Override
    protected int setPageIndexStart() {
        // Pages are counted from 1.
        return 1;
    }

    @Override
    protected int setTotalSize(YzzxgzListResult data) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = data.totalPages;
        return data.totalElements;
    }

    @Override
    protected List<YzzxgzListResult.ContentBean> T2B(YzzxgzListResult data) {
        return data.content;
    }

    @Override
    protected void getListData() {
        // currentUserCode goes both inside kv and at the top level; no userCode is sent.
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> kv = new HashMap<>();
        kv.put("page",getPageIndex());
        kv.put("rows",getPageSize());
        kv.put("source","MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("appCode","yzzxgz");
        params.put("kv",kv);
        params.put("currentUserCode", AppState.getEncryptedUserId());
        // The subscription is kept in the inherited field; the work runs on io and results arrive
        // on the main thread.
        subscription = ApiClient.getTokenApi()
                .getYzzxgzTodoList(urls[pos], params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((NCResult<YzzxgzListResult>) o);
                    }
                    // Unwraps the NCResult envelope and passes its data to onSuccess.
                    public void handleResult(NCResult<YzzxgzListResult> t){
                        onSuccess(t.data);

                    }
                },new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable t){
                        onFailed(t);
                    }
                });

    }
    @Override
    public String getItemTitle(YzzxgzListResult.ContentBean t) {
        return t.receiptTitle;
    }

    @Override
    public String getItemSubTitle(YzzxgzListResult.ContentBean t) {
        // The subtitle joins organisation and user with a single backslash; the Java literal "\\"
        // is one character.
        return t.createOrgName+"\\"+t.createUserName;
    }

    @Override
    public String getItemDate(YzzxgzListResult.ContentBean t) {
        // createTime is shown as sent, without date normalising.
        return t.createTime;
    }


    @Override
    protected String getAppTitle() {
        return "业务支撑中心公章审批";
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected boolean hasData() {
        return getPageIndex() < totalPage;
    }

    @Override
    protected Intent itemClick(View view, int position) {
        YzzxgzListResult.ContentBean entity = getData().get(position);
        Intent intent = new Intent(mContext, YzzxgzDetailActivity.class);
        // processInstId and workItemId become strings through concatenation; the other extras pass
        // as they are.
        intent.putExtra("processInstId",""+entity.processInstId);
        intent.putExtra("processDefName",entity.processDefName);
        intent.putExtra("location", entity.activityDefId);
        intent.putExtra("pos",pos);
        intent.putExtra("workItemId",""+entity.workItemId);

        return intent;
    }
}
