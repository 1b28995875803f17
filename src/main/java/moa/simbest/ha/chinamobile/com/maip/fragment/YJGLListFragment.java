/*
 * Lists the seal-management work items for one of three tabs chosen by pos, fetching them a page
 * at a time and opening NyjglDetailActivity when a row is tapped. newInstance stores pos in the
 * fragment arguments, and handleSaveState copies it into the field. Every other override branches
 * on that field: it picks the request path in getListData, and for pos above 1 it switches which
 * bean fields feed the titles, dates and intent extras. Each response goes to the inherited
 * onSuccess, setTotalSize keeps totalPage so hasData can tell whether another page exists, and T2B
 * hands back the row list.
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
import moa.simbest.ha.chinamobile.com.maip.view.NyjglDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
*  @description: 机关印鉴管理待办
*/
public class YJGLListFragment extends TDPagingFragment<NCListResult, NCListResult.ContentBean> {

    /**
     * Indexed by pos, so pos must be 0, 1 or 2; any other value throws
     * ArrayIndexOutOfBoundsException in getListData.
     */
    private String[] paths = {
            "queryActBusinessStatus$api$myTaskToDo", //流程待办
            "queryActBusinessStatus$api$queryMyJoin", //已办
            "queryActBusinessStatus$api$myDraftToDo", //草稿
    };

    /**
     * Tab index taken from the "position" argument; it stays 0 until handleSaveState reads it.
     */
    private int pos;

    //数据总页数
    private int totalPage;

    /**
     * Replaced on every getListData call with the current page index and page size.
     */
    private NCListParam param;

    public static YJGLListFragment newInstance(int pos){
        Bundle arg = new Bundle();
        arg.putInt("position", pos);
        YJGLListFragment data = new YJGLListFragment();
        data.setArguments(arg);
        return data;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // With the default of 0, a fragment whose arguments lack "position" behaves as the first
        // tab.
        pos = getArguments().getInt("position", 0);
    }

    @Override
    protected boolean needRefreshEveryTime() {
        // Only tab 1, the done list, answers true.
        return pos == 1;
    }

    @Override
    protected Intent itemClick(View view, int position) {
        NCListResult.ContentBean mTdListRSBean = getData().get(position);
        Intent intent =  new Intent(mContext, NyjglDetailActivity.class);
        // Draft rows (pos 2) are read through the uppercase fields of the same bean. They get a
        // fixed "nyjgl.start" location, empty workItemId and businessKey, and the app title and
        // filter string, for example "nyjgl2".
        if(pos > 1){
            intent.putExtra("processInstId",mTdListRSBean.PM_INS_ID)
                    .putExtra("processDefName", "")
                    .putExtra("location", "nyjgl.start")
                    .putExtra("pos", pos)
                    .putExtra("workItemId", "")
                    .putExtra("pmInsType", mTdListRSBean.PM_INS_TYPE)
                    .putExtra("businessKey", "")
                    .putExtra("appTitle", getAppTitle())
                    .putExtra("filterStr", getFilterString());
        } else {
            intent.putExtra("processInstId",mTdListRSBean.processInstId)
                    .putExtra("workItemId",mTdListRSBean.workItemId)
                    .putExtra("processDefName", mTdListRSBean.processDefName)
                    .putExtra("pos", pos)
                    .putExtra("location", mTdListRSBean.activityDefId);
        }
        return intent;
    }

    @Override
    protected boolean hasData() {
        // totalPage is 0 until the first response arrives, so this is false then; with totalPage
        // 3, indices 1 and 2 give true and index 3 gives false.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        return "nyjgl"+pos;
    }

    @Override
    protected int setTotalSize(NCListResult data) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = data.totalPages;
        // The item count goes back to the base class, separate from the page count kept in
        // totalPage.
        return  data.totalElements;
    }

    @Override
    protected List<NCListResult.ContentBean> T2B(NCListResult data) {
        return data.content;
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> mapData = new HashMap<>();
        param = new NCListParam(getPageIndex(), getPageSize());
        mapData.put("appCode", "nyjgl");
        mapData.put("kv", param);
        // The request runs on the IO scheduler and both callbacks run on the main thread. The
        // subscription is kept in the inherited field. Success passes only the data payload on,
        // and any error goes to onFailed.
        subscription = ApiClient.getTokenApi().getMMList(paths[pos], mapData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<NCListResult>>() {
                    @Override
                    public void call(NCResult<NCListResult> ncMessResult) {
                        onSuccess(ncMessResult.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        onFailed(e);
                    }
                });
    }

    @Override
    public String getItemTitle(NCListResult.ContentBean bean) {
        if(pos > 1){
            return bean.PM_INS_TITLE;
        }
        return bean.receiptTitle;
    }

    @Override
    public String getItemSubTitle(NCListResult.ContentBean bean) {
        if(pos > 1){
            return "创建时间：" +bean.CREATED_TIME;
        }
        return bean.createOrgName + ":" + bean.createUserName;
    }

    @Override
    public String getItemDate(NCListResult.ContentBean bean) {
        // Draft rows show MODIFIED_TIME as-is behind a label, while the other tabs pass
        // previousAssistantDate through DateUtils2.normalizeDateTime.
        if(pos > 1){
            return"修改时间：" + bean.MODIFIED_TIME;
        }
        return DateUtils2.normalizeDateTime(bean.previousAssistantDate);
    }

    @Override
    protected String getAppTitle() {
        return "公司机关印鉴管理";
    }

    @Override
    protected boolean isPaging(){
        return true;
    }

    @Override
    protected int setPageIndexStart(){
        // Requests number their pages from 1, so the first NCListParam carries page 1.
        return 1;
    }
}
