/*
 * Shows a paged, multi-selectable list of project plans to publish. The list comes from a
 * token-authenticated API, and its filters are held in static fields of
 * ZxsjSendProjectListActivity. The paging base class drives getListData, which posts the page,
 * size and filters and hands the response to onSuccess. setTotalSize and T2B then unpack the page
 * count, the total and the items. ZxsjsjdgListAdapter2 renders each row by calling back into this
 * fragment's ItemTextProvider methods. Selection lives in the adapter, and getsubData turns the
 * selected positions into item ids for a publish action.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.ZxsjsjdgListAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.interf.SelectModeType;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemTextProvider;
import moa.simbest.ha.chinamobile.com.maip.interf.DataChangeListener;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSendProjectListData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSJDGDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSendDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSendProjectListActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ZxsjSendProjctFragment extends TDPagingFragment<ZxsjSendProjectListData, ZxsjSendProjectListData.ContentDTO>
        implements ItemTextProvider<ZxsjSendProjectListData.ContentDTO>, DataChangeListener {
    /**
     * Created lazily in setAdapter; until then the selection helpers below report that nothing is
     * selected.
     */
    ZxsjsjdgListAdapter2 adapter;
    /**
     * Tab position read from the arguments; it picks the endpoint from paths, the filter key and
     * whether the list reloads every time it is shown.
     */
    private int pos;
    /**
     * Endpoint names indexed by pos; only index 0 has an entry.
     */
    private String[] paths = {"interiorPlan$api$findByIsPublish"};
    private NCListParam param;
    /**
     * Page count from the latest response; hasData compares the page index against it.
     */
    private int totalPage;
    /**
     * Stores the position in the arguments so handleSaveState can read it back after the fragment
     * is recreated.
     */
    public static ZxsjSendProjctFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        ZxsjSendProjctFragment fragment = new ZxsjSendProjctFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // Defaults to 0 when no position argument was given.
        pos = getArguments().getInt("position",0);
    }

    @Override
    protected boolean needRefreshEveryTime() {
        return pos == 1;
    }
    @Override
    protected boolean isPaging() { return true; }
    @Override
    protected int setPageIndexStart() { return 1; }
    @Override
    protected boolean hasData() { return getPageIndex() < totalPage; }
    @Override
    protected Intent itemClick(View childView, int position) {

        ZxsjSendProjectListData.ContentDTO listData = getData().get(position);
        Intent intent = new Intent(mContext , ZxsjSJDGDetailActivity.class);
        intent.putExtra("id", listData.id);
        intent.putExtra("projectType", listData.createDisplayName);
        intent.putExtra("pos",0);
        intent.putExtra("appTitle", getAppTitle());
        intent.putExtra("filterStr", getFilterString());
        return intent;
    }
    @Override
    protected String getFilterString() {
        return "zxsj" + pos;
    }

    @Override
    protected int setTotalSize(ZxsjSendProjectListData resultData) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = resultData.totalPages;
        return resultData.totalElements;
    }

    @Override
    protected List<ZxsjSendProjectListData.ContentDTO> T2B(ZxsjSendProjectListData resultData) {
        return resultData.content;
    }
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (mContext != null) {
            mContext.setTitle(getAppTitle());
        }
    }

    @Override
    protected void getListData() {
        final HashMap<String, Object> hashMap = new HashMap<>();
        param = new NCListParam(getPageIndex(), getPageSize());
        HashMap kv = new HashMap<>();
        kv.put("page",getPageIndex());
        kv.put("size",getPageSize());
        // Filters are read from static fields at request time, so a change made on the list
        // activity applies to the next page or refresh.
        kv.put("title",ZxsjSendProjectListActivity.projectName);
        kv.put("publishState",ZxsjSendProjectListActivity.statusCode);
        kv.put("year",ZxsjSendProjectListActivity.yearValue);
        hashMap.put("jsonName", "paramMap");
        hashMap.put("paramMap",kv);
        hashMap.put("appCode", "zxsj");
        hashMap.put("kv", param);
        // The call runs on the IO scheduler and its result is delivered on the main thread, where
        // onSuccess updates the list and the title is set again; errors go to onFailed.
        subscription = (ApiClient.getTokenApi().getSendProjectList(paths[pos],hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()))
                .subscribe(new Action1<NCResult<ZxsjSendProjectListData>>() {
                    @Override
                    public void call(NCResult<ZxsjSendProjectListData> ncResult) {
                        onSuccess(ncResult.data);
                        mContext.setTitle(getAppTitle());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onFailed(throwable);
                    }
                });
    }
    /**
     * Returns the ids of the selected items in the order the adapter lists their positions. It
     * returns null, after showing a prompt to select data to publish, when nothing is selected,
     * and also returns null when the adapter gives no selection list. Ids are looked up by
     * position in getData, so the positions must still match the loaded data.
     */
    public List<String> getsubData(){
        List<String> ids = new ArrayList<>();
        int size = getSelectedSize();
        if(size == 0){
            mContext.showMessage("请选择需要发布的数据");
            return null;
        }else {
            List<Integer> selectedItems = getSelectedItems();
            if(selectedItems == null) return null;
            for (Integer integer : selectedItems) {
                ids.add(getData().get(integer).id);
            }
        }
        return ids;
    }

    @Override
    public void clearSelectedState() {
        adapter.refreshSelection();
    }
    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        if (adapter == null) {
            adapter = new ZxsjsjdgListAdapter2<>(mContext, getData(),this);
            adapter.setSelectMode(SelectModeType.MULTI);
            adapter.setSelectListener(this);
            getFab().setImageResource(R.drawable.ic_add_white_24dp);
        }
        if (adapter instanceof ZxsjsjdgListAdapter2) {
            adapter.setBackgroundRes(getItemBackGround());
            adapter.setInsType(getKeyString());
        }
        // Tapping a row opens the send detail screen and passes the whole item as an extra.
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 详情
                ZxsjSendProjectListData.ContentDTO listData = getData().get(position);
                Intent intent = new Intent(mContext , ZxsjSendDetailActivity.class);
                intent.putExtra("pos",1);
                intent.putExtra("appTitle",getAppTitle());
                intent.putExtra("filterStr",getFilterString());
                intent.putExtra("ZxsjSendProjectListData",listData);
                startActivity(intent);
            }
        });

        // Only the check button toggles selection; clicks on other child views are ignored here.
        adapter.setItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if(v.getId() == R.id.icon_check_btn){
                    adapter.toggleSelect(position);
                }
            }
        });
        return adapter;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        binding.bmListRcv.addItemDecoration(new DividerItemDecoration(mContext, 1));
    }
    @Override
    public String getItemTitle(ZxsjSendProjectListData.ContentDTO result) {
        return result.projectName;
    }

    @Override
    public String getItemTitle2(ZxsjSendProjectListData.ContentDTO result) {
        if("11".equals(result.publishState)){
            return "待发布";
        }else  if("1".equals(result.publishState)){
            return "已发布";
        }else  if("0".equals(result.publishState)){
            return "审批中";
        }else {
            return "废除";
        }
    }

    @Override
    public String getItemSubTitle(ZxsjSendProjectListData.ContentDTO result) {
        return "项目选题理由："+result.projectReason;

    }

    @Override
    public String getItemSubTitle2(ZxsjSendProjectListData.ContentDTO result) {
        return result.year;
    }

    @Override
    public String getItemLine3(ZxsjSendProjectListData.ContentDTO result) {
        return "创建人："+result.truename;
    }

    @Override
    public String getItemLine4(ZxsjSendProjectListData.ContentDTO result) {
        return  "组织信息："+result.displayName;
    }
    @Override
    public String getItemDate(ZxsjSendProjectListData.ContentDTO result) {
        return "";
    }
    @Override
    protected int getSelectedSize() {
        if(adapter == null) return 0;
        return adapter.getSelectedCount();
    }

    @Override
    protected List<Integer> getSelectedItems() {
        // Null before the adapter exists; getsubData treats null as nothing to submit.
        if(adapter == null) return null;
        return adapter.getSelectedPositions();
    }

    @Override
    protected String getAppTitle() {
        return "项目计划发布";
    }

    @Override
    public List<String> getItemButtonList(ZxsjSendProjectListData.ContentDTO result) {
        return null;
    }

    @Override
    public void onAdd(int i, int i2) {

    }

    @Override
    public void onDelete(int i, int i2) {

    }
}
