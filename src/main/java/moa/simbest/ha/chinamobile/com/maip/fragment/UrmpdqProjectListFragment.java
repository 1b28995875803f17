/*
 * Lists contracts for selection in a paged list and hands the chosen one back to the hosting
 * activity as a result. The position argument, read in handleSaveState, sets the request's
 * typecode and the refresh and filter behaviour. positionType, set by changeData, decides which
 * pair of search fields on UrmpdqProjectListActivity is sent. getListData builds the query and
 * passes the response to the base class's onSuccess, with setTotalSize and T2B supplying the
 * counts and rows. The adapter renders each row through the ItemTextProvider methods below, and a
 * tap finishes the activity with result code 1004.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.adapter.ZxsjsjdgListAdapter2;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemTextProvider;
import moa.simbest.ha.chinamobile.com.maip.model.urmpdq.UrmpdqHetongListData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpdqProjectListActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

public class UrmpdqProjectListFragment extends TDPagingFragment<UrmpdqHetongListData,UrmpdqHetongListData.DatasDTO> implements ItemTextProvider<UrmpdqHetongListData.DatasDTO>{
    /**
     * Tab position from the "position" argument; 0 requests typecode "1" and any other value
     * requests typecode "2".
     */
    private int pos;
    /**
     * Page count from the most recent response, compared with the page index in hasData.
     */
    private int totalPage;
    /**
     * Created on the first setAdapter call and reused on later calls.
     */
    ZxsjsjdgListAdapter2 adapter;
    /**
     * Selects the search fields in getListData: "2" uses the second name and year, and anything
     * else, including null, uses the first pair.
     */
    String positionType;



    /**
     * Position is stored in the arguments bundle and read back by handleSaveState, not held
     * directly in a field here.
     */
    public static UrmpdqProjectListFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        UrmpdqProjectListFragment fragment = new UrmpdqProjectListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle bundle) {
        super.handleSaveState(bundle);
        // A missing "position" key gives 0, which takes the typecode "1" branch.
        pos = getArguments().getInt("position",0);
    }

    public void changeData(String type) {
        // Assigned before refreshMethod because getListData reads positionType when it builds the
        // next request.
        positionType = type;
        refreshMethod();
    }

    @Override
    protected boolean needRefreshEveryTime() {
        // Only position 1 returns true.
        return pos==1;
    }

    @Override
    protected boolean hasData() {
        // Pages start at 1, so when a response reports 3 pages this is true on pages 1 and 2 and
        // false on page 3.
        return getPageIndex()<totalPage;
    }

    @Override
    protected String getFilterString() {
        // Position 0 gives "zxsj0" and position 1 gives "zxsj1".
        return "zxsj"+pos;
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
    protected int setTotalSize(UrmpdqHetongListData urmpdqHetongListData) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = urmpdqHetongListData.TotalPages;
        // The row total is returned to the caller, while the page total stays in totalPage.
        return urmpdqHetongListData.TotalRows;
    }

    @Override
    protected List<UrmpdqHetongListData.DatasDTO> T2B(UrmpdqHetongListData urmpdqHetongListData) {
        // The rows of the page just received.
        return urmpdqHetongListData.Datas;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // mContext can be null when lazyLoad runs, so the title is set only when it exists.
        if (mContext != null) {
            mContext.setTitle(getAppTitle());
        }
    }

    @Override
    protected void getListData() {
        mContext.showDefaultLoading();
        HashMap<String, Object> map = new HashMap<>();
        if(pos==0) {
            map.put("typecode", "1");
        }else {
            map.put("typecode", "2");
        }
        // The request asks for the current page index with up to 1000 rows.
        map.put("pagesize", "1000");
        map.put("pageindex", String.valueOf(getPageIndex()));

        // "2".equals stays false for a null positionType instead of throwing.
        if ("2".equals(positionType)){

            // Values come from static fields at request time, so whatever the activity last stored
            // there is sent.
            map.put("contracName", UrmpdqProjectListActivity.secondName);
            map.put("year", UrmpdqProjectListActivity.secondYear);
        }else {
            map.put("contracName", UrmpdqProjectListActivity.firstName);
            map.put("year", UrmpdqProjectListActivity.firstYear);
        }

        map.put("isclose","");

        map.put("UserCode", AppState.getEncryptedUserId());


        // The request runs on the io scheduler and results arrive on the main thread, so
        // onSuccess, onFailed and setTitle touch views on the main thread.
        subscription = ApiClient.getTokenApi().geturmpdqHetongList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // The raw Action1 hands over an Object, which is cast here to the response
                        // type.
                        handleSuccess((UrmpdqHetongListData) o);
                    }

                    public void handleSuccess(UrmpdqHetongListData urmpdqHetongListData) {
                        UrmpdqProjectListFragment.this.onSuccess(urmpdqHetongListData);
                        // The title is set again after each successful page.
                        mContext.setTitle(getAppTitle());
                    }

                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        UrmpdqProjectListFragment.this.onFailed(throwable);
                    }

                });
    }

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        if(adapter ==null)
            adapter = new ZxsjsjdgListAdapter2<>(mContext,getData(),this);
        if (adapter instanceof ZxsjsjdgListAdapter2){
            adapter.setBackgroundRes(getItemBackGround());
            adapter.setInsType(getKeyString());
        }
        // The pos parameter shadows the field and is the row index into getData(). The row's name,
        // id and typecode go back with result code 1004, and the activity closes.
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                Intent intent=new Intent();
                intent.putExtra("contracName",getData().get(pos).contracName);
                intent.putExtra("contracId",getData().get(pos).contracId);
                intent.putExtra("contractypecode",getData().get(pos).typecode);
                mContext.setResult(1004,intent);
                mContext.finish();
            }

        });
        adapter.setItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }

        });
        return adapter;
    }

    @Override
    public boolean itemCanClick(View v, int pos) {
        // Rows report as not clickable and give no intent through these hooks; selection goes
        // through the listener set in setAdapter.
        return false;
    }

    @Override
    protected Intent itemClick(View v, int pos) {
        return null;
    }

    @Override
    public String getItemTitle(UrmpdqHetongListData.DatasDTO datasDTO) {
        // The row title is the contract name, and the subtitle and third line put Chinese labels
        // before the serial number and the contract code.
        return datasDTO.contracName;
    }

    @Override
    public String getItemTitle2(UrmpdqHetongListData.DatasDTO datasDTO) {
        return "";
    }

    @Override
    public String getItemSubTitle(UrmpdqHetongListData.DatasDTO datasDTO) {
        return "合同流水号："+datasDTO.contractNumber;
    }

    @Override
    public List<String> getItemButtonList(UrmpdqHetongListData.DatasDTO datasDTO) {

        return null;
    }

    @Override
    public String getItemSubTitle2(UrmpdqHetongListData.DatasDTO datasDTO) {
        return "";
    }

    @Override
    public String getItemLine3(UrmpdqHetongListData.DatasDTO datasDTO) {
        return "合同编号："+datasDTO.contracCode;
    }

    @Override
    public String getItemLine4(UrmpdqHetongListData.DatasDTO datasDTO) {
        return null;
    }

    @Override
    public String getItemDate(UrmpdqHetongListData.DatasDTO datasDTO) {
        return null;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // The divider is added after the base setup, with 1 as its second argument.
        binding.bmListRcv.addItemDecoration(new DividerItemDecoration(mContext,
                1));
    }

    @Override
    protected String getAppTitle() {
        // "请选择" means "please select"; lazyLoad and every successful load show it.
        return "请选择";
    }
}
