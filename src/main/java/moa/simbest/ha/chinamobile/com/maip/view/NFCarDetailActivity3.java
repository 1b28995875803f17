/*
 * Shows a vehicle-use application form and lets a drafter or a car administrator fill it in and
 * check it. It then hands the form to a submit screen, or voids an archived form instead.
 * readIntent picks the mode from pos, location, userInfo and the delete flags. requestData either
 * binds an empty detail for a new application or zips the form detail with its opinion history,
 * and on review steps loads three yearly summary tables before onDataLoaded. bindDetailViews
 * builds the rows through EditUtil and fills extraParams, the map that pickers, onActivityResult
 * and isUploadPending keep writing to and finishBack passes on. Submitting runs isUploadPending's
 * checks and then a server check that the car is free in the chosen period before the action
 * button is expanded.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.ext.DataExtKt;
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.ask.ASKItem;
import moa.simbest.ha.chinamobile.com.maip.model.ncbra.NcbraContentdata;
import moa.simbest.ha.chinamobile.com.maip.model.ncbra.NcbraHuizongFormData;
import moa.simbest.ha.chinamobile.com.maip.model.ncbra.NcbraHuizongList;
import moa.simbest.ha.chinamobile.com.maip.model.ncbra.NcbraHuizongZip;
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
import moa.simbest.ha.chinamobile.com.maip.widget.SmartTableViewWithTab;
import rx.Observable;
import rx.functions.Action1;

/**
 * Acts as its own TableCallback for the summary tables: each NcbraHuizongList is one tab and each
 * NcbraHuizongFormData is one row in it.
 */
public class NFCarDetailActivity3 extends NewBaseDetailActivity<NCarDetailResult> implements SmartTableViewWithTab.TableCallback<NcbraHuizongList, NcbraHuizongFormData> {

    private EditUtil editUtil;
    /**
     * Form values to submit, keyed by field name. bindDetailViews creates it only for a new
     * application, the drafting step or an administrator step, and leaves it null otherwise. The
     * code that writes to it is reached only from those modes' controls and checks.
     */
    private HashMap<String, Object> extraParams;
    private TextView carNameView;
    private TextView carLicenseView;
    private TextView changeCarNameView;
    private TextView changeLicenseView;
    private TextView applyReasonView;
    private TextView passengerView;
    private TextView standardRideNumberView;
    private TextView applyRideNumberView;
    private TextView applyStartTimeView;
    private TextView applyEndTimeView;
    private TextView startDestinationView;
    private TextView destinationView;
    private BPSUserInfoBean userInfo;
    private NCSuggResult suggResult;
    private String processInstId;
    private String workItemId;
    private String carInfoId;
    /**
     * Tab index from the intent. Only 0 allows drafting or administrator edits, an odd value makes
     * taskType join, and isFabEnabled needs an even value.
     */
    private int pos;
    private String carBelongCode;
    private String location;
    private String taskType;
    private String notificationId;
    private String processDefName;
    private NCDetailParam detailParam;
    /**
     * isDelete opens the form for voiding its archive, loaded through deleteMap. hasDelete makes
     * the reason field read-only, and together with isDelete it turns off the action button.
     */
    private boolean isDelete = false;
    private boolean hasDelete = false;
    private TextView carBelongView;
    private TextView carTypeView;
    private TextView useRangeView;
    private TextView durationView;
    private HashMap<String, Object> deleteMap;
    private TextView deleteReasonView;
    /**
     * When set and the step is not nbvms.start, three summary tables are loaded and shown under
     * the form.
     */
    private boolean hasHuizongList;
    /**
     * Context from the loaded detail, kept by loadHuizongData so onItemClick4 can open a row's
     * history with it.
     */
    String createdDate = "";
    String departmentCode = "";
    String departmentName = "";
    String creator = "";
    /**
     * Rows for the three summary tabs. loadHuizongData fills them before onDataLoaded so that
     * bindDetailViews can wrap them in tabs.
     */
    List<NcbraHuizongFormData> currentDeptCarList;
    List<NcbraHuizongFormData> userCarList;
    List<NcbraHuizongFormData> yearDeptCarList;
    private TextView driverNameView;
    private TextView driverPhoneView;
    private TextView departmentLeaderView;
    private TextView useCarView;

    @Override
    public boolean isUploadEnabled() {
        return false;
    }

    /**
     * Builds the intent for the submit screen. The form map goes along as mapP only in the
     * drafting or administrator modes, and carTypeValue is added only for the administrator.
     * carTypeValue and useRangeValue come from extraParams when it exists (an empty string if the
     * key is missing) and otherwise from the loaded detail.
     */
    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, NFCarSubmitActivity.class);
        if (openFilePicker() || loadThemeBackground()) {
            intent.putExtra("mapP", extraParams);
        }
        if (loadThemeBackground()) {
            intent.putExtra("carTypeValue", extraParams == null ? getData().carTypeValue : extraParams.get("carTypeValue") != null ? extraParams.get("carTypeValue").toString() : "");
        }
        intent.putExtra("param", detailParam).putExtra("carBelongCode", carBelongCode)
                .putExtra("useRangeValue", extraParams == null ? getData().useRangeValue : extraParams.get("useRangeValue") != null ? extraParams.get("useRangeValue").toString() : "");
        return intent;
    }

    /**
     * Returning true stops the base submit flow, either because a check failed or because this
     * method takes over; only a read-only view that is not being voided falls through to super.
     * The eight required fields below are checked in every mode, voiding included, and only the
     * first empty one is reported.
     */
    @Override
    public boolean isUploadPending() {
        if (CommonUtils.isTextEmpty(applyStartTimeView)) {
            showMessage("请填写申请开始时间");
            return true;
        }
        if (CommonUtils.isTextEmpty(applyEndTimeView)) {
            showMessage("请填写申请结束时间");
            return true;
        }
        if (CommonUtils.isTextEmpty(carLicenseView)) {
            showMessage("请选择车辆");
            return true;
        }
        if (CommonUtils.isTextEmpty(applyRideNumberView)) {
            showMessage("请选择乘坐人数");
            return true;
        }
        if (CommonUtils.isTextEmpty(passengerView)) {
            showMessage("请填写乘车人");
            return true;
        }
        if (CommonUtils.isTextEmpty(departmentLeaderView)) {
            showMessage("请选择用车部门审批领导");
            return true;
        }
        if (CommonUtils.isTextEmpty(useRangeView)) {
            showMessage("请选择用车范围");
            return true;
        }
        if (CommonUtils.isTextEmpty(useCarView)) {
            showMessage("请选择生产经营用车使用范围");
            return true;
        }

        // Voiding needs a reason, which is written into the detail before the confirm dialog so
        // that deleteApplication sends it with getData(). The method returns true whether or not
        // the user confirms; the deletion starts only from the dialog button.
        if (isDelete) {
            String deleteReason = deleteReasonView.getText().toString();
            if (TextUtils.isEmpty(deleteReason)) {
                showMessage("请填写废除归档原因");
                return true;
            }
            getData().deleteReason = deleteReason;
            showAlertDialogWithCancel("提示", "确认要废除归档吗？", "废除", (dialog, which) -> {
                deleteApplication();
            });
            return true;
        } else {
            // Only the drafting and administrator modes go on to the checks below; other views
            // keep the base behaviour.
            if (!openFilePicker() && !loadThemeBackground()) {
                return super.isUploadPending();
            }
            // Collects the change-car, change-reason and driver rows. A null result stops here
            // without a message of its own.
            HashMap<String, String> themeMap = editUtil.collectValuesStrict("changeCarName", "changeCarLicenseNumber", "changeReason", "driverName", "driverPhone");
            if (themeMap == null) {
                return true;
            }
            // Place texts too vague to accept. A start or destination equal to one of these words,
            // or one for which DataExtKt.isOnlyNumberOrChar returns true, is rejected.
            String[] msysArr = {"市内", "市区", "城区", "郊县", "乡镇", "县城", "营业厅", "机房"};
            if (CommonUtils.isTextEmpty(startDestinationView)) {
                showMessage("请填写起始地点");
                return true;
            }
            String startDestStr = startDestinationView.getText().toString();
            if (DataExtKt.isOnlyNumberOrChar(startDestStr) || Arrays.asList(msysArr).contains(startDestStr)) {
                showMessage("出发地过于简单，请修改");
                return true;
            } else {
                // Each accepted value is written to extraParams as soon as it passes, ahead of the
                // later checks.
                extraParams.put("startDestination", startDestStr);
            }
            if (CommonUtils.isTextEmpty(destinationView)) {
                showMessage("请填写目的地");
                return true;
            }
            String destStr = destinationView.getText().toString();
            if (DataExtKt.isOnlyNumberOrChar(destStr) || Arrays.asList(msysArr).contains(destStr)) {
                showMessage("目的地过于简单，请修改");
                return true;
            } else {
                extraParams.put("destination", destStr);
            }
            if (CommonUtils.isTextEmpty(applyReasonView)) {
                showMessage("请填写申请事由");
                return true;
            }
            // Only an exact match with one of these generic words is rejected; a longer reason
            // that merely contains one of them passes.
            String reasonArr[] = new String[]{"办事", "办公", "公务", "开会", "干活"};
            String reason = applyReasonView.getText().toString();
            if (Arrays.asList(reasonArr).contains(reason)) {
                showMessage("申请事由过于简单，请修改");
                return true;
            } else {
                extraParams.put("applyReason", reason);
            }

            //把开始时间和结束时间进行验证
            if (!checkTimeRange(applyStartTimeView.getText().toString(), applyEndTimeView.getText().toString())) {
                return true;
            }

            // The applied rider count must not exceed the car's standard count.
            if (!scrollToTopDeferred()) {
                return true;
            }
            // themeMap is merged last. setupScrollListener then checks availability asynchronously
            // and the flow continues only from its success callback, so this method still returns
            // true.
            extraParams.putAll(themeMap);
            setupScrollListener();
            return true;
        }
    }

    /**
     * Returns false, after a message, when the applied rider count is above the standard count:
     * standard 5 with applied 6 fails, and 5 with 5 passes. The administrator gets a message that
     * points to the PC client for sending the form back.
     */
    private boolean scrollToTopDeferred() {
        // Both counts are parsed with Integer.parseInt; an empty or non-numeric standard or
        // applied rider count shows a message and fails validation. The applied count field is
        // limited to numeric input, but the standard count comes from the detail or the picked car.
        int standardRideNumber;
        int applyRideNumber;
        try {
            standardRideNumber = Integer.parseInt(standardRideNumberView.getText().toString());
            applyRideNumber = Integer.parseInt(applyRideNumberView.getText().toString());
        } catch (NumberFormatException e) {
            showMessage("乘坐人数或标乘人数有误");
            return false;
        }
        if (applyRideNumber > standardRideNumber) {
            if (loadThemeBackground()) {
                showMessage("乘坐人数大于标准可乘坐人数，如需退回修改请至PC端办理");
            } else {
                showMessage("乘坐人数大于标准可乘坐人数");
            }
            return false;
        }
        return true;
    }

    /**
     * Rejects an end time that is not after the start time, and otherwise writes the length in
     * hours to durationView. When either text is empty, nothing is checked or shown and the method
     * returns true. It is called on submit and from both date pickers' callbacks.
     */
    private boolean checkTimeRange(String startTimeStr, String endTimeStr) {
        if (!TextUtils.isEmpty(startTimeStr) && !TextUtils.isEmpty(endTimeStr)) {
            long startTime = DateUtils2.parseDateTime(startTimeStr);
            long endTime = DateUtils2.parseDateTime(endTimeStr);
            // Equal times also fail: a start and end at the same second give a zero span, which is
            // refused.
            if (startTime >= endTime) {
                showMessage("结束时间必须大于开始时间");
                return false;
            }
            long diff = endTime - startTime;
            // The milliseconds are divided as a double, so fractional hours are kept: 150 minutes
            // (9,000,000 ms) gives 2.5.
            double hours = diff / (60.0 * 60 * 1000);
            durationView.setText("" + hours);
        }
        return true;
    }

    /**
     * A stricter check used before opening the car pickers. Both times must be filled and the end
     * must be after the start, with a message for either failure; durationView is not touched.
     */
    private boolean isTimeRangeValid(String startTimeStr, String endTimeStr) {
        if (!TextUtils.isEmpty(startTimeStr) && !TextUtils.isEmpty(endTimeStr)) {
            long startTime = DateUtils2.parseDateTime(startTimeStr);
            long endTime = DateUtils2.parseDateTime(endTimeStr);
            if (startTime >= endTime) {
                showMessage("结束时间必须大于开始时间");
                return false;
            }
            return true;
        }
        showMessage("请完整填写开始/结束时间");
        return false;
    }

    /**
     * Reads the mode from the launching intent. A non-null userInfo marks a new application and
     * forces location to nbvms.start.
     */
    @Override
    protected void readIntent(Intent intent) {

        userInfo = intent.getParcelableExtra("user");
        processInstId = intent.getStringExtra("processInstId");
        workItemId = intent.getStringExtra("workItemId");
        pos = intent.getIntExtra("pos", 0);
        location = intent.getStringExtra("location");
        notificationId = intent.getStringExtra("notificationId");
        processDefName = intent.getStringExtra("processDefName");
        isDelete = intent.getBooleanExtra("isDelete", false);
        hasDelete = intent.getBooleanExtra("hasDelete", false);
        // Unchecked cast of the serializable extra. When isDelete is set, this map serves as both
        // kv and body in requestData.
        deleteMap = (HashMap<String, Object>) intent.getSerializableExtra("deleteMap");
        hasHuizongList = intent.getBooleanExtra("hasHuizongList", false);
        // Odd tab positions give join and even ones give task: pos 1 gives join, and pos 0 or 2
        // gives task.
        taskType = pos % 2 != 0 ? "join" : "task";

        if (userInfo != null) {
            location = "nbvms.start";
        }

    }

    /**
     * The action button appears only on even tabs, and not when the form is being voided and is
     * already voided. For example, pos 0 with isDelete true and hasDelete false still defers to
     * super.
     */
    @Override
    public boolean isFabEnabled() {
        if (pos % 2 == 0 && (!isDelete || !hasDelete)) {
            return super.isFabEnabled();
        } else {
            return false;
        }
    }

    /**
     * Asks the server whether the chosen car is booked in the requested period, sending this
     * form's id and detailParam along. An empty data list counts as free and expands the action
     * button; any entry means the car is taken and the flow stops with a message.
     */
    private void setupScrollListener() {
        HashMap<String, Object> par = new HashMap<>();
        par.put("appCode", "nbvms");
        par.put("kv", detailParam);

        HashMap<String, Object> mParam = new HashMap<>();
        mParam.put("carInfoId", carInfoId);
        // Start and end times are read from extraParams, into which isUploadPending has just
        // merged the collected form values, so the times shown in the date fields are checked.
        mParam.put("applyStartTime", extraParams.get("applyStartTime").toString());
        mParam.put("applyEndTime", extraParams.get("applyEndTime").toString());
        mParam.put("id", detailParam.formId);
        // jsonName holds the key under which the body map is also put. requestData's void path and
        // deleteApplication pair body and bodyParam the same way.
        par.put("jsonName", "aaa");
        par.put("aaa", mParam);
        par.put("currentUserCode", AppState.getEncryptedUserId());
        subscription = ApiClient.getTokenApi().isNcarUsed("applicationForm$api$queryApplicationForm", par)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<Object>>>() {
                    @Override
                    public void call(NCResult<List<Object>> result) {
                        hideLoading();
                        // No bookings came back for the period, so the form may go on to the
                        // action button.
                        if (CommonUtils.isListEmpty(result.data)) {
                            //业务办理Fab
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
     * A new application has no server record, so an empty detail is bound at once. The other modes
     * bind from requestData's responses.
     */
    @Override
    protected void initViews() {
        super.initViews();
        if (userInfo != null) {
            NCarDetailResult detail = new NCarDetailResult();
            onDataLoaded(detail);
        }
    }

    /**
     * A new application gets only a blank parameter object with location nbvms.start, used later
     * as kv for the availability and delete calls.
     */
    @Override
    protected void requestData() {
        if (userInfo != null) {
            detailParam = new NCDetailParam("", "", "nbvms.start", "", "", "");
        } else {
            HashMap<String, Object> par = new HashMap<>();
            detailParam = new NCDetailParam(processInstId, workItemId, location, processDefName, taskType, notificationId);
            par.put("appCode", "nbvms");
            // In void mode the request is keyed by deleteMap, both as kv and as the named body,
            // and the detail comes from findFormById instead of getFormDetail. The opinion-history
            // call gets the same map in either mode.
            par.put("kv", isDelete ? deleteMap : detailParam);
            par.put("currentUserCode", AppState.getEncryptedUserId());
            if (isDelete) {
                par.put("jsonName", "body");
                par.put("body", deleteMap);
            }
            Observable<NCResult<NCarDetailResult>> parcardetail = ApiClient.getTokenApi().getNcarDetail(isDelete ? "applicationForm$api$findFormById" : "applicationForm$api$getFormDetail", par);
            Observable<NCResult<NCSuggResult>> parcsugg = ApiClient.getTokenApi().getBPSSugg("queryOpinionHistory$api$getWfOptMags", par);
            // zip emits only when both calls have answered. An error in either one goes to
            // handleError, and neither result is used.
            subscription = Observable.zip(parcardetail, parcsugg, (mdetail, msugg) -> {
                return new NCDetailZipResult<>(mdetail.data, msugg.data);
            }).subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe((mresult) -> {
                        suggResult = (NCSuggResult) (mresult.suggs);
                        if (mresult.detail == null) {
                            // A missing detail is reported as a 500 error through the same handler
                            // as network failures, although the opinions above are already stored.
                            handleError(new APIException(500, "服务器返回详情为空"));
                        } else {
                            // The form id is copied into detailParam here; setupScrollListener and
                            // deleteApplication read it later.
                            detailParam.setFormId(mresult.detail.id);
                            // Summary tables are loaded first only on non-start steps with
                            // hasHuizongList. bindDetailViews uses the same condition to draw
                            // them, so the lists are filled by the time they are read.
                            if (!"nbvms.start".equals(location) && hasHuizongList) {
                                loadHuizongData(mresult.detail);
                            } else {
                                onDataLoaded(mresult.detail);
                            }
                        }
                    }, this::handleError);
        }
    }

    /**
     * Queries three yearly summaries for this form's car, department and applicant, using one
     * shared parameter map, then binds the form. Any part of the zipped result may be null, and
     * that tab then keeps the empty list created here. The first ten characters of createdTime are
     * taken as the date, so a shorter value makes substring throw.
     */
    private void loadHuizongData(NCarDetailResult ncResult) {
        createdDate = ncResult.createdTime.substring(0, 10);
        departmentCode = ncResult.belongDepartmentCode;
        departmentName = ncResult.belongDepartmentName;
        creator = ncResult.creator;
        currentDeptCarList = new ArrayList<>();
        userCarList = new ArrayList<>();
        yearDeptCarList = new ArrayList<>();
        showLoading();
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("carLicenseNumber", ncResult.carLicenseNumber);
        kv.put("createdTime", ncResult.createdTime.substring(0, 10));
        kv.put("belongDepartmentName", ncResult.belongDepartmentName);
        kv.put("belongDepartmentCode", ncResult.belongDepartmentCode);
        kv.put("creator", ncResult.creator);
        kv.put("applyUser", ncResult.applyUser);
        // Asks for the first page of up to 100 rows for each table; rows and size carry the same
        // limit.
        kv.put("page", "1");
        kv.put("rows", "100");
        kv.put("size", "100");
        HashMap<String, Object> par = new HashMap<>();
        par.put("appCode", "nbvms");
        par.put("kv", kv);
        Observable<NCResult<NcbraContentdata>> carusehuizong = ApiClient.getTokenApi().getNcbraHuizongData("applicationForm$api$getCarUseDetail", par);
        Observable<NCResult<NcbraContentdata>> nianduuserdepthuizong = ApiClient.getTokenApi().getNcbraHuizongData("applicationForm$api$getUserYearDetail", par);
        Observable<NCResult<NcbraContentdata>> nianducaruosehuizong = ApiClient.getTokenApi().getNcbraHuizongData("applicationForm$api$getCarUseYearDetail", par);
        subscription = Observable.zip(carusehuizong, nianduuserdepthuizong, nianducaruosehuizong, (cruei, nian, nian1) -> {
            return new NcbraHuizongZip<>(cruei != null ? cruei.data : null, nian != null ? nian.data : null, nian1 != null ? nian1.data : null);
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((mresult) -> {
                    hideLoading();
                    NcbraContentdata d1 = mresult.detail1;
                    NcbraContentdata d2 = mresult.detail2;
                    NcbraContentdata d3 = mresult.detail3;
                    if (d1 != null) {
                        currentDeptCarList = d1.getContent();
                    }
                    if (d2 != null) {
                        userCarList = d2.getContent();
                    }
                    if (d3 != null) {
                        yearDeptCarList = d3.getContent();
                    }
                    // onDataLoaded runs only after all three lists are set, because binding reads
                    // them.
                    onDataLoaded(ncResult);
                }, this::handleError);

    }

    @Override
    protected void bindData(NCarDetailResult detail) {
        bindDetailViews(detail);
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(NCarDetailResult detail) {
        return buildApprovalModels(detail);
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(NCarDetailResult detail) {
        return buildAttachmentModels(detail);
    }

    /**
     * Returns null, and getSuggestions passes this straight on to the base class.
     */
    protected List<BMSuggestModel> buildApprovalModels(NCarDetailResult detail) {
        return null;
    }

    /**
     * Returns null, and getAttachments passes this straight on to the base class.
     */
    protected List<BMDetailAttatchModel> buildAttachmentModels(NCarDetailResult detail) {
        return null;
    }

    /**
     * Builds every form row and keeps the views that the checks and pickers need. editable follows
     * openFilePicker, so only drafting makes the main fields writable; the administrator step gets
     * the driver phone picker and the change-car rows instead. When a map is needed, applicant
     * data from userInfo is written into the detail first so that objectFieldsToMap copies it into
     * extraParams.
     */
    protected void bindDetailViews(NCarDetailResult detail) {
        if (userInfo != null || openFilePicker() || loadThemeBackground()) { //本地默认值录入
            extraParams = new HashMap<>();
            if (userInfo != null) {
                detail.applyUser = userInfo.truename;
                // For company type 03 the applying department is the company itself; other types
                // use the department.
                if ("03".equals(userInfo.belongCompanyTypeDictValue)) {
                    detail.applyDepartmentCode = userInfo.belongCompanyCode;
                    detail.applyDepartmentName = userInfo.belongCompanyName;
                } else {
                    detail.applyDepartmentCode = userInfo.belongDepartmentCode;
                    detail.applyDepartmentName = userInfo.belongDepartmentName;
                }
                detail.applyPhone = userInfo.preferredMobile;
                detail.belongDepartmentCode = userInfo.belongDepartmentCode;
                detail.belongCompanyTypeDictValue = userInfo.belongCompanyTypeDictValue;
                detail.belongCompanyCodeParent = userInfo.belongCompanyCodeParent;
                detail.belongCompanyCode = userInfo.belongCompanyCode;
                detail.belongDepartmentCode = userInfo.belongDepartmentCode;
            }
            // If objectFieldsToMap throws, the error is only printed and extraParams stays empty
            // but not null.
            try {
                extraParams.putAll(CommonUtils.objectFieldsToMap(detail));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        carBelongCode = detail.carBelongCode;
        carInfoId = detail.carInfoId;
        // The header title differs between a new application and an existing form.
        binding.selectableTextTwo.setText(userInfo != null ? "车辆工单申请" : "车辆申请工单");
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        boolean editable = openFilePicker();
        binding.selectableTextOne.setText("申请人：" + detail.applyUser);
        editUtil.addReadOnlyRow("申请部门：", "applyDepartmentName", detail.applyDepartmentName);
        // The reason row can be edited only while the form has not yet been voided.
        if (isDelete) {
            deleteReasonView = editUtil.addConditionalField("*废除归档原因：", "deleteReason", detail.deleteReason, !hasDelete);
        }
        // Keys of the three paired rows. The views kept from these rows are overwritten when a car
        // is picked in onActivityResult.
        String[] field = new String[]{"carBelongName", "carName", "kilometres", "rideNumber", "carTypeName", "useDuration"};
        TextView[] tvarr = editUtil.addDualBaseInfoRow("车辆归属：", field[0], detail.carBelongName, "车辆名：", field[1], detail.carName);
        TextView[] tvarr1 = editUtil.addDualBaseInfoRow("公里数：", field[2], detail.kilometres, "标乘人数：", field[3], detail.rideNumber + "");
        TextView[] tvarr2 = editUtil.addDualBaseInfoRow("车辆使用类型：", field[4], detail.carTypeName, "用车时长：", field[5], detail.useDuration + "");
        carBelongView = tvarr[0];
        carNameView = tvarr[1];
        standardRideNumberView = tvarr1[1];
        carTypeView = tvarr2[0];
        durationView = tvarr2[1];
        editUtil.addConditionalField("联系电话：", "applyPhone", detail.applyPhone, editable);
        // Each date picker recomputes the duration through checkTimeRange, using the newly chosen
        // value and the other field's current text.
        applyStartTimeView = editUtil.addEditableDateField(editable, EditUtil.EditType.dateandtimewithsecond, "申请开始时间：", "applyStartTime", detail.applyStartTime, System.currentTimeMillis(), 0, new CompleteCallback() {
            @Override
            public void onComplete(String result) {
                checkTimeRange(result, applyEndTimeView.getText().toString());
            }
        });
        applyEndTimeView = editUtil.addEditableDateField(editable, EditUtil.EditType.dateandtimewithsecond, "申请结束时间：", "applyEndTime", detail.applyEndTime, System.currentTimeMillis(), 0, new CompleteCallback() {
            @Override
            public void onComplete(String result) {
                checkTimeRange(applyStartTimeView.getText().toString(), result);
            }
        });
        // The car picker is active only when editable. It first requires a valid period, then asks
        // the user to choose between branch-company and department cars.
        carLicenseView = editUtil.addOptionRow("车牌号：", "carLicenseNumber", detail.carLicenseNumber, !editable ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String startTimeStr = applyStartTimeView.getText().toString();
                String endTimeStr = applyEndTimeView.getText().toString();
                if (isTimeRangeValid(startTimeStr, endTimeStr)) {
                    showSingleChoiceDialog("请选择", new String[]{"分公司车辆", "部门/县公司车辆"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // This local carBelongCode shadows the field; the field changes only
                            // when a car comes back in onActivityResult.
                            String carBelongCode = "";
                            // The unit code to search depends on the company type. Type 02 uses
                            // the company for choice 0 and the department for choice 1, and type
                            // 03 uses the parent company and the company. Any other type is
                            // refused, with the provincial-staff message only for type 01 on a new
                            // application.
                            if ("02".equals(detail.belongCompanyTypeDictValue)) {
                                carBelongCode = which == 0 ? detail.belongCompanyCode : detail.belongDepartmentCode;
                            } else if ("03".equals(detail.belongCompanyTypeDictValue)) {
                                carBelongCode = which == 0 ? detail.belongCompanyCodeParent : detail.belongCompanyCode;
                            } else {
                                if (userInfo != null && "01".equals(detail.belongCompanyTypeDictValue)) {
                                    showMessage("省公司人员无起草权限");
                                } else {
                                    showMessage("无起草权限");
                                }
                                return;
                            }
                            // Request code 32 returns the picked car to onActivityResult, and the
                            // chosen period travels with the request.
                            startActivityForResult(new Intent(activity, NFCarDetailInfoActivity.class)
                                            .putExtra("carUnitCode", carBelongCode).putExtra("applyStartTime", startTimeStr).putExtra("applyEndTime", endTimeStr),
                                    32);
                        }
                    });
                }
            }
        });
        applyRideNumberView = editUtil.addConditionalField("乘坐人数：", "applyRideNumber", detail.applyRideNumber, editable);
        // Digits-only input for the applied count, which scrollToTopDeferred parses on submit.
        applyRideNumberView.setInputType(InputType.TYPE_CLASS_NUMBER);
        passengerView = editUtil.addConditionalField("乘车人：", "passenger", detail.passenger, editable);
        departmentLeaderView = editUtil.addOptionRow("用车部门审批领导：", "applyDepartmentLeader", detail.applyDepartmentLeader, !editable ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new application already has the user's units; an existing draft fetches them
                // first through scrollToTop.
                if (userInfo != null) {
                    AllpeopleSelectGroupActCommon.start(activity, "新分公司车辆", "", userInfo.belongDepartmentName, userInfo.belongDepartmentCode, userInfo.belongCompanyName, userInfo.belongCompanyCode, true, "nbvms", "applicationForm$findOneStep$api");
                } else {
                    scrollToTop();
                }
            }
        });
        // Dictionary pickers: usableType fills the range value and useCarArea fills the
        // production-use value in extraParams.
        useRangeView = editUtil.addOptionRow("用车范围：", "useRangeName", detail.useRangeName, !editable ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadDictOptions("usableType", (TextView) view, null);
            }
        });
        useCarView = editUtil.addOptionRow("生产经营用车使用范围：", "useCarName", detail.useCarName, !editable ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadDictOptions("useCarArea", (TextView) view, null);
            }
        });
        // The editable text is the base_datail_normal_info2 view inside each returned row, and
        // isUploadPending reads its text directly.
        startDestinationView = (TextView) (editUtil.addEditableTextItem(editable, "起始地点：", detail.startDestination, "<font color=\"#F55D5D\">起始地点提示：请填写详细的上车地点</font>")).findViewById(R.id.base_datail_normal_info2);
        destinationView = (TextView) (editUtil.addEditableTextItem(editable, "目的地：", detail.destination, "<font color=\"#F55D5D\">目的地提示：请填写清晰明确的目的地</font>")).findViewById(R.id.base_datail_normal_info2);
        applyReasonView = (TextView) (editUtil.addEditableTextItem(editable, "申请事由：", detail.applyReason, "<font color=\"#F55D5D\">申请事由提示：请填写详细的用车事由</font>")).findViewById(R.id.base_datail_normal_info2);
        // The driver name is never typed by hand. When empty it shows a single space for the
        // administrator and nothing otherwise, and it is filled by the driver picker under request
        // 25.
        driverNameView = editUtil.addConditionalField("司机：", "driverName", TextUtils.isEmpty(detail.driverName) ? (loadThemeBackground() ? " " : null) : detail.driverName, false);
        // Only the administrator step can pick a driver. The search uses the detail's
        // carBelongCode from load time, not the unit of a car chosen since.
        driverPhoneView = editUtil.addOptionRow("司机手机号：", "driverPhone", detail.driverPhone, !loadThemeBackground() ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(activity, NFCarDetailInfoActivity.class)
                        .putExtra("driverUnitCode", detail.carBelongCode), 25);
            }
        });

        // Administrator-only section for reassigning a car. Its car picker reuses request 32, so
        // choosing a car here updates the main car rows as well as these.
        if (loadThemeBackground()) {
            editUtil.addColoredTitle("调配车辆信息(如需调配，则由车辆管理员填写调配原因)", R.color.theme_color_primary);
            changeCarNameView = editUtil.addConditionalField("车辆名：", "changeCarName", TextUtils.isEmpty(detail.changeCarName) ? " " : detail.changeCarName, false);
            changeLicenseView = editUtil.addOptionRow("车牌号：", "changeCarLicenseNumber", detail.changeCarLicenseNumber, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String startTimeStr = applyStartTimeView.getText().toString();
                    String endTimeStr = applyEndTimeView.getText().toString();
                    if (isTimeRangeValid(startTimeStr, endTimeStr)) {
                        startActivityForResult(new Intent(activity, NFCarDetailInfoActivity.class)
                                        .putExtra("carUnitCode", carBelongCode).putExtra("applyStartTime", startTimeStr).putExtra("applyEndTime", endTimeStr),
                                32);
                    }
                }
            });
            // The change reason is always editable in this section.
            editUtil.addConditionalField("调配原因：", "changeReason", detail.changeReason, true);
        }

        // The three tab titles must match the exact names buildHuizongColumns tests; a title that
        // matches none gives a tab with no columns. The year shown is the first four characters of
        // createdTime.
        if (!"nbvms.start".equals(location) && hasHuizongList) {
            editUtil.addSingleTitleRow("本年度申请用车情况汇总(" + detail.createdTime.substring(0, 4) + ")年度", 0);
            LinearLayout huizongListContainer = editUtil.addBlankRow("本年度申请用车情况汇总");
            NcbraHuizongList hitem1 = new NcbraHuizongList("当前申请车辆部门内汇总", currentDeptCarList);
            NcbraHuizongList hitem2 = new NcbraHuizongList("申请人申请车辆汇总", userCarList);
            NcbraHuizongList hitem3 = new NcbraHuizongList("本年度部门内申请车辆汇总", yearDeptCarList);
            List<NcbraHuizongList> huizongList = new ArrayList<>();
            huizongList.add(hitem1);
            huizongList.add(hitem2);
            huizongList.add(hitem3);
            SmartTableViewWithTab testTableView = new SmartTableViewWithTab<NcbraHuizongList, NcbraHuizongFormData>(this);
            testTableView.setData(huizongList, this);
            // Empties the blank row before the table is added, so the table is its only child.
            huizongListContainer.removeAllViews();
            huizongListContainer.addView(testTableView);
        }
    }

    /**
     * Loads dictionary entries of the given type and shows their names in a choice dialog. The
     * picked name goes into textView and its value into extraParams, under useRangeValue or
     * useCarValue; other keys only set the text.
     */
    private void loadDictOptions(String key, TextView textView, Object view) {
        HashMap<String, Object> par = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("dictType", key);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        par.put("kv", kv);
        par.put("appCode", "nbvms");
        par.put("currentUserCode", AppState.getEncryptedUserId());
        showLoading();
        subscription = ApiClient.getTokenApi().getTaxOptionArrayData("queryDictValue$api$queryByType", par)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NameValueBean>>>() {
                    @Override
                    public void call(NCResult<List<NameValueBean>> result) {
                        hideLoading();
                        List<NameValueBean> data = result.data;
                        showSingleChoiceDialog("请选择", NameValueBean.getStrings(data), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The index i points into data, the same list the dialog labels
                                // were taken from.
                                textView.setText(data.get(i).name);
                                String value = data.get(i).value;
                                switch (key) {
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
     * Every summary tab is paged.
     */
    @Override
    public boolean hasPaging(NcbraHuizongList item) {
        return true;
    }

    /**
     * The rows are the list given to the tab in bindDetailViews.
     */
    @Override
    public List getRows(NcbraHuizongList item) {
        return item.getListdata();
    }

    @Override
    public String getTableName(NcbraHuizongList item) {
        return item.getTabName();
    }

    /**
     * The columns are chosen by tab name.
     */
    @Override
    public List getItems(NcbraHuizongList item) {
        return buildHuizongColumns(item);
    }

    @Override
    public boolean isSuggestDirect() {
        // True once requestData has stored an opinion history.
        return suggResult != null;
    }

    /**
     * Draws up to three sections: progress approvals, copies sent round and audit receipts. If all
     * three lists are empty the whole area is hidden; otherwise each empty section is hidden on
     * its own. The scroll to the top is posted, so it runs on a later pass of the main thread
     * after the views have been added.
     */
    @Override
    public void showSuggestions(NCarDetailResult detail) {
        binding.fifthLinearLayout.removeAllViews();
        List<NCSuggResult.NCSuggBean> approvals = suggResult.approval;//进度办理
        List<NCSuggResult.NCSuggBean> copies = suggResult.copy; //传阅
        List<NCSuggResult.NCSuggBean> checkups = suggResult.checkup; //收到稽核
        if (CommonUtils.isListEmpty(approvals) && CommonUtils.isListEmpty(copies) && CommonUtils.isListEmpty(checkups)) {
            binding.fifthLinearLayout.setVisibility(View.GONE);
        } else {
            binding.sixthTintText.setVisibility(View.VISIBLE);
            binding.seventhTintText.setVisibility(View.VISIBLE);
            binding.fifthLinearLayout.setVisibility(View.VISIBLE);
            View suggView = getLayoutInflater().inflate(R.layout.layout_networkcut_custom_sugg, null);
            LinearLayout layout1 = suggView.findViewById(R.id.layout_sugg1);
            NoScrollListview listsugg1 = suggView.findViewById(R.id.list_suggest1);
            LinearLayout layout2 = suggView.findViewById(R.id.layout_sugg2);
            NoScrollListview listsugg2 = suggView.findViewById(R.id.list_suggest2);
            LinearLayout layout3 = suggView.findViewById(R.id.layout_sugg3);
            NoScrollListview listsugg3 = suggView.findViewById(R.id.list_suggest3);
            if (CommonUtils.isListEmpty(approvals)) {
                layout1.setVisibility(View.GONE);
            } else {
                bindSuggestList(listsugg1, approvals, false);
            }
            if (CommonUtils.isListEmpty(copies)) {
                layout2.setVisibility(View.GONE);
            } else {
                bindSuggestList(listsugg2, copies, true);
            }
            if (CommonUtils.isListEmpty(checkups)) {
                layout3.setVisibility(View.GONE);
            } else {
                bindSuggestList(listsugg3, checkups, false);
            }
            binding.fifthLinearLayout.addView(suggView);
            binding.scrollContainer.post(new Runnable() {
                @Override
                public void run() {
                    binding.scrollContainer.scrollTo(0, 0);
                }
            });
        }
    }

    /**
     * Reverses the given list in place, so the suggResult list itself changes order and the
     * adapter shows the last server entry first. Copies read the lower-case fields and the
     * recipient name. Approvals and audits read the upper-case fields plus a node name built as
     * department-organization: DEPARTMENTNAME A with ORGNAME B gives A-B.
     */
    private void bindSuggestList(NoScrollListview listview, List<NCSuggResult.NCSuggBean> list, boolean isCopy) {
        Collections.reverse(list);
        List<BMSuggestModel> dataList = new ArrayList<>();
        for (NCSuggResult.NCSuggBean bean : list) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(isCopy ? bean.modifiedTime : bean.MODIFIEDTIME);
            model.setApprovingOpinion(isCopy ? bean.content : bean.CONTENT);
            if (isCopy) {
                model.setApproverName(bean.recipientName);
            } else {
                model.setApproverName(bean.PRODUCERNAME);
                model.setCurrentNodeName(bean.DEPARTMENTNAME + "-" + bean.ORGNAME);
            }
            dataList.add(model);
        }
        BmSuggestAdapter suggestAdapter = new BmSuggestAdapter(activity, dataList);
        listview.setAdapter(suggestAdapter);
    }

    /**
     * 是否为起草状态（首个页签，且为新建或开始节点）
     *
     * @return true 可编辑
     */
    private boolean openFilePicker() {
        // Tab 0, and either a new application or the nbvms.start step; pos 1 or any other step
        // gives false.
        return pos == 0 && (userInfo != null || "nbvms.start".equals(location));
    }

    /**
     * 是否为车辆管理员调配节点
     *
     * @return true 是
     */
    private boolean loadThemeBackground() {
        // Tab 0, not a new application, and one of the two administrator steps. This is never true
        // together with openFilePicker, because it needs a null userInfo and a location other than
        // nbvms.start.
        return pos == 0 && userInfo == null && ("nbvms.branch_company_car_administrator1".equals(location) || "nbvms.department_company_car_administrator".equals(location));
    }

    /**
     * Result code 0x21 (33) carries the picked car or driver in the carInfo extra, and the data
     * intent is expected with it. Request 32 updates the car rows and extraParams; request 25
     * updates the driver rows.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 0x21) {
            NCarInfoResult.NCarInfoItem bean = (NCarInfoResult.NCarInfoItem) data.getSerializableExtra("carInfo");
            if (requestCode == 32) {
                carInfoId = bean.id;
                carLicenseView.setText(bean.licenseNumber);
                carNameView.setText(bean.carName);
                carTypeView.setText(bean.carTypeName);
                extraParams.put("carTypeValue", bean.carTypeValue);
                extraParams.put("carInfoId", bean.id);
                extraParams.put("rideNumber", bean.rideNumber);
                // The standard count now shows the new car's value, which scrollToTopDeferred
                // compares against on submit.
                standardRideNumberView.setText(bean.rideNumber);
                carBelongView.setText(bean.carBelongName);
                carBelongCode = bean.carUnitCode;
                extraParams.put("carBelongCode", carBelongCode);
                extraParams.put("carBelongName", bean.carBelongName);
                // The change rows exist only in administrator mode, hence the null checks.
                if (changeCarNameView != null) {
                    changeCarNameView.setText(bean.carName);
                }
                if (changeLicenseView != null) {
                    changeLicenseView.setText(bean.licenseNumber);
                }
            } else if (requestCode == 25) {
                driverNameView.setText(bean.driverName);
                driverPhoneView.setText(bean.driverPhone);
            }
        }
        // People selection: names and accounts are joined with commas in list order, so two people
        // A and B give A,B. An empty or missing list shows the prompt text and stores null as the
        // leader accounts.
        if (requestCode == 242 && resultCode == 255) {
            ArrayList<SelectPeopleModel> selectedpersons;
            selectedpersons = data.getParcelableArrayListExtra("selectedpersons");
            String sponsorAllPeopleName = null;
            String sponsorAllPeopleAccounts = null;
            if (null != selectedpersons && selectedpersons.size() > 0) {
                for (int i = 0; i < selectedpersons.size(); i++) {
                    if (i == 0) {
                        sponsorAllPeopleName = ((SelectPeopleModel) selectedpersons.get(i)).getSelectedName();
                        sponsorAllPeopleAccounts = ((SelectPeopleModel) selectedpersons.get(i)).username;
                    } else {
                        sponsorAllPeopleName = sponsorAllPeopleName + "," + (((SelectPeopleModel) selectedpersons.get(i)).getSelectedName());
                        sponsorAllPeopleAccounts = sponsorAllPeopleAccounts + "," + (((SelectPeopleModel) selectedpersons.get(i)).username);
                    }
                }
            }
            departmentLeaderView.setText(TextUtils.isEmpty(sponsorAllPeopleName) ? "请选择" : sponsorAllPeopleName);
            extraParams.put("applyDepartmentLeaderName", sponsorAllPeopleAccounts);
        }
    }

    /**
     * Fetches the current user, with the app version when the package lookup succeeds, then opens
     * the people selector for that user's department and company. If the response has no data, the
     * selector opens with empty unit names and codes.
     */
    private void scrollToTop() {
        showLoading();
        HashMap<String, Object> par = new HashMap<>();
        par.put("appCode", "nbvms");
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("appcode", "nbvms");
        try {
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            int versionCode = pInfo.versionCode;
            String versionName = pInfo.versionName;
            kv.put("versionCode", versionCode);
            kv.put("versionName", versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        par.put("noAction", "1");
        par.put("kv", kv);
        subscription = ApiClient.getTokenApi().getUserInfo("getCurrentUser$sso", par)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<NCResult<BPSUserInfoBean>>() {
                    @Override
                    public void call(NCResult<BPSUserInfoBean> result) {
                        hideLoading();

                        String belongDepartmentName = "";
                        String belongDepartmentCode = "";
                        String belongCompanyName = "";
                        String belongCompanyCode = "";
                        if (result != null && result.data != null) {
                            belongDepartmentName = result.data.belongDepartmentName;
                            belongDepartmentCode = result.data.belongDepartmentCode;
                            belongCompanyName = result.data.belongCompanyName;
                            belongCompanyCode = result.data.belongCompanyCode;
                        }
                        AllpeopleSelectGroupActCommon.start(activity, "新分公司车辆", "", belongDepartmentName, belongDepartmentCode, belongCompanyName, belongCompanyCode, true, "nbvms", "applicationForm$findOneStep$api");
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
     * 展示汇总项
     * 当前申请车辆部门内汇总:carLicenseNumber carCompanyName carBelongName belongDepartmentName count
     * 申请人申请车辆汇总 :truename carLicenseNumber carCompanyName carBelongName count
     * 本年度部门内申请车辆汇总 :carLicenseNumber carCompanyName carBelongName belongDepartmentName count
     */
    public List<ASKItem> buildHuizongColumns(NcbraHuizongList sheet) {
        // Both department tabs use the same five columns, while the applicant tab starts with
        // truename instead of the department. An unmatched tab name returns an empty column list.
        if ("当前申请车辆部门内汇总".equals(getTableName(sheet))) {
            List<ASKItem> list_ = new ArrayList<>();
            ASKItem item1 = new ASKItem("车牌号", "carLicenseNumber");
            ASKItem item2 = new ASKItem("所属区域", "carCompanyName");
            ASKItem item3 = new ASKItem("车辆归属", "carBelongName");
            ASKItem item4 = new ASKItem("申请部门", "belongDepartmentName");
            ASKItem item5 = new ASKItem("车辆累计申请次数", "count");
            list_.add(item1);
            list_.add(item2);
            list_.add(item3);
            list_.add(item4);
            list_.add(item5);
            return list_;
        } else if ("申请人申请车辆汇总".equals(getTableName(sheet))) {
            List<ASKItem> list_ = new ArrayList<>();
            ASKItem item1 = new ASKItem("申请人", "truename");
            ASKItem item2 = new ASKItem("申请过的车辆车牌号", "carLicenseNumber");
            ASKItem item3 = new ASKItem("车辆所属区域", "carCompanyName");
            ASKItem item4 = new ASKItem("车辆归属", "carBelongName");
            ASKItem item5 = new ASKItem("车辆累计申请次数", "count");
            list_.add(item1);
            list_.add(item2);
            list_.add(item3);
            list_.add(item4);
            list_.add(item5);
            return list_;
        } else if ("本年度部门内申请车辆汇总".equals(getTableName(sheet))) {
            List<ASKItem> list_ = new ArrayList<>();
            ASKItem item1 = new ASKItem("车牌号", "carLicenseNumber");
            ASKItem item2 = new ASKItem("所属区域", "carCompanyName");
            ASKItem item3 = new ASKItem("车辆归属", "carBelongName");
            ASKItem item4 = new ASKItem("申请部门", "belongDepartmentName");
            ASKItem item5 = new ASKItem("车辆累计申请次数", "count");
            list_.add(item1);
            list_.add(item2);
            list_.add(item3);
            list_.add(item4);
            list_.add(item5);
            return list_;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Only key 0 opens the detail list for the row's car, using the date, department and creator
     * kept by loadHuizongData. iscreator is true for rows that carry a truename, which is a column
     * only in the applicant tab.
     */
    @Override
    public void onItemClick4(int tabPos, NcbraHuizongFormData rowPos, int position, int key) {
        if (key == 0) {
            Intent intent = new Intent(activity, NCarFromDetailActivity.class);
            intent.putExtra("createdTime", createdDate);
            intent.putExtra("carLicenseNumber", rowPos.carLicenseNumber);
            intent.putExtra("belongDepartmentName", departmentName);
            intent.putExtra("belongDepartmentCode", departmentCode);
            intent.putExtra("creator", creator);
            intent.putExtra("appcode", "nbvms");
            if (!CommonUtils.isStringEmpty(rowPos.truename)) {
                intent.putExtra("iscreator", true);
            } else {
                intent.putExtra("iscreator", false);
            }
            activity.startActivity(intent);
        }
    }

    /**
     * Sends the whole detail as bodyParam, with deleteReason already set in isUploadPending, and
     * sends detailParam as kv. Both success and failure hide the loading indicator.
     */
    private void deleteApplication() {
        showLoading();
        HashMap<String, Object> par = new HashMap<>();
        par.put("appCode", "nbvms");
        par.put("currentUserCode", AppState.getEncryptedUserId());
        par.put("source", "MOBILE");
        par.put("jsonName", "bodyParam");
        par.put("bodyParam", getData());
        par.put("kv", detailParam);
        subscription = ApiClient.getTokenApi().getMap("applicationForm$api$deleteForm", par)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onDeleteSuccess, this::handleListError);
    }

    /**
     * Sends a broadcast named from the package and getFilter(), then the to-do close broadcast,
     * and finishes the screen.
     */
    private void onDeleteSuccess(NCResult mresult) {
        hideLoading();
        sendBroadcast(new Intent(getPackageName() + "." + getFilter()));
        sendBroadcast(new Intent("com.simbest.maip.todo.close"));
        finish();
    }

    private void handleListError(Throwable throwable) {
        hideLoading();
        APIException.handleException(activity, throwable);
    }
}
