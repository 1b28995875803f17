/*
 * Shows a sick-leave work order: a header, read-only project fields, a table of the leave entries
 * and the approval history. requestData fetches the detail, then the approval history for the work
 * order code it carries, and only after both succeed passes the stored detail to onDataLoaded; any
 * failure goes to handleError. showDetail parses the detail into leaveDetail, which finishBack
 * later reads for its group id, and builds the table from the detail rows. No attachments are
 * offered.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmSickLeaveDetail;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmSmart1;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmSuggData;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmVacationDetail;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.ScreenUtil;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PmscmSickLeaveDetailActivity extends NewBaseDetailActivity<Object> {
    private String orderId;
    private String workOrderCode;
    /**
     * Assigned only in showDetail; finishBack depends on it being set.
     */
    private PmscmSickLeaveDetail leaveDetail;
    private EditUtil editUtil;
    private List<PmscmSuggData.PmscmSuggResult> suggestResults;
    /**
     * Holds the detail between the two chained requests so it can be handed on once the history
     * arrives.
     */
    private Object rawDetail;
    /**
     * Bound to the table inflated in showDetail; together with the Column fields below it is
     * rebuilt each time showDetail runs.
     */
    public MySmartTable<PmscmSmart1> smartTable;
    TableData tableData;
    public Column<String> name;
    public Column<String> phone;
    public Column<String> email;
    public Column<String> leaveType;
    public Column<String> startDate;
    public Column<String> endDate;
    public Column<String> address;
    public Column<String> handover;
    public Column<String> reason;
    public Column<String> hostingName;
    public Column<String> sickDate;

    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, PmscmVacationSubmitActivity.class);
        intent.putExtra("id", orderId);
        // The process definition name is fixed here, unlike the monthly review screen, which takes
        // it from the intent.
        intent.putExtra("processDefName", "com.pmscm.flow.sickLeave");
        intent.putExtra("workOrderCode", workOrderCode);
        // Passes the detail's product group id as the group id for the submit screen.
        intent.putExtra("groupId", leaveDetail.productGroupid);
        return intent;
    }

    @Override
    protected void readIntent(Intent it) {
        orderId = it.getStringExtra("id");
        // Only the id and work order code are read; the process name is fixed in finishBack.
        workOrderCode = it.getStringExtra("workOrderCode");
    }

    @Override
    protected void requestData() {
        // One map serves both requests; the history request adds workOrderCode to the UserCode and
        // id already in it.
        final Map<String, Object> params = new HashMap<>();
        params.put("UserCode", AppState.getEncryptedUserId());
        params.put("id", orderId);
        subscription = ApiClient.getTokenApi().getPmscmSickLeaveDetail(params)
                .flatMap(new Func1<PmscmSickLeaveDetail, Observable<PmscmSuggData>>() {

                    // once the detail has arrived, load the approval history of its work order
                    @Override
                    public Observable<PmscmSuggData> call(PmscmSickLeaveDetail vacationDetail) {
                        rawDetail = vacationDetail;
                        // A null detail ends the chain with an error, which the subscriber's
                        // error path reports.
                        if (null == rawDetail) {
                            return Observable.error(new APIException(500, "服务器返回详情为空"));
                        }
                        params.put("workOrderCode", vacationDetail.code);
                        return ApiClient.getTokenApi().getPmscmHistory(params);
                    }

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> applySuggestions(result), e -> {
                    handleListError(e);
                });
    }

    private void applySuggestions(PmscmSuggData suggData) {
        // Runs on the main thread because of observeOn, so the detail is displayed there.
        suggestResults = suggData.Datas;
        onDataLoaded(rawDetail);
    }

    private void handleListError(Throwable error) {
        handleError(error);
    }

    @Override
    protected void showDetail(Object d) {
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        scrollToTopDeferred();
        Gson gson = new Gson();
        // Converts the untyped detail into PmscmSickLeaveDetail by a JSON round trip.
        leaveDetail = gson.fromJson(gson.toJson(d), PmscmSickLeaveDetail.class);
        // The server's code replaces the intent extra, so finishBack sends the code from the
        // loaded detail.
        workOrderCode = leaveDetail.code;
        binding.selectableTextTwo.setText("工单编码：" + leaveDetail.code);
        binding.selectableTextOne.setText("申请人：" + leaveDetail.createUserName);
        editUtil.setMinSpan(22);
        editUtil.addReadOnlyRow("执行项目组：", "productname", leaveDetail.productname);
        editUtil.addReadOnlyRow("供应商：", "vendorname", leaveDetail.vendorname);
        editUtil.addReadOnlyRow("标题：", "title", leaveDetail.title);
        editUtil.addReadOnlyRow("联系电话：", "phone", leaveDetail.phone);
        List<PmscmVacationDetail.DetailsBean> rows = leaveDetail.detail;
        LayoutInflater layoutInflater = getLayoutInflater();
        LinearLayout view = (LinearLayout) layoutInflater.inflate(R.layout.activity_nbfdz_mysmarttable, null);
        smartTable = view.findViewById(R.id.smart);
        List<PmscmSmart1> tableList = new ArrayList<>();
        // Each column's second argument names the PmscmSmart1 field it displays.
        name = new Column<>("姓名", "tpusername");
        phone = new Column<>("联系电话", "tpphone");
        email = new Column<>("电子邮箱", "tpemail");
        leaveType = new Column<>("请假类型", "tpatype");
        startDate = new Column<>("起始时间", "tpstartdate");
        endDate = new Column<>("截止时间", "tpenddate");
        address = new Column<>("休假地点", "tpaddress");
        handover = new Column<>("工作交接情况", "tphandover");
        reason = new Column<>("请假原因", "tpreason");
        hostingName = new Column<>("工作托管人", "tphostingname");
        sickDate = new Column<>("销假日期", "tpsickDate");
        // With null or empty rows the list stays empty, and the table is still added with its
        // column headers only.
        if (rows != null && rows.size() > 0) {
            for (int i = 0; i < rows.size(); i++) {
                PmscmVacationDetail.DetailsBean row = rows.get(i);
                // Copies each vacation-detail row into a PmscmSmart1, in the order the columns are
                // declared.
                PmscmSmart1 pmscmSmart1 = new PmscmSmart1(row.username, row.phone, row.email, row.atype, row.startdate, row.enddate, row.address, row.handover, row.reason, row.hostingname, row.sickDate);
                tableList.add(pmscmSmart1);
            }
        }
        FontStyle style = new FontStyle();
        style.setTextSpSize(this, 14);
        tableData = new TableData<>("申请列表", tableList, name, phone, email, leaveType, startDate, endDate, address, handover, reason, hostingName, sickDate);
        smartTable.setTableData(tableData);
        smartTable.getConfig().setColumnTitleBackground(new BaseBackgroundFormat(getResources().getColor(R.color.smart_tab_bg)));
        smartTable.getConfig().setColumnTitleStyle(new FontStyle(this, 14, getResources().getColor(R.color.default_theme)));
        smartTable.getConfig().setContentStyle(new FontStyle(this, 14, getResources().getColor(R.color.gray)));
        smartTable.getConfig().setTableTitleStyle(style);
        smartTable.getConfig().setShowXSequence(false);
        smartTable.getConfig().setShowYSequence(false);
        // A minimum width equal to the screen width makes a narrow table stretch across the
        // screen.
        smartTable.getConfig().setMinTableWidth(ScreenUtil.getScreenWidth(this));
        editUtil.addView((View) view);
    }

    @Override
    protected List<BMSuggestModel> getSuggestModels(Object d) {
        // Returns null rather than an empty list when there is no history.
        if (CommonUtils.isListEmpty(suggestResults)) {
            return null;
        }
        List<BMSuggestModel> smList = new ArrayList<>();
        for (PmscmSuggData.PmscmSuggResult sr : suggestResults) {
            BMSuggestModel sm = new BMSuggestModel();
            sm.setApprovingDate(sr.createTime);
            sm.setApprovingOpinion(sr.content);
            sm.setApproverName(sr.producerName);
            // Joins step and state with a dash, e.g. "A" and "B" become "A-B".
            sm.setCurrentNodeName(sr.workItemName + "-" + sr.currentState);
            smList.add(sm);
        }
        return smList;
    }

    private boolean scrollToTopDeferred() {
        return false;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachModels(Object detail) {
        // Always returns null, so this screen supplies no attachment list.
        return null;
    }
}
