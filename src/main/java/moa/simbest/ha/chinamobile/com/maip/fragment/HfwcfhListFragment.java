/*
 * Lists workflow items in three tabs taken from the "position" argument: to-do, joined and drafts,
 * each fetched from its own path in urls. getListData posts page, rows and the encrypted user id
 * both inside kv and at the top level. On success it hands the data to the base class and hides
 * the loading indicator. Row taps go through itemCanClick, which starts the detail activity
 * itself. The draft tab reads upper-case PM_INS fields and the other tabs read workflow fields.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.model.hfwcfh.HfwcfhListResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.HfwcfhDetailActivity;

/**
 * 需点击的TD列表
 */
public class HfwcfhListFragment extends TDPagingFragment<HfwcfhListResult, HfwcfhListResult.ContentBean> {
    /**
     * Total page count from the latest response; 0 means not yet loaded.
     */
    private int totalPage;
    /**
     * Tab index from the arguments; it indexes urls, so it must be 0 to 2.
     */
    private int pos;

    private String[] urls = {"queryActBusinessStatus$api$myTaskToDo", "queryActBusinessStatus$api$queryMyJoin",
            "queryActBusinessStatus$api$myDraftToDo"};

    public static HfwcfhListFragment newInstance(int number) {
        Bundle args = new Bundle();
        args.putInt("position", number);
        HfwcfhListFragment fragment = new HfwcfhListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    @Override
    protected void handleSaveState(Bundle state) {
        super.handleSaveState(state);
        pos = getArguments().getInt("position", 0);
    }

    @Override
    protected Intent itemClick(View view, int position) {
        // No intent is returned here; itemCanClick opens the detail screen instead.
        return null;
    }

    @Override
    public boolean itemCanClick(View v, int position) {
        // Builds the detail intent, starts the activity directly, then returns false.
        HfwcfhListResult.ContentBean bean = getData().get(position);
        Intent i = new Intent(mContext, HfwcfhDetailActivity.class);
        // Drafts carry an empty id and processInstId and send PM_INS_ID as receiptCode. The other
        // tabs send workflow ids and the business key.
        if (pos == 2) {
            //草稿传值
            i.putExtra("pos", pos);
            i.putExtra("id", "");
            i.putExtra("processInstId", "");
            i.putExtra("receiptCode", bean.PM_INS_ID); //pm_ins_id
            i.putExtra("appTitle", getAppTitle());
            i.putExtra("filterStr", getFilterString());
            i.putExtra("pmInsType", bean.PM_INS_TYPE);
        } else {
            // Concatenating with an empty string turns the id into a String extra.
            i.putExtra("processInstId", "" + bean.processInstId);
            i.putExtra("processDefName", bean.processDefName);
            i.putExtra("location", bean.activityDefId);
            i.putExtra("receiptCode", bean.receiptCode);
            i.putExtra("pos", pos);
            i.putExtra("workItemId", "" + bean.workItemId);
            i.putExtra("pmInsType", bean.pmInsType);
            i.putExtra("businessKey", bean.businessKey);
            i.putExtra("appTitle", getAppTitle());
            i.putExtra("filterStr", getFilterString());
        }
        mContext.startActivity(i);
        return false;
    }

    @Override
    protected boolean hasData() {
        // False before the first response; e.g. with 2 pages it holds only at page index 1.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // E.g. the draft tab gives "hfwcfh2".
        return "hfwcfh" + pos;
    }

    @Override
    protected int setTotalSize(HfwcfhListResult result) {
        // totalPage is taken from every response, so a refresh picks up the server's current count.
        totalPage = result.totalPages;
        return result.totalElements;
    }

    @Override
    protected List<HfwcfhListResult.ContentBean> T2B(HfwcfhListResult result) {
        return result.content;
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("page", getPageIndex());
        // This endpoint takes the page size under "rows".
        kv.put("rows", getPageSize());
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("userCode", AppState.getEncryptedUserId());
        params.put("appCode", "hfwcfh");
        params.put("kv", kv);
        // The user id is sent both inside kv and at the top level.
        params.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("userCode", AppState.getEncryptedUserId());
        subscription = ApiClient.getTokenApi().getHfwcfhTodoList(urls[pos], params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    onSuccess(result.data);
                    // The loading indicator is hidden after the data is handed over; the error
                    // path only calls onFailed.
                    mContext.hideLoading();
                }, e -> {
                    onFailed(e);
                });
    }

    @Override
    public String getItemTitle(HfwcfhListResult.ContentBean contentBean) {
        // Drafts use the instance title, the other tabs the receipt title.
        if (pos > 1) {
            return contentBean.PM_INS_TITLE;
        } else {
            return contentBean.receiptTitle;
        }
    }


    @Override
    public String getItemSubTitle(HfwcfhListResult.ContentBean contentBean) {
        if (pos > 1) {
            // Drafts show the raw creation time; the other tabs show organisation and user joined
            // by a dash.
            return contentBean.CREATED_TIME;
        }
        return contentBean.createOrgName + "-" + contentBean.createUserName;
    }

    @Override
    public String getItemDate(HfwcfhListResult.ContentBean contentBean) {
        if (pos > 1) {
            return DateUtils2.normalizeDateTime(contentBean.MODIFIED_TIME);
        }
        return DateUtils2.normalizeDateTime(contentBean.previousAssistantDate);
    }

    @Override
    protected void showErrorPic(Throwable e) {
        // Any load error shows the no-data picture in place of the error picture.
        super.showNoDataPic();
    }

    @Override
    protected String getAppTitle() {
        return "话费误差返还审批管理系统";
    }

}
