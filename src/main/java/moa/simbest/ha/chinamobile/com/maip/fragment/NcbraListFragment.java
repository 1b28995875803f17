/*
 * Shows one tab of a paged work-item list for the ncbra app; newInstance stores the tab position
 * under ARGUMENT, and handleSaveState reads it back to choose the endpoint and the filter key. The
 * base paging fragment calls getListData, passes the response to onSuccess, and uses setTotalSize
 * and T2B for the counts and rows. Tapping a row builds an Intent for NcbraDetailActivity, which
 * itemClick returns instead of starting.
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
import moa.simbest.ha.chinamobile.com.maip.model.ncbra.NcbraListResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.NcbraDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NcbraListFragment extends TDPagingFragment<NcbraListResult, NcbraListResult.ContentBean> {
    /**
     * Bundle key that newInstance writes and handleSaveState reads for the tab position.
     */
    public static final String ARGUMENT = "argument";
    private int pos;
    /**
     * Page count from the latest response; it is 0 until one arrives.
     */
    private int totalPage;
    public static NcbraListFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt(ARGUMENT, position);
        NcbraListFragment fragment = new NcbraListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Endpoint names indexed by pos: the first entry for position 0 and the second for position 1.
     */
    private String[] urls = {"queryActBusinessStatus$api$myTaskToDo", "queryActBusinessStatus$api$queryMyJoin"};
    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // Falls back to position 0 when the key is absent.
        pos = getArguments().getInt(ARGUMENT, 0);
    }

    /**
     * Builds the detail Intent and returns it without starting it; each extra keeps the field's
     * own type rather than being turned into a String.
     */
    @Override
    protected Intent itemClick(View view, int position) {
        NcbraListResult.ContentBean data =  getData().get(position);
        Intent intent = new Intent(mContext, NcbraDetailActivity.class);
        intent.putExtra("processInstId",  data.processInstId);
        intent.putExtra("processDefName",  data.processDefName);
        intent.putExtra("location",  data.activityDefId);
        intent.putExtra("workItemId",  data.workItemId);
        intent.putExtra("receiptCode",  data.receiptCode);
        intent.putExtra("pos", pos);
        intent.putExtra("appTitle", getAppTitle());
        return intent;
    }

    @Override
    protected boolean hasData() {
        // Paging starts at 1, so with totalPage 2 a page index of 1 gives true and a page index of
        // 2 gives false.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // Gives each tab its own key, e.g. pos 0 gives "ncbra0".
        return "ncbra"+pos;
    }

    @Override
    protected int setTotalSize(NcbraListResult result) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = result.totalPages;
        return result.totalElements;
    }

    @Override
    protected List<NcbraListResult.ContentBean> T2B(NcbraListResult result) {
        return result.content;
    }

    @Override
    protected void getListData() {
        // Rows is fixed at 20 per request rather than taken from getPageSize, while page comes
        // from the base paging state.
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> kv = new HashMap<>();
        params.put("appCode", "ncbra");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("rows", 20);
        kv.put("source", "MOBILE");
        kv.put("page", getPageIndex());//当前页
        params.put("kv", kv);
        // Runs on an IO thread with results delivered on the main thread; success passes the
        // payload to onSuccess and errors go to onFailed.
        ApiClient.getTokenApi().getNcbraWorkList(urls[pos], params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<NcbraListResult>>() {
                    @Override
                    public void call(NCResult<NcbraListResult> listNCResult) {
                        onSuccess(listNCResult.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onFailed(throwable);
                    }
                });
    }


    @Override
    public String getItemTitle(NcbraListResult.ContentBean data) {
        return data.receiptTitle;
    }

    @Override
    public String getItemSubTitle(NcbraListResult.ContentBean data) {
        return data.createOrgName;
    }

    @Override
    public String getItemDate(NcbraListResult.ContentBean data) {
        // The date shown is the previous assistant date, passed through
        // DateUtils2.normalizeDateTime.
        return DateUtils2.normalizeDateTime(data.previousAssistantDate);
    }

    @Override
    protected String getAppTitle() {
        return "社会渠道建设报备报批";
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }
}
