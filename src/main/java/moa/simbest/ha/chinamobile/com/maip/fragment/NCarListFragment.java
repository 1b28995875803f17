/*
 * Shows a paged list for the "nuvms" app, with three tabs chosen by pos: to-do items, items the
 * user has joined, and an order list that appears in delete mode. Each successful page load also
 * fetches the current user's info, and that sets hasHuizongList, which itemClick passes to the
 * detail screens. A click opens one of three detail activities, chosen by the row's pmInsType. In
 * delete mode the title, subtitle and date show the order fields, and the detail screen gets a map
 * of ids. Paging works the same way as in the other list: the page count comes from each response,
 * and the first page is 1.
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
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListResult.ContentBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.NCarDetailActivity3;
import moa.simbest.ha.chinamobile.com.maip.view.NCarDetailWXActivity;
import moa.simbest.ha.chinamobile.com.maip.view.car.CarSocializedDetailActivity;

public class NCarListFragment extends TDPagingFragment<NCListResult, NCListResult.ContentBean> {
    private int pos;
    private int totalPage;
    /**
     * Starts false and is set only by the user-info response; rows clicked before that response
     * arrives pass false.
     */
    private boolean hasHuizongList;
    /**
     * Replaced by the user-info payload, which may be null.
     */
    BPSUserInfoBean infoBean = new BPSUserInfoBean();

    public static NCarListFragment newInstance(int pos) {
        Bundle args = new Bundle();
        args.putInt("position", pos);
        NCarListFragment fragment = new NCarListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        pos = getArguments().getInt("position", 0);
    }

    @Override
    protected Intent itemClick(View view, int position) {
        ContentBean item = getData().get(position);
        Intent intent;
        // pmInsType is compared without regard to case; a null pmInsType falls through to
        // NCarDetailActivity3.
        if(item.pmInsType != null && "b".equalsIgnoreCase(item.pmInsType)) {
            intent = new Intent(mContext, NCarDetailWXActivity.class);
        }
        else if(item.pmInsType != null && "c".equalsIgnoreCase(item.pmInsType)) {
            intent = new Intent(mContext, CarSocializedDetailActivity.class);
            // Type "c" passes the whole item and returns at once, so the common extras below are
            // not added.
            intent.putExtra("item", item).putExtra("pos", pos)
                    .putExtra("appCode", "nuvms");
            return intent;
        }
        else {
            intent = new Intent(mContext, NCarDetailActivity3.class);
            if(isDelete()) {
                HashMap deleteMap = new HashMap();
                deleteMap.put("id",item.ID);
                deleteMap.put("pmInsId",item.PM_INS_ID);
                deleteMap.put("type","delete");
                deleteMap.put("processInstId",item.PROCESS_INST_ID);
                intent.putExtra("isDelete", true);
                // hasDelete is true only when PROCESS_STATE is 1, the same state that getItemTitle
                // labels "(废除归档)".
                intent.putExtra("hasDelete", item.PROCESS_STATE == 1);
                intent.putExtra("deleteMap", deleteMap);
            }
        }
        // Types "b" and the default case both receive these extras, including the current
        // hasHuizongList.
        intent.putExtra("workItemId", item.workItemId)
                .putExtra("pos", pos)
                .putExtra("processDefName", item.processDefName)
                .putExtra("hasHuizongList", hasHuizongList)
                .putExtra("processInstId", item.processInstId)
                .putExtra("notificationId", item.notificationId)
                .putExtra("location", item.activityDefId);

        return intent;
    }

    @Override
    protected boolean hasData() {
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        return "nuvms" + pos;
    }

    @Override
    protected int setTotalSize(NCListResult data) {
        // totalPage is taken from every response, so a refresh picks up the server's current count.
        totalPage = data.totalPages;
        return data.totalElements;
    }

    @Override
    protected List<ContentBean> T2B(NCListResult data) {
        return data.content;
    }

    @Override
    protected void getListData() {
        // Indexed by pos, so only 0 to 2 are valid; any other value throws when the action is
        // looked up.
        String urls[] = new String[] {
                "queryActBusinessStatus$api$myTaskToDo",
                "queryActBusinessStatus$api$queryMyJoin",
                "applicationForm$api$queryOrderList"
        };
        HashMap<String, Object> params = new HashMap<>();
        HashMap kvParams = new HashMap();
        kvParams.put("page", getPageIndex());
        kvParams.put("rows", getPageSize());
        kvParams.put("source", "MOBILE");
        kvParams.put("currentUserCode", AppState.getEncryptedUserId());

        params.put("appCode", "nuvms");
        params.put("kv", kvParams);
        params.put("currentUserCode", AppState.getEncryptedUserId());
        String action = urls[pos];
        // getUserInfoData later overwrites subscription with its own request, so after a
        // successful load this field holds the user-info call.
        subscription = ApiClient.getTokenApi().getMMList(action, params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleListSuccess((NCResult) o);
                    }

                    public void handleListSuccess(NCResult<NCListResult> result) {
                        onSuccess(result.data);
                        // User info is fetched again after every successful page, including pages
                        // loaded as the user scrolls, so hasHuizongList follows the latest
                        // response.
                        getUserInfoData();
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleListFailure((Throwable) o);
                    }

                    public void handleListFailure(Throwable e) {
                        onFailed(e);
                    }
                });
    }

    private void getUserInfoData() {
        // The loading indicator shown here is hidden in both the success callback and the failure
        // callback.
        mContext.showDefaultLoading();
        HashMap<String,Object> params = new HashMap<>();
        params.put("appCode","nuvms");
        HashMap<String,Object> kv = new HashMap<>();
        kv.put("currentUserCode",AppState.getEncryptedUserId());
        kv.put("appcode","nuvms");
        // The version fields are optional; if the package lookup fails they are left out and the
        // request is still sent.
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            kv.put("versionCode", pi.versionCode);
            kv.put("versionName", pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        params.put("noAction", "1");
        params.put("kv",kv);
        subscription = ApiClient.getTokenApi().getUserInfo("getCurrentUser$sso",params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleUserInfoSuccess((NCResult) o);
                    }

                    public void handleUserInfoSuccess(NCResult<BPSUserInfoBean> result) {
                        mContext.hideLoading();
                        infoBean = result.data;
                        if(infoBean != null) {
                            // The flag is set only when the company type value is "01" and the
                            // department code differs from the one fixed value.
                            if("01".equals(infoBean.belongCompanyTypeDictValue) && !"4772338661636601428".equals(infoBean.belongDepartmentCode)) {
                                hasHuizongList = true;
                            }
                            else {
                                hasHuizongList = false;
                            }
                        }
                        else hasHuizongList = false;
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleUserInfoFailure((Throwable) o);
                    }

                    public void handleUserInfoFailure(Throwable e) {
                        mContext.hideLoading();
                        // On failure the flag keeps its previous value, and the error goes to
                        // APIException for handling.
                        APIException.handleException(mContext,e);
                    }
                });
    }


    private boolean isDelete() {
        // Tab 2 is the order list, which switches the display methods and itemClick to delete
        // mode.
        return pos == 2;
    }

    @Override
    public String getItemTitle(ContentBean item) {
        if(isDelete()) {
            // Both times are parsed as "yyyy-MM-dd HH:mm:ss" and shortened to month, day, hour and
            // minute.
            String delStart = DateUtils2.reformatDate(item.APPLY_START_TIME, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm");
            String delEnd = DateUtils2.reformatDate(item.APPLY_END_TIME, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm");
            String type = "(未废除)";
            // The title's status suffix depends on PROCESS_STATE: 1 gives "(废除归档)", and any other
            // value keeps "(未废除)".
            if(item.PROCESS_STATE == 1) {
                type = "(废除归档)";
            }
            return item.CAR_LICENSE_NUMBER + "/" + delStart + "至" + delEnd + type;
        }
        return item.receiptTitle;
    }

    @Override
    public String getItemSubTitle(ContentBean item) {
        if(isDelete()) {
            // In delete mode the subtitle shows the department and the applicant instead of the
            // activity and the creator.
            return item.BELONG_DEPARTMENT_NAME + "-" + item.APPLY_USER;
        }
        return item.activityInstName + "-" + item.createUserName;
    }

    @Override
    public String getItemDate(ContentBean item) {
        if(isDelete()) {
            // In delete mode this slot shows the work item name as it is, with no date formatting.
            return item.WORK_ITEM_NAME;
        }
        return DateUtils2.normalizeDateTime(item.previousAssistantDate);
    }


    @Override
    protected String getAppTitle() {
        return "新省公司车辆";
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        // Page numbering starts at 1, which is the value getListData sends as "page" for the first
        // request.
        return 1;
    }

}
