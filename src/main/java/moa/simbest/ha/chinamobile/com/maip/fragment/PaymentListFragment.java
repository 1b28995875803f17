/*
 * Lists salary tasks for the current user as a paged list, with the position argument sent as
 * taskType. Each request sends the encrypted account, a 1-based page number and the page size, and
 * the whole PaymentListResult goes to onSuccess. setTotalSize parses the server's textual
 * totalCount, falling back to the size of the current page. Tapping a row opens
 * PaymentDetailActivity with that item's activityId.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseToDoListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.payment.PaymentListItem;
import moa.simbest.ha.chinamobile.com.maip.model.payment.PaymentListResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.PaymentDetailActivity;
import rx.functions.Action1;

public class PaymentListFragment extends NewBaseToDoListFragment<PaymentListResult, PaymentListItem> {

    @Override
    protected String getAppTitle() {
        return "薪酬";
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    public boolean isPaging() {
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    public static final String ARGUMENT = "argument";

    private int pos;

    @Override
    protected void handleSaveState(Bundle savedState) {
        super.handleSaveState(savedState);
        // The default 0 applies when no position was passed, which makes taskType 0.
        pos = getArguments().getInt(ARGUMENT,0);
    }

    @Override
    protected Intent itemClick(View itemView, int position) {
        // Row looked up through getDatas() at the tapped position and cast to the item type.
        PaymentListItem paymentListItem = (PaymentListItem)getDatas().get(position);
        Intent intent = new Intent(mContext, PaymentDetailActivity.class);
        intent.putExtra("activityIdStr",paymentListItem.activityId);
        return intent;
    }

    public static PaymentListFragment newInstance(int pos) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARGUMENT, pos);
        PaymentListFragment fragment = new PaymentListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getFilterString() {
        // The filter key varies per position, e.g. position 2 gives "salary2".
        return "salary" + pos;
    }

    @Override
    protected int setTotalSize(PaymentListResult result) {
        // totalCount arrives as text: "37" parses to 37, while null or non-numeric text throws,
        // and the count then falls back to this page's item count, e.g. 10.
        String totalCount = result.totalCount;
        try{
            return Integer.parseInt(totalCount);
        }catch (Exception e){
            e.printStackTrace();
            return result.dataList.size();
        }
    }

    @Override
    protected List<PaymentListItem> T2B(PaymentListResult result) {
        return result.dataList;
    }

    @Override
    protected void getListData() {
        Map<String,Object> params = new HashMap<>();
        params.put("account", AppState.getEncryptedUserId());
        // The tab position is sent unchanged as taskType.
        params.put("taskType",pos);
        params.put("pageNum",getPageIndex());
        params.put("pageSize",getPageSize());
        // Fixed values sent with every request alongside the user and paging fields.
        params.put("maip_secretField","account");
        params.put("access_token", "HR");

        subscription = ApiClient.getTokenApi().getPayList(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<PaymentListResult>() {
                    @Override
                    public void call(PaymentListResult result) {
                        onSuccess(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        onFailed(e);
                    }
                });
    }



    @Override
    public String getItemTitle(PaymentListItem entity) {
        return entity.taskTitle;
    }

    @Override
    public String getItemSubTitle(PaymentListItem entity) {
        return entity.taskCategory;
    }

    @Override
    public String getItemDate(PaymentListItem entity) {
        // Shows date, hours and minutes without seconds.
        return DateUtils2.formatWithPattern(entity.taskCreateTime, "yyyy-MM-dd HH:mm");
    }
}
