/*
 * Shows a paged list for the 公章介绍信审批系统 app, where the tab is chosen by the position argument set
 * in newInstance. getListData sends the page number, page size and user code to one of two
 * endpoints picked by pos. It hands the unwrapped response to onSuccess, which returns to
 * setTotalSize (to record the page count) and T2B (to pull out the rows). hasData compares the
 * current page with that count. itemClick builds a detail-screen Intent from the tapped row.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.model.ncrew.NcrewListResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.view.NcrewDetailActivity;

/**
 * 公章介绍信审批系统
 */

public class NcrewListFragment extends TDPagingFragment<NcrewListResult, NcrewListResult.ContentBean> {

    /**
     * Tab index read from the "position" argument; it indexes urls, so only 0 and 1 are valid, and
     * any other value makes urls[pos] throw ArrayIndexOutOfBoundsException.
     */
    private int pos;
    /**
     * Endpoint names passed to getNcrewTodoList: index 0 for pos 0 and index 1 for pos 1.
     */
    private String[] urls = new String[]{"queryActBusinessStatus$api$myTaskToDo",
            "queryActBusinessStatus$api$queryMyJoin"};
    /**
     * Updated from every response.
     */
    private int totalPage;

    /**
     * The position goes into the arguments Bundle, not into a field, so handleSaveState can read
     * it back after the fragment is recreated.
     */
    public static NcrewListFragment newInstance(int pos) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", pos);

        NcrewListFragment fragment = new NcrewListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getAppTitle() {
        return "公章介绍信审批系统";
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // Read from the arguments rather than from savedInstanceState, so pos is restored even
        // when no state was saved; it defaults to 0 if the key is absent.
        pos = getArguments().getInt("position", 0);
    }

    @Override
    protected Intent itemClick(View view, int i) {
        // i indexes the rows loaded so far through getData(), across all fetched pages.
        NcrewListResult.ContentBean bean = getData().get(i);
        Intent intent = new Intent(mContext, NcrewDetailActivity.class);
        intent.putExtra("processInstId", bean.processInstId);
        intent.putExtra("processDefName", bean.processDefName);
        // The row's activityDefId is sent under the key "location", not under its own name.
        intent.putExtra("location", bean.activityDefId);
        intent.putExtra("pos", pos);
        intent.putExtra("workItemId", bean.workItemId);
        intent.putExtra("notificationId", bean.notificationId);

        return intent;
    }

    @Override
    protected boolean hasData() {
        // Pages are counted from 1, so with totalPage 3 this is true on pages 1 and 2 and false on
        // page 3; before the first response totalPage is 0, so this is false.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // Keys each tab apart, e.g. "ncrew0" and "ncrew1".
        return "ncrew" + pos;
    }

    @Override
    protected int setTotalSize(NcrewListResult results) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = results.totalPages;
        // totalElements is the row count returned to the base class; totalPages is kept separately
        // for hasData.
        return results.totalElements;
    }

    @Override
    protected int setPageIndexStart() {
        // Matches the 1-based "page" value sent in getListData.
        return 1;
    }

    @Override
    protected List<NcrewListResult.ContentBean> T2B(NcrewListResult ncrewListResult) {
        return ncrewListResult.content;
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> params = new HashMap<>();
        // The "kv" map carries paging, the source tag and the encrypted user code, and it is
        // nested inside params.
        HashMap map = new HashMap<>();//kv
        map.put("page", getPageIndex());
        map.put("rows", getPageSize());
        map.put("source", "MOBILE");
        map.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("appCode", "ncrew");
        params.put("kv", map);
        // The encrypted user code is sent twice: inside kv and again at the top level of params.
        params.put("currentUserCode", AppState.getEncryptedUserId());

        // The request runs on the io scheduler and its callbacks run on the Android main thread,
        // so onSuccess and onFailed can touch views.
        subscription = ApiClient.getTokenApi().getNcrewTodoList(urls[pos], params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        // The untyped payload is cast to NCResult, and only its data field reaches
                        // onSuccess.
                        handleResult((NCResult) o);
                    }

                    public void handleResult(NCResult<NcrewListResult> listNCResult) {
                        NcrewListResult result = listNCResult.data;
                        onSuccess(result);
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        // Any stream error goes to onFailed unchanged.
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable error) {
                        onFailed(error);
                    }
                });
    }

    @Override
    public String getItemTitle(NcrewListResult.ContentBean bean) {
        return bean.receiptTitle;
    }

    @Override
    public String getItemSubTitle(NcrewListResult.ContentBean bean) {
        // The Java literal "\\" is one backslash, so the subtitle reads like "OrgName\UserName".
        return bean.createOrgName + "\\" + bean.createUserName;
    }

    @Override
    public String getItemDate(NcrewListResult.ContentBean bean) {
        return bean.createTime;
    }
}
