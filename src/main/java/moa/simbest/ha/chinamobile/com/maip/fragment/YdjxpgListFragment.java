/*
 * Lists monthly performance-assessment items for three tabs chosen by pos, page by page, and adds
 * selection-based actions and a searchable form list. Tab 0 can switch into multi-select, after
 * which merge or relieve post the selected rows and reload. Tab 2 queries forms with the filters
 * stored by searchData, and clearSearch resets those filters whenever the fragment reads its
 * arguments. The selection is a list of positions into getData(), so refreshMethod clears it
 * before every reload. setTotalSize derives totalPage from the item count for hasData, and T2B
 * returns the rows.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.base.ItemListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.interf.SelectModeType;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.ydjxpg.YdjxpgListResultData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.YdjxpgDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.YdjxpgListActivity;
import moa.simbest.ha.chinamobile.com.maip.view.YdjxpgNoKPIDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 *  @description: 月度绩效评估待办
 */
public class YdjxpgListFragment extends TDPagingFragment<YdjxpgListResultData, YdjxpgListResultData.ContentBean> {

    /**
     * Indexed by pos, so pos must be 0, 1 or 2; only the form query at index 2 also receives the
     * search fields.
     */
    String[] urls = {
            "queryActBusinessStatus$api$myTaskToDo", //流程待办
            "queryActBusinessStatus$api$queryMyJoin", //已办
            "applicationForm$api$queryOrderList"    //表单查询
    };

    /**
     * Tab index read from the "position" argument in handleSaveState.
     */
    private int pos;

    /**
     * Set by setTotalSize as a page count computed from the item count.
     */
    private int totalPage;

    /**
     * Search filters; they are empty strings until searchData runs and are sent only when pos is
     * 2.
     */
    private String startTime = "";
    private String endTime = "";
    private String title = "";
    private String userName = "";

    public static YdjxpgListFragment newInstance(int pos){
        Bundle arg = new Bundle();
        arg.putInt("position", pos);
        YdjxpgListFragment data = new YdjxpgListFragment();
        data.setArguments(arg);
        return data;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        pos = getArguments().getInt("position", 0);
        // Resetting here means a fragment that reads its arguments again starts with no search
        // filters.
        clearSearch();
    }

    /**
     * Stores the filters, then reloads through refreshMethod, which also drops any selection.
     */
    public void searchData(String userName,String title,String startTime,String endTime) {
        this.userName = userName;
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
        refreshMethod();
    }

    public void clearSearch() {
        startTime = "";
        endTime = "";
        title = "";
        userName = "";
    }

    @Override
    public void setSelectMode(ItemListAdapter<YdjxpgListResultData.ContentBean> adapter) {
        super.setSelectMode(adapter);
        // Applies only on tab 0 and only while YdjxpgListActivity's static showSelect is true.
        // Taps then toggle selection, the adapter is put in MULTI mode, and its select listener is
        // cleared.
        if(pos == 0 && YdjxpgListActivity.showSelect){
            adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    adapter.toggleSelect(position);
                }
            });
            adapter.setMode(SelectModeType.MULTI);
            adapter.setSelectListener(null);
        }
    }

    @Override
    public void refreshMethod() {
        // Selected entries are positions into getData(); clearing them first stops old positions
        // from pointing at rows of the new data.
        clearSelectedState();
        super.refreshMethod();
    }

    /**
     * Requires exactly one selected row and posts it to relieveToDo, then reloads the list on
     * success.
     */
    public void relieve() {
        if (getSelectedSize() == 0) {
            mContext.showMessage("请选择待办");
            return;
        }

        if (getSelectedSize() > 1) {
            mContext.showMessage("请一次选择一条待办");
            return;
        }

        // Runs after the size checks, so a null list returns quietly with no message and no
        // loading dialog.
        if (((List<Integer>) getSelectedItems()) == null)
            return;

        // The loading dialog is shown only after every check passes, so early returns leave none
        // open; both callbacks dismiss it.
        mContext.showDefaultLoading();

        List<Integer> positionList = getSelectedItems();
        List<YdjxpgListResultData.ContentBean> list = new ArrayList<>();
        for (int j = 0; j < positionList.size(); j++) {
            list.add(getData().get(positionList.get(j)));
        }

        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        HashMap<String, Object> applicationFormCopy = new HashMap<>();

        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());

        // The selected beans themselves, not their positions, go under "task" inside
        // applicationForm.
        applicationFormCopy.put("task",list);

        map.put("jsonName","applicationForm");
        map.put("applicationForm", applicationFormCopy);
        map.put("appCode", "ydjxpg");
        map.put("kv", kv);
        map.put("currentUserCode", AppState.getEncryptedUserId());

        subscription = ApiClient.getTokenApi().mergeToDo("applicationForm$api$relieveToDo", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> ncMessResult) {
                        mContext.dismissDialog();
                        // The reload also clears the selection, so the relieved row is no longer
                        // marked.
                        refreshMethod();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        mContext.dismissDialog();
                        onFailed(e);
                    }
                });
    }

    /**
     * Requires at least two selected rows that all share one activityDefId, then posts them to
     * mergeToDo.
     */
    public void merge() {
        if (getSelectedSize() == 0) {
            mContext.showMessage("请选择待办");
            return;
        }

        if (getSelectedSize() == 1) {
            mContext.showMessage("一条工单不需要汇总");
            return;
        }

        if (((List<Integer>) getSelectedItems()) == null)
            return;

        // Collects each selected row's activityDefId. For example, three rows with X, X and Y give
        // a set of size 2 and are refused, while X, X and X give size 1 and proceed.
        Set<String> set = new HashSet<>();

        List<Integer> positionList = getSelectedItems();
        List<YdjxpgListResultData.ContentBean> list = new ArrayList<>();
        for (int j = 0; j < positionList.size(); j++) {
            list.add(getData().get(positionList.get(j)));
            set.add(getData().get(positionList.get(j)).activityDefId);
        }

        if (set.size() > 1) {
            mContext.showMessage("请确认选择的待办是否为同一环节");
            return;
        }

        mContext.showDefaultLoading();

        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        HashMap<String, Object> applicationFormCopy = new HashMap<>();

        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());

        applicationFormCopy.put("task",list);

        map.put("jsonName","applicationForm");
        map.put("applicationForm", applicationFormCopy);
        map.put("appCode", "ydjxpg");
        map.put("kv", kv);
        map.put("currentUserCode", AppState.getEncryptedUserId());

        subscription = ApiClient.getTokenApi().mergeToDo("applicationForm$api$mergeToDo", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> ncMessResult) {
                        // After the dialog closes, an alert is shown whose confirm handler does
                        // nothing, and the list is reloaded right away without waiting for it.
                        mContext.dismissDialog();
                        ((BaseActivity) getActivity()).showAlertDialogWithCancel("温馨提示", "汇总后，如需退回工单请先点击\"取消汇总\"，再对相应工单进行退回！", "确定",
                                (dialog, which) -> {
                                    // 什么也不用做
                                });
                        refreshMethod();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        mContext.dismissDialog();
                        onFailed(e);
                    }
                });
    }

    @Override
    protected Intent itemClick(View view, int pos1) {
        Intent intent;
        YdjxpgListResultData.ContentBean mTdListRSBean = getData().get(pos1);

        // Tab 2 rows open the no-KPI screen with itemType "3" and only pmInsId. Other rows with
        // pmInsType "A" open the same screen with itemType "2" and process details. All remaining
        // rows open YdjxpgDetailActivity with receiptCode.
        if (pos == 2) {
            intent = new Intent(mContext, YdjxpgNoKPIDetailActivity.class);
            intent.putExtra("itemType", "3")
                    .putExtra("pmInsId", mTdListRSBean.pmInsId);
        } else if (mTdListRSBean.pmInsType != null && "A".equals(mTdListRSBean.pmInsType)) {
            intent = new Intent(mContext, YdjxpgNoKPIDetailActivity.class);
            intent.putExtra("itemType", "2")
                    .putExtra("processType", mTdListRSBean.pmInsType)
                    .putExtra("processDefId", mTdListRSBean.processDefId)
                    .putExtra("processInstId", mTdListRSBean.processInstId)
                    .putExtra("location", mTdListRSBean.activityDefId)
                    .putExtra("workItemId", mTdListRSBean.workItemId)
                    .putExtra("pos", pos)
                    .putExtra("receiptTitle", mTdListRSBean.receiptTitle)
                    .putExtra("processDefName", mTdListRSBean.processDefName);
        } else {
            intent = new Intent(mContext, YdjxpgDetailActivity.class);
            intent.putExtra("receiptCode", mTdListRSBean.receiptCode);

            intent.putExtra("processInstId",mTdListRSBean.processInstId)
                    .putExtra("location", mTdListRSBean.activityDefId)
                    .putExtra("workItemId",mTdListRSBean.workItemId)
                    .putExtra("pos", pos)
                    .putExtra("receiptTitle",  mTdListRSBean.receiptTitle)
                    .putExtra("processDefName", mTdListRSBean.processDefName);
        }
        return intent;
    }

    @Override
    protected boolean hasData() {
        return  getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        return "ydjxpg"+pos;
    }

    @Override
    protected int setTotalSize(YdjxpgListResultData data) {
        // totalPage is the page count derived from totalElements (an item count) and the page size.
        totalPage = (data.totalElements + getPageSize() - 1) / getPageSize();
        return data.totalElements;
    }

    @Override
    protected List<YdjxpgListResultData.ContentBean> T2B(YdjxpgListResultData data) {
        return data.content;
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> applicationFormCopy = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();

        // Paging, source and user code travel inside kv, with page numbering starting at 1.
        kv.put("page", getPageIndex());
        kv.put("rows", getPageSize());
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());

        // Only the form tab sends jsonName and applicationForm. startTime is sent as createdTime
        // and endTime as modifiedTime.
        if (pos == 2) {
            applicationFormCopy.put("userName", userName);
            applicationFormCopy.put("title", title);
            applicationFormCopy.put("createdTime", startTime);
            applicationFormCopy.put("modifiedTime", endTime);

            map.put("jsonName","applicationForm");
            map.put("applicationForm", applicationFormCopy);
        }

        map.put("appCode", "ydjxpg");
        map.put("kv", kv);
        // currentUserCode is sent both at the top level and inside kv.
        map.put("currentUserCode", AppState.getEncryptedUserId());

        subscription = ApiClient.getTokenApi().getYdjxpgListData(urls[pos], map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<YdjxpgListResultData>>() {
                    @Override
                    public void call(NCResult<YdjxpgListResultData> ncMessResult) {
                        onSuccess(ncMessResult.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        onFailed(e);
                    }
                });
    }

    @Override
    public String getItemTitle(YdjxpgListResultData.ContentBean bean) {
        // Form rows (tab 2) carry title, belongOrgName and userName instead of the receipt fields,
        // and subtitles here join with "-".
        if(pos == 2){
            return bean.title;
        }
        return bean.receiptTitle;
    }

    @Override
    public String getItemSubTitle(YdjxpgListResultData.ContentBean bean) {
        if(pos == 2){
            return bean.belongOrgName + "-" + bean.userName;
        }
        return bean.createOrgName + "-" + bean.createUserName;
    }

    @Override
    public String getItemDate(YdjxpgListResultData.ContentBean bean) {
        if(pos == 2){
            // Form rows are dated by modifiedTime and the other tabs by previousAssistantDate,
            // both normalized by DateUtils2.
            return DateUtils2.normalizeDateTime(bean.modifiedTime);
        }
        return DateUtils2.normalizeDateTime(bean.previousAssistantDate);
    }

    @Override
    protected String getAppTitle() {
        return "业务支撑中心月度绩效评估";
    }

    @Override
    protected boolean isPaging(){
        return true;
    }

    @Override
    protected int setPageIndexStart(){
        return 1;
    }
}
