/*
 * Shows the meeting-approval tasks as a paged list in one of two tabs chosen by position: 0 is the
 * to-do tab and 1 is the done tab. getListData posts appCode "nma" with the page index and size to
 * the path for that tab, then hands the response to onSuccess and any error to onFailed.
 * setTotalSize stores the response's page count, and hasData compares the current page index
 * against it. Tapping a row opens MeetManagerDetailActivity with the row's process identifiers,
 * the tab and activityDefId as the location.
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
import moa.simbest.ha.chinamobile.com.maip.view.MeetManagerDetailActivity;
import rx.functions.Action1;

public class MeetManagerListFragment extends TDPagingFragment<NCListResult, NCListResult.ContentBean> {

    private int pos;  // 标识两个待办，已办
    private int totalPage;
    private NCListParam param;
    /**
     * Is indexed by pos, so a position other than 0 or 1 throws ArrayIndexOutOfBoundsException in
     * getListData.
     */
    private String[] paths = {"queryActBusinessStatus$api$myTaskToDo", "queryActBusinessStatus$api$queryMyJoin"};

    public static MeetManagerListFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        MeetManagerListFragment fragment = new MeetManagerListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle bundle) {
        super.handleSaveState(bundle);
        pos = getArguments().getInt("position", 0);
    }

    @Override
    protected boolean needRefreshEveryTime() {
        // 已办每次都需要刷新
        return pos == 1;
    }

    @Override
    protected Intent itemClick(View view, int position) {
        // The position must be within the loaded rows; it is passed on with the row's ids so the
        // detail screen knows which tab it came from.
        NCListResult.ContentBean contentBean = getData().get(position);
        return new Intent(mContext, MeetManagerDetailActivity.class)
                .putExtra("processInstId", contentBean.processInstId)
                .putExtra("workItemId", contentBean.workItemId)
                .putExtra("processDefName", contentBean.processDefName)
                .putExtra("pos", pos)
                .putExtra("location", contentBean.activityDefId);
    }

    /**
     * With totalPage 3, indexes 1 and 2 report more data and index 3 does not. Before any response
     * totalPage is 0, so no further page is reported.
     */
    @Override
    protected boolean hasData() {
        // More pages remain while the current index is below the total from the latest response;
        // pages start at 1.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // Gives "nma0" for the to-do tab and "nma1" for the done tab.
        return "nma" + pos;
    }

    @Override
    protected int setTotalSize(NCListResult ncListResult) {
        // totalPage is taken from every response, so a refresh picks up the server's current count.
        totalPage = ncListResult.totalPages;
        return ncListResult.totalElements;
    }

    @Override
    protected List<NCListResult.ContentBean> T2B(NCListResult result) {
        return result.content;
    }


    @Override
    protected void getListData() {

        final HashMap<String, Object> map = new HashMap<>();

        // A new parameter object is built for each request, so every call carries the current page
        // index.
        param = new NCListParam(getPageIndex(), getPageSize());
        map.put("appCode", "nma");
        map.put("kv", param);

        subscription = ApiClient.getTokenApi().getMMList(paths[pos], map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<NCListResult>>() {
                    @Override
                    public void call(NCResult<NCListResult> data) {
                        onSuccess(data.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onFailed(throwable);
                    }
                });
    }

    @Override
    public String getItemDate(NCListResult.ContentBean content) {
        // Shows the previous-assistant time after normalizeDateTime reformats it.
        return DateUtils2.normalizeDateTime(content.previousAssistantDate);
    }

    @Override
    public String getItemTitle(NCListResult.ContentBean contentBean) {
        return contentBean.receiptTitle;

    }

    @Override
    public String getItemSubTitle(NCListResult.ContentBean contentBean) {
        // Joins the organisation and the user with a colon; a null part shows up as "null".
        return contentBean.createOrgName + ":" + contentBean.createUserName;

    }


    @Override
    protected String getAppTitle() {
        return "会议审批";
    }


    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }


}
