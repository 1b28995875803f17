/*
 * Shows one paged list of audit and accountability items for a project and opens a detail screen
 * when a row is tapped. newInstance packs the values into arguments and handleSaveState reads them
 * back, so the fields are set before any request; getListData posts the page request and hands the
 * reply to onSuccess, which the base paging fragment feeds through setTotalSize and T2B. Each
 * row's four lines come from the FourLineItemProvider methods, and hasData compares the page index
 * with the total page count saved from the latest response.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.adapter.FourLineItemAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.interf.FourLineItemProvider;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjWzZgListData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjZgwzqkDetailActivity;
import rx.functions.Action1;

public class ZxsjZgjwzqkListFragment extends TDPagingFragment<ZxsjWzZgListData, ZxsjWzZgListData.ContentDTO> implements FourLineItemProvider<ZxsjWzZgListData.ContentDTO> {
    /**
     * Endpoint names indexed by pos in getListData.
     */
    private String[] paths = new String[]{"changeAndAsk$api$findChangeAndAskByProjectId3"};
    private int pos;
    private String id;
    private String receiptCode;
    private String projectType;
    private int totalPage;
    private String publishNumber;
    private String interiorId;
    private String createDisplayName;
    private String projectName;
    FourLineItemAdapter adapter;
    private NCListParam param;

    /**
     * Values are kept in the fragment's argument Bundle so they come back with the fragment;
     * handleSaveState reads them under the same keys.
     */
    public static ZxsjZgjwzqkListFragment newInstance(int pos, String id, String num, String innerId, String projectType, String projectName, String createDisplayName, String receiptCode) {
        Bundle args = new Bundle();
        args.putInt("position", pos);
        args.putString("id", id);
        args.putString("publishNumber", num);
        args.putString("interiorId", innerId);
        args.putString("projectType", projectType);
        args.putString("projectName", projectName);
        args.putString("createDisplayName", createDisplayName);
        args.putString("receiptCode", receiptCode);
        ZxsjZgjwzqkListFragment fragment = new ZxsjZgjwzqkListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // A missing position falls back to 0, which selects the first endpoint in paths.
        pos = getArguments().getInt("position", 0);
        receiptCode = getArguments().getString("receiptCode");
        id = getArguments().getString("id");
        publishNumber = getArguments().getString("publishNumber");
        createDisplayName = getArguments().getString("createDisplayName");
        interiorId = getArguments().getString("interiorId");
        projectType = getArguments().getString("projectType");
        projectName = getArguments().getString("projectName");
    }

    @Override
    protected boolean needRefreshEveryTime() {
        // Only the fragment created with position 1 asks the base class to reload each time it is
        // shown.
        return pos == 1 ;
    }

    @Override
    protected boolean hasData() {
        // More pages are reported while the current index is below the total; e.g. with 3 total
        // pages, index 2 gives true and index 3 gives false.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // Key built from the position, e.g. pos 0 gives zxsj0.
        return "zxsj" + pos;
    }

    @Override
    protected int setTotalSize(ZxsjWzZgListData xzrwListData) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = xzrwListData.totalPages;
        return xzrwListData.totalElements;
    }

    @Override
    protected List<ZxsjWzZgListData.ContentDTO> T2B(ZxsjWzZgListData xzrwListData) {
        return xzrwListData.content;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Setting the title is skipped while mContext is null.
        if(mContext!=null){
            mContext.setTitle(getAppTitle());
        }
    }

    @Override
    protected void getListData() {
        // The body carries page and size twice: inside paramMap, which jsonName names, and as the
        // NCListParam under kv; appCode fixes the application as zxsj.
        Map<String, Object> params = new HashMap<>();
        param = new NCListParam(getPageIndex(), getPageSize());
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("page", getPageIndex());
        paramMap.put("size", getPageSize());
        paramMap.put("projectId", id);
        params.put("jsonName", "paramMap");
        params.put("paramMap", paramMap);
        params.put("appCode", "zxsj");
        params.put("kv", param);
        // The call runs on the io scheduler and delivers on the Android main thread, so onSuccess
        // and setTitle run on the UI thread; the Subscription is kept in the inherited field.
        subscription = ApiClient.getTokenApi().getWzZgList(paths[pos],params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<ZxsjWzZgListData>>() {
                    @Override
                    public void call(NCResult<ZxsjWzZgListData> result) {
                        onSuccess(result.data);
                        mContext.setTitle(getAppTitle());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onFailed(throwable);
                    }
                });
    }

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        // The adapter is built once and reused; later calls only reapply the background, type and
        // listeners.
        if (adapter == null) {
            adapter = new FourLineItemAdapter(mContext, getData(), this);
        }
        if (adapter instanceof FourLineItemAdapter) {
            adapter.setBackgroundRes(getItemBackGround());
            adapter.setInsType(getKeyString());
        }
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A tap opens the detail screen for that row's id, always passing pos 1 and the
                // project name read from the arguments.
                ZxsjWzZgListData.ContentDTO data = getData().get(position);
                Intent intent = new Intent(mContext, ZxsjZgwzqkDetailActivity.class);
                intent.putExtra("id", data.id);
                intent.putExtra("pos", 1);
                intent.putExtra("projectName", projectName);
                startActivity(intent);
            }
        });
        // The secondary click gets an empty listener, so it does nothing.
        adapter.setOnSecondaryClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }
        });
        return adapter;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Adds a divider between rows, passing 1 straight to DividerItemDecoration.
        binding.bmListRcv.addItemDecoration(new DividerItemDecoration(mContext, 1));
    }

    @Override
    public String getItemTitle(ZxsjWzZgListData.ContentDTO data) {
        return data.problemOutline;
    }

    @Override
    public String getItemSubTitle2(ZxsjWzZgListData.ContentDTO data) {
        return null;
    }

    @Override
    public String getItemTitle2(ZxsjWzZgListData.ContentDTO data) {
        return null;
    }

    @Override
    public String getItemSubTitle(ZxsjWzZgListData.ContentDTO data) {
        return "整改意见：" +  data.rectifyOpinion ;
    }

    @Override
    public String getItemLine3(ZxsjWzZgListData.ContentDTO data) {
        return "整改时限：" + data.rectifyTime;
    }

    @Override
    public String getItemLine4(ZxsjWzZgListData.ContentDTO data) {
        // An empty require leaves only the label "问责要求：" rather than appending empty text.
        if (CommonUtils.isStringEmpty(data.require))
            return "问责要求："; else
        return "问责要求：" + data.require;
    }

    @Override
    public List<String> getItemButtonList(ZxsjWzZgListData.ContentDTO data) {
        // A fresh empty list, so no row shows buttons.
        return new ArrayList<>();
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected String getAppTitle() {
        return "审计及问责情况";
    }

    @Override
    public boolean itemCanClick(View view, int i) {
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        // Page numbering starts at 1, which is the index hasData compares with totalPage.
        return 1;
    }

    @Override
    protected Intent itemClick(View v, int position) {
        return null;
    }

    @Override
    public String getItemDate(ZxsjWzZgListData.ContentDTO data) {
        return "";
    }
}
