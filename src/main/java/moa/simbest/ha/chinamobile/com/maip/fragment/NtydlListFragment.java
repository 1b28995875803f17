/*
 * Loads list records page by page and shows each one with its application name, agent name and
 * start and end times. getListData sends the page index, page size and user ids, records in
 * hasdailiList whether the page had any rows, and sets totalPage, which hasData compares against.
 * The rows then go to the paging base through onSuccess. Tapping a record opens
 * NtydlDetailListActivity with that record's start and end times, using request code 10002. Load
 * errors are shown as the no-data picture.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.adapter.ZxsjsjdgListAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemTextProvider;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.ntydl.NtydlListResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.view.NtydlDetailListActivity;

public class NtydlListFragment extends TDPagingFragment<List<NtydlListResult>, NtydlListResult> implements ItemTextProvider<NtydlListResult> {

    /**
     * Tab position. It also indexes urls, which has one entry, so any position other than 0 would
     * throw when the list loads.
     */
    private int pos;
    private String[] urls = {"applicationForm$api$applicationFormQuery"};
    private int totalPage;

    ZxsjsjdgListAdapter2 adapter;
    /**
     * True when the latest response held at least one row; other code reads it through
     * gethasdailiList.
     */
    boolean hasdailiList;


    public static NtydlListFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        NtydlListFragment fragment = new NtydlListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle b) {
        super.handleSaveState(b);
        pos = getArguments().getInt("position", 0);
    }

    public boolean gethasdailiList() {
        return hasdailiList;
    }

    /**
     * totalPage is set after each response: one past the loaded page when that page came back full,
     * otherwise the loaded page itself.
     */
    @Override
    protected boolean hasData() {
        // Example with a page size of 10: a full page 1 sets totalPage to 2, and 1 < 2 reports
        // more. A 4-row page 2 sets totalPage to 2, and 2 < 2 reports none, as long as
        // getPageIndex still returns the page just loaded.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        return "ntydl"+pos;
    }

    @Override
    protected void getListData() {

        HashMap<String, Object> params = new HashMap<String, Object>();
        HashMap<String, Object> kv=new HashMap<>();
        // Paging keys travel inside kv, while the user ids are sent both inside kv and at the top
        // level.
        kv.put("page", getPageIndex());
        kv.put("rows", getPageSize());
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("userCode", AppState.getEncryptedUserId());
        params.put("appCode","ntydl");
        params.put("kv",kv);
        params.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("userCode", AppState.getEncryptedUserId());

        subscription = ApiClient.getTokenApi().getNtydlList(urls[pos], params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((NCResult) o);
                    }

                    public void handleResult(NCResult<List<NtydlListResult>> data) {

                        // A null list and an empty list both count as having no rows.
                        if(data.data == null){
                            hasdailiList = false;
                        }else if (data.data.size() == 0){
                            hasdailiList = false;
                        }else {
                            hasdailiList = true;
                        }
                        // A full page means more rows may follow on the next page.
                        totalPage = data.data != null && data.data.size() >= getPageSize() ? getPageIndex() + 1 : getPageIndex();
                        // Null data is passed through as is; what the base does with it is up to
                        // onSuccess.
                        onSuccess(data.data);
                        mContext.hideLoading();
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        onFailed(throwable);
                    }
                });
    }

    @Override
    public boolean itemCanClick(View view, int position) {
        // Starts the same detail screen as the row click listener below, and returns false after
        // launching it.
        NtydlListResult ntydlListResult=getData().get(position);
        Intent intent=new Intent(mContext, NtydlDetailListActivity.class);
        intent.putExtra("startTime", ntydlListResult.startedTime);
        intent.putExtra("endTime", ntydlListResult.finishedTime);
        mContext.startActivityForResult(intent, 10002);
        return false;
    }
    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        // The adapter is built once over getData(); later calls only reapply the background, the
        // type and the click listener.
        if (adapter == null) {
            adapter = new ZxsjsjdgListAdapter2(mContext,getData(), this);
        }
        if (adapter instanceof ZxsjsjdgListAdapter2) {
            adapter.setBackgroundRes(getItemBackGround());
            adapter.setInsType(getKeyString());
        }
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                NtydlListResult ntydlListResult=getData().get(position);
                Intent intent=new Intent(mContext, NtydlDetailListActivity.class);
                intent.putExtra("startTime", ntydlListResult.startedTime);
                intent.putExtra("endTime", ntydlListResult.finishedTime);
                mContext.startActivityForResult(intent, 10002);
            }
        });
        return adapter;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        binding.bmListRcv.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
    }

    @Override
    public String getItemTitle(NtydlListResult ntydlListResult) {
        return ntydlListResult.applicationName;
    }

    @Override
    public String getItemTitle2(NtydlListResult ntydlListResult) {
        return "";
    }

    @Override
    public String getItemSubTitle(NtydlListResult ntydlListResult) {
        // The label text is fixed. A null agent name shows as the word null, because of string
        // concatenation; the same holds for the start and end times below.
        return "用户名："+ntydlListResult.agentTruename;
    }

    @Override
    public String getItemSubTitle2(NtydlListResult ntydlListResult) {
        return null;
    }

    @Override
    public String getItemDate(NtydlListResult ntydlListResult) {
        return "";
    }

    @Override
    public String getItemLine3(NtydlListResult ntydlListResult) {
        // Shows startedTime, the same value that is passed to the detail screen as startTime.
        return "办理开始时间："+ ntydlListResult.startedTime;
    }

    @Override
    public String getItemLine4(NtydlListResult ntydlListResult) {
        return "办理结束时间："+ ntydlListResult.finishedTime;
    }

    @Override
    protected void showErrorPic(Throwable e) {
        // Errors are shown as an empty list
        super.showNoDataPic();
    }

    @Override
    protected List<NtydlListResult> T2B(List<NtydlListResult> data) {
        return data;
    }

    @Override
    protected String getAppTitle() {
        return "统一代理系统";
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected int setTotalSize(List<NtydlListResult> data) {
        return 0;
    }

    @Override
    protected Intent itemClick(View view, int position) {
        return null;
    }

    @Override
    public List<String> getItemButtonList(NtydlListResult ntydlListResult) {
        return null;
    }
}
