/*
 * Shows a read-only, paged history of saved audit confirmation records for one conclusion id.
 * newInstance stores the tab position and the id, and handleSaveState reads them back. The
 * position picks the endpoint from paths and forms the filter key. getListData sends the page,
 * size, id and user code, and each response passes through setTotalSize, which sets totalPage for
 * hasData, and through T2B. A row click opens the history detail for that record, and rows have no
 * buttons.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.adapter.ZxsjsjdgListAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemTextProvider;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJQRListData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSJQRHistoryDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ZxsjSJQRHistoryListFragment extends TDPagingFragment<ZxsjSJQRListData, ZxsjSJQRListData.ContentDTO> implements  ItemTextProvider<ZxsjSJQRListData.ContentDTO>{

    /**
     * Used as an index into paths and appended to the filter key.
     */
    private int pos;
    private String id;
    /**
     * getListData indexes this array with pos, so pos 0 is the only position with an endpoint.
     */
    private String[] paths = new String[]{"voucherHistory$api$getOldVoucherConclusion"};
    private int totalPage;

    /**
     * The bundle keys "position" and "id" must match the keys read in handleSaveState.
     */
    public static ZxsjSJQRHistoryListFragment newInstance(int pos, String id) {
        Bundle args = new Bundle();
        args.putInt("position", pos);
        args.putString("id", id);
        ZxsjSJQRHistoryListFragment selectedFragment = new ZxsjSJQRHistoryListFragment();
        selectedFragment.setArguments(args);
        return selectedFragment;
    }

    @Override
    protected void handleSaveState(Bundle mBundle) {
        super.handleSaveState(mBundle);
        pos = getArguments().getInt("position", 0);
        id = getArguments().getString("id");
    }

    @Override
    protected boolean needRefreshEveryTime() {
        return pos == 1;
    }


    @Override
    protected boolean hasData() {
        // Paging stops once the page index reaches the last reported page count, for example at 4
        // of 4.
        return getPageIndex()<totalPage;
    }

    @Override
    protected String getFilterString(){
        return "zxsj"+pos;
    }

    @Override
    protected int setPageIndexStart() {
        // Pages are numbered from 1, matching the "page" value sent to the server.
        return 1;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }



    @Override
    protected int setTotalSize(ZxsjSJQRListData mData) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = mData.totalPages;
        return mData.totalElements;
    }

    @Override
    protected List<ZxsjSJQRListData.ContentDTO> T2B(ZxsjSJQRListData mData) {
        return mData.content;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (mContext!=null){
            mContext.setTitle(getAppTitle());
        }
    }

    @Override
    protected void getListData() {
        // No loading indicator is shown for this request, so neither callback hides one.
        HashMap<String, Object> kvs = new HashMap<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("source", "MOBILE");
        params.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("page", getPageIndex());
        params.put("size", getPageSize());
        // The conclusion id from the arguments selects whose history is loaded.
        params.put("voucherConclusionId", id);
        kvs.put("appCode", "zxsj");
        kvs.put("kv", params);
        // The request runs on the io scheduler and its callbacks run on the main thread; the
        // stored subscription is replaced by each request.
        subscription = ApiClient.getTokenApi()
                .getMyProjectSJQRList(paths[pos], kvs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<ZxsjSJQRListData>>() {
                    @Override
                    public void call(NCResult<ZxsjSJQRListData> result) {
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
    protected Intent itemClick(View view, int position){
        // Returns null because row clicks are handled by the adapter listener set in setAdapter.
        return null;
    }

    ZxsjsjdgListAdapter2 adapter;
    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        // Created once and reused, so later setAdapter calls only reapply the background, the type
        // and the listener.
        if (adapter == null) {
            adapter = new ZxsjsjdgListAdapter2(mContext, getData(), this);
        }
        if (adapter instanceof ZxsjsjdgListAdapter2) {
            ZxsjsjdgListAdapter2 mAdapter = adapter;
            mAdapter.setBackgroundRes(getItemBackGround());
            mAdapter.setInsType(getKeyString());
        }
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ZxsjSJQRListData.ContentDTO item = getData().get(position);
                Intent intent = new Intent(mContext, ZxsjSJQRHistoryDetailActivity.class);
                // The detail screen reads the record under the key "ZxsjSJQRListData".
                intent.putExtra("ZxsjSJQRListData", item);
                intent.putExtra("appTitle", getAppTitle());
                intent.putExtra("filterStr", getFilterString());
                // Started without a request code, so no result comes back to this list.
                startActivity(intent);
            }
        });
        return adapter;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // A divider is added each time this method runs.
        binding.bmListRcv.addItemDecoration(new DividerItemDecoration(mContext, 1));
    }

    @Override
    public String getItemTitle(ZxsjSJQRListData.ContentDTO item) {
        // String concatenation shows "null" if modifiedTime is null; getItemLine4 avoids this for
        // leaderPerson.
        return "保存时间："+item.modifiedTime;
    }

    @Override
    public String getItemSubTitle(ZxsjSJQRListData.ContentDTO item) {
        return "审计确认单编号："+item.voucherNumber;
    }

    @Override
    public String getItemLine3(ZxsjSJQRListData.ContentDTO item) {
        return "被审计单位："+item.beDepartmentName;
    }

    @Override
    public String getItemLine4(ZxsjSJQRListData.ContentDTO item) {
        // A null leaderPerson leaves only the label rather than the text "null".
        if(item.leaderPerson!=null){
            return "审计实施人/责任人："+item.leaderPerson;
        }else{
            return "审计实施人/责任人：";
        }

    }

    @Override
    protected String getAppTitle() {
        return "历史记录列表";
    }

    @Override
    public List<String> getItemButtonList(ZxsjSJQRListData.ContentDTO item) {
        // Null here rather than an empty list, unlike the conclusion list.
        return null;
    }

    @Override
    public String getItemDate(ZxsjSJQRListData.ContentDTO item) {
        return "";
    }

    @Override
    public String getItemTitle2(ZxsjSJQRListData.ContentDTO item) {
        return "";
    }

    @Override
    public String getItemSubTitle2(ZxsjSJQRListData.ContentDTO item) {
        return "";
    }

}
