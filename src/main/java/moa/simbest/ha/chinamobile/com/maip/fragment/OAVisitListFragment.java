/*
 * Lists workflow items of the nvisit app, with each tab position choosing one of four query paths
 * and a tap opening OAVisitDetailActivity. Positions 0 and 1 read the camel-case fields of each
 * row, while 2 and 3 read the upper-case variants. The click handler and all three formatters
 * branch on pos > 1 in the same way. Each page request sends an NCListParam tagged with appFlag
 * visitapply, passes the response's data on, and records totalPages so hasData knows when to stop.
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
import moa.simbest.ha.chinamobile.com.maip.view.OAVisitDetailActivity;
import rx.functions.Action1;

/**
 * 描述：OA信访
 *
 **/
public class OAVisitListFragment extends TDPagingFragment<NCListResult, NCListResult.ContentBean> {
    @Override
    protected String getAppTitle() {
        return "OA信访";
    }

    public static OAVisitListFragment newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", index);
        OAVisitListFragment fragment = new OAVisitListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private int pos;
    /**
     * Order must match the pos checks: indexes 0 and 1 are paths whose rows use camel-case fields,
     * 2 and 3 paths whose rows use upper-case fields.
     */
    private String[] paths = {"queryActBusinessStatus$api$myTaskToDo", "queryActBusinessStatus$api$queryMyJoin", "queryActBusinessStatus$api$queryMyPending", "queryActBusinessStatus$api$queryMyRead"
    };
    /**
     * Rebuilt on every request from the current page index and size, so it holds only the latest
     * request's parameters.
     */
    private NCListParam param;
    private int totalPage;

    @Override
    protected void handleSaveState(Bundle savedState) {
        super.handleSaveState(savedState);
        pos = getArguments().getInt("position", 0);
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected boolean needRefreshEveryTime() {
        // True for positions 1 and 3 (queryMyJoin and queryMyRead), false for 0 and 2.
        return pos % 2 == 1;
    }

    @Override
    protected Intent itemClick(View itemView, int position) {
        NCListResult.ContentBean result = (NCListResult.ContentBean) getData().get(position);
        // Positions 2 and 3 take the extras from upper-case fields and also send notificationId
        // from NID; positions 0 and 1 use camel-case fields with no notificationId. Both branches
        // pass pos and map the activity definition id to "location".
        return pos > 1 ? new Intent(mContext, OAVisitDetailActivity.class).putExtra("processInstId", result.PROCESSINSTID)
                .putExtra("workItemId", result.WORKITEMID)
                .putExtra("notificationId", result.NID)
                .putExtra("processDefName", result.PROCESSDEFNAME)
                .putExtra("pos", pos)
                .putExtra("pmInsType", result.PMINSTTYPE)
                .putExtra("location", result.NEXTACTIVITYDEFID) : new Intent(mContext, OAVisitDetailActivity.class).putExtra("processInstId", result.processInstId)
                .putExtra("workItemId", result.workItemId)
                .putExtra("processDefName", result.processDefName)
                .putExtra("pos", pos)
                .putExtra("pmInsType", result.pmInsType)
                .putExtra("location", result.activityDefId);
    }

    @Override
    protected boolean hasData() {
        // Paging starts at 1, so a response with totalPages 1 makes this 1 < 1, false, after the
        // first page.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        return "nvisit" + pos;
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    @Override
    protected int setTotalSize(NCListResult result) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = result.totalPages;
        return result.totalElements;
    }

    @Override
    protected List<NCListResult.ContentBean> T2B(NCListResult result) {
        return result.content;
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> map = new HashMap<>();
        param = new NCListParam(getPageIndex(), getPageSize());
        param.appFlag = "visitapply";
        map.put("appCode", "nvisit");
        map.put("kv", param);
        // The path is picked by pos from paths; the success branch forwards only result.data and,
        // unlike the holiday list, hides no loading indicator here.
        subscription = ApiClient.getTokenApi().getMMList(paths[pos], map)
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
    public String getItemTitle(NCListResult.ContentBean entity) {
        // Same split as itemClick: positions 2 and 3 read RECEIPTTITLE, positions 0 and 1 read
        // receiptTitle.
        return pos > 1 ? entity.RECEIPTTITLE : entity.receiptTitle;
    }

    @Override
    public String getItemSubTitle(NCListResult.ContentBean entity) {
        // Joins organisation and user with a colon, e.g. "A" and "B" give "A:B"; string
        // concatenation prints a null part as "null".
        return pos > 1 ? entity.CREATEORGNAME + ":" + entity.CREATEUSERNAME : entity.createOrgName + ":" + entity.createUserName;
    }

    @Override
    public String getItemDate(NCListResult.ContentBean entity) {
        // The raw previous-assistant date is normalised through DateUtils2.normalizeDateTime
        // before display.
        return pos > 1 ? DateUtils2.normalizeDateTime(entity.PREVIOUSASSISTANTDATE) : DateUtils2.normalizeDateTime(entity.previousAssistantDate);
    }
}
