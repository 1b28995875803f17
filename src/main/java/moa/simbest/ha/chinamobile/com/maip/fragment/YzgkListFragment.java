/*
 * Shows a paged list of 业支额度管控 workflow items for one of two tabs, the to-do list or the items the
 * user joined, chosen by the position given to newInstance. getListData posts a 20-row page
 * request to the endpoint for that tab. A null reply or reply data shows the no-data picture;
 * otherwise the page goes to onSuccess. setTotalSize keeps totalPage so hasData can stop paging.
 * itemClick returns an Intent for YzgkDetailActivity carrying the row's process identifiers.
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
import moa.simbest.ha.chinamobile.com.maip.model.nhqyd.NhqydListResultData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.YzgkDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class YzgkListFragment extends TDPagingFragment<NhqydListResultData, NhqydListResultData.ContentBean> {
    /**
     * Bundle key for the tab position, written by newInstance and read in handleSaveState.
     */
    public static final String ARGUMENT = "argument";

    /**
     * Two endpoint names, so pos must be 0 or 1; urls[pos] picks the list.
     */
    private String urls[]={"queryActBusinessStatus$api$myTaskToDo","queryActBusinessStatus$api$queryMyJoin"};
    /**
     * Latest page count; it is 0 before the first response, which keeps hasData false.
     */
    private int totalPage;
    private int pos;


    public static YzgkListFragment newInstance(int position){
        Bundle bundle =new Bundle();
        bundle.putInt(ARGUMENT,position);
        YzgkListFragment fragment =new YzgkListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // Defaults to 0, the first endpoint, when the key is absent.
        pos = getArguments().getInt(ARGUMENT,0);
    }

    @Override
    protected String getFilterString() {
        // Filter key for each tab, e.g. "yzgk1" for pos 1.
        return "yzgk"+pos;
    }

    @Override
    protected int setPageIndexStart() {
        // Page numbering starts at 1.
        return 1;
    }

    @Override
    protected int setTotalSize(NhqydListResultData data) {
        // Every response sets totalPage, so it follows the latest page count.
        this.totalPage=data.totalPages;
        return data.totalElements;
    }

    @Override
    protected List<NhqydListResultData.ContentBean> T2B(NhqydListResultData data) {
        return data.content;
    }


    @Override
    protected void getListData() {
        // appCode sits at the top level, while the user codes and paging go only inside kv. rows
        // is fixed at 20 rather than taken from getPageSize.
        Map<String,Object> params=new HashMap<>();
        Map<String,Object> kv=new HashMap<>();
        params.put("appCode","yzgk");
        kv.put("userCode",AppState.getEncryptedUserId());
        kv.put("currentUserCode",AppState.getEncryptedUserId());
        kv.put("rows",20);
        kv.put("source","MOBILE");
        kv.put("page",getPageIndex());
        params.put("kv",kv);
        // Runs the call on the io scheduler and delivers the result or error on the main thread.
        ApiClient.getTokenApi().getNhqydList(urls[pos],params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((NCResult<NhqydListResultData>) o);
                    }
                    // A null reply or null data hides the loading view and shows the no-data
                    // picture instead, so onSuccess only receives non-null data.
                    public void handleResult(NCResult<NhqydListResultData> t){
                        if(t==null || t.data==null){
                            mContext.hideLoading();
                            showNoDataPic();
                        }else{
                            onSuccess(t.data);
                        }
                    }
                },new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    // Errors go straight to the base onFailed.
                    public void handleError(Throwable t){
                        onFailed(t);
                    }
                });

    }

    @Override
    public void setHasOptionsMenu(boolean hasMenu) {
        super.setHasOptionsMenu(hasMenu);
    }

    @Override
    public String getItemTitle(NhqydListResultData.ContentBean t) {
        // Joins receiptTitle and title with "-"; through string concatenation, a null field prints
        // as "null".
        return t.receiptTitle+"-"+t.title;
    }

    @Override
    public String getItemSubTitle(NhqydListResultData.ContentBean t) {
        return t.createOrgName+"-"+t.createUserName;
    }

    @Override
    public String getItemDate(NhqydListResultData.ContentBean t) {
        return DateUtils2.normalizeDateTime(t.workItemStartTime);
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected String getAppTitle() {
        return "业支额度管控";
    }

    @Override
    protected boolean hasData() {
        return getPageIndex()<totalPage;
    }

    /**
     * Returns true and does no navigation itself; the detail Intent comes from itemClick.
     */
    @Override
    public boolean itemCanClick(View view, int position) {
        return true;
    }

    @Override
    protected Intent itemClick(View view, int position) {
        NhqydListResultData.ContentBean entity=getData().get(position);
        Intent intent=new Intent(mContext,YzgkDetailActivity.class);
        intent.putExtra("location",entity.activityDefId);
        // processInstId and workItemId are sent as strings by concatenating them with an empty
        // string.
        intent.putExtra("processInstId",entity.processInstId+"");
        intent.putExtra("workItemId",entity.workItemId+"");

        intent.putExtra("pmInsId",entity.receiptCode);
        intent.putExtra("processType",entity.processType);
        intent.putExtra("processDefName",entity.processDefName);
        // Passes the tab position along with the row's identifiers.
        intent.putExtra("pos",pos);
        return intent;
    }
}
