/*
 * Shows one tab of a paged list of work items for the app code nyscg, with five tabs where index 4
 * lists drafts. getListData posts the page request to the endpoint that pos picks from urls and
 * hands the payload to the inherited onSuccess; setTotalSize and T2B read the page count, element
 * count and rows from it. pos also picks one of three field sets per row: draft fields for tab 4,
 * upper-case fields for tabs 2 and 3, and camel-case fields for tabs 0 and 1. itemCanClick starts
 * the detail screen itself, and request failures show the no-data picture.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.model.nyscg.NyscgListResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.NyscgDetailActivity;

public class NyscgListFragment extends TDPagingFragment<NyscgListResult, NyscgListResult.ContentDTO> {

    /**
     * Tab index from the arguments, 0 if absent; it indexes urls, so it must lie in 0 to 4.
     */
    private int pos;
    /**
     * Page count from the latest response; 0 until the first one, so hasData is false before then.
     */
    private int totalPage;
    /**
     * Five endpoints indexed by pos; index 4 is the draft list that the pos == 4 branches below
     * read.
     */
    private String[] urls = new String[]{
            "queryActBusinessStatus$api$myTaskToDo",
            "queryActBusinessStatus$api$queryMyJoin",
            "queryActBusinessStatus$api$queryMyPending",
            "queryActBusinessStatus$api$queryMyRead",
            "queryActBusinessStatus$api$myDraftToDo"
    };

    /**
     * Stores the index under "position" in the arguments for handleSaveState to read back.
     */
    public static NyscgListFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt("position", index);
        NyscgListFragment fragment = new NyscgListFragment();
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
        NyscgListResult.ContentDTO bean = getData().get(position);
        Intent intent = new Intent(mContext, NyscgDetailActivity.class);
        // Drafts send no process or work item ids: pmInsId goes out as receiptCode and pmInsTypeX
        // as pmInsType.
        if (pos == 4) {
            intent.putExtra("pos", pos);
            intent.putExtra("receiptCode", bean.pmInsId);
            intent.putExtra("appTitle", getAppTitle());
            intent.putExtra("filterStr", getFilterString());
            intent.putExtra("pmInsType", bean.pmInsTypeX);
        } else if (pos == 2 || pos == 3) {
            // The "" + prefix makes the id a String extra; a null id becomes the text "null".
            intent.putExtra("processInstId", "" + bean.PROCESSINSTID);
            intent.putExtra("processDefName", bean.PROCESSDEFNAME);
            intent.putExtra("location", bean.NEXTACTIVITYDEFID);
            intent.putExtra("receiptCode", bean.RECEIPTCODE);
            intent.putExtra("pos", pos);
            intent.putExtra("workItemId", "" + bean.WORKITEMID);
            intent.putExtra("pmInsType", bean.PMINSTTYPE);
            intent.putExtra("businessKey", bean.BUSINESSKEY);
            intent.putExtra("notificationId", bean.NID);
            intent.putExtra("appTitle", getAppTitle());
            intent.putExtra("filterStr", getFilterString());
        } else {
            intent.putExtra("processInstId", "" + bean.processInstId);
            intent.putExtra("processDefName", bean.processDefName);
            intent.putExtra("location", bean.activityDefId);
            intent.putExtra("receiptCode", bean.receiptCode);
            intent.putExtra("pos", pos);
            intent.putExtra("workItemId", "" + bean.workItemId);
            intent.putExtra("pmInsType", bean.pmInsType);
            intent.putExtra("businessKey", bean.businessKey);
            intent.putExtra("appTitle", getAppTitle());
            intent.putExtra("filterStr", getFilterString());
        }
        // Every branch starts the same detail screen, and false is returned on every tap.
        mContext.startActivity(intent);
        return false;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected boolean hasData() {
        // Pages start at 1, so with totalPage 2 this is true on page 1 and false on page 2.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // Per-tab key, for example "nyscg4" for drafts, also sent as filterStr.
        return "nyscg" + pos;
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    @Override
    protected int setTotalSize(NyscgListResult result) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = result.totalPages;
        // totalElements is handed back to the base class as the total size.
        return result.totalElements;
    }

    @Override
    protected List<NyscgListResult.ContentDTO> T2B(NyscgListResult result) {
        return result.content;
    }

    @Override
    protected void getListData() {
        // params1 is the outer body with appCode, the nested kv map and currentUserCode; params2
        // carries the paging fields and the user id.
        HashMap<String, Object> params1 = new HashMap<>();
        HashMap<String, Object> params2 = new HashMap<>();
        params2.put("page", getPageIndex());
        params2.put("rows", getPageSize());
        params2.put("source", "MOBILE");
        params2.put("currentUserCode", AppState.getEncryptedUserId());
        params1.put("appCode", "nyscg");
        params1.put("kv", params2);
        params1.put("currentUserCode", AppState.getEncryptedUserId());
        // The request runs on the io scheduler and the result is delivered on the main thread; the
        // Subscription is kept in the inherited subscription field.
        subscription = ApiClient.getTokenApi().getNyscgTodoList(urls[pos], params1)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Only the data payload goes to onSuccess, and the loading view is hidden
                    // after it.
                    onSuccess(result.data);
                    mContext.hideLoading();
                }, e -> {
                    // Any request error goes to onFailed.
                    onFailed(e);
                });
    }

    @Override
    public String getItemTitle(NyscgListResult.ContentDTO bean) {
        // Same three-way split as itemCanClick: draft title, upper-case title, then camel-case
        // title.
        if (pos == 4) {
            return bean.pmInsTitle;
        } else if (pos == 2 || pos == 3) {
            return bean.RECEIPTTITLE;
        } else {
            return bean.receiptTitle;
        }
    }

    @Override
    public String getItemSubTitle(NyscgListResult.ContentDTO bean) {
        if (pos == 4) {
            // For drafts the subtitle is the creation time text, shown as received.
            return bean.createdTime;
        } else if (pos == 2 || pos == 3) {
            return bean.CREATEORGNAME + "-" + bean.CREATEUSERNAME;
        } else {
            return bean.createOrgName + "-" + bean.createUserName;
        }
    }

    @Override
    public String getItemDate(NyscgListResult.ContentDTO bean) {
        if (pos == 4) {
            // Draft rows show their modification time, other tabs the previous assistant date,
            // each normalised by DateUtils2.
            return DateUtils2.normalizeDateTime(bean.modifiedTime);
        } else if (pos == 2 || pos == 3) {
            return DateUtils2.normalizeDateTime(bean.PREVIOUSASSISTANTDATE);
        } else {
            return DateUtils2.normalizeDateTime(bean.previousAssistantDate);
        }
    }

    @Override
    protected void showErrorPic(Throwable throwable) {
        // Every failure shows the no-data picture instead of an error picture, whatever the
        // throwable.
        super.showNoDataPic();
    }

    @Override
    protected String getAppTitle() {
        // This title is also passed to the detail screen as appTitle.
        return "因私出国系统";
    }
}
