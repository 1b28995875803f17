/*
 * Shows a PMSCM vacation request read-only with its approval log, then hands off to the vacation
 * submit screen. requestData fetches the project team and the vacation detail in parallel and
 * pairs them. It then uses process ids from the paired detail to fetch the log. applyLogs calls
 * onDataLoaded only when all three requests succeed. bindData fills the header, the info rows and
 * a ten-column table of leave entries, using the project group kept by requestData. getSuggestions
 * maps the stored log into approval entries, and finishBack reads the creator id set by bindData.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmLogResult;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmProjectGroupResult;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmSmart1;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmVacationDetail;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.ScreenUtil;

public class PmscmVacationDetailActivity extends NewBaseDetailActivity<Object> {

    /**
     * Raw object from the paired requests; it carries the process ids and is later parsed as the
     * vacation detail.
     */
    private Object suggData;
    private String detailId; //id
    private PmscmVacationDetail vacationDetail;

    private EditUtil editUtil;
    /**
     * Log entries from the third request, read by getSuggestions.
     */
    private List<PmscmLogResult.DatasBean> logs;
    /**
     * Set in requestData and read by bindData for the project group row, so bindData must follow a
     * successful load.
     */
    private PmscmProjectGroupResult projectGroup;

    /**
     * The table and its columns are kept as fields after bindData builds them.
     */
    public MySmartTable<PmscmSmart1> table;
    com.bin.david.form.data.table.TableData<PmscmSmart1> tableData;
    public com.bin.david.form.data.column.Column<String> nameColumn;
    public com.bin.david.form.data.column.Column<String> phoneColumn;
    public com.bin.david.form.data.column.Column<String> emailColumn;
    public com.bin.david.form.data.column.Column<String> typeColumn;
    public com.bin.david.form.data.column.Column<String> startDateColumn;
    public com.bin.david.form.data.column.Column<String> endDateColumn;
    public com.bin.david.form.data.column.Column<String> addressColumn;
    public com.bin.david.form.data.column.Column<String> handoverColumn;
    public com.bin.david.form.data.column.Column<String> reasonColumn;
    public com.bin.david.form.data.column.Column<String> hostingColumn;

    /**
     * Opens the vacation submit screen with the record id, a fixed process name of "1", an empty
     * group id and work order code, and the creator id from the parsed detail.
     */
    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, PmscmVacationSubmitActivity.class);
        intent.putExtra("id", detailId);
        intent.putExtra("processDefName","1");
        intent.putExtra("groupId", "");
        intent.putExtra("workOrderCode", "");
        intent.putExtra("createUserId", vacationDetail.createUserId);
        return intent;
    }

    @Override
    public boolean isUploadPending() {
        return super.isUploadPending();
    }


    @Override
    protected void readIntent(Intent intent) {
        detailId = intent.getStringExtra("id");
    }

    @Override public boolean isFabEnabled() {
        return super.isFabEnabled();
    }

    @Override
    protected void requestData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserCode", AppState.getEncryptedUserId());
        map.put("id", detailId);
        // zip waits for both requests and emits one pair; if either request fails, the chain fails
        // and handleListError runs.
        subscription = rx.Observable.zip(ApiClient.getTokenApi().getPmscmProjectTeam(map),
                ApiClient.getTokenApi().getPmscmVacationDetail(map),
                (suggResult, detailResult) -> combineDetails(suggResult, detailResult))
                .flatMap(new rx.functions.Func1<Object, rx.Observable<PmscmLogResult>>() { // 获取服务的详情
                    @Override
                    public rx.Observable<PmscmLogResult> call(Object zipped) {
                        // The paired object arrives typed as Object, so it is cast back. Its
                        // detail field holds the project group, and suggs is kept as suggData.
                        NCDetailZipResult<PmscmProjectGroupResult, PmscmVacationDetail> result =
                                (NCDetailZipResult<PmscmProjectGroupResult, PmscmVacationDetail>) zipped;
                        suggData = result.suggs;
                        projectGroup = result.detail;
                        // A null suggData stops the chain with an error instead of requesting the
                        // log.
                        if (suggData == null) {
                            return rx.Observable.error(new APIException(500, "服务器返回详情为空"));
                        }
                        // The shared map now also carries the process type id, the header id and
                        // the record id as receiptId. The log request therefore sends UserCode, id
                        // and these three values.
                        map.put("typeId", result.suggs.processTypeId);
                        map.put("headerId", result.suggs.processHeaderId);
                        map.put("receiptId", detailId);
                        return ApiClient.getTokenApi().getPmscmLog(map);
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    applyLogs(result);
                }, e -> {
                    handleListError(e);
                });
    }


    /**
     * Pairs the two results in the order the zip supplies them, project team first.
     */
    private static NCDetailZipResult combineDetails(PmscmProjectGroupResult projectGroup, PmscmVacationDetail detail) {
        return new NCDetailZipResult<>(projectGroup, detail);
    }

    private void applyLogs(PmscmLogResult result) {

        // 处理建议列表
        if(null == result)
        {
            handleError(new APIException(500, "获取审批日志失败"));
            return;
        }
        // logs is set before onDataLoaded because getSuggestions reads this field.
        logs = result.Datas;
        onDataLoaded(suggData);
    }

    private void handleListError(Throwable e) {
        handleError(e);
    }

    /**
     * Always returns false and changes no state.
     */
    private boolean scrollToTopDeferred() {
        return false;
    }

    @Override protected void bindData(Object detailData) {
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        scrollToTopDeferred();
        // The JSON round trip turns the raw object into a fresh PmscmVacationDetail.
        Gson gson = new Gson();
        String requestJson = gson.toJson(detailData);
        vacationDetail = gson.fromJson(requestJson, PmscmVacationDetail.class);
        binding.selectableTextTwo.setText("工单编码：" + vacationDetail.code);
        binding.selectableTextOne.setText("申请人：" + vacationDetail.createUserName);

        // 最小span
        editUtil.setMinSpan(22);

        // projectGroup comes from requestData; the other rows come from the parsed detail.
        editUtil.addReadOnlyRow("执行项目组：", "productname", projectGroup.productname);
        editUtil.addReadOnlyRow("供应商：", "vendorname", vacationDetail.vendorname);
        editUtil.addReadOnlyRow("标题：", "title", vacationDetail.title);
        editUtil.addReadOnlyRow("联系电话：", "phone", vacationDetail.phone);

        List<PmscmVacationDetail.DetailsBean> arrayList = vacationDetail.details;
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_nbfdz_mysmarttable, null);
        table = (MySmartTable) layout.findViewById(R.id.smart);
        List<PmscmSmart1> list = new ArrayList<>();
        // Each Column's second argument names the PmscmSmart1 field it reads, so these names must
        // match that class.
        nameColumn = new com.bin.david.form.data.column.Column<>("姓名", "tpusername");
        phoneColumn = new com.bin.david.form.data.column.Column<>("联系电话", "tpphone");
        emailColumn = new com.bin.david.form.data.column.Column<>("电子邮箱", "tpemail");
        typeColumn = new com.bin.david.form.data.column.Column<>("请假类型", "tpatype");
        startDateColumn = new com.bin.david.form.data.column.Column<>("起始时间", "tpstartdate");
        endDateColumn = new com.bin.david.form.data.column.Column<>("截止时间", "tpenddate");
        addressColumn = new com.bin.david.form.data.column.Column<>("休假地点", "tpaddress");
        handoverColumn = new com.bin.david.form.data.column.Column<>("工作交接情况", "tphandover");
        reasonColumn = new com.bin.david.form.data.column.Column<>("请假原因", "tpreason");
        hostingColumn = new com.bin.david.form.data.column.Column<>("工作托管人", "tphostingname");
        // Each leave entry becomes one row, and the eleventh constructor value is always empty. A
        // null or empty list leaves the table with headings only, but the table is still added.
        if(null != arrayList && arrayList.size() > 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                PmscmVacationDetail.DetailsBean detailsBean = arrayList.get(i);
                PmscmSmart1 name = new PmscmSmart1(detailsBean.username, detailsBean.phone, detailsBean.email, detailsBean.atype, detailsBean.startdate, detailsBean.enddate, detailsBean.address, detailsBean.handover, detailsBean.reason, detailsBean.hostingname, "");
                list.add(name);
            }
        }

        // Used only for the table title style, at 14sp.
        com.bin.david.form.data.style.FontStyle round = new com.bin.david.form.data.style.FontStyle();
        round.setTextSpSize(this, 14);
        tableData = new com.bin.david.form.data.table.TableData<PmscmSmart1>("申请列表", list,
                nameColumn, phoneColumn, emailColumn, typeColumn, startDateColumn,endDateColumn,addressColumn,handoverColumn,reasonColumn,hostingColumn);
        table.setTableData(tableData);
        //设置Table中列间的间隔样式
        table.getConfig().setColumnTitleBackground(new com.bin.david.form.data.format.bg.BaseBackgroundFormat(getResources().getColor(R.color.smart_tab_bg)));
        table.getConfig().setColumnTitleStyle(new com.bin.david.form.data.style.FontStyle(this, 14, getResources().getColor(R.color.default_theme)));
        table.getConfig().setContentStyle(new com.bin.david.form.data.style.FontStyle(this, 14, getResources().getColor(R.color.gray)));
        table.getConfig().setTableTitleStyle(round);

        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);

        // Makes the table at least as wide as the screen, so even a narrow set of columns fills
        // it.
        table.getConfig().setMinTableWidth(ScreenUtil.getScreenWidth(this));
        editUtil.addView((View) layout);
    }

    /**
     * Returns null when there is no log; otherwise returns one entry per record, in the server's
     * order. The node name joins the organisation and the previous step, so org A and step B give
     * A-B.
     */
    @Override protected List<BMSuggestModel> getSuggestions(Object detailData) {
        if (CommonUtils.isListEmpty(logs)) {
            return null;
        }
        List<BMSuggestModel> results = new ArrayList<>();
        for (PmscmLogResult.DatasBean sugg : logs) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(sugg.createDate);
            model.setApprovingOpinion(sugg.resultDesc);
            model.setApproverName(sugg.createUserName);
            model.setCurrentNodeName(sugg.orgName + "-" + sugg.previousStepDesc);
            results.add(model);
        }
        return results;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(Object detailData) {
        return null;
    }



}
