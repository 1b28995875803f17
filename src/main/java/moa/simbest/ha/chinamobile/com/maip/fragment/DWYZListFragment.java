/*
 * Shows a paged list of party-committee seal items for one of two tabs, chosen by the position
 * argument. Position 0 queries the to-do path and position 1 the joined-items path. Each
 * getListData builds an NCListParam from the current page index and page size and sends it under
 * the ndwyz app code. It then passes the NCResult's data to onSuccess. setTotalSize records the
 * server's page count, which hasData compares against the page index to decide whether more pages
 * exist.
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
import moa.simbest.ha.chinamobile.com.maip.view.DWYZDetailActivity;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class DWYZListFragment extends TDPagingFragment<NCListResult, NCListResult.ContentBean> {

    /**
     * Tab position read from the arguments in handleSaveState; it indexes paths, suffixes the
     * filter string and is passed to the detail screen, so it must be 0 or 1.
     */
    private int pos;
    private int totalPage;
    private NCListParam param;

    /**
     * Index 0 is the to-do query and index 1 the joined-items query, matching pos.
     */
    private String[] paths = {"queryActBusinessStatus$api$myTaskToDo", "queryActBusinessStatus$api$queryMyJoin"};


    public DWYZListFragment() {
    }

    public static DWYZListFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        DWYZListFragment fragment = new DWYZListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle bundle) {
        super.handleSaveState(bundle);
        // Defaults to 0 when the key is absent; the fragment needs arguments, which newInstance
        // supplies.
        pos = getArguments().getInt("position", 0);
    }

    @Override
    protected boolean needRefreshEveryTime() {
        // Only the joined-items tab reloads every time it is shown.
        return pos == 1;
    }

    @Override
    protected Intent itemClick(View view, int position) {
        NCListResult.ContentBean item = getData().get(position);
        return new Intent(mContext, DWYZDetailActivity.class)
                .putExtra("processInstId", item.processInstId)
                .putExtra("workItemId", item.workItemId)
                .putExtra("processDefName", item.processDefName)
                .putExtra("pos", pos)
                .putExtra("location", item.activityDefId);
    }

    @Override
    protected boolean hasData() {
        // Before any response totalPage is 0, so this is false; afterwards it stays true while the
        // 1-based page index is below the reported page count.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        return "ndwyz"+pos;
    }

    @Override
    protected String getAppTitle() {
        return "党委用章";
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    @Override
    protected int setTotalSize(NCListResult ncListResult) {
        // totalPage follows the page count reported by the latest response.
        if(totalPage != ncListResult.totalPages) {
            totalPage = ncListResult.totalPages;
        }
        // The item total, not the page count, is what the base class receives.
        return ncListResult.totalElements;
    }

    @Override
    protected List<NCListResult.ContentBean> T2B(NCListResult ncListResult) {
        return ncListResult.content;
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> param = new HashMap<>();
        // The field keeps the last request's paging object; the local map named param shadows it,
        // hence this.param.
        this.param = new NCListParam(getPageIndex(), getPageSize());
        param.put("appCode", "ndwyz");
        param.put("kv", this.param);
        subscription = ApiClient.getTokenApi()
                .getMMList(paths[pos], param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<NCListResult>>() {
                    @Override
                    public void call(NCResult<NCListResult> result) {
                        onSuccess(result.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onFailed(throwable);
                    }
                });
    }

    @Override
    public String getItemTitle(NCListResult.ContentBean item) {
        return item.receiptTitle;
    }

    @Override
    public String getItemSubTitle(NCListResult.ContentBean item) {
        // Joins the creating organisation and user with a colon, for example "Org:User".
        return item.createOrgName + ":" + item.createUserName;
    }

    @Override
    public String getItemDate(NCListResult.ContentBean item) {
        return DateUtils2.normalizeDateTime(item.previousAssistantDate);
    }
}
