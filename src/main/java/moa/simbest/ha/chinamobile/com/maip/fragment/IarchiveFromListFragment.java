/*
 * Shows a paged, multi-select list of audit working-paper rows for one project, and lets the user
 * assign an implementer, open a row's details or history, archive it, or collect selected rows for
 * a batch send. The paging base class drives loading: getListData requests the current page, and
 * each response goes to onSuccess, which leads to setTotalSize recording the page count and T2B
 * supplying the rows. handleSaveState copies the arguments written by newInstance into fields. The
 * role flags among them decide the request filter and each row's buttons and click actions. A
 * person chosen in the dialog is written into the row object itself, and getsubData later reads it
 * back from the selected rows.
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

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.adapter.ZxsjsjdgListAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.interf.SelectModeType;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemTextProvider;
import moa.simbest.ha.chinamobile.com.maip.interf.DataChangeListener;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJDGListData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSJDGDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSJDGHistoryListActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

/**
 * Implements ItemTextProvider, so the adapter, which is built with this fragment, can ask it for
 * each row's texts and button labels.
 */
public class IarchiveFromListFragment extends TDPagingFragment<ZxsjSJDGListData, ZxsjSJDGListData.ContentDTO> implements ItemTextProvider<ZxsjSJDGListData.ContentDTO>
        , DataChangeListener {
    @Override
    protected boolean isPaging() {
        return true;
    }

    /**
     * Rebuilt from scratch on every getsubData call, so it holds only the last collected batch.
     */
    List<HashMap<String, String>> submitdata = new ArrayList<>();
    ZxsjsjdgListAdapter2 adapter;
    private NCListParam param;
    private String receiptCode;
    private int pos;
    /**
     * The pos field indexes this array to pick the path passed to getSJDGList, and it has one
     * entry.
     */
    private String[] paths = {"manuscript$api$findManuscriptByProjectId"};
    private String id;
    private String publishNumber;
    private String interiorId;
    private String projectType;
    private String projectName;
    private String createDisplayName;
    /**
     * Page count from the latest response. It stays 0 until the first response arrives, so hasData
     * reports false before then.
     */
    private int totalPage;
    /**
     * Role flags from the arguments. They choose the user filter in getListData and decide each
     * row's buttons and click actions.
     */
    boolean isProjectLeader;
    boolean ismanager;
    boolean sjkjIsManager;

    /**
     * Packs every value into the arguments Bundle under fixed keys. handleSaveState reads the same
     * keys back, so a key renamed here must also be renamed there.
     */
    public static IarchiveFromListFragment newInstance(int pos, String id, String publishNumber, String interiorId,
                                                       String projectType, String projectName, String createDisplayName
            , String receiptCode, boolean isProjectLeader, boolean ismanager, boolean sjkjIsManager) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", pos);
        bundle.putString("id", id);
        bundle.putString("publishNumber", publishNumber);
        bundle.putString("interiorId", interiorId);
        bundle.putString("projectType", projectType);
        bundle.putString("projectName", projectName);
        bundle.putString("createDisplayName", createDisplayName);
        bundle.putString("receiptCode", receiptCode);
        bundle.putBoolean("isProjectLeader", isProjectLeader);
        bundle.putBoolean("ismanager", ismanager);
        bundle.putBoolean("sjkjIsManager", sjkjIsManager);
        IarchiveFromListFragment fragment = new IarchiveFromListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle bundle) {
        super.handleSaveState(bundle);
        // The booleans below default to false when absent, which makes getListData filter by
        // leaderUsername.
        pos = getArguments().getInt("position", 0);
        receiptCode = getArguments().getString("receiptCode");
        id = getArguments().getString("id");
        publishNumber = getArguments().getString("publishNumber");
        createDisplayName = getArguments().getString("createDisplayName");
        interiorId = getArguments().getString("interiorId");
        projectType = getArguments().getString("projectType");
        projectName = getArguments().getString("projectName");
        isProjectLeader = getArguments().getBoolean("isProjectLeader", false);
        ismanager = getArguments().getBoolean("ismanager", false);
        sjkjIsManager = getArguments().getBoolean("sjkjIsManager", false);
    }

    @Override
    protected int setPageIndexStart() {
        // Page numbers start at 1 and are sent to the server unchanged as page.
        return 1;
    }

    @Override
    protected boolean needRefreshEveryTime() {
        // Only the tab at position 1 asks the base class to reload every time; every other
        // position returns false.
        return pos == 1 ? true : false;
    }

    @Override
    protected Intent itemClick(View view, int index) {
        // Builds a detail Intent that carries only the row's id and projectType, with pos 0. The
        // row-click listener in setAdapter opens a fuller one with pos 1.
        ZxsjSJDGListData.ContentDTO itemData = getData().get(index);
        Intent intent = new Intent(mContext, ZxsjSJDGDetailActivity.class);
        intent.putExtra("id", itemData.id);
        intent.putExtra("projectType", itemData.projectType);
        intent.putExtra("pos", 0);
        intent.putExtra("appTitle", getAppTitle());
        intent.putExtra("filterStr", getFilterString());
        return intent;
    }

    @Override
    protected boolean hasData() {
        // Example: with totalPage 3, page index 2 reports more data and page index 3 reports none.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        return "zxsj" + String.valueOf(pos);
    }

    @Override
    protected int setTotalSize(ZxsjSJDGListData data) {
        // totalPage is taken from every response, so a refresh picks up the server's current
        // count and hasData compares against it.
        totalPage = data.totalPages;
        // The element count, not the page count, is what gets returned as the total size.
        return data.totalElements;
    }

    @Override
    protected List<ZxsjSJDGListData.ContentDTO> T2B(ZxsjSJDGListData data) {
        // This page's rows are the response's content list, passed on as is.
        return data.content;
    }

    @Override
    public void onAdd(int startIndex, int addedNum) {
    }

    @Override
    public void onDelete(int deletedPosition, int beflowPos) {
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (mContext != null) {
            // The title is set after the base load has started, and only when a context is
            // present.
            mContext.setTitle(getAppTitle());
        }
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> map = new HashMap<>();
        // NCListParam carries the same page and size a second time, and is sent under kv.
        param = new NCListParam(getPageIndex(), getPageSize());
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("page", getPageIndex());//当前页
        paramMap.put("size", getPageSize());//每页条数
        paramMap.put("projectId", id);//项目id
        // Project leaders and managers send no user filter. Other users filter by the id from
        // AppState.getUserIdLower, sent as managerUsername when sjkjIsManager is set and as
        // leaderUsername otherwise.
        if (!isProjectLeader && !ismanager) {
            if (sjkjIsManager) {
                paramMap.put("managerUsername", AppState.getUserIdLower());
            } else {
                paramMap.put("leaderUsername", AppState.getUserIdLower());
            }
        }
        // jsonName holds the key under which paramMap is stored in this same map.
        map.put("jsonName", "paramMap");
        map.put("paramMap", paramMap);
        map.put("appCode", "zxsj");
        map.put("kv", param);
        // The request runs on the io scheduler and its result is handled on the main thread, so
        // onSuccess and onFailed can update views. The subscription is kept in the inherited
        // field.
        subscription = ApiClient.getTokenApi().getSJDGList(paths[pos], map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NCResult<ZxsjSJDGListData>>() {

                    @Override
                    public void call(NCResult<ZxsjSJDGListData> data) {
                        //上面传进来的model即为NCResult类型的，可以直接传进来result。
                        handleResult(data);
                    }

                    public void handleResult(NCResult<ZxsjSJDGListData> result) {
                        onSuccess(result.data);
                        // The title is set again after every successful page.
                        mContext.setTitle(getAppTitle());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable e) {
                        // Errors go to the base onFailed, with no change to the title.
                        onFailed(e);
                    }
                });
    }

    /**
     * 返回批量发送的信息
     */
    public List<HashMap<String, String>> getsubData() {
        // Both null returns mean there is nothing to send, so callers must check for null before
        // using the result.
        submitdata = new ArrayList<>();
        if (getSelectedSize() == 0) {
            mContext.showMessage("请选择批量发送的数据");
            return null;
        }
        if (getSelectedItems() == null) {
            return null;
        }
        // Each selected position becomes one map. For example, a row assigned in getPersonData to
        // username u1 with name N1 gives id set to the row's id and user set to "u1,N1".
        for (Integer index : getSelectedItems()) {
            ZxsjSJDGListData.ContentDTO contentDTO = getData().get(index);
            HashMap<String, String> map = new HashMap<>();
            // A selected row with no chosen person stops the loop and shows a message. Null is
            // returned, so nothing is sent.
            if (contentDTO.submitId == null) {
                mContext.showMessage("请选择对应数据的审计实施人/责任人");
                return null;
            }
            map.put("id", contentDTO.submitId);
            map.put("user", contentDTO.submitUser);
            submitdata.add(map);
        }
        return submitdata;
    }

    @Override
    public void clearSelectedState() {
        // Selection lives in the adapter, so clearing it is delegated there. This needs setAdapter
        // to have run first.
        adapter.refreshSelection();
    }

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        // The adapter is created once and reused, so its data, select mode and fab icon are set
        // only the first time. Later calls reapply the background, the key string and both click
        // listeners.
        if (adapter == null) {

            adapter = new ZxsjsjdgListAdapter2(mContext, getData(), this);
            adapter.setSelectMode(SelectModeType.MULTI);
            adapter.setSelectListener(this);
            getFab().setImageResource(R.drawable.ic_add_white_24dp);
        }
        if (adapter instanceof ZxsjsjdgListAdapter2) {
            adapter.setBackgroundRes(getItemBackGround());
            adapter.setInsType(getKeyString());
        }
        // A click on the row body opens the detail screen with pos 1 and the whole row object.
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ZxsjSJDGListData.ContentDTO itemData = getData().get(position);
                Intent intent = new Intent(mContext, ZxsjSJDGDetailActivity.class);
                intent.putExtra("pos", 1);
                intent.putExtra("appTitle", getAppTitle());
                intent.putExtra("filterStr", getFilterString());
                intent.putExtra("ZxsjSJDGListData", itemData);
                // noNeedsugges is true only for an unassigned row seen by a project leader, and
                // false for an assigned row. For an unassigned row seen by anyone else, it is left
                // out entirely.
                if (itemData.leaderPerson == null || itemData.isFinish == null) {
                    if (isProjectLeader == true) {//是项目负责人
                        intent.putExtra("noNeedsugges", true);
                    }
                } else {
                    intent.putExtra("noNeedsugges", false);
                }
                startActivity(intent);
            }
        });
        // Clicks on views inside a row are told apart by view id.
        adapter.setItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ZxsjSJDGListData.ContentDTO item = getData().get(position);
                if (view.getId() == R.id.item_zxsjsjdg_button1) {
                    // A row counts as unassigned when leaderPerson or isFinish is null. In that
                    // case button1 opens the person picker; otherwise it opens the history list
                    // for the row's id.
                    if (item.leaderPerson == null || item.isFinish == null) {
                        getPersonData(position);
                    } else {
                        Intent intent = new Intent(mContext, ZxsjSJDGHistoryListActivity.class);
                        intent.putExtra("id", item.id);
                        startActivity(intent);
                    }

                } else if (view.getId() == R.id.item_zxsjsjdg_button2) {
                    // For a project leader, button2 archives the row. For anyone else it opens the
                    // work item, but only when doneOr is "1".
                    if (isProjectLeader == true) {//是项目负责人
                        archiveEnd(item.id);
                    } else {
                        if ("1".equals(getData().get(position).doneOr)) {
                            ZxsjSJDGListData.ContentDTO item2 = getData().get(position);
                            Intent intent = new Intent(mContext, ZxsjSJDGDetailActivity.class);

                            // The process and work-item fields are copied from the row's
                            // workItemModel, with businessKey taking receiptId and projectName
                            // taking receiptTitle.
                            intent.putExtra("receiptCode", item2.workItemModel.receiptCode);
                            intent.putExtra("processInstId", item2.workItemModel.processInstId);
                            intent.putExtra("activityDefId", item2.workItemModel.activityDefId);
                            intent.putExtra("processDefName", item2.workItemModel.processDefName);

                            intent.putExtra("workItemId", item2.workItemModel.workItemId);
                            intent.putExtra("currentState", item2.workItemModel.currentState);
                            intent.putExtra("businessKey", item2.workItemModel.receiptId);
                            intent.putExtra("projectName", item2.workItemModel.receiptTitle);
                            intent.putExtra("pos", 0);
                            startActivity(intent);
                        }
                    }
                } else if (view.getId() == R.id.item_zxsjsjdg_button3) {

                    // button3 performs the same work-item hand-off as the non-leader branch of
                    // button2, behind the same doneOr check.
                    if ("1".equals(getData().get(position).doneOr)) {
                        ZxsjSJDGListData.ContentDTO item2 = getData().get(position);
                        Intent intent = new Intent(mContext, ZxsjSJDGDetailActivity.class);

                        intent.putExtra("receiptCode", item2.workItemModel.receiptCode);
                        intent.putExtra("processInstId", item2.workItemModel.processInstId);
                        intent.putExtra("activityDefId", item2.workItemModel.activityDefId);
                        intent.putExtra("processDefName", item2.workItemModel.processDefName);

                        intent.putExtra("workItemId", item2.workItemModel.workItemId);
                        intent.putExtra("currentState", item2.workItemModel.currentState);
                        intent.putExtra("businessKey", item2.workItemModel.receiptId);
                        intent.putExtra("projectName", item2.workItemModel.receiptTitle);
                        intent.putExtra("pos", 0);
                        startActivity(intent);
                    }
                } else if (view.getId() == R.id.item_zxsjsjdg_button4) {
                    mContext.showMessage("444444444");
                } else if (view.getId() == R.id.icon_check_btn) {
                    // The check icon toggles this row's multi-selection, which getsubData later
                    // reads.
                    adapter.toggleSelect(position);
                }
            }
        });
        return adapter;
    }

    /**
     * 项目负责人专有方法：审计归档
     *
     * @param string id
     */
    private void archiveEnd(String string) {
        mContext.showDefaultLoading();
        HashMap<String, Object> kvMap = new HashMap<>();
        HashMap<String, Object> paramsMap2 = new HashMap<>();
        paramsMap2.put("id", string);
        kvMap.put("id", string);
        kvMap.put("source", "MOBILE");
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        HashMap<String, Object> paramsMap3 = new HashMap<>();
        paramsMap3.put("appCode", "zxsj");
        paramsMap3.put("kv", kvMap);
        paramsMap3.put("jsonName", "params");
        paramsMap3.put("params", paramsMap2);
        ApiClient.getTokenApi().getSJDGendResultData("manuscript$api$archiveEnd", paramsMap3).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    mContext.hideLoading();
                    // Appending an empty string turns a missing message into the text null. The
                    // list is not reloaded here.
                    mContext.showMessage(data.message + "");
                }, e -> {
                    mContext.hideLoading();
                    APIException.handleException(mContext, e);
                });
    }

    /**
     * 项目负责人专有方法：审计负责人分派
     *
     * @param index
     */
    private void getPersonData(int index) {
        mContext.showDefaultLoading();
        HashMap<String, Object> kvMap = new HashMap<>();
        kvMap.put("projectId", id);
        kvMap.put("source", "MOBILE");
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        HashMap<String, Object> paramsMap3 = new HashMap<>();
        paramsMap3.put("appCode", "zxsj");
        paramsMap3.put("kv", kvMap);
        ApiClient.getTokenApi().getSJDGPersonData("prepareGroup$api$findByCrew", paramsMap3).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mContext.hideLoading();
                    // The two comma-separated lists are read as parallel arrays, so the dialog
                    // choice which selects the same entry from both.
                    String[] truenames = result.data.crewTruename.split(",");
                    String[] usernames = result.data.crewUsername.split(",");
                    mContext.showSingleChoiceDialog("选择审计实施人", truenames, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Example: names "A,B", usernames "a,b" and choice 1 give
                                    // leaderPerson B and submitUser "b,B". isFinish is left
                                    // untouched, so the row still shows as unassigned with its
                                    // select button, while getItemLine3 shows B.
                                    getData().get(index).leaderPerson = truenames[which];
                                    getData().get(index).submitId = getData().get(index).id;
                                    getData().get(index).submitUser = usernames[which] + "," + truenames[which];
                                    // A full redraw is needed because the row's texts and buttons
                                    // are recomputed from the changed fields.
                                    adapter.notifyDataSetChanged();
                                }
                            }
                    );
                }, e -> {
                    mContext.hideLoading();
                    APIException.handleException(mContext, e);
                });
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // A divider decoration is added to the list once the base setup has finished.
        binding.bmListRcv.addItemDecoration(new DividerItemDecoration(mContext, 1));
    }

    @Override
    public String getItemTitle(ZxsjSJDGListData.ContentDTO itemData) {
        return itemData.matters;
    }

    @Override
    public String getItemTitle2(ZxsjSJDGListData.ContentDTO itemData) {
        // The status depends on isFinish alone, unlike the button list, which also checks
        // leaderPerson.
        if (itemData.isFinish != null) {
            return "已分派";
        } else {
            return "未分派";
        }
    }

    @Override
    public String getItemDate(ZxsjSJDGListData.ContentDTO itemData) {
        return "";
    }

    @Override
    public String getItemSubTitle(ZxsjSJDGListData.ContentDTO itemData) {
        return "审计内容：" + itemData.content;
    }

    @Override
    public String getItemSubTitle2(ZxsjSJDGListData.ContentDTO itemData) {
        return "";
    }

    @Override
    public String getItemLine3(ZxsjSJDGListData.ContentDTO itemData) {
        // With no person assigned yet, the label is shown with nothing after it.
        if (itemData.leaderPerson != null) {
            return "审计实施人/责任人：" + itemData.leaderPerson;
        } else {
            return "审计实施人/责任人：";
        }
    }

    @Override
    public String getItemLine4(ZxsjSJDGListData.ContentDTO itemData) {
        return "被审计单位：" + itemData.beDepartmentName;
    }

    @Override
    public List<String> getItemButtonList(ZxsjSJDGListData.ContentDTO iteamData) {
        List<String> list = new ArrayList<>();
        // Unassigned rows get only the select button, and only for a project leader. Assigned rows
        // get history, then archive for a leader, then handle when doneOr is "1".
        if (iteamData.leaderPerson == null || iteamData.isFinish == null) {
            if (isProjectLeader == true) {//是项目负责人
                list.add("选择");
            }
        } else {
            list.add("历史记录");
            if (isProjectLeader == true) {//是项目负责人
                list.add("审计归档");
            }
            if ("1".equals(iteamData.doneOr)) {
                list.add("办理");
            }
        }
        return list;
    }

    @Override
    protected int getSelectedSize() {
        // Guards against calls made before setAdapter builds the adapter: until then, the count is
        // 0 and the selection list is null.
        return adapter == null ? 0 : adapter.getSelectedCount();
    }

    @Override
    protected List<Integer> getSelectedItems() {
        return adapter == null ? null : adapter.getSelectedPositions();
    }

    @Override
    protected String getAppTitle() {
        return "审计底稿";
    }
}
