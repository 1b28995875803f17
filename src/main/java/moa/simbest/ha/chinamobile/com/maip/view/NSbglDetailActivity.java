/*
 * Displays one repair or consumables work order as a read-only form with an equipment table, three
 * attachment groups and an approval opinion history, and gathers the extras for the submit screen.
 * readIntent stores the launch extras. requestData zips the form-detail and opinion-history
 * requests, sets the equipmentOrder and isAfterCutover flags inside the zip function, stores the
 * opinions and hands the detail to onDataLoaded. bindDetail and renderAttachments choose their
 * layout from those two flags, and renderSuggestions reads the stored opinions. bindDetail also
 * fills paramMap, which isUploadPending extends and finishBack sends to NSbglSubmitActivity
 * together with detailParam and both flags.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.utils.DensityUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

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
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NsbglNew;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NsbglOld;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

/**
 * The generic argument makes getData and every bind and render hook in this class work on
 * NSbglDetailResult.
 */
public class NSbglDetailActivity extends NewBaseDetailActivity<NSbglDetailResult>
{
    /**
     * Holds one endpoint prefix set in the constructor. readIntent fixes urlIndex at 0, so
     * requestData builds its detail path from this entry and finishBack sends it as url.
     */
    public String[] urlTemplates;
    public int urlIndex;
    /**
     * The pos extra. Odd values mark join items: workType becomes join and the FAB is off. A value
     * of 0 together with editable turns on edit mode in scrollToTopDeferred, and 2 makes initViews
     * bind an empty result.
     */
    public int position;
    /**
     * Created in requestData and sent under kv to both endpoints. The success handler then fills
     * in the form id, work item id, process name and process type, and finishBack passes it on as
     * param.
     */
    public NSbglDetailParam detailParam;
    public String applyTypes;
    /**
     * The opinion history from the second request. It is stored even when the detail is missing,
     * and renderSuggestions sorts its approval list in place.
     */
    public NCSuggResult suggestions;
    /**
     * From the user extra. When present in edit mode, bindDetail copies its department and company
     * names into the detail, and initViews binds an empty result without waiting for the network.
     */
    public BPSUserInfoBean userInfo;
    public String workItemId;
    public String processInstId;
    public String workType;
    public String pmInsType;
    public String processDefName;
    public String location;
    public String currentState;
    /**
     * Becomes true only when orderTypeValue is "0". It selects the equipment or the consumables
     * layout in bindDetail and renderAttachments.
     */
    private boolean equipmentOrder;  //是否是设备工单
    /**
     * Left unchanged when createdTime fails to parse. When true, the table has one row per
     * equipmentList entry; when false, it has a single row built from the detail's top-level
     * fields.
     */
    private boolean isAfterCutover; //创建时间是否在2020-06-01及之后
    /**
     * Rebuilt on every bindDetail call. isUploadPending adds id to it, and finishBack sends it as
     * mapP.
     */
    public HashMap<String, Object> paramMap;
    public HashMap<String, String> extraMap;
    public ArrayList<String> tempList;
    /**
     * Starts false. scrollToTopDeferred needs it to be true together with position 0.
     */
    public boolean editable;

    /**
     * renderAttachments binds all four table fields to the same view, found by R.id.table. Setting
     * data or layout params through any one of them changes that one view.
     */
    public SmartTable<NsbglNew> newSbglTable;
    public SmartTable<NsbglOld> oldSbglTable;
    public SmartTable<NhclyNew> newHclyTable;
    public SmartTable<NhclyOld> oldHclyTable;

    /**
     * renderAttachments recreates these Column objects for the post-cutover layout that applies.
     * The fields belonging to the other layout keep their earlier values.
     */
    public Column<Integer> lineNumColumn;
    public Column<String> uniqueNumColumn;
    public Column<String> equipmentNameColumn;
    public Column<String> principalNameColumn;
    public Column<String> brandNameColumn;
    public Column<String> itemModelColumn;
    public Column<String> repairInstructionsColumn;
    public Column<String> estimatedCostColumn;
    public Column<String> estimatedExplanationColumn;
    public Column<String> consumableSourceColumn;
    public Column<String> consumablePriceColumn;
    public Column<String> staffCostsSourceColumn;
    public Column<String> staffCostsColumn;
    public Column<String> actualAmountColumn;
    /**
     * Copied from the detail in bindDetail and read later by messageHandler. When it is null,
     * every receipt field shows a single space.
     */
    Map<String,String> receiptBill;

    /**
     * Used by the pre-cutover layouts. The old equipment table keys its number column on
     * equipmentNum, while the other layouts use uniqueNum.
     */
    public Column<Integer> oldLineNumColumn;
    public Column<String> oldUniqueNumColumn;
    public Column<String> oldEquipmentNumColumn;
    public Column<String> oldEquipmentNameColumn;
    public Column<String> oldPrincipalNameColumn;
    public Column<String> oldBrandNameColumn;
    public Column<String> oldItemModelColumn;
    public Column<String> oldRepairInstructionsColumn;
    public Column<String> oldEstimatedCostColumn;
    public Column<String> oldEstimatedExplanationColumn;
    public Column<String> oldConsumableSourceColumn;
    public Column<String> oldConsumablePriceColumn;
    public Column<String> oldStaffCostsSourceColumn;
    public Column<String> oldStaffCostsColumn;
    public Column<String> oldActualAmountColumn;
    public Column<String> receiveInstructionsColumn;
    public Column<String> oldReceiveInstructionsColumn;
    /**
     * Created fresh in each bindDetail call. messageHandler adds rows to whichever instance is
     * current when its message runs.
     */
    public EditUtil editUtil;
    /**
     * Returned by addEditableDateField in bindDetail. The completion callbacks passed with it do
     * nothing.
     */
    public TextView dateView;
    /**
     * Set only in bindDetail, for equipment orders in state "7". renderAttachments reads it, so
     * the height change applies only if bindDetail has already run.
     */
    private boolean needsHeightAdjust = false; //控制表格的高度
    /**
     * Assigned to the table's LayoutParams height, which Android reads in pixels, not dp.
     */
    private int adjustedHeight; //控制表格的高度
    /**
     * Taken from the detail in the success handler and sent by finishBack under the aaa extra. It
     * stays empty if no detail arrived.
     */
    String belongCompanyCode = "";

    /**
     * Both flags start false and edit mode starts off. Any result bound before requestData's zip
     * function runs, such as the empty one from initViews, is therefore treated as a pre-cutover
     * consumables order.
     */
    public NSbglDetailActivity() {
        this.urlTemplates = new String[]{ "applicationMaintainForm" };
        this.equipmentOrder = false;
        this.isAfterCutover = false;
        this.tempList = new ArrayList<String>();
        this.editable = false;
    }

    /**
     * Builds the intent for NSbglSubmitActivity. The branch below only decides ifCanEdit, because
     * mapP is put again afterwards. In the else branch scrollToTopDeferred has just returned
     * false, so ifCanEdit is false whenever it is present. Example: position 1 with a user extra
     * takes the first branch and sends no ifCanEdit.
     */
    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(this.activity, NSbglSubmitActivity.class);
        if (this.scrollToTopDeferred() || this.userInfo != null) {
            intent.putExtra("mapP",this.paramMap);
        }
        else {
            intent.putExtra("ifCanEdit", this.scrollToTopDeferred());
        }
        // url resolves to the single template because urlIndex is 0. isSheBei and isNew carry
        // equipmentOrder and isAfterCutover, and type_ABCDEF is fixed at 2.
        return intent
                .putExtra("param", this.detailParam)
                .putExtra("url", this.urlTemplates[this.urlIndex])
                .putExtra("applyTypes", this.applyTypes)
                .putExtra("isSheBei", this.equipmentOrder)
                .putExtra("isNew", this.isAfterCutover)
                .putExtra("mapP", this.paramMap)
                .putExtra("type_ABCDEF", 2).putExtra("aaa",belongCompanyCode);
    }


    /**
     * Returns true right after the toast, without calling the base check, unless the loaded detail
     * has inMobile equal to "1". Otherwise it copies the form id from detailParam into paramMap
     * before deferring to the base check.
     */
    @Override
    public boolean isUploadPending() {
        new ArrayList<>();
        // A null inMobile also takes the toast branch, since "1".equals(null) is false.
        if (!"1".equals(((NSbglDetailResult)this.getData()).inMobile)) {
            this.activity.showToast("该环节请在PC端办理");
            return true;
        }
        this.paramMap.put("id", detailParam.formId);
        return super.isUploadPending();
    }




    @Override
    public boolean isUploadEnabled() {
        return false;
    }

    /**
     * processInstId, location and workType from here feed the detail request that requestData
     * builds. workItemId, processDefName and pmInsType are copied into detailParam once the detail
     * arrives.
     */
    @Override
    protected void readIntent(final Intent intent) {
        this.userInfo = (BPSUserInfoBean) intent.getParcelableExtra("user");
        this.processInstId = intent.getStringExtra("processInstId");
        this.pmInsType = intent.getStringExtra("pmInsType");
        this.processDefName = intent.getStringExtra("processDefName");
        this.location = intent.getStringExtra("location");
        this.currentState = intent.getStringExtra("currentState");
        this.urlIndex = 0;
        this.workItemId = intent.getStringExtra("workItemId");
        // The assignment inside the condition stores pos before testing its parity. pos 3 gives
        // join, pos 0 or 2 gives task, and a missing extra defaults to 0.
        this.workType = (((this.position = intent.getIntExtra("pos", 0)) % 2 != 0) ? "join" : "task");

    }

    /**
     * Odd positions, the join items, never enable the FAB; even positions defer to the base class.
     */
    @Override
    public boolean isFabEnabled() {
        if (this.position % 2 != 0) {
            return false;
        }
        return super.isFabEnabled();
    }

    @Override
    protected List<BMDetailAttatchModel> buildAttachModels(final NSbglDetailResult data) {
        return null;
    }

    /**
     * Returns after base setup unless a user extra exists or position is 2. In those two cases it
     * binds an empty NSbglDetailResult at once, so every detail field starts null and both order
     * flags are still false.
     */
    @Override
    protected void initViews() {
        super.initViews();
        if (this.userInfo == null && this.position != 2) {
            return;
        }
        this.onDataLoaded(new NSbglDetailResult());
    }

    @Override
    protected void requestData() {

        // Only the date part is compared. DateFormat.parse reads from the start of the text, so a
        // createdTime with a trailing time part still parses.
        final DateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        // The same map, with detailParam under kv, goes to both endpoints.
        final HashMap<String, Object> param = new HashMap<String, Object>();
        this.detailParam = new NSbglDetailParam(this.processInstId, this.location, this.workType);
        param.put("appCode", "nsbgl");
        param.put("kv", this.detailParam);
        // zip waits for one result from each request before combining them. A failure in either
        // request goes to the second Action1.
        this.subscription = Observable.zip(ApiClient.getTokenApi().getNSbglDetail(this.urlTemplates[this.urlIndex] + "$api$getFormDetail", param), ApiClient.getTokenApi().getBPSSuggsbgl("queryOpinionHistory$api$getWfOptMags", param), new Func2<NCResult<NSbglDetailResult>, NCResult<NCSuggResult>, NCDetailZipResult<NSbglDetailResult, NCSuggResult>>() {
            @Override
            public NCDetailZipResult<NSbglDetailResult, NCSuggResult> call(
                    final NCResult<NSbglDetailResult> nsbglDetailResultNCResult, final NCResult<NCSuggResult> ncSuggResultNCResult) {
                // A missing detail still keeps the opinions, so onZipResult can store them before
                // reporting the error.
                if (nsbglDetailResultNCResult.data == null) {
                    return new NCDetailZipResult<NSbglDetailResult, NCSuggResult>(null, ncSuggResultNCResult.data);
                }
                // orderTypeValue "0" marks an equipment order; any other value, null included,
                // means consumables. Both flags are written here, before observeOn moves delivery
                // to the main thread, so they are in place before onDataLoaded runs.
                if ("0".equals(nsbglDetailResultNCResult.data.orderTypeValue)) {
                    NSbglDetailActivity.this.equipmentOrder = true;
                }else{
                    NSbglDetailActivity.this.equipmentOrder = false;
                }
                try {
                    // The >= comparison counts a createdTime on the cutover day itself as after. A
                    // ParseException is swallowed and leaves isAfterCutover at its previous value.
                    // Other exception types are not caught and reach the error action.
                    if(format.parse(nsbglDetailResultNCResult.data.createdTime).getTime() >= format.parse("2020-06-01").getTime()){
                        isAfterCutover = true;
                    }else {
                        isAfterCutover = false;
                    }
                } catch (ParseException e) {

                }

                return new NCDetailZipResult<NSbglDetailResult, NCSuggResult>(nsbglDetailResultNCResult.data, ncSuggResultNCResult.data);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            // The raw Action1 receives Object, so the value is cast back to the zip result type.
            @Override
            public void call(final Object o) {
                this.onZipResult((NCDetailZipResult<NSbglDetailResult, NCSuggResult>)o);
            }

            public void onZipResult(final NCDetailZipResult<NSbglDetailResult, NCSuggResult> detailZipResult) {
                // Stored before the null check so the opinions survive a missing detail.
                NSbglDetailActivity.this.suggestions = detailZipResult.suggs;
                if (detailZipResult.detail == null) {
                    NSbglDetailActivity.this.handleError(new APIException(500, "服务器返回详情为空"));
                    return;
                }
                // detailParam is completed from the response and the intent extras before
                // onDataLoaded, so the later steps and finishBack see the form id.
                NSbglDetailActivity.this.detailParam.setFormId(detailZipResult.detail.id);
                NSbglDetailActivity.this.detailParam.setWorkItemId(NSbglDetailActivity.this.workItemId);
                belongCompanyCode = detailZipResult.detail.belongCompanyCode;
                NSbglDetailActivity.this.detailParam.setProcessDefName(NSbglDetailActivity.this.processDefName);
                NSbglDetailActivity.this.detailParam.setProcessType(NSbglDetailActivity.this.pmInsType);
                NSbglDetailActivity.this.onDataLoaded(detailZipResult.detail);
            }
        }, new Action1() {
            // Network failures and exceptions thrown inside the zip function both end in
            // handleError.
            @Override
            public void call(final Object o) {
                this.onError((Throwable) o);
            }

            public void onError(final Throwable throwable) {
                NSbglDetailActivity.this.handleError(throwable);
            }
        });
    }


    /**
     * Created without an explicit Looper, so it uses the looper of the main thread that constructs
     * the activity. A message sent from bindDetail therefore runs only after bindDetail returns,
     * which places the receipt section after every row bindDetail adds, including the 设备信息 title
     * row.
     */
    Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // bindDetail sends what 0 for state "7".
            if(msg.what == 0) {
                editUtil.setMinSpan(12);
                editUtil.addSingleTitleRow("台账回传信息",0);
                // A missing key and a missing map both show a single space rather than null.
                if(receiptBill != null){
                    editUtil.addConditionalField("报账单编号：","claimNo",receiptBill.get("claimNo") == null ? " " :receiptBill.get("claimNo"),false);
                    editUtil.addConditionalField("报账_预算编号：","budgetNum",receiptBill.get("budgetNum") == null ? " " :receiptBill.get("budgetNum"),false);
                    editUtil.addConditionalField("发票类别：","invoiceType",receiptBill.get("invoiceType") == null ? " " :receiptBill.get("invoiceType"),false);
                    editUtil.addConditionalField("报账_预算名称：","budgetName",receiptBill.get("budgetName") == null ? " " :receiptBill.get("budgetName"),false);
                    editUtil.addConditionalField("报账费用类型：","claimType",receiptBill.get("claimType") == null ? " " :receiptBill.get("claimType"),false);
                    editUtil.addConditionalField("价款(元/不含税)：","price",receiptBill.get("price") == null ? " " :receiptBill.get("price"),false);
                    editUtil.addConditionalField("税额(元)：","taxAmount",receiptBill.get("taxAmount") == null ? " " :receiptBill.get("taxAmount"),false);
                    editUtil.addConditionalField("价税合计(元)：","total",receiptBill.get("total") == null ? " " :receiptBill.get("total"),false);
                    editUtil.addConditionalField("维修费实际发生金额(元)：","totalActual",receiptBill.get("totalActual") == null ? " " :receiptBill.get("totalActual"),false);

                }else {
                    editUtil.addConditionalField("报账单编号：","claimNo", " " ,false);
                    editUtil.addConditionalField("报账_预算编号：","budgetNum", " " ,false);
                    editUtil.addConditionalField("发票类别：","invoiceType", " " ,false);
                    editUtil.addConditionalField("报账_预算名称：","budgetName", " " ,false);
                    editUtil.addConditionalField("报账费用类型：","claimType", " " ,false);
                    editUtil.addConditionalField("价款(元/不含税)：","price", " " ,false);
                    editUtil.addConditionalField("税额(元)：","taxAmount", " " ,false);
                    editUtil.addConditionalField("价税合计(元)：","total", " " ,false);
                    editUtil.addConditionalField("维修费实际发生金额(元)：","totalActual", " " ,false);
                }
            }
        }
    };

    /**
     * Builds paramMap from the detail and adds the form rows through a new EditUtil. In edit mode
     * with a user extra, the user's department and company names overwrite the detail's before
     * they are copied, so paramMap carries the user's values. In edit mode without a user, id is
     * added as well. Outside edit mode the sixth tint text is hidden, although renderSuggestions
     * shows it again when opinions exist.
     */
    @Override
    protected void bindDetail(final NSbglDetailResult data) {
        this.setBottomButtons(this.scrollToTopDeferred(), "上传附件");
        // Kept in a field because messageHandler reads it after this method returns.
        receiptBill = data.receiptBill;
        // A fresh map on each call drops entries such as the id that isUploadPending added
        // earlier.
        this.paramMap = new HashMap<String, Object>();
        this.extraMap = new HashMap<String, String>();
        if (this.scrollToTopDeferred()) {
            this.paramMap = new HashMap<String, Object>();
            if (this.userInfo == null) {
                this.paramMap.put("id", data.id);
                this.paramMap.put("pmInsId", data.pmInsId);
            }
            else {
                data.belongDepartmentCode = this.userInfo.belongDepartmentCode;
                data.belongDepartmentName = this.userInfo.belongDepartmentName;
                data.belongCompanyName = this.userInfo.belongCompanyName;
            }
        }
        else {
            this.binding.sixthTintText.setVisibility(View.INVISIBLE);
        }
        // Every key is copied even when its value is null, and equipmentList goes in as the list
        // reference itself.
        this.paramMap.put("pmInsId", data.pmInsId);
        this.paramMap.put("actualAmount", data.actualAmount);
        this.paramMap.put("applyDate", data.applyDate);
        this.paramMap.put("applyPhone", data.applyPhone);
        this.paramMap.put("applyUnitCode", data.applyUnitCode);
        this.paramMap.put("applyUnitName", data.applyUnitName);
        this.paramMap.put("applyUser", data.applyUser);
        this.paramMap.put("belongCompanyCode", data.belongCompanyCode);
        this.paramMap.put("belongCompanyName", data.belongCompanyName);
        this.paramMap.put("belongCompanyTypeDictValue", data.belongCompanyTypeDictValue);
        this.paramMap.put("belongDepartmentCode", data.belongDepartmentCode);
        this.paramMap.put("belongDepartmentName", data.belongDepartmentName);
        this.paramMap.put("belongOrgCode", data.belongOrgCode);
        this.paramMap.put("belongOrgName", data.belongOrgName);
        this.paramMap.put("brandName", data.brandName);
        this.paramMap.put("budgetName", data.budgetName);
        this.paramMap.put("budgetNum", data.budgetNum);
        this.paramMap.put("bz_budgetName", data.bz_budgetName);
        this.paramMap.put("bz_budgetNum", data.bz_budgetNum);
        this.paramMap.put("claimNo", data.claimNo);
        this.paramMap.put("claimType", data.claimType);
        this.paramMap.put("consumablePrice", data.consumablePrice);
        this.paramMap.put("consumableSourceName", data.consumableSourceName);
        this.paramMap.put("createdTime", data.createdTime);
        this.paramMap.put("creator", data.creator);
        this.paramMap.put("enabled", data.enabled);
        this.paramMap.put("equipmentList", data.equipmentList);
        this.paramMap.put("equipmentName", data.equipmentName);
        this.paramMap.put("equipmentNum", data.equipmentNum);
        this.paramMap.put("equipmentNumber", data.equipmentNumber);
        this.paramMap.put("estimatedCost", data.estimatedCost);
        this.paramMap.put("estimatedExplanation", data.estimatedExplanation);
        this.paramMap.put("inMobile", data.inMobile);
        this.paramMap.put("invoiceType", data.invoiceType);
        this.paramMap.put("itemModel", data.itemModel);
        this.paramMap.put("modifiedTime", data.modifiedTime);
        this.paramMap.put("modifier", data.modifier);
        this.paramMap.put("orderTypeName", data.orderTypeName);
        this.paramMap.put("orderTypeValue", data.orderTypeValue);
        this.paramMap.put("pmInsType", data.pmInsType);
        this.paramMap.put("price", data.price);
        this.paramMap.put("principalName", data.principalName);
        this.paramMap.put("repairInstructions", data.repairInstructions);
        this.paramMap.put("staffCosts", data.staffCosts);
        this.paramMap.put("staffCostsSourceName", data.staffCostsSourceName);
        this.paramMap.put("taxAmount", data.taxAmount);
        this.paramMap.put("title", data.title);
        this.paramMap.put("total", data.total);
        this.paramMap.put("totalActual",data.totalActual);
        this.paramMap.put("totalAmount", data.totalAmount);
        this.paramMap.put("uniqueNum", data.uniqueNum);
        this.paramMap.put("usableAmount", data.usableAmount);
        this.binding.selectableTextTwo.setText(data.title);
        (this.editUtil = new EditUtil(this.activity, this.getLayoutInflater(), this.getFooterLayout())).setBaseInfoContainer(this.getContentLayout());
        this.editUtil.setIndex(11);
        // Computed once and passed as the first argument of the date field in either branch.
        final boolean deferred = this.scrollToTopDeferred();
        // Equipment orders add budget rows and, depending on state and cutover, the receipt
        // section and a title row. Consumables orders stop after the quantity row. In both
        // branches an equipmentNumber of "0" is shown as empty text.
        if (this.equipmentOrder) {
            this.binding.selectableTextOne.setText(("工单编号" + data.uniqueNum));
            this.editUtil.addReadOnlyRow("工单类型：", "orderTypeName", data.orderTypeName);
            this.editUtil.addReadOnlyRow("申请部门：", "applyUnitName", data.applyUnitName);
            this.editUtil.addReadOnlyRow("申请人：", "applyUser", data.applyUser);
            this.editUtil.addReadOnlyRow("申请人电话：", "applyPhone", data.applyPhone);
            this.dateView = this.editUtil.addEditableDateField(deferred, EditUtil.EditType.dateandtimewithsecond, "期望完成日期：", "applyDate", data.applyDate, System.currentTimeMillis(), 0L, new CompleteCallback() {
                @Override
                public void onComplete(final String s2) {
                }
            });
            //设备数量
            this.editUtil.addConditionalField("维修设备数量：","equipmentNumber","0".equals(data.equipmentNumber) ? "" : data.equipmentNumber,false);
            this.editUtil.addConditionalField("预算编号：","budgetNum",data.budgetNum,false);
            this.editUtil.addConditionalField("预算名称：","budgetName",data.budgetName,false);

            //控制表格的高度
            if("7".equals(currentState) ) {
                // State "7" sets the equipment table to 120 pixels in renderAttachments and queues
                // the receipt section, which is handled only after bindDetail returns.
                needsHeightAdjust = true;
                adjustedHeight = 120;
                Message message = new Message();
                message.what = 0;
                messageHandler.sendMessage(message);
            }
            // Only post-cutover equipment orders get this title row; the receipt rows queued above
            // land after it.
            if(this.isAfterCutover){
                editUtil.setMinSpan(12);
                editUtil.addSingleTitleRow("设备信息",0);
            }

        }else {
            this.binding.selectableTextOne.setText(("工单编号" + data.uniqueNum));
            this.editUtil.addReadOnlyRow("工单类型：", "orderTypeName", data.orderTypeName);
            this.editUtil.addReadOnlyRow("申请部门：", "applyUnitName", data.applyUnitName);
            this.editUtil.addReadOnlyRow("申请人：", "applyUser", data.applyUser);
            this.editUtil.addReadOnlyRow("申请人电话：", "applyPhone", data.applyPhone);
            this.dateView = this.editUtil.addEditableDateField(deferred, EditUtil.EditType.dateandtimewithsecond, "期望完成日期：", "applyDate", data.applyDate, System.currentTimeMillis(), 0L, new CompleteCallback() {
                @Override
                public void onComplete(final String s3) {
                }
            });
            //设备数量
            this.editUtil.addConditionalField("维修设备数量：","equipmentNumber","0".equals(data.equipmentNumber) ? "" : data.equipmentNumber,false);
        }
    }

    /**
     * True once the success handler has stored a non-null opinion history.
     */
    @Override
    public boolean isSuggestDirect() {
        return this.suggestions != null;
    }

    /**
     * Rebuilds the opinion section from the stored suggestions, not from data. With no history it
     * returns right after clearing, and when all three lists are empty it hides the section.
     * Otherwise it inflates three groups, hides each empty group and fills the others.
     */
    @Override
    public void renderSuggestions(final NSbglDetailResult data) {
        this.binding.fifthLinearLayout.removeAllViews();
        if (this.suggestions == null) {
            return;
        }
        final List<NCSuggResult.NCSuggBean> approval = this.suggestions.approval;
        final List<NCSuggResult.NCSuggBean> copy = this.suggestions.copy;
        final List<NCSuggResult.NCSuggBean> checkup = this.suggestions.checkup;
        if (CommonUtils.isListEmpty(approval) && CommonUtils.isListEmpty(copy) && CommonUtils.isListEmpty(checkup)) {
            this.binding.fifthLinearLayout.setVisibility(View.GONE);
            return;
        }
        //将建议按最新建议在前面进行排序
        if (approval != null) Collections.sort(approval, new Comparator<NCSuggResult.NCSuggBean>() {
            // Sorts MODIFIEDTIME in descending order: if o1 is older than o2 it returns 1, so o2
            // comes first. Equal times and values that fail to parse return 0, and
            // Collections.sort is stable, so such entries keep their received order. Only the
            // approval list is sorted, and the stored list itself is changed.
            @Override
            public int compare(final NCSuggResult.NCSuggBean o1, final NCSuggResult.NCSuggBean o2) {
                final DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    if (format.parse(o1.MODIFIEDTIME).getTime() < format.parse(o2.MODIFIEDTIME).getTime()) {
                        return 1;
                    }
                    if (format.parse(o1.MODIFIEDTIME).getTime() > format.parse(o2.MODIFIEDTIME).getTime()) {
                        return -1;
                    }
                }
                catch (ParseException e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });
        // Shown here even when bindDetail hid the sixth tint text outside edit mode.
        this.binding.sixthTintText.setVisibility(View.VISIBLE);
        this.binding.seventhTintText.setVisibility(View.VISIBLE);
        this.binding.fifthLinearLayout.setVisibility(View.VISIBLE);
        final View inflate = this.getLayoutInflater().inflate(R.layout.layout_networkcut_custom_sugg, null);
        final LinearLayout linearLayout1 = (LinearLayout)inflate.findViewById(R.id.layout_sugg1);
        final NoScrollListview listView = (NoScrollListview)inflate.findViewById(R.id.list_suggest1);
        final LinearLayout linearLayout2 = (LinearLayout)inflate.findViewById(R.id.layout_sugg2);
        final NoScrollListview listView2 = (NoScrollListview)inflate.findViewById(R.id.list_suggest2);
        final LinearLayout linearLayout3 = (LinearLayout)inflate.findViewById(R.id.layout_sugg3);
        final NoScrollListview listView3 = (NoScrollListview)inflate.findViewById(R.id.list_suggest3);
        if (CommonUtils.isListEmpty(approval)) {
            linearLayout1.setVisibility(View.GONE);
        }
        else {
            // Approval and checkup entries show the producer with department and org; copy entries
            // show the recipient instead.
            this.renderSuggestList(listView, approval, false);
        }
        if (CommonUtils.isListEmpty(copy)) {
            linearLayout2.setVisibility(View.GONE);
        }
        else {
            this.renderSuggestList(listView2, copy, true);
        }
        if (CommonUtils.isListEmpty(checkup)) {
            linearLayout3.setVisibility(View.GONE);
        }
        else {
            this.renderSuggestList(listView3, checkup, false);
        }
        this.binding.fifthLinearLayout.addView(inflate);
        // Posted so it runs after this method returns, bringing the scroll view back to the top
        // once the new views are in place.
        this.binding.scrollContainer.post(new Runnable() {
            @Override
            public void run() {
                NSbglDetailActivity.this.binding.scrollContainer.scrollTo(0, 0);
            }
        });
    }

    /**
     * When showRecipient is true, each entry shows recipientName and no node name. Otherwise it shows
     * PRODUCERNAME with "DEPARTMENTNAME-ORGNAME", for example "部门A-组织B".
     */
    public void renderSuggestList(final NoScrollListview listView, final List<NCSuggResult.NCSuggBean> beans, final boolean showRecipient) {
        // One model per bean, in list order, so the approval group appears newest first after the
        // sort.
        final List<BMSuggestModel> models = new ArrayList<BMSuggestModel>();
        for (final NCSuggResult.NCSuggBean ncSuggBean : beans) {
            final BMSuggestModel bmSuggestModel = new BMSuggestModel();
            bmSuggestModel.setApprovingDate(ncSuggBean.MODIFIEDTIME);
            bmSuggestModel.setApprovingOpinion(ncSuggBean.CONTENT);
            if (showRecipient) {
                bmSuggestModel.setApproverName(ncSuggBean.recipientName);
            }
            else {
                bmSuggestModel.setApproverName(ncSuggBean.PRODUCERNAME);
                bmSuggestModel.setCurrentNodeName(ncSuggBean.DEPARTMENTNAME + "-" + ncSuggBean.ORGNAME);
            }
            models.add(bmSuggestModel);
        }
        listView.setAdapter(new BmSuggestAdapter(this.activity, models));
    }

    @Override
    protected List<BMSuggestModel> buildSuggestModels(final NSbglDetailResult data) {
        return null;
    }

    @Override
    public boolean isAttachDirect() {
        return true;
    }

    /**
     * Builds the equipment table and the three attachment groups from one inflated layout. A
     * post-cutover order with no application files and no equipment rows hides the whole section
     * and returns, even when estimate or actual files exist. Pre-cutover orders never take that
     * exit.
     */
    @Override
    public void renderAttachments(NSbglDetailResult data) {

        // Clearing first keeps repeated calls from stacking inflated layouts.
        this.binding.firstLinearLayout.removeAllViews();
        List<NSbglDetailResult.ApplyFilesBean> applyFiles = data.applyFiles;
        List<NSbglDetailResult.estimatedFilesBean> estimatedFiles = data.estimatedFiles;
        List<NSbglDetailResult.actualFilesBean> actualFiles = data.actualFiles;
        List<NSbglDetailResult.EquipmentList> equipmentList = data.equipmentList;
        if (CommonUtils.isListEmpty(applyFiles) && CommonUtils.isListEmpty(equipmentList) && this.isAfterCutover) {
            this.binding.firstLinearLayout.setVisibility(View.GONE);
            return;
        }
        // fileCount is the total of all three file lists. For example, 2 application, 3 estimate
        // and 0 actual files give "5个附件". size holds the size of the last non-empty list, so it is
        // nonzero whenever any list has files.
        int fileCount = 0;
        int size = 0;
        if (!CommonUtils.isListEmpty(applyFiles)) {
            size = applyFiles.size();
            fileCount = 0 + size;
        }
        if (!CommonUtils.isListEmpty(estimatedFiles)) {
            size = estimatedFiles.size();
            fileCount += size;
        }
        if (!CommonUtils.isListEmpty(actualFiles)) {
            size = actualFiles.size();
            fileCount += size;
        }
        // When every list is empty, the tint texts and section visibility are left as they were.
        if (size != 0) {
            this.binding.firstTintText.setVisibility(View.VISIBLE);
            this.binding.secondTintText.setVisibility(View.VISIBLE);
            this.binding.firstTintText.setText(fileCount + "个附件");
            this.binding.secondTintText.setText(fileCount + "个附件");
            this.binding.firstLinearLayout.setVisibility(View.VISIBLE);
        }
        View inflate = this.getLayoutInflater().inflate(R.layout.layout_nsbgl_custom_attach, null);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.layout_attach1);
        NoScrollListview noScrollListview = (NoScrollListview) inflate.findViewById(R.id.list_attach1);
        LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(R.id.layout_attach2);
        NoScrollListview noScrollListview2 = (NoScrollListview) inflate.findViewById(R.id.list_attach2);
        LinearLayout linearLayout3 = (LinearLayout) inflate.findViewById(R.id.layout_attach3);
        NoScrollListview noScrollListview3 = (NoScrollListview) inflate.findViewById(R.id.list_attach3);
        // All four fields receive the same view, so every branch below configures that one table.
        this.newSbglTable = (SmartTable) inflate.findViewById(R.id.table);
        this.oldSbglTable = (SmartTable) inflate.findViewById(R.id.table);
        this.newHclyTable = (SmartTable) inflate.findViewById(R.id.table);
        this.oldHclyTable = (SmartTable) inflate.findViewById(R.id.table);
        // Every branch sets the shared table's height to adjustedHeight; the flags only pick which
        // field reaches it.
        if (this.needsHeightAdjust) {
            if (this.equipmentOrder) {
                if (this.isAfterCutover) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)newSbglTable.getLayoutParams();
                    layoutParams.height =  adjustedHeight;
                    newSbglTable.setLayoutParams(layoutParams);
                }else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)oldSbglTable.getLayoutParams();
                    layoutParams.height =  adjustedHeight;
                    oldSbglTable.setLayoutParams(layoutParams);
                }
            }else {
                if (this.isAfterCutover) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)newHclyTable.getLayoutParams();
                    layoutParams.height =  adjustedHeight;
                    newHclyTable.setLayoutParams(layoutParams);
                }else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)oldHclyTable.getLayoutParams();
                    layoutParams.height =  adjustedHeight;
                    oldHclyTable.setLayoutParams(layoutParams);
                }
            }
        }
        DensityUtils.dp2px(this, 30.0f);
        FontStyle style = new FontStyle();
        // Applied to both the table title and the column titles below.
        style.setTextSize(30);
        // Hiding newSbglTable hides the shared table view for post-cutover orders with no
        // equipment rows. Pre-cutover orders always build one row from the detail's top-level
        // fields.
        if (CommonUtils.isListEmpty(equipmentList) && this.isAfterCutover) {
            this.newSbglTable.setVisibility(View.GONE);
        } else {
            //设备信息模块
            TableData infoTableData = null;
            // Post-cutover tables list the equipmentList entries. For consumables, a
            // receiveInstructions column takes the place of the repair and cost columns.
            if(this.isAfterCutover) {
                if (equipmentOrder) {
                    //新设备表格
                    List<NsbglNew> newSbglList = new ArrayList<>();
                    //属性
                    lineNumColumn = new Column<Integer>("序号", "lineNum");
                    // Each Column pairs a header with a field name, and the cell value is read by
                    // that name from each row object.
                    uniqueNumColumn = new Column<String>("设备编号", "uniqueNum");
                    equipmentNameColumn = new Column<String>("设备名称", "equipmentName");
                    principalNameColumn = new Column<String>("责任人", "principalName");
                    brandNameColumn = new Column<String>("品牌", "brandName");
                    itemModelColumn = new Column<String>("型号", "itemModel");
                    repairInstructionsColumn = new Column<String>("设备维修说明", "repairInstructions");
                    // The estimate columns are created only when the company type is not "01". For
                    // "01" these fields keep their earlier values, and the "01" TableData below
                    // leaves them out.
                    if (!"01".equals(data.belongCompanyTypeDictValue)) {
                        //设备维修预估金额(元)
                        estimatedCostColumn = new Column<String>("维修费预估金额(元)", "estimatedCost");
                        // 设备维修预估说明
                        estimatedExplanationColumn = new Column<String>("维修费预估说明", "estimatedExplanation");
                    }
                    consumableSourceColumn = new Column<String>("维修配件来源", "consumableSourceName");
                    consumablePriceColumn = new Column<String>("维修配件价格(元/含税)", "consumablePrice");
                    staffCostsSourceColumn = new Column<String>("维修人工费来源", "staffCostsSourceName");
                    staffCostsColumn = new Column<String>("维修人工费用(元/含税）", "staffCosts");
                    actualAmountColumn = new Column<String>("维修费实际金额", "actualAmount");
                    // 数据
                    int i = 1;
                    // Row numbers count from 1: finalI takes i before the increment, so three
                    // entries get 1, 2 and 3.
                    for (NSbglDetailResult.EquipmentList bean : equipmentList) {
                        int finalI = i++;
                        newSbglList.add(
                                new NsbglNew(
                                        finalI,
                                        bean.uniqueNum,
                                        bean.equipmentName,
                                        bean.principalName,
                                        bean.brandName,
                                        bean.itemModel,
                                        bean.repairInstructions,
                                        bean.estimatedCost,
                                        bean.estimatedExplanation,
                                        bean.consumableSourceName,
                                        bean.consumablePrice,
                                        bean.staffCostsSourceName,
                                        bean.staffCosts,
                                        bean.actualAmount
                                )
                        );
                    }
                    // Company type "01" gets a 12-column table without the two estimate columns;
                    // any other type, null included, gets all 14.
                    if ("01".equals(data.belongCompanyTypeDictValue)) {
                        infoTableData = new TableData<>(
                                "设备信息",
                                newSbglList,
                                lineNumColumn,
                                uniqueNumColumn,
                                equipmentNameColumn,
                                principalNameColumn,
                                brandNameColumn,
                                itemModelColumn,
                                repairInstructionsColumn,
                                consumableSourceColumn,
                                consumablePriceColumn,
                                staffCostsSourceColumn,
                                staffCostsColumn,
                                actualAmountColumn
                        );
                    } else {
                        infoTableData = new TableData<>(
                                "设备信息",
                                newSbglList,
                                lineNumColumn,
                                uniqueNumColumn,
                                equipmentNameColumn,
                                principalNameColumn,
                                brandNameColumn,
                                itemModelColumn,
                                repairInstructionsColumn,
                                estimatedCostColumn,
                                estimatedExplanationColumn,
                                consumableSourceColumn,
                                consumablePriceColumn,
                                staffCostsSourceColumn,
                                staffCostsColumn,
                                actualAmountColumn

                        );
                    }
                } else if (!equipmentOrder) {
                    //新耗材领用表格
                    List<NhclyNew> nhclyList = new ArrayList<>();
                    //表头
                    lineNumColumn = new Column<Integer>("序号", "lineNum");
                    uniqueNumColumn = new Column<String>("设备编号", "uniqueNum");
                    equipmentNameColumn = new Column<String>("设备名称", "equipmentName");
                    principalNameColumn = new Column<String>("责任人", "principalName");
                    brandNameColumn = new Column<String>("品牌", "brandName");
                    itemModelColumn = new Column<String>("型号", "itemModel");
                    receiveInstructionsColumn = new Column<String>("耗材领用说明", "receiveInstructions");
                    //数据
                    int i = 1;
                    for (NSbglDetailResult.EquipmentList bean : equipmentList) {
                        int finalI1 = i++;
                        nhclyList.add(
                                new NhclyNew(
                                    finalI1,
                                    bean.uniqueNum,
                                    bean.equipmentName,
                                    bean.principalName,
                                    bean.brandName,
                                    bean.itemModel,
                                    bean.receiveInstructions
                                )
                        );
                    }

                    infoTableData = new TableData<>(
                            "设备信息",
                            nhclyList,
                            lineNumColumn,
                            uniqueNumColumn,
                            equipmentNameColumn,
                            principalNameColumn,
                            brandNameColumn,
                            itemModelColumn,
                            receiveInstructionsColumn
                    );
                }
                // Only newSbglTable is configured, but it is the shared view, so consumables data
                // lands in the same table.
                this.newSbglTable.getConfig().setShowTableTitle(false);
                this.newSbglTable.setTableData(infoTableData);
                this.newSbglTable.getConfig().setTableTitleStyle(style);
                this.newSbglTable.getConfig().setColumnTitleStyle(style);
                this.newSbglTable.getConfig().setShowXSequence(false);
                this.newSbglTable.getConfig().setShowYSequence(false);

            }else {
                if (equipmentOrder) {
                    //旧设备表格
                    List<NsbglOld> oldSbglList = new ArrayList<>();
                    //表头
                    oldLineNumColumn =  new Column<Integer>("序号", "lineNum");
                    oldEquipmentNumColumn = new Column<String>("设备编号", "equipmentNum");
                    oldEquipmentNameColumn = new Column<String>("设备名称", "equipmentName");
                    oldPrincipalNameColumn = new Column<String>("责任人", "principalName");
                    oldBrandNameColumn = new Column<String>("品牌", "brandName");
                    oldItemModelColumn = new Column<String>("型号", "itemModel");
                    oldRepairInstructionsColumn = new Column<String>("设备维修说明", "repairInstructions");
                    // As in the post-cutover layout, the estimate cost column is created only
                    // outside company type "01". The explanation column is always created, but the
                    // "01" TableData uses neither of them.
                    if (!"01".equals(data.belongCompanyTypeDictValue)) {
                        //设备维修预估金额(元)
                        oldEstimatedCostColumn = new Column<String>("维修费预估金额(元)", "estimatedCost");
                    }
                    // 设备维修预估说明
                    oldEstimatedExplanationColumn = new Column<String>("维修费预估说明", "estimatedExplanation");
                    oldConsumableSourceColumn = new Column<String>("维修配件来源", "consumableSourceName");
                    oldConsumablePriceColumn = new Column<String>("维修配件价格(元/含税)", "consumablePrice");
                    oldStaffCostsSourceColumn = new Column<String>("维修人工费来源", "staffCostsSourceName");
                    oldStaffCostsColumn = new Column<String>("维修人工费用(元/含税）", "staffCosts");
                    oldActualAmountColumn = new Column<String>("维修费实际金额", "actualAmount");
                    //数据
                    oldSbglList.add(
                            new NsbglOld(
                                    1,
                                    data.equipmentNum,
                                    data.equipmentName,
                                    data.principalName,
                                    data.brandName,
                                    data.itemModel,
                                    data.repairInstructions,
                                    data.estimatedCost,
                                    data.estimatedExplanation,
                                    data.consumableSourceName,
                                    data.consumablePrice,
                                    data.staffCostsSourceName,
                                    data.staffCosts,
                                    data.actualAmount
                            )
                    );
                    // Company type "01" gives 12 columns and other types give 14. The single row's
                    // number is fixed at 1.
                    if ("01".equals(data.belongCompanyTypeDictValue)) {
                        infoTableData = new TableData<>(
                                "设备信息",
                                oldSbglList,
                                oldLineNumColumn,
                                oldEquipmentNumColumn,
                                oldEquipmentNameColumn,
                                oldPrincipalNameColumn,
                                oldBrandNameColumn,
                                oldItemModelColumn,
                                oldRepairInstructionsColumn,
                                oldConsumableSourceColumn,
                                oldConsumablePriceColumn,
                                oldStaffCostsSourceColumn,
                                oldStaffCostsColumn,
                                oldActualAmountColumn
                        );
                    } else {
                        infoTableData = new TableData<>(
                                "设备信息",
                                oldSbglList,
                                oldLineNumColumn,
                                oldEquipmentNumColumn,
                                oldEquipmentNameColumn,
                                oldPrincipalNameColumn,
                                oldBrandNameColumn,
                                oldItemModelColumn,
                                oldRepairInstructionsColumn,
                                oldEstimatedCostColumn,
                                oldEstimatedExplanationColumn,
                                oldConsumableSourceColumn,
                                oldConsumablePriceColumn,
                                oldStaffCostsSourceColumn,
                                oldStaffCostsColumn,
                                oldActualAmountColumn
                        );
                    }
                } else if (!equipmentOrder) {
                    //旧耗材领用表格
                    List<NhclyNew> oldHclyList = new ArrayList<>();
                    //表头
                    oldLineNumColumn = new Column<Integer>("序号", "lineNum");
                    // Pre-cutover consumables use NhclyNew rows, with one entry built from the
                    // detail's uniqueNum and receiveInstructions.
                    oldUniqueNumColumn = new Column<String>("设备编号", "uniqueNum");
                    oldEquipmentNameColumn = new Column<String>("设备名称", "equipmentName");
                    oldPrincipalNameColumn = new Column<String>("责任人", "principalName");
                    oldBrandNameColumn = new Column<String>("品牌", "brandName");
                    oldItemModelColumn = new Column<String>("型号", "itemModel");
                    oldReceiveInstructionsColumn = new Column<String>("耗材领用说明", "receiveInstructions");
                    //数据
                    oldHclyList.add(
                            new NhclyNew(
                                    1,
                                    data.uniqueNum,
                                    data.equipmentName,
                                    data.principalName,
                                    data.brandName,
                                    data.itemModel,
                                    data.receiveInstructions
                            )
                    );
                    infoTableData = new TableData<>(
                            "设备信息",
                            oldHclyList,
                            oldLineNumColumn,
                            oldUniqueNumColumn,
                            oldEquipmentNameColumn,
                            oldPrincipalNameColumn,
                            oldBrandNameColumn,
                            oldItemModelColumn,
                            oldReceiveInstructionsColumn
                    );
                }
                // The pre-cutover layouts configure oldSbglTable, which is the same shared view.
                this.oldSbglTable.getConfig().setShowTableTitle(false);
                this.oldSbglTable.setTableData(infoTableData);//set tabledata
                this.oldSbglTable.getConfig().setTableTitleStyle(style);
                this.oldSbglTable.getConfig().setColumnTitleStyle(style);
                this.oldSbglTable.getConfig().setShowXSequence(false);
                this.oldSbglTable.getConfig().setShowYSequence(false);
            }
        }
        // Each attachment group is hidden when its list is empty. Application files get a
        // different label after the cutover.
        if (CommonUtils.isListEmpty(applyFiles)) {
            linearLayout.setVisibility(View.GONE);
        } else {
            TextView textView = (TextView) inflate.findViewById(R.id.tv_nygdd_name);
            if (this.isAfterCutover) {
                textView.setText("申请附件：");
            } else {
                textView.setText("附件：");
            }
            this.bindApplyFiles(noScrollListview, applyFiles, false);
        }
        if (CommonUtils.isListEmpty(estimatedFiles)) {
            linearLayout2.setVisibility(View.GONE);
        } else {
            ((TextView) inflate.findViewById(R.id.tv_nygdd_name2)).setText("预估费用附件：");
            this.bindEstimatedFiles(noScrollListview2, estimatedFiles, false);
        }
        if (CommonUtils.isListEmpty(actualFiles)) {
            linearLayout3.setVisibility(View.GONE);
        } else {
            ((TextView) inflate.findViewById(R.id.tv_nygdd_name3)).setText("实际维修附件：");
            this.bindActualFiles(noScrollListview3, actualFiles, false);
        }
        this.binding.firstLinearLayout.addView(inflate);
        // Returns the scroll view to the top after the attachment views are added, as
        // renderSuggestions does.
        this.binding.scrollContainer.post(new Runnable() {
            @Override
            public void run() {
                NSbglDetailActivity.this.binding.scrollContainer.scrollTo(0, 0);
            }
        });
    }

    /**
     * Converts one application file into the model that AttachmentAdapter2 shows: name, type, size
     * formatted by FileUtils2, and id. anonymousFilePath is used unchanged as the download path.
     */
    public BMDetailAttatchModel toAttachModel(final NSbglDetailResult.ApplyFilesBean applyFilesBean) {
        final BMDetailAttatchModel bmDetailAttatchModel = new BMDetailAttatchModel();
        bmDetailAttatchModel.setShowName(applyFilesBean.fileName);
        bmDetailAttatchModel.setFileType(applyFilesBean.fileType);
        bmDetailAttatchModel.setFileSize(FileUtils2.formatFileSize(applyFilesBean.fileSize));
        if (applyFilesBean.anonymousFilePath != null && applyFilesBean.anonymousFilePath.startsWith("http")) {
            bmDetailAttatchModel.setDownPath(applyFilesBean.anonymousFilePath);
        }
        else {
            bmDetailAttatchModel.setDownPath(applyFilesBean.anonymousFilePath);
        }
        bmDetailAttatchModel.setId(applyFilesBean.id);
        return bmDetailAttatchModel;
    }

    /**
     * The same mapping for estimate files, which have their own bean type.
     */
    public BMDetailAttatchModel toAttachModel(final NSbglDetailResult.estimatedFilesBean applyFilesBean) {
        final BMDetailAttatchModel bmDetailAttatchModel = new BMDetailAttatchModel();
        bmDetailAttatchModel.setShowName(applyFilesBean.fileName);
        bmDetailAttatchModel.setFileType(applyFilesBean.fileType);
        bmDetailAttatchModel.setFileSize(FileUtils2.formatFileSize(applyFilesBean.fileSize));
        if (applyFilesBean.anonymousFilePath != null && applyFilesBean.anonymousFilePath.startsWith("http")) {
            bmDetailAttatchModel.setDownPath(applyFilesBean.anonymousFilePath);
        }
        else {
            bmDetailAttatchModel.setDownPath(applyFilesBean.anonymousFilePath);
        }
        bmDetailAttatchModel.setId(applyFilesBean.id);
        return bmDetailAttatchModel;
    }

    /**
     * The same mapping for actual repair files.
     */
    public BMDetailAttatchModel toAttachModel(final NSbglDetailResult.actualFilesBean applyFilesBean) {
        final BMDetailAttatchModel bmDetailAttatchModel = new BMDetailAttatchModel();
        bmDetailAttatchModel.setShowName(applyFilesBean.fileName);
        bmDetailAttatchModel.setFileType(applyFilesBean.fileType);
        bmDetailAttatchModel.setFileSize(FileUtils2.formatFileSize(applyFilesBean.fileSize));
        if (applyFilesBean.anonymousFilePath != null && applyFilesBean.anonymousFilePath.startsWith("http")) {
            bmDetailAttatchModel.setDownPath(applyFilesBean.anonymousFilePath);
        }
        else {
            bmDetailAttatchModel.setDownPath(applyFilesBean.anonymousFilePath);
        }
        bmDetailAttatchModel.setId(applyFilesBean.id);
        return bmDetailAttatchModel;
    }

    /**
     * Maps the files in list order to models and replaces the list's adapter. The other two
     * binders do the same for their bean types.
     */
    public void bindApplyFiles(final NoScrollListview listView, final List<NSbglDetailResult.ApplyFilesBean> files, final boolean b) {
        final List<BMDetailAttatchModel> models = new ArrayList<BMDetailAttatchModel>();
        for (final NSbglDetailResult.ApplyFilesBean file : files) {
            models.add(this.toAttachModel(file));
        }
        listView.setAdapter(new AttachmentAdapter2(this.activity, models));
    }

    public void bindActualFiles(final NoScrollListview listView, final List<NSbglDetailResult.actualFilesBean> files, final boolean b) {
        final List<BMDetailAttatchModel> models = new ArrayList<BMDetailAttatchModel>();
        for (final NSbglDetailResult.actualFilesBean file : files) {
            models.add(this.toAttachModel(file));
        }
        listView.setAdapter(new AttachmentAdapter2(this.activity, models));
    }

    public void bindEstimatedFiles(final NoScrollListview listView, final List<NSbglDetailResult.estimatedFilesBean> files, final boolean b) {
        final List<BMDetailAttatchModel> models = new ArrayList<BMDetailAttatchModel>();
        for (final NSbglDetailResult.estimatedFilesBean file : files) {
            models.add(this.toAttachModel(file));
        }
        listView.setAdapter(new AttachmentAdapter2(this.activity, models));
    }
    /**
     * True only when position is 0 and editable is true. bindDetail, setBottomButtons and
     * finishBack use it as the edit-mode switch. Example: position 0 with editable still false
     * gives false, so bindDetail hides the sixth tint text.
     */
    public boolean scrollToTopDeferred() {
        return this.position == 0 && this.editable;
    }



}
