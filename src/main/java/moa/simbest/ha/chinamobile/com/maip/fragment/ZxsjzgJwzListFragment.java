/*
 * Shows a paged list of rectification and accountability records for one project and opens
 * ZxsjSjzgwzDetailActivity for a tapped row. newInstance stores position, project id, the
 * my-project flag and the user bean as arguments, handleSaveState reads them into fields, and
 * getListData then requests a page with them. Replies pass through onSuccess into the base paging
 * fragment, which uses setTotalSize and T2B, while the FiveLineItemProvider methods supply each
 * row's text.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.adapter.FiveLineItemAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.interf.FiveLineItemProvider;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjzgJwzListData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSjzgwzDetailActivity;
import rx.functions.Action1;

public class ZxsjzgJwzListFragment extends TDPagingFragment<ZxsjzgJwzListData, ZxsjzgJwzListData.ContentBean> implements FiveLineItemProvider<ZxsjzgJwzListData.ContentBean> {
    /**
     * Endpoint names indexed by pos in getListData.
     */
    private String[] paths = new String[]{"changeAndAsk$api$findChangeList"};
    private int pos;
    private String projectId;
    boolean isMyProject;
    private int totalPage;
    BPSUserInfoBean info;
    FiveLineItemAdapter adapter;

    public static ZxsjzgJwzListFragment newInstance(int pos, String projectId, boolean isMyProject, BPSUserInfoBean bean) {

        Bundle args = new Bundle();
        args.putInt("position", pos);
        args.putString("projectId", projectId);
        args.putBoolean("isMyProject", isMyProject);
        // The user bean travels as a Parcelable so handleSaveState can read it back with
        // getParcelable.
        args.putParcelable("user", bean);
        ZxsjzgJwzListFragment fragment = new ZxsjzgJwzListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // Missing arguments fall back to position 0 and isMyProject false.
        pos = getArguments().getInt("position", 0);
        projectId = getArguments().getString("projectId");
        isMyProject = getArguments().getBoolean("isMyProject", false);
        info = getArguments().getParcelable("user");
    }

    @Override
    protected boolean needRefreshEveryTime() {
        // Only position 1 reloads each time it is shown.
        return pos == 1 ;
    }

    @Override
    protected boolean hasData() {
        // More pages exist while the page index is below totalPage; with 5 pages, index 4 gives
        // true and index 5 gives false.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // Key built from the position, e.g. pos 0 gives zxsj0.
        return "zxsj" + pos;
    }

    @Override
    protected int setTotalSize(ZxsjzgJwzListData xzrwListData) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = xzrwListData.totalPages;
        return xzrwListData.totalElements;
    }

    @Override
    protected List<ZxsjzgJwzListData.ContentBean> T2B(ZxsjzgJwzListData xzrwListData) {
        return xzrwListData.content;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if(mContext!=null){
            mContext.setTitle(getAppTitle());
        }
    }

    @Override
    protected void getListData() {
        // kv carries the project id, the encrypted current user code, the page, a fixed rows value
        // of 20 and the page size; paramMap repeats project id, page and rows, and jsonName names
        // paramMap as the JSON part.
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> paramMap = new HashMap<>();
        Map<String, Object> kv = new HashMap<>();
        kv.put("projectId", projectId);
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("page", getPageIndex());
        kv.put("rows", 20);
        kv.put("size", getPageSize());


        paramMap.put("projectId", projectId);
        paramMap.put("page", getPageIndex());
        paramMap.put("rows", 20);
        params.put("jsonName", "paramMap");
        params.put("paramMap", paramMap);
        params.put("appCode", "zxsj");
        params.put("kv", kv);
        // Runs on the io scheduler and delivers on the main thread, so onSuccess and setTitle run
        // on the UI thread; the Subscription is kept in the inherited field.
        subscription = ApiClient.getTokenApi().getzgJwznewList(paths[pos],params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<ZxsjzgJwzListData>>() {
                    @Override
                    public void call(NCResult<ZxsjzgJwzListData> result) {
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
        // Built once; later calls reapply background, type and click listener to the same adapter.
        if (adapter == null) {
            adapter = new FiveLineItemAdapter(mContext, getData(), this);
        }
        if (adapter instanceof FiveLineItemAdapter) {
            adapter.setBackgroundRes(getItemBackGround());
            adapter.setInsType(getKeyString());
        }
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The extras carry the tapped row's process instance id, turned into a String by
                // the "" + join, and its pmInsId as the receipt code, plus the position, user bean
                // and a fixed title.
                Intent intent = new Intent(getActivity(), ZxsjSjzgwzDetailActivity.class);
                intent.putExtra("pos", pos);
                intent.putExtra("processInstId", "" + getData().get(position).processinstid);
                intent.putExtra("receiptCode", getData().get(position).pmInsId);
                // Passes the isMyProject value read from the arguments.
                intent.putExtra("isMyProject", isMyProject);
                intent.putExtra("iszgJwz", true);
                intent.putExtra("user", info);
                intent.putExtra("appTitle", "整改及问责情况");
                startActivity(intent);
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

    /**
     * Row lines: title is the labelled sub-project number, title2 the sub-project name, subtitle
     * the problem outline, subtitle2 the detail, line3 the department company name and line5 the
     * rectify time, while line4 is left null.
     */
    @Override
    public String getItemTitle(ZxsjzgJwzListData.ContentBean data) {
        return "子项目编号:" + data.subProjectNum;
    }

    @Override
    public String getItemSubTitle2(ZxsjzgJwzListData.ContentBean data) {
        return data.problemDetailed;
    }

    @Override
    public String getItemTitle2(ZxsjzgJwzListData.ContentBean data) {
        return "" + data.subProjectName ;
    }

    @Override
    public String getItemSubTitle(ZxsjzgJwzListData.ContentBean data) {
        return  data.problemOutline ;
    }

    @Override
    public String getItemLine3(ZxsjzgJwzListData.ContentBean data) {
        return  data.beDepComName;
    }

    @Override
    public String getItemLine4(ZxsjzgJwzListData.ContentBean data) {
        return null;
    }

    @Override
    public String getItemLine5(ZxsjzgJwzListData.ContentBean data) {
        return data.rectifyTime;
    }

    @Override
    public List<String> getItemButtonList(ZxsjzgJwzListData.ContentBean contentBean) {
        // Returns null rather than a list, so no button list is given for any row.
        return null;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected String getAppTitle() {
       return "整改及问责情况";
    }

    @Override
    public boolean itemCanClick(View view, int i) {
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        // Paging starts at 1, so the first request asks for page 1.
        return 1;
    }

    @Override
    protected Intent itemClick(View v, int position) {
       return null;
    }

    @Override
    public String getItemDate(ZxsjzgJwzListData.ContentBean data) {
       return null;
    }
}
