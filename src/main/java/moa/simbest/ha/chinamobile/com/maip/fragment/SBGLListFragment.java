/*
 * Shows one tab of "ndwyz" work items as a paged list and opens DCDBDetailActivity for the tapped
 * item. The tab index pos, read from the arguments, picks the request path from paths and is also
 * sent to the detail screen. Each response sets totalPage, and hasData compares it with the
 * current page to decide whether to load more. Because paths has two entries, only pos 0 and 1 can
 * load.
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
import moa.simbest.ha.chinamobile.com.maip.view.DCDBDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SBGLListFragment extends TDPagingFragment<NCListResult, NCListResult.ContentBean> {

    /**
     * Indexed by pos in getListData, so another tab index would throw
     * ArrayIndexOutOfBoundsException.
     */
    private String[] paths = {"queryActBusinessStatus$api$myTaskToDo", "queryActBusinessStatus$api$queryMyJoin"};
    private int pos, totalPage;
    private NCListParam param;

    /**
     * The tab index is passed through the arguments and read back in handleSaveState.
     */
    public static SBGLListFragment newInstance(int pos) {
        Bundle args = new Bundle();
        args.putInt("position", pos);
        SBGLListFragment fragment = new SBGLListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        pos = getArguments().getInt("position", 0);
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    @Override
    protected boolean needRefreshEveryTime() {
        // Only tab 1 asks the base class to refresh every time.
        if (pos == 1) {
            return true;
        }
        return false;
    }

    @Override
    protected Intent itemClick(View view, int position) {
        // The position indexes the adapter's backing list from getData().
        NCListResult.ContentBean contentBean = getData().get(position);
        Intent intent = new Intent(mContext, DCDBDetailActivity.class);
        intent.putExtra("processInstId", contentBean.processInstId);
        intent.putExtra("workItemId", contentBean.workItemId);
        intent.putExtra("processDefName", contentBean.processDefName);
        // The detail screen gets the tab index along with the work item's ids.
        intent.putExtra("pos", pos);
        intent.putExtra("location", contentBean.activityDefId);
        return intent;
    }

    @Override
    protected int setTotalSize(NCListResult data) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = data.totalPages;
        // The element total goes to the base class, while the page total is kept for hasData.
        return data.totalElements;
    }

    @Override
    protected boolean hasData() {
        // Example: with totalPage 3, pages 1 and 2 report more data, and page 3 does not.
        return getPageIndex() < totalPage;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected String getFilterString() {
        // Gives a key per tab, for example "ndwyz0".
        return "ndwyz" + pos;
    }

    @Override
    protected List<NCListResult.ContentBean> T2B(NCListResult data) {
        return data.content;
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> paras = new HashMap<>();
        // The paging parameters are built fresh from the current page index for each request.
        param = new NCListParam(getPageIndex(), getPageSize());
        paras.put("appCode", "ndwyz");
        paras.put("kv", param);
        // The path is chosen by the tab, and the callbacks run on the main thread.
        subscription = ApiClient.getTokenApi().getMMList(paths[pos], paras).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // The untyped Action1 receives an Object and casts it to NCResult before
                        // handing it on.
                        handleResult((NCResult) o);
                    }

                    public void handleResult(NCResult<NCListResult> result) {
                        onSuccess(result.data);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable t) {
                        onFailed(t);
                    }
                });
    }

    @Override
    public String getItemTitle(NCListResult.ContentBean contentBean) {
        return contentBean.receiptTitle;
    }

    @Override
    public String getItemSubTitle(NCListResult.ContentBean contentBean) {
        // The subtitle joins organisation and user with a colon.
        return contentBean.createOrgName + ":" + contentBean.createUserName;
    }

    @Override
    public String getItemDate(NCListResult.ContentBean contentBean) {
        return DateUtils2.normalizeDateTime(contentBean.previousAssistantDate);
    }

    @Override
    protected String getAppTitle() {
        return "设备维修";
    }
}
