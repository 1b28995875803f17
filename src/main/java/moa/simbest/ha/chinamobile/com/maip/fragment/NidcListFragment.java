/*
 * Lists IDC and mobile-cloud business items for one of four tabs picked by the "position"
 * argument: to-do, done, my approvals and my read items. getListData requests one page through the
 * tab's service method in urls and delivers the unwrapped data to onSuccess on the main thread.
 * The title, subtitle, date and click handlers read upper-case ContentBean fields for tabs 2 and 3
 * and camel-case fields for tabs 0 and 1. The page count is computed from totalElements and the
 * page size. A tap is answered with an Intent for NidcDetailActivity, built in itemClick.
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
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nidc.NidcListResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.NidcDetailActivity;
import rx.functions.Action1;

/**
 * IDC及移动云业务列表
 */

public class NidcListFragment extends TDPagingFragment<NidcListResult, NidcListResult.ContentBean> {

    /**
     * Indexes the four urls, so valid tabs are 0 to 3. Values above 1 switch every row handler to
     * the upper-case fields.
     */
    private int pos;  //fragment 的位置
    /**
     * Derived from totalElements on every response (see setTotalSize).
     */
    private int totalPage; // 总页数
    private NCListParam param;

//    0	待办
//    1	已办
//    2	我的审批
//    3	我的已读

    //请求服务接口方法
    private String[] urls = new String[]{
            "queryActBusinessStatus$api$myTaskToDo",//待办
            "queryActBusinessStatus$api$queryMyJoin", //已办
            "queryActBusinessStatus$api$queryMyPending",
            "queryActBusinessStatus$api$queryMyRead"
    };

    /**
     * Puts the tab position into the arguments Bundle, where handleSaveState reads it back into
     * pos.
     */
    public static NidcListFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        NidcListFragment result = new NidcListFragment();
        result.setArguments(bundle);
        return result;
    }

    @Override
    protected void handleSaveState(Bundle outState) {
        super.handleSaveState(outState);
        // pos falls back to 0, the to-do tab, when no "position" argument was supplied.
        pos = getArguments().getInt("position", 0);
    }

    /**
     * 点击回调方法，点击列表后进入详情
     *
     * @param view     被点击的视图对象
     * @param position 点击的item 位置
     * @return 进入详情的 Intent
     */
    @Override
    protected Intent itemClick(View view, int position) {
        // Builds and returns the Intent without starting it, and this class does not override
        // itemCanClick.
        NidcListResult.ContentBean item = getData().get(position);
        Intent intent = new Intent(mContext, NidcDetailActivity.class);
        // Tabs 2 and 3 take the IDs from the upper-case fields, add the "nid" extra, and convert
        // the int IDs with Integer.toString.
        if (pos > 1) {
            intent.putExtra("processInstId", Integer.toString(item.PROCESSINSTID))
                    .putExtra("location", item.NEXTACTIVITYDEFID)
                    .putExtra("workItemId", Integer.toString(item.WORKITEMID))
                    .putExtra("pos", pos)
                    .putExtra("pmInsType", item.PMINSTTYPE)
                    .putExtra("nid", item.NID)
                    .putExtra("processDefName", item.PROCESSDEFNAME);
        } else {
            // Tabs 0 and 1 take the camel-case fields and send no "nid", appTitle or filterStr
            // extras.
            intent.putExtra("processInstId", Integer.toString(item.processInstId))
                    .putExtra("location", item.activityDefId)
                    .putExtra("workItemId", Integer.toString(item.workItemId))
                    .putExtra("pos", pos)
                    .putExtra("pmInsType", item.pmInsType)
                    .putExtra("processDefName", item.processDefName);
        }
        return intent;
    }

    /**
     * Pages start at 1, so with 25 elements and page size 10 (totalPage 3) this is true at index 1
     * and 2 and false at 3.
     */
    @Override
    protected boolean hasData() {
        // Compared against totalPage, the page count derived from totalElements.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // Gives "nidc0" to "nidc3", one key per tab.
        return "nidc" + pos;
    }

    @Override
    protected int setTotalSize(NidcListResult result) {
        // Stores the page count derived from totalElements into totalPage and returns
        // totalElements as the total size, updating it on every response.
        int total = result.totalElements;
        // Ceiling division with page size 10: 25 elements give (25+9)/10 = 3 pages, 20 give 29/10
        // = 2, and 0 give 0. A page size of 0 would throw ArithmeticException.
        totalPage = (total + getPageSize() - 1) / getPageSize();
        return total;
    }

    @Override
    protected List<NidcListResult.ContentBean> T2B(NidcListResult t) {
        return t.content;
    }


    @Override
    protected void getListData() {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> kvMap = new HashMap<>();
        // page and rows come from the base class's paging state.
        kvMap.put("page", getPageIndex());
        kvMap.put("rows", getPageSize());
        kvMap.put("source", "MOBILE");
        // A title key is sent in kv alongside the paging values.
        kvMap.put("title", "");
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("appCode", "nidc");
        params.put("kv", kvMap);

        // The encrypted user code is sent both inside kv and at the top level.
        params.put("currentUserCode", AppState.getEncryptedUserId());
        // urls[pos] names the service method, and the Subscription is kept in subscription.
        subscription = ApiClient.getTokenApi().getNidcfTodoList(urls[pos], params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<NidcListResult>>() {
                    @Override
                    public void call(NCResult<NidcListResult> result) {
                        // Only onSuccess is called on the unwrapped data, and this handler does
                        // not call hideLoading.
                        onSuccess(result.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Failures are passed to onFailed.
                        onFailed(e);
                    }
                });

    }

    @Override
    public String getItemTitle(NidcListResult.ContentBean item) {
        if (pos > 1) {
            // Both branches put "单位：" before the receipt title, which comes from RECEIPTTITLE for
            // tabs 2 and 3.
            return "单位：" + item.RECEIPTTITLE;
        } else {
            return "单位：" + item.receiptTitle;
        }
    }

    @Override
    public String getItemSubTitle(NidcListResult.ContentBean item) {
        if (pos > 1) {
            // Tabs 2 and 3 join the organisation name and user name, and tabs 0 and 1 join
            // activityInstName and createUserName.
            return item.CREATEORGNAME + "-" + item.CREATEUSERNAME;
        } else {
            return item.activityInstName + "-" + item.createUserName;
        }
    }

    @Override
    public String getItemDate(NidcListResult.ContentBean item) {
        if (pos > 1) {
            // Both date fields are normalised by DateUtils2 before display.
            return DateUtils2.normalizeDateTime(item.PREVIOUSASSISTANTDATE);
        } else {
            return DateUtils2.normalizeDateTime(item.previousAssistantDate);
        }
    }

    @Override
    protected String getAppTitle() {
        return "IDC及移动云业务";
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
