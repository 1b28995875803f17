/*
 * Lists child work orders in one of two tabs, chosen by the position argument. newInstance packs
 * the arguments into a Bundle, and handleSaveState reads them back into fields before getListData
 * builds its request from pos. ZxsjsjdgListAdapter2 takes this fragment as its ItemTextProvider
 * for row texts. A row tap opens ZxsjKJDetailActivity, and the row's first button opens
 * ZxsjSJCXKJListActivity only when doneOr is "1".
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.ZxsjsjdgListAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemTextProvider;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpHome;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJCUKJListData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjKJDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSJCXKJListActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

//子工单办理

public class UrmpdqChildFromListFragment extends TDPagingFragment<ZxsjSJCUKJListData, ZxsjSJCUKJListData.ContentDTO> implements ItemTextProvider<ZxsjSJCUKJListData.ContentDTO> {
    private String receiptCode;     //需求编号
    private String id;
    private String interiorId;
    private int pos;
    private String publishNumber;

    /**
     * Page count from the latest response; setTotalSize writes it and hasData compares against it.
     */
    private int totalPage;
    private String createDisplayName;
    private String projectType;
    private String projectName;

    /**
     * Created on the first setAdapter call and reused on later calls.
     */
    ZxsjsjdgListAdapter2 adapter;

    /**
     * The createDetail parameter is stored under the key interiorId, and handleSaveState reads
     * each key back under the same name.
     */
    public static UrmpdqChildFromListFragment newInstance(int pos, String id, String publishNumber, String createDetail, String projectType,String projectName,String createDisplayName,String receiptCode) {
        Bundle args = new Bundle();
        args.putInt("position", pos);
        args.putString("id", id);
        args.putString("publishNumber", publishNumber);
        args.putString("interiorId", createDetail);
        args.putString("projectType", projectType);

        args.putString("projectName", projectName);
        args.putString("createDisplayName", createDisplayName);
        args.putString("receiptCode", receiptCode);
        UrmpdqChildFromListFragment fragment = new UrmpdqChildFromListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // Defaults to 0 when absent, which selects typecode 1 and the filter string zxsj0.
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
        // Only the tab at position 1 reloads each time it is shown.
        return pos == 1;
    }

    /**
     * Builds the detail intent for a row. The row click listener in setAdapter adds appTitle and
     * filterStr before starting it.
     */
    @Override
    protected Intent itemClick(View view, int position) {
        ZxsjSJCUKJListData.ContentDTO entity = (ZxsjSJCUKJListData.ContentDTO) getData().get(position);

        Intent intent = new Intent(mContext, ZxsjKJDetailActivity.class);
        intent.putExtra("projectName", projectName);
        intent.putExtra("ZxsjSJCUKJListData", entity);

        return intent;
    }

    /**
     * For example, page index 1 with totalPage 3 gives true, and page index 3 gives false.
     */
    @Override
    protected boolean hasData() {
        // totalPage is set from every response, so it follows the server's page count.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        return "zxsj" + pos;
    }

    @Override
    protected int setTotalSize(ZxsjSJCUKJListData listBean) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = listBean.totalPages;
        return listBean.totalElements;
    }

    @Override
    protected List<ZxsjSJCUKJListData.ContentDTO> T2B(ZxsjSJCUKJListData listBean) {
        return listBean.content;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    /**
     * Returns false for every row, whatever the view or position.
     */
    @Override
    public boolean itemCanClick(View v, int pos) {
        return false;
    }

    /**
     * Sets the host title after the base lazy load, and only while mContext is set.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (mContext != null) {
            mContext.setTitle(getAppTitle());
        }
    }

    /**
     * Shows loading, then requests the list. pagesize 1000 and pageindex 1 are fixed, so each call
     * asks for the same first page whatever getPageIndex returns. contracName and isclose are sent
     * empty.
     */
    @Override
    protected void getListData() {
        mContext.showDefaultLoading();

        HashMap<String, Object> map = new HashMap<String, Object>();
        // Position 0 asks for typecode 1; every other position asks for 2.
        if(pos ==0){
            map.put("typecode","1");
        }else {
            map.put("typecode","2");
        }
        map.put("pagesize","1000");
        map.put("pageindex","1");
        map.put("contracName","");
        map.put("year","2021");
        map.put("isclose","");
        map.put("UserCode", AppState.getEncryptedUserId());
        // The response is typed UrmpHome. Errors reach onFailed through handleError.
        subscription = ApiClient.getTokenApi().geturmpdqChildList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UrmpHome>() {
                    @Override
                    public void call(UrmpHome bean) {
                        handleResult(bean);
                    }

                    public void handleResult(UrmpHome bean) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        onFailed(throwable);
                    }
                });


    }

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        if (adapter == null) {

            adapter = new ZxsjsjdgListAdapter2(mContext, getData(), this);
        }
        if (adapter instanceof ZxsjsjdgListAdapter2) {
            adapter.setBackgroundRes(getItemBackGround());

            adapter.setInsType(getKeyString());
        }

        // Row taps: itemClick always returns a new intent here, so the extras can be added without
        // a null check.
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = itemClick(view, position);
                intent.putExtra("appTitle", getAppTitle());
                intent.putExtra("filterStr", getFilterString());
                mContext.startActivityWithAnim(intent);
            }
        });


        // Taps on buttons inside a row are told apart by view id. Button1 acts only when the row's
        // doneOr is "1" and passes the workItemModel fields, with receiptId sent as businessKey
        // and receiptTitle as projectName.
        adapter.setItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                if (v.getId() == R.id.item_zxsjsjdg_button1) {

                    if("1".equals(getData().get(pos).doneOr)){

                        ZxsjSJCUKJListData.ContentDTO childOrderListData = (ZxsjSJCUKJListData.ContentDTO) getData().get(pos);

                        Intent intent = new Intent(mContext, ZxsjSJCXKJListActivity.class);
                        intent.putExtra("receiptCode",childOrderListData.workItemModel.receiptCode);

                        intent.putExtra("processInstId",childOrderListData.workItemModel.processInstId);
                        intent.putExtra("activityDefId",childOrderListData.workItemModel.activityDefId);
                        intent.putExtra("processDefName",childOrderListData.workItemModel.processDefName);
                        intent.putExtra("workItemId",childOrderListData.workItemModel.workItemId);
                        intent.putExtra("currentState",childOrderListData.workItemModel.currentState);
                        intent.putExtra("businessKey",childOrderListData.workItemModel.receiptId);
                        intent.putExtra("projectName",childOrderListData.workItemModel.receiptTitle);

                        intent.putExtra("pos", 0);

                        // Uses the fragment's own startActivity, not the animated start used for
                        // row taps.
                        startActivity(intent);

                    }

                } else if (v.getId() == R.id.item_zxsjsjdg_button2) {
                    mContext.showMessage("22222");
                } else if (v.getId() == R.id.item_zxsjsjdg_button3) {
                    mContext.showMessage("3333333");
                } else if (v.getId() == R.id.item_zxsjsjdg_button4) {
                    mContext.showMessage("444444444");
                }
            }
        });

        return adapter;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Adds a divider between rows.
        binding.bmListRcv.addItemDecoration(new DividerItemDecoration(mContext, 1));

    }

    @Override
    public String getItemTitle(ZxsjSJCUKJListData.ContentDTO item) {
        return item.matters;
    }

    @Override
    public String getItemSubTitle2(ZxsjSJCUKJListData.ContentDTO item) {
        return "";
    }

    @Override
    public String getItemTitle2(ZxsjSJCUKJListData.ContentDTO item) {
        return "";
    }

    @Override
    public String getItemSubTitle(ZxsjSJCUKJListData.ContentDTO item) {
        // Adds a fixed prefix to purpose. getItemLine3 does the same with truename, while the
        // other text providers return empty text or null.
        return "\u9700\u6c42\u540d\u79f0\uff1a"+item.purpose;
    }

    @Override
    public List<String> getItemButtonList(ZxsjSJCUKJListData.ContentDTO item) {
        return null;
    }


    @Override
    public String getItemDate(ZxsjSJCUKJListData.ContentDTO item) {
        return null;
    }

    @Override
    public String getItemLine3(ZxsjSJCUKJListData.ContentDTO item) {
        return "\u5b50\u5de5\u5355\u529e\u7406\u4eba\uff1a"+item.truename;
    }

    @Override
    public String getItemLine4(ZxsjSJCUKJListData.ContentDTO item) {
        return null;
    }


    @Override
    protected String getAppTitle() {
        return "\u5b50\u5de5\u5355\u4fe1\u606f";
    }

    /**
     * Paging starts at index 1.
     */
    @Override
    protected int setPageIndexStart() {
        return 1;
    }
}
