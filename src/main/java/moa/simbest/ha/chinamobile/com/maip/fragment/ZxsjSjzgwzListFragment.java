/*
 * Shows a paged, server-loaded list of items for one project and opens a detail screen for a
 * chosen item. The static factory packs the project fields into the arguments, and handleSaveState
 * reads them back into fields. getListData then posts the page request, and the response goes to
 * onSuccess, while setTotalSize and T2B pull the page count, the total and the rows out of it. The
 * adapter draws each row through the text-provider methods here and reports taps to the two
 * listeners set in setAdapter. pos chooses the request path and also the refresh rule and the
 * filter key.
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
import moa.simbest.ha.chinamobile.com.maip.interf.ItemTextProvider;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjzgwzListData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSjzgwzDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

public class ZxsjSjzgwzListFragment extends TDPagingFragment<ZxsjzgwzListData, ZxsjzgwzListData.ContentDTO> implements ItemTextProvider<ZxsjzgwzListData.ContentDTO> {

    private String projectName;
    /**
     * Position given at creation; getListData uses it as the index into paths, so it must be a
     * valid index there.
     */
    private int pos;
    private String id;
    /**
     * Page count from the most recent response; hasData compares the current page index against
     * it.
     */
    private int totalPage;
    private String publishNumber;
    private String interiorId;
    private String projectType;
    private String createDisplayName;
    private String receiptCode;
    ZxsjsjdgListAdapter2<ZxsjzgwzListData.ContentDTO> adapter;

    /**
     * Request paths chosen by pos; the chosen entry is passed straight to the API call.
     */
    private String[] paths = new String[]{
            "report$api$getAllAskInfoByPmInsId"
    };

    private NCListParam param;

    /**
     * Each value goes into the bundle under a fixed key that handleSaveState reads back, so keys
     * must be changed in both places together.
     */
    public static ZxsjSjzgwzListFragment newInstance(int pos,  String id, String publishNumber, String interiorId, String projectType, String projectName, String createDisplayName, String receiptCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", pos);
        bundle.putString("id", id);
        bundle.putString("publishNumber", publishNumber);
        bundle.putString("interiorId", interiorId);
        bundle.putString("projectType", projectType);
        bundle.putString("projectName", projectName);
        bundle.putString("createDisplayName", createDisplayName);
        bundle.putString("receiptCode", receiptCode);
        ZxsjSjzgwzListFragment fragment = new ZxsjSjzgwzListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // A missing position falls back to 0, the first path; missing strings come back as null.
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
        // Only the fragment created with position 1 asks to reload every time.
        return pos == 1;
    }

    @Override
    protected boolean hasData() {
        // With totalPages 3, this is true while the page index is 1 or 2 and false once it reaches
        // 3, which ends paging.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // Position 0 gives "zxsj0", so each position gets its own key.
        return "zxsj" + pos;
    }

    @Override
    protected int setTotalSize(ZxsjzgwzListData o) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = o.totalPages;
        return o.totalElements;
    }

    @Override
    protected List<ZxsjzgwzListData.ContentDTO> T2B(ZxsjzgwzListData o) {
        // Hands the page's row list to the base class unchanged.
        return o.content;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The title is only set when a host context is present.
        if (mContext != null) {
            mContext.setTitle(getAppTitle());
        }
    }

    @Override
    protected void getListData() {
        // The outer map names "paramMap" as the JSON entry, and that entry holds page, size and
        // projectId; appCode and the paging object travel alongside it.
        HashMap<String, Object> param1 = new HashMap<>();
        param = new NCListParam(getPageIndex(), getPageSize());
        HashMap<String, Object> param2 = new HashMap<>();
        param2.put("page", getPageIndex());
        param2.put("size", getPageSize());
        param2.put("projectId", id);
        param1.put("jsonName", "paramMap");
        param1.put("paramMap", param2);
        param1.put("appCode", "zxsj");
        param1.put("kv", param);
        // The request runs on the IO scheduler and results come back on the main thread, so
        // onSuccess, onFailed and setTitle run where views may be touched.
        subscription = ApiClient.getTokenApi().getWzZgnewList(paths[pos], param1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // Raw Action1 delivers Object, so the response is cast to the expected
                        // result wrapper.
                        handleResult((NCResult<ZxsjzgwzListData>) o);
                    }

                    public void handleResult(NCResult<ZxsjzgwzListData> rootList) {
                        onSuccess(rootList.data);
                        // The title is set again after every successful page.
                        ZxsjSjzgwzListFragment.this.mContext.setTitle(getAppTitle());
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable error) {
                        // Failures go to the base class's onFailed unchanged.
                        onFailed(error);
                    }
                });
    }

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        // The adapter is built once, over the shared getData() list and with this fragment as text
        // provider; later calls reuse it but set background, type and both listeners again.
        if (adapter == null) {
            adapter = new ZxsjsjdgListAdapter2<>(mContext, getData(), this);
        }
        if (adapter instanceof ZxsjsjdgListAdapter2) {
            ((ZxsjsjdgListAdapter2) adapter).setBackgroundRes(getItemBackGround());
            ((ZxsjsjdgListAdapter2) adapter).setInsType(getKeyString());
        }
        // A tap on a row opens the detail screen with isMyProject true; all other extras come from
        // the row's work item.
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position){
                // Items without a work item have nothing to open
                if (getData().get(position).workItemModel == null) {
                    return;
                }
                Intent intent = new Intent(ZxsjSjzgwzListFragment.this.getActivity(), ZxsjSjzgwzDetailActivity.class);
                intent.putExtra("pos", pos);
                // Joining with an empty string sends processInstId as a String whatever its field
                // type.
                intent.putExtra("processInstId", "" + getData().get(position).workItemModel.processInstId);
                intent.putExtra("receiptCode", getData().get(position).workItemModel.receiptCode);
                intent.putExtra("location", getData().get(position).workItemModel.activityDefId);
                intent.putExtra("title", getData().get(position).workItemModel.receiptTitle);
                intent.putExtra("workItemId", getData().get(position).workItemModel.workItemId);
                intent.putExtra("processDefName", getData().get(position).workItemModel.processDefName);
                intent.putExtra("isMyProject", true);
                intent.putExtra("appTitle", "审计整改问责单");
                startActivity(intent);
            }
        });

        // A button tap opens the detail screen only for the first item button on a row that has a
        // work item, and sends isMyProject false; other views are ignored.
        adapter.setItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (view.getId() == R.id.item_zxsjsjdg_button1 && getData().get(position).workItemModel != null) {
                    Intent intent = new Intent(ZxsjSjzgwzListFragment.this.getActivity(), ZxsjSjzgwzDetailActivity.class);
                    intent.putExtra("pos", pos);
                    intent.putExtra("processInstId", "" + getData().get(position).workItemModel.processInstId);
                    intent.putExtra("receiptCode", getData().get(position).workItemModel.receiptCode);
                    intent.putExtra("location", getData().get(position).workItemModel.activityDefId);
                    intent.putExtra("title", getData().get(position).workItemModel.receiptTitle);
                    intent.putExtra("workItemId", getData().get(position).workItemModel.workItemId);
                    intent.putExtra("processDefName", getData().get(position).workItemModel.processDefName);
                    intent.putExtra("isMyProject", false);
                    intent.putExtra("appTitle", "审计整改问责单");
                    startActivity(intent);
                }

            }
        });


        return adapter;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Adds dividers between rows after base initialisation has run.
        binding.bmListRcv.addItemDecoration(new DividerItemDecoration(mContext, 1));
    }

    @Override
    public String getItemTitle(ZxsjzgwzListData.ContentDTO o) {
        return o.subProjectName;
    }


    @Override
    public String getItemTitle2(ZxsjzgwzListData.ContentDTO o) {
        return o.currentLink;
    }


    @Override
    public String getItemSubTitle(ZxsjzgwzListData.ContentDTO o) {
        // String concatenation turns a null id into the text "null".
        return "子项目编号：" + o.subProjectId;
    }

    @Override
    public String getItemSubTitle2(ZxsjzgwzListData.ContentDTO o) {
        // This row slot and the date slot always get empty text.
        return "";
    }

    @Override
    public String getItemDate(ZxsjzgwzListData.ContentDTO o) {
        return "";
    }

    @Override
    public String getItemLine3(ZxsjzgwzListData.ContentDTO o) {
        // As with the subtitle, null department or handler values print as "null".
        return "被审计部门：" + o.beDepComName;
    }

    @Override
    public String getItemLine4(ZxsjzgwzListData.ContentDTO o) {
        return "当前办理人：" + o.currentHandler;
    }


    @Override
    protected Intent itemClick(View view, int position) {
        // Returns null because navigation is done by the listeners set in setAdapter.
        return null;
    }

    @Override
    public boolean itemCanClick(View view, int position) {
        // Every row reports itself clickable; rows without a work item are then skipped inside the
        // row listener.
        return true;
    }

    @Override
    public List<String> getItemButtonList(ZxsjzgwzListData.ContentDTO o) {
        // A row gets a button only when doneOr is "1" and its activity is not "zxsj.start"; for
        // example, doneOr "1" at "zxsj.start" gives an empty list, and so does any row without a
        // work item.
        List<String> buttons = new ArrayList<>();
        if (o.workItemModel != null) {
            if ("1".equals(o.doneOr) && !"zxsj.start".equals(o.workItemModel.activityDefId)) {
                buttons.add("办理");
            }
        }
        return buttons;
    }

    @Override
    protected String getAppTitle() {
        return "审计整改问责单";
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        // Paging starts at 1, and this is the page value that getListData sends in the request.
        return 1;
    }
}
