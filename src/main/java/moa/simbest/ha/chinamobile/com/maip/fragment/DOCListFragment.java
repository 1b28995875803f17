/*
 * Lists documents for one tab, named by the argumenttitle string; getListData builds a different
 * server request for each tab and hands the response to the base class through onSuccess or
 * onFailed. Tabs whose title contains "待办" or "待阅" page 20 items at a time, while the other tabs
 * fetch the last 90 days in one response. On the "批量待办" tab, setSelectMode turns item clicks into
 * multi-selection, and the DataChangeListener callbacks onAdd and onDelete keep a floating
 * button's badge equal to the selection count. That button sends the selected task and instance
 * ids to DOCSubmitActivity2. On other tabs, itemClick picks a detail screen from the row's ids and
 * the tab, and records the app title that getAppTitle returns.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.ItemListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseToDoListFragment;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.interf.DataChangeListener;
import moa.simbest.ha.chinamobile.com.maip.interf.SelectModeType;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCListResult;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.utils.DeviceInfo;
import moa.simbest.ha.chinamobile.com.maip.utils.EncryptUtils;
import moa.simbest.ha.chinamobile.com.maip.view.ANDDOCDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.DOCDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.DOCSubmitActivity2;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 公文待办配置
 * 默认参数：分页的起始页为1，每页显示20条
 */
public class DOCListFragment extends NewBaseToDoListFragment<NDOCListResult, NDOCListResult.DOCListItem>  implements DataChangeListener {

    /**
     * Bundle key for the tab index, which getFilterString uses.
     */
    public static final String ARGUMENT = "argument";
    /**
     * Bundle key for the tab title, which drives paging, refresh, the request type and click
     * routing.
     */
    public static final String ARGUMENTTITLE = "argumenttitle";

    private int pos;

    /**
     * App title returned by getAppTitle; itemClick overwrites it before returning each intent, so
     * it follows the last clicked item.
     */
    String title = "公文";
    private String tabTitle;

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);

        // 获取传过来的参数
        Bundle arguments = getArguments();
        // Tab index defaults to 0 and the title to "待办" when the arguments lack them.
        pos = arguments.getInt(ARGUMENT, 0);
        tabTitle = arguments.getString(ARGUMENTTITLE, "待办");

        mContext.logMessage(pos  + "  " +tabTitle);
    }

    @Override
    public boolean isPaging() {
        // Substring match, so "我的待办", "批量待办" and "我的待阅" page. The done and read-history tabs
        // ("已办", "已阅") load a single response.
        return tabTitle.contains("待办") || tabTitle.contains("待阅");
    }

    //只有已办、已阅每次都刷新
    @Override
    protected boolean needRefreshEveryTime() {
        return tabTitle.contains("已");
    }


    @Override
    protected Intent itemClick(View view, int position) {


        // A row is routed to ANDDOCDetailActivity when its taskId or boInsId equals "simbest",
        // except on the batch tab.
        boolean isTodo = "simbest".equals(getDatas().get(position).taskId) || "simbest".equals(getDatas().get(position).boInsId);
        if (isTodo&&!"批量待办".equals(tabTitle)) {
            changeTitle("公文系统");

            NDOCListResult.DOCListItem item = getDatas().get(position);
            Intent intent = new Intent(mContext, ANDDOCDetailActivity.class);
            // Only rows whose boInsId matches, and only on the three tabs tested below, get
            // extras; other rows routed here get an intent with no extras.
            if ("simbest".equals(getDatas().get(position).boInsId) && "我的待阅".equals(tabTitle)) {
                intent.putExtra("id", item.id)
                        .putExtra("pmInsId", item.pmInsId)
                        .putExtra("boProDefId", item.boPorcessDefId)
                        .putExtra("processInsId", item.processInstId)
                        .putExtra("taskId", item.taskId)
                        .putExtra("tabTitle", tabTitle)
                        .putExtra("title", item.title)
                        .putExtra("wenjianbiaoti", item.title)
                        .putExtra("position", position);
            }else if ("simbest".equals(getDatas().get(position).boInsId) && "我的已阅".equals(tabTitle)) {
                intent.putExtra("id", item.id)
                        .putExtra("pmInsId", item.pmInsId)
                        .putExtra("boProDefId", item.boPorcessDefId)
                        .putExtra("processInsId", item.processInstId)
                        .putExtra("taskId", item.taskId)
                        .putExtra("tabTitle", tabTitle)
                        .putExtra("title", item.title)
                        .putExtra("wenjianbiaoti", item.title)
                        .putExtra("position", position);
            }else  if ("simbest".equals(getDatas().get(position).boInsId) && "我的已办".equals(tabTitle)) {
                // Rows on the done tab carry upper-case fields, so the keys are filled from those,
                // with extra process-definition keys and isTodo set to true.
                intent.putExtra("pmInsId", item.RECEIPTCODE)
                        .putExtra("id", item.ID)
                        .putExtra("boProDefId", item.BOPROCESSDEFID)
                        .putExtra("processInsId", item.PROCESSINSTID)
                        .putExtra("taskId", item.TASKID)
                        .putExtra("tabTitle", tabTitle)
                        .putExtra("appTitle", "公文系统")
                        .putExtra("title", item.title)
                        .putExtra("processDefId", item.PROCESSDEFKEY)
                        .putExtra("location", item.TASKDEFKEY)
                        .putExtra("filterStr", getFilterString())
                        .putExtra("participantIdentity", item.PARTICIPANTIDENTITY)
                        .putExtra("processDefinitionId", item.PROCESSDEFINTIONID)
                        .putExtra("processDefKey", item.PROCESSDEFKEY)
                        .putExtra("taskDefKey", item.TASKDEFKEY)
                        .putExtra("wenjianbiaoti", item.title)
                        .putExtra("position", position)
                        .putExtra("isTodo", true);
            }

            return intent;
        } else {
            changeTitle("公文");
            NDOCListResult.DOCListItem item = getDatas().get(position);
            // Fallback detail screen; it receives the node name under "intentparam".
            Intent intent = new Intent(mContext, DOCDetailActivity.class);
            intent.putExtra("taskId", item.taskId);
            intent.putExtra("boInsId", item.boInsId);
            intent.putExtra("intentparam", item.node);
            intent.putExtra("title", item.title);
            intent.putExtra("tabTitle", tabTitle);
            return intent;
        }
    }

    private void changeTitle(String newTitle) {
        title = newTitle;
    }

    public boolean showFabBtn() {
        // The button shows only on the batch tab while at least one row is selected.
        return "批量待办".equals(tabTitle)
                && getSelectedSize() > 0;
    }

    @Override
    public void setSelectMode(ItemListAdapter<NDOCListResult.DOCListItem> adapter) {
        super.setSelectMode(adapter);
        //        设置item点击事件
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In select mode a tap toggles the row's selection instead of opening a detail
                // screen.
                getAdapter().toggleSelect(position);
            }
        });

        // Only the batch tab gets multi-select, the change listener and the submit button; the
        // other tabs keep just the toggle listener.
        if ("批量待办".equals(tabTitle)) {
            adapter.setSelectModeType(SelectModeType.MULTI);
            adapter.setDataChangeListener(this);
            FloatingActionButton fab = getFab();
            fab.setImageResource(R.drawable.ic_next);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getSelectedSize() == 0) {
                        mContext.showMessage("请至少选择一项进行批量处理");
                        return;
                    }
                    if (getSelectedItems() == null) {
                        return;
                    }

                    String taskIds = "";
                    String boInsIds = "";
                    String node = "";
                    String filetype = "";

                    // The first selected row fixes node and filetype, and every later row must
                    // match both or the submit stops with a message. Ids are joined with "@", so
                    // taskIds t1, t2 and t3 become "t1@t2@t3".
                    for (Integer selectedItem : getSelectedItems()) {
                        NDOCListResult.DOCListItem itemData = getDatas()
                                .get(selectedItem);
                        String type = itemData.node;
                        String filetype2 = itemData.filetype;
                        if ("".equals(node)) {
                            taskIds = itemData.taskId;
                            boInsIds = itemData.boInsId;
                            node = type;
                            filetype = filetype2;
                        } else {
                            if (!(node.equals(type) && filetype.equals(filetype2))) {
                                mContext.showMessage("只有同一文种同一环节才能批量处理");
                                return;
                            }
                            taskIds = taskIds + "@" + itemData.taskId;
                            boInsIds = boInsIds + "@" + itemData.boInsId;
                        }
                    }
                    // Passes the joined ids and the shared node to the batch submit screen.
                    Intent intent = DOCSubmitActivity2.createIntent(mContext, taskIds, boInsIds, node, true);
                    startActivity(intent);
                }
            });
        }

    }

    /**
     * Stores the tab index and title in the arguments bundle so that handleSaveState can restore
     * them on recreation.
     */
    public static DOCListFragment newInstance(int position, String tabtitle) {
        Bundle args = new Bundle();
        args.putInt(ARGUMENT, position);
        args.putString(ARGUMENTTITLE, tabtitle);
        DOCListFragment fragment = new DOCListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getFilterString() {
        // Gives "hqdoc" followed by the tab index, e.g. "hqdoc2" for index 2.
        return "hqdoc" + pos;
    }

    @Override
    protected int setTotalSize(NDOCListResult data) {
        String total = data.total;
        try {
            // Uses the server's total when it parses as an integer; a null or non-numeric total is
            // caught, and the row count of this response is returned instead.
            return Integer.parseInt(total);
        } catch (Exception e) {
            e.printStackTrace();
            return data.list.size();
        }
    }

    @Override
    protected List<NDOCListResult.DOCListItem> T2B(NDOCListResult data) {
        return data.list;
    }

    @Override
    protected void getListData() {
        // A load of the first page starts with a fresh list, so the submit button from an earlier
        // selection is hidden.
        if (getPageIndex() == setPageIndexStart()) {
            dismissFAB();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AppState.getEncryptedUserId());

        PackageManager manager = mContext.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        int tab = 0;

        // Maps the exact tab title to a request type; any unlisted title gets -1, which the next
        // switch sends to the read-history request.
        switch (tabTitle) {
            case "我的待办":
                tab = 0;
                break;
            case "批量待办":
                tab = 1;
                break;
            case "我的待阅":
                tab = 2;
                break;
            case "我的已办":
                tab = 3;
                break;
            case "我的已阅":
                tab = 4;
                break;
            default:
                tab = -1;
                break;
        }

        Observable<NDOCResult<NDOCListResult>> observable;

        switch (tab) {
            case 0:
            case 1: {
                map.put("action", "getToWorkList");
                map.put("phonenum", EncryptUtils.encrypt(DbHelper.getCurrentUser().phone));
                map.put("imei", EncryptUtils.encrypt(DeviceInfo.getDeviceId(mContext)));
                map.put("brand", Build.MODEL);
                map.put("ip", DeviceInfo.getLocalIpAddress());
                map.put("mac", DeviceInfo.getMacAddress());
                map.put("os", Build.VERSION.RELEASE);
                // Both to-do tabs use getToWorkList; "batch" is true for any title other than
                // "我的待办", which here means the batch tab.
                map.put("batch", !"我的待办".equals(tabTitle));
                map.put("count", 20);
                map.put("page", getPageIndex());

                // The maip_* entries hold dash-joined key names from this same map; the phonenum
                // and imei values named in maip_secretField are the two values passed through
                // EncryptUtils above.
                map.put("maip_param", "batch-count-page");
                map.put("maip_logger", "phonenum-imei-brand-ip-mac-os");//记录字段
                map.put("maip_secretField", "uid-phonenum-imei");
                observable = ApiClient.getTokenApi().getDOCList(map);
                break;
            }
            case 2: {
                map.put("action", "getToReadList");
                map.put("count", 20);
                map.put("page", getPageIndex());
                map.put("maip_param", "count-page");
                map.put("maip_secretField", "uid");
                // versionName comes from the PackageInfo looked up above.
                map.put("versionName", info.versionName);
                observable = ApiClient.getTokenApi().getDOCToReadList(map);
                break;
            }
            case 3: {
                map.put("action", "searchWorkList");
                map.put("search", "");
                // Done and read-history requests send no page or count, only a start time 90 days
                // back, which matches isPaging returning false for these tabs.
                map.put("startTime", DateUtils2.formatDateWith(DateUtils2.getDateDaysAgo(90), DateUtils2.dateTimeFormat));//最近三个月的已办
                map.put("maip_param", "search-startTime");
                map.put("maip_secretField", "uid");
                map.put("versionName", info.versionName);
                observable = ApiClient.getTokenApi().getDOCDoWorkList(map);
                break;
            }
            case 4:
            default:{
                map.put("action", "searchReadList");
                map.put("search", "");
                map.put("startTime", DateUtils2.formatDateWith(DateUtils2.getDateDaysAgo(90), DateUtils2.dateTimeFormat));//最近三个月的已阅
                map.put("maip_param", "search-startTime");
                map.put("maip_secretField", "uid");
                map.put("versionName", info.versionName);
                observable = ApiClient.getTokenApi().getDOCDoReadList(map);
                break;
            }
        }

        subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NDOCResult<NDOCListResult>>() {
                    @Override
                    public void call(NDOCResult<NDOCListResult> info) {
                        // Only the data payload reaches onSuccess, which then calls setTotalSize
                        // and T2B on it.
                        NDOCListResult data = info.data;
                        DOCListFragment.this.onSuccess(data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        DOCListFragment.this.onFailed(e);
                    }
                });
    }

    @Override
    protected String getAppTitle() {
        return title;
    }

    @Override
    public String getItemTitle(NDOCListResult.DOCListItem listItem) {
        return listItem.title;
    }

    @Override
    public String getItemSubTitle(NDOCListResult.DOCListItem listItem) {
        // To-do tabs prefix the node when one is present, so node "N1" and filetype "F" give
        // "N1_F"; all other tabs show the filetype alone.
        if (tabTitle.contains("待办")) {
            if (!TextUtils.isEmpty(listItem.node)) {
                return listItem.node + "_" + listItem.filetype;
            } else {
                return listItem.filetype;
            }
        } else {
            return listItem.filetype;
        }
    }

    @Override
    public String getItemDate(NDOCListResult.DOCListItem listItem) {
        // Shows sendtime, or finishTime when sendtime is empty or null.
        return DateUtils2.normalizeDateTime(TextUtils.isEmpty(listItem.sendtime)
                ? listItem.finishTime
                : listItem.sendtime);
    }

    @Override
    public void onDelete(int pos, int group) {
        int selectedSize = getSelectedSize();
        if (selectedSize == 0) {
            dismissFAB();
        } else {
            getFab().setBadgeText("" + getSelectedSize());
        }
    }

    @Override
    public void onAdd(int pos, int group) {
        // Called on selection; shows the button and sets its badge to the current count, e.g. "3"
        // after a third pick.
        showFAB();
        getFab().setBadgeText("" + getSelectedSize());
    }

    @Override
    public void onReceiveBroadCast() {
        super.onReceiveBroadCast();
        // Clears the button and the adapter's selection on every tab after the base handling.
        dismissFAB();
        getAdapter().refreshSelection();
    }

    @Override
    public void onRefreshMethod() {
        super.onRefreshMethod();
        // After a pull-to-refresh, only the batch tab drops the button and resets the selection.
        if ("批量待办".equals(tabTitle)) {
            dismissFAB();
            getAdapter().refreshSelection();
        }
    }

    @Override
    protected int setPageIndexStart() {
        // Pages start at 1; getListData compares the page index with this value to detect a
        // first-page load.
        return 1;
    }
}
