/*
 * Shows one section of the nhdsb work list as a paged list, and opens a detail screen when a row
 * is tapped. newInstance stores the section number in the arguments, and handleSaveState copies it
 * into pos. pos then picks the endpoint in urls, the filter string and a detail extra. getListData
 * requests a page on an IO thread and hands the reply to onSuccess on the main thread.
 * setTotalSize and T2B read the page count, item count and rows from a reply, and hasData compares
 * the page index with that page count to decide whether another page may be requested.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nhdsb.NhdsbListResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.view.NhdsbDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NhdsbListFragment  extends TDPagingFragment<NhdsbListResult, NhdsbListResult.ContentBean> {

    /**
     * Section index from the arguments. It indexes the four-entry urls, so it must lie between 0
     * and 3; it is also part of the filter string and the detail extras.
     */
    private int pos;

    /**
     * Page count from the latest reply. It stays 0 until setTotalSize runs, so hasData reports no
     * further pages before the first load.
     */
    private int totalPage;

    /**
     * Builds the fragment with the section number under the "position" key, which handleSaveState
     * reads back.
     */
    public static NhdsbListFragment newInstance(int sec) {
        Bundle args = new Bundle();
        args.putInt("position", sec);
        NhdsbListFragment fragment = new NhdsbListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // A missing "position" argument falls back to section 0, the first entry of urls.
        pos = getArguments().getInt("position", 0);
    }

    @Override
    public boolean itemCanClick(View convertView, int position) {
        // The detail screen is started here and the method then returns false; itemClick returns
        // null for this list.
        NhdsbListResult.ContentBean contentBean = (NhdsbListResult.ContentBean) getData().get(position);
        Intent detail = new Intent(mContext, NhdsbDetailActivity.class);
        // processInstId and workItemId are joined to an empty string, so they are sent as String
        // extras whatever their field type.
        detail.putExtra("processInstId", "" + contentBean.processInstId);
        detail.putExtra("processDefName", contentBean.processDefName);
        detail.putExtra("location", contentBean.activityDefId);
        detail.putExtra("pos", pos);
        detail.putExtra("workItemId", "" + contentBean.workItemId);
        detail.putExtra("pmInsType", contentBean.pmInsType);
        detail.putExtra("receiptCode", contentBean.receiptCode);
        detail.putExtra("businessKey", contentBean.businessKey);
        // The app title and the filter string, for example "nhdsb2" for section 2, go along with
        // the other extras.
        detail.putExtra("appTitle", getAppTitle());
        detail.putExtra("filterStr", getFilterString());
        mContext.startActivity(detail);
        return false;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected boolean hasData() {
        // More pages are requested only while the current page index is below the page count from
        // the latest response.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        return "nhdsb" + pos;
    }

    @Override
    protected Intent itemClick(View convertView, int position) {
        return null;
    }

    @Override
    protected int setTotalSize(NhdsbListResult data) {
        // The page count is taken from every response, so it follows changes on the server.
        totalPage = data.totalPages;
        return data.totalElements;
    }

    @Override
    protected List<NhdsbListResult.ContentBean> T2B(NhdsbListResult data) {
        return data.content;
    }

    @Override
    protected String getAppTitle() {
        return "新渠道活动上报";
    }

    @Override
    protected void getListData() {

        // 消息体
        HashMap<String, Object> params = new HashMap<>();
        //k-v消息体
        HashMap<String, Object> paramsmap = new HashMap<>();
        paramsmap.put("page", getPageIndex());
        //每页数据个数
        paramsmap.put("rows", getPageSize());
        //APP来源
        paramsmap.put("source", "MOBILE");
        // The encrypted user id is sent twice: inside kv and again at the top level of the request
        // body.
        paramsmap.put("currentUserCode", AppState.getEncryptedUserId());
        //APPcode（appno）
        params.put("appCode", "nhdsb");
        //k-v消息体
        params.put("kv", paramsmap);
        //用户ID（userno）
        params.put("currentUserCode", AppState.getEncryptedUserId());
        // urls[pos] names the endpoint for this section. The request runs on an IO thread and both
        // callbacks run on the main thread, where Android allows view changes. The returned
        // Subscription is kept in subscription.
        subscription = ApiClient.getTokenApi().getNhdsbTodoList(urls[pos], params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<NhdsbListResult>>() {
                    @Override
                    public void call(NCResult<NhdsbListResult> result) {
                        onSuccess(result.data);
                        // The loading indicator is hidden after onSuccess has taken the page.
                        mContext.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        onFailed(e);
                    }
                });
    }

    @Override
    public String getItemTitle(NhdsbListResult.ContentBean data) {
        if(pos > 1){
            return data.receiptTitle;
        }else{
            return data.receiptTitle;
        }
    }

    @Override
    public String getItemSubTitle(NhdsbListResult.ContentBean data) {
        if(pos > 1){
            // Sections 2 and up show the organisation name and the creator's name.
            return data.createOrgName + "-" +data.createUserName;
        }else {
            return data.createOrgName + "-" +data.createUserName;
        }
    }

    @Override
    public String getItemDate(NhdsbListResult.ContentBean data) {
        if(pos > 1){
            // createTime is shown as received, without passing through a date formatter.
            return data.createTime;
        }else{
            return data.createTime;
        }
    }

    /**
     * Pages are numbered from 1. With a reported totalPages of 3, hasData is true at page indexes
     * 1 and 2 and false at 3.
     */
    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    /**
     * Endpoint names indexed by pos: section 0 uses the first entry and section 3 the last.
     */
    private String[] urls = {"queryActBusinessStatus$api$myTaskToDo",
            "queryActBusinessStatus$api$queryMyJoin",
            "queryActBusinessStatus$api$queryMyPending",
            "queryActBusinessStatus$api$queryMyRead"};

}
