/*
 * Lists the audit rectification and accountability items of one sub-project, loaded in a single
 * request and shown through SjbgmxListAdapter, which takes row text from this fragment's
 * ItemLineProvider methods. The factory stores the sub-project id and two flags in the arguments,
 * and handleSaveState reads them back. getListData then sends the id with the encrypted user id.
 * The response is a plain list, so T2B passes it through and setTotalSize uses its size. Tapping a
 * row opens the item detail screen and forwards both flags.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.adapter.SjbgmxListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemLineProvider;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjZGWZFromData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjZGWZDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ZxsjSjbgmxListFragment extends TDPagingFragment<List<ZxsjZGWZFromData>, ZxsjZGWZFromData>
        implements ItemLineProvider<ZxsjZGWZFromData> {
    SjbgmxListAdapter adapter;
    private int pos;
    /**
     * Never assigned here, so it stays 0 and hasData reports no further pages for any index from 1
     * up; the whole list arrives in the first response.
     */
    private int totalPage;
    /**
     * Endpoint names indexed by pos; only index 0 has an entry.
     */
    private String[] paths = {"changeAndAsk$api$getChangeAskList"};
    private String subProjectId;
    /**
     * Both flags are only passed on to the detail screen; this list does not use them itself.
     */
    boolean isClose ;
    boolean isSJDG ;

    /**
     * Every value goes into the arguments so it survives recreation and is read back in
     * handleSaveState.
     */
    public static ZxsjSjbgmxListFragment newInstance(int position , String subProjectId , boolean isSJDG , boolean isClose) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("subProjectId", subProjectId);
        args.putBoolean("isSJDG", isSJDG);
        args.putBoolean("isClose", isClose);
        ZxsjSjbgmxListFragment fragment = new ZxsjSjbgmxListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        pos = getArguments().getInt("position",0);
        subProjectId = getArguments().getString("subProjectId");
        // Missing flags default to false and a missing position to 0, while subProjectId becomes
        // null when absent.
        isClose = getArguments().getBoolean("isClose",false);
        isSJDG = getArguments().getBoolean("isSJDG",false);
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
        return null;
    }
    @Override
    protected String getFilterString() {
        return "zxsj" + pos;
    }

    @Override
    protected int setTotalSize(List<ZxsjZGWZFromData> resultData) {
        return resultData.size();
    }

    @Override
    protected List<ZxsjZGWZFromData> T2B(List<ZxsjZGWZFromData> resultData) {
        return resultData;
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
        HashMap kv = new HashMap<>();
        kv.put("subProjectId",subProjectId);
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        hashMap.put("appCode", "zxsj");
        hashMap.put("kv", kv);
        // The call runs on the IO scheduler and delivers on the main thread, where onSuccess loads
        // the items and the title is set again; errors go to onFailed.
        subscription = (ApiClient.getTokenApi().getZGWZFromData(paths[pos],hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()))
                .subscribe(new Action1<NCResult<List<ZxsjZGWZFromData>>>() {
                    @Override
                    public void call(NCResult<List<ZxsjZGWZFromData>> ncResult) {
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
    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        if (adapter == null) {
            adapter = new SjbgmxListAdapter<>(mContext, getData(),this);
        }
        // The background and group key are applied again on every call, even when the adapter
        // already exists.
        if (adapter instanceof SjbgmxListAdapter) {
            adapter.setPosition(getItemBackGround());
            adapter.setGroupKey(getKeyString());
        }
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 详情
                Intent intent = new Intent(mContext , ZxsjZGWZDetailActivity.class);
                // The cast to Parcelable selects the Parcelable overload of putExtra; the id is
                // also sent on its own, along with a fixed title and both flags.
                intent.putExtra("ZxsjZGWZFromData",(Parcelable) getData().get(position));
                intent.putExtra("id",getData().get(position).id);
                intent.putExtra("appTitle","问题详情");
                intent.putExtra("isSJDG",isSJDG);
                intent.putExtra("isClose",isClose);
                startActivity(intent);
            }
        });

        return adapter;
    }
    @Override
    public boolean itemCanClick(View vi, int position) {
        return true;
    }
    @Override
    protected void initEventAndData() {
        super.initEventAndData();

        binding.bmListRcv.addItemDecoration(new DividerItemDecoration(mContext, 1));
    }
    @Override
    public String getItemTitle(ZxsjZGWZFromData result) {
        return "";
    }

    @Override
    public String getItemTitle2(ZxsjZGWZFromData result) {
        // Joins number and id with a dot, so problemIdNum 3 and problemId "A1" show as "3.A1".
        return result.problemIdNum+"."+result.problemId;
    }

    @Override
    public String getItemSubTitle(ZxsjZGWZFromData result) {
        return result.problemOutline;
    }

    @Override
    public String getItemSubTitle2(ZxsjZGWZFromData result) {

        return result.rectifyOpinion;
    }

    @Override
    public String getItemLine3(ZxsjZGWZFromData result) {
        return result.beDepComName;
    }

    @Override
    public String getItemLine4(ZxsjZGWZFromData result) {
        return result.beDepartmentName;
    }

    @Override
    public String getItemDate(ZxsjZGWZFromData result) {
        // The date and fifth line return null, while the title returns an empty string.
        return null;
    }

    @Override
    public String getItemLine5(ZxsjZGWZFromData result) {
        return null;
    }
    @Override
    protected String getAppTitle() {
        return "审计整改及问责事项明细表";
    }

    public List<String> getItemButtonList(ZxsjZGWZFromData result) {
        return null;
    }
}
