/*
 * Shows one tab of a paged list of work items for the app code nxmysp, with the tab index pos read
 * from the fragment arguments. getListData posts the page request to the endpoint that pos picks
 * from urls and hands the response payload to the inherited onSuccess. setTotalSize and T2B then
 * read the page count, element count and rows from that payload. pos also decides which field set
 * of each row is read: tabs 2 and 3 use the upper-case fields, tabs 0 and 1 the camel-case ones. A
 * tap builds the detail intent in itemCanClick and starts it there.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.model.nxmysp.NxmyspListResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.NxmyspDetailActivity;

public class NxmyspListFragment extends TDPagingFragment<NxmyspListResult, NxmyspListResult.ContentBean> {

    /**
     * Tab index taken from the arguments, 0 if absent; it indexes urls, so it must lie in 0 to 3,
     * and any value above 1 switches every row accessor to the upper-case fields.
     */
    private int pos;
    /**
     * Stays 0 until the first response arrives, so hasData is false before any page is loaded.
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
     * Stores the index under "position" in the arguments, which handleSaveState reads back into
     * pos; arguments are kept when Android re-creates the fragment.
     */
    public static NxmyspListFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt("position", index);
        NxmyspListFragment fragment = new NxmyspListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // pos comes from the arguments, not from savedInstanceState, so it is always the index
        // given to newInstance or 0.
        this.pos = getArguments().getInt("position", 0);
    }

    @Override
    protected Intent itemClick(View view, int position) {
        // Returns no intent, because this list opens its detail screen itself in itemCanClick.
        return null;
    }

    @Override
    public boolean itemCanClick(View view, int position) {
        NxmyspListResult.ContentBean bean = getData().get(position);
        Intent intent = new Intent(mContext, NxmyspDetailActivity.class);
        // Tabs 2 and 3 read the upper-case fields, send the NID as notificationId and send no
        // location or pmInsType extra.
        if (pos > 1) {
            // The "" + prefix makes the id a String extra whatever its field type; a null id
            // becomes the text "null".
            intent.putExtra("processInstId", ""+ bean.PROCESSINSTID);
            intent.putExtra("processDefName", bean.PROCESSDEFNAME);
            intent.putExtra("pmInsId", bean.RECEIPTCODE);
            intent.putExtra("notificationId", bean.NID);
            intent.putExtra("pos", pos);
            intent.putExtra("workItemId", ""+bean.WORKITEMID);
            intent.putExtra("businessKey", bean.BUSINESSKEY);
            intent.putExtra("appTitle", getAppTitle());
            intent.putExtra("filterStr", getFilterString());
        } else {
            intent.putExtra("processInstId", ""+bean.processInstId);
            intent.putExtra("processDefName", bean.processDefName);
            intent.putExtra("location", bean.activityDefId);

            intent.putExtra("pmInsId", bean.receiptCode);
            // Tabs 0 and 1 still send the notificationId key, with an empty value.
            intent.putExtra("notificationId", "");
            intent.putExtra("pos", pos);
            intent.putExtra("workItemId", ""+bean.workItemId);
            intent.putExtra("pmInsType", bean.pmInsType);
            intent.putExtra("businessKey", bean.businessKey);
            intent.putExtra("appTitle", getAppTitle());
            intent.putExtra("filterStr", getFilterString());
        }
        // The detail screen is started here, and false is returned on every tap.
        mContext.startActivity(intent);
        return false;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected boolean hasData() {
        // Pages start at 1, so with totalPage 3 this is true on pages 1 and 2 and false on page 3;
        // with totalPage 0 it is false.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // Per-tab key, for example "nxmysp2" for tab 2, also sent to the detail screen as
        // filterStr.
        return "nxmysp" + pos;
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    @Override
    protected int setTotalSize(NxmyspListResult result) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = result.totalPages;
        return result.totalElements;
    }

    @Override
    protected List<NxmyspListResult.ContentBean> T2B(NxmyspListResult result) {
        return result.content;
    }

    @Override
    protected void getListData() {
        // params1 is the outer body holding appCode, the nested kv map and the user code; params2
        // carries the paging fields.
        HashMap<String, Object> params1 = new HashMap<>();
        HashMap<String, Object> params2 = new HashMap<>();
        params2.put("page", getPageIndex());
        params2.put("rows", getPageSize());
        params2.put("source", "MOBILE");
        // The encrypted user id is sent under the key userCode at both levels.
        params2.put("userCode", AppState.getEncryptedUserId());
        params1.put("appCode", "nxmysp");
        params1.put("kv", params2);
        params1.put("userCode", AppState.getEncryptedUserId());
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // onSuccess and hideLoading can touch the UI; the Subscription is kept in the inherited
        // subscription field.
        subscription = ApiClient.getTokenApi().getNxmyspTodoList(urls[pos], params1)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Only the data payload of the response goes to the paging code, and the
                    // loading view is hidden after it.
                    onSuccess(result.data);
                    mContext.hideLoading();
                }, e -> {
                    onFailed(e);
                });
    }

    @Override
    public String getItemTitle(NxmyspListResult.ContentBean bean) {
        // Same tab split as itemCanClick: tabs 2 and 3 read the upper-case title field.
        if (pos > 1) {
            return bean.RECEIPTTITLE;
        } else {
            return bean.receiptTitle;
        }
    }

    @Override
    public String getItemSubTitle(NxmyspListResult.ContentBean bean) {
        if (pos > 1) {
            // Organisation and creator joined by a dash, from the field set that pos selects.
            return bean.CREATEORGNAME + "-" + bean.CREATEUSERNAME;
        } else {
            return bean.createOrgName + "-" + bean.createUserName;
        }
    }

    @Override
    public String getItemDate(NxmyspListResult.ContentBean bean) {
        if (pos > 1) {
            // The raw date is passed through DateUtils2.normalizeDateTime before display.
            return DateUtils2.normalizeDateTime(bean.PREVIOUSASSISTANTDATE);
        } else {
            return DateUtils2.normalizeDateTime(bean.previousAssistantDate);
        }
    }

    @Override
    protected String getAppTitle() {
        // This title is also passed to the detail screen as appTitle.
        return "分公司项目预审批";
    }
}
