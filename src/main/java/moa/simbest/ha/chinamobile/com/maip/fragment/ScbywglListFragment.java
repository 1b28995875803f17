/*
 * Shows one of three tabs of "scbywgl" items as a paged list and opens ScbywglDetailActivity for
 * the tapped item. pos, read from the arguments, picks the request path in urls and chooses which
 * fields are used for the list texts and the detail extras. Tab 2 uses the pmIns title and time
 * fields, and tabs 0 and 1 use the receipt and process fields. The page count from each response
 * drives hasData. A failed load shows the no-data picture.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.model.scbywgl.ScbywglListResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.ScbywglDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScbywglListFragment extends TDPagingFragment<ScbywglListResult, ScbywglListResult.ContentDTO> {

    /**
     * Indexed by pos, so only tabs 0 to 2 can load.
     */
    private String[] urls = {"queryActBusinessStatus$api$myTaskToDo", "queryActBusinessStatus$api$queryMyJoin", "queryActBusinessStatus$api$myDraftToDo"};
    private int pos, totalPage;

    public static ScbywglListFragment newInstance(int pos) {
        Bundle args = new Bundle();
        args.putInt("position", pos);
        ScbywglListFragment fragment = new ScbywglListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // A missing position key gives tab 0.
        pos = getArguments().getInt("position", 0);
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    /**
     * The detail activity is started here, and the method returns false, while itemClick returns
     * null.
     */
    @Override
    public boolean itemCanClick(View view, int position) {
        ScbywglListResult.ContentDTO contentBean = getData().get(position);
        Intent intent = new Intent(mContext, ScbywglDetailActivity.class);
        // Tab 2 sends only pmInsId as the receipt code plus title and filter. The other tabs send
        // the process and work item ids, turned into strings by appending "".
        if (pos == 2) {
            intent.putExtra("pos", pos);
            intent.putExtra("receiptCode", contentBean.pmInsId);
            intent.putExtra("appTitle", getAppTitle());
            intent.putExtra("filterStr", getFilterString());
        } else {
            intent.putExtra("processInstId", contentBean.processInstId + "");
            intent.putExtra("processDefName", contentBean.processDefName);
            intent.putExtra("location", contentBean.activityDefId);
            intent.putExtra("receiptCode", contentBean.receiptCode);
            intent.putExtra("pos", pos);
            intent.putExtra("workItemId", contentBean.workItemId + "");
            intent.putExtra("pmInsType", contentBean.pmInsType);
            intent.putExtra("businessKey", contentBean.businessKey);
            intent.putExtra("appTitle", getAppTitle());
            intent.putExtra("filterStr", getFilterString());
        }
        mContext.startActivity(intent);
        return false;
    }

    @Override
    protected Intent itemClick(View view, int position) {
        return null;
    }

    @Override
    protected int setTotalSize(ScbywglListResult data) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = data.totalPages;
        // The element total goes to the base class, while the page total is kept for hasData.
        return data.totalElements;
    }

    @Override
    protected boolean hasData() {
        // Example: with totalPage 2, page 1 reports more data and page 2 does not.
        return getPageIndex() < totalPage;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected String getFilterString() {
        // Gives a key per tab, for example "scbywgl2", which is also sent to the detail screen as
        // filterStr.
        return "scbywgl" + pos;
    }

    @Override
    protected List<ScbywglListResult.ContentDTO> T2B(ScbywglListResult data) {
        return data.content;
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> paras = new HashMap<>();
        HashMap<String, Object> kvParas = new HashMap<>();
        // The page index starts at 1, set by setPageIndexStart.
        kvParas.put("page", getPageIndex());
        kvParas.put("rows", getPageSize());
        kvParas.put("source", "MOBILE");
        kvParas.put("currentUserCode", AppState.getEncryptedUserId());
        paras.put("appCode", "scbywgl");
        paras.put("kv", kvParas);
        paras.put("currentUserCode", AppState.getEncryptedUserId());
        // The path is chosen by the tab, and the callback runs on the main thread.
        subscription = ApiClient.getTokenApi().getScbywglTodoList(urls[pos], paras).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (result) -> {
                            onSuccess(result.data);
                            // The loading indicator is hidden after the page is handed to
                            // onSuccess.
                            mContext.hideLoading();
                        }, this::onFailed
                );
    }

    @Override
    public String getItemTitle(ScbywglListResult.ContentDTO contentBean) {
        // Tabs above 1 use the pmIns title instead of the receipt title.
        if (pos > 1) return contentBean.pmInsTitle;
        return contentBean.receiptTitle;
    }

    @Override
    public String getItemSubTitle(ScbywglListResult.ContentDTO contentBean) {
        if (pos > 1) return contentBean.createdTime;
        // The subtitle joins organisation and user with a dash.
        return contentBean.createOrgName + "-" + contentBean.createUserName;
    }

    @Override
    public String getItemDate(ScbywglListResult.ContentDTO contentBean) {
        // Tabs above 1 show the modified time, and the others show previousAssistantDate, both
        // passed through normalizeDateTime.
        if (pos > 1) return DateUtils2.normalizeDateTime(contentBean.modifiedTime);
        return DateUtils2.normalizeDateTime(contentBean.previousAssistantDate);
    }

    @Override
    protected void showErrorPic(Throwable t) {
        // Errors show the no-data picture instead of an error picture.
        super.showNoDataPic();
    }

    @Override
    protected String getAppTitle() {
        return "市场违约管理";
    }
}
