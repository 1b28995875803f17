/*
 * Shows one tab of a paged list of work items for the app code nyjtxc, with pos choosing the
 * endpoint from urls and, for the row text, whether the upper-case fields (tabs 2 and 3) or the
 * camel-case ones are read. getListData posts the page request and hands the payload to the
 * inherited onSuccess, after which setTotalSize and T2B read the page count, element count and
 * rows. A tap opens the detail screen only for rows whose type is A, B or C, checking the
 * camel-case type field before the upper-case one, and shows a message for any other row.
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
import moa.simbest.ha.chinamobile.com.maip.model.nyjtxc.NyjtxcListResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.view.NyjtxcDetailActivity;
import rx.functions.Action1;

public class NyjtxcListFragment extends TDPagingFragment<NyjtxcListResult, NyjtxcListResult.ContentBean> {

    /**
     * Tab index from the arguments, 0 if absent; it indexes urls, so it must lie in 0 to 3, and
     * above 1 the row text comes from the upper-case fields.
     */
    private int pos;
    /**
     * Page count from the latest response; 0 until the first one, so hasData is false before any
     * load.
     */
    private int totalPage;
    /**
     * One endpoint per tab, indexed by pos: to-do, joined, pending and read.
     */
    private String[] urls = new String[]{
            "queryActBusinessStatus$api$myTaskToDo",
            "queryActBusinessStatus$api$queryMyJoin",
            "queryActBusinessStatus$api$queryMyPending",
            "queryActBusinessStatus$api$queryMyRead"
    };

    /**
     * Stores the index under "position" in the arguments for handleSaveState to read back.
     */
    public static NyjtxcListFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt("position", index);
        NyjtxcListFragment fragment = new NyjtxcListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // pos comes from the arguments, not from savedInstanceState.
        this.pos = getArguments().getInt("position", 0);
    }

    @Override
    protected Intent itemClick(View view, int position) {
        // Returns no intent; itemCanClick opens the detail screen itself.
        return null;
    }

    @Override
    public boolean itemCanClick(View view, int position) {
        NyjtxcListResult.ContentBean bean = getData().get(position);
        Intent intent;
        // The choice is made on the row's type, not on pos: a camel-case type of A, B or C wins
        // even on tabs 2 and 3.
        if ("A".equals(bean.pmInsType) || "B".equals(bean.pmInsType) || "C".equals(bean.pmInsType)) {
            intent = new Intent(mContext, NyjtxcDetailActivity.class);
            // The "" + prefix makes the id a String extra; a null id becomes the text "null".
            intent.putExtra("processInstId", ""+bean.processInstId);
            intent.putExtra("processDefName", bean.processDefName);
            intent.putExtra("location", bean.activityDefId);
            intent.putExtra("pos", pos);
            intent.putExtra("workItemId", ""+bean.workItemId);
            intent.putExtra("pmInsType", bean.pmInsType);
            intent.putExtra("receiptCode", bean.receiptCode);
            intent.putExtra("businessKey", bean.businessKey);
            intent.putExtra("appTitle", getAppTitle());
            intent.putExtra("filterStr", getFilterString());
            mContext.startActivity(intent);
        } else if ("A".equals(bean.PMINSTTYPE) || "B".equals(bean.PMINSTTYPE) || "C".equals(bean.PMINSTTYPE)) {
            // This branch sends no location extra, since it reads the upper-case fields.
            intent = new Intent(mContext, NyjtxcDetailActivity.class);
            intent.putExtra("processInstId", ""+bean.PROCESSINSTID);
            intent.putExtra("processDefName", bean.PROCESSDEFNAME);
            intent.putExtra("pos", pos);
            intent.putExtra("workItemId", ""+bean.WORKITEMID);
            intent.putExtra("pmInsType", bean.PMINSTTYPE);
            intent.putExtra("receiptCode", bean.RECEIPTCODE);
            intent.putExtra("businessKey", bean.BUSINESSKEY);
            intent.putExtra("appTitle", getAppTitle());
            intent.putExtra("filterStr", getFilterString());
            mContext.startActivity(intent);
        } else {
            // Rows of any other type, or with both type fields null, open nothing and only show a
            // message.
            mContext.showMessage("暂不支持该工单类型，请在PC端办理");
        }

        // Returns false on every tap, whether or not a screen was started.
        return false;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected boolean hasData() {
        // With pages counted from 1 and totalPage 3, this is true on pages 1 and 2 and false on
        // page 3.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // Per-tab key, for example "nyjtxc3", also sent to the detail screen as filterStr.
        return "nyjtxc" + pos;
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    @Override
    protected int setTotalSize(NyjtxcListResult result) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = result.totalPages;
        // totalElements is handed back to the base class as the total size.
        return result.totalElements;
    }

    @Override
    protected List<NyjtxcListResult.ContentBean> T2B(NyjtxcListResult result) {
        // The rows of this page are the payload's content list.
        return result.content;
    }

    @Override
    protected void getListData() {
        // params1 is the outer body with appCode, the nested kv map and currentUserCode; params2
        // carries the paging fields.
        HashMap<String, Object> params1 = new HashMap<>();
        HashMap params2 = new HashMap<>();
        params2.put("page", getPageIndex());
        params2.put("rows", getPageSize());
        params2.put("source", "MOBILE");
        // The encrypted user id is sent as currentUserCode at both levels.
        params2.put("currentUserCode", AppState.getEncryptedUserId());
        params1.put("appCode", "nyjtxc");
        params1.put("kv", params2);
        params1.put("currentUserCode", AppState.getEncryptedUserId());
        // The request runs on the io scheduler and the result arrives on the main thread, where
        // onSuccess and hideLoading can touch the UI; the Subscription is kept in the inherited
        // subscription field.
        subscription = ApiClient.getTokenApi().getNyjtxcTodoList(urls[pos], params1)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<NyjtxcListResult>>() {
                    @Override
                    public void call(NCResult<NyjtxcListResult> result) {
                        // Only the data payload goes to onSuccess, and the loading view is hidden
                        // after it.
                        onSuccess(result.data);
                        mContext.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error from the request goes to onFailed.
                        onFailed(throwable);
                    }
                });
    }

    @Override
    public String getItemTitle(NyjtxcListResult.ContentBean bean) {
        // Tabs 2 and 3 read the upper-case title field, tabs 0 and 1 the camel-case one.
        if (pos > 1) {
            return bean.RECEIPTTITLE;
        } else {
            return bean.receiptTitle;
        }
    }

    @Override
    public String getItemSubTitle(NyjtxcListResult.ContentBean bean) {
        if (pos > 1) {
            return bean.CREATEORGNAME + "\\" + bean.CREATEUSERNAME;
        } else {
            return bean.createOrgName + "\\" + bean.createUserName;
        }
    }

    @Override
    public String getItemDate(NyjtxcListResult.ContentBean bean) {
        if (pos > 1) {
            // The creation time is shown as received, without normalisation.
            return bean.CREATETIME;
        } else {
            return bean.createTime;
        }
    }

    @Override
    protected String getAppTitle() {
        // This title is also passed to the detail screen as appTitle.
        return "应急通信车";
    }
}
