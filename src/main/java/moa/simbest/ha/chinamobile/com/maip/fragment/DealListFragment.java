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
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityTodoListBinding;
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

/** * 功能描述: 传统业务代办列表 */
public class DealListFragment extends TDBaseFragment<DealTodoResult, NDealTodoResult> {

    private int requestFlag = 0;
    private String[] requestParam = new String[]{"maip_other_todo", "maip_other_read"}; //请求参数

    private Map<String, String> collStatusMap = new HashMap<>();
    private GroupedTodoAdapter adapter; // 列表适配器
    private BroadcastReceiver todoRecieve;
    private int totalSize;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        todoRecieve=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if("com.simbest.maip.todo.close".equals(intent.getAction())){
                    // 延迟响应
                    ((AcivityTodoListBinding)binding).a.postDelayed(new Runnable() {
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
        // The receiver is registered on mContext in onCreate and must be unregistered in
        // onDestroy; otherwise the receiver, and the fragment it refers to, would outlive the
        // fragment.
        mContext.registerReceiver(todoRecieve,intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is caught here so onDestroy still completes.
        try {
            mContext.unregisterReceiver(todoRecieve);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        // The adapter and its listeners are built only once; later calls return the same instance,
        // so the listeners are never attached twice.
        if (adapter == null) {
            fabButton = ((AcivityTodoListBinding)binding).c;
            adapter = new GroupedTodoAdapter(mContext, getData(), true);
            adapter.setOnChildSelectListener((groupAdapter, holder, groupPosition, childPosition) -> {
                LogUtil2.debug("groupPosition" + groupPosition + "childPosition" + childPosition + "seletedGroupPos" + seletedGroupPos);
                // Batch handling is limited to one group: the first selected child fixes
                // seletedGroupPos, and a child from any other group is refused with a message
                // until every selection is cancelled.
                if (seletedGroupPos == -1 || seletedGroupPos == groupPosition) {
                    seletedGroupPos = groupPosition;
                } else {
                    mContext.showMessage("\u4e0d\u540c\u5e94\u7528\u5de5\u5355\u65e0\u6cd5\u8fdb\u884c\u6279\u91cf\u529e\u7406\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
                    return;
                }
                MainDealTodoListModel todoBean = (MainDealTodoListModel) adapter.getChildItem(groupPosition, childPosition);
                if (todoBean.haveSeleted) {
                    cancelSelected(todoBean);
                    todoBean.haveSeleted = false;
                    adapter.notifyChildChanged(groupPosition, childPosition);
                } else {
                    addSelected(todoBean);
                    todoBean.haveSeleted = true;
                    adapter.notifyChildChanged(groupPosition, childPosition);
                }
            });
            fabButton.setImageResource(R.drawable.ic_checkbox_do);
            fabButton.setOnClickListener(view -> {
                submitMultiSelected();
            });

            adapter.setOnChildClickListener((groupAdapter, holder, groupPosition, childPosition) -> {
                MainDealTodoListModel todoBean = (MainDealTodoListModel) adapter.getChildItem(groupPosition, childPosition);
                Intent intent = onItemClick(todoBean, holder.itemView, groupPosition, childPosition);
                if (intent == null) {
                    return;
                }
                // For screens other than the unified one, the app title is passed along, and
                // filterStr falls back to appCode plus "0" only when onItemClick did not set one
                // and appCode is non-empty.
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
                if (groupAdapter.isExpanded(groupPosition)) {
                    groupAdapter.collapseGroup(groupPosition);
                } else {
                    groupAdapter.expandGroup(groupPosition);
                }
            });
            adapter.setCollStatusMap(collStatusMap);
        }

        return adapter;
    }

    private void submitMultiSelected() {
        mContext.showDefaultLoading();
        StringBuffer workIdbuffer = new StringBuffer();
        StringBuffer docIdbuffer = new StringBuffer();
        String sysId = "";
        for (MainDealTodoListModel item : selectedItems) {
            // Only the first item's sys_id is sent, which holds because the group lock in the
            // child select listener keeps every selected item inside one group.
            if (TextUtils.isEmpty(sysId)) {
                sysId = item.sys_id + ""; // 同一应用工单sysId一致
            }
            // indexOf compares with equals and returns the first match, so the "last one" test
            // depends on items being distinct; with a duplicate earlier in the list, no comma
            // would be appended after the final occurrence.
            boolean isLastOne = selectedItems.indexOf(item) == selectedItems.size() - 1;
            workIdbuffer.append(item.work_id);
            docIdbuffer.append(item.doc_id);
            if (!isLastOne) {
                workIdbuffer.append(",");
                docIdbuffer.append(",");
            }

        }
        Map<String, String> params = new HashMap<>();
        params.put("source", "MOBILE");
        params.put("sysId", sysId);
        params.put("workId", workIdbuffer.toString());
        params.put("docId", docIdbuffer.toString());
        params.put("currentUserCode", AppState.getEncryptedUserId());
        // After the batch submit succeeds, the list reloads from page 1; errors go through
        // onFailed.
        subscription = ApiClient.getTokenApi().getMapNoTransmit("batchSubmit", params)
                .b(rx.c.a_2.c()).a(rx.android.b.a_2.a())
                .a(result -> {
                    mContext.hideLoading();
                    refreshMethod();
                }, e -> {
                    onFailed(e);
                });
    }

    List<MainDealTodoListModel> selectedItems = new ArrayList<>();
    FloatingActionButton fabButton;
    int seletedGroupPos = -1;

    private void addSelected(MainDealTodoListModel todoBean) {
        selectedItems.add(todoBean);
        if (selectedItems.size() > 0) {
            fabButton.setVisibility(View.VISIBLE);
        }
    }

    private void cancelSelected(MainDealTodoListModel todoBean) {
        // remove drops the first equal element. Clearing the group lock and hiding the button
        // happen only when the selection becomes empty.
        selectedItems.remove(todoBean);
        if (selectedItems.size() < 1) {
            seletedGroupPos = -1;
            fabButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        Bundle bundle = getArguments();
        // A missing "request_flag" defaults to 0, but getArguments returns null when the fragment
        // was not created through newInstance.
        requestFlag = bundle.getInt("request_flag", 0);

        //RecyclerView 监听加载更多
        ((AcivityTodoListBinding)binding).a.addOnScrollListener(new RcvScrollListener() {
            @Override
            public void onLoadMore(View currentView) {
                super.onLoadMore(currentView);
                LoadingFooter.State state = LoadingFooterHelper.getFooterState(((AcivityTodoListBinding)binding).a);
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
        // pageIndex is reset before the base refresh runs, so the load it triggers takes the
        // clear-then-fill path for page 1.
        pageIndex = 1;
        super.refreshMethod();
    }

    protected void showFooterEnd() {
        LoadingFooter.State state = LoadingFooterHelper.getFooterState(((AcivityTodoListBinding)binding).a);
        // These footer setters return early when the state is unchanged, so repeated scroll events
        // do not reset the footer.
        if (state == LoadingFooter.State.TheEnd) {
            return;
        }
        LoadingFooterHelper.setFooterState(mContext, ((AcivityTodoListBinding)binding).a, getPageSize(), LoadingFooter.State.TheEnd, null);
    }

    protected void showFooterLoading() {
        LoadingFooter.State state = LoadingFooterHelper.getFooterState(((AcivityTodoListBinding)binding).a);
        if (state == LoadingFooter.State.Loading) {
            return;
        }
        LoadingFooterHelper.setFooterState(mContext, ((AcivityTodoListBinding)binding).a, getPageSize(), LoadingFooter.State.Loading, null);
    }

    private int pageIndex = 1;  // 分页页数
    @Override
    protected int setTotalSize(DealTodoResult baseResponse) {
        // totalSize is kept so showRcv can update the tab badge; an empty result clears the badge
        // to 0 through showNoDataPic.
        totalSize = baseResponse.totalCount;
        return baseResponse.totalCount;
    }

    @Override
    protected List<NDealTodoResult> T2B(DealTodoResult baseResponse) {
        // Default display: the first group is expanded showing up to 3 items, the second up to 2,
        // and the rest start collapsed with limit 0. For example, a first group of 5 gets limit 3
        // and limitSwitch true.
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
        // The badge is updated only when the host is a DealTodoListActivity; requestFlag chooses
        // which tab it applies to.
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
            activity.updateTabBadge(requestFlag, totalSize);
        }
    }

    /**
     * 获取网络请求数据
     */
    @Override
    protected void getListData() {
        // The batch button is hidden on every load, while selectedItems and seletedGroupPos keep
        // their values.
        if(fabButton!=null){
            fabButton.setVisibility(View.GONE);
        }
        // 保存当前分组的收起状态
        if(adapter!=null&&adapter.getCollStatusMap()!=null){
            collStatusMap=adapter.getCollStatusMap();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("maip_secretField", "u_id");
        // requestFlag indexes requestParam, so it must be 0 or 1; any other value throws
        // ArrayIndexOutOfBoundsException here.
        params.put("operate", requestParam[requestFlag]);
        params.put("u_id", AppState.getEncryptedUserId());
        try {
            String versionName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName; //版本号
            params.put("versionName", versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        subscription = ApiClient.getTokenApi().getDealTodoList(params)
                .b(rx.c.a_2.c()).a(rx.android.b.a_2.a())
                .a(result -> {
                    mContext.hideLoading();
                    // Page 1 clears the old rows before onSuccess appends the result, so a refresh
                    // replaces the list while later pages add to it.
                    if (pageIndex == 1) {
                        clear();
                    }
                    onSuccess(result);
                }, e -> {
                    onFailed(e);
                });
    }

    public static DealListFragment newInstance() {
        return newInstance(0);
    }

    public static DealListFragment newInstance(int requestFlag) {
        DealListFragment fragment = new DealListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("request_flag", requestFlag);
        fragment.setArguments(bundle);
        return fragment;
    }

    BPSUserInfoBean infoBean = new BPSUserInfoBean();

}
