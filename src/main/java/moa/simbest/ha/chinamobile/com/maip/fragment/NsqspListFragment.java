/*
 * Shows one of three paged tabs, where the position argument picks the request endpoint and
 * decides which fields are displayed and sent on. Positions 0 and 1 list process work items, and
 * position 2 lists drafts with their own title, time and id fields. handleSaveState reads the
 * position, getListData loads a page per call, and setTotalSize stores the page count that hasData
 * compares against. A row tap starts the detail activity from itemCanClick with extras chosen by
 * the tab. Any load error shows the no-data picture instead of an error picture.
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
import moa.simbest.ha.chinamobile.com.maip.model.nsqsp.NsqspListResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.NsqspDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NsqspListFragment extends TDPagingFragment<NsqspListResult, NsqspListResult.ContentBean> {

    /**
     * pos selects endpoint, displayed fields and detail extras; totalPage is refreshed by each
     * response.
     */
    private int pos, totalPage;
    /**
     * Three entries, so pos must be 0, 1 or 2; the last one is the drafts endpoint and any larger
     * position throws ArrayIndexOutOfBoundsException.
     */
    private String[] urls = new String[]{"queryActBusinessStatus$api$myTaskToDo", "queryActBusinessStatus$api$queryMyJoin", "applicationForm$api$queryDraftsList"};


    public static NsqspListFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        NsqspListFragment fragment = new NsqspListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    /**
     * pos is read after the base class handles the state, and requires the arguments set by
     * newInstance.
     */
    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        pos = getArguments().getInt("position", 0);
    }

    /**
     * Starts the detail activity itself and returns false, with itemClick returning null.
     */
    @Override
    public boolean itemCanClick(View view, int position) {
        NsqspListResult.ContentBean bean = (NsqspListResult.ContentBean) getData().get(position);
        Intent intent = new Intent(mContext, NsqspDetailActivity.class);
        // position 2 is the drafts tab, which opens with the draft's own ids
        if (pos == 2) {
            intent.putExtra("pos", pos);
            intent.putExtra("id", bean.id);
            intent.putExtra("processInstId", bean.processInstId + "");
            intent.putExtra("receiptCode", bean.pmInsId);
            intent.putExtra("appTitle", getAppTitle());
            intent.putExtra("filterStr", getFilterString());
            intent.putExtra("pmInsType", bean.applyType);
        } else {
            intent.putExtra("processInstId", bean.processInstId + "");
            intent.putExtra("processDefName", bean.processDefName);
            intent.putExtra("location", bean.activityDefId);
            intent.putExtra("receiptCode", bean.receiptCode);
            intent.putExtra("pos", pos);
            intent.putExtra("workItemId", bean.workItemId + "");
            intent.putExtra("pmInsType", bean.pmInsType);
            intent.putExtra("businessKey", bean.businessKey);
            intent.putExtra("appTitle", getAppTitle());
            intent.putExtra("filterStr", getFilterString());
        }
        mContext.startActivity(intent);
        return false;
    }

    /**
     * E.g. totalPage 3 allows loading at index 1 and 2, and stops at 3.
     */
    @Override
    protected boolean hasData() {
        return getPageIndex() < totalPage;
    }


    /**
     * Yields "nsqsp0", "nsqsp1" or "nsqsp2".
     */
    @Override
    protected String getFilterString() {
        return "nsqsp" + pos;
    }

    @Override
    protected int setTotalSize(NsqspListResult infos) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = infos.totalPages;
        return infos.totalElements;
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    @Override
    protected Intent itemClick(View view, int position) {
        return null;
    }

    @Override
    protected List<NsqspListResult.ContentBean> T2B(NsqspListResult data) {
        return data.content;
    }

    /**
     * Unlike similar lists, userCode is sent alongside currentUserCode, both inside kv and at the
     * top level.
     */
    @Override
    protected void getListData() {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> kv = new HashMap<>();
        kv.put("page", getPageIndex());
        kv.put("rows", getPageSize());
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("userCode", AppState.getEncryptedUserId());
        map.put("appCode", "nsqsp");
        map.put("kv", kv);
        map.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("userCode", AppState.getEncryptedUserId());

        subscription = ApiClient.getTokenApi().getNsqspTodoList(urls[pos], map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // hideLoading runs only after success; the error branch calls only onFailed.
                    onSuccess(result.data);
                    mContext.hideLoading();
                }, e -> {
                    onFailed(e);
                });
    }

    @Override
    public String getItemTitle(NsqspListResult.ContentBean model) {
        // pos is at most 2, so this test selects the drafts tab, which uses title instead of
        // receiptTitle.
        if (pos > 1) {
            return model.title;
        } else {
            return model.receiptTitle;
        }
    }

    @Override
    public String getItemSubTitle(NsqspListResult.ContentBean model) {
        // Drafts show the raw creation time as the subtitle, while other tabs show organisation
        // and creator joined by a hyphen.
        if (pos > 1) {
            return model.createdTime;
        } else {
            return model.createOrgName + "-" + model.createUserName;
        }
    }

    @Override
    public String getItemDate(NsqspListResult.ContentBean model) {
        // Drafts are dated by modifiedTime, the other tabs by previousAssistantDate, both
        // normalised the same way.
        if (pos > 1) {
            return DateUtils2.normalizeDateTime(model.modifiedTime);
        } else {
            return DateUtils2.normalizeDateTime(model.previousAssistantDate);
        }
    }


    /**
     * Any failure shows the no-data picture, so an error looks the same as an empty list.
     */
    @Override
    protected void showErrorPic(Throwable e) {
        super.showNoDataPic();
    }

    @Override
    protected String getAppTitle() {
        return "授权申请系统";
    }
}
