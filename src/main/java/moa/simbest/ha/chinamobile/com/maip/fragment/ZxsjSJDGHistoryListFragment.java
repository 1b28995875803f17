/*
 * Pages through the saved history of one manuscript and shows each saved version as a row that
 * opens a detail screen. newInstance puts a position and a manuscript id into the arguments, and
 * handleSaveState reads them back. The position picks the request path and the filter key, and it
 * decides whether the list refreshes on every visit. The paging base class calls getListData with
 * its page index and size. The reply then goes through onSuccess, where setTotalSize records the
 * page count and T2B supplies the rows. hasData compares the page index with that count to decide
 * whether more pages remain. The ItemTextProvider methods give the labelled text lines that the
 * adapter shows for each row.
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
import moa.simbest.ha.chinamobile.com.maip.adapter.ZxsjsjdgListAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityTodoListBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemTextProvider;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJDGListData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSJDGHistoryDetailActivity;
import rx.functions.Action1;

public class ZxsjSJDGHistoryListFragment extends TDPagingFragment<ZxsjSJDGListData, ZxsjSJDGListData.ContentDTO> implements ItemTextProvider<ZxsjSJDGListData.ContentDTO> {
    public static ZxsjSJDGHistoryListFragment newInstance(int index, String id) {
        Bundle b = new Bundle();
        b.putInt("position", index);
        b.putString("id", id);
        ZxsjSJDGHistoryListFragment fragment = new ZxsjSJDGHistoryListFragment();
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Indexed by pos in getListData; it has one entry, at index 0.
     */
    private String[] paths = new String[]{"manuscriptHistory$api$getOldManuscriptHistory"};
    ZxsjsjdgListAdapter2 adapter;
    private int pos;
    private String id;

    private int totalPage;


    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // Read here rather than in newInstance's caller, so pos and id are available before the
        // first getListData.
        pos = getArguments().getInt("position", 0);
        id = getArguments().getString("id");
    }

    @Override
    protected boolean needRefreshEveryTime() {
        // Only position 1 asks the base class to reload each time it is shown.
        if(pos == 1)return true;
        return false;
    }

    @Override
    protected boolean hasData() {
        // With totalPage 3, more pages are reported while the page index is 1 or 2; before the
        // first reply totalPage is 0, so this is false.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // For example position 0 gives "zxsj0"; the same key is passed on to the detail screen.
        return "zxsj" + pos;
    }

    @Override
    protected int setTotalSize(ZxsjSJDGListData zxsjsjdgListData) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = zxsjsjdgListData.totalPages;
        return zxsjsjdgListData.totalElements;
    }

    @Override
    protected List<ZxsjSJDGListData.ContentDTO> T2B(ZxsjSJDGListData zxsjsjdgListData) {
        // The rows handed to the base list are the reply's content field as is.
        return   zxsjsjdgListData.content;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if(mContext != null)
            mContext.setTitle(getAppTitle());
    }

    @Override
    protected void getListData() {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> KV = new HashMap();
        KV.put("source", "MOBILE");
        KV.put("currentUserCode", AppState.getEncryptedUserId());
        // The page number comes from the base class, which starts at 1 through setPageIndexStart.
        KV.put("page", getPageIndex());
        KV.put("size", getPageSize());
        // Limits the history to the manuscript whose id was given to newInstance.
        KV.put("manuscriptId", id);
        params.put("appCode", "zxsj");
        params.put("kv", KV);
        subscription = ApiClient.getTokenApi().getSJDGList(paths[pos], params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<ZxsjSJDGListData>>() {
                    @Override
                    public void call(NCResult<ZxsjSJDGListData> result) {
                        // result.data carries the page object that setTotalSize and T2B read.
                        onSuccess(result.data);
                        // 加载完成后重新设置标题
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
    protected Intent itemClick(View view, int position) {
        // Returns no intent; row clicks are handled by the listener set in setAdapter instead.
        return null;
    }


    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        // The adapter is built once over the base class's data list, while the background and type
        // below are applied on every call.
        if (adapter == null) {
            adapter = new ZxsjsjdgListAdapter2(mContext, getData(), this);
        }
        if (adapter instanceof ZxsjsjdgListAdapter2) {
            adapter.setBackgroundRes(getItemBackGround());
            adapter.setInsType(getKeyString());
        }
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Here pos is the clicked row index from the listener and not the pos field.
                ZxsjSJDGListData.ContentDTO bean = (ZxsjSJDGListData.ContentDTO) getData().get(pos);
                Intent intent = new Intent(mContext, ZxsjSJDGHistoryDetailActivity.class);
                // Passing the bean as an extra requires ContentDTO to be Serializable or
                // Parcelable.
                intent.putExtra("ZxsjSJDGListData", bean);
                intent.putExtra("appTitle", getAppTitle());
                intent.putExtra("filterStr", getFilterString());
                startActivity(intent);
            }
        });

        return adapter;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Added after super so that the binding and list exist when the divider is attached.
        binding.bmListRcv.addItemDecoration(new DividerItemDecoration(mContext, 1));
    }


    @Override
    public String getItemTitle(ZxsjSJDGListData.ContentDTO data) {
        // The first line shows the save time, and the subtitle below shows the audit program.
        return "保存时间：" + data.modifiedTime;
    }

    @Override
    public String getItemSubTitle(ZxsjSJDGListData.ContentDTO data) {
        return "审计程序：" + data.program;
    }

    /**
     * The second title, second subtitle and date are left empty, so those slots show no text.
     */
    @Override
    public String getItemTitle2(ZxsjSJDGListData.ContentDTO data) {
        return "";
    }

    @Override
    public String getItemSubTitle2(ZxsjSJDGListData.ContentDTO data) {
        return "";
    }

    @Override
    public String getItemLine3(ZxsjSJDGListData.ContentDTO data) {
        // The third line names the audited unit through the project name.
        return "被审计单位：" + data.projectName;
    }

    @Override
    public String getItemLine4(ZxsjSJDGListData.ContentDTO data) {
        // When there is no leader the label is shown alone, rather than with the text "null" after
        // it.
        if (data.leaderPerson != null)
            return "审计实施人/责任人：" + data.leaderPerson;
        else
            return "审计实施人/责任人：" ;
    }

    @Override
    public String getItemDate(ZxsjSJDGListData.ContentDTO data) {
        return "";
    }

    @Override
    public List<String> getItemButtonList(ZxsjSJDGListData.ContentDTO data) {
        // No buttons are given for history rows.
        return null;
    }

    @Override
    protected String getAppTitle() {
        // The same title is set in lazyLoad, set again after each load, and passed to the detail
        // screen.
        return "历史记录列表";
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        // Paging is 1-based, so the first request sends page=1.
        return 1;
    }
}
