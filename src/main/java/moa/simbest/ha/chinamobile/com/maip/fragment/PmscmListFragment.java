/*
 * Shows a paged list of work-order rows fetched for the current user and opens a detail screen for
 * each row type it handles. getListData sends the page index, page size and encrypted user id to
 * getPmscmQueryMyTask on an IO thread, then passes the response or the error to onSuccess or
 * onFailed on the main thread. setTotalSize stores the response's page count in totalPage, which
 * hasData compares with the page index, and T2B takes the rows from the response. itemCanClick and
 * itemClick both branch on each row's processDefName: the first accepts nine values and the second
 * picks the activity for each.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmHome;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.PmscmContractPaymentDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.PmscmDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.PmscmMonthlyReviewDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.PmscmSickLeaveDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.PmscmStaffRemoteDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.PmscmVacationDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.PmscmWeekLoadDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.PmscmYCaddDetailActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PmscmListFragment extends TDPagingFragment<PmscmHome,PmscmHome.DatasBean> {

    /**
     * Bundle key under which newInstance stores the list position.
     */
    public static final String ARGUMENT = "argument";

    /**
     * Page count from the latest response; stays 0 until the first response arrives.
     */
    private int totalPage;
    /**
     * List position read back from the arguments in handleSaveState; here it only shapes
     * getFilterString.
     */
    private int pos;

    /**
     * Puts pos into the arguments bundle so handleSaveState can read it back when the fragment is
     * created or recreated.
     */
    public static PmscmListFragment newInstance(int pos) {
        Bundle args = new Bundle();
        args.putInt(ARGUMENT, pos);
        PmscmListFragment fragment = new PmscmListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // Falls back to position 0 when the arguments hold no value under ARGUMENT.
        pos = getArguments().getInt(ARGUMENT, 0);
    }

    @Override
    protected Intent itemClick(View view, int position) {
        // The position indexes the rows already loaded through T2B.
        PmscmHome.DatasBean bean = getData().get(position);
        Intent mIntent = null;
        // Matching is exact and case-sensitive on processDefName, e.g. a row with "7" opens
        // PmscmYCaddDetailActivity and both "13" and "11" open the contract-payment screen.
        if("com.pmscm.flow.monthlyReview".equals(bean.processDefName)){
            mIntent = new Intent(mContext, PmscmDetailActivity.class);
        }else if("13".equals(bean.processDefName)||"11".equals(bean.processDefName)){
            mIntent = new Intent(mContext, PmscmContractPaymentDetailActivity.class);
        }else if("1".equals(bean.processDefName)){
            mIntent = new Intent(mContext, PmscmVacationDetailActivity.class);
        }else if("com.pmscm.flow.sickLeave".equals(bean.processDefName)){
            mIntent = new Intent(mContext, PmscmSickLeaveDetailActivity.class);
        }else if("com.pmscm.flow.staffRemote".equals(bean.processDefName)){
            mIntent = new Intent(mContext, PmscmStaffRemoteDetailActivity.class);
        }else if ("com.pmscm.flow.monthlyReviewApproved".equals(bean.processDefName)) {
            mIntent = new Intent(mContext, PmscmMonthlyReviewDetailActivity.class);
        }else if ("7".equals(bean.processDefName)) {
            mIntent = new Intent(mContext, PmscmYCaddDetailActivity.class);
        }else if ("6".equals(bean.processDefName)){
            mIntent = new Intent(mContext, PmscmWeekLoadDetailActivity.class);
        }

        // Every detail screen gets the same four extras: businessKey under "id", the row code
        // under "workOrderCode", plus activityDefID and processDefName.
        mIntent.putExtra("id", bean.businessKey);
        mIntent.putExtra("workOrderCode", bean.code);
        mIntent.putExtra("activityDefID", bean.activityDefID);
        mIntent.putExtra("processDefName", bean.processDefName);

        return mIntent;
    }

    @Override
    public boolean itemCanClick(View v, int pos) {
        PmscmHome.DatasBean entity = getData().get(pos);
        // These nine values are the same ones itemClick maps to activities, so a new row type has
        // to be added to both methods.
        if("com.pmscm.flow.monthlyReview".equals(entity.processDefName)||"13".equals(entity.processDefName)||"11".equals(entity.processDefName)
                ||"1".equals(entity.processDefName)||"com.pmscm.flow.sickLeave".equals(entity.processDefName)
                ||"com.pmscm.flow.staffRemote".equals(entity.processDefName)||"7".equals(entity.processDefName)
                ||"com.pmscm.flow.monthlyReviewApproved".equals(entity.processDefName)||"6".equals(entity.processDefName)){
            return true;
        }else {
            // For any other type, including a null processDefName, a toast is shown and the row is
            // reported as not clickable.
            mContext.showToast("此类型工单暂不支持在手机端办理");
            return false;
        }
    }

    @Override
    protected boolean hasData() {
        // More pages are fetched only while the current index is below the page count from the
        // latest response. Before any response totalPage is 0, so this returns false.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // The filter key is "dict" plus the position, e.g. position 2 gives "dict2".
        return "dict"+pos;
    }

    @Override
    protected int setTotalSize(PmscmHome result) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = result.TotalPages;
        return result.TotalRows;
    }

    @Override
    protected List<PmscmHome.DatasBean> T2B(PmscmHome result) {
        // The response's Datas list supplies the rows for this page.
        return result.Datas;
    }

    @Override
    protected void getListData() {
            // Keys are sent exactly as the endpoint names them: "pageindex", "pagesize" and
            // "UserCode".
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("pageindex", getPageIndex());
            param.put("pagesize", getPageSize());
            param.put("UserCode", AppState.getEncryptedUserId());
            // subscribeOn moves the request to the IO scheduler and observeOn delivers both
            // callbacks on the Android main thread, where onSuccess and onFailed run.
            ApiClient.getTokenApi().getPmscmQueryMyTask(param)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<PmscmHome>() {
                        @Override
                        public void call(PmscmHome pmscmHome) {
                            onSuccess(pmscmHome);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            onFailed(throwable);
                        }
                    });
    }

    @Override
    public String getItemTitle(PmscmHome.DatasBean entity) {
        return entity.title;
    }

    @Override
    public String getItemSubTitle(PmscmHome.DatasBean entity) {
        return entity.createOrgName;
    }

    @Override
    public String getItemDate(PmscmHome.DatasBean entity) {
        // The date shown is previousAssistantDate passed through DateUtils2.normalizeDateTime.
        return DateUtils2.normalizeDateTime(entity.previousAssistantDate);
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        // Paging starts at 1, so with TotalPages 3 hasData is true at indexes 1 and 2 and false at
        // 3.
        return 1;
    }

    @Override
    protected String getAppTitle() {
        return "合作伙伴综合管理系统";
    }

}
