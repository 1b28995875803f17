package moa.simbest.ha.chinamobile.com.maip.fragment;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import com.google.gson.Gson;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDBaseFragment;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDealTodoResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.urmpdq.UrmpDQDetail;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.DealTodoResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.view.BaseWebActivity;
import moa.simbest.ha.chinamobile.com.maip.view.SpscPicsActivity;
import moa.simbest.ha.chinamobile.com.maip.view.SpscVideoActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpDQDetailActivity2;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DealListFragment extends TDBaseFragment<DealTodoResult, NDealTodoResult> {

    BPSUserInfoBean infoBean = new BPSUserInfoBean();
    /**
     * Fetches the form detail, then opens the picture or video screen depending on the upload
     * type, passing the original identifiers through.
     */
    private void getDetail(final String processInstId, final String location, final String receiptCode, final String processDefName, final String workItemId) {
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
                .b(Schedulers.c())
                .a(AndroidSchedulers.mainThread())
                .a((result) -> {
                    Gson gson = new Gson();
                    // The payload arrives untyped, so it is serialized back to JSON and parsed as
                    // SpscDetailResult to get a typed object for the Parcelable/Serializable
                    // extra.
                    SpscDetailResult detailResult = gson.fromJson(gson.toJson(result.data), SpscDetailResult.class);
                    Intent intent;
                    // Only the exact value "photo" opens the picture screen; any other value,
                    // including null, opens the video screen.
                    if ("photo".equals(detailResult.uploadType)){
                        intent = new Intent(mContext, SpscPicsActivity.class);
                    }else {
                        intent = new Intent(mContext, SpscVideoActivity.class);
                    }
                    // Concatenating with "" turns a null id into the text "null" instead of a
                    // missing extra.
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

    /**
     * Fetches the current user and starts the given intent with the user attached under "user".
     */
    private void getUserInfoData(final Intent intent) {
        mContext.showDefaultLoading();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("appCode", "zxsj");
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("appcode", "zxsj");

        //获取本地版本号
        try {
            // Version fields are optional; if the package lookup fails the request still goes out
            // without them.
            PackageInfo pckInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            kv.put("versionCode", pckInfo.versionCode);
            kv.put("versionName", pckInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        params.put("noAction", "1");
        params.put("kv", kv);
        subscription = ApiClient.getTokenApi().getUserInfo("getCurrentUser$sso",params)
                .b(Schedulers.c())
                .a(AndroidSchedulers.mainThread())
                .a(new Action1<NCResult<BPSUserInfoBean>>() {
                    @Override
                    public void call(NCResult<BPSUserInfoBean> response) {
                        // Loading is hidden first in both callbacks so the spinner never stays up
                        // once the request ends.
                        mContext.hideLoading();
                        // The shared field is overwritten on every success, so it holds the most
                        // recent user fetched by either method.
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
                .b(Schedulers.c())
                .a(AndroidSchedulers.mainThread())
                .a(new Action1<NCResult<BPSUserInfoBean>>() {
                    @Override
                    public void call(NCResult<BPSUserInfoBean> response) {
                        mContext.hideLoading();
                        infoBean = response.data;
                        // Only these app codes add extras; any other code starts the activity with
                        // the intent unchanged.
                        if ("nmims".equals(appCode)){
                            intent.putExtra("drawUser", infoBean);
                        }else if ("nsbgl".equals(appCode) || "nuvms".equals(appCode) || "nbvms".equals(appCode)){
                            // A null user record yields false rather than throwing; true needs
                            // both the company-type dictionary value "01" and a department code
                            // other than the one excluded here.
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
    private void gotoUrmpDqActivity(String businessStatusId,
                                    final String taskId,
                                    final String taskKey,
                                    final String businessKey,
                                    final String processDefinitionKey,
                                    final String processInstanceId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("businessKey", businessKey);
        params.put("processDefinitionKey", processDefinitionKey);
        params.put("taskId", taskId);
        params.put("business_status_Id", businessStatusId);
        params.put("processInstanceId", processInstanceId);
        params.put("action", "task");
        params.put("UserCode", AppState.getEncryptedUserId());
        subscription = ApiClient.getTokenApi().getUrmp_DQDetail(params)
                .b(Schedulers.c())
                .a(AndroidSchedulers.mainThread())
                .a((result) -> {
                    // A response with no result counts as a failure and shows the same message as
                    // a network error.
                    if (result.result == null) {
                        mContext.showMessage("获取数据失败");
                        return;
                    }
                    UrmpDQDetail detail = (UrmpDQDetail) result.result;
                    // The server address is kept globally as well as passed in the intent, so
                    // later screens can read it without this intent.
                    AppState.sexLabel = result.ip + "";
                    boolean hascosmicList = false;
                    boolean hasFromList = false;
                    String[] array_title = new String[]{"基本信息"};
                    // The workload tab appears only when both display flags are set and the
                    // estimate is present and not the string "0"; the checks dereference Datas1
                    // and Datas2 directly, so both must be non-null in a successful response.
                    if (detail.Datas1.estimateWorkload != null && detail.Datas1.estimateWorkload.display && detail.Datas2.audit != null && detail.Datas2.audit.display
                            && detail.getDatas().estimateWorkload != null && !"0".equals(detail.getDatas().estimateWorkload)) {
                        array_title = new String[]{"基本信息", "工作量明细"};
                        hascosmicList = true;
                    }
                    if (detail.Datas2.sonandparentlist != null && detail.Datas2.sonandparentlist.display) {
                        hasFromList = true;
                        // Length 2 means the workload tab was already added, so the order stays
                        // basic info, workload, then main/sub orders.
                        if (array_title.length == 2) {
                            array_title = new String[]{"基本信息", "工作量明细", "主/子工单信息"};
                        } else {
                            array_title = new String[]{"基本信息", "主/子工单信息"};
                        }
                    }
                    Intent intent = new Intent(mContext, UrmpDQDetailActivity2.class);
                    // businessStatusId must be a decimal integer string; anything else throws
                    // NumberFormatException inside the success callback.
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

    /**
     * 100 records per page.
     */
    public int getPageSize() {
        return 100;
    }

    @Override
    protected String getAppTitle() {
        return "审批待办";
    }

    /**
     * Always reports no data.
     */
    public boolean hasData() {
        return false;
    }

    /**
     * 获取票据后，带票据参数打开集团供应链页面
     */
    private void getTicket(final String url) {
        mContext.showDefaultLoading();
        Map<String, Object> params = new HashMap<String, Object>();
        Map<String, Object> kv = new HashMap<>();
        // The login user is URL-encoded here, while currentUserCode is sent as is.
        kv.put("loginuser", URLEncoder.encode(AppState.getEncryptedUserId()));
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("appCode", "uums");
        params.put("kv", kv);
        // The subscription is not stored in the field, so it is not among those the fragment
        // tracks.
        ApiClient.getTokenApi().getIHRToken("ticket$api$findOrgInfosMobile", params)
                .b(Schedulers.c())
                .a(AndroidSchedulers.mainThread())
                .a(new Action1<NCResult<String>>() {
                    @Override
                    public void call(NCResult<String> response) {
                        mContext.hideLoading();
                        String query = "";
                        // The ticket is appended unencoded; for a url "a?x=1" the result is
                        // "a?x=1&From=MOA&UNI_TICKET=...&MOATYPE=HA".
                        query += "From=MOA&UNI_TICKET=" + response.data + "&MOATYPE=HA";
                        String urlStr = url;
                        // Any "?" already in the url means it has a query, so the extra parameters
                        // are joined with "&" instead of starting a new query.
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
