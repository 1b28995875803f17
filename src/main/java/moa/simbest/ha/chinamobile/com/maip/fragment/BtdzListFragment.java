/*
 * Shows one of three paged lists for the btdz app, selected by the position argument, which
 * indexes the urls array. Every successful page load is followed by a request for the current
 * user's info, whose result replaces infoBean. itemClick puts that bean into the intent for
 * BtdzDetailActivity, so a row tapped before the info arrives carries the empty bean the field
 * starts with. Positions 0 and 1 read the camel-case fields and position 2 the upper-case PM_INS_*
 * ones.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nhqyd.NhqydListResultData;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.BtdzDetailActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BtdzListFragment extends TDPagingFragment<NhqydListResultData, NhqydListResultData.ContentBean> {
    /**
     * newInstance stores the position under this key, and handleSaveState reads it back with 0 as
     * the default.
     */
    public static final String ARGUMENT = "argument";
    private int pos;
    private int totalPage;
    private String[] urls = {"queryActBusinessStatus$api$myTaskToDo", "queryActBusinessStatus$api$queryMyJoin", "queryActBusinessStatus$api$myDraftToDo"};
    /**
     * Starts as an empty bean so itemClick always has one to pass; it is replaced on each
     * successful user info response.
     */
    BPSUserInfoBean infoBean = new BPSUserInfoBean();

    public static BtdzListFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt(ARGUMENT, position);
        BtdzListFragment classifyFragment = new BtdzListFragment();
        classifyFragment.setArguments(args);
        return classifyFragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        pos = getArguments().getInt(ARGUMENT, 0);
    }

    /**
     * For pos below 2 the intent carries the row's process, work item, receipt and business key
     * values. Otherwise it carries only the fixed start location, PM_INS_ID and PM_INS_TYPE.
     * Appending "" turns numeric ids into strings, for example 123 into "123".
     */
    @Override
    protected Intent itemClick(View view, int position) {
        NhqydListResultData.ContentBean bean = getData().get(position);
        Intent intent = new Intent(mContext, BtdzDetailActivity.class);
        if (pos < 2) {
            intent.putExtra("location", bean.activityDefId);
            intent.putExtra("processInstId", bean.processInstId + "");
            intent.putExtra("processDefName", bean.processDefName);
            intent.putExtra("workItemId", bean.workItemId + "");
            intent.putExtra("pmInsId", bean.receiptCode);
            intent.putExtra("usPmInstenceId", bean.businessKey);
            intent.putExtra("pmInsType", bean.pmInsType);
            intent.putExtra("pos", pos);//标记起草状态
            intent.putExtra("user", infoBean);
        } else {
            intent.putExtra("location", "btdz.start");
            intent.putExtra("pmInsId", bean.PM_INS_ID + "");
            intent.putExtra("pmInsType", bean.PM_INS_TYPE);
            intent.putExtra("pos", pos);//标记起草状态
            intent.putExtra("user", infoBean);
        }
        return intent;
    }

    /**
     * Sends the app code and user id along with this build's version code and name; if the package
     * lookup fails, those two keys are left out. On success the loading indicator is hidden and
     * the returned data becomes infoBean. On error it is hidden and the throwable goes to
     * APIException.handleException.
     */
    private void getUserInfoData(){
        mContext.showDefaultLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("appCode", "btdz");
        Map<String, Object> kv = new HashMap<>();
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("appcode", "btdz");
        try {
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            kv.put("versionCode", pi.versionCode);
            kv.put("versionName", pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        map.put("noAction", "1");
        map.put("kv", kv);
        // The raw Action1 callbacks receive Object, so each one casts to the expected type before
        // calling its typed helper.
        subscription = ApiClient.getTokenApi().getUserInfo("getCurrentUser$sso", map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object result) {
                onUserInfoLoaded((NCResult) result);
            }

            public void onUserInfoLoaded(NCResult<BPSUserInfoBean> result) {
                mContext.hideLoading();
                infoBean = result.data;
            }
        }, new Action1() {
            @Override
            public void call(Object error) {
                onUserInfoError((Throwable) error);
            }

            public void onUserInfoError(Throwable throwable) {
                mContext.hideLoading();
                APIException.handleException(mContext, throwable);
            }
        });
    }

    /**
     * More pages remain while the index is below the totalPages saved by setTotalSize; with
     * totalPages 2, index 1 gives true and index 2 gives false.
     */
    @Override
    protected boolean hasData() {
        return getPageIndex() < totalPage;
    }


    @Override
    protected String getFilterString() {
        return "btdz" + pos;
    }

    @Override
    protected int setTotalSize(NhqydListResultData data) {
        totalPage = data.totalPages;
        return data.totalElements;
    }

    @Override
    protected List<NhqydListResultData.ContentBean> T2B(NhqydListResultData data) {
        return data.content;
    }

    /**
     * Asks for a fixed 20 rows per page instead of getPageSize. It sends the page index and the
     * encrypted user id as both userCode and currentUserCode.
     */
    @Override
    protected void getListData() {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> kv = new HashMap<>();
        map.put("appCode", "btdz");
        kv.put("userCode", AppState.getEncryptedUserId());
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("rows", 20);
        kv.put("source", "MOBILE");
        kv.put("page", getPageIndex());
        map.put("kv", kv);
        subscription = ApiClient.getTokenApi().getNhqydList(urls[pos], map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object result) {
                onListLoaded((NCResult) result);
            }

            public void onListLoaded(NCResult<NhqydListResultData> result) {
                // A missing result or missing data counts as an empty list: the loading indicator
                // is hidden, the no-data picture shows, and no user info request is made.
                // Otherwise the page goes to onSuccess first, and getUserInfoData then shows its
                // own loading indicator.
                if (result == null || result.data == null) {
                    mContext.hideLoading();
                    showNoDataPic();
                } else {
                    onSuccess(result.data);
                    getUserInfoData();
                }
            }
        }, new Action1() {
            @Override
            public void call(Object error) {
                onListError((Throwable) error);
            }

            public void onListError(Throwable throwable) {
                onFailed(throwable);
            }
        });
    }

    /**
     * Passes the value through unchanged, unlike BaseWebFragment1, which forces false.
     */
    @Override
    public void setHasOptionsMenu(boolean hasMenu) {
        super.setHasOptionsMenu(hasMenu);
    }

    @Override
    public String getItemTitle(NhqydListResultData.ContentBean bean) {
        if (pos < 2) {
            return bean.receiptTitle;
        } else {
            return bean.PM_INS_TITLE;
        }
    }

    @Override
    public String getItemSubTitle(NhqydListResultData.ContentBean bean) {
        if (pos < 2) {
            return bean.createOrgName + "-" + bean.createUserName;
        } else {
            return "创建时间：" + bean.CREATED_TIME;
        }
    }

    @Override
    public String getItemDate(NhqydListResultData.ContentBean bean) {
        if (pos < 2) {
            return DateUtils2.normalizeDateTime(bean.previousAssistantDate);
        } else {
            return "修改时间：" + bean.MODIFIED_TIME;
        }
    }

    @Override
    protected String getAppTitle() {
        return "百团大战";
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    /**
     * Returns true for every row; opening the detail screen is left to itemClick, which builds the
     * intent.
     */
    @Override
    public boolean itemCanClick(View view, int position) {
        return true;
    }

    /**
     * Pages are numbered from 1, the same as in BjmyListFragment.
     */
    @Override
    protected int setPageIndexStart() {
        return 1;
    }
}
