/*
 * Shows a paged list of items for one project, whose id comes from the arguments with the
 * position. getListData sends page, size and projectId inside paramMap, along with a kv copy of
 * page and size, and passes the response's data to onSuccess. setTotalSize and T2B read the totals
 * and rows, and hasData compares the page index with the stored page count. Rows are drawn by
 * ZxsjsjdgListAdapter2, with this fragment as its ItemTextProvider for every text line. Row taps
 * in the adapter open ZxsjSJDGDetailActivity with the whole row item and pos 1, while itemClick
 * only builds an intent carrying the id, projectType and pos 0.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.adapter.ZxsjsjdgListAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemTextProvider;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJDGListData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSJDGDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ZxsjJianBaoListFragment extends TDPagingFragment<ZxsjSJDGListData, ZxsjSJDGListData.ContentDTO> implements ItemTextProvider<ZxsjSJDGListData.ContentDTO> {
    ZxsjsjdgListAdapter2 adapter;

    private NCListParam param;
    private int totalPage;
    /**
     * getListData indexes this array with pos, so pos must be 0 when a page is requested, as it
     * has a single entry.
     */
    private String[] paths = {"manuscript$api$findManuscriptByProjectId"};
    private int pos;
    private String projectId;

    /**
     * Position and projectId travel in the arguments and are read back in handleSaveState before
     * any request uses them.
     */
    public static ZxsjJianBaoListFragment newInstance(int pos, String projectId) {

        Bundle args = new Bundle();
        args.putInt("position", pos);
        args.putString("projectId", projectId);


        ZxsjJianBaoListFragment fragment = new ZxsjJianBaoListFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        // Pages are numbered from 1, which hasData relies on when comparing with totalPage.
        return 1;
    }

    @Override
    protected void handleSaveState(Bundle savedState) {
        super.handleSaveState(savedState);

        pos = getArguments().getInt("position", 0);
        // getString returns null when no projectId was stored, and that null is then sent in
        // paramMap.
        projectId = getArguments().getString("projectId");

    }

    /**
     * Rows have no date line; an empty string is returned instead.
     */
    @Override
    public String getItemDate(ZxsjSJDGListData.ContentDTO dto) {
        return "";
    }

    @Override
    protected boolean needRefreshEveryTime() {
        // Only the page created with position 1 reloads each time it is shown.
        return pos == 1;
    }

    @Override
    protected Intent itemClick(View view, int i) {

        // Returns an intent without starting it; unlike the adapter listener, it passes only id
        // and projectType, with pos 0.
        ZxsjSJDGListData.ContentDTO dto = getData().get(i);

        Intent intent = new Intent(mContext, ZxsjSJDGDetailActivity.class);
        intent.putExtra("id",dto.id);
        intent.putExtra("projectType",dto.projectType);
        intent.putExtra("pos",0);
        intent.putExtra("appTitle",getAppTitle());
        intent.putExtra("filterStr",getFilterString());

        return intent;
    }

    @Override
    protected boolean hasData() {
        // totalPage starts at 0, so this is false before the first response; with totalPages 2,
        // page 1 gives true and page 2 gives false.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // For pos 0 this gives "zxsj0".
        return "zxsj" + pos;
    }

    @Override
    protected int setTotalSize(ZxsjSJDGListData ncListResult) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = ncListResult.totalPages;
        return ncListResult.totalElements;
    }

    @Override
    protected List<ZxsjSJDGListData.ContentDTO> T2B(ZxsjSJDGListData ncListResult) {
        return ncListResult.content;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // mContext can still be null when lazyLoad runs early, so the title is set only once it
        // exists.
        if (mContext != null)
            mContext.setTitle(getAppTitle());
    }

    public String getItemTitle(ZxsjSJDGListData.ContentDTO dto) {
        return dto.matters;
    }

    @Override
    public String getItemTitle2(ZxsjSJDGListData.ContentDTO dto) {
        // Any non-null isFinish, whatever its value, gives the first label; only null gives the
        // second.
        if (dto.isFinish != null) {
            return "已分派";
        } else {
            return "未分派";
        }

    }

    public String getItemSubTitle(ZxsjSJDGListData.ContentDTO dto) {
        return  "审计内容："+ dto.content;
    }

    @Override
    public String getItemSubTitle2(ZxsjSJDGListData.ContentDTO dto) {
        return "";
    }

    @Override
    public String getItemLine3(ZxsjSJDGListData.ContentDTO dto) {

        // Without this check, concatenating a null leaderPerson would print the text "null" after
        // the label.
        if (dto.leaderPerson != null) {
            return "审计实施人/责任人："+ dto.leaderPerson;
        } else {
            return "审计实施人/责任人："  ;
        }

    }

    @Override
    public String getItemLine4(ZxsjSJDGListData.ContentDTO dto) {
        return "被审计单位："+ dto.beDepartmentName;
    }

    @Override
    public List<String> getItemButtonList(ZxsjSJDGListData.ContentDTO dto) {
        // Every row gets an empty, fresh button list, so no buttons are shown.
        return new ArrayList<>();
    }

    @Override
    protected String getAppTitle() {
        return "项目简报";
    }

    @Override
    protected void initEventAndData() {
        // The base setup runs first so the list view in binding exists before the divider is
        // added.
        super.initEventAndData();
        binding.bmListRcv.addItemDecoration(new DividerItemDecoration(mContext, 1));
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> params = new HashMap();

        // kv repeats the same page and size that paramMap carries below.
        param = new NCListParam(getPageIndex(), getPageSize
                ());

        HashMap<String,Object> paramMap = new HashMap<>();
        paramMap.put("page",getPageIndex());
        paramMap.put("size",getPageSize());
        paramMap.put("projectId",projectId);

        // jsonName holds the key of the entry, paramMap, that carries page, size and projectId.
        params.put("jsonName","paramMap");
        params.put("paramMap",paramMap);
        params.put("appCode", "zxsj");
        params.put("kv", param);

        // The call runs on the io scheduler, and both its result and its error are delivered on
        // the main thread.
        subscription = ApiClient.getTokenApi()
                .getSJDGList(paths[pos], params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<ZxsjSJDGListData>>(){

                                                @Override
                                                public void call(NCResult<ZxsjSJDGListData> result) {
                                                    // Each successful page is handed to onSuccess, and
                                                    // the title is set again afterwards.
                                                    onSuccess(result.data);
                                                    mContext.setTitle(getAppTitle());
                                                }
                                            }

                        ,
                        new Action1<Throwable>(){
                            @Override
                            public void call(Throwable throwable) {
                                onFailed(throwable);
                            }}
                );

    }

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        // The adapter is built once over the shared data list; later calls reuse it and only
        // reapply background, type and click listener.
        if (adapter == null)
            adapter = new ZxsjsjdgListAdapter2(mContext, getData(), this);
        if (adapter instanceof ZxsjsjdgListAdapter2) {
            adapter.setBackgroundRes(getItemBackGround());
            adapter.setInsType(getKeyString());
        }


        // This listener starts the detail screen itself, passing the whole row; putExtra accepts
        // it only because ContentDTO is Serializable or Parcelable.
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes getData, the same list the adapter was built over.
                ZxsjSJDGListData.ContentDTO dto = getData().get(position);

                Intent intent = new Intent(mContext, ZxsjSJDGDetailActivity.class);
                intent.putExtra("pos",1);
                intent.putExtra("appTitle",getAppTitle());
                intent.putExtra("filterStr",getFilterString());
                intent.putExtra("ZxsjSJDGListData",dto);
                startActivity(intent);
            }
        });

        return adapter;
    }

}
