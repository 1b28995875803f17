/*
 * Shows one budget approval item and sends its workflow flags on to a submit screen. initData
 * registers a receiver that closes the screen on the budget refresh broadcast, reads four workflow
 * ids from the intent, and requests the detail on an IO thread, with results handled on the main
 * thread. When the result list is not empty, the first entry is rendered, the fab is shown and the
 * approval history is requested. showDetail stores the submit and reject flags that finishBack
 * later passes to BMSubmitActivity. The amounts and reason are laid out one of four ways, chosen
 * by a prefix or exact match on orderType.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import com.bin.david.form.core.SmartTable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.model.AttachmentModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailContentModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.bm.TableBudgetAmountItem;
import moa.simbest.ha.chinamobile.com.maip.model.bm.TableBudgetChangeItem;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.ScreenUtil;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BMDetailActivity extends BaseActivity {

    /**
     * Workflow identifiers copied from the launching intent. All four go into the detail request,
     * only processInstanceId goes with the username into the history request, and all four are
     * forwarded unchanged to BMSubmitActivity.
     */
    private String processInstanceId;
    private String taskInstanceId;
    private String businessId;
    private String orderType;

    /**
     * These flags stay true until showDetail replaces them with the server's values. finishBack
     * sends whatever values they hold at click time.
     */
    private boolean canSubmit = true;
    private boolean canRejectToPrevious = true;
    private boolean canRejectToFirst = true;
    /**
     * Stays null until showDetail copies it from the detail. It is sent as the isSubmitReason
     * extra.
     */
    private String submitReason;
    private AttachmentAdapter2 attachAdapter;
    private BmSuggestAdapter suggestAdapter;

    private ScrollView scrollView;
    private TextView titleView;
    private LinearLayout attachLayout;
    private LinearLayout suggestLayout;
    private NoScrollListview attachList;
    private NoScrollListview suggestList;

    private TextView attachButton;

    /**
     * subtitleDescView labels the large figure in totalAmountView. subtitleProjectView shows an
     * earlier or requested amount, or is hidden when that amount is empty.
     */
    private TextView subtitleDescView;
    private TextView totalAmountView;
    private TextView subtitleProjectView;
    private TextView projectNumberView;
    private TextView startDateView;
    private TextView endDateView;
    private TextView departmentView;
    private TextView budgetTypeView;
    private TextView reasonView;
    private TextView contentView1;
    private TextView contentView2;
    private TextView contentView3;
    private TextView contentView4;
    /**
     * The four cells of the first amount row change meaning with the order type. They hold quarter
     * amounts for fill orders, old quarter amounts for adjust orders, and before, after, change
     * and rate for change orders.
     */
    private TextView amountView1;
    private TextView amountView2;
    private TextView amountView3;
    private TextView amountView4;
    /**
     * The second amount row, made visible only by showAdjustLayout together with oldAmountRow and
     * oldAmountLine. It holds the new quarter amounts.
     */
    private TextView quarterAmountView1;
    private TextView quarterAmountView2;
    private TextView quarterAmountView3;
    private TextView quarterAmountView4;
    private TableRow oldAmountRow;
    private View oldAmountLine;
    /**
     * Container that the per-year SmartTable is appended to. It is hidden entirely for
     * cancellations.
     */
    private LinearLayout tableLayout;
    private LinearLayout reasonLayout;
    private LinearLayout budgetAccountLayout, operatingActivityLayout;
    private TextView budgetAccountView, operatingActivityView;
    private LinearLayout tableHeadersLayout;
    private TextView headerView1;
    private TextView headerView2;
    private TextView headerView3;
    private TextView headerView4;
    private TextView reasonLabelView;

    /**
     * Finishes the activity when the budget refresh action arrives. The filter registers only that
     * one action, so the equals check repeats the filter.
     */
    class BudgetRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.zxl.maip.budget.shouldrefresh")) {
                finish();
            }
        }
    }

    BudgetRefreshReceiver refreshReceiver;

    /**
     * Registers the receiver first, then reads the extras, and sends the detail request last, so
     * the request uses the ids just read.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zxl.maip.budget.shouldrefresh");
        refreshReceiver = new BudgetRefreshReceiver();
        // The permission argument limits delivery to broadcasters that hold that permission. The
        // null scheduler makes onReceive run on the main thread.
        activity.registerReceiver(refreshReceiver, filter, "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);

        // A missing extra becomes null and is put into the request maps as a null value.
        processInstanceId = getIntent().getStringExtra("processInstanceId");
        taskInstanceId = getIntent().getStringExtra("taskInstanceId");
        businessId = getIntent().getStringExtra("businessId");
        orderType = getIntent().getStringExtra("orderType");

        requestDetail();
    }

    /**
     * The null check skips unregistering when the receiver was never created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(refreshReceiver != null) {
            this.unregisterReceiver(refreshReceiver);
        }
    }

    @Override
    protected void initViews() {
        findViews();
        // Clicking the fab opens the submit screen with the ids and flags; it does not navigate
        // back.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishBack();
            }
        });
    }

    /**
     * This activity is not finished here. The refresh receiver finishes it when the budget refresh
     * action arrives.
     */
    private void finishBack() {
        startActivity(new Intent(this, BMSubmitActivity.class)
                .putExtra("processInstanceId", processInstanceId)
                .putExtra("taskInstanceId", taskInstanceId)
                .putExtra("businessId", businessId)
                .putExtra("orderType", orderType)
                .putExtra("isSubmitReason", submitReason)
                .putExtra("isSubmit", canSubmit)
                .putExtra("isRejectToPreviousNode", canRejectToPrevious)
                .putExtra("isRejectToFirstNode", canRejectToFirst));
    }


    /**
     * Binds every view. Both adapters start with null items and are filled later through setItems
     * by the response handlers.
     */
    private void findViews() {

        scrollView = (ScrollView) findViewById(R.id.bm_detail_scroll);
        titleView = (TextView) findViewById(R.id.bm_detail_title);
        attachLayout = (LinearLayout) findViewById(R.id.bm_detail_layout_attatch);
        suggestLayout = (LinearLayout) findViewById(R.id.bm_detail_layout_suggest);
        attachList = (NoScrollListview) findViewById(R.id.bm_list_attatch);
        suggestList = (NoScrollListview) findViewById(R.id.bm_list_suggest);

        attachAdapter = new AttachmentAdapter2(this, null, "budget");
        suggestAdapter = new BmSuggestAdapter(this, null);
        attachList.setAdapter(attachAdapter);
        suggestList.setAdapter(suggestAdapter);

        attachButton = (TextView) findViewById(R.id.bm_detail_btn_attatch);
        // Sets the screen title to the budget management detail caption.
        setTitle("预算管理详情");

        subtitleDescView = (TextView) findViewById(R.id.bmdetail_subtitle_describ);
        totalAmountView = (TextView) findViewById(R.id.bmdetail_subtitle_totalacount);
        subtitleProjectView = (TextView) findViewById(R.id.bmdetail_subtitle_pjtname);
        projectNumberView = (TextView) findViewById(R.id.bmdetail_pjcnumber);
        departmentView = (TextView) findViewById(R.id.bmdetail_pjcdepartment);
        reasonView = (TextView) findViewById(R.id.bmdetail_pjcreason);
        budgetTypeView = (TextView) findViewById(R.id.bmdetail_pjctype);
        startDateView = (TextView) findViewById(R.id.bmdetail_pjcstartdate);
        endDateView = (TextView) findViewById(R.id.bmdetail_pjcenddate);
        reasonLayout = (LinearLayout) findViewById(R.id.bmdetail_reason_layout);
        contentView1 = (TextView) findViewById(R.id.bmdetail_content1);
        contentView2 = (TextView) findViewById(R.id.bmdetail_content2);
        contentView3 = (TextView) findViewById(R.id.bmdetail_content3);
        contentView4 = (TextView) findViewById(R.id.bmdetail_content4);
        tableHeadersLayout = (LinearLayout) findViewById(R.id.bmdetail_table_headers);
        amountView1 = (TextView) findViewById(R.id.bmdetail_acount1);
        amountView2 = (TextView) findViewById(R.id.bmdetail_acount2);
        amountView3 = (TextView) findViewById(R.id.bmdetail_acount3);
        amountView4 = (TextView) findViewById(R.id.bmdetail_acount4);

        headerView1 = (TextView) findViewById(R.id.bmdetail_tvacount1);
        headerView2 = (TextView) findViewById(R.id.bmdetail_tvacount2);
        headerView3 = (TextView) findViewById(R.id.bmdetail_tvacount3);
        headerView4 = (TextView) findViewById(R.id.bmdetail_tvacount4);


        quarterAmountView1 = (TextView) findViewById(R.id.bmdetail_oldacount1);
        quarterAmountView2 = (TextView) findViewById(R.id.bmdetail_oldacount2);
        quarterAmountView3 = (TextView) findViewById(R.id.bmdetail_oldacount3);
        quarterAmountView4 = (TextView) findViewById(R.id.bmdetail_oldacount4);
        oldAmountRow = (TableRow) findViewById(R.id.bmdetail_oldacount);
        oldAmountLine = findViewById(R.id.bmdetail_oldacount_line);


        tableLayout = (LinearLayout) findViewById(R.id.bmdetail_tablayout);
        budgetAccountLayout = (LinearLayout) findViewById(R.id.bmdetail_table_needshow1);
        operatingActivityLayout = (LinearLayout) findViewById(R.id.bmdetail_table_needshow2);
        budgetAccountView = (TextView) findViewById(R.id.bmdetail_table_showtype);
        operatingActivityView = (TextView) findViewById(R.id.bmdetail_table_showyewu);

        reasonLabelView = (TextView) findViewById(R.id.bmdetail_reason_txt);

        resetActionBar();
    }


    /**
     * Scrolls to the attachment or approval-history section, using that section's getTop as the
     * vertical scroll target. Any other view id does nothing.
     */
    public void clickEvent(View v) {
        switch (v.getId()) {
            case R.id.bm_detail_btn_attatch:
                scrollView.smoothScrollTo(0,attachLayout.getTop());
                break;
            case R.id.bm_detail_btn_suggest:
                scrollView.smoothScrollTo(0,suggestLayout.getTop());
                break;
            default:
                break;
        }
    }


    /**
     * Shows the loading indicator, which is hidden in both the success and the error handler. The
     * username sent is the encrypted user id from AppState.
     */
    private void requestDetail() {
        showDefaultLoading();
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("username", AppState.getEncryptedUserId());
        dataMap.put("businessId", businessId);
        dataMap.put("orderType", orderType);
        dataMap.put("processInstanceId", processInstanceId);
        dataMap.put("taskInstanceId", taskInstanceId);

        // The raw Action1 callbacks receive Object, so results are cast. A payload of another type
        // would throw ClassCastException inside the callback.
        subscription = ApiClient.getTokenApi().getBudgetDetail(dataMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onDetailResponse((AttachmentModel<List<BMDetailModel>>) o);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onDetailError((Throwable) o);
                    }
                });
    }

    /**
     * Copies response.ip into AppState.mobileNo before the result is checked, so it is updated
     * even when the list is empty. Only result.get(0) is displayed. The history request starts
     * only on this success path.
     */
    private void onDetailResponse(AttachmentModel<List<BMDetailModel>> response) {
        hideLoading();
        AppState.mobileNo = response.ip;
        onDetailLoaded(response.result);
        if (response.result != null && response.result.size() > 0) {
            // 成功拿到详情后开始执行
            showFab();
            requestHistory();
            showDetail(response.result.get(0));
        } else {
            // Reports that the server found no such pending item; the fab is not shown.
            showMessage("服务器未查询到该待办");
        }
    }

    private void onDetailLoaded(List<BMDetailModel> result) {

    }

    /**
     * Hides the loading indicator, then lets APIException.handleException report the error with
     * this activity as context.
     */
    private void onDetailError(Throwable e) {
        hideLoading();
        onDetailFailed(e);
        APIException.handleException(activity, e);
    }

    private void onDetailFailed(Throwable e) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acivity_bm_detail;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    /**
     * Uses only the username and processInstanceId. The new subscription is stored in the same
     * subscription field.
     */
    private void requestHistory() {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("username", AppState.getEncryptedUserId());
        dataMap.put("processInstanceId", processInstanceId);

        subscription = ApiClient.getTokenApi().getBudgetHistory(dataMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onHistoryResponse((List<BMSuggestModel>) o);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onHistoryError((Throwable) o);
                    }
                });
    }

    /**
     * A null or empty list leaves the history adapter empty and shows a message that there are no
     * approval records yet.
     */
    private void onHistoryResponse(List<BMSuggestModel> response) {
        if (response != null && response.size() > 0) {
            suggestAdapter.setItems(response);
            focusTitle();
        } else {
            showMessage("暂无审批记录");
        }
    }

    private void onHistoryError(Throwable e) {
        APIException.handleException(activity, e);
    }


    /**
     * Requesting focus on the title makes the enclosing ScrollView scroll it into view. This keeps
     * the screen at the top after list items are inserted further down.
     */
    private void focusTitle() {
        titleView.setFocusable(true);
        titleView.setFocusableInTouchMode(true);
        titleView.requestFocus();
    }

    /**
     * Stores the workflow flags for finishBack, and fills the common fields from getContent(),
     * which is dereferenced without a check. Then the first matching orderType branch picks the
     * layout. For example, "projectBudgetTransYear" fails both fill tests but equals the change
     * case, so showYearChangeLayout runs. A type that matches no branch shows only the common
     * fields.
     */
    private void showDetail(BMDetailModel detail) {
        String title = detail.getTitle();
        canSubmit = detail.isSubmit();
        canRejectToPrevious = detail.isRejectToPreviousNode();
        canRejectToFirst = detail.isRejectToFirstNode();
        submitReason = detail.getIsSubmitReason();

        BMDetailContentModel content = detail.getContent();
        List attatlist = detail.getAttachment();

        // 公共部分
        titleView.setText(content.getProjectName());
        projectNumberView.setText(content.getProjectNumber());
        departmentView.setText(content.getDepartmentName());
        budgetTypeView.setText(content.getBigBudgetAccountName());
        startDateView.setText(content.getProjectStartDate());
        endDateView.setText(content.getProjectEndDate());
        contentView1.setText(content.getProjectContents());
        contentView2.setText(content.getAmountCalculate());
        contentView3.setText(content.getProjectGoalExpect());
        contentView4.setText(content.getProjectBackdropStatus());

        // 不同类型的部分
        if (orderType.startsWith("projectBudgetFillHA") ||
                orderType.equals("projectBudgetTransYearAdd")) {
            // 填报
            showYearAddLayout(content);
        } else if (orderType.startsWith("projectBudgetAdjustHABD") ||
                orderType.equals("projectBudgetTransYear")) {
            // 变动
            showYearChangeLayout(content);
        } else if (orderType.startsWith("projectBudgetAdjustHAQJ")) {
            // 调整
            showAdjustLayout(content);
        } else if (orderType.startsWith("projectBudgetCancelHA")) {
            // 取消
            showCancelLayout(content);
        }

        // A non-empty list sets the button text to its count followed by the attachments label,
        // for example 3 gives "3个附件". A null or empty list hides both the button and the section.
        if (attatlist != null && attatlist.size() != 0) {
            attachButton.setText(attatlist.size() + "个附件");
            attachAdapter.setItems(attatlist);
            focusTitle();
        } else {
            attachButton.setVisibility(View.GONE);
            attachLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Cancellation: no table. The large figure is the post-cancel amount from
     * getAdjustedBudgetAmount. The subtitle shows the pre-cancel amount, or is hidden when that
     * value is empty.
     */
    private void showCancelLayout(BMDetailContentModel content) {
        tableLayout.setVisibility(View.GONE);
        totalAmountView.setText(content.getAdjustedBudgetAmount());
        subtitleDescView.setText("取消后金额（元）");
        if (TextUtils.isEmpty(content.getBudgetAmount())) {
            subtitleProjectView.setVisibility(View.GONE);
        } else {
            subtitleProjectView.setText("取消前金额：" + content.getBudgetAmount() + "元");
        }
        reasonLabelView.setText("预算取消原因：");
        reasonView.setText(content.getReason());
    }

    /**
     * Adjustment: shows the header row and the second amount row. The first row gets the old
     * quarter amounts and the second row the new ones. The old total goes into the subtitle and
     * the new total becomes the large figure.
     */
    private void showAdjustLayout(BMDetailContentModel content) {
        reasonView.setText(content.getReason());
        tableHeadersLayout.setVisibility(View.VISIBLE);
        oldAmountRow.setVisibility(View.VISIBLE);
        oldAmountLine.setVisibility(View.VISIBLE);
        amountView1.setText(content.getOldQuarterAmount1());
        amountView2.setText(content.getOldQuarterAmount2());
        amountView3.setText(content.getOldQuarterAmount3());
        amountView4.setText(content.getOldQuarterAmount4());
        quarterAmountView1.setText(content.getAuarterAmount1());
        quarterAmountView2.setText(content.getAuarterAmount2());
        quarterAmountView3.setText(content.getAuarterAmount3());
        quarterAmountView4.setText(content.getAuarterAmount4());
        if (TextUtils.isEmpty(content.getOldToatlAmount())) {
            subtitleProjectView.setVisibility(View.GONE);
        } else {
            subtitleProjectView.setText("调整前金额:" + content.getOldToatlAmount() + "元");
        }
        subtitleDescView.setText("调整后金额（元）");
        totalAmountView.setText(content.getToatlAmount());
    }

    /**
     * Change: relabels the four headers as before, after, change amount and change rate, and fills
     * the first amount row to match.
     */
    private void showYearChangeLayout(BMDetailContentModel content) {
        headerView1.setText("调整前金额(元)");
        headerView2.setText("调整后金额(元)");
        headerView3.setText("变动金额(元)");
        headerView4.setText("变动率");

        amountView1.setText(content.getBudgetAmount());
        amountView2.setText(content.getAdjustedBudgetAmount());
        // Concatenating with "" turns getBudgetChangeAmount into a String whatever its type. A
        // null reference would display as the text "null".
        amountView3.setText("" + content.getBudgetChangeAmount());
        amountView4.setText(content.getBudgetChangeRate());

        reasonView.setText(content.getReason());

        // When the approval flag is set, the finance approval amount replaces the adjusted amount
        // as the large figure and is shown in orange. Otherwise the adjusted amount is shown with
        // the "adjusted amount" label.
        if (content.getShowApprovalAmount()) {
            subtitleDescView.setText("财务批复金额（元）");
            totalAmountView.setText(content.getApprovalAmount());
            totalAmountView.setTextColor(getResources().getColor(R.color.color_orange));
        } else {
            subtitleDescView.setText("调整后金额（元）");
            totalAmountView.setText("" + content.getAdjustedBudgetAmount());
        }
        if (TextUtils.isEmpty(content.getBudgetAmount())) {
            subtitleProjectView.setVisibility(View.GONE);
        } else {
            subtitleProjectView.setText("调整前金额:" + content.getBudgetAmount() + "元");
        }

        // Only the cross-year change type gets a per-year table. It is built from the before-year
        // and after-year change amounts, at least as wide as the screen, with no row or column
        // sequence headers.
        if (orderType.equals("projectBudgetTransYear")) {
            List<TableBudgetChangeItem> list;
            SmartTable<TableBudgetChangeItem> table = new SmartTable<>(activity);
            table.getConfig()
                    .setMinTableWidth(ScreenUtil.getScreenWidth(this))
                    .setShowXSequence(false).setShowYSequence(false);
            list = TableBudgetChangeItem.getDatas(content.getBudgetChangeAmountByYearBefore(), content.getBudgetChangeAmountByYearAfter());
            // An empty list returns before addView, so tableLayout gains no table and the unused
            // SmartTable is dropped.
            if (CommonUtils.isEmpty(list)) {
                return;
            }
            table.setData(list);
            tableLayout.addView(table);
        }
    }

    /**
     * Fill: hides the reason block and puts the four quarter amounts in the first row.
     * totalAmountView is set from getToatlAmount first and may be overwritten further down.
     */
    private void showYearAddLayout(BMDetailContentModel content) {
        List<TableBudgetAmountItem> list;
        reasonLayout.setVisibility(View.GONE);
        totalAmountView.setText(content.getToatlAmount());
        amountView1.setText(content.getAuarterAmount1());
        amountView2.setText(content.getAuarterAmount2());
        amountView3.setText(content.getAuarterAmount3());
        amountView4.setText(content.getAuarterAmount4());

        // With the approval flag, the approval amount becomes the orange large figure and the
        // requested total moves to the subtitle. Without it, the subtitle is hidden and the
        // requested total stays.
        if (content.getShowApprovalAmount()) {
            subtitleDescView.setText("财务批复金额（元）");
            totalAmountView.setText(content.getApprovalAmount());
            totalAmountView.setTextColor(getResources().getColor(R.color.color_orange));
            if (TextUtils.isEmpty(content.getToatlAmount())) {
                subtitleProjectView.setVisibility(View.GONE);
            } else {
                subtitleProjectView.setText("申请金额：" + content.getToatlAmount() + "元");
            }
        } else {
            subtitleProjectView.setVisibility(View.GONE);
            totalAmountView.setText(content.getToatlAmount());
        }

        // The budget account and operating activity rows are made visible only when their flags
        // are true. Otherwise they keep their layout default.
        if (content.getShowBudgetAccountName()) {
            budgetAccountLayout.setVisibility(View.VISIBLE);
            budgetAccountView.setText(content.getBudgetAccountName());
        }
        if (content.getShowOperatingActivityName()) {
            operatingActivityLayout.setVisibility(View.VISIBLE);
            operatingActivityView.setText(content.getOperatingActivityName());
        }

        // The cross-year add type hides the bm_tab_add view and builds a per-year amount table
        // from getBudgetAmount.
        if (orderType.equals("projectBudgetTransYearAdd")) {
            findViewById(R.id.bm_tab_add).setVisibility(View.GONE);
            SmartTable<TableBudgetAmountItem> table = new SmartTable<>(activity);
            table.getConfig()
                    .setMinTableWidth(ScreenUtil.getScreenWidth(this))
                    .setShowXSequence(false).setShowYSequence(false);
            list = TableBudgetAmountItem.getDatas(content.getBudgetAmount());
            // An empty list returns before a total is computed, so the large figure keeps the
            // value set above.
            if (CommonUtils.isEmpty(list)) {
                return;
            }
            // Each item's budgetAmount is folded into a running string total through
            // TableBudgetChangeItem.add, starting from "0".
            String sum = "0";
            for(TableBudgetAmountItem item : list) {
                sum = TableBudgetChangeItem.add(sum, item.budgetAmount);
            }
            // The summary row is appended after the loop, so it is not counted in its own total
            // and the list is not changed while it is being iterated.
            list.add(new TableBudgetAmountItem("汇总", sum));
            // The computed sum replaces whatever the large figure held before, including an
            // approval amount. The text color set earlier is not reset.
            totalAmountView.setText("" + sum);
            table.setData(list);
            tableLayout.addView(table);
        }
    }

}
