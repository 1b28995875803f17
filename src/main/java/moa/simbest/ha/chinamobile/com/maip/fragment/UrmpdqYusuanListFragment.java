/*
 * Lists budget items for selection in a paged list and returns the chosen one to the hosting
 * activity. Search values come from static fields of UrmpdqYusuanListActivity and
 * UrmpDQDetailActivity2, read each time getListData runs. Callers therefore set those fields first
 * and then call changeData to reload. The response goes through the base class's onSuccess, with
 * setTotalSize and T2B supplying counts and rows, and the adapter renders rows through the
 * ItemTextProvider methods. A tap finishes the activity with result code 1005, carrying the
 * budget's id and name.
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
import moa.simbest.ha.chinamobile.com.maip.model.urmpdq.UrmpdqYusuanListData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpDQDetailActivity2;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpdqYusuanListActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

public class UrmpdqYusuanListFragment extends TDPagingFragment<UrmpdqYusuanListData, UrmpdqYusuanListData.DatasDTO> implements ItemTextProvider<UrmpdqYusuanListData.DatasDTO> {
    /**
     * Tab position from the arguments; here it changes only the refresh rule and the filter
     * string, not the request.
     */
    private int pos;
    /**
     * Page count of the latest response, checked by hasData.
     */
    private int totalPage;
    ZxsjsjdgListAdapter2 adapter;



    /**
     * Position travels in the arguments bundle and is read back in handleSaveState.
     */
    public static UrmpdqYusuanListFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        UrmpdqYusuanListFragment fragment = new UrmpdqYusuanListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle bundle) {
        super.handleSaveState(bundle);
        // Defaults to 0 when the key is absent.
        pos = getArguments().getInt("position",0);
    }

    public void changeData() {
        // Takes no arguments because the query is read fresh from the static fields on each
        // request.
        refreshMethod();
    }

    @Override
    protected boolean needRefreshEveryTime() {
        // True only for position 1.
        return pos==1;
    }

    @Override
    protected boolean hasData() {
        // Pages start at 1, so when 2 pages are reported, page 1 allows another load and page 2
        // does not.
        return getPageIndex()<totalPage;
    }

    @Override
    protected String getFilterString() {
        // Uses the same "zxsj" prefix as UrmpdqProjectListFragment, so position 0 gives "zxsj0" in
        // both.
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
    protected int setTotalSize(UrmpdqYusuanListData urmpdqHetongListData) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = urmpdqHetongListData.TotalPages;
        // The row total is returned, while the page total is kept in totalPage.
        return urmpdqHetongListData.TotalRows;
    }

    @Override
    protected List<UrmpdqYusuanListData.DatasDTO> T2B(UrmpdqYusuanListData urmpdqYusuanListData) {
        return urmpdqYusuanListData.Datas;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The title is set only once mContext exists.
        if (mContext != null) {
            mContext.setTitle(getAppTitle());
        }
    }

    @Override
    protected void getListData() {
        mContext.showDefaultLoading();
        HashMap<String, Object> map = new HashMap<>();

        // Up to 1000 rows per page, requesting the current paging index.
        map.put("pagesize", "1000");
        map.put("pageindex", String.valueOf(getPageIndex()));
        // Project name, year and responsible person come from static fields, read when the request
        // is built.
        map.put("name",UrmpdqYusuanListActivity.projectName);
        map.put("year",UrmpdqYusuanListActivity.year);
        map.put("sysUserName",UrmpdqYusuanListActivity.responsiblePerson);
        // contracModel_Id prefers contracModelIdStatic and falls back to contracModelId. When
        // CommonUtils.isStringEmpty reports both as empty, an empty string is sent.
        if(!CommonUtils.isStringEmpty(UrmpDQDetailActivity2.contracModelIdStatic)){
            map.put("contracModel_Id", UrmpDQDetailActivity2.contracModelIdStatic);
        }else if(!CommonUtils.isStringEmpty(UrmpDQDetailActivity2.contracModelId)) {
            map.put("contracModel_Id",UrmpDQDetailActivity2.contracModelId);
        }else {
            map.put("contracModel_Id","");
        }
        map.put("isclose","");

        map.put("UserCode", AppState.getEncryptedUserId());


        // subscribeOn io keeps the network work off the main thread, and observeOn delivers the
        // callbacks on the main thread.
        subscription = ApiClient.getTokenApi().geturmpdqYusuanList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // Casts the raw Action1 argument to the response type.
                        handleSuccess((UrmpdqYusuanListData) o);
                    }

                    public void handleSuccess(UrmpdqYusuanListData urmpdqHetongListData) {
                        UrmpdqYusuanListFragment.this.onSuccess(urmpdqHetongListData);
                        // The title is restored after each successful page.
                        mContext.setTitle(getAppTitle());
                    }

                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        UrmpdqYusuanListFragment.this.onFailed(throwable);
                    }

                });
    }

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        // The adapter is built once, with the shared data list and this class as its text
        // provider.
        if(adapter ==null)
            adapter = new ZxsjsjdgListAdapter2<>(mContext,getData(),this);
        if (adapter instanceof ZxsjsjdgListAdapter2){
            adapter.setBackgroundRes(getItemBackGround());
            adapter.setInsType(getKeyString());
        }
        // pos here is the row index into getData() and shadows the field. The id and name go back
        // as belongsBudget and belongsBudgetName under result code 1005.
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                Intent intent=new Intent();
                intent.putExtra("belongsBudget",getData().get(pos).id);
                intent.putExtra("belongsBudgetName",getData().get(pos).name);
                mContext.setResult(1005,intent);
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
        // Rows report as not clickable and give no intent; selection runs through the listener set
        // in setAdapter.
        return false;
    }

    @Override
    protected Intent itemClick(View v, int pos) {
        return null;
    }

    @Override
    public String getItemTitle(UrmpdqYusuanListData.DatasDTO datasDTO) {
        return datasDTO.name;
    }

    @Override
    public String getItemTitle2(UrmpdqYusuanListData.DatasDTO datasDTO) {
        return "";
    }

    @Override
    public String getItemSubTitle(UrmpdqYusuanListData.DatasDTO datasDTO) {
        // The subtitles label the responsible person and the year.
        return "负责人："+datasDTO.sysUserName;
    }

    @Override
    public String getItemSubTitle2(UrmpdqYusuanListData.DatasDTO datasDTO) {
        return "年度："+datasDTO.year;
    }

    @Override
    public List<String> getItemButtonList(UrmpdqYusuanListData.DatasDTO datasDTO) {

        return null;
    }

    @Override
    public String getItemLine3(UrmpdqYusuanListData.DatasDTO datasDTO) {
        // Lines three and four show the total and used amounts, both labelled in units of ten
        // thousand yuan.
        return "总金额（万元）："+datasDTO.totalAmount;
    }

    @Override
    public String getItemLine4(UrmpdqYusuanListData.DatasDTO datasDTO) {
        return "已使用（万元）："+datasDTO.usedAmount;
    }

    @Override
    public String getItemDate(UrmpdqYusuanListData.DatasDTO datasDTO) {
        return null;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // The divider is added after the base setup.
        binding.bmListRcv.addItemDecoration(new DividerItemDecoration(mContext,
                1));
    }

    @Override
    protected String getAppTitle() {
        return "请选择";
    }
}
