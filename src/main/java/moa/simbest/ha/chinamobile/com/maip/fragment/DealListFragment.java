/*
 * Shows the current user's traditional workflow to-do items as a grouped, collapsible list loaded
 * from the token API, with the request_flag argument choosing which operate value is sent.
 * getListData fetches the data, T2B shapes the groups for GroupedTodoAdapter, and showRcv and
 * showNoDataPic push the item count to the tab badge of a hosting DealTodoListActivity. A tap
 * marks an item read and passes it, with this fragment as the DealTodoHost, to
 * FragmentDeal2.openTodo. The host methods overridden here (getDetail, getUserInfoData,
 * gotoUrmpDqActivity, getTicket) fetch extra data before opening a screen. Selecting children
 * inside one group builds a batch that the floating button submits in one request, and a broadcast
 * receiver held from onCreate to onDestroy reloads the list when a to-do close action arrives.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.adapter.GroupedTodoAdapter;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDBaseFragment;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.helper.LoadingFooterHelper;
import moa.simbest.ha.chinamobile.com.maip.interf.RcvScrollListener;
import moa.simbest.ha.chinamobile.com.maip.model.MainDealTodoListModel;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDealTodoResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.DealTodoResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.LoadingFooter;
import moa.simbest.ha.chinamobile.com.maip.utils.LogUtil2;
import moa.simbest.ha.chinamobile.com.maip.view.DealTodoListActivity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import com.google.gson.Gson;
import java.net.URLEncoder;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.urmpdq.UrmpDQDetail;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.view.BaseWebActivity;
import moa.simbest.ha.chinamobile.com.maip.view.SpscPicsActivity;
import moa.simbest.ha.chinamobile.com.maip.view.SpscVideoActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpDQDetailActivity2;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/** * 功能描述: 传统业务代办列表 */
public class DealListFragment extends TDBaseFragment<DealTodoResult, NDealTodoResult> implements DealTodoHost {

    /**
     * Indexes requestParam, so it must be 0 or 1. It is read from the arguments in
     * initEventAndData and also passed to updateTabBadge to pick the tab.
     */
    private int requestFlag = 0;
    /**
     * Operate values sent by getListData; requestFlag 0 sends the first one and 1 sends the
     * second.
     */
    private String[] requestParam = new String[]{"maip_other_todo", "maip_other_read"}; //请求参数

    /**
     * Snapshot of the adapter's per-group expand states, taken at the start of each getListData
     * call and handed to the adapter when setAdapter first creates it.
     */
    private Map<String, String> collStatusMap = new HashMap<>();
    private GroupedTodoAdapter adapter; // 列表适配器
    /**
     * Kept as a field so onDestroy can unregister the same receiver instance that onCreate
     * registered.
     */
    private BroadcastReceiver todoRecieve;
    /**
     * totalCount of the last response, stored by setTotalSize and shown on the tab badge by
     * showRcv.
     */
    private int totalSize;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        todoRecieve=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the close action triggers a reload. The refresh is posted 500 ms later on
                // the RecyclerView, so it runs on the main thread, and refreshMethod resets
                // pageIndex to 1 so the new result replaces the list.
                if("com.simbest.maip.todo.close".equals(intent.getAction())){
                    // 延迟响应
                    binding.bmListRcv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshMethod();
                        }
                    },500);
                }
            }
        };
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("com.simbest.maip.todo.close");
        // Registered on mContext for the fragment's whole lifetime; it is paired with the
        // unregister call in onDestroy.
        mContext.registerReceiver(todoRecieve,intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws if the receiver is not registered, so any exception is
            // printed and ignored rather than breaking onDestroy.
            mContext.unregisterReceiver(todoRecieve);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        // The adapter and all its listeners are built only once. Later calls return the same
        // instance, so the selection, read flags and expand states stay on it.
        if (adapter == null) {
            // fabButton is assigned here, and addSelected and cancelSelected use it, so selection
            // only works after setAdapter has run.
            fabButton = binding.fabButton;
            adapter = new GroupedTodoAdapter(mContext, getData(), true);
            adapter.setOnChildSelectListener((groupAdapter, holder, groupPosition, childPosition) -> {
                LogUtil2.debug("groupPosition" + groupPosition + "childPosition" + childPosition + "seletedGroupPos" + seletedGroupPos);
                // A batch may hold children of only one group. The first selection fixes
                // seletedGroupPos, and a tap in another group shows a message and changes nothing.
                // For example, after selecting in group 0, a tap in group 2 is rejected until
                // every group 0 item is deselected and cancelSelected resets the position to -1.
                if (seletedGroupPos == -1 || seletedGroupPos == groupPosition) {
                    seletedGroupPos = groupPosition;
                } else {
                    mContext.showMessage("\u4e0d\u540c\u5e94\u7528\u5de5\u5355\u65e0\u6cd5\u8fdb\u884c\u6279\u91cf\u529e\u7406\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
                    return;
                }
                MainDealTodoListModel todoBean = (MainDealTodoListModel) adapter.getChildItem(groupPosition, childPosition);
                // The haveSeleted flag toggles. A second tap removes the item from selectedItems,
                // and notifyDataChanged redraws the selection state.
                if (todoBean.haveSeleted) {
                    cancelSelected(todoBean);
                    todoBean.haveSeleted = false;
                    adapter.notifyDataChanged();
                } else {
                    addSelected(todoBean);
                    todoBean.haveSeleted = true;
                    adapter.notifyDataChanged();
                }
            });
            fabButton.setImageResource(R.drawable.ic_checkbox_do);
            // Submits everything currently in selectedItems as one batch.
            fabButton.setOnClickListener(view -> {
                submitMultiSelected();
            });

            // A normal tap opens the item. A null intent from onItemClick means there is nothing
            // to start here.
            adapter.setOnChildClickListener((groupAdapter, holder, groupPosition, childPosition) -> {
                MainDealTodoListModel todoBean = (MainDealTodoListModel) adapter.getChildItem(groupPosition, childPosition);
                Intent intent = onItemClick(todoBean, holder.itemView, groupPosition, childPosition);
                if (intent == null) {
                    return;
                }
                // When the title differs from this fixed title string, the intent gets appTitle
                // and, if no filterStr was set, the appCode followed by "0"; for example, appCode
                // "urmpdq" gives "urmpdq0". An empty appCode adds no filter.
                if (!"\u7edf\u4e00\u5f85\u529e".equals(getAppTitle())) {
                    intent.putExtra("appTitle", getAppTitle());
                    if (TextUtils.isEmpty(intent.getStringExtra("filterStr"))) {
                        if (!TextUtils.isEmpty(todoBean.appCode)) {
                            intent.putExtra("filterStr", todoBean.appCode + "0");
                        }
                    }
                }
                mContext.startActivityWithAnim(intent);
            });
            // 点击header展示或收起
            adapter.setOnHeaderClickListener((groupAdapter, holder, groupPosition) -> {
                // A header tap toggles its group between expanded and collapsed.
                if (groupAdapter.isGroupExpanded(groupPosition)) {
                    groupAdapter.collapseGroup(groupPosition);
                } else {
                    groupAdapter.expandGroup(groupPosition);
                }
            });
            // Reapplies the expand states saved before the last fetch.
            adapter.setExpandStates(collStatusMap);
        }

        return adapter;
    }

    /**
     * Joins the selected work_id and doc_id values in tap order with commas; for example, work ids
     * 11, 12 and 13 become "11,12,13", with doc ids in the same order. sysId comes from the first
     * item, which the one-group rule makes shared by all. An empty selection sends empty strings.
     * Success hides the loading view, clears the batch and reloads; failure goes to onFailed.
     */
    private void submitMultiSelected() {
        mContext.showDefaultLoading();
        StringBuffer workIdbuffer = new StringBuffer();
        StringBuffer docIdbuffer = new StringBuffer();
        String sysId = "";
        for (MainDealTodoListModel item : selectedItems) {
            if (TextUtils.isEmpty(sysId)) {
                sysId = item.sys_id + ""; // 同一应用工单sysId一致
            }
            // Found by indexOf, so only the item at the last position gets no trailing comma.
            boolean isLastOne = selectedItems.indexOf(item) == selectedItems.size() - 1;
            workIdbuffer.append(item.work_id);
            docIdbuffer.append(item.doc_id);
            if (!isLastOne) {
                workIdbuffer.append(",");
                docIdbuffer.append(",");
            }

        }
        Map<String, Object> params = new HashMap<>();
        params.put("source", "MOBILE");
        params.put("sysId", sysId);
        params.put("workId", workIdbuffer.toString());
        params.put("docId", docIdbuffer.toString());
        params.put("currentUserCode", AppState.getEncryptedUserId());
        subscription = ApiClient.getTokenApi().getMapNoTransmit("batchSubmit", params)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mContext.hideLoading();
                    // Clears the batch and unlocks the group before reloading, so the next
                    // selection can start in any group.
                    selectedItems.clear();
                    seletedGroupPos = -1;
                    refreshMethod();
                }, e -> {
                    onFailed(e);
                });
    }

    /**
     * Selected models in tap order. cancelSelected removes entries by object equality.
     */
    List<MainDealTodoListModel> selectedItems = new ArrayList<>();
    FloatingActionButton fabButton;
    /**
     * A value of -1 means no group is locked for batch selection.
     */
    int seletedGroupPos = -1;

    private void addSelected(MainDealTodoListModel todoBean) {
        selectedItems.add(todoBean);
        // The size is above zero after every add, so the button is shown on each selection.
        if (selectedItems.size() > 0) {
            fabButton.setVisibility(View.VISIBLE);
        }
    }

    private void cancelSelected(MainDealTodoListModel todoBean) {
        selectedItems.remove(todoBean);
        // Removing the last selected item unlocks the group and hides the button.
        if (selectedItems.size() < 1) {
            seletedGroupPos = -1;
            fabButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        Bundle bundle = getArguments();
        // getArguments is used without a null check. Fragments made by newInstance always carry
        // request_flag, and a missing key defaults to 0.
        requestFlag = bundle.getInt("request_flag", 0);

        //RecyclerView 监听加载更多
        binding.bmListRcv.addOnScrollListener(new RcvScrollListener() {
            @Override
            public void onLoadMore(View currentView) {
                super.onLoadMore(currentView);
                // More data is requested only when the footer is neither Loading nor NetWorkError,
                // which stops duplicate requests while scrolling.
                LoadingFooter.State state = LoadingFooterHelper.getFooterState(binding.bmListRcv);
                //若状态不为等待或加载动画执行
                if (state != LoadingFooter.State.Loading && state != LoadingFooter.State.NetWorkError) {
                    //指示是否有更多数据,有则执行告诉服务器该请求第几页,展示加载动画
                    if (hasData()) {
                        //设置页数
                        pageIndex++;
                        showFooterLoading();
                        getListData();
                        //否则更新为全部加载完成
                    } else {
                        showFooterEnd();
                    }
                }

            }
        });
    }

    @Override
    public void refreshMethod() {
        // Resets the page before the base refresh, so getListData clears the old items when the
        // result arrives.
        pageIndex = 1;
        super.refreshMethod();
    }

    protected void showFooterEnd() {
        LoadingFooter.State state = LoadingFooterHelper.getFooterState(binding.bmListRcv);
        // Returns early when the footer already shows the end, so the footer is not set again.
        if (state == LoadingFooter.State.TheEnd) {
            return;
        }
        LoadingFooterHelper.setFooterState(mContext, binding.bmListRcv, getPageSize(), LoadingFooter.State.TheEnd, null);
    }

    protected void showFooterLoading() {
        LoadingFooter.State state = LoadingFooterHelper.getFooterState(binding.bmListRcv);
        if (state == LoadingFooter.State.Loading) {
            return;
        }
        LoadingFooterHelper.setFooterState(mContext, binding.bmListRcv, getPageSize(), LoadingFooter.State.Loading, null);
    }

    private int pageIndex = 1;  // 分页页数
    @Override
    protected int setTotalSize(DealTodoResult baseResponse) {
        // Kept for showRcv's badge as well as returned to the base class.
        totalSize = baseResponse.totalCount;
        return baseResponse.totalCount;
    }

    @Override
    protected List<NDealTodoResult> T2B(DealTodoResult baseResponse) {
        // The first group shows up to 3 children and the second up to 2. Every later group starts
        // collapsed with limit 0. limitSwitch is true when a group has more children than its
        // limit; for example, a first group of 5 gets limit 3 and switch true, and a second group
        // of 1 gets limit 1 and switch false.
        List<NDealTodoResult> groups = DealTodoResult.format(baseResponse);
        for (int i = 0; i < groups.size(); i++) {
            NDealTodoResult group = groups.get(i);
            group.isExpand = true;
            if (i == 0) {
                group.limit = Math.min(group.list.size(), 3);
                group.limitSwitch = group.list.size() > 3;
            } else if (i == 1) {
                group.limit = Math.min(group.list.size(), 2);
                group.limitSwitch = group.list.size() > 2;
            } else {
                group.isExpand = false;//分组初始化数据 默认收缩
                group.limit = 0;
                group.limitSwitch = true; // 部分展开项，内部包含展开收缩
            }
        }
        return groups;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    protected void showNoDataPic() {
        super.showNoDataPic();
        FragmentActivity fa = getActivity();
        // Only a DealTodoListActivity host gets updated; with no data, this tab's badge is set to
        // 0.
        if (fa instanceof DealTodoListActivity) {
            DealTodoListActivity activity = (DealTodoListActivity) fa;
            activity.updateTabBadge(requestFlag, 0);
        }
    }

    @Override
    protected void showRcv() {
        super.showRcv();
        FragmentActivity fa = getActivity();
        if (fa instanceof DealTodoListActivity) {
            DealTodoListActivity activity = (DealTodoListActivity) fa;
            // The badge shows totalSize from the most recent setTotalSize call.
            activity.updateTabBadge(requestFlag, totalSize);
        }
    }

    /**
     * 获取网络请求数据
     */
    @Override
    protected void getListData() {
        // The batch button is hidden at the start of every fetch; fabButton is still null before
        // setAdapter runs, hence the check.
        if(fabButton!=null){
            fabButton.setVisibility(View.GONE);
        }
        // 保存当前分组的收起状态
        if(adapter!=null&&adapter.getExpandStates()!=null){
            collStatusMap=adapter.getExpandStates();
        }
        HashMap<String, Object> params = new HashMap<>();
        // The request sends the operate value chosen by requestFlag, the encrypted user id, and
        // the app versionName. If the package lookup fails, versionName is left out and the
        // request still goes ahead.
        params.put("maip_secretField", "u_id");
        params.put("operate", requestParam[requestFlag]);
        params.put("u_id", AppState.getEncryptedUserId());
        try {
            String versionName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName; //版本号
            params.put("versionName", versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        subscription = ApiClient.getTokenApi().getDealTodoList(params)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mContext.hideLoading();
                    // A first-page result replaces the current items through clear(); any later
                    // page is appended by onSuccess.
                    if (pageIndex == 1) {
                        clear();
                    }
                    onSuccess(result);
                }, e -> {
                    onFailed(e);
                });
    }

    public static DealListFragment newInstance() {
        // The default flag 0 sends "maip_other_todo" as the operate value.
        return newInstance(0);
    }

    public static DealListFragment newInstance(int requestFlag) {
        DealListFragment fragment = new DealListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("request_flag", requestFlag);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Holds the user info from the most recent getUserInfoData or getUserInfoData2 response; it is
     * replaced on each call.
     */
    BPSUserInfoBean infoBean = new BPSUserInfoBean();


    @Override
    public void getDetail(final String processInstId, final String location, final String receiptCode, final String processDefName, final String workItemId) {
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("appCode","spsc");
        Map<String,Object> kv = new HashMap<>();
        kv.put("processInstId", processInstId);
        kv.put("source","MOBILE");
        kv.put("location", location);
        kv.put("pmInsId", receiptCode);
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv",kv);
        subscription = ApiClient.getTokenApi().getSpscDetail("currencyForm$api$getFormDetail",params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    Gson gson = new Gson();
                    SpscDetailResult detailResult = gson.fromJson(gson.toJson(result.data), SpscDetailResult.class);
                    Intent intent;
                    if ("photo".equals(detailResult.uploadType)){
                        intent = new Intent(mContext, SpscPicsActivity.class);
                    }else {
                        intent = new Intent(mContext, SpscVideoActivity.class);
                    }
                    intent.putExtra("processInstId",processInstId+"");
                    intent.putExtra("processDefName",processDefName);
                    intent.putExtra("workItemId",workItemId+"");
                    intent.putExtra("data",detailResult);
                    intent.putExtra("receiptCode",receiptCode);
                    intent.putExtra("location",location);
                    mContext.startActivityWithAnim(intent);
                }, e -> {
                    onFailed(e);
                });
    }

    @Override
    public void getUserInfoData(final Intent intent) {
        mContext.showDefaultLoading();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("appCode", "zxsj");
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("appcode", "zxsj");

        //获取本地版本号
        try {
            PackageInfo pckInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            kv.put("versionCode", pckInfo.versionCode);
            kv.put("versionName", pckInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        params.put("noAction", "1");
        params.put("kv", kv);
        subscription = ApiClient.getTokenApi().getUserInfo("getCurrentUser$sso",params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<BPSUserInfoBean>>() {
                    @Override
                    public void call(NCResult<BPSUserInfoBean> response) {
                        mContext.hideLoading();
                        infoBean = response.data;
                        intent.putExtra("user", infoBean);
                        mContext.startActivityWithAnim(intent);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        mContext.hideLoading();
                        APIException.handleException(mContext, e);
                    }
                });
    }

    /*
    获取当前用户信息后跳转，appCode 决定附加到 intent 的参数
    */
    private void getUserInfoData2(final Intent intent, final String appCode) {
        // Same user lookup as getUserInfoData, but appCode decides which extra, if any, is added
        // before the intent starts.
        mContext.showDefaultLoading();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("appCode", appCode);
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("appcode", appCode);


        //获取本地版本号

        try {
            PackageInfo pckInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            kv.put("versionCode", pckInfo.versionCode);
            kv.put("versionName", pckInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        params.put("noAction", "1");
        params.put("kv", kv);
        subscription = ApiClient.getTokenApi().getUserInfo("getCurrentUser$sso", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<BPSUserInfoBean>>() {
                    @Override
                    public void call(NCResult<BPSUserInfoBean> response) {
                        mContext.hideLoading();
                        infoBean = response.data;
                        // "nmims" adds the user as drawUser. The three listed codes add
                        // hasHuizongList, which is true only when data is present,
                        // belongCompanyTypeDictValue is "01" and the department code differs from
                        // the fixed one; null data gives false. Any other appCode adds nothing.
                        if ("nmims".equals(appCode)){
                            intent.putExtra("drawUser", infoBean);
                        }else if ("nsbgl".equals(appCode) || "nuvms".equals(appCode) || "nbvms".equals(appCode)){
                            boolean val = infoBean==null?false:("01".equals(infoBean.belongCompanyTypeDictValue) && !"4772338661636601428".equals(infoBean.belongDepartmentCode));
                            intent.putExtra("hasHuizongList",val);
                        }
                        mContext.startActivityWithAnim(intent);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        mContext.hideLoading();
                        APIException.handleException(mContext, e);
                    }
                });
    }

    /**
     * 获取电子渠道需求详情并跳转到详情页面
     */
    @Override
    public void gotoUrmpDqActivity(String businessStatusId,
                                    final String taskId,
                                    final String taskKey,
                                    final String businessKey,
                                    final String processDefinitionKey,
                                    final String processInstanceId) {
        // Loads the demand detail, then builds the tab titles. The workload tab needs both display
        // flags and a workload other than "0", and the parent/child tab needs sonandparentlist
        // displayed. Both give three tabs, only the second gives two, and neither gives the basic
        // tab alone.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("businessKey", businessKey);
        params.put("processDefinitionKey", processDefinitionKey);
        params.put("taskId", taskId);
        params.put("business_status_Id", businessStatusId);
        params.put("processInstanceId", processInstanceId);
        params.put("action", "task");
        params.put("UserCode", AppState.getEncryptedUserId());
        subscription = ApiClient.getTokenApi().getUrmp_DQDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    // A null result shows the failure message and opens nothing.
                    if (result.result == null) {
                        mContext.showMessage("获取数据失败");
                        return;
                    }
                    UrmpDQDetail detail = result.result;
                    // Stores result.ip in the global AppState.sexLabel; the same value is also
                    // passed to the screen as DPEFileIP.
                    AppState.sexLabel = result.ip + "";
                    boolean hascosmicList = false;
                    boolean hasFromList = false;
                    String[] array_title = new String[]{"基本信息"};
                    // Datas1 and Datas2 are dereferenced without checks, so the response must
                    // contain both.
                    if (detail.Datas1.estimateWorkload != null && detail.Datas1.estimateWorkload.display && detail.Datas2.audit != null && detail.Datas2.audit.display
                            && detail.getDatas().estimateWorkload != null && !"0".equals(detail.getDatas().estimateWorkload)) {
                        array_title = new String[]{"基本信息", "工作量明细"};
                        hascosmicList = true;
                    }
                    if (detail.Datas2.sonandparentlist != null && detail.Datas2.sonandparentlist.display) {
                        hasFromList = true;
                        if (array_title.length == 2) {
                            array_title = new String[]{"基本信息", "工作量明细", "主/子工单信息"};
                        } else {
                            array_title = new String[]{"基本信息", "主/子工单信息"};
                        }
                    }
                    Intent intent = new Intent(mContext, UrmpDQDetailActivity2.class);
                    // businessStatusId must be integer text, because it is parsed here.
                    intent.putExtra("id", Integer.parseInt(businessStatusId));
                    intent.putExtra("taskId", taskId);
                    intent.putExtra("taskKey", taskKey);
                    intent.putExtra("businessKey", businessKey);
                    intent.putExtra("processDefinitionKey", processDefinitionKey);
                    intent.putExtra("processInstanceId", processInstanceId);
                    intent.putExtra("pos", 0);
                    intent.putExtra("appTitle", "电子渠道需求上报");
                    intent.putExtra("filterStr", "urmpdq0");
                    intent.putExtra("tabTitles", array_title);
                    intent.putExtra("DPEFileIP", result.ip + "");
                    intent.putExtra("urmpDQDetail", detail);
                    intent.putExtra("hascosmicList", hascosmicList);
                    intent.putExtra("hasFromList", hasFromList);
                    mContext.startActivity(intent);
                }, e -> {
                    // Every error gets the same message, with no loading view to hide.
                    mContext.showMessage("获取数据失败");
                });
    }

    @Override
    protected String getFilterString() {
        return "";
    }

    @Override
    protected boolean isTitleShowSize() {
        return false;
    }

    public int getPageSize() {
        // Passed to LoadingFooterHelper whenever the footer state changes.
        return 100;
    }

    @Override
    protected String getAppTitle() {
        return "审批待办";
    }

    public boolean hasData() {
        return false;
    }

    /**
     * 点击待办：标记已读后按{@link FragmentDeal2}的待办列表同样的规则跳转，返回详情页的Intent；
     * 不支持、需异步获取票据或已自行跳转时返回null
     */
    private Intent onItemClick(MainDealTodoListModel model, View view, int groupPosition, int childPosition) {
        // The item is marked read before opening, so the list shows it as read even when openTodo
        // returns null.
        model.hasRead = true;// 设置已读
        adapter.notifyDataChanged();
        return FragmentDeal2.openTodo(mContext, this, model, view);
    }

    @Override
    public void setSubscription(Subscription subscription) {
        // Lets code outside this class store its own request in the same subscription field that
        // this class's requests overwrite.
        this.subscription = subscription;
    }

    /**
     * 获取票据后，带票据参数打开集团供应链页面
     */
    @Override
    public void getTicket(final String url) {
        // Fetches a ticket and appends it to the url as a query, using "&" when the url already
        // has "?" and "?" otherwise; for example, "a/b" becomes
        // "a/b?From=MOA&UNI_TICKET=…&MOATYPE=HA". The page then opens with a toolbar, and errors
        // go to APIException.handleException.
        mContext.showDefaultLoading();
        Map<String, Object> params = new HashMap<String, Object>();
        Map<String, Object> kv = new HashMap<>();
        // loginuser is sent URL-encoded, while currentUserCode is sent as is.
        kv.put("loginuser", URLEncoder.encode(AppState.getEncryptedUserId()));
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("appCode", "uums");
        params.put("kv", kv);
        ApiClient.getTokenApi().getIHRToken("ticket$api$findOrgInfosMobile", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<String>>() {
                    @Override
                    public void call(NCResult<String> response) {
                        mContext.hideLoading();
                        String query = "";
                        query += "From=MOA&UNI_TICKET=" + response.data + "&MOATYPE=HA";
                        String urlStr = url;
                        if (urlStr.contains("?")) {
                            urlStr += "&";
                        } else {
                            urlStr += "?";
                        }
                        urlStr += query;
                        BaseWebActivity.openPageWithToolBar(mContext, null, urlStr, "集团供应链", false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        mContext.hideLoading();
                        APIException.handleException(mContext, e);
                    }
                });
    }
}
