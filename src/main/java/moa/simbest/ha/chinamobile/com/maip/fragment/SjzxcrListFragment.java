/*
 * Shows the data-center entry and exit process list for one of five tabs, picked by the "position"
 * argument. pos picks the endpoint from urls. It also picks which field set the title, subtitle,
 * date and detail intent read: camelCase fields for tabs 0 and 1, upper-case fields for tabs 2 and
 * 3, and PMINS and time fields for tab 4. getListData posts the page request and hands result.data
 * to onSuccess. setTotalSize keeps totalPages from each result so that hasData can compare it with
 * the current page index.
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
import moa.simbest.ha.chinamobile.com.maip.model.sjzxcr.SjzxcrListResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.SjzxcrDetailActivity;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 数据中心出入列表 数据 接口集合
 */
public class SjzxcrListFragment extends TDPagingFragment<SjzxcrListResult, SjzxcrListResult.ContentBean> {

    /**
     * Tab index read from the arguments; it indexes urls, so it must be 0 to 4 or getListData
     * fails on the array lookup.
     */
    private int pos;
    /**
     * Updated from every response.
     */
    private int totalPage;
    /**
     * One endpoint per tab. The last entry (index 4) is the only one whose rows use the PMINS
     * field set in itemCanClick and in the title, subtitle and date getters.
     */
    private String[] urls = {"queryActBusinessStatus$api$myTaskToDo", "queryActBusinessStatus$api$queryMyJoin", "queryActBusinessStatus$api$queryMyPending", "queryActBusinessStatus$api$queryMyRead", "queryActBusinessStatus$api$myDraftToDo"};

    /**
     * Stores the tab index under "position", the same key handleSaveState reads back into pos.
     */
    public static SjzxcrListFragment newInstance(int argument) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", argument);
        SjzxcrListFragment fragment = new SjzxcrListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle bundle) {
        super.handleSaveState(bundle);
        // Falls back to tab 0 when the argument is absent.
        pos = getArguments().getInt("position", 0);
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        // Pages are numbered from 1, so with totalPage 3, hasData is true on pages 1 and 2 and
        // false on page 3.
        return 1;
    }

    @Override
    protected String getFilterString() {
        // Gives a per-tab key such as "sjzxcr2" for tab 2; the same string is passed to the detail
        // screen as filterStr.
        return "sjzxcr" + pos;
    }

    @Override
    protected Intent itemClick(View view, int position) {
        // No intent is returned here; itemCanClick builds and starts the detail activity itself.
        return null;
    }

    @Override
    public boolean itemCanClick(View view, int position) {
        // Reads the clicked row from the backing list and starts SjzxcrDetailActivity with extras
        // chosen by tab, then returns false.
        SjzxcrListResult.ContentBean contentBean = getData().get(position);
        Intent detailIntent = new Intent(mContext, SjzxcrDetailActivity.class);
        // Tabs 0 and 1 use camelCase fields. Numeric ids are joined with "" so they travel as
        // strings.
        if (pos < 2) {
            detailIntent.putExtra("processInstId", contentBean.processInstId + "");
            detailIntent.putExtra("processDefName", contentBean.processDefName);
            detailIntent.putExtra("location", contentBean.activityDefId);
            detailIntent.putExtra("receiptCode", contentBean.receiptCode);
            detailIntent.putExtra("pos", pos);
            detailIntent.putExtra("workItemId", contentBean.workItemId + "");
            detailIntent.putExtra("pmInsType", contentBean.pmInsType);
            detailIntent.putExtra("businessKey", contentBean.businessKey);
            detailIntent.putExtra("appTitle", getAppTitle());
            detailIntent.putExtra("filterStr", getFilterString());
        } else if (pos == (urls.length - 1)) {
            detailIntent.putExtra("receiptCode", contentBean.PMINSID);
            detailIntent.putExtra("pos", pos);
            detailIntent.putExtra("pmInsType", contentBean.PMINSTYPE);
            detailIntent.putExtra("appTitle", getAppTitle());
            detailIntent.putExtra("filterStr", getFilterString());
        } else {
            detailIntent.putExtra("processInstId", contentBean.PROCESSINSTID + "");
            detailIntent.putExtra("processDefName", contentBean.PROCESSDEFNAME);
            detailIntent.putExtra("location", contentBean.NEXTACTIVITYDEFID);
            detailIntent.putExtra("receiptCode", contentBean.RECEIPTCODE);
            detailIntent.putExtra("pos", pos);
            detailIntent.putExtra("notificationId", contentBean.NID);
            detailIntent.putExtra("workItemId", contentBean.WORKITEMID + "");
            detailIntent.putExtra("pmInsType", contentBean.PMINSTTYPE);
            detailIntent.putExtra("businessKey", contentBean.BUSINESSKEY);
            detailIntent.putExtra("appTitle", getAppTitle());
            detailIntent.putExtra("filterStr", getFilterString());
        }
        mContext.startActivity(detailIntent);
        return false;
    }

    @Override
    protected boolean hasData() {
        // More pages remain only while the current index is below the page count from the latest
        // response.
        return getPageIndex() < totalPage;
    }

    @Override
    protected int setTotalSize(SjzxcrListResult data) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = data.totalPages;
        // totalPages feeds hasData, while totalElements is what gets returned as the total size.
        return data.totalElements;
    }

    @Override
    protected List<SjzxcrListResult.ContentBean> T2B(SjzxcrListResult data) {
        return data.content;
    }

    @Override
    protected void getListData() {
        Map<String, Object> applyMap = new HashMap<>();
        Map<String, Object> paramsMap = new HashMap<>();
        // Paging values and the user go in the nested "kv" map; the encrypted user id is also
        // repeated at the top level.
        paramsMap.put("page", getPageIndex());
        paramsMap.put("rows", getPageSize());
        paramsMap.put("source", "MOBILE");
        paramsMap.put("currentUserCode", AppState.getEncryptedUserId());
        applyMap.put("appCode", "sjzxcr");
        applyMap.put("kv", paramsMap);
        applyMap.put("currentUserCode", AppState.getEncryptedUserId());

        // The subscription is kept in the inherited field. The request runs on the io scheduler
        // and its callbacks run on the main thread. Success calls onSuccess and then hides the
        // loading view; errors go only to onFailed.
        subscription = ApiClient.getTokenApi().getSjzxcrTodoList(urls[pos], applyMap)
                .subscribeOn(rx.schedulers.Schedulers.io())//处理线程
                .observeOn(AndroidSchedulers.mainThread())//回调线程
                .subscribe(result -> {
                    onSuccess(result.data);
                    mContext.hideLoading();
                }, throwable ->
                {
                    onFailed(throwable);
                });
    }

    @Override
    public String getItemTitle(SjzxcrListResult.ContentBean contentBean) {
        // Same three-way split as itemCanClick: tab 4 uses PMINSTITLE, tabs 2–3 use RECEIPTTITLE,
        // and tabs 0–1 use receiptTitle.
        if (pos > 1) {
            if (pos == (urls.length - 1)) {
                return contentBean.PMINSTITLE;
            } else {
                return contentBean.RECEIPTTITLE;
            }
        } else {
            return contentBean.receiptTitle;
        }
    }

    @Override
    public String getItemSubTitle(SjzxcrListResult.ContentBean contentBean) {
        if (pos > 1) {
            if (pos == (urls.length - 1)) {
                // The draft tab shows CREATEDTIME as received, while other tabs show the creating
                // organization and user joined by "-".
                return contentBean.CREATEDTIME;
            } else {
                return contentBean.CREATEORGNAME + "-" + contentBean.CREATEUSERNAME;
            }
        } else {
            return contentBean.createOrgName + "-" + contentBean.createUserName;
        }
    }

    @Override
    public String getItemDate(SjzxcrListResult.ContentBean contentBean) {
        if (pos > 1) {
            if (pos == (urls.length - 1)) {
                // Only the draft tab's date is shown as received; the other tabs pass the
                // previous-assistant date through DateUtils2.normalizeDateTime.
                return contentBean.MODIFIEDTIME;
            } else {
                return DateUtils2.normalizeDateTime(contentBean.PREVIOUSASSISTANTDATE);
            }
        } else {
            return DateUtils2.normalizeDateTime(contentBean.previousAssistantDate);
        }
    }

    @Override
    protected String getAppTitle() {
        return "数据中心出入";
    }
}
