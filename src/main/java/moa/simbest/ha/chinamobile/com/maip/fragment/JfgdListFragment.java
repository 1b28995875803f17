/*
 * Shows one of three paged work-item lists, with the tab chosen by the position argument and held
 * in pos. getListData posts page, rows and the encrypted user code to urls[pos] and passes the
 * response's data to onSuccess. setTotalSize and T2B then expose the counts and items from that
 * result, and hasData compares the page index with the stored totalPage. Tabs 0 and 1 read each
 * item's running-process fields, while tab 2 reads the uppercase draft fields for display and for
 * the detail screen's extras.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.model.jfgd.JfgdListResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.JfgdDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JfgdListFragment extends TDPagingFragment<JfgdListResult, JfgdListResult.ContentBean> {

    /**
     * Index into urls and the tab switch used by every display and click method; it stays 0 until
     * handleSaveState reads the position argument.
     */
    private int pos;
    /**
     * Taken from every response, so a refresh picks up the server's current page count.
     */
    private int totalPage;
    //待办、我参与的、草稿
    private String[] urls = new String[]{"queryActBusinessStatus$api$myTaskToDo",
            "queryActBusinessStatus$api$queryMyJoin",
            "queryActBusinessStatus$api$myDraftToDo"};

    public static JfgdListFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        JfgdListFragment fragment = new JfgdListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle outState) {
        super.handleSaveState(outState);
        // pos comes from the fragment arguments rather than outState, so after recreation it still
        // matches the value given to newInstance.
        pos = getArguments().getInt("position", 0);
    }

    @Override
    public boolean itemCanClick(View view, int pos) {
        JfgdListResult.ContentBean data = getData().get(pos);
        Intent intent = new Intent(mContext, JfgdDetailActivity.class);
        // Positions 0 and 1 open an existing work item by its process and work-item ids; any
        // higher position treats the row as a draft, opening at the jfgd.start node with an empty
        // process name and work-item id.
        if (this.pos < 2){
            intent.putExtra("processInstId", "" + data.processInstId);//processInstId流程实例id
            intent.putExtra("processDefName", data.processDefName);//processDefName流程名称
            intent.putExtra("pmInsType", data.pmInsType);//pmInsType流程类型
            intent.putExtra("location", data.activityDefId);//location流程节点位置
            intent.putExtra("workItemId", "" + data.workItemId);
            intent.putExtra("pos", this.pos);
            intent.putExtra("appTitle", getAppTitle());
            intent.putExtra("filterStr", getFilterString());
        } else {
            intent.putExtra("processInstId", data.PM_INS_ID);//processInstId流程实例id
            intent.putExtra("processDefName", "");//processDefName流程名称为空
            intent.putExtra("location", "jfgd.start");//location流程节点位置为开始
            intent.putExtra("pos", this.pos);
            intent.putExtra("appTitle", getAppTitle());
            intent.putExtra("filterStr", getFilterString());
            intent.putExtra("workItemId", "");
            intent.putExtra("pmInsType", data.PM_INS_TYPE);//pmInsType流程类型
        }
        // The activity is started here and itemClick returns null, so navigation for a row happens
        // only through this method.
        mContext.startActivity(intent);
        return false;
    }

    @Override
    protected Intent itemClick(View v, int position) {
        return null;
    }

    @Override
    protected boolean hasData() {
        // Page indexes start at 1, so with totalPage 3 indexes 1 and 2 return true and 3 returns
        // false; before any response totalPage is 0 and this is false.
        return getPageIndex() < totalPage;

    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected String getFilterString() {
        return "jfgd" + pos;
    }

    @Override
    protected int setTotalSize(JfgdListResult result) {
        // totalPage is taken from every response, so a refresh picks up the server's current count.
        totalPage = result.totalPages;
        // The return value is the item count, while totalPage keeps the page count that hasData
        // uses.
        return result.totalElements;
    }

    @Override
    protected List<JfgdListResult.ContentBean> T2B(JfgdListResult result) {
        return result.content;
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> request = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        // Paging values go inside kv; the user code is sent both in kv and at the top level of the
        // request.
        kv.put("page", getPageIndex());
        kv.put("rows", getPageSize());
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        request.put("appCode", "jfgd");
        request.put("kv", kv);
        request.put("currentUserCode", AppState.getEncryptedUserId());
        subscription = ApiClient.getTokenApi()
                .getHJfgdTodoList(urls[pos], request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    onSuccess(result.data);
                    mContext.hideLoading();
                }, throwable -> {
                    onFailed(throwable);
                });
    }

    @Override
    public String getItemTitle(JfgdListResult.ContentBean item) {
        // The pos above 1 switch here and in the next two methods matches itemCanClick: tab 2 rows
        // use the uppercase PM_INS and time fields, other tabs use receipt, creator and
        // previousAssistantDate fields.
        return pos>1 ? item.PM_INS_TITLE : item.receiptTitle;
    }

    @Override
    public String getItemSubTitle(JfgdListResult.ContentBean item) {
        return pos>1 ? "\u521b\u5efa\u65f6\u95f4\uff1a" + item.CREATED_TIME : item.createOrgName + "-" + item.createUserName;
    }

    @Override
    public String getItemDate(JfgdListResult.ContentBean item) {
        return pos>1 ? "\u4fee\u6539\u65f6\u95f4\uff1a" + item.MODIFIED_TIME : DateUtils2.normalizeDateTime(item.previousAssistantDate);
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    @Override
    protected String getAppTitle() {
        return "\u673a\u623f\u4f9b\u7528\u7535\u5ba1\u6279";
    }

}
