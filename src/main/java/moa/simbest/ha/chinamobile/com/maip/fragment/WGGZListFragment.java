/*
 * Loads a paged list of workflow items for the "nzxgz" app and opens a detail screen for a tapped
 * item. Position 0 queries the myTaskToDo path and position 1 the queryMyJoin path. Either way,
 * the request wraps the page index and size in NCListParam, and the reply's data field becomes the
 * page. totalPages and totalElements drive the paging, and row text comes from the receipt title,
 * the creator's organization and user, and a normalized date.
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
import moa.simbest.ha.chinamobile.com.maip.view.WGGZDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

public class WGGZListFragment extends TDPagingFragment<NCListResult, NCListResult.ContentBean> {
    private int totalPage;
    private int pos;//传入的位置
    /**
     * pos indexes this array, so only 0 and 1 are valid; any other value throws
     * ArrayIndexOutOfBoundsException in getListData.
     */
    private String[] paths = new String[]{"queryActBusinessStatus$api$myTaskToDo","queryActBusinessStatus$api$queryMyJoin"};
    /**
     * Rebuilt on each request with the current page index and page size.
     */
    private NCListParam param;
    public static WGGZListFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        WGGZListFragment fragment = new WGGZListFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        pos = getArguments().getInt("position",0);
    }

    @Override
    protected Intent itemClick(View view, int position) {
        // position indexes getData(). The extras carry the item's process instance, work item,
        // process name and activity definition id, plus the tab position.
        NCListResult.ContentBean bean = getData().get(position);
        return new Intent(mContext, WGGZDetailActivity.class)
                .putExtra("processInstId",bean.processInstId)
                .putExtra("workItemId",bean.workItemId)
                .putExtra("processDefName",bean.processDefName)
                .putExtra("pos",pos)
                .putExtra("location",bean.activityDefId);
    }

    @Override
    protected String getAppTitle() {
        return "网管中心公章";
    }

    @Override
    protected boolean needRefreshEveryTime() {
        // True only for position 1.
        return pos==1;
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
    protected boolean hasData() {
        // Pages start at 1, so with totalPages 5 loading continues until the index reaches 5.
        return getPageIndex()<totalPage;
    }

    @Override
    protected String getFilterString() {
        // Position 0 gives "nzxgz0" and position 1 gives "nzxgz1".
        return "nzxgz"+pos;
    }

    @Override
    protected int setTotalSize(NCListResult msgResultNG1) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = msgResultNG1.totalPages;
        // totalElements is returned as the row count, while totalPages stays in totalPage.
        return msgResultNG1.totalElements;
    }

    @Override
    protected List<NCListResult.ContentBean> T2B(NCListResult msgResultNG1) {
        return msgResultNG1.content;
    }



    @Override
    protected void getListData() {

        HashMap<String,Object> map = new HashMap<>();
        param = new NCListParam(getPageIndex(),getPageSize());
        map.put("appCode","nzxgz");
        map.put("kv",param);
        // paths[pos] picks the endpoint; the work runs on the io scheduler and the results are
        // handled on the main thread.
        subscription = ApiClient.getTokenApi().getMMList(paths[pos], map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // The response is wrapped in NCResult, and its data field is the list page
                        // passed to onSuccess.
                        handleSuccess((NCResult) o);
                    }

                    public void handleSuccess(NCResult<NCListResult> nrr) {
                        WGGZListFragment.this.onSuccess(nrr.data);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        WGGZListFragment.this.onFailed(throwable);
                    }
                });
    }


    @Override
    public String getItemTitle(NCListResult.ContentBean dataBean) {
        return  dataBean.receiptTitle;
    }

    @Override
    public String getItemSubTitle(NCListResult.ContentBean dataBean) {
        // The subtitle joins the creator's organization and user name with a colon, for example
        // "Org:Name".
        return  dataBean.createOrgName+":"+dataBean.createUserName;
    }

    @Override
    public String getItemDate(NCListResult.ContentBean dataBean) {
        // The date text goes through DateUtils2.normalizeDateTime.
        return  DateUtils2.normalizeDateTime(dataBean.previousAssistantDate);
    }




}
