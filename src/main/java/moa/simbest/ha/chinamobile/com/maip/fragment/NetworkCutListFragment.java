/*
 * Shows a paged list for the 集中调度系统 app with four tabs chosen by the position argument; pos picks
 * the path in paths. getListData sends page number and size wrapped in an NCListParam under "kv".
 * The response flows through onSuccess to setTotalSize and T2B. Tabs 2 and 3 return rows whose
 * fields are the uppercase ones, so itemClick and the three item text getters all branch on pos >
 * 1. itemClick also uses pmInsType to choose among three detail activities.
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
import moa.simbest.ha.chinamobile.com.maip.view.NetworkCutDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ProjectAppointmentDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.TrobleReportDetailActivity;

/**
 * 集中调度系统
 */

public class NetworkCutListFragment extends TDPagingFragment<NCListResult, NCListResult.ContentBean> {

    /**
     * Tab index from the "position" argument; it indexes paths, so it must be 0 to 3.
     */
    private int pos;
    /**
     * Path per tab: 0 and 1 use the lowercase row fields, while 2 and 3 use the uppercase ones.
     */
    private String[] paths = new String[]{"myTaskToDo", "queryMyJoin",
            "queryMyPending", "queryMyRead"};
    /**
     * Updated from every response.
     */
    private int totalPage;

    /**
     * Rebuilt on every getListData call with the current page index and size.
     */
    private NCListParam param;

    public static NetworkCutListFragment newInstance(int pos) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", pos);

        NetworkCutListFragment fragment = new NetworkCutListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getAppTitle() {
        return "集中调度系统";
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        pos = getArguments().getInt("position", 0);
    }

    @Override
    protected boolean needRefreshEveryTime() {
        // Tabs 1 and 3 ask the base class to refresh each time; tabs 0 and 2 do not.
        return pos == 1 || pos == 3;
    }

    @Override
    protected Intent itemClick(View view, int i) {
        NCListResult.ContentBean bean = getData().get(i);
        // The constant is on the left of each equals, so a null pmInsType matches none of the
        // codes and falls to the NetworkCutDetailActivity branch. Codes ZA to ZF open
        // TrobleReportDetailActivity and ZG opens ProjectAppointmentDetailActivity.
        if ("ZA".equals(bean.pmInsType)
                || "ZB".equals(bean.pmInsType)
                || "ZC".equals(bean.pmInsType)
                || "ZD".equals(bean.pmInsType)
                || "ZE".equals(bean.pmInsType)
                || "ZF".equals(bean.pmInsType)) {//故障申告
            // Tabs 2 and 3 read the uppercase fields and also pass notificationId from NID; tabs 0
            // and 1 use the lowercase fields and send no notificationId. Each branch sends the
            // current activity id under "location".
            if (pos > 1) {

                return new Intent(mContext, TrobleReportDetailActivity.class)
                        .putExtra("processInstId", bean.PROCESSINSTID)
                        .putExtra("workItemId", bean.WORKITEMID)
                        .putExtra("notificationId", bean.NID)
                        .putExtra("processDefName", bean.PROCESSDEFNAME)
                        .putExtra("pos", pos)
                        .putExtra("location", bean.NEXTACTIVITYDEFID);
            } else {
                return new Intent(mContext, TrobleReportDetailActivity.class)
                        .putExtra("processInstId", bean.processInstId)
                        .putExtra("workItemId", bean.workItemId)
                        .putExtra("processDefName", bean.processDefName)
                        .putExtra("pos", pos)
                        .putExtra("location", bean.activityDefId);
            }
        } else if ("ZG".equals(bean.pmInsType)) {//项目预约
            // Same field split as the fault-report branch: uppercase fields plus NID for tabs 2
            // and 3.
            if (pos > 1) {
                return new Intent(mContext, ProjectAppointmentDetailActivity.class)
                        .putExtra("processInstId", bean.PROCESSINSTID)
                        .putExtra("workItemId", bean.WORKITEMID)
                        .putExtra("notificationId", bean.NID)
                        .putExtra("processDefName", bean.PROCESSDEFNAME)
                        .putExtra("pos", pos)
                        .putExtra("location", bean.NEXTACTIVITYDEFID);
            } else {
                return new Intent(mContext, ProjectAppointmentDetailActivity.class)
                        .putExtra("processInstId", bean.processInstId)
                        .putExtra("workItemId", bean.workItemId)
                        .putExtra("processDefName", bean.processDefName)
                        .putExtra("pos", pos)
                        .putExtra("location", bean.activityDefId);
            }
        } else {
            // Same field split as above for every other pmInsType, including null.
            if (pos > 1) {
                return new Intent(mContext, NetworkCutDetailActivity.class)
                        .putExtra("processInstId", bean.PROCESSINSTID)
                        .putExtra("workItemId", bean.WORKITEMID)
                        .putExtra("notificationId", bean.NID)
                        .putExtra("processDefName", bean.PROCESSDEFNAME)
                        .putExtra("pos", pos)
                        .putExtra("location", bean.NEXTACTIVITYDEFID);
            } else {
                return new Intent(mContext, NetworkCutDetailActivity.class)
                        .putExtra("processInstId", bean.processInstId)
                        .putExtra("workItemId", bean.workItemId)
                        .putExtra("processDefName", bean.processDefName)
                        .putExtra("pos", pos)
                        .putExtra("location", bean.activityDefId);
            }
        }
    }

    @Override
    protected boolean hasData() {
        // Pages start at 1, so with totalPage 2 this is true on page 1 and false on page 2. It is
        // false before any response because totalPage starts at 0.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // Keys each tab apart, e.g. "wlgj0" to "wlgj3".
        return "wlgj" + pos;
    }

    @Override
    protected int setTotalSize(NCListResult results) {
        // Overwritten by each response, even when totalPages is 0.
        totalPage = results.totalPages;
        return results.totalElements;
    }

    @Override
    protected int setPageIndexStart() {
        // The page index sent in NCListParam counts from 1.
        return 1;
    }

    @Override
    protected List<NCListResult.ContentBean> T2B(NCListResult features) {
        return features.content;
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> params = new HashMap<>();
        // Only page index and size go into the request, wrapped in NCListParam under "kv"; no user
        // code is added here.
        param = new NCListParam(getPageIndex(), getPageSize());
        params.put("kv", param);

        // paths[pos] picks the endpoint, which is why pos must stay within 0 to 3.
        subscription = ApiClient.getTokenApi().getNCList(paths[pos], params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        // The payload is cast to NCResult, and its data field is what reaches
                        // onSuccess.
                        handleResult((NCResult) o);
                    }

                    public void handleResult(NCResult<NCListResult> listNCResult) {
                        NCListResult result = listNCResult.data;
                        onSuccess(result);
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable error) {
                        onFailed(error);
                    }
                });
    }

    @Override
    public String getItemTitle(NCListResult.ContentBean bean) {
        // Rows from tabs 2 and 3 carry the uppercase title field.
        if (pos > 1) {
            return bean.RECEIPTTITLE;
        }
        return bean.receiptTitle;
    }

    @Override
    public String getItemSubTitle(NCListResult.ContentBean bean) {
        if (pos > 1) {
            // Subtitle is org and user joined by a colon, e.g. "OrgName:UserName", taken from the
            // uppercase fields on tabs 2 and 3.
            return bean.CREATEORGNAME + ":" + bean.CREATEUSERNAME;
        }
        return bean.createOrgName + ":" + bean.createUserName;
    }

    @Override
    public String getItemDate(NCListResult.ContentBean bean) {
        if (pos > 1) {
            // The date is passed through DateUtils2.normalizeDateTime. Tabs 2 and 3 read
            // PREVIOUSASSISTANTDATE and tabs 0 and 1 read previousAssistantDate.
            return DateUtils2.normalizeDateTime(bean.PREVIOUSASSISTANTDATE);
        }
        return DateUtils2.normalizeDateTime(bean.previousAssistantDate);
    }
}
