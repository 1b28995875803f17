/*
 * Shows and edits one vehicle-use application work order. readIntent fixes the mode from the
 * intent. requestData then fetches the form detail and the opinion history together, or starts a
 * blank draft when a user bean is passed, and showDetail builds the form rows through EditUtil.
 * Which rows are editable depends on openFilePicker() (drafting at position 0) and
 * loadThemeBackground() (car administrator or end node at position 0). When the base class calls
 * isUploadPending, the form is checked and copied into extraParams; in administrator mode a server
 * query must confirm the chosen car is free before the FAB sheet expands, and finishBack passes
 * extraParams and detailParam to NCarSubmitActivity.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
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
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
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
import rx.functions.Action1;
import rx.functions.Func2;

public class NCarDetailActivity2 extends NewBaseDetailActivity<NCarDetailResult> {

    /**
     * When non-null, the screen is a new draft: location is forced to the start node, no detail is
     * fetched, and the applicant fields are filled from this bean.
     */
    private BPSUserInfoBean userInfo;
    /**
     * Index from the "pos" extra. Odd values make the task type "join" and disable the FAB, and
     * only 0 can enable either editing mode.
     */
    private int position;
    /**
     * location is the workflow node name compared with fixed strings. showDetail calls equals on
     * it directly, so it has to be set before showDetail runs.
     */
    private String location, taskType, notificationId, processDefName, processInstId, workItemId;
    private EditUtil formEditor;
    // 提交时携带的表单参数
    private HashMap<String, Object> extraParams;
    /**
     * Built in requestData. Its formId is filled from the fetched detail, reused as "id" in the
     * occupancy query, and always passed as "param" to the submit screen.
     */
    private NCDetailParam detailParam;
    private TextView startTimeView, endTimeView, changeCarNameView, changeCarLicenseView, carNameView, carLicenseView,
            fuelTypeView, fuelConsumptionView, fuelPriceView, hundredFuelPriceView, rideNumberView, standardRideNumberView,
            carTypeView, useDurationView, applyReasonView, startDestinationView, destinationView,carBelongView;
    /**
     * carInfoId starts from the detail and is replaced by the car picker's result; it is the car
     * checked for occupancy. belongDepartmentCode is what the car picker receives.
     */
    private String carInfoId,carBelongCode,belongDepartmentCode;
    /**
     * Opinion history from the zipped request. It stays null for a new draft, which keeps
     * isSuggestDirect false.
     */
    private NCSuggResult suggestions;
    /**
     * Set to the number of people returned with result code 254.
     */
    int selectedPersonCount = 0;
    private TextView selectedPeopleView;

    /**
     * Both list hooks delegate to helpers that return null, so the base class gets no lists from
     * them. Opinions are shown instead by showSuggestions from the separately fetched suggestions
     * field.
     */
    @Override
    protected List<BMSuggestModel> buildSuggestions(NCarDetailResult detail) {
        return buildSuggestionList(detail);
    }

    @Override
    protected List<BMDetailAttatchModel> buildAttachments(NCarDetailResult detail) {
        return buildAttachmentList(detail);
    }

    /**
     * The detail argument is passed on, but showSuggestions reads the suggestions field rather
     * than the detail.
     */
    @Override
    public void onSuggestionsLoaded(NCarDetailResult detail) {
        showSuggestions(detail);
    }

    /**
     * The two editing modes exclude each other. One needs a user bean or the start location; the
     * other needs a null bean and the administrator or end location. So at most one of the two
     * "mapP" puts runs, and read-only screens send no map.
     */
    @Override
    protected Intent finishBack() {
        Intent nIntent = new Intent(activity, NCarSubmitActivity.class);
        if (openFilePicker()) {
            nIntent.putExtra("mapP", extraParams);
        }
        if (loadThemeBackground()) {
            nIntent.putExtra("mapP", extraParams);
        }
        nIntent.putExtra("param", detailParam);
        return nIntent;
    }

    @Override
    public boolean isUploadPending() {
        // Checks run in a fixed order and stop at the first failure with a prompt. Every path in
        // this branch returns true, so the base implementation is reached only outside the two
        // editing modes.
        if (openFilePicker() || loadThemeBackground()) {
            // The strict collection of the three dispatch fields is checked for null only after
            // the place and reason checks, so a missing place or reason is reported first.
            String[] fields = {"changeCarName", "changeCarLicenseNumber", "changeReason"};
            HashMap<String, String> collect = formEditor.collectValuesStrict(fields);

            if (!CommonUtils.isTextEmpty(startDestinationView)) {
                extraParams.put("startDestination", startDestinationView.getText().toString() + "");
            } else {
                showMessage("请填写起始地点");
                return true;
            }

            if (!CommonUtils.isTextEmpty(destinationView)) {
                extraParams.put("destination", destinationView.getText().toString() + "");
            } else {
                showMessage("请填写目的地");
                return true;
            }

            if (!CommonUtils.isTextEmpty(applyReasonView)) {
                extraParams.put("applyReason", applyReasonView.getText().toString() + "");
            } else {
                showMessage("请填写申请事由");
                return true;
            }

            if (collect == null) return true;
            // The ride counts are checked before the time range. checkTimeRange also refreshes the
            // duration field as a side effect.
            if (!scrollToTopDeferred()) return true;
            if (!checkTimeRange(startTimeView.getText().toString(), endTimeView.getText().toString())) {
                return true;
            }
            // The collected dispatch values are merged last, so they overwrite any same-named keys
            // copied from the detail in showDetail.
            extraParams.putAll(collect);

            // In administrator mode the sheet opens only after the server confirms the car is
            // free; when drafting it opens at once.
            if (loadThemeBackground()) {
                setupScrollListener();
            } else {
                bottomSheet.expandFab();
            }
            return true;
        }
        return super.isUploadPending();
    }

    /**
     * Returns false after a prompt when the ride count is blank. In administrator mode it also
     * returns false when no dispatch car name is shown or when the ride count exceeds the standard
     * seat count: 5 riders against a standard of 4 is refused, while 4 against 4 passes.
     */
    private boolean scrollToTopDeferred() {
        // This field is assigned in showDetail, and this check looks at its text, so an empty ride
        // count is prompted for.
        if (CommonUtils.isTextEmpty(rideNumberView)) {
            showMessage("请选择乘坐人数");
            return false;
        }
        if (loadThemeBackground()) {
            if (CommonUtils.isTextEmpty(changeCarNameView)) {
                showMessage("请选择车辆");
                return false;
            }
            if (standardRideNumberView != null && rideNumberView != null) {
                // Both counts are parsed as plain integers; a blank or non-numeric entry in either
                // field is reported with a prompt.
                try {
                    // standardRideNumberView first holds the loaded detail's seat count and is
                    // overwritten with the picked car's rideNumber in onActivityResult.
                    if (Integer.parseInt(rideNumberView.getText().toString()) > Integer.parseInt(standardRideNumberView.getText().toString())) {
                        showMessage("乘坐人数大于标准可乘坐人数，如需退回修改请至PC端办理");
                        return false;
                    }
                } catch (NumberFormatException e) {
                    showMessage("请选择车辆");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * If either time is blank the check passes, so a half-filled range does not block input. Equal
     * or reversed times are refused with a prompt; otherwise the duration field is rewritten. It
     * is called from both date callbacks and from isUploadPending.
     */
    private boolean checkTimeRange(String startTime, String endTime) {
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            long s = DateUtils2.parseDateTime(startTime);
            long e = DateUtils2.parseDateTime(endTime);
            if (s < e) {
                // The divisor is a double, so the difference is divided in floating-point
                // arithmetic: 90 minutes (5,400,000 ms) gives 1.5, shown as "1.5".
                double hours = (e - s) / (3600.0 * 1000);
                useDurationView.setText(hours + "");
                return true;
            } else {
                showMessage("结束时间必须大于开始时间");
                return false;
            }
        }
        return true;
    }

    @Override
    protected void readIntent(Intent intent) {
        // The parity of "pos" picks the task type: pos 3 gives "join" and pos 2 gives "task". A
        // passed user bean overrides location so the mode checks treat the screen as a draft.
        userInfo = intent.getParcelableExtra("user");
        processInstId = intent.getStringExtra("processInstId");
        workItemId = intent.getStringExtra("workItemId");
        position = intent.getIntExtra("pos", 0);
        location = intent.getStringExtra("location");
        notificationId = intent.getStringExtra("notificationId");
        processDefName = intent.getStringExtra("processDefName");
        taskType = position % 2 != 0 ? "join" : "task";
        if (userInfo != null) {
            // 初始以起草的身份处理
            location = "nuvms.start";
        }
    }

    @Override
    public boolean isFabEnabled() {
        // Odd positions never show the FAB, whatever the base class decides.
        if (position % 2 != 0) return false;
        return super.isFabEnabled();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A new draft is shown from an empty result without a network round trip, since
        // requestData skips the fetch in this case.
        if (userInfo != null) {
            onDataLoaded(new NCarDetailResult());
        }
    }

    /**
     * Sends the queryApplicationForm call with the car id, the time range and the form id nested
     * under the key "aaa", the key that "jsonName" points to. An empty data list means the car is
     * free and the sheet expands. Otherwise an occupied message is shown and the sheet stays
     * closed.
     */
    private void setupScrollListener() {
        ///查询车辆是否被使用
        HashMap<String, Object> isUserCarParams = new HashMap<>();
        isUserCarParams.put("appCode", "nuvms");
        isUserCarParams.put("kv", detailParam);
        HashMap<String, String> jsonParam = new HashMap<>();
        jsonParam.put("carInfoId", carInfoId);
        // The times come from extraParams, not from the date views, so the query uses whatever
        // those keys hold in the map.
        jsonParam.put("applyStartTime", (String) extraParams.get("applyStartTime"));
        jsonParam.put("applyEndTime", (String) extraParams.get("applyEndTime"));
        jsonParam.put("id", detailParam.formId);
        isUserCarParams.put("jsonName", "aaa");
        isUserCarParams.put("aaa", jsonParam);
        isUserCarParams.put("currentUserCode", AppState.getEncryptedUserId());

        subscription = ApiClient.getTokenApi().isNcarUsed("applicationForm$api$queryApplicationForm", isUserCarParams)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<Object>>>() {
                    @Override
                    public void call(NCResult<List<Object>> bd) {
                        hideLoading();
                        if (CommonUtils.isListEmpty(bd.data)) {
                            bottomSheet.expandFab();
                        } else {
                            showMessage("该时间段车辆被占用");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    /**
     * A new draft gets a detailParam with empty ids and no request. Otherwise zip waits for both
     * the detail and the opinion responses, and an error from either goes to handleError.
     */
    @Override
    protected void requestData() {
        if (userInfo != null) {
            String location = "nuvms.start";
            detailParam = new NCDetailParam("", "", location, "", "", "");
        } else {
            HashMap<String, Object> params = new HashMap<>();
            detailParam = new NCDetailParam(processInstId, workItemId, location, processDefName, taskType, notificationId);
            params.put("appCode", "nuvms");
            params.put("kv", detailParam);
            params.put("currentUserCode", AppState.getEncryptedUserId());

            //设置详情请求的回调函数
            subscription = rx.Observable.zip(
                    ApiClient.getTokenApi().getNcarDetail("applicationForm$api$getFormDetail", params),
                    ApiClient.getTokenApi().getBPSSugg("queryOpinionHistory$api$getWfOptMags", params),
                    new Func2<NCResult<NCarDetailResult>, NCResult<NCSuggResult>, NCDetailZipResult<NCarDetailResult, NCSuggResult>>() {
                        @Override
                        public NCDetailZipResult<NCarDetailResult, NCSuggResult> call(NCResult<NCarDetailResult> detailResult, NCResult<NCSuggResult> suggResult) {
                            // Only the data payloads are paired; the rest of each response is
                            // dropped here.
                            return new NCDetailZipResult<>(detailResult.data, suggResult.data);
                        }
                    })
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Action1<NCDetailZipResult<NCarDetailResult, NCSuggResult>>() {
                        @Override
                        public void call(NCDetailZipResult<NCarDetailResult, NCSuggResult> detailResult) {
                            // suggestions is stored before the null-detail check, so an opinion
                            // history is kept even when the detail is missing.
                            suggestions = detailResult.suggs;
                            if (detailResult.detail == null) {
                                handleError(new APIException(500, "服务器返回详情为空"));
                                return;
                            }
                            // formId must be set before onDataLoaded, because the later occupancy
                            // query and the submit screen read it from detailParam.
                            detailParam.setFormId(detailResult.detail.id);
                            onDataLoaded(detailResult.detail);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            NCarDetailActivity2.this.handleError(throwable);
                        }
                    });

        }

    }

    /**
     * In the editable cases extraParams is created and seeded with every field of the result. For
     * a new draft the applicant fields are first copied from userInfo into the result, so they
     * appear both in the rows and in the map. In read-only cases extraParams is left as it was.
     */
    protected void showDetail(NCarDetailResult result) {
        if (userInfo != null || openFilePicker() || loadThemeBackground()) {
            extraParams = new HashMap<>();
            if (userInfo == null) {
                extraParams.put("id", result.id);
                extraParams.put("pmInsId", result.pmInsId);
            } else {
                result.applyUser = userInfo.truename;
                result.applyDepartmentCode = userInfo.belongDepartmentCode;
                result.applyPhone = userInfo.preferredMobile;
                result.carBelongName = userInfo.belongCompanyName;
                result.carBelongCode = userInfo.belongCompanyCode;
                result.applyDepartmentName = userInfo.belongDepartmentName;
                result.belongDepartmentCode=userInfo.belongDepartmentCode;
            }
            try {
                // A failure while mapping the fields is printed and ignored, leaving extraParams
                // with only the entries put before it.
                extraParams.putAll(CommonUtils.objectFieldsToMap(result));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        carBelongCode=result.carBelongCode;
        belongDepartmentCode=result.belongDepartmentCode;
        carInfoId=result.carInfoId;

        binding.selectableTextTwo.setText(userInfo != null ? "车辆工单申请" : "车辆申请工单");
        // A new EditUtil is created on each call and bound to the content and footer layouts, so
        // the rows are built fresh each time.
        formEditor = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        formEditor.setBaseInfoContainer(getContentLayout());

        // openPicker is true only when drafting and decides which of the following rows accept
        // input.
        boolean openPicker = openFilePicker();

        binding.selectableTextOne.setText("申请人：" + result.applyUser);
        formEditor.addReadOnlyRow("申请部门：", "applyDepartmentName", result.applyDepartmentName);

        //第一行
        TextView[] textViews = formEditor.addDualBaseInfoRow("车辆名称：", "carName", result.carName, "燃料名称：", "fuelType", result.fuelType);
        //第二行
        TextView[] textViews2 = formEditor.addDualBaseInfoRow("百公里油耗：", "fuelConsumption", result.fuelConsumption, "燃料单价：", "fuelPrice", result.fuelPrice + "");
        //第三行
        TextView[] textViews3 = formEditor.addDualBaseInfoRow("百公里油费：", "hundredFuelPrice", result.hundredFuelPrice + "", "标准可乘坐人数：", "rideNumber", result.rideNumber + "");
        //第四行
        TextView[] textViews4 = formEditor.addDualBaseInfoRow("车辆使用类型：", "carTypeName", result.carTypeName, "用车时长：", "useDuration", result.useDuration + "");

        // The dual-row text views are kept so that a car picked in onActivityResult can overwrite
        // them in place.
        carNameView = textViews[0];
        fuelTypeView = textViews[1];
        fuelConsumptionView = textViews2[0];
        fuelPriceView = textViews2[1];
        hundredFuelPriceView = textViews3[0];
        standardRideNumberView = textViews3[1];
        carTypeView = textViews4[0];
        useDurationView = textViews4[1];


        formEditor.addConditionalField("联系电话：", "applyPhone", result.applyPhone, openPicker);

        // The car-ownership row appears only after the start and department-leader nodes. At the
        // administrator node with position 1 its view is not kept; in every other case it is
        // stored in carBelongView for the car picker, defaulting to a single space rather than an
        // empty string.
        if (!(location.equals("nuvms.start")||location.equals("nuvms.department_leader"))) {
            if(location.equals("nuvms.company_car_administrator")&&position==1){

                formEditor.addConditionalField("车辆归属：", "carBelongName", result.carBelongName == null ? "" : result.carBelongName, false);
            }else {
                carBelongView=formEditor.addConditionalField("车辆归属：", "carBelongName", result.carBelongName == null ? " " : result.carBelongName, false);
            }
        }

        // Both date fields are editable only when drafting. Each callback rechecks the range
        // against the other field's current text, which also refreshes the duration.
        startTimeView = formEditor.addEditableDateField(openPicker, EditUtil.EditType.dateandtimewithsecond, "申请开始时间：", "applyStartTime", result.applyStartTime, System.currentTimeMillis(), 0, new CompleteCallback() {
            @Override
            public void onComplete(String startTime) {
                checkTimeRange(startTime, endTimeView.getText().toString());
            }
        });
        endTimeView = formEditor.addEditableDateField(openPicker, EditUtil.EditType.dateandtimewithsecond, "申请结束时间：", "applyEndTime", result.applyEndTime, System.currentTimeMillis(), 0, new CompleteCallback() {
            @Override
            public void onComplete(String endTime) {
                checkTimeRange(startTimeView.getText().toString(), endTime);
            }
        });
        // The licence-number row follows the same node and position rule as the ownership row
        // above, and only the else branch keeps carLicenseView.
        if (!(location.equals("nuvms.start")||location.equals("nuvms.department_leader"))){
            if(location.equals("nuvms.company_car_administrator")&&position==1){
                formEditor.addTextEditField(false, "车牌号：", "carLicenseNumber", result.carLicenseNumber == null ? "" : result.carLicenseNumber);
            }else {
                carLicenseView = formEditor.addTextEditField(false, "车牌号：", "carLicenseNumber", result.carLicenseNumber == null ? " " : result.carLicenseNumber);
            }
        }
        // The ride count uses a numeric keyboard; its text feeds the count checks in
        // scrollToTopDeferred.
        rideNumberView = formEditor.addConditionalField("乘坐人数：", "applyRideNumber", result.applyRideNumber, openPicker);
        rideNumberView.setInputType(InputType.TYPE_CLASS_NUMBER);


        // The dictionary picker is attached only when drafting; otherwise the row gets a null
        // listener and stays display-only.
        formEditor.addOptionRow("用车范围：", "useRangeName", result.useRangeName, !openPicker ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDictPicker("usableType", (TextView) v, null);
            }
        });
        formEditor.addConditionalField("乘车人：", "passenger", result.passenger, openPicker);
        // The three text rows are reached by the id base_datail_normal_info2 inside each inflated
        // row. isUploadPending reads these references for its required-field checks.
        startDestinationView = (TextView) formEditor.addEditAndRedTextRow(openPicker, "起始地点：", result.startDestination, "<font color=\"#F55D5D\">起始地点提示：请填写详细的上车地点</font>").findViewById(R.id.base_datail_normal_info2);
        destinationView = (TextView) formEditor.addEditAndRedTextRow(openPicker, "目的地：", result.destination, "<font color=\"#F55D5D\">目的地提示：请填写清晰明确的目的地</font>").findViewById(R.id.base_datail_normal_info2);
        formEditor.addOptionRow("生产经营用车使用范围：", "useCarName", result.useCarName, !openPicker ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDictPicker("useCarArea", (TextView) v, null);
            }
        });
        applyReasonView = (TextView) formEditor.addEditAndRedTextRow(openPicker, "申请事由：", result.applyReason, "<font color=\"#F55D5D\">申请事由提示：请填写详细的用车事由</font>").findViewById(R.id.base_datail_normal_info2);

        // The dispatch section exists only in administrator mode, so changeCarNameView and
        // changeCarLicenseView stay unassigned elsewhere.
        if (loadThemeBackground()) {
            formEditor.addColoredTitle("调配车辆信息(如需调配，则由车辆管理员填写)", R.color.theme_color_primary);
            changeCarNameView = formEditor.addConditionalField("车辆名：", "changeCarName", TextUtils.isEmpty(result.changeCarName) ? " " : result.changeCarName, false);
            // Clicking opens the car picker with request code 32, but only when both times are
            // filled. It passes belongDepartmentCode under the "carBelongCode" key.
            changeCarLicenseView = formEditor.addOptionRow("车牌号：", "changeCarLicenseNumber", result.changeCarLicenseNumber, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!startTimeView.getText().toString().equals("")&&!endTimeView.getText().toString().equals("")){
                        startActivityForResult(new Intent(activity, NCarDetailInfoActivity.class).putExtra("carBelongCode",belongDepartmentCode), 32);
                    }
                    else {
                        showMessage("请先选择申请开始时间与结束时间。");
                    }

                }
            });
            // The dispatch reason is always editable within this section.
            formEditor.addConditionalField("调配原因：", "changeReason", result.changeReason, true);
        }

    }

    /**
     * Fetches the dictionary entries of dictType and offers their names in a single-choice dialog.
     * A choice writes the name into textView and the value into extraParams, under "useRangeValue"
     * for "usableType" and "useCarValue" for "useCarArea".
     */
    private void showDictPicker(final String dictType, final TextView textView, Object o) {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> kv = new HashMap();
        kv.put("dictType", dictType);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", kv);
        params.put("appCode", "nuvms");
        params.put("currentUserCode", AppState.getEncryptedUserId());
        showLoading();
        subscription = ApiClient.getTokenApi().getTaxOptionArrayData("queryDictValue$api$queryByType", params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NameValueBean>>>() {
                    @Override
                    public void call(final NCResult<List<NameValueBean>> result) {
                        hideLoading();
                        final List<NameValueBean> data = result.data;
                        showSingleChoiceDialog("请选择", NameValueBean.getStrings(data), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                textView.setText(data.get(which).name);
                                String value = data.get(which).value;
                                // Any other dictType only updates the shown text and records
                                // nothing in extraParams.
                                switch (dictType) {
                                    case "usableType":
                                        extraParams.put("useRangeValue", value);
                                        break;
                                    case "useCarArea":
                                        extraParams.put("useCarValue", value);
                                        break;
                                }
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });

    }

    /**
     * True only once the zipped request has delivered suggestions; it stays false for a new draft.
     */
    @Override
    public boolean isSuggestDirect() {
        return suggestions != null;
    }

    /**
     * Rebuilds the opinion area from scratch on each call. The whole area is hidden when the
     * approval, copy and checkup lists are all empty, and each of the three sections is hidden on
     * its own when its list is empty.
     */
    public void showSuggestions(NCarDetailResult result) {
        binding.fifthLinearLayout.removeAllViews();

        List<NCSuggResult.NCSuggBean> approval = suggestions.approval;
        List<NCSuggResult.NCSuggBean> copy = suggestions.copy;
        List<NCSuggResult.NCSuggBean> checkup = suggestions.checkup;

        if (CommonUtils.isListEmpty(approval) && CommonUtils.isListEmpty(copy) && CommonUtils.isListEmpty(checkup)) {
            binding.fifthLinearLayout.setVisibility(View.GONE);
            return;
        }

        binding.sixthTintText.setVisibility(View.VISIBLE);
        binding.seventhTintText.setVisibility(View.VISIBLE);
        binding.fifthLinearLayout.setVisibility(View.VISIBLE);

        View customSuggestionLayout = getLayoutInflater().inflate(R.layout.layout_networkcut_custom_sugg, null);
        //审批意见
        LinearLayout layout_sugg1 = (LinearLayout) customSuggestionLayout.findViewById(R.id.layout_sugg1);
        NoScrollListview listview1 = (NoScrollListview) customSuggestionLayout.findViewById(R.id.list_suggest1);
        //相关人
        LinearLayout layout_sugg2 = (LinearLayout) customSuggestionLayout.findViewById(R.id.layout_sugg2);
        NoScrollListview listview2 = (NoScrollListview) customSuggestionLayout.findViewById(R.id.list_suggest2);
        //核查人
        LinearLayout layout_sugg3 = (LinearLayout) customSuggestionLayout.findViewById(R.id.layout_sugg3);
        NoScrollListview listview3 = (NoScrollListview) customSuggestionLayout.findViewById(R.id.list_suggest3);

        if (CommonUtils.isListEmpty(approval)) {
            layout_sugg1.setVisibility(View.GONE);
        } else {
            bindSuggestList(listview1, approval, false);
        }

        if (CommonUtils.isListEmpty(copy)) {
            layout_sugg2.setVisibility(View.GONE);
        } else {
            // Only the copy list is bound with isRelated true, which makes bindSuggestList read
            // the lowercase fields.
            bindSuggestList(listview2, copy, true);
        }

        if (CommonUtils.isListEmpty(checkup)) {
            layout_sugg3.setVisibility(View.GONE);
        } else {
            bindSuggestList(listview3, checkup, false);
        }
        binding.fifthLinearLayout.addView(customSuggestionLayout);

        // The scroll reset is posted so that it runs after the newly added views have been laid
        // out.
        binding.scrollContainer.post(new Runnable() {
            @Override
            public void run() {
                binding.scrollContainer.scrollTo(0, 0);
            }
        });
    }

    /**
     * Shows the entries newest-last reversed: [a, b, c] is listed as c, b, a. Related entries use
     * the lowercase fields and a recipient name only. Others use the uppercase fields plus a node
     * label joined with a hyphen, such as "Sales-Branch".
     */
    private void bindSuggestList(NoScrollListview listview, List<NCSuggResult.NCSuggBean> list, boolean isRelated) {
        // A copy is reversed, so the caller's list keeps its order.
        list = new ArrayList<>(list);
        Collections.reverse(list);
        List<BMSuggestModel> models = new ArrayList<>();
        for (NCSuggResult.NCSuggBean sugg : list) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(isRelated ? sugg.modifiedTime : sugg.MODIFIEDTIME);
            model.setApprovingOpinion(isRelated ? sugg.content : sugg.CONTENT);
            if (isRelated) {
                model.setApproverName(sugg.recipientName);
            } else {
                model.setApproverName(sugg.PRODUCERNAME);
                model.setCurrentNodeName(sugg.DEPARTMENTNAME + "-" + sugg.ORGNAME);
            }

            models.add(model);
        }
        BmSuggestAdapter adapter = new BmSuggestAdapter(activity, models);
        listview.setAdapter(adapter);
    }

    /**
     * Supplies no list; the opinion area is filled by showSuggestions instead.
     */
    protected List<BMSuggestModel> buildSuggestionList(NCarDetailResult detail) {
        return null;
    }

    protected List<BMDetailAttatchModel> buildAttachmentList(NCarDetailResult detail) {
        return null;
    }

    // 起草节点（首个位置）可编辑表单
    private boolean openFilePicker() {
        // True only at position 0 for a new draft or at the start node. Position 0 at
        // "nuvms.start" gives true, and position 2 anywhere gives false.
        if (position == 0 && (userInfo != null || "nuvms.start".equals(location))) {
            return true;
        }
        return false;
    }

    // 车辆管理员或结束节点可调配车辆
    private boolean loadThemeBackground() {
        // New drafts are excluded even at position 0, which keeps this mode and drafting mutually
        // exclusive.
        if (position != 0) {
            return false;
        }
        if (userInfo != null) {
            return false;
        }
        return "nuvms.company_car_administrator".equals(location) || "end".equals(location);
    }

    @Override
    public boolean isUploadEnabled() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 32 && resultCode == 33) {
            NCarInfoResult.NCarInfoItem carInfo = (NCarInfoResult.NCarInfoItem) data.getSerializableExtra("carInfo");
            carInfoId = carInfo.id;
            carLicenseView.setText(carInfo.carLicenseNumber);
            carNameView.setText(carInfo.carName);
            carTypeView.setText(carInfo.carTypeName);
            standardRideNumberView.setText(carInfo.rideNumber);
            hundredFuelPriceView.setText(carInfo.hundredFuelPrice);
            fuelPriceView.setText(carInfo.fuelPrice);
            fuelConsumptionView.setText(carInfo.fuelConsumption);
            fuelTypeView.setText(carInfo.fuelTypeName);
            carBelongView.setText(carInfo.carBelongName);
            if (changeCarNameView != null) {
                changeCarNameView.setText(carInfo.carName);
            }
            if (changeCarLicenseView != null) {
                changeCarLicenseView.setText(carInfo.carLicenseNumber);
            }
        }
        if(resultCode==254){
            // Result 254 joins the returned names, each followed by a comma: two people A and B
            // give "A,B,". The list size is stored in selectedPersonCount.
            List<SelectPeopleModel> selectedPeople= (ArrayList<SelectPeopleModel>) data.getSerializableExtra("selectedpersons");
            StringBuffer sBuffer=new StringBuffer();
            selectedPersonCount=selectedPeople.size();
            for(int i=0;i<selectedPeople.size();i++){
                sBuffer.append(selectedPeople.get(i).getSelectedName()+",");
            }
            selectedPeopleView.setText(sBuffer);
        }
    }
}
