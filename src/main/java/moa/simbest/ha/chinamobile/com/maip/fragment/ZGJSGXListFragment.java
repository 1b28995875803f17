/*
 * Shows a paged list of 在岗技术革新 workflow items for one of two tabs, the to-do list or the joined
 * items, selected by the position passed to newInstance. getListData logs the position, requests a
 * fixed 20-row page from urls[pos], and forwards the reply's data to onSuccess or the error to
 * onFailed. setTotalSize stores the page count that hasData compares against. Tapping a row starts
 * ZGJSGXDetailActivity directly from itemCanClick, so itemClick returns no Intent.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.zgjsgx.ZGJSGXListResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.ZGJSGXDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ZGJSGXListFragment extends TDPagingFragment<ZGJSGXListResult,ZGJSGXListResult.ContentBean> {
    /**
     * Bundle key for the tab position, shared by newInstance and handleSaveState.
     */
    public static final String ARGUMENT = "argument";
    /**
     * Indexed by pos; only 0 and 1 are valid.
     */
    private String urls[]={"queryActBusinessStatus$api$myTaskToDo","queryActBusinessStatus$api$queryMyJoin"};
    /**
     * Page count from the latest response; it is 0 before the first one.
     */
    private int totalPage;
    private int pos;

    public static ZGJSGXListFragment newInstance(int position){
        Bundle bundle =new Bundle();
        bundle.putInt(ARGUMENT,position);
        ZGJSGXListFragment fragment =new ZGJSGXListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // If the key is missing, pos defaults to 0.
        pos = getArguments().getInt(ARGUMENT,0);
    }

    @Override
    protected String getFilterString() {
        // Filter key, e.g. "zgjsgx1" for pos 1; it is also sent as filterStr on click.
        return "zgjsgx"+pos;
    }

    @Override
    protected int setPageIndexStart() {
        // Page numbering starts at 1.
        return 1;
    }

    @Override
    protected int setTotalSize(ZGJSGXListResult data) {
        // Every response sets totalPage, so it follows the latest page count.
        this.totalPage=data.totalPages;
        return data.totalElements;
    }

    @Override
    protected List<ZGJSGXListResult.ContentBean> T2B(ZGJSGXListResult data) {
        return data.content;
    }

    @Override
    protected void getListData() {
        Log.i("此时的POS是",""+pos);
        Map<String,Object> params=new HashMap<>();
        Map<String,Object> kv=new HashMap<>();
        // Only currentUserCode is sent, inside kv, and rows is fixed at 20 instead of coming from
        // getPageSize.
        params.put("appCode","zgjsgx");
        kv.put("currentUserCode",AppState.getEncryptedUserId());
        kv.put("rows",20);
        kv.put("source","MOBILE");
        kv.put("page",getPageIndex());
        params.put("kv",kv);
        // The request runs on io, and both callbacks run on the main thread.
        ApiClient.getTokenApi().getZGJSGXWorkList(urls[pos],params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((NCResult<ZGJSGXListResult>) o);
                    }
                    public void handleResult(NCResult<ZGJSGXListResult> t){
                        onSuccess(t.data);
                    }
                },new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable t){
                        onFailed(t);
                    }
                });

    }



    @Override
    public String getItemTitle(ZGJSGXListResult.ContentBean t) {
        return t.receiptTitle;
    }

    @Override
    public String getItemSubTitle(ZGJSGXListResult.ContentBean t) {
        // The subtitle shows only the creating organisation.
        return t.createOrgName;
    }

    @Override
    public String getItemDate(ZGJSGXListResult.ContentBean t) {
        return DateUtils2.normalizeDateTime(t.previousAssistantDate);
    }

    @Override
    protected String getAppTitle() {
        return "在岗技术革新";
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected boolean hasData() {
        return getPageIndex()<totalPage;
    }

    /**
     * Builds and starts the detail Intent here, passing the process ids unchanged plus appTitle
     * and filterStr, then returns false.
     */
    @Override
    public boolean itemCanClick(View view, int position) {
        final ZGJSGXListResult.ContentBean entry = getData().get(position);
        Intent intent=new Intent(mContext,ZGJSGXDetailActivity.class);
        intent.putExtra("processInstId",entry.processInstId);
        intent.putExtra("processDefName",entry.processDefName);
        intent.putExtra("location", entry.activityDefId);
        intent.putExtra("workItemId",entry.workItemId);
        intent.putExtra("pos",pos);
        intent.putExtra("appTitle",getAppTitle());
        intent.putExtra("filterStr",getFilterString());
        mContext.startActivity(intent);

        return false;
    }

    @Override
    protected Intent itemClick(View view, int position) {
        // Returns null, since itemCanClick already opened the detail screen.
        return null;
    }
}
