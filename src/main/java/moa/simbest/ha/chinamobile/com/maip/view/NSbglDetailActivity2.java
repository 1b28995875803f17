/*
 * Shows the detail page of one equipment-management workflow ticket of kind B, C, D or E, and
 * prepares everything the next screen, NSbglSubmitActivity, needs to submit it. readIntent picks
 * the ticket kind and the task type. requestData then fetches the form detail and the opinion
 * history together, and hands the detail to onDataLoaded. From there, fillForm, showAttachments
 * and showSuggestions delegate to bindDetail, renderAttachments and renderSuggestions. These build
 * the read-only fields, the kind-specific SmartTable, the attachment lists and, for kind E, the
 * satisfaction and signature block. They share mutable state in the fields, chiefly formParams,
 * isSheBei, isNew, autoRefreshing, satisfactionLevel and signedFilePath. isUploadPending and
 * finishBack read that state back when the user proceeds.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.bin.david.form.core.SmartTable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NSbglDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NSbglDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NhclyNew;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NhclyOld;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NsbglBianGeng;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NsbglHaoCai;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NsbglNew;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NsbglOld;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NsbglXinZeng;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

import rx.functions.Action1;
import rx.functions.Func2;

/**
 * 工作流详情页
 */
public class NSbglDetailActivity2 extends NewBaseDetailActivity<Object> {

    /**
     * Columns of the equipment table for tickets created on or after the cutoff, built by
     * renderAttachments when the work order is of the equipment (isSheBei) kind. They are rebuilt
     * on every render.
     */
    public com.bin.david.form.data.column.Column<String> estimatedCostColumn, estimatedExplanationColumn, consumableSourceColumn, consumablePriceColumn,
            staffCostsSourceColumn, staffCostsColumn, actualAmountColumn;
    /**
     * Receipt data taken from the detail in bindDetail. The handler's message 0 reads it, and a
     * null map produces blank rows instead of values.
     */
    Map<String,String> receiptBillMap;
    /**
     * Row-number column shared by the tables for tickets created before the cutoff. Those tables
     * always hold a single row built from the detail's own fields.
     */
    public com.bin.david.form.data.column.Column<Integer> equipmentLineNumColumn;
    /**
     * Columns of the table for old D tickets, filled from the top-level detail fields rather than
     * from equipmentList. The two estimated columns are only created when the company type is not
     * "01".
     */
    public com.bin.david.form.data.column.Column<String> equipmentNumColumn, equipmentNameColumn, principalNameColumn, brandNameColumn, itemModelColumn, repairInstructionsColumn, estimatedCostOldColumn, estimatedExplanationOldColumn;
    public com.bin.david.form.data.column.Column<String> consumableSourceOldColumn, consumablePriceOldColumn, staffCostsSourceOldColumn, staffCostsOldColumn, actualAmountOldColumn, receiveInstructionsColumn, uniqueNumHclyColumn, receiveInstructionsOldColumn;
    /**
     * Row-number column reused by the B, C and E tables. Each of them numbers its rows from 1 in
     * list order.
     */
    public com.bin.david.form.data.column.Column<Integer> titleNumColumn;


    // 依次对应 B、C、D、E 类型的表单接口
    public String[] formUrls = {"applicationForm", "applicationModifyForm", "applicationMaintainForm","applicationMaintainForm"};
    /**
     * True when the detail's orderTypeValue is "0". It selects the equipment-repair layout over
     * the consumables layout for D tickets, and finishBack passes it on.
     */
    private boolean isSheBei = false;
    /**
     * Set inside the zip combiner of requestData before onDataLoaded runs, so bindDetail and
     * renderAttachments see the final value.
     */
    private boolean isNew = false;      // 2020-06-01 及之后创建的工单使用新表格
    /**
     * Built in requestData from the process instance, location and task type. It is completed with
     * formId, workItemId, process name and type once the detail arrives, and is sent to the submit
     * screen as "param".
     */
    public NSbglDetailParam detailParam;
    /**
     * Opinion history returned alongside the detail. It stays null until requestData's subscriber
     * runs, and renderSuggestions draws nothing while it is null.
     */
    public NCSuggResult suggResult;
    public String workItemId;

    // 以下都是作为跳转到SubmitActivity的参数
    // 被提交的普通表单中的键值对
    public HashMap<String, Object> formParams;
    public HashMap<String, String> stringParams;
    public ArrayList<String> tempList = new ArrayList<>();
    /**
     * Only read through scrollToTopDeferred. Editing features stay off unless it is true and
     * position is 0.
     */
    public boolean canEdit = false;

    public BPSUserInfoBean userInfo;
    /**
     * Values copied from the launching intent in readIntent. pmInsType (B, C, D or E) steers
     * nearly every branch below, and location decides whether the E signature block is editable.
     */
    public String processInstId, pmInsType, processDefName, location, taskType, currentState, applyTypes;
    /**
     * Filled from the detail in requestData's subscriber and forwarded to the submit screen under
     * the key "aaa".
     */
    String belongCompanyCode = "";
    /**
     * position comes from the "pos" extra, and its parity chooses the task type. typeIndex is 0 to
     * 3 for B to E and indexes formUrls.
     */
    public int position, typeIndex;
    /**
     * Holds the last bound detail. The E branch of renderAttachments reads it instead of its own
     * argument, so bindDetail must have run first.
     */
    NSbglDetailResult detailResult = new NSbglDetailResult();
    /**
     * formEditor writes the main form rows into the footer layout. signEditor writes the E-only
     * satisfaction and signature rows into ninthLinearLayout.
     */
    public EditUtil formEditor, signEditor;
    public TextView expectedDateView;
    TextView signNameView, remarkView;
    /**
     * 0 means no satisfaction box is ticked, and 1 to 4 match the four check boxes.
     * isUploadPending refuses to continue for an E ticket while it is 0.
     */
    int satisfactionLevel = 0;
    /**
     * Local path of the applicant's signature. It is set either from a finished signing
     * (onActivityResult) or from the first stored signature in read-only mode, and an empty value
     * blocks E submission.
     */
    String signedFilePath = "";
    LinearLayout satisfactionLayout;
    /**
     * Created on the thread that builds the activity, so its messages run on that thread's looper.
     * A message sent from bindDetail is therefore handled only after bindDetail returns, and the
     * receipt rows land after every row bindDetail added synchronously.
     */
    Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 is the only one handled. It is sent by bindDetail for D equipment tickets
            // in state "7".
            switch (msg.what){
                case 0:
                    formEditor.setMinSpan(12);
                    formEditor.addSingleTitleRow("台账回传信息", 0);
                    // Each missing key is shown as a single space rather than null. For example, a
                    // map without "taxAmount" still produces a blank 税额 row.
                    if (receiptBillMap!= null){
                        formEditor.addConditionalField("报账单编号：", "claimNo", receiptBillMap.get("claimNo") == null ? " " : receiptBillMap.get("claimNo"), false);
                        formEditor.addConditionalField("报账_预算编号：", "budgetNum",receiptBillMap.get("budgetNum") == null ? " " : receiptBillMap.get("budgetNum") ,false);
                        formEditor.addConditionalField("发票类别：", "invoiceType", receiptBillMap.get("invoiceType") == null ?  " " : receiptBillMap.get("invoiceType"), false);
                        formEditor.addConditionalField("报账_预算名称：", "budgetName", receiptBillMap.get("budgetName") == null ? " " : receiptBillMap.get("budgetName"), false);
                        formEditor.addConditionalField("报账费用类型：", "claimType", receiptBillMap.get("claimType") == null ? " " : receiptBillMap.get("claimType"), false);
                        formEditor.addConditionalField("价款(元/不含税)：", "price", receiptBillMap.get("price")== null ? " " : receiptBillMap.get("price")  , false);
                        formEditor.addConditionalField("税额(元)：", "taxAmount", receiptBillMap.get("taxAmount")== null ? " " : receiptBillMap.get("taxAmount"), false);
                        formEditor.addConditionalField("价税合计(元)：", "total", receiptBillMap.get("total")== null ? " " : receiptBillMap.get("total")  , false);
                        formEditor.addConditionalField("维修费实际发生金额(元)：", "totalActual", receiptBillMap.get("totalActual")== null ? " " : receiptBillMap.get("totalActual")  , false);
                    }else {
                        // With no receipt map at all, every receipt row is still added, so the
                        // block keeps the same shape either way.
                        formEditor.addConditionalField("报账单编号：", "claimNo", " " , false);
                        formEditor.addConditionalField("报账_预算编号：", "budgetNum"," " ,false);
                        formEditor.addConditionalField("发票类别：", "invoiceType", " " , false);
                        formEditor.addConditionalField("报账_预算名称：", "budgetName", " ", false);
                        formEditor.addConditionalField("报账费用类型：", "claimType", " ", false);
                        formEditor.addConditionalField("价款(元/不含税)：", "price", " "  , false);
                        formEditor.addConditionalField("税额(元)：", "taxAmount", " ", false);
                        formEditor.addConditionalField("价税合计(元)：", "total", " "  , false);
                        formEditor.addConditionalField("维修费实际发生金额(元)：", "totalActual", " "  , false);
                    }

                    break;
            }
        }
    };

    @Override
    protected void fillForm(Object o) {
        // The base class passes untyped data. This activity only ever feeds NSbglDetailResult into
        // onDataLoaded, which makes the cast hold.
        bindDetail((NSbglDetailResult) o);
    }

    @Override
    protected List toSuggestModels(Object o) {
        return buildSuggestModels((NSbglDetailResult) o);
    }

    @Override
    protected List toAttachModels(Object o) {
        return buildAttachModels((NSbglDetailResult) o);
    }

    @Override
    public void showAttachments(Object o) {
        renderAttachments((NSbglDetailResult) o);
    }

    @Override
    public void showSuggestions(Object o) {
        renderSuggestions((NSbglDetailResult) o);
    }

    @Override
    protected Intent finishBack() {
        // Builds the hand-off to NSbglSubmitActivity that carries the collected formParams and the
        // flags derived from the detail.
        Intent intent = new Intent(activity, NSbglSubmitActivity.class);
        // If this test fails, scrollToTopDeferred() is false, so "ifCanEdit" can only ever be
        // written as false.
        if (scrollToTopDeferred() || userInfo != null){
            intent.putExtra("mapP",formParams);
        }else {
            intent.putExtra("ifCanEdit",scrollToTopDeferred());
        }

        if (typeIndex == 3){
            intent.putExtra("mapP",formParams);
        }

        // Extras with the same key overwrite earlier ones, so the "mapP" written in this chain is
        // what the submit screen receives, whichever branch ran above. "url" is the form endpoint
        // picked by typeIndex, for example "applicationMaintainForm" for both D and E.
        return intent.putExtra("param", detailParam)
                .putExtra("url", formUrls[typeIndex])
                .putExtra("applyTypes",applyTypes)
                .putExtra("isSheBei",isSheBei)
                .putExtra("isNew", isNew)
                .putExtra("mapP",formParams)
                .putExtra("type_ABCDEF",typeIndex)
                .putExtra("aaa",belongCompanyCode);
    }

    /**
     * Returns true to stop the user from proceeding and false to allow it. It also writes the last
     * values into formParams, so formParams must already exist, which bindDetail guarantees.
     */
    @Override
    public boolean isUploadPending() {

        // E 类型表单需先选择满意度并完成签字
        if (typeIndex == 3){
            // For example, an E ticket whose box was ticked and then unticked has
            // satisfactionLevel 0 and stops here with a prompt.
            if (satisfactionLevel == 0){
                showMessage("请选择对本次服务的满意度");
                return true;
            }else if (CommonUtils.isStringEmpty(signedFilePath)){
                showMessage("请完成签字后再办理");
                return true;
            }else {

                // Only reached when a level of 1 to 4 is chosen and a signature path exists. The
                // level goes in as an int, and the remark as text.
                formParams.put("satisfaction",satisfactionLevel);

                // An empty remark is sent as an empty string, so the key is always present for E
                // tickets.
                if (CommonUtils.isTextEmpty(remarkView)) formParams.put("treatDescription", "");
                else formParams.put("treatDescription", "" + remarkView.getText().toString());
            }
        }
        List<String> tempList = new ArrayList<>();
        // Every ticket kind sends the form id that requestData stored in detailParam.
        formParams.put("id",detailParam.formId);

        return false;
    }

    @Override
    protected void readIntent(Intent intent) {
        // Reads the launch extras. This must run before requestData and initViews, which depend on
        // pmInsType, typeIndex and taskType.
        userInfo = intent.getParcelableExtra("user");
        processInstId = intent.getStringExtra("processInstId");
        pmInsType = intent.getStringExtra("pmInsType");
        processDefName = intent.getStringExtra("processDefName");
        location = intent.getStringExtra("location");
        currentState = intent.getStringExtra("currentState");
        // Any pmInsType other than C, D or E keeps index 0, which reuses the B endpoint
        // "applicationForm".
        typeIndex = 0;
        if ("B".equals(pmInsType)){
            typeIndex = 0;
        }else if ("C".equals(pmInsType)){
            typeIndex = 1;
        }else if ("D".equals(pmInsType)){
            typeIndex = 2;
        }else if ("E".equals(pmInsType)){
            typeIndex = 3;
        }
        workItemId = intent.getStringExtra("workItemId");
        position = intent.getIntExtra("pos", 0);
        // Odd positions are "join" items and even ones are "task" items. For example, pos 3 gives
        // "join", which also disables the action button in isFabEnabled.
        taskType = position % 2 != 0 ? "join" : "task";
    }

    @Override
    public boolean isFabEnabled() {
        // Items at odd positions are read-only joins, so the floating button is never offered for
        // them, whatever the base class decides.
        if (position % 2 != 0) return false;
        return super.isFabEnabled();
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The title depends only on pmInsType, with a generic repair title for any other value.
        if (pmInsType.equals("B")) {
            setTitle("设备信息新增•详情");
        } else if (pmInsType.equals("C")) {
            setTitle("设备信息变更•详情");
        } else if (pmInsType.equals("D")) {
            setTitle("设备维修及耗材领用•详情");
        } else if (pmInsType.equals("E")){
            setTitle("设备维修及耗材领用申请表•详情");
        } else {
            setTitle("设备维修•详情");
        }
        // Without a user bean, only position 2 goes on to show an empty form here. Otherwise the
        // screen waits for requestData to deliver a real detail.
        if (userInfo == null && this.position != 2) {
            return;
        }
        // Feeds an empty result through the normal onDataLoaded path, so bindDetail and the
        // renderers run with blank fields.
        onDataLoaded(new NSbglDetailResult());
    }

    @Override
    protected void requestData() {

        // Only the date part is parsed, and SimpleDateFormat.parse stops after the pattern. For
        // example, a createdTime of "yyyy-MM-dd HH:mm:ss" form is compared by its day alone.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        final HashMap<String, Object> paramsMap = new HashMap<>();
        // The same parameter object serves both calls. It is later completed and sent to the
        // submit screen.
        detailParam = new NSbglDetailParam(processInstId, location, taskType);
        paramsMap.put("appCode", "nsbgl");
        paramsMap.put("kv", detailParam);


        // zip waits for both the form detail and the opinion history before emitting. The combiner
        // runs before the observeOn hop, so it sets isSheBei and isNew off the main thread, ahead
        // of the subscriber calling onDataLoaded.
        subscription = rx.Observable.zip(
                ApiClient.getTokenApi().getNSbglDetail(formUrls[typeIndex] + "$api$getFormDetail", paramsMap),
                ApiClient.getTokenApi().getBPSSuggsbgl("queryOpinionHistory$api$getWfOptMags", paramsMap),
                new Func2<NCResult<NSbglDetailResult>, NCResult<NCSuggResult>, NCDetailZipResult<NSbglDetailResult, NCSuggResult>>() {
                    @Override
                    public NCDetailZipResult<NSbglDetailResult, NCSuggResult> call(NCResult<NSbglDetailResult> detail, NCResult<NCSuggResult> sugg) {
                        // A missing detail still carries the opinions through, and the subscriber
                        // turns the null detail into an error.
                        if (detail.data == null) {
                            return new NCDetailZipResult<NSbglDetailResult, NCSuggResult>(null, sugg.data);
                        }
                        // Any orderTypeValue other than "0", including null, yields the
                        // consumables layout.
                        if ("0".equals(detail.data.orderTypeValue)){
                            isSheBei = true;
                        }else {
                            isSheBei = false;
                        }
                        // B and C tickets list their equipment separately. This starts that
                        // request with the ticket id, and it replaces the value held in
                        // subscription.
                        if(pmInsType.equals("B")){
                            loadEquipmentList("equipment$api$findByAll", detail.data.id, detail.data.equipmentType);
                        } else if (pmInsType.equals("C")){
                            loadEquipmentList("equipment$equipmentAlteration$api$findByAll", detail.data.id, "");
                        }

                        // 按创建时间区分新旧表格
                        try {
                            // A createdTime on the cutoff day itself counts as new, because the
                            // comparison uses >=. A ParseException leaves isNew as it was, which
                            // is false on the first load.
                            Date updateDate = sdf.parse(detail.data.createdTime);
                            Date compareDate = sdf.parse("2020-06-01");
                            if (updateDate.getTime() >= compareDate.getTime()) {
                                isNew = true;
                            } else {
                                isNew = false;
                            }
                        } catch (ParseException e) {
                            // 日期无法解析时保持原状态
                        }

                        // The detail and opinions are passed on unchanged, and only the side
                        // fields were updated here.
                        return new NCDetailZipResult<NSbglDetailResult, NCSuggResult>(detail.data, sugg.data);
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCDetailZipResult<NSbglDetailResult, NCSuggResult>>() {
                    @Override
                    public void call(NCDetailZipResult<NSbglDetailResult, NCSuggResult> result) {
                        // Opinions are stored even when the detail is missing, so
                        // renderSuggestions can still use them later.
                        suggResult = result.suggs;
                        if (result.detail == null) {
                            // An empty detail is reported through the same handler as network
                            // errors, with status 500.
                            handleError(new APIException(500, "服务器返回详情为空"));
                        } else {
                            // These fields must be filled before onDataLoaded, because finishBack
                            // sends detailParam on to the submit screen.
                            detailParam.setFormId(result.detail.id);
                            detailParam.setWorkItemId(workItemId);
                            belongCompanyCode = result.detail.belongCompanyCode;

                            detailParam.setProcessDefName(processDefName);
                            detailParam.setProcessType(pmInsType);
                            // Triggers the base flow that calls fillForm, then the attachment and
                            // suggestion renderers.
                            onDataLoaded(result.detail);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleError(e);
                    }
                });
    }

    /**
     * Equipment rows for B and C tickets. It is replaced by each equipment-list response and read
     * by the tables and their row-click handlers.
     */
    private List<NSbglDetailResult.Content> contentList;

    private void loadEquipmentList(String url, String applyId, String equipmentType) {

        // Starts as an empty, non-null list. A render that runs before the response arrives
        // therefore draws an empty table, and the response then triggers a full re-render.
        contentList = new ArrayList<>();
        HashMap<String, Object> paramsMap = new HashMap<>();
        HashMap<String, Object> requestParams = new HashMap<>();
        HashMap<String, Object> queryParams = new HashMap<>();
        paramsMap.put("appCode", "nsbgl");
        // Paging asks for page 0 with up to 100 rows, so a ticket with more equipment shows only
        // the first 100.
        queryParams.put("currentUserCode", AppState.getEncryptedUserId());
        queryParams.put("source", "MOBILE");
        queryParams.put("rows","100");
        queryParams.put("page","0");

        paramsMap.put("kv", queryParams);
        // B queries by application form id and equipment type in query mode "0". Every other
        // caller, meaning C here, queries by modify form id only.
        if (pmInsType.equals("B")){
            requestParams.put("applicationFormId", applyId);
            requestParams.put("equipmentType", equipmentType);
            requestParams.put("queryMode", "0");
        } else {
            requestParams.put("modifyFormId", applyId);
        }

        // "jsonName" names the entry of paramsMap that holds the request body.
        paramsMap.put("jsonName", "bodyParam");
        paramsMap.put("bodyParam", requestParams);

        subscription = ApiClient.getTokenApi().getNSbglDetail(url, paramsMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<NSbglDetailResult>>() {
                    @Override
                    public void call(NCResult<NSbglDetailResult> result) {
                        // The B and C branches of renderAttachments only read contentList, so
                        // passing the list result as the detail is enough for them.
                        contentList = result.data.content;
                        renderAttachments(result.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleError(e);
                    }
                });
    }

    /**
     * Builds the header and form rows for the ticket kind and copies the detail into formParams.
     * It runs before the kind-specific renderers, because the E branch of renderAttachments writes
     * into the formParams created here.
     */
    protected void bindDetail(NSbglDetailResult detail) {
        // The upload button only appears when the item is editable, meaning position 0 and
        // canEdit.
        showBottomButtons(scrollToTopDeferred(), "上传附件");
        receiptBillMap = detail.receiptBill;
        detailResult = detail;
        formParams = new HashMap<>();
        stringParams = new HashMap<>();
        // In editable mode with no user bean, the id and pmInsId are seeded first. With a user
        // bean, the detail's department and company are overwritten from the user before they are
        // copied below.
        if (scrollToTopDeferred()) {
            formParams = new HashMap<>();
            if (userInfo == null) {
                formParams.put("id", detail.id);
                formParams.put("pmInsId", detail.pmInsId);
            } else {
                detail.belongDepartmentCode = userInfo.belongDepartmentCode;
                detail.belongDepartmentName = userInfo.belongDepartmentName;
                detail.belongCompanyName = userInfo.belongCompanyName;
            }
        } else {
            binding.sixthTintText.setVisibility(View.INVISIBLE);
        }
        // Every detail field is copied whether or not it is null, so the submit screen receives
        // the full key set. For example, belongDepartmentCode here may already be the user's value
        // set above.
        formParams.put("pmInsId", detail.pmInsId);
        formParams.put("actualAmount", detail.actualAmount);
        formParams.put("applyDate", detail.applyDate);
        formParams.put("applyPhone", detail.applyPhone);
        formParams.put("applyUnitCode", detail.applyUnitCode);
        formParams.put("applyUnitName", detail.applyUnitName);
        formParams.put("applyUser", detail.applyUser);
        formParams.put("belongCompanyCode", detail.belongCompanyCode);
        formParams.put("belongCompanyName", detail.belongCompanyName);
        formParams.put("belongCompanyTypeDictValue", detail.belongCompanyTypeDictValue);
        formParams.put("belongDepartmentCode", detail.belongDepartmentCode);
        formParams.put("belongDepartmentName", detail.belongDepartmentName);
        formParams.put("belongOrgCode", detail.belongOrgCode);
        formParams.put("belongOrgName", detail.belongOrgName);
        formParams.put("brandName", detail.brandName);
        formParams.put("budgetName", detail.budgetName);
        formParams.put("budgetNum", detail.budgetNum);
        formParams.put("bz_budgetName", detail.bz_budgetName);
        formParams.put("bz_budgetNum", detail.bz_budgetNum);
        formParams.put("claimNo", detail.claimNo);
        formParams.put("claimType", detail.claimType);
        formParams.put("consumablePrice", detail.consumablePrice);
        formParams.put("consumableSourceName", detail.consumableSourceName);
        formParams.put("createdTime", detail.createdTime);
        formParams.put("creator", detail.creator);
        formParams.put("enabled", detail.enabled);
        formParams.put("equipmentList", detail.equipmentList);
        formParams.put("equipmentName", detail.equipmentName);
        formParams.put("equipmentNum", detail.equipmentNum);
        formParams.put("equipmentNumber", detail.equipmentNumber);
        formParams.put("estimatedCost", detail.estimatedCost);
        formParams.put("estimatedExplanation", detail.estimatedExplanation);
        formParams.put("inMobile", detail.inMobile);
        formParams.put("invoiceType", detail.invoiceType);
        formParams.put("itemModel", detail.itemModel);
        formParams.put("modifiedTime", detail.modifiedTime);
        formParams.put("modifier", detail.modifier);
        formParams.put("orderTypeName", detail.orderTypeName);
        formParams.put("orderTypeValue", detail.orderTypeValue);
        formParams.put("pmInsType", detail.pmInsType);
        formParams.put("price", detail.price);
        formParams.put("principalName", detail.principalName);
        formParams.put("repairInstructions", detail.repairInstructions);
        formParams.put("staffCosts", detail.staffCosts);
        formParams.put("staffCostsSourceName", detail.staffCostsSourceName);
        formParams.put("taxAmount", detail.taxAmount);
        formParams.put("title", detail.title);
        formParams.put("total", detail.total);
        formParams.put("totalActual", detail.totalActual);
        formParams.put("totalAmount", detail.totalAmount);
        formParams.put("uniqueNum", detail.uniqueNum);
        formParams.put("usableAmount", detail.usableAmount);
        binding.selectableTextTwo.setText(detail.title);
        // A fresh editor is made on each bind, so rows from an earlier bind are not extended.
        formEditor = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        formEditor.setBaseInfoContainer(getContentLayout());
        formEditor.setIndex(11);
        // Date fields become editable only when scrollToTopDeferred() is true. Everything else in
        // this method is read-only.
        boolean editable = scrollToTopDeferred();
        // B tickets hide one header block and show only a section title. The equipment table
        // itself comes from renderAttachments.
        if (pmInsType.equals("B")) {
            binding.sixthLinearLayout.setVisibility(View.GONE);
            binding.selectableTextOne.setText("工单类型：设备信息新增申请单");
            formEditor.addSingleTitleRow("新增记录", 0);
        } else if (pmInsType.equals("C")) {
            // C tickets show the order number and the reason for the change above the change
            // table.
            binding.selectableTextOne.setText("工单编号" + detail.orderNum);
            formEditor.addReadOnlyRow("申请人部门：", "orderTypeName", detail.applyUnitName);
            formEditor.addReadOnlyRow("申请人：", "applyUser", detail.applyUser);
            formEditor.addReadOnlyRow("期望完成日期：", "applyDate", detail.applyDate);
            formEditor.addTextEditField(false, "变更缘由：", "changeReason", detail.changeReason);
            formEditor.addSingleTitleRow("变更记录", 0);
        } else if (pmInsType.equals("D")) {
            // The equipment kind adds the budget rows, and for state "7" the receipt block as
            // well. The consumables kind goes straight to the equipment section title.
            if (isSheBei) {
                binding.selectableTextOne.setText("工单编号" + detail.uniqueNum);
                formEditor.addReadOnlyRow("工单类型：", "orderTypeName", detail.orderTypeName);
                formEditor.addReadOnlyRow("申请部门：", "applyUnitName", detail.applyUnitName);
                formEditor.addReadOnlyRow("申请人：", "applyUser", detail.applyUser);
                formEditor.addReadOnlyRow("申请人电话：", "applyPhone", detail.applyPhone);
                // The date picker allows no earlier time than now, and its completion callback
                // does nothing. The chosen value is only read through expectedDateView.
                expectedDateView = formEditor.addEditableDateField(editable, EditUtil.EditType.dateandtimewithsecond, "期望完成日期：",
                        "applyDate", detail.applyDate, System.currentTimeMillis(), 0L, new CompleteCallback() {
                    @Override
                    public void onComplete(String s) {}
                });
                // An equipment count of "0" is shown as blank, while null or any other value is
                // shown as given.
                formEditor.addConditionalField("维修设备数量：", "equipmentNumber",
                        "0".equals(detail.equipmentNumber) ? "" : detail.equipmentNumber, false);
                formEditor.addConditionalField("预算编号：", "budgetNum", detail.budgetNum, false);
                formEditor.addConditionalField("预算名称：", "budgetName", detail.budgetName, false);
                // These flags must be set before renderAttachments runs, because it fixes the
                // table height only when autoRefreshing is true.
                if ("7".equals(currentState)) {
                    // 该状态下追加台账回传信息，并固定表格高度
                    autoRefreshing = true;
                    tableHeight = 120;
                    Message message = new Message();
                    message.what = 0;
                    messageHandler.sendMessage(message);
                }
                // Old tickets get no section title here, and their single-row table is built in
                // renderAttachments.
                if (isNew) {
                    formEditor.setMinSpan(12);
                    formEditor.addSingleTitleRow("设备信息", 0);
                }
            } else {
                binding.selectableTextOne.setText("工单编号" + detail.uniqueNum);
                formEditor.addReadOnlyRow("工单类型：", "orderTypeName", detail.orderTypeName);
                formEditor.addReadOnlyRow("申请部门：", "applyUnitName", detail.applyUnitName);
                formEditor.addReadOnlyRow("申请人：", "applyUser", detail.applyUser);
                formEditor.addReadOnlyRow("申请人电话：", "applyPhone", detail.applyPhone);
                expectedDateView = formEditor.addEditableDateField(editable, EditUtil.EditType.dateandtimewithsecond, "期望完成日期：",
                        "applyDate", detail.applyDate, System.currentTimeMillis(), 0L, new CompleteCallback() {
                    @Override
                    public void onComplete(String s) {}
                });
                formEditor.addConditionalField("维修设备数量：", "equipmentNumber",
                        "0".equals(detail.equipmentNumber) ? "" : detail.equipmentNumber, false);
                formEditor.addSingleTitleRow("设备信息", 0);
            }
        } else if (pmInsType.equals("E")) {
            binding.selectableTextOne.setText("工单编号" + detail.uniqueNum);
            formEditor.addReadOnlyRow("工单类型：", "orderTypeName", detail.orderTypeName);
            formEditor.addReadOnlyRow("申请部门：", "applyUnitName", detail.applyUnitName);
            formEditor.addReadOnlyRow("申请人：", "applyUser", detail.applyUser);
            formEditor.addReadOnlyRow("申请人电话：", "applyPhone", detail.applyPhone);
            formEditor.addReadOnlyRow("维修设备数量：", "equipmentNumber", detail.equipmentNumber);
            formEditor.addSingleTitleRow("设备信息/配件信息", 0);
        }
    }

    @Override
    public boolean isSuggestDirect() {
        // Becomes true only after requestData has stored the opinion history.
        return suggResult != null;
    }

    /**
     * Rebuilds the opinion section from suggResult. The detail argument is not consulted.
     */
    public void renderSuggestions(NSbglDetailResult detail) {
        binding.fifthLinearLayout.removeAllViews();
        // Clearing the views first means a repeated call replaces the old section rather than
        // stacking a second copy.
        if (suggResult == null) return;
        List<NCSuggResult.NCSuggBean> approves = suggResult.approval;
        List<NCSuggResult.NCSuggBean> copyPeople = suggResult.copy;
        List<NCSuggResult.NCSuggBean> checkups = suggResult.checkup;
        // When all three groups are empty, the whole section is hidden, and the scroll reset below
        // is skipped.
        if (CommonUtils.isListEmpty(approves) && CommonUtils.isListEmpty(copyPeople) && CommonUtils.isListEmpty(checkups)) {
            binding.fifthLinearLayout.setVisibility(View.GONE);
            return;  // 审批、抄送和检查都没有，则隐藏处理意见布局
        }

        //审批意见按修改时间倒序排列
        if (!CommonUtils.isListEmpty(approves))
        Collections.sort(approves, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                // The format is created for each comparison, so the sort does not share one
                // parser.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                NCSuggResult.NCSuggBean p1 = (NCSuggResult.NCSuggBean) o1;
                NCSuggResult.NCSuggBean p2 = (NCSuggResult.NCSuggBean) o2;

                try {
                    // Sorts newest first. For example, opinions from 10:00 and 09:00 on the same
                    // day give -1 for the 10:00 one, which places it ahead.
                    if (sdf.parse(p1.MODIFIEDTIME).getTime() < sdf.parse(p2.MODIFIEDTIME).getTime()) {
                        return 1;
                    } else if (sdf.parse(p1.MODIFIEDTIME).getTime() > sdf.parse(p2.MODIFIEDTIME)
                            .getTime()) {
                        return -1;
                    } else {
                        return 0;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return 0;
            }

        });

        // The section's markers are made visible again, because bindDetail may have hidden
        // sixthTintText for read-only items.
        binding.sixthTintText.setVisibility(View.VISIBLE);
        binding.seventhTintText.setVisibility(View.VISIBLE);
        binding.fifthLinearLayout.setVisibility(View.VISIBLE);
        // A fresh layout is inflated each call. Each of the three groups is hidden when empty and
        // filled otherwise.
        View suggestesLayout = getLayoutInflater().inflate(R.layout.layout_networkcut_custom_sugg, null);
        LinearLayout suggestLayout0 = suggestesLayout.findViewById(R.id.layout_sugg1);
        NoScrollListview approveList = suggestesLayout.findViewById(R.id.list_suggest1);
        LinearLayout suggestLayout1 = suggestesLayout.findViewById(R.id.layout_sugg2);
        NoScrollListview copyPeopleList = suggestesLayout.findViewById(R.id.list_suggest2);
        LinearLayout suggestLayout2 = suggestesLayout.findViewById(R.id.layout_sugg3);
        NoScrollListview checkupList = suggestesLayout.findViewById(R.id.list_suggest3);

        // Approval and checkup opinions show the handler and their department. Copy opinions show
        // the recipient instead.
        if (CommonUtils.isListEmpty(approves)) {
            suggestLayout0.setVisibility(View.GONE);
        } else {
            bindSuggestList(approveList, approves, false);
        }
        if (CommonUtils.isListEmpty(copyPeople)) {
            suggestLayout1.setVisibility(View.GONE);
        } else {
            bindSuggestList(copyPeopleList, copyPeople, true);
        }
        if (CommonUtils.isListEmpty(checkups)) {
            suggestLayout2.setVisibility(View.GONE);
        } else {
            bindSuggestList(checkupList, checkups, false);
        }

        binding.fifthLinearLayout.addView(suggestesLayout);
        // Posting the scroll defers it until after the new views are laid out, so the page opens
        // at the top.
        binding.scrollContainer.post(new Runnable() {
            @Override
            public void run() {
                binding.scrollContainer.scrollTo(0, 0);
            }
        });

    }

    /**
     * Maps each opinion to a row model in list order. The flag switches the name shown from the
     * producer to the recipient.
     */
    public void bindSuggestList(NoScrollListview listView, List<NCSuggResult.NCSuggBean> ncSuggBeans, boolean isShowReceivePerson) {
        List<BMSuggestModel> suggestModels = new ArrayList<>();
        for (NCSuggResult.NCSuggBean suggBean : ncSuggBeans) {
            BMSuggestModel ml = new BMSuggestModel();
            ml.setApprovingDate(suggBean.MODIFIEDTIME);
            ml.setApprovingOpinion(suggBean.CONTENT);
            // Copy entries set no node name, so their rows carry only the name, time and content.
            if (isShowReceivePerson) {
                ml.setApproverName(suggBean.recipientName);
            } else {
                ml.setApproverName(suggBean.PRODUCERNAME);// 处理人（代理人）
                // Java string concatenation turns a missing part into "null". For example, a
                // missing ORGNAME gives "dept-null".
                ml.setCurrentNodeName(suggBean.DEPARTMENTNAME + "-" + suggBean.ORGNAME);// 处理人所属部门
            }
            suggestModels.add(ml);
        }
        BmSuggestAdapter adapter = new BmSuggestAdapter(activity, suggestModels);
        listView.setAdapter(adapter);
    }

    /**
     * Set by bindDetail for D equipment tickets in state "7". When true, renderAttachments gives
     * the D table the fixed tableHeight of 120 layout pixels instead of its natural height.
     */
    private boolean autoRefreshing;
    private int tableHeight;

    /**
     * Rebuilds the attachment area for the ticket kind. It is called from showAttachments and, for
     * B and C, again whenever the equipment list arrives.
     */
    public void renderAttachments(NSbglDetailResult detail) {
        // Clearing first lets the repeated calls from loadEquipmentList replace the section
        // instead of appending a second one.
        binding.firstLinearLayout.removeAllViews();
        View attatchesLayout = getLayoutInflater().inflate(R.layout.layout_nsbgl_custom_attach, null);
        LinearLayout attachLayout0 = attatchesLayout.findViewById(R.id.layout_attach1);
        NoScrollListview applyList = attatchesLayout.findViewById(R.id.list_attach1);
        LinearLayout attachLayout1 = attatchesLayout.findViewById(R.id.layout_attach2);
        NoScrollListview estimatedList = attatchesLayout.findViewById(R.id.list_attach2);
        LinearLayout attachLayout2 = attatchesLayout.findViewById(R.id.layout_attach3);
        NoScrollListview actualList = attatchesLayout.findViewById(R.id.list_attach3);

        // One font style, at text size 30, is shared by the table title and the column titles of
        // whichever table is shown.
        com.bin.david.form.data.style.FontStyle atab = new com.bin.david.form.data.style.FontStyle();
        atab.setTextSize(30);
        //新旧表
        newEquipmentTable = attatchesLayout.findViewById(R.id.table);
        oldEquipmentTable = attatchesLayout.findViewById(R.id.table);
        newHclyTable = attatchesLayout.findViewById(R.id.table);
        oldHclyTable = attatchesLayout.findViewById(R.id.table);

        // B tickets have no file lists. Only the equipment table is shown, and only once
        // contentList exists.
        if (pmInsType.equals("B")) {
            attachLayout0.setVisibility(View.GONE);
            attachLayout1.setVisibility(View.GONE);
            attachLayout2.setVisibility(View.GONE);

            if (contentList != null) {
                List<NsbglXinZeng> nsbglXinZengList = new ArrayList<>();
                // Six columns, where index 5 is the "操作" link column that the colour rule below
                // refers to.
                titleNumColumn = new com.bin.david.form.data.column.Column<>("序号", "titleNum");
                shebeiNumColumn = new com.bin.david.form.data.column.Column<>("设备编号", "shebeiNum");
                shebeiNameColumn = new com.bin.david.form.data.column.Column<>("设备名称", "shebeiName");
                shebeiUserColumn = new com.bin.david.form.data.column.Column<>("设备用途", "shebeiUser");
                zichanNumColumn = new com.bin.david.form.data.column.Column<>("资产标签号", "zichanNum");
                operationColumn = new com.bin.david.form.data.column.Column<>("操作", "toNext");
                // Numbering starts at 1, while the click handler gets a 0-based row. Row 0, shown
                // as 1, maps to contentList.get(0).
                int i = 1;
                for (NSbglDetailResult.Content content : contentList) {
                    nsbglXinZengList.add(new NsbglXinZeng(i, content.uniqueNum, content.equipmentName, content.equipmentUsageName,content.assetTagNum, "【查看】"));
                    i ++;
                }
                com.bin.david.form.data.table.TableData table = new com.bin.david.form.data.table.TableData<>("设备信息", nsbglXinZengList, titleNumColumn, shebeiNumColumn, shebeiNameColumn, shebeiUserColumn, zichanNumColumn, operationColumn);
                // A tap on any cell of a row opens that item's own detail screen, keyed by the
                // row's content id.
                table.setOnItemClickListener(new com.bin.david.form.data.table.TableData.OnItemClickListener() {
                    @Override
                    public void onClick(com.bin.david.form.data.column.Column column, String value, Object o, int col, int row) {
                        // Rows were added in contentList order, so the clicked row index addresses
                        // the same element.
                        NSbglDetailResult.Content content = contentList.get(row);
                        Intent intent = new Intent(activity, NsbglOtherDetailActivity.class);
                        intent.putExtra("pmInsType", pmInsType);
                        intent.putExtra("itemId", content.id);
                        intent.putExtra("appTitle", "设备信息.新增");
                        activity.startActivity(intent);  // 启动第二个页面
                    }
                });


                // The header and sequence bars are turned off, and padding of 40 is set on both
                // the cells and the column titles.
                newEquipmentTable = attatchesLayout.findViewById(R.id.table);
                newEquipmentTable.getConfig().setShowTableTitle(false);
                newEquipmentTable.setTableData(table);   // 显示表格数据
                newEquipmentTable.getConfig().setTableTitleStyle(atab);
                newEquipmentTable.getConfig().setColumnTitleStyle(atab);
                newEquipmentTable.getConfig().setVerticalPadding(40);
                newEquipmentTable.getConfig().setColumnTitleVerticalPadding(40);
                newEquipmentTable.getConfig().setShowXSequence(false);
                newEquipmentTable.getConfig().setShowYSequence(false);

                //“操作”列使用主题色背景
                com.bin.david.form.data.format.bg.BaseCellBackgroundFormat cellBackgroundFormat = new com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo>() {
                    @Override
                    public int getTextColor(com.bin.david.form.data.CellInfo cellInfo) {
                        // Only column 5, the operation column, gets the theme colour. Every other
                        // cell returns 0.
                        if (cellInfo.col == 5) {
                            return ContextCompat.getColor(activity, R.color.theme_color_primary);
                        }else
                            return 0;
                    }

                    @Override
                    public int getBackGroundColor(com.bin.david.form.data.CellInfo cellInfo) {
                        return 0;
                    }
                };
                newEquipmentTable.getConfig().setContentCellBackgroundFormat(cellBackgroundFormat);

            }
            binding.firstLinearLayout.addView(attatchesLayout);

        }else if (pmInsType.equals("C")){   //设备信息变更
            // C tickets show old and new values side by side, with nine columns in total.
            attachLayout0.setVisibility(View.GONE);
            attachLayout1.setVisibility(View.GONE);
            attachLayout2.setVisibility(View.GONE);

            if (contentList != null){
                List<NsbglBianGeng> nsbglBianGengList = new ArrayList<>();
                titleNumColumn = new com.bin.david.form.data.column.Column<>("序号", "titleNum");
                shebeiNumColumn = new com.bin.david.form.data.column.Column<>("设备编号", "shebeiNum");
                shebeiNameColumn = new com.bin.david.form.data.column.Column<>("设备名称(原)", "shebeiName");
                shebeiUserColumn = new com.bin.david.form.data.column.Column<>("设备用途(原)", "shebeiUser");
                shebeiTypeColumn = new com.bin.david.form.data.column.Column<>("设备类型(原)", "shebeiType");
                shebeiNameNewColumn = new com.bin.david.form.data.column.Column<>("设备名称(新)", "shebeiNameN");
                shebeiUserNewColumn = new com.bin.david.form.data.column.Column<>("设备用途(新)", "shebeiUserN");
                shebeiTypeNewColumn = new com.bin.david.form.data.column.Column<>("设备类型(新)", "shebeiTypeN");
                operationColumn = new com.bin.david.form.data.column.Column<>("操作", "toNext");
                int i = 1;
                for (NSbglDetailResult.Content content : contentList) {
                    // The row's device number comes from uniqueNumN rather than uniqueNum.
                    nsbglBianGengList.add(new NsbglBianGeng(i, content.uniqueNumN, content.equipmentName, content.equipmentUsageName, content.equipmentCategoryName, content.equipmentNameN, content.equipmentUsageNameN, content.equipmentCategoryNameN, "【查看】"));
                    i ++;
                }

                com.bin.david.form.data.table.TableData table = new com.bin.david.form.data.table.TableData<>("设备信息", nsbglBianGengList, titleNumColumn, shebeiNumColumn, shebeiNameColumn, shebeiUserColumn, shebeiTypeColumn, shebeiNameNewColumn, shebeiUserNewColumn, shebeiTypeNewColumn, operationColumn);
                table.setOnItemClickListener(new com.bin.david.form.data.table.TableData.OnItemClickListener() {
                    @Override
                    public void onClick(com.bin.david.form.data.column.Column column, String value, Object o, int col, int row) {
                        NSbglDetailResult.Content content = contentList.get(row);
                        Intent intent = new Intent(activity, NsbglOtherDetailActivity.class);
                        intent.putExtra("pmInsType", pmInsType);
                        intent.putExtra("itemId", content.id);
                        intent.putExtra("appTitle","设备信息.变更");
                        activity.startActivity(intent);  // 启动第二个页面
                    }
                });

                newEquipmentTable = attatchesLayout.findViewById(R.id.table);
                newEquipmentTable.getConfig().setShowTableTitle(false);
                newEquipmentTable.setTableData(table);   // 显示表格数据
                newEquipmentTable.getConfig().setTableTitleStyle(atab);
                newEquipmentTable.getConfig().setColumnTitleStyle(atab);
                newEquipmentTable.getConfig().setVerticalPadding(40);
                newEquipmentTable.getConfig().setColumnTitleVerticalPadding(40);
                newEquipmentTable.getConfig().setShowXSequence(false);
                newEquipmentTable.getConfig().setShowYSequence(false);

                //“操作”列使用主题色背景
                com.bin.david.form.data.format.bg.BaseCellBackgroundFormat cellBackgroundFormat = new com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo>() {
                    @Override
                    public int getTextColor(com.bin.david.form.data.CellInfo cellInfo) {
                        // The operation column is index 8 here, the last of nine, so the colour
                        // rule differs from the B table's index 5.
                        if (cellInfo.col == 8) {
                            return ContextCompat.getColor(activity,R.color.theme_color_primary);
                        }else
                            return 0;
                    }

                    @Override
                    public int getBackGroundColor(com.bin.david.form.data.CellInfo cellInfo) {
                        return 0;
                    }
                };
                newEquipmentTable.getConfig().setContentCellBackgroundFormat(cellBackgroundFormat);

            }
            binding.firstLinearLayout.addView(attatchesLayout);
        }else if (pmInsType.equals("D")){
            //设备维修及耗材领用，显示附件列表
            List<NSbglDetailResult.ApplyFilesBean> applyFiles = detail.applyFiles;
            List<NSbglDetailResult.estimatedFilesBean> estimatedFiles = detail.estimatedFiles;
            List<NSbglDetailResult.actualFilesBean> actualFiles = detail.actualFiles;

            List<NSbglDetailResult.EquipmentList> equipmentList = detail.equipmentList;
            // Only new tickets hide the whole section when there are neither application files nor
            // equipment rows. Old tickets still show their single-row table.
            if (CommonUtils.isListEmpty(applyFiles) && CommonUtils.isListEmpty(equipmentList)) {
                if (isNew) {
                    binding.firstLinearLayout.setVisibility(View.GONE);
                    return;  // 列表录入和附件录入都没有，则隐藏附件布局
                }
            }

            // Counts all three groups together. For example, 2 application files, 1 estimate and 0
            // actual files give "3个附件" on both markers.
            int attachCount = 0;
            if (!CommonUtils.isListEmpty(applyFiles)) {
                attachCount += applyFiles.size();
            }
            if (!CommonUtils.isListEmpty(estimatedFiles)) {
                attachCount += estimatedFiles.size();
            }
            if (!CommonUtils.isListEmpty(actualFiles)) {
                attachCount += actualFiles.size();
            }
            // With zero files the markers keep whatever visibility they already had.
            if (attachCount != 0) {
                binding.firstTintText.setVisibility(View.VISIBLE);
                binding.secondTintText.setVisibility(View.VISIBLE);
                binding.firstTintText.setText(attachCount + "个附件");
                binding.secondTintText.setText(attachCount + "个附件");
                binding.firstLinearLayout.setVisibility(View.VISIBLE);
            }

            //设置高度
            if (autoRefreshing){

                if (isSheBei){
                    if (isNew){
                        // The cast expects the table's parent layout to be a LinearLayout.
                        LinearLayout.LayoutParams newParams = (LinearLayout.LayoutParams) newEquipmentTable.getLayoutParams();
                        newParams.height = tableHeight;  //指定固定高度，不能根据内容自适应高度
                        newEquipmentTable.setLayoutParams(newParams);      //设置布局参数

                    }else {   //旧表
                        LinearLayout.LayoutParams oldParams = (LinearLayout.LayoutParams) oldEquipmentTable.getLayoutParams();
                        oldParams.height = tableHeight;  //指定固定高度，不能根据内容自适应高度
                        oldEquipmentTable.setLayoutParams(oldParams);   //设置布局参数
                    }

                }else {
                    if (isNew){
                        LinearLayout.LayoutParams newParams = (LinearLayout.LayoutParams) newHclyTable.getLayoutParams();
                        newParams.height = tableHeight;  //指定固定高度，不能根据内容自适应高度
                        newHclyTable.setLayoutParams(newParams);      //设置布局参数

                    }else {   //旧表
                        LinearLayout.LayoutParams oldParams = (LinearLayout.LayoutParams) oldHclyTable.getLayoutParams();
                        oldParams.height = tableHeight;  //指定固定高度，不能根据内容自适应高度
                        oldHclyTable.setLayoutParams(oldParams);   //设置布局参数
                    }
                }
            }


            com.bin.david.form.utils.DensityUtils.dp2px(this, 30F);
            // Holds whichever table variant is chosen below. Every non-hidden path assigns it
            // before setTableData.
            com.bin.david.form.data.table.TableData nTable = null;
            // A new ticket without equipment hides the table. An old ticket always builds one from
            // the detail's own fields.
            if (CommonUtils.isListEmpty(equipmentList) && isNew) {
                newEquipmentTable.setVisibility(View.GONE);
            }else {
                if (isNew){ //新表
                    if (isSheBei){
                        List<NsbglNew> nsbglNewList = new ArrayList<>();
                        lineNumTableColumn = new com.bin.david.form.data.column.Column<>("序号", "lineNum");
                        uniqueNumTableColumn = new com.bin.david.form.data.column.Column<>("设备编号", "uniqueNum");
                        equipmentNameTableColumn = new com.bin.david.form.data.column.Column<>("设备名称", "equipmentName");
                        principalNameTableColumn = new com.bin.david.form.data.column.Column<>("责任人", "principalName");
                        brandNameTableColumn = new com.bin.david.form.data.column.Column<>("品牌", "brandName");
                        itemModelTableColumn = new com.bin.david.form.data.column.Column<>("型号", "itemModel");
                        repairInstructionsTableColumn = new com.bin.david.form.data.column.Column<>("设备维修说明", "repairInstructions");
                        // Company type "01" drops the two estimate columns, giving 12 columns
                        // instead of 14. Any other value, including null, keeps them.
                        if (!"01".equals(detail.belongCompanyTypeDictValue)){
                            //公司类型为 01 时不显示预估列
                            estimatedCostColumn = new com.bin.david.form.data.column.Column<>("维修费预估金额(元)", "estimatedCost");
                            estimatedExplanationColumn = new com.bin.david.form.data.column.Column<>("维修费预估说明", "estimatedExplanation");
                        }

                        consumableSourceColumn = new com.bin.david.form.data.column.Column<>("维修配件来源", "consumableSourceName");
                        consumablePriceColumn = new com.bin.david.form.data.column.Column<>("维修配件价格(元/含税)", "consumablePrice");
                        staffCostsSourceColumn = new com.bin.david.form.data.column.Column<>("维修人工费来源", "staffCostsSourceName");
                        staffCostsColumn = new com.bin.david.form.data.column.Column<>("维修人工费用(元/含税）", "staffCosts");
                        actualAmountColumn = new com.bin.david.form.data.column.Column<>("维修费实际金额", "actualAmount");
                        int i = 1;
                        for (NSbglDetailResult.EquipmentList equipment : equipmentList) {
                            nsbglNewList.add(new NsbglNew(i, equipment.uniqueNum, equipment.equipmentName, equipment.principalName, equipment.brandName, equipment.itemModel, equipment.repairInstructions, equipment.estimatedCost, equipment.estimatedExplanation, equipment.consumableSourceName, equipment.consumablePrice, equipment.staffCostsSourceName, equipment.staffCosts, equipment.actualAmount));
                            i++;
                        }
                        // The column list must match the test above, so the estimate columns are
                        // passed only when they were just created.
                        if (!"01".equals(detail.belongCompanyTypeDictValue)){
                            nTable = new com.bin.david.form.data.table.TableData<>("设备信息", nsbglNewList, lineNumTableColumn, uniqueNumTableColumn, equipmentNameTableColumn, principalNameTableColumn, brandNameTableColumn, itemModelTableColumn, repairInstructionsTableColumn, estimatedCostColumn, estimatedExplanationColumn, consumableSourceColumn, consumablePriceColumn, staffCostsSourceColumn, staffCostsColumn,actualAmountColumn);
                        }else {
                            nTable = new com.bin.david.form.data.table.TableData<>("设备信息", nsbglNewList, lineNumTableColumn, uniqueNumTableColumn, equipmentNameTableColumn, principalNameTableColumn, brandNameTableColumn, itemModelTableColumn, repairInstructionsTableColumn, consumableSourceColumn, consumablePriceColumn, staffCostsSourceColumn, staffCostsColumn,actualAmountColumn);
                        }

                    }else { //耗材
                        // The consumables kind shows seven columns, ending with the receiving
                        // instructions instead of any cost data.
                        List<NhclyNew> nhclyNewList = new ArrayList<>();
                        lineNumTableColumn = new com.bin.david.form.data.column.Column<>("序号", "lineNum");
                        uniqueNumTableColumn = new com.bin.david.form.data.column.Column<>("设备编号", "uniqueNum");
                        equipmentNameTableColumn = new com.bin.david.form.data.column.Column<>("设备名称", "equipmentName");
                        principalNameTableColumn = new com.bin.david.form.data.column.Column<>("责任人", "principalName");
                        brandNameTableColumn = new com.bin.david.form.data.column.Column<>("品牌", "brandName");
                        itemModelTableColumn = new com.bin.david.form.data.column.Column<>("型号", "itemModel");
                        receiveInstructionsColumn = new com.bin.david.form.data.column.Column<>("耗材领用说明", "receiveInstructions");

                        int i = 1;
                        for (NSbglDetailResult.EquipmentList equipment : equipmentList) {
                            nhclyNewList.add(new NhclyNew(i, equipment.uniqueNum, equipment.equipmentName, equipment.principalName, equipment.brandName, equipment.itemModel, equipment.receiveInstructions));
                            i++;
                        }
                        nTable = new com.bin.david.form.data.table.TableData<>("设备信息", nhclyNewList, lineNumTableColumn, uniqueNumTableColumn, equipmentNameTableColumn, principalNameTableColumn, brandNameTableColumn, itemModelTableColumn, receiveInstructionsColumn);
                    }
                    // The same display settings as the B and C tables: no title, padding of 40,
                    // and no sequence bars.
                    newEquipmentTable.getConfig().setShowTableTitle(false);
                    newEquipmentTable.setTableData(nTable);   // 显示表格数据
                    newEquipmentTable.getConfig().setTableTitleStyle(atab);
                    newEquipmentTable.getConfig().setColumnTitleStyle(atab);
                    newEquipmentTable.getConfig().setVerticalPadding(40);
                    newEquipmentTable.getConfig().setColumnTitleVerticalPadding(40);
                    newEquipmentTable.getConfig().setShowXSequence(false);
                    newEquipmentTable.getConfig().setShowYSequence(false);

                }else {   //旧表
                    // Old tickets carry one device on the detail itself, so the table always has
                    // exactly one row, numbered 1.
                    if (isSheBei){
                        List<NsbglOld> nsbglOldList = new ArrayList<>();
                        equipmentLineNumColumn = new com.bin.david.form.data.column.Column<>("序号", "lineNum");
                        equipmentNumColumn = new com.bin.david.form.data.column.Column<>("设备编号", "equipmentNum");
                        equipmentNameColumn = new com.bin.david.form.data.column.Column<>("设备名称", "equipmentName");
                        principalNameColumn = new com.bin.david.form.data.column.Column<>("责任人", "principalName");
                        brandNameColumn = new com.bin.david.form.data.column.Column<>("品牌", "brandName");
                        itemModelColumn = new com.bin.david.form.data.column.Column<>("型号", "itemModel");
                        repairInstructionsColumn = new com.bin.david.form.data.column.Column<>("设备维修说明", "repairInstructions");
                        if (!"01".equals(detail.belongCompanyTypeDictValue)){
                            estimatedCostOldColumn = new com.bin.david.form.data.column.Column<>("维修费预估金额(元)", "estimatedCost");
                            estimatedExplanationOldColumn = new com.bin.david.form.data.column.Column<>("维修费预估说明", "estimatedExplanation");
                        }
                        consumableSourceOldColumn = new com.bin.david.form.data.column.Column<>("维修配件来源", "consumableSourceName");
                        consumablePriceOldColumn = new com.bin.david.form.data.column.Column<>("维修配件价格(元/含税)", "consumablePrice");
                        staffCostsSourceOldColumn = new com.bin.david.form.data.column.Column<>("维修人工费来源", "staffCostsSourceName");
                        staffCostsOldColumn = new com.bin.david.form.data.column.Column<>("维修人工费用(元/含税）", "staffCosts");
                        actualAmountOldColumn = new com.bin.david.form.data.column.Column<>("维修费实际金额", "actualAmount");

                        // The cost fields come from the detail, not from equipmentList, which this
                        // old layout ignores.
                        nsbglOldList.add(new NsbglOld(1, detail.equipmentNum, detail.equipmentName, detail.principalName, detail.brandName, detail.itemModel, detail.repairInstructions, detail.estimatedCost, detail.estimatedExplanation, detail.consumableSourceName, detail.consumablePrice, detail.staffCostsSourceName, detail.staffCosts,detail.actualAmount));
                        if (!"01".equals(detail.belongCompanyTypeDictValue)){
                            nTable = new com.bin.david.form.data.table.TableData<>("设备信息", nsbglOldList, equipmentLineNumColumn, equipmentNumColumn, equipmentNameColumn, principalNameColumn, brandNameColumn, itemModelColumn, repairInstructionsColumn, estimatedCostOldColumn, estimatedExplanationOldColumn, consumableSourceOldColumn, consumablePriceOldColumn, staffCostsSourceOldColumn, staffCostsOldColumn, actualAmountOldColumn);
                        }else {
                            nTable = new com.bin.david.form.data.table.TableData<>("设备信息", nsbglOldList, equipmentLineNumColumn, equipmentNumColumn, equipmentNameColumn, principalNameColumn, brandNameColumn, itemModelColumn, repairInstructionsColumn, consumableSourceOldColumn, consumablePriceOldColumn, staffCostsSourceOldColumn, staffCostsOldColumn, actualAmountOldColumn);
                        }

                    }else { //耗材

                        // The old consumables row reuses the NhclyNew row type and takes the
                        // device number from uniqueNum.
                        List<NhclyNew> nhclyOldList = new ArrayList<>();
                        equipmentLineNumColumn = new com.bin.david.form.data.column.Column<>("序号", "lineNum");
                        uniqueNumHclyColumn = new com.bin.david.form.data.column.Column<>("设备编号", "uniqueNum");
                        equipmentNameColumn = new com.bin.david.form.data.column.Column<>("设备名称", "equipmentName");
                        principalNameColumn = new com.bin.david.form.data.column.Column<>("责任人", "principalName");
                        brandNameColumn = new com.bin.david.form.data.column.Column<>("品牌", "brandName");
                        itemModelColumn = new com.bin.david.form.data.column.Column<>("型号", "itemModel");
                        receiveInstructionsOldColumn = new com.bin.david.form.data.column.Column<>("耗材领用说明", "receiveInstructions");

                        // A single row is built from the detail, just as in the old equipment
                        // case.
                        nhclyOldList.add(new NhclyNew(1, detail.uniqueNum, detail.equipmentName, detail.principalName, detail.brandName, detail.itemModel, detail.receiveInstructions));
                        nTable = new com.bin.david.form.data.table.TableData<>("设备信息", nhclyOldList, equipmentLineNumColumn, uniqueNumHclyColumn, equipmentNameColumn, principalNameColumn, brandNameColumn, itemModelColumn, receiveInstructionsOldColumn);
                    }
                    // The old-table settings go through oldEquipmentTable. The padding lines go
                    // through newEquipmentTable, which refers to the same view here.
                    oldEquipmentTable.getConfig().setShowTableTitle(false);
                    oldEquipmentTable.setTableData(nTable);   // 显示表格数据
                    oldEquipmentTable.getConfig().setTableTitleStyle(atab);
                    oldEquipmentTable.getConfig().setColumnTitleStyle(atab);
                    newEquipmentTable.getConfig().setVerticalPadding(40);
                    newEquipmentTable.getConfig().setColumnTitleVerticalPadding(40);
                    oldEquipmentTable.getConfig().setShowXSequence(false);
                    oldEquipmentTable.getConfig().setShowYSequence(false);

                }
            }

            // Each file group is hidden when empty. Otherwise its header is set and its list is
            // filled through the matching bind method.
            if (CommonUtils.isListEmpty(applyFiles)) {
                attachLayout0.setVisibility(View.GONE);
            } else {
                TextView applyNumber = attatchesLayout.findViewById(R.id.tv_nygdd_name);
                // New tickets label this group as application attachments, and old ones label it
                // plainly as attachments.
                if (isNew){
                    applyNumber.setText("申请附件：");
                }else {
                    applyNumber.setText("附件：");
                }
                bindApplyList(applyList, applyFiles, false);
            }
            if (CommonUtils.isListEmpty(estimatedFiles)) {
                attachLayout1.setVisibility(View.GONE);
            } else {
                TextView estimatedNumber = attatchesLayout.findViewById(R.id.tv_nygdd_name2);
                estimatedNumber.setText("预估费用附件：");
                bindEstimatedList(estimatedList, estimatedFiles, false);
            }

            if (CommonUtils.isListEmpty(actualFiles)) {
                attachLayout2.setVisibility(View.GONE);
            } else {
                TextView actualNumber = attatchesLayout.findViewById(R.id.tv_nygdd_name3);
                actualNumber.setText("实际维修附件：");
                bindActualList(actualList, actualFiles, false);
            }

            binding.firstLinearLayout.addView(attatchesLayout);
            // Deferred until after layout, so the page opens at the top after the section is
            // rebuilt.
            binding.scrollContainer.post(new Runnable() {
                @Override
                public void run() {
                    binding.scrollContainer.scrollTo(0, 0);
                }
            });
        } else if (pmInsType.equals("E")){
            // E tickets show no file groups. They add more submit fields, the consumables table
            // and the satisfaction and signature block.
            attachLayout0.setVisibility(View.GONE);
            attachLayout1.setVisibility(View.GONE);
            attachLayout2.setVisibility(View.GONE);

            // These keys are taken from the stored detailResult and default to empty strings. This
            // requires the formParams that bindDetail created.
            if (CommonUtils.isStringEmpty(detailResult.equipmentNumber)) formParams.put("equipmentNumber", "");
            else formParams.put("equipmentNumber", detailResult.equipmentNumber);

            if (CommonUtils.isStringEmpty(detailResult.applyFormPmInsId)) formParams.put("applyFormPmInsId", "");
            else formParams.put("applyFormPmInsId", detailResult.applyFormPmInsId);

            if (CommonUtils.isStringEmpty(detailResult.isOverStaute)) formParams.put("isOverStaute", "");
            else formParams.put("isOverStaute", detailResult.isOverStaute);

            // A null equipment list leaves the table without data. An empty list still builds a
            // table with no rows.
            if (detailResult.equipmentList != null) {
                List<NsbglHaoCai> nsbglHaoCaiList = new ArrayList<>();
                titleNumColumn = new com.bin.david.form.data.column.Column<>("序号", "titleNum");
                shebeiNumColumn = new com.bin.david.form.data.column.Column<>("设备编号", "shebeiNum");
                shebeiNameColumn = new com.bin.david.form.data.column.Column<>("设备名称", "shebeiName");
                brandColumn = new com.bin.david.form.data.column.Column<>("品牌", "pinpai");
                modelColumn = new com.bin.david.form.data.column.Column<>("型号", "xinghao");
                hcCodeColumn = new com.bin.david.form.data.column.Column<>("耗材编号", "hcBianhao");
                hcBrandColumn = new com.bin.david.form.data.column.Column<>("耗材品牌", "hcPinpai");
                hcNameColumn = new com.bin.david.form.data.column.Column<>("耗材名称", "hcName");
                hcModelColumn = new com.bin.david.form.data.column.Column<>("耗材型号", "hcXinghao");
                taxIncludedUnitPriceColumn = new com.bin.david.form.data.column.Column<>("含税单价", "hsDanjia");
                taxExcludedUnitPriceColumn = new com.bin.david.form.data.column.Column<>("不含税单价", "unhsDanjia");
                hcQuantityColumn = new com.bin.david.form.data.column.Column<>("耗材数量", "hcNumbers");
                taxIncludedTotalColumn = new com.bin.david.form.data.column.Column<>("含税总价", "hsZongjia");
                taxExcludedTotalColumn = new com.bin.david.form.data.column.Column<>("不含税总价", "unhsZongjia");

                int i = 1;
                for (NSbglDetailResult.EquipmentList equipment : detailResult.equipmentList) {
                    // Each row pairs device data with the consumable part's code, brand, name,
                    // type, unit prices, quantity and totals, with and without tax.
                    nsbglHaoCaiList.add(new NsbglHaoCai(i, equipment.uniqueNum, equipment.equipmentName, equipment.brandName, equipment.itemModel, equipment.itemId, equipment.itemBrand, equipment.itemName, equipment.itemType, equipment.unitPrice, equipment.noUnitPrice, equipment.itemNumber, equipment.unitAllPrice,equipment.noUnitAllPrice));
                    i ++;
                }

                com.bin.david.form.data.table.TableData table = new com.bin.david.form.data.table.TableData<>("设备信息", nsbglHaoCaiList, titleNumColumn, shebeiNumColumn, shebeiNameColumn, brandColumn, modelColumn, hcCodeColumn, hcBrandColumn, hcNameColumn, hcModelColumn, taxIncludedUnitPriceColumn, taxExcludedUnitPriceColumn, hcQuantityColumn, taxIncludedTotalColumn, taxExcludedTotalColumn);


                // Reuses the shared table view, with the same display settings as the other kinds.
                newEquipmentTable = attatchesLayout.findViewById(R.id.table);
                newEquipmentTable.getConfig().setShowTableTitle(false);
                newEquipmentTable.setTableData(table);   // 显示表格数据
                newEquipmentTable.getConfig().setTableTitleStyle(atab);
                newEquipmentTable.getConfig().setColumnTitleStyle(atab);
                newEquipmentTable.getConfig().setVerticalPadding(40);
                newEquipmentTable.getConfig().setColumnTitleVerticalPadding(40);
                newEquipmentTable.getConfig().setShowXSequence(false);
                newEquipmentTable.getConfig().setShowYSequence(false);
            }
            binding.firstLinearLayout.addView(attatchesLayout);

            // ==================签字界面===================
            binding.ninthLinearLayout.setVisibility(View.VISIBLE);
            // The sign block is built in its own container, separate from the main form editor.
            signEditor = new EditUtil(activity, getLayoutInflater(), binding.ninthLinearLayout);
            signEditor.setBaseInfoContainer(getContentLayout());
            signEditor.setIndex(11);
            signEditor.addGrayBlock();
            signEditor.addSingleTitleRow("其他", 0);


            // The four check boxes come from the satisfaction row. Box n stands for level n.
            satisfactionLayout = signEditor.addManyDegreeCheckRow();
            final AppCompatCheckBox checkBox1 = satisfactionLayout.findViewById(R.id.manyidu_check_button1);
            final AppCompatCheckBox checkBox2 = satisfactionLayout.findViewById(R.id.manyidu_check_button2);
            final AppCompatCheckBox checkBox3 = satisfactionLayout.findViewById(R.id.manyidu_check_button3);
            final AppCompatCheckBox checkBox4 = satisfactionLayout.findViewById(R.id.manyidu_check_button4);
            // The stored satisfaction is shown before any listener is attached, so restoring it
            // never fires the exclusion logic. A value other than "1" to "4" leaves the level at
            // 0.
            if (!CommonUtils.isStringEmpty(detailResult.satisfaction)){  //回显满意度
                if (detailResult.satisfaction.equals("1")){
                    checkBox1.setChecked(true);
                    satisfactionLevel = 1;
                }else if (detailResult.satisfaction.equals("2")){
                    checkBox2.setChecked(true);
                    satisfactionLevel = 2;
                }else if (detailResult.satisfaction.equals("3")){
                    checkBox3.setChecked(true);
                    satisfactionLevel = 3;
                }else if (detailResult.satisfaction.equals("4")){
                    checkBox4.setChecked(true);
                    satisfactionLevel = 4;
                }
            }

            //只有申请人确认环节可以编辑满意度和签字
            if (location.equals("nsbgl.apply_checked")){

                // Unchecking the other boxes fires their listeners with false, which sets the
                // level to 0, so the level is assigned after those calls. For example, ticking box
                // 2 while box 1 is ticked ends with level 2.
                checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean ifChecked) {
                        if (ifChecked) {
                            checkBox2.setChecked(false);
                            checkBox3.setChecked(false);
                            checkBox4.setChecked(false);
                            satisfactionLevel = 1;
                        } else {
                            // Unticking the chosen box clears the level, which makes
                            // isUploadPending block until a box is ticked again.
                            satisfactionLevel = 0;
                        }
                    }
                });
                checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean ifChecked) {
                        if (ifChecked) {
                            checkBox1.setChecked(false);
                            checkBox3.setChecked(false);
                            checkBox4.setChecked(false);
                            satisfactionLevel = 2;
                        } else {
                            satisfactionLevel = 0;
                        }
                    }
                });
                checkBox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean ifChecked) {
                        if (ifChecked) {
                            checkBox1.setChecked(false);
                            checkBox2.setChecked(false);
                            checkBox4.setChecked(false);
                            satisfactionLevel = 3;
                        } else {
                            satisfactionLevel = 0;
                        }
                    }
                });
                checkBox4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean ifChecked) {
                        if (ifChecked) {
                            checkBox1.setChecked(false);
                            checkBox2.setChecked(false);
                            checkBox3.setChecked(false);
                            satisfactionLevel = 4;
                        } else {
                            satisfactionLevel = 0;
                        }
                    }
                });

                // An editable remark row, prefilled with the stored description. isUploadPending
                // later copies its text into formParams.
                remarkView = signEditor.addMoreInfoItem("备注说明：", detailResult.treatDescription, null, R.drawable.daily_check_edit,true,true,binding.ninthLinearLayout);

                // 申请人签字
                signNameView = signEditor.addTextEditField(false, "申请人签字：", "", "前往签字界面");
                signNameView.setTextColor(getResources().getColor(R.color.theme_color_primary));
                signNameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent signIntent = new Intent(activity, DrawNameActivity.class);
                        // Request code 1112 is matched in onActivityResult together with result
                        // code 2222.
                        startActivityForResult(signIntent, 1112);
                    }
                });

            }else {
                // Read-only mode disables the boxes but keeps their restored ticks, and passes the
                // stored signature list back unchanged.
                checkBox1.setClickable(false);
                checkBox2.setClickable(false);
                checkBox3.setClickable(false);
                checkBox4.setClickable(false);

                formParams.put("applyerChecked",detailResult.applyerChecked);  //送回申请人签名
                // In read-only mode the first saved signature, when present, has its path fill
                // signedFilePath, so the signature check in isUploadPending passes without signing
                // again.
                if (!CommonUtils.isListEmpty(detailResult.applyerChecked))
                    signedFilePath = detailResult.applyerChecked.get(0).mobileFilePath;


                remarkView = signEditor.addMoreInfoItem("备注说明：", detailResult.treatDescription, null, R.drawable.daily_check_edit,true,false,binding.ninthLinearLayout);

                // 申请人签字
                signNameView = signEditor.addTextEditField(false, "申请人签字：", "", CommonUtils.isListEmpty(detailResult.applyerChecked) ? "" : detailResult.applyerChecked.get(0).fileName);
                signNameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CommonUtils.isListEmpty(detailResult.applyerChecked)) return;
                        BMImagePreviewActivity.start(activity, null, detailResult.applyerChecked.get(0).anonymousFilePath);
                    }
                });

            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result code is ignored, so a cancelled signing leaves
        // signedFilePath and formParams as they were.
        if (requestCode == 1112 && resultCode == 2222) {  // 1112: 申请人签字完毕
            String fileName = data.getStringExtra("fileName");
            String fileType = data.getStringExtra("fileType");
            String fileSize = data.getStringExtra("fileSize");
            String anonymousFilePath = data.getStringExtra("anonymousFilePath");
            String mobileFilePath = data.getStringExtra("mobileFilePath");
            // Setting this is what lets isUploadPending pass its signature check.
            signedFilePath = data.getStringExtra("mobileFilePath");
            String id = data.getStringExtra("id");
            // The new signature replaces any earlier one, as a one-item list under the same key.
            List<NSbglDetailResult.ApplyerChecked> applyerChecked = new ArrayList<>();
            NSbglDetailResult.ApplyerChecked checked = new NSbglDetailResult.ApplyerChecked();
            checked.fileName = fileName;
            checked.fileType = fileType;
            checked.fileSize = fileSize;
            checked.anonymousFilePath = anonymousFilePath;
            checked.mobileFilePath = mobileFilePath;
            checked.id = id;
            applyerChecked.add(checked);
            formParams.put("applyerChecked",applyerChecked);  //送回申请人签名
            signNameView.setText("已签字");

        }
    }

    /**
     * Turns one application file into a list row, with the size formatted by FileUtils2 and the
     * download path taken from anonymousFilePath.
     */
    public BMDetailAttatchModel toApplyAttachModel(NSbglDetailResult.ApplyFilesBean bean) {
        BMDetailAttatchModel model = new BMDetailAttatchModel();
        model.setShowName(bean.fileName);
        model.setFileType(bean.fileType);
        model.setFileSize(FileUtils2.formatFileSize(bean.fileSize));
        String anonymousFilePath = bean.anonymousFilePath;
        // Both branches of the condition yield anonymousFilePath, so the download path is that
        // value as given, including null.
        model.setDownPath(anonymousFilePath == null || !anonymousFilePath.startsWith("http") ? bean.anonymousFilePath
                : anonymousFilePath);
        model.setId(bean.id);
        return model;
    }

    public BMDetailAttatchModel toEstimatedAttachModel(NSbglDetailResult.estimatedFilesBean bean) {
        BMDetailAttatchModel model = new BMDetailAttatchModel();
        model.setShowName(bean.fileName);
        model.setFileType(bean.fileType);
        model.setFileSize(FileUtils2.formatFileSize(bean.fileSize));
        String anonymousFilePath = bean.anonymousFilePath;
        model.setDownPath(anonymousFilePath == null || !anonymousFilePath.startsWith("http") ? bean.anonymousFilePath
                : anonymousFilePath);
        model.setId(bean.id);
        return model;
    }

    public BMDetailAttatchModel toActualAttachModel(NSbglDetailResult.actualFilesBean bean) {
        BMDetailAttatchModel model = new BMDetailAttatchModel();
        model.setShowName(bean.fileName);
        model.setFileType(bean.fileType);
        model.setFileSize(FileUtils2.formatFileSize(bean.fileSize));
        String anonymousFilePath = bean.anonymousFilePath;
        model.setDownPath(anonymousFilePath == null || !anonymousFilePath.startsWith("http") ? bean.anonymousFilePath
                : anonymousFilePath);
        model.setId(bean.id);
        return model;
    }

    /**
     * Each bind method maps its bean type through the matching converter, keeps list order, and
     * gives the list a fresh adapter.
     */
    public void bindApplyList(NoScrollListview listView, List<NSbglDetailResult.ApplyFilesBean> files, boolean flag) {
        List<BMDetailAttatchModel> attachModels = new ArrayList<>();
        for (NSbglDetailResult.ApplyFilesBean bean : files) {
            attachModels.add(toApplyAttachModel(bean));
        }
        listView.setAdapter(new AttachmentAdapter2(activity, attachModels));
    }

    public void bindActualList(NoScrollListview listView, List<NSbglDetailResult.actualFilesBean> files, boolean flag) {
        List<BMDetailAttatchModel> attachModels = new ArrayList<>();
        for (NSbglDetailResult.actualFilesBean bean : files) {
            attachModels.add(toActualAttachModel(bean));
        }
        listView.setAdapter(new AttachmentAdapter2(activity, attachModels));
    }

    public void bindEstimatedList(NoScrollListview listView, List<NSbglDetailResult.estimatedFilesBean> files, boolean flag) {
        List<BMDetailAttatchModel> attachModels = new ArrayList<>();
        for (NSbglDetailResult.estimatedFilesBean bean : files) {
            attachModels.add(toEstimatedAttachModel(bean));
        }
        listView.setAdapter(new AttachmentAdapter2(activity, attachModels));
    }

    /**
     * True only for position 0 with canEdit set. It gates editing of the date fields, the upload
     * button and the seeded formParams.
     */
    public boolean scrollToTopDeferred() {
        return position == 0 && canEdit;
    }

    @Override
    public boolean isAttachDirect() {
        // Always true, which goes with renderAttachments drawing the attachment area itself.
        return true;
    }

    /**
     * Returns null. The opinions are drawn by renderSuggestions from suggResult instead.
     */
    protected List<BMSuggestModel> buildSuggestModels(NSbglDetailResult detail) {
        return null;
    }

    /**
     * Returns null. The attachments are drawn by renderAttachments instead.
     */
    protected List<BMDetailAttatchModel> buildAttachModels(NSbglDetailResult detail) {
        return null;
    }

    @Override
    public boolean isUploadEnabled() {
        // Always false for this screen.
        return false;
    }

    /**
     * All four fields are reassigned to the same R.id.table view on each render, so they act as
     * one table under different row types.
     */
    public SmartTable<NsbglNew> newEquipmentTable;
    public SmartTable<NsbglOld> oldEquipmentTable;
    public SmartTable<NhclyNew> newHclyTable;
    public SmartTable<NhclyOld> oldHclyTable;

    /**
     * Columns of the new D tables, rebuilt on each render before the table data is created.
     */
    public com.bin.david.form.data.column.Column<Integer> lineNumTableColumn;
    public com.bin.david.form.data.column.Column<String> uniqueNumTableColumn, equipmentNameTableColumn, principalNameTableColumn, brandNameTableColumn, itemModelTableColumn, repairInstructionsTableColumn;
    /**
     * Columns of the B and C equipment tables. Only C uses the type and "new" columns.
     */
    public com.bin.david.form.data.column.Column<String> shebeiNumColumn, shebeiNameColumn, shebeiUserColumn, shebeiTypeColumn, zichanNumColumn, operationColumn, shebeiNameNewColumn, shebeiUserNewColumn, shebeiTypeNewColumn;
    /**
     * Columns of the E consumables table, in display order after the row number, device number and
     * device name.
     */
    public com.bin.david.form.data.column.Column<String> brandColumn, modelColumn, hcCodeColumn, hcBrandColumn, hcNameColumn, hcModelColumn, taxIncludedUnitPriceColumn, taxExcludedUnitPriceColumn, hcQuantityColumn, taxIncludedTotalColumn, taxExcludedTotalColumn;
}
