/*
 * Loads one project's audit rectification records page by page and shows them as rows with an
 * action button. handleSaveState reads the project id and position from the arguments that
 * newInstance stored. getListData then posts them with the page index and size to the token API
 * path chosen by position. Each response goes to the paging base class, and setTotalSize keeps the
 * page count that hasData compares against. The adapter builds rows from the ItemTextProvider
 * methods, and a row or button tap opens ZxsjSjzgDetailActivity.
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
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSjzgDetailActivity;
import rx.functions.Action1;

public class ZxsjSjzgListFragment extends TDPagingFragment<ZxsjWzZgListData, ZxsjWzZgListData.ContentDTO> implements ItemTextProvider<ZxsjWzZgListData.ContentDTO> {

    /**
     * Position from the "position" argument; it selects the path, forms the filter key, sets the
     * refresh policy and is passed as "pos" on button taps.
     */
    private int pos;
    /**
     * Indexed by pos in getListData; its one entry means only pos 0 names a path.
     */
    private String[] paths = new String[]{
            "changeBill$api$findAllByProjectId",
    };
    /**
     * Set from every response, so a refresh takes the new page count.
     */
    private int totalPage;
    /**
     * Created on the first setAdapter call and kept for later calls.
     */
    ZxsjsjdgListAdapter2 adapter;
    /**
     * Project id from the arguments, sent as "projectId" to limit results to this project.
     */
    private String id;
    private String publishNumber;
    private String interiorId;
    private String projectType;
    private String projectName;
    private String createDisplayName;
    private String receiptCode;
    /**
     * Recreated per request from the current page index and size and sent under "kv".
     */
    private NCListParam param;

    /**
     * Each value is stored under the key handleSaveState reads, so the two key sets must stay
     * equal.
     */
    public static ZxsjSjzgListFragment newInstance(int position,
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
        ZxsjSjzgListFragment fragment = new ZxsjSjzgListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // Read from the arguments given to newInstance, not from savedInstanceState; getArguments
        // is non-null only for fragments made by newInstance.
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
        // Refresh on every show is requested only for position 1.
        return pos == 1;
    }

    @Override
    protected boolean hasData() {
        // With totalPages 2, page index 1 reports more data and index 2 does not; before the first
        // response totalPage is 0, so no further pages are reported.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // For position 0 the key is "zxsj0".
        return "zxsj" + pos;
    }

    @Override
    protected int setTotalSize(ZxsjWzZgListData data) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = data.totalPages;
        // totalElements becomes the total item count for the base class.
        return data.totalElements;
    }

    @Override
    protected List<ZxsjWzZgListData.ContentDTO> T2B(ZxsjWzZgListData data) {
        // The content list of the response supplies this page's rows.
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
        // The inner map under "paramMap" holds page, size and projectId, and "jsonName" tells the
        // server which key that is; page and size are also carried in "kv".
        HashMap<String, Object> map = new HashMap<>();
        param = new NCListParam(getPageIndex(), getPageSize());
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("page", getPageIndex());
        map1.put("size", getPageSize());
        map1.put("projectId", id);

        map.put("jsonName", "paramMap");
        map.put("paramMap", map1);
        map.put("appCode", "zxsj");
        map.put("kv", param);
        // Work runs on the io scheduler with callbacks on the main thread, so base handlers and
        // setTitle run on the UI thread; the Subscription is stored in the base field.
        subscription = ApiClient.getTokenApi()
                .getWzZgList(paths[pos], map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // The raw Action1 hands over Object, so it is cast to the result type
                        // here.
                        handleResult((NCResult<ZxsjWzZgListData>) o);
                    }

                    public void handleResult(NCResult<ZxsjWzZgListData> result) {
                        // The base class receives only the data payload, and the title is set
                        // again after each page.
                        onSuccess(result.data);
                        mContext.setTitle(getAppTitle());
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable error) {
                        // Request errors are passed to the base class's failure handler.
                        onFailed(error);
                    }
                });
    }

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        // The adapter shares the base class's data list and reads row text and buttons from this
        // fragment.
        if (adapter == null)
            adapter = new ZxsjsjdgListAdapter2(mContext, getData(), this);
        if (adapter instanceof ZxsjsjdgListAdapter2) {
            adapter.setBackgroundRes(getItemBackGround());
            adapter.setInsType(getKeyString());
        }
        // Tapping the row body sends the whole record as a Parcelable with pos 0 and isMyProject
        // true; ContentDTO must be Parcelable for the cast.
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), ZxsjSjzgDetailActivity.class);
                intent.putExtra("pos", 0);
                intent.putExtra("ZxsjWzZgListData", (Parcelable) getData().get(position));
                intent.putExtra("isMyProject", true);
                startActivity(intent);
            }
        });

        // Only item_zxsjsjdg_button1 is handled, and only for records with a work item model,
        // whose workflow fields go to the detail screen with isMyProject false.
        adapter.setItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.item_zxsjsjdg_button1:
                        if (getData().get(position).workItemModel != null) {
                            Intent intent = new Intent(getActivity(), ZxsjSjzgDetailActivity.class);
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
        // A divider is added after the base class has prepared the list.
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
        // A null rectifyOpinion shows as "null" after the label, because of Java concatenation.
        return "整改建议：" + bean.rectifyOpinion;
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
        // A null currentHandler shows as "null" after the label.
        return "当前办理人：" + bean.currentHandler;
    }

    @Override
    public String getItemLine4(ZxsjWzZgListData.ContentDTO bean) {
        // A null rectifyTime shows as "null" after the label.
        return "整改时限：" + bean.rectifyTime;
    }

    @Override
    public List<String> getItemButtonList(ZxsjWzZgListData.ContentDTO bean) {
        // One button is added when the record has a work item model, doneOr equals "1" and the
        // activity is not "zxsj.start"; otherwise the list is empty, so the button handler only
        // sees rows that have a model.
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
        // All rows accept taps.
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        // Page numbering starts at 1, which is the "page" value sent for the first request.
        return 1;
    }

    @Override
    protected boolean isPaging() {
        // Paging is turned on.
        return true;
    }

    @Override
    protected String getAppTitle() {
        return "审计整改单";
    }

    @Override
    protected Intent itemClick(View view, int position) {
        // Returns null because the listeners registered in setAdapter do the navigation.
        return null;
    }
}
