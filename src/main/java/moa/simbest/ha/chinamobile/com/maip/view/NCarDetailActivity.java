/*
 * Shows and drives a car-use application work item, either as a new application when a user info
 * extra is present or as an existing item loaded from the server. readIntent stores the list
 * position, location and ids, and openFilePicker() and loadThemeBackground() use them to pick the
 * mode: applicant-editable, administrator dispatch, or read-only. bindData builds the form rows
 * through EditUtil and copies the detail's fields into extraParams; the picker dialogs and the car
 * chooser (request 32, result 33) then update both the views and the shared fields. Before moving
 * on, isUploadPending validates the form and asks the server whether the car is free, and
 * finishBack hands the collected values to NCarSubmitActivity.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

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

import rx.functions.Action1;
import rx.functions.Func2;

public class NCarDetailActivity extends NewBaseDetailActivity<NCarDetailResult> {
    /**
     * Approval, copy and check-up opinions from the zipped load; stays null for a new application,
     * which makes isSuggestDirect() false.
     */
    private NCSuggResult suggResult;
    private BPSUserInfoBean userInfo;
    private String processInstId, workItemId, location, workType, notificationId, processDefName;
    /**
     * Work item identifiers sent as "kv" in every request; requestData fills in formId once the
     * detail arrives.
     */
    private NCDetailParam detailParam;
    private TextView carNameView, fuelTypeView, fuelConsumptionView, fuelPriceView, hundredFuelPriceView, standardRideNumberView,
            carTypeView, durationView, carBelongView, carLicenseView, changeCarNameView, changeLicenseView, applyStartTimeView,
            applyEndTimeView, applyRideNumberView;
    private EditUtil editUtil;
    private String carBelongCode, carInfoId, belongDepartmentCode;
    /**
     * Form values keyed by field name. bindData creates the map whenever a user info extra is
     * present or either editable mode is on; loadDictOptions and isUploadPending write to it only
     * in those same modes, so it is non-null wherever they use it.
     */
    private HashMap<String, Object> extraParams;
    /**
     * List position from the "pos" extra: an odd value gives the "join" work type and hides the
     * FAB, and only position 0 can make the form editable.
     */
    private int position;

    @Override
    public boolean isSuggestDirect() {
        // True once requestData has stored an opinion result, even an empty one.
        return suggResult != null;
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(NCarDetailResult detail) {
        return null;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(NCarDetailResult detail) {
        return null;
    }

    @Override
    protected Intent finishBack() {
        // The "mapP" map is the shared extraParams instance, so it carries any values added after
        // bindData, such as dictionary codes and validated fields.
        Intent i = new Intent(activity, NCarSubmitActivity.class);
        // Collected form values go along only when the form was editable or in dispatch mode.
        // Otherwise just the detail parameters are passed.
        if (openFilePicker() || loadThemeBackground()) {
            i.putExtra("mapP", extraParams);
        }
        return i.putExtra("param", detailParam);
    }

    @Override
    public boolean isUploadEnabled() {
        return false;
    }

    @Override
    public boolean isUploadPending() {
        // In either editable mode this branch returns true on every path and never calls
        // super.isUploadPending(). The only forward step is the availability request, which
        // expands the FAB when the car is free.
        if (openFilePicker() || loadThemeBackground()) {
            // The code treats a null result as failed validation and stops. The three dispatch
            // keys in the array are the ones added to extraParams here.
            HashMap<String, String> except = editUtil.collectValuesStrict(new String[]{"changeCarName", "changeCarLicenseNumber", "changeReason"});
            if (except == null || scrollToTopDeferred() != true) {
                return true;
            }
            if (checkTimeRange(applyStartTimeView.getText().toString(), applyEndTimeView.getText().toString()) == false) {
                return true;
            }
            // extraParams must take the validated values before setupScrollListener() runs,
            // because that method reads applyStartTime and applyEndTime from the map.
            extraParams.putAll(except);
            setupScrollListener();
            return true;
        }
        return super.isUploadPending();
    }

    /**
     * Returns false after showing a message when the passenger count is too high or cannot be
     * parsed.
     */
    private boolean scrollToTopDeferred() {
        // Compares the typed passenger count with the selected car's standard capacity shown in
        // the form; a count that is not a number is reported too.
        try {
            // An empty passenger field makes parseInt throw, so it is reported by the catch below.
            // For example, 6 against a standard of 5 is rejected, and 5 against 5 passes.
            if (standardRideNumberView != null && applyRideNumberView != null &&
                    Integer.parseInt(applyRideNumberView.getText().toString()) > Integer.parseInt(standardRideNumberView.getText().toString())) {
                showMessage("乘坐人数大于标准可乘坐人数");
                return false;
            }
        } catch (NumberFormatException e) {
            showMessage("乘坐人数或标乘人数有误");
            return false;
        }
        return true;
    }

    /**
     * Returns false only when both times are set and the end is not after the start. If either
     * value is empty it returns true and leaves the duration untouched.
     */
    private boolean checkTimeRange(String start, String end) {
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            long startTimestamp = DateUtils2.parseDateTime(start);
            long endTimestamp = DateUtils2.parseDateTime(end);
            // Equal times are rejected as well, since a zero-length booking fails the >= test.
            if (startTimestamp >= endTimestamp) {
                showMessage("结束时间必须大于开始时间");
                return false;
            } else {
                // Both values are milliseconds. The divisor is a double, so 09:00 to 11:30 gives
                // 9,000,000 / 3,600,000 = 2.5, shown as "2.5".
                long duration = endTimestamp - startTimestamp;
                // hours, shown as a decimal
                double hours = duration / (3600.0 * 1000);
                durationView.setText(hours + "");
            }
        }
        return true;
    }

    @Override
    protected void readIntent(Intent i) {
        userInfo = i.getParcelableExtra("user");
        processInstId = i.getStringExtra("processInstId");
        workItemId = i.getStringExtra("workItemId");
        position = i.getIntExtra("pos", 0);
        location = i.getStringExtra("location");
        notificationId = i.getStringExtra("notificationId");
        processDefName = i.getStringExtra("processDefName");
        // For example, position 3 gives "join" and position 2 gives "task".
        workType = position % 2 != 0 ? "join": "task";
        // A new application always starts at the "nuvms.start" location, whatever extra was
        // passed.
        if (userInfo != null) {
            location = "nuvms.start";
        }
    }

    @Override
    public boolean isFabEnabled() {
        // Odd positions are the "join" work type, and the FAB stays off for them whatever the base
        // class would allow.
        if (position % 2 != 0) {
            return false;
        }
        return super.isFabEnabled();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A new application has nothing to fetch, so the form is bound straight away from an empty
        // detail that bindData fills from the user info.
        if (userInfo != null) {
            onDataLoaded(new NCarDetailResult());
        }
    }

    /**
     * Asks the server whether the chosen car already has a form in the requested period. The
     * request names its nested map through "jsonName", so the "aaa" key and that value must match.
     * An empty or missing list means the car is free.
     */
    private void setupScrollListener() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("appCode", "nuvms");
        param.put("kv", detailParam);
        HashMap<String, Object> kv = new HashMap<>();
        // carInfoId comes from the loaded detail, or from the car picked in onActivityResult if
        // the user changed it.
        kv.put("carInfoId", carInfoId);
        kv.put("applyStartTime", (String) extraParams.get("applyStartTime"));
        kv.put("applyEndTime", (String) extraParams.get("applyEndTime"));
        // The current form's id goes along with the query; for a new application formId is the
        // empty string passed to the constructor.
        kv.put("id", detailParam.formId);
        param.put("jsonName", "aaa");
        param.put("aaa", kv);
        param.put("currentUserCode", AppState.getEncryptedUserId());
        subscription = ApiClient.getTokenApi()
                .isNcarUsed("applicationForm$api$queryApplicationForm", param)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Action1<NCResult<List<Object>>>) result -> {
                            hideLoading();
                            if (CommonUtils.isListEmpty(result.data)) {
                                bottomSheet.expandFab();
                            } else {
                                showMessage("该时间段车辆被占用");
                            }
                        },
                        throwable -> {
                            hideLoading();
                            APIException.handleException(activity, throwable);
                        });
    }

    @Override
    protected void requestData() {
        // A new application only needs placeholder parameters with the start location; initViews
        // binds it without any request.
        if (userInfo != null) {
            detailParam = new NCDetailParam("", "", "nuvms.start", "", "", "");
            return;
        }
        HashMap<String, Object> param = new HashMap<>();
        detailParam = new NCDetailParam(processInstId, workItemId, location, processDefName, workType, notificationId);
        param.put("appCode", "nuvms");
        param.put("kv", detailParam);
        param.put("currentUserCode", AppState.getEncryptedUserId());
        // zip emits only after both the detail and the opinion calls succeed, and an error in
        // either one reaches handleError.
        subscription = rx.Observable.zip(
                ApiClient.getTokenApi().getNcarDetail("applicationForm$api$getFormDetail", param),
                ApiClient.getTokenApi().getBPSSugg("queryOpinionHistory$api$getWfOptMags", param),
                (Func2<NCResult<NCarDetailResult>, NCResult<NCSuggResult>, NCDetailZipResult<NCarDetailResult,
                        NCSuggResult>>) (rDetail, rSugg)
                        -> new NCDetailZipResult<>(rDetail.data, rSugg.data))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Action1<NCDetailZipResult<NCarDetailResult, NCSuggResult>>) result -> {
                            // The opinions are kept even when the detail is missing, so
                            // isSuggestDirect() can become true before the error is shown.
                            suggResult = result.suggs;
                            if (result.detail == null) {
                                handleError(new APIException(500, "服务器返回详情为空"));
                                return;
                            }
                            // formId must be set before the form is bound, because the
                            // availability query and finishBack both send detailParam.
                            detailParam.setFormId(result.detail.id);
                            onDataLoaded(result.detail);
                        },
                        throwable -> handleError(throwable));
    }

    @Override
    protected void bindData(NCarDetailResult r) {
        if (userInfo != null || openFilePicker() || loadThemeBackground()) {
            extraParams = new HashMap<>();
            // An existing item sends back its own id and process instance id. A new one takes the
            // applicant, department, phone and car-owning company from the user info.
            if (userInfo == null) {
                extraParams.put("id", r.id);
                extraParams.put("pmInsId", r.pmInsId);
            } else {
                r.applyUser = userInfo.truename;
                r.applyDepartmentCode = userInfo.belongDepartmentCode;
                r.applyPhone = userInfo.preferredMobile;
                r.carBelongName = userInfo.belongCompanyName;
                r.carBelongCode = userInfo.belongCompanyCode;
                r.applyDepartmentName = userInfo.belongDepartmentName;
                r.belongDepartmentCode = userInfo.belongDepartmentCode;
            }
            try {
                // The detail's fields are copied only after the user info values are set, so they
                // are included. If the copy throws, the exception is printed and extraParams keeps
                // only the entries added above.
                extraParams.putAll(CommonUtils.objectFieldsToMap(r));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // These values are kept apart from the views because the car-picker handlers read them
        // after binding.
        carBelongCode = r.carBelongCode;
        belongDepartmentCode = r.belongDepartmentCode;
        carInfoId = r.carInfoId;
        binding.selectableTextTwo.setText(userInfo != null ? "车辆工单申请" : "车辆申请工单");
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        // openFilePicker() decides whether the applicant's own fields can be edited; the dispatch
        // fields below follow loadThemeBackground() instead.
        boolean pickEnabled = openFilePicker();
        binding.selectableTextOne.setText("申请人：" + r.applyUser);
        editUtil.addReadOnlyRow("申请部门：", "applyDepartmentName", r.applyDepartmentName);
        // Each dual row returns its two value views in order, left then right. They are kept so
        // that onActivityResult can overwrite them with the chosen car's data.
        TextView[] car1 = editUtil.addDualBaseInfoRow("车辆名称：", "carName", r.carName,
                "燃料名称：", "fuelType", r.fuelType);
        TextView[] car2 = editUtil.addDualBaseInfoRow("百公里油耗：", "fuelConsumption", r.fuelConsumption,
                "燃料单价：", "fuelPrice", r.fuelPrice + "");
        TextView[] car3 = editUtil.addDualBaseInfoRow("百公里油费：", "hundredFuelPrice", r.hundredFuelPrice + "",
                "标准可乘坐人数：", "rideNumber", r.rideNumber + "");
        TextView[] car4 = editUtil.addDualBaseInfoRow("车辆使用类型：", "carTypeName", r.carTypeName,
                "用车时长：", "useDuration", r.useDuration + "");
        carNameView = car1[0];
        fuelTypeView = car1[1];
        fuelConsumptionView = car2[0];
        fuelPriceView = car2[1];
        hundredFuelPriceView = car3[0];
        standardRideNumberView = car3[1];
        carTypeView = car4[0];
        durationView = car4[1];
        editUtil.addConditionalField("联系电话：", "applyPhone", r.applyPhone, pickEnabled);
        // For a new application a blank space is shown instead of a name; the row stays read-only
        // and is filled when a car is picked.
        carBelongView = editUtil.addConditionalField("车辆归属：", "carBelongName", userInfo != null ? " ": r.carBelongName, false);
        // Each time picker recomputes the duration against the other field's current text.
        applyStartTimeView = editUtil.addEditableDateField(pickEnabled, EditUtil.EditType.dateandtimewithsecond, "申请开始时间：", "applyStartTime", r.applyStartTime, System.currentTimeMillis(), 0L, complete -> {
            checkTimeRange(complete, applyEndTimeView.getText().toString());
        });
        applyEndTimeView = editUtil.addEditableDateField(pickEnabled, EditUtil.EditType.dateandtimewithsecond, "申请结束时间：", "applyEndTime", r.applyEndTime, System.currentTimeMillis(), 0L, complete -> {
            checkTimeRange(applyStartTimeView.getText().toString(), complete);
        });
        // Without edit rights the row gets no click listener. With them, picking a car requires a
        // car-owning code and both times first.
        carLicenseView = editUtil.addOptionRow("车牌号：", "carLicenseNumber", r.carLicenseNumber, !pickEnabled ? null: v -> {
            if (TextUtils.isEmpty(carBelongCode)) {
                showMessage("请先选择车辆归属部门");
            } else {
                String applyStartTime = applyStartTimeView.getText().toString();
                String applyEndTime = applyEndTimeView.getText().toString();
                if (applyStartTime.equals("") || applyEndTime.equals("")) {
                    showMessage("请先选择申请开始时间与结束时间。");
                } else {
                    startActivityForResult(new Intent(activity, NCarDetailInfoActivity.class).putExtra("carBelongCode", belongDepartmentCode), 32);
                }
            }
        });
        // Only digits can be typed, but an empty value can still reach the passenger check.
        applyRideNumberView = editUtil.addConditionalField("乘坐人数：", "applyRideNumber", r.applyRideNumber, pickEnabled);
        applyRideNumberView.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Picking from the dictionary shows the name here and stores the matching code in
        // extraParams under "useRangeValue".
        editUtil.addOptionRow("用车范围：", "useRangeName", r.useRangeName, !pickEnabled ? null: v -> loadDictOptions("usableType", (TextView) v, null));
        editUtil.addConditionalField("起始地点：", "startDestination", r.startDestination, pickEnabled);
        editUtil.addConditionalField("目的地：", "destination", r.destination, pickEnabled);
        editUtil.addOptionRow("生产经营用车使用范围：", "useCarName", r.useCarName, pickEnabled ? v -> loadDictOptions("useCarArea", (TextView) v, null): null);
        editUtil.addConditionalField("申请事由：", "applyReason", r.applyReason, pickEnabled);

        // In dispatch mode the applicant fields stay read-only and the administrator section is
        // added below them.
        boolean themedLoaded = loadThemeBackground();
        if (themedLoaded) {
            editUtil.addColoredTitle("调配车辆信息(如需调配，则由车辆管理员填写)", R.color.theme_color_primary);
            // A blank space stands in for an empty car name. The row is read-only and
            // onActivityResult fills it.
            changeCarNameView = editUtil.addConditionalField("车辆名：", "changeCarName", TextUtils.isEmpty(r.changeCarName) ? " ": r.changeCarName, false);
            changeLicenseView = editUtil.addOptionRow("车牌号：", "changeCarLicenseNumber", r.changeCarLicenseNumber, v -> {
                if (TextUtils.isEmpty(carBelongCode)) {
                    showMessage("请先选择车辆归属部门");
                } else {
                    String applyStartTime = applyStartTimeView.getText().toString();
                    String applyEndTime = applyEndTimeView.getText().toString();
                    if (applyStartTime.equals("") || applyEndTime.equals("")) {
                        showMessage("请先选择申请开始时间与结束时间。");
                    } else {
                        startActivityForResult(new Intent(activity, NCarDetailInfoActivity.class).putExtra("carBelongCode", belongDepartmentCode), 32);
                    }
                }
            });
            // The reason field is always editable in this section, unlike the applicant fields
            // above.
            editUtil.addConditionalField("调配原因：", "changeReason", r.changeReason, true);
        }
    }

    /**
     * Loads the values for one dictionary type and shows them in a single-choice dialog. The
     * choice sets the row's text and stores the code in extraParams. Only "useCarArea" and
     * "usableType" store a code; any other type only changes the text. The options argument is not
     * read.
     */
    private void loadDictOptions(final String dictType, final TextView v, Object options) {
        final TextView view = v;
        HashMap<String, Object> param = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("dictType", dictType);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        param.put("kv", kv);
        param.put("appCode", "nuvms");
        param.put("currentUserCode", AppState.getEncryptedUserId());
        // 请求类型字典
        showDefaultLoading();
        subscription = ApiClient.getTokenApi()
                .getTaxOptionArrayData("queryDictValue$api$queryByType", param)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Action1<NCResult<List<NameValueBean>>>) result -> {
                    hideLoading();
                    @SuppressWarnings("unchecked")
                    final List<NameValueBean> data = result.data;
                    showSingleChoiceDialog("请选择", NameValueBean.getStrings(data), (dialog, which) -> {
                        // which is the index into the same list the dialog labels came from, so
                        // name and value belong to the same entry.
                        view.setText(data.get(which).name);
                        String value = data.get(which).value;
                        switch (dictType) {
                            case "useCarArea":
                                extraParams.put("useCarValue", value);
                                break;
                            case "usableType":
                                extraParams.put("useRangeValue", value);
                                break;
                        }
                    });
                }, throwable -> {
                    hideLoading();
                    APIException.handleException(activity, throwable);
                });
    }

    @Override
    public void onSuggestReady(NCarDetailResult detail) {
        // 先清空一遍
        binding.fifthLinearLayout.removeAllViews();
        // Approval, copy and check-up opinions each get their own section, and a section with an
        // empty or null list is hidden.
        List<NCSuggResult.NCSuggBean> leader = suggResult.approval, admin = suggResult.copy, condition = suggResult.checkup;
        // If all three lists are empty, the whole opinion area is hidden and nothing is inflated.
        if (CommonUtils.isListEmpty(leader) && CommonUtils.isListEmpty(admin) && CommonUtils.isListEmpty(condition)) {
            binding.fifthLinearLayout.setVisibility(View.GONE);
            return;
        }
        binding.sixthTintText.setVisibility(View.VISIBLE);
        binding.seventhTintText.setVisibility(View.VISIBLE);
        binding.fifthLinearLayout.setVisibility(View.VISIBLE);
        View holder = getLayoutInflater().inflate(R.layout.layout_networkcut_custom_sugg, null);
        LinearLayout ll = holder.findViewById(R.id.layout_sugg1), ll3 = holder.findViewById(R.id.layout_sugg2), ll4 = holder.findViewById(R.id.layout_sugg3);
        NoScrollListview sl1 = holder.findViewById(R.id.list_suggest1), sl3 = holder.findViewById(R.id.list_suggest2), sl4 = holder.findViewById(R.id.list_suggest3);
        if (CommonUtils.isListEmpty(leader)) {
            ll.setVisibility(View.GONE);
        } else {
            fillSuggestList(sl1, leader, false);
        }
        if (CommonUtils.isListEmpty(admin)) {
            ll3.setVisibility(View.GONE);
        } else {
            fillSuggestList(sl3, admin, true);
        }
        if (CommonUtils.isListEmpty(condition)) {
            ll4.setVisibility(View.GONE);
        } else {
            fillSuggestList(sl4, condition, false);
        }
        binding.fifthLinearLayout.addView(holder);
        // The scroll is posted so it runs after the new views are laid out, bringing the page back
        // to the top.
        binding.scrollContainer.post(new Runnable() {
            @Override
            public void run() {
                binding.scrollContainer.scrollTo(0, 0);
            }
        });
    }

    /**
     * Builds the adapter rows for one opinion list. Copy records use the lowercase fields and the
     * recipient name; the others use the uppercase fields plus a "department-org" node label.
     */
    private void fillSuggestList(NoScrollListview listv, List<NCSuggResult.NCSuggBean> suggestionModels, boolean copy) {
        // The caller's list is reversed in place, so another call on the same list would restore
        // the original order.
        Collections.reverse(suggestionModels);
        List<BMSuggestModel> models = new ArrayList<>();
        for (NCSuggResult.NCSuggBean m : suggestionModels) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(copy ? m.modifiedTime: m.MODIFIEDTIME);
            model.setApprovingOpinion(copy ? m.content: m.CONTENT);
            if (copy) {
                model.setApproverName(m.recipientName);
            } else {
                model.setApproverName(m.PRODUCERNAME);
                model.setCurrentNodeName(m.DEPARTMENTNAME + "-" + m.ORGNAME);
            }
            models.add(model);
        }
        listv.setAdapter(new BmSuggestAdapter(activity, models));
    }

    /**
     * True only at position 0, and only for a new application or the "nuvms.start" location.
     */
    private boolean openFilePicker() {
        return (position == 0) && (userInfo != null || "nuvms.start".equals(location));
    }

    /**
     * Dispatch mode: position 0, an existing item, and the administrator or "end" location. It
     * never holds together with openFilePicker() for an existing item, since the locations differ.
     */
    private boolean loadThemeBackground() {
        if (position != 0) {
            return false;
        }
        if (userInfo != null) {
            return false;
        }
        return "nuvms.company_car_administrator".equals(location) || "end".equals(location);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with code 33 from the car picker is used; any other result leaves the form
        // unchanged.
        if (requestCode == 32 && resultCode == 33) {
            NCarInfoResult.NCarInfoItem car = (NCarInfoResult.NCarInfoItem) data.getSerializableExtra("carInfo");
            // The new carInfoId is what the next availability check queries.
            carInfoId = car.id;
            carLicenseView.setText(car.carLicenseNumber);
            carNameView.setText(car.carName);
            carTypeView.setText(car.carTypeName);
            standardRideNumberView.setText(car.rideNumber);
            hundredFuelPriceView.setText(car.hundredFuelPrice);
            fuelPriceView.setText(car.fuelPrice);
            fuelConsumptionView.setText(car.fuelConsumption);
            fuelTypeView.setText(car.fuelTypeName);
            carBelongView.setText(car.carBelongName);
            // The dispatch views exist only in dispatch mode, so they are updated only when they
            // were created.
            if (changeCarNameView != null) changeCarNameView.setText(car.carName);
            if (changeLicenseView != null) changeLicenseView.setText(car.carLicenseNumber);
            if (changeLicenseView != null) changeLicenseView.setText(car.carLicenseNumber);
        }
    }

}
