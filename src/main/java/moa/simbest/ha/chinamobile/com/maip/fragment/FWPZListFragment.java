/*
 * Shows one of two paged "nfwpz" lists, chosen by the index pos that newInstance stores under
 * "position". getListData sends the page getPageIndex() and getPageSize() to paths[pos], and the
 * response data goes to onSuccess, or the error to onFailed. setTotalSize records totalPages,
 * which hasData uses to decide whether more pages exist. A click opens FWPZDetailActivity with the
 * item's process and work-item fields.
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
import moa.simbest.ha.chinamobile.com.maip.view.FWPZDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FWPZListFragment extends TDPagingFragment<NCListResult, NCListResult.ContentBean> {

    /**
     * Indexed by pos, so only 0 and 1 are valid.
     */
    private String[] paths = {"queryActBusinessStatus$api$myTaskToDo", "queryActBusinessStatus$api$queryMyJoin"};

    private int pos;
    /**
     * Rebuilt on every getListData call, so it always holds the paging values of the latest
     * request.
     */
    private NCListParam param;
    private int totalPage;

    public static FWPZListFragment newInstance(int pos) {

        Bundle args = new Bundle();
        args.putInt("position", pos);
        FWPZListFragment fragment = new FWPZListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected boolean isPaging() {
        return true;
    }

    @Override protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // Defaults to 0 when the key is absent, but it needs arguments set, as newInstance does.
        pos = getArguments().getInt("position", 0);
    }

    @Override protected boolean needRefreshEveryTime() {
        // Only the second list (pos 1) asks the base class to reload each time.
        return pos == 1;
    }

    @Override protected Intent itemClick(View view, int position) {
        NCListResult.ContentBean bean = getData().get(position);

        // The "location" extra carries activityDefId, and "pos" tells the detail screen which list
        // the item came from.
        return new Intent(mContext, FWPZDetailActivity.class).putExtra("processInstId", bean.processInstId)
                .putExtra("title", bean.receiptTitle)
                .putExtra("workItemId", bean.workItemId)
                .putExtra("processDefName", bean.processDefName)
                .putExtra("pos", pos)
                .putExtra("location", bean.activityDefId);
    }

    @Override protected boolean hasData() {

        // Counting from page 1, with totalPages 2 this is true on page 1 and false on page 2.
        return getPageIndex() < totalPage;
    }

    @Override protected String getFilterString() {
        // Keeps the key distinct per list, e.g. "nfwpz1" for pos 1.
        return "nfwpz" + pos;
    }

    @Override protected int setTotalSize(NCListResult result) {
        // The page count follows the latest response, as does the total element count.
        this.totalPage = result.totalPages;
        return result.totalElements;
    }

    @Override protected List<NCListResult.ContentBean> T2B(NCListResult result) {
        return result.content;
    }

    @Override protected void getListData() {
        HashMap<String, Object> request = new HashMap<>();
        // Unlike the page size of 20 fixed in DpreventListFragment, the page size here comes from
        // getPageSize().
        param = new NCListParam(getPageIndex(), getPageSize());
        request.put("appCode", "nfwpz");
        request.put("kv", param);
        // Results arrive on the main thread, after the request was made on the io scheduler.
        subscription = ApiClient.getTokenApi()
                .getMMList(paths[pos], request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<NCListResult>>() {
                    @Override public void call(NCResult<NCListResult> ncListResultNCResult) {
                        onSuccess(ncListResultNCResult.data);
                    }
                }, new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        onFailed(throwable);
                    }
                });
    }

    @Override public String getItemTitle(NCListResult.ContentBean item) {
        return item.receiptTitle;
    }

    @Override public String getItemSubTitle(NCListResult.ContentBean item) {
        // Joins organisation and creator as "org:user".
        return item.createOrgName + ":" + item.createUserName;
    }

    @Override public String getItemDate(NCListResult.ContentBean item) {
        return DateUtils2.normalizeDateTime(item.previousAssistantDate);
    }

    @Override protected int setPageIndexStart() {
        return 1;
    }

    @Override protected String getAppTitle() {
        return "服务品质";
    }
}
