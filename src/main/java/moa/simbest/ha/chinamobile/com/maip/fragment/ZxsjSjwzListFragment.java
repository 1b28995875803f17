/*
 * Loads one project's audit accountability records page by page and shows them as rows with an
 * action button. handleSaveState reads the project id and position from the arguments that
 * newInstance stored. getListData then sends the page index, page size and project id to the token
 * API path chosen by position. Each response goes to the paging base class, and setTotalSize keeps
 * its page count for hasData. The adapter pulls each row's text and buttons back through the
 * ItemTextProvider methods. A row tap or a button tap opens ZxsjSjwzDetailActivity.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import moa.simbest.ha.chinamobile.com.maip.interf.ItemTextProvider;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjWzZgListData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSjwzDetailActivity;
import rx.functions.Action1;

public class ZxsjSjwzListFragment extends TDPagingFragment<ZxsjWzZgListData, ZxsjWzZgListData.ContentDTO>
        implements ItemTextProvider<ZxsjWzZgListData.ContentDTO> {

    /**
     * Position taken from the "position" argument; it picks the API path, builds the filter key,
     * decides the refresh policy and is forwarded as the "pos" extra when the button is tapped.
     */
    private int pos;
    /**
     * getListData indexes this by pos, and with a single entry only pos 0 names a path.
     */
    private String[] paths = new String[]{
            "askBill$api$findAllByProjectId",
    };
    /**
     * Stays 0 until the first response sets it; every later response sets it again, so a refresh
     * takes the new page count.
     */
    private int totalPage;
    /**
     * Built on the first setAdapter call and reused on later calls, which only reattach settings
     * and listeners.
     */
    ZxsjsjdgListAdapter2 adapter;

    /**
     * Project id from the arguments; getListData sends it as "projectId" so the server returns
     * only this project's records.
     */
    private String id;
    private String publishNumber;
    private String interiorId;
    private String projectType;
    private String projectName;
    private String createDisplayName;
    private String receiptCode;
    /**
     * Rebuilt on every request from the current page index and size and sent under "kv".
     */
    private NCListParam param;

    /**
     * Stores every value under the keys that handleSaveState reads back, so a key renamed on one
     * side only comes back as null or 0.
     */
    public static ZxsjSjwzListFragment newInstance(int position,
                                                   String id,
                                                   String publishNumber,
                                                   String interiorId,
                                                   String projectType,
                                                   String projectName,
                                                   String createDisplayName,
                                                   String receiptCode) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("id", id);
        args.putString("publishNumber", publishNumber);
        args.putString("interiorId", interiorId);
        args.putString("projectType", projectType);
        args.putString("projectName", projectName);
        args.putString("createDisplayName", createDisplayName);
        args.putString("receiptCode", receiptCode);

        ZxsjSjwzListFragment fragment = new ZxsjSjwzListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // Values come from the arguments rather than from savedInstanceState, so they are the ones
        // given to newInstance; getArguments is non-null only when the fragment was built through
        // newInstance.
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
        // Only position 1 asks the base class to refresh each time.
        return pos == 1;
    }

    @Override
    protected boolean hasData() {
        // Compares the current page index with the last reported page count; with totalPages 3,
        // indexes 1 and 2 report more data and index 3 does not, and before any response totalPage
        // is 0 so nothing more is reported.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // Position 0 gives the key "zxsj0".
        return "zxsj" + pos;
    }

    @Override
    protected int setTotalSize(ZxsjWzZgListData data) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = data.totalPages;
        // totalElements is handed back as the total item count.
        return data.totalElements;
    }

    @Override
    protected List<ZxsjWzZgListData.ContentDTO> T2B(ZxsjWzZgListData data) {
        // The response's content list becomes this page's rows.
        return data.content;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();

        // The title is set only while a context is attached.
        if (mContext != null) {
            mContext.setTitle(getAppTitle());
        }
    }

    @Override
    protected void getListData() {
        // The outer map is the request body; "jsonName" names the key "paramMap" whose inner map
        // carries page, size and projectId, so page and size go both there and inside the "kv"
        // param.
        HashMap<String, Object> map = new HashMap<>();
        param = new NCListParam(getPageIndex(), getPageSize());

        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("page", getPageIndex() );
        map1.put("size", getPageSize() );
        map1.put("projectId", id);

        map.put("jsonName", "paramMap");
        map.put("paramMap", map1);
        map.put("appCode", "zxsj");
        map.put("kv", param);
        // The call runs on the io scheduler and its callbacks run on the main thread, so
        // onSuccess, onFailed and setTitle touch the views from the UI thread; the Subscription is
        // kept in the base field.
        subscription = ApiClient.getTokenApi()
                .getWzZgList(paths[pos], map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // The raw Action1 receives Object, so the value is cast to the expected
                        // result type.
                        handleResult((NCResult<ZxsjWzZgListData>) o);
                    }

                    public void handleResult(NCResult<ZxsjWzZgListData> result) {
                        // Only the data payload goes to the base class, and the title is set again
                        // after each page arrives.
                        onSuccess(result.data);
                        mContext.setTitle(getAppTitle());
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable error) {
                        // Any error in the request chain goes to the base class's failure handler.
                        onFailed(error);
                    }
                });
    }

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        // The adapter wraps the base class's own data list and uses this fragment as its
        // ItemTextProvider for row text and buttons.
        if (adapter == null)
            adapter = new ZxsjsjdgListAdapter2(mContext, getData(), this);
        if (adapter instanceof ZxsjsjdgListAdapter2) {
            adapter.setBackgroundRes(getItemBackGround());
            adapter.setInsType(getKeyString());
        }

        // A tap on the row body opens the detail screen with the whole record as a Parcelable, pos
        // fixed at 0 and isMyProject true; the cast needs ContentDTO to be Parcelable.
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), ZxsjSjwzDetailActivity.class);
                intent.putExtra("pos", 0);
                intent.putExtra("ZxsjWzZgListData", (Parcelable) getData().get(position));
                intent.putExtra("isMyProject", true);
                startActivity(intent);
            }
        });

        // A tap on an item button acts only for item_zxsjsjdg_button1 and only when the record has
        // a work item model, passing its workflow fields and isMyProject false.
        adapter.setItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.item_zxsjsjdg_button1:
                        if (getData().get(position).workItemModel != null) {
                            Intent intent = new Intent(getActivity(), ZxsjSjwzDetailActivity.class);
                            intent.putExtra("pos", pos);
                            intent.putExtra("processInstId", getData().get(position).workItemModel.processInstId); //实例Instid
                            intent.putExtra("pmInsId", getData().get(position).workItemModel.receiptCode); //单号
                            intent.putExtra("location", getData().get(position).workItemModel.activityDefId); //节点
                            intent.putExtra("title", getData().get(position).workItemModel.receiptTitle); //标题
                            intent.putExtra("workItemId", getData().get(position).workItemModel.workItemId);
                            intent.putExtra("processDefName", getData().get(position).workItemModel.processDefName);
                            intent.putExtra("isMyProject", false);
                            startActivity(intent);

                        }
                        break;
                    default:
                        break;
                }
            }
        });
        return adapter;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Adds a divider between rows once the base class has set up the list.
        binding.bmListRcv.addItemDecoration(new DividerItemDecoration(mContext, 1));
    }

    @Override
    public String getItemTitle(ZxsjWzZgListData.ContentDTO bean) {
        return bean.problemOutline;
    }

    @Override
    public String getItemTitle2(ZxsjWzZgListData.ContentDTO bean) {
        return bean.currentLink;
    }

    @Override
    public String getItemSubTitle(ZxsjWzZgListData.ContentDTO bean) {
        // Java concatenation turns a null rectifyAdvice into the text "null" after the label.
        return "问责要求：" + bean.rectifyAdvice;
    }

    @Override
    public String getItemSubTitle2(ZxsjWzZgListData.ContentDTO bean) {
        // Returns empty text for the second subtitle slot.
        return "";
    }

    @Override
    public String getItemDate(ZxsjWzZgListData.ContentDTO bean) {
        // Returns empty text for the date slot.
        return "";
    }

    @Override
    public String getItemLine3(ZxsjWzZgListData.ContentDTO bean) {
        // A null problemDetailed shows as "null" after the label.
        return "问题详情描述：" + bean.problemDetailed;
    }

    @Override
    public String getItemLine4(ZxsjWzZgListData.ContentDTO bean) {
        return "当前办理人：" + bean.currentHandler;
    }

    @Override
    public List<String> getItemButtonList(ZxsjWzZgListData.ContentDTO bean) {
        // A row gets the single button only when it has a work item model, doneOr is "1" and the
        // activity is not "zxsj.start"; with doneOr "0" or at "zxsj.start" the list stays empty,
        // so the button handler's null check never sees a row without a model.
        List<String> buttons = new ArrayList<>();
        if (bean.workItemModel != null) {
            if("1".equals(bean.doneOr)){
                if (!"zxsj.start".equals(bean.workItemModel.activityDefId))
                    buttons.add("办理");
            }
        }
        return buttons;
    }

    @Override
    public boolean itemCanClick(View view, int position) {
        // Every row accepts taps.
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        // Pages are numbered from 1, which is the value sent as "page" for the first request.
        return 1;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected String getAppTitle() {
        return "审计问责单";
    }

    @Override
    protected Intent itemClick(View view, int position) {
        // Returns null because navigation is done by the listeners set in setAdapter.
        return null;
    }
}
