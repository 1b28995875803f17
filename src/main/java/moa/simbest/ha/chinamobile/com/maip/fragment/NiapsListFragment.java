/*
 * Lists innovation-proposal items for one of four tabs picked by the "position" argument: to be
 * submitted, to-do, done and review. getListData sends a paged request that names the tab's
 * service method from urls, and it adds a status filter for tabs 0 and 1. The RxJava chain
 * delivers the unwrapped data to onSuccess on the main thread. setTotalSize keeps the server's
 * page count for hasData. Tapping a row starts NiapsDetailActivity with that row's workflow
 * identifiers, its receipt code and the tab position.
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
import moa.simbest.ha.chinamobile.com.maip.model.niaps.NiapsListResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.NiapsDetailActivity;
import rx.functions.Action1;

/**
 * 创新提案列表
 */

public class NiapsListFragment extends TDPagingFragment<NiapsListResult, NiapsListResult.ContentBean> {

    /**
     * Position of the to-do tab. When pos equals it, getListData sends status "0,2".
     */
    public static final int whichStatus0 = 1;//待办
    public static final int joinPos = 2;//已办
    /**
     * Position of the to-be-submitted tab. When pos equals it, getListData sends status "1".
     */
    private int whichStatus1 = 0; // 待提报
    /**
     * Indexes urls, which has four entries, so valid tabs are 0 to 3. It stays 0 until
     * handleSaveState reads the argument.
     */
    private int pos;  //fragment 的位置
    /**
     * Updated from every response. It stays 0 until a response reports pages.
     */
    private int totalPage; // 总页数

    //请求服务接口方法
    private String[] urls = new String[]{"queryActBusinessStatus$api$myTaskToDo",//"待提报"
            "queryActBusinessStatus$api$myTaskToDo",//"待办",
            "queryActBusinessStatus$api$queryMyJoin", // 已办
            "applicationForm$getCommentEndByUser$api"// 点评
    };

    /**
     * Puts the tab position into the arguments Bundle, where handleSaveState reads it back into
     * pos.
     */
    public static NiapsListFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        NiapsListFragment result = new NiapsListFragment();
        result.setArguments(bundle);
        return result;
    }

    @Override
    protected void handleSaveState(Bundle outState) {
        super.handleSaveState(outState);
        // pos falls back to 0, the to-be-submitted tab, when no "position" argument was supplied.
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
        NiapsListResult.ContentBean item = getData().get(position);
        Intent intent = new Intent(mContext, NiapsDetailActivity.class);
        // The IDs become strings by concatenation with "". Next to the workflow identifiers,
        // receiptCode, appTitle and the "niaps" plus pos filter key go to the detail screen.
        intent.putExtra("processInstId", "" + item.processInstId)
                .putExtra("processDefName", item.processDefName)
                .putExtra("location", item.activityDefId)
                .putExtra("pos", pos) //待办1 ，已办2
                .putExtra("workItemId", "" + item.workItemId)
                .putExtra("pmInsType", item.pmInsType)
                .putExtra("receiptCode", item.receiptCode)
                .putExtra("businessKey", item.businessKey)
                .putExtra("appTitle", getAppTitle())
                .putExtra("filterStr", getFilterString());
        // The detail activity is started here, and the method then returns false.
        mContext.startActivity(intent);

        return false;
    }

    @Override
    protected boolean hasData() {
        // Pages start at 1. With totalPage 4 this is true at index 1 to 3 and false at 4, and it
        // is false while totalPage is still 0.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // Gives "niaps0" to "niaps3", one key per tab.
        return "niaps" + pos;
    }

    /**
     * 获取到数据后记录总页数，返回总条数
     *
     * @param result 服务请求返回的数据对象
     * @return int
     */
    @Override
    protected int setTotalSize(NiapsListResult result) {
        // The latest totalPages replaces the previous value on every response.
        totalPage = result.totalPages;
        // totalElements is returned as the list's total size.
        return result.totalElements;
    }

    @Override
    protected List<NiapsListResult.ContentBean> T2B(NiapsListResult t) {
        return t.content;
    }


    @Override
    protected void getListData() {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> kvMap = new HashMap<>();
        // page and rows come from the base class's paging state.
        kvMap.put("page", getPageIndex());
        kvMap.put("rows", getPageSize());
        kvMap.put("source", "MOBILE");
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        // pos 1 sends status "0,2" and pos 0 sends status "1". Tabs 2 and 3 send no status key at
        // all.
        if (pos == whichStatus0) kvMap.put("status", "0,2");
        if (pos == whichStatus1) kvMap.put("status", "1"); //待提报的状态为1
        params.put("appCode", "niaps");
        params.put("kv", kvMap);
        // The encrypted user code is sent both inside kv and at the top level.
        params.put("currentUserCode", AppState.getEncryptedUserId());
        // urls[pos] names the service method, so tabs 0 and 1 call the same method and differ only
        // in their status value.
        subscription = ApiClient.getTokenApi()
                .getNiapsTodoList(urls[pos], params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<NiapsListResult>>() {
                    @Override
                    public void call(NCResult<NiapsListResult> result) {
                        // result.data unwraps the NiapsListResult from the NCResult wrapper, and
                        // the loading indicator is hidden only after onSuccess has handled it.
                        onSuccess(result.data);
                        mContext.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Failures go to onFailed, and hideLoading is not called in this handler.
                        onFailed(e);
                    }
                });
    }

    @Override
    public String getItemTitle(NiapsListResult.ContentBean item) {
        return item.receiptTitle;
    }

    @Override
    public String getItemSubTitle(NiapsListResult.ContentBean item) {
        return item.createOrgName + "-" + item.createUserName;
    }

    @Override
    public String getItemDate(NiapsListResult.ContentBean item) {
        // previousAssistantDate is normalised by DateUtils2 before display.
        return DateUtils2.normalizeDateTime(item.previousAssistantDate);
    }

    @Override
    protected Intent itemClick(View view, int position) {
        // Returns null, because itemCanClick starts the detail screen itself.
        return null;
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    @Override
    protected String getAppTitle() {
        return "创新提案申报";
    }

    @Override
    protected boolean isPaging() {
        return true;
    }
}
