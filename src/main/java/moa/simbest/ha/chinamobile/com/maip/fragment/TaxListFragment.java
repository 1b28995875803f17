/*
 * Loads and shows a paged list of work items for one of two tabs, chosen by the position stored in
 * the fragment arguments. newInstance stores that position, handleSaveState reads it back, and the
 * position then picks both the request path in paths and the filter key. getListData sends the
 * current page index and size under a fixed app code. The response's data goes to the base class
 * through onSuccess, while setTotalSize records the page count that hasData compares against. A
 * tap opens one of two detail activities, depending on the item's pmInsType.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.TaxDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.TaxXianQuDetailActivity;
import rx.functions.Action1;

public class TaxListFragment extends TDPagingFragment<NCListResult, NCListResult.ContentBean> {

    /**
     * Tab index; it indexes paths, so only 0 and 1 are valid, and any other value throws
     * ArrayIndexOutOfBoundsException in getListData.
     */
    private int pos;
    /**
     * Starts at 0, so hasData reports no more pages until the first response arrives.
     */
    private int totalPage;
    private NCListParam param;
    /**
     * Entry 0 serves tab 0 and entry 1 serves tab 1; the chosen entry is passed as the path
     * argument of getMMList.
     */
    private String[] paths = {"queryActBusinessStatus$api$myTaskToDo", "queryActBusinessStatus$api$queryMyJoin"};

    /**
     * The position goes into the argument bundle rather than a field, so it is still there when
     * the fragment is re-created and handleSaveState reads it again.
     */
    public static TaxListFragment newInstance(int pos) {
        Bundle arguments = new Bundle();
        arguments.putInt("position", pos);
        TaxListFragment fragment = new TaxListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // A missing argument falls back to 0, which selects the first path.
        pos = getArguments().getInt("position", 0);
    }

    @Override
    protected boolean needRefreshEveryTime() {
        // Only the second tab asks the base class to reload each time.
        return pos == 1;
    }

    @Override
    protected Intent itemClick(View view, int position) {
        NCListResult.ContentBean itemBean = getData().get(position);
        // pmInsType "C" or "F" opens TaxXianQuDetailActivity, and any other value, null included,
        // opens TaxDetailActivity; comparing on the constant keeps a null type from throwing, and
        // both branches pass the same extras.
        if("C".equals(itemBean.pmInsType) || "F".equals(itemBean.pmInsType)){
            return new Intent(mContext, TaxXianQuDetailActivity.class)
                    .putExtra("processInstId", itemBean.processInstId)
                    .putExtra("workItemId", itemBean.workItemId)
                    .putExtra("processDefName", itemBean.processDefName)
                    .putExtra("pos", pos)
                    .putExtra("location", itemBean.activityDefId);
        }else {
            return new Intent(mContext, TaxDetailActivity.class)
                    .putExtra("processInstId", itemBean.processInstId)
                    .putExtra("workItemId", itemBean.workItemId)
                    .putExtra("processDefName", itemBean.processDefName)
                    .putExtra("pos", pos)
                    .putExtra("location", itemBean.activityDefId);
        }
    }

    @Override
    protected boolean hasData() {
        // Pages start at 1; with totalPage 3 this is true at index 1 and 2 and false from 3 on.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // Combines the fixed app code with the tab, so tab 1 gives "nzzsfp1".
        return "nzzsfp" + pos;
    }

    @Override
    protected int setTotalSize(NCListResult ncListResult) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = ncListResult.totalPages;
        // The base class receives the element count, not the page count.
        return ncListResult.totalElements;
    }

    @Override
    protected List<NCListResult.ContentBean> T2B(NCListResult ncListResult) {
        return ncListResult.content;
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> kk = new HashMap<>();
        // Rebuilt on every request, so it always carries the current page index and size.
        param = new NCListParam(getPageIndex(), getPageSize());
        kk.put("appCode", "nzzsfp");
        kk.put("kv", param);
        // The request runs on the io scheduler and its result is handled on the main thread; the
        // handle is kept in the inherited subscription field.
        subscription = ApiClient.getTokenApi()
                .getMMList(paths[pos], kk)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // The raw value is cast to NCResult, and only its data payload reaches
                        // onSuccess; nothing else in the envelope is checked here.
                        handleResult((NCResult<NCListResult>) o);
                    }

                    public void handleResult(NCResult<NCListResult> result) {
                        onSuccess(result.data);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        onFailed(throwable);
                    }
                });
    }

    @Override
    public String getItemTitle(NCListResult.ContentBean itemBean) {
        return itemBean.receiptTitle;
    }

    @Override
    public String getItemSubTitle(NCListResult.ContentBean itemBean) {
        // Joined as "org:user"; a null part shows as "null" through string concatenation.
        return itemBean.createOrgName + ":" + itemBean.createUserName;
    }

    @Override
    public String getItemDate(NCListResult.ContentBean itemBean) {
        return DateUtils2.normalizeDateTime(itemBean.previousAssistantDate);
    }

    @Override
    protected String getAppTitle() {
        return "增值税发票";
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        // Page numbering starts at 1, which the hasData comparison relies on.
        return 1;
    }
}
