/*
 * Shows the details of a workload review order and, at one task step, lets the user revise
 * per-demand review workloads before moving on to submission. requestData fetches the record and
 * hands it to onDataLoaded. showDetail lays out the read-only fields, a history table with a
 * totals row, a detail table and a change table. When taskKey is "wrv.usertask2", tapping a detail
 * row's action cell opens UrmpCAInfoDetailActivity, and onActivityResult writes the returned
 * number and opinion into both that detail row and the change list. Change entries can be deleted,
 * which puts the detail row's workload back to its online value. The change list is the state
 * shared by these handlers and by finishBack, which forwards it to UrmpCASubmitActivity;
 * selectedCode and selectedIndex carry the tapped row across the activity round trip.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.table.TableData;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.AttachmentModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpCADetailResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

/**
 * Most fields are filled by showDetail and then read and changed by the click handlers and
 * onActivityResult, so they only hold usable values after the detail has been shown.
 */
public class UrmpCADetailActivity extends NewBaseDetailActivity<UrmpCADetailResult> {

    @Override
    protected Intent finishBack(){
        // Builds the intent for the submit screen from the ids read in readIntent plus
        // createUserId, which is only set once requestData has succeeded and is null before that.
        // The change list is attached only in the "wrv.usertask2" step. The cast needs the list's
        // runtime class to implement Serializable, or it throws ClassCastException.
        Intent intent = new Intent(activity, UrmpCASubmitActivity.class);
        intent.putExtra("wayType","CA");
        intent.putExtra("taskId", taskId);
        intent.putExtra("taskKey", taskKey);
        intent.putExtra("proc_inst_id",procInstId);
        intent.putExtra("createUserId",createUserId);
        intent.putExtra("processDefinitionKey", processDefinitionKey);
        intent.putExtra("businessKey",businessKey);
        if("wrv.usertask2".equals(taskKey)){
            intent.putExtra("requireDemandModelscheckList",(Serializable)checkItems);
        }
        return intent;
    }

    @Override
    public boolean isUploadPending(){
        return super.isUploadPending();
    }

    /**
     * Read from the launching intent and forwarded unchanged by finishBack.
     */
    private String businessKey;
    private String processDefinitionKey;
    /**
     * Set from the server response, not the intent; the string concatenation in requestData turns
     * a null server value into the text "null".
     */
    private String createUserId;
    @Override
    public boolean isFabEnabled(){
        return super.isFabEnabled();
    }

    /**
     * Recreated on each showDetail call and bound to the footer and content layouts before any row
     * is added.
     */
    private EditUtil editUtil;
    LinearLayout historyContainer;
    LinearLayout detailContainer;
    LinearLayout changeContainer;
    /**
     * In both branches of showDetail this is the same list object as the response's
     * requireDemandModelscheck, so edits here change the response data too; finishBack passes this
     * list on.
     */
    List<UrmpCADetailResult.DatasDTO.RequireDemandModelscheck> checkItems;
    /**
     * Only in the review step does this point at the response's detail list; in every other step
     * it stays the empty list made in showDetail.
     */
    List<UrmpCADetailResult.DatasDTO.RequireDemandModelsbasic> basicItems;
    /**
     * Code and row index of the detail row whose action cell was last tapped; onActivityResult
     * uses them to know which row the returned values belong to.
     */
    String selectedCode;
    int selectedIndex;
    /**
     * Assigned only in the review branch of showDetail; the other branch builds a local table of
     * the same name.
     */
    MySmartTable detailTable;
    MySmartTable changeTable;
    /**
     * Taken from the "id" extra and sent to the server as business_status_Id.
     */
    private String businessStatusId;
    private String taskId;

    private String taskKey;

    private String procInstId;
    @Override
    protected void readIntent(Intent it) {
        businessStatusId =  it.getStringExtra("id");
        // The process instance arrives under "processInstanceId" but is forwarded by finishBack
        // under "proc_inst_id".
        procInstId =it.getStringExtra("processInstanceId");
        taskId = it.getStringExtra("taskId");
        taskKey = it.getStringExtra("taskKey");
        businessKey= it.getStringExtra("businessKey");
        processDefinitionKey = it.getStringExtra("processDefinitionKey");

    }

    @Override
    protected void requestData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserCode", AppState.getEncryptedUserId());
        map.put("action", "task");
        map.put("business_status_Id", businessStatusId);
        map.put("taskId", taskId);
        // The service path is "urmpsj" when AppState.isOnline is set and "urmp" otherwise. The
        // request runs on the IO scheduler and both callbacks run on the main thread, each hiding
        // the loading indicator first. The subscription goes into the inherited field.
        subscription=ApiClient.getTokenApi().getUrmpCADetail(AppState.isOnline ? "urmpsj" : "urmp", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AttachmentModel<UrmpCADetailResult>>() {
                    @Override
                    public void call(AttachmentModel<UrmpCADetailResult> model) {
                        hideLoading();
                        // createUserId is captured before onDataLoaded so that finishBack has it
                        // later. A null model or null result becomes a 500 APIException passed to
                        // handleError.
                        if (model != null && model.result != null) {
                            createUserId= "" + model.result.Datas.createUserId;
                            onDataLoaded(model.result);
                        } else
                            handleError(new APIException(500, "服务器返回详情为空"));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        // Transport and parse failures go to APIException.handleException, not to
                        // handleError.
                        APIException.handleException(activity, throwable);
                    }
                });

    }

    @Override
    protected void showDetail(UrmpCADetailResult result) {

        // Both lists are reset on every call; the branch below decides whether they are replaced
        // by the response lists.
        checkItems=new ArrayList<>();
        basicItems=new ArrayList<>();
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setMinSpan(12);
        binding.selectableTextTwo.setText(result.Datas.title);
        binding.selectableTextOne.setText("复核工单号：" + result.Datas.code);
        binding.sixthLinearLayout.setVisibility(View.VISIBLE);
        editUtil.addReadOnlyRow("合同编号：", "", result.Datas.contracCode);
        editUtil.addReadOnlyRow("采购项目编号：", "", result.Datas.cgInfoCode);
        editUtil.addReadOnlyRow("采购项目名称：", "", result.Datas.cgInfoName);
        editUtil.addTextEditField(false, "预算信息：", "", result.Datas.budgetInfoName);
        editUtil.addTextEditField(false, "复核周期：", "", result.Datas.cycle);
        editUtil.addTextEditField(false, "本次结算需求总数：", "", result.Datas.countnum + "");
        editUtil.addTextEditField(false, "本次结算需求人天：", "", result.Datas.reviewworkload + "");
        editUtil.addTextEditField(false, "项目经理：", "", result.Datas.managername);
        editUtil.addTextEditField(false, "厂商项目经理：", "", result.Datas.partnername);
        editUtil.addTextEditField(false, "供应商名称：", "", result.Datas.vendorInfoName);
        editUtil.addTextEditField(false, "合同人天：", "", result.Datas.contracWorkload + "");
        editUtil.addTextEditField(false, "开发人天：", "", result.Datas.developmentWorkload + "");
        editUtil.addSingleTitleRow("往期复核视图", 0);
        // addBlankRow returns the container that the history table view is put into.
        historyContainer = editUtil.addBlankRow("往期复核视图");
        historyContainer.removeAllViews();
        View historyView = getLayoutInflater().inflate(R.layout.layout_urmp_table, null);
        historyView.setBackgroundResource(R.color.white);
        MySmartTable historyTable = (MySmartTable) historyView.findViewById(R.id.table);

        Column<String> column1 = new Column<>("复核周期", "cycle");
        Column<String> column2 = new Column<>("需求个数", "countnum");
        Column<String> column3 = new Column<>("预估工作量", "estimateWorkload");
        Column<String> column4 = new Column<>("主管初评工作量", "expertWorkload");
        Column<String> column5 = new Column<>("专家组评估工作量", "expertComprehensiveWorkload");
        Column<String> column6 = new Column<>("上线工作量", "actualWorkload");
        Column<String> column7 = new Column<>("后评估工作量", "checkWorkload");
        column1.setId(1);
        column2.setId(2);
        column3.setId(3);
        column4.setId(4);
        column5.setId(5);
        column6.setId(6);
        column7.setId(7);
        // f1 to f6 hold the sums for the count, estimate, supervisor, expert group, online and
        // post-evaluation columns, in the same order as column2 to column7.
        double f1 = 0.0, f2 = 0.0, f3 = 0.0, f4 = 0.0, f5 = 0.0, f6 = 0.0;
        // A null or empty value counts as 0. Any other text must parse as a double, or
        // NumberFormatException ends showDetail. For example, estimates "12.5", "" and "7.25" give
        // f2 = 19.75.
        for (int i = 0; i < result.Datas.data1.size(); i++) {
            double countnum = Double.parseDouble(CommonUtils.isStringEmpty(result.Datas.data1.get(i).countnum) ? "0" : result.Datas.data1.get(i).countnum);
            f1 += countnum;

            double estimateWorkload=Double.parseDouble(CommonUtils.isStringEmpty(result.Datas.data1.get(i).estimateWorkload) ? "0" : result.Datas.data1.get(i).estimateWorkload);
            f2+=estimateWorkload;

            double expertWorkList=Double.parseDouble(CommonUtils.isStringEmpty(result.Datas.data1.get(i).expertWorkload)? "0" : result.Datas.data1.get(i).expertWorkload);
            f3+=expertWorkList;

            double expertComprehensiveWorkload=Double.parseDouble(CommonUtils.isStringEmpty(result.Datas.data1.get(i).expertComprehensiveWorkload)? "0" : result.Datas.data1.get(i).expertComprehensiveWorkload);
            f4+=expertComprehensiveWorkload;

            double actualWorkload=Double.parseDouble(CommonUtils.isStringEmpty(result.Datas.data1.get(i).actualWorkload)? "0" : result.Datas.data1.get(i).actualWorkload);
            f5+=actualWorkload;

            double checkWorkload = Double.parseDouble(CommonUtils.isStringEmpty(result.Datas.data1.get(i).checkWorkload) ? "0" : result.Datas.data1.get(i).checkWorkload);
            f6 += checkWorkload;
        }
        // The totals are appended as one more Data1DTO at the end of the response's own data1
        // list, so they show as the last row, with cycle "总计". Each sum goes through
        // roundToTwoDecimals and then Double.toString, so a count sum of 7 shows as "7.0".
        UrmpCADetailResult.DatasDTO.Data1DTO data1DTO = new UrmpCADetailResult.DatasDTO.Data1DTO();
        data1DTO.cycle = "总计";
        data1DTO.countnum = roundToTwoDecimals(f1) + "";
        data1DTO.estimateWorkload = roundToTwoDecimals(f2) + "";
        data1DTO.expertWorkload = roundToTwoDecimals(f3) + "";
        data1DTO.expertComprehensiveWorkload = roundToTwoDecimals(f4) + "";
        data1DTO.actualWorkload = roundToTwoDecimals(f5) + "";
        data1DTO.checkWorkload = roundToTwoDecimals(f6) + "";
        result.Datas.data1.add(data1DTO);
        TableData<UrmpCADetailResult.DatasDTO.Data1DTO> tableData1 = new TableData<>("往期复核视图", result.Datas.data1, column1, column2, column3, column4, column5, column6, column7);
        historyTable.setTableData(tableData1);
        // Sequence headers and the table title are hidden, leaving the section title row above as
        // the heading; the same settings are used for every table here.
        historyTable.getConfig().setShowXSequence(false);
        historyTable.getConfig().setShowYSequence(false);
        historyTable.getConfig().setShowTableTitle(false);
        historyTable.getConfig().setVerticalPadding(30);
        historyTable.getConfig().setColumnTitleVerticalPadding(30);
        // The container is cleared again just before the table view is added, so it ends up
        // holding only that view.
        historyContainer.removeAllViews();
        historyContainer.addView(historyView);
        // Only the "wrv.usertask2" step gets the editable layout: an action column on the detail
        // table, delete actions on the change table, and the click handlers that feed
        // onActivityResult. Every other step builds read-only tables and adds a totals row to the
        // detail table instead.
        if ("wrv.usertask2".equals(taskKey)) {
            editUtil.addSingleTitleRow("本次结算详情", 0);
            detailContainer = editUtil.addBlankRow("本次结算详情");
            detailContainer.removeAllViews();
            View detailView = getLayoutInflater().inflate(R.layout.layout_urmp_table, null);
            detailView.setBackgroundResource(R.color.white);
            detailTable = (MySmartTable) detailView.findViewById(R.id.table);
            Column<String> col1 = new Column<>("序号", "num");
            Column<String> col2 = new Column<>("需求编号", "code");
            Column<String> col3 = new Column<>("需求名称", "title_change");
            Column<String> col4 = new Column<>("需求提出人", "demandUserName");
            Column<String> col5 = new Column<>("需求提出人部门", "demandOrgName");
            Column<String> col6 = new Column<>("需求负责人", "chargeUserName");
            Column<String> col7 = new Column<>("发起时间", "startTime");
            Column<String> col8 = new Column<>("实际上线日期", "onlineTime");
            Column<String> col9 = new Column<>("预估工作量", "estimateWorkload");
            Column<String> col10 = new Column<>("主管初评工作量", "expertWorkload");
            Column<String> col11 = new Column<>("专家组评估工作量", "expertComprehensiveWorkload");
            Column<String> col12 = new Column<>("上线工作量", "actualWorkload");
            Column<String> col13 = new Column<>("后评估工作量", "checkWorkload");
            Column<String> col14 = new Column<>("操作", "click");
            TableData<UrmpCADetailResult.DatasDTO.RequireDemandModelsbasic> tableData2;
            for (int i = 0; i < result.Datas.requireDemandModelsbasic.size(); i++) {
                // A blank post-evaluation workload is filled with the online workload, so a row
                // not yet reviewed shows its online value; the delete handler and onActivityResult
                // later write to this same field.
                if (CommonUtils.isStringEmpty(result.Datas.requireDemandModelsbasic.get(i).checkWorkload)) {
                    result.Datas.requireDemandModelsbasic.get(i).checkWorkload = result.Datas.requireDemandModelsbasic.get(i).actualWorkload;
                }
                // click holds the action cell text and num the 1-based row number; for example,
                // the third row gets "3".
                result.Datas.requireDemandModelsbasic.get(i).click = "复核";
                result.Datas.requireDemandModelsbasic.get(i).num = (i + 1) + "";
                // break long titles into lines of 20 characters
                result.Datas.requireDemandModelsbasic.get(i).title_change = result.Datas.requireDemandModelsbasic.get(i).title.replaceAll("(.{20})", "$1\r\n");
            }
            // basicItems becomes the response list itself, so the table and the handlers share one
            // list and notifyDataChanged shows their edits.
            basicItems=result.Datas.requireDemandModelsbasic;
            tableData2 = new TableData<>("本次结算详情", basicItems, col1, col2, col3, col4, col5, col6, col7, col8, col9, col10, col11, col12, col13, col14);

            detailTable.setTableData(tableData2);

            tableData2.setOnItemClickListener(new TableData.OnItemClickListener() {
                @Override
                public void onClick(Column column, String value, Object o, int positon, int i) {
                    // The handler treats the fourth argument as the column index and the last as
                    // the row index; 13 is col14, the action column. The row is stored before
                    // launching so that onActivityResult, on request code 1001, can find it.
                    if (positon == 13) {
                        Intent intent = new Intent(activity, UrmpCAInfoDetailActivity.class);

                        intent.putExtra("code", result.Datas.requireDemandModelsbasic.get(i).code);
                        selectedIndex=i;
                        selectedCode=result.Datas.requireDemandModelsbasic.get(i).code;
                        startActivityForResult(intent, 1001);
                    }
                }
            });

            BaseCellBackgroundFormat<CellInfo> backgroundFormat1 = new BaseCellBackgroundFormat<CellInfo>() {
                @Override
                public int getTextColor(CellInfo cellInfo) {
                    // Only the action column, index 13, has its text in the theme color. Returning
                    // 0 leaves the other cells with the style's text color.
                    if (cellInfo.col == 13) {
                        return ContextCompat.getColor(activity, R.color.theme_color_primary);
                    } else
                        return 0;
                }
                // Every cell gets 0 here, the same no-override value the text color uses for the
                // other columns.
                @Override
                public int getBackGroundColor(CellInfo cellInfo) {
                    return 0;
                }
            };
            detailTable.getConfig().setShowXSequence(false);
            detailTable.getConfig().setShowYSequence(false);
            detailTable.getConfig().setShowTableTitle(false);
            detailTable.getConfig().setVerticalPadding(30);
            detailTable.getConfig().setColumnTitleVerticalPadding(30);
            detailTable.getConfig().setContentCellBackgroundFormat(backgroundFormat1);
            detailContainer.addView(detailView);
            editUtil.addSingleTitleRow("主管复核变动列表", 0);
            changeContainer = editUtil.addBlankRow("主管复核变动列表");
            changeContainer.removeAllViews();
            View changeView = getLayoutInflater().inflate(R.layout.layout_urmp_table, null);
            changeView.setBackgroundResource(R.color.white);
            changeTable = (MySmartTable) changeView.findViewById(R.id.table);
            Column<String> col01 = new Column<>("需求编号", "code");
            Column<String> col02 = new Column<>("需求名称", "title_change");
            Column<String> col03 = new Column<>("上线工作量", "actualWorkload");
            Column<String> col04 = new Column<>("后评估工作量", "checkWorkload");
            Column<String> col05 = new Column<>("复核人", "checkUserName");
            Column<String> col06 = new Column<>("复核时间", "checkDate");
            Column<String> col07 = new Column<>("复核意见", "checkmessage_change");
            Column<String> col08 = new Column<>("操作", "click");
            // Each change entry gets a delete action in col08, which is column index 7.
            checkItems = result.Datas.requireDemandModelscheck;
            for (int i = 0; i < checkItems.size(); i++) {
                checkItems.get(i).click = "删除";
                // A null opinion leaves checkmessage_change as it came from the response.
                if (checkItems.get(i).checkmessage != null) {
                    checkItems.get(i).checkmessage_change = checkItems.get(i).checkmessage.replaceAll("(.{20})", "$1\r\n");
                }
                // Each complete run of 20 characters gets a CRLF after it: a 45-character title
                // becomes lines of 20, 20 and 5, and a title of exactly 40 characters ends with a
                // break. The dot does not match line terminators, so an existing line break
                // restarts the count.
                checkItems.get(i).title_change = checkItems.get(i).title.replaceAll("(.{20})", "$1\r\n");
            }
            TableData<UrmpCADetailResult.DatasDTO.RequireDemandModelscheck> tableData3 = new TableData<>("本次结算详情", checkItems, col01, col02, col03, col04, col05, col06, col07, col08);
            changeTable.setTableData(tableData3);
            tableData3.setOnItemClickListener(new TableData.OnItemClickListener() {
                @Override
                public void onClick(Column column, String value, Object o, int position, int i) {
                    // Column 7 is the delete action. The dialog cannot be dismissed without
                    // pressing a button, and cancelling changes nothing.
                    if (position == 7) {
                        new AlertDialog.Builder(activity)
                                .setTitle("提示：")
                                .setMessage("是否删除此项?")
                                .setCancelable(false)
                                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        // Every detail row with the same code is put back to its
                                        // online workload before the change entry is removed,
                                        // because the code is read from checkItems.get(i) and that
                                        // entry must still exist.
                                        for(int j=0;j<basicItems.size();j++){
                                            if(basicItems.get(j).code.equals(checkItems.get(i).code)){
                                                basicItems.get(j).checkWorkload=basicItems.get(j).actualWorkload;
                                            }
                                        }
                                        detailTable.notifyDataChanged();
                                        // The removal shifts later entries down by one; the
                                        // refresh after it redraws the table from the shortened
                                        // list.
                                        checkItems.remove(i);
                                        changeTable.notifyDataChanged();
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .create()
                                .show();
                    }
                }
            });
            // Delete cells in column 7 are drawn in red; the other cells follow the same 0 rule as
            // the detail table's format.
            BaseCellBackgroundFormat<CellInfo> backgroundFormat2 = new BaseCellBackgroundFormat<CellInfo>() {
                @Override
                public int getTextColor(CellInfo cellInfo) {
                    if (cellInfo.col == 7) {
                        return ContextCompat.getColor(activity, R.color.red);
                    } else
                        return 0;
                }

                @Override
                public int getBackGroundColor(CellInfo cellInfo) {
                    return 0;
                }
            };
            changeTable.getConfig().setShowXSequence(false);
            changeTable.getConfig().setShowYSequence(false);
            changeTable.getConfig().setShowTableTitle(false);
            changeTable.getConfig().setVerticalPadding(30);
            changeTable.getConfig().setColumnTitleVerticalPadding(30);
            changeTable.getConfig().setContentCellBackgroundFormat(backgroundFormat2);
            changeContainer.addView(changeView);
        } else {
            editUtil.addSingleTitleRow("本次结算详情", 0);
            detailContainer = editUtil.addBlankRow("本次结算详情");
            detailContainer.removeAllViews();
            View detailView = getLayoutInflater().inflate(R.layout.layout_urmp_table, null);
            detailView.setBackgroundResource(R.color.white);
            // This table is a local variable, so in this branch the detailTable field stays
            // unassigned.
            MySmartTable detailTable = (MySmartTable) detailView.findViewById(R.id.table);
            Column<String> col1 = new Column<>("序号", "num");
            Column<String> col2 = new Column<>("需求编号", "code");
            Column<String> col3 = new Column<>("需求名称", "title_change");
            Column<String> col4 = new Column<>("需求提出人", "demandUserName");
            Column<String> col5 = new Column<>("需求提出人部门", "demandOrgName");
            Column<String> col6 = new Column<>("需求负责人", "chargeUserName");
            Column<String> col7 = new Column<>("发起时间", "startTime");
            Column<String> col8 = new Column<>("实际上线日期", "onlineTime");
            Column<String> col9 = new Column<>("预估工作量", "estimateWorkload");
            Column<String> col10 = new Column<>("主管初评工作量", "expertWorkload");
            Column<String> col11 = new Column<>("专家组评估工作量", "expertComprehensiveWorkload");
            Column<String> col12 = new Column<>("上线工作量", "actualWorkload");
            Column<String> col13 = new Column<>("后评估工作量", "checkWorkload");
            double estimateTotal = 0, expertTotal = 0, expertComprehensiveTotal = 0, actualTotal = 0, checkTotal = 0;
            // As in the history totals, a blank or null workload counts as 0. The sums are not
            // rounded.
            for (int i = 0; i < result.Datas.requireDemandModelsbasic.size(); i++) {
                result.Datas.requireDemandModelsbasic.get(i).num = (i + 1) + "";
                result.Datas.requireDemandModelsbasic.get(i).title_change = result.Datas.requireDemandModelsbasic.get(i).title.replaceAll("(.{20})", "$1\r\n");
                estimateTotal += Double.parseDouble(CommonUtils.isStringEmpty(result.Datas.requireDemandModelsbasic.get(i).estimateWorkload) ? "0" : result.Datas.requireDemandModelsbasic.get(i).estimateWorkload);
                expertTotal += Double.parseDouble(CommonUtils.isStringEmpty(result.Datas.requireDemandModelsbasic.get(i).expertWorkload) ? "0" : result.Datas.requireDemandModelsbasic.get(i).expertWorkload);
                expertComprehensiveTotal += Double.parseDouble(CommonUtils.isStringEmpty(result.Datas.requireDemandModelsbasic.get(i).expertComprehensiveWorkload) ? "0" : result.Datas.requireDemandModelsbasic.get(i).expertComprehensiveWorkload);
                actualTotal += Double.parseDouble(CommonUtils.isStringEmpty(result.Datas.requireDemandModelsbasic.get(i).actualWorkload) ? "0" : result.Datas.requireDemandModelsbasic.get(i).actualWorkload);
                checkTotal += Double.parseDouble(CommonUtils.isStringEmpty(result.Datas.requireDemandModelsbasic.get(i).checkWorkload) ? "0" : result.Datas.requireDemandModelsbasic.get(i).checkWorkload);
            }
            // The totals row uses "合计" in the number column and "--" in every text column. Because
            // the sums are not rounded, values of 10 and 2.5 give "12.5", and whole sums end in
            // ".0".
            UrmpCADetailResult.DatasDTO.RequireDemandModelsbasic basic = new UrmpCADetailResult.DatasDTO.RequireDemandModelsbasic();
            basic.num = "合计";
            basic.code = "--";
            basic.title_change = "--";
            basic.demandUserName = "--";
            basic.demandOrgName = "--";
            basic.chargeUserName = "--";
            basic.startTime = "--";
            basic.onlineTime = "--";
            basic.estimateWorkload = estimateTotal + "";
            basic.expertWorkload = expertTotal + "";
            basic.expertComprehensiveWorkload = expertComprehensiveTotal + "";
            basic.actualWorkload = actualTotal + "";
            basic.checkWorkload = checkTotal + "";
            result.Datas.requireDemandModelsbasic.add(basic);
            TableData<UrmpCADetailResult.DatasDTO.RequireDemandModelsbasic> tableData2 = new TableData<>("本次结算详情", result.Datas.requireDemandModelsbasic, col1, col2, col3, col4, col5, col6, col7, col8, col9, col10, col11, col12, col13);
            detailTable.setTableData(tableData2);
            detailTable.getConfig().setShowXSequence(false);
            detailTable.getConfig().setShowYSequence(false);
            detailTable.getConfig().setShowTableTitle(false);
            detailTable.getConfig().setVerticalPadding(30);
            detailTable.getConfig().setColumnTitleVerticalPadding(30);
            detailContainer.addView(detailView);
            // The read-only change table has no action column, no click handler and no color
            // format.
            editUtil.addSingleTitleRow("主管复核变动列表", 0);
            changeContainer = editUtil.addBlankRow("主管复核变动列表");
            changeContainer.removeAllViews();
            View changeView = getLayoutInflater().inflate(R.layout.layout_urmp_table, null);
            changeView.setBackgroundResource(R.color.white);
            changeTable = (MySmartTable) changeView.findViewById(R.id.table);
            Column<String> col01 = new Column<>("需求编号", "code");
            Column<String> col02 = new Column<>("需求名称", "title_change");
            Column<String> col03 = new Column<>("上线工作量", "actualWorkload");
            Column<String> col04 = new Column<>("后评估工作量", "checkWorkload");
            Column<String> col05 = new Column<>("复核人", "checkUserName");
            Column<String> col06 = new Column<>("复核时间", "checkDate");
            Column<String> col07 = new Column<>("复核意见", "checkmessage_change");
            // checkItems still points at the response list, so finishBack sees it even though
            // nothing here edits it.
            checkItems=result.Datas.requireDemandModelscheck;
            for (int i = 0; i < result.Datas.requireDemandModelscheck.size(); i++) {
                if (result.Datas.requireDemandModelscheck.get(i).checkmessage != null) {
                    result.Datas.requireDemandModelscheck.get(i).checkmessage_change = result.Datas.requireDemandModelscheck.get(i).checkmessage.replaceAll("(.{20})", "$1\r\n");
                }
                result.Datas.requireDemandModelscheck.get(i).title_change = result.Datas.requireDemandModelscheck.get(i).title.replaceAll("(.{20})", "$1\r\n");
            }
            TableData<UrmpCADetailResult.DatasDTO.RequireDemandModelscheck> tableData3 = new TableData<>("本次结算详情", result.Datas.requireDemandModelscheck, col01, col02, col03, col04, col05, col06, col07);
            changeTable.setTableData(tableData3);
            changeTable.getConfig().setShowXSequence(false);
            changeTable.getConfig().setShowYSequence(false);
            changeTable.getConfig().setShowTableTitle(false);
            changeTable.getConfig().setVerticalPadding(30);
            changeTable.getConfig().setColumnTitleVerticalPadding(30);
            changeContainer.addView(changeView);
        }
    }
    /**
     * new BigDecimal(double) takes the exact binary value of the double, which is then rounded
     * half-up to two places and converted back; for example, 19.756 gives 19.76 and 3.0 stays 3.0.
     */
    private double roundToTwoDecimals(double value) {
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP); // 四舍五入到两位小数
        return bd.doubleValue();
    }
    /**
     * Rebuilds the change table from scratch around checkItems. It clears changeContainer,
     * inflates a new table view, reassigns changeTable, and sets up the same eight columns, delete
     * handler and red delete text as the review branch of showDetail. It reads changeContainer,
     * basicItems and detailTable, so showDetail must have run in the review step first.
     */
    private void scrollToTopDeferred() {
        changeContainer.removeAllViews();
        View changeView = getLayoutInflater().inflate(R.layout.layout_urmp_table, null);
        changeView.setBackgroundResource(R.color.white);
        changeTable = (MySmartTable) changeView.findViewById(R.id.table);
        Column<String> col01 = new Column<>("需求编号", "code");
        Column<String> col02 = new Column<>("需求名称", "title_change");
        Column<String> col03 = new Column<>("上线工作量", "actualWorkload");
        Column<String> col04 = new Column<>("后评估工作量", "checkWorkload");
        Column<String> col05 = new Column<>("复核人", "checkUserName");
        Column<String> col06 = new Column<>("复核时间", "checkDate");
        Column<String> col07 = new Column<>("复核意见", "checkmessage_change");
        Column<String> col08 = new Column<>("操作", "click");
        TableData<UrmpCADetailResult.DatasDTO.RequireDemandModelscheck> tableData3 = new TableData<>("本次结算详情", checkItems, col01, col02, col03, col04, col05, col06, col07,col08);
        changeTable.setTableData(tableData3);
        tableData3.setOnItemClickListener(new TableData.OnItemClickListener() {
            @Override
            public void onClick(Column column, String value, Object o, int position, int i) {
                if (position == 7) {
                    new AlertDialog.Builder(activity)
                            .setTitle("提示：")
                            .setMessage("是否删除此项?")
                            .setCancelable(false)
                            .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    // As in showDetail, the matching detail rows are reset while
                                    // the change entry at i still exists.
                                    for(int k=0;k<basicItems.size();k++){
                                        if(basicItems.get(k).code.equals(checkItems.get(i).code)){
                                            basicItems.get(k).checkWorkload=basicItems.get(k).actualWorkload;
                                        }
                                    }
                                    detailTable.notifyDataChanged();
                                    checkItems.remove(i);
                                    // After a delete made from a rebuilt table, the table is
                                    // rebuilt again rather than refreshed, so the new table also
                                    // carries this handler.
                                    scrollToTopDeferred();
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create()
                            .show();
                }
            }
        });
        BaseCellBackgroundFormat<CellInfo> backgroundFormat2 = new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getTextColor(CellInfo cellInfo) {
                if (cellInfo.col == 7) {
                    return ContextCompat.getColor(activity, R.color.red);
                }
                return 0;
            }

            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                return 0;
            }
        };
        changeTable.getConfig().setShowXSequence(false);
        changeTable.getConfig().setShowYSequence(false);
        changeTable.getConfig().setShowTableTitle(false);
        changeTable.getConfig().setVerticalPadding(30);
        changeTable.getConfig().setColumnTitleVerticalPadding(30);
        changeTable.getConfig().setContentCellBackgroundFormat(backgroundFormat2);
        changeContainer.addView(changeView);
    }

    @Override
    protected List<BMSuggestModel> buildHistorySuggestions(UrmpCADetailResult result) {
        // Returns null, not an empty list, when CommonUtils.isListEmpty reports data2 as empty.
        if (CommonUtils.isListEmpty(result.Datas.data2)) return null;
        List<BMSuggestModel> list = new ArrayList<>();
        // Walks data2 from the end, so the last server entry becomes the first suggestion; for
        // example, entries A, B and C give C, B and A. The node name joins the unit and
        // organization names with a hyphen.
        for (int i = result.Datas.data2.size() - 1; i >= 0; i--) {
            UrmpCADetailResult.DatasDTO.Data2DTO data2 = result.Datas.data2.get(i);
            BMSuggestModel tmp = new BMSuggestModel();
            tmp.setApprovingDate(data2.time);
            tmp.setApprovingOpinion(data2.message);
            tmp.setApproverName(data2.userId);
            tmp.setCurrentNodeName(data2.unitName + "-" + data2.orgName);
            list.add(tmp);
        }
        return list;
    }

    @Override
    protected List<BMDetailAttatchModel> buildAttachmentList(UrmpCADetailResult result) {
        // This screen supplies no attachment list.
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 1001 from the detail row action, together with result code 1002, is
        // handled; any other result leaves the tables untouched. The "number" extra becomes the
        // post-evaluation workload and "option" the opinion.
        if (requestCode == 1001 && resultCode == 1002) {
            boolean flag=false;
            // If the tapped code already has a change entry, that entry and the detail row at
            // selectedIndex are updated in place, and the reviewer name and date are cleared.
            // Every entry carrying that code is updated.
            for(int i=0;i<checkItems.size();i++){
                if (selectedCode.equals(checkItems.get(i).code)) {
                    basicItems.get(selectedIndex).checkWorkload = intent.getStringExtra("number");
                    checkItems.get(i).checkWorkload = intent.getStringExtra("number");
                    checkItems.get(i).checkUserName = "";
                    checkItems.get(i).checkDate = "";
                    checkItems.get(i).checkmessage_change = intent.getStringExtra("option");
                    checkItems.get(i).checkmessage = intent.getStringExtra("option");
                    flag = true;
                }
            }
            if(flag){
                changeTable.notifyDataChanged();
            } else {
                // Otherwise a new change entry is built from the detail row's id, code, titles and
                // online workload, given the returned values and a delete action, and appended.
                // The change table is then rebuilt by scrollToTopDeferred instead of being
                // refreshed.
                UrmpCADetailResult.DatasDTO.RequireDemandModelscheck test = new UrmpCADetailResult.DatasDTO.RequireDemandModelscheck();
                test.id=basicItems.get(selectedIndex).id;
                test.code=basicItems.get(selectedIndex).code;
                test.title_change=basicItems.get(selectedIndex).title_change;
                test.title=basicItems.get(selectedIndex).title;
                test.actualWorkload=basicItems.get(selectedIndex).actualWorkload;

                basicItems.get(selectedIndex).checkWorkload = intent.getStringExtra("number");
                test.checkWorkload=intent.getStringExtra("number");
                test.checkUserName="";
                test.checkDate="";
                test.checkmessage_change=intent.getStringExtra("option");
                test.checkmessage=intent.getStringExtra("option");
                test.click="删除";
                checkItems.add(test);
                scrollToTopDeferred();
            }
            // The detail table is refreshed in both cases so that the tapped row shows its new
            // post-evaluation workload.
            detailTable.notifyDataChanged();
        }
    }
}
