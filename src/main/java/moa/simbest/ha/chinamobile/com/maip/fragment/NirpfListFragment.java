/*
 * Shows one paged list of nirpf work items, to-do or joined, picked by the position argument that
 * newInstance stores and handleSaveState reads back into pos. getListData posts the current page
 * index and page size to the endpoint urls[pos] and hands the response to onSuccess. setTotalSize
 * and T2B supply the page count and the rows from that response, and hasData compares the page
 * index against that count. A tap on a row opens NirpfDetailActivity with the row's identifiers.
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
import moa.simbest.ha.chinamobile.com.maip.model.nirpf.NirpfListResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.view.NirpfDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * nirpf App中 待办和已办列表，使用不同的url区分
 */
public class NirpfListFragment extends TDPagingFragment<NirpfListResult,NirpfListResult.ContentBean> {

    /**
     * 总页数
     */
    private int totalPage;
    /**
     * List selector read from the arguments; it indexes urls, so only 0 and 1 are valid, and it
     * also builds the filter key and the detail page's pos extra.
     */
    private int pos;

    /**
     * Endpoint names indexed by pos; the two entries differ only in their last segment.
     */
    private String[] urls = {"queryActBusinessStatus$api$myTaskToDo","queryActBusinessStatus$api$queryMyJoin"};

    /**
     * Stores the position in the arguments bundle under "position", which Android restores on
     * recreation so handleSaveState can read it back.
     */
    public static NirpfListFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        NirpfListFragment fragment = new NirpfListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        Bundle bundle = getArguments();
        // Falls back to 0, the first url, when the key is absent; getArguments() is non-null when
        // the fragment came from newInstance.
        pos = bundle.getInt("position", 0);
    }

    /**
     * 子item的监听器
     */
    @Override
    public boolean itemCanClick(View itemView, int position) {

        // position indexes the loaded data list directly, so it must lie within the rows already
        // loaded.
        NirpfListResult.ContentBean bean =  getData().get(position);

        Intent intent = new Intent(mContext, NirpfDetailActivity.class);
        // Numeric ids are converted to strings here, so the detail page reads them as String
        // extras.
        intent.putExtra("processInstId",bean.processInstId+"");
        intent.putExtra("processDefName",bean.processDefName);
        intent.putExtra("location",bean.activityDefId);
        intent.putExtra("pos",pos);
        intent.putExtra("workItemId",bean.workItemId+"");
        intent.putExtra("pmInsType",bean.pmInsType);
        intent.putExtra("receiptCode",bean.receiptCode);
        intent.putExtra("businessKey",bean.businessKey);
        intent.putExtra("appTitle", getAppTitle());
        intent.putExtra("filterStr", getFilterString());
        mContext.startActivity(intent);
        // Returns false after starting the activity itself.
        return false;
    }

    @Override
    protected Intent itemClick(View view, int position) {
        return null;
    }

    @Override
    protected boolean hasData() {
        // Example: on page 2 of 3 this is true and another page can load; on page 3 of 3 it is
        // false. Before the first response totalPage is 0, so it is false.
        return getPageIndex() < totalPage;
    }

    @Override
    protected int setPageIndexStart() {
        // Pages are numbered from 1, matching the page value getListData sends.
        return 1;
    }

    @Override
    protected String getFilterString() {
        // Key per position, e.g. "nirpf0" or "nirpf1"; it is also passed to the detail page as
        // filterStr.
        return "nirpf" + pos;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected int setTotalSize(NirpfListResult result) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = result.totalPages;
        // Returns the element count from the response while the line above stores the page count
        // that hasData needs.
        return result.totalElements;
    }

    @Override
    protected List<NirpfListResult.ContentBean> T2B(NirpfListResult result) {
        return result.content;
    }

    @Override
    protected void getListData() {
        // Paging fields sit in a kv map nested in the outer map; the encrypted user id is sent at
        // both levels.
        HashMap<String,Object> result = new HashMap<>();
        HashMap<String,Object> data = new HashMap<>();
        data.put("page", getPageIndex());
        data.put("rows", getPageSize());
        data.put("source", "MOBILE");
        data.put("currentUserCode", AppState.getEncryptedUserId());
        result.put("appCode", "nirpf");
        result.put("kv",data);
        result.put("currentUserCode", AppState.getEncryptedUserId());
        // Runs the call on the IO scheduler and delivers results on the main thread, so the
        // callbacks can touch views and the host; the Subscription is kept in the inherited field.
        subscription = ApiClient.getTokenApi().
                getNiprfTodoList(urls[pos], result)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<NirpfListResult>>() {
                    @Override
                    public void call(NCResult<NirpfListResult> result) {
                        // result.data is the payload inside NCResult; the loader is hidden only
                        // after onSuccess has taken it.
                        onSuccess(result.data);
                        mContext.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onFailed(throwable);
                    }
                });
    }




    @Override
    public String getItemTitle(NirpfListResult.ContentBean contentBean) {
        if ( pos > 1) {
            return contentBean.receiptTitle;
        }
        return contentBean.receiptTitle;
    }

    @Override
    public String getItemSubTitle(NirpfListResult.ContentBean contentBean) {
        if ( pos > 1) {
            return contentBean.createOrgName +"-"+contentBean.createOrgName;
        }
        return contentBean.createOrgName +"-"+contentBean.createUserName;
    }

    @Override
    public String getItemDate(NirpfListResult.ContentBean contentBean) {
        if ( pos > 1) {
            return contentBean.createTime;
        }
        return contentBean.createTime;
    }

    @Override
    protected String getAppTitle() {
        return "创新成果推广";
    }

}
