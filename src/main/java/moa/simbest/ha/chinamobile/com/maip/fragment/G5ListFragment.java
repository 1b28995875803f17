/*
 * Shows one of four workflow task lists, chosen by the "position" argument: to-do, joined, pending
 * and read. getListData builds an NCListParam for the current page, stores the subscription and
 * posts to the path at that index in paths. The base class handles paging, and setTotalSize and
 * T2B feed it the counts and rows. Tabs 2 and 3 read upper-case bean fields and tabs 0 and 1 read
 * camel-case ones, both for display and for the detail intent.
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
import moa.simbest.ha.chinamobile.com.maip.view.G5DetailActivity;
import rx.functions.Action1;

/**
 * 需点击的TD列表
 */
public class G5ListFragment extends TDPagingFragment<NCListResult, NCListResult.ContentBean> {

    /**
     * Total page count from the latest response; 0 means not yet loaded.
     */
    private int totalPage;
    /**
     * Tab index set in handleSaveState; it indexes paths, so it must be 0 to 3.
     */
    private int pos;

    /**
     * Rebuilt on every request with the current page index and size.
     */
    private NCListParam param;

    private String[] paths = {"queryActBusinessStatus$api$myTaskToDo","queryActBusinessStatus$api$queryMyJoin",
            "queryActBusinessStatus$api$queryMyPending", "queryActBusinessStatus$api$queryMyRead"};

    public static G5ListFragment newInstance(int number) {
        Bundle args = new Bundle();
        args.putInt("position", number);
        G5ListFragment fragment = new G5ListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    @Override
    protected void handleSaveState(Bundle state) {
        super.handleSaveState(state);
        pos = getArguments().getInt("position", 0);
    }

    @Override
    protected boolean needRefreshEveryTime() {
        // True for tabs 1 and 3 only.
        return pos % 2 == 1;
    }

    @Override
    protected Intent itemClick(View v, int position) {
        NCListResult.ContentBean bean = getData().get(position);
        // Tabs 2 and 3 also pass a notificationId taken from NID; tabs 0 and 1 send none.
        if (pos > 1) {
            return new Intent(mContext, G5DetailActivity.class)
                    .putExtra("processInstId", bean.PROCESSINSTID)
                    .putExtra("workItemId", bean.WORKITEMID)
                    .putExtra("notificationId", bean.NID)
                    .putExtra("processDefName", bean.PROCESSDEFNAME)
                    .putExtra("pos", pos)
                    .putExtra("location", bean.NEXTACTIVITYDEFID);
        } else {
            return new Intent(mContext, G5DetailActivity.class)
                    .putExtra("processInstId", bean.processInstId)
                    .putExtra("workItemId", bean.workItemId)
                    .putExtra("processDefName", bean.processDefName)
                    .putExtra("pos", pos)
                    .putExtra("location", bean.activityDefId);
        }
    }

    @Override
    protected boolean hasData() {
        // Before the first response totalPage is 0, so this is false; e.g. with 2 pages it holds
        // only at page index 1.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // E.g. tab 3 gives "5Gty3".
        return "5Gty" + pos;
    }

    @Override
    protected int setTotalSize(NCListResult result) {
        // totalPage is taken from every response, so a refresh picks up the server's current count.
        totalPage = result.totalPages;
        return result.totalElements;
    }

    @Override
    protected List<NCListResult.ContentBean> T2B(NCListResult result) {
        return result.content;
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> params = new HashMap<>();
        param = new NCListParam(getPageIndex(), getPageSize());
        // appFlag is set after construction and travels inside the kv object.
        param.appFlag="visitapply";
        params.put("appCode","5Gty");
        params.put("kv", param);
        // The subscription is kept in the base-class field, and results move to the main thread
        // for onSuccess or onFailed.
        subscription = ApiClient.getTokenApi().getMMList(paths[pos],params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<NCListResult>>() {
                    @Override
                    public void call(NCResult<NCListResult> result) {
                        onSuccess(result.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                     public void call(Throwable e) {
                        onFailed(e);
                    }
                });
    }

    @Override
    public String getItemTitle(NCListResult.ContentBean contentBean) {
        if (pos > 1) {
            return contentBean.RECEIPTTITLE;
        } else {
            return contentBean.receiptTitle;
        }
    }


    @Override
    public String getItemSubTitle(NCListResult.ContentBean contentBean) {
        if (pos > 1) {
            // Joins organisation and user with a colon, e.g. "X" and "Y" give "X:Y"; tabs 0 and 1
            // join the camel-case fields the same way.
            return contentBean.CREATEORGNAME + ":" + contentBean.CREATEUSERNAME;
        }
        return contentBean.createOrgName + ":" + contentBean.createUserName;
    }

    @Override
    public String getItemDate(NCListResult.ContentBean contentBean) {
        if (pos > 1) {
            // Both field sets go through the same normalization.
            return DateUtils2.normalizeDateTime(contentBean.PREVIOUSASSISTANTDATE);
        }
        return DateUtils2.normalizeDateTime(contentBean.previousAssistantDate);
    }
    @Override
    protected String getAppTitle() {
        return "5G体验参观";
    }

}
