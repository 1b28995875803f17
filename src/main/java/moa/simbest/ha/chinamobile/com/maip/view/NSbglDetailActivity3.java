/*
 * Shows one equipment-repair or consumables-requisition work order and builds the map that is
 * submitted onward; the order is either loaded from the server or started blank as a new
 * application. When a user bean arrives in the intent and creatWhich is 0, the screen builds an
 * editable blank form locally. Otherwise requestData zips the form-detail and opinion-history
 * calls, sets the repair-versus-consumables and new-versus-old layout flags, and passes the detail
 * to onDataLoaded. bindDetail fills formParams and the header rows, while showAttachments and
 * showSuggestions draw the equipment table, attachment lists and opinion lists when their ready
 * callbacks fire. In the blank form, equipmentList is the shared state: the picker result, table
 * taps and the order-type choice all rewrite and redraw it, and isUploadPending checks it before
 * copying it into formParams for the submit screen.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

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

import rx.functions.Action1;
import rx.functions.Func2;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSuggResult.NCSuggBean;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NSbglDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NSbglDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NSbglDetailResult.ApplyFilesBean;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NSbglDetailResult.EquipmentList;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NSbglDetailResult.actualFilesBean;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NSbglDetailResult.estimatedFilesBean;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NhclyNew;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NhclyOld;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NsbglNew;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NsbglOld;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NsbglShebeiData;
import moa.simbest.ha.chinamobile.com.maip.model.tax.NameValueBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

/**
 * The base class is typed on Object, so each hook below casts its argument to NSbglDetailResult.
 * Passing any other type to these hooks ends in a ClassCastException.
 */
public class NSbglDetailActivity3 extends NewBaseDetailActivity<Object> implements View.OnClickListener {

    @Override
    protected void bindData(Object data) {
        // Builds the header and form rows from the loaded detail. In creation mode this is the
        // empty result that initViews hands over.
        bindDetail((NSbglDetailResult) data);
    }

    /**
     * Yields null here because buildSuggestModels returns null. Opinion lists are drawn by
     * showSuggestions through onSuggestReady instead.
     */
    @Override
    protected List getSuggestions(Object data) {
        return buildSuggestModels((NSbglDetailResult) data);
    }

    /**
     * Yields null because buildAttachModels returns null. Attachments and the equipment table are
     * drawn by showAttachments through onAttachReady.
     */
    @Override
    protected List getAttachments(Object data) {
        return buildAttachModels((NSbglDetailResult) data);
    }

    @Override
    public void onAttachReady(Object o) {
        showAttachments((NSbglDetailResult) o);
    }

    @Override
    public void onSuggestReady(Object o) {
        showSuggestions((NSbglDetailResult) o);
    }

    /**
     * Builds the intent for NSbglSubmitActivity that carries the request parameters, the collected
     * formParams and the layout flags decided while loading.
     */
    @Override
    protected Intent finishBack() {
        Intent i = new Intent(activity, NSbglSubmitActivity.class);
        // The ifCanEdit extra is written only when scrollToTopDeferred() is false and no user was
        // given. In that branch the value written is therefore false, and in every other case the
        // extra is left out.
        if (!scrollToTopDeferred()) {
            if (user == null) {
                i.putExtra("ifCanEdit", scrollToTopDeferred());
            }
        }
        // The extras are read by key, so renaming one here changes what any reader of this intent
        // receives. isSheBei carries isRepairOrder, isNew carries the date-based form flag, mapP
        // carries formParams and aaa carries companyCode.
        return i.putExtra("param", param)
                .putExtra("url", formUrls[urlIndex])
                .putExtra("sendOrderType", sendOrderType)
                .putExtra("applyTypes", applyTypes)
                .putExtra("isSheBei", isRepairOrder)//是否是保修工单
                .putExtra("isNew", isNewForm)//是否是新版
                .putExtra("mapP", formParams)
                .putExtra("type_ABCDEF", 2)
                .putExtra("aaa", companyCode);

    }

    /**
     * Holds one entry. urlIndex is reset to 0 in readIntent, so both the detail request prefix and
     * the url extra in finishBack come from this string.
     */
    public String[] formUrls = new String[]{
            "applicationMaintainForm",
    };
    /**
     * 任务id
     */
    public String workItemId;
    /**
     * 流程实例id
     */
    public String processInstId;
    /**
     * 流程类型
     */
    public String pmInsType;
    /**
     * 任务环节id
     */
    public String currentState;
    /**
     * 任务处理类型
     */
    public String taskType;
    /**
     * 任务Location
     */
    public String location;
    /**
     * Copied into param once the detail arrives, so it travels with the submit parameters.
     */
    public String processDefName;
    /**
     * List position handed in by the caller. An odd value makes taskType "join" and disables the
     * FAB; only 0 together with editable makes scrollToTopDeferred true.
     */
    public int pos;
    /**
     * 当前详情请求的url索引
     */
    public int urlIndex;
    /**
     * Created in requestData for both modes. Its formId is filled from the loaded detail and later
     * written into formParams as "id" by isUploadPending.
     */
    public NSbglDetailParam param;
    public ArrayList<String> pendingIds = new ArrayList<>();
    /**
     * Combined with pos == 0 in scrollToTopDeferred to decide whether the form's date field and
     * bottom buttons are editable.
     */
    public boolean editable = false;
    /**
     * Recreated on every bindDetail call. The message handler and isUploadPending use whichever
     * instance was built last.
     */
    public EditUtil editUtil;
    /**
     * A non-null user switches the whole screen into blank-application mode; see
     * setupScrollListener.
     */
    public BPSUserInfoBean user;
    /**
     * 以下是可编辑表单项
     */
    public HashMap<String, Object> formParams;
    public HashMap<String, String> extraParams;
    public TextView orderTypeView;
    public TextView applyDateView;
    /**
     * Defaults to 0 when the intent lacks it, which together with a user selects creation mode.
     */
    private int creatWhich;

    /**
     * Set inside the zip function when orderTypeValue is "0". It stays false in creation mode,
     * where sendOrderType decides repair versus consumables instead.
     */
    private boolean isRepairOrder = false;
    /**
     * True when the order's creation day is on or after the cutoff parsed in requestData. It
     * chooses the new multi-row equipment table over the old single-row one.
     */
    private boolean isNewForm = false;

    /**
     * Switched on for currentState "7". showAttachments then forces the equipment table's height
     * to fixedHeight pixels.
     */
    private boolean useFixedHeight;
    private int fixedHeight;
    /**
     * 建议意见相关
     */
    public NCSuggResult suggs;

    /**
     * True only when a user was passed in and creatWhich is 0, i.e. blank-application mode.
     * Several methods branch on this rather than on user alone.
     */
    public boolean setupScrollListener() {
        return user != null && creatWhich == 0;
    }

    /**
     * Receipt values shown by the message handler. It is null whenever the detail carries none,
     * which makes every receipt row show a single space.
     */
    Map<String, String> receiptBill;
    public String applyTypes;
    /**
     * Empty until a detail arrives, then set to the detail's belongCompanyCode for the aaa extra.
     */
    String companyCode = "";


    String sendOrderType = "0";//默认是报修类型

    /**
     * Header row inside the form that holds the add-equipment button in creation mode.
     */
    LinearLayout equipmentLayout;
    /**
     * Devices chosen in creation mode. It stays null until the picker first returns, and it is
     * reset to an empty list whenever a new order type is chosen.
     */
    List<NsbglShebeiData.ContentBean> equipmentList;
    /**
     * The most recent instructions popup. onClick dismisses it, so at least one popup must have
     * been opened first.
     */
    PopupWindow popupWindow;

    /**
     * Reads the routing data for the task. taskType comes from pos parity: pos 3 gives "join",
     * while pos 0 or 2 gives "task".
     */
    @Override
    protected void readIntent(Intent data) {
        user = data.getParcelableExtra("user");
        processInstId = data.getStringExtra("processInstId");
        pmInsType = data.getStringExtra("pmInsType");
        processDefName = data.getStringExtra("processDefName");
        location = data.getStringExtra("location");
        currentState = data.getStringExtra("currentState");
        creatWhich = data.getIntExtra("creatWhich", 0);
        urlIndex = 0;
        workItemId = data.getStringExtra("workItemId");
        pos = data.getIntExtra("pos", 0);
        taskType = pos % 2 != 0 ? "join" : "task";
    }

    /**
     * Odd positions (join tasks) never get the FAB. Even positions defer to the base rule.
     */
    @Override
    public boolean isFabEnabled() {
        if (pos % 2 != 0) {
            return false;
        }
        return super.isFabEnabled();
    }

    /**
     * Uploading is enabled only in blank-application mode.
     */
    @Override
    public boolean isUploadEnabled() {
        return setupScrollListener();
    }

    /**
     * Returns null; this class draws opinions directly in showSuggestions.
     */
    protected List<BMSuggestModel> buildSuggestModels(NSbglDetailResult data) {
        return null;
    }

    /**
     * Returns null; attachments are drawn directly in showAttachments.
     */
    protected List<BMDetailAttatchModel> buildAttachModels(NSbglDetailResult data) {
        return null;
    }


    /**
     * In creation mode no request is made (see requestData), so an empty result is fed straight to
     * onDataLoaded to build the blank form.
     */
    @Override
    protected void initViews() {
        super.initViews();
        if (user != null) {
            onDataLoaded(new NSbglDetailResult());
        }
    }

    /**
     * Creation mode only prepares a start parameter and stops loading. Otherwise it fetches the
     * detail and the opinion history together.
     */
    @Override
    protected void requestData() {
        if (user != null) {
            hideLoading();
            // Blank applications use the "nsbgl.start" location and process type "D" instead of
            // values from the intent.
            param = new NSbglDetailParam("", "nsbgl.start", "");
            param.setProcessType("D");
            return;
        }
        // Parses day-only strings and is created per request for use inside the zip function.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        HashMap<String, Object> mapP = new HashMap<>();
        param = new NSbglDetailParam(processInstId, location, taskType);
        mapP.put("appCode", "nsbgl");
        mapP.put("kv", param);
        // zip emits only after both calls succeed; an error from either one goes to the error
        // action and handleError.
        subscription = rx.Observable.zip(
                ApiClient.getTokenApi().getNSbglDetail(formUrls[urlIndex] + "$api$getFormDetail", mapP),
                ApiClient.getTokenApi().getBPSSuggsbgl("queryOpinionHistory$api$getWfOptMags", mapP),
                new Func2() {
                    @Override
                    public Object call(Object result1, Object result2) {
                        return zipDetailResult((NCResult<NSbglDetailResult>) result1, (NCResult<NCSuggResult>) result2);
                    }

                    private NCDetailZipResult<NSbglDetailResult, NCSuggResult> zipDetailResult(
                            NCResult<NSbglDetailResult> detailResult,
                            NCResult<NCSuggResult> suggResult) {
                        // A missing detail still returns the opinions, so onDetailLoaded can store
                        // them before reporting the error.
                        if (detailResult.data == null) {
                            return new NCDetailZipResult<NSbglDetailResult, NCSuggResult>(null, suggResult.data);
                        }
                        // Both flags are set here, on the io scheduler, before the zipped result
                        // is emitted. By the time onDetailLoaded runs on the main thread they
                        // describe this detail.
                        if ("0".equals(detailResult.data.orderTypeValue)) {
                            isRepairOrder = true;
                        }else {
                            isRepairOrder = false;
                        }


                        //2020-06-01及之后创建的为新版表单
                        try {
                            // DateFormat.parse reads only the leading date, so a createdTime
                            // carrying a time of day is compared by its day. An order created on
                            // the cutoff day itself counts as new because the comparison is >=.
                            Date date = sdf.parse(detailResult.data.createdTime);
                            Date date2020_06_01 = sdf.parse("2020-06-01");

                            if (date.getTime() >= date2020_06_01.getTime()) {
                                isNewForm = true;
                            } else {
                                isNewForm = false;
                            }
                        } catch (ParseException e) {

                        }
                        return new NCDetailZipResult<>(detailResult.data, suggResult.data);
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object result) {
                        onDetailLoaded((NCDetailZipResult<NSbglDetailResult, NCSuggResult>) result);
                    }

                    // Runs on the main thread. It records the opinions, rejects an empty detail,
                    // completes param for the later submit, and passes the detail on.
                    public void onDetailLoaded(NCDetailZipResult<NSbglDetailResult, NCSuggResult> result) {
                        suggs = result.suggs;
                        if (result.detail == null) {
                            // An empty detail is reported as a 500 APIException through the shared
                            // error handling instead of binding a blank form.
                            handleError(new APIException(500, "服务器返回详情为空"));
                            return;
                        }
                        // param gains the form id, work item and process names only now;
                        // finishBack and isUploadPending rely on these being set.
                        param.setFormId(result.detail.id);
                        param.setWorkItemId(workItemId);
                        companyCode = result.detail.belongCompanyCode;
                        param.setProcessDefName(processDefName);
                        param.setProcessType(pmInsType);
                        onDataLoaded(result.detail);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable result) {
                        handleError(result);
                    }
                });
    }

    /**
     * Builds the visible form. The branch depends on mode: blank application, repair order, or
     * consumables order. It also seeds formParams with the existing order's values so an unchanged
     * submit resends them.
     */
    protected void bindDetail(NSbglDetailResult detail) {
        // Existing orders get the bottom buttons with the upload-attachment label. Their enabled
        // state follows scrollToTopDeferred.
        if (!setupScrollListener()) {
            setBottomButtons(scrollToTopDeferred(), "上传附件");
        }

        receiptBill = detail.receiptBill;

        formParams = new HashMap<>();
        extraParams = new HashMap<>();
        // When editable, an existing order only needs id and pmInsId up front. A blank application
        // instead copies the user's department and company into the detail object.
        if (scrollToTopDeferred()) {
            if (user == null) {
                formParams.put("id", detail.id);
                formParams.put("pmInsId", detail.pmInsId);
            } else {
                detail.belongDepartmentCode = user.belongDepartmentCode;
                detail.belongDepartmentName = user.belongDepartmentName;
                detail.belongCompanyName = user.belongCompanyName;
            }
        } else {
            // Read-only screens hide this hint text; showSuggestions shows it again when opinions
            // exist.
            binding.sixthTintText.setVisibility(View.INVISIBLE);
        }
        if (!setupScrollListener()) {
            // inMobile "0" tints the FAB. isUploadPending later refuses any value other than "1"
            // with a message to handle the step on PC.
            if (detail.inMobile.equals("0")) {
                tintFab();
            }
            // Copies every server field into formParams, including equipmentList, so the submit
            // screen receives the full record.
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
        }
        // The rows are built inside the base content and footer layouts. The span of 15 is lowered
        // to 12 before the later section-title rows.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setMinSpan(15);

        // Captured once, so all date fields in this bind share the same editability.
        final boolean canEdit = scrollToTopDeferred();
        // Blank-application form: fixed read-only applicant rows plus editable type, date, title,
        // quantity and an equipment list header.
        if (setupScrollListener()) {
            binding.selectableTextTwo.setText("设备维修及耗材领用申请表");
            binding.selectableTextOne.setText("申请人：" + user.truename);
            // The department code goes into formParams directly, while the displayed department
            // name joins company and department with a backslash.
            formParams.put("applyUnitCode", user.belongDepartmentCode);//申请部门用户code
            editUtil.addReadOnlyRow("申请部门：", "applyUnitName", user.belongCompanyName + "\\" + user.belongDepartmentName);
            editUtil.addReadOnlyRow("申请人：", "applyUser", user.truename);
            editUtil.addReadOnlyRow("申请人电话：", "applyPhone", user.preferredMobile);
            editUtil.addReadOnlyRow("工单编号：", "uniqueNum", "");
            // Tapping opens the order-type dictionary. Choosing a value also changes sendOrderType
            // and clears the chosen equipment.
            orderTypeView = editUtil.addOptionRow("工单类型：", "orderTypeName", "", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDictOptions("orderType", orderTypeView,
                            "queryDictValue$api$queryByType");
                }
            });
            // The completion callback writes the picked time back into the same field.
            applyDateView = editUtil.addEditableDateField(true, EditUtil.EditType.time, "期望完成日期：", "applyDate", detail.applyDate,
                    System.currentTimeMillis(), 0, new CompleteCallback() {
                        @Override
                        public void onComplete(String completeTime) {
                            applyDateView.setText(completeTime);
                        }
                    });
            editUtil.addConditionalField("工单名称：", "title", "", true);
            // The quantity field accepts only numeric input.
            editUtil.addConditionalField("维修设备数量：", "equipmentNumber", "", true).setInputType(InputType.TYPE_CLASS_NUMBER);

            equipmentLayout = editUtil.addBlankRow("设备列表");
            // Cleared before adding the header so rebinding does not stack duplicate headers.
            equipmentLayout.removeAllViews();
            View layoutInflate = LayoutInflater.from(activity).inflate(
                    R.layout.category_list_item, null);
            TextView titleTextView = (TextView) layoutInflate.findViewById(
                    R.id.attatch_title);
            ImageView addImage = (ImageView) layoutInflate.findViewById(R.id.addImage);
            titleTextView.setText("设备列表(点击序号可删除)");
            addImage.setVisibility(View.VISIBLE);
            // Opens the device picker with the current sendOrderType. onActivityResult handles the
            // reply under request code 7.
            addImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, NsbglShebeiListActivity.class);
                    intent.putExtra("title", "设备列表");
                    intent.putExtra("pos", 0);
                    intent.putExtra("sendOrderType", sendOrderType);
                    startActivityForResult(intent, 7);
                }
            });
            equipmentLayout.addView(layoutInflate);
        } else if (isRepairOrder) {
            //维修工单
            binding.selectableTextOne.setText("工单编号" + detail.uniqueNum);
            // Existing repair order: the header rows are read-only, and only the date can become
            // editable, through canEdit.
            editUtil.addReadOnlyRow("工单类型：", "orderTypeName", detail.orderTypeName);

            editUtil.addReadOnlyRow("申请部门：", "applyUnitName", detail.applyUnitName);
            editUtil.addReadOnlyRow("申请人：", "applyUser", detail.applyUser);
            editUtil.addReadOnlyRow("申请人电话：", "applyPhone", detail.applyPhone);
            // The callback is empty, so only the field itself holds the picked value until
            // collection.
            applyDateView = editUtil.addEditableDateField(canEdit, EditUtil.EditType.dateandtimewithsecond, "期望完成日期：", "applyDate", detail.applyDate,
                    System.currentTimeMillis(), 0L, new CompleteCallback() {
                        @Override
                        public void onComplete(String completeTime) {
                        }
                    });
            // A stored quantity of "0" is shown as an empty field.
            editUtil.addConditionalField("维修设备数量：", "equipmentNumber", "0".equals(detail.equipmentNumber) ? "" : detail.equipmentNumber, false);
            editUtil.addConditionalField("预算编号：", "budgetNum", detail.budgetNum, false);
            editUtil.addConditionalField("预算名称：", "budgetName", detail.budgetName, false);

            // In state "7" the table height is fixed at 120 and message 0 is posted. The receipt
            // section is therefore appended only after this bind finishes, below the rows added
            // here.
            if ("7".equals(currentState)) {
                useFixedHeight = true;
                fixedHeight = 120;
                Message message = new Message();
                message.what = 0;
                messageHandler.sendMessage(message);
            }
            // New-format repair orders get a titled device section, with the smaller 12 span.
            if (isNewForm) {
                editUtil.setMinSpan(12);
                editUtil.addSingleTitleRow("设备信息", 0);
            }


        } else {
            //耗材领用单
            binding.selectableTextOne.setText("工单编号" + detail.uniqueNum);
            // Consumables order: the same header rows as repair but without budget fields or the
            // receipt section.
            editUtil.addReadOnlyRow("工单类型：", "orderTypeName", detail.orderTypeName);

            editUtil.addReadOnlyRow("申请部门：", "applyUnitName", detail.applyUnitName);
            editUtil.addReadOnlyRow("申请人：", "applyUser", detail.applyUser);
            editUtil.addReadOnlyRow("申请人电话：", "applyPhone", detail.applyPhone);
            applyDateView = editUtil.addEditableDateField(canEdit, EditUtil.EditType.dateandtimewithsecond, "期望完成日期：", "applyDate", detail.applyDate,
                    System.currentTimeMillis(), 0L, new CompleteCallback() {
                        @Override
                        public void onComplete(String completeTime) {
                        }
                    });
            editUtil.addConditionalField("维修设备数量：", "equipmentNumber", "0".equals(detail.equipmentNumber) ? "" : detail.equipmentNumber, false);


        }

    }


    /**
     * All four are assigned the same table view in showAttachments; only the one matching the
     * flags is configured.
     */
    public SmartTable<NsbglNew> newRepairTable;
    public SmartTable<NsbglOld> oldRepairTable;
    public SmartTable<NhclyNew> newConsumeTable;
    public SmartTable<NhclyOld> oldConsumeTable;


    /**
     * Reassigned on each showAttachments call. The two cost columns are assigned only when the
     * company type is not "01".
     */
    public com.bin.david.form.data.column.Column<Integer> lineNumNewColumn;
    public com.bin.david.form.data.column.Column<String> uniqueNumColumn;
    public com.bin.david.form.data.column.Column<String> equipmentNameNewColumn;
    public com.bin.david.form.data.column.Column<String> principalNameNewColumn;
    public com.bin.david.form.data.column.Column<String> brandNameNewColumn;
    public com.bin.david.form.data.column.Column<String> itemModelNewColumn;
    public com.bin.david.form.data.column.Column<String> repairInstructionsNewColumn;
    public com.bin.david.form.data.column.Column<String> repairCostColumn;
    public com.bin.david.form.data.column.Column<String> repairExplanationColumn;
    public com.bin.david.form.data.column.Column<String> consumableSourceColumn;
    public com.bin.david.form.data.column.Column<String> consumablePriceColumn;
    public com.bin.david.form.data.column.Column<String> staffCostsSourceColumn;
    public com.bin.david.form.data.column.Column<String> staffCostsColumn;
    public com.bin.david.form.data.column.Column<String> actualAmountColumn;
    public com.bin.david.form.data.column.Column<String> receiveInstructionsColumn;
    public com.bin.david.form.data.column.Column<Integer> lineNumOldColumn;
    public com.bin.david.form.data.column.Column<String> equipmentNumOldColumn;
    public com.bin.david.form.data.column.Column<String> equipmentNameOldColumn;
    public com.bin.david.form.data.column.Column<String> principalNameOldColumn;
    public com.bin.david.form.data.column.Column<String> brandNameOldColumn;
    public com.bin.david.form.data.column.Column<String> itemModelOldColumn;
    public com.bin.david.form.data.column.Column<String> repairInstructionsOldColumn;
    public com.bin.david.form.data.column.Column<String> estimatedCostOldColumn;
    public com.bin.david.form.data.column.Column<String> estimatedExplanationOldColumn;
    public com.bin.david.form.data.column.Column<String> consumableSourceOldColumn;
    public com.bin.david.form.data.column.Column<String> consumablePriceOldColumn;
    public com.bin.david.form.data.column.Column<String> staffCostsSourceOldColumn;
    public com.bin.david.form.data.column.Column<String> staffCostsOldColumn;
    public com.bin.david.form.data.column.Column<String> actualAmountOldColumn;
    public com.bin.david.form.data.column.Column<String> uniqueNumOldColumn;
    public com.bin.david.form.data.column.Column<String> receiveInstructionsOldColumn;


    /**
     * Runs on the main thread after bindDetail returns, which places the receipt section after the
     * rows built synchronously.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {

                editUtil.setMinSpan(12);
                editUtil.addSingleTitleRow("台账回传信息", 0);
                // Each receipt key missing from the map shows a single space instead of an empty
                // field.
                if (receiptBill != null) {
                    editUtil.addConditionalField("报账单编号：", "claimNo", receiptBill.get("claimNo") == null ? " " : receiptBill.get("claimNo"), false);
                    editUtil.addConditionalField("报账_预算编号：", "budgetNum", receiptBill.get("budgetNum") == null ? " " : receiptBill.get("budgetNum"), false);
                    editUtil.addConditionalField("发票类别：", "invoiceType", receiptBill.get("invoiceType") == null ? " " : receiptBill.get("invoiceType"), false);
                    editUtil.addConditionalField("报账_预算名称：", "budgetName", receiptBill.get("budgetName") == null ? " " : receiptBill.get("budgetName"), false);
                    editUtil.addConditionalField("报账费用类型：", "claimType", receiptBill.get("claimType") == null ? " " : receiptBill.get("claimType"), false);
                    editUtil.addConditionalField("价款(元/不含税)：", "price", receiptBill.get("price") == null ? " " : receiptBill.get("price"), false);
                    editUtil.addConditionalField("税额(元)：", "taxAmount", receiptBill.get("taxAmount") == null ? " " : receiptBill.get("taxAmount"), false);
                    editUtil.addConditionalField("价税合计(元)：", "total", receiptBill.get("total") == null ? " " : receiptBill.get("total"), false);
                    editUtil.addConditionalField("维修费实际发生金额(元)：", "totalActual", receiptBill.get("totalActual") == null ? " " : receiptBill.get("totalActual"), false);
                } else {
                    // With no receipt map, all nine rows are still added and blank.
                    editUtil.addConditionalField("报账单编号：", "claimNo", " ", false);
                    editUtil.addConditionalField("报账_预算编号：", "budgetNum", " ", false);
                    editUtil.addConditionalField("发票类别：", "invoiceType", " ", false);
                    editUtil.addConditionalField("报账_预算名称：", "budgetName", " ", false);
                    editUtil.addConditionalField("报账费用类型：", "claimType", " ", false);
                    editUtil.addConditionalField("价款(元/不含税)：", "price", " ", false);
                    editUtil.addConditionalField("税额(元)：", "taxAmount", " ", false);
                    editUtil.addConditionalField("价税合计(元)：", "total", " ", false);
                    editUtil.addConditionalField("维修费实际发生金额(元)：", "totalActual", " ", false);
                }


            }
        }
    };

    /**
     * Merges or replaces the device selection returned by the picker, then redraws the device
     * table.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a picker reply under request 7 with result 2000 is handled; other replies are left
        // to the base class.
        if (requestCode == 7 && resultCode == 2000) {

            if (equipmentList != null && equipmentList.size() > 0) {
                new ArrayList<>();
                List<NsbglShebeiData.ContentBean> existData = equipmentList;
                // The picker returns its selection as a serializable list under "data".
                List<NsbglShebeiData.ContentBean> newData = (List<NsbglShebeiData.ContentBean>) data.getSerializableExtra("data");


                // existData is the same list as equipmentList, so items appended in this loop are
                // checked too. A repeated id inside newData is therefore also skipped. Example:
                // existing ids a,b and returned b,c,c give a,b,c.
                for (int i = 0; i < newData.size(); i++) {
                    boolean isExist = false;
                    for (int j = 0; j < existData.size(); j++) {
                        if (newData.get(i).id.equals(existData.get(j).id)) {
                            //如果现有列表已包含该字段，不重复添加
                            isExist = true;
                        }
                    }
                    if (!isExist) {
                        equipmentList.add(newData.get(i));
                    }
                }


                // The table container is emptied because openFilePicker appends a new table
                // instead of replacing the old one.
                binding.tenthLinearLayout.setVisibility(View.GONE);
                binding.tenthLinearLayout.removeAllViews();
                // Renumbers from 1 so the number column matches list order, e.g. three items get
                // 1, 2, 3.
                for (int i = 0; i < equipmentList.size(); i++) {
                    equipmentList.get(i).orderNumber = i + 1;
                }
            } else {
                // On the first selection the returned list replaces the empty state, and its items
                // keep the orderNumber values they carry.
                binding.tenthLinearLayout.removeAllViews();
                equipmentList = new ArrayList<>();
                equipmentList = (List<NsbglShebeiData.ContentBean>) data.getSerializableExtra("data");
            }
            openFilePicker();
        }
    }


    /**
     * Draws equipmentList as a table appended to tenthLinearLayout. Every caller empties that
     * container first, otherwise tables would stack.
     */
    private void openFilePicker() {

        View layout = getLayoutInflater().inflate(R.layout.layout_only_table, null);
        layout.setBackgroundResource(R.color.white);
        SmartTable smartTable = layout.findViewById(R.id.table);


        // Columns bind by field name to NsbglShebeiData.ContentBean, so these strings must match
        // its fields.
        com.bin.david.form.data.column.Column<String> orderNumber = new com.bin.david.form.data.column.Column<>("序号", "orderNumber");
        com.bin.david.form.data.column.Column<String> uniqueNum = new com.bin.david.form.data.column.Column<>("设备编号", "uniqueNum");
        com.bin.david.form.data.column.Column<String> equipmentName = new com.bin.david.form.data.column.Column<>("设备名称", "equipmentName");
        com.bin.david.form.data.column.Column<String> principalName = new com.bin.david.form.data.column.Column<>("责任人", "principalName");
        com.bin.david.form.data.column.Column<String> brandName = new com.bin.david.form.data.column.Column<>("品牌", "brandName");
        com.bin.david.form.data.column.Column<String> itemModel = new com.bin.david.form.data.column.Column<>("型号", "itemModel");
        // The last column shows repair instructions for sendOrderType "0" and requisition
        // instructions otherwise; isUploadPending checks the same field.
        com.bin.david.form.data.column.Column<String> repairInstructions = new com.bin.david.form.data.column.Column<>(sendOrderType.equals("0") ? "设备维修说明" : "耗材领用说明", sendOrderType.equals("0") ? "repairInstructions" : "receiveInstructions");

        orderNumber.setId(1);
        uniqueNum.setId(2);
        equipmentName.setId(3);
        principalName.setId(4);
        brandName.setId(5);
        itemModel.setId(6);
        repairInstructions.setId(7);
        // The table reads equipmentList directly, so edits made to its items appear on the next
        // redraw.
        com.bin.david.form.data.table.TableData tableData = new com.bin.david.form.data.table.TableData<>("", equipmentList, orderNumber, uniqueNum, equipmentName, principalName, brandName, itemModel, repairInstructions);
        tableData.setOnItemClickListener(new com.bin.david.form.data.table.TableData.OnItemClickListener() {
            @Override
            public void onClick(com.bin.david.form.data.column.Column column, String value, Object item, int col, int row) {
                // Column index 6 is the instructions column, the seventh in the order above.
                // Tapping it opens an editor for that row only.
                if (col == 6) {
                    View popWindow = getLayoutInflater().inflate(R.layout.dialog_sf_search, null);
                    // The popup covers the content frame's full height and is anchored at its
                    // top-left corner.
                    popupWindow = new PopupWindow(popWindow, ViewGroup.LayoutParams.MATCH_PARENT, binding.contentFrame.getHeight(), false);
                    TextView mBtnSure = (TextView) popWindow.findViewById(R.id.dialog_sf_chongzhi_button);
                    TextView mBtnConform = (TextView) popWindow.findViewById(R.id.dialog_sf_queding_button);
                    // The left dialog button is relabelled to cancel.
                    mBtnSure.setText("取消");
                    TextView background = (TextView) popWindow.findViewById(R.id.dialog_sf_bg);

                    // A local EditUtil bound to the popup. Text typed here is read from
                    // operateInstructions, not from the field instance's collected values.
                    EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), (LinearLayout) popWindow.findViewById(R.id.dialog_sf_moreinfo_layout));

                    // The editor is prefilled with the row's current instructions, or left empty
                    // when there are none.
                    String hint = "请输入" + (sendOrderType.equals("0") ? "设备维修说明" : "耗材领用说明");
                    String text = "";
                    if (sendOrderType.equals("0")) {
                        if (!CommonUtils.isStringEmpty(equipmentList.get(row).repairInstructions)) {
                            text = equipmentList.get(row).repairInstructions;
                        }
                    } else {
                        if (!CommonUtils.isStringEmpty(equipmentList.get(row).receiveInstructions)) {
                            text = equipmentList.get(row).receiveInstructions;
                        }
                    }

                    TextView operateInstructions = editUtil.addEditableTextItem(true, hint, text, "请输入");
                    //确认点击事件处理
                    mBtnConform.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (sendOrderType.equals("0")) {
                                equipmentList.get(row).repairInstructions = operateInstructions.getText().toString();
                            } else {
                                equipmentList.get(row).receiveInstructions = operateInstructions.getText().toString();
                            }
                            popupWindow.dismiss();
                            binding.tenthLinearLayout.setVisibility(View.GONE);
                            binding.tenthLinearLayout.removeAllViews();
                            openFilePicker();
                        }
                    });
                    //取消点击事件处理
                    mBtnSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popupWindow.dismiss();
                        }
                    });
                    // Tapping the dimmed background also discards the edit.
                    background.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popupWindow.dismiss();
                        }
                    });
                    // Focusable lets the text field receive keyboard input, and outside touches
                    // close the popup.
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setFocusable(true);
                    popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
                    popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.transparent));
                    popupWindow.showAsDropDown(binding.contentFrame, 0, 0);
                    return;
                }
                // Tapping the number column asks before deleting. Deleting row 0 of three items
                // leaves two items numbered 1 and 2.
                if (col == 0) {
                    showAlertDialogWithCancel("提示:", "确定要删除此设备吗?", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            equipmentList.remove(row);
                            for (int j = 0; j < equipmentList.size(); j++) {
                                equipmentList.get(j).orderNumber = j + 1;
                            }
                            binding.tenthLinearLayout.setVisibility(View.GONE);
                            binding.tenthLinearLayout.removeAllViews();
                            dialogInterface.dismiss();
                            openFilePicker();
                        }
                    });
                    return;
                }

            }
        });
        // The built-in row and column sequences and the table title are hidden; the orderNumber
        // column serves as numbering.
        smartTable.setTableData(tableData);
        smartTable.getConfig().setShowXSequence(false);
        smartTable.getConfig().setShowYSequence(false);
        smartTable.getConfig().setShowTableTitle(false);
        smartTable.getConfig().setVerticalPadding(40);
        smartTable.getConfig().setColumnTitleVerticalPadding(40);
        ((ActivityBaseDetailBinding) binding).tenthLinearLayout.setVisibility(View.VISIBLE);
        binding.tenthLinearLayout.addView(layout);
    }


    /**
     * Loads a dictionary list of the given type and shows it as a single-choice dialog that fills
     * tvInput.
     */
    public void showDictOptions(final String dictType, final TextView tvInput, String url) {
        HashMap<String, Object> mapP = new HashMap<>();
        Map<String, Object> mapMid = new HashMap<>();
        mapMid.put("dictType", dictType);
        mapMid.put("source", "MOBILE");
        // The request carries the encrypted current user id and asks for 20 rows.
        mapMid.put("currentUserCode", AppState.getEncryptedUserId());
        mapMid.put("rows", 20);
        mapP.put("kv", mapMid);
        mapP.put("appCode", "nsbgl");
        // The loading indicator is hidden on both the success and the error path.
        showCancelableLoading(false);
        subscription = ApiClient.getTokenApi().getTaxOptionArrayData(url, mapP)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object result) {
                        onOptionsLoaded((NCResult<List<NameValueBean>>) result);
                    }

                    private void onOptionsLoaded(final NCResult<List<NameValueBean>> countryStyleList) {
                        hideLoading();
                        final List<NameValueBean> data = countryStyleList.data;
                        // The chosen index i is used directly against data, so the labels must
                        // keep the order of data.
                        String[] items = NameValueBean.getStrings(data);
                        showSingleChoiceDialog("请选择", items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                String message = data.get(i).name;
                                tvInput.setText(message);
                                // Changing the order type also changes sendOrderType, and with it
                                // the instructions column. The chosen devices are dropped and the
                                // table is removed.
                                if (dictType.equals("orderType")) {
                                    formParams.put("orderTypeName", message);
                                    formParams.put("orderTypeValue", data.get(i).value);
                                    sendOrderType = data.get(i).value;
                                    equipmentList = new ArrayList<>();
                                    binding.tenthLinearLayout.setVisibility(View.GONE);
                                    binding.tenthLinearLayout.removeAllViews();
                                }
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable result) {
                        handleError(result);
                    }

                    // Stops the loading indicator before the shared exception handling shows the
                    // error.
                    protected void handleError(Throwable throwable) {
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    @Override
    public boolean isSuggestDirect() {
        return suggs != null;
    }

    @Override
    public boolean isAttachDirect() {
        return !setupScrollListener();
    }

    /**
     * Rebuilds the opinion area from the stored suggs, with up to three sections: approval, copy
     * and checkup.
     */
    public void showSuggestions(NSbglDetailResult data) {
        binding.fifthLinearLayout.removeAllViews();
        NCSuggResult suggs = this.suggs;
        // Without stored opinions the cleared container is left empty and keeps its visibility.
        if (suggs == null) {
            return;
        }
        List<NCSuggBean> approval = suggs.approval;
        List<NCSuggBean> copy = suggs.copy;
        List<NCSuggBean> checkup = suggs.checkup;
        // When all three lists are empty the whole area is hidden.
        if (CommonUtils.isListEmpty(approval) && CommonUtils.isListEmpty(copy) && CommonUtils.isListEmpty(checkup)) {
            binding.fifthLinearLayout.setVisibility(View.GONE);
            return;
        }
        // Only approval opinions are sorted, newest first; copy and checkup keep the server's
        // order.
        if (approval != null) Collections.sort(approval, new Comparator() {
            @Override
            public int compare(Object o, Object t1) {
                return compareByModifiedTime((NCSuggResult.NCSuggBean) o, (NCSuggResult.NCSuggBean) t1);
            }

            // Returns 1 when o1 is older, placing it after o2. Unparseable times compare as equal
            // and keep their relative place.
            int compareByModifiedTime(NCSuggBean o1, NCSuggBean o2) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    if (sdf.parse(o1.MODIFIEDTIME).getTime() < sdf.parse(o2.MODIFIEDTIME).getTime()) {
                        return 1;
                    }
                    if (sdf.parse(o1.MODIFIEDTIME).getTime() > sdf.parse(o2.MODIFIEDTIME).getTime()) {

                        return -1;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });
        binding.sixthTintText.setVisibility(View.VISIBLE);
        binding.seventhTintText.setVisibility(View.VISIBLE);
        binding.fifthLinearLayout.setVisibility(View.VISIBLE);
        View layoutInflate = getLayoutInflater().inflate(
                R.layout.layout_networkcut_custom_sugg, null);
        LinearLayout layoutSugg1 = (LinearLayout) layoutInflate.findViewById(R.id.layout_sugg1);
        NoScrollListview listSugg1 = (NoScrollListview) layoutInflate.findViewById(R.id.list_suggest1);

        LinearLayout layoutSugg2 = (LinearLayout) layoutInflate.findViewById(R.id.layout_sugg2);
        NoScrollListview listSugg2 = (NoScrollListview) layoutInflate.findViewById(R.id.list_suggest2);

        LinearLayout layoutSugg3 = (LinearLayout) layoutInflate.findViewById(R.id.layout_sugg3);
        NoScrollListview listSugg3 = (NoScrollListview) layoutInflate.findViewById(R.id.list_suggest3);
        // Each section is hidden when its list is empty; copy entries use recipient names.
        if (CommonUtils.isListEmpty(approval)) {
            layoutSugg1.setVisibility(View.GONE);
        } else {
            bindSuggestList(listSugg1, approval, false);
        }
        if (CommonUtils.isListEmpty(copy)) {
            layoutSugg2.setVisibility(View.GONE);
        } else {
            bindSuggestList(listSugg2, copy, true);

        }
        if (CommonUtils.isListEmpty(checkup)) {
            layoutSugg3.setVisibility(View.GONE);
        } else {
            bindSuggestList(listSugg3, checkup, false);

        }
        binding.fifthLinearLayout.addView(layoutInflate);

        // Posted so the reset runs after the new views are laid out; the added content would
        // otherwise leave the scroll offset moved.
        binding.scrollContainer.post(new Runnable() {
            @Override
            public void run() {
                binding.scrollContainer.scrollTo(0, 0);
            }
        });
    }


    /**
     * Maps opinions to list models. Copy entries show only the recipient name, while others show
     * the producer and "department-org" as the node name.
     */
    public void bindSuggestList(NoScrollListview listView, List<NCSuggBean> list, boolean copy) {
        List<BMSuggestModel> suggestModels = new ArrayList<>();
        for (NCSuggBean sugg : list) {
            BMSuggestModel suggestModel = new BMSuggestModel();
            suggestModel.setApprovingDate(sugg.MODIFIEDTIME);
            suggestModel.setApprovingOpinion(sugg.CONTENT);
            if (copy) {
                suggestModel.setApproverName(sugg.recipientName);
            } else {
                suggestModel.setApproverName(sugg.PRODUCERNAME);
                suggestModel.setCurrentNodeName(sugg.DEPARTMENTNAME + "-" + sugg.ORGNAME);
            }
            suggestModels.add(suggestModel);
        }
        listView.setAdapter(new BmSuggestAdapter(activity, suggestModels));
    }

    /**
     * For existing orders, draws the device table and the three attachment lists. In creation mode
     * it only clears the container.
     */
    public void showAttachments(NSbglDetailResult data) {
        binding.firstLinearLayout.removeAllViews();

        if (!setupScrollListener()) {
            List<ApplyFilesBean> applyFiles = data.applyFiles;
            List<estimatedFilesBean> estimatedFiles = data.estimatedFiles;
            List<actualFilesBean> actualFiles = data.actualFiles;
            List<EquipmentList> equipmentList = data.equipmentList;


            // New-format orders with no application files and no devices hide the area entirely,
            // even when estimated or actual files exist.
            if (CommonUtils.isListEmpty(applyFiles) && CommonUtils.isListEmpty(equipmentList) && isNewForm) {
                binding.firstLinearLayout.setVisibility(View.GONE);
                return;
            }
            // The total counts all three file lists, e.g. 2 application files, 1 estimate file and
            // none actual give "3个附件".
            int size = 0;
            if (!CommonUtils.isListEmpty(applyFiles)) {
                size = size + applyFiles.size();
            }
            if (!CommonUtils.isListEmpty(estimatedFiles)) {
                size = size + estimatedFiles.size();
            }
            if (!CommonUtils.isListEmpty(actualFiles)) {
                size = size + actualFiles.size();
            }


            if (size != 0) {
                binding.firstTintText.setVisibility(View.VISIBLE);
                binding.secondTintText.setVisibility(View.VISIBLE);
                binding.firstTintText.setText(size + "个附件");
                binding.secondTintText.setText(size + "个附件");
                binding.firstLinearLayout.setVisibility(View.VISIBLE);
            }
            View layoutInflate = getLayoutInflater().inflate(
                    R.layout.layout_nsbgl_custom_attach, null);
            LinearLayout attach_1 = (LinearLayout) layoutInflate.findViewById(R.id.layout_attach1);
            NoScrollListview listAttach1 = (NoScrollListview) layoutInflate.findViewById(R.id.list_attach1);
            LinearLayout attach_2 = (LinearLayout) layoutInflate.findViewById(R.id.layout_attach2);
            NoScrollListview listAttach2 = (NoScrollListview) layoutInflate.findViewById(R.id.list_attach2);
            LinearLayout attach_3 = (LinearLayout) layoutInflate.findViewById(R.id.layout_attach3);
            NoScrollListview listAttach3 = (NoScrollListview) layoutInflate.findViewById(R.id.list_attach3);
            // All four fields point at the one table in the inflated layout, so whichever is
            // configured below is the same widget.
            newRepairTable = (SmartTable) layoutInflate.findViewById(R.id.table);
            oldRepairTable = (SmartTable) layoutInflate.findViewById(R.id.table);
            newConsumeTable = (SmartTable) layoutInflate.findViewById(R.id.table);
            oldConsumeTable = (SmartTable) layoutInflate.findViewById(R.id.table);


            // The fixed height is applied to the one table only in state "7"; LayoutParams height
            // is in pixels.
            if (useFixedHeight) {
                if (isRepairOrder) {
                    if (isNewForm) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) newRepairTable.getLayoutParams();
                        layoutParams.height = fixedHeight;
                        newRepairTable.setLayoutParams(layoutParams);
                    } else {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) oldRepairTable.getLayoutParams();
                        layoutParams.height = fixedHeight;
                        oldRepairTable.setLayoutParams(layoutParams);
                    }

                } else {

                    if (isNewForm) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) newConsumeTable.getLayoutParams();
                        layoutParams.height = fixedHeight;
                        newConsumeTable.setLayoutParams(layoutParams);
                    } else {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) oldConsumeTable.getLayoutParams();
                        layoutParams.height = fixedHeight;
                        oldConsumeTable.setLayoutParams(layoutParams);
                    }
                }
            }

            com.bin.david.form.utils.DensityUtils.dp2px(this, 30.0F);
            // Text size 30 is used for the table and column title styles.
            com.bin.david.form.data.style.FontStyle tableTextStyle = new com.bin.david.form.data.style.FontStyle();
            tableTextStyle.setTextSize(30);

            // A missing or empty equipmentList hides the table on new-form orders.
            if (CommonUtils.isListEmpty(equipmentList) && isNewForm) {
                newRepairTable.setVisibility(View.GONE);
            } else {
                // New format: one table row per entry of the detail's equipmentList.
                if (isNewForm) {

                    com.bin.david.form.data.table.TableData newFormTableData = null;


                    if (isRepairOrder) {
                        List<NsbglNew> tableDataList = new ArrayList<>();
                        int posNum = 1;
                        lineNumNewColumn = new com.bin.david.form.data.column.Column<>("序号", "lineNum");
                        uniqueNumColumn = new com.bin.david.form.data.column.Column<>("设备编号", "uniqueNum");
                        equipmentNameNewColumn = new com.bin.david.form.data.column.Column<>("设备名称", "equipmentName");
                        principalNameNewColumn = new com.bin.david.form.data.column.Column<>("责任人", "principalName");
                        brandNameNewColumn = new com.bin.david.form.data.column.Column<>("品牌", "brandName");
                        itemModelNewColumn = new com.bin.david.form.data.column.Column<>("型号", "itemModel");
                        repairInstructionsNewColumn = new com.bin.david.form.data.column.Column<>("设备维修说明", "repairInstructions");
                        // Company type "01" omits the estimated cost and explanation columns; the
                        // two TableData builds below differ only in those.
                        if (!"01".equals(data.belongCompanyTypeDictValue)) {
                            repairCostColumn = new com.bin.david.form.data.column.Column<>("维修费预估金额(元)", "estimatedCost");
                            repairExplanationColumn = new com.bin.david.form.data.column.Column<>("维修费预估说明", "estimatedExplanation");
                        }
                        consumableSourceColumn = new com.bin.david.form.data.column.Column<>("维修配件来源", "consumableSourceName");
                        consumablePriceColumn = new com.bin.david.form.data.column.Column<>("维修配件价格(元/含税)", "consumablePrice");
                        staffCostsSourceColumn = new com.bin.david.form.data.column.Column<>("维修人工费来源", "staffCostsSourceName");
                        staffCostsColumn = new com.bin.david.form.data.column.Column<>("维修人工费用(元/含税）", "staffCosts");
                        actualAmountColumn = new com.bin.david.form.data.column.Column<>("维修费实际金额", "actualAmount");

                        // Rows are numbered from 1 in list order, so three devices get lineNum 1,
                        // 2 and 3.
                        for (EquipmentList equipmentList1 : equipmentList) {
                            tableDataList.add(new NsbglNew(posNum, equipmentList1.uniqueNum, equipmentList1.equipmentName, equipmentList1.principalName,
                                    equipmentList1.brandName, equipmentList1.itemModel, equipmentList1.repairInstructions, equipmentList1.estimatedCost,
                                    equipmentList1.estimatedExplanation, equipmentList1.consumableSourceName, equipmentList1.consumablePrice, equipmentList1.staffCostsSourceName,
                                    equipmentList1.staffCosts, equipmentList1.actualAmount));
                            posNum++;

                        }
                        if (!"01".equals(data.belongCompanyTypeDictValue)) {
                            newFormTableData = new com.bin.david.form.data.table.TableData<>("设备信息", tableDataList,
                                    lineNumNewColumn,
                                    uniqueNumColumn,
                                    equipmentNameNewColumn,
                                    principalNameNewColumn,
                                    brandNameNewColumn,
                                    itemModelNewColumn,
                                    repairInstructionsNewColumn,
                                    repairCostColumn,
                                    repairExplanationColumn,
                                    consumableSourceColumn,
                                    consumablePriceColumn,
                                    staffCostsSourceColumn,
                                    staffCostsColumn,
                                    actualAmountColumn
                            );
                        } else {
                            newFormTableData = new com.bin.david.form.data.table.TableData<>("设备信息", tableDataList,
                                    lineNumNewColumn,
                                    uniqueNumColumn,
                                    equipmentNameNewColumn,
                                    principalNameNewColumn,
                                    brandNameNewColumn,
                                    itemModelNewColumn,
                                    repairInstructionsNewColumn,
                                    consumableSourceColumn,
                                    consumablePriceColumn,
                                    staffCostsSourceColumn,
                                    staffCostsColumn,
                                    actualAmountColumn
                            );

                        }


                    } else if (!isRepairOrder) {
                        // New-format consumables rows carry requisition instructions instead of
                        // cost columns.
                        List<NhclyNew> tableDataList = new ArrayList<>();
                        int posNum = 1;
                        lineNumNewColumn = new com.bin.david.form.data.column.Column<>("序号", "lineNum");
                        uniqueNumColumn = new com.bin.david.form.data.column.Column<>("设备编号", "uniqueNum");
                        equipmentNameNewColumn = new com.bin.david.form.data.column.Column<>("设备名称", "equipmentName");
                        principalNameNewColumn = new com.bin.david.form.data.column.Column<>("责任人", "principalName");
                        brandNameNewColumn = new com.bin.david.form.data.column.Column<>("品牌", "brandName");
                        itemModelNewColumn = new com.bin.david.form.data.column.Column<>("型号", "itemModel");
                        receiveInstructionsColumn = new com.bin.david.form.data.column.Column<>("耗材领用说明", "receiveInstructions");
                        for (EquipmentList equipmentList1 : equipmentList) {
                            tableDataList.add(new NhclyNew(posNum, equipmentList1.uniqueNum, equipmentList1.equipmentName, equipmentList1.principalName
                                    , equipmentList1.brandName, equipmentList1.itemModel, equipmentList1.receiveInstructions));
                            posNum++;

                        }
                        newFormTableData = new com.bin.david.form.data.table.TableData<>("设备信息", tableDataList,
                                lineNumNewColumn,
                                uniqueNumColumn,
                                equipmentNameNewColumn,
                                principalNameNewColumn,
                                brandNameNewColumn,
                                itemModelNewColumn,
                                receiveInstructionsColumn
                        );

                    }

                    newRepairTable.getConfig().setShowTableTitle(false);
                    newRepairTable.setTableData(newFormTableData);
                    newRepairTable.getConfig().setTableTitleStyle(tableTextStyle);
                    newRepairTable.getConfig().setColumnTitleStyle(tableTextStyle);
                    newRepairTable.getConfig().setShowXSequence(false);
                    newRepairTable.getConfig().setShowYSequence(false);


                } else {
                    // Old format: a single row built from the detail's own top-level fields
                    // instead of a device list.
                    com.bin.david.form.data.table.TableData OldFormTableData = null;


                    if (isRepairOrder) {
                        List<NsbglOld> tableDataList = new ArrayList<>();
                        int posNum = 1;
                        lineNumOldColumn = new com.bin.david.form.data.column.Column<>("序号", "lineNum");
                        equipmentNumOldColumn = new com.bin.david.form.data.column.Column<>("设备编号", "equipmentNum");
                        equipmentNameOldColumn = new com.bin.david.form.data.column.Column<>("设备名称", "equipmentName");
                        principalNameOldColumn = new com.bin.david.form.data.column.Column<>("责任人", "principalName");
                        brandNameOldColumn = new com.bin.david.form.data.column.Column<>("品牌", "brandName");
                        itemModelOldColumn = new com.bin.david.form.data.column.Column<>("型号", "itemModel");
                        repairInstructionsOldColumn = new com.bin.david.form.data.column.Column<>("设备维修说明", "repairInstructions");
                        // The same company-type "01" rule drops the estimate columns here.
                        if (!"01".equals(data.belongCompanyTypeDictValue)) {
                            estimatedCostOldColumn = new com.bin.david.form.data.column.Column<>("维修费预估金额(元)", "estimatedCost");
                            estimatedExplanationOldColumn = new com.bin.david.form.data.column.Column<>("维修费预估说明", "estimatedExplanation");
                        }

                        consumableSourceOldColumn = new com.bin.david.form.data.column.Column<>("维修配件来源", "consumableSourceName");
                        consumablePriceOldColumn = new com.bin.david.form.data.column.Column<>("维修配件价格(元/含税)", "consumablePrice");
                        staffCostsSourceOldColumn = new com.bin.david.form.data.column.Column<>("维修人工费来源", "staffCostsSourceName");
                        staffCostsOldColumn = new com.bin.david.form.data.column.Column<>("维修人工费用(元/含税）", "staffCosts");
                        actualAmountOldColumn = new com.bin.david.form.data.column.Column<>("维修费实际金额", "actualAmount");

                        tableDataList.add(new NsbglOld(1, data.equipmentNum, data.equipmentName, data.principalName,
                                data.brandName, data.itemModel, data.repairInstructions, data.estimatedCost,
                                data.estimatedExplanation, data.consumableSourceName, data.consumablePrice, data.staffCostsSourceName,
                                data.staffCosts, data.actualAmount));
                        if (!"01".equals(data.belongCompanyTypeDictValue)) {
                            OldFormTableData = new com.bin.david.form.data.table.TableData<>("设备信息", tableDataList,
                                    lineNumOldColumn,
                                    equipmentNumOldColumn,
                                    equipmentNameOldColumn,
                                    principalNameOldColumn,
                                    brandNameOldColumn,
                                    itemModelOldColumn,
                                    repairInstructionsOldColumn,
                                    estimatedCostOldColumn,
                                    estimatedExplanationOldColumn,
                                    consumableSourceOldColumn,
                                    consumablePriceOldColumn,
                                    staffCostsSourceOldColumn,
                                    staffCostsOldColumn,
                                    actualAmountOldColumn
                            );
                        } else {
                            OldFormTableData = new com.bin.david.form.data.table.TableData<>("设备信息", tableDataList,
                                    lineNumOldColumn,
                                    equipmentNumOldColumn,
                                    equipmentNameOldColumn,
                                    principalNameOldColumn,
                                    brandNameOldColumn,
                                    itemModelOldColumn,
                                    repairInstructionsOldColumn,
                                    consumableSourceOldColumn,
                                    consumablePriceOldColumn,
                                    staffCostsSourceOldColumn,
                                    staffCostsOldColumn,
                                    actualAmountOldColumn
                            );
                        }


                    } else if (!isRepairOrder) {
                        // Old-format consumables also use NhclyNew rows, keyed by uniqueNum rather
                        // than equipmentNum.
                        List<NhclyNew> tableDataList = new ArrayList<>();
                        int posNum = 1;
                        lineNumOldColumn = new com.bin.david.form.data.column.Column<>("序号", "lineNum");
                        uniqueNumOldColumn = new com.bin.david.form.data.column.Column<>("设备编号", "uniqueNum");
                        equipmentNameOldColumn = new com.bin.david.form.data.column.Column<>("设备名称", "equipmentName");
                        principalNameOldColumn = new com.bin.david.form.data.column.Column<>("责任人", "principalName");
                        brandNameOldColumn = new com.bin.david.form.data.column.Column<>("品牌", "brandName");
                        itemModelOldColumn = new com.bin.david.form.data.column.Column<>("型号", "itemModel");
                        receiveInstructionsOldColumn = new com.bin.david.form.data.column.Column<>("耗材领用说明", "receiveInstructions");
                        tableDataList.add(new NhclyNew(1, data.uniqueNum, data.equipmentName, data.principalName,
                                data.brandName, data.itemModel, data.receiveInstructions));
                        OldFormTableData = new com.bin.david.form.data.table.TableData<>("设备信息", tableDataList,
                                lineNumOldColumn,
                                uniqueNumOldColumn,
                                equipmentNameOldColumn,
                                principalNameOldColumn,
                                brandNameOldColumn,
                                itemModelOldColumn,
                                receiveInstructionsOldColumn
                        );

                    }

                    // Configures the shared table, here as the old-format table.
                    oldRepairTable.getConfig().setShowTableTitle(false);
                    oldRepairTable.setTableData(OldFormTableData);
                    oldRepairTable.getConfig().setTableTitleStyle(tableTextStyle);
                    oldRepairTable.getConfig().setColumnTitleStyle(tableTextStyle);
                    oldRepairTable.getConfig().setShowXSequence(false);
                    oldRepairTable.getConfig().setShowYSequence(false);

                }
            }

            //applyFiles
            if (CommonUtils.isListEmpty(applyFiles)) {
                attach_1.setVisibility(View.GONE);
            } else {
                TextView title = (TextView) layoutInflate.findViewById(R.id.tv_nygdd_name);
                // New-format orders label these files as application attachments; old ones use a
                // plain attachment label.
                if (isNewForm) {
                    title.setText("申请附件：");
                } else {
                    title.setText("附件：");
                }
                bindApplyFiles(listAttach1, applyFiles, false);
            }

            //estimatedFiles
            if (CommonUtils.isListEmpty(estimatedFiles)) {
                attach_2.setVisibility(View.GONE);
            } else {
                TextView title2 = (TextView) layoutInflate.findViewById(R.id.tv_nygdd_name2);
                title2.setText("预估费用附件：");
                bindEstimatedFiles(listAttach2, estimatedFiles, false);
            }

            //actualFiles
            if (CommonUtils.isListEmpty(actualFiles)) {
                attach_3.setVisibility(View.GONE);
            } else {
                TextView title3 = (TextView) layoutInflate.findViewById(R.id.tv_nygdd_name3);
                title3.setText("实际维修附件：");
                bindActualFiles(listAttach3, actualFiles, false);
            }

            // The built section is added once, after all three lists and the table are configured.
            binding.firstLinearLayout.addView(layoutInflate);

            binding.scrollContainer.post(new Runnable() {
                @Override
                public void run() {
                    binding.scrollContainer.scrollTo(0, 0);
                }
            });
        }
    }

    /**
     * Copies name, type, formatted size, id and anonymousFilePath as the download path into a list
     * model.
     */
    public BMDetailAttatchModel toAttachModel(ApplyFilesBean attach) {
        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
        attachModel.setShowName(attach.fileName);
        attachModel.setFileType(attach.fileType);
        attachModel.setFileSize(FileUtils2.formatFileSize(attach.fileSize));
        String downPath = attach.anonymousFilePath;
        if (downPath != null && downPath.startsWith("http")) {
            attachModel.setDownPath(downPath);
        } else {
            attachModel.setDownPath(attach.anonymousFilePath);
        }
        attachModel.setId(attach.id);
        return attachModel;
    }

    /**
     * Same mapping for estimate-cost files.
     */
    public BMDetailAttatchModel toAttachModel(estimatedFilesBean attach) {
        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
        attachModel.setShowName(attach.fileName);
        attachModel.setFileType(attach.fileType);
        attachModel.setFileSize(FileUtils2.formatFileSize(attach.fileSize));
        String downPath = attach.anonymousFilePath;
        if (downPath != null && downPath.startsWith("http")) {
            attachModel.setDownPath(downPath);
        } else {
            attachModel.setDownPath(attach.anonymousFilePath);
        }
        attachModel.setId(attach.id);
        return attachModel;
    }


    /**
     * Same mapping for actual-repair files.
     */
    public BMDetailAttatchModel toAttachModel(actualFilesBean attach) {
        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
        attachModel.setShowName(attach.fileName);
        attachModel.setFileType(attach.fileType);
        attachModel.setFileSize(FileUtils2.formatFileSize(attach.fileSize));
        String downPath = attach.anonymousFilePath;
        if (downPath != null && downPath.startsWith("http")) {
            attachModel.setDownPath(downPath);
        } else {
            attachModel.setDownPath(attach.anonymousFilePath);
        }
        attachModel.setId(attach.id);
        return attachModel;
    }

    /**
     * Converts each application file and sets a fresh adapter, replacing any previous list
     * contents.
     */
    public void bindApplyFiles(NoScrollListview listView, List<ApplyFilesBean> list, boolean delete) {
        List<BMDetailAttatchModel> attachModels = new ArrayList<>();
        for (ApplyFilesBean attach : list) {
            BMDetailAttatchModel attachModel = toAttachModel(attach);
            attachModels.add(attachModel);
        }
        listView.setAdapter(new AttachmentAdapter2(activity, attachModels));
    }


    /**
     * Same conversion for actual-repair files.
     */
    public void bindActualFiles(NoScrollListview listView, List<actualFilesBean> list, boolean delete) {
        List<BMDetailAttatchModel> attachModels = new ArrayList<>();
        for (actualFilesBean attach : list) {
            BMDetailAttatchModel attachModel = toAttachModel(attach);
            attachModels.add(attachModel);
        }
        listView.setAdapter(new AttachmentAdapter2(activity, attachModels));
    }

    /**
     * Same conversion for estimate-cost files.
     */
    public void bindEstimatedFiles(NoScrollListview listView, List<estimatedFilesBean> list, boolean delete) {
        List<BMDetailAttatchModel> attachModels = new ArrayList<>();
        for (estimatedFilesBean attach : list) {
            BMDetailAttatchModel attachModel = toAttachModel(attach);
            attachModels.add(attachModel);
        }
        listView.setAdapter(new AttachmentAdapter2(activity, attachModels));
    }

    /**
     * True only for the first list position when editable is set. It drives edit rights in the
     * form and the bottom buttons.
     */
    public boolean scrollToTopDeferred() {
        return pos == 0 && editable;

    }

    /**
     * Returns true to stop the upload after showing a reason; otherwise it completes formParams
     * and defers to the base rule.
     */
    @Override
    public boolean isUploadPending() {
        if (!setupScrollListener()) {
            // Existing orders can be handled here only when inMobile is "1"; any other value,
            // including a missing one, shows the PC-only message.
            if (!"1".equals(((NSbglDetailResult) getData()).inMobile)) {
                activity.showMessage("该环节请在PC端办理");
                return true;
            }
        } else {
            // A blank application needs at least one chosen device.
            if (equipmentList == null || equipmentList.size() <= 0) {
                showMessage("请至少选择一个设备");
                return true;
            }
            // Despite its name, the flag turns false as soon as any device lacks instructions.
            // With three devices and the second one blank, the instructions message is shown.
            boolean shebeiMessageIsEmpty = true;
            for (int i = 0; i < equipmentList.size(); i++) {
                if (CommonUtils.isStringEmpty(sendOrderType.equals("0") ? equipmentList.get(i).repairInstructions : equipmentList.get(i).receiveInstructions)) {
                    shebeiMessageIsEmpty = false;
                }
            }
            if (!shebeiMessageIsEmpty) {
                showMessage("请填写每个设备的" + (sendOrderType.equals("0") ? "设备维修说明" : "耗材领用说明"));
                return true;
            }
            // The checked device list replaces any equipmentList value in formParams.
            formParams.put("equipmentList", equipmentList);

            // A null result from collecting the form fields stops the upload.
            HashMap<String, String> submitValues = editUtil.collectAllValues();
            if (submitValues == null) {
                return true;
            }
            formParams.putAll(submitValues);
            // Files attached through the base screen are sent as applyFiles.
            formParams.put("applyFiles", getAttachFiles());
        }
        // Both modes send the form id held by param as "id".
        formParams.put("id", param.formId);


        return super.isUploadPending();
    }

    /**
     * Any of the three popup control ids closes the current popup, so popupWindow must already
     * exist when these ids arrive.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_sf_bg:
            case R.id.dialog_sf_chongzhi_button:
                popupWindow.dismiss();
                break;
            case R.id.dialog_sf_queding_button:
                popupWindow.dismiss();
                break;
        }
    }
}
