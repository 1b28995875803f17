/*
 * Shows work items of the wbfww app in a paged list. The "position" argument picks one of three
 * endpoints in urls and also decides which ContentBean fields feed each row and the detail screen.
 * getListData sends the page index, page size and encrypted user id, and passes the response's
 * data to onSuccess. setTotalSize and T2B take the total count, page count and item list from each
 * result. pos is read in handleSaveState, so that call has to come before any request or row
 * binding.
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
import moa.simbest.ha.chinamobile.com.maip.model.wbfww.WbfwwListResult;
import moa.simbest.ha.chinamobile.com.maip.model.wbfww.WbfwwListResult.ContentBean;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.WbfwwDetailActivity;

/**
 * 机关工会五必访--列表
 * 待办列表、参与列表、草稿列表
 */
public class WbfwwListFragment extends TDPagingFragment<WbfwwListResult, ContentBean> {

    /**
     * Tab index read from the "position" argument; it indexes urls, and every value above 1 is
     * handled as the draft tab by the row and click code.
     */
    private int pos;
    /**
     * Taken from every response, so a refresh sets the new page count.
     */
    private int totalPage;
    /**
     * Indexed by pos, so the order here has to match the tab order passed to newInstance, and pos
     * has to stay within 0 to 2.
     */
    private String[] urls = {"queryActBusinessStatus$api$myTaskToDo", "queryActBusinessStatus$api$queryMyJoin", "queryActBusinessStatus$api$myDraftToDo"};

    /**
     * Stores pos under "position" in the arguments bundle, which handleSaveState reads back into
     * the field.
     */
    public static WbfwwListFragment newInstance(int pos) {
        Bundle args = new Bundle();
        args.putInt("position", pos);
        WbfwwListFragment f = new WbfwwListFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    protected void handleSaveState(Bundle state) {
        super.handleSaveState(state);
        pos = getArguments().getInt("position", 0);
    }

    @Override
    protected Intent itemClick(View view, int position) {
        return null;
    }

    /**
     * Starts WbfwwDetailActivity itself and returns false in every case. Draft rows pass PM_INS_ID
     * and the fixed location "wbfww.start" with empty workItemId and businessKey, while the other
     * tabs pass the item's process fields and receiptCode as pmInsId.
     */
    @Override
    public boolean itemCanClick(View view, int position) {
        ContentBean contentBean = getData().get(position);
        Intent intent = new Intent(mContext, WbfwwDetailActivity.class);
        if (pos > 1) {
            // 草稿列表
            intent.putExtra("processInstId", contentBean.PM_INS_ID);
            intent.putExtra("processDefName", "");
            intent.putExtra("location", "wbfww.start");
            intent.putExtra("pos", pos);
            intent.putExtra("workItemId", "");
            intent.putExtra("pmInsType", contentBean.PM_INS_TYPE);
            intent.putExtra("businessKey", "");
            intent.putExtra("appTitle", getAppTitle());
            intent.putExtra("filterStr", getFilterString());
        } else {
            // The "" + prefix sends processInstId as a String extra, whatever the field's own type
            // is; workItemId below is handled the same way.
            intent.putExtra("processInstId", "" + contentBean.processInstId);
            intent.putExtra("processDefName", contentBean.processDefName);
            intent.putExtra("location", contentBean.activityDefId);
            intent.putExtra("pmInsId", contentBean.receiptCode);
            intent.putExtra("notificationId", "");
            intent.putExtra("pos", pos);
            intent.putExtra("workItemId", "" + contentBean.workItemId);
            intent.putExtra("pmInsType", contentBean.pmInsType);
            intent.putExtra("businessKey", contentBean.businessKey);
            intent.putExtra("appTitle", getAppTitle());
            intent.putExtra("filterStr", getFilterString());
        }

        mContext.startActivity(intent);
        return false;
    }

    /**
     * With pages counted from 1 and totalPages 3, this stays true while the page index is 1 or 2
     * and turns false on page 3.
     */
    @Override
    protected boolean hasData() {
        return getPageIndex() < totalPage;
    }

    /**
     * Yields "wbfww0" to "wbfww2", so each tab has its own key, which is also passed to the detail
     * screen as filterStr.
     */
    @Override
    protected String getFilterString() {
        return "wbfww" + pos;
    }

    @Override
    protected int setTotalSize(WbfwwListResult wbfwwListResult) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = wbfwwListResult.totalPages;
        return wbfwwListResult.totalElements;
    }

    @Override
    protected List<ContentBean> T2B(WbfwwListResult wbfwwListResult) {
        return wbfwwListResult.content;
    }

    /**
     * The request is an outer map with appCode and currentUserCode, plus a nested kv map with
     * page, rows, source and the same user id. It runs on the io scheduler, and its result is
     * handled on the main thread.
     */
    @Override
    protected void getListData() {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> kvMap = new HashMap<>();
        kvMap.put("page", getPageIndex());
        kvMap.put("rows", getPageSize());
        kvMap.put("source", "MOBILE");
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("appCode", "wbfww");
        params.put("kv", kvMap);
        params.put("currentUserCode", AppState.getEncryptedUserId());

        subscription = ApiClient.getTokenApi().getWbfwwTodoList(urls[pos], params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The list gets the new data before the loading indicator is hidden. Errors go
                    // to onFailed instead, and that path does not call hideLoading here.
                    onSuccess(result.data);
                    mContext.hideLoading();
                }, e -> {
                    onFailed(e);
                });
    }

    @Override
    public String getItemTitle(ContentBean wbfwwItem) {
        if (pos > 1) {
            // 草稿列表
            return wbfwwItem.PM_INS_TITLE;
        } else {
            // 待办以及参与列表
            return wbfwwItem.receiptTitle;
        }
    }

    @Override
    public String getItemSubTitle(ContentBean wbfwwItem) {
        if (pos > 1) {
            // 草稿列表
            return "创建时间：" + wbfwwItem.CREATED_TIME;
        } else {
            // 待办以及参与列表
            return wbfwwItem.createOrgName + "-" + wbfwwItem.createUserName;
        }
    }

    @Override
    public String getItemDate(ContentBean wbfwwItem) {
        if (pos > 1) {
            // 草稿列表
            return "修改时间：" + wbfwwItem.MODIFIED_TIME;
        } else {
            // 待办以及参与列表
            return DateUtils2.normalizeDateTime(wbfwwItem.previousAssistantDate);
        }
    }

    @Override
    protected String getAppTitle() {
        return "机关工会五必访";
    }

    /**
     * Pages count from 1, which matches the page value sent in kv and the comparison in hasData.
     */
    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }
}
