/*
 * Shows a paged list of audit working-paper rows for one project and lets the user assign an
 * implementer, view history, archive, or open a pending work item from each row. The paging base
 * class drives loading: getListData builds a request from the page index, page size, project id
 * and the user's role flags, and each response goes back through onSuccess, setTotalSize and T2B.
 * The newInstance arguments are read back in handleSaveState, and pos picks both the endpoint path
 * and the refresh behaviour. The adapter draws rows through the ItemTextProvider methods here.
 * Choices made in the assignment dialog are written onto the row objects, so getsubData can
 * collect them later for a batch send.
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
import moa.simbest.ha.chinamobile.com.maip.interf.DataChangeListener;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemTextProvider;
import moa.simbest.ha.chinamobile.com.maip.interf.SelectModeType;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJDGListData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJDGPersonData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJDGendResultData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSJDGDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSJDGHistoryListActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Rows are the ContentDTO entries of each ZxsjSJDGListData page, and the fragment serves as the
 * adapter's text provider and select listener.
 */
public class ZxsjSJDGListFragment extends TDPagingFragment<ZxsjSJDGListData, ZxsjSJDGListData.ContentDTO> implements ItemTextProvider<ZxsjSJDGListData.ContentDTO>, DataChangeListener {

    /**
     * Set from each response in setTotalSize and compared with the page index in hasData to decide
     * whether another page exists.
     */
    private int totalPage;
    private NCListParam param;
    /**
     * Tab position from the arguments; it indexes paths, forms the filter string and decides
     * whether the list reloads every time.
     */
    private int pos;
    private String receiptCode;
    private String id;
    private String publishNumber;
    ZxsjsjdgListAdapter2 adapter;
    private String createDisplayName;
    private String interiorId;
    private String projectType;
    /**
     * These three role flags pick the username filter in getListData and the buttons and dialog
     * options shown for each row.
     */
    boolean isProjectLeader;
    boolean ismanager;
    boolean sjkjIsManager;
    private String projectName;
    /**
     * Endpoint path names, selected by pos when the list is requested.
     */
    private String[] paths = {"manuscript$api$findManuscriptByProjectId"};
    /**
     * Replaced with a new list on each getsubData call, so entries from earlier calls never carry
     * over.
     */
    List<HashMap<String, String>> submitdata = new ArrayList<>();

    /**
     * The bundle keys written here must match the keys handleSaveState reads, or those fields fall
     * back to null or false.
     */
    public static ZxsjSJDGListFragment newInstance(int pos, String id, String publishNumber, String interiorId, String projectType, String projectName, String createDisplayName, String receiptCode, boolean isProjectLeader,boolean ismanager,boolean sjkjIsManager) {
        Bundle args = new Bundle();
        args.putInt("position", pos);
        args.putString("id", id);
        args.putString("publishNumber", publishNumber);
        args.putString("interiorId", interiorId);
        args.putString("projectType", projectType);
        args.putString("projectName", projectName);
        args.putString("createDisplayName", createDisplayName);
        args.putString("receiptCode", receiptCode);
        args.putBoolean("isProjectLeader", isProjectLeader);
        args.putBoolean("ismanager", ismanager);
        args.putBoolean("sjkjIsManager", sjkjIsManager);
        ZxsjSJDGListFragment fragment = new ZxsjSJDGListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // Requires arguments set by newInstance; a fragment built any other way has no bundle, and
        // getArguments would return null here.
        pos = getArguments().getInt("position", 0);
        receiptCode = getArguments().getString("receiptCode");
        id = getArguments().getString("id");
        publishNumber = getArguments().getString("publishNumber");
        createDisplayName = getArguments().getString("createDisplayName");
        interiorId = getArguments().getString("interiorId");
        projectType = getArguments().getString("projectType");
        projectName = getArguments().getString("projectName");
        isProjectLeader = getArguments().getBoolean("isProjectLeader",false);
        ismanager = getArguments().getBoolean("ismanager", false);
        sjkjIsManager = getArguments().getBoolean("sjkjIsManager", false);
    }

    @Override
    protected boolean needRefreshEveryTime() {
        // Only the fragment at position 1 reloads each time it is shown; every other position
        // keeps its loaded data.
        if (pos == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected Intent itemClick(View view, int pos) {
        // The base-class item click sends only the row id and projectType with pos 0, while the
        // adapter click listener set in setAdapter sends the whole row with pos 1.
        ZxsjSJDGListData.ContentDTO listData = getData().get(pos);
        Intent intent = new Intent(mContext, ZxsjSJDGDetailActivity.class);
        intent.putExtra("id", listData.id);
        intent.putExtra("projectType", listData.projectType);
        intent.putExtra("pos", 0);
        intent.putExtra("appTitle", getAppTitle());
        intent.putExtra("filterStr", getFilterString());
        return intent;
    }

    @Override
    protected boolean hasData() {
        // Paging starts at 1, so with totalPages 3 the pages with index 1 and 2 report more data,
        // and index 3 stops further loads.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // For example, pos 0 yields "zxsj0", which goes to the detail screens as filterStr.
        return "zxsj" + pos;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // mContext can still be null before the fragment is attached, so the title is set only
        // when a context exists.
        if (mContext != null)
            mContext.setTitle(getAppTitle());
    }

    @Override
    protected int setTotalSize(ZxsjSJDGListData data) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = data.totalPages;
        // The base class receives the total item count, not the page count.
        return data.totalElements;
    }

    @Override
    protected List<ZxsjSJDGListData.ContentDTO> T2B(ZxsjSJDGListData data) {
        return data.content;
    }

    @Override
    protected int setPageIndexStart() {
        // Page numbering is 1-based, so the first request sends page 1.
        return 1;
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> nchsMap = new HashMap<>();
        // The same page and size also travel under "kv" as an NCListParam, next to the "page" and
        // "size" entries in conMap.
        param = new NCListParam(getPageIndex(), getPageSize());
        HashMap<String, Object> conMap = new HashMap<>();
        conMap.put("page", getPageIndex());
        conMap.put("size", getPageSize());
        conMap.put("projectId", id);
        // Project leaders and managers see every row of the project. Other users see only rows
        // where they are the manager (when sjkjIsManager is set) or the leader, matched on the
        // lower-cased user id.
        if (isProjectLeader || ismanager) {
        } else {
            if(sjkjIsManager){
                conMap.put("managerUsername", AppState.getUserIdLower());
            }else{
                conMap.put("leaderUsername", AppState.getUserIdLower());
            }
        }
        // The jsonName value names the key, "paramMap", under which the condition map is sent.
        nchsMap.put("jsonName", "paramMap");
        nchsMap.put("paramMap", conMap);
        nchsMap.put("appCode", "zxsj");
        nchsMap.put("kv", param);
        // The subscription goes into the base-class field, and the endpoint is chosen with
        // paths[pos].
        subscription = ApiClient.getTokenApi().getSJDGList(paths[pos],nchsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // The raw Action1 hands over an Object, so the result is cast back to
                        // NCResult before use.
                        NCResult result = (NCResult) o;
                        handleResult(result);
                    }

                    public void handleResult(NCResult<ZxsjSJDGListData> result) {
                        onSuccess(result.data);
                        // The title is set again after every page arrives, so it stays correct
                        // once the load finishes.
                        mContext.setTitle(getAppTitle());
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        Throwable e = (Throwable) o;
                        handleError(e);
                    }

                    public void handleError(Throwable e) {
                        // Failures are passed to the base class, which handles the paging state
                        // for an error.
                        onFailed(e);
                    }
                });
    }

    public List<HashMap<String, String>> getsubData() {
        // Returns null when nothing is selected or the adapter is missing. Otherwise it returns
        // one map per selected row, holding the id and user written by the assignment dialog.
        submitdata = new ArrayList<>();
        if (getSelectedSize() == 0) {
            mContext.showMessage("请选择批量发送的数据");
            return null;
        }
        if (getSelectedItems() == null) {
            return null;
        }
        for (Integer position : getSelectedItems()) {
            ZxsjSJDGListData.ContentDTO getContent = getData().get(position);
            HashMap<String, String> sub = new HashMap<String, String>();
            // A selected row with no chosen implementer shows a prompt and stops the loop, so only
            // the rows collected before it are returned.
            if (getContent.submitId == null) {
                mContext.showMessage("请选择对应数据的审计实施人/责任人");
                break;
            } else {
                sub.put("id", getContent.submitId);
                sub.put("user", getContent.submitUser);
                submitdata.add(sub);
            }
        }

        return submitdata;
    }

    @Override
    public void clearSelectedState() {
        // Clearing selection is delegated to the adapter, which keeps the selected positions.
        adapter.refreshSelection();
    }

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        // The adapter is created once with the shared data list and reused. Later calls only
        // reapply the background, insType and the listeners.
        if (adapter == null) {
            adapter = new ZxsjsjdgListAdapter2(mContext, getData(), this);
            adapter.setSelectMode(SelectModeType.MULTI);
            adapter.setSelectListener(this);
            getFab().setImageResource(R.drawable.ic_add_white_24dp);
        }
        if (adapter instanceof ZxsjsjdgListAdapter2) {
            ZxsjsjdgListAdapter2 adapter1 = adapter;
            adapter1.setBackgroundRes(getItemBackGround());
            adapter1.setInsType(getKeyString());

        }
        // Row clicks open the detail screen with the full row. Each call to setAdapter replaces
        // this listener and the button listener below.
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ZxsjSJDGListData.ContentDTO listData = getData().get(position);
                Intent intent = new Intent(mContext, ZxsjSJDGDetailActivity.class);
                intent.putExtra("pos", 1);
                intent.putExtra("appTitle", getAppTitle());
                intent.putExtra("filterStr", getFilterString());
                intent.putExtra("ZxsjSJDGListData", listData);
                // noNeedsugges is false for a row that has an implementer and an isFinish value,
                // and true for an unassigned row when the user is project leader. In any other
                // case the extra is not set.
                if (listData.leaderPerson != null && listData.isFinish != null) {
                    intent.putExtra("noNeedsugges", false);
                } else if (isProjectLeader) {
                    intent.putExtra("noNeedsugges", true);
                }
                startActivity(intent);
            }
        });
        adapter.setItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ZxsjSJDGListData.ContentDTO listData = getData().get(position);
                // This uses the same condition as getItemButtonList: an assigned row opens its
                // history, and an unassigned row loads the crew list to pick an implementer.
                if (view.getId() == R.id.button1) {
                    if (listData.leaderPerson != null && listData.isFinish != null) {
                        Intent intent = new Intent(mContext, ZxsjSJDGHistoryListActivity.class);
                        intent.putExtra("id", listData.id);
                        startActivity(intent);
                    } else {
                        getPersonData(position);
                    }
                }  else if (view.getId() == R.id.button2) {
                    // A project leader archives the row. Anyone else opens the pending work item
                    // only when doneOr is "1".
                    if (isProjectLeader) {
                        archiveEnd(listData.id);
                    } else {
                        // The workItemModel fields are passed on as the process and receipt extras
                        // that the detail screen reads.
                        if ("1".equals(getData().get(position).doneOr)) {
                            ZxsjSJDGListData.ContentDTO content = getData().get(position);
                            Intent intent = new Intent(mContext, ZxsjSJDGDetailActivity.class);
                            intent.putExtra("receiptCode", content.workItemModel.receiptCode);
                            intent.putExtra("processInstId", content.workItemModel.processInstId);
                            intent.putExtra("activityDefId", content.workItemModel.activityDefId);
                            intent.putExtra("processDefName", content.workItemModel.processDefName);
                            intent.putExtra("workItemId", content.workItemModel.workItemId);
                            intent.putExtra("currentState", content.workItemModel.currentState);
                            intent.putExtra("businessKey", content.workItemModel.receiptId);
                            intent.putExtra("projectName", content.workItemModel.receiptTitle);
                            intent.putExtra("pos", 0);
                            startActivity(intent);
                        }
                    }
                }  else if (view.getId() == R.id.button3) {
                    // Opens the same work-item detail as button2's non-leader branch, again only
                    // when doneOr is "1".
                    if ("1".equals(getData().get(position).doneOr)) {
                        ZxsjSJDGListData.ContentDTO content = getData().get(position);
                        Intent intent = new Intent(mContext, ZxsjSJDGDetailActivity.class);
                        intent.putExtra("receiptCode", content.workItemModel.receiptCode);
                        intent.putExtra("processInstId", content.workItemModel.processInstId);
                        intent.putExtra("activityDefId", content.workItemModel.activityDefId);
                        intent.putExtra("processDefName", content.workItemModel.processDefName);
                        intent.putExtra("workItemId", content.workItemModel.workItemId);
                        intent.putExtra("currentState", content.workItemModel.currentState);
                        intent.putExtra("businessKey", content.workItemModel.receiptId);
                        intent.putExtra("projectName", content.workItemModel.receiptTitle);
                        intent.putExtra("pos", 0);
                        startActivity(intent);
                    }
                } else if (view.getId() == R.id.button4) {
                    mContext.showMessage("444444444");
                }  else if (view.getId() == R.id.icon_check_btn) {
                    // Toggling the check icon changes the adapter's selected positions, which
                    // getSelectedItems and getsubData later read.
                    adapter.toggleSelect(position);
                }

            }
        });
        return adapter;
    }

    /**
     * Sends the archive request for one row, with the id both in the kv map and in the params map
     * named by jsonName. A loading indicator is shown until the server's message or the error is
     * displayed.
     */
    private void archiveEnd(String itemId) {
        mContext.showDefaultLoading();
        HashMap<String, Object> cmpMap = new HashMap<>();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", itemId);
        cmpMap.put("id", itemId);
        cmpMap.put("source", "MOBILE");
        // The encrypted user id, not the lower-case one used for list filtering, identifies the
        // caller.
        cmpMap.put("currentUserCode", AppState.getEncryptedUserId());
        HashMap<String, Object> param = new HashMap<>();
        param.put("appCode", "zxsj");
        param.put("kv", cmpMap);
        param.put("jsonName", "params");
        param.put("params", paramsMap);
        ApiClient.getTokenApi().getSJDGendResultData("manuscript$api$archiveEnd", param)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    ZxsjSJDGendResultData gendResultData = data;
                    mContext.hideLoading();
                    mContext.showMessage("" + gendResultData.message);
                }, e -> {
                    mContext.hideLoading();
                    APIException.handleException(mContext, e);
                });
    }


    /**
     * Loads the project crew and shows a single-choice dialog of their display names. The chosen
     * person is written onto the row at position so the list and getsubData pick it up.
     */
    private void getPersonData(int position) {
        mContext.showDefaultLoading();
        HashMap<String, Object> cmpMap = new HashMap<>();
        cmpMap.put("projectId", id);
        cmpMap.put("source", "MOBILE");
        cmpMap.put("currentUserCode", AppState.getEncryptedUserId());
        HashMap<String, Object> param = new HashMap<>();
        param.put("appCode", "zxsj");
        param.put("kv", cmpMap);
        ApiClient.getTokenApi().getSJDGPersonData("prepareGroup$api$findByCrew", param)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    NCResult<ZxsjSJDGPersonData> result = res;
                    mContext.hideLoading();
                    // Both strings are split on commas, and the same index pairs a display name
                    // with a username. For crewTruename "A,B" and crewUsername "a,b", choosing
                    // item 1 pairs "B" with "b".
                    String[] b = result.data.crewTruename.split(",");
                    String[] c = result.data.crewUsername.split(",");
                    mContext.showSingleChoiceDialog("选择审计实施人", b, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // In that example leaderPerson becomes "B", submitUser becomes "b,B",
                            // and submitId is set to the row's own id.
                            getData().get(position).leaderPerson = b[which];
                            getData().get(position).submitId = getData().get(position).id;
                            getData().get(position).submitUser = c[which] + "," + b[which];
                            // A full refresh redraws the row, and getItemLine3 now shows the
                            // chosen implementer.
                            adapter.notifyDataSetChanged();
                        }
                    });
                }, e -> {
                    mContext.hideLoading();
                    APIException.handleException(mContext, e);
                });
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Adds a divider between list rows on top of the base-class setup.
        binding.bmListRcv.addItemDecoration(new DividerItemDecoration(mContext,
                1));
    }

    @Override
    public String getItemTitle(ZxsjSJDGListData.ContentDTO data) {
        return data.matters;
    }


    @Override
    public String getItemTitle2(ZxsjSJDGListData.ContentDTO data) {
        // isFinish being set, whatever its value, marks the row as assigned; a null value marks it
        // unassigned.
        String isF ="";
        if(data.isFinish!=null){
            isF ="已分派";
        }else{
            isF ="未分派";
        }
        return isF;
    }

    @Override
    public String getItemSubTitle(ZxsjSJDGListData.ContentDTO data) {
        return "审计内容：" + data.content;
    }

    @Override
    public String getItemSubTitle2(ZxsjSJDGListData.ContentDTO data) {
        return "";
    }

    @Override
    public String getItemLine3(ZxsjSJDGListData.ContentDTO data) {
        String LeaderPerson;
        // With no implementer yet, the label is shown with nothing after it.
        if (data.leaderPerson == null) {
            LeaderPerson = "审计实施人/责任人：";
        } else {
            LeaderPerson = "审计实施人/责任人：" + data.leaderPerson;
        }
        return LeaderPerson;
    }

    @Override
    public String getItemLine4(ZxsjSJDGListData.ContentDTO data) {
        return "被审计单位：" + data.beDepartmentName;
    }

    @Override
    public String getItemDate(ZxsjSJDGListData.ContentDTO data) {
        return "";
    }

    @Override
    public List<String> getItemButtonList(ZxsjSJDGListData.ContentDTO data) {
        List<String> strs = new ArrayList<>();
        if (data.leaderPerson != null && data.isFinish != null) {
            strs.add("历史记录");
            if (isProjectLeader) {
                strs.add("审计归档");
            }
            if ("1".equals(data.doneOr)) {
                strs.add("办理");
            }
        } else if (isProjectLeader) {
            strs.add("选择");
        }
        return strs;
    }

    @Override
    protected int getSelectedSize() {
        // Before the adapter exists nothing can be selected, so the count is zero.
        if (adapter == null)
            return 0;
        else
            return adapter.getSelectedCount();
    }

    @Override
    protected List<Integer> getSelectedItems() {
        // Returns null rather than an empty list before the adapter exists; getsubData checks for
        // this.
        if (adapter == null) {
            return null;
        }
        return adapter.getSelectedPositions();
    }

    @Override
    protected String getAppTitle() {
        // Used as the activity title and passed to the detail screen as appTitle.
        return "审计底稿";
    }

    @Override
    public void onDelete(int start, int count) {

    }

    @Override
    public void onAdd(int start, int count) {

    }
}
