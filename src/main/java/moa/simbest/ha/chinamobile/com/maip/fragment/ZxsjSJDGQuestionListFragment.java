/*
 * Shows a paged list of audit conclusions loaded from the server for one manuscript or one
 * project, and lets the user edit or delete each entry. The values passed to newInstance are read
 * back in handleSaveState into pos, id and projectId, which then pick the request in getListData
 * and build the filter key. Each response goes through setTotalSize, which records totalPage for
 * hasData, and through T2B, which hands the content list to the paging base. The adapter gets its
 * row texts from this fragment through ItemTextProvider. A row click goes to itemClick, the first
 * button opens the detail for editing, and the second asks for confirmation before deleteItem
 * removes the entry and reloads the list.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.ZxsjsjdgListAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemTextProvider;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJDGQuestionListData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSJDGQuestionDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSJDGQuestionListActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ZxsjSJDGQuestionListFragment extends TDPagingFragment<ZxsjSJDGQuestionListData, ZxsjSJDGQuestionListData.ContentDTO> implements ItemTextProvider<ZxsjSJDGQuestionListData.ContentDTO> {

    /**
     * Tab position from the arguments; a value of 1 makes the list reload on every visit, and the
     * value is appended to the filter key.
     */
    private int pos;
    private String id;
    /**
     * When this is empty, the conclusions are looked up by the manuscript id instead.
     */
    private String projectId;
    /**
     * Rebuilt on every request from the current page index and size, and sent under "kv".
     */
    private NCListParam param;
    /**
     * Page count from the latest response, compared with the page index in hasData.
     */
    private int totalPage;

    /**
     * The bundle keys "position", "id" and "projectId" must match the keys that handleSaveState
     * reads back.
     */
    public static ZxsjSJDGQuestionListFragment newInstance(int pos, String id, String projectId) {
        Bundle args = new Bundle();
        args.putInt("position", pos);
        args.putString("id", id);
        args.putString("projectId", projectId);
        ZxsjSJDGQuestionListFragment selectedFragment = new ZxsjSJDGQuestionListFragment();
        selectedFragment.setArguments(args);
        return selectedFragment;
    }

    @Override
    protected void handleSaveState(Bundle mBundle) {
        super.handleSaveState(mBundle);
        // A missing position falls back to 0.
        pos = getArguments().getInt("position", 0);
        id = getArguments().getString("id");
        projectId = getArguments().getString("projectId");
    }


    @Override
    protected boolean needRefreshEveryTime() {
        return pos == 1;
    }

    @Override
    protected Intent itemClick(View view, int position){
        // The position indexes getData() directly, so it must be an index into the data list.
        ZxsjSJDGQuestionListData.ContentDTO item = getData().get(position);
        Intent intent = new Intent(mContext, ZxsjSJDGQuestionDetailActivity.class);
        intent.putExtra("item", item);
        intent.putExtra("canChange", false);
        intent.putExtra("isHasdata", true);
        intent.putExtra("appTitle", getAppTitle());
        intent.putExtra("filterStr", getFilterString());
        // The edit button also starts the detail with request code 1001, so only the "canChange"
        // extra tells the two launches apart.
        mContext.startActivityForResult(intent, 1001);
        // The activity has already been started, so the returned intent is only informational.
        return intent;
    }

    @Override
    protected boolean hasData() {
        // For example, with 3 pages in total, page index 2 gives true and page index 3 gives
        // false.
        return getPageIndex()<totalPage;
    }

    @Override
    protected String getFilterString(){
        // For example, pos 1 gives "zxsj1"; the same string is passed to the detail as
        // "filterStr".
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
    protected int setTotalSize(ZxsjSJDGQuestionListData mData) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = mData.totalPages;
        // The element count from the response becomes the list's total size.
        return mData.totalElements;
    }

    @Override
    protected List<ZxsjSJDGQuestionListData.ContentDTO> T2B(ZxsjSJDGQuestionListData mData) {
        // Only the content list of the response is shown; its other fields are used in
        // setTotalSize.
        return mData.content;
    }

    @Override
    protected void lazyLoad() {
        // The title is set after the base lazy load, and only while a context is attached.
        super.lazyLoad();
        if (mContext!=null){
            mContext.setTitle(getAppTitle());
        }
    }

    @Override
    protected void getListData() {
        // The loading indicator is hidden in both the success callback and the error callback.
        mContext.showDefaultLoading();
        HashMap<String, Object> kvs = new HashMap<>();
        param = new NCListParam(getPageIndex(), getPageSize());
        HashMap<String,Object> paramMap = new HashMap<>();

        String url;
        // Page and size are sent twice: here in paramMap, and in the param object under "kv".
        paramMap.put("page", getPageIndex());
        paramMap.put("size", getPageSize());

        // Without a project id the conclusions are looked up by manuscript
        if (CommonUtils.isStringEmpty(projectId)) {
            paramMap.put("manuscriptSubId", id);
            url = "manuscriptConclusion$api$findManuscriptConclusion";
        } else {
            // With a project id present, the manuscript id is not sent.
            paramMap.put("projectId", projectId);
            url = "manuscriptConclusion$api$findManuscriptConclusionByProjectId";
        }

        // "jsonName" holds the key of the map used as the body, here "paramMap"; deleteItem does
        // the same with "mapbody".
        kvs.put("jsonName", "paramMap");
        kvs.put("paramMap", paramMap);
        kvs.put("appCode", "zxsj");
        kvs.put("kv", param);
        // The request runs on the io scheduler and its callbacks run on the main thread; each new
        // request overwrites the stored subscription.
        subscription = ApiClient.getTokenApi()
                .getSJDGQuestionList(url, kvs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<ZxsjSJDGQuestionListData>>() {
                    @Override
                    public void call(NCResult<ZxsjSJDGQuestionListData> result) {
                        mContext.hideLoading();
                        onSuccess(result.data);
                        mContext.setTitle(getAppTitle());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mContext.hideLoading();
                        // Failures hide the loader and then pass to the base onFailed.
                        onFailed(throwable);
                    }
                });
    }

    /**
     * Created once and kept, so setAdapter reconfigures the same instance each time it is called.
     */
    ZxsjsjdgListAdapter2 adapter;

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        if (adapter == null) {
            adapter = new ZxsjsjdgListAdapter2(mContext, getData(), this);
        }
        if (adapter instanceof ZxsjsjdgListAdapter2) {
            ZxsjsjdgListAdapter2 mAdapter = adapter;
            mAdapter.setBackgroundRes(getItemBackGround());
            mAdapter.setInsType(getKeyString());
        }
        // Whole-row clicks arrive through this listener, while button clicks arrive through
        // setItemClickListener and are told apart by view id.
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                itemClick(view, position);
            }
        });
        adapter.setItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the same detail screen as a row click, but with "canChange" set to true.
                if (view.getId() == R.id.item_zxsjsjdg_button1) {
                    ZxsjSJDGQuestionListData.ContentDTO item = getData().get(position);
                    Intent intent = new Intent(mContext, ZxsjSJDGQuestionDetailActivity.class);
                    intent.putExtra("item", item);
                    intent.putExtra("canChange", true);
                    intent.putExtra("isHasdata", true);
                    intent.putExtra("appTitle", getAppTitle());
                    intent.putExtra("filterStr", getFilterString());
                    mContext.startActivityForResult(intent,1001);
                } else if (view.getId() == R.id.item_zxsjsjdg_button2) {
                    // deleteItem runs only from the dialog's confirm listener.
                    mContext.showAlertDialogWithCancel("提示", "是否要删除此条数据?", "确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteItem(position);
                        }
                    });
                }
            }
        });

        return adapter;
    }



    /**
     * The delete request reuses the list API call with the delete path, then reloads from the
     * server instead of removing the row locally. The item id is read at the given position when
     * the request is built, so the position must still be valid at that moment.
     */
    private void deleteItem(int position) {
        mContext.showDefaultLoading();
        HashMap<String, Object> kvs = new HashMap<>();
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> mapbody = new HashMap<>();
        params.put("source", "MOBILE");
        params.put("currentUserCode", AppState.getEncryptedUserId());
        // The id is sent both in the "kv" params and in the body map.
        params.put("id", getData().get(position).id);
        mapbody.put("id", getData().get(position).id);
        String zxsjsjdg_deleteZxsjSJDGById= "manuscriptConclusion$api$deleteByIdNew";
        kvs.put("appCode", "zxsj");
        kvs.put("kv", params);
        kvs.put("jsonName","mapbody");
        kvs.put("mapbody", mapbody);
        subscription = ApiClient.getTokenApi()
                .getSJDGQuestionList(zxsjsjdg_deleteZxsjSJDGById, kvs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<ZxsjSJDGQuestionListData>>() {
                    @Override
                    public void call(NCResult<ZxsjSJDGQuestionListData> result) {
                        mContext.hideLoading();
                        mContext.showMessage("删除成功");
                        // Reloads from the first page so that the page index and totalPage match
                        // the data after the deletion.
                        refreshMethod();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mContext.hideLoading();
                        onFailed(throwable);
                    }
                });
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // A divider is added each time this method runs.
        binding.bmListRcv.addItemDecoration(new DividerItemDecoration(mContext, 1));
    }


    @Override
    public String getItemTitle(ZxsjSJDGQuestionListData.ContentDTO item) {
        return item.problemOutline;
    }

    @Override
    public String getItemTitle2(ZxsjSJDGQuestionListData.ContentDTO item) {
        return "";
    }

    @Override
    public String getItemSubTitle(ZxsjSJDGQuestionListData.ContentDTO item) {
        // String concatenation turns a null riskAnalysis into the text "null" after the label; the
        // same holds for the next two lines.
        return "风险分析："+item.riskAnalysis;
    }

    @Override
    public String getItemSubTitle2(ZxsjSJDGQuestionListData.ContentDTO item) {
        return "";
    }

    @Override
    public String getItemLine3(ZxsjSJDGQuestionListData.ContentDTO item) {
        return "责任部门："+item.dutyDepartment;
    }

    @Override
    public String getItemLine4(ZxsjSJDGQuestionListData.ContentDTO item) {
        return "问题详细描述："+item.problemDetailed;
    }

    @Override
    public List<String> getItemButtonList(ZxsjSJDGQuestionListData.ContentDTO item) {
        // Both buttons are shown only while the activity's static canEdit flag is true; otherwise
        // the list is empty and the row has no buttons.
        List<String> buttons = new ArrayList<>();
        if (ZxsjSJDGQuestionListActivity.canEdit) {
            buttons.add("修改");
            buttons.add("删除");
        }
        return buttons;
    }

    @Override
    public String getItemDate(ZxsjSJDGQuestionListData.ContentDTO item) {
        // Rows show no date.
        return null;
    }

    @Override
    public boolean itemCanClick(View view, int position) {
        // Returns false for every row and position.
        return false;
    }

    @Override
    protected String getAppTitle() {
        // The title is set on the host after loading and is passed to the detail as "appTitle".
        return "审计结论";
    }


}
