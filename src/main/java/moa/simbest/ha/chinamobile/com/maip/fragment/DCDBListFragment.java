/*
 * Shows a paged list of work items for one of two tabs, chosen by the position argument, which
 * indexes paths to pick the server query. getListData posts the current page index and size under
 * appCode "dcdb" and receives the result on the main thread. It hands the result to the base class
 * through onSuccess or onFailed, then setTotalSize and T2B supply the totals and the rows. hasData
 * compares the page index with the stored totalPage to decide whether more pages remain. A click
 * opens DcdbDraftDetailActivity for type "A" items and DCDBDetailActivity for others, passing the
 * row's process ids and a title chosen from pmInsType.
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
import moa.simbest.ha.chinamobile.com.maip.view.DcdbDraftDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DCDBListFragment extends TDPagingFragment<NCListResult, NCListResult.ContentBean> {

    /**
     * Tab index read from the "position" argument. It selects the entry of paths, the refresh rule
     * and the filter string, so only 0 and 1 are valid indices into paths.
     */
    private int pos;

    /**
     * Page count from the most recent response, read by hasData.
     */
    private int totalPage;
    /**
     * Server query names indexed by pos; getListData passes paths[pos] as the request path.
     */
    private String[] paths = new String[]{
            "queryActBusinessStatus$api$myTaskToDo",
            "queryActBusinessStatus$api$queryMyJoin"
    };

    /**
     * Paging parameters of the latest request, rebuilt on every getListData call.
     */
    private NCListParam param;

    /**
     * Puts the tab index in the arguments bundle so that handleSaveState can read pos back when
     * the fragment is recreated.
     */
    public static DCDBListFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        DCDBListFragment fragment = new DCDBListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // Reads pos after the superclass handling; a missing argument gives tab 0.
        pos = getArguments().getInt("position", 0);
    }

    @Override
    protected boolean needRefreshEveryTime() {
        // Only the second tab, whose query is paths[1], asks to reload each time it is shown.
        return pos == 1;
    }

    @Override
    public boolean itemCanClick(View view, int position) {

        // Maps pmInsType to the screen title: "B", "C" and "D" each get their own title, and "A"
        // or any other value falls through to "督办".
        NCListResult.ContentBean listItem = (NCListResult.ContentBean) getData().get(position);
        String title;
        switch (listItem.pmInsType) {
            case "A":
            default:
                title = "督办";
                break;
            case "B":
                title = "红名单";
                break;
            case "C":
                title = "后付费";
                break;
            case "D":
                title = "调账";
                break;
        }

        // 督办类型(A)进入草稿详情页
        if ("A".equals(listItem.pmInsType)) {
            Intent intent = new Intent(mContext, DcdbDraftDetailActivity.class)
                    .putExtra("processInstId", listItem.processInstId)
                    .putExtra("workItemId", listItem.workItemId)
                    .putExtra("processDefName", listItem.processDefName)
                    .putExtra("pos", pos)
                    .putExtra("location", listItem.activityDefId)
                    .putExtra("pmInsType", listItem.pmInsType)
                    .putExtra("appTitle", title)
                    .putExtra("filterStr", getFilterString())
                    .putExtra("receiptTitle", listItem.receiptTitle);
            mContext.startActivityWithAnim(intent);
        } else {
            Intent intent = new Intent(mContext, DCDBDetailActivity.class)
                    .putExtra("processInstId", listItem.processInstId)
                    .putExtra("workItemId", listItem.workItemId)
                    .putExtra("processDefName", listItem.processDefName)
                    .putExtra("pos", pos)
                    .putExtra("location", listItem.activityDefId)
                    .putExtra("pmInsType", listItem.pmInsType)
                    .putExtra("appTitle", title)
                    .putExtra("filterStr", getFilterString())
                    .putExtra("receiptTitle", listItem.receiptTitle);
            mContext.startActivityWithAnim(intent);
        }
        // Returns false after starting the chosen activity itself; both intents built here carry
        // filterStr, which the intent from itemClick does not.
        return false;
    }

    @Override
    protected Intent itemClick(View view, int position) {
        NCListResult.ContentBean listItem = (NCListResult.ContentBean) getData().get(position);
        String title;
        switch (listItem.pmInsType) {
            case "A":
            default:
                title = "督办";
                break;
            case "B":
                title = "红名单";
                break;
            case "C":
                title = "后付费";
                break;
            case "D":
                title = "调账";
                break;
        }
        // Always targets DCDBDetailActivity, even for type "A" items, and sends no filterStr
        // extra.
        return new Intent(mContext, DCDBDetailActivity.class)
                .putExtra("processInstId", listItem.processInstId)
                .putExtra("workItemId", listItem.workItemId)
                .putExtra("processDefName", listItem.processDefName)
                .putExtra("pos", pos)
                .putExtra("location", listItem.activityDefId)
                .putExtra("pmInsType", listItem.pmInsType)
                .putExtra("appTitle", title)
                .putExtra("receiptTitle", listItem.receiptTitle);
    }

    @Override
    protected boolean hasData() {
        // Pages are numbered from 1, so with totalPages 3, indices 1 and 2 report more data and
        // index 3 reports none.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // Gives "dcdb0" or "dcdb1", keeping the two tabs apart; itemCanClick also sends this value
        // to the detail screens as filterStr.
        return "dcdb" + pos;
    }

    @Override
    protected int setTotalSize(NCListResult data) {
        // totalPage is taken from every response, so a refresh that changes the page count
        // updates it.
        totalPage = data.totalPages;
        // Returns the element count to the base class, while totalPage keeps the page count for
        // hasData.
        return data.totalElements;
    }

    @Override
    protected List<NCListResult.ContentBean> T2B(NCListResult data) {
        return data.content;
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> map = new HashMap<>();
        // Builds the request from the current page index and size; the map sends the app code
        // together with this param object under "kv".
        param = new NCListParam(getPageIndex(), getPageSize());

        map.put("appCode", "dcdb");
        map.put("kv", param);


        // Runs the request on the io scheduler and delivers the result on the main thread, keeping
        // the Subscription in the inherited field.
        subscription = ApiClient.getTokenApi().getMMList(paths[pos], map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<NCResult<NCListResult>>() {
                @Override
                public void call(NCResult<NCListResult> info) {
                    // Passes on only the data payload, from which setTotalSize and T2B read the
                    // totals and the rows.
                    DCDBListFragment.this.onSuccess(info.data);
                }
            }, new Action1<Throwable>() {

                @Override
                public void call(Throwable e) {
                    DCDBListFragment.this.onFailed(e);
                }
            });
    }

    @Override
    public String getItemTitle(NCListResult.ContentBean listItem) {
        return listItem.receiptTitle;
    }

    @Override
    public String getItemSubTitle(NCListResult.ContentBean listItem) {
        // Joins the creating organization and user with a colon, so "OrgA" and "UserB" give
        // "OrgA:UserB".
        return listItem.createOrgName + ":" + listItem.createUserName;
    }

    @Override
    public String getItemDate(NCListResult.ContentBean listItem) {
        return DateUtils2.normalizeDateTime(listItem.previousAssistantDate);
    }

    @Override
    protected String getAppTitle() {
        return "政企业务管理";
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        // First page index is 1, which NCListParam sends in the request and hasData compares
        // against totalPage.
        return 1;
    }
}
