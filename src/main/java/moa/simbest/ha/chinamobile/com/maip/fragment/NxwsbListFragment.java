/*
 * Shows one of two paged lists of work items for the app code nxwsb: tab 0 queries the to-do
 * endpoint and any other tab the joined endpoint. getListData posts the page request and passes
 * the response payload to the inherited onSuccess, after which setTotalSize and T2B read the
 * element count and the rows. The page count that hasData relies on is worked out here from
 * totalElements and the page size. A tap returns a detail intent from itemClick instead of
 * starting the screen directly.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.model.hxsj.NHxsjListResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.NxwsbDetailActivity;
import rx.functions.Action1;

public class NxwsbListFragment extends TDPagingFragment<NHxsjListResult, NHxsjListResult.ContentBean> {

    /**
     * Tab index from the arguments, 0 if absent; 0 selects the to-do endpoint and every other
     * value the joined endpoint.
     */
    private int pos;
    /**
     * Page count worked out in setTotalSize; 0 until the first response, so hasData is false
     * before then.
     */
    private int totalPage;
    private NCListParam param;

    /**
     * Stores the index under "position" in the arguments, where handleSaveState later reads it.
     */
    public static NxwsbListFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt("position", index);
        NxwsbListFragment fragment = new NxwsbListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // pos is read from the arguments rather than from savedInstanceState.
        this.pos = getArguments().getInt("position", 0);
    }

    @Override
    protected Intent itemClick(View view, int position) {
        NHxsjListResult.ContentBean bean = getData().get(position);
        Intent intent = new Intent(mContext, NxwsbDetailActivity.class);
        // Extras are put without the "" + conversion, so they keep the bean's field types; no
        // title or filter extras are sent.
        intent.putExtra("processInstId", bean.processInstId)
                .putExtra("location", bean.activityDefId)
                .putExtra("workItemId", bean.workItemId)
                .putExtra("pmInsType", bean.pmInsType)
                .putExtra("pos", pos)
                .putExtra("processDefName", bean.processDefName);
        // The intent goes back to the base class, which is left to start it.
        return intent;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected boolean hasData() {
        // Compares the page index with totalPage, which setTotalSize derives from totalElements.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // Per-tab key, for example "nxwsb1" for the joined tab.
        return "nxwsb" + pos;
    }

    @Override
    protected int setPageIndexStart() {
        // Page numbering starts at 1, so hasData is true on pages 1 and 2 when totalPage is 3.
        return 1;
    }

    /**
     * Ceiling division: 25 elements with a page size of 10 gives (25 + 9) / 10 = 3 pages, 20 gives
     * 2 and 0 gives 0; the page size must be nonzero.
     */
    @Override
    protected int setTotalSize(NHxsjListResult result) {
        // totalPage is overwritten on every response with the page count derived from the element count.
        totalPage = (result.totalElements + getPageSize() - 1) / getPageSize();
        return result.totalElements;
    }

    @Override
    protected List<NHxsjListResult.ContentBean> T2B(NHxsjListResult result) {
        return result.content;
    }

    @Override
    protected void getListData() {
        // params1 is the outer body with appCode, the nested kv map and currentUserCode; params2
        // holds page, rows, source, an empty title and userCode.
        HashMap<String, Object> params1 = new HashMap<>();
        HashMap params2 = new HashMap<>();
        params2.put("page", getPageIndex());
        params2.put("rows", getPageSize());
        params2.put("source", "MOBILE");
        params2.put("title", "");
        params2.put("userCode", AppState.getEncryptedUserId());
        params1.put("appCode", "nxwsb");
        params1.put("kv", params2);
        // The user id goes under currentUserCode in the outer map but under userCode inside kv.
        params1.put("currentUserCode", AppState.getEncryptedUserId());
        // Only two endpoints are used here, so a pos above 1 cannot go out of range.
        String url = pos == 0 ? "queryActBusinessStatus$api$myTaskToDo" :
                "queryActBusinessStatus$api$queryMyJoin";
        // The request is made on the io scheduler and the result is observed on the main thread;
        // the Subscription is kept in the inherited subscription field.
        subscription = ApiClient.getTokenApi().getHxDbAndYbList(url, params1)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<NHxsjListResult>>() {
                    @Override
                    public void call(NCResult<NHxsjListResult> result) {
                        // The response's data payload is what onSuccess hands to setTotalSize and
                        // T2B.
                        onSuccess(result.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error from the request or the mapping goes to onFailed.
                        onFailed(throwable);
                    }
                });
    }

    @Override
    public String getItemTitle(NHxsjListResult.ContentBean bean) {
        return bean.receiptTitle;
    }

    @Override
    public String getItemSubTitle(NHxsjListResult.ContentBean bean) {
        // Subtitle joins the activity instance name and the creator with a dash.
        return bean.activityInstName + "-" + bean.createUserName;
    }

    @Override
    public String getItemDate(NHxsjListResult.ContentBean bean) {
        // The raw date is passed through DateUtils2.normalizeDateTime.
        return DateUtils2.normalizeDateTime(bean.previousAssistantDate);
    }

    @Override
    protected String getAppTitle() {
        return "公司新闻上报";
    }
}
