/*
 * Shows a paged list of one of three task lists for the "hsjq" app code, chosen by the position
 * argument. That position picks the endpoint name from urls, the bean fields used for each row's
 * title, subtitle and date, and the extras sent to the detail screen. getListData requests one
 * page and passes the response's data to onSuccess. setTotalSize and T2B read the totals and the
 * row list from each result. totalPage is the state shared between setTotalSize and hasData.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.model.hsjq.HsjqListResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.HsjqDetailActivity;

public class HsjqListFragment extends TDPagingFragment<HsjqListResult, HsjqListResult.ContentDTO> {

    /**
     * pos is 0, 1 or 2 because it indexes urls in getListData, so any other value fails there;
     * totalPage holds the page count from the latest response.
     */
    private int pos, totalPage;
    private String[] urls = {
            "queryActBusinessStatus$api$myTaskToDo",
            "queryActBusinessStatus$api$queryMyJoin",
            "queryActBusinessStatus$api$myDraftToDo"
    };

    /**
     * The position is kept in the arguments Bundle so it survives re-creation; handleSaveState
     * reads it back into pos.
     */
    public static HsjqListFragment newInstance(int pos) {
        Bundle args = new Bundle();
        args.putInt("position", pos);
        HsjqListFragment fragment = new HsjqListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // A missing argument falls back to 0, the first list.
        pos = getArguments().getInt("position", 0);
    }

    @Override
    protected String getAppTitle() {
        return "婚丧嫁娶事宜报备";
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected Intent itemClick(View row, int position) {
        return null;
    }

    /**
     * Navigation happens here: the detail screen is started directly, and false is returned, while
     * itemClick returns null.
     */
    @Override
    public boolean itemCanClick(View row, int position) {
        HsjqListResult.ContentDTO bean = getData().get(position);
        Intent intent = new Intent(mContext, HsjqDetailActivity.class);
        // List 2 sends only pmInsId; list 0 reads the upper-case-lettered fields; list 1 reads the
        // camel-case fields and is the only one that passes a real processDefName.
        if (pos > 1) {
            intent.putExtra("pos", pos);
            intent.putExtra("pmInsId", bean.pMINSID);
        } else if (pos == 0) {
            intent.putExtra("pos", pos);
            intent.putExtra("location", bean.aCTIVITYDEFID);
            intent.putExtra("processInstId", bean.pROCESS_INST_ID);
            intent.putExtra("processDefName", "");
            intent.putExtra("workItemId", bean.wORKITEMID);
            intent.putExtra("pmInsId", bean.rECEIPT_CODE);
            intent.putExtra("currentState", bean.cURRENT_STATE);
        } else {
            intent.putExtra("pos", pos);
            intent.putExtra("location", bean.activityDefId);
            intent.putExtra("processInstId", bean.processInstId);
            intent.putExtra("processDefName", bean.processDefName);
            intent.putExtra("workItemId", bean.workItemId);
            intent.putExtra("pmInsId", bean.receiptCode);
            intent.putExtra("currentState", bean.currentState);
        }
        intent.putExtra("appTitle", getAppTitle());
        // The filter string goes along with the intent, for example "hsjq1" for list 1.
        intent.putExtra("filterStr", getFilterString());
        mContext.startActivity(intent);
        return false;
    }

    @Override
    protected boolean hasData() {
        // More pages remain while the index is below the server's count: with totalPage 3, index 2
        // reports more data and index 3 does not.
        return getPageIndex() < totalPage;
    }

    @Override
    protected int setPageIndexStart() {
        // Pages are numbered from 1, matching the "page" value sent in kv.
        return 1;
    }

    @Override
    protected String getFilterString() {
        // Gives one filter key per list, for example "hsjq0", "hsjq1" and "hsjq2".
        return "hsjq" + pos;
    }

    @Override
    protected int setTotalSize(HsjqListResult o) {
        // totalPage is taken from every response, so a refresh picks up the server's current count.
        totalPage = o.totalPages;
        return o.totalElements;
    }

    @Override
    protected List<HsjqListResult.ContentDTO> T2B(HsjqListResult bean) {
        return bean.content;
    }

    @Override
    protected void showErrorPic(Throwable throwable) {
        // A failed load shows the no-data image, so to the user it looks the same as an empty
        // list.
        super.showNoDataPic();
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("page", getPageIndex());
        kv.put("rows", getPageSize());
        kv.put("source", "MOBILE");
        // The encrypted user id is sent twice, inside kv and at the top level of params.
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("userCode", AppState.getEncryptedUserId());
        params.put("appCode", "hsjq");
        params.put("kv", kv);
        params.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("userCode", AppState.getEncryptedUserId());
        // The request runs on the io scheduler and both callbacks run on the main thread; the
        // subscription is kept in the base-class field.
        subscription = ApiClient.getTokenApi().getHsjqTodoList(urls[pos], params)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    onSuccess(r.data);
                    // The loading indicator is hidden only here; the error path calls onFailed
                    // alone.
                    mContext.hideLoading();
                }, e -> {
                    onFailed(e);
                });
    }

    @Override
    public String getItemTitle(HsjqListResult.ContentDTO bean) {
        // The title field depends on the list: rECEIPT_TITLE for 0, receiptTitle for 1, and
        // pMINSTITLE for 2.
        return pos == 0 ? bean.rECEIPT_TITLE : (pos == 1 ? bean.receiptTitle : bean.pMINSTITLE);
    }

    @Override
    public String getItemSubTitle(HsjqListResult.ContentDTO bean) {
        // Lists 0 and 1 show "org-user", for example "Sales-Li", while list 2 shows its created
        // time as the subtitle.
        return pos == 0 ? bean.cREATE_ORG_NAME + "-" + bean.cREATE_USER_NAME :
                (pos == 1 ? bean.createOrgName + "-" + bean.createUserName : bean.cREATEDTIME);
    }

    @Override
    public String getItemDate(HsjqListResult.ContentDTO bean) {
        // List 0 goes through formatDateTime, while lists 1 and 2 go through normalizeDateTime on
        // different source fields.
        return pos == 0 ? DateUtils2.formatDateTime(bean.pREVIOUS_ASSISTANT_DATE) :
                (pos == 1 ? DateUtils2.normalizeDateTime(bean.previousAssistantDate) :
                        DateUtils2.normalizeDateTime(bean.MODIFIEDTIME));
    }

}
