/*
 * Shows a vehicle-use application form inside a workflow and lets the start node or a
 * car-administrator node edit it before handing it to the submit screen. When a "user" extra is
 * present it skips the network and builds a blank form from that user's profile; otherwise
 * requestData fetches the form detail and the opinion history together and zips them. bindDetail
 * builds every row through EditUtil, keeps the TextViews that later steps read or overwrite, and
 * copies the detail into formParams. Dialog choices, date pickers and the car and driver pickers
 * (via onActivityResult) then update those views and formParams. On submit, isUploadPending
 * validates the form; in administrator mode it also checks seats and asks the server whether the
 * car is free before expanding the submit button, and getSubmitIntent passes formParams and the
 * workflow parameters on.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.NCarDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.NCarInfoResult;
import moa.simbest.ha.chinamobile.com.maip.model.tax.NameValueBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Detail type is NCarDetailResult; onDataLoaded, getData, binding, bottomSheet and subscription
 * come from NewBaseDetailActivity.
 */
public class NFCarDetailActivity2 extends NewBaseDetailActivity<NCarDetailResult> {
    /**
     * Value views created in bindDetail and null until it runs; licenseNumberView,
     * changeCarNameView and changeLicenseNumberView are assigned only in administrator mode, so
     * code that reads them must run in that mode or check for null.
     */
    private TextView startDestinationView;
    private TextView destinationView;
    private TextView applyReasonView;
    private TextView applyTypeView;
    private TextView driverPhoneView;
    private TextView driverNameView;
    private TextView passengerCountView;
    private TextView passengerView;
    private TextView applyStartTimeView;
    private TextView applyEndTimeView;
    private TextView licenseNumberView;
    private TextView changeLicenseNumberView;
    private TextView carNameView;
    private TextView changeCarNameView;
    private TextView rideNumberView;
    private TextView carTypeNameView;
    private TextView useDurationView;
    private TextView carBelongNameView;

    /**
     * Form values forwarded as the "mapP" extra. It is created in bindDetail only when starting a
     * new form or in either editable mode, so it stays null for read-only views, and
     * getSubmitIntent falls back to getData() in that case.
     */
    private HashMap<String, Object> formParams;

    /**
     * Workflow identifiers built in requestData. formId is filled from the loaded detail, and the
     * object is sent as "kv" in requests and as the "param" extra on submit.
     */
    private NCDetailParam detailParam;
    /**
     * Opinion history from the zipped request, stored before the detail null check and read by
     * showSuggestions.
     */
    private NCSuggResult suggestions;

    private String notificationId;
    /**
     * Taken from the "pos" extra: odd values select the "join" work type and hide the FAB; both
     * editable-mode checks require exactly 0.
     */
    private int position;
    private String carBelongCode;
    private String workType;
    private String carInfoId;
    private String processInstId;
    private String workItemId;
    private String processDefName;
    /**
     * Replaced by the start node whenever a user extra is present, and compared against the node
     * names above by openFilePicker and loadThemeBackground.
     */
    private String workLocation; // nbvms.start  nbvms.branch_company_car_administrator1 nbvms.department_company_car_administrator

    /**
     * Non-null only when starting a new application; its presence selects the start path in
     * readIntent, initViews, requestData, bindDetail and isSuggestDirect.
     */
    private BPSUserInfoBean user;
    /**
     * Recreated on every bindDetail call; isUploadPending reads keyed row values back through it.
     */
    private EditUtil formEditor;

    @Override public boolean isUploadEnabled() {
        return false;
    }

    /**
     * In either editable mode every branch returns true, whether a check fails or the form passes,
     * so the base implementation runs only for read-only views. Checks run in order and stop at
     * the first failure with its message.
     */
    @Override public boolean isUploadPending() {
        if (openFilePicker() || loadThemeBackground()) {
            // These five keys are read through the editor rather than through stored views; a null
            // result ends validation here without this method showing a message.
            HashMap<String, String> collectedValues = formEditor.collectValuesStrict("changeCarName", "changeCarLicenseNumber", "changeReason", "driverName", "driverPhone");
            if (collectedValues == null) {
                return true;
            }
            if (CommonUtils.isTextEmpty(startDestinationView)) {
                showMessage("请填写起始地点");
                return true;
            } else {
                formParams.put("startDestination", "" + startDestinationView.getText().toString());
            }
            if (CommonUtils.isTextEmpty(destinationView)) {
                showMessage("请填写目的地");
                return true;
            } else {
                formParams.put("destination", "" + destinationView.getText().toString());
            }
            if (CommonUtils.isTextEmpty(applyReasonView)) {
                showMessage("请填写申请事由");
                return true;
            } else {
                formParams.put("applyReason", "" + applyReasonView.getText().toString());
            }
            // The range check passes when either time is empty, and it also refreshes the duration
            // row from the current times.
            if (!checkTimeRange(applyStartTimeView.getText().toString(), applyEndTimeView.getText().toString())) {
                return true;
            }
            formParams.putAll(collectedValues);
            // The code is derived from the shown text, not kept from the dialog: the
            // branch-company label gives "1", and any other text, including an empty row, gives
            // "2".
            if (applyTypeView.getText().toString().equals("分公司车辆")) {
                formParams.put("applyTypeCode", "1");
            } else {
                formParams.put("applyTypeCode", "2");
            }
            // Administrator mode first checks the reassigned car and seats, then runs the server
            // occupancy check, which expands the submit button itself; the start node expands it
            // right away.
            if (loadThemeBackground()) {
                if (!scrollToTopDeferred()) {
                    return true;
                }
                setupScrollListener();
            } else {
                bottomSheet.expandFab();
            }
            return true;
        }
        return super.isUploadPending();
    }

    /**
     * Fails with a message when no reassigned car name is shown, then compares passengers with the
     * car's standard seat count. For example, 5 passengers against rideNumber 4 fails, while 4
     * against 4 passes.
     */
    private boolean scrollToTopDeferred() {
        if (CommonUtils.isTextEmpty(changeCarNameView)) {
            showMessage("请选择车辆");
            return false;
        } else {
            if (rideNumberView != null && passengerCountView != null) {
                // Both counts are parsed with Integer.parseInt; an empty or non-numeric
                // passenger count or standard seat count shows a message and stops submission.
                int passengerCount;
                int userAuthorizedNumber;
                try {
                    passengerCount = Integer.parseInt(passengerCountView.getText().toString());
                    userAuthorizedNumber = Integer.parseInt(rideNumberView.getText().toString());
                } catch (NumberFormatException e) {
                    showMessage("乘坐人数或标乘人数有误");
                    return false;
                }
                // Equal counts are allowed; only a strictly larger passenger count blocks
                // submission.
                if (passengerCount > userAuthorizedNumber) {
                    showMessage("乘坐人数大于标准可乘坐人数，如需退回修改请至PC端办理");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Lenient check used by the date pickers and on submit: if either time is empty it returns
     * true and leaves the duration row unchanged; otherwise it needs start before end and rewrites
     * the duration.
     */
    private boolean checkTimeRange(String applyStartTime, String applyEndTime) {
        if (!TextUtils.isEmpty(applyStartTime) && !TextUtils.isEmpty(applyEndTime)) {
            long startTime = DateUtils2.parseDateTime(applyStartTime);
            long endTime = DateUtils2.parseDateTime(applyEndTime);
            // Equal start and end times are rejected as well as reversed ones.
            if (startTime >= endTime) {
                showMessage("结束时间必须大于开始时间");
                return false;
            } else { // 实际用车用时
                // The millisecond difference is divided as a double, so the shown duration keeps
                // fractional hours; for example 9:00 to 11:30 is 9,000,000 ms, which shows 2.5.
                double duration = (endTime - startTime) / 3600d / 1000d;
                useDurationView.setText("" + duration);
            }
        }
        return true;
    }

    /**
     * Strict variant used before opening the car picker: missing times fail with their own
     * message, and the duration row is not touched.
     */
    private boolean isValidTimeRange(String applyStartTime, String applyEndTime) {
        if (TextUtils.isEmpty(applyStartTime) || TextUtils.isEmpty(applyEndTime)) {
            showMessage("请完整填写开始/结束时间");
            return false;
        }
        long startTime = DateUtils2.parseDateTime(applyStartTime);
        long endTime = DateUtils2.parseDateTime(applyEndTime);
        if (startTime >= endTime) {
            showMessage("结束时间必须大于开始时间");
            return false;
        }
        return true;
    }

    /**
     * Work type follows the parity of "pos", for example 1 gives "join" and 2 gives "task". With a
     * user extra, the "location" extra is overwritten by the start node.
     */
    @Override protected void readIntent(Intent intent) {
        user = intent.getParcelableExtra("user");
        processInstId = intent.getStringExtra("processInstId");
        workItemId = intent.getStringExtra("workItemId");
        position = intent.getIntExtra("pos", 0);
        workLocation = intent.getStringExtra("location");
        notificationId = intent.getStringExtra("notificationId");
        processDefName = intent.getStringExtra("processDefName");
        workType = (position % 2) != 0 ? "join" : "task";
        if (user != null) {
            workLocation = "nbvms.start";
        }
    }

    /**
     * Odd positions never show the FAB; even positions defer to the base class.
     */
    @Override public boolean isFabEnabled() {
        return (position % 2) != 0 ? false : super.isFabEnabled();
    }

    // 检查所选车辆在申请时段内是否已被占用，未占用才展开提交按钮
    private void setupScrollListener() {
        // The car, the requested window from formParams and the form id travel in a nested map
        // stored under the key named by "jsonName", alongside the workflow "kv" and the encrypted
        // user code.
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "nbvms");
        params.put("kv", detailParam);
        HashMap<String, String> kv = new HashMap<>();
        kv.put("carInfoId", carInfoId);
        kv.put("applyStartTime",formParams.get("applyStartTime").toString());
        kv.put("applyEndTime",formParams.get("applyEndTime").toString());
        kv.put("id", detailParam.formId);
        params.put("jsonName", "aaa");
        params.put("aaa", kv);
        params.put("currentUserCode", AppState.getEncryptedUserId());
        subscription = ApiClient.getTokenApi()
                .isNcarUsed("applicationForm$api$queryApplicationForm", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<Object>>>() {
                    @Override public void call(NCResult<List<Object>> result) {
                        hideLoading();
                        // A null or empty list means no clash and expands the submit button; any
                        // entry blocks it with the occupied message.
                        if (CommonUtils.isListEmpty(result.data)) {
                            bottomSheet.expandFab();
                        } else {
                            showMessage("该时间段车辆被占用");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    /**
     * On the start path an empty detail is fed straight into onDataLoaded, so the form is built
     * without a request.
     */
    @Override protected void initViews() {
        super.initViews();
        if (user != null) {
            onDataLoaded(new NCarDetailResult());
        }
    }

    /**
     * The start path only prepares a detailParam for the start node with empty identifiers.
     * Otherwise both calls share the same params, and zip emits once both have answered; an error
     * from either goes to handleError.
     */
    @Override protected void requestData() {
        if (user != null) { // 发起流程，不需要拉取详情数据
            detailParam = new NCDetailParam("", "", "nbvms.start", "", "", "");
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        detailParam = new NCDetailParam(processInstId, workItemId, workLocation, processDefName, workType, notificationId);
        params.put("appCode", "nbvms");
        params.put("kv", detailParam);
        params.put("currentUserCode", AppState.getEncryptedUserId());

        Observable first = ApiClient.getTokenApi().getNcarDetail("applicationForm$api$getFormDetail", params);
        Observable second = ApiClient.getTokenApi().getBPSSugg("queryOpinionHistory$api$getWfOptMags", params);
        subscription = Observable.zip(first, second, new Func2<NCResult<NCarDetailResult>, NCResult<NCSuggResult>, NCDetailZipResult<NCarDetailResult, NCSuggResult>>() {
            @Override public NCDetailZipResult<NCarDetailResult, NCSuggResult> call(NCResult<NCarDetailResult> detailResult, NCResult<NCSuggResult> suggResult) {
                return new NCDetailZipResult<>(detailResult.data, suggResult.data);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCDetailZipResult<NCarDetailResult, NCSuggResult>>() {
                    @Override public void call(NCDetailZipResult<NCarDetailResult, NCSuggResult> detailResultNCSuggResultNCDetailZipResult) {
                        suggestions = detailResultNCSuggResultNCDetailZipResult.suggs;
                        // A missing detail is reported as a server error with code 500; the
                        // suggestions were already stored, but the form is not built.
                        if (detailResultNCSuggResultNCDetailZipResult.detail == null) {
                            handleError(new APIException(500, "服务器返回详情为空"));
                            return;
                        }
                        // formId is set before binding so the later occupancy request and the
                        // submit intent carry the form's id.
                        detailParam.setFormId(detailResultNCSuggResultNCDetailZipResult.detail.id);
                        onDataLoaded(detailResultNCSuggResultNCDetailZipResult.detail);
                    }
                }, new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                });
    }

    /**
     * mapP is added in either editable mode and carTypeValue only in administrator mode.
     * carTypeValue and useRangeValue are read from formParams when it exists and from the loaded
     * detail otherwise, so a read-only view with null formParams takes useRangeValue from
     * getData().
     */
    @Override protected Intent getSubmitIntent() {
        Intent intent = new Intent(activity, NFCarSubmitActivity.class);
        if (openFilePicker() || loadThemeBackground()) {
            intent.putExtra("mapP", formParams);
        }
        if (loadThemeBackground()) {
            String carTypeValue = "";
            if (formParams == null) {
                NCarDetailResult detail = (NCarDetailResult) getData();
                carTypeValue = detail.carTypeValue;
            } else {
                if (formParams.get("carTypeValue") != null) {
                    carTypeValue = formParams.get("carTypeValue").toString();
                }
            }
            intent.putExtra("carTypeValue", carTypeValue);
        }
        return intent.putExtra("param", detailParam)
                .putExtra("carBelongCode", carBelongCode)
                .putExtra("useRangeValue", formParams == null ? ((NCarDetailResult) getData()).useRangeValue
                        : (formParams.get("useRangeValue") == null ? null : formParams.get("useRangeValue").toString()));
    }

    /**
     * On the start path the user's name, phone and organisation codes are written into the detail
     * before it is mapped, so formParams and the applyTypeCode dialog both see them. If field
     * mapping throws, the stack trace is printed and the form is still built.
     */
    @Override protected void bindDetail(final NCarDetailResult detail) { // 绑定数据详情
        if (this.user != null || openFilePicker() || loadThemeBackground()) {
            formParams = new HashMap();
            if (this.user != null) {
                detail.applyUser = this.user.truename;
                detail.applyDepartmentCode = this.user.belongDepartmentCode;
                detail.applyPhone = this.user.preferredMobile;
                detail.applyDepartmentName = this.user.belongDepartmentName;
                // 发起流程传值
                detail.belongDepartmentCode = this.user.belongDepartmentCode;
                detail.belongCompanyTypeDictValue = this.user.belongCompanyTypeDictValue;
                detail.belongCompanyCodeParent = this.user.belongCompanyCodeParent;
                detail.belongCompanyCode = this.user.belongCompanyCode;
            }
            try {
                formParams.putAll(CommonUtils.objectFieldsToMap(detail));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 覆盖赋值
        this.carBelongCode = detail.carBelongCode;
        this.carInfoId = detail.carInfoId;
        binding.selectableTextTwo.setText((this.user != null ? "车辆工单申请" : "车辆申请工单"));
        formEditor = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        formEditor.setBaseInfoContainer(getContentLayout());
        // Rows marked by this flag are editable only at the start node; administrator mode edits
        // only its own rows further down.
        boolean usageContext = openFilePicker();
        binding.selectableTextOne.setText("申请人：" + detail.applyUser);
        formEditor.addReadOnlyRow("申请部门：", "applyDepartmentName", detail.applyDepartmentName);
        // 车辆归属、车辆名称
        TextView[] carBelongRow = formEditor.addDualBaseInfoRow("车辆归属：", "carBelongName", detail.carBelongName, "车辆名：", "carName", detail.carName);
        // 公里数、标乘人数
        TextView[] mileageRow = formEditor.addDualBaseInfoRow("公里数：", "kilometres", detail.kilometres, "标乘人数：", "rideNumber", "" + detail.rideNumber);
        // 车辆类型：用车时长
        TextView[] carTypeRow = formEditor.addDualBaseInfoRow("车辆使用类型：", "carTypeName", detail.carTypeName, "用车时长：", "useDuration", "" + detail.useDuration);

        // Each dual row returns its two value views, index 0 for the left field and 1 for the
        // right.
        carBelongNameView = carBelongRow[0];
        carNameView = carBelongRow[1];
        rideNumberView = mileageRow[1]; // 标准可乘坐人数
        carTypeNameView = carTypeRow[0];
        useDurationView = carTypeRow[1];

        formEditor.addConditionalField("联系电话：", "applyPhone", detail.applyPhone, usageContext);
        // Each picker's callback rechecks the range with the newly picked value and the other
        // field's current text, so the duration row updates as soon as both times are set.
        applyStartTimeView = formEditor.addEditableDateField(usageContext, EditUtil.EditType.dateandtimewithsecond,
                "申请开始时间：", "applyStartTime", detail.applyStartTime, System.currentTimeMillis(), 0, new CompleteCallback() {
            @Override public void onComplete(String result) {
                checkTimeRange(result, applyEndTimeView.getText().toString());
            }
        });
        applyEndTimeView = formEditor.addEditableDateField(usageContext, EditUtil.EditType.dateandtimewithsecond,
                "申请结束时间：", "applyEndTime", detail.applyEndTime, System.currentTimeMillis(), 0, new CompleteCallback() {
            @Override public void onComplete(String result) {
                checkTimeRange(applyStartTimeView.getText().toString(), result
                );
            }
        });
        // Administrator mode only; an empty plate is shown as a single space, and the row has no
        // click listener, so only the car picker changes it.
        if (loadThemeBackground()) {
            String licensePlate = TextUtils.isEmpty(detail.carLicenseNumber) ? " " : detail.carLicenseNumber;
            licenseNumberView = formEditor.addOptionRow("车牌号：", "carLicenseNumber", licensePlate, null);
        }
        // Restricts the keyboard to digits, matching the integer parse on submit.
        passengerCountView = formEditor.addConditionalField("乘坐人数：", "applyRideNumber", detail.applyRideNumber, usageContext);
        passengerCountView.setInputType(InputType.TYPE_CLASS_NUMBER);
        passengerView = formEditor.addConditionalField("乘车人：", "passenger", detail.passenger, usageContext);
        String applyTypeText = null;
        // "1" is shown as the branch-company label and any other non-null code as the county
        // label; a null code leaves the row empty.
        if (detail.applyTypeCode != null) {
            applyTypeText = detail.applyTypeCode.equals("1") ? "分公司车辆" : "县公司/部门车辆";
        }
        applyTypeView = formEditor.addOptionRow("申请类型：", "applyTypeCode", applyTypeText, !usageContext ? null : new View.OnClickListener() {
            @Override public void onClick(View v) {
                final String[] applyTypeStrArray = new String[]{"分公司车辆", "县公司/部门车辆"};
                final String[] applyTypeValueArray = new String[]{"1", "2"}; // 1 分公司车辆 2 县分公司部门车辆
                showSingleChoiceDialog("请选择", applyTypeStrArray, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        String code;
                        // The car's owning unit depends on the organisation type. With "02",
                        // option 0 takes belongCompanyCode and option 1 belongDepartmentCode; with
                        // "03", option 0 takes belongCompanyCodeParent and option 1
                        // belongCompanyCode; any other type gives an empty code.
                        if ("02".equals(detail.belongCompanyTypeDictValue)) {
                            code = which == 0 ? detail.belongCompanyCode : detail.belongDepartmentCode;
                        } else if ("03".equals(detail.belongCompanyTypeDictValue)) {
                            code = which == 0 ? detail.belongCompanyCodeParent : detail.belongCompanyCode;
                        } else {
                            code = "";
                        }
                        carBelongCode = code;
                        formParams.put("carBelongCode", carBelongCode);
                        ((TextView) v).setText(applyTypeStrArray[which]);
                        formParams.put("applyTypeCode", applyTypeValueArray[which]);
                    }
                });
            }
        });
        //用车范围
        formEditor.addOptionRow("用车范围：", "useRangeName", detail.useRangeName, !usageContext ? null : new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Each dict type picks which formParams key showDictDialog fills: "usableType"
                // sets useRangeValue and "useCarArea" sets useCarValue.
                showDictDialog("usableType", (TextView) v, null);
            }
        });
        //使用范围
        formEditor.addOptionRow("生产经营用车使用范围：", "useCarName", detail.useCarName, !usageContext ? null : new View.OnClickListener() {
            @Override public void onClick(View v) {
                showDictDialog("useCarArea", (TextView) v, null);
            }
        });
        // The returned row is a container, so the value TextView is looked up by id; the red hint
        // is passed as HTML text.
        startDestinationView = (TextView) formEditor.addEditAndRedTextRow(usageContext, "起始地点：", detail.startDestination,
                "<font color=\"#F55D5D\">起始地点提示：请填写详细的上车地点</font>").findViewById(R.id.base_datail_normal_info2);
        destinationView = (TextView) formEditor.addEditAndRedTextRow(usageContext, "目的地：", detail.destination,
                "<font color=\"#F55D5D\">目的地提示：请填写清晰明确的目的地</font>").findViewById(R.id.base_datail_normal_info2);
        applyReasonView = (TextView) formEditor.addEditAndRedTextRow(usageContext, "申请事由：", detail.applyReason,
                "<font color=\"#F55D5D\">申请事由提示：请填写详细的用车事由</font>").findViewById(R.id.base_datail_normal_info2);
        // The driver name is never directly editable. When it is empty, administrator mode shows a
        // single space and other modes pass null.
        driverNameView = formEditor.addConditionalField("司机：", "driverName", TextUtils.isEmpty(detail.driverName) ? loadThemeBackground() ? " " : null : detail.driverName, false);
        // Clickable only in administrator mode; request code 25 returns the chosen driver's name
        // and phone to onActivityResult.
        driverPhoneView = formEditor.addOptionRow("司机手机号：", "driverPhone", detail.driverPhone, !loadThemeBackground() ? null : new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(activity, NFCarDetailInfoActivity.class);
                intent.putExtra("driverUnitCode", detail.carBelongCode);
                startActivityForResult(intent, 25);
            }
        });
        // Reassignment section, built only in administrator mode; scrollToTopDeferred later
        // requires its car name.
        if (loadThemeBackground()) {
            formEditor.addColoredTitle("调配车辆信息(如需调配，则由车辆管理员填写调配原因)", R.color.theme_color_primary);
            String modifiedCarName = TextUtils.isEmpty(detail.changeCarName) ? " " : detail.changeCarName;
            changeCarNameView = formEditor.addConditionalField("车辆名：", "changeCarName", modifiedCarName, false);

            changeLicenseNumberView = formEditor.addOptionRow("车牌号：", "changeCarLicenseNumber", detail.changeCarLicenseNumber, new View.OnClickListener() {
                @Override public void onClick(View v) {
                    String applyStartTime = applyStartTimeView.getText().toString();
                    String applyEndTime = applyEndTimeView.getText().toString();
                    // The car picker receives the requested window, so both times must be present
                    // and ordered before it opens.
                    if (!isValidTimeRange(applyStartTime, applyEndTime)) {
                        return;
                    }
                    // Request code 32 marks a car choice; onActivityResult then refreshes the car
                    // rows, seat count and owning unit.
                    startActivityForResult(new Intent(activity, NFCarDetailInfoActivity.class)
                            .putExtra("carUnitCode", carBelongCode)
                            .putExtra("applyStartTime", applyStartTime)
                            .putExtra("applyEndTime", applyEndTime), 32);
                }
            });
            // Passing true makes the reason editable even though the rows above it are read-only
            // in this mode.
            formEditor.addConditionalField("调配原因：", "changeReason", detail.changeReason, true);
        }
    }

    /**
     * Loads the values of one dictionary type, shows their names in a single-choice dialog, writes
     * the chosen name into target and stores its value in formParams under a key picked by type;
     * other dict types only change the text. The loading indicator is shown before the call and
     * hidden on both success and error.
     */
    private void showDictDialog(final String dictType, final TextView target, Object param) {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> kvv = new HashMap<>();
        kvv.put("dictType", dictType);
        kvv.put("source", "MOBILE");
        kvv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", kvv);
        params.put("appCode", "nbvms");
        params.put("currentUserCode", AppState.getEncryptedUserId());
        showDefaultLoading();
        subscription = ApiClient.getTokenApi().getTaxOptionArrayData("queryDictValue$api$queryByType", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NameValueBean>>>() {
                    @Override public void call(NCResult<List<NameValueBean>> result) {
                        hideLoading();

                        final List<NameValueBean> data = result.data;
                        showSingleChoiceDialog("请选择", NameValueBean.getStrings(data), new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                target.setText(data.get(which).name);
                                // 上报参数
                                String value = data.get(which).value;
                                // The switch stores the code, not the shown name, so the submit
                                // screen receives the dictionary value.
                                switch (dictType) {
                                    case "useCarArea":
                                        formParams.put("useCarValue", value);
                                        break;
                                    case "usableType":
                                        formParams.put("useRangeValue", value);
                                        break;
                                }
                            }
                        });

                    }
                }, new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    /**
     * Existing forms show the opinion history directly; the start path does not.
     */
    @Override public boolean isSuggestDirect() {
        return user == null;
    }

    /**
     * The container hides when all three groups are empty, and each empty group hides its own
     * section. Otherwise approvals, copies and checkups are filled into their lists.
     */
    @Override public void showSuggestions(NCarDetailResult detail) {
        binding.fifthLinearLayout.removeAllViews();
        List<NCSuggResult.NCSuggBean> approvalList = suggestions.approval;
        List<NCSuggResult.NCSuggBean> copyList = suggestions.copy;
        List<NCSuggResult.NCSuggBean> checkupList = suggestions.checkup;
        if (CommonUtils.isListEmpty(approvalList) && CommonUtils.isListEmpty(copyList) && CommonUtils.isListEmpty(checkupList)) {
            binding.fifthLinearLayout.setVisibility(View.GONE);
            return;
        }
        binding.sixthTintText.setVisibility(View.VISIBLE);

        binding.seventhTintText.setVisibility(View.VISIBLE);

        binding.fifthLinearLayout.setVisibility(View.VISIBLE);
        View view = getLayoutInflater().inflate(R.layout.layout_networkcut_custom_sugg, (ViewGroup) null);
        LinearLayout layout1 = (LinearLayout) view.findViewById(R.id.layout_sugg1);
        NoScrollListview listview1 = (NoScrollListview) view.findViewById(R.id.list_suggest1);

        LinearLayout layout2 = (LinearLayout) view.findViewById(R.id.layout_sugg2);
        NoScrollListview listview2 = (NoScrollListview) view.findViewById(R.id.list_suggest2);

        LinearLayout layout3 = (LinearLayout) view.findViewById(R.id.layout_sugg3);
        NoScrollListview listview3 = (NoScrollListview) view.findViewById(R.id.list_suggest3);
        if (CommonUtils.isListEmpty(approvalList)) {
            layout1.setVisibility(View.GONE);
        } else {
            fillSuggestList(listview1, approvalList, false);
        }
        if (CommonUtils.isListEmpty(copyList)) {
            layout2.setVisibility(View.GONE);
        } else {
            fillSuggestList(listview2, copyList, true);
        }
        if (CommonUtils.isListEmpty(checkupList)) {
            layout3.setVisibility(View.GONE);
        } else {
            fillSuggestList(listview3, checkupList, false);
        }
        binding.fifthLinearLayout.addView(view);
        // Posted to the view's queue so the scroll reset runs after the new section has been
        // added.
        binding.scrollContainer.post(new Runnable() {
            @Override public void run() {
                binding.scrollContainer.scrollTo(0, 0);
            }
        });
    }

    private void fillSuggestList(NoScrollListview list, List<NCSuggResult.NCSuggBean> res, boolean isCopy) {
        // Reverses in place, so the lists held in suggestions are reordered as well.
        Collections.reverse(res);
        List<BMSuggestModel> models = new ArrayList<>();
        for (NCSuggResult.NCSuggBean item : res) {
            BMSuggestModel model = new BMSuggestModel();
            // Copy entries use the lowercase fields and the recipient's name; the other groups use
            // the uppercase fields and a node name built as "DEPARTMENTNAME-ORGNAME".
            model.setApprovingDate(isCopy ? item.modifiedTime : item.MODIFIEDTIME);
            model.setApprovingOpinion(isCopy ? item.content : item.CONTENT);
            if (isCopy) {
                model.setApproverName(item.recipientName);
            } else {
                model.setApproverName(item.PRODUCERNAME);
                model.setCurrentNodeName(item.DEPARTMENTNAME + "-" + item.ORGNAME);
            }
            models.add(model);
        }
        list.setAdapter(new BmSuggestAdapter(activity, models));
    }

    /**
     * True only at position 0 when starting a new form or sitting at the start node.
     */
    private boolean openFilePicker() {
        return (position == 0 && (user != null || "nbvms.start".equals(workLocation)));
    }

    /**
     * True only at position 0, without a user extra, at one of the two car-administrator nodes. It
     * is never true together with openFilePicker, because that one needs a user extra or the start
     * node.
     */
    private boolean loadThemeBackground() {
        if (position != 0) {
            return false;
        }
        if (user != null) {
            return false;
        }
        return "nbvms.branch_company_car_administrator1".equals(workLocation) || "nbvms.department_company_car_administrator".equals(workLocation);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both pickers answer with result code 33; other result codes are ignored. Request 32
        // updates the car rows, seat count, owning unit and formParams, and request 25 updates
        // only the driver rows.
        if (resultCode == 33) {
            NCarInfoResult.NCarInfoItem carInfo = (NCarInfoResult.NCarInfoItem) data.getSerializableExtra("carInfo");
            if (requestCode == 32) {
                carInfoId = carInfo.id;
                licenseNumberView.setText(carInfo.licenseNumber);
                carNameView.setText(carInfo.carName);
                carTypeNameView.setText(carInfo.carTypeName);
                formParams.put("carTypeValue", carInfo.carTypeValue);
                formParams.put("carInfoId", carInfo.id);
                // The seat count is stored as returned by the picker, and the same value is
                // written to rideNumberView, where scrollToTopDeferred parses it.
                formParams.put("rideNumber", carInfo.rideNumber); // 返回车辆档案标准可乘坐人数
                rideNumberView.setText(carInfo.rideNumber); // 返回车辆档案标准可乘坐人数
                carBelongNameView.setText(carInfo.carBelongName);
                carBelongCode = carInfo.carUnitCode;
                formParams.put("carBelongCode", carBelongCode);
                formParams.put("carBelongName", carInfo.carBelongName);
                if (changeCarNameView != null) {
                    changeCarNameView.setText(carInfo.carName);
                }
                if (changeLicenseNumberView != null) {
                    changeLicenseNumberView.setText(carInfo.licenseNumber);
                }
            } else if (requestCode == 25) {

                driverNameView.setText(carInfo.driverName);
                driverPhoneView.setText(carInfo.driverPhone);
            }
        }
    }

    /**
     * Returns null; the opinion history comes from the zipped request and is drawn by
     * showSuggestions.
     */
    @Override protected List<BMSuggestModel> getSuggestModels(NCarDetailResult detail) {
        return null;
    }

    @Override protected List<BMDetailAttatchModel> getAttachModels(NCarDetailResult detail) {
        return null;
    }
}
