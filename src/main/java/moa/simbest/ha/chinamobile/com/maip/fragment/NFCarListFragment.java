/*
 * Shows one tab of a paged list of vehicle workflow items, and takes the server action, row labels
 * and tap behaviour from the tab name at tabs[pos]. getListData posts the page number, page size
 * and encrypted user code to the action mapped from that name. It hands result.data to onSuccess
 * and then calls getUserInfoData, which sets hasHuizongList from the current user's company type
 * and department. itemClick copies hasHuizongList into the detail Intent, so the value comes from
 * the last user-info reply that finished. On the vehicle-return tab a tap asks for confirmation
 * and posts a return request instead of opening a screen, and success calls refreshMethod.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.NFCarDetailActivity3;
import moa.simbest.ha.chinamobile.com.maip.view.car.CarSocializedDetailActivity;
import rx.functions.Action1;

/**
 * 新分公司车辆-列表
 */
public class NFCarListFragment extends TDPagingFragment<NCListResult, NCListResult.ContentBean> {

    /**
     * Tab index from the arguments; it indexes tabs and is passed to detail screens and into the
     * filter key.
     */
    private int pos;
    /**
     * Tab names from the arguments; the exact Chinese text selects the server action in
     * getListData and the row layout in the title, subtitle and date methods.
     */
    private String[] tabs;
    /**
     * Server page count from the latest response; hasData compares the page index against it.
     */
    private int totalPage;

    /**
     * Summary-list permission; it is false until a user-info reply after a list load sets it.
     */
    private boolean hasHuizongList;
    BPSUserInfoBean infoBean = new BPSUserInfoBean();

    /**
     * Stores pos and tabs in the argument Bundle; handleSaveState reads them back from
     * getArguments().
     */
    public static NFCarListFragment newInstance(int pos, String[] tabs) {
        Bundle args = new Bundle();
        args.putInt("position", pos);
        args.putStringArray("tabs", tabs);
        NFCarListFragment fragment = new NFCarListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // pos falls back to 0 when the key is absent.
        pos = getArguments().getInt("position",0);
        tabs = getArguments().getStringArray("tabs");
    }

    /**
     * On the vehicle-return tab a tap shows a confirm dialog and returns false, so no detail
     * screen opens; backCar runs only when the user presses the confirm button. Other tabs defer
     * to the base class.
     */
    @Override
    public boolean itemCanClick(View v, int position) {
        if (isCarBack()){
            mContext.showConfirmDialog("车辆回场","确定要车辆回场吗？","确定",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    backCar(position);
                }
            });
            return false;
        }
        return super.itemCanClick(v, position);
    }

    /**
     * Posts a return request for one row to setReturnById, keyed by the upper-case ID field of the
     * vehicle-return rows; the delete tab reads lower-case id instead. The user code goes both
     * inside kv and at the top level, as in getListData.
     */
    private void backCar(final int position) {
        HashMap<String, Object> obj1 = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        data.put("id",getData().get(position).ID);
        data.put("source", "MOBILE");
        data.put("currentUserCode", AppState.getEncryptedUserId());
        obj1.put("appCode", "nbvms");
        obj1.put("kv", data);
        obj1.put("currentUserCode", AppState.getEncryptedUserId());
        // The request runs on the io scheduler and the callbacks run on the main thread, so they
        // may touch the UI; the handle is kept in subscription, overwriting the previous one.
        subscription = ApiClient.getTokenApi().getMMList("applicationForm$api$setReturnById", obj1)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onResult((NCResult) o);
                    }

                    public void onResult(NCResult<NCListResult> result) {
                        //刷新
                        mContext.showMessage("车辆回场成功");
                        // Reloads the list so the tab shows the server's state after the return.
                        refreshMethod();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable error) {
                        // Failures go to the same onFailed handler that the list load uses.
                        onFailed(error);
                    }
                });
    }

    /**
     * Rows whose pmInsType is "b", in any case, open the socialized-vehicle screen with the whole
     * row attached; all other rows open NFCarDetailActivity3 with workflow keys.
     */
    @Override
    protected Intent itemClick(View v, int position) {
            NCListResult.ContentBean item = getData().get(position);
        if (item.pmInsType!=null&&"b".equalsIgnoreCase(item.pmInsType)){
            Intent intent = new  Intent(mContext,CarSocializedDetailActivity.class);
            // Passing the row as an extra compiles only because ContentBean is Serializable or
            // Parcelable, the object types that Intent.putExtra accepts.
            intent.putExtra("item",item).putExtra("pos",pos).putExtra("appCode","nbvms");
            return  intent;
        }

        Intent intent = new Intent(mContext, NFCarDetailActivity3.class);
        // On the delete tab the detail screen gets the keys it needs to void and archive the
        // order. hasDelete is true only when processState is 1.
        if (isDelete()){  //废除归档需要传
            // This map takes the lower-case id field, unlike backCar, which sends the upper-case
            // ID.
            HashMap<String,Object> hashMap  = new HashMap<>();
            hashMap.put("id",item.id); //id
            hashMap.put("pmInsId",item.pmInsId);
            hashMap.put("type","delete");
            hashMap.put("processInstId",item.processInstId);

            intent.putExtra("isDelete", true);
            intent.putExtra("hasDelete", item.processState == 1);
            intent.putExtra("deleteMap",hashMap);
        }

        // hasHuizongList is read at tap time, so it reflects the most recent user-info reply;
        // location carries the row's activityDefId.
        intent.putExtra("workItemId", item.workItemId).putExtra("pos", pos)
                .putExtra("processDefName", item.processDefName)
                .putExtra("processInstId", item.processInstId)
                .putExtra("hasHuizongList",hasHuizongList)
                .putExtra("notificationId", item.notificationId)
                .putExtra("location", item.activityDefId);
        return intent;
    }

    @Override
    protected boolean hasData() {
        // The result is true while the page index is below the server's page count. With pages
        // counted from 1, index 3 of 3 pages returns false.
        return getPageIndex() < totalPage;
    }


    @Override
    protected String getFilterString() {
        // The key combines the app and the tab, for example "nbvms2" for tab 2, so each tab gets
        // its own key.
        return "nbvms" + pos;
    }

    @Override
    protected int setTotalSize(NCListResult response) {
        // totalPage is taken from every response, so a refresh picks up the server's current count.
        totalPage = response.totalPages;
        // Returns the row count, not the page count stored above.
        return response.totalElements;
    }

    @Override
    protected List<NCListResult.ContentBean> T2B(NCListResult response) {
        // One ContentBean type serves all four tabs, and each tab reads different fields from it.
        return response.content;
    }

    @Override
    protected void getListData() {
        // Maps tab names to server actions, so tabs[pos] must equal one of these keys exactly; any
        // other name makes hashMap.get return null.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("待办", "queryActBusinessStatus$api$myTaskToDo");
        hashMap.put("已办", "queryActBusinessStatus$api$queryMyJoin");
        hashMap.put("车辆回场", "applicationForm$api$queryFormListByReturn");
        hashMap.put("废除归档", "applicationForm$api$deleteOrderList");

        HashMap<String, Object> obj1 = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        // Pages are counted from 1 here, because setPageIndexStart returns 1.
        data.put("page", getPageIndex());
        data.put("rows", getPageSize());
        data.put("source", "MOBILE");
        data.put("currentUserCode", AppState.getEncryptedUserId());
        obj1.put("appCode", "nbvms");
        obj1.put("kv", data);
        obj1.put("currentUserCode", AppState.getEncryptedUserId());
        subscription = ApiClient.getTokenApi().getMMList(hashMap.get(tabs[pos]), obj1)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onResult((NCResult) o);
                    }

                    public void onResult(NCResult<NCListResult> result) {
                        // Every successful page load, later pages included, also fires a user-info
                        // request after onSuccess.
                        onSuccess(result.data);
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


    /**
     * Decides whether the user may see summary lists: company type "01" and a department code
     * other than the excluded one. This method is called after each list load.
     */
    private void getUserInfoData() {
        // Shows the default loading indicator; both the result callback and the error callback
        // hide it.
        mContext.showDefaultLoading();
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("appCode","nbvms");
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("currentUserCode",AppState.getEncryptedUserId());
        kv.put("appcode","nbvms");
        try {
            // Adds the app's versionCode and versionName to the request. If the package lookup
            // throws, they are left out and the request still goes ahead.
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(),0);
            kv.put("versionCode",info.versionCode);
            kv.put("versionName",info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        obj.put("noAction","1");
        obj.put("kv",kv);
        // Assigning to subscription replaces the list-load handle stored there.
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
                        // A reply with null data sets hasHuizongList to false, so an earlier true
                        // does not carry over.
                        infoBean = result.data;
                        //设置是否有汇总权限
                        if (infoBean!=null){
                            // Both comparisons put the constant first, so null fields give false
                            // rather than an exception.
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
                        // On failure hasHuizongList keeps whatever value it already had.
                        APIException.handleException(mContext,error);
                    }
                });
    }


    /**
     * On the vehicle-return tab the title is the upper-case TITLE. On the delete tab it is the
     * licence plate, a slash, and the start and end times as MM-dd HH:mm joined by 至. All other
     * tabs use receiptTitle.
     */
    @Override
    public String getItemTitle(NCListResult.ContentBean item) {
        if (isCarBack()){
            return item.TITLE;
        }else if (isDelete()){
            String start = DateUtils2.formatTimestamp(item.applyStartTime, "MM-dd HH:mm");
            String end = DateUtils2.formatTimestamp(item.applyEndTime, "MM-dd HH:mm");
           return item.carLicenseNumber+"/"+start+"至"+end;
        }
        return item.receiptTitle;
    }

    @Override
    public String getItemSubTitle(NCListResult.ContentBean item) {
        if (isCarBack()){
           // Vehicle-return rows read the upper-case APPLY_USER and CAR_LICENSE_NUMBER fields.
           return "申请人："+item.APPLY_USER+"__车牌号："+item.CAR_LICENSE_NUMBER;
        }else if (isDelete()){
            return item.applyDepartmentName+"-"+item.applyUser;
        }
        return item.activityInstName + "-" + item.createUserName;
    }

    /**
     * The date slot holds a fixed tag on the vehicle-return tab and a processState label on the
     * delete tab; other tabs show previousAssistantDate after normalizing.
     */
    @Override
    public String getItemDate(NCListResult.ContentBean item) {
        if (isCarBack()){
            return "【车辆回场】";
        }else if (isDelete()){
            // The list label and the detail screen's hasDelete both read processState.
            return item.processState==1?"废除归档":"未废除";
        }
        return DateUtils2.normalizeDateTime(item.previousAssistantDate);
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
        return "新分公司车辆";
    }

    /**
     * Both checks compare the tab name literally, so the names must match the keys used in
     * getListData.
     */
    private boolean isCarBack(){
        return "车辆回场".equals(tabs[pos]);
    }

    private boolean isDelete(){
        return "废除归档".equals(tabs[pos]);
    }
}
