/*
 * Shows the to-do, joined or draft list of the equipment-repair workflow app, chosen by pos 0, 1
 * or 2 through urls. getListData posts paging data and the user code to
 * queryActBusinessStatus$api$ plus the tab's entry. It keeps the rows in activityDefIdTTT, passes
 * result.data to onSuccess, and then looks up the current user to set hasHuizongList. Draft rows
 * (pos 2) read upper-case fields and open the detail screen with type D, while the other tabs pass
 * workflow keys. hasData treats totalPage as a row count.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.NSbglDetailActivity6;
import rx.functions.Action1;

public class NSbglTodoListFragment extends TDPagingFragment<NCListResult, NCListResult.ContentBean> {
    private int pos;
    /**
     * Holds totalElements, a row count rather than a page count; see hasData.
     */
    private int totalPage;

    /**
     * Action suffixes indexed by pos; entry 2 belongs to the drafts tab, which matches the pos==2
     * branches below.
     */
    private String[] urls = new String[]{"myTaskToDoTwo","queryMyJoin","myDraftToDo"};
    private NCListParam param;
    /**
     * Rows of the most recent page, replaced on every load.
     */
    public List<NCListResult.ContentBean> activityDefIdTTT;

    /**
     * Summary-list permission; it is false until a user-info reply sets it and stays unchanged
     * when the lookup fails.
     */
    private boolean hasHuizongList;
    BPSUserInfoBean infoBean = new BPSUserInfoBean();

    /**
     * Only pos goes into the arguments, because the tab set is fixed by urls.
     */
    public static NSbglTodoListFragment newInstance(int pos) {
        Bundle args = new Bundle();
        args.putInt("position", pos);
        NSbglTodoListFragment fragment = new NSbglTodoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // pos falls back to 0, the first entry of urls.
        pos = getArguments().getInt("position",0);
    }

    /**
     * Drafts open NSbglDetailActivity6 at the fixed location nsbgl.start, keyed by the upper-case
     * PM_INS_ID and typed D. The other tabs pass the row's workflow ids, currentState and the
     * row's own pmInsType.
     */
    @Override
    protected Intent itemClick(View v, int position) {
        NCListResult.ContentBean item = getData().get(position);
        if (pos==2){   //草稿
            Intent intent = new Intent(mContext, NSbglDetailActivity6.class);
            intent.putExtra("pos", pos).putExtra("processInstId",item.PM_INS_ID).putExtra("location","nsbgl.start");
            intent.putExtra("pmInsType","D");
            intent.putExtra("hasHuizongList",hasHuizongList);
            return intent;
        }else {
            Intent intent = new Intent(mContext, NSbglDetailActivity6.class);
            intent.putExtra("workItemId", item.workItemId).putExtra("pos", pos)
                    .putExtra("processDefName", item.processDefName)
                    .putExtra("processInstId", item.processInstId).putExtra("notificationId", item.notificationId)
                    .putExtra("currentState", item.currentState)
                    .putExtra("location", item.activityDefId);
            intent.putExtra("pmInsType", item.pmInsType);
            intent.putExtra("hasHuizongList",hasHuizongList);
            return intent;
        }
    }

    @Override
    public boolean itemCanClick(View v, int position) {
        NCListResult.ContentBean item = getData().get(position);
        // Every row is clickable; no row is blocked.
        return true;
    }

    /**
     * totalPage holds totalElements, a row count, so more pages are requested while the rows
     * covered by the loaded pages are below the row count. Example: 12 rows at 10 per page allow page 2.
     */
    @Override
    protected boolean hasData() {
        // The long cast keeps the product of page index and page size from overflowing int.
        return (long) getPageIndex() * getPageSize() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // The key combines the app and the tab, for example "nsbgl1", so each tab gets its own
        // key.
        return "nsbgl" + pos;
    }

    @Override
    protected int setTotalSize(NCListResult response) {
        // The row count is stored for hasData and is also returned as the total size.
        totalPage = response.totalElements;
        return totalPage;
    }

    @Override
    protected List<NCListResult.ContentBean> T2B(NCListResult response) {
        return response.content;
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> obj1 = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        data.put("page",getPageIndex());
        data.put("rows",getPageSize());
        data.put("source","MOBILE");
        data.put("currentUserCode",AppState.getEncryptedUserId());
        // Unlike the vehicle list, the user code goes only inside kv, not at the top level.
        obj1.put("appCode","nsbgl");
        obj1.put("kv",data);

        // For example, pos 2 builds queryActBusinessStatus$api$myDraftToDo.
        String url = "queryActBusinessStatus$api$"+urls[pos];
        subscription = ApiClient.getTokenApi().getMMList(url,obj1)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onResult((NCResult) o);
                    }

                    public void onResult(NCResult<NCListResult> result) {
                        // Keeps this page's rows before the full result is handed to onSuccess.
                        activityDefIdTTT = result.data.content;
                        onSuccess(result.data);
                        // A user-info request follows every successful page load.
                        getUserInfoData();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable error) {
                        onFailed(error);
                    }
                });
    }


    private void getUserInfoData() {
        // Runs the same user lookup as the vehicle list with appCode nsbgl; both callbacks hide
        // the loading indicator.
        mContext.showDefaultLoading();
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("appCode","nsbgl");
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("currentUserCode",AppState.getEncryptedUserId());
        kv.put("appcode","nsbgl");
        try {
            // Version fields are added when the package lookup succeeds; otherwise the request is
            // sent without them.
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(),0);
            kv.put("versionCode",info.versionCode);
            kv.put("versionName",info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        obj.put("noAction","1");
        obj.put("kv",kv);
        subscription = ApiClient.getTokenApi().getUserInfo("getCurrentUser$sso",obj)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onResult((NCResult) o);
                    }

                    public void onResult(NCResult<BPSUserInfoBean> result) {
                        mContext.hideLoading();
                        infoBean = result.data;
                        //设置是否有汇总权限
                        if (infoBean!=null){
                            // The check puts the constant strings first, so null fields give false
                            // and clear the permission.
                            if ("01".equals(infoBean.belongCompanyTypeDictValue)&&!"4772338661636601428".equals(infoBean.belongDepartmentCode)) {
                                hasHuizongList = true;
                            }else {
                                hasHuizongList = false;
                            }
                        }else {
                            hasHuizongList = false;
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable error) {
                        mContext.hideLoading();
                        // On error only the indicator is hidden and the exception handled;
                        // hasHuizongList is left unchanged.
                        APIException.handleException(mContext,error);
                    }
                });
    }


    /**
     * Drafts show PM_INS_TITLE and other tabs show receiptTitle.
     */
    @Override
    public String getItemTitle(NCListResult.ContentBean item) {
        if (pos==2){
            return item.PM_INS_TITLE;
        }else {
            return item.receiptTitle;
        }
    }

    @Override
    public String getItemSubTitle(NCListResult.ContentBean item) {
        if (pos==2){
            // Draft times are shown as the raw field values after a label, while other tabs
            // normalize previousAssistantDate.
            return "创建时间："+item.CREATED_TIME;
        }else {
            return item.activityInstName + "-" + item.createUserName;
        }
    }

    @Override
    public String getItemDate(NCListResult.ContentBean item) {
        if (pos==2){
            return "修改时间："+item.MODIFIED_TIME;
        }else {
            return DateUtils2.normalizeDateTime(item.previousAssistantDate);
        }
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    @Override
    protected String getAppTitle() {
        return "设备维修管理";
    }
}
