/*
 * Shows a contract payment request as a read-only form inside an approval workflow. requestData
 * fetches the payment detail from one of two endpoints, chosen by processDefName. It then runs the
 * monthly-index, execution-data and log requests in parallel, and onDetailLoaded stores their
 * results in fields before passing the raw detail on through onDataLoaded. bindDetail builds the
 * header rows and three tables: payment, monthly index and summary. These tables read those fields
 * without null checks, so the fields must be filled first. The log records and attachments become
 * opinion and attachment models, and the step code set in bindDetail decides whether handling is
 * blocked here and is carried to the submit screen.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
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
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult3;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.ExecutionDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.Form;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.MonthlyIndexResult;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmLogResult;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmPaymentDetailResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.FormTableData;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.ScreenUtil;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The detail type is Object, so the base class passes the server response around untyped, and
 * bindDetail converts it back into a PmscmPaymentDetailResult itself.
 */
public class PmscmContractPaymentDetailActivity extends NewBaseDetailActivity<Object> {

    /**
     * The intent's "id" value; it is sent as id, headerId and receiptId in the requests and
     * forwarded as "id" to the submit screen.
     */
    private String receiptId;
    private String activityDefId;
    /**
     * Sent as contracCode in the first request only; the second stage replaces that key with the
     * contract code the server returned.
     */
    private String workOrderCode;
    /**
     * "11" selects the Cp detail endpoint, and any other value, null included, selects the Cpp
     * one; the same value is also sent as headerId in the second-stage requests and forwarded to
     * the submit screen.
     */
    private String processDefName;
    /**
     * Typed copy of the detail, set in bindDetail; getServiceTypeName, finishBack and the payment
     * table read it, so they depend on bindDetail having run.
     */
    private PmscmPaymentDetailResult paymentDetail;
    /**
     * After onDetailLoaded this is never null, and its indexList is filled up to twelve month
     * entries whenever it came back shorter, because the monthly table reads indexes 0 to 11
     * directly.
     */
    private MonthlyIndexResult monthlyIndex;
    private List<ExecutionDataResult> executionData;
    private List<PmscmLogResult.DatasBean> logRecords;
    private EditUtil editUtil;
    /**
     * Workflow step taken from the detail in bindDetail; the values CP100 and CPP100 block
     * handling in the app and tint the floating button.
     */
    private String processStepCode;
    /**
     * Raw first-stage response, held from the flatMap until the zipped requests finish, then
     * handed to onDataLoaded.
     */
    private Object pendingDetail;
    private List<PmscmPaymentDetailResult.AttachmentBean> attachments;
    /**
     * Holds only the payment table's data; the other two table builders use locals of the same
     * name.
     */
    private FormTableData<Form> formTable;

    /**
     * Returns an empty string before the detail is bound, the label 研发 when serviceType is "KF",
     * and 维护 for any other value including null; it prefixes the form title and each payment-plan
     * amount label.
     */
    private String getServiceTypeName() {
        if (paymentDetail == null) {
            return "";
        }
        return "KF".equals(paymentDetail.serviceType) ? "研发" : "维护";
    }

    @Override
    protected Intent finishBack() {
        // Reads createUserId from paymentDetail, so it only works after bindDetail has assigned
        // that field.
        Intent intent = new Intent(activity, PmscmpaymentSubmitActivity.class);
        intent.putExtra("id", receiptId);
        intent.putExtra("processStepCode", processStepCode);
        intent.putExtra("createUserId", paymentDetail.createUserId);
        intent.putExtra("processDefName",processDefName);
        return intent;
    }

    @Override
    public boolean isUploadPending() {
        // For these two steps, the message telling the user to handle the step on a PC is shown
        // and true is returned without consulting the base class.
        if ("CP100".equals(processStepCode) || "CPP100".equals(processStepCode)) {
            showMessage("该环节请在PC端办理");
            return true;
        }
        return super.isUploadPending();
    }

    @Override
    protected void readIntent(Intent intent) {
        this.receiptId = intent.getStringExtra("id");
        this.workOrderCode = intent.getStringExtra("workOrderCode");
        this.activityDefId = intent.getStringExtra("activityDefID");
        this.processDefName = intent.getStringExtra("processDefName");
    }

    @Override
    public boolean isFabEnabled() {
        return super.isFabEnabled();
    }

    @Override
    protected void requestData() {

        // A single map is used for the first request and then enriched inside the flatMap; the
        // execution-data and log calls receive that enriched map, while the monthly index gets its
        // own smaller map.
        final HashMap<String, Object> params = new HashMap<>();
        params.put("UserCode", AppState.getEncryptedUserId());
        params.put("id", receiptId);
        params.put("headerId", receiptId);
        params.put("contracCode", workOrderCode);

        Observable<PmscmPaymentDetailResult> subscription1;
        if ("11".equals(processDefName)){
            subscription1 = ApiClient.getTokenApi().getPmscmCpPaymentDetail(params);
        }else {
            subscription1 = ApiClient.getTokenApi().getPmscmCppPaymentDetail(params);
        }

        subscription = subscription1
                .flatMap(new Func1<PmscmPaymentDetailResult, Observable<NCDetailZipResult3<MonthlyIndexResult, List<ExecutionDataResult>, List<PmscmLogResult.DatasBean>>>>() {
                    @Override
                    public Observable<NCDetailZipResult3<MonthlyIndexResult,
                            List<ExecutionDataResult>, List<PmscmLogResult.DatasBean>>> call(PmscmPaymentDetailResult result) {

                        // Assigned before the null test so that onDetailLoaded can later pass this
                        // exact object on, once all three follow-up requests have answered.
                        pendingDetail = result;

                        if (pendingDetail == null) {
                            // Ends the chain with an error instead of running the follow-up
                            // requests, so handleListError receives it on the main thread.
                            return Observable.error(new APIException(500, "服务器返回详情为空"));
                        }

                        // A null contract order id is sent as an empty string, while the other
                        // values are put in as received, nulls included.
                        params.put("contrac_order_id", result.contracOrderId == null ? "" : result.contracOrderId);
                        params.put("contracId", result.contracid);
                        params.put("serialnumber", result.serialnumber);
                        params.put("serviceType", result.serviceType);
                        params.put("typeId", result.processTypeId);
                        params.put("contracCode", result.contraccode);
                        // Overwrites the earlier headerId (the receipt id) with processDefName for
                        // the execution-data and log requests; the receipt id still travels under
                        // its own "receiptId" key.
                        params.put("headerId", processDefName);
                        params.put("receiptId", receiptId);

                        HashMap<String, Object> params1 = new HashMap<>();
                        params1.put("UserCode", AppState.getEncryptedUserId());
                        params1.put("contracCode", result.contraccode);
                        params1.put("headerId", receiptId);
                        // zip emits once, after each of the three requests has produced a value;
                        // an error in any of them ends the chain in handleListError.
                        return Observable.zip(ApiClient.getTokenApi().getPmscmMonthlyIndex(params1),
                                ApiClient.getTokenApi().getPmscmExecutionData(params),
                                ApiClient.getTokenApi().getPmscmLog(params),
                                (result1, list, result2) -> zipResults(result1, list, result2));
                    }

                    // Packs monthly index into detail, execution data into suggs and the log's
                    // Datas list into records, the slots onDetailLoaded reads back by cast.
                    private NCDetailZipResult3 zipResults(MonthlyIndexResult result, List list, PmscmLogResult result1) {
                        return new NCDetailZipResult3<>(result, list, result1.Datas);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onDetailLoaded(result),
                        e -> handleListError(e));

    }

    /**
     * Normalises the monthly index so it always has a list; if that list has fewer than twelve
     * entries, every missing month is inserted as an empty entry. It then stores execution data
     * and log records, and only after that releases the detail to the base class.
     */
    private void onDetailLoaded(NCDetailZipResult3 result) {

        if (result == null) {
            handleError(new APIException(500, "获取合同内容失败"));
        }

        monthlyIndex = (MonthlyIndexResult) result.detail;

        if (monthlyIndex == null) {
            monthlyIndex = new MonthlyIndexResult();
        }

        if (monthlyIndex.indexList == null) {
            monthlyIndex.indexList = new ArrayList<>();
        }

        // A list that already has twelve or more entries is left as is; otherwise months one to
        // twelve are checked one by one.
        if (monthlyIndex.indexList.size() < 12) {
            for (int i = 1; i <= 12; i++) {
                boolean exists = false;
                for (int j = 0; j < monthlyIndex.indexList.size(); j++) {
                    try {
                        // Entries whose assessmentDate is not a whole number never count as a
                        // match, so their month is still added.
                        if (Integer.parseInt(monthlyIndex.indexList.get(j).assessmentDate) == i) {
                            exists = true;
                        }
                    } catch (NumberFormatException e) {
                    }
                }
                if (!exists) {
                    MonthlyIndexResult.IndexListBean indexListBean = new MonthlyIndexResult.IndexListBean();
                    indexListBean.assessmentDate = String.valueOf(i);
                    indexListBean.monthResults = "";
                    indexListBean.workload = "";
                    // Inserting at position month-1 lines the list up with the months when
                    // existing entries are in month order; for example, with months 1 and 3
                    // present, month 2 goes in at index 1, giving 1,2,3, and months 4 to 12 then
                    // go in at indexes 3 to 11.
                    monthlyIndex.indexList.add(i - 1, indexListBean);
                }
            }
        }

        executionData = (List<ExecutionDataResult>) result.suggs;
        logRecords = (List<PmscmLogResult.DatasBean>) result.records;

        // Called last, so that monthlyIndex, executionData and logRecords are set before the
        // detail is handed on.
        onDataLoaded(pendingDetail);

    }

    private void handleListError(Throwable e) {
        handleError(e);
    }

    @Override
    protected void bindDetail(Object detail) {

        // A fresh EditUtil is created for each bind; the base-info rows go into the content
        // layout, and the tables are added after them through addView.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());

        checkLocalData();

        Gson gson = new Gson();
        // A JSON round trip turns the untyped detail into a PmscmPaymentDetailResult; this is a
        // new object, not the one held in pendingDetail.
        String s = gson.toJson(detail);
        paymentDetail = gson.fromJson(s, PmscmPaymentDetailResult.class);

        attachments = paymentDetail.attachment;

        // Set here and not when the data is loaded, so isUploadPending and finishBack only see the
        // step once binding has run.
        processStepCode = paymentDetail.processStepCode;

        if ("CP100".equals(processStepCode) || "CPP100".equals(processStepCode)) {
            tintFab();
        }

        // The title becomes the service label followed by 费用付款申请表, so a "KF" service reads
        // 研发费用付款申请表.
        binding.selectableTextTwo.setText(getServiceTypeName() + "费用付款申请表");
        binding.selectableTextOne.setText("工单编码：" + paymentDetail.code);

        editUtil.setMinSpan(22);
        editUtil.addReadOnlyRow("编号：", "serialcode", paymentDetail.serialcode);
        editUtil.addReadOnlyRow("申请部门：", "org_name", paymentDetail.org_Name);
        editUtil.addReadOnlyRow("", "cpdate", paymentDetail.cpdate);
        // The payment number is put inside the 第…次付款 text; a null serialnumber is formatted as the
        // text "null".
        editUtil.addReadOnlyRow("", "serialnumber", String.format("第%s次付款", paymentDetail.serialnumber));

        // The three tables are appended in this order below the header rows, and the last two read
        // monthlyIndex.
        addPaymentTable();
        addMonthlyIndexTable();
        addSummaryTable();
    }

    @Override
    protected List<BMSuggestModel> buildSuggestModels(Object detail) {
        // A null or empty log list yields null rather than an empty list.
        if (CommonUtils.isListEmpty(logRecords)) {
            return null;
        }
        List<BMSuggestModel> results = new ArrayList<>();
        for (PmscmLogResult.DatasBean record : logRecords) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(record.createDate);
            model.setApprovingOpinion(record.resultDesc);
            model.setApproverName(record.createUserName);
            // The node name joins the organisation and the previous step description with a
            // hyphen.
            model.setCurrentNodeName(record.orgName + "-" + record.previousStepDesc);
            results.add(model);
        }
        return results;
    }

    @Override
    protected List<BMDetailAttatchModel> buildAttachmentModels(Object detail) {

        // Like the opinion list, no attachments gives null rather than an empty list.
        if (CommonUtils.isListEmpty(attachments)) {
            return null;
        }

        List<BMDetailAttatchModel> results = new ArrayList<>();
        for (PmscmPaymentDetailResult.AttachmentBean attachment : attachments) {
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            model.setShowName(attachment.attachmentFileName);
            model.setFileType("");
            model.setFileSize("0");

            // Paths without "http" are treated as relative and prefixed with the main server's host.
            // Note that this rewrites the attachment bean in place.
            if (!attachment.attachmentFilePath.contains("http")) {
                // Trailing slashes are stripped from the server base first, so a base ending in
                // "/" and a path starting with "/" join with only the path's slash.
                attachment.attachmentFilePath = ApiClient.serverBaseUrl.replaceAll("/+$", "") + attachment.attachmentFilePath;
            }

            model.setDownPath(attachment.attachmentFilePath);
            model.setId("");
            results.add(model);
        }
        return results;
    }

    private void addPaymentTable() {

        // In every row, the first Form number adds up to the 10 columns passed to
        // FormTableData.create, once you count cells from rows above whose second number is over
        // 1. For example, the first row gives 1+6+3; the second row fills the remaining 3 with
        // 1+2; and the five rows under the six-row payment-plan cell each add up to 9.
        Form[][] tableData = {

                //第一行
                {
                        new Form(1, 2, wrapText("费用项目及活动计划代码", 7), Paint.Align.CENTER),
                        new Form(6, 2, wrapText(paymentDetail.contracname, 30), Paint.Align.LEFT),
                        new Form(3, 1, "收款单位", Paint.Align.CENTER)
                },
                {
                        new Form(1, 1, "单位名称", Paint.Align.CENTER),
                        new Form(2, 1, paymentDetail.bname, Paint.Align.LEFT)
                },
                {
                        new Form(1, 1, "预算总额", Paint.Align.CENTER),
                        new Form(2, 1, paymentDetail.budgettotal, Paint.Align.LEFT),
                        new Form(1, 1, "研发预算", Paint.Align.CENTER),
                        new Form(3, 1, paymentDetail.budgettotalActual, Paint.Align.LEFT),
                        new Form(1, 1, "银行帐号", Paint.Align.CENTER),
                        new Form(2, 1, paymentDetail.baccount, Paint.Align.LEFT)
                },
                {
                        new Form(1, 1, "合同编号", Paint.Align.CENTER),
                        new Form(6, 1, paymentDetail.contraccode, Paint.Align.LEFT),
                        new Form(1, 1, "开户银行", Paint.Align.CENTER),
                        new Form(2, 1, paymentDetail.bbank, Paint.Align.LEFT)
                },
                {
                        new Form(1, 1, "合同金额", Paint.Align.CENTER),
                        new Form(2, 1, paymentDetail.generalcontract, Paint.Align.LEFT),
                        new Form(1, 1, "研发金额", Paint.Align.CENTER),
                        new Form(3, 1, paymentDetail.generalcontractActual, Paint.Align.LEFT),
                        new Form(1, 1, "付款方式", Paint.Align.CENTER),
                        new Form(2, 1, paymentDetail.bpaytype, Paint.Align.LEFT)
                },
                {
                        new Form(1, 6, "付款计划\n(合同约定)", Paint.Align.CENTER),
                        new Form(1, 1, "时间", Paint.Align.CENTER),
                        new Form(1, 1, paymentDetail.t1 + paymentDetail.s1, Paint.Align.CENTER),
                        new Form(1, 1, "付款比例(%)", Paint.Align.CENTER),
                        new Form(1, 1, paymentDetail.d1, Paint.Align.CENTER),
                        new Form(1, 1, getServiceTypeName() + "付款金额", Paint.Align.CENTER),
                        new Form(1, 1, paymentDetail.m1, Paint.Align.CENTER),
                        new Form(1, 1, "已付金额", Paint.Align.CENTER),
                        new Form(2, 1, paymentDetail.bprepaid, Paint.Align.LEFT)
                },

                {
                        new Form(1, 1, "时间", Paint.Align.CENTER),
                        new Form(1, 1, paymentDetail.t2 + paymentDetail.s2, Paint.Align.CENTER),
                        new Form(1, 1, "付款比例(%)", Paint.Align.CENTER),
                        new Form(1, 1, paymentDetail.d2, Paint.Align.CENTER),
                        new Form(1, 1, getServiceTypeName() + "付款金额", Paint.Align.CENTER),
                        new Form(1, 1, paymentDetail.m2, Paint.Align.CENTER),
                        new Form(1, 1, "已开发票金额", Paint.Align.CENTER),
                        new Form(2, 1, paymentDetail.binvoiceamount, Paint.Align.LEFT)
                },

                {
                        new Form(1, 1, "时间", Paint.Align.CENTER),
                        new Form(1, 1, paymentDetail.t3 + paymentDetail.s3, Paint.Align.CENTER),
                        new Form(1, 1, "付款比例(%)", Paint.Align.CENTER),
                        new Form(1, 1, paymentDetail.d3, Paint.Align.CENTER),
                        new Form(1, 1, getServiceTypeName() + "付款金额", Paint.Align.CENTER),
                        new Form(1, 1, paymentDetail.m3, Paint.Align.CENTER),
                        new Form(1, 1, "本次发票编号", Paint.Align.CENTER),
                        new Form(2, 1, paymentDetail.bthisinvoicenumber, Paint.Align.LEFT)
                },


                {
                        new Form(1, 1, "时间", Paint.Align.CENTER),
                        new Form(1, 1, paymentDetail.t4 + paymentDetail.s4, Paint.Align.CENTER),
                        new Form(1, 1, "付款比例(%)", Paint.Align.CENTER),
                        new Form(1, 1, paymentDetail.d4, Paint.Align.CENTER),
                        new Form(1, 1, getServiceTypeName() + "付款金额", Paint.Align.CENTER),
                        new Form(1, 1, paymentDetail.m4, Paint.Align.CENTER),
                        new Form(1, 1, "本次发票金额", Paint.Align.CENTER),
                        new Form(2, 1, paymentDetail.bthisinvoiceamount, Paint.Align.LEFT)
                },


                {
                        new Form(1, 1, "时间", Paint.Align.CENTER),
                        new Form(1, 1, paymentDetail.t5 + paymentDetail.s5, Paint.Align.CENTER),
                        new Form(1, 1, "付款比例(%)", Paint.Align.CENTER),
                        new Form(1, 1, paymentDetail.d5, Paint.Align.CENTER),
                        new Form(1, 1, getServiceTypeName() + "付款金额", Paint.Align.CENTER),
                        new Form(1, 1, paymentDetail.m5, Paint.Align.CENTER),
                        new Form(1, 1, "发票类型", Paint.Align.CENTER),
                        new Form(2, 1, "1".equals(paymentDetail.binvoicetype) ? "增值税专用发票" : "增值税普通发票", Paint.Align.LEFT)
                },

                {
                        new Form(1, 1, "时间", Paint.Align.CENTER),
                        new Form(1, 1, paymentDetail.t6 + paymentDetail.s6, Paint.Align.CENTER),
                        new Form(1, 1, "付款比例(%)", Paint.Align.CENTER),
                        new Form(1, 1, paymentDetail.d6, Paint.Align.CENTER),
                        new Form(1, 1, getServiceTypeName() + "付款金额", Paint.Align.CENTER),
                        new Form(1, 1, paymentDetail.m6, Paint.Align.CENTER),
                        new Form(1, 1, wrapText("本次付款金额"+String.format("第%s笔", paymentDetail.serialnumber), 6), Paint.Align.CENTER),
                        new Form(2, 1, paymentDetail.bpaymoney, Paint.Align.LEFT)
                },


                {
                        new Form(3, 1, "合计（大写）人民币", Paint.Align.CENTER),
                        new Form(7, 1, paymentDetail.rmbUpper, Paint.Align.LEFT)
                },

                {
                        new Form(1, 1, "经办人", Paint.Align.CENTER),
                        new Form(3, 1, paymentDetail.agentname, Paint.Align.LEFT),
                        new Form(1, 1, "审核人", Paint.Align.CENTER),
                        new Form(3, 1, paymentDetail.reviewername1, Paint.Align.LEFT),
                        new Form(1, 1, "部门领导审批", Paint.Align.CENTER),
                        new Form(1, 1, paymentDetail.leadername, Paint.Align.LEFT)
                }

        };
        // Each table is built in its own inflated layout from the same resource, and its
        // MySmartTable is looked up inside that layout.
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_nbfdz_mysmarttable, null);
        MySmartTable table = (MySmartTable) layout.findViewById(R.id.smart);

        // The Form cells are wrapped into table data spread over 10 columns, with an empty title.
        formTable = FormTableData.create(table, "", 10, tableData);
        // The library's formatter turns each cell into text; here it shows the Form's name, and a
        // null cell shows as an empty string.
        formTable.setFormat(new com.bin.david.form.data.format.IFormat() {
            @Override
            public String format(Object t) {
                return formatForm((Form) t);
            }

            //自定义格式
            public String formatForm(Form form) {
                if (form != null) {
                    return form.getName();
                }
                return "";
            }
        });
        // Both colour callbacks return 0 for every cell; the monthly and summary tables repeat the
        // same setup.
        com.bin.david.form.data.format.bg.BaseCellBackgroundFormat cellBackgroundFormat = new com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo>() {
            @Override
            public int getBackGroundColor(com.bin.david.form.data.CellInfo cellInfo) {
                return 0;
            }

            @Override
            public int getTextColor(com.bin.david.form.data.CellInfo cellInfo) {
                return 0;
            }
        };
        com.bin.david.form.data.style.FontStyle style = new com.bin.david.form.data.style.FontStyle();
        style.setTextSpSize(this, 14);

        // Both paddings are 10 dp converted to pixels for the current screen density.
        table.getConfig().setVerticalPadding(com.bin.david.form.utils.DensityUtils.dp2px(this, 10.0F))
                .setHorizontalPadding(com.bin.david.form.utils.DensityUtils.dp2px(this, 10.0F));

        table.getConfig().setContentCellBackgroundFormat(cellBackgroundFormat);
        table.setTableData(formTable);
        table.getConfig().setFixedTitle(true);
        table.getConfig().setColumnTitleBackground(new com.bin.david.form.data.format.bg.BaseBackgroundFormat(getResources().getColor(R.color.smart_tab_bg)));
        table.getConfig().setColumnTitleStyle(new com.bin.david.form.data.style.FontStyle(this, 14, getResources().getColor(R.color.default_theme)));
        table.getConfig().setContentStyle(new com.bin.david.form.data.style.FontStyle(this, 14, getResources().getColor(R.color.gray)));
        table.getConfig().setTableTitleStyle(style);

        // Sequence headers are turned off on both axes, so only the Form cells are drawn.
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        // The table is at least as wide as the screen, whatever the content width.
        table.getConfig().setMinTableWidth(ScreenUtil.getScreenWidth(this));

        editUtil.addView(layout);
    }

    private void addMonthlyIndexTable() {

        // There are 13 columns: a label column plus twelve months. The two data rows read
        // indexList positions 0 to 11, which onDetailLoaded guarantees exist. The payment-clause
        // cell spans the twelve month columns.
        Form[][] tableData = {

                {
                        new Form("指标|月度"),
                        new Form("1月"),
                        new Form("2月"),
                        new Form("3月"),
                        new Form("4月"),
                        new Form("5月"),
                        new Form("6月"),
                        new Form("7月"),
                        new Form("8月"),
                        new Form("9月"),
                        new Form("10月"),
                        new Form("11月"),
                        new Form("12月")
                },
                {
                        new Form("考核成绩(分)"),
                        new Form(monthlyIndex.indexList.get(0).monthResults),
                        new Form(monthlyIndex.indexList.get(1).monthResults),
                        new Form(monthlyIndex.indexList.get(2).monthResults),
                        new Form(monthlyIndex.indexList.get(3).monthResults),
                        new Form(monthlyIndex.indexList.get(4).monthResults),
                        new Form(monthlyIndex.indexList.get(5).monthResults),
                        new Form(monthlyIndex.indexList.get(6).monthResults),
                        new Form(monthlyIndex.indexList.get(7).monthResults),
                        new Form(monthlyIndex.indexList.get(8).monthResults),
                        new Form(monthlyIndex.indexList.get(9).monthResults),
                        new Form(monthlyIndex.indexList.get(10).monthResults),
                        new Form(monthlyIndex.indexList.get(11).monthResults),
                },
                {
                        new Form("工作量(人天)"),
                        new Form(monthlyIndex.indexList.get(0).workload),
                        new Form(monthlyIndex.indexList.get(1).workload),
                        new Form(monthlyIndex.indexList.get(2).workload),
                        new Form(monthlyIndex.indexList.get(3).workload),
                        new Form(monthlyIndex.indexList.get(4).workload),
                        new Form(monthlyIndex.indexList.get(5).workload),
                        new Form(monthlyIndex.indexList.get(6).workload),
                        new Form(monthlyIndex.indexList.get(7).workload),
                        new Form(monthlyIndex.indexList.get(8).workload),
                        new Form(monthlyIndex.indexList.get(9).workload),
                        new Form(monthlyIndex.indexList.get(10).workload),
                        new Form(monthlyIndex.indexList.get(11).workload),

                },
                {
                        new Form("合同付款条款"),
                        new Form(12, 1, executionData != null
                                && executionData.size() != 0 ? wrapText(executionData.get(0).paymentClause, 120) : "", Paint.Align.LEFT)
                }

        };
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_nbfdz_mysmarttable, null);
        MySmartTable table = (MySmartTable) layout.findViewById(R.id.smart);

        // This local shadows the formTable field, so this table's data is not kept after the
        // method returns.
        FormTableData formTable = FormTableData.create(table, "", 13, tableData);
        formTable.setFormat(new com.bin.david.form.data.format.IFormat() {
            @Override
            public String format(Object t) {
                return formatForm((Form) t);
            }

            //自定义格式
            public String formatForm(Form form) {
                if (form != null) {
                    return form.getName();
                }
                return "";
            }
        });
        com.bin.david.form.data.format.bg.BaseCellBackgroundFormat cellBackgroundFormat = new com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo>() {
            @Override
            public int getBackGroundColor(com.bin.david.form.data.CellInfo cellInfo) {
                return 0;
            }

            @Override
            public int getTextColor(com.bin.david.form.data.CellInfo cellInfo) {
                return 0;
            }
        };
        com.bin.david.form.data.style.FontStyle style = new com.bin.david.form.data.style.FontStyle();
        style.setTextSpSize(this, 14);

        table.getConfig().setVerticalPadding(com.bin.david.form.utils.DensityUtils.dp2px(this, 10.0F))
                .setHorizontalPadding(com.bin.david.form.utils.DensityUtils.dp2px(this, 10.0F));

        table.getConfig().setContentCellBackgroundFormat(cellBackgroundFormat);
        table.setTableData(formTable);
        table.getConfig().setFixedTitle(true);
        table.getConfig().setColumnTitleBackground(new com.bin.david.form.data.format.bg.BaseBackgroundFormat(getResources().getColor(R.color.smart_tab_bg)));
        table.getConfig().setColumnTitleStyle(new com.bin.david.form.data.style.FontStyle(this, 14, getResources().getColor(R.color.default_theme)));
        table.getConfig().setContentStyle(new com.bin.david.form.data.style.FontStyle(this, 14, getResources().getColor(R.color.gray)));
        table.getConfig().setTableTitleStyle(style);

        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        table.getConfig().setMinTableWidth(ScreenUtil.getScreenWidth(this));

        editUtil.addView(layout);
    }

    private void addSummaryTable() {

        // The title cell spans all 8 columns, and the second row holds four label and value pairs.
        Form[][] tableData = {

                {
                        new Form(8, 1, "汇总信息")
                },
                {
                        new Form("考核平均分"),
                        new Form(monthlyIndex.averageScore),
                        new Form("工作量累计"),
                        new Form(monthlyIndex.totalWorkload),
                        new Form("合同约定工作量"),
                        new Form(monthlyIndex.contracWorkload),
                        new Form("项目驻场人数"),
                        new Form(monthlyIndex.projectManNumber)
                }

        };
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_nbfdz_mysmarttable, null);
        MySmartTable table = (MySmartTable) layout.findViewById(R.id.smart);

        // The column count of 8 matches the four label and value pairs in the second row.
        FormTableData formTable = FormTableData.create(table, "", 8, tableData);
        formTable.setFormat(new com.bin.david.form.data.format.IFormat() {
            @Override
            public String format(Object t) {
                return formatForm((Form) t);
            }

            //自定义格式
            public String formatForm(Form form) {
                if (form != null) {
                    return form.getName();
                }
                return "";
            }
        });
        com.bin.david.form.data.format.bg.BaseCellBackgroundFormat cellBackgroundFormat = new com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo>() {
            @Override
            public int getBackGroundColor(com.bin.david.form.data.CellInfo cellInfo) {
                return 0;
            }

            @Override
            public int getTextColor(com.bin.david.form.data.CellInfo cellInfo) {
                return 0;
            }
        };
        com.bin.david.form.data.style.FontStyle style = new com.bin.david.form.data.style.FontStyle();
        style.setTextSpSize(this, 14);

        table.getConfig().setVerticalPadding(com.bin.david.form.utils.DensityUtils.dp2px(this, 10.0F))
                .setHorizontalPadding(com.bin.david.form.utils.DensityUtils.dp2px(this, 10.0F));

        table.getConfig().setContentCellBackgroundFormat(cellBackgroundFormat);
        table.setTableData(formTable);
        table.getConfig().setFixedTitle(true);
        table.getConfig().setColumnTitleBackground(new com.bin.david.form.data.format.bg.BaseBackgroundFormat(getResources().getColor(R.color.smart_tab_bg)));
        table.getConfig().setColumnTitleStyle(new com.bin.david.form.data.style.FontStyle(this, 14, getResources().getColor(R.color.default_theme)));
        table.getConfig().setContentStyle(new com.bin.david.form.data.style.FontStyle(this, 14, getResources().getColor(R.color.gray)));
        table.getConfig().setTableTitleStyle(style);

        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        table.getConfig().setMinTableWidth(ScreenUtil.getScreenWidth(this));

        editUtil.addView(layout);
    }

    /**
     * Splits the text into chunks of maxLength characters joined by newlines; null or empty input
     * gives "". For example, "abcdefghij" with a maxLength of 4 becomes "abcd", "efgh" and "ij" on
     * three lines.
     */
    private String wrapText(String original, int maxLength) {
        if (TextUtils.isEmpty(original)) {
            return "";
        }
        String[] textArray;
        // The array gets one slot per full chunk, plus one when a shorter remainder is left over;
        // 10 characters at a width of 4 need 10/4+1 = 3 slots.
        if (original.length() % maxLength == 0) {
            textArray = new String[original.length() / maxLength];
        } else {
            textArray = new String[original.length() / maxLength + 1];
        }
        int mark = 0;
        int i = 0;
        while (i < original.length()) {
            // The end index is capped at the string length, so the last chunk may be shorter than
            // maxLength.
            textArray[mark] = original.substring(i, i + maxLength > original.length() ? original.length() : i + maxLength);
            i = i + maxLength;
            mark++;
        }
        StringBuffer text = new StringBuffer();
        for (int j = 0; j < textArray.length; j++) {
            text.append(textArray[j]);
            // The newline goes only between chunks, so the result never ends with one.
            if (j != textArray.length - 1) {
                text.append("\n");
            }
        }
        return text.toString();
    }

    private boolean checkLocalData() {
        return false;
    }
}
