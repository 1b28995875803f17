package moa.simbest.ha.chinamobile.com.maip.fragment;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseToDoListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.MainDealModel;
import moa.simbest.ha.chinamobile.com.maip.model.MainDealTodoListModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.urmpdq.UrmpDQDetail;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.view.BaseWebActivity;
import moa.simbest.ha.chinamobile.com.maip.view.SpscPicsActivity;
import moa.simbest.ha.chinamobile.com.maip.view.SpscVideoActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpDQDetailActivity2;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 待办的fragment
 */
@Deprecated
public class FragmentDeal2 extends NewBaseToDoListFragment<MainDealModel, MainDealTodoListModel> {

    BPSUserInfoBean infoBean = new BPSUserInfoBean();
    /**
     * Requests a ticket and opens the given URL with it appended in a toolbar web page. The
     * loading indicator is hidden on both success and failure.
     */
    private void getTicket(String url, String itemId) {
        mContext.showDefaultLoading();
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> kvMap = new HashMap<>();
        // loginuser carries the URL-encoded user id, while currentUserCode carries the same id
        // unencoded.
        kvMap.put("loginuser", URLEncoder.encode(AppState.getEncryptedUserId()));
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("appCode", "uums");
        map.put("kv", kvMap);

        ApiClient.getTokenApi().getIHRToken("ticket$api$findOrgInfosMobile", map)
                .b(Schedulers.c())
                .a(AndroidSchedulers.mainThread())
                .a(new Action1<NCResult<String>>() {
                    @Override
                    public void call(NCResult<String> result) {
                        mContext.hideLoading();
                        // itemId and the ticket are concatenated without encoding, so their
                        // characters reach the URL unchanged.
                        String params =
                                "sourceClientId=YOUR_SOURCE_CLIENT_ID&From=MOA" +
                                        "&appID=YOUR_APP_ID&backUrl=YOUR_APP_ID&itemId="+itemId+"&ticket=" +
                                        result.data;
                        // The parameters are joined with "&" when the URL already has a query, and
                        // with "?" otherwise. For example, "a?x=1" becomes
                        // "a?x=1&sourceClientId=…", and "a" becomes "a?sourceClientId=…".
                        String fullUrl = (url.contains("?") ? url + "&" : url + "?") + params;
                        BaseWebActivity.openPageWithToolBar(mContext, null, fullUrl,
                                "集团集中运营平台", false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mContext.hideLoading();
                        APIException.handleException(mContext, throwable);
                    }
                });
    }

    /**
     * Requests the same ticket as the overload above, but appends a different parameter set before
     * opening the page.
     */
    private void getTicket(String url) {
        mContext.showDefaultLoading();
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> kvMap = new HashMap<>();
        kvMap.put("loginuser", URLEncoder.encode(AppState.getEncryptedUserId()));
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("appCode", "uums");
        map.put("kv", kvMap);

        ApiClient.getTokenApi().getIHRToken("ticket$api$findOrgInfosMobile", map)
                .b(Schedulers.c())
                .a(AndroidSchedulers.mainThread())
                .a(new Action1<NCResult<String>>() {
                    @Override
                    public void call(NCResult<String> result) {
                        mContext.hideLoading();
                        // This overload sends the ticket as UNI_TICKET, unlike the overload above,
                        // which sends it as ticket together with itemId.
                        String params = "From=MOA&UNI_TICKET=" + result.data + "&MOATYPE=HA";
                        String fullUrl = (url.contains("?") ? url + "&" : url + "?") + params;
                        BaseWebActivity.openPageWithToolBar(mContext, null, fullUrl,
                                "集团供应链", false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mContext.hideLoading();
                        APIException.handleException(mContext, throwable);
                    }
                });
    }

    /**
     * 设置数据总数为划分页码
     *
     * @return 数据总数
     */
    @Override
    protected int setTotalSize(MainDealModel mainDealModel) {
        // The server-reported totalCount drives how many pages the list will request.
        return mainDealModel.totalCount;
    }


    /**
     * 转换为 列表数据
     *
     * @return 列表实体
     */
    @Override
    protected List<MainDealTodoListModel> T2B(MainDealModel mainDealModel) {
        return mainDealModel.todoList;
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("maip_secretField", "u_id");
        // Paging sends 15 items per page, starting from page 1 as set by setPageIndexStart.
        map.put("pageSize", getPageSize());
        map.put("currentPage", getPageIndex());
        map.put("operate", "maip_other_todo");
        map.put("u_id", AppState.getEncryptedUserId());
        // The subscription is kept in the shared field, which is also assigned by the detail
        // requests below. The latest request replaces the earlier reference.
        subscription = ApiClient.getTokenApi().getDealList("maipOtherTodo", map)
                .b(Schedulers.c())
                .a(AndroidSchedulers.mainThread())
                .a(new Action1<MainDealModel>() {
                    @Override
                    public void call(MainDealModel mainDealModel) {
                        // The loading indicator is hidden before the base class handles the page.
                        // The failure path leaves hiding to onFailed.
                        mContext.hideLoading();
                        onSuccess(mainDealModel);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onFailed(throwable);
                    }
                });
    }

    @Override
    protected String getAppTitle() {
        return "统一待办";
    }

    /**
     * 不使用过滤字符串
     */
    @Override
    protected String getFilterString() {
        // null means the list applies no filter.
        return null;
    }

    /**
     * @return 菜单 id
     */
    @Override
    protected int getMenuId() {
        return 0;
    }

    /**
     * 每页加载的条数
     */
    @Override
    public int getPageSize() {
        return 15;
    }

    /**
     * 是否需要处于前台时重新刷新数据
     */
    @Override
    protected boolean needRefreshEveryTime() {
        // false keeps the loaded list when the fragment returns to the foreground, and no reload
        // is triggered.
        return false;
    }


    /**
     * 设置列表页码的起始页编号，如0，1
     */
    @Override
    protected int setPageIndexStart() {
        // Page numbering starts at 1, not 0, and getListData sends this value as currentPage.
        return 1;
    }

    /**
     * 获取详情，并按上传类型打开图片或视频页面
     */
    private void getDetail(String processInstId, String location, String pmInsId
            , String processDefName, String workItemId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", "spsc");
        HashMap<String, Object> kvMap = new HashMap<>();
        kvMap.put("processInstId", processInstId);
        kvMap.put("source", "MOBILE");
        kvMap.put("location", location);
        kvMap.put("pmInsId", pmInsId);
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("kv", kvMap);
        subscription = ApiClient.getTokenApi().getSpscDetail("currencyForm$api$getFormDetail", map)
                .b(Schedulers.c())
                .a(AndroidSchedulers.mainThread())
                .a(result -> {
                    Gson gson = new Gson();
                    // The payload is serialised and re-parsed so the generically typed data
                    // becomes a SpscDetailResult that can be put into the Intent.
                    SpscDetailResult detailResult = gson.fromJson(gson.toJson(result.data), SpscDetailResult.class);
                    Intent intent;
                    // Only an exact "photo" upload type opens the picture page. Any other value,
                    // including null, opens the video page.
                    if ("photo".equals(detailResult.uploadType)) {
                        intent = new Intent(mContext, SpscPicsActivity.class);
                    } else {
                        intent = new Intent(mContext, SpscVideoActivity.class);
                    }
                    // Appending "" turns null ids into the string "null", so the extras are never
                    // null.
                    intent.putExtra("processInstId", processInstId + "");
                    intent.putExtra("processDefName", processDefName);
                    intent.putExtra("workItemId", workItemId + "");
                    intent.putExtra("data", detailResult);
                    intent.putExtra("receiptCode", pmInsId);
                    intent.putExtra("location", location);
                    mContext.startActivityWithAnim(intent);
                }, e -> {
                    // Detail failures go through the list's onFailed handler rather than
                    // APIException.
                    onFailed(e);
                });
    }

    /**
     * 获取用户信息
     *
     * @param intent 获取成功后带上用户信息打开的页面
     */
    private void getUserInfoData(Intent intent) {
        // Shows a loading indicator that both callbacks hide before they either open the page or
        // report the error.
        mContext.showDefaultLoading();
        HashMap<String, Object> map = new HashMap<>();

        map.put("appCode", "zxsj");
        HashMap<String, Object> kvMap = new HashMap<>();
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        kvMap.put("appcode", "zxsj");

        PackageManager pm = mContext.getPackageManager();
        PackageInfo pi;
        // If the app's own package info cannot be read, the version fields are simply left out of
        // the request, and the request is still sent.
        try {
            pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            kvMap.put("versionCode", pi.versionCode);
            kvMap.put("versionName", pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        map.put("noAction", "1");
        map.put("kv", kvMap);
        subscription = ApiClient.getTokenApi().getUserInfo("getCurrentUser$sso", map)
                .b(Schedulers.c())
                .a(AndroidSchedulers.mainThread())
                .a(new Action1<NCResult<BPSUserInfoBean>>() {
                    @Override
                    public void call(NCResult<BPSUserInfoBean> result) {
                        mContext.hideLoading();
                        // The fetched user replaces the field, and that user is attached to the
                        // caller's intent before the page is opened.
                        infoBean = result.data;
                        intent.putExtra("user", infoBean);
                        mContext.startActivityWithAnim(intent);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mContext.hideLoading();
                        APIException.handleException(mContext, throwable);
                    }
                });
    }

    /**
     * 跳转到电渠工单详情
     * @param businessStatusId businessStatusId
     * @param taskId taskId
     * @param taskKey taskKey
     * @param businessKey businessKey
     * @param processDefinitionKey processDefinitionKey
     * @param processInstanceId processInstanceId
     */
    private void gotoUrmpDqActivity(String businessStatusId, String taskId
            , String taskKey, String businessKey, String processDefinitionKey, String processInstanceId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("businessKey", businessKey);
        map.put("processDefinitionKey", processDefinitionKey);
        map.put("taskId", taskId);
        map.put("business_status_Id", businessStatusId);
        map.put("processInstanceId", processInstanceId);
        map.put("action", "task");
        map.put("UserCode", AppState.getEncryptedUserId());
        subscription = ApiClient.getTokenApi().getUrmp_DQDetail(map)
                .b(Schedulers.c())
                .a(AndroidSchedulers.mainThread())
                .a(urmpDQDetadilNCResult -> {
                    // A response without a result shows the same message as a network failure and
                    // opens nothing.
                    if (urmpDQDetadilNCResult.result == null){
                        mContext.showMessage("获取数据失败");
                        return;
                    }
                    UrmpDQDetail detail = urmpDQDetadilNCResult.result;
                    // The ip from the response is stored globally and then passed on as
                    // "DPEFileIP". The "" prefix turns a null ip into the text "null" rather than
                    // a null reference.
                    AppState.sexLabel = "" + urmpDQDetadilNCResult.ip;
                    boolean hasFromList = true;
                    boolean hasCosmicList = false;
                    String[] titles = {"基本信息"};
                    // The workload tab is added only when every one of these checks passes: both
                    // sections present and displayed, and an estimate that is neither null nor
                    // "0". Any single failure keeps the one-tab layout, and hasCosmicList stays
                    // false.
                    if (detail.Datas1.estimateWorkload == null
                            || !detail.Datas1.estimateWorkload.display
                            || detail.Datas2.audit == null
                            || !detail.Datas2.audit.display
                            || detail.getDatas().estimateWorkload == null
                            || "0".equals(detail.getDatas().estimateWorkload)){
                    }else {
                        hasCosmicList = true;
                        titles = new String[]{"基本信息", "工作量明细"};
                    }
                    // hasFromList starts true and is cleared only here, so it always matches
                    // whether the "主/子工单信息" tab is in titles.
                    if (detail.Datas2.sonandparentlist == null
                            || !detail.Datas2.sonandparentlist.display){
                        hasFromList = false;
                    }else {
                        // A length of 2 here means the workload tab was already added above, so
                        // the order tab goes third. Otherwise it follows "基本信息" directly, giving
                        // two tabs.
                        if (titles.length == 2){
                            titles = new String[]{"基本信息", "工作量明细", "主/子工单信息"};
                        }else {
                            titles = new String[]{"基本信息", "主/子工单信息"};
                        }
                    }
                    Intent intent = new Intent(mContext, UrmpDQDetailActivity2.class);
                    // businessStatusId must be a decimal integer string. Anything else, including
                    // null, throws NumberFormatException inside the success callback after the
                    // detail has already loaded.
                    intent.putExtra("id", Integer.parseInt(businessStatusId));
                    intent.putExtra("taskId", taskId);
                    intent.putExtra("taskKey", taskKey);
                    intent.putExtra("businessKey", businessKey);
                    intent.putExtra("processDefinitionKey", processDefinitionKey);
                    intent.putExtra("processInstanceId", processInstanceId);
                    intent.putExtra("pos", 0);
                    intent.putExtra("appTitle", "电子渠道需求上报");

                    intent.putExtra("filterStr", "urmpdq0");
                    intent.putExtra("tabTitles", titles);

                    intent.putExtra("DPEFileIP", AppState.sexLabel + "");
                    intent.putExtra("urmpDQDetail", detail);
                    intent.putExtra("hascosmicList", hasCosmicList);
                    intent.putExtra("hasFromList", hasFromList);
                    mContext.startActivity(intent);
                }, e -> {
                    // Any request error shows the generic message, and the cause is not shown.
                    mContext.showMessage("获取数据失败");
                });
    }
}
