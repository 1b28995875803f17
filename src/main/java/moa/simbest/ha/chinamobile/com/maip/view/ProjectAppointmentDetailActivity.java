/*
 * Shows a project appointment work order and lets the user pass it on for submission. readIntent
 * stores the launch extras, and requestData runs three requests in parallel: detail, suggestions
 * and approval records. The merged result is handled on the main thread: approval records with no
 * next activity become pending suggestion entries, and the detail goes to the base class. The
 * detail becomes read-only rows plus a reserve table, and the shared suggResult drives the
 * suggestion panels. finishBack hands detailParam and the field map built in fillDetail to the
 * submit screen, so both must be filled before it runs.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult3;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCProcessResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.ProjectAppSmart;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.ProjectAppointmentDetailResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.ScreenUtil;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

public class ProjectAppointmentDetailActivity extends NewBaseDetailActivity<ProjectAppointmentDetailResult> {
    private String processInstId;
    private String workItemId;
    private String location;
    private String notificationId;
    private String processDefName;
    private String workFlag;
    /**
     * List position from the launch intent; its parity decides both workFlag and whether the
     * floating action button is offered.
     */
    private int pos;
    /**
     * Built in requestData and completed with the form id in handleDetailResult, then passed to
     * the submit screen by finishBack.
     */
    private NCDetailParam detailParam;
    /**
     * Suggestions from the second request, extended in handleDetailResult; renderSuggestions reads
     * this field rather than its argument.
     */
    private NCSuggResult suggResult;
    public MySmartTable<ProjectAppSmart> reserveTable;
    public com.bin.david.form.data.column.Column<String> columnNumber;
    public com.bin.david.form.data.column.Column<String> columnAppointmentType;
    public com.bin.david.form.data.column.Column<String> columnWarnField;
    public com.bin.david.form.data.column.Column<String> columnNetworkName;
    public com.bin.david.form.data.column.Column<String> columnNetworkType;
    public com.bin.david.form.data.column.Column<String> columnProjectType;
    public com.bin.david.form.data.column.Column<String> columnStatus;
    public com.bin.david.form.data.column.Column<String> columnStartTime;
    public com.bin.david.form.data.column.Column<String> columnEndTime;
    com.bin.david.form.data.table.TableData reserveTableData;
    /**
     * Every field of the loaded detail as name/value pairs, forwarded to the submit screen as
     * "detailmap".
     */
    HashMap<String, Object> detailMap;

    @Override
    protected void onResultLoaded(ProjectAppointmentDetailResult result) {
        fillDetail(result);
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(ProjectAppointmentDetailResult result) {
        return buildSuggestions(result);
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(ProjectAppointmentDetailResult result) {
        return buildAttachments(result);
    }

    @Override
    protected void readIntent(Intent intent) {
        // pos defaults to 0 when absent, so a missing extra gives workFlag "task"; for example pos
        // 3 gives "join", and pos 4 gives "task".
        processInstId = intent.getStringExtra("processInstId");
        workItemId = intent.getStringExtra("workItemId");
        pos = intent.getIntExtra("pos", 0);
        location = intent.getStringExtra("location");
        notificationId = intent.getStringExtra("notificationId");
        processDefName = intent.getStringExtra("processDefName");
        workFlag = pos % 2 != 0 ? "join" : "task";
    }

    @Override
    public boolean isSuggestDirect() {
        return true;
    }

    @Override
    public boolean isFabEnabled() {
        // Odd positions are the "join" case, which never offers the button; even positions defer
        // to the base class.
        if (pos % 2 != 0) {
            return false;
        }
        return super.isFabEnabled();
    }

    @Override
    protected void requestData() {
        // Built here from the current intent values, so it reflects whatever readIntent last
        // stored.
        detailParam = new NCDetailParam(processInstId, workItemId, location, processDefName, workFlag, notificationId);

        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("processInstId", processInstId);
        // Location is sent as an empty string when the intent had none; the other keys are passed
        // through as-is.
        kv.put("location", location == null ? "" : location);
        kv.put("workItemId", workItemId);
        kv.put("workFlag", workFlag);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", kv);
        // The suggestion and approval-record calls share one smaller parameter map, keyed only by
        // process instance, source and user.
        HashMap<String, Object> params2 = new HashMap<>();
        HashMap<String, Object> kv2 = new HashMap<>();
        kv2.put("processInstId", processInstId);
        kv2.put("source", "MOBILE");
        kv2.put("currentUserCode", AppState.getEncryptedUserId());
        params2.put("kv", kv2);
        // zip waits until all three calls have each emitted once before combining them, so the
        // screen renders only when every response is in; an error from any one goes to the error
        // callback instead.
        subscription = Observable.zip(
                ApiClient.getTokenApi().getProjectAppointmentDetail(params).subscribeOn(Schedulers.io()),
                ApiClient.getTokenApi().getNCSugg(params2).subscribeOn(Schedulers.io()),
                ApiClient.getTokenApi().getNCPh(params2).subscribeOn(Schedulers.io()), ProjectAppointmentDetailActivity::zipResults
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(
                result -> {
                    handleDetailResult(result);
                },
                new Action1() {
                    @Override
                    public void call(Object o) {
                        // The raw object is cast to Throwable and routed through handleError, the
                        // same path used for an empty detail.
                        onError((Throwable) o);
                    }

                    public void onError(Throwable e) {
                        handleError(e);
                    }
                }
        );
    }

    /**
     * Unwraps the data payload of each response in argument order: detail, suggestions, approval
     * records.
     */
    private static NCDetailZipResult3 zipResults(NCResult<ProjectAppointmentDetailResult> detailResult, NCResult<NCSuggResult> suggResult,
                                                 NCResult<NCProcessResult> approvalNumberResult) {
        return new NCDetailZipResult3(detailResult.data, suggResult.data, approvalNumberResult.data);
    }

    private void handleDetailResult(NCDetailZipResult3<ProjectAppointmentDetailResult, NCSuggResult, NCProcessResult> result) {
        // suggResult is assigned even when records or detail turn out empty, so the suggestion
        // panel still reflects this response.
        suggResult = result.suggs;
        // Synthetic entries are added only when both approval records and suggestions exist; a
        // null approval list on the suggestions is replaced with an empty one first.
        if (result != null && result.records != null && result.records.approval != null && suggResult != null) {
            if (suggResult.approval == null) {
                suggResult.approval = new ArrayList<>();
            }
            for (int i = 0; i < result.records.approval.size(); i++) {
                // A record with an empty nextactivity becomes a marker entry whose CONTENT
                // "nextactivityNull" lets bindSuggestList show it with status "1" instead of "2".
                if (TextUtils.isEmpty(result.records.approval.get(i).nextactivity)) {
                    NCSuggResult.NCSuggBean suggBean = new NCSuggResult.NCSuggBean();
                    suggBean.CONTENT = "nextactivityNull";
                    suggBean.DEPARTMENTNAME = result.records.approval.get(i).departmentName;
                    suggBean.content = "";
                    suggBean.modifiedTime = "";
                    suggBean.PRODUCERNAME = result.records.approval.get(i).partiName;
                    suggBean.ORGNAME = result.records.approval.get(i).orgName;
                    suggResult.approval.add(suggBean);
                }
            }
        }
        // An empty detail is reported as a 500 error and stops here, so setFormId and onDataLoaded
        // never run.
        if (result.detail == null) {
            handleError(new APIException(500, "服务器返回详情为空"));
            return;
        }
        // The form id must be set before the submit screen is opened, because finishBack passes
        // this same object along.
        detailParam.setFormId(result.detail.id);
        onDataLoaded(result.detail);
    }

    protected void fillDetail(ProjectAppointmentDetailResult data) {
        detailMap = new HashMap<String, Object>();
        // Reflection failures are only printed, leaving detailMap empty or partial rather than
        // aborting the screen.
        try {
            detailMap.putAll(CommonUtils.objectFieldsToMap(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Empty operator or orderTypes become "", so operator "A" with orderTypes "B" yields
        // "工程预约-A-工程预约B申请表".
        binding.selectableTextTwo.setText("工程预约-" + (TextUtils.isEmpty(data.operator) ? "" : data.operator) + "-工程预约"
                + (TextUtils.isEmpty(data.orderTypes) ? "" : data.orderTypes) + "申请表");
        // Unlike the title, this line does not guard against an empty operator.
        binding.selectableTextOne.setText("操作人：" + data.operator);
        EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setMinSpan(20);
        // Rows are appended in call order, so this sequence fixes the on-screen layout: fixed
        // rows, conditional fields, the reserve table, then the network element rows.
        editUtil.addReadOnlyRow("工单流水号：", "serialNumber", data.serialNumber);
        editUtil.addReadOnlyRow("建单时间：", "applyTime", data.applyTime);
        editUtil.addReadOnlyRow("派单角色：", "sendOrdersRole", data.sendOrdersRole);
        editUtil.addReadOnlyRow("操作人部门：", "operatorDep", data.operatorDep);
        editUtil.addReadOnlyRow("操作人联系方式：", "operatorTel", data.operatorTel);
        editUtil.addConditionalField("专业类型：", "professionalTypes", data.professionalTypes, false);
        editUtil.addConditionalField("预约类型：", "orderTypes", data.orderTypes, false);
        editUtil.addConditionalField("重要级别：", "grade", data.grade, false);
        editUtil.addConditionalField("影响业务：", "affectBusiness", data.affectBusiness, false);
        editUtil.addConditionalField("工程类型：", "projectTypes", data.projectTypes, false);
        editUtil.addConditionalField("是否互联类：", "relevance", data.relevance, false);
        editUtil.addConditionalField("主题：", "title", data.title, false);
        editUtil.addConditionalField("关联割接主题：", "relationTitle", data.relationTitle, false);
        editUtil.addConditionalField("公布内容：", "content", data.content, false);
        editUtil.addConditionalField("发布范围：", "issueRange", data.issueRange, false);
        editUtil.addConditionalField("一级审批人：", "oneApprover", data.oneApprover, false);
        editUtil.addSingleTitleRow("预约信息列表", 0);
        // Placed between the two section titles so the table appears under the list heading.
        fillReserveTable(editUtil);
        editUtil.addSingleTitleRow("网元预约信息", 0);
        editUtil.addTextRowV(false, "是否影响集客业务：", "affectGroupBusiness", data.affectGroupBusiness);
        editUtil.addTextRowV(false, "影响集客名称及电路代号：", "affectGroupNameAndCode", data.affectGroupNameAndCode);
    }

    /**
     * Inflates a table layout, fills it with one row per reserve entry from getData(), styles it
     * and appends it to the form.
     */
    private void fillReserveTable(EditUtil editUtil) {
        LinearLayout layoutt = (LinearLayout) getLayoutInflater().inflate(
                R.layout.activity_niasf_custom, null);
        reserveTable = (MySmartTable<ProjectAppSmart>) layoutt
                .findViewById(R.id.smart);
        List<ProjectAppSmart> tablesd = new ArrayList<>();
        columnNumber = new com.bin.david.form.data.column.Column<>("序号", "number");
        columnAppointmentType = new com.bin.david.form.data.column.Column<>("预约类型", "appointmentType");
        columnWarnField = new com.bin.david.form.data.column.Column<>("告警预约字段", "appointmentWarnField");
        columnNetworkName = new com.bin.david.form.data.column.Column<>("网元名称", "networkName");
        columnNetworkType = new com.bin.david.form.data.column.Column<>("网元类型", "networkType");
        columnProjectType = new com.bin.david.form.data.column.Column<>("工程类型", "projectType");
        columnStatus = new com.bin.david.form.data.column.Column<>("预约状态", "appointmentStatus");
        columnStartTime = new com.bin.david.form.data.column.Column<>("预约开始时间", "appointmentStartTime");
        columnEndTime = new com.bin.david.form.data.column.Column<>("预约结束时间", "appointmentEndtTime");
        // A null or empty reserve list still builds the table, showing column headers with no
        // rows.
        if (getData().reserveInformationList != null && getData().reserveInformationList.size() > 0) {
            for (int i = 0; i < getData().reserveInformationList.size(); i++) {
                ProjectAppointmentDetailResult.ReserveInformationListDTO dto = getData().reserveInformationList.get(i);
                // Row numbers are 1-based strings, so the first entry is numbered "1".
                tablesd.add(new ProjectAppSmart("" + (i + 1), dto.appointmentType, dto.appointmentWarnField,
                        dto.networkName, dto.networkType, dto.projectType, dto.appointmentStatus, dto.appointmentStartTime, dto.appointmentEndtTime));
            }
        }
        com.bin.david.form.data.style.FontStyle fontStyle = new com.bin.david.form.data.style.FontStyle();
        fontStyle.setTextSize(20);
        reserveTableData = new com.bin.david.form.data.table.TableData<>
                ("预约信息列表", tablesd, columnNumber, columnAppointmentType, columnWarnField, columnNetworkName, columnNetworkType, columnProjectType, columnStatus, columnStartTime, columnEndTime);
        com.bin.david.form.utils.DensityUtils.dp2px(this, 40.0F);
        reserveTable.getConfig().setShowTableTitle(false);
        reserveTable.getConfig().setColumnTitleBackground(new com.bin.david.form.data.format.bg.BaseBackgroundFormat(getResources().getColor(R.color.halfcolorPrimary)));
        reserveTable.getConfig().setColumnTitleStyle(new com.bin.david.form.data.style.FontStyle(this, 14,
                getResources().getColor(R.color.default_theme)));
        reserveTable.getConfig().setContentStyle(new com.bin.david.form.data.style.FontStyle(this, 14,
                getResources().getColor(R.color.gray)));
        reserveTable.getConfig().setTableTitleStyle(fontStyle);
        reserveTable.getConfig().setShowXSequence(false);
        reserveTable.getConfig().setShowYSequence(false);
        // Minimum width is the screen width less 10dp on each side; for example 1080px at 3x
        // density gives 1080 - 60 = 1020px.
        reserveTable.getConfig().setMinTableWidth(ScreenUtil.getScreenWidth(this) - CommonUtils.dpToPx(activity, 10) * 2);
        reserveTable.setTableData(reserveTableData);
        editUtil.addView(layoutt);
    }

    @Override
    protected Intent finishBack() {
        // Carries detailParam, detailMap and the detail's pmInsId to the submit activity; all
        // three come from the loaded detail.
        return new Intent(activity, ProjectAppointmentSubmitActivity.class)
                .putExtra("param", detailParam).putExtra("detailmap", detailMap).putExtra("pmInsId", getData().pmInsId);
    }

    @Override
    public void onSuggestionsLoaded(ProjectAppointmentDetailResult result) {
        renderSuggestions(result);
    }

    /**
     * Rebuilds the suggestion area from suggResult as up to three panels: approval, copy and spot
     * check.
     */
    public void renderSuggestions(ProjectAppointmentDetailResult result) {
        // Cleared first so repeated calls replace the panel instead of stacking another copy.
        binding.fifthLinearLayout.removeAllViews();

        List<NCSuggResult.NCSuggBean> approvalSuggs = suggResult == null ? null : suggResult.approval;
        List<NCSuggResult.NCSuggBean> copySuggs = suggResult == null ? null : suggResult.copy;
        List<NCSuggResult.NCSuggBean> checkupSuggs = suggResult == null ? null : suggResult.checkup;

        // When all three lists are null or empty, the whole container is hidden and the tint
        // labels are left as they were.
        if (CommonUtils.isListEmpty(approvalSuggs)
                && CommonUtils.isListEmpty(copySuggs)
                && CommonUtils.isListEmpty(checkupSuggs)) {
            binding.fifthLinearLayout.setVisibility(View.GONE);
            return;
        }
        binding.sixthTintText.setVisibility(View.VISIBLE);
        binding.seventhTintText.setVisibility(View.VISIBLE);
        binding.fifthLinearLayout.setVisibility(View.VISIBLE);
        View suggView = getLayoutInflater().inflate(R.layout.layout_networkcut_custom_sugg, null);

        LinearLayout layoutSugg1 = suggView.findViewById(R.id.layout_sugg1);
        NoScrollListview listview1 = suggView.findViewById(R.id.list_suggest1);
        LinearLayout layoutSugg2 = suggView.findViewById(R.id.layout_sugg2);
        NoScrollListview listview2 = suggView.findViewById(R.id.list_suggest2);
        LinearLayout layoutSugg3 = suggView.findViewById(R.id.layout_sugg3);
        NoScrollListview listview3 = suggView.findViewById(R.id.list_suggest3);


        // Each panel is hidden on its own when its list is empty, so only non-empty categories
        // appear.
        if (CommonUtils.isListEmpty(approvalSuggs)) {//没有审批意见
            layoutSugg1.setVisibility(View.GONE);
        } else {
            bindSuggestList(listview1, approvalSuggs, false);
        }
        if (CommonUtils.isListEmpty(copySuggs)) {//没有知会
            layoutSugg2.setVisibility(View.GONE);
        } else {
            bindSuggestList(listview2, copySuggs, true);
        }
        if (CommonUtils.isListEmpty(checkupSuggs)) {//没有抽查意见
            layoutSugg3.setVisibility(View.GONE);
        } else {
            bindSuggestList(listview3, checkupSuggs, false);
        }
        binding.fifthLinearLayout.addView(suggView);
        // Posted so the scroll reset runs after the newly added views, keeping the screen at the
        // top rather than at the inserted lists.
        binding.scrollContainer.post(new Runnable() {
            @Override
            public void run() {
                binding.scrollContainer.scrollTo(0, 0);
            }
        });
    }

    /**
     * Maps suggestion beans to display models, reversed, and binds them with an adapter; isCopy
     * selects the lowercase field set and drops status and node name.
     */
    private void bindSuggestList(NoScrollListview listview, List<NCSuggResult.NCSuggBean> datas, boolean isCopy) {
        List<BMSuggestModel> list = new ArrayList<>();
        for (NCSuggResult.NCSuggBean suggBean : datas) {
            BMSuggestModel model = new BMSuggestModel();
            // Copy entries read the lowercase modifiedTime and content fields; approval and
            // spot-check entries read the uppercase MODIFIEDTIME and CONTENT.
            model.setApprovingDate(isCopy ? suggBean.modifiedTime : suggBean.MODIFIEDTIME);
            model.setApprovingOpinion(isCopy ? suggBean.content : suggBean.CONTENT);
            if (isCopy) {
                model.setApproverName(suggBean.recipientName);
            } else {
                // Marker entries added in handleDetailResult get status "1"; every real suggestion
                // gets "2".
                if ("nextactivityNull".equals(suggBean.CONTENT)) {
                    model.setCurStatus("1");
                } else {
                    model.setCurStatus("2");
                }
                model.setApproverName(suggBean.PRODUCERNAME);
                // Node name joins department and organisation with "-", for example "D" and "O"
                // give "D-O".
                model.setCurrentNodeName(suggBean.DEPARTMENTNAME + "-" + suggBean.ORGNAME);
            }
            list.add(model);
        }
        // Reversed so the list displays in the opposite order from the server's.
        Collections.reverse(list);
        // The adapter's flag is true for approval and spot-check lists and false for copy lists.
        BmSuggestAdapter suggestAdapter = new BmSuggestAdapter(activity, list, !isCopy);
        listview.setAdapter(suggestAdapter);
    }

    /**
     * Always returns exactly one entry labelled "附件下载", whose path is the detail's accessory even
     * when that is empty.
     */
    protected List<BMDetailAttatchModel> buildAttachments(ProjectAppointmentDetailResult data) {
        List<BMDetailAttatchModel> attachList = new ArrayList<>();
        BMDetailAttatchModel attatchModel = new BMDetailAttatchModel();
        attatchModel.setDownPath(data.accessory);
        attatchModel.setShowName("附件下载");
        attachList.add(attatchModel);
        return attachList;
    }

    protected List<BMSuggestModel> buildSuggestions(ProjectAppointmentDetailResult data) {
        // Returns null; the suggestion panels come from renderSuggestions instead.
        return null;
    }

}
